// Stand-in for the YouTube player's UI controller as unnamed.ClickDispatcher reaches it (see
// b.a.a.a.a.a, which extends it): the controls' fade helper, whether the player plays, the player,
// and the two action buttons with their listeners (none set by the stand-in).
package player.core.ui.views.controls;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import player.core.ui.views.controls.animation.VolumeController;

public class PlayerUiController {
    public VolumeController volumeController;
    public boolean playing;
    public YouTubePlayer player;
    public View.OnClickListener primaryActionListener;
    public View primaryActionView;
    public View.OnClickListener secondaryActionListener;
    public View secondaryActionView;
}
