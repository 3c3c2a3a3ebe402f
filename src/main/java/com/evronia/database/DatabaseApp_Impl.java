package com.evronia.database;

import android.content.Context;
import android.database.Cursor;

import app.cache.AppInstallHistoryDao;
import app.cache.CacheMarker;
import app.cache.CaptchaDao;
import app.cache.ItemDao;
import app.cache.UserDaoImpl;

import d.t.g_2;
import d.t.j_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fills in DatabaseApp's DAO getters and the schema callbacks. The four table names must agree
 * across a(), b(), e() and d().
 */
public final class DatabaseApp_Impl extends DatabaseApp {

    /**
     * Volatile, so the unlocked null check in each getter sees a fully built DAO.
     */
    public volatile CacheMarker _userDao;
    public volatile ItemDao _appInstallHistoryDao;
    public volatile CaptchaDao _captchaDao;

    @Override
    public d.v.a.c_2 a(d.t.a config) {
        j_2 _openCallback = new
            j_2(config, new j_2.a(3) {
                @Override
                public void a(d.v.a.b_2 _db) {
                    // Every table is created with IF NOT EXISTS, so running this on a file that
                    // already holds them leaves their rows in place.
                    _db.b("CREATE TABLE IF NOT " +
                        "EXISTS `UserEntity` (`name` TEXT, `avatar` TEXT, `id` TEXT NOT NULL, `email` TEXT, `birthDay` TEXT, `phone` TEXT, `address` TEXT, `sex` INTEGER, `token` TEXT, `activeCoin` REAL, `bonusCoin` REAL, `idSubChannel` TEXT, `codeRole` INTEGER, `subPerday` INTEGER, `acceptPolicy` INTEGER NOT NULL, `referral` TEXT, `shareCode` TEXT, `isReceiveCoinDay` INTEGER, `isReceiveCoinLuckyDay` INTEGER, `isNotify` INTEGER, `isAuto` INTEGER, `isBlocked` INTEGER, `tokenApp` INTEGER, `punishCount` INTEGER, `lastseen` INTEGER, PRIMARY KEY(`id`))");
                    _db.b("CREATE TABLE IF NOT EXISTS `InternetEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT)");
                    _db.b("CREATE TABLE IF NOT EXISTS `AppInstallHistoryEntity` (`idCampaign` TEXT NOT NULL, `sstCheck` INTEGER, `sttReward` INTEGER, `sttRate` INTEGER, PRIMARY KEY(`idCampaign`))");
                    _db.b("CREATE TABLE IF NOT EXISTS `Capche` (`id` INTEGER NOT NULL, `question` TEXT, `answer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                    _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                        "identity_hash TEXT)");
                    // The hash stored here is the same string as the first one passed to j_2
                    // below; keep the two equal when the schema changes.
                    _db.b("INSERT OR REPLACE INTO room_master_table (id," +
                        "identity_hash) VALUES(42, '3bc64c28e71d72ea65642c930d3f7c0e')");
                }

                @Override
                public void b(d.v.a.b_2 _db) {
                    // Drops the four entity tables and their rows; room_master_table is left
                    // alone.
                    _db.b("DROP TABLE IF EXISTS `UserEntity`");
                    _db.b("DROP TABLE IF EXISTS `InternetEntity`");
                    _db.b("DROP TABLE IF EXISTS " +
                        "`AppInstallHistoryEntity`");
                    _db.b("DROP TABLE IF EXISTS `Capche`");
                }

                @Override
                public void c(d.v.a.b_2 _db) {

                }

                @Override
                public void d(d.v.a.b_2 _db) {
                    List<String> _triggers = new ArrayList<>();
                    // Names are collected and the cursor closed before any DROP runs, so the
                    // schema is not changed while it is being read.
                    Cursor _cursor = _db.d("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                    try {
                        while (_cursor.moveToNext()) {
                            _triggers.add(_cursor.getString(0));
                        }
                    } finally {
                        _cursor.close();
                    }
                    for (String _trigger : _triggers) {
                        // Only triggers with the room_fts_content_sync_ prefix are dropped; other
                        // triggers are kept.
                        if (_trigger.startsWith("room_fts_" +
                            "content_sync_")) {
                            _db.b("DROP TRIGGER IF EXISTS " + _trigger);
                        }
                    }
                }

                // Checks the four tables in turn. The first mismatch throws, and the tables after
                // it are not checked.
                @Override
                public void e(d.v.a.b_2 _db) {
                    // Capacity 25 equals the number of UserEntity columns. Each entry must mirror
                    // its column in the CREATE TABLE in a(), where id and acceptPolicy are the
                    // only NOT NULL columns.
                    final HashMap<String, d.t.p.b_2.a> _columnsUserEntity = new HashMap<String, d.t.p.b_2.a>(25);
                    _columnsUserEntity.put("name", new d.t.p.b_2.a("name", "TEXT", false, 0));
                    _columnsUserEntity.put("avatar", new d.t.p.b_2.a("avatar", "TEXT", false, 0));
                    _columnsUserEntity.put("id", new d.t.p.b_2.a("id", "TEXT", true, 1));
                    _columnsUserEntity.put("email", new d.t.p.b_2.a("email", "TEXT", false, 0));
                    _columnsUserEntity.put("birthDay", new d.t.p.b_2.a("birthDay", "TEXT", false, 0));
                    _columnsUserEntity.put("phone", new d.t.p.b_2.a("phone", "TEXT", false, 0));
                    _columnsUserEntity.put("address", new d.t.p.b_2.a("address", "TEXT", false, 0));
                    _columnsUserEntity.put("sex", new d.t.p.b_2.a("sex", "INTEGER", false, 0));
                    _columnsUserEntity.put("token", new d.t.p.b_2.a("token", "TEXT", false, 0));
                    _columnsUserEntity.put("activeCoin", new d.t.p.b_2.a("activeCoin", "REAL", false, 0));
                    _columnsUserEntity.put("bonusCoin", new d.t.p.b_2.a("bonusCoin", "REAL", false, 0));
                    _columnsUserEntity.put("idSubChannel", new d.t.p.b_2.a("idSubChannel", "TEXT", false, 0));
                    _columnsUserEntity.put("codeRole", new d.t.p.b_2.a("codeRole", "INTEGER", false, 0));
                    _columnsUserEntity.put("subPerday", new d.t.p.b_2.a("subPerday", "INTEGER", false, 0));
                    _columnsUserEntity.put("acceptPolicy", new d.t.p.b_2.a("acceptPolicy", "INTEGER", true, 0));
                    _columnsUserEntity.put("referral", new d.t.p.b_2.a("referral", "TEXT", false, 0));
                    _columnsUserEntity.put("shareCode", new d.t.p.b_2.a("shareCode", "TEXT", false, 0));
                    _columnsUserEntity.put("isReceiveCoinDay", new d.t.p.b_2.a("isReceiveCoinDay", "INTEGER", false, 0));
                    _columnsUserEntity.put("isReceiveCoinLuckyDay", new d.t.p.b_2.a("isReceiveCoinLuckyDay", "INTEGER", false, 0));
                    _columnsUserEntity.put("isNotify", new d.t.p.b_2.a("isNotify", "INTEGER", false, 0));
                    _columnsUserEntity.put("isAuto", new d.t.p.b_2.a("isAuto", "INTEGER", false, 0));
                    _columnsUserEntity.put("isBlocked", new d.t.p.b_2.a("isBlocked", "INTEGER", false, 0));
                    _columnsUserEntity.put("tokenApp", new d.t.p.b_2.a("tokenApp", "INTEGER", false, 0));
                    _columnsUserEntity.put("punishCount", new d.t.p.b_2.a("punishCount", "INTEGER", false, 0));
                    _columnsUserEntity.put("lastseen", new d.t.p.b_2.a("lastseen", "INTEGER", false, 0));
                    final HashSet<d.t.p.b_2.b_3> _foreignKeysUserEntity = new HashSet<d.t.p.b_2.b_3>(0);
                    final HashSet<d.t.p.b_2.d_2> _indicesUserEntity = new HashSet<d.t.p.b_2.d_2>(0);
                    final d.t.p.b_2 _infoUserEntity = new d.t.p.b_2("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
                    final d.t.p.b_2 _existingUserEntity = d.t.p.b_2.a(_db, "UserEntity");
                    // Any difference between the expected description and the one built from _db
                    // ends this callback with IllegalStateException. A column changed here must
                    // get the same change in the CREATE TABLE in a().
                    if (!_infoUserEntity.equals(_existingUserEntity)) {
                        throw new IllegalStateException("Migration didn't properly handle UserEntity(com.evronia.database.entity.UserEntity).\n"
                            + " Expected:\n" + _infoUserEntity + "\n"
                            + " Found:\n" + _existingUserEntity);
                    }
                    // Two columns: id, declared INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL in a(),
                    // and link.
                    final HashMap<String, d.t.p.b_2.a> _columnsInternetEntity = new HashMap<String, d.t.p.b_2.a>(2);
                    _columnsInternetEntity.put("id", new d.t.p.b_2.a("id", "INTEGER", true, 1));
                    _columnsInternetEntity.put("link", new d.t.p.b_2.a("link", "TEXT", false, 0));
                    final HashSet<d.t.p.b_2.b_3> _foreignKeysInternetEntity = new HashSet<d.t.p.b_2.b_3>(0);
                    final HashSet<d.t.p.b_2.d_2> _indicesInternetEntity = new HashSet<d.t.p.b_2.d_2>(0);
                    final d.t.p.b_2 _infoInternetEntity = new d.t.p.b_2("InternetEntity", _columnsInternetEntity, _foreignKeysInternetEntity, _indicesInternetEntity);
                    final d.t.p.b_2 _existingInternetEntity = d.t.p.b_2.a(_db, "InternetEntity");
                    if (!_infoInternetEntity.equals(_existingInternetEntity)) {
                        throw new IllegalStateException("Migration didn't properly handle InternetEntity(com.evronia.database.entity.InternetEntity).\n"
                            + " Expected:\n" + _infoInternetEntity + "\n"
                            + " Found:\n" + _existingInternetEntity);
                    }
                    // idCampaign is the TEXT primary key; the three status columns may be null.
                    final HashMap<String, d.t.p.b_2.a> _columnsAppInstallHistoryEntity = new HashMap<String, d.t.p.b_2.a>(4);
                    _columnsAppInstallHistoryEntity.put("idCampaign", new d.t.p.b_2.a("idCampaign", "TEXT", true, 1));
                    _columnsAppInstallHistoryEntity.put("sstCheck", new d.t.p.b_2.a("sstCheck", "INTEGER", false, 0));
                    _columnsAppInstallHistoryEntity.put("sttReward", new d.t.p.b_2.a("sttReward", "INTEGER", false, 0));
                    _columnsAppInstallHistoryEntity.put("sttRate", new d.t.p.b_2.a("sttRate", "INTEGER", false, 0));
                    final HashSet<d.t.p.b_2.b_3> _foreignKeysAppInstallHistoryEntity = new HashSet<d.t.p.b_2.b_3>(0);
                    final HashSet<d.t.p.b_2.d_2> _indicesAppInstallHistoryEntity = new HashSet<d.t.p.b_2.d_2>(0);
                    final d.t.p.b_2 _infoAppInstallHistoryEntity = new d.t.p.b_2("AppInstallHistoryEntity", _columnsAppInstallHistoryEntity, _foreignKeysAppInstallHistoryEntity, _indicesAppInstallHistoryEntity);
                    final d.t.p.b_2 _existingAppInstallHistoryEntity = d.t.p.b_2.a(_db, "AppInstallHistoryEntity");
                    if (!_infoAppInstallHistoryEntity.equals(_existingAppInstallHistoryEntity)) {
                        throw new IllegalStateException("Migration didn't properly handle AppInstallHistoryEntity(com.evronia.database.entity.AppInstallHistoryEntity).\n"
                            + " Expected:\n" + _infoAppInstallHistoryEntity + "\n"
                            + " Found:\n" + _existingAppInstallHistoryEntity);
                    }
                    // The table name is spelled Capche everywhere, including a(), b() and d().
                    // Both id and answer are NOT NULL.
                    final HashMap<String, d.t.p.b_2.a> _columnsCapche = new HashMap<String, d.t.p.b_2.a>(3);
                    _columnsCapche.put("id", new d.t.p.b_2.a("id", "INTEGER", true, 1));
                    _columnsCapche.put("question", new d.t.p.b_2.a("question", "TEXT", false, 0));
                    _columnsCapche.put("answer", new d.t.p.b_2.a("answer", "INTEGER", true, 0));
                    final HashSet<d.t.p.b_2.b_3> _foreignKeysCapche = new HashSet<d.t.p.b_2.b_3>(0);
                    final HashSet<d.t.p.b_2.d_2> _indicesCapche = new HashSet<d.t.p.b_2.d_2>(0);
                    final d.t.p.b_2 _infoCapche = new d.t.p.b_2("Capche", _columnsCapche, _foreignKeysCapche, _indicesCapche);
                    final d.t.p.b_2 _existingCapche = d.t.p.b_2.a(_db, "Capche");
                    if (!_infoCapche.equals(_existingCapche)) {
                        throw new IllegalStateException("Migration didn't properly handle Capche(com.evronia.database.entity.Capche).\n"
                            + " Expected:\n" + _infoCapche + "\n"
                            + " Found:\n" + _existingCapche);
                    }
                }
            }, "3bc64c28e71d72ea65642c930d3f7c0e", "76c1092fea7e708757ae755667832585");
        final Context _context = config.b;
        final String _name = config.c;
        // A null context fails here with IllegalArgumentException before any helper is made.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final d.v.a.c_2.b_2 _sqliteConfig = new d.v.a.c_2.b_2(_context, _name, _openCallback);
        final d.v.a.c_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public g_2 d() {
        // No shadow tables or views are registered, only the four tables named below.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g_2(this, _shadowTablesMap, _viewTables, "UserEntity","InternetEntity","AppInstallHistoryEntity","Capche");
    }

    /**
     * Created lazily under the lock on this, then returned without locking. Every call after the
     * first gets the same AppInstallHistoryDao.
     */
    @Override
    public ItemDao getAppInstallHistoryDao() {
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

    /**
     * Same lazy pattern, giving one CaptchaDao per instance.
     */
    @Override
    public CaptchaDao getCaptchaDao() {
        if (_captchaDao != null) {
            return _captchaDao;
        } else {
            synchronized(this) {
                if(_captchaDao == null) {
                    _captchaDao = new CaptchaDao(this);
                }
                return _captchaDao;
            }
        }
    }

    /**
     * Same lazy pattern; the CacheMarker returned is always a UserDaoImpl.
     */
    @Override
    public CacheMarker getUserDao() {
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                if(_userDao == null) {
                    _userDao = new UserDaoImpl(this);
                }
                return _userDao;
            }
        }
    }
}
