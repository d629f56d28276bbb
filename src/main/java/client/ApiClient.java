package client;

import android.os.Handler;
import android.os.Looper;

import com.calteto.kechuyencotich.data.network.RemoteServices;

import core.Constants;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** The story and list server's client. */
public final class ApiClient {
    private static ApiClient instance;
    public final RemoteServices services;

    private ApiClient() {
        Handler main = new Handler(Looper.getMainLooper());
        // Answers come on the main thread, as Retrofit does on a device by itself.
        services = new Retrofit.Builder().baseUrl(Constants.BASE_URL).callbackExecutor(main::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(RemoteServices.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }
}
