/*
 * Holds a JSON reply whose "jio" array Gson maps into a list of UserDetails records.
 */
package com.mm.jiosim.free.sim.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDetailsResponse {
    @SerializedName("jio")
    private List<UserDetails> jio;


    public List<UserDetails> getJio() {
        return jio;
    }

    public void setJio(List<UserDetails> jio) {
        this.jio = jio;
    }
}
