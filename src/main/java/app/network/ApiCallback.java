/*
 * Base Retrofit callback, generic over the response body type, that opens the maintenance screen
 * through the stored context when a request fails outright or the server answers 404, and
 * otherwise does nothing with the response.
 */
package app.network;

import android.content.Context;

import androidx.annotation.NonNull;

import app.session.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallback<T>  implements Callback<T> {
    public Context context;
    public ApiCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(@NonNull Call<T> call, Throwable t) {
        SessionManager.openMaintenanceScreen(context);
        t.printStackTrace();
    }

    @Override
    public void onResponse(@NonNull Call<T> call, Response<T> response) {
        if (response.code() == 404) {
            SessionManager.openMaintenanceScreen(context);
        }
    }

}
