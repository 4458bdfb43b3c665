package com.valnobex.socialmedia.videodownloader.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points the app at another server: when the system property
 * {@code server.url} is set (e.g. {@code http://127.0.0.1:8089}), every request of a client that
 * adds this interceptor goes to that scheme, host and port, its path and query kept. Unset, the
 * code's own addresses stand.
 */
public class ServerUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String serverUrl = System.getProperty("server.url");
        if (serverUrl == null || serverUrl.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl server = HttpUrl.get(serverUrl);
        HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
