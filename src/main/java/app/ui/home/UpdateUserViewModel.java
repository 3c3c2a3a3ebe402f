/*
 * Sends an edited user profile to the server and reports success through updateResult. It also
 * exposes the repository's stored user to observers.
 */
package app.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.model.UserProfile;
import app.network.ApiService;
import app.session.SessionManager;

import com.google.gson.JsonObject;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import data.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUserViewModel extends AndroidViewModel {
    public app.core.SessionManager userRepository;
    public ApiService apiService;
    public MutableLiveData<Boolean> updateResult;


    public UpdateUserViewModel(@NonNull Application application) {
        super(application);
        userRepository = new app.core.SessionManager(application);
        apiService = ApiClient.getApiService();
        updateResult = new MutableLiveData<>();
    }


    public void updateUser(UserProfile userProfile) {
        // The profile is sent both as the request body and, through its userId, as the target id,
        // so userId must be set.
        Call<JsonObject> call = apiService.updateNormalUser(userProfile, userProfile.userId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                System.out.println("update user "+ response.body());
                if (response.code() == 200) {
                    System.out.println("update user "+ response.body());
                    // Reloads the user before posting true. Other statuses post nothing, so
                    // updateResult only ever holds true.
                    userRepository.loadUserInfo();
                    updateResult.postValue(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure opens the maintenance screen and leaves updateResult
                // unchanged.
                SessionManager.openMaintenanceScreen(getApplication());
            }
        });
    }

    public MutableLiveData<Boolean> getUpdateResult() {
        return updateResult;
    }


    public LiveData<UserProfile> getCurrentUser() {
        // Each ViewModel builds its own app.core.SessionManager, and this observes that instance's
        // user.
        return userRepository.observeUser();
    }
}
