package com.jalvavia.mobile.data.network;

import com.jalvavia.mobile.data.model.TransactionResult;
import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface RestInterface {

    @GET("{fullUrl}")
    Observable<TransactionResult> getTerms(
            @Path(value = "fullUrl", encoded = true) String fullUrl);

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
}
