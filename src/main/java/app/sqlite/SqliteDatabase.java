/*
 * Declares a database handle. It compiles SQL into SqliteStatement, runs raw SQL with or without
 * bound arguments, updates rows with a conflict algorithm, controls transactions, and returns
 * cursors for raw SQL or for a SqliteQuery, with optional cancellation. As a Closeable, it can be
 * released with try-with-resources.
 */
package app.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SqliteDatabase extends Closeable {
   SqliteStatement compileStatement(String sql);
   void beginTransaction();
   void beginTransactionNonExclusive();
   void setTransactionSuccessful();
   void endTransaction();
   void execSQL(String sql);
   int updateWithOnConflict(String table, int conflictAlgorithm, ContentValues values, String selection, Object[] selectionArgs);
   void execSQL(String sql, Object[] bindArgs);
   boolean inTransaction();
   boolean isOpen();
   String getPath();
   void setMaxSqlCacheSize(int size);
   boolean isWriteAheadLoggingEnabled();
   List getAttachedDbs();

   Cursor rawQuery(String sql);
   Cursor query(SqliteQuery query);
   Cursor query(SqliteQuery query, CancellationSignal cancellationSignal);
}
