/*
 * Gson model for the category list reply: a message, a total count and a list of entries, each
 * pairing a category name with an index number. The JSON keys contain spaces, so every field is
 * bound by @SerializedName rather than by its Java name.
 */
package com.lanrira.likeevideostatus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatList {

    @SerializedName("Message")
    public String message;
    @SerializedName("Total Category")
    public Integer totalCategory;
    /**
     * Stays null when the reply has no "Data" key, so callers must check before iterating.
     */
    @SerializedName("Data")
    public List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getTotalCategory() {
        return totalCategory;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotalCategory(Integer totalCategory) {
        this.totalCategory = totalCategory;
    }

    /**
     * Nested class distinct from the top-level Datum; it maps only the category name and index
     * number of each list entry.
     */
    public class Datum {

        @SerializedName("Category")
        public String category;
        @SerializedName("Index Number")
        public Integer indexNumber;

        public String getCategory() {
            return category;
        }

        public Integer getIndexNumber() {
            return indexNumber;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setIndexNumber(Integer indexNumber) {
            this.indexNumber = indexNumber;
        }

    }
}
