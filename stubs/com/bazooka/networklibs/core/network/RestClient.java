package com.bazooka.networklibs.core.network;

import android.os.Handler;
import android.os.Looper;

import com.bazooka.networklibs.NetworkConfig;
import com.bazooka.networklibs.core.ApiService;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the maker's more-apps client (not served by any registry): a Retrofit ApiService at the
 * endpoint given to NetworkConfig.init, with its callbacks on the UI thread.
 */
public class RestClient {
    private static RestClient sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static RestClient getInstance() {
        if (sInstance == null) sInstance = new RestClient();
        return sInstance;
    }

    public ApiService getService() {
        return new Retrofit.Builder().baseUrl(NetworkConfig.getEndpoint())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mHandler.post(command);
                    }
                }).build().create(ApiService.class);
    }
}
