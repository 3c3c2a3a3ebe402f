package app.youtube.campaign;

import android.app.Activity;

import app.dialog.extended.ExtendedDialogListener;

import com.evronia.ui.earncoin.ads_yt.ViewYTContentActivity;

public final class ActivityFinishHandler implements ExtendedDialogListener {
    private final ViewYTContentActivity activity;

    public ActivityFinishHandler(ViewYTContentActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick() {
        ViewYTContentActivity activity2 = this.activity;
        activity2.finish();
        activity2.show2((Activity) activity2);
    }
}
