/*
 * Runs once the splash animation has finished its single loop. It then watches the login status
 * LiveData: a false value opens a warning dialog whose OK button closes the dialog, finishes the
 * splash screen and ends the process. Separately, it either moves on to the main screen or hides
 * the splash card.
 */
package app.screen;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.dialog.DialogAction;
import app.dialog.DismissClickListener;
import app.dialog.OneButtonDialog;

import com.evronia.appbooster.R;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public class SplashImageCallback extends Animatable2Compat.AnimationCallback
{
    public final SplashRequestListener owner;

    public SplashImageCallback(SplashRequestListener owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Drawable drawable)
    {
        super.onAnimationEnd(drawable);

        owner.activity.splashViewModel.getLoginStatus()
                .observe(owner.activity, s -> {
                    if (!s)
                    {
                        owner.activity.deviceCheckDialog = new OneButtonDialog(owner.activity);
                        OneButtonDialog oneButtonDialog = owner.activity.deviceCheckDialog;
                        String title = owner.activity.resources.getString(R.string.thongbao);
                        String message = owner.activity.resources.getString(R.string.check_diveces);
                        DialogAction action = () -> {
                            owner.activity.deviceCheckDialog.dialog.cancel();
                            owner.activity.finish();
                            // System.exit stops the whole process, not just this activity, after
                            // the finish call.
                            System.exit(0);
                        };
                        oneButtonDialog.titleText.setText(title);
                        oneButtonDialog.messageText.setText(message);
                        oneButtonDialog.okButton.setBackgroundColor(
                                oneButtonDialog.context.getResources().getColor(R.color.colorWarning));
                        oneButtonDialog.iconImage.setImageResource(R.drawable.ic_error_black_24dp);
                        oneButtonDialog.okButton.setOnClickListener(new DismissClickListener(oneButtonDialog, action));
                        owner.activity.deviceCheckDialog.dialog.show();
                    }
                });

        // This runs right after the observer is registered; the device check has its result by
        // then, and a failed check keeps the user on its dialog.
        if (owner.activity.lastAccount != null && !Boolean.FALSE.equals(owner.activity.splashViewModel.getLoginStatus().getValue()))
        {
            owner.activity.navigateToMain();
        }
        else
        {
            // Reached when there is no remembered account or the status is false; the card leaves
            // the layout while any dialog stays open.
            owner.activity.splashCard.setVisibility(View.GONE);
        }
    }
}
