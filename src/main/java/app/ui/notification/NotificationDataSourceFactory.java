package app.ui.notification;

import android.app.Application;
import android.content.Context;

import d.n.t;
import d.r.e_2;

public class NotificationDataSourceFactory extends e_2.a {

    public t<NotificationDataSource> sourceLiveData;
    public NotificationDataSource currentSource;
    public Context context;

    public NotificationDataSourceFactory(Application context) {
        this.context = context;
        this.sourceLiveData = new t<>();
    }

    /**
     * Each call builds a fresh source with the stored context, keeps it as currentSource, and
     * publishes it through sourceLiveData.
     */
    @Override
    public e_2 a() {
        currentSource = new NotificationDataSource(context);
        sourceLiveData.a(currentSource);
        return currentSource;
    }
}
