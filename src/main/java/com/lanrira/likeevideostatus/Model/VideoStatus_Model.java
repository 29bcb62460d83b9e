/*
 * Plain holder of string values for one video status item: thumbnail, title, category, video URL,
 * category number, id, views and likes. No JSON mapping is declared, and every value, counts
 * included, is a String. Accessors use mixed casing such as getthumb and getVideourl, so callers
 * must match these exact names.
 */
package com.lanrira.likeevideostatus.Model;

public class VideoStatus_Model {


    /**
     * All fields are public, so they can be read and written directly as well as through the
     * accessors.
     */
    public String thumb,title,category,Videourl,cat_no,id,Views,Like;

    public String getLike() {
        return Like;
    }

    public void setLike(String like) {
        this.Like = like;
    }

    public String getthumb() {
        return thumb;
    }

    public void setthumb(String thumb) {
        this.thumb = thumb;
    }


    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }


    public String getcategory() {
        return category;
    }

    public void setcategory(String category) {
        this.category = category;
    }

    public String getVideourl() {
        return Videourl;
    }

    public void setVideourl(String Videourl) {
        this.Videourl = Videourl;
    }

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }


    public String getcat_no() {
        return cat_no;
    }

    public void setcat_no(String cat_no) {
        this.cat_no = cat_no;
    }


    public String getViews() {
        return Views;
    }

    public void setViews(String Views) {
        this.Views = Views;
    }

}
