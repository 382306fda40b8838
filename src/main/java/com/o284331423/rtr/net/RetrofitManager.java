/*
 * Builds one shared Retrofit client and hands out the ApiService proxy made from it. init must run
 * before getApiService, because sRetrofit stays null until init sets it. init wires an OkHttp
 * client with basic logging, a disk cache and an interceptor that forces cached answers while
 * offline. Gson parses the bodies and RxJava2 wraps the calls as Observables.
 */
package com.o284331423.rtr.net;

import android.os.Environment;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    public static final String BASE_URL = "https://wx.example/";

    private volatile static ApiService sApiService;

    private static Retrofit sRetrofit;

    private static RetrofitManager sRetrofitManager;

    /**
     * Double-checked creation: the first caller builds the instance and every later call returns
     * that same one.
     */
    public static RetrofitManager getRetrofitManager() {
        if (sRetrofitManager == null) {
            synchronized (RetrofitManager.class) {
                if (sRetrofitManager == null) {
                    sRetrofitManager = new RetrofitManager();
                }
            }
        }
        return sRetrofitManager;
    }

    public void init() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // 指定缓存路径,缓存大小10Mb
        File file = new File(Environment.getExternalStorageDirectory() + "/rz/", "rz_cach");
        // 1024 * 1024 * 10 = 10,485,760 bytes, and OkHttp evicts older entries once the cache
        // grows past that size.
        Cache cache = new Cache(file, 1024 * 1024 * 10);

        // 离线、在线缓存
        Interceptor cacheInterceptor = chain -> {
            Request request = chain.request();
            // While offline the request is switched to FORCE_CACHE, so OkHttp answers only from
            // the disk cache and returns a 504 when nothing is stored.
            if (!NetworkUtils.isConnected()) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            Response response = chain.proceed(request);
            if (NetworkUtils.isConnected()) {
                int maxAge = 0;
                // 有网络时, 不缓存, 最大保存时长为0
                response = response.newBuilder().header("Cache-Control", "public, max-age=" + maxAge)
                        .removeHeader("pragma").build();
            } else {
                // 无网络时，设置超时为4周
                int maxStale = 60 * 60 * 24 * 28;
                // 60 * 60 * 24 * 28 = 2,419,200 seconds, which is 28 days of accepted staleness
                // written into the offline reply's header.
                response = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("pragma").build();
            }
            return response;
        };

        builder.addInterceptor(loggingInterceptor)
                .addInterceptor(cacheInterceptor)
                .cache(cache)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        OkHttpClient client = builder.build();

        // RxJava2CallAdapterFactory.create() runs each call on the thread that subscribes, so
        // callers choose the thread with subscribeOn.
        sRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }

    /**
     * Throws NullPointerException if init has not run yet. Once the proxy exists, the same one is
     * returned on every call.
     */
    public static ApiService getApiService() {
        if (sApiService == null) {
            synchronized (Request.class) {
                sApiService = sRetrofit.create(ApiService.class);
            }
        }
        return sApiService;
    }

}
