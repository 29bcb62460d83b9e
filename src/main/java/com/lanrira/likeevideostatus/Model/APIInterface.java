/*
 * Retrofit endpoint declarations: a GET for a list of API links, a token request, a category list
 * and a paged video list, the last two sending the caller's Authorization value.
 */
package com.lanrira.likeevideostatus.Model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface APIInterface {

    @GET("videostatusprovider")
    Call<SongUrlResponse> URL_RESPONSE_CALL();

    // Retrofit For Category List
    @POST("catlist")
    Call<CatList> doGetCatList(@Header("Authorization") String authHeader);

    // Generate Retrofit Token
    @POST("token")
    Call<Tokan> doGetTokan();

    // Retrofit will get Video List From that  url
    @POST
    Call<VideoList> getSongList(
            @Url  String url,
            @Header("Authorization") String authHeader,
                               @Header("currentpage") String currentPage,
                               @Header("indexnumber") String index_number);

}
