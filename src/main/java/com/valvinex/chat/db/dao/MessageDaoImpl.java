/*
 * Stores chat messages in the messages table through Room and reads them back together with their
 * file and image attachments. Writes bind each MessageEntity field to a placeholder, turning the
 * timestamp, status and widget list into text through a MessageConverters instance. Reads make two
 * passes over one cursor. The first pass collects each row's localId as a key with an empty list.
 * loadFiles and loadImages then fill those lists with one IN query per table for each block of up
 * to 999 keys, and the second pass builds one MessageWithAttaches per row. Every public method
 * runs inside its own transaction on the shared database.
 */
package com.valvinex.chat.db.dao;

import kotlinx.datetime.Instant;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import chat.FileEntity;
import chat.ImageEntity;
import chat.MessageEntity;
import chat.MessageWithAttaches;
import com.valvinex.chat.db.MessageConverters;
import com.valvinex.chat.network.models.MessageStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import app.network.auth.ContentType;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDaoImpl extends MessageDao {
    // Shared database: the flow, the lookup and every write open their transactions on it, and the
    // attachment loaders query through it.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

    // Own converter instance, used in both directions for timestamps, statuses, widget lists and
    // attachment content types.
    private final MessageConverters __converters = new MessageConverters();

    // Reusable compiled statements; each public write acquires one, binds it, runs it and releases
    // it in a finally block.
    private final SharedSQLiteStatement __preparedStmtOfUpdateStatusBefore;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByLocalId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MessageDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE overwrites a row that conflicts on a unique or primary key instead of
                // failing. The id returned by insert is the rowid SQLite reports for the row just
                // written.
                return "INSERT OR REPLACE INTO `messages` (`uuid`,`localId`,`isFromPatient`,`createdAt`,`body`,`status`,`widgets`,`attachmentUrl`,`url`,`collectionUrl`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(
                    final SupportSQLiteStatement statement,
                    final MessageEntity entity) {
                // Placeholders are 1-based and follow the column list above; every nullable field
                // binds SQL NULL when it is null.
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                if (entity.getLocalId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLocalId());
                }
                // Stored as 1 or 0; readers turn any nonzero value back into true.
                final int _tmp = entity.isFromPatient() ? 1 : 0;
                statement.bindLong(3, _tmp);
                // createdAt is written through dateTimeToString and read back through stringToDateTime. A
                // value that later decodes to null makes every read of this row throw.
                final String _tmp_1 = __converters.dateTimeToString(entity.getCreatedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                if (entity.getBody() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getBody());
                }
                // Status and widgets are stored as converter-made text. A null result stores NULL,
                // and the readers pass that NULL straight back into stringToStatus and jsonToList.
                final String _tmp_2 = __converters.statusToString(entity.getStatus());
                if (_tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_2);
                }
                final String _tmp_3 = __converters.listToJson(entity.getWidgets());
                if (_tmp_3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_3);
                }
                if (entity.getAttachmentUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getAttachmentUrl());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getUrl());
                }
                if (entity.getCollectionUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCollectionUrl());
                }
            }
        };
        this.__preparedStmtOfUpdateStatusBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The <= compares the stored createdAt texts, so it follows time order only if
                // dateTimeToString yields text that sorts chronologically. isFromPatient = 0 leaves the
                // patient's own messages unchanged.
                final String _query = "UPDATE messages SET status = ? WHERE createdAt <= ? AND isFromPatient = 0";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByLocalId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Touches only the messages table; a null argument binds NULL, and = NULL matches
                // no row.
                final String _query = "DELETE FROM messages WHERE localId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One unfiltered statement that empties the messages table.
                final String _query = "DELETE FROM messages";
                return _query;
            }
        };
    }

    @Override
    public Flow<List<MessageWithAttaches>> observeAll() {
        // Newest first, by descending createdAt; the order is that of the stored text, as with the
        // update statement.
        final String _sql = "SELECT * FROM messages ORDER BY messages.createdAt DESC";
        // Takes no arguments. This query object outlives any single run, because the flow calls
        // the callable many times and releases the query only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The true flag runs each evaluation inside a transaction. Listing all three tables makes
        // a write to messages or to either attachment table rerun call() and emit a fresh list.
        return CoroutinesRoom.createFlow(__db, true,
                new String[] {"message_files","message_images","messages"}, new Callable<List<MessageWithAttaches>>() {
                    @Override
                    public List<MessageWithAttaches> call() {
                        // The message query and both attachment queries run in one transaction, so
                        // messages and their attachments are read from the same database state.
                        __db.beginTransaction();
                        try {
                            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                            try {
                                final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                                final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
                                final int _cursorIndexOfIsFromPatient = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPatient");
                                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                                final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                                final int _cursorIndexOfWidgets = CursorUtil.getColumnIndexOrThrow(_cursor, "widgets");
                                final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
                                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                                final int _cursorIndexOfCollectionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionUrl");
                                // Keyed by localId. Each list starts empty, is filled in place by
                                // loadFiles or loadImages, and is then handed to the result object
                                // as it is, not copied.
                                final ArrayMap<String, java.util.ArrayList<FileEntity>> _collectionFiles = new ArrayMap<>();
                                final ArrayMap<String, java.util.ArrayList<ImageEntity>> _collectionImages = new ArrayMap<>();
                                // First pass: register every row's localId once. Rows that share a
                                // localId get the same list object, and a null localId goes under
                                // the null key.
                                while (_cursor.moveToNext()) {
                                        {
                                            final String _tmpKey = _cursor.getString(_cursorIndexOfLocalId);
                                            java.util.ArrayList<FileEntity> _tmpGet = _collectionFiles.get(_tmpKey);
                                            if (_tmpGet == null) {
                                                _tmpGet = new java.util.ArrayList<FileEntity>();
                                                _collectionFiles.put(_tmpKey, _tmpGet);
                                            }
                                        }

                                    {
                                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfLocalId);
                                        java.util.ArrayList<ImageEntity> _tmpGet_1 = _collectionImages.get(_tmpKey_1);
                                        if (_tmpGet_1 == null) {
                                            _tmpGet_1 = new java.util.ArrayList<ImageEntity>();
                                            _collectionImages.put(_tmpKey_1, _tmpGet_1);
                                        }
                                    }

                                }
                                        // Rewinds to before the first row so the second loop reads
                                        // every row again; without this, moveToNext would return
                                        // false at once and the result would be empty.
                                        _cursor.moveToPosition(-1);
                                        // Both loaders return nothing; they append rows to the
                                        // lists already stored in the maps.
                                        loadFiles(_collectionFiles);
                                        loadImages(_collectionImages);
                                        // Capacity equals the row count, because exactly one
                                        // result item is built per message row.
                                        final List<MessageWithAttaches> _result = new java.util.ArrayList<MessageWithAttaches>(_cursor.getCount());
                                while (_cursor.moveToNext()) {
                                    final MessageWithAttaches _item;
                                    final MessageEntity _tmpMessage;
                                    final String _tmpUuid;
                                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                                        _tmpUuid = null;
                                    } else {
                                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                                    }
                                    final String _tmpLocalId;
                                    if (_cursor.isNull(_cursorIndexOfLocalId)) {
                                        _tmpLocalId = null;
                                    } else {
                                        _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                                    }
                                    final boolean _tmpIsFromPatient;
                                    final int _tmp;
                                    _tmp = _cursor.getInt(_cursorIndexOfIsFromPatient);
                                    _tmpIsFromPatient = _tmp != 0;
                                    final String _tmpCreatedAt;
                                    if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                        _tmpCreatedAt = null;
                                    } else {
                                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                                    }
                                    // A null result throws out of call(), so a single row with an
                                    // undecodable createdAt fails the whole list instead of being
                                    // skipped.
                                    final Instant _tmpCreatedAt_1 = __converters.stringToDateTime(_tmpCreatedAt);
                                    if (_tmpCreatedAt_1 == null) {
                                        throw new IllegalStateException("Expected non-null kotlinx.datetime.Instant, but it was null.");
                                    }
                                    final String _tmpBody;
                                    if (_cursor.isNull(_cursorIndexOfBody)) {
                                        _tmpBody = null;
                                    } else {
                                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                                    }
                                    final MessageStatus _tmpStatus;
                                    final String _tmp_1;
                                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                                        _tmp_1 = null;
                                    } else {
                                        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                                    }
                                    _tmpStatus = __converters.stringToStatus(_tmp_1);
                                    final List<com.valvinex.chat.network.models.Widget> _tmpWidgets;
                                    final String _tmp_2;
                                    if (_cursor.isNull(_cursorIndexOfWidgets)) {
                                        _tmp_2 = null;
                                    } else {
                                        _tmp_2 = _cursor.getString(_cursorIndexOfWidgets);
                                    }
                                    _tmpWidgets = __converters.jsonToList(_tmp_2);
                                    final String _tmpAttachmentUrl;
                                    if (_cursor.isNull(_cursorIndexOfAttachmentUrl)) {
                                        _tmpAttachmentUrl = null;
                                    } else {
                                        _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
                                    }
                                    final String _tmpUrl;
                                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                                        _tmpUrl = null;
                                    } else {
                                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                                    }
                                    final String _tmpCollectionUrl;
                                    if (_cursor.isNull(_cursorIndexOfCollectionUrl)) {
                                        _tmpCollectionUrl = null;
                                    } else {
                                        _tmpCollectionUrl = _cursor.getString(_cursorIndexOfCollectionUrl);
                                    }
                                    // The argument order must match the MessageEntity constructor:
                                    // uuid, localId, isFromPatient, createdAt, body, status,
                                    // widgets, attachmentUrl, url, collectionUrl.
                                    _tmpMessage = new MessageEntity(_tmpUuid,_tmpLocalId,_tmpIsFromPatient,_tmpCreatedAt_1,_tmpBody,_tmpStatus,_tmpWidgets,_tmpAttachmentUrl,_tmpUrl,_tmpCollectionUrl);
                                    final ArrayList<FileEntity> _tmpFilesList;
                                        // The first pass registered every row's key, so this
                                        // lookup finds the list that loadFiles filled. The
                                        // empty-list fallback keeps the field non-null.
                                        final java.util.ArrayList<FileEntity> _tmp_3 = _collectionFiles.get(_cursor.getString(_cursorIndexOfLocalId));
                                        if (_tmp_3 == null) {
                                            _tmpFilesList = new java.util.ArrayList<FileEntity>();
                                        } else {
                                            _tmpFilesList = _tmp_3;
                                        }
                                    final ArrayList<ImageEntity> _tmpImagesList;
                                        final java.util.ArrayList<ImageEntity> _tmp_4 = _collectionImages.get(_cursor.getString(_cursorIndexOfLocalId));
                                        if (_tmp_4 == null) {
                                            _tmpImagesList = new java.util.ArrayList<ImageEntity>();
                                        } else {
                                            _tmpImagesList = _tmp_4;
                                        }
                                    _item = new MessageWithAttaches(_tmpMessage,_tmpFilesList,_tmpImagesList);
                                    _result.add(_item);
                                }
                                        // Marked successful only after every row is built; an
                                        // exception skips the mark and endTransaction ends the
                                        // transaction without committing.
                                        __db.setTransactionSuccessful();
                                return _result;
                            } finally {
                                _cursor.close();
                            }
                        } finally {
                            __db.endTransaction();
                        }
                    }

                    @Override
                    protected void finalize() {
                        // Releases the query only when the callable is garbage collected, since
                        // every flow emission reruns call() on this same statement.
                        _statement.release();
                    }
                });
    }

    @Override
    public MessageWithAttaches getByLocalId(final String localId) {
        final String _sql = "SELECT * FROM messages WHERE messages.localId = ?";
        // One argument. Unlike observeAll, the query runs once and is released in the finally
        // block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null localId binds NULL, which = never matches, so the method then returns null.
        if (localId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localId);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
                final int _cursorIndexOfIsFromPatient = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPatient");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfWidgets = CursorUtil.getColumnIndexOrThrow(_cursor, "widgets");
                final int _cursorIndexOfAttachmentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUrl");
                final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                final int _cursorIndexOfCollectionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionUrl");
                final ArrayMap<String, java.util.ArrayList<FileEntity>> _collectionFiles = new ArrayMap<>();
                final ArrayMap<String, java.util.ArrayList<ImageEntity>> _collectionImages = new ArrayMap<>();
                // Same first pass as observeAll. When several rows share the localId, the
                // attachments for all of them are loaded, though only the first row becomes the
                // result.
                while (_cursor.moveToNext()) {
                        {
                            final String _tmpKey = _cursor.getString(_cursorIndexOfLocalId);
                            java.util.ArrayList<FileEntity> _tmpGet = _collectionFiles.get(_tmpKey);
                            if (_tmpGet == null) {
                                _tmpGet = new java.util.ArrayList<FileEntity>();
                                _collectionFiles.put(_tmpKey, _tmpGet);
                            }
                        }

                    {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfLocalId);
                        java.util.ArrayList<ImageEntity> _tmpGet_1 = _collectionImages.get(_tmpKey_1);
                        if (_tmpGet_1 == null) {
                            _tmpGet_1 = new java.util.ArrayList<ImageEntity>();
                            _collectionImages.put(_tmpKey_1, _tmpGet_1);
                        }
                    }

                }
                        // Rewinds after the key pass; moveToFirst below then selects the first
                        // matching row.
                        _cursor.moveToPosition(-1);
                        loadFiles(_collectionFiles);
                        loadImages(_collectionImages);
                final MessageWithAttaches _result;
                // When no row matches, the result is null rather than an exception, so callers
                // must check for null.
                if (_cursor.moveToFirst()) {
                    final MessageEntity _tmpMessage;
                    final String _tmpUuid;
                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                        _tmpUuid = null;
                    } else {
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    }
                    final String _tmpLocalId;
                    if (_cursor.isNull(_cursorIndexOfLocalId)) {
                        _tmpLocalId = null;
                    } else {
                        _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                    }
                    final boolean _tmpIsFromPatient;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsFromPatient);
                    _tmpIsFromPatient = _tmp != 0;
                    final String _tmpCreatedAt;
                    if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmpCreatedAt = null;
                    } else {
                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                    }
                    final Instant _tmpCreatedAt_1 = __converters.stringToDateTime(_tmpCreatedAt);
                    if (_tmpCreatedAt_1 == null) {
                        throw new IllegalStateException("Expected non-null kotlinx.datetime.Instant, but it was null.");
                    }
                    final String _tmpBody;
                    if (_cursor.isNull(_cursorIndexOfBody)) {
                        _tmpBody = null;
                    } else {
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                    }
                    final MessageStatus _tmpStatus;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                    }
                    _tmpStatus = __converters.stringToStatus(_tmp_1);
                    final List<com.valvinex.chat.network.models.Widget> _tmpWidgets;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfWidgets)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfWidgets);
                    }
                    _tmpWidgets = __converters.jsonToList(_tmp_2);
                    final String _tmpAttachmentUrl;
                    if (_cursor.isNull(_cursorIndexOfAttachmentUrl)) {
                        _tmpAttachmentUrl = null;
                    } else {
                        _tmpAttachmentUrl = _cursor.getString(_cursorIndexOfAttachmentUrl);
                    }
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    final String _tmpCollectionUrl;
                    if (_cursor.isNull(_cursorIndexOfCollectionUrl)) {
                        _tmpCollectionUrl = null;
                    } else {
                        _tmpCollectionUrl = _cursor.getString(_cursorIndexOfCollectionUrl);
                    }
                    _tmpMessage = new MessageEntity(_tmpUuid,_tmpLocalId,_tmpIsFromPatient,_tmpCreatedAt_1,_tmpBody,_tmpStatus,_tmpWidgets,_tmpAttachmentUrl,_tmpUrl,_tmpCollectionUrl);
                    final ArrayList<FileEntity> _tmpFilesList;
                        final java.util.ArrayList<FileEntity> _tmp_3 = _collectionFiles.get(_cursor.getString(_cursorIndexOfLocalId));
                        if (_tmp_3 == null) {
                            _tmpFilesList = new java.util.ArrayList<FileEntity>();
                        } else {
                            _tmpFilesList = _tmp_3;
                        }
                    final ArrayList<ImageEntity> _tmpImagesList;
                        final java.util.ArrayList<ImageEntity> _tmp_4 = _collectionImages.get(_cursor.getString(_cursorIndexOfLocalId));
                        if (_tmp_4 == null) {
                            _tmpImagesList = new java.util.ArrayList<ImageEntity>();
                        } else {
                            _tmpImagesList = _tmp_4;
                        }
                    _result = new MessageWithAttaches(_tmpMessage,_tmpFilesList,_tmpImagesList);
                } else {
                    _result = null;
                }
                        __db.setTransactionSuccessful();
                return _result;
            } finally {
                // Cursor and query are freed before the transaction ends, on both the normal and
                // the exceptional path.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final MessageEntity message) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Single entity, single transaction; the returned long is the rowid the adapter gets
            // back from the insert.
            final long _result = __insertionAdapterOfMessageEntity.insertAndReturnId(message);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(final List<MessageEntity> messages) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one id per input message in list order. All messages go into one
            // transaction, so if any insert throws, none from this call is kept.
            final List<Long> _result = __insertionAdapterOfMessageEntity.insertAndReturnIdsList(messages);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateStatusBefore(final MessageStatus status, final Instant before) {
        __db.assertNotSuspendingTransaction();
        // Binding order: the new status goes to placeholder 1 and the cutoff time to placeholder
        // 2.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusBefore.acquire();
        int _argIndex = 1;
        final String _tmp = __converters.statusToString(status);
        // A null converted status sets the status column to NULL on every matching row.
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = __converters.dateTimeToString(before);
        // A null cutoff binds NULL, and createdAt <= NULL is never true, so no row changes. With a
        // real cutoff, every row not from the patient whose stored createdAt text is less than or
        // equal to the converted cutoff text gets the new status.
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp_1);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the shared statement returns for reuse even if the
            // update throws.
            __preparedStmtOfUpdateStatusBefore.release(_stmt);
        }
    }

    @Override
    public void deleteByLocalId(final String localId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocalId.acquire();
        // A null localId binds NULL and deletes nothing.
        if (localId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, localId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so a later delete can reuse the compiled statement
            // even after a failure.
            __preparedStmtOfDeleteByLocalId.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Empties the messages table in one statement and one transaction; there is nothing to
        // bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Заполняет списки файлов в карте, ключи которой — localId сообщений.
    private void loadFiles(final ArrayMap<String,
            java.util.ArrayList<FileEntity>> map) {
        // An empty map means there are no message keys, so no query is built; this is the case
        // when the message cursor had no rows.
        final Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Число параметров запроса в SQLite ограничено, поэтому ключи обрабатываются частями по 999.
        if (map.size() > 999) {
            ArrayMap<String, java.util.ArrayList<FileEntity>> _tmpInnerMap = new ArrayMap<String, java.util.ArrayList<FileEntity>>(999);
            int _tmpIndex = 0;
            int _limit = map.size();
            int _tmpCount = 0;
            while (_tmpIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_tmpIndex), map.valueAt(_tmpIndex));
                _tmpIndex++;
                _tmpCount++;
                if (_tmpCount == 999) {
                    loadFiles(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, java.util.ArrayList<FileEntity>>(999);
                    _tmpCount = 0;
                }
            }
            // Flushes the last partial block; when the size is an exact multiple of 999 the count
            // is 0 and this call is skipped.
            if (_tmpCount > 0) {
                loadFiles(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `messageLocalId`,`contentType`,`url`,`isLoaded` FROM `message_files` WHERE `messageLocalId` IN (");
        final int _inputSize = __mapKeySet.size();
        // Appends one comma-separated ? per key; for example, three keys give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One bound argument per key; the query has no other parameters.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set iteration order, which does not matter for IN. A null key
        // binds NULL, which IN never matches, so that message keeps an empty list.
        for (final String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Opens no transaction of its own; both callers already hold one on the same database.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "messageLocalId");
            // -1 means the result has no messageLocalId column; the function then returns with
            // every list still empty.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions follow the SELECT column order above, so changing that column list
            // means changing these indices too.
            final int _cursorIndexOfMessageLocalId = 0;
            final int _cursorIndexOfContentType = 1;
            final int _cursorIndexOfUrl = 2;
            final int _cursorIndexOfIsLoaded = 3;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Rows whose key is not in this map are skipped. With the IN filter built from the
                // same keys, each returned row's key is expected to be present.
                final java.util.ArrayList<FileEntity> _tmpRelation = map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final FileEntity _item_1;
                    final String _tmpMessageLocalId;
                    if (_cursor.isNull(_cursorIndexOfMessageLocalId)) {
                        _tmpMessageLocalId = null;
                    } else {
                        _tmpMessageLocalId = _cursor.getString(_cursorIndexOfMessageLocalId);
                    }
                    final ContentType _tmpContentType;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfContentType)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfContentType);
                    }
                    // The stored text is turned back into a ContentType by stringToToken, the
                    // reverse of the tokenToString call that wrote it.
                    _tmpContentType = __converters.stringToToken(_tmp_1);
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    final boolean _tmpIsLoaded;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsLoaded);
                    _tmpIsLoaded = _tmp != 0;
                    _item_1 = new FileEntity(_tmpMessageLocalId,_tmpContentType,_tmpUrl,_tmpIsLoaded);
                    // Appended in cursor order; the query has no ORDER BY, so the order of
                    // attachments within a message is not fixed.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Заполняет списки изображений в карте, ключи которой — localId сообщений.
    private void loadImages(final ArrayMap<String,
            java.util.ArrayList<ImageEntity>> map) {
        // Same steps as loadFiles, against message_images, with seven columns per row.
        final Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Число параметров запроса в SQLite ограничено, поэтому ключи обрабатываются частями по 999.
        if (map.size() > 999) {
            ArrayMap<String, java.util.ArrayList<ImageEntity>> _tmpInnerMap = new ArrayMap<String, java.util.ArrayList<ImageEntity>>(999);
            int _tmpIndex = 0;
            int _limit = map.size();
            int _tmpCount = 0;
            while (_tmpIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_tmpIndex), map.valueAt(_tmpIndex));
                _tmpIndex++;
                _tmpCount++;
                // Same blocks of 999 as loadFiles; the recursive call receives the shared list
                // objects and fills them in place.
                if (_tmpCount == 999) {
                    loadImages(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, java.util.ArrayList<ImageEntity>>(999);
                    _tmpCount = 0;
                }
            }
            if (_tmpCount > 0) {
                loadImages(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `messageLocalId`,`contentType`,`url`,`thumborUrl`,`width`,`height`,`isLoaded` FROM `message_images` WHERE `messageLocalId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : __mapKeySet) {
            // A null key binds NULL, which IN never matches, so that message keeps an empty image
            // list.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "messageLocalId");
            // Without a messageLocalId column in the result, no image can be matched to a message,
            // so all lists stay empty.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Positions 0 to 6 follow the SELECT column list exactly; width and height sit at 4
            // and 5.
            final int _cursorIndexOfMessageLocalId = 0;
            final int _cursorIndexOfContentType = 1;
            final int _cursorIndexOfUrl = 2;
            final int _cursorIndexOfThumborUrl = 3;
            final int _cursorIndexOfWidth = 4;
            final int _cursorIndexOfHeight = 5;
            final int _cursorIndexOfIsLoaded = 6;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final java.util.ArrayList<ImageEntity> _tmpRelation = map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final ImageEntity _item_1;
                    final String _tmpMessageLocalId;
                    if (_cursor.isNull(_cursorIndexOfMessageLocalId)) {
                        _tmpMessageLocalId = null;
                    } else {
                        _tmpMessageLocalId = _cursor.getString(_cursorIndexOfMessageLocalId);
                    }
                    final ContentType _tmpContentType;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfContentType)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfContentType);
                    }
                    // The content type text goes back through stringToToken, the reverse of the
                    // conversion used on insert.
                    _tmpContentType = __converters.stringToToken(_tmp_1);
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    final String _tmpThumborUrl;
                    if (_cursor.isNull(_cursorIndexOfThumborUrl)) {
                        _tmpThumborUrl = null;
                    } else {
                        _tmpThumborUrl = _cursor.getString(_cursorIndexOfThumborUrl);
                    }
                    final int _tmpWidth;
                    _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                    final int _tmpHeight;
                    _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                    final boolean _tmpIsLoaded;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsLoaded);
                    _tmpIsLoaded = _tmp != 0;
                    _item_1 = new ImageEntity(_tmpMessageLocalId,_tmpContentType,_tmpUrl,_tmpThumborUrl,_tmpWidth,_tmpHeight,_tmpIsLoaded);
                    // Appended in cursor order; with no ORDER BY, the order of images within one
                    // message is not fixed.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Returns the library's immutable empty list, so adding to the result throws
    // UnsupportedOperationException.
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }
}
