/*
 * Loads card history pages from the server for the Paging library and reports each load's outcome
 * through a static status LiveData that the fragments observe. Both loaders send the user ID and
 * the activity's current tab index. The user ID is read from shared preferences when the source is
 * built, and the tab index is read from the activity's static field each time a request starts.
 * Each loader parses the response's data array with Gson and passes the list to the paging
 * callback, keyed by the next page number. Every instance shares the one status, so observers see
 * only the latest outcome posted by any of them.
 */
package app.card.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.evronia.model.LichSuCard;
import com.evronia.ui.history.LSDoiThuongCashActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;
import data.remote.ApiClient;

import app.network.ApiService;
import app.session.SessionManager;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardPageDataSource extends PageKeyedDataSource<Integer, LichSuCard> {
    public ApiService api;
    public Context context;
    // Load state shared with the fragments: 1 loaded, 0 empty, 404 not found
    public static MutableLiveData<Integer> status = new MutableLiveData<>();
    /**
     * Returns the LiveData shared by every instance, so a new observer at once receives whatever
     * value any earlier data source last posted.
     */
    public static MutableLiveData<Integer> getStatus() {
        System.out.println("getFail " + status);
        return status;
    }

    public String mUserId;
    /**
     * The ID is read only once, from the private "user" preferences. If no ID was stored it stays
     * an empty string, and that empty value is still sent with every request.
     */
    public CardPageDataSource(Context context){
        this.context = context;
        api = ApiClient.getService();
        SharedPreferences pref = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        mUserId = pref.getString("ID", "");

    }
    /**
     * Left empty, so no earlier pages are ever loaded and the list only grows forward from page 1.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, LichSuCard> callback) {

    }

    /**
     * Ignores the requested load size and placeholder settings and always asks the server for page
     * 1.
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, LichSuCard> callback) {
        api.getCardRequests(1, mUserId, LSDoiThuongCashActivity.selectedTabIndex)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A transport failure opens the maintenance screen; it neither calls the
                        // paging callback nor posts a status.
                        SessionManager.openMaintenanceScreen(context);
                        t.printStackTrace();

                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        System.out.println("dt :"  + response.code() + response.body());


                        int responseCode = response.code();

                        // Only 200 and 404 are handled. Any other code posts no status and calls
                        // no callback.
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                Type typeCase = new TypeToken<List<LichSuCard>>() {
                                }.getType();
                                Gson gson = new Gson();

                                // Gson returns null when the body has no data member or it is JSON
                                // null, which leads to the empty branch below.
                                List<LichSuCard> listCase = gson.fromJson(response.body().get("data"), typeCase);
                                if (listCase != null) {
                                    // The 2 passed here is one past the hard-coded page 1, the
                                    // same step the other loader takes with params.key + 1.
                                    callback.onResult(listCase, null, 2);
                                    // postValue hands the value to the main thread. If several
                                    // posts arrive before that runs, observers see only the last
                                    // one.
                                    status.postValue(1);
                                }
                                else {
                                    status.postValue(0);
                                }
                                break;
                            case HttpURLConnection.HTTP_NOT_FOUND:

                                status.postValue(404);
                                break;
                        }
                    }
                });
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, LichSuCard> callback) {
        // Requests the page it was given and hands on params.key + 1. For example, key 2 loads page
        // 2 and passes 3.
        api.getCardRequests(params.key, mUserId, LSDoiThuongCashActivity.selectedTabIndex)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        SessionManager.openMaintenanceScreen(context);
                        t.printStackTrace();

                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        System.out.println("dt :" + response.code() + response.body());


                        int responseCode = response.code();
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                Type typeCase = new TypeToken<List<LichSuCard>>() {
                                }.getType();
                                Gson gson = new Gson();

                                List<LichSuCard> listCase = gson.fromJson(response.body().get("data"), typeCase);
                                if (listCase != null) {
                                    callback.onResult(listCase, params.key + 1);
                                    status.postValue(1);
                                }
                                else {
                                    status.postValue(0);
                                }

                                break;
                            case HttpURLConnection.HTTP_NOT_FOUND:

                                // A 404 on a later page also posts 404, so the fragments hide the
                                // whole list, including the pages already loaded.
                                status.postValue(404);

                                break;
                        }
                    }
                });
    }


}
