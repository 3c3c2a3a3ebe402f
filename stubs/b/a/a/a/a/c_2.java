// Stand-in for the YouTube player's UI controller type as the code reaches it (b.a.a.a.a.c_2, the
// type YouTubePlayerView.getPlayerUiController() returns); the controller itself is b.a.a.a.a.a.
package b.a.a.a.a;

public interface c_2 {
}
