/*
 * Writes name/value rows to the data table and reads them back by name through the driver. Each
 * insert notifies the "data" key, and selectByName queries listen on that same key, so their
 * observers are told to re-query after every insert.
 */
package com.valvinex.analytics.myTracker.data

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl

class DataQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  suspend fun insert(
    name: String,
    value: String,
  ) {
    // The insert is awaited first, so listeners are notified only after the row is written. A
    // failing insert throws before any notification.
    driver.execute(-1041944263, """INSERT INTO data(name, value) VALUES(?, ?)""", 2) {
      bindString(0, name)
      bindString(1, value)
    }.await()
    notifyQueries(-1041944263) { emit ->
      emit("data")
    }
  }

  fun selectByName(name: String): Query<NameValuePair> = selectByName(name) { name_, value ->
    NameValuePair(name_, value)
  }

  /**
   * Both columns must be non-null in every row; a null makes !! throw while mapping.
   */
  fun <T : Any> selectByName(name: String, mapper: (name: String, value: String) -> T): Query<T> = SelectByNameQuery(name) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
    )
  }

  private inner class SelectByNameQuery<out T : Any>(private val name: String, mapper: (SqlCursor) -> T) : Query<T>(mapper) {
    /**
     * Runs and binds name each time the Query is executed, so one Query object can be run again
     * after a notification.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1629488610, """SELECT data.name, data.value FROM data WHERE name = ?""", mapper, 1) {
      bindString(0, name)
    }

    override fun addListener(listener: Query.Listener) {
      driver.addListener("data", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("data", listener = listener)
    }

    override fun toString(): String = "Data.sq:selectByName"
  }
}
