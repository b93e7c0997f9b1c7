/*
 * Sets indexed parameter values on a compiled program, with one method for each value type.
 */
package app.sqlite;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {
   void bindNull(int i);

   void bindLong(int i, long value);

   void bindDouble(int i, double value);

   void bindBlob(int i, byte[] bytes);

   void bindString(int i, String value);
}
