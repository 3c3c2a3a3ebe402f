/*
 * Holds a static Retrofit field that starts null and one shared OkHttpClient with 5 s connect, 20
 * s write and 30 s read timeouts.
 */
package app.network;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public class RetrofitClient {
    public static Retrofit retrofit;

    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
}
