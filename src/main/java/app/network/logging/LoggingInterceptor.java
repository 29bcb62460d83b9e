/*
 * OkHttp interceptor that passes each request on unchanged. It buffers the whole response body and
 * decodes a copy of it as text, then returns the response it received.
 */
package app.network.logging;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public final class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Response response = chain.proceed(chain.request());
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        try {
            // Requesting Long.MAX_VALUE bytes pulls the whole body into the source's buffer; an
            // IOException is printed and whatever was buffered is used.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");

        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // Gives UTF-8 unless the content type names its own charset.
            charset = contentType.charset(Charset.forName("UTF-8"));
        }

        if (charset != null) {
            // Reading from a clone leaves the buffered bytes in place, so the caller can still
            // read the body.
            buffer.clone().readString(charset);
        }
        return response;
    }
}
