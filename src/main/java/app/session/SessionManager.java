package app.session;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import app.model.UserBonus;
import app.model.UserProfile;
import app.repository.ItemListRepository;
import app.network.ApiService;

import com.evronia.appbooster.R;
import com.evronia.appbooster.SplashScreenActivity;
import com.evronia.model.WalletReturn;
import com.evronia.other.MaintainingActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shashank.sony.fancytoastlib.FancyToast;

import androidx.lifecycle.MutableLiveData;
import data.remote.ApiClient;

import java.text.NumberFormat;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @implNote A SessionManager keeps the signed-in user's data in sync between the server and the local repository.
 */
public class SessionManager {

  /**
   * Built per instance from the application; every database write below goes through its executor.
   */
  public ItemListRepository repository;
  public ApiService apiService;
  public Application application;
  /**
   * Static, so shared by all instances; openMaintenanceScreen only starts the screen while this is
   * false.
   */
  public static boolean maintenanceMode = false;

  /**
   * @apiNote Creates the {@link ItemListRepository} and obtains the {@link ApiService}.
   */
  public SessionManager(Application application) {
    repository = new ItemListRepository(application);
    this.application = application;
    apiService = ApiClient.getApiService();
  }

  /**
   * @apiNote Get an String value from {@link SharedPreferences}
   */
  public static String getStringPref(Context context, String name, String key) {
    // A missing key reads as "", not null.
    SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    return prefs.getString(key, "");
  }

  /**
   * @apiNote Get an Integer value from {@link SharedPreferences}
   */
  public static Integer getIntPref(Context context, String name, String key) {
    SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    // A missing key reads as 0, so an unset value looks the same as a stored 0. A non-int value
    // under the key makes getInt throw ClassCastException.
    return prefs.getInt(key, 0);
  }

  /**
   * @apiNote Get an {@link LiveData} of {@link UserProfile} form database.
   */
  public LiveData<UserProfile> getUserLiveData() {
    return repository.getItems();
  }

  /**
   * @apiNote Put an string to {@link SharedPreferences}
   */
  public static void putStringPref(Context context, String name, String key, String value) {
      System.out.println("hello shared string");
    // apply() writes to disk asynchronously, but later reads in this process already see the
    // value. A null value removes the key.
    context.getSharedPreferences(
        name,
        Context.MODE_PRIVATE
    )
        .edit()
        .putString(
            key,
            value
        )
        .apply();
  }

  /**
   * @apiNote Put an int to {@link SharedPreferences}
   */
  public static void putIntPref(Context context, String name, String key, Integer value) {
    context.getSharedPreferences(
        name,
        Context.MODE_PRIVATE
    )
        .edit()
        .putInt(
            key,
            value
        ).apply();
  }

  /**
   * @apiNote convert a {@link Double} to String with VIETNAMESE format
   */
  public static String formatVnd(Double money) {
    if (money != null) {

      // Vietnamese format groups thousands with '.' and uses ',' for decimals, e.g. 1234567.5
      // becomes "1.234.567,5".
      NumberFormat numberFormat = NumberFormat.getInstance(new Locale("vi", "VN"));
      return numberFormat.format(money);

    } else {
      return "0";
    }
  }

  /**
   * @apiNote Open a {@link MaintainingActivity} when {@link #maintenanceMode} is not set.
   */
  public static void openMaintenanceScreen(Context context) {
    if (!SessionManager.maintenanceMode) {
      final Intent maintenanceIntent;

      maintenanceIntent = new Intent(context,
          MaintainingActivity.class);
      // Required because the context may be the Application, which cannot start an activity
      // outside a new task.
      maintenanceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(maintenanceIntent);
    }
  }

