/*
 * Holds one page of video campaign results parsed by Gson: the list under data, the paging fields
 * totalDocs and page, a current string and a status flag. Each field is a boxed type or a list and
 * stays null when its key is absent, so callers must check page or totalDocs before unboxing them.
 */
package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListCampainVideoYTModel {

    @SerializedName("data")
    @Expose
    public List<CampainVideoYT> data = null;
    @SerializedName("totalDocs")
    @Expose
    public Integer totalDocs;
    @SerializedName("page")
    @Expose
    public Integer page;
    @SerializedName("current")
    @Expose
    public String current;
    @SerializedName("status")
    @Expose
    public Boolean status;

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public List<CampainVideoYT> getData() {
        return data;
    }

    public void setData(List<CampainVideoYT> data) {
        this.data = data;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Integer getTotalDocs() {
        return totalDocs;
    }

    public void setTotalDocs(Integer totalDocs) {
        this.totalDocs = totalDocs;
    }

}
