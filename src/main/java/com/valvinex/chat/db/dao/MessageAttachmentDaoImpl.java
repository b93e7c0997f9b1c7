/*
 * Writes and deletes the file and image rows attached to chat messages, implementing the abstract
 * attachment DAO on top of Room. The constructor builds one insertion adapter per table and one
 * reusable statement per delete. Each public method then runs its single write inside its own
 * transaction on the shared database, so a batch insert stores all of its rows or none of them.
 * Content types go through a MessageConverters instance into text columns. Both tables are
 * addressed for deletion by messageLocalId.
 */
package com.valvinex.chat.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import chat.FileEntity;
import chat.ImageEntity;
import com.valvinex.chat.db.MessageConverters;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageAttachmentDaoImpl extends MessageAttachmentDao {
    // Database shared by every adapter and statement below; each public method begins and ends
    // exactly one transaction on it.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity;

    private final EntityInsertionAdapter<ImageEntity> __insertionAdapterOfImageEntity;

    // Own converter instance, used here only to turn a content type into the text bound to the
    // second placeholder of both insert statements.
    private final MessageConverters __converters = new MessageConverters();

    // Reusable compiled statements: acquire hands one out and release returns it for the next
    // call. Every acquire below is paired with a release in a finally block.
    private final SharedSQLiteStatement __preparedStmtOfDeleteFilesByMessageId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteImagesByMessageId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllImages;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllFiles;

    public MessageAttachmentDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFileEntity = new EntityInsertionAdapter<FileEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that collides with an existing one on a unique or primary
                // key replaces it instead of failing, so writing the same attachment again
                // overwrites the stored one.
                return "INSERT OR REPLACE INTO `message_files` (`messageLocalId`,`contentType`,`url`,`isLoaded`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(
                    final SupportSQLiteStatement statement, final FileEntity entity) {
                // Placeholders are 1-based and follow the column list of the query in order; a
                // null id is stored as SQL NULL.
                if (entity.getMessageLocalId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMessageLocalId());
                }
                // When the converter returns null for a content type, the column gets NULL instead
                // of text.
                final String _tmp = __converters.tokenToString(entity.getContentType());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUrl());
                }
                // Booleans are stored as integers: true becomes 1 and false becomes 0.
                final int _tmp_1 = entity.isLoaded() ? 1 : 0;
                statement.bindLong(4, _tmp_1);
            }
        };
        this.__insertionAdapterOfImageEntity = new EntityInsertionAdapter<ImageEntity>(__db) {
            @Override
            public String createQuery() {
                // Seven columns here against four for files. Width and height are bound as plain
                // integers with no null branch.
                return "INSERT OR REPLACE INTO `message_images` (`messageLocalId`,`contentType`,`url`,`thumborUrl`,`width`,`height`,`isLoaded`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(
                    final SupportSQLiteStatement statement, final ImageEntity entity) {
                if (entity.getMessageLocalId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMessageLocalId());
                }
                final String _tmp = __converters.tokenToString(entity.getContentType());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUrl());
                }
                if (entity.getThumborUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getThumborUrl());
                }
                statement.bindLong(5, entity.getWidth());
                statement.bindLong(6, entity.getHeight());
                final int _tmp_1 = entity.isLoaded() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
            }
        };
        this.__preparedStmtOfDeleteFilesByMessageId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM message_files WHERE messageLocalId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteImagesByMessageId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM message_images WHERE messageLocalId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllImages = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM message_images";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllFiles = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM message_files";
                return _query;
            }
        };
    }

    @Override
    public void insertFiles(final List<FileEntity> files) {
        // Room's guard that rejects this blocking call when it is made inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        // The whole list goes into one transaction. If any row throws, endTransaction runs without
        // the success mark and every row from this call is rolled back. An empty list commits an
        // empty transaction.
        this.__db.beginTransaction();
        try {
            // The adapter binds and executes the insert once per list element, reusing one
            // compiled statement.
            this.__insertionAdapterOfFileEntity.insert(files);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertImages(final List<ImageEntity> images) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfImageEntity.insert(images);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteFilesByMessageId(final String messageLocalId) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteFilesByMessageId.acquire();
        // A null id is bound as NULL, and messageLocalId = NULL is never true in SQL, so nothing
        // is deleted.
        if (messageLocalId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, messageLocalId);
        }
        // Binding happens before the transaction opens; the delete is the only statement inside
        // it.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release follows endTransaction so the shared statement is returned for reuse even
            // when the delete throws.
            this.__preparedStmtOfDeleteFilesByMessageId.release(_stmt);
        }
    }

    @Override
    public void deleteImagesByMessageId(final String messageLocalId) {
        this.__db.assertNotSuspendingTransaction();
        // Same order of steps as deleteFilesByMessageId, aimed at message_images.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteImagesByMessageId.acquire();
        if (messageLocalId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, messageLocalId);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteImagesByMessageId.release(_stmt);
        }
    }

    @Override
    public void deleteAllImages() {
        this.__db.assertNotSuspendingTransaction();
        // Deletes every image row regardless of message; there is nothing to bind.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllImages.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllImages.release(_stmt);
        }
    }

    @Override
    public void deleteAllFiles() {
        this.__db.assertNotSuspendingTransaction();
        // Deletes every file row regardless of message; there is nothing to bind.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllFiles.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllFiles.release(_stmt);
        }
    }

    // Returns the library's immutable empty list, so adding to the result throws
    // UnsupportedOperationException.
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }
}
