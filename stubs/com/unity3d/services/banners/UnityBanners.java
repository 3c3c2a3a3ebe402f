// Stand-in for Unity Ads 3.x's UnityBanners, which no registry serves: no ad network. loadBanner
// hands the banner listener a plain view marked "Ad" on the main looper; destroy takes it down.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class UnityBanners {
    private static IUnityBannerListener listener;
    private static TextView banner;
    private static String placement;

    private UnityBanners() {
    }

    public static synchronized void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    /**
     * Works even before UnityAds.initialize, and only the loaded and unloaded callbacks ever fire,
     * whereas the SDK also reports show, click and error.
     */
    public static synchronized void loadBanner(Activity activity, String placementId) {
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(50 * activity.getResources().getDisplayMetrics().density)));
        banner = view;
        placement = placementId;
        IUnityBannerListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onUnityBannerLoaded(placementId, view));
        }
    }

    public static synchronized void destroy() {
        if (banner == null) {
            return;
        }
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
        if (listener != null) {
            listener.onUnityBannerUnloaded(placement);
        }
    }
}
