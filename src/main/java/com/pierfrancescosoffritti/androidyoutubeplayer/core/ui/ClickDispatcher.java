package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.utils.FadeViewHelper;

public final class ClickDispatcher implements View.OnClickListener {
    // Chooses the action a click runs: 0 fades the controls in or out, 1 toggles playback,
    // 2 and 3 forward the click to the controller's listeners.
    public final int kind;

    /**
     * Every kind casts this to DefaultPlayerUiController, so any other type fails with ClassCastException
     * on click.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final FadeViewHelper fadeViewHelper = ((DefaultPlayerUiController) target).fadeViewHelper;
                // Only switches between 0 and 1, never an intermediate opacity.
                fadeViewHelper.fadeTo(fadeViewHelper.isVisible ? 0.0f : 1.0f);
                return;
            }
            case 1: {
                final DefaultPlayerUiController controller = ((DefaultPlayerUiController) target);
                if (controller.playing) {
                    controller.player.pause();
                } else {
                    controller.player.play();
                }
                return;
            }
            case 2: {
                final DefaultPlayerUiController controller = ((DefaultPlayerUiController) target);
                // Passes the controller's own action view, not the clicked view, so listeners see
                // the same view wherever the click came from.
                controller.primaryActionListener.onClick(controller.primaryActionView);
                return;
            }
            case 3: {
                final DefaultPlayerUiController controller = ((DefaultPlayerUiController) target);
                controller.secondaryActionListener.onClick(controller.secondaryActionView);
                return;
            }
        }
        // Any kind outside 0 to 3 ends here, and throwing null raises a NullPointerException.
        throw null;
    }

}
