package unnamed;

import android.view.View;

import player.core.ui.views.controls.PlayerUiController;
import player.core.ui.views.controls.animation.VolumeController;

public final class ClickDispatcher implements View.OnClickListener {
    // Chooses the action a click runs: 0 toggles the level, 1 toggles playback,
    // 2 and 3 forward the click to the controller's listeners.
    public final int kind;

    /**
     * Every kind casts this to PlayerUiController, so any other type fails with ClassCastException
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
                final VolumeController volume = ((PlayerUiController) target).volumeController;
                // Only switches between 0 and 1, never an intermediate level.
                volume.setLevel(volume.active ? 0.0f : 1.0f);
                return;
            }
            case 1: {
                final PlayerUiController controller = ((PlayerUiController) target);
                if (controller.playing) {
                    controller.player.pause();
                } else {
                    controller.player.play();
                }
                return;
            }
            case 2: {
                final PlayerUiController controller = ((PlayerUiController) target);
                // Passes the controller's own action view, not the clicked view, so listeners see
                // the same view wherever the click came from.
                controller.primaryActionListener.onClick(controller.primaryActionView);
                return;
            }
            case 3: {
                final PlayerUiController controller = ((PlayerUiController) target);
                controller.secondaryActionListener.onClick(controller.secondaryActionView);
                return;
            }
        }
        // Any kind outside 0 to 3 ends here, and throwing null raises a NullPointerException.
        throw null;
    }

}
