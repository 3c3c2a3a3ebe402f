package app.cache;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.model.ConfigEntity;
import app.model.UserBonus;
import app.model.UserProfile;
import d.t.b_2;
import d.t.c_2;
import d.t.i_2;
import d.t.k_2;
import d.t.m;
import d.v.a.f_2;
import d.w.u;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the UserEntity table and reads the InternetEntity list. All bind positions are
 * 1-based and follow the column order written in each SQL string. Adding, removing or reordering a
 * column means editing the SQL, every later bind index, both adapters and the read code together.
 */
public final class UserDaoImpl implements CacheMarker {
    public final i_2 database;

    public final c_2 insertionAdapter;

    public final b_2 updateAdapter;

    public final m deleteAllStatement;

    public UserDaoImpl(i_2 database) {
        this.database = database;
        this.insertionAdapter = new c_2(database) {
            // The column list and the 25 placeholders are positional: placeholder n gets whatever
            // a(f_2, Object) binds at index n. For example, index 3 is `id`, index 12 is
            // `idSubChannel` and index 25 is `lastseen`. With OR REPLACE, a row that clashes on a
            // primary or unique key is replaced instead of the insert failing.
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `UserEntity`(`name`,`avatar`,`id`,`email`,`birthDay`,`phone`,`address`,`sex`,`token`,`activeCoin`,`bonusCoin`,`idSubChannel`,`codeRole`,`subPerday`,`acceptPolicy`,`referral`,`shareCode`,`isReceiveCoinDay`,`isReceiveCoinLuckyDay`,`isNotify`,`isAuto`,`isBlocked`,`tokenApp`,`punishCount`,`lastseen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Every nullable field is bound as SQL NULL when absent, so the readers can tell
            // "unset" apart from 0, false or an empty value. Passing anything other than a
            // UserProfile fails the cast with ClassCastException.
            @Override
            public void a(f_2 stmt, Object o) {
                final UserProfile value = (UserProfile) o;
                if (value.name == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.name);
                }
                if (value.avatar == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.avatar);
                }
                if (value.userId == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.userId);
                }
                if (value.email == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.email);
                }
                if (value.birthDay == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.birthDay);
                }
                if (value.phone == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.phone);
                }
                if (value.address == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.address);
                }
                if (value.sex == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.sex.intValue());
                }
                if (value.token == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.token);
                }
                // Coins are stored through doubleValue() and read back with getDouble, so they
                // keep double precision, not exact decimal amounts.
                if (value.activeCoin == null) {
                    stmt.a(10);
                } else {
                    stmt.a(10, value.activeCoin.doubleValue());
                }
                if (value.bonusCoin == null) {
                    stmt.a(11);
                } else {
                    stmt.a(11, value.bonusCoin.doubleValue());
                }
                // subChannelIds is not stored as it stands. u.a produces the String stored in
                // idSubChannel, and the read queries pass that String to u.c. Any change to one
                // must be matched in the other, or a saved profile will not read back the same.
                String _tmp;
                _tmp = u.a(value.getSubChannelIds());
                if (_tmp == null) {
                    stmt.a(12);
                } else {
                    stmt.a(12, _tmp);
                }
                if (value.codeRole == null) {
                    stmt.a(13);
                } else {
                    stmt.a(13, value.codeRole.intValue());
                }
                if (value.subPerDay == null) {
                    stmt.a(14);
                } else {
                    stmt.a(14, value.subPerDay.intValue());
                }
                // acceptPolicy is a primitive, so it is always bound, as 1 for true and 0 for
                // false. It is never written as NULL.
                final int _tmp_1;
                _tmp_1 = value.acceptPolicy ? 1 : 0;
                stmt.a(15, (long) _tmp_1);
                // The ten columns from referral (16) to lastseen (25) hold the embedded UserBonus.
                // The read queries test exactly these ten columns to decide whether bonusField
                // comes back as null.
                final UserBonus _tmpBonusField;
                _tmpBonusField = value.bonusField;
                if (_tmpBonusField != null) {
                    if (_tmpBonusField.referral == null) {
                        stmt.a(16);
                    } else {
                        stmt.a(16, _tmpBonusField.referral);
                    }
                    if (_tmpBonusField.shareCode == null) {
                        stmt.a(17);
                    } else {
                        stmt.a(17, _tmpBonusField.shareCode);
                    }
                    if (_tmpBonusField.receiveCoinDay == null) {
                        stmt.a(18);
                    } else {
                        stmt.a(18, _tmpBonusField.receiveCoinDay.intValue());
                    }
                    // Nullable Booleans stay three-state: null becomes SQL NULL, true becomes 1
                    // and false becomes 0. The null check must come before the ternary, because
                    // unboxing a null Boolean throws NullPointerException.
                    final Integer _tmp_2;
                    final Boolean _tmp_3 = _tmpBonusField.receiveCoinLuckyDay;
                    if (_tmp_3 == null) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _tmp_3 ? 1 : 0;
                    }
                    if (_tmp_2 == null) {
                        stmt.a(19);
                    } else {
                        stmt.a(19, _tmp_2.intValue());
                    }
                    final Integer _tmp_4;
                    final Boolean _tmp_5 = _tmpBonusField.notify;
                    if (_tmp_5 == null) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _tmp_5 ? 1 : 0;
                    }
                    if (_tmp_4 == null) {
                        stmt.a(20);
                    } else {
                        stmt.a(20, _tmp_4.intValue());
                    }
                    final Integer _tmp_6;
                    final Boolean _tmp_7 = _tmpBonusField.auto;
                    if (_tmp_7 == null) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _tmp_7 ? 1 : 0;
                    }
                    if (_tmp_6 == null) {
                        stmt.a(21);
                    } else {
                        stmt.a(21, _tmp_6.intValue());
                    }
                    final Integer _tmp_8;
                    final Boolean _tmp_9 = _tmpBonusField.blocked;
                    if (_tmp_9 == null) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _tmp_9 ? 1 : 0;
                    }
                    if (_tmp_8 == null) {
                        stmt.a(22);
                    } else {
                        stmt.a(22, _tmp_8.intValue());
                    }
                    if (_tmpBonusField.tokenApp == null) {
                        stmt.a(23);
                    } else {
                        stmt.a(23, _tmpBonusField.tokenApp.intValue());
                    }
                    if (_tmpBonusField.punishCount == null) {
                        stmt.a(24);
                    } else {
                        stmt.a(24, _tmpBonusField.punishCount.intValue());
                    }
                    // Bound with no null check, unlike the other bonus columns. Whenever
                    // bonusField is present, this column receives whatever getLastseen returns.
                    stmt.a(25, _tmpBonusField.getLastseen());
                } else {
                    // With no bonus, every one of the ten columns is written as NULL. OR REPLACE
                    // rewrites the whole row, so an earlier bonus stored under the same key does
                    // not survive.
                    stmt.a(16);
                    stmt.a(17);
                    stmt.a(18);
                    stmt.a(19);
                    stmt.a(20);
                    stmt.a(21);
                    stmt.a(22);
                    stmt.a(23);
                    stmt.a(24);
                    stmt.a(25);
                }
            }
        };
        // Placeholders 1 to 25 follow the same column order as the insert, and placeholder 26 is
        // the WHERE key. `id` is both set (index 3) and matched (index 26) from the same userId,
        // so this statement can never move a row to a new id. It only rewrites the row that
        // already has that id. With OR ABORT, a constraint violation aborts this statement and
        // undoes its changes.
        this.updateAdapter = new b_2(database) {
            @Override
            public String c() {
                return "UPDATE OR ABORT `UserEntity` SET `name` = ?,`avatar` = ?,`id` = ?,`email` = ?,`birthDay` = ?,`phone` = ?,`address` = ?,`sex` = ?,`token` = ?,`activeCoin` = ?,`bonusCoin` = ?,`idSubChannel` = ?,`codeRole` = ?,`subPerday` = ?,`acceptPolicy` = ?,`referral` = ?,`shareCode` = ?,`isReceiveCoinDay` = ?,`isReceiveCoinLuckyDay` = ?,`isNotify` = ?,`isAuto` = ?,`isBlocked` = ?,`tokenApp` = ?,`punishCount` = ?,`lastseen` = ? WHERE `id` = ?";
            }

            // Bindings 1 to 25 must stay identical to the insertion adapter's. Only index 26 is
            // extra.
            @Override
            public void a(f_2 stmt, Object o) {
                final UserProfile value = (UserProfile) o;
                if (value.name == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.name);
                }
                if (value.avatar == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.avatar);
                }
                if (value.userId == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.userId);
                }
                if (value.email == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.email);
                }
                if (value.birthDay == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, value.birthDay);
                }
                if (value.phone == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.phone);
                }
                if (value.address == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.address);
                }
                if (value.sex == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.sex.intValue());
                }
                if (value.token == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.token);
                }
                if (value.activeCoin == null) {
                    stmt.a(10);
                } else {
                    stmt.a(10, value.activeCoin.doubleValue());
                }
                if (value.bonusCoin == null) {
                    stmt.a(11);
                } else {
                    stmt.a(11, value.bonusCoin.doubleValue());
                }
                String _tmp;
                _tmp = u.a(value.getSubChannelIds());
                if (_tmp == null) {
                    stmt.a(12);
                } else {
                    stmt.a(12, _tmp);
                }
                if (value.codeRole == null) {
                    stmt.a(13);
                } else {
                    stmt.a(13, value.codeRole.intValue());
                }
                if (value.subPerDay == null) {
                    stmt.a(14);
                } else {
                    stmt.a(14, value.subPerDay.intValue());
                }
                final int _tmp_1;
                _tmp_1 = value.acceptPolicy ? 1 : 0;
                stmt.a(15, (long) _tmp_1);
                final UserBonus _tmpBonusField;
                _tmpBonusField = value.bonusField;
                if (_tmpBonusField != null) {
                    if (_tmpBonusField.referral == null) {
                        stmt.a(16);
                    } else {
                        stmt.a(16, _tmpBonusField.referral);
                    }
                    if (_tmpBonusField.shareCode == null) {
                        stmt.a(17);
                    } else {
                        stmt.a(17, _tmpBonusField.shareCode);
                    }
                    if (_tmpBonusField.receiveCoinDay == null) {
                        stmt.a(18);
                    } else {
                        stmt.a(18, _tmpBonusField.receiveCoinDay.intValue());
                    }
                    final Integer _tmp_2;
                    final Boolean _tmp_3 = _tmpBonusField.receiveCoinLuckyDay;
                    if (_tmp_3 == null) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _tmp_3 ? 1 : 0;
                    }
                    if (_tmp_2 == null) {
                        stmt.a(19);
                    } else {
                        stmt.a(19, _tmp_2.intValue());
                    }
                    final Integer _tmp_4;
                    final Boolean _tmp_5 = _tmpBonusField.notify;
                    if (_tmp_5 == null) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _tmp_5 ? 1 : 0;
                    }
                    if (_tmp_4 == null) {
                        stmt.a(20);
                    } else {
                        stmt.a(20, _tmp_4.intValue());
                    }
                    final Integer _tmp_6;
                    final Boolean _tmp_7 = _tmpBonusField.auto;
                    if (_tmp_7 == null) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _tmp_7 ? 1 : 0;
                    }
                    if (_tmp_6 == null) {
                        stmt.a(21);
                    } else {
                        stmt.a(21, _tmp_6.intValue());
                    }
                    final Integer _tmp_8;
                    final Boolean _tmp_9 = _tmpBonusField.blocked;
                    if (_tmp_9 == null) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _tmp_9 ? 1 : 0;
                    }
                    if (_tmp_8 == null) {
                        stmt.a(22);
                    } else {
                        stmt.a(22, _tmp_8.intValue());
                    }
                    if (_tmpBonusField.tokenApp == null) {
                        stmt.a(23);
                    } else {
                        stmt.a(23, _tmpBonusField.tokenApp.intValue());
                    }
                    if (_tmpBonusField.punishCount == null) {
                        stmt.a(24);
                    } else {
                        stmt.a(24, _tmpBonusField.punishCount.intValue());
                    }
                    stmt.a(25, _tmpBonusField.getLastseen());
                } else {
                    stmt.a(16);
                    stmt.a(17);
                    stmt.a(18);
                    stmt.a(19);
                    stmt.a(20);
                    stmt.a(21);
                    stmt.a(22);
                    stmt.a(23);
                    stmt.a(24);
                    stmt.a(25);
                }
                // If userId is null the WHERE clause becomes `id = NULL`, which is never true in
                // SQL, so no row matches and nothing is changed.
                if (value.userId == null) {
                    stmt.a(26);
                } else {
                    stmt.a(26, value.userId);
                }
            }
        };
        // No WHERE clause, so every row of UserEntity goes.
        this.deleteAllStatement = new m(database) {
            @Override
            public String c() {
                return "DELETE FROM UserEntity";
            }
        };
    }

    /**
     * Every write method here keeps the same order: b(), c(), the write, m(), then e() in finally.
     * e() runs even when the write throws. m() is reached only when the write returned normally.
     * The result is returned boxed as a Long.
     */
    @Override
    public Long insert(UserProfile userProfile) {
        database.b();
        database.c();
        try {
            long _result = insertionAdapter.a(userProfile);
            database.m();
            return _result;
        } finally {
            database.e();
        }
    }

    /**
     * Handles one profile. _total starts at 0 and takes what j() reports for that single
     * statement. The statement from updateAdapter.a() is handed back through
     * updateAdapter.a(_stmt) in the inner finally, before m(), whether binding or executing failed
     * or not.
     */
    @Override
    public int update(UserProfile userProfile) {
        database.b();
        database.c();
        try {
            int _total = 0;
            final f_2 _stmt = updateAdapter.a();
            try {
                updateAdapter.a(_stmt, userProfile);
                _total += _stmt.j();
            } finally {
                updateAdapter.a(_stmt);
            }
            database.m();
            return _total;
        } finally {
            database.e();
        }
    }

    /**
     * The query has no WHERE or ORDER BY, so only the first row returned is used. When there are
     * several rows, SQL does not fix which one that is. The value is null when the table is empty
     * or when isNotify is NULL. Otherwise nonzero maps to true and 0 to false.
     */
    @Override
    public LiveData<Boolean> getIsNotifyLiveData() {
        final String _sql = "SELECT isNotify FROM UserEntity";
        // The k_2 query is built once per LiveData and reused by every call(). query.b() runs only
        // from finalize(), when the Callable is garbage-collected, not after each evaluation.
        final k_2 query = k_2.a(_sql, 0);
        return database.g().a(new String[]{"UserEntity"}, false, new Callable<Boolean>() {
            @Override
            public void finalize() {
                query.b();
            }

            @Override
            public Boolean call() {
                final Cursor _cursor = d.t.p.a.a(database, query, false);
                try {
                    final Boolean _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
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
                    // Closed in finally so the cursor is released on every path, including when
                    // reading a column throws.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Only the first row of UserEntity becomes a UserProfile. With no rows the result is null.
     */
    @Override
    public LiveData<UserProfile> getUsersLiveData() {
        final String _sql = "SELECT * FROM UserEntity";
        final k_2 query = k_2.a(_sql, 0);
        return database.g().a(new String[]{"UserEntity"}, false, new Callable<UserProfile>() {
            @Override
            public void finalize() {
                query.b();
            }

            @Override
            public UserProfile call() {
                final Cursor _cursor = d.t.p.a.a(database, query, false);
                try {
                    final int _cursorIndexOfName = c.a.a.b.a.a(_cursor, "name");
                    final int _cursorIndexOfAvatar = c.a.a.b.a.a(_cursor, "avatar");
                    final int _cursorIndexOfUserId = c.a.a.b.a.a(_cursor, "id");
                    final int _cursorIndexOfEmail = c.a.a.b.a.a(_cursor, "email");
                    final int _cursorIndexOfBirthDay = c.a.a.b.a.a(_cursor, "birthDay");
                    final int _cursorIndexOfPhone = c.a.a.b.a.a(_cursor, "phone");
                    final int _cursorIndexOfAddress = c.a.a.b.a.a(_cursor, "address");
                    final int _cursorIndexOfSex = c.a.a.b.a.a(_cursor, "sex");
                    final int _cursorIndexOfToken = c.a.a.b.a.a(_cursor, "token");
                    final int _cursorIndexOfActiveCoin = c.a.a.b.a.a(_cursor, "activeCoin");
                    final int _cursorIndexOfBonusCoin = c.a.a.b.a.a(_cursor, "bonusCoin");
                    final int _cursorIndexOfSubChannelIds = c.a.a.b.a.a(_cursor, "idSubChannel");
                    final int _cursorIndexOfCodeRole = c.a.a.b.a.a(_cursor, "codeRole");
                    final int _cursorIndexOfSubPerDay = c.a.a.b.a.a(_cursor, "subPerday");
                    final int _cursorIndexOfAcceptPolicy = c.a.a.b.a.a(_cursor, "acceptPolicy");
                    final int _cursorIndexOfReferral = c.a.a.b.a.a(_cursor, "referral");
                    final int _cursorIndexOfShareCode = c.a.a.b.a.a(_cursor, "shareCode");
                    final int _cursorIndexOfReceiveCoinDay = c.a.a.b.a.a(_cursor, "isReceiveCoinDay");
                    final int _cursorIndexOfReceiveCoinLuckyDay = c.a.a.b.a.a(_cursor, "isReceiveCoinLuckyDay");
                    final int _cursorIndexOfNotify = c.a.a.b.a.a(_cursor, "isNotify");
                    final int _cursorIndexOfAuto = c.a.a.b.a.a(_cursor, "isAuto");
                    final int _cursorIndexOfIsBlocked = c.a.a.b.a.a(_cursor, "isBlocked");
                    final int _cursorIndexOfTokenApp = c.a.a.b.a.a(_cursor, "tokenApp");
                    final int _cursorIndexOfPunishCount = c.a.a.b.a.a(_cursor, "punishCount");
                    final int _cursorIndexOfLastSeen = c.a.a.b.a.a(_cursor, "lastseen");
                    final UserProfile _result;
                    if (_cursor.moveToFirst()) {
                        final UserBonus _tmpBonusField;
                        // bonusField is rebuilt only when at least one of its ten columns is
                        // non-NULL. A profile saved with bonusField null therefore reads back with
                        // bonusField null, not as an empty UserBonus.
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
                        _result.setSubChannelIds(u.c(_tmp_14));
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
                        // Read without a null check, which matches the write side: it always binds
                        // 1 or 0 here.
                        _tmp_17 = _cursor.getInt(_cursorIndexOfAcceptPolicy) != 0;
                        _result.setAcceptPolicy(_tmp_17);
                        _result.bonusField = _tmpBonusField;
                    } else {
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
     * Same query as getUsersLiveData apart from keyword case. Like it, this yields at most one
     * UserProfile: the first row, or null for an empty table.
     */
    @Override
    public LiveData<UserProfile> getAllUsersLiveData() {
        final String _sql = "select * from UserEntity";
        final k_2 query = k_2.a(_sql, 0);
        return database.g().a(new String[]{"UserEntity"}, false, new Callable<UserProfile>() {
            @Override
            public void finalize() {
                query.b();
            }

            @Override
            public UserProfile call() {
                final Cursor _cursor = d.t.p.a.a(database, query, false);
                try {
                    final int _cursorIndexOfName = c.a.a.b.a.a(_cursor, "name");
                    final int _cursorIndexOfAvatar = c.a.a.b.a.a(_cursor, "avatar");
                    final int _cursorIndexOfUserId = c.a.a.b.a.a(_cursor, "id");
                    final int _cursorIndexOfEmail = c.a.a.b.a.a(_cursor, "email");
                    final int _cursorIndexOfBirthDay = c.a.a.b.a.a(_cursor, "birthDay");
                    final int _cursorIndexOfPhone = c.a.a.b.a.a(_cursor, "phone");
                    final int _cursorIndexOfAddress = c.a.a.b.a.a(_cursor, "address");
                    final int _cursorIndexOfSex = c.a.a.b.a.a(_cursor, "sex");
                    final int _cursorIndexOfToken = c.a.a.b.a.a(_cursor, "token");
                    final int _cursorIndexOfActiveCoin = c.a.a.b.a.a(_cursor, "activeCoin");
                    final int _cursorIndexOfBonusCoin = c.a.a.b.a.a(_cursor, "bonusCoin");
                    final int _cursorIndexOfSubChannelIds = c.a.a.b.a.a(_cursor, "idSubChannel");
                    final int _cursorIndexOfCodeRole = c.a.a.b.a.a(_cursor, "codeRole");
                    final int _cursorIndexOfSubPerDay = c.a.a.b.a.a(_cursor, "subPerday");
                    final int _cursorIndexOfAcceptPolicy = c.a.a.b.a.a(_cursor, "acceptPolicy");
                    final int _cursorIndexOfReferral = c.a.a.b.a.a(_cursor, "referral");
                    final int _cursorIndexOfShareCode = c.a.a.b.a.a(_cursor, "shareCode");
                    final int _cursorIndexOfReceiveCoinDay = c.a.a.b.a.a(_cursor, "isReceiveCoinDay");
                    final int _cursorIndexOfReceiveCoinLuckyDay = c.a.a.b.a.a(_cursor, "isReceiveCoinLuckyDay");
                    final int _cursorIndexOfNotify = c.a.a.b.a.a(_cursor, "isNotify");
                    final int _cursorIndexOfAuto = c.a.a.b.a.a(_cursor, "isAuto");
                    final int _cursorIndexOfIsBlocked = c.a.a.b.a.a(_cursor, "isBlocked");
                    final int _cursorIndexOfTokenApp = c.a.a.b.a.a(_cursor, "tokenApp");
                    final int _cursorIndexOfPunishCount = c.a.a.b.a.a(_cursor, "punishCount");
                    final int _cursorIndexOfLastSeen = c.a.a.b.a.a(_cursor, "lastseen");
                    final UserProfile _result;
                    if (_cursor.moveToFirst()) {
                        final UserBonus _tmpBonusField;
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
                        _result.setSubChannelIds(u.c(_tmp_14));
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
                        _tmp_17 = _cursor.getInt(_cursorIndexOfAcceptPolicy) != 0;
                        _result.setAcceptPolicy(_tmp_17);
                        _result.bonusField = _tmpBonusField;
                    } else {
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
     * The statement is taken before c() and handed back in the finally after e(), so it is
     * returned even when j() or m() throws.
     */
    @Override
    public void deleteAll() {
        database.b();
        final f_2 _stmt = deleteAllStatement.a();
        database.c();
        try {
            _stmt.j();
            database.m();
        } finally {
            database.e();
            deleteAllStatement.a(_stmt);
        }
    }

    /**
     * Returns one ConfigEntity per row of InternetEntity, with only link filled in. An empty table
     * yields an empty list, never null. The list is sized from getCount() before the loop.
     */
    @Override
    public LiveData<List<ConfigEntity>> getInternetEntities() {
        final String _sql = "select * from InternetEntity";
        final k_2 query = k_2.a(_sql, 0);
        return database.g().a(new String[]{"InternetEntity"}, false, new Callable<List<ConfigEntity>>() {
            @Override
            public void finalize() {
                query.b();
            }

            @Override
            public List<ConfigEntity> call() {
                final Cursor _cursor = d.t.p.a.a(database, query, false);
                try {
                    final int _cursorIndexOfPost = c.a.a.b.a.a(_cursor, "id");
                    final int _cursorIndexOfContent = c.a.a.b.a.a(_cursor, "link");
                    final List<ConfigEntity> _result = new ArrayList<ConfigEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ConfigEntity _item;
                        _item = new ConfigEntity();
                        // The id column is read but not stored on the entity.
                        _cursor.getInt(_cursorIndexOfPost);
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
