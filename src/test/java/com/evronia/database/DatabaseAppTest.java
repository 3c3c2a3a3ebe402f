/*
 * Robolectric tests of the Room singleton DatabaseApp. They cover the shipped database opening
 * with a valid captcha row and its schema version. They also cover user and install-history rows
 * reaching observed LiveData through SessionManager and ItemRepository, and how a second open
 * treats an existing database with or without the fileCheck marker file. Database work goes
 * through io() on a worker thread, and LiveData is read with await(), which idles the main looper
 * so that posted values get delivered. After each test the shared INSTANCE is closed and cleared,
 * so no test inherits another's open database.
 */
package com.evronia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.core.SessionManager;
import app.model.AppInstallHistoryEntity;
import app.model.CaptchaEntity;
import app.model.UserProfile;
import app.repository.ItemRepository;
import app.repository.SettingsRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseAppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // Runs after every test. When a test never touched the database, reopen finds INSTANCE
        // null and does nothing.
        reopen();
    }

    @Test
    public void shippedDatabaseOpensValidatesAndAsksACaptcha() throws Exception {
        SettingsRepository settings = new SettingsRepository(app);
        // The DAO method reference becomes the Callable, so the query runs on the io worker and
        // not on the test thread.
        CaptchaEntity captcha = io(settings.dao::getRandomCaptcha);
        assertNotNull(captcha);
        // The question must be three space-separated tokens: operand, operator, operand. For
        // example, "7 - 3" gives parts {"7","-","3"} and an expected 4. Any operator other than +
        // or - is computed as multiplication.
        String[] parts = captcha.question.split(" ");
        int a = Integer.parseInt(parts[0]), b = Integer.parseInt(parts[2]);
        int expected = parts[1].equals("+") ? a + b : parts[1].equals("-") ? a - b : a * b;
        assertEquals(expected, captcha.answer);
        // copied from the assets, validated by DatabaseApp_Impl and stamped with its version
        assertEquals(3, (int) io(() -> DatabaseApp.INSTANCE.getOpenHelper().getReadableDatabase().getVersion()));
        // The marker file must be on disk once the database has been opened.
        assertTrue(DatabaseApp.fileCheck.exists());
    }

    @Test
    public void userInsertedThroughSessionManagerShowsUntilLocalDataIsCleared() throws Exception {
        SessionManager session = new SessionManager(app);
        // The LiveData is taken before the insert so that the test sees it go from no row to the
        // row and back to null.
        LiveData<UserProfile> observed = session.observeUser();
        UserProfile user = new UserProfile();
        user.userId = "u1";
        user.name = "Ann";
        // The channel list is compared after reading back, so it must survive the round trip
        // through the stored row.
        user.setSubChannelIds(new ArrayList<>(Collections.singletonList("ch1")));
        // insertUser is static and is called on the worker thread. The Callable returns null
        // because only the side effect matters.
        io(() -> {
            SessionManager.insertUser(user);
            return null;
        });
        // An initial null emission does not end the wait. await keeps polling until a non-null
        // user arrives.
        UserProfile stored = await(observed, u -> u != null);
        assertEquals("Ann", stored.name);
        assertEquals(Collections.singletonList("ch1"), stored.getSubChannelIds());
        io(() -> {
            SessionManager.clearLocalData();
            return null;
        });
        // Passes only once clearLocalData has removed the row and the LiveData emits null.
        // Otherwise await throws after its polls run out.
        await(observed, u -> u == null);
    }

    @Test
    public void installHistoryGoesInAndOutThroughItemRepository() throws Exception {
        ItemRepository repository = new ItemRepository(app);
        LiveData<AppInstallHistoryEntity> history = repository.dao.getInstallHistory("c1");
        // The repository's own executor does the insert and nothing waits on it here. The
        // following await is what synchronises with it.
        repository.executor.execute(() -> repository.insertApp(new AppInstallHistoryEntity("c1", true, null, false)));
        AppInstallHistoryEntity row = await(history, e -> e != null);
        // The constructor arguments true, null and false come back as sstCheck, sttReward and
        // sttRate, with the null kept as null rather than false.
        assertEquals(Boolean.TRUE, row.sstCheck);
        assertNull(row.sttReward);
        assertEquals(Boolean.FALSE, row.sttRate);
        repository.executor.execute(() -> repository.deleteApp("c1"));
        await(history, e -> e == null);
    }

    @Test
    public void existingDatabaseWithoutMarkerKeepsUserRowsAndTakesShippedContent() throws Exception {
        // Opens the database and leaves INSTANCE open, holding one user row and one InternetEntity
        // row.
        seedExistingDatabase();
        // A true result from delete also proves the marker was written when seeding opened the
        // database.
        assertTrue(DatabaseApp.fileCheck.delete());
        // After the close, count reopens through getInstance. The user row survives, the
        // InternetEntity row is gone because the shipped content has none, the marker is written
        // again and no dbOldFile is left.
        reopen();
        assertEquals(1, count("UserEntity"));
        assertEquals(0, count("InternetEntity"));
        assertTrue(DatabaseApp.fileCheck.exists());
        assertFalse(DatabaseApp.dbOldFile.exists());
    }

    @Test
    public void existingDatabaseWithMarkerIsLeftAsItIs() throws Exception {
        seedExistingDatabase();
        // With the marker still present, the reopen changes nothing, so both seeded rows remain.
        reopen();
        assertEquals(1, count("UserEntity"));
        assertEquals(1, count("InternetEntity"));
    }

    private void seedExistingDatabase() throws Exception {
        UserProfile user = new UserProfile();
        user.userId = "u1";
        // Only userId is set on the inserted user. The getInstance call here also sets INSTANCE,
        // which the raw SQL below relies on.
        io(() -> DatabaseApp.getInstance(app).getUserDao().insert(user));
        io(() -> {
            // The InternetEntity row goes in by raw SQL on the open helper's writable database,
            // with the link bound as a parameter.
            DatabaseApp.INSTANCE.getOpenHelper().getWritableDatabase()
                    .execSQL("INSERT INTO InternetEntity(link) VALUES (?)", new Object[]{"https://example.org/"});
            return null;
        });
    }

    private static void reopen() {
        // Closing and clearing the singleton makes the next getInstance open the file again, which
        // is when marker handling can be observed.
        if (DatabaseApp.INSTANCE != null) {
            DatabaseApp.INSTANCE.close();
            DatabaseApp.INSTANCE = null;
        }
    }

    private int count(String table) throws Exception {
        return io(() -> {
            // The table name is concatenated into the SQL, so callers pass only fixed table names.
            // COUNT(*) always returns one row, so moveToFirst needs no check, and
            // try-with-resources closes the cursor.
            try (Cursor c = DatabaseApp.getInstance(app).query("SELECT COUNT(*) FROM " + table, null)) {
                c.moveToFirst();
                return c.getInt(0);
            }
        });
    }

    // Room refuses queries on the main thread, which is the test thread here.
    static <T> T io(Callable<T> call) throws Exception {
        // Each call gets a new single-thread executor, and get waits at most five seconds before
        // throwing TimeoutException.
        return Executors.newSingleThreadExecutor().submit(call).get(5, TimeUnit.SECONDS);
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, roughly five seconds. It returns the first
     * delivered value the predicate accepts, or throws an AssertionError naming the last value
     * seen.
     */
    static <T> T await(LiveData<T> data, Predicate<T> until) throws InterruptedException {
        // One-element arrays let the observer lambda write values the method reads. seen tells a
        // delivered null apart from no delivery at all.
        final Object[] last = {null};
        final boolean[] seen = {false};
        Observer<T> observer = v -> {
            last[0] = v;
            seen[0] = true;
        };
        data.observeForever(observer);
        try {
            for (int i = 0; i < 500; i++) {
                // Runs queued main-looper tasks, which is where observeForever receives values
                // posted from other threads.
                shadowOf(Looper.getMainLooper()).idle();
                @SuppressWarnings("unchecked") T value = (T) last[0];
                if (seen[0] && until.test(value)) {
                    return value;
                }
                Thread.sleep(10);
            }
        } finally {
            // The observer is removed whether the wait succeeds or times out, so a later await on
            // the same LiveData starts clean.
            data.removeObserver(observer);
        }
        throw new AssertionError("LiveData never matched; last value " + last[0]);
    }
}
