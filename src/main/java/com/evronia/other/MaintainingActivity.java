/*
 * Shows a maintenance screen that the user can leave only with the exit button, which removes the
 * task and finishes this activity and those below it in the same affinity. onCreate sets the
 * shared SessionManager.maintenanceMode flag to true, and nothing here sets it back.
 */
package com.evronia.other;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.session.SessionManager;

import com.evronia.appbooster.R;

import data.remote.ApiClient;

public class MaintainingActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ApiClient.wrapContext(newBase));
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled while under maintenance
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintaining);
        SessionManager.maintenanceMode = true;
        findViewById(R.id.btn_exit).setOnClickListener(v->{

            finishAndRemoveTask();
            finishAffinity();
        });
    }
}
