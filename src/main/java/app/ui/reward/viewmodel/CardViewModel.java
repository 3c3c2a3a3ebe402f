package app.ui.reward.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.UserLoader;
import app.network.ApiService;
import app.session.SessionManager;

import com.evronia.model.CardRequest;
import com.evronia.model.CardRequestModel;

import d.n.a;
import d.n.t;
import d.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardViewModel extends a {
	public UserLoader loader;
	public t<Integer> result;
	public ApiService api;

	public CardViewModel(@NonNull Application application) {
		super(application);
		loader = new UserLoader(c());
		result = new t<>();
		api = ApiClient.getService();
		t<String> name = new t<>();
	}



	/**
	 * Maps the response code to result: 200 and 201 post 1, 403 posts 2, 401 posts 0. Any other
	 * code posts nothing.
	 */
	public void requestCard(CardRequest request) {
		api.createCardRequest(request).enqueue(new Callback<CardRequestModel>() {
			@Override
			public void onResponse(Call<CardRequestModel> call, Response<CardRequestModel> response) {
				switch (response.code()) {
					case 200:
						result.a(1);
						break;
					case 201:
						result.a(1);
						break;
					case 403:
						result.a(2);
						break;
					case 401:
						result.a(0);
						break;
				}
			}

			@Override
			public void onFailure(Call<CardRequestModel> call, Throwable t) {
				// A transport failure opens the maintenance screen instead of posting, so result
				// gets no value.
				SessionManager.openMaintenanceScreen(c());
			}
		});
	}


	public t<Integer> getResult() {
		return result;
	}

	public void refresh() {
		loader.loadUserInfo();
	}
}
