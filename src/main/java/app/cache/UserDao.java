package app.cache;

import androidx.lifecycle.LiveData;

import app.model.ConfigEntity;
import app.model.UserProfile;

import java.util.List;

/**
 * The user DAO: the UserEntity table and the InternetEntity list. UserDaoImpl implements it.
 */
public interface UserDao {

    Long insert(UserProfile userProfile);

    int update(UserProfile userProfile);

    LiveData<Boolean> getIsNotifyLiveData();

    LiveData<UserProfile> getUsersLiveData();

    LiveData<UserProfile> getAllUsersLiveData();

    void deleteAll();

    LiveData<List<ConfigEntity>> getInternetEntities();
}
