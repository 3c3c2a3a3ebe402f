package data.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import app.core.AppExecutors;
import app.network.ApiService;
import app.network.RetrofitClient;
import app.session.SessionManager;

import com.evronia.appbooster.R;
import com.evronia.utils.App;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.util.Locale;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one network helper: the shared {@link ApiService}, jsoup page access, and the stored
 * app language with the locale-wrapped contexts built from it.
 */
public class ApiClient {

    /**
     * Language preferences: file and key. A missing value reads as English.
     */
    public static final String LANGUAGE_PREFS = "LANGUAGE";
    public static final String LANGUAGE_KEY = "LOCALE";
    public static final String DEFAULT_LANGUAGE = "en";

    public static ApiService service;

    /**
     * @apiNote Built once on {@link RetrofitClient#httpClient}; the base URL is the string
     * resource base_url, and callbacks run on the main thread.
     */
    public static synchronized ApiService getApiService() {
        if (service == null) {
            RetrofitClient.retrofit = new Retrofit.Builder()
                    .baseUrl(App.resources.getString(R.string.base_url))
                    .client(RetrofitClient.httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new AppExecutors.MainThreadExecutor())
                    .build();
            service = RetrofitClient.retrofit.create(ApiService.class);
        }
        return service;
    }

    public static ApiService getService() {
        return getApiService();
    }

    public static ApiService getInstance() {
        return getApiService();
    }

    public static Document parseDocument(String html) {
        return Jsoup.parse(html);
    }

    public static Connection connect(String url) {
        return Jsoup.connect(url);
    }

    public static String formatVnd(Double money) {
        return SessionManager.formatVnd(money);
    }

    /**
     * @apiNote The stored app language ("en" or "vi").
     */
    public static String getLocale(Context context) {
        return context.getSharedPreferences(LANGUAGE_PREFS, Context.MODE_PRIVATE)
                .getString(LANGUAGE_KEY, DEFAULT_LANGUAGE);
    }

    /**
     * @apiNote Wraps a base context in the stored language.
     */
    public static Context wrapContext(Context base) {
        return wrapContext(base, DEFAULT_LANGUAGE);
    }

    /**
     * @apiNote Wraps a base context in the stored language, or in the given one when none is stored.
     */
    public static Context wrapContext(Context base, String defaultLanguage) {
        String language = base.getSharedPreferences(LANGUAGE_PREFS, Context.MODE_PRIVATE)
                .getString(LANGUAGE_KEY, defaultLanguage);
        return withLanguage(base, language);
    }

    /**
     * @apiNote Stores the language as the app language and returns a context whose resources use it.
     */
    public static Context localizedContext(Context context, String language) {
        SharedPreferences prefs = context.getSharedPreferences(LANGUAGE_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(LANGUAGE_KEY, language).apply();
        return withLanguage(context, language);
    }

    public static Context withLanguage(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
