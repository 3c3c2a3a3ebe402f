package app.ui.notification;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.evronia.model.Notification;

import d.n.a;
import d.n.t;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Builds one paged notification list per view model from a fresh NotificationDataSourceFactory.
 */
public class NotificationViewModel extends a {
    public NotificationDataSourceFactory dataSourceFactory;
    public LiveData<d.r.i_2<Notification>> pagedList;
    public t<Boolean> isRefreshing;
    public Executor executor;

    public NotificationViewModel(@NonNull Application application) {
        super(application);
        // Holds no value until the callback below sets it to true; nothing here sets it back to
        // false.
        isRefreshing = new t<>();
        dataSourceFactory = new NotificationDataSourceFactory(application);
        t<NotificationDataSource> pd = dataSourceFactory.sourceLiveData;

        d.r.i_2.f_2.a configBuilder = new d.r.i_2.f_2.a();
        configBuilder.c = 10;
        configBuilder.a_4 = 20;
        configBuilder.b_4 = 4;
        d.r.i_2.f_2 config = configBuilder.a();
        executor = Executors.newFixedThreadPool(5);
        Executor ioExecutor = d.c.a.a.a.e;
        if (dataSourceFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        pagedList = (new d.r.f_2(executor, null, dataSourceFactory, config, d.c.a.a.a.d_4, executor, new d.r.i_2.d_2<Notification>() {
            public void c() {
                isRefreshing.a(true);
            }

        })).b;
    }

    public LiveData<d.r.i_2<Notification>> getPagedList() {
        return pagedList;
    }

    public t<Boolean> getIsRefreshing() {
        return isRefreshing;
    }
}
