package app.repository;

import android.app.Application;

import app.cache.ItemDao;
import app.core.AppExecutors;
import app.model.AppInstallHistoryEntity;

import com.evronia.database.DatabaseApp;

import java.util.concurrent.Executor;

/**
 * Install history of the advertised apps over the install history DAO. Writes block: callers
 * queue them on executor.
 */
public class ItemRepository {

    public final Executor executor;

    public final ItemDao dao;

    public ItemRepository(Application application) {
        dao = DatabaseApp.getInstance(application).getAppInstallHistoryDao();
        executor = new AppExecutors().diskIO;
    }

    public void insertApp(AppInstallHistoryEntity entity) {
        dao.insert(entity);
    }

    public void deleteApp(String idCampaign) {
        dao.delete(idCampaign);
    }
}
