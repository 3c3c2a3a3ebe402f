/*
 * Declares the app's REST endpoints for Retrofit, which generates the implementation: each method
 * maps to one HTTP verb and route, @Path arguments fill the braces in the route, and @Body
 * arguments are converted into the request body. Nothing is sent until the returned Call is
 * executed or enqueued, and each Call can run only once. Most routes sit under the normaluser,
 * ytsub, utube and app prefixes, and many end in a fixed trailing segment such as 9. Typed results
 * such as ListCampaignSubModel are decoded by the Retrofit converter, while JsonObject results
 * leave field lookup to the caller.
 */
package app.network;

import app.model.UserProfile;

import com.evronia.model.AddCoinModel;
import com.evronia.model.CardRequest;
import com.evronia.model.CardRequestModel;
import com.evronia.model.CheckupdateVersion;
import com.evronia.model.FeatureLockModel;
import com.evronia.model.ListCampaignSubModel;
import com.evronia.model.ListCampainVideoYTModel;
import com.evronia.model.PaypalPriceModel;
import com.evronia.model.ResponseAdsModel;
import com.evronia.model.SubYTModel;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Routes without a leading slash resolve under the base URL's path; the wronganswer route begins
 * with a slash, so it resolves from the host root instead. Several routes are declared twice with
 * different parameters, so callers choose by argument type: subviewreward takes a SubYTModel or a
 * raw JsonObject, checkcoinday takes a String kind with app code 9 or an Integer kind with an
 * explicit app code, and bonuscoin takes an AddCoinModel with app code 9 or a JsonObject with an
 * explicit app code.
 */
public interface ApiService {


    // get user info
    @GET("normaluser/infor_user/{email}/9")
    Call<JsonObject> getUserInfo(@Path("email") String email);

    // put device
    @PUT("app/putdevice")
    Call<JsonObject> putDevice(@Body JsonObject body);

    // put payment request
    @PUT("ytsub/createpaymentrequest/9")
    Call<JsonObject> createPaymentRequest(@Body JsonObject body);

    // delete campaign channel
    @PUT("ytsub/deletecampaignchannel/3")
    Call<JsonObject> deleteCampaignChannel(@Body JsonObject body);

    // delete campaign video
    @PUT("ytsub/deletecampaignvideo/3")
    Call<JsonObject> deleteCampaignVideo(@Body JsonObject body);

    /**
     * The body comes first and the user id second here, the reverse of bonusCoin, so callers must
     * match argument positions rather than parameter names.
     */
    @PUT("ytsub/bonussharecode/{idNormalUser}/9")
    Call<JsonObject> bonusShareCode(
            @Body JsonObject body,
            @Path("idNormalUser") String idNormalUser
    );

    /**
     * Posts the whole UserProfile as the request body; it is one of only two POST routes,
     * alongside pushUserLocation, while the other writes use PUT.
     */
    @POST("ytsub/registerytsub")
    Call<JsonObject> registerYtSub(
            @Body UserProfile userProfile
    );

    // get paypal price
    @GET("ytsub/getpaypalprice")
    Call<List<PaypalPriceModel>> getPaypalPrice();

    // get youtube sub campaigns
    @GET("utube/getytsub/{page}/{idNormalUser}")
    Call<ListCampaignSubModel> getYtSubCampaigns(
            @Path("page") Integer page,
            @Path("idNormalUser") String idNormalUser
    );

    // check coin day, by kind
    @GET("ytsub/checkcoinday/{idNormalUser}/{kind}/9")
    Call<JsonObject> checkCoinDayByKind(
            @Path("idNormalUser") String idNormalUser,
            @Path("kind") String kind
    );

    // get notify list
    @GET("ytsub/notifylist/{idNormalUser}/{page}/9")
    Call<JsonObject> getNotifyList(
            @Path("idNormalUser") String idNormalUser,
            @Path("page") int page
    );

    // get youtube view campaigns
    @GET("utube/getytview/{page}/{androidId}/{idNormalUser}")
    Call<ListCampainVideoYTModel> getYtViewCampaigns(
            @Path("page") Integer page,
            @Path("androidId") String androidId,
            @Path("idNormalUser") String idNormalUser
    );

    // create card request
    @PUT("ytsub/createcardrequest/9")
    Call<CardRequestModel> createCardRequest(@Body CardRequest cardRequest);

    // get card request list status
    @GET("ytsub/getcardrequest/{page}/{idNormalUser}/{kind}/9")
    Call<JsonObject> getCardRequests(
            @Path("page") Integer page,
            @Path("idNormalUser") String idNormalUser,
            @Path("kind") Integer kind
    );

