package com.bratelin.bratelin.ini;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one APIService. Its base URL is Constrain.URL unless the system property "bratelin.api.url"
 * points it elsewhere (the API stand-in on this machine).
 */
public class CallBackRetrofit {
    static APIService apiService;
    static String baseUrl;

    public static synchronized APIService apiService() {
        String url = System.getProperty("bratelin.api.url", Constrain.URL);
        if (apiService == null || !url.equals(baseUrl)) {
            baseUrl = url;
            apiService = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(APIService.class);
        }
        return apiService;
    }
}
