/*
 * Runs SQL against the user_properties table through a SqlDriver. Each write awaits the driver's
 * execute result and then notifies queries that watch the table. Reads return a Query that maps
 * each row through a function the caller supplies. Transactions come from
 * SuspendingTransacterImpl.
 */
package com.valvinex.analytics.myTracker.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class UserPropertiesQueries(
  driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
  public suspend fun delete(name: String) {
      // Removes every row with this name, or none if no row matches.
      driver.execute(943813855, """DELETE FROM user_properties WHERE name = ?""", 1) {
          bindString(0, name)
      }.await()
      // Tell listeners of the "user_properties" table that its rows changed
      notifyQueries(943813855) { emit ->
          emit("user_properties")
      }
  }

  public suspend fun deleteUserSpecificProperties() {
      // Removes only rows flagged as user-specific, so the flag passed to insert decides which
      // rows survive this call.
      driver.execute(-199555345, """DELETE FROM user_properties WHERE is_user_specific = 1""", 0)
          .await()
      notifyQueries(-199555345) { emit ->
          emit("user_properties")
      }
  }

  public fun selectAll(): Query<UserProperty> = selectAllMapped { name, value_, is_user_specific ->
      UserProperty(
        name = name,
        value_ = value_,
        isUserSpecific = is_user_specific
      )
  }

  /**
   * Columns are read by position (0 name, 1 value, 2 flag), so the mapper's argument order must
   * follow the SELECT column order.
   */
  public fun <T : Any> selectAllMapped(mapper: (String, String, Boolean) -> T): Query<T> = Query(1373250608, arrayOf("user_properties"), driver, "UserProperties.sq", "select", "SELECT user_properties.name, user_properties.value, user_properties.is_user_specific FROM user_properties") { cursor ->
    val name: String = cursor.getString(0)!!
    val value: String = cursor.getString(1)!!
    val is_user_specific: Boolean = cursor.getBoolean(2)!!
    mapper(
      name,value,is_user_specific
    )
  }


  public suspend fun insert(
    name: String,
    value_: String,
    is_user_specific: Boolean,
  ) {
      driver.execute(1095479789, """INSERT INTO user_properties(name, value, is_user_specific) VALUES(?, ?, ?)""", 3) {
          bindString(0, name)
          bindString(1, value_)
          bindBoolean(2, is_user_specific)
      }.await()
      notifyQueries(1095479789) { emit ->
          emit("user_properties")
      }
  }
}
