package com.lanrira.likeevideostatus.Model;

import r.n0.d;
import r.n0.g_2;
import r.n0.k_2;

import retrofit2.Call;
import retrofit2.http.Url;

public interface APIInterface {

    @d("videostatusprovider")
    Call<SongUrlResponse> URL_RESPONSE_CALL();

    // Retrofit For Category List
    @k_2("catlist")
    Call<CatList> doGetCatList(@g_2("Authorization") String authHeader);

    // Generate Retrofit Token
    @k_2("token")
    Call<Tokan> doGetTokan();

    // Retrofit will get Video List From that  url
    @k_2
    Call<VideoList> getSongList(
            @Url  String url,
            @g_2("Authorization") String authHeader,
                               @g_2("currentpage") String currentPage,
                               @g_2("indexnumber") String index_number);

}
