/*
 * Loads PayPal price options and submits coin purchase requests. The user ID is read once from
 * preferences when the model is built. Each call returns a new LiveData that the matching Retrofit
 * callback fills later. A network failure opens the maintenance screen and posts nothing.
 */
package app.ui.reward.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.model.UserProfile;
import app.repository.ItemListRepository;
import app.session.SessionManager;

import com.evronia.model.PaypalPriceModel;
import com.google.gson.JsonObject;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import data.remote.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaypalViewModel extends AndroidViewModel {
	public String userId;

	public SessionManager sessionManager;

	public PaypalViewModel(@NonNull Application application) {
		super(application);
		sessionManager = new SessionManager(application);
		// The ID is read once here. If it changes in preferences later, this model keeps the old
		// value.
		userId = SessionManager.getStringPref(getApplication().getApplicationContext(), "user", "ID");
	}

	public MutableLiveData<List<PaypalPriceModel>> loadPaypalPrices() {
		MutableLiveData<List<PaypalPriceModel>> prices = new MutableLiveData<>();
		ApiClient.getService().getPaypalPrice().enqueue(new Callback<List<PaypalPriceModel>>() {
			@Override
			public void onResponse(@NonNull Call<List<PaypalPriceModel>> call, @NonNull Response<List<PaypalPriceModel>> response) {
				// A status other than 200 leaves prices without a value, so observers receive
				// nothing.
				if (response.code() == 200) {
					prices.postValue(response.body());
				}
			}

			@Override
			public void onFailure(@NonNull Call<List<PaypalPriceModel>> call, @NonNull Throwable t) {
				t.printStackTrace();
				SessionManager.openMaintenanceScreen(getApplication());
			}
		});
		return prices;
	}

	/**
	 * Sends the user ID, price ID and email as a JSON body. Status 200 posts 1, 401 posts 2, and
	 * 403 posts 0. These 401 and 403 codes map the other way round from CardViewModel. Other
	 * statuses post nothing.
	 */
	public MutableLiveData<Integer> purchaseCoin(String email, String paypalPriceId, UserProfile user) {
		JsonObject body = new JsonObject();
		body.addProperty("idNormalUser", userId);
		body.addProperty("idPaypalPrice", paypalPriceId);
		body.addProperty("email", email);

		MutableLiveData<Integer> result = new MutableLiveData<>();

		ApiClient.getService().createPaymentRequest(body).enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
				switch (response.code()) {
					case 401:
						result.postValue(2);
						break;
					case 403:
						result.postValue(0);
						break;
					case 200:
						// Reads data.activeCoin from the response as a double. It is written onto
						// the caller's user object before the stored copy is updated.
						double newCoin = response.body().getAsJsonObject("data").get("activeCoin").getAsDouble();
						user.activeCoin = newCoin;
						ItemListRepository repository = sessionManager.repository;
						// The database update is handed to the repository's executor rather than
						// run inside this callback.
						repository.executor.execute(() -> repository.updateUser(user));
						result.postValue(1);
						break;
				}
			}

			@Override
			public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
				t.printStackTrace();
				SessionManager.openMaintenanceScreen(getApplication());
			}
		});
		return result;
	}

	public SessionManager getSessionManager() {
		return sessionManager;
	}

}
