/*
 * Loads one page at a time of requests fetched through getPaypalRequests for the stored user id,
 * and posts each non-empty page to history. The first empty page clears hasMore, after which
 * loadHistory makes no network call at all. getCurrentUser passes through to ItemListRepository.
 */
package app.history;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.model.UserProfile;
import app.network.ApiService;
import app.repository.ItemListRepository;
import app.session.SessionManager;

import com.evronia.model.DataHistoryCardModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import data.remote.ApiClient;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryViewModel extends AndroidViewModel {
    public ItemListRepository repository;
    public MutableLiveData<List<DataHistoryCardModel>> history;
    public String userId;
    public boolean hasMore = true;

    public HistoryViewModel(@NonNull Application application) {
        super(application);
        history = new MutableLiveData<>();
        repository = new ItemListRepository(application);

        // Read once from the "user" preferences key "ID"; a value stored later is not picked up by
        // this instance.
        userId = SessionManager.getStringPref(application.getApplicationContext(), "user", "ID");
    }

    public void loadHistory(Integer page, Integer status) {
        if (hasMore) {
            ApiService apiService = ApiClient.getApiService();
            Call<JsonObject> call = apiService.getPaypalRequests(page, userId, status);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    String responseMessage = "onResponse: " + response;
                    // Any other status, or an empty body, posts nothing and leaves hasMore as it
                    // was.
                    if (response.code() == 200 && response.body() != null) {
                        String bodyMessage = "onResponse: " + response.body();
                        Type type = new TypeToken<List<DataHistoryCardModel>>() {
                        }.getType();
                        List<DataHistoryCardModel> cardModels = new Gson().fromJson(response.body().get("data"), type);
                        if (cardModels.size() > 0) {
                            // Each post replaces the previous page, so an observer that wants the
                            // whole history must append pages itself.
                            history.postValue(cardModels);
                        } else {
                            // Example: pages 1 and 2 return items and page 3 returns an empty data
                            // array; hasMore becomes false, and calls for page 4 or any other page
                            // are skipped.
                            hasMore = false;
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    // A network failure sends the user to the maintenance screen and leaves
                    // hasMore unchanged.
                    SessionManager.openMaintenanceScreen(getApplication().getApplicationContext());
                    t.printStackTrace();
                }
            });
        }
    }

    public MutableLiveData<List<DataHistoryCardModel>> getHistory() {
        return history;
    }

    public LiveData<UserProfile> getCurrentUser() {
        return repository.getItems();
    }
}
