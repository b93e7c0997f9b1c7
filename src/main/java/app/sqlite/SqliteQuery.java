/*
 * Supplies SQL text and binds its own arguments onto a SqliteProgram.
 */
package app.sqlite;

public interface SqliteQuery {
   String getSql();
   void bindTo(SqliteProgram query);
}
