/*
 * Creates one Retrofit service for reading and posting comments when the class loads and shares it
 * through getInstance; Gson converts bodies.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.*;

public class ApiClient {

    public interface Api {
        @GET("comments")
        Call<List<Comment>> getComments(@QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST("comments")
        Call<Comment> addComment(@FieldMap Map<String, String> params);
    }

    private static final ApiClient instance = new ApiClient();
    private final Api api;

    private ApiClient() {
        // api.url is read once, when the class initialises, so it must be set before first use;
        // callbacks are posted to the main looper so they can touch views.
        api = new Retrofit.Builder().baseUrl(System.getProperty("api.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build().create(Api.class);
    }

    public static ApiClient getInstance() {
        return instance;
    }

    public Api getApi() {
        return api;
    }
}
