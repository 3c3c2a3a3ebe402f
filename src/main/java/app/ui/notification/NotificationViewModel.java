/*
 * Builds the live paged notification list from NotificationDataSourceFactory, fetching pages on a
 * five-thread pool that onCleared shuts down. The first load asks for about 10 items and later
 * pages for 20, and the next page is requested 4 items before the end. isRefreshing turns true
 * when the first load returns nothing.
 */
package app.ui.notification;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.evronia.model.Notification;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NotificationViewModel extends AndroidViewModel {
    public NotificationDataSourceFactory dataSourceFactory;
    public LiveData<PagedList<Notification>> pagedList;
    public MutableLiveData<Boolean> isRefreshing;
    public ExecutorService executor;

    public NotificationViewModel(@NonNull Application application) {
        super(application);
        // Starts with no value, and nothing in this class ever sets it to false.
        isRefreshing = new MutableLiveData<>();
        dataSourceFactory = new NotificationDataSourceFactory(application);

        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setInitialLoadSizeHint(10);
        configBuilder.setPageSize(20);
        configBuilder.setPrefetchDistance(4);
        PagedList.Config config = configBuilder.build();
        executor = Executors.newFixedThreadPool(5);
        if (dataSourceFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        pagedList = (new LivePagedListBuilder<>(dataSourceFactory, config).setFetchExecutor(executor).setBoundaryCallback(new PagedList.BoundaryCallback<Notification>() {
            // Called when the first load comes back empty, so true here marks an empty list, not a
            // refresh in progress.
            public void onZeroItemsLoaded() {
                isRefreshing.postValue(true);
            }

        })).build();
    }

    public LiveData<PagedList<Notification>> getPagedList() {
        return pagedList;
    }

    public MutableLiveData<Boolean> getIsRefreshing() {
        return isRefreshing;
    }

    @Override
    public void onCleared() {
        executor.shutdown();
    }
}
