// Stand-in for android-youtube-player's YouTubePlayerTracker: remembers the last state the player
// reported to it.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/**
 * Tracks only the state; the library's tracker also keeps the current second, duration and video
 * id.
 */
public class YouTubePlayerTracker extends AbstractYouTubePlayerListener {
    private volatile PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNKNOWN;

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        this.state = state;
    }

    public PlayerConstants.PlayerState getState() {
        return state;
    }
}
