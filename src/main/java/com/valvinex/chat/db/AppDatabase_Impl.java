/*
 * Room database implementation for chat storage with three tables: messages, message_files and
 * message_images. createOpenHelper supplies a delegate that creates, drops, opens and validates
 * these tables. The same identity hash is written at creation and passed to RoomOpenHelper, which
 * compares the two on open. createInvalidationTracker names the same tables so observers learn of
 * writes. Each DAO getter builds its DAO once, lazily, under a lock on this database, and
 * clearAllTables empties every table in one transaction before checkpointing and vacuuming.
 */
package com.valvinex.chat.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.valvinex.chat.db.dao.MessageAttachmentDao;
import com.valvinex.chat.db.dao.MessageAttachmentDaoImpl;
import com.valvinex.chat.db.dao.MessageDao;
import com.valvinex.chat.db.dao.MessageDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAOs stay null until first requested. volatile lets the unlocked fast path in the
     * getters see a fully built object.
     */
    private volatile MessageDao _chatDao;
    /**
     * Holds the MessageAttachmentDao that messageDao() returns.
     */
    private volatile MessageAttachmentDao _messageDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps stay empty. The three names listed
        // must match the CREATE TABLE statements below.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "messages", "message_files", "message_images");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The Delegate's argument is the schema version. A schema change here needs a new version
        // and a new identity hash together.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(32) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Rows are keyed by localId, not uuid. localId and four other columns are NOT
                // NULL, while status through collectionUrl, five columns, accept NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`uuid` TEXT NOT NULL, `localId` TEXT NOT NULL, `isFromPatient` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `body` TEXT NOT NULL, `status` TEXT, `widgets` TEXT, `attachmentUrl` TEXT, `url` TEXT, `collectionUrl` TEXT, PRIMARY KEY(`localId`))");
                // The table is keyed by messageLocalId alone, so a message has at most one file
                // row, and a second row with the same id conflicts with the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `message_files` (`messageLocalId` TEXT NOT NULL, `contentType` TEXT, `url` TEXT NOT NULL, `isLoaded` INTEGER NOT NULL, PRIMARY KEY(`messageLocalId`))");
                // Images use the same one-row-per-message key and also store thumborUrl, width and
                // height as non-null values.
                db.execSQL("CREATE TABLE IF NOT EXISTS `message_images` (`messageLocalId` TEXT NOT NULL, `contentType` TEXT, `url` TEXT NOT NULL, `thumborUrl` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `isLoaded` INTEGER NOT NULL, PRIMARY KEY(`messageLocalId`))");
                // Room's bookkeeping table keeps a single row with the fixed id 42, which holds
                // the identity hash checked when the database opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '67f04f4242e0588355661c11e19c9a3f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // All three tables are dropped first, and only then is each registered callback
                // told about the destructive migration.
                db.execSQL("DROP TABLE IF EXISTS `messages`");
                db.execSQL("DROP TABLE IF EXISTS `message_files`");
                db.execSQL("DROP TABLE IF EXISTS `message_images`");
                // mCallbacks can be null, so each callback loop is guarded.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Forwards first-time creation to every registered callback, in list order.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker is set up before user onOpen
                // callbacks run, so those callbacks see an initialized database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before any migration and removes Room's FTS sync triggers through DBUtil.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected messages schema, with a capacity of ten for the ten columns. Each
                // Column gives the name, SQL type, not-null flag and primary key position: localId
                // has position 1 as the only key column, and every other column has 0.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(10);
                hashMap.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                hashMap.put("localId", new TableInfo.Column("localId", "TEXT", true, 1, null, 1));
                hashMap.put("isFromPatient", new TableInfo.Column("isFromPatient", "INTEGER", true, 0, null, 1));
                hashMap.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
                hashMap.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
                hashMap.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                hashMap.put("widgets", new TableInfo.Column("widgets", "TEXT", false, 0, null, 1));
                hashMap.put("attachmentUrl", new TableInfo.Column("attachmentUrl", "TEXT", false, 0, null, 1));
                hashMap.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                hashMap.put("collectionUrl", new TableInfo.Column("collectionUrl", "TEXT", false, 0, null, 1));
                TableInfo messagesInfo = new TableInfo("messages", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the live table's columns, foreign keys and indices and compares them with
                // the expected TableInfo. Any difference, such as status becoming NOT NULL,
                // returns a failed result before the other tables are checked.
                TableInfo messagesExisting = TableInfo.read(db, "messages");
                if (!messagesInfo.equals(messagesExisting)) {
                    // The message names the entity class and prints both schemas, so a mismatch
                    // shows what differs.
                    return new RoomOpenHelper.ValidationResult(false, "messages(com.valvinex.chat.db.models.MessageEntity).\n Expected:\n" + messagesInfo + "\n Found:\n" + messagesExisting);
                }
                // Four columns for message_files, where only messageLocalId is in the key, at
                // position 1.
                HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(4);
                hashMap2.put("messageLocalId", new TableInfo.Column("messageLocalId", "TEXT", true, 1, null, 1));
                hashMap2.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, 1));
                hashMap2.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                hashMap2.put("isLoaded", new TableInfo.Column("isLoaded", "INTEGER", true, 0, null, 1));
                TableInfo filesInfo = new TableInfo("message_files", hashMap2, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo filesExisting = TableInfo.read(db, "message_files");
                if (!filesInfo.equals(filesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_files(com.valvinex.chat.db.models.FileEntity).\n Expected:\n" + filesInfo + "\n Found:\n" + filesExisting);
                }
                // Seven columns for message_images, again keyed by messageLocalId alone.
                HashMap<String, TableInfo.Column> hashMap3 = new HashMap<>(7);
                hashMap3.put("messageLocalId", new TableInfo.Column("messageLocalId", "TEXT", true, 1, null, 1));
                hashMap3.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, 1));
                hashMap3.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                hashMap3.put("thumborUrl", new TableInfo.Column("thumborUrl", "TEXT", true, 0, null, 1));
                hashMap3.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                hashMap3.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                hashMap3.put("isLoaded", new TableInfo.Column("isLoaded", "INTEGER", true, 0, null, 1));
                TableInfo imagesInfo = new TableInfo("message_images", hashMap3, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo imagesExisting = TableInfo.read(db, "message_images");
                if (!imagesInfo.equals(imagesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_images(com.valvinex.chat.db.models.ImageEntity).\n Expected:\n" + imagesInfo + "\n Found:\n" + imagesExisting);
                }
                // Reached only when all three tables match their expected schemas.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "67f04f4242e0588355661c11e19c9a3f", "4337347e43c4d4457bbda74491684080");
        // Wraps the RoomOpenHelper as the SQLite callback, so creating, opening and migrating the
        // named database all route through the delegate above.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations: the list is empty whatever specs are passed in.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required.
        return new HashSet<>();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        // Maps each DAO interface to whatever its implementation's static emptyList() returns.
        HashMap map = new HashMap<>();
        map.put(MessageDao.class, MessageDaoImpl.emptyList());
        map.put(MessageAttachmentDao.class, MessageAttachmentDaoImpl.emptyList());
        return map;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries are allowed, since the
        // deletes, checkpoint and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so either every table is emptied or, if one
            // fails, none is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `messages`");
            db.execSQL("DELETE FROM `message_files`");
            db.execSQL("DELETE FROM `message_images`");
            super.setTransactionSuccessful();
        } finally {
            // Placed in finally so the transaction always ends. If setTransactionSuccessful was
            // not reached, ending the transaction rolls it back.
            super.endTransaction();
            // The FULL checkpoint moves WAL content into the main file, and its cursor is closed
            // at once. VACUUM then runs only outside a transaction, where SQLite allows it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MessageDao chatDao() {
        // Fast path: once the DAO is created, it is returned without taking the lock.
        if (this._chatDao != null) {
            return this._chatDao;
        }
        MessageDao dao;
        synchronized (this) {
            // The second check under the lock stops two racing threads from both building a DAO,
            // so the later thread gets the first one's object.
            if (this._chatDao == null) {
                this._chatDao = new MessageDaoImpl(this);
            }
            dao = this._chatDao;
        }
        return dao;
    }

    @Override
    public MessageAttachmentDao messageDao() {
        // Same double-checked creation for the attachment DAO, locking the same monitor as
        // chatDao.
        if (this._messageDao != null) {
            return this._messageDao;
        }
        MessageAttachmentDao dao;
        synchronized (this) {
            if (this._messageDao == null) {
                this._messageDao = new MessageAttachmentDaoImpl(this);
            }
            dao = this._messageDao;
        }
        return dao;
    }
}
