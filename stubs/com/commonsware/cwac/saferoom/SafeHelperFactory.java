package com.commonsware.cwac.saferoom;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Stand-in for SafeRoom's SafeHelperFactory (SQLCipher for Room), which no registry here serves and
 * whose SQLCipher native code does not load on this host. It hands Room the framework's plain
 * SQLite open helper; the passphrase is not used, so the database is not encrypted.
 */
public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {

    public SafeHelperFactory(char[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
