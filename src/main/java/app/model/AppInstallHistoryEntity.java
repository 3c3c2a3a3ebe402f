/*
 * Holds one install-history row: a campaign id plus three nullable flags, which the DAO stores as
 * 1, 0 or NULL.
 */
package app.model;

import androidx.annotation.NonNull;

public class AppInstallHistoryEntity {

    public AppInstallHistoryEntity(@NonNull String idCampaign, Boolean sstCheck, Boolean sttReward, Boolean sttRate) {
        this.idCampaign = idCampaign;
        this.sstCheck = sstCheck;
        this.sttReward = sttReward;
        this.sttRate = sttRate;
    }

    @NonNull
    public String idCampaign;
    public Boolean sstCheck;
    public Boolean sttReward;
    public Boolean sttRate;

    /**
     * Read by the DAO to bind the first INSERT placeholder.
     */
    public String getIdCampaign() {
        return idCampaign;
    }


}
