// Stands in for the maker's library (znzlibray): Retrofit builder for the Znz API; every request
// carries the saved "token_znz" in the header "token".
package com.znz.compass.znzlibray.network.retorfit;

import com.znz.compass.znzlibray.common.DataManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ZnzRetrofitUtil {
    private static ZnzRetrofitUtil instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                String token = DataManager.readToken();
                if (token != null && !token.isEmpty()) {
                    request = request.newBuilder().header("token", token).build();
                }
                return chain.proceed(request);
            })
            .build();

    public static synchronized ZnzRetrofitUtil getInstance() {
        if (instance == null) {
            instance = new ZnzRetrofitUtil();
        }
        return instance;
    }

    // The base URL is read on every call, so a test server on any port can be used.
    public <T> T createService(Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("hellojobs.znz.url", "http://127.0.0.1:8666/znz/"))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
