/*
 * Creates Retrofit instances for the app's HTTP calls. Each instance sits on an OkHttpClient that
 * uses TlsConfig for TLS, logs full request and response bodies, and runs one request interceptor.
 * getClient pairs with proceedRequest, which forwards each request as it is; getHeaderClient pairs
 * with addAuthHeaders, which adds fixed Authorization and Content-Type headers. Each getter caches
 * its Retrofit in a static field keyed by base URL, so repeated calls with one URL share an
 * instance, while alternating between two URLs rebuilds it each time. Neither getter is
 * synchronized, so concurrent first calls may each build a client, and the last assignment stays.
 */
package app.api;

import android.util.Log;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the shared API client. Each getter fills and returns its own static field.
 */
public class ApiClient {

    /**
     * Set by getClient once it succeeds, then reused by it.
     */
    public static Retrofit client = null;

    /**
     * Compared against the slash-terminated URL, so calls that differ only by a trailing slash
     * reuse the same instance.
     */
    private static Retrofit headerClient = null;

    /**
     * The OkHttpClient is assembled on every call but is only attached when a new Retrofit is
     * built. baseUrl is used as given, and Retrofit rejects a URL whose path does not end in a
     * slash; that exception lands in the catch below.
     */
    public static Retrofit getClient(String baseUrl) {

        try {
            // BODY level logs headers and full bodies. Because it is added before the request
            // interceptor, it logs each request as it was before that interceptor ran.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(new TlsConfig(), new TlsConfig().trustManager())
                    .addInterceptor(logging)
                    .addInterceptor(chain -> {
                        return proceedRequest(chain);
                    })
                    .build();

            // Kept while the URL stays the same; another URL builds a new client.
            if (client == null || !client.baseUrl().toString().equals(baseUrl)) {
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .create();

                // Retrofit tries converter factories in order, so String and primitive bodies go
                // through the scalars converter as plain text, and other types fall through to the
                // lenient Gson converter.
                client = new Retrofit.Builder()
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(httpClient)
                        .baseUrl(baseUrl)
                        .build();

            }
        } catch (Exception e) {
            // Failures are only logged. The method then returns whatever client was held before,
            // which is null if no build has yet succeeded.
            Log.d("test555", "Exception at get client === " + e.toString());
        }

        return client;
    }

    /**
     * A build failure here is rethrown rather than swallowed, so a normal return always carries a
     * non-null client.
     */
    public static Retrofit getHeaderClient(String baseUrl) {

        try {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(new TlsConfig(), new TlsConfig().trustManager())
                    .addInterceptor(logging)
                    .addInterceptor(chain -> {
                        // Runs after the logging interceptor, so logged requests do not show the
                        // two headers added here.
                        return addAuthHeaders(chain);
                    })
                    .build();

            // Callers pass the stored "baseurl", which has no closing slash; as in
            // RemoteRepository.connect, one is added, but only where it is missing.
            if (!baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }
            // This uses its own field, so its interceptor always applies to the client it returns.
            if (headerClient == null || !headerClient.baseUrl().toString().equals(baseUrl)) {
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .create();

                headerClient = new Retrofit.Builder()
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(httpClient)
                        .baseUrl(baseUrl)
                        .build();

            }
        } catch (Exception e) {
            Log.d("test555", "Exception at get client 1 === " + e.toString());
            throw new IllegalStateException("Exception at get client 1", e);
        }

        return headerClient;
    }


    /**
     * Rebuilds the request with its own method and body, which gives an equivalent copy, then
     * passes it down the chain and returns the response unchanged.
     */
    public static Response proceedRequest(Interceptor.Chain chain) throws IOException {

        Request originalRequest = chain.request();

        Request request = originalRequest.newBuilder()
                .method(originalRequest.method(), originalRequest.body())
                .build();
        return chain.proceed(request);
    }

    public static Response addAuthHeaders(Interceptor.Chain chain) throws IOException {

        Request original = chain.request();


        // addHeader appends rather than replaces, so a request that already carries either header
        // ends up with two values for that name.
        Request request = original.newBuilder()
                .addHeader("Authorization", "YOUR_AUTH_TOKEN")
                .addHeader("Content-Type","text/plain")
                .method(original.method(), original.body())
                .build();

        return chain.proceed(request);
    }

}
