// Stand-in for the YouTube player's controls fade helper as unnamed.ClickDispatcher reaches it:
// the level is the opacity of the player's controls; at 0 they are hidden, and active is false.
package player.core.ui.views.controls.animation;

import android.view.View;

public class VolumeController {
    public boolean active = true;
    private final View target;

    public VolumeController(View target) {
        this.target = target;
    }

    public void setLevel(float level) {
        active = level > 0f;
        target.setAlpha(level);
        target.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }
}
