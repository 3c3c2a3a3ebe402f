package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dialog.extended.ExtendedDialog;
import app.dialog.status.StatusDialog;
import app.loading.LoadingDialog;
import app.model.UserProfile;
import app.network.ApiCallback;
import app.repository.ItemListRepository;

import com.evronia.appbooster.R;
import com.evronia.model.DataModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import data.remote.ApiClient;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Base of the app's screens: the stored language, the shared dialogs, the cached user and the
 * server configuration that the screens wait for.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Server configuration, shared by all screens; null until the first screen that waits for
     * {@link #getReadyState()} has loaded it.
     */
    public static DataModel dataModel;

    /**
     * Resources in the stored app language. Subclasses may replace them.
     */
    public Resources resources;
    public StatusDialog dialogHelper;
    public ExtendedDialog extendedDialog;
    public LoadingDialog loadingDialog;
    /**
     * The "ANDROID"/"ID" preference; empty when never stored.
     */
    public String deviceId;
    /**
     * Tap gate of list screens: a handler runs only while it is true, sets it false and reopens it
     * with {@link #enableTap()}.
     */
    public boolean tapEnabled = true;

    private final MutableLiveData<Boolean> readyState = new MutableLiveData<>();
    private boolean configRequested;
    private UserProfile user;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ApiClient.wrapContext(newBase));
        resources = getBaseContext().getResources();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogHelper = new StatusDialog(this);
        extendedDialog = new ExtendedDialog(this);
        loadingDialog = new LoadingDialog(this);
        deviceId = getSharedPreferences("ANDROID", MODE_PRIVATE).getString("ID", "");
        new ItemListRepository(getApplication()).getItems().observe(this, profile -> user = profile);
    }

    @Override
    public void onResume() {
        super.onResume();
        onContentResumed();
    }

    @Override
    public void onPause() {
        onContentPaused();
        super.onPause();
    }

    /**
     * Runs each time the screen comes to the foreground.
     */
    public void onContentResumed() {
    }

    /**
     * Runs each time the screen leaves the foreground.
     */
    public void onContentPaused() {
    }

    public void enableTap() {
        tapEnabled = true;
    }

    /**
     * The cached profile of the signed-in user; null until the cache has been read or when nobody
     * is signed in. (Not getUser(): Context has a hidden getUser() returning a UserHandle.)
     */
    public UserProfile getCurrentUser() {
        return user;
    }

    /**
     * @apiNote Turns true once {@link #dataModel} is loaded. The first call loads it from the
     * server when no screen has done so yet; a transport failure or 404 opens the maintenance
     * screen.
     */
    public LiveData<Boolean> getReadyState() {
        if (dataModel != null) {
            if (!Boolean.TRUE.equals(readyState.getValue())) {
                readyState.setValue(true);
            }
        } else if (!configRequested) {
            configRequested = true;
            ApiClient.getApiService().getScriptYoutube()
                    .enqueue(new ApiCallback<JsonObject>(getApplicationContext()) {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, Response<JsonObject> response) {
                            super.onResponse(call, response);
                            JsonElement data = response.body() == null ? null : response.body().get("data");
                            if (response.isSuccessful() && data != null && data.isJsonObject()) {
                                dataModel = new Gson().fromJson(data, DataModel.class);
                                readyState.setValue(true);
                            }
                        }
                    });
        }
        return readyState;
    }

    /**
     * Uses the layout's toolbar as the action bar, with the title and a back arrow that runs
     * onNavigationClick.
     */
    public void setupToolbar(String title, View.OnClickListener onNavigationClick) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(onNavigationClick);
    }
}
