/*
 * A bindable program that also executes, as an insert or an update/delete.
 */
package app.sqlite;

public interface SqliteStatement extends SqliteProgram {
   long executeInsert();
   int executeUpdateDelete();
}
