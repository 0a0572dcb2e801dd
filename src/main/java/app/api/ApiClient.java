package app.api;

import android.util.Log;

import java.io.IOException;

import ke.f_2;
import ke.g_2;

import qj.a0_2;
import qj.d0_2;
import qj.g0_2;
import qj.i0_2;

import uk.u_2;

import wk.c_2;

/**
 * Builds the shared API client. Both getters fill and return the same static field.
 */
public class ApiClient {

    /**
     * Set by whichever getter first succeeds, then reused by both getters.
     */
    public static u_2 client = null;

    public static u_2 getClient(String baseUrl) {

        try {
            ek.a_2 logging = new ek.a_2();
            logging.e(ek.a_2.a_3.BODY);
            d0_2 httpClient = new d0_2.b_2()
                    .H(new TlsConfig(), new TlsConfig().trustManager())
                    .a(logging)
                    .a(chain -> {
                        return proceedRequest(chain);
                    })
                    .d();

            // Once client is set, baseUrl and the httpClient built above are ignored, so a later
            // call with another URL, or through the other getter, returns the first instance.
            if (client == null) {
                f_2 gson = new g_2()
                        .v()
                        .d();

                client = new u_2.b_2()
                        .b(c_2.f())
                        .b(vk.a_2.g(gson))
                        .j(httpClient)
                        .c(baseUrl)
                        .f();

            }
        } catch (Exception e) {
            // A failure is only logged. The return is then null if no earlier call succeeded.
            Log.d("test555", "Exception at get client === " + e.toString());
        }

        return client;
    }

    public static u_2 getHeaderClient(String baseUrl) {

        try {
            ek.a_2 logging = new ek.a_2();
            logging.e(ek.a_2.a_3.BODY);
            d0_2 httpClient = new d0_2.b_2()
                    .H(new TlsConfig(), new TlsConfig().trustManager())
                    .a(logging)
                    .a(chain -> {
                        return addAuthHeaders(chain);
                    })
                    .d();

            // This shares the field with getClient, so its interceptor applies only when this
            // getter runs first.
            if (client == null) {
                f_2 gson = new g_2()
                        .v()
                        .d();

                client = new u_2.b_2()
                        .b(c_2.f())
                        .b(vk.a_2.g(gson))
                        .j(httpClient)
                        .c(baseUrl)
                        .f();

            }
        } catch (Exception e) {
            Log.d("test555", "Exception at get client 1 === " + e.toString());
        }

        return client;
    }


    public static i0_2 proceedRequest(a0_2.a_2 chain) throws IOException {

        g0_2 originalRequest = chain.p();

        g0_2 request = originalRequest.h()
                .j(originalRequest.g(), originalRequest.a())
                .b();
        return chain.h(request);
    }

    public static i0_2 addAuthHeaders(a0_2.a_2 chain) throws IOException {

        g0_2 original = chain.p();


        g0_2 request = original.h()
                .a("Authorization", "YOUR_AUTH_TOKEN")
                .a("Content-Type","text/plain")
                .j(original.g(), original.a())
                .b();

        return chain.h(request);
    }

}
