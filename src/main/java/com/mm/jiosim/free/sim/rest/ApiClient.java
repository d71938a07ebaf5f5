/*
 * Builds one shared Retrofit with Gson conversion on the first createService call, then reuses it
 * for every service interface asked for later.
 */
package com.mm.jiosim.free.sim.rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services of the app's web server.
 */
public class ApiClient {
    private static final String BASE_URL = "https://apps.example/JioSim/";
    private static Retrofit retrofit;

    public static <S> S createService(Class<S> serviceClass) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // Each call returns a new service proxy from the shared Retrofit.
        return retrofit.create(serviceClass);
    }
}