  /**
   * @apiNote Load data from server for the signed-in user, store it in the repository and post it to the returned data holder.
   */
  public MutableLiveData<UserProfile> loadUserData() {

    MutableLiveData<UserProfile> userProfileMutableLiveData = new MutableLiveData<>();
    // Precondition: a Google account is already signed in; otherwise the account here is null.
    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(application);
    String email = account.getEmail();



    // The call is asynchronous, so the holder is returned empty and filled later. On a non-200
    // response or a failure it is never filled.
    apiService.getUserInfo(email).enqueue(new Callback<JsonObject>() {
      @Override
      public void onResponse(
          Call<JsonObject> call,
          Response<JsonObject> response) {
        try {
          GsonBuilder builder = new GsonBuilder();
          // Only fields marked @Expose are read from the response.
          Gson gson = builder
              .excludeFieldsWithoutExposeAnnotation()
              .create();

          if (response.code() == 200) {
            JsonObject apiData = response.body().getAsJsonObject("data");
            // gán thông tin tài khoản mặc định
            UserProfile userProfile = gson.fromJson(apiData, UserProfile.class);
            // gán thông tin của các bonus
            UserBonus userBonus = gson.fromJson(apiData.getAsJsonObject("bonusField").get("9"), UserBonus.class);
            // Overwrites whatever bonusField the profile parse produced with the entry under key
            // "9".
            userProfile.bonusField = userBonus;

            // The database write runs on the repository executor, off the callback thread.
            repository.executor.execute(() -> {
              repository.addItem(userProfile);
            });

            // Handed to the holder right after the write is queued, so the write may not have
            // finished yet.
            userProfileMutableLiveData.postValue(userProfile);
          }

        } catch (Exception e) {
          e.printStackTrace();
          // Any exception while parsing, including a missing "data" or "bonusField" object, leads
          // to the maintenance screen.
          openMaintenanceScreen(application);
          application.onTerminate();
        }

      }

      // Network failures are ignored, and the returned holder stays empty.
      @Override
      public void onFailure(
          Call<JsonObject> call,
          Throwable t) {
      }
    });


    return userProfileMutableLiveData;

  }

  /**
   * @apiNote Copies wallet data into the profile; signs the user out when the stored session token no longer matches.
   */
  public void applyWalletInfo(
      JsonElement walletData,
      UserProfile userProfile) {

    Gson gson = new Gson();
    // This is a plain Gson, so WalletReturn fields do not need @Expose.
    WalletReturn walletReturn = gson.fromJson(walletData, WalletReturn.class);

    userProfile.activeCoin = walletReturn.getActiveCoin();
    userProfile.bonusCoin = walletReturn.getBonusCoin();
    userProfile.bonusField.tokenApp = walletReturn.getTokenApp();

    System.out.println("Token lấy ra từ LibraryHelper: " + getIntPref(application, "user", "SESSION"));

    // A missing SESSION pref reads as 0. equals compares the boxed Integer with tokenApp by value.
    if (!getIntPref(application, "user", "SESSION").equals(userProfile.bonusField.tokenApp)) {
      // The sign-out listener runs on the repository executor. Cleanup and the splash relaunch
      // therefore run off the main thread, after the toast below.
      GoogleSignIn.getClient(application, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
          .requestEmail()
          .build())
          .signOut()
          .addOnCompleteListener(repository.executor, task -> {
          CookieManager.getInstance().removeAllCookies(null);
          // A null value removes the "SEEN" key.
          putStringPref(application, "user", "SEEN", null);

          repository.executor.execute(() -> {
            repository.deleteAll();
          });

          Intent i = new Intent(application, SplashScreenActivity.class);
          // Required to start an activity from the application context.
          i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          application.startActivity(i);
        });
      // Shown at once, before sign-out has completed.
      final Toast toast = FancyToast.makeText(
          application,
          application.getResources().getString(R.string.session_out),
          Toast.LENGTH_LONG,
          FancyToast.WARNING,
          false);
      toast.show();
    }
    else {
      repository.executor.execute(() -> {
        repository.updateUser(userProfile);
      });
    }
  }
}
