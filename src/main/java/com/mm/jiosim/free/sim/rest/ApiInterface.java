/*
 * Declares the Retrofit calls to the server: two form-encoded POSTs that return a CheckSuccess,
 * and two GETs on the same index.php path that return matching UserDetailsResponse records.
 */
package com.mm.jiosim.free.sim.rest;

import com.mm.jiosim.free.sim.model.CheckSuccess;
import com.mm.jiosim.free.sim.model.UserDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {
    @FormUrlEncoded
    @POST("index.php/")
    Call<CheckSuccess> PostUserDetails(@Field("name") String name,
                                       @Field("phone") String phone,
                                       @Field("email") String email,
                                       @Field("date") String date);

    /**
     * Sends the phone, expiry date and user number as form fields to reqnum.php.
     */
    @FormUrlEncoded
    @POST("reqnum.php/")
    Call<CheckSuccess> PosReqDetails(@Field("phone") String phone,
                                     @Field("expdate") String expdate,
                                     @Field("usernum") String usernum);


    /**
     * Looks records up by phone number and passes the API key as a query parameter.
     */
    @GET("index.php/")
    Call<UserDetailsResponse> GetPhone(@Query("api_key") String api_key, @Query("phone") String phone);

    /**
     * The email argument is sent under the query key jioreqby.
     */
    @GET("index.php/")
    Call<UserDetailsResponse> GetEmail(@Query("api_key") String api_key, @Query("jioreqby") String email);


}
