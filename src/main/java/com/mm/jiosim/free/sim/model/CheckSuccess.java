package com.mm.jiosim.free.sim.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a post: 1 when it was stored.
 */
public class CheckSuccess {
    @SerializedName("success")
    private int success;


    public int getSuccess() {
        return success;
    }
}
