/*
 * Tracks the app-install ads that are still active for a device. loadActiveAds fetches them, keeps
 * those whose package is on the phone and asks the server to drop the rest, and verifyInstall
 * triggers a reload after its own call succeeds. claimReward reports its outcome through
 * installSuccess and refreshes the user, while loadCaptcha posts a random captcha from local
 * storage. Network failures open the maintenance screen, except in verifyInstall.
 */
package app.viewmodel;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.core.SessionManager;
import app.model.CaptchaEntity;
import app.model.UserProfile;
import app.network.ApiService;
import app.repository.SettingsRepository;

import com.evronia.model.AdsModel;
import com.evronia.model.ResponseAdsModel;
import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;
import data.remote.ApiClient;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveAdsViewModel extends androidx.lifecycle.AndroidViewModel {

    public SessionManager userRepository;
    /**
     * Receives null both for an empty reply and for HTTP 405, and a filtered list otherwise, so
     * observers must handle null.
     */
    public MutableLiveData<List<AdsModel>> activeAds;
    public ApiService apiService;
    public PackageManager packageManager;
    public SettingsRepository appInfoSource;
    public MutableLiveData<CaptchaEntity> captcha;

    public MutableLiveData<Boolean> installSuccess;
    public MutableLiveData<Boolean> getInstallSuccess() {
        return installSuccess;
    }

    /**
     * Every dependency is created once per view model; the PackageManager comes from the
     * application context, so no activity is held.
     */
    public ActiveAdsViewModel(@NonNull Application application) {
        super(application);
        userRepository= new SessionManager(application);
        apiService= ApiClient.getApiService();
        activeAds=new MutableLiveData<>();
        installSuccess=new MutableLiveData<>();
        captcha=new MutableLiveData<>();
        appInfoSource=new SettingsRepository(application);
        packageManager = application.getApplicationContext().getPackageManager();
    }
    /**
     * getPackageInfo with flags 0 throws NameNotFoundException when the package is absent, and
     * that exception is turned into false.
     */
    public boolean isAppInstalled(String packageID, PackageManager manager){
        try{
            manager.getPackageInfo(packageID,0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e){
            return false;
        }
    }

    public void loadActiveAds(String androidId){
        System.out.println("zo zozozozozozoozoz");

      apiService.getActiveAppAds(androidId).enqueue(new Callback<ResponseAdsModel>() {
          @Override
          public void onResponse(Call<ResponseAdsModel> call, Response<ResponseAdsModel> response) {
              System.out.println("ma code: "+response.code());
              // Only 200 and 405 change activeAds; 404 and every other code leave the last posted
              // value in place.
              switch (response.code()){
                  case HttpURLConnection.HTTP_OK:
                      List<AdsModel> mAdsList = new ArrayList<>();

                      // A null or empty data list posts null rather than an empty list.
                      if(response.body().getData()==null||response.body().getData().isEmpty()){System.out.println("list null");activeAds.postValue(null);}
                      else{
                          // keep ads whose app is still installed, drop the install record of the others
                          for(AdsModel ad: response.body().getData()){
                              // Example: with three ads where one package has been removed, the
                              // list of two ads is posted and one removal request is sent.
                              if(isAppInstalled(ad.getAppId(),packageManager)) {
                                  mAdsList.add(ad);
                                  System.out.println("list active");

                              }
                              else {
                                  // The removal call is asynchronous and nothing waits for it, so
                                  // the filtered list is posted before the server has handled the
                                  // removal.
                                  removeInstallApp(androidId,ad.getId());
                                  System.out.println("đã vào"+response.body().getData().size());
                              }
                          }
                          activeAds.postValue(mAdsList);
                      }
                      break;
                  case HttpURLConnection.HTTP_NOT_FOUND:

                      break;
                  case HttpURLConnection.HTTP_BAD_METHOD:
                      activeAds.postValue(null); break;
              }

          }

          @Override
          public void onFailure(Call<ResponseAdsModel> call, Throwable t) {

              // onFailure covers transport or conversion errors only; HTTP error codes arrive in
              // onResponse.
              app.session.SessionManager.openMaintenanceScreen(getApplication());
              t.printStackTrace();
          }
      });
   }


   /**
    * Only a 200 reply triggers loadActiveAds with the same androidId; any other reply or failure
    * is dropped without effect.
    */
   public void verifyInstall(String packageName, String androidId){
        apiService.submitWrongAnswer(packageName,androidId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code()==HttpURLConnection.HTTP_OK){
                    loadActiveAds(androidId);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
   }


    public LiveData<UserProfile> getCurrentUser(){return userRepository.observeUser();}
    public MutableLiveData<List<AdsModel>> getActiveAds(){return activeAds;}
    public MutableLiveData<CaptchaEntity> getCaptcha(){return captcha;}
    public void loadCaptcha(){
        // The DAO is read on the calling thread; postValue lets this run off the main thread and
        // still deliver the value on it.
        captcha.postValue(appInfoSource.dao.getRandomCaptcha());
    }





    /**
     * A 404 posts false, and a 200 posts true and then reloads the user info; other codes post
     * nothing, and a network failure posts false and opens the maintenance screen.
     */
    public void claimReward(String androidId,String packageName){

        apiService.keepAppReward(androidId,packageName).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                switch (response.code()){
                    case HttpURLConnection.HTTP_NOT_FOUND:
                        installSuccess.postValue(false); break;
                    case HttpURLConnection.HTTP_OK:
                        installSuccess.postValue(true);
                        System.out.println("Cong tien thanh cong");
                        userRepository.loadUserInfo(); break;

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                installSuccess.postValue(false);
                app.session.SessionManager.openMaintenanceScreen(getApplication());
            }
        });
    }
    /**
     * The body carries the ad id under idAppAds and the given id under idNormalUser; the reply is
     * ignored, and only a network failure has an effect.
     */
    public void removeInstallApp(String idNormalUser,String idAppAds) {
        JsonObject json = new JsonObject();
        json.addProperty("idAppAds", idAppAds);
        json.addProperty("idNormalUser", idNormalUser);
        apiService.removeInstallApp(json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                app.session.SessionManager.openMaintenanceScreen(getApplication());
            }
        });
    }
}
