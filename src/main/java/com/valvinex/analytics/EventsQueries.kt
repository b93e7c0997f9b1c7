/*
 * Wraps a SQLDelight driver around an events table of id and JSON text. It inserts rows, reads the
 * oldest rows up to a limit in ascending id order, counts rows, and deletes every row whose id is
 * at or below a given id. Each write suspends until the driver finishes. It then notifies
 * listeners on the events table, so live queries from selectEventRows and countEvents re-run.
 * Because rows come back ascending, passing the highest id of a read batch to deleteUpTo clears
 * exactly that batch and anything older.
 */
package com.valvinex.analytics

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class EventsQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  public fun <T : Any> selectEventRows(limit: kotlin.Long, mapper: (id: kotlin.Long, json: kotlin.String) -> T): Query<T> = SelectEventsQuery(limit) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!
    )
  }

  /**
   * Overload that maps each id and json pair straight into an EventsRow.
   */
  public fun selectEventRows(limit: kotlin.Long): Query<EventsRow> = selectEventRows(limit) { id, json ->
    EventsRow(
      id,
      json
    )
  }

  public suspend fun insertEvent(json: kotlin.String) {
    driver.execute(-2118754190, """INSERT INTO events(json) VALUES(?)""", 1) {
      bindString(0, json)
    }.await()
    // Notifies only after the insert has completed, so listeners that re-query see the new row.
    notifyQueries(-2118754190) { emit ->
      emit("events")
    }
  }

  public suspend fun deleteUpTo(id: kotlin.Long) {
    driver.execute(2024547172, """DELETE FROM events WHERE id <= ?""", 1) {
      bindLong(0, id)
    }.await()
    notifyQueries(2024547172) { emit ->
      emit("events")
    }
  }

  public fun countEvents(): Query<kotlin.Long> = Query(-1043687370, arrayOf("events"), driver, "Events.sq", "count", "SELECT count() FROM events") { cursor ->
    cursor.getLong(0)!!
  }

  private inner class SelectEventsQuery<out T : Any>(
    public val limit: kotlin.Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("events", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("events", listener = listener)
    }

    /**
     * With limit 2 and stored ids 5, 7 and 9, this returns 5 and 7.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1840983371, """SELECT events.id, events.json FROM events ORDER BY id ASC LIMIT ?""", mapper, 1) {
      bindLong(0, limit)
    }

    override fun toString(): kotlin.String = "Events.sq:select"
  }
}
