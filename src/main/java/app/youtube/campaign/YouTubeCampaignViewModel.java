/*
 * Backs the video-watching screen. It loads view campaigns into campaignVideosLiveData, runs a
 * countdown whose ticks go to timeLiveData, claims the reward for a watched video, and asks the
 * server to drop a campaign whose video cannot play. The timer is either supplied through
 * setCountDownTimer or built by startTimer, and startCountDown then runs it. Pausing uses
 * cancelCountDown, and onCleared stops whatever timer is held. Retrofit callbacks run on the main
 * thread, so results are set with setValue.
 */
package app.youtube.campaign;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.UserProfile;
import app.network.ApiService;
import app.session.SessionManager;

import com.evronia.model.CampainVideoYT;
import com.evronia.model.FeatureLockModel;
import com.evronia.model.ListCampainVideoYTModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import data.remote.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YouTubeCampaignViewModel extends AndroidViewModel {

    /**
     * Set to null when the server answers with status false. A transport failure or an HTTP error
     * leaves the current value unchanged.
     */
    public MutableLiveData<List<CampainVideoYT>> campaignVideosLiveData;
    public app.core.SessionManager featureRepository;
    public SessionManager sessionHelper;
    public MutableLiveData<Long> timeLiveData;

    public ApiService apiService;
    public CountDownTimer countDownTimer;
    public String androidId;
    public String userId;

    public YouTubeCampaignViewModel(@NonNull Application application) {
        super(application);
        apiService = ApiClient.getApiService();
        campaignVideosLiveData = new MutableLiveData<>();
        timeLiveData = new MutableLiveData<>();
        featureRepository = new app.core.SessionManager(application);
        sessionHelper = new SessionManager(application);
        // User and device ids are read once from private prefs and default to an empty string. The
        // androidId field here is separate from the androidId argument of subscribeYoutube.
        SharedPreferences sharedPref = application.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences sharedPrefID = application.getSharedPreferences("ANDROID", Context.MODE_PRIVATE);
        userId = sharedPref.getString("ID","");

        androidId = sharedPrefID.getString("ID","");
    }


    public void setCountDownTimer(CountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }

    @Override
    public void onCleared() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Unlike onCleared, this has no null check, so a timer must have been set or built first; the
     * player listener checks getCountDownTimer before calling it.
     */
    public void cancelCountDown() {
        countDownTimer.cancel();
    }

    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public MutableLiveData<List<CampainVideoYT>> getCampaignVideos() {
        return campaignVideosLiveData;
    }

    /**
     * Requests page 1 of view campaigns for this device and user. A successful reply with status
     * true publishes its data list, status false publishes null, and HTTP errors or transport
     * failures publish nothing.
     */
    public void loadCampaignVideos() {
        apiService.getYtViewCampaigns(1,androidId,userId).enqueue(new Callback<ListCampainVideoYTModel>() {
            @Override
            public void onResponse(@NonNull Call<ListCampainVideoYTModel> call, @NonNull Response<ListCampainVideoYTModel> response) {
                if(response.isSuccessful() && response.body()!=null){
                    if(response.body().getStatus()){
                        campaignVideosLiveData.setValue(response.body().getData());
                    }else {
                        campaignVideosLiveData.setValue(null);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ListCampainVideoYTModel> call, @NonNull Throwable t) {

            }
        });

    }

    public MutableLiveData<Long> getTimeLiveData() {
        return timeLiveData;
    }

    public LiveData<UserProfile> getCurrentUser() {
        return sessionHelper.getUserLiveData();
    }

    public void startCountDown() {
        countDownTimer.start();
    }

    public MutableLiveData<FeatureLockModel> getFeatureLock(Context context) {
        return featureRepository.fetchFeatureLock(context);

    }

    /**
     * Claims the reward for a video using the given kind and androidId. The user id comes from
     * featureRepository rather than this view model's userId field. The LiveData gets true and the
     * wallet is updated when status is true, and gets false otherwise. HTTP errors and transport
     * failures set nothing, and exceptions while reading the body are caught and printed.
     */
    public MutableLiveData<Boolean> subscribeYoutube(CampainVideoYT video, UserProfile profile,
                                              String kind, String androidId) {
        MutableLiveData<Boolean> status = new MutableLiveData<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("idNormalUser", featureRepository.userId);
        jsonObject.addProperty("idYoutubeSubView", video.getId());
        jsonObject.addProperty("kind", kind);
        jsonObject.addProperty("androidId", androidId);
        apiService.subViewRewardFromJson(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()) {
                        // As in the subscribe view model, only a JSON boolean true produces the
                        // text "true"; a quoted string would not match.
                        String statusText = String.valueOf(response.body().get("status"));
                        if (statusText.equals("true")) {

                            JsonElement data = response.body().get("data");
                            status.setValue(true);
                            sessionHelper.applyWalletInfo(data, profile);
                        } else {
                            status.setValue(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
        return status;
    }

    /**
     * Cancels any earlier timer, then builds a new unstarted one of times milliseconds that ticks
     * every second. Ticks publish raw milliseconds left, so 29500 stays 29500 rather than being
     * divided down to seconds, and onFinish publishes 0.
     */
    public void startTimer(long times) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(times, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timeLiveData.setValue(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timeLiveData.setValue(0L);
            }
        };
    }

    /**
     * Asks deleteCampaignVideo to drop the campaign by its id. The LiveData gets true only on HTTP
     * 200; other codes leave it unset, and a transport failure opens the maintenance screen.
     */
    public MutableLiveData<Boolean> reportVideoView(CampainVideoYT currentVideo){
        MutableLiveData<Boolean> status = new MutableLiveData<>();
        JsonObject object = new JsonObject();
        object.addProperty("idCampaign",currentVideo.getId());
        apiService.deleteCampaignVideo(object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
                System.out.println("response "+response.code());
                if(response.code()==200) {
                    status.setValue(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                t.printStackTrace();
                SessionManager.openMaintenanceScreen(getApplication());

            }
        });
        return status;
    }
}
