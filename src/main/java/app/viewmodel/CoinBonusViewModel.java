/*
 * Grants a bonus of coins for the app and reports the outcome through two LiveData streams:
 * integerLiveData carries status codes and booleanLiveData carries the daily-coin flag from the
 * server. A granted bonus calls repository.loadUserInfo() and chains checkCoinDay(), so observers
 * see the status first and the flag afterwards. For example, a 200 grant posts 0, then a 200 daily
 * check with data true posts true.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import data.remote.ApiClient;

import app.network.ApiService;
import app.session.SessionManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoinBonusViewModel extends AndroidViewModel{
    public MutableLiveData<Integer> integerLiveData;
    public MutableLiveData<Boolean> booleanLiveData = new MutableLiveData<>();
    /**
     * This is app.core.SessionManager, distinct from the imported app.session.SessionManager used
     * here only to open the maintenance screen; its userId fills the path of both requests.
     */
    public app.core.SessionManager repository;
    public ApiService apiService= ApiClient.getApiService();
    public CoinBonusViewModel(@NonNull Application application) {
        super(application);
        repository = new app.core.SessionManager(application);
        integerLiveData = new MutableLiveData<>();
    }

    /**
     * Sends the coin count with kind fixed at 0 and app code 9. A 200 posts 0 and a 400 posts 1;
     * other codes post nothing, and a transport failure only opens the maintenance screen without
     * posting a status.
     */
    public void addBonusCoin(Integer coin) {
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("coin",coin);
        jsonObject.addProperty("kind",0);
        apiService.bonusCoinForApp(repository.userId, 9,jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                switch (response.code()) {
                    case 200:
                        integerLiveData.setValue(0);
                        repository.loadUserInfo();
                        checkCoinDay();
                        break;
                    case 400:
                        integerLiveData.setValue(1);
                        break;
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                SessionManager.openMaintenanceScreen(getApplication());
            }
        });
    }

    /**
     * Queries kind 0 under app code 9. A 200 reads the boolean at the body's "data" field into
     * booleanLiveData, while a 400 or a transport failure posts 2 to integerLiveData instead.
     */
    public void checkCoinDay(){
        apiService.checkCoinDay(repository.userId,0,9).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                switch (response.code()){
                    case 200:
                        JsonElement element= response.body().get("data");
                        boolean data=element.getAsBoolean();
                        booleanLiveData.setValue(data);
                        break;
                    case 400:
                        integerLiveData.setValue(2);
                        break;
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                integerLiveData.setValue(2);
                SessionManager.openMaintenanceScreen(getApplication());
            }
        });
    }

    public MutableLiveData<Integer> getIntegerLiveData() {
        return integerLiveData;
    }

    public MutableLiveData<Boolean> getBooleanLiveData() {
        return booleanLiveData;
    }

}
