/*
 * Retrofit contract with one GET request to postback.php that carries the referral as query
 * parameter "id".
 */
package com.daltevex.statusdownloaderforwhatsapp.refer;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    @GET("postback.php")
    Call<String> getReferral(@Query("id") String referral);

}
