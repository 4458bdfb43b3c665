/*
 * A singleton that builds one Retrofit instance on an OkHttp client and hands out APIServices
 * proxies. The eager static instance's constructor builds the client with two-minute timeouts and
 * three interceptors: ServerUrlInterceptor, a response rewriter that re-serializes 200 JSON
 * bodies, and a logger that records full bodies. Retrofit uses Gson conversion, RxJava2 call
 * adapters and a fixed base URL. getInstance stores the given activity statically and returns the
 * shared instance.
 */
package com.valnobex.socialmedia.videodownloader.api;

import android.app.Activity;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

    /**
     * Overwritten by every getInstance call with the latest activity.
     */
    private static Activity mActivity;
    /**
     * Declared before restClient so that its null initializer runs first. If the order were
     * reversed, that initializer would wipe out the instance the constructor builds.
     */
    private static Retrofit retrofit = null;
    /**
     * Created when the class is initialized, so the constructor runs exactly once.
     */
    static private final RestClient restClient = new RestClient();

    private RestClient() {
        HttpLoggingInterceptor chuckerInterceptor = new HttpLoggingInterceptor();
        chuckerInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.readTimeout(2, TimeUnit.MINUTES);
        httpClient.connectTimeout(2, TimeUnit.MINUTES);
        httpClient.writeTimeout(2, TimeUnit.MINUTES);

        Interceptor responseInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response newResponse1 = null;
                // Only SocketTimeoutException is caught around proceed, and it is rethrown; other
                // IOExceptions reach the caller directly.
                try {
                    Request request = chain.request();
                    Chain realChain = chain;
                    Response originalResponse = realChain.proceed(request);
                    // Any non-200 response, errors included, is returned untouched.
                    if (originalResponse.code() != 200) return originalResponse;
                    newResponse1 = originalResponse;
                    try {
                        // A 200 body is parsed as JSON and re-serialized into a new body; if that
                        // fails, the original response is returned with its body unread.
                        Response.Builder newResponse = originalResponse.newBuilder();
                        // peekBody copies the whole body without consuming it. A body that is not
                        // a single JSON object, such as a JSON array, throws here, and the
                        // original response is returned.
                        JSONObject new_obj = new JSONObject(originalResponse.peekBody(Long.MAX_VALUE).string());
                        newResponse.body(ResponseBody.create(originalResponse.body().contentType(), new_obj.toString()));
                        newResponse1 = newResponse.build();
                        // The original is closed only after the replacement has been built from
                        // the peeked copy.
                        originalResponse.close();
                    } catch (Exception e) {
                        newResponse1 = originalResponse;
                        e.printStackTrace();
                    }
                } catch (SocketTimeoutException e) {
                    // A socket timeout is passed on to the caller.
                    e.printStackTrace();
                    throw e;
                }
                return newResponse1;
            }
        };

        // Interceptors run in the order they are added. The logger is innermost: it sees the
        // request after the first two interceptors, and the response before it is rewritten.
        httpClient.addInterceptor(new ServerUrlInterceptor());
        httpClient.addInterceptor(responseInterceptor);
        httpClient.addInterceptor(chuckerInterceptor);

        OkHttpClient client = httpClient.build();
        // Always true on the single construction, since retrofit has just been initialized to
        // null.
        if (retrofit == null) {
            Gson gson = new Gson();
            Retrofit.Builder adapter = new Retrofit.Builder();
            // Relative paths in APIServices resolve against this base URL.
            adapter.baseUrl("https://www.instagram.com/");
            adapter.addConverterFactory(GsonConverterFactory.create(gson));
            adapter.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            adapter.client(client);
            retrofit = adapter.build();
        }
    }


    public static RestClient getInstance(Activity activity) {
        mActivity = activity;
        return restClient;
    }

    public APIServices getService() {
        // Each call creates a new service proxy over the shared Retrofit instance.
        return retrofit.create(APIServices.class);
    }
}
