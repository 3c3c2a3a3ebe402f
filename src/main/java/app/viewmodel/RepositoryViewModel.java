package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.core.UserRepository;
import app.model.UserProfile;

public class RepositoryViewModel extends AndroidViewModel {
    public UserRepository repository;
    public RepositoryViewModel(@NonNull Application application) {
        super(application);
        // Each view model creates its own repository, so it lasts as long as the view model,
        // including across configuration changes.
        repository = new UserRepository(application);
    }
    public LiveData<UserProfile> getData(){
        return repository.observeUser();
    }
}
