package app.cache;

import androidx.lifecycle.LiveData;

import app.model.AppInstallHistoryEntity;

/**
 * The install history DAO; AppInstallHistoryDao implements it.
 */
public interface ItemDao {

    LiveData<AppInstallHistoryEntity> getInstallHistory(String id);

    void insert(AppInstallHistoryEntity entity);

    void delete(String idCampaign);
}
