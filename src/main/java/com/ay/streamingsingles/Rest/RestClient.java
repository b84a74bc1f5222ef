/*
 * Builds one Retrofit proxy in the constructor and returns that same instance from every
 * getRestInterface call.
 */
package com.ay.streamingsingles.Rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit with Gson over RestInterface, for the server at baseUrl.
 */
public class RestClient {
    private final RestInterface restInterface;

    public RestClient(String baseUrl) {
        // Retrofit's builder rejects a base URL whose path does not end in "/", so a bad base_url
        // string fails here.
        restInterface = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RestInterface.class);
    }

    public RestInterface getRestInterface() {
        return restInterface;
    }
}
