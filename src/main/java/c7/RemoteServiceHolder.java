/*
 * Builds a Retrofit client for Constants.BASE_URL with a Gson converter and exposes the
 * RemoteServices proxy it creates.
 */
package c7;

import core.Constants;
import ixbezo.cucumbering.data.network.pool.RemoteServices;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The ad server's client.
 */
public class RemoteServiceHolder {
    public static RemoteServiceHolder instance;
    public final RemoteServices remoteServices;

    private RemoteServiceHolder() {
        // The Gson converter turns JSON response bodies into the return types that RemoteServices
        // declares.
        remoteServices = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(RemoteServices.class);
    }

    public static RemoteServiceHolder getInstance() {
        return instance != null ? instance : new RemoteServiceHolder();
    }
}
