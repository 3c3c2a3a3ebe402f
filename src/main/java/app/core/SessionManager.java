/*
 * Central helper for the signed-in session. The constructor stores the user DAO in a static field,
 * builds a notification helper and executors, and reads the stored device and user ids from shared
 * preferences. Network calls through ApiClient return results in LiveData or write them into the
 * local table on the disk executor, and LiveData getters expose the stored user to observers.
 * Sign-out ends the Google session, clears cookies, a preference and the user table, then restarts
 * at the splash screen. The static data methods use the DAO the constructor set, so an instance
 * must exist before any of them is called.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import data.remote.ApiClient;
import app.cache.UserDao;
import app.cache.ItemDao;
import app.model.UserBonus;
import app.model.UserProfile;
import app.network.ApiCallback;
import app.ui.notification.NotificationHelper;

import com.evronia.appbooster.R;
import com.evronia.appbooster.SplashScreenActivity;
import com.evronia.database.DatabaseApp;
import com.evronia.model.FeatureLockModel;
import com.evronia.ui.notification.NotificationActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.unity3d.services.core.properties.ClientProperties;

import androidx.lifecycle.MutableLiveData;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionManager
{

    public Application application;

    /**
     * Static and reassigned by every constructor call, so all instances and the static helpers
     * share whichever DAO was set last.
     */
    public static UserDao database;

    public static ItemDao dao;

    public String androidId;

    public String userId;

    public Resources resources;

    public NotificationHelper notifier;

    public AppExecutors executors;

    public SessionManager(Application application)
    {
        database = DatabaseApp.getInstance(application).getUserDao();
        notifier = new NotificationHelper(application);
        this.application = application;
        executors = new AppExecutors();
        resources = application.getBaseContext().getResources();
        // Both ids default to an empty string when nothing is stored, and they are read only once
        // here, so later preference changes do not update them.
        androidId = application.getSharedPreferences("ANDROID", Context.MODE_PRIVATE).getString("ID", "");
        userId = application.getSharedPreferences("user", Context.MODE_PRIVATE).getString("ID", "");

    }

    /*
     * Base preference for shared preference
     *
     * */

    public static void putPreference(Context context, final String name, final String key, final String value)
    {
        // apply() commits to memory at once and writes to disk asynchronously.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static GoogleSignInClient getGoogleSignInClient(Context context)
    {
        // Builds a new client on each call, set up for default sign-in plus the account email,
        // which loadUserInfo later reads.
        return GoogleSignIn.getClient(
                context, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build());
    }

    public void signOut(Context context)
    {
        /** sign out and remove all token */
        GoogleSignIn.getClient(
                context.getApplicationContext(),
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
                .signOut()
                .addOnCompleteListener(executors.diskIO, task -> {
                    // Runs on the disk thread once sign-out completes, whether or not it succeeded.
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookies(null);
                    app.session.SessionManager.putStringPref(context.getApplicationContext(), "user", "SEEN", null);
                    // Deletion is queued on the disk thread after this listener, so it may still be
                    // running when the splash screen starts.
                    executors.diskIO.execute(SessionManager::clearLocalData);

                    // NEW_TASK is required because an application context is not an activity;
                    // CLEAR_TASK drops the existing activities so the back stack starts fresh at
                    // the splash screen.
                    final Intent intent = new Intent(context.getApplicationContext(), SplashScreenActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.getApplicationContext().startActivity(intent);
                });
    }

    public MutableLiveData<FeatureLockModel> fetchFeatureLock(Context context)
    {
        // Returned at once and filled in later. It gets a value only for an HTTP 200 response with
        // a body; this method sets nothing in any other case.
        MutableLiveData<FeatureLockModel> data = new MutableLiveData<>();

        ApiClient.getService()
                .getFeatureLockStatus()
                .enqueue(new ApiCallback<FeatureLockModel>(context)
                {
                    @Override
                    public void onResponse(@NonNull Call<FeatureLockModel> call, Response<FeatureLockModel> response)
                    {
                        super.onResponse(call, response);

                        if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null)
                        {
                            System.out.println((new StringBuilder("data lock: ").append(response.body().getIsAccessApplication())).toString());
                            // postValue rather than setValue, so the update is safe from whichever
                            // thread delivers the callback.
                            data.postValue(response.body());
                        }
                    }
                });
        return data;
    }

    public LiveData<Boolean> observeAccessAllowed()
    {
        // Served by the user DAO; no network call is made.
        return database.getIsNotifyLiveData();
    }

    /**
     * This call blocks, so callers queue it on the disk executor, as signOut does.
     */
    public static void clearLocalData()
    {
        database.deleteAll();
    }

    public LiveData<UserProfile> observeUser()
    {
        return database.getUsersLiveData();
    }

    public static void insertUser(final UserProfile userProfile)
    {
        // Blocking DAO call; loadUserInfo runs it on the disk executor.
        database.insert(userProfile);
    }

    public static void updateUser(UserProfile userProfile)
    {
        database.update(userProfile);
    }

    //load user from api
    public void loadUserInfo()
    {
        // Needs a signed-in Google account. getLastSignedInAccount returns null when there is
        // none, and the email lookup then throws before any request is sent.
        ApiClient.getService()
                .getUserInfo(GoogleSignIn.getLastSignedInAccount(application).getEmail())
                .enqueue(new Callback<JsonObject>()
                {
                    // This Gson reads only fields marked with @Expose, so any other fields of
                    // UserProfile and UserBonus keep their defaults.
                    public Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                    {
                        if (response.code() == HttpURLConnection.HTTP_OK)
                        {
                            // Expects a 200 response to carry a body with a data object; a 200
                            // without one fails here.
                            JsonObject data = response.body().getAsJsonObject("data");

                            UserProfile userProfile = gson.fromJson(data.toString(), UserProfile.class);

                            JsonObject android = data.getAsJsonObject("bonusField");

                            // Overwrites whatever the first parse put in bonusField with the entry
                            // under key "9" of the bonusField object.
                            userProfile.bonusField = gson.fromJson(
                                    android.getAsJsonObject("9").toString(),
                                    UserBonus.class);

                            // remember the user id in preferences
                            putPreference(application, "user", "ID", userProfile.userId);

                            // Queued on the disk thread, so the rest of this callback goes on
                            // before the row is stored.
                            executors
                                    .diskIO
                                    .execute(() -> insertUser(userProfile));

                            // Only when the parsed bonus flag is set: fetch page one of the
                            // notifications, then half a second later post a local notification
                            // that opens NotificationActivity with SUCCESS set.
                            if (userProfile.bonusField.notify)
                            {
                                fetchNotifyList(userProfile.userId);

                                // Handler() with no looper binds to the looper of the thread
                                // running this callback, so the delayed post runs on that thread.
                                new Handler()
                                        .postDelayed(() -> {
                                            Intent intent = new Intent(ClientProperties.getApplicationContext(), NotificationActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            intent.putExtra("SUCCESS", true);
                                            notifier.showNotification(resources.getString(R.string.notificaiton), resources.getString(R.string.new_notification), intent);
                                        }, 500);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t)
                    {
                    }
                });
    }

    public boolean hasProximitySensor(Context context)
    {
        SensorManager mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // False when the sensor service is unavailable or the device has no default proximity
        // sensor.
        return (mSensorManager != null ? mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) : null) != null;
    }


    public boolean isArmDevice()
    {
        // Starts true, so an empty ABI list reports ARM; any ABI name containing "x86", which
        // covers "x86_64", makes it false.
        boolean isArm = true;
        for (String abi : Build.SUPPORTED_ABIS)
        {
            System.out.println("a tham so cpu" + abi);
            if (abi.contains("x86") || abi.contains("x86_64"))
            {
                isArm = false;
                break;
            }
        }
        return isArm;
    }

    /**
     * Fetches page 1 of this user's notifications. The response is only printed and failures are ignored.
     */
    public void fetchNotifyList(String userId)
    {
        ApiClient.getService()
                .getNotifyList(userId, 1)
                .enqueue(new Callback<JsonObject>()
                {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                    {
                        System.out.println((new StringBuilder("nòi  ").append(response.body())).toString());
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t)
                    {
                    }
                });
    }
}
