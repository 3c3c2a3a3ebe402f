/*
 * Dialog click handler that closes the video activity and then calls that same activity's
 * showInterstitial with itself as the argument.
 */
package app.youtube.campaign;

import app.dialog.status.StatusDialogListener;

import com.evronia.ui.earncoin.ads_yt.ViewYTContentActivity;

public final class ActivityCloseHandler implements StatusDialogListener {
    private final ViewYTContentActivity activity;

    public ActivityCloseHandler(ViewYTContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        // finish only asks for the activity to be torn down, so the showInterstitial call that
        // follows still runs on the live instance.
        activity.finish();
        activity.showInterstitial(activity);
    }
}
