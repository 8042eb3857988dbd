package com.dalvodex.smart.car.utils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services that parse JSON with Gson and answer with RxJava 2 Observables.
 */
public class RetrofitHelper {

    /**
     * When the system property "api.server" holds a URL such as http://127.0.0.1:8080, every request
     * goes to that server instead of the host written in the code, with its path kept.
     */
    public static final String API_SERVER = "api.server";

    public static <T> T createApi(Class<T> clazz, String baseUrl) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        String server = System.getProperty(API_SERVER);
        if (server != null && !server.isEmpty()) {
            HttpUrl target = HttpUrl.get(server);
            client.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(clazz);
    }
}
