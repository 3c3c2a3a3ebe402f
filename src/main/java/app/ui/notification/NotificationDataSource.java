/*
 * Pages the user's notifications forward from page 1 through getNotifyList, one server page per
 * Paging load. The user id is read once from the "user" preferences when the source is built. Each
 * reply's "data" array is parsed with Gson into Notification objects. Network failures open the
 * maintenance screen and leave the load without a result.
 */
package app.ui.notification;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.network.ApiService;
import app.session.SessionManager;

import com.evronia.model.Notification;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import data.remote.ApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationDataSource extends androidx.paging.PageKeyedDataSource<Integer, Notification> {

    public ApiService apiService;
    /**
     * Empty string when no "ID" is stored; requests are still sent with it.
     */
    public String userId;
    public Context context;

    public NotificationDataSource(Context context) {
        apiService = ApiClient.getApiService();
        this.context = context;
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        userId = sp.getString("ID", "");
    }

    /**
     * The first load always asks for page 1 and passes 2 as the following key, matching the
     * params.key + 1 step in the next method. Unsuccessful replies call no callback; a reply
     * without a data list is an empty first page.
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Notification> callback) {
        Call<JsonObject> call = apiService.getNotifyList(userId, 1);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                System.out.println("nòi  " + response.body());
                if (response.isSuccessful()) {
                    Type type = new TypeToken<List<Notification>>() {
                    }.getType();
                    List<Notification> listNoti = new Gson().fromJson(response.body().get("data"), type);
                    // The null previous key tells the Paging library there is nothing before page
                    // 1, so loadBefore is never called.
                    callback.onResult(listNoti != null ? listNoti : new ArrayList<>(), null, 2);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                SessionManager.openMaintenanceScreen(context);
                t.printStackTrace();
            }
        });
    }

    /**
     * Asks for page params.key and passes params.key + 1 on. Unsuccessful replies or a null list call
     * no callback.
     */
    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Notification> callback) {
        // Example: after the first load passes 2, this asks for page 2 and hands on 3; the next
        // call asks for page 3 and hands on 4.
        Call<JsonObject> call = apiService.getNotifyList(userId, params.key);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    Type type = new TypeToken<List<Notification>>() {
                    }.getType();
                    List<Notification> listNoti = new Gson().fromJson(response.body().get("data"), type);
                    // An empty list is still passed on together with the next key.
                    if (listNoti != null) {
                        callback.onResult(listNoti, params.key + 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
               SessionManager.openMaintenanceScreen(context);
                t.printStackTrace();
            }
        });
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Notification> callback) {

    }
}
