/*
 * Supplies the Room plumbing for DatabaseApp: an open helper whose callbacks create, drop and
 * validate four tables, an invalidation tracker over those tables, a bulk clear, and lazily built
 * DAOs. createOpenHelper wraps a schema-version-3 RoomOpenHelper.Delegate in a
 * SupportSQLiteOpenHelper. That helper is made by the factory in the Room configuration, which
 * getInstance sets to SafeHelperFactory. Each DAO getter builds its DAO once under the instance
 * lock and passes this database, so every DAO works through the same open helper.
 */
package com.evronia.database;

import android.content.Context;
import android.database.Cursor;

import app.cache.AppInstallHistoryDao;
import app.cache.UserDao;
import app.cache.CaptchaDao;
import app.cache.ItemDao;
import app.cache.UserDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fills in DatabaseApp's DAO getters and the schema callbacks. The four table names must agree
 * across createAllTables(), dropAllTables(), validateMigration() and createInvalidationTracker().
 */
public final class DatabaseApp_Impl extends DatabaseApp {

    /**
     * These fields are null until their getter's first call. They are volatile so the getters'
     * unlocked first read sees a completely constructed DAO.
     */
    public volatile UserDao _userDao;
    /**
     * The field type is ItemDao, but getAppInstallHistoryDao fills it with an
     * AppInstallHistoryDao.
     */
    public volatile ItemDao _appInstallHistoryDao;
    public volatile CaptchaDao _captchaDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(3) is the schema version. Of the two strings after the delegate, the first is
        // the identity hash that createAllTables stores and Room checks on open. The second is the
        // legacy hash Room accepts for files that have no room_master_table.
        RoomOpenHelper _openCallback = new
            RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
                @Override
                public void createAllTables(SupportSQLiteDatabase _db) {
                    // This table has 25 columns. Only id, the TEXT primary key, and acceptPolicy
                    // are NOT NULL; every other column may hold null.
                    _db.execSQL("CREATE TABLE IF NOT " +
                        "EXISTS `UserEntity` (`name` TEXT, `avatar` TEXT, `id` TEXT NOT NULL, `email` TEXT, `birthDay` TEXT, `phone` TEXT, `address` TEXT, `sex` INTEGER, `token` TEXT, `activeCoin` REAL, `bonusCoin` REAL, `idSubChannel` TEXT, `codeRole` INTEGER, `subPerday` INTEGER, `acceptPolicy` INTEGER NOT NULL, `referral` TEXT, `shareCode` TEXT, `isReceiveCoinDay` INTEGER, `isReceiveCoinLuckyDay` INTEGER, `isNotify` INTEGER, `isAuto` INTEGER, `isBlocked` INTEGER, `tokenApp` INTEGER, `punishCount` INTEGER, `lastseen` INTEGER, PRIMARY KEY(`id`))");
                    // The ids come from AUTOINCREMENT. migrateData copies rows with Select *, so
                    // it inserts the old file's ids unchanged.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `InternetEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT)");
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `AppInstallHistoryEntity` (`idCampaign` TEXT NOT NULL, `sstCheck` INTEGER, `sttReward` INTEGER, `sttRate` INTEGER, PRIMARY KEY(`idCampaign`))");
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `Capche` (`id` INTEGER NOT NULL, `question` TEXT, `answer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                    // room_master_table holds a single row, at id 42, carrying the identity hash.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                        "identity_hash TEXT)");
                    // The hash stored here is the same string as the first one passed to RoomOpenHelper
                    // below; keep the two equal when the schema changes.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id," +
                        "identity_hash) VALUES(42, '3bc64c28e71d72ea65642c930d3f7c0e')");
                }

                @Override
                public void dropAllTables(SupportSQLiteDatabase _db) {
                    // Drops only the four entity tables. room_master_table is left in place, and
                    // createAllTables later overwrites its row with INSERT OR REPLACE.
                    _db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
                    _db.execSQL("DROP TABLE IF EXISTS `InternetEntity`");
                    _db.execSQL("DROP TABLE IF EXISTS " +
                        "`AppInstallHistoryEntity`");
                    _db.execSQL("DROP TABLE IF EXISTS `Capche`");
                }

                // Left empty: a newly created file gets its tables from createAllTables and no
                // seed rows.
                @Override
                public void onCreate(SupportSQLiteDatabase _db) {

                }

                // Room needs the open database and a started invalidation tracker, so that the
                // LiveData queries run again after writes.
                @Override
                public void onOpen(SupportSQLiteDatabase _db) {
                    mDatabase = _db;
                    internalInitInvalidationTracker(_db);
                }

                @Override
                public void onPreMigrate(SupportSQLiteDatabase _db) {
                    // Trigger names are all read first and the triggers dropped afterwards, so no
                    // schema change happens while the cursor is open.
                    List<String> _triggers = new ArrayList<>();
                    Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                    try {
                        while (_cursor.moveToNext()) {
                            _triggers.add(_cursor.getString(0));
                        }
                    } finally {
                        // The finally block closes the cursor even when reading a row throws.
                        _cursor.close();
                    }
                    for (String _trigger : _triggers) {
                        if (_trigger.startsWith("room_fts_" +
                            "content_sync_")) {
                            // Only triggers whose names start with room_fts_content_sync_ are
                            // dropped. Any other trigger in the file survives the migration.
                            _db.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
                        }
                    }
                }

                @Override
                public void validateMigration(SupportSQLiteDatabase _db) {
                    // Capacity 25 equals the number of UserEntity columns. Each entry must mirror
                    // its column in the CREATE TABLE in createAllTables(), where id and acceptPolicy are the
                    // only NOT NULL columns.
                    final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(25);
                    // The Column arguments are name, declared type, whether NOT NULL, and position
                    // in the primary key, where 0 means not part of it.
                    _columnsUserEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                    _columnsUserEntity.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
                    // Position 1 marks id as the first and only primary-key column, matching
                    // PRIMARY KEY(`id`) in createAllTables.
                    _columnsUserEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                    _columnsUserEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0));
                    _columnsUserEntity.put("birthDay", new TableInfo.Column("birthDay", "TEXT", false, 0));
                    _columnsUserEntity.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
                    _columnsUserEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                    _columnsUserEntity.put("sex", new TableInfo.Column("sex", "INTEGER", false, 0));
                    _columnsUserEntity.put("token", new TableInfo.Column("token", "TEXT", false, 0));
                    _columnsUserEntity.put("activeCoin", new TableInfo.Column("activeCoin", "REAL", false, 0));
                    _columnsUserEntity.put("bonusCoin", new TableInfo.Column("bonusCoin", "REAL", false, 0));
                    _columnsUserEntity.put("idSubChannel", new TableInfo.Column("idSubChannel", "TEXT", false, 0));
                    _columnsUserEntity.put("codeRole", new TableInfo.Column("codeRole", "INTEGER", false, 0));
                    _columnsUserEntity.put("subPerday", new TableInfo.Column("subPerday", "INTEGER", false, 0));
                    _columnsUserEntity.put("acceptPolicy", new TableInfo.Column("acceptPolicy", "INTEGER", true, 0));
                    _columnsUserEntity.put("referral", new TableInfo.Column("referral", "TEXT", false, 0));
                    _columnsUserEntity.put("shareCode", new TableInfo.Column("shareCode", "TEXT", false, 0));
                    _columnsUserEntity.put("isReceiveCoinDay", new TableInfo.Column("isReceiveCoinDay", "INTEGER", false, 0));
                    _columnsUserEntity.put("isReceiveCoinLuckyDay", new TableInfo.Column("isReceiveCoinLuckyDay", "INTEGER", false, 0));
                    _columnsUserEntity.put("isNotify", new TableInfo.Column("isNotify", "INTEGER", false, 0));
                    _columnsUserEntity.put("isAuto", new TableInfo.Column("isAuto", "INTEGER", false, 0));
                    _columnsUserEntity.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", false, 0));
                    _columnsUserEntity.put("tokenApp", new TableInfo.Column("tokenApp", "INTEGER", false, 0));
                    _columnsUserEntity.put("punishCount", new TableInfo.Column("punishCount", "INTEGER", false, 0));
                    _columnsUserEntity.put("lastseen", new TableInfo.Column("lastseen", "INTEGER", false, 0));
                    // The foreign-key and index sets are empty because no table declares either.
                    // An index added to the file but not here makes the equality check below fail.
                    final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
                    final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(0);
                    final TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
                    // TableInfo.read builds the description from the table as it actually exists
                    // in _db. This is the value compared with the expected description.
                    final TableInfo _existingUserEntity = TableInfo.read(_db, "UserEntity");
                    // Any difference between the expected description and the one built from _db
                    // ends this callback with IllegalStateException. A column changed here must
                    // get the same change in the CREATE TABLE in createAllTables().
                    if (!_infoUserEntity.equals(_existingUserEntity)) {
                        throw new IllegalStateException("Migration didn't properly handle UserEntity(com.evronia.database.entity.UserEntity).\n"
                            + " Expected:\n" + _infoUserEntity + "\n"
                            + " Found:\n" + _existingUserEntity);
                    }
                    // Two columns: id, declared INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL in createAllTables(),
                    // and link.
                    final HashMap<String, TableInfo.Column> _columnsInternetEntity = new HashMap<String, TableInfo.Column>(2);
                    // id is both NOT NULL and primary-key position 1. link is the only nullable
                    // column.
                    _columnsInternetEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                    _columnsInternetEntity.put("link", new TableInfo.Column("link", "TEXT", false, 0));
                    final HashSet<TableInfo.ForeignKey> _foreignKeysInternetEntity = new HashSet<TableInfo.ForeignKey>(0);
                    final HashSet<TableInfo.Index> _indicesInternetEntity = new HashSet<TableInfo.Index>(0);
                    final TableInfo _infoInternetEntity = new TableInfo("InternetEntity", _columnsInternetEntity, _foreignKeysInternetEntity, _indicesInternetEntity);
                    final TableInfo _existingInternetEntity = TableInfo.read(_db, "InternetEntity");
                    if (!_infoInternetEntity.equals(_existingInternetEntity)) {
                        throw new IllegalStateException("Migration didn't properly handle InternetEntity(com.evronia.database.entity.InternetEntity).\n"
                            + " Expected:\n" + _infoInternetEntity + "\n"
                            + " Found:\n" + _existingInternetEntity);
                    }
                    // Four columns, with idCampaign as the TEXT primary key. The three status
                    // columns accept null.
                    final HashMap<String, TableInfo.Column> _columnsAppInstallHistoryEntity = new HashMap<String, TableInfo.Column>(4);
                    _columnsAppInstallHistoryEntity.put("idCampaign", new TableInfo.Column("idCampaign", "TEXT", true, 1));
                    _columnsAppInstallHistoryEntity.put("sstCheck", new TableInfo.Column("sstCheck", "INTEGER", false, 0));
                    _columnsAppInstallHistoryEntity.put("sttReward", new TableInfo.Column("sttReward", "INTEGER", false, 0));
                    _columnsAppInstallHistoryEntity.put("sttRate", new TableInfo.Column("sttRate", "INTEGER", false, 0));
                    final HashSet<TableInfo.ForeignKey> _foreignKeysAppInstallHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
                    final HashSet<TableInfo.Index> _indicesAppInstallHistoryEntity = new HashSet<TableInfo.Index>(0);
                    final TableInfo _infoAppInstallHistoryEntity = new TableInfo("AppInstallHistoryEntity", _columnsAppInstallHistoryEntity, _foreignKeysAppInstallHistoryEntity, _indicesAppInstallHistoryEntity);
                    final TableInfo _existingAppInstallHistoryEntity = TableInfo.read(_db, "AppInstallHistoryEntity");
                    if (!_infoAppInstallHistoryEntity.equals(_existingAppInstallHistoryEntity)) {
                        throw new IllegalStateException("Migration didn't properly handle AppInstallHistoryEntity(com.evronia.database.entity.AppInstallHistoryEntity).\n"
                            + " Expected:\n" + _infoAppInstallHistoryEntity + "\n"
                            + " Found:\n" + _existingAppInstallHistoryEntity);
                    }
                    // The table name is spelled Capche everywhere, including createAllTables(), dropAllTables() and createInvalidationTracker().
                    // Both id and answer are NOT NULL.
                    final HashMap<String, TableInfo.Column> _columnsCapche = new HashMap<String, TableInfo.Column>(3);
                    _columnsCapche.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                    _columnsCapche.put("question", new TableInfo.Column("question", "TEXT", false, 0));
                    // answer is NOT NULL with primary-key position 0, so it is required but not
                    // part of the key.
                    _columnsCapche.put("answer", new TableInfo.Column("answer", "INTEGER", true, 0));
                    final HashSet<TableInfo.ForeignKey> _foreignKeysCapche = new HashSet<TableInfo.ForeignKey>(0);
                    final HashSet<TableInfo.Index> _indicesCapche = new HashSet<TableInfo.Index>(0);
                    final TableInfo _infoCapche = new TableInfo("Capche", _columnsCapche, _foreignKeysCapche, _indicesCapche);
                    final TableInfo _existingCapche = TableInfo.read(_db, "Capche");
                    if (!_infoCapche.equals(_existingCapche)) {
                        throw new IllegalStateException("Migration didn't properly handle Capche(com.evronia.database.entity.Capche).\n"
                            + " Expected:\n" + _infoCapche + "\n"
                            + " Found:\n" + _existingCapche);
                    }
                }
            }, "3bc64c28e71d72ea65642c930d3f7c0e", "76c1092fea7e708757ae755667832585");
        // config is built by Room.databaseBuilder in getInstance, so _name here is the database
        // file name passed there.
        final Context _context = config.context;
        final String _name = config.name;
        // A null context stops helper creation with IllegalArgumentException before the factory is
        // called.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
        // The factory is whatever openHelperFactory set on the builder, SafeHelperFactory in
        // getInstance, so the returned helper opens the file with that passphrase.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables or views. Writes to the four
        // named tables notify observers only if these names match the tables that createAllTables
        // creates.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserEntity","InternetEntity","AppInstallHistoryEntity","Capche");
    }

    @Override
    public void clearAllTables() {
        // Room's assertNotMainThread throws when called on the main thread, unless the builder
        // allowed main-thread queries.
        assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // All four DELETEs share one transaction. If one throws, setTransactionSuccessful is
            // skipped and endTransaction in the finally block rolls back the whole clear.
            beginTransaction();
            for (String _table : new String[]{"UserEntity", "InternetEntity", "AppInstallHistoryEntity", "Capche"}) {
                // Only rows are deleted: the tables and room_master_table with its identity hash
                // remain, so the next open still passes the hash check.
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public ItemDao getAppInstallHistoryDao() {
        // The fast path returns without locking once the field is set. The second null check under
        // synchronized keeps two racing threads from each building a DAO.
        if (_appInstallHistoryDao != null) {
            return _appInstallHistoryDao;
        } else {
            synchronized(this) {
                if(_appInstallHistoryDao == null) {
                    _appInstallHistoryDao = new AppInstallHistoryDao(this);
                }
                return _appInstallHistoryDao;
            }
        }
    }

    @Override
    public CaptchaDao getCaptchaDao() {
        if (_captchaDao != null) {
            return _captchaDao;
        } else {
            synchronized(this) {
                if(_captchaDao == null) {
                    // Built once and reused: repeated calls return this same CaptchaDao for the
                    // life of this database object.
                    _captchaDao = new CaptchaDao(this);
                }
                return _captchaDao;
            }
        }
    }

    /**
     * Same lazy pattern; the UserDao returned is always a UserDaoImpl.
     */
    @Override
    public UserDao getUserDao() {
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                if(_userDao == null) {
                    // The DAO takes this database, so its queries go through the same encrypted
                    // open helper as the other DAOs.
                    _userDao = new UserDaoImpl(this);
                }
                return _userDao;
            }
        }
    }
}
