// Stand-in for Unity Ads 3.x's ClientProperties (see com.unity3d.ads.UnityAds): the application
// context the ads were initialized with, null before UnityAds.initialize.
package com.unity3d.services.core.properties;

import android.content.Context;

public final class ClientProperties {
    private static volatile Context applicationContext;

    private ClientProperties() {
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
