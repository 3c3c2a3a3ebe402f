// Stand-in for Unity Ads 3.x (com.unity3d.ads.UnityAds), which no registry serves: no ad network.
// After initialize every placement is ready; show reports the ad's start and a completed finish to
// the listeners, on the main looper. State lives per application, as the SDK's lives per process.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.core.properties.ClientProperties;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();

    private UnityAds() {
    }

    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED
    }

    public static synchronized void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        Context app = activity.getApplicationContext();
        if (ClientProperties.getApplicationContext() != app) {
            listeners.clear();
            ClientProperties.setApplicationContext(app);
        }
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static synchronized boolean isReady(String placementId) {
        return ClientProperties.getApplicationContext() != null;
    }

    public static synchronized void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static synchronized void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void show(Activity activity, String placementId) {
        boolean initialized = ClientProperties.getApplicationContext() == activity.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : snapshot()) {
                if (initialized) {
                    listener.onUnityAdsStart(placementId);
                    listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                } else {
                    listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "show before initialize: " + placementId);
                }
            }
        });
    }

    private static synchronized ArrayList<IUnityAdsListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
