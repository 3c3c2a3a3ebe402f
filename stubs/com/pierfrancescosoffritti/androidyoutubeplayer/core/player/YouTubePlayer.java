// Stand-in for android-youtube-player's YouTubePlayer (see views.YouTubePlayerView).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

/**
 * Only a subset of the library's player calls; loadVideo, seekTo, mute and removeListener are
 * absent.
 */
public interface YouTubePlayer {
    void cueVideo(String videoId, float startSeconds);

    void play();

    void pause();

    boolean addListener(YouTubePlayerListener listener);
}
