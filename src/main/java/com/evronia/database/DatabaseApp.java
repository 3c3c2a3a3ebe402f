/*
 * Creates one Room database that is encrypted through SafeHelperFactory, and seeds its file from
 * the bundled asset before Room first opens it. prepareDatabase picks a path: when the main file
 * is missing, it copies the asset into place; when the marker path is missing and the existing
 * main file is over 20000 bytes, it copies the asset to a side file and migrateData moves that
 * copy's InternetEntity rows into the main file. The static file fields are shared between
 * prepareDatabase and migrateData, so prepareDatabase must assign them before migrateData runs.
 */
package com.evronia.database;

import android.content.Context;

import app.cache.UserDao;
import app.cache.CaptchaDao;
import app.cache.ItemDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.evronia.appbooster.SplashScreenActivity;

import com.commonsware.cwac.saferoom.SQLCipherUtils;
import com.commonsware.cwac.saferoom.SafeHelperFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.sqlcipher.database.SQLiteDatabase;

public abstract class DatabaseApp extends RoomDatabase {
    /**
     * Assigned only inside getInstance's lock. It is volatile so that the unlocked first check
     * there sees a fully built database.
     */
    public static volatile DatabaseApp INSTANCE;
    public abstract UserDao getUserDao();
    public abstract ItemDao getAppInstallHistoryDao();
    public abstract CaptchaDao getCaptchaDao();
    public static File dbFile;// main database file
    public static File dbOldFile;// file to get data
    public static File fileCheck;// file to check database exist
    /**
     * Opened and closed within migrateData. It is not kept open afterwards.
     */
    public static SQLiteDatabase mainDb;
    /**
     * Writes the whole asset over dbFile, because FileOutputStream truncates the file. Returns
     * true once the copy completes and false on an IOException; an empty asset yields an empty
     * file and true.
     */
    public static boolean copyAsset(Context ctx, String assetName, File dbFile) {
        try {
            InputStream is = ctx.getAssets().open(assetName);
            OutputStream os = new FileOutputStream(dbFile);

            byte[] buffer = new byte[is.available()];

            int length;

            // Each pass reads at most the bytes available() reports, which is never more than the
            // buffer sized from the first available() call. The loop ends when read returns 0 or
            // -1.
            while ((length = is.read(buffer, 0, is.available())) > 0){
                os.write(buffer, 0, length);
            }
            os.flush();
            os.close();
            is.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    public static void prepareDatabase(Context context) {
        // The main file's name is the same one passed to Room.databaseBuilder in getInstance, so
        // Room opens the file copied here.
        dbFile = context.getDatabasePath("appboosterdbV1.0.0.db");
        dbOldFile = context.getDatabasePath("appboosterdbV1.0.0old.db");
        fileCheck = context.getDatabasePath("appboosterdbV1.0.0v1.db");
        System.out.println("Copy database thanh cong");
        try{

            System.out.println("lenght : "+dbFile.length());
            // On a fresh install, length() of the missing file is 0, so this branch is skipped and
            // the asset is copied below. With an existing 50000-byte file and no marker, the asset
            // goes to dbOldFile and is merged, and then the copy below is skipped because dbFile
            // exists.
            if(!fileCheck.exists() && dbFile.length() > 20000){
                // mkdirs creates fileCheck as a directory. Its existence is the marker that stops
                // this merge from running again.
                fileCheck.mkdirs();
                dbOldFile.getParentFile().mkdirs();
                copyAsset(context,"appboosterdbV1.0.0.db", dbOldFile);
                migrateData(context);
                System.out.println("copy new");
            }
            if (!dbFile.exists() ) {
                System.out.println("copy lan dau");
                // Creating the marker on the first copy as well means a fresh install never takes
                // the merge branch later.
                fileCheck.mkdirs();
                dbFile.getParentFile().mkdirs();
                try {
                    copyAsset(context,"appboosterdbV1.0.0.db",dbFile);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if(dbFile.length() > 20000)System.out.println("k lam j ca");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Double-checked on the volatile INSTANCE. prepareDatabase runs before Room opens the
     * same file name. If anything throws, null is returned and INSTANCE stays null, so the next
     * call tries again.
     */
    public static DatabaseApp getInstance(final Context context) {
        if (INSTANCE == null) {
            synchronized (DatabaseApp.class) {
                if (INSTANCE == null) {
                    try {
                        prepareDatabase(context.getApplicationContext());
                        // This passphrase is also the one migrateData uses to decrypt and
                        // re-encrypt, so a merged file still opens through this factory.
                        SafeHelperFactory factory = new SafeHelperFactory(SplashScreenActivity.packageChars);
                        RoomDatabase.Builder<DatabaseApp> builder = Room.databaseBuilder(context, DatabaseApp.class, "appboosterdbV1.0.0.db");
                        builder.openHelperFactory(factory);
                        INSTANCE = builder.build();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        return INSTANCE;
    }
    // Replaces the InternetEntity rows of the main database with those of the attached copy
    public static void migrateData(Context context) {
        try {
            // Both files are decrypted to plain SQLite so that the empty key can open the main
            // file and attach the copy.
            SQLCipherUtils.decrypt(context,dbFile,SplashScreenActivity.packageChars);
            SQLCipherUtils.decrypt(context,dbOldFile,SplashScreenActivity.packageChars);
            mainDb = SQLiteDatabase.openOrCreateDatabase(dbFile, "", null);
            mainDb.rawExecSQL(String.format("ATTACH DATABASE '%s' AS nihon KEY '';", dbOldFile.getAbsoluteFile()));
            mainDb.rawExecSQL("DELETE from InternetEntity");
            // Select * maps columns by position, so both InternetEntity tables need the same
            // column order.
            mainDb.rawExecSQL("Insert into  InternetEntity  Select * from nihon.InternetEntity");
            mainDb.rawExecSQL("DETACH DATABASE nihon");
            // VACUUM runs after the detach and rewrites the main file after the delete and insert.
            mainDb.execSQL("vacuum");
            mainDb.close();
            dbOldFile.getAbsoluteFile().delete();// xoa file old
            // Re-encryption must come last, after close, so that Room's SafeHelperFactory can open
            // the file.
            SQLCipherUtils.encrypt(context,dbFile,SplashScreenActivity.packageChars);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
