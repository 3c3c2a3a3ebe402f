/*
 * Handles the reply for one channel page fetched by confirmChannels and writes the verdict back
 * into the shared lists of the owning view model. A page containing an error-alert element marks
 * the id as missing: the id moves from owner.pendingChannels to owner.notExistChannels and false
 * is emitted. Any other readable page emits true.
 */
package app.youtube.campaign;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import data.remote.ApiClient;

import okhttp3.ResponseBody;

import java.io.IOException;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelPushCallback implements Callback<ResponseBody> {
    public final CampaignSubscribeViewModel owner;
    public final String id;
    public final MutableLiveData<Boolean> status;

    public ChannelPushCallback(CampaignSubscribeViewModel viewModel, String id, MutableLiveData<Boolean> status) {
        this.owner = viewModel;
        this.id= id;
        this.status = status;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        Log.d("onResponse", "onResponse: " + response.toString());
        // Unsuccessful responses, empty bodies, read errors and transport failures emit nothing,
        // so the owner's reply count does not advance for this id.
        if (response.isSuccessful()&&response.body() != null) {
            try {
                Element      doc = ApiClient.parseDocument(response.body().string());
                Elements  tableElements = doc.select(".yt-alert.yt-alert-default.yt-alert-error");
                if(tableElements.size()>0){
                    Log.d("onResponse", "onResponse: "+id+" push failed");
                    owner.notExistChannels.add(id);
                    Log.d("onResponse", "onResponse: notexist "+owner.notExistChannels.size());
                    // This edits the caller's list in place, which is why the owner's later
                    // updateChannels call sees only the surviving ids.
                    owner.pendingChannels.remove(id);
                    Log.d("onResponse", "onResponse: "+owner.pendingChannels.size());
                    status.setValue(false);
                }else {
                    status.setValue(true);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

    }
}
