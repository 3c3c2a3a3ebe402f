/*
 * Sends a card request through the Retrofit API and reports the outcome as an integer in result.
 * Status 200 or 201 posts 1, 403 posts 2, and 401 posts 0. Any other status posts nothing. A
 * network failure opens the maintenance screen instead of posting a value.
 */
package app.ui.reward.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.network.ApiService;
import app.session.SessionManager;

import com.evronia.model.CardRequest;
import com.evronia.model.CardRequestModel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import data.remote.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardViewModel extends AndroidViewModel {
	/**
	 * This is app.core.SessionManager, which is not the imported app.session.SessionManager. That
	 * import is used only for the static maintenance-screen call.
	 */
	public app.core.SessionManager userRepository;
	/**
	 * One LiveData is shared by all requests, so an observer sees the latest outcome and cannot
	 * tell which request produced it.
	 */
	public MutableLiveData<Integer> result;
	public ApiService api;

	public CardViewModel(@NonNull Application application) {
		super(application);
		userRepository = new app.core.SessionManager(getApplication());
		result = new MutableLiveData<>();
		api = ApiClient.getService();
	}



	public void requestCard(CardRequest request) {
		api.createCardRequest(request).enqueue(new Callback<CardRequestModel>() {
			@Override
			public void onResponse(Call<CardRequestModel> call, Response<CardRequestModel> response) {
				switch (response.code()) {
					case 200:
						// postValue hands the value to the main thread, so it is safe from
						// whatever thread the callback runs on.
						result.postValue(1);
						break;
					case 201:
						result.postValue(1);
						break;
					case 403:
						result.postValue(2);
						break;
					case 401:
						result.postValue(0);
						break;
				}
			}

			@Override
			public void onFailure(Call<CardRequestModel> call, Throwable t) {
				SessionManager.openMaintenanceScreen(getApplication());
			}
		});
	}


	public MutableLiveData<Integer> getResult() {
		return result;
	}

	/**
	 * Reloads user info through the core session manager. Nothing here waits for the reload or
	 * reports when it is done.
	 */
	public void refresh() {
		userRepository.loadUserInfo();
	}
}
