package app.history;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.card.data.CardDataSourceFactory;
import app.card.data.CardPageDataSource;

import com.evronia.model.LichSuCard;

import d.n.t;
import d.r.f_2;
import d.r.i_2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The paged list is built once in the constructor, so every observer of getPagedList shares the
 * same list and data source factory.
 */
public class CardListViewModel extends d.n.a {

    public CardDataSourceFactory dataSource;
    public LiveData<i_2<LichSuCard>> pagedList;
    /**
     * Starts false. The only other write is the true set from the callback below, so it never goes
     * back to false here.
     */
    public t<Boolean> isLoading = new t<>();
    public Executor executor;

    public CardListViewModel(@NonNull Application application) {
        super(application);
        isLoading.a(false);

        dataSource = new CardDataSourceFactory(application);
        t<CardPageDataSource> pd = dataSource.sourceLiveData;

        i_2.f_2.a configBuilder = new i_2.f_2.a();
        configBuilder.d = true;
        configBuilder.c = 10;
        configBuilder.a_4 = 20;
        configBuilder.b_4 = 4;
        i_2.f_2 config = configBuilder.a();
        executor = Executors.newFixedThreadPool(5);
        Executor ioExecutor = d.c.a.a.a.e;
        if (dataSource == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        pagedList = (new f_2(executor, null, dataSource, config, d.c.a.a.a.d_4, executor, new i_2.d_2<LichSuCard>() {
            public void c() {
                isLoading.a(true);
            }

        })).b;
    }

    public LiveData<i_2<LichSuCard>> getPagedList() {
        return pagedList;
    }

}
