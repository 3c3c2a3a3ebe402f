/*
 * Stores the Application's Resources in a static field once the application is created.
 */
package com.evronia.utils;

import android.content.res.Resources;

import android.app.Application;

public class App extends Application {

    public static Resources resources;

    @Override
    public void onCreate() {
        super.onCreate();
        resources = getResources();
    }
}
