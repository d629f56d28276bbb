package com.calteto.kechuyencotich.data.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The story and list server. A request carries a PayloadCodec-encoded JSON payload and its
 * signature; the answer is {"data": encoded JSON}.
 */
public interface RemoteServices {
    @FormUrlEncoded
    @POST("api/data")
    Call<Object> fuckData(@Field("data") String payload, @Field("sign") String sign);

    /** The start config. */
    @GET("api/config")
    Call<String> getConfig();
}
