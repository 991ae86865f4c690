/*
 * Gives out ApiService proxies from one shared ApiClient, reached through the static getInstance
 * or the companion field. Each accessor points the one shared Retrofit builder at its own host,
 * builds a new Retrofit with the Gson converter, and creates a fresh service. Because the builder
 * is shared, a build uses the base URL that was set last.
 */
package es.quavovik.buszgz.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static final Companion companion = new Companion(null);
    /**
     * Created once, when the class loads; both getInstance methods return this same object.
     */
    private static final ApiClient instance = new ApiClient();
    // Shared builder; each accessor sets its own base URL before building the service.
    private final Retrofit.Builder retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create());

    public static final class Companion {
        private Companion() {
        }

        public final ApiClient getInstance() {
            return ApiClient.getInstance();
        }

        /**
         * Takes a marker argument that is never used and only calls the private constructor, so
         * the static companion field above can be built.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final ApiClient getInstance() {
        return instance;
    }

    public final ApiService getDndzgzApi() {
        Retrofit.Builder builder = this.retrofit;
        builder.baseUrl("http://www.dndzgz.com");
        // The proxy runs each annotated GET against the base URL set just above and decodes the
        // body with Gson.
        Object create = builder.build().create(ApiService.class);
        return (ApiService) create;
    }

    public final ApiService getConsorcioApi() {
        Retrofit.Builder builder = this.retrofit;
        builder.baseUrl("http://api.consorciozaragoza.es");
        Object create = builder.build().create(ApiService.class);
        return (ApiService) create;
    }

    public final ApiService getZaragozaApi() {
        Retrofit.Builder builder = this.retrofit;
        builder.baseUrl("http://www.zaragoza.es");
        Object create = builder.build().create(ApiService.class);
        return (ApiService) create;
    }
}
