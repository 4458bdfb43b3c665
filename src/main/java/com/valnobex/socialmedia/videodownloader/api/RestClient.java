package com.valnobex.socialmedia.videodownloader.api;

import android.app.Activity;

import ec.o_2;

import fc.g_2;

import g9.d_2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import kb.d0_2;
import kb.f0_2;
import kb.t_2;
import kb.w_2;
import kb.z_2;

import ob.f_2;

import org.json.JSONObject;

public class RestClient {

    private static Activity mActivity;
    private static o_2 retrofit = null;
    static private final RestClient restClient = new RestClient();

    /**
     * Runs once, through the static final instance, so retrofit is built a single time.
     */
    private RestClient() {
        ub.a_2 chuckerInterceptor = new ub.a_2();
        chuckerInterceptor.a =  4;

        w_2.b_2 httpClient = new w_2.b_2();
        httpClient.c(2, TimeUnit.MINUTES);
        httpClient.b(2, TimeUnit.MINUTES);
        httpClient.d(2, TimeUnit.MINUTES);

        t_2 responseInterceptor = new t_2() {
            @Override
            public d0_2 intercept(a_2 chain) throws IOException {
                d0_2 newResponse1 = null;
                try {
                    z_2 request = ((f_2) chain).f;
                    f_2 realChain = (f_2) chain;
                    d0_2 originalResponse = realChain.a(request);
                    // Non-200 responses pass through untouched.
                    if (originalResponse.n != 200) return originalResponse;
                    newResponse1 = originalResponse;
                    try {
                        // A 200 body is parsed as JSON and re-serialized into a new body; if that
                        // fails, the original response is returned.
                        d0_2.a_2 newResponse = new d0_2.a_2(originalResponse);
                        JSONObject new_obj = new JSONObject(originalResponse.r.W());
                        newResponse.g = f0_2.C(originalResponse.r.j(), new_obj.toString());
                        newResponse1 = newResponse.a();
                    } catch (Exception e) {
                        newResponse1 = originalResponse;
                        e.printStackTrace();
                    }
                } catch (SocketTimeoutException e) {
                    // On a socket timeout the interceptor returns null.
                    e.printStackTrace();
                }
                return newResponse1;
            }
        };

        httpClient.e.add(responseInterceptor);
        httpClient.e.add(chuckerInterceptor);

        w_2 client = new w_2(httpClient);
        if (retrofit == null) {
            d_2 gson = new d_2();
            o_2.b_2 adapter = new o_2.b_2();
            adapter.a("https://www.instagram.com/");
            adapter.d.add(new gc.a_2(gson));
            adapter.e.add(new g_2(null, false));
            adapter.b = client;
            retrofit = adapter.b();
        }
    }


    /**
     * Every call replaces the stored activity, and the returned instance is always the same.
     */
    public static RestClient getInstance(Activity activity) {
        mActivity = activity;
        return restClient;
    }

    /**
     * Each call creates a service from the shared retrofit.
     */
    public APIServices getService() {
        return retrofit.b(APIServices.class);
    }
}
