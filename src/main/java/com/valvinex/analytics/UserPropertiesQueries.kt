/*
 * Runs SQL on the user_properties table through an SQLDelight driver. delete and insert await
 * their statement before notifying listeners of that table, so live queries re-run after the
 * write. select builds a Query that maps each row's name and value.
 */
package com.valvinex.analytics

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class UserPropertiesQueries(
    driver: SqlDriver,
) : SuspendingTransacterImpl(driver) {
    public suspend fun delete(name: String) {
        driver.execute(-1351454359, """DELETE FROM user_properties WHERE name = ?""", 1) {
            bindString(0, name)
        }.await()
        notifyQueries(-1351454359) { emit ->
            emit("user_properties")
        }
    }

    public suspend fun insert(name: String, `value`: String) {
        driver.execute(-1199788425,
            """INSERT INTO user_properties(name, value) VALUES(?, ?)""", 2) {
            bindString(0, name)
            bindString(1, `value`)
        }.await()
        notifyQueries(-1199788425) { emit ->
            emit("user_properties")
        }
    }

    /**
     * The default mapper wraps each row in UserProperty.
     */
    public fun select(): Query<UserProperty> = select { name, value_ ->
        UserProperty(name, value_)
    }

    public fun <T : Any> select(mapper: (
        name: String,
        value_: String,
    ) -> T): Query<T> = Query(-922017606, arrayOf("user_properties"), driver,
        "UserProperties.sq", "select",
        "SELECT user_properties.name, user_properties.value FROM user_properties") { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!
        )
    }
}
