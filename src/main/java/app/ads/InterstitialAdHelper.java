package app.ads;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

/**
 * Holds only a static method; ad state lives in UnityAds.
 */
public final class InterstitialAdHelper {

  /**
   * @apiNote Shows the Unity "interstitial" placement in the given Android {@link Activity}
   */
  public static void showInterstitial(InterstitialShowable show, Activity activity) {
    // The "interstitial" placement id must match one configured for Unity Ads.
    UnityAds.show(activity, "interstitial");
  }
}
