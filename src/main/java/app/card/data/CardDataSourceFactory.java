package app.card.data;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import com.evronia.model.LichSuCard;

public class CardDataSourceFactory extends DataSource.Factory<Integer, LichSuCard> {

    //creating the mutable live data
    public MutableLiveData<CardPageDataSource> sourceLiveData;

    public CardPageDataSource dataSource;
    public Context context;
    public CardDataSourceFactory(Context context){
        this.context = context;
        sourceLiveData = new MutableLiveData<>();

    }

    /**
     * Each call builds a fresh source, which rereads the user ID. It is kept in dataSource and
     * published through sourceLiveData.
     */
    @Override
    public DataSource<Integer, LichSuCard> create() {
        //getting our data source object
        dataSource = new CardPageDataSource(context);

        //publishing the data source to the observers
        sourceLiveData.postValue(dataSource);

        //returning the datasource
        return dataSource;
    }

}
