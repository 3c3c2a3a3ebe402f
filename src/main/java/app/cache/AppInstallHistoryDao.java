package app.cache;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.model.AppInstallHistoryEntity;

import d.t.c_2;
import d.t.i_2;
import d.t.k_2;
import d.t.m;
import d.v.a.f_2;

import java.util.concurrent.Callable;

/**
 * DAO for install history rows keyed by idCampaign. Inserts replace any row with the same id.
 */
public final class AppInstallHistoryDao implements ItemDao {

    public final i_2 database;
    public final c_2 insertionAdapter;
    public final m deleteStatement;

    public AppInstallHistoryDao(i_2 database) {
        this.database = database;
        insertionAdapter = new c_2(database) {
            @Override
            public void a(f_2 statement, Object item) {
                // Bind indexes 1 to 4 follow the column order of the INSERT below, and reordering
                // either side swaps values. Null fields bind as SQL NULL.
                AppInstallHistoryEntity entity = (AppInstallHistoryEntity) item;
                if (entity.getIdCampaign() == null) {
                    statement.a(1);
                } else {
                    statement.a(1, entity.getIdCampaign());
                }
                // Booleans are stored as 0/1, null stays null
                Integer checkValue = null;
                if (entity.sstCheck != null) {
                    checkValue = entity.sstCheck ? 1 : 0;
                }
                if (checkValue == null) {
                    statement.a(2);
                } else {
                    statement.a(2, checkValue.intValue());
                }
                Integer rewardValue = null;
                if (entity.sttReward != null) {
                    rewardValue = entity.sttReward ? 1 : 0;
                }
                if (rewardValue == null) {
                    statement.a(3);
                } else {
                    statement.a(3, rewardValue.intValue());
                }
                Integer rateValue = null;
                if (entity.sttRate != null) {
                    rateValue = entity.sttRate ? 1 : 0;
                }
                if (rateValue == null) {
                    statement.a(4);
                } else {
                    statement.a(4, rateValue.intValue());
                }
            }

            @Override
            public String c() {
                // OR REPLACE means a second insert for an existing idCampaign overwrites all four
                // columns. A null flag in the new entity clears the stored value to NULL.
                return "INSERT OR REPLACE INTO `AppInstallHistoryEntity`(`idCampaign`,`sstCheck`,`sttReward`,`sttRate`) VALUES (?,?,?,?)";
            }
        };
        deleteStatement = new m(database) {
            @Override
            public String c() {
                // The campaign id is the only parameter.
                return "DELETE FROM AppInstallHistoryEntity WHERE idCampaign = ?";
            }
        };
    }


    @Override
    public LiveData<AppInstallHistoryEntity> getInstallHistory(String id) {
        // A null id binds NULL, and "= NULL" never matches in SQL, so the result is null.
        k_2 query = k_2.a("SELECT * FROM AppInstallHistoryEntity WHERE idCampaign = ?", 1);
        if (id == null) {
            query.a(1);
        } else {
            query.a(1, id);
        }
        return database.g().a(new String[]{"AppInstallHistoryEntity"}, false, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = d.t.p.a.a(database, query, false);
                AppInstallHistoryEntity entity;
                try {
                    int idCampaignIndex = c.a.a.b.a.a(cursor, "idCampaign");
                    int checkIndex = c.a.a.b.a.a(cursor, "sstCheck");
                    int rewardIndex = c.a.a.b.a.a(cursor, "sttReward");
                    int rateIndex = c.a.a.b.a.a(cursor, "sttRate");
                    // Only the first row is read. No match yields a null entity.
                    if (cursor.moveToFirst()) {
                        String idCampaign = cursor.getString(idCampaignIndex);
                        // Any nonzero integer reads as true and NULL stays null, mirroring the
                        // insert mapping.
                        Integer checkValue = cursor.isNull(checkIndex) ? null : cursor.getInt(checkIndex);
                        Boolean sstCheck = checkValue == null ? null : Boolean.valueOf(checkValue.intValue() != 0);
                        Integer rewardValue = cursor.isNull(rewardIndex) ? null : cursor.getInt(rewardIndex);
                        Boolean sttReward = rewardValue == null ? null : Boolean.valueOf(rewardValue.intValue() != 0);
                        Integer rateValue = cursor.isNull(rateIndex) ? null : cursor.getInt(rateIndex);
                        Boolean sttRate = rateValue == null ? null : Boolean.valueOf(rateValue.intValue() != 0);
                        entity = new AppInstallHistoryEntity(idCampaign, sstCheck, sttReward, sttRate);
                    } else {
                        entity = null;
                    }
                } finally {
                    cursor.close();
                }
                return entity;
            }

            @Override
            public void finalize() {
                query.b();
            }
        });
    }


}
