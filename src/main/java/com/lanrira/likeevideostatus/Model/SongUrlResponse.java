/*
 * Gson model for the link-list reply: an "APIlinks" array whose entries each carry one
 * VideoStatusAPI string. Both classes are Serializable, so the result can travel in an Intent or
 * Bundle.
 */
package com.lanrira.likeevideostatus.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SongUrlResponse implements Serializable {
    @SerializedName("APIlinks")
    public ArrayList<APIlink> data = null;

    public ArrayList<APIlink> getData() {
        return data;
    }
    public class APIlink implements Serializable{
        @SerializedName("VideoStatusAPI")
        public String videoStatusAPI;
    }
}
