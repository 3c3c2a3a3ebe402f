/*
 * Builds a live paged list of LichSuCard items from CardDataSourceFactory for a screen to observe.
 * Pages load on a five-thread pool with placeholders on: a first load of about 10 items, then
 * pages of 20, with the next page requested when the reader is 4 items from the end. The pool
 * lives as long as the ViewModel and is shut down in onCleared.
 */
package app.history;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.card.data.CardDataSourceFactory;

import com.evronia.model.LichSuCard;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CardListViewModel extends androidx.lifecycle.AndroidViewModel {

    public CardDataSourceFactory dataSourceFactory;
    public LiveData<PagedList<LichSuCard>> pagedList;
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public ExecutorService executor;

    public CardListViewModel(@NonNull Application application) {
        super(application);
        // postValue delivers later on the main thread, so isLoading reads null until this false
        // lands.
        isLoading.postValue(false);

        dataSourceFactory = new CardDataSourceFactory(application);

        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setEnablePlaceholders(true);
        configBuilder.setInitialLoadSizeHint(10);
        configBuilder.setPageSize(20);
        configBuilder.setPrefetchDistance(4);
        PagedList.Config config = configBuilder.build();
        executor = Executors.newFixedThreadPool(5);
        if (dataSourceFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        pagedList = (new LivePagedListBuilder<>(dataSourceFactory, config).setFetchExecutor(executor).setBoundaryCallback(new PagedList.BoundaryCallback<LichSuCard>() {
            public void onZeroItemsLoaded() {
                // Fires only when the first load returns no items, so true here means an empty
                // result, not a load in progress.
                isLoading.postValue(true);
            }

        })).build();
    }

    public LiveData<PagedList<LichSuCard>> getPagedList() {
        return pagedList;
    }

    @Override
    public void onCleared() {
        executor.shutdown();
    }

}
