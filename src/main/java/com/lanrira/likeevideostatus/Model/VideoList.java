/*
 * Gson model for one page of the video list reply: paging figures, a message and the page's
 * entries. The paging figures are current page, records per page, total pages and total records.
 * The JSON keys contain spaces and a slash, so each field is bound by @SerializedName. Absent keys
 * leave the boxed Integer and list fields null.
 */
package com.lanrira.likeevideostatus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoList {

    @SerializedName("Current Page")
    public Integer currentPage;
    @SerializedName("Message")
    public String message;
    @SerializedName("Records/Page")
    public Integer recordsPage;
    @SerializedName("Total Pages")
    public Integer totalPages;
    @SerializedName("Total Records")
    public Integer totalRecords;
    /**
     * Holds the top-level Datum from this package, not CatList.Datum, so each entry carries ID,
     * title, thumb and video as well as category and index.
     */
    @SerializedName("Data")
    public List<Datum> data = null;



    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getRecordsPage() {
        return recordsPage;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public Integer getTotalRecords() {
        return totalRecords;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRecordsPage(Integer recordsPage) {
        this.recordsPage = recordsPage;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

}
