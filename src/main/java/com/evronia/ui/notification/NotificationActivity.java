/*
 * Shows a vertical list of notifications from a view model and toggles a "no data" message.
 * onCreate sets the layout and toolbar, then initObservable wires the view model's paged list to a
 * fresh adapter and its refreshing flag to the message view. Both observers are tied to this
 * activity's lifecycle.
 */
package com.evronia.ui.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.notification.NotificationAdapter;
import app.ui.notification.NotificationViewModel;
import app.ui.BaseActivity;
import app.ads.UnityBannerHolder;

import com.evronia.appbooster.R;

import androidx.lifecycle.ViewModelProvider;
import data.remote.ApiClient;

public class NotificationActivity extends BaseActivity {

    public NotificationViewModel viewModel;
    public NotificationAdapter adapter;
    public RecyclerView recyclerView;
    public TextView tvMes;

    @Override
    public void attachBaseContext(Context newBase) {
        // The base class only ever sees the context returned by ApiClient.wrapContext, not the one
        // the system passes in.
        super.attachBaseContext(ApiClient.wrapContext(newBase));
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setupToolbar(resources.getString(R.string.notificaiton), v -> {
            finish();
        });
        initObservable();
    }

    public void initObservable() {

        // Scoped to this activity, so the same view model instance survives configuration changes.
        viewModel = new ViewModelProvider(this).get(NotificationViewModel.class);

        tvMes = findViewById(R.id.tv_mess);
        tvMes.setText(resources.getString(R.string.nodata));
        recyclerView = findViewById(R.id.rv_notification);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        // Each non-null emission builds a new adapter and sets it on the list, replacing the
        // previous one; a null emission leaves the current list showing.
        viewModel.getPagedList().observe(this, notifications -> {
            if (notifications != null) {
                adapter = new NotificationAdapter(this, dialogHelper);
                adapter.submitList(notifications);
                recyclerView.setAdapter(adapter);
            }
        });

        // shows the "no data" message while the flag is set
        viewModel.getIsRefreshing().observe(this, isRefreshing -> {
            if (isRefreshing) {
                tvMes.setVisibility(View.VISIBLE);
            } else {
                tvMes.setVisibility(View.GONE);
                // Hiding also resets the text to the "no data" string, so the message is ready for
                // the next time the flag turns on.
                tvMes.setText(resources.getString(R.string.nodata));
            }
        });

        new UnityBannerHolder(this) {
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
