/*
 * Drives the start and login screen: it builds three fixed intro items and exposes a login status
 * and a login result code as LiveData. signInWithGoogle turns a Google account into a registration
 * request. On HTTP 200 it stores the returned user id and token in preferences, posts result 1,
 * sends device details, and saves the user on the disk executor. sendDeviceInfo reads the
 * advertising id that fetchAdvertisingId stores, so that call must finish first for the id to be
 * present. Network failures in checkUpdate, sendDeviceInfo and signInWithGoogle open the
 * maintenance screen.
 */
package app.home;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import app.core.SessionManager;
import app.model.UserBonus;
import app.model.UserProfile;
import app.network.ApiService;

import com.evronia.appbooster.R;
import com.evronia.appbooster.SplashScreenActivity;
import com.evronia.model.CheckupdateVersion;
import com.evronia.model.FeatureLockModel;
import com.evronia.model.ModelScreenItem;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import data.remote.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeViewModel extends AndroidViewModel {

    /**
     * Retrofit service used by sendDeviceInfo and signInWithGoogle; checkUpdate asks ApiClient for
     * its own instance.
     */
    public ApiService api;
    public List<ModelScreenItem> screenItems;
    /**
     * Created at declaration, so it exists even if the constructor's setup throws.
     */
    public MutableLiveData<Boolean> loginStatus=new MutableLiveData<>();
    /**
     * Posted codes: 1 for success, 0 for not found or network failure, 2 for server code 900;
     * other status codes post nothing.
     */
    public MutableLiveData<Integer> loginResultCode;
    /**
     * Supplies the feature-lock LiveData and the diskIO executor used for the advertising-id
     * lookup and the user insert.
     */
    public SessionManager repository;
    public ExecutorService executor;
    /**
     * The profile built by the latest signInWithGoogle call.
     */
    public UserProfile userProfile;

    public HomeViewModel(@NonNull Application application) {
        super(application);

        // Any exception here is printed and swallowed, so fields assigned after the failing step
        // remain null.
        try {
            api= ApiClient.getApiService();
            initScreenItems();

            this.loginResultCode = new MutableLiveData<>();

            executor= Executors.newSingleThreadExecutor();
            repository=new SessionManager(application);

            // False is posted when the device has no proximity sensor or is not ARM; when both
            // checks pass, the LiveData keeps no value and observers receive nothing.
            if (!repository.hasProximitySensor(getApplication()) ||!repository.isArmDevice() ) {
                loginStatus.setValue(false);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public MutableLiveData<FeatureLockModel>  loadFeatureLock(Context context) {
        // Delegates entirely to the session manager, which owns the returned LiveData.
        return  repository.fetchFeatureLock(context);

    }

 @Override
    public void onCleared() {

        // Stops the single-thread executor created in the constructor; tasks already queued still
        // run, but new submissions are rejected.
        executor.shutdown();
    }

    //method for checking update app
    public void checkUpdate() {
        try {
            // Reads the installed versionName and compares it with the version string the server
            // returns.
            PackageManager manager = getApplication().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getApplication().getPackageName(), 0);


            String version = info.versionName;

            Call<CheckupdateVersion> call = ApiClient.getApiService().getVersion("com.evronia.appbooster");
            call.enqueue(new Callback<CheckupdateVersion>() {
                @Override
                public void onResponse(Call<CheckupdateVersion> call, Response<CheckupdateVersion> response) {
                    if (response.isSuccessful()) {
                        CheckupdateVersion data = response.body();
                        // Any difference sets the static flag, not only a newer server version.
                        // Example: installed "1.2" and server "1.3" set it; "1.2" and "1.2" leave
                        // it unchanged. An unsuccessful response leaves it unchanged too.
                        if (!version.equals(data.getData())) {
                            SplashScreenActivity.isLoaded = true;
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckupdateVersion> call, Throwable t) {
                    t.printStackTrace();

                    // A network failure sends the user to the maintenance screen.
                    app.session.SessionManager.openMaintenanceScreen(getApplication());
                }

            });
        } catch (Exception e) {
        e.printStackTrace();
        }
    }


    public void fetchAdvertisingId() {

        // getAdvertisingIdInfo blocks and may not run on the main thread, so the lookup runs on
        // the disk executor.
        repository.executors.diskIO.execute(() -> {

            AdvertisingIdClient.Info adInfo = null;
            try {
                //fetch the advertising id
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplication());


                //set it in the pref
                String id = adInfo.getId();
                // Stored under file "ANDROID", key "ID", which sendDeviceInfo later reads during
                // sign-in; if the lookup throws, nothing is stored.
                app.session.SessionManager.putStringPref(getApplication(), "ANDROID", "ID", id);

            } catch (Exception e) {
                e.printStackTrace();
            }


        });

    }

    public MutableLiveData<Boolean> getLoginStatus() {
        return loginStatus;
    }

    public  MutableLiveData<Integer> getLoginResultCode() {
        return loginResultCode;
    }


    public List<ModelScreenItem> getScreenItems() {
        return screenItems;
    }

    /**
     * Called from the constructor, so the list is filled before any getter runs; only the first of
     * the three items has its flag set to true.
     */
    public final void initScreenItems() {

        screenItems = new ArrayList<>();

        screenItems.add(new ModelScreenItem("Website Management",
                "Low price high result.",R.drawable.connect2,true));

        screenItems.add(new ModelScreenItem("Application","App Booster is a powerful application for beginners to do YouTube or Youtuber, which " +
                "aims to help you get real subscribers and video views so your channel can grow quickly, videos are spread",R.drawable.ungdung3,false));

        screenItems.add(new ModelScreenItem("LOGIN","Using gmail is convenient for everyone.",R.drawable.dangnhap3,false));



    }

    public void sendDeviceInfo(String idNormalUser, String androidId) {

        // The request body carries the user id, the advertising id and the device's manufacturer
        // and model from Build.
        JsonObject deviceInfo=new JsonObject();
       deviceInfo.addProperty("idNormalUser",idNormalUser);
       deviceInfo.addProperty("androidId",androidId);
        System.out.println("android ID: "+androidId);
       deviceInfo.addProperty("manufactory", Build.MANUFACTURER);
        deviceInfo.addProperty("model", Build.MODEL);

      // The response body is ignored; only a transport failure has an effect, opening the
      // maintenance screen.
      api.putDevice(deviceInfo).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                System.out.println("goi xong");
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                app.session.SessionManager.openMaintenanceScreen(getApplication());

            }
        });
    }

    public void signInWithGoogle(GoogleSignInAccount acct) {
        try {
            // A fresh profile is built on each call, so fields from any earlier sign-in are not
            // carried over.
            userProfile = new UserProfile();

            if (acct.getPhotoUrl() != null)
                userProfile.avatar = acct.getPhotoUrl().toString();
            // Role 9 matches the "9" key used below to pick this role's bonus entry from the
            // response.
            userProfile.codeRole = 9;
            userProfile.email = acct.getEmail();
            userProfile.name = acct.getDisplayName();

            api.registerYtSub(userProfile).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    // This Gson honors @Expose only, so fields without it and codeRole, which is
                    // not deserialized, are skipped.
                    Gson gson=new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    switch (response.code()) {
                        case 200:
                            try {
                                JsonObject data=response.body().getAsJsonObject("data");
                                UserProfile myUser = gson.fromJson(data.toString(), UserProfile.class);
                                System.out.println("idNormalUser: "+myUser.userId);

                                // The response nests bonuses by role key, so the general parse
                                // cannot fill bonusField; this step replaces it with the object
                                // under "9".
                                myUser.bonusField=gson.fromJson(data.getAsJsonObject("bonusField").getAsJsonObject("9").toString(),UserBonus.class);

                                // The user id is written through both session managers; the
                                // session token comes from the bonus entry's tokenApp.
                                SessionManager.putPreference(getApplication(),"user","ID", myUser.userId);

                                app.session.SessionManager.putIntPref(getApplication(),"user","SESSION", myUser.bonusField.tokenApp);
                                app.session.SessionManager.putStringPref(getApplication(),"user","ID", myUser.userId);
                                // Success is posted before the device info is sent and before the
                                // user is saved locally.
                                loginResultCode.postValue(1);

                                // The advertising id comes from preferences, so it is present only
                                // if fetchAdvertisingId has already stored it.
                                sendDeviceInfo(myUser.userId,
                                        app.session.SessionManager.
                                                getStringPref(getApplication(),"ANDROID", "ID"));

                                // The database insert runs on the disk executor, off the Retrofit
                                // callback thread.
                                repository.executors.diskIO.execute(() -> {
                                            SessionManager.insertUser(myUser);
                                        }
                                );

                            } catch (Exception e) {
                                e.printStackTrace();

                                // Any parse or storage error in the success branch also opens the
                                // maintenance screen.
                                app.session.SessionManager.openMaintenanceScreen(getApplication());
                            }
                            break;
                        case 404:
                            loginResultCode.postValue(0);
                            break;

                        case 900:
                            loginResultCode.postValue(2);
                            break;

                    }


                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    t.printStackTrace();
                    // A network failure posts 0, as a 404 does, and also opens the maintenance
                    // screen.
                    loginResultCode.postValue(0);
                    app.session.SessionManager.openMaintenanceScreen(getApplication());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
