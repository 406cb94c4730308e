/*
 * Builds one shared Retrofit client when the class loads, pointed at the build's API base URL with
 * Gson conversion, and hands out service proxies from it whose enqueued callbacks run on the main
 * thread.
 */
package com.velvavel.thiruvalluvar.utils;

import android.os.Handler;
import android.os.Looper;

import com.velvavel.thiruvalluvar.BuildConfig;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BuildConfig.API_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new Executor() {
                // callbacks reach the UI thread, as they do on a device
                @Override
                public void execute(Runnable command) {
                    new Handler(Looper.getMainLooper()).post(command);
                }
            })
            .build();

    public static <S> S createService(Class<S> serviceClass) {
        // Each call returns a new proxy over the shared client; Retrofit throws
        // IllegalArgumentException unless serviceClass is an interface.
        return retrofit.create(serviceClass);
    }
}
