// A stand-in for Fast Android Networking (com.androidnetworking), written from the app's calls:
// requests go out through OkHttp.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(in.here.volvo.android.webservice.BackendHost.INSTANCE).build();

    private AndroidNetworking() {
    }

    public static OkHttpClient getClient() {
        return client;
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
