/*
 * Creates a fresh NotificationDataSource each time the Paging library asks for one. It publishes
 * that source through sourceLiveData and currentSource, so the latest source can be reached from
 * outside.
 */
package app.ui.notification;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import com.evronia.model.Notification;

public class NotificationDataSourceFactory extends DataSource.Factory<Integer, Notification> {

    public MutableLiveData<NotificationDataSource> sourceLiveData;
    public NotificationDataSource currentSource;
    public Context context;

    public NotificationDataSourceFactory(Application context) {
        this.context = context;
        this.sourceLiveData = new MutableLiveData<>();
    }

    @Override
    public DataSource<Integer, Notification> create() {
        currentSource = new NotificationDataSource(context);
        // postValue lands later on the main thread, so currentSource is set before sourceLiveData
        // shows the new source.
        sourceLiveData.postValue(currentSource);
        return currentSource;
    }
}
