/*
 * Startup view model whose constructor puts the app database's user DAO into SessionManager's
 * static field, then builds a notification helper and executors and reads the stored Android id
 * and saved email from private preference files. Neither of these values is kept beyond the
 * constructor.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import data.remote.ApiClient;

import app.core.AppExecutors;
import app.core.SessionManager;
import app.network.ApiService;
import app.ui.notification.NotificationHelper;

import com.evronia.database.DatabaseApp;

public class AppStartViewModel extends AndroidViewModel {


    public AppStartViewModel(@NonNull Application application) {
        super(application);
        ApiService apiService = ApiClient.getApiService();
        MutableLiveData<Boolean> initializationCompleted = new MutableLiveData<>();

        // Sets the static field on SessionManager, so the database is shared by every repository
        // instead of belonging to this view model.
        SessionManager.database = DatabaseApp.getInstance(application).getUserDao();

        NotificationHelper notificationHelper = new NotificationHelper(application);
        AppExecutors appExecutors = new AppExecutors();

        application.getBaseContext().getResources();
        // The file name "ANDROID" and key "ID" must match whatever writes the device id; a missing
        // key returns the empty default rather than null.
        SharedPreferences prefs = application.getSharedPreferences("ANDROID", Context.MODE_PRIVATE);
        String androidId = prefs.getString("ID", "");
        // The email is stored under key "ID" in the separate "user" file, so the two "ID" keys do
        // not collide.
        String savedEmail = application.getSharedPreferences("user", Context.MODE_PRIVATE).getString("ID", "");


    }
}
