/*
 * Declares the app's Retrofit endpoints. Backend calls return rx Observables, so a request is sent
 * only when subscribed, and most take the whole relative path as an encoded fullUrl path value, so
 * slashes in it are kept rather than escaped. Calls to outside services return Call objects and
 * take an absolute @Url, with headers and bodies built by the caller.
 */
package com.jalvavia.mobile.utility;

import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.model.mokafa.GenAuth;
import com.jalvavia.mobile.data.model.mokafa.OTPValidation;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiInterface {

    /**
     * fullUrl fills the whole template; for example, passing "api/x/y" requests the base URL plus
     * api/x/y with the slashes left unencoded.
     */
    @GET("{fullUrl}")
    Observable<TransactionResult> getTerms(
            @Path(value = "fullUrl", encoded = true) String fullUrl);

    /**
     * Retrofit leaves a query parameter out when its value is null, so either flag may be skipped.
     */
    @GET("{fullUrl}")
   Observable<TransactionResult> getFleetStationListOnly(
            @Path(value = "fullUrl", encoded = true) String fullUrl, @Query("listonly") String listonly, @Query("stn_waie") String stn_waie);

    @GET("{fullUrl}")
    Observable<TransactionResult> getStationListOnly(
            @Path(value = "fullUrl", encoded = true) String fullUrl, @Query("listonly") String listonly);



    @GET("{fullUrl}")
    Observable<TransactionResult> getUserAuthorize(
            @Path(value = "fullUrl", encoded = true) String fullUrl, @Query("pages") String pages);


    @GET("{fullUrl}")
    Observable<TransactionResult> getTransactionResult(
            @Path(value = "fullUrl", encoded = true) String fullUrl);


    /**
     * The leading slash resolves this path from the host root, replacing any path part of the base
     * URL; only the method segment varies.
     */
    @GET("/api/{method}/user@mail.example/Z2VuZXJpYw==/4")
    Observable<TransactionResult> getDictionary(@Path("method")  String method);


    @GET("{fullUrl}")
    Observable<TransactionResult> getHomeImage(
            @Path(value = "fullUrl", encoded = true) String fullUrl, @Query("imagedate") String imagedate);

    @GET("{fullUrl}")
    Observable<TransactionResult> getConfig(
            @Path(value = "fullUrl", encoded = true) String fullUrl,@Query("N") String n);



    @POST("{fullUrl}")
    Observable<TransactionResult> postTransactionResult(
            @Path(value = "fullUrl", encoded = true) String fullUrl,
            @Body JsonObject json);

    @POST("{fullUrl}")
    Observable<TransactionResult> getAppUpdate(
            @Path(value = "fullUrl", encoded = true) String fullUrl,
            @Body JsonObject json);

    @POST("{fullUrl}")
    Observable<TransactionResult> getEmailSetting(
            @Path(value = "fullUrl", encoded = true) String fullUrl);

    /** OAuth client-credentials token of the points programme (Mokafaa). */
    @FormUrlEncoded
    @POST
    Call<GenAuth> genAuth(@Url String url, @Field("grant_type") String grantType, @Field("scope") String scope,
                          @Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    /** OAuth client-credentials token of the points programme (ANB). */
    @FormUrlEncoded
    @POST
    Call<GenAuth> genANB_Auth(@Url String url, @Field("grant_type") String grantType,
                              @Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    /**
     * The caller supplies the headers for each request through the map, and the reply comes back
     * as a JsonObject rather than a typed model.
     */
    @POST
    Call<JsonObject> authMob2(@HeaderMap HashMap<String, String> headers, @Url String url, @Body JsonObject json);

    /**
     * Same shape as authMob2, but the reply is parsed into OTPValidation.
     */
    @POST
    Call<OTPValidation> otpValidation(@HeaderMap HashMap<String, String> headers, @Url String url, @Body JsonObject json);

    /**
     * Fuel variant: five path segments plus the plate, qty and type queries.
     */
    @GET("api/DC_QRVALIDATE/{user}/{password}/{uuid}/{mobile}/{serial}")
    Call<String> validateQRValueFuel(@Path("user") String user, @Path("password") String password, @Path("uuid") String uuid,
                                     @Path("mobile") String mobile, @Path("serial") String serial, @Query("plate") String plate,
                                     @Query("qty") String qty, @Query("type") String type);

    /**
     * Same path as the fuel variant but only the type query; the identical path is allowed because
     * the methods differ by name.
     */
    @GET("api/DC_QRVALIDATE/{user}/{password}/{uuid}/{mobile}/{serial}")
    Call<String> validateQRValueNonFuel(@Path("user") String user, @Path("password") String password, @Path("uuid") String uuid,
                                        @Path("mobile") String mobile, @Path("serial") String serial, @Query("type") String type);
}
