package com.valvinex.analytics.myTracker.data

import E0.b_2
import E0.c_2
import E0.d_2
import app.cash.sqldelight.Query
import app.cash.sqldelight.e_2

class DataQueries(
  driver: d_2,
) : e_2(driver) {
  suspend fun insert(
    name: String,
    value: String,
  ) {
    driver.a0(-1041944263, """INSERT INTO data(name, value) VALUES(?, ?)""", 2) {
      f(0, name)
      f(1, value)
    }.a()
    // Notifying "data" re-runs any live selectByName query, since those listen on the same table.
    notifyQueries(-1041944263) { emit ->
      emit("data")
    }
  }

  fun selectByName(name: String): Query<NameValuePair> = selectByName(name) { name_, value ->
    NameValuePair(name_, value)
  }

  /**
   * Columns arrive in SELECT order, name then value, and both are read as non-null.
   */
  fun <T : Any> selectByName(name: String, mapper: (name: String, value: String) -> T): Query<T> = SelectByNameQuery(name) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
    )
  }

  /**
   * Listeners attach to the whole "data" table, so any insert wakes every selectByName query,
   * whatever its name.
   */
  private inner class SelectByNameQuery<out T : Any>(private val name: String, mapper: (c_2) -> T) : Query<T>(mapper) {
    override fun <R> execute(mapper: (c_2) -> b_2<R>): b_2<R> = driver.q0(-1629488610, """SELECT data.name, data.value FROM data WHERE name = ?""", mapper, 1) {
      f(0, name)
    }

    override fun c(listener: Query.Listener) {
      driver.v1(arrayOf("data"), listener)
    }

    override fun d(listener: Query.Listener) {
      driver.O0(arrayOf("data"), listener)
    }

    override fun toString(): String = "Data.sq:selectByName"
  }
}
