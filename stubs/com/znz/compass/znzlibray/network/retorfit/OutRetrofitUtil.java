// Stands in for the maker's library (znzlibray): Retrofit builder for the HelloJobs API.
package com.znz.compass.znzlibray.network.retorfit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class OutRetrofitUtil {
    private static OutRetrofitUtil instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OutRetrofitUtil getInstance() {
        if (instance == null) {
            instance = new OutRetrofitUtil();
        }
        return instance;
    }

    // The base URL is read on every call, so a test server on any port can be used.
    public <T> T createService(Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("hellojobs.api.url", "http://127.0.0.1:8666/api/"))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
