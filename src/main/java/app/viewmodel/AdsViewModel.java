/*
 * Requests the campaigns of one package for the session's androidId and publishes the reply
 * through two LiveData fields, which screens observe via getAdsList and getAdsEmpty. One
 * SessionManager, created in the constructor, supplies the androidId for loadAds, the feature lock
 * and the current user stream. Results are posted from the Retrofit callback, so observers receive
 * them on the main thread after the call completes.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.core.SessionManager;
import app.model.UserProfile;
import app.network.ApiService;

import com.evronia.model.AdsModel;
import com.evronia.model.FeatureLockModel;
import com.evronia.model.ResponseAdsModel;

import androidx.lifecycle.MutableLiveData;
import data.remote.ApiClient;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the ad campaigns for one package and reports them as a list plus an empty flag.
 */
public class AdsViewModel extends androidx.lifecycle.AndroidViewModel {

    public SessionManager userRepository;
    public MutableLiveData<List<AdsModel>> adsList;
    public ApiService apiService;
    public MutableLiveData<Boolean> adsEmpty;
    public AdsViewModel(@NonNull Application application) {
        super(application);
        userRepository=new SessionManager(application);
        adsList=new MutableLiveData<>();
        adsEmpty=new MutableLiveData<>();
        apiService= ApiClient.getApiService();
    }
    public  MutableLiveData<FeatureLockModel> getFeatureLock(Context context){
        return userRepository.fetchFeatureLock(context);
    }


    public void loadAds(String packageName){
        // userRepository.androidId is read each time loadAds runs, not stored at construction, so
        // a later change in the session is picked up by the next request.
        apiService.getAppCampaign(userRepository.androidId, packageName).enqueue(new Callback<ResponseAdsModel>() {
            @Override
            public void onResponse(Call<ResponseAdsModel> call, Response<ResponseAdsModel> response) {
                // On 200 the list is set before the flag, so an adsEmpty observer sees the
                // matching list. 201 changes nothing. Every other code sets only adsEmpty to true
                // and keeps the previous list.
                switch (response.code()){
                    case HttpURLConnection.HTTP_OK:
                        // A 200 reply must carry a non-null body and data list, because both are
                        // dereferenced here and again on the next statement.
                        adsList.postValue(response.body().getData());
                        adsEmpty.postValue(response.body().getData()
                                .isEmpty());
                        break;
                    case HttpURLConnection.HTTP_CREATED:
                        break;
                     default:
                         adsEmpty.postValue(true);
                }

            }

            @Override
            public void onFailure(Call<ResponseAdsModel> call, Throwable t) {
                // Neither adsList nor adsEmpty is updated on a network failure; only the
                // maintenance screen opens.
                app.session.SessionManager.openMaintenanceScreen(getApplication());

            }
        });

   }

    /**
     * adsList is exposed as read-only LiveData here, while getAdsEmpty hands out the mutable field
     * itself.
     */
    public LiveData<List<AdsModel>> getAdsList(){ return adsList;}

    public MutableLiveData<Boolean> getAdsEmpty(){
        return adsEmpty;
    }

    public LiveData<UserProfile> getCurrentUser(){
        return userRepository.observeUser();
    }


}
