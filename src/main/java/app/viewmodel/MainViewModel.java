/*
 * Backs the main screen's install flow. It registers an app with the server, claims the install
 * reward and then deletes the local install record, and it saves or looks up install records
 * through the local item store and its executor. It also reads an app's title from its store page
 * and fetches app details. Results reach observers through separate LiveData fields posted from
 * callbacks, and three of the four network calls open the maintenance screen on failure.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.cache.AppInstallHistoryDao;
import app.core.SessionManager;
import app.model.AppInstallHistoryEntity;
import app.model.CaptchaEntity;
import app.network.ApiService;
import app.repository.ItemRepository;
import app.repository.SettingsRepository;

import com.evronia.model.InfoApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;
import data.remote.ApiClient;

import okhttp3.ResponseBody;

import java.net.HttpURLConnection;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainViewModel extends androidx.lifecycle.AndroidViewModel {

    public MutableLiveData<Boolean> submitResult;
    public MutableLiveData<Boolean> installResult;
    /**
     * This initializer runs before the constructor body, taking the client from ApiClient.
     */
    public ApiService apiService= ApiClient.getApiService();
    public SessionManager userRepository;
    public MutableLiveData<CaptchaEntity> captcha;
    public SettingsRepository appInfoSource;
    public ItemRepository appLocalSource;
    public MutableLiveData<String> storeTitle;
    /**
     * The locale is captured once in the constructor, so a later language change does not alter
     * the hl parameter used by fetchStoreTitle.
     */
    public Locale locale;
    public MutableLiveData<InfoApp> appInfo;
    public MainViewModel(@NonNull Application application) {
        super(application);
        userRepository=new SessionManager(application);
        submitResult=new MutableLiveData<>();
        captcha=new MutableLiveData<CaptchaEntity>();
        appInfoSource=new SettingsRepository(application);
        appLocalSource=new ItemRepository(application);
        installResult=new MutableLiveData<>();
        appInfo=new MutableLiveData<>();
        locale = application.getResources().getConfiguration().locale;
        storeTitle=new MutableLiveData<>();
    }
    /**
     * Returns at once; the insert runs later on the repository executor, so the row may not exist
     * yet when this method returns.
     */
    public void saveApp(AppInstallHistoryEntity appInstallHistoryEntity){
        ItemRepository repository = appLocalSource;
        repository.executor.execute(() -> repository.insertApp(appInstallHistoryEntity));
    }

    /**
     * The body reads androidId and userId from the session at call time; only a 200 posts true,
     * and other codes post nothing.
     */
    public void registerApp(String appId){
        JsonObject dataPost = new JsonObject();
        dataPost.addProperty("appId",appId);
        dataPost.addProperty("androidId",userRepository.androidId);
        dataPost.addProperty("idNormalUser",userRepository.userId);

        apiService.putExistApp(dataPost).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code()==HttpURLConnection.HTTP_OK) {
                    submitResult.postValue(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                app.session.SessionManager.openMaintenanceScreen(getApplication());
            }
        });
    };
    /**
     * On HTTP 200 this sets installResult true, reloads the user info and removes the local
     * install record for idAppAds through deleteAppId. Any other code sets false.
     */
    public void installApp(String idAppAds){
        JsonObject json=new JsonObject();
        json.addProperty("idNormalUser",userRepository.userId);
        json.addProperty("idAppAds",idAppAds);
        json.addProperty("androidId",userRepository.androidId);
        System.out.println("json  in"+json);
        apiService.installAppReward(json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                System.out.println("rep Install app"+response.body()+" "+response.code());

                // A transport failure goes to onFailure instead, which opens the maintenance
                // screen without posting to installResult.
                if(response.code()!=HttpURLConnection.HTTP_OK) {
                    installResult.postValue(false);
                }
                else {
                    installResult.postValue(true);
                    // deleteAppId only queues the delete, so observers of installResult may run
                    // before the local record is gone.
                    userRepository.loadUserInfo();
                    deleteAppId(idAppAds);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                app.session.SessionManager.openMaintenanceScreen(getApplication());

            }
        });
    }
    public MutableLiveData<Boolean> getSubmitResult(){return submitResult;}

    public MutableLiveData<InfoApp> getAppInfo() {
        return appInfo;
    }

    /**
     * The repository's dao is cast to AppInstallHistoryDao, so the repository must hold that DAO
     * type.
     */
    public LiveData<AppInstallHistoryEntity> findApp(String appId){
       return  ((AppInstallHistoryDao) appLocalSource.dao).getInstallHistory(appId);
    }
    public MutableLiveData<CaptchaEntity> getCaptcha(){return captcha;}
    /**
     * The DAO is read on the calling thread, and the captcha is delivered through postValue.
     */
    public void loadCaptcha(){
    captcha.postValue(appInfoSource.dao.getRandomCaptcha());
    }

    public MutableLiveData<String> getStoreTitle() {
        return storeTitle;
    }

    public void fetchStoreTitle(String appId) {
        // The query carries the locale's language code; for example, an English locale gives
        // hl=en.
        String url= "https://play.google.com/store/apps/details?id="+appId+"&hl="+locale.getLanguage();

        apiService.fetchUrl(url).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // read the app title from the store page
                    String title=ApiClient.parseDocument(response.body().string()).getElementsByClass("AHFaub").get(0).text();
                    storeTitle.postValue(title);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Network failures are ignored here, so storeTitle keeps its previous value.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });

    }

    /**
     * Deletes the local record for adsId, on the repository executor.
     */
    public void deleteAppId(String adsId){
        ItemRepository repository = appLocalSource;
        repository.executor.execute(() -> repository.deleteApp(adsId));
    }
    public void fetchAppInfo(String packageName){
        apiService.getAppInfo(packageName).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only the fields marked with Gson's Expose annotation in InfoApp are filled; the
                // other fields keep their defaults.
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                // If the reply fails or its body has no "data" object, appInfo is set to null.
                InfoApp infoApp = response.body() == null ? null : gson.fromJson(response.body().getAsJsonObject("data"), InfoApp.class);
               appInfo.postValue(infoApp);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A null body posts null, but a transport failure leaves appInfo untouched and
                // opens the maintenance screen.
                app.session.SessionManager.openMaintenanceScreen(getApplication());

            }
        });
    }
    public MutableLiveData<Boolean> getInstallResult() {
        return installResult;
    }
}
