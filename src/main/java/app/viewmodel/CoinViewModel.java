/*
 * Adds coins for the stored user through bonusCoin and reports the result on statusLiveData. When
 * the kind is "1" and the server answers 200, it also queries the daily-coin state and publishes
 * that boolean on resultLiveData. The user id is read once from the "user" preferences at
 * construction, so an existing instance does not see a later change. A transport failure on either
 * request opens the maintenance screen.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import data.remote.ApiClient;

import app.network.ApiService;
import app.session.SessionManager;

import com.evronia.database.DatabaseApp;
import com.evronia.model.AddCoinModel;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoinViewModel extends AndroidViewModel {
    public MutableLiveData<Integer> statusLiveData; // 0= success, 1 = error, 2 = fail
    public MutableLiveData<Boolean> resultLiveData;
    public ApiService apiService = ApiClient.getApiService();
    /**
     * Set once in the constructor from the "user" file, key "ID", and used as the path id for both
     * requests.
     */
    public String userId;
    public SessionManager session;

    public CoinViewModel(@NonNull Application application) {
        super(application);

        statusLiveData = new MutableLiveData<>();
        resultLiveData = new MutableLiveData<>();

        DatabaseApp db = DatabaseApp.getInstance(getApplication());
        db.getUserDao();

        userId = SessionManager.getStringPref(getApplication(), "user", "ID");

        session = new SessionManager(getApplication());

    }

    // add coin
    public void addCoin(String kind, String coin) {
        // Coin and kind both travel as strings in the body model, and the app code segment is
        // fixed by the bonusCoin route.
        AddCoinModel coinModel = new AddCoinModel();
        coinModel.setCoin(coin);
        coinModel.setKind(kind);
        apiService.bonusCoin(userId, coinModel).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                t.printStackTrace();
                SessionManager.openMaintenanceScreen(getApplication());
                statusLiveData.setValue(2);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                try {
                    System.out.println(response.body() + " data");
                    if (response.isSuccessful()) {
                        // isSuccessful accepts any 2xx, but only exactly 200 posts 0; other 2xx
                        // codes and non-2xx responses post 1.
                        if (response.code() == 200) {

                            statusLiveData.setValue(0);
                            // Only kind "1" chains the daily check; for every other kind the 200
                            // path just posts 0 and reloads the session data.
                            if (kind.equals("1")) {
                                checkDailyCoin("1");
                            }
                            // Runs after the status is posted, for every 200 response whatever the
                            // kind.
                            session.loadUserData();
                        } else {
                            System.out.println("Lỗi rồi nè");
                            statusLiveData.setValue(1);
                        }
                    } else {
                        statusLiveData.setValue(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the body's "data" field as a boolean. A null body, which Retrofit returns for non-2xx
     * codes, posts nothing, so resultLiveData keeps its last value.
     */
    public void checkDailyCoin(String kind) {
        apiService.checkCoinDayByKind(userId, kind).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                t.printStackTrace();
                System.out.println(call);
                SessionManager.openMaintenanceScreen(getApplication());
                getApplication().onTerminate();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() != null) {
                    boolean result = response.body().get("data").getAsBoolean();
                    resultLiveData.setValue(result);
                }
            }
        });
    }

    public MutableLiveData<Integer> getStatusLiveData() {
        return statusLiveData;
    }

    public MutableLiveData<Boolean> getResultLiveData() {
        return resultLiveData;
    }

}