    // get paypal request list status
    @GET("ytsub/getpaypalrequest/{page}/{idNormalUser}/{kind}/9")
    Call<JsonObject> getPaypalRequests(
            @Path("page") Integer page,
            @Path("idNormalUser") String idNormalUser,
            @Path("kind") Integer kind
    );

    // get app campaigns
    @GET("app/getappcampaign/{androidId}/{idUser}")
    Call<ResponseAdsModel> getAppCampaign(
            @Path("androidId") String androidId,
            @Path("idUser") String idUser
    );

    // get script
    @GET("ytsub/getscriptyoutube/9")
    Call<JsonObject> getScriptYoutube();

    // get version
    @GET("ytsub/getversion/{package}")
    Call<CheckupdateVersion> getVersion(@Path("package") String packageName);

    // seennotify
    @PUT("ytsub/seennotify/{idNotify}")
    Call<JsonObject> markNotifySeen(@Path("idNotify") String idNotify);

    // bonus coin
    @PUT("ytsub/bonuscoin/{idNormalUser}/9")
    Call<JsonObject> bonusCoin(
            @Path("idNormalUser") String idNormalUser,
            @Body AddCoinModel addCoinModel
    );

    // bonus coin
    @PUT("ytsub/bonuscoin/{idNormalUser}/{appCode}")
    Call<JsonObject> bonusCoinForApp(
            @Path("idNormalUser") String idNormalUser,
            @Path("appCode") Integer appCode,
            @Body() JsonObject body
    );

    // check coin day
    @GET("ytsub/checkcoinday/{idNormalUser}/{kind}/{appCode}")
    Call<JsonObject> checkCoinDay(
            @Path("idNormalUser") String idNormalUser,
            @Path("kind") Integer kind,
            @Path("appCode") Integer appCode
    );

    // check card
    @PUT("ytsub/checkcard/{idCardRequest}/9")
    Call<JsonObject> checkCard(@Path("idCardRequest") String idCardRequest);

    // sub view reward
    @PUT("utube/subviewreward")
    Call<JsonObject> subViewReward(@Body SubYTModel subYTModel);

    // sub view reward
    @PUT("utube/subviewreward")
    Call<JsonObject> subViewRewardFromJson(@Body JsonObject body);

    // get feature lock status
    @GET("ytsub/getappfunctionstatus/9")
    Call<FeatureLockModel> getFeatureLockStatus();

    // update normal user
    @PUT("normaluser/update/{id}")
    Call<JsonObject> updateNormalUser(
            @Body UserProfile userProfile,
            @Path("id") String id
    );

    // getAppInfo
    @GET("app/getinfoapp/{idApp}")
    Call<JsonObject> getAppInfo(@Path("idApp") String idApp);

    // putExistApp
    @PUT("app/putexistapp")
    Call<JsonObject> putExistApp(@Body JsonObject body);

    // removeinstallapp
    @PUT("app/removeinstallapp")
    Call<JsonObject> removeInstallApp(@Body JsonObject body);

    // installappreward
    @PUT("app/installappreward")
    Call<JsonObject> installAppReward(@Body JsonObject body);

    // keepappreward
    @PUT("app/keepappreward/{idAppAds}/{idNormalUser}")
    Call<JsonObject> keepAppReward(@Path("idAppAds") String idAppAds, @Path("idNormalUser") String idNormalUser);

    // notexistchannel
    @PUT("ytsub/notexistchannel")
    Call<JsonObject> notExistChannel(@Body JsonObject body);

    // readpolicy
    @PUT("ytsub/readpolicy/9")
    Call<JsonObject> readPolicy(@Body JsonObject body);

    // wronganswer
    @PUT("/wronganswer/{idAppAds}/{idNormalUser}")
    Call<JsonObject> submitWrongAnswer(@Path("idAppAds") String idAppAds, @Path("idNormalUser") String idNormalUser);

    // active app ads
    @GET("app/activeappads/{idUser}")
    Call<ResponseAdsModel> getActiveAppAds(@Path("idUser") String idUser);

    /**
     * Takes a free-form JsonObject body, so the field names the server expects are set by each
     * caller rather than by a model class.
     */
    @PUT("ytsub/newpunishuser/9")
    Call<JsonObject> newPunishUser(@Body JsonObject body);

    // pushuserlocation
    @POST("ytsub/pushuserlocation")
    Call<JsonObject> pushUserLocation(@Body JsonObject body);

    @GET
    Call<ResponseBody> fetchUrlWithCookie(@Url String url, @Header("cookie") String cookie);

    /**
     * Same as the call above without a cookie header; a relative string here would resolve against
     * the base URL.
     */
    @GET
    Call<ResponseBody> fetchUrl(@Url String url);
}
