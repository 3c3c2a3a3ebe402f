package app.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.core.UserRepository;
import app.model.UserProfile;
import app.network.ApiService;
import app.session.SessionManager;

import com.google.gson.JsonObject;

import d.n.a;
import d.n.t;
import d.w.u;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends profile edits to the server and reports the outcome through updateResult.
 */
public class UpdateUserViewModel extends a {
    public UserRepository userRepository;
    public ApiService apiService;
    public t<Boolean> updateResult;


    public UpdateUserViewModel(@NonNull Application application) {
        super(application);
        userRepository = new UserRepository(application);
        apiService = u.a();
        updateResult = new t<>();
        new t<>();
    }


    /**
     * The whole profile is sent, keyed by its own userId. Only a 200 reloads the user and sets
     * updateResult to true. Other statuses leave it untouched, and a network failure opens the
     * maintenance screen.
     */
    public void updateUser(UserProfile userProfile) {
        Call<JsonObject> call = apiService.updateNormalUser(userProfile, userProfile.userId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                System.out.println("update user "+ response.body());
                if (response.code() == 200) {
                    System.out.println("update user "+ response.body());
                    // The reload is started before updateResult is set.
                    userRepository.loadUserInfo();
                    updateResult.a(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                SessionManager.openMaintenanceScreen(c());
            }
        });
    }

    public t<Boolean> getUpdateResult() {
        return updateResult;
    }


    public LiveData<UserProfile> getCurrentUser() {
        return userRepository.observeUser();
    }
}
