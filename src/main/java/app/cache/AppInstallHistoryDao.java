/*
 * Stores, reads and removes install-history rows for one campaign id each, using Room on the given
 * database. insert writes the id and three nullable flags with INSERT OR REPLACE, so a second
 * insert for the same id can overwrite the first row. getInstallHistory returns LiveData whose
 * query runs again each time the AppInstallHistoryEntity table is invalidated. delete removes rows
 * by id. Each flag is stored as 1, 0 or NULL, and any nonzero value reads back as true.
 */
package app.cache;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.model.AppInstallHistoryEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class AppInstallHistoryDao implements ItemDao {

    /**
     * The one database shared by the insert adapter, the delete statement and every query below.
     */
    public final RoomDatabase database;
    /**
     * Binds an entity to placeholders 1 to 4, in the column order of its INSERT text, and reuses
     * the compiled statement across inserts.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Holds one compiled DELETE statement; each acquire must be matched by a release, as delete
     * does in its finally block.
     */
    public final SharedSQLiteStatement deleteStatement;

    public AppInstallHistoryDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // The adapter accepts Object, so passing anything other than this entity type
                // fails here with ClassCastException.
                AppInstallHistoryEntity entity = (AppInstallHistoryEntity) item;
                // A null id is bound as SQL NULL rather than rejected, even though the field is
                // marked @NonNull.
                if (entity.getIdCampaign() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getIdCampaign());
                }
                // Booleans are stored as 0/1, null stays null
                Integer checkValue = null;
                // Example: TRUE binds 1, FALSE binds 0, and null binds NULL, so the three states
                // stay distinct in the column.
                if (entity.sstCheck != null) {
                    checkValue = entity.sstCheck ? 1 : 0;
                }
                if (checkValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, checkValue.intValue());
                }
                Integer rewardValue = null;
                if (entity.sttReward != null) {
                    rewardValue = entity.sttReward ? 1 : 0;
                }
                if (rewardValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, rewardValue.intValue());
                }
                Integer rateValue = null;
                if (entity.sttRate != null) {
                    rateValue = entity.sttRate ? 1 : 0;
                }
                if (rateValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, rateValue.intValue());
                }
            }

            @Override
            public String createQuery() {
                // The column list must stay in step with bind indices 1 to 4; OR REPLACE makes a
                // conflicting row be replaced instead of failing the insert.
                return "INSERT OR REPLACE INTO `AppInstallHistoryEntity`(`idCampaign`,`sstCheck`,`sttReward`,`sttRate`) VALUES (?,?,?,?)";
            }
        };
        deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM AppInstallHistoryEntity WHERE idCampaign = ?";
            }
        };
    }


    @Override
    public LiveData<AppInstallHistoryEntity> getInstallHistory(String id) {
        // Reserves one argument slot. The query object is kept by the callable below and reused on
        // every re-run, so it is released only in finalize.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AppInstallHistoryEntity WHERE idCampaign = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // The table name tells the invalidation tracker which table's changes make the LiveData
        // re-run the callable; false means the query does not run inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"AppInstallHistoryEntity"}, false, new Callable() {
            @Override
            public Object call() {
                // Runs on each (re)computation of the LiveData; the cursor is closed in finally
                // even if a column lookup throws.
                Cursor cursor = DBUtil.query(database, query, false);
                AppInstallHistoryEntity entity;
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks the
                    // column, instead of returning -1.
                    int idCampaignIndex = CursorUtil.getColumnIndexOrThrow(cursor, "idCampaign");
                    int checkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sstCheck");
                    int rewardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sttReward");
                    int rateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sttRate");
                    // Only the first row is read; when no row matches, the LiveData emits null.
                    if (cursor.moveToFirst()) {
                        String idCampaign = cursor.getString(idCampaignIndex);
                        Integer checkValue = cursor.isNull(checkIndex) ? null : cursor.getInt(checkIndex);
                        // Example: stored 1 gives true, 0 gives false, 2 also gives true, and NULL
                        // stays null.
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
                // Returns the pooled query once the callable itself is collected, since each
                // invalidation reuses the same bound query.
                query.release();
            }
        });
    }

    @Override
    public void insert(AppInstallHistoryEntity entity) {
        // Room throws here when called inside a coroutine-suspending transaction, where this
        // blocking call would misbehave.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(entity);
            // Only reached if insert did not throw; without it, endTransaction rolls the write
            // back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(String idCampaign) {
        database.assertNotSuspendingTransaction();
        // The statement is bound before the transaction starts and handed back only after it ends.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        if (idCampaign == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, idCampaign);
        }
        database.beginTransaction();
        try {
            // The affected-row count is discarded, so deleting an id that has no row is a silent
            // no-op.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(_stmt);
        }
    }
}
