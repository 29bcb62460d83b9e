/*
 * Gson model for one video entry in a VideoList's Data list: category, numeric ID, index number,
 * thumbnail, title and video values. Each is bound to its capitalised JSON key by @SerializedName.
 * The boxed Integer and String fields stay null when a key is absent from the reply.
 */
package com.lanrira.likeevideostatus.Model;

import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("Category")
    public String category;
    /**
     * The Java name iD maps to the JSON key "ID"; its accessors are getID and setID.
     */
    @SerializedName("ID")
    public Integer iD;
    @SerializedName("Index Number")
    public Integer indexNumber;
    @SerializedName("Thumb")
    public String thumb;
    @SerializedName("Title")
    public String title;
    @SerializedName("Video")
    public String video;

    public String getCategory() {
        return category;
    }

    public Integer getID() {
        return iD;
    }

    public Integer getIndexNumber() {
        return indexNumber;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public void setIndexNumber(Integer indexNumber) {
        this.indexNumber = indexNumber;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }

}
