package com.mm.jiosim.free.sim.model;

import com.google.gson.annotations.SerializedName;

/**
 * One number request: the user's phone, the number asked for and the code's expiry.
 */
public class UserDetails {
    @SerializedName("phone")
    private String phone;
    @SerializedName("jio_req_num")
    private String jio_req_num;
    @SerializedName("jio_exp_date")
    private String jio_exp_date;


    public String getPhone() {
        return phone;
    }

    public String getJio_req_num() {
        return jio_req_num;
    }

    public String getJio_exp_date() {
        return jio_exp_date;
    }
}
