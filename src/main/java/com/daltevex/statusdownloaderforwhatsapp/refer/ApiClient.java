package com.daltevex.statusdownloaderforwhatsapp.refer;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit client for the referral postback. The server's answers are plain strings.
 */
public class ApiClient {
    /**
     * The postback server; a setting, so that it can point at another server.
     */
    public static String BASE_URL = "https://ads.example/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }
}
