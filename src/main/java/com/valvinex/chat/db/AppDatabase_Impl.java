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

import u0.b_2;
import u0.e_2;

import app.sqlite.g_2;
import app.sqlite.h_2;

/**
 * Room implementation of AppDatabase over the tables messages, message_files and message_images.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The DAO fields are volatile so the unlocked null check in the getters sees a fully published
     * instance.
     */
    private volatile MessageDao _chatDao;
    private volatile MessageAttachmentDao _messageDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // Every table must be listed here. A table left out would not notify observers when it
        // changes. No shadow tables or views are mapped.
        return new InvalidationTracker(this, hashMap, hashMap2, "messages", "message_files", "message_images");
    }

    @Override
    protected h_2 createOpenHelper(DatabaseConfiguration config) {
        // Schema version 32. Change it together with the table definitions and the identity hash.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(32) {
            @Override
            public void createAllTables(g_2 db) {
                rx.fuseable.D("CREATE TABLE IF NOT EXISTS `messages` (`uuid` TEXT NOT NULL, `localId` TEXT NOT NULL, `isFromPatient` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `body` TEXT NOT NULL, `status` TEXT, `widgets` TEXT, `attachmentUrl` TEXT, `url` TEXT, `collectionUrl` TEXT, PRIMARY KEY(`localId`))");
                // messageLocalId is the primary key, so each message has at most one file row.
                // Inserting a second row for the same message conflicts.
                rx.fuseable.D("CREATE TABLE IF NOT EXISTS `message_files` (`messageLocalId` TEXT NOT NULL, `contentType` TEXT, `url` TEXT NOT NULL, `isLoaded` INTEGER NOT NULL, PRIMARY KEY(`messageLocalId`))");
                // Same rule as message_files: at most one image row per message.
                rx.fuseable.D("CREATE TABLE IF NOT EXISTS `message_images` (`messageLocalId` TEXT NOT NULL, `contentType` TEXT, `url` TEXT NOT NULL, `thumborUrl` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `isLoaded` INTEGER NOT NULL, PRIMARY KEY(`messageLocalId`))");
                rx.fuseable.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity hash must equal the first hash passed to RoomOpenHelper below.
                // Otherwise the stored schema does not match on open.
                rx.fuseable.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '67f04f4242e0588355661c11e19c9a3f')");
            }

            @Override
            public void dropAllTables(g_2 db) {
                rx.fuseable.D("DROP TABLE IF EXISTS `messages`");
                rx.fuseable.D("DROP TABLE IF EXISTS `message_files`");
                rx.fuseable.D("DROP TABLE IF EXISTS `message_images`");
                // Callbacks are told about the destructive migration only after all three tables
                // are dropped.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(g_2 db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(g_2 db) {
                // mDatabase is set before the invalidation tracker is initialised, and both happen
                // before user onOpen callbacks run.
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
            public void onPostMigrate(g_2 db) {
            }

            @Override
            public void onPreMigrate(g_2 db) {
                b_2.a(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(g_2 db) {
                // The expected columns must mirror the messages CREATE TABLE exactly. Any
                // difference in type, nullability or key flag fails validation.
                HashMap<String, e_2.a_2> hashMap = new HashMap<>(10);
                hashMap.put("uuid", new e_2.a_2("uuid", "TEXT", true, 0, null, 1));
                hashMap.put("localId", new e_2.a_2("localId", "TEXT", true, 1, null, 1));
                hashMap.put("isFromPatient", new e_2.a_2("isFromPatient", "INTEGER", true, 0, null, 1));
                hashMap.put("createdAt", new e_2.a_2("createdAt", "TEXT", true, 0, null, 1));
                hashMap.put("body", new e_2.a_2("body", "TEXT", true, 0, null, 1));
                hashMap.put("status", new e_2.a_2("status", "TEXT", false, 0, null, 1));
                hashMap.put("widgets", new e_2.a_2("widgets", "TEXT", false, 0, null, 1));
                hashMap.put("attachmentUrl", new e_2.a_2("attachmentUrl", "TEXT", false, 0, null, 1));
                hashMap.put("url", new e_2.a_2("url", "TEXT", false, 0, null, 1));
                hashMap.put("collectionUrl", new e_2.a_2("collectionUrl", "TEXT", false, 0, null, 1));
                e_2 messagesInfo = new e_2("messages", hashMap, new HashSet<e_2.c_2>(0), new HashSet<e_2.e_3>(0));
                e_2 messagesExisting = e_2.a(db, "messages");
                // Stops at the first table that differs and reports both the expected and the
                // found description.
                if (!messagesInfo.equals(messagesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "messages(com.valvinex.chat.db.models.MessageEntity).\n Expected:\n" + messagesInfo + "\n Found:\n" + messagesExisting);
                }
                // Expected columns of message_files. They must match its CREATE TABLE.
                HashMap<String, e_2.a_2> hashMap2 = new HashMap<>(4);
                hashMap2.put("messageLocalId", new e_2.a_2("messageLocalId", "TEXT", true, 1, null, 1));
                hashMap2.put("contentType", new e_2.a_2("contentType", "TEXT", false, 0, null, 1));
                hashMap2.put("url", new e_2.a_2("url", "TEXT", true, 0, null, 1));
                hashMap2.put("isLoaded", new e_2.a_2("isLoaded", "INTEGER", true, 0, null, 1));
                e_2 filesInfo = new e_2("message_files", hashMap2, new HashSet<e_2.c_2>(0), new HashSet<e_2.e_3>(0));
                e_2 filesExisting = e_2.a(db, "message_files");
                if (!filesInfo.equals(filesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_files(com.valvinex.chat.db.models.FileEntity).\n Expected:\n" + filesInfo + "\n Found:\n" + filesExisting);
                }
                // Expected columns of message_images. They must match its CREATE TABLE.
                HashMap<String, e_2.a_2> hashMap3 = new HashMap<>(7);
                hashMap3.put("messageLocalId", new e_2.a_2("messageLocalId", "TEXT", true, 1, null, 1));
                hashMap3.put("contentType", new e_2.a_2("contentType", "TEXT", false, 0, null, 1));
                hashMap3.put("url", new e_2.a_2("url", "TEXT", true, 0, null, 1));
                hashMap3.put("thumborUrl", new e_2.a_2("thumborUrl", "TEXT", true, 0, null, 1));
                hashMap3.put("width", new e_2.a_2("width", "INTEGER", true, 0, null, 1));
                hashMap3.put("height", new e_2.a_2("height", "INTEGER", true, 0, null, 1));
                hashMap3.put("isLoaded", new e_2.a_2("isLoaded", "INTEGER", true, 0, null, 1));
                e_2 imagesInfo = new e_2("message_images", hashMap3, new HashSet<e_2.c_2>(0), new HashSet<e_2.e_3>(0));
                e_2 imagesExisting = e_2.a(db, "message_images");
                if (!imagesInfo.equals(imagesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_images(com.valvinex.chat.db.models.ImageEntity).\n Expected:\n" + imagesInfo + "\n Found:\n" + imagesExisting);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "67f04f4242e0588355661c11e19c9a3f", "4337347e43c4d4457bbda74491684080");
        h_2.b_2 configuration = h_2.b_2.a(config.context).d(config.name).c(openHelper).b();
        return config.sqliteOpenHelperFactory.a(configuration);
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations are defined.
        return Arrays.asList(new t0.b_2[0]);
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        // Maps each DAO interface to the converters its implementation needs.
        HashMap map = new HashMap<>();
        map.put(MessageDao.class, MessageDaoImpl.getRequiredConverters());
        map.put(MessageAttachmentDao.class, MessageAttachmentDaoImpl.getRequiredConverters());
        return map;
    }

    @Override
    public void clearAllTables() {
        // Deleting and vacuuming block, so this must not run on the main thread.
        super.assertNotMainThread();
        g_2 db = super.getOpenHelper().l1();
        try {
            // All three deletes are in one transaction, so they take effect together or not at
            // all.
            super.beginTransaction();
            rx.fuseable.D("DELETE FROM `messages`");
            rx.fuseable.D("DELETE FROM `message_files`");
            rx.fuseable.D("DELETE FROM `message_images`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if a delete throws, so the transaction is never left open.
            super.endTransaction();
            // A full WAL checkpoint writes the deletions back into the main file before VACUUM.
            // The returned cursor is closed straight away.
            db.n1("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.x1()) {
                // VACUUM runs only after the transaction has ended, since SQLite rejects VACUUM
                // inside a transaction.
                rx.fuseable.D("VACUUM");
            }
        }
    }

    /**
     * Lazily creates one MessageDaoImpl using double-checked locking. Repeat calls return the same
     * instance.
     */
    @Override
    public MessageDao chatDao() {
        if (this._chatDao != null) {
            return this._chatDao;
        }
        MessageDao dao;
        synchronized (this) {
            // Rechecked under the lock so two racing threads do not both construct a DAO.
            if (this._chatDao == null) {
                this._chatDao = new MessageDaoImpl(this);
            }
            dao = this._chatDao;
        }
        return dao;
    }

    /**
     * Lazily creates one MessageAttachmentDaoImpl, with the same locking as chatDao.
     */
    @Override
    public MessageAttachmentDao messageDao() {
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
