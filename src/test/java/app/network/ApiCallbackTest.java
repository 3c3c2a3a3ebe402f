/*
 * Checks that ApiCallback's default handling of a 404 starts MaintainingActivity the first time,
 * and starts nothing once SessionManager.maintenanceMode is set. The 404s come from a local HTTP
 * server that answers every request that way. App.resources is swapped so that base_url names the
 * server's port. ApiClient.service is cleared so the Retrofit service is rebuilt on that URL, and
 * tearDown puts both back. callAndGetStartedActivity enqueues a real call and pumps the main
 * looper until the callback has run there.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import app.session.SessionManager;

import com.evronia.appbooster.R;
import com.evronia.model.FeatureLockModel;
import com.evronia.other.MaintainingActivity;
import com.evronia.utils.App;
import com.sun.net.httpserver.HttpServer;

import data.remote.ApiClient;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * An HTTP 404 through ApiCallback opens the maintenance screen, and only while the screen has not
 * been shown yet (a transport failure: SplashScreenActivityTest.serverOutOfReachOpensMaintenance).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A flag left set by an earlier test would stop the first maintenance start that this test
        // expects.
        SessionManager.maintenanceMode = false;
    }

    @After
    public void tearDown() {
        App.resources = app.getResources();
        // Clearing the cached service makes the next getApiService build again on the real
        // base_url instead of the closed test port.
        ApiClient.service = null;
    }

    @Test
    public void notFoundOpensMaintenanceScreenOnce() throws Exception {
        // Port 0 lets the system pick a free loopback port, and a backlog of 0 means the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends no body, so Retrofit sees a bare 404.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            pointBaseUrlAt(server.getAddress().getPort());
            Intent started = callAndGetStartedActivity();
            assertEquals(MaintainingActivity.class.getName(), started.getComponent().getClassName());

            Robolectric.buildActivity(MaintainingActivity.class, started).setup();
            // Once the maintenance screen has been created, the flag must be set.
            assertTrue(SessionManager.maintenanceMode);

            // A second 404 now starts nothing, so the maintenance screen opens at most once.
            assertNull(callAndGetStartedActivity());
        } finally {
            server.stop(0);
        }
    }

    /**
     * The base_url setting, as the app reads it, names a free port of this machine for the test.
     */
    private void pointBaseUrlAt(int port) {
        Resources real = app.getResources();
        App.resources = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public String getString(int id) {
                // Any other string id falls through to the real resources.
                return id == R.string.base_url ? "http://127.0.0.1:" + port + "/" : super.getString(id);
            }
        };
        // The cached service still holds the old base URL, so it is dropped here and getApiService
        // will read the overridden string.
        ApiClient.service = null;
    }

    /**
     * Runs one real request through ApiCallback, waits until its callback has run on the main
     * looper and returns the activity it started, if any.
     */
    private Intent callAndGetStartedActivity() throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        ApiClient.getApiService().getFeatureLockStatus().enqueue(new ApiCallback<FeatureLockModel>(app) {
            @Override
            public void onResponse(Call<FeatureLockModel> call, Response<FeatureLockModel> response) {
                super.onResponse(call, response);
                done.set(true);
            }

            @Override
            public void onFailure(Call<FeatureLockModel> call, Throwable t) {
                super.onFailure(call, t);
                done.set(true);
            }
        });
        // This allows up to 1000 rounds of 10 ms, about 10 s. The request runs off the main thread
        // while its callback is posted to the main looper, which Robolectric only runs when idled.
        for (int i = 0; i < 1000 && !done.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no callback", done.get());
        // Returns null when the callback started no activity.
        return shadowOf(app).getNextStartedActivity();
    }
}
