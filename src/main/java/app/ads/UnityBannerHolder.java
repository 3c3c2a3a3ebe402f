package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import app.core.AppExecutors;

import com.evronia.appbooster.R;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

/**
 * @apiNote A UnityBannerHolder loads the Unity "banner" placement and shows it in the {@code id_ads} container.
 * @implNote Banners in the application extend UnityBannerHolder.
 */
public abstract class UnityBannerHolder  implements IUnityBannerListener {
  /**
   * Looked up once in the constructor, so the activity's layout must already contain id_ads.
   */
  public LinearLayout bannerContainer;
  public AppExecutors executors;

  public UnityBannerHolder(Activity activity) {
    bannerContainer = activity.findViewById(R.id.id_ads);
    // Drops any banner already loaded before this holder registers itself as listener and loads
    // again.
    UnityBanners.destroy();
    UnityBanners.setBannerListener(this);
    UnityBanners.loadBanner(activity, "banner");
    executors = new AppExecutors();
  }

  @Override
  public void onUnityBannerLoaded(String s, View view) {
    // The view is replaced on the main thread, where view changes must happen.
    executors.mainThread.execute(() -> {
      // Keeps at most one banner in the container when the placement loads again.
      if (bannerContainer.getChildCount() > 0) {
        bannerContainer.removeAllViews();
      } // clear all view
      bannerContainer.addView(view);
    });
  }


  @Override
  public void onUnityBannerClick(String s) {

  }

  @Override
  public void onUnityBannerHide(String s) {

  }

  @Override
  public void onUnityBannerShow(String s) {

  }

  @Override
  public void onUnityBannerUnloaded(String s) {
    System.out.println("Id: " + s);
  }

  @Override
  public void onUnityBannerError(String s) {
    System.out.println("Id: " + s);
  }
}
