package api;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The ad-keys server: the keys for the package named in the body.
 */
public interface ApiService {
    @POST("getadskey")
    Call<JsonObject> getAdsKey(@Body RequestBody body);
}
