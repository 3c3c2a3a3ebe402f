/*
 * Drives the home screen. It fetches and checks the user profile, reports whether the installed
 * version differs from the server's, loads the first notification page, applies share codes, and
 * sends the user's IP address and the readPolicy request. Each request is an asynchronous Retrofit
 * call whose result reaches the screen through a MutableLiveData: either a field exposed by a
 * getter or a fresh one returned per call. Network failures go to the maintenance screen through
 * the static app.session.SessionManager. The app.core.SessionManager instance holds the cached
 * user, its executors and the reload and sign-out actions.
 */
package app.ui.home;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.model.UserBonus;
import app.model.UserProfile;
import app.network.ApiCallback;
import app.network.ApiService;
import app.session.SessionManager;

import com.evronia.appbooster.R;
import com.evronia.model.CheckupdateVersion;
import com.evronia.model.Notification;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shashank.sony.fancytoastlib.FancyToast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import data.remote.ApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeViewModel extends AndroidViewModel {
    public app.core.SessionManager userRepository;
    public MutableLiveData<Boolean> shareCodeResult;
    public MutableLiveData<Integer> unreadCount;
    public MutableLiveData<List<Notification>> notifications;
    public ApiService apiService = ApiClient.getApiService();
    public MutableLiveData<Boolean> updateAvailable;
    /**
     * Last profile parsed by fetchUser; it is replaced on every 200 reply, even one that then
     * fails the session check.
     */
    public UserProfile currentUser;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        new SessionManager(application);
        userRepository = new app.core.SessionManager(application);
        shareCodeResult = new MutableLiveData<>();
        unreadCount = new MutableLiveData<>();
        notifications = new MutableLiveData<>();
        updateAvailable = new MutableLiveData<>();
        // Runs once per ViewModel instance, so the check is not repeated while the same ViewModel
        // survives configuration changes.
        checkAppUpdate();
    }

    /**
     * Fire-and-forget: the reply is ignored and only a network failure has an effect. currentUser
     * must be non-null because its userId is read directly.
     */
    public void updateIpAddress(String ipAddress, UserProfile currentUser) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ipAddress", ipAddress);
        jsonObject.addProperty("idNormalUser", currentUser.userId);
        Call<JsonObject> call = ApiClient.getApiService().pushUserLocation(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
            }


            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                SessionManager.openMaintenanceScreen(getApplication());
                t.printStackTrace();
            }
        });
    }


    /**
     * Returns a new LiveData on each call; it gets a value only when the reply is 200 and the
     * stored session matches the server's token.
     */
    public MutableLiveData<UserProfile> fetchUser(String id) {
        MutableLiveData<UserProfile> result = new MutableLiveData<>();
        Call<JsonObject> call = ApiClient.getApiService().getUserInfo(id);
        call.enqueue(new ApiCallback<JsonObject>(getApplication()) {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, Response<JsonObject> response) {
                // Lets ApiCallback handle the response first, before the parsing below.
                super.onResponse(call, response);
                // Only fields marked with @Expose in UserProfile and UserBonus are read; any other
                // field keeps its default.
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                if (response.code() == 200) {
                    // Extract data from response
                    JsonObject data = Objects.requireNonNull(response.body()).getAsJsonObject("data");
                    currentUser = gson.fromJson(data, UserProfile.class);
                    // bonusField is replaced by the UserBonus parsed from the entry keyed "9"
                    // inside the reply's bonusField object.
                    currentUser.bonusField = gson.fromJson(data.getAsJsonObject("bonusField").get("9"), UserBonus.class);
                    // Compares the stored "SESSION" value with the server's tokenApp. On a
                    // mismatch the user is signed out and warned with a toast, and result is never
                    // set.
                    if (!SessionManager.getIntPref(HomeViewModel.this.getApplication(), "user", "SESSION").equals(currentUser.bonusField.tokenApp)) {
                        userRepository.signOut(HomeViewModel.this.getApplication());
                        FancyToast.makeText(HomeViewModel.this.getApplication(), HomeViewModel.this.getApplication().getResources().getString(R.string.session_out), FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
                    } else {
                        result.postValue(currentUser);
                        // The lambda captures this local reference, so the profile written is the
                        // one just posted, even if a later fetch reassigns currentUser first.
                        UserProfile user = currentUser;
                        // The write runs on the repository's disk executor, so this callback does
                        // not wait for it.
                        userRepository.executors.diskIO.execute(() -> {
                            app.core.SessionManager.updateUser(user);
                        });
                    }
                }
            }
        });
        return result;
    }

    /**
     * Sends the id through readPolicy and posts true only for status 201. Any other status posts
     * false, and a network failure posts nothing.
     */
    public MutableLiveData<Boolean> createUser(String id) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        JsonObject eUser = new JsonObject();
        eUser.addProperty("idNormalUser", id);
        Call<JsonObject> call = ApiClient.getApiService().readPolicy(eUser);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 201) {
                    result.postValue(true);
                } else {
                    result.postValue(false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                t.printStackTrace();
                SessionManager.openMaintenanceScreen(getApplication());
            }
        });
        return result;
    }

    public void checkAppUpdate() {
        try {
            // getPackageInfo can throw NameNotFoundException; the outer catch swallows it, so the
            // constructor does not fail here.
            PackageManager manager = getApplication().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getApplication().getPackageName(), 0);
            String currentVersion = info.versionName;
            Call<CheckupdateVersion> call = ApiClient.getApiService().getVersion("com.evronia.appbooster");
            call.enqueue(new retrofit2.Callback<CheckupdateVersion>() {
                @Override
                public void onResponse(Call<CheckupdateVersion> call, Response<CheckupdateVersion> response) {
                    if (response.isSuccessful()) {
                        // Plain string inequality: "1.2.0" installed against "1.2.1" from the
                        // server posts true, as would any other difference. updateAvailable is
                        // never set to false.
                        if (!currentVersion.equals(response.body().getData())) {
                            updateAvailable.postValue(true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckupdateVersion> call, Throwable t) {
                    // A failed check only logs, and updateAvailable stays unset.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MutableLiveData<Boolean> getUpdateAvailable() {
        return updateAvailable;
    }

    /**
     * Only runs clearLocalData on the disk executor; notifications and unreadCount are not changed
     * here.
     */
    public void refreshNotifications() {
        userRepository.executors.diskIO.execute(() -> {
            app.core.SessionManager.clearLocalData();
        });
    }


    public app.core.SessionManager getUserRepository() {
        return userRepository;
    }

    public LiveData<List<Notification>> getNotifications() {
        return notifications;
    }

    public LiveData<Integer> getUnreadCount() {
        return unreadCount;
    }

    /**
     * Observes the repository's stored user, not the currentUser field set by fetchUser.
     */
    public LiveData<UserProfile> getCurrentUser() {
        return userRepository.observeUser();
    }

    public MutableLiveData<Boolean> getShareCodeResult() {
        return shareCodeResult;
    }

    /**
     * Always requests page 1, and a null user makes no call. Each 200 reply replaces the
     * notifications list as a whole.
     */
    public void loadNotifications(UserProfile currentUser) {
        if (currentUser != null) {
            Call<JsonObject> call = apiService.getNotifyList(currentUser.userId, 1);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.code() == 200) {
                        JsonElement data = response.body().getAsJsonArray("data");
                        Type type = new TypeToken<List<Notification>>() {
                        }.getType();
                        ArrayList<Notification> list = new Gson().fromJson(data.toString(), type);
                        notifications.postValue(list);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    SessionManager.openMaintenanceScreen(getApplication());
                }
            });
        }
    }

    /**
     * Status 200 posts true and reloads the user through the repository, and 400 posts false. Any
     * other status posts nothing, so observers may never get a value.
     */
    public void applyShareCode(String idUser, String shareCode) {
        JsonObject regUser = new JsonObject();
        regUser.addProperty("shareCode", shareCode);
        Call<JsonObject> call = apiService.bonusShareCode(regUser, idUser);
        call.enqueue(new Callback<JsonObject>() {
                       @Override
                       public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                           switch (response.code()) {
                               case 200: {
                                   shareCodeResult.postValue(true);
                                   userRepository.loadUserInfo();
                                   break;
                               }
                               case 400: {
                                   shareCodeResult.postValue(false);
                                   break;
                               }
                           }
                       }

                       @Override
                       public void onFailure(Call<JsonObject> call, Throwable t) {
                           SessionManager.openMaintenanceScreen(getApplication());

                       }
                   }
        );
    }

    /**
     * Nothing is cancelled here, so calls still in flight may post to these LiveData after the
     * ViewModel is cleared.
     */
    @Override
    public void onCleared() {
    }
}
