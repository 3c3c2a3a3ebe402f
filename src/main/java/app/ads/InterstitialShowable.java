package app.ads;

import android.app.Activity;

/**
 * @implNote Something that can show an interstitial ad in an activity.
 */
public interface InterstitialShowable {
  /**
   * Called with the activity that will host the interstitial ad.
   */
  void showInterstitial(Activity activity);
}
