package net.sqlcipher.database;

import java.io.File;

/**
 * Stand-in for SQLCipher's SQLiteDatabase (net.zetetic android-database-sqlcipher), whose native
 * library does not load on this host. It opens the file as plain SQLite through the Android
 * framework; the password is not used, so nothing is encrypted. Only the members the app calls.
 */
public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, String password,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, factory));
    }

    // Plain SQLite parses and ignores the KEY clause of ATTACH.
    public void rawExecSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void close() {
        db.close();
    }
}
