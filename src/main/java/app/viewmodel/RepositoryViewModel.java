/*
 * Exposes the current user profile as LiveData by delegating to a SessionManager built from the
 * application, so observers keep the same source across configuration changes.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.core.SessionManager;
import app.model.UserProfile;

public class RepositoryViewModel extends AndroidViewModel {
    public SessionManager repository;
    public RepositoryViewModel(@NonNull Application application) {
        super(application);
        repository = new SessionManager(application);
    }
    public LiveData<UserProfile> getData(){
        return repository.observeUser();
    }
}
