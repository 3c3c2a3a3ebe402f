package app.card.data;

import android.content.Context;

import d.n.t;
import d.r.e_2;

public class CardDataSourceFactory extends e_2.a {

    //creating the mutable live data
    public t<CardPageDataSource> sourceLiveData;

    public CardPageDataSource dataSource;
    public Context context;
    public CardDataSourceFactory(Context context){
        this.context = context;
        sourceLiveData = new t<>();

    }

    /**
     * Each call builds a fresh source, which rereads the user ID. It is kept in dataSource and
     * published through sourceLiveData.
     */
    @Override
    public e_2 a() {
        //getting our data source object
        dataSource = new CardPageDataSource(context);

        //publishing the data source to the observers
        sourceLiveData.a(dataSource);

        //returning the datasource
        return dataSource;
    }

}
