// Stand-in for the YouTube player's UI controller type, the type YouTubePlayerView.getPlayerUiController()
// returns; the controller itself is DefaultPlayerUiController.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui;

public interface PlayerUiController {
    void showUi(boolean show);
}
