/*
 * Retrofit call that fetches a playlist as raw text, with the id filling {id}.
 */
package com.calteto.kechuyencotich.data.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** An album's XML playlist. */
public interface SoundServices {
    @GET("api/playlist/{id}")
    Call<String> getXml(@Path("id") String catId);
}
