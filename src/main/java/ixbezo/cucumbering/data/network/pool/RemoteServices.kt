package ixbezo.cucumbering.data.network.pool

import ixbezo.cucumbering.data.network.model.ObjTacking
import ixbezo.cucumbering.data.network.model.PayloadResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** The ad server: each post carries a PayloadCodec-encoded body and an encoded time nonce. */
interface RemoteServices {
    @FormUrlEncoded
    @POST
    suspend fun fuckData(@Url url: String, @Field("data") body: String, @Header("nonce") nonce: String?): PayloadResponse?

    @FormUrlEncoded
    @POST
    suspend fun trackingData(@Url url: String, @Field("data") body: String, @Header("nonce") nonce: String?): ObjTacking?
}
