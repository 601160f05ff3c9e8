/*
 * Holds one process-wide manager whose settings are stored by init and whose SQLite database is
 * opened lazily on first use. getInstance throws until init has run. Each create method calls
 * getSQLiteDatabase, which opens or creates the file at the configured path, upgrades tables from
 * the configured classes when the stored version is lower, and caches the handle. Every create
 * method returns null when the database cannot be opened, otherwise a new operation object bound
 * to that handle.
 */
package com.lornelio.xbase.db;

import android.database.sqlite.SQLiteDatabase;

import com.lornelio.xbase.db.handle.IDelete;
import com.lornelio.xbase.db.handle.IInsert;
import com.lornelio.xbase.db.handle.ISelect;
import com.lornelio.xbase.db.handle.ISelectSql;
import com.lornelio.xbase.db.handle.IUpdate;
import com.lornelio.xbase.db.impi.MDelete;
import com.lornelio.xbase.db.impi.MInsert;
import com.lornelio.xbase.db.impi.MSelect;
import com.lornelio.xbase.db.impi.MSelectSql;
import com.lornelio.xbase.db.impi.MUpdate;
import com.lornelio.xbase.db.tools.DBTools;

import java.io.File;

/**
 * 操作类
 */
public class DbManger {
    private static DbManger instance;
    private SQLiteDatabase db;
    private Configure configure;

    /**
     * Each call replaces the instance with a fresh one whose database is not yet open; clazs are
     * the classes later passed to DBTools.update.
     */
    public static void init(int version, String dbName, String dbPath, Class... clazs) {
        instance = new DbManger();
        instance.configure = new Configure(version, dbName, dbPath, clazs);
    }

    private void initDb() {
        if (configure == null) {
            throw new RuntimeException("使用前请配置数据库初始化");
        }
        File file = new File(configure.dbPath);
        // The parent folder is created first because openOrCreateDatabase creates the file but not
        // missing directories.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(configure.dbPath, null);
        // A newly created file reports version 0, so with a configured version of 1 the tables are
        // built and the version is set to 1; a stored version equal to or above the configured one
        // skips the upgrade.
        if (database.getVersion() < configure.version) {
            DBTools.update(database, configure.clazs);
            database.setVersion(configure.version);
        }
        // The handle is cached only after any upgrade has finished, so an exception during the
        // upgrade leaves db null and the next call tries again.
        db = database;
    }

    private DbManger() {
    }

    public static class Configure {
        public int version;
        public String dbName;
        public String dbPath;
        public Class[] clazs;

        public Configure(int version, String dbName, String dbPath, Class[] clazs) {
            this.version = version;
            this.dbName = dbName;
            this.dbPath = dbPath;
            this.clazs = clazs;
        }
    }

    public static synchronized DbManger getInstance() {
        if (instance == null) {
            throw new RuntimeException("使用前请配置数据库初始化");
        }
        return instance;
    }


    /**
     * 获取数据库操作的类，打开失败时返回 null
     */
    public SQLiteDatabase getSQLiteDatabase() {
        if (db == null) {
            try {
                initDb();
            } catch (Exception e) {
                // Any exception from initDb is swallowed and turned into a null result.
                db = null;
            }
        }
        return db;
    }

    public boolean isCreate() {
        // Reports only whether a handle is cached without opening one, so it stays false until
        // some getSQLiteDatabase call succeeds.
        return db != null;
    }

    /**
     * 创建一个添加操作
     */
    public IInsert createInsert() {
        SQLiteDatabase localDb = getSQLiteDatabase();
        if (localDb == null)
            return null;
        return new MInsert(localDb);
    }

    /**
     * 创建一个修改操作
     */
    public IUpdate createUpdate(String tabName) {
        SQLiteDatabase localDb = getSQLiteDatabase();
        if (localDb == null)
            return null;
        return new MUpdate(localDb, tabName);
    }

    public IUpdate createUpdate(Class tClass) {
        SQLiteDatabase localDb = getSQLiteDatabase();
        if (localDb == null)
            return null;
        // Resolves the table name from the entity class, otherwise the same as the string form.
        return new MUpdate(localDb, DBTools.getTabName(tClass));
    }

    /**
     * 创建一个删除操作
     */
    public IDelete createDelete() {
        SQLiteDatabase localDb = getSQLiteDatabase();
        if (localDb == null)
            return null;
        return new MDelete(localDb);
    }

    public IDelete createDelete(String tabName) {
        SQLiteDatabase localDb = getSQLiteDatabase();
        if (localDb == null)
            return null;
        return new MDelete(localDb, tabName);
    }

    public IDelete createDelete(Class tClass) {
        SQLiteDatabase localDb = getSQLiteDatabase();
        if (localDb == null)
            return null;
        return new MDelete(localDb, DBTools.getTabName(tClass));
    }

    /**
     * 创建一个查询操作
     */
    public ISelect createSelect() {
        SQLiteDatabase localDb = getSQLiteDatabase();
        if (localDb == null)
            return null;
        return new MSelect(localDb);
    }

    /**
     * 创建一个Sql查询操作
     */
    public ISelectSql createSelectSql() {
        SQLiteDatabase localDb = getSQLiteDatabase();
        if (localDb == null)
            return null;
        return new MSelectSql(localDb);
    }


}
