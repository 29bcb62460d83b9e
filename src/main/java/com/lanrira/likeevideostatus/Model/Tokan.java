/*
 * Gson model holding only the "token" string from the token request.
 */
package com.lanrira.likeevideostatus.Model;

import com.google.gson.annotations.SerializedName;

public class Tokan {

    @SerializedName("token")
    public String token;

}
