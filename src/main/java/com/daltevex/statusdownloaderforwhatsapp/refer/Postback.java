/*
 * Reports a referrer to the server through ApiService, using the Retrofit instance from ApiClient,
 * and records in the "REFF" preferences that it was sent.
 */
package com.daltevex.statusdownloaderforwhatsapp.refer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Postback {

    public Postback() {
    }

    public void trackReferrerAtributes(String referrer, Context context) {
        ApiService apiService = ApiClient.getClient().create(ApiService. class );
        Call<String> referCall = apiService.getReferral(referrer);
        SharedPreferences sharedPreferences = context.getSharedPreferences("REFF", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefData = sharedPreferences.edit();
        // The flag is written before the request is queued, and neither callback changes it
        // afterwards.
        prefData.putBoolean("send",true);
        prefData.commit();
        prefData.apply();

        // enqueue sends the request on a background thread and returns at once; both callbacks
        // only log the outcome.
        referCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.i("test sucess", "sucess" +response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.i("test failure","faulies"+t);
            }
        });

    }
}
