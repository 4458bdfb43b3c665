/*
 * Retrofit interface for three Instagram GET requests, each sending the cookie header the caller
 * supplies: one to any full URL returning raw JSON, one for the stories tray, and one for a single
 * user's full detail. Relative paths resolve against the base URL of the Retrofit instance that
 * creates it.
 */
package com.valnobex.socialmedia.videodownloader.api;

import com.google.gson.JsonObject;
import com.valnobex.socialmedia.videodownloader.api.model.FullDetailModel;
import com.valnobex.socialmedia.videodownloader.api.model.StoryModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * What the app asks of www.instagram.com, with the session cookie.
 */
public interface APIServices {
    @GET
    Observable<JsonObject> callResult(@Url String url, @Header("Cookie") String cookie);

    @GET("api/v1/feed/reels_tray/")
    Observable<StoryModel> getStories(@Header("Cookie") String cookie);

    @GET("api/v1/users/{user_id}/full_detail_info/")
    Observable<FullDetailModel> getFullDetailFeed(@Path("user_id") String userId, @Header("Cookie") String cookie);
}
