package com.valnobex.socialmedia.videodownloader.api;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.valnobex.socialmedia.videodownloader.api.model.FullDetailModel;
import com.valnobex.socialmedia.videodownloader.api.model.StoryModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the Instagram requests off the main thread and hands each answer to its observer on it.
 */
public class CommonAPI {
    private static final CommonAPI commonAPI = new CommonAPI();
    private static Activity activity;

    public static CommonAPI getInstance(Activity activity) {
        CommonAPI.activity = activity;
        return commonAPI;
    }

    public void callResult(DisposableObserver<JsonObject> observer, String url, String cookie) {
        subscribe(RestClient.getInstance(activity).getService().callResult(url, cookie), observer);
    }

    public void getStories(DisposableObserver<StoryModel> observer, String cookie) {
        subscribe(RestClient.getInstance(activity).getService().getStories(cookie), observer);
    }

    public void getFullDetailFeed(DisposableObserver<FullDetailModel> observer, String userId, String cookie) {
        subscribe(RestClient.getInstance(activity).getService().getFullDetailFeed(userId, cookie), observer);
    }

    /**
     * Each request gets a subscription of its own, so a screen can ask again with the same observer;
     * once the screen disposes the observer, nothing more reaches it.
     */
    private static <T> void subscribe(Observable<T> request, DisposableObserver<T> observer) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                value -> { if (!observer.isDisposed()) observer.onNext(value); },
                error -> { if (!observer.isDisposed()) observer.onError(error); },
                () -> { if (!observer.isDisposed()) observer.onComplete(); });
    }
}
