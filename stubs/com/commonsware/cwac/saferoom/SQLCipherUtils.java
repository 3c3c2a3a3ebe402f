package com.commonsware.cwac.saferoom;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stand-in for SafeRoom's SQLCipherUtils. With the plain SQLite stand-ins (SafeHelperFactory,
 * net.sqlcipher.database.SQLiteDatabase) every database file is already plain, so encrypt and
 * decrypt leave an existing file as it is; a missing file is an error, as with the library.
 */
public class SQLCipherUtils {

    public static void encrypt(Context context, File file, char[] passphrase) throws IOException {
        requireFile(file);
    }

    public static void decrypt(Context context, File file, char[] passphrase) throws IOException {
        requireFile(file);
    }

    private static void requireFile(File file) throws FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getAbsolutePath() + " not found");
        }
    }
}
