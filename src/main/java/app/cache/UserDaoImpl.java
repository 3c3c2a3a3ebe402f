/*
 * Keeps one user profile in the UserEntity table of a Room database and reads it back, plus a list
 * of links from InternetEntity. A UserProfile, with its nested UserBonus, is flattened into 25
 * columns by the insert and update adapters, which are built once in the constructor and reused on
 * every write; update finds its row by the id column. The read methods return LiveData whose
 * Callable runs a fixed query and maps rows back into a UserProfile, a Boolean or a list, and runs
 * again after the observed table is written. Each write runs in its own transaction, and deleteAll
 * empties UserEntity so the profile observers then see null.
 */
package app.cache;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.model.ConfigEntity;
import app.model.UserBonus;
import app.model.UserProfile;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method works on the single RoomDatabase passed to the constructor, and the three statement
 * holders below are bound to that same database and reused across calls.
 */
public final class UserDaoImpl implements UserDao {
    /**
     * The handle that every write transaction, query cursor and LiveData invalidation tracker in
     * this class goes through.
     */
    public final RoomDatabase database;

    /**
     * Writes a whole UserProfile with INSERT OR REPLACE; in the code here only insert() uses it.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Rewrites every column of the UserEntity row whose id equals the profile's userId; in the
     * code here only update() uses it.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Holds the DELETE FROM UserEntity statement; deleteAll() borrows it with acquire() and must
     * hand it back with release().
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Stores the database and builds the three statement holders; no query is run from this
     * constructor's own code.
     */
    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
        // The anonymous adapter maps a UserProfile to the positional parameters of its INSERT; the
        // column names it writes are the same names the read queries later look up with
        // getColumnIndexOrThrow.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            // The column list and the 25 placeholders are positional: placeholder n gets whatever
            // bind(stmt, Object) binds at index n. For example, index 3 is `id`, index 12 is
            // `idSubChannel` and index 25 is `lastseen`. With OR REPLACE, a row that clashes on a
            // primary or unique key is replaced instead of the insert failing.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `UserEntity`(`name`,`avatar`,`id`,`email`,`birthDay`,`phone`,`address`,`sex`,`token`,`activeCoin`,`bonusCoin`,`idSubChannel`,`codeRole`,`subPerday`,`acceptPolicy`,`referral`,`shareCode`,`isReceiveCoinDay`,`isReceiveCoinLuckyDay`,`isNotify`,`isAuto`,`isBlocked`,`tokenApp`,`punishCount`,`lastseen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds all 25 parameters for one profile, each index on every call, either to a value
            // or to NULL, so nothing bound for a previous profile on the reused statement can stay
            // in place for this row.
            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                // The cast throws ClassCastException for anything but a UserProfile, before any
                // parameter is bound.
                final UserProfile value = (UserProfile) o;
                // Nullable reference fields follow one pattern: a null field is stored as SQL NULL
                // and anything else is bound by its type, so a profile with no name writes NULL
                // into name rather than an empty string.
                if (value.name == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.name);
                }
                if (value.avatar == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.avatar);
                }
                // userId goes into the id column at index 3; the update adapter later uses the
                // same field to find the row, so this is the value that identifies a stored
                // profile.
                if (value.userId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.userId);
                }
                if (value.email == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.email);
                }
                if (value.birthDay == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.birthDay);
                }
                if (value.phone == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.phone);
                }
                if (value.address == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.address);
                }
                // Integer fields such as sex are bound as integers through intValue(); for example
                // sex = 2 stores the integer 2, and a null sex stores NULL.
                if (value.sex == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.sex.intValue());
                }
                if (value.token == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.token);
                }
                // Coin amounts are stored as REAL via doubleValue(); activeCoin = 12.5 stores
                // 12.5, while null stores NULL, which the read path turns back into a null Double
                // rather than 0.0.
                if (value.activeCoin == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.activeCoin.doubleValue());
                }
                if (value.bonusCoin == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.bonusCoin.doubleValue());
                }
                // subChannelIds is not stored as it stands. Converters.fromList makes the String stored in
                // idSubChannel, and the read queries pass that String to Converters.toList. Any change to one
                // must be matched in the other, or a saved profile will not read back the same.
                String _tmp;
                _tmp = Converters.fromList(value.getSubChannelIds());
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp);
                }
                // codeRole and subPerDay are nullable Integers handled like sex: NULL when absent,
                // otherwise the int value.
                if (value.codeRole == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.codeRole.intValue());
                }
                if (value.subPerDay == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.subPerDay.intValue());
                }
                // acceptPolicy is a primitive boolean, so it has no NULL case: true stores 1 and
                // false stores 0, and column 15 always holds one of the two.
                final int _tmp_1;
                _tmp_1 = value.acceptPolicy ? 1 : 0;
                stmt.bindLong(15, (long) _tmp_1);
                // The nested UserBonus is flattened into columns 16 to 25 of the same row; it has
                // no table of its own, so on read only those ten columns tell whether a bonus
                // existed.
                final UserBonus _tmpBonusField;
                _tmpBonusField = value.bonusField;
                if (_tmpBonusField != null) {
                    if (_tmpBonusField.referral == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpBonusField.referral);
                    }
                    if (_tmpBonusField.shareCode == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpBonusField.shareCode);
                    }
                    // receiveCoinDay is an Integer and is bound as a number, unlike the nullable
                    // Boolean flags that follow.
                    if (_tmpBonusField.receiveCoinDay == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindLong(18, _tmpBonusField.receiveCoinDay.intValue());
                    }
                    // Nullable Booleans go through a three-way map before binding: TRUE becomes 1,
                    // FALSE becomes 0 and null stays null and is bound as NULL. For example
                    // receiveCoinLuckyDay = FALSE stores 0, which reads back as FALSE, not as a
                    // missing value.
                    final Integer _tmp_2;
                    final Boolean _tmp_3 = _tmpBonusField.receiveCoinLuckyDay;
                    if (_tmp_3 == null) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _tmp_3 ? 1 : 0;
                    }
                    if (_tmp_2 == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindLong(19, _tmp_2.intValue());
                    }
                    final Integer _tmp_4;
                    final Boolean _tmp_5 = _tmpBonusField.notify;
                    if (_tmp_5 == null) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _tmp_5 ? 1 : 0;
                    }
                    if (_tmp_4 == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindLong(20, _tmp_4.intValue());
                    }
                    final Integer _tmp_6;
                    final Boolean _tmp_7 = _tmpBonusField.auto;
                    if (_tmp_7 == null) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _tmp_7 ? 1 : 0;
                    }
                    if (_tmp_6 == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindLong(21, _tmp_6.intValue());
                    }
                    final Integer _tmp_8;
                    final Boolean _tmp_9 = _tmpBonusField.blocked;
                    if (_tmp_9 == null) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _tmp_9 ? 1 : 0;
                    }
                    if (_tmp_8 == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindLong(22, _tmp_8.intValue());
                    }
                    // tokenApp and punishCount are Integers bound like the top-level ones, NULL
                    // when absent.
                    if (_tmpBonusField.tokenApp == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindLong(23, _tmpBonusField.tokenApp.intValue());
                    }
                    if (_tmpBonusField.punishCount == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindLong(24, _tmpBonusField.punishCount.intValue());
                    }
                    // lastseen is bound with bindLong on every path where bonusField is non-null,
                    // so a stored bonus always has a non-NULL column 25; the read path relies on
                    // this to tell a present bonus, even one whose other fields are all null, from
                    // an absent one.
                    stmt.bindLong(25, _tmpBonusField.getLastseen());
                } else {
                    // With no bonus, all ten bonus columns are set to NULL; on read, ten NULL
                    // columns are exactly the case that yields bonusField == null, so a profile
                    // without a bonus reads back as one.
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                }
            }
        };
        // The anonymous update adapter binds the same 25 values as the insert adapter and one more
        // for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure abort this statement and raise an error,
                // which leaves update() without setTransactionSuccessful(), so endTransaction()
                // rolls the transaction back. Parameter 26 is the id in the WHERE clause, and id
                // is also rewritten at index 3.
                return "UPDATE OR ABORT `UserEntity` SET `name` = ?,`avatar` = ?,`id` = ?,`email` = ?,`birthDay` = ?,`phone` = ?,`address` = ?,`sex` = ?,`token` = ?,`activeCoin` = ?,`bonusCoin` = ?,`idSubChannel` = ?,`codeRole` = ?,`subPerday` = ?,`acceptPolicy` = ?,`referral` = ?,`shareCode` = ?,`isReceiveCoinDay` = ?,`isReceiveCoinLuckyDay` = ?,`isNotify` = ?,`isAuto` = ?,`isBlocked` = ?,`tokenApp` = ?,`punishCount` = ?,`lastseen` = ? WHERE `id` = ?";
            }

            // Indices 1 to 25 follow this query's SET list in order, the same order the insert
            // adapter uses; a value bound at the wrong index would be stored in another column,
            // with no error when SQLite accepts the type.
            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                final UserProfile value = (UserProfile) o;
                if (value.name == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.name);
                }
                if (value.avatar == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.avatar);
                }
                // Index 3 rewrites id with the same userId that index 26 matches on, so an update
                // never moves a profile to a different id.
                if (value.userId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.userId);
                }
                if (value.email == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.email);
                }
                if (value.birthDay == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.birthDay);
                }
                if (value.phone == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.phone);
                }
                if (value.address == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.address);
                }
                if (value.sex == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.sex.intValue());
                }
                if (value.token == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.token);
                }
                if (value.activeCoin == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.activeCoin.doubleValue());
                }
                if (value.bonusCoin == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.bonusCoin.doubleValue());
                }
                // Same list-to-String conversion as the insert adapter, so a profile written by
                // either method stores idSubChannel identically.
                String _tmp;
                _tmp = Converters.fromList(value.getSubChannelIds());
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp);
                }
                if (value.codeRole == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.codeRole.intValue());
                }
                if (value.subPerDay == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.subPerDay.intValue());
                }
                // Always 1 or 0, as in the insert adapter.
                final int _tmp_1;
                _tmp_1 = value.acceptPolicy ? 1 : 0;
                stmt.bindLong(15, (long) _tmp_1);
                final UserBonus _tmpBonusField;
                _tmpBonusField = value.bonusField;
                // A null bonus clears columns 16 to 25 on the existing row, so updating with
                // bonusField == null erases a bonus that was stored earlier.
                if (_tmpBonusField != null) {
                    if (_tmpBonusField.referral == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpBonusField.referral);
                    }
                    if (_tmpBonusField.shareCode == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpBonusField.shareCode);
                    }
                    if (_tmpBonusField.receiveCoinDay == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindLong(18, _tmpBonusField.receiveCoinDay.intValue());
                    }
                    final Integer _tmp_2;
                    final Boolean _tmp_3 = _tmpBonusField.receiveCoinLuckyDay;
                    if (_tmp_3 == null) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _tmp_3 ? 1 : 0;
                    }
                    if (_tmp_2 == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindLong(19, _tmp_2.intValue());
                    }
                    final Integer _tmp_4;
                    final Boolean _tmp_5 = _tmpBonusField.notify;
                    if (_tmp_5 == null) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _tmp_5 ? 1 : 0;
                    }
                    if (_tmp_4 == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindLong(20, _tmp_4.intValue());
                    }
                    final Integer _tmp_6;
                    final Boolean _tmp_7 = _tmpBonusField.auto;
                    if (_tmp_7 == null) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _tmp_7 ? 1 : 0;
                    }
                    if (_tmp_6 == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindLong(21, _tmp_6.intValue());
                    }
                    final Integer _tmp_8;
                    final Boolean _tmp_9 = _tmpBonusField.blocked;
                    if (_tmp_9 == null) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _tmp_9 ? 1 : 0;
                    }
                    if (_tmp_8 == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindLong(22, _tmp_8.intValue());
                    }
                    if (_tmpBonusField.tokenApp == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindLong(23, _tmpBonusField.tokenApp.intValue());
                    }
                    if (_tmpBonusField.punishCount == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindLong(24, _tmpBonusField.punishCount.intValue());
                    }
                    // Bound whenever a bonus exists, keeping column 25 non-NULL for the read
                    // path's bonus check.
                    stmt.bindLong(25, _tmpBonusField.getLastseen());
                } else {
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                    stmt.bindNull(25);
                }
                // Parameter 26 selects the row. A null userId binds NULL, and id = NULL is never
                // true in SQL, so such an update changes no row and update() returns 0; a userId
                // with no matching row also gives 0 and nothing is inserted.
                if (value.userId == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.userId);
                }
            }
        };
        // One compiled statement shared by every deleteAll() call; it binds no parameters.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of UserEntity is removed, whatever its id.
                return "DELETE FROM UserEntity";
            }
        };
    }

    /**
     * Every write method here keeps the same order: assertNotSuspendingTransaction(), beginTransaction(), the write,
     * setTransactionSuccessful(), then endTransaction() in finally. endTransaction() runs even when the write throws. setTransactionSuccessful() is reached only when the write returned normally.
     * The result is returned boxed as a Long.
     */
    @Override
    public Long insert(UserProfile userProfile) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insertAndReturnId binds the profile, executes the INSERT and returns the rowid
            // SQLite reports for the written row.
            long _result = insertionAdapter.insertAndReturnId(userProfile);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Handles one profile. _total starts at 0 and takes what handle() reports for that single
     * statement; handle() hands its statement back whether binding or executing failed or not.
     */
    @Override
    public int update(UserProfile userProfile) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int _total = 0;
            // handle() binds and runs the UPDATE and returns how many rows it changed, for example
            // 0 when no row has this id. A constraint failure throws instead, skipping
            // setTransactionSuccessful() so the transaction is rolled back.
            _total += updateAdapter.handle(userProfile);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Emits the isNotify flag of the first UserEntity row as a three-way Boolean: null when the
     * table is empty or the column is NULL, FALSE for 0 and TRUE for any other integer. It
     * re-evaluates after UserEntity is written, including by insert(), update() and deleteAll()
     * here.
     */
    @Override
    public LiveData<Boolean> getIsNotifyLiveData() {
        final String _sql = "SELECT isNotify FROM UserEntity";
        // The RoomSQLiteQuery query is built once per LiveData and reused by every call(). query.release() runs only
        // from finalize(), when the Callable is garbage-collected, not after each evaluation.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array names what the tracker watches, so only writes to UserEntity re-run
        // call(); the false argument means call() is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"UserEntity"}, false, new Callable<Boolean>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public Boolean call() {
                final Cursor _cursor = DBUtil.query(database, query, false);
                try {
                    final Boolean _result;
                    // Only the first row is read; with several rows the rest are ignored, and
                    // moveToFirst() returning false on an empty table gives null.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // The null check comes before getInt so a NULL column becomes null instead
                        // of being read as a number; for example a stored 0 gives FALSE, 1 gives
                        // TRUE and NULL gives null.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even if reading a column throws; the
                    // query object itself is kept for the next call().
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Emits the first UserEntity row mapped back to a UserProfile, or null when the table is
     * empty, and re-evaluates after every write to UserEntity.
     */
    @Override
    public LiveData<UserProfile> getUsersLiveData() {
        final String _sql = "SELECT * FROM UserEntity";
        // The query takes no arguments, so the one acquired here is run unchanged by every call()
        // of this LiveData.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"UserEntity"}, false, new Callable<UserProfile>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public UserProfile call() {
                // Each evaluation opens a fresh cursor on the same query; nothing from an earlier
                // run is kept.
                final Cursor _cursor = DBUtil.query(database, query, false);
                try {
                    // Column positions are looked up by name instead of assumed, so the mapping
                    // does not depend on the table's column order; a name missing from the table
                    // makes getColumnIndexOrThrow throw and the whole call() fails.
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDay");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
                    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final int _cursorIndexOfActiveCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCoin");
                    final int _cursorIndexOfBonusCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusCoin");
                    final int _cursorIndexOfSubChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "idSubChannel");
                    final int _cursorIndexOfCodeRole = CursorUtil.getColumnIndexOrThrow(_cursor, "codeRole");
                    final int _cursorIndexOfSubPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "subPerday");
                    final int _cursorIndexOfAcceptPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptPolicy");
                    final int _cursorIndexOfReferral = CursorUtil.getColumnIndexOrThrow(_cursor, "referral");
                    final int _cursorIndexOfShareCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shareCode");
                    final int _cursorIndexOfReceiveCoinDay = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveCoinDay");
                    final int _cursorIndexOfReceiveCoinLuckyDay = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveCoinLuckyDay");
                    final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotify");
                    final int _cursorIndexOfAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuto");
                    final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
                    final int _cursorIndexOfTokenApp = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenApp");
                    final int _cursorIndexOfPunishCount = CursorUtil.getColumnIndexOrThrow(_cursor, "punishCount");
                    final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastseen");
                    final UserProfile _result;
                    // Only the first row is mapped; any further rows are not read.
                    if (_cursor.moveToFirst()) {
                        final UserBonus _tmpBonusField;
                        // A bonus object is built only when at least one of its ten columns is
                        // non-NULL. For example a row written with bonusField == null has all ten
                        // NULL and reads back with bonusField null, while a row written with a
                        // bonus has lastseen set and so gets a UserBonus even if referral,
                        // shareCode and the rest are NULL.
                        if (!(_cursor.isNull(_cursorIndexOfReferral) && _cursor.isNull(_cursorIndexOfShareCode) && _cursor.isNull(_cursorIndexOfReceiveCoinDay) && _cursor.isNull(_cursorIndexOfReceiveCoinLuckyDay) && _cursor.isNull(_cursorIndexOfNotify) && _cursor.isNull(_cursorIndexOfAuto) && _cursor.isNull(_cursorIndexOfIsBlocked) && _cursor.isNull(_cursorIndexOfTokenApp) && _cursor.isNull(_cursorIndexOfPunishCount) && _cursor.isNull(_cursorIndexOfLastSeen))) {
                            _tmpBonusField = new UserBonus();
                            _tmpBonusField.setReferral(_cursor.getString(_cursorIndexOfReferral));
                            _tmpBonusField.setShareCode(_cursor.getString(_cursorIndexOfShareCode));
                            final Integer _tmp;
                            // Each nullable number is checked with isNull before getInt, keeping
                            // NULL distinct from 0 in the Integer that is set.
                            if (_cursor.isNull(_cursorIndexOfReceiveCoinDay)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfReceiveCoinDay);
                            }
                            _tmpBonusField.setReceiveCoinDay(_tmp);
                            final Integer _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfReceiveCoinLuckyDay)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfReceiveCoinLuckyDay);
                            }
                            // The stored integer is turned back into a Boolean: 0 gives FALSE and
                            // any other value TRUE, the reverse of the 1 or 0 written by the
                            // adapters.
                            final Boolean _tmp_2;
                            if (_tmp_1 == null) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _tmp_1 != 0;
                            }
                            _tmpBonusField.setReceiveCoinLuckyDay(_tmp_2);
                            final Integer _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfNotify)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getInt(_cursorIndexOfNotify);
                            }
                            final Boolean _tmp_4;
                            if (_tmp_3 == null) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _tmp_3 != 0;
                            }
                            _tmpBonusField.setNotify(_tmp_4);
                            final Integer _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfAuto)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getInt(_cursorIndexOfAuto);
                            }
                            final Boolean _tmp_6;
                            if (_tmp_5 == null) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _tmp_5 != 0;
                            }
                            _tmpBonusField.setAuto(_tmp_6);
                            final Integer _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfIsBlocked)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getInt(_cursorIndexOfIsBlocked);
                            }
                            final Boolean _tmp_8;
                            if (_tmp_7 == null) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _tmp_7 != 0;
                            }
                            _tmpBonusField.setBlocked(_tmp_8);
                            final Integer _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfTokenApp)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getInt(_cursorIndexOfTokenApp);
                            }
                            _tmpBonusField.tokenApp = _tmp_9;
                            final Integer _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfPunishCount)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getInt(_cursorIndexOfPunishCount);
                            }
                            _tmpBonusField.setPunishCount(_tmp_10);
                            // lastseen is read with getLong and no null check; the writers bind a
                            // number here whenever a bonus exists.
                            _tmpBonusField.setLastseen(_cursor.getLong(_cursorIndexOfLastSeen));
                        } else {
                            _tmpBonusField = null;
                        }
                        // The profile is filled only after the bonus is decided, and the bonus is
                        // attached at the end.
                        _result = new UserProfile();
                        _result.name = _cursor.getString(_cursorIndexOfName);
                        _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
                        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
                        _result.email = _cursor.getString(_cursorIndexOfEmail);
                        _result.birthDay = _cursor.getString(_cursorIndexOfBirthDay);
                        _result.phone = _cursor.getString(_cursorIndexOfPhone);
                        _result.address = _cursor.getString(_cursorIndexOfAddress);
                        final Integer _tmp_11;
                        // sex, codeRole and subPerDay are null-checked the same way, so a NULL
                        // column yields null rather than 0.
                        if (_cursor.isNull(_cursorIndexOfSex)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getInt(_cursorIndexOfSex);
                        }
                        _result.sex = _tmp_11;
                        _result.setToken(_cursor.getString(_cursorIndexOfToken));
                        final Double _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfActiveCoin)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getDouble(_cursorIndexOfActiveCoin);
                        }
                        _result.activeCoin = _tmp_12;
                        final Double _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfBonusCoin)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getDouble(_cursorIndexOfBonusCoin);
                        }
                        _result.bonusCoin = _tmp_13;
                        final String _tmp_14;
                        _tmp_14 = _cursor.getString(_cursorIndexOfSubChannelIds);
                        // Converters.toList receives the stored String as it is; the list it
                        // returns is set through setSubChannelIds, so this must stay the inverse
                        // of the fromList call used by the writers.
                        _result.setSubChannelIds(Converters.toList(_tmp_14));
                        final Integer _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfCodeRole)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getInt(_cursorIndexOfCodeRole);
                        }
                        _result.codeRole = _tmp_15;
                        final Integer _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfSubPerDay)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getInt(_cursorIndexOfSubPerDay);
                        }
                        _result.setSubPerDay(_tmp_16);
                        final boolean _tmp_17;
                        // acceptPolicy has no null check and is read as a plain int; the writers
                        // always store 1 or 0, so a stored 1 gives true and 0 gives false.
                        _tmp_17 = _cursor.getInt(_cursorIndexOfAcceptPolicy) != 0;
                        _result.setAcceptPolicy(_tmp_17);
                        // bonusField stays null when the ten-column test above found every bonus
                        // column NULL.
                        _result.bonusField = _tmpBonusField;
                    } else {
                        // An empty table gives a null UserProfile, which observers see after
                        // deleteAll().
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closed in finally so a throwing column lookup does not leave the cursor
                    // open.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Runs the same mapping as getUsersLiveData over the same table and watches the same table, so
     * both LiveData emit equal profiles for the same data; a change to the column mapping has to
     * be made in both to keep them that way.
     */
    @Override
    public LiveData<UserProfile> getAllUsersLiveData() {
        final String _sql = "select * from UserEntity";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"UserEntity"}, false, new Callable<UserProfile>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public UserProfile call() {
                final Cursor _cursor = DBUtil.query(database, query, false);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDay");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
                    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final int _cursorIndexOfActiveCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "activeCoin");
                    final int _cursorIndexOfBonusCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusCoin");
                    final int _cursorIndexOfSubChannelIds = CursorUtil.getColumnIndexOrThrow(_cursor, "idSubChannel");
                    final int _cursorIndexOfCodeRole = CursorUtil.getColumnIndexOrThrow(_cursor, "codeRole");
                    final int _cursorIndexOfSubPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "subPerday");
                    final int _cursorIndexOfAcceptPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptPolicy");
                    final int _cursorIndexOfReferral = CursorUtil.getColumnIndexOrThrow(_cursor, "referral");
                    final int _cursorIndexOfShareCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shareCode");
                    final int _cursorIndexOfReceiveCoinDay = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveCoinDay");
                    final int _cursorIndexOfReceiveCoinLuckyDay = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveCoinLuckyDay");
                    final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotify");
                    final int _cursorIndexOfAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuto");
                    final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
                    final int _cursorIndexOfTokenApp = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenApp");
                    final int _cursorIndexOfPunishCount = CursorUtil.getColumnIndexOrThrow(_cursor, "punishCount");
                    final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastseen");
                    final UserProfile _result;
                    // First row only, as in getUsersLiveData; more rows are not read and no row
                    // yields null.
                    if (_cursor.moveToFirst()) {
                        final UserBonus _tmpBonusField;
                        // Same ten-column test for an absent bonus as in getUsersLiveData.
                        if (!(_cursor.isNull(_cursorIndexOfReferral) && _cursor.isNull(_cursorIndexOfShareCode) && _cursor.isNull(_cursorIndexOfReceiveCoinDay) && _cursor.isNull(_cursorIndexOfReceiveCoinLuckyDay) && _cursor.isNull(_cursorIndexOfNotify) && _cursor.isNull(_cursorIndexOfAuto) && _cursor.isNull(_cursorIndexOfIsBlocked) && _cursor.isNull(_cursorIndexOfTokenApp) && _cursor.isNull(_cursorIndexOfPunishCount) && _cursor.isNull(_cursorIndexOfLastSeen))) {
                            _tmpBonusField = new UserBonus();
                            _tmpBonusField.setReferral(_cursor.getString(_cursorIndexOfReferral));
                            _tmpBonusField.setShareCode(_cursor.getString(_cursorIndexOfShareCode));
                            final Integer _tmp;
                            if (_cursor.isNull(_cursorIndexOfReceiveCoinDay)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfReceiveCoinDay);
                            }
                            _tmpBonusField.setReceiveCoinDay(_tmp);
                            final Integer _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfReceiveCoinLuckyDay)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getInt(_cursorIndexOfReceiveCoinLuckyDay);
                            }
                            final Boolean _tmp_2;
                            if (_tmp_1 == null) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _tmp_1 != 0;
                            }
                            _tmpBonusField.setReceiveCoinLuckyDay(_tmp_2);
                            final Integer _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfNotify)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getInt(_cursorIndexOfNotify);
                            }
                            final Boolean _tmp_4;
                            if (_tmp_3 == null) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _tmp_3 != 0;
                            }
                            _tmpBonusField.setNotify(_tmp_4);
                            final Integer _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfAuto)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getInt(_cursorIndexOfAuto);
                            }
                            final Boolean _tmp_6;
                            if (_tmp_5 == null) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _tmp_5 != 0;
                            }
                            _tmpBonusField.setAuto(_tmp_6);
                            final Integer _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfIsBlocked)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getInt(_cursorIndexOfIsBlocked);
                            }
                            final Boolean _tmp_8;
                            if (_tmp_7 == null) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _tmp_7 != 0;
                            }
                            _tmpBonusField.setBlocked(_tmp_8);
                            final Integer _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfTokenApp)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getInt(_cursorIndexOfTokenApp);
                            }
                            _tmpBonusField.tokenApp = _tmp_9;
                            final Integer _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfPunishCount)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getInt(_cursorIndexOfPunishCount);
                            }
                            _tmpBonusField.setPunishCount(_tmp_10);
                            // Relies, as the other reader does, on column 25 being bound whenever
                            // a bonus was written.
                            _tmpBonusField.setLastseen(_cursor.getLong(_cursorIndexOfLastSeen));
                        } else {
                            _tmpBonusField = null;
                        }
                        _result = new UserProfile();
                        _result.name = _cursor.getString(_cursorIndexOfName);
                        _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
                        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
                        _result.email = _cursor.getString(_cursorIndexOfEmail);
                        _result.birthDay = _cursor.getString(_cursorIndexOfBirthDay);
                        _result.phone = _cursor.getString(_cursorIndexOfPhone);
                        _result.address = _cursor.getString(_cursorIndexOfAddress);
                        final Integer _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfSex)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getInt(_cursorIndexOfSex);
                        }
                        _result.sex = _tmp_11;
                        _result.setToken(_cursor.getString(_cursorIndexOfToken));
                        final Double _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfActiveCoin)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getDouble(_cursorIndexOfActiveCoin);
                        }
                        _result.activeCoin = _tmp_12;
                        final Double _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfBonusCoin)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getDouble(_cursorIndexOfBonusCoin);
                        }
                        _result.bonusCoin = _tmp_13;
                        final String _tmp_14;
                        _tmp_14 = _cursor.getString(_cursorIndexOfSubChannelIds);
                        // Uses the same converter as getUsersLiveData, so the stored String
                        // decodes to the same list in both readers.
                        _result.setSubChannelIds(Converters.toList(_tmp_14));
                        final Integer _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfCodeRole)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getInt(_cursorIndexOfCodeRole);
                        }
                        _result.codeRole = _tmp_15;
                        final Integer _tmp_16;
                        if (_cursor.isNull(_cursorIndexOfSubPerDay)) {
                            _tmp_16 = null;
                        } else {
                            _tmp_16 = _cursor.getInt(_cursorIndexOfSubPerDay);
                        }
                        _result.setSubPerDay(_tmp_16);
                        final boolean _tmp_17;
                        // Reads 1 as true and 0 as false.
                        _tmp_17 = _cursor.getInt(_cursorIndexOfAcceptPolicy) != 0;
                        _result.setAcceptPolicy(_tmp_17);
                        _result.bonusField = _tmpBonusField;
                    } else {
                        // No row means no profile, and the LiveData emits null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * The statement is taken before beginTransaction() and handed back in the finally after endTransaction(), so it is
     * returned even when executeUpdateDelete() or setTransactionSuccessful() throws.
     */
    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // The count of deleted rows is dropped; once the transaction commits, UserEntity is
            // marked changed and each LiveData watching it re-runs, finds no row and emits null.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Emits every row of InternetEntity as a ConfigEntity list and re-evaluates after writes to
     * that table; writes to UserEntity do not refresh it.
     */
    @Override
    public LiveData<List<ConfigEntity>> getInternetEntities() {
        final String _sql = "select * from InternetEntity";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        // Only InternetEntity is in the watched table set, unlike the other readers here.
        return database.getInvalidationTracker().createLiveData(new String[]{"InternetEntity"}, false, new Callable<List<ConfigEntity>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<ConfigEntity> call() {
                final Cursor _cursor = DBUtil.query(database, query, false);
                try {
                    final int _cursorIndexOfPost = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    // getCount() sizes the list up front; an empty table gives an empty list,
                    // never null.
                    final List<ConfigEntity> _result = new ArrayList<ConfigEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext() visits each row once
                    // in query order until it returns false.
                    while (_cursor.moveToNext()) {
                        final ConfigEntity _item;
                        _item = new ConfigEntity();
                        // The id column is read but not stored on the entity.
                        _cursor.getInt(_cursorIndexOfPost);
                        // Only link is copied onto the entity, so a ConfigEntity built here
                        // carries nothing from the id column.
                        _item.link = _cursor.getString(_cursorIndexOfContent);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
