/*
 * Handles the reply to marking a notification seen. Success only prints the response; a network
 * failure prints the stack trace and opens the maintenance screen with the adapter's activity. The
 * adapter is held only to reach that activity.
 */
package app.ui.notification;

import app.session.SessionManager;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationSeenCallback implements Callback<JsonObject> {
    public final NotificationAdapter adapter;

    public NotificationSeenCallback(NotificationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        System.out.println(response.toString());
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        t.printStackTrace();
        SessionManager.openMaintenanceScreen(adapter.activity);
    }
}
