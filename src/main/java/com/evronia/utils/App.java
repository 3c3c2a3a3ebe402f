package com.evronia.utils;

import android.content.res.Resources;

import d.q.b_2;

/**
 * Application subclass that publishes its Resources through a static field once onCreate runs.
 */
public class App extends b_2 {

    public static Resources resources;

    @Override
    public void onCreate() {
        super.onCreate();
        // Services read strings through this field. It stays null until this line has run.
        resources = getResources();
    }
}
