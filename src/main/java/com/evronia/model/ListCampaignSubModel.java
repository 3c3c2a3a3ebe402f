package com.evronia.model;

import java.util.List;

/**
 * Gson-mapped page of subscribe campaigns; the channel screen reads its data.
 */
public class ListCampaignSubModel {

    public List<DataCampaignSubModel> data;

    public List<DataCampaignSubModel> getData() {
        return data;
    }
}
