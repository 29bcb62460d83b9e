/*
 * Builds two Retrofit setups with Gson JSON conversion. Both use the same host, read from the
 * "api.host" system property with a built-in default, but on different ports. getClient returns a
 * bare Retrofit whose client buffers every response body through an interceptor. getClientForVideo
 * returns a ready APIInterface whose client logs full traffic with the Authorization header
 * hidden. getResponseString reads the whole body and decodes a copy of it, so the Gson converter
 * can still read the body afterward.
 */
package com.lanrira.likeevideostatus.Model;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /**
     * Each call builds a fresh OkHttpClient and Retrofit on port 1452; nothing is cached between
     * calls, so callers should keep the returned instance.
     */
    public static Retrofit getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Reads the whole body of every response before passing the response on
         builder.addInterceptor(new Interceptor() {
             @Override
             public Response intercept(Interceptor.Chain chain) throws IOException {

                 Request request = chain.request();

                 Response originalResponse = chain.proceed(request);

                 // Called for its side effect: the whole body is pulled into the source buffer
                 // before the untouched response is handed back to Retrofit.
                 getResponseString(originalResponse);

                 return originalResponse;
             }
         });


        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("http://" + System.getProperty("api.host", "203.0.113.10") + ":1452/")
                .addConverterFactory(GsonConverterFactory.create()).client(client);
        return retrofitBuilder.build();
    }

    /**
     * Port 1133; returns the generated APIInterface proxy itself, so every request made through it
     * passes the logging interceptor.
     */
    public static APIInterface getClientForVideo() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs headers and full bodies in both directions; redactHeader masks the
        // Authorization value that doGetCatList and getSongList send.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.redactHeader("Authorization");



        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(loggingInterceptor);
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("http://" + System.getProperty("api.host", "203.0.113.10") + ":1133/")
                .addConverterFactory(GsonConverterFactory.create()).client(client);

        Retrofit retrofit = retrofitBuilder.build();

    return retrofit.create(APIInterface.class);
    }


    /**
     * Returns the body as text without consuming it. request(Long.MAX_VALUE) asks the source to
     * buffer up to end of stream; an IOException there is only printed, so the string may hold a
     * partial body. The charset comes from Content-Type, or UTF-8 when there is no type or it
     * names no charset. readString on a clone leaves the real buffer intact for later readers. A
     * null body throws NullPointerException at the first line.
     */
    public static String getResponseString(Response response) {
        ResponseBody responseBody = response.body();

        BufferedSource source = responseBody.source();
        try {
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();


        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(Charset.forName("UTF-8"));
        }
        if (charset == null) {
            return " ";
        }

        return buffer.clone().readString(charset);
    }
}
