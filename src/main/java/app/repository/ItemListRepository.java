package app.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.cache.UserDao;
import app.core.AppExecutors;
import app.model.UserProfile;

import com.evronia.database.DatabaseApp;

import java.util.concurrent.Executor;

/**
 * The signed-in user's cached profile (UserEntity) over the user DAO. Writes block: callers queue
 * them on executor.
 */
public class ItemListRepository {

    public final Executor executor;

    private final UserDao dao;

    public ItemListRepository(Application application) {
        dao = DatabaseApp.getInstance(application).getUserDao();
        executor = new AppExecutors().diskIO;
    }

    public LiveData<UserProfile> getItems() {
        return dao.getUsersLiveData();
    }

    public void addItem(UserProfile userProfile) {
        dao.insert(userProfile);
    }

    // Called with the profile whose wallet values were just applied, while the session is still
    // valid: the stored row takes them.
    public void updateUser(UserProfile userProfile) {
        dao.update(userProfile);
    }

    // Called on sign-out: the cached profile goes.
    public void deleteAll() {
        dao.deleteAll();
    }
}
