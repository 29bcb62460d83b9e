package app.network.logging;

import java.io.IOException;
import java.nio.charset.Charset;

import n.a0;
import n.k0;
import n.m0;
import n.p0.h.f_2;
import n.z;

import o.h_2;

/**
 * Interceptor that passes the request on and decodes a copy of the response body buffer; the
 * response goes back to the caller unchanged.
 */
public final class LoggingInterceptor implements z {
    @Override
    public k0 intercept(z.a chain) {

        f_2 realChain = (f_2) chain;

        k0 response = realChain.a(realChain.e);
        m0 successfulResponseBody = response.h_3;
        h_2 source = successfulResponseBody.q();
        try {
            source.n(Long.MAX_VALUE);
        } catch (IOException e) {
            // A read failure is only printed, and the response is still returned.
            e.printStackTrace();
        }
        o.f_2 buffer = source.b();
        Charset charset = Charset.forName("UTF-8");

        a0 contentType = successfulResponseBody.i();
        // UTF-8 stays the charset when the body reports no content type.
        if (contentType != null) {
            charset = contentType.a(Charset.forName("UTF-8"));
        }

        if (charset != null) {
            buffer.clone().Z(charset);
        }
        return response;
    }
}
