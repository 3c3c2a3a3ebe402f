/*
 * Backs a subscribe-campaign screen: it loads campaigns, claims subscribe rewards, and checks a
 * batch of channel ids by fetching each channel page before posting the surviving ids to one
 * endpoint and the missing ids to another. Each request method returns a fresh LiveData filled by
 * a Retrofit callback, which runs on the main thread on Android, so setValue is safe to call
 * there. confirmChannels shares pendingChannels, notExistChannels and pushCount with
 * ChannelPushCallback, which edits the two lists as page checks finish. A countdown must be built
 * with startTimer before startCountDown runs it, and it publishes whole seconds to timeLiveData.
 */
package app.youtube.campaign;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.UserProfile;
import app.network.ApiService;
import app.session.SessionManager;
import app.ui.BaseActivity;

import com.evronia.model.DataCampaignSubModel;
import com.evronia.model.FeatureLockModel;
import com.evronia.model.ListCampaignSubModel;
import com.evronia.model.SubYTModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import data.remote.ApiClient;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CampaignSubscribeViewModel extends AndroidViewModel {
    public ApiService apiService;
    public SessionManager sessionHelper;
    public app.core.SessionManager featureRepository;
    public CountDownTimer countDownTimer;
    public String androidId;
    public String userId;
    /**
     * Counts the per-channel checks that have reported back in the current confirmChannels round;
     * it is reset to 0 at the start of each round.
     */
    public volatile int pushCount = 0;
    /**
     * Holds the caller's list from confirmChannels by reference. ChannelPushCallback removes ids
     * whose page shows an error alert, so whatever remains is what updateChannels receives.
     */
    public List<String> pendingChannels;
    /**
     * Ids whose channel page showed an error alert in the current round; recreated empty at the
     * start of each confirmChannels round.
     */
    public List<String> notExistChannels;
    public MutableLiveData<Long> timeLiveData;
    /**
     * Outcome of postSubscribe: 3 when the server status is true, 1 when it is not, and nothing is
     * posted on HTTP errors.
     */
    public MutableLiveData<Integer> statusCodeLiveData;

    public CampaignSubscribeViewModel(@NonNull Application application) {
        super(application);
        sessionHelper = new SessionManager(getApplication());
        timeLiveData = new MutableLiveData<>();
        statusCodeLiveData = new MutableLiveData<>();
        apiService = ApiClient.getApiService();
        featureRepository = new app.core.SessionManager(application);
        // Both ids are read once here and reused by every request below; an absent android id
        // defaults to an empty string.
        SharedPreferences sharedPrefID = application.getSharedPreferences("ANDROID", Context.MODE_PRIVATE);
        androidId = sharedPrefID.getString("ID","");
        userId =  SessionManager.getStringPref(getApplication(),"user","ID");

    }

    /**
     * Posts the user id and the channel list to notExistChannel. The returned LiveData gets true
     * only on HTTP 200; any other code leaves it unset, and a transport failure opens the
     * maintenance screen instead.
     */
    public final MutableLiveData<Boolean> putNotExistChannels(List<String> channels){
        Log.d("putNotExistChannel","putNotExistChannel: "+channels.size());

        MutableLiveData<Boolean> status = new MutableLiveData<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("idNormalUser",userId);
        // The list goes in as one string property holding Gson's JSON text, so ids a and b become
        // the string ["a","b"], not a nested JSON array.
        jsonObject.addProperty("idChannel",new Gson().toJson(channels));
        ApiClient.getApiService().notExistChannel(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(response.code()==200) {
                    status.setValue(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                SessionManager.openMaintenanceScreen(getApplication());
            }
        });

        return status;
    }
    /**
     * Requests page 1 of subscribe campaigns for this user. The LiveData is set only when a body
     * is present, so an error reply leaves observers without a value.
     */
    public MutableLiveData<ListCampaignSubModel> getSubscribedCampaigns() {
        MutableLiveData<ListCampaignSubModel> status = new MutableLiveData<>();
        apiService.getYtSubCampaigns(1, userId).enqueue(new Callback<ListCampaignSubModel>() {
            @Override
            public void onResponse(@NonNull Call<ListCampaignSubModel> call, @NonNull Response<ListCampaignSubModel> response) {
                if (response.body() != null) {
                    status.setValue(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ListCampaignSubModel> call, @NonNull Throwable t) {
                SessionManager.openMaintenanceScreen(getApplication());
                t.printStackTrace();
            }
        });
        return status;
    }


    /**
     * Batches of fewer than 11 ids are checked one by one against their channel pages before
     * anything is reported; 11 or more skip the checks and go straight to updateChannels. For
     * example, 3 ids start 3 fetches, and the combined LiveData reacts only after all 3 per-id
     * LiveData have emitted. With an empty list no source is added, so the returned LiveData never
     * emits.
     */
    public MutableLiveData<Boolean> confirmChannels(List<String> pendingChannels) {


        if (pendingChannels.size() < 11) {
            // Per-round state is reset here because ChannelPushCallback reads and edits these
            // fields through its owner while the fetches are in flight.
            pushCount = 0;
            notExistChannels = new ArrayList<>();
            this.pendingChannels = pendingChannels;
            List<MutableLiveData<Boolean>> statusList = new ArrayList<>();

            for (String id : pendingChannels) {
                Log.d("createRequestConfirm", "createRequestConfirm: " + id);
                MutableLiveData<Boolean> liveData = new MutableLiveData<>();

                // Each fetch loads LINK_VIEW followed by the id, with null as the second argument.
                // The callback decides from the returned page whether the id stays pending.
                ApiClient.getApiService().fetchUrlWithCookie(BaseActivity.dataModel.getLINK_VIEW() + id, null).enqueue(new ChannelPushCallback(this,id,liveData));
                statusList.add(liveData);
            }
            // Fixed number of fetches started. It is compared against pushCount to detect the last
            // reply.
            int total = statusList.size();
            MediatorLiveData<Boolean> combineMutableLiveData=new MediatorLiveData<>();
            for(MutableLiveData<Boolean> l : statusList){
                // Each per-id emission bumps pushCount. Only the emission that makes pushCount
                // equal to total runs the report step, so this depends on each per-id LiveData
                // emitting exactly once.
                combineMutableLiveData.addSource(l,(status)->{
                    pushCount++;
                    if(pushCount==total){
                        // If any id survived the page check, the survivors go to updateChannels,
                        // and the combined value is set once that call emits. Missing ids, if
                        // there are any, are reported alongside.
                        if(this.pendingChannels.size()>0){
                            LiveData<Boolean> updateChannel = updateChannels(this.pendingChannels);
                            combineMutableLiveData.addSource(updateChannel,(s)->{
                                // status is the value of the last per-id emission, which is
                                // captured by the enclosing lambda, not the value emitted by
                                // updateChannels.
                                combineMutableLiveData.setValue(status);
                                Log.d("combineMutableLiveData","combineMutableLiveData: success "+status);
                            });
                            if(notExistChannels.size()>0){
                                // The observer does nothing. Adding the source is what makes the
                                // mediator subscribe to it while the mediator itself has active
                                // observers.
                                combineMutableLiveData.addSource(putNotExistChannels(notExistChannels), NoOpBooleanObserver.INSTANCE);
                            }
                        }else {
                            // Every id failed the page check, so all of them are reported as
                            // missing and false is emitted right away.
                            combineMutableLiveData.addSource(putNotExistChannels(notExistChannels), SilentBooleanObserver.INSTANCE);
                            combineMutableLiveData.setValue(false);
                        }

                    }
                });
            }
            return combineMutableLiveData;
        }


        return updateChannels(pendingChannels);
    }

    /**
     * Posts the user id and the Gson-serialized channel list to newPunishUser. The LiveData is set
     * to true before the request is sent, so observers see true at once. A 200 reply sets true
     * again, other codes only print, and a transport failure opens the maintenance screen.
     */
    public final MutableLiveData<Boolean> updateChannels(List<String> pendingChannels) {
        MutableLiveData<Boolean> status = new MutableLiveData<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("idNormalUser", userId);
        jsonObject.addProperty("idChannel", new Gson().toJson(pendingChannels));
        status.setValue(true);
        apiService.newPunishUser(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(response.code()==200) {
                    status.setValue(true);
                    System.out.println("thanh cong");
                }else {
                    System.out.println("that bai");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                SessionManager.openMaintenanceScreen(getApplication());
                t.printStackTrace();
            }
        });
        return status;
    }

    @Override
    public void onCleared() {
        // Stops a running countdown so its ticks stop writing to timeLiveData once the ViewModel
        // is cleared.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public MutableLiveData<Long> getTimeLiveData() {
        return timeLiveData;
    }

    public LiveData<UserProfile> getCurrentUser() {
        return sessionHelper.getUserLiveData();
    }

    /**
     * startTimer must be called first; until then countDownTimer is null.
     */
    public void startCountDown() {
        countDownTimer.start();
    }

    public MutableLiveData<Integer> getStatusCodeLiveData() {
        return statusCodeLiveData;
    }

    public MutableLiveData<FeatureLockModel> getFeatureLock(Context context) {
        return featureRepository.fetchFeatureLock(context);

    }
    /**
     * Builds a timer of times milliseconds that ticks every second but does not start it. Each
     * tick publishes whole seconds left, so 29500 ms becomes 29, and onFinish publishes 0.
     */
    public void startTimer(long times) {
        countDownTimer = new CountDownTimer(times, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLiveData.setValue(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                timeLiveData.setValue(0L);
            }
        };
    }

    /**
     * Fetches the channels feed page with url as the second argument and collects the href of each
     * anchor carrying all the listed classes. The list is emitted only when a body exists. An
     * IOException while reading leaves the list unset, and the page title is used only for
     * logging.
     */
    public MutableLiveData<List<String>> searchChannels(String url){
        Log.d("onResponse", "onResponse: " + url);
        MutableLiveData<List<String>> channelList = new MutableLiveData<>();
        List<String> latestChannels = new ArrayList<>();
        ApiClient.getApiService().fetchUrlWithCookie(BaseActivity.dataModel.getLINK_VIEW()+"/feed/channels/", url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                String title = "";

                try {
                    if (response.body() != null) {
                        String html = response.body().string();
                        Element document = ApiClient.parseDocument(html);
                        Element titleElement = document.getElementsByTag("title").first();
                        if (titleElement != null) title = StringUtil.normaliseWhitespace(titleElement.text()).trim();



                        Elements tableElements = document.select("a.yt-uix-tile-link.yt-ui-ellipsis.yt-ui-ellipsis-2.yt-uix-sessionlink");
                        // Collect the href of every channel link
                        for (Element element : tableElements) {
                            String s = element.attr("href");
                            latestChannels.add(s);
                            Log.d("onResponse", "onResponse 1: " + element.attr("href"));
                        }
                        channelList.setValue(latestChannels);
                        Log.d("onResponse", "onResponse: " + title + " " + tableElements.size());

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                SessionManager.openMaintenanceScreen(getApplication());
                t.printStackTrace();
            }
        });
        return channelList;
    }
    public void postSubscribe(DataCampaignSubModel currentVideo, UserProfile profile) {

        // Re-reads the android id into a local that shadows the field of the same name; this local
        // is the one sent.
        String androidId = SessionManager.getStringPref(getApplication(),"ANDROID","ID");
        SubYTModel infoSubYou = new SubYTModel();
        infoSubYou.setIdYoutubeSubView(currentVideo.getId());
        infoSubYou.setIdNormalUser(userId);
        // Kind "0" is the only kind this screen sends for a subscribe reward.
        infoSubYou.setKind("0");
        infoSubYou.setAndroidId(androidId);
        Log.d("postSubscribe", "postSubYoutube: "+currentVideo.getId()+userId+androidId);
        apiService.subViewReward(infoSubYou).enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                System.out.println(response.body());
                if (response.isSuccessful()) {
                    // String.valueOf gives the element's JSON text, so a boolean true becomes
                    // "true", but a string "true" would become "\"true\"" and take the else
                    // branch.
                    String statusText = String.valueOf(response.body().get("status"));
                    if (statusText.equals("true")) {
                        // postValue is used here, so the value is delivered on the main thread
                        // regardless of which thread runs the callback.
                        statusCodeLiveData.postValue(3);
                        JsonElement data = response.body().get("data");
                        // On success the returned data is applied to the wallet of the given
                        // profile.
                        sessionHelper.applyWalletInfo(data,profile);
                    } else {
                        statusCodeLiveData.postValue(1);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                SessionManager.openMaintenanceScreen(getApplication());
                t.printStackTrace();
            }
        });
    }
    /**
     * Sends the campaign id, the campaign's owner user id and this device's androidId to
     * deleteCampaignChannel. The reply is only logged.
     */
    public void sendCampaignCheck(DataCampaignSubModel campaignSubModel) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("idCampaign",campaignSubModel.getId());
        jsonObject.addProperty("idNormalUser",campaignSubModel.getIdNormalUser());
        jsonObject.addProperty("androidId",androidId);
        apiService.deleteCampaignChannel(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                Log.d("onPageFinished", "onPageFinished: "+response);

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                SessionManager.openMaintenanceScreen(getApplication());
                t.printStackTrace();
            }
        });

    }
}
