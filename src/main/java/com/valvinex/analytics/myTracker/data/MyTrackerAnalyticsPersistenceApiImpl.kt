/*
 * Adapts AnalyticsDatabase's user-property and data queries to AnalyticsPersistenceApi, running
 * one query per method and folding the outcome into Either. Success becomes Right. Any thrown
 * error except CancellationException becomes PersistenceFailure as Left. CancellationException is
 * rethrown, so the caller's coroutine cancellation is not swallowed into a failure value. Reads
 * turn rows into plain Kotlin values before wrapping them.
 */
package com.valvinex.analytics.myTracker.data

import app.cash.sqldelight.async.coroutines.awaitAsList
import database.AnalyticsDatabase
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import persistence.AnalyticsPersistenceApi
import persistence.PersistenceFailure
import java.util.concurrent.CancellationException

internal class MyTrackerAnalyticsPersistenceApiImpl(
  private val database: AnalyticsDatabase,
) : AnalyticsPersistenceApi {

  override suspend fun deleteUserProperty(name: String): Either<PersistenceFailure, Unit> {
    return try {
      database.userPropertiesQueries.delete(name = name)

      Unit.right()
    } catch (throwable: Throwable) {
      // Cancellation escapes instead of becoming Left; otherwise a cancelled caller would carry on
      // with a failure result. The same check repeats in each method below.
      if (throwable is CancellationException) {
        throw throwable
      } else {
        PersistenceFailure.left()
      }
    }
  }

  override suspend fun getUserProperties(): Either<PersistenceFailure, Map<String, String>> {
    return try {
      val list = database.userPropertiesQueries.selectAll().awaitAsList()

      // associate keeps the last row for a repeated name, e.g. rows (a,1) then (a,2) give {a=2}.
      // No rows give an empty map, still Right.
      val map = list.associate { it.getName() to it.getValue() }

      map.right()
    } catch (throwable: Throwable) {
      if (throwable is CancellationException) {
        throw throwable
      } else {
        PersistenceFailure.left()
      }
    }
  }

  override suspend fun deleteUserSpecificProperties(): Either<PersistenceFailure, Unit> {
    return try {
      database.userPropertiesQueries.deleteUserSpecificProperties()

      Unit.right()
    } catch (throwable: Throwable) {
      if (throwable is CancellationException) {
        throw throwable
      } else {
        PersistenceFailure.left()
      }
    }
  }

  override suspend fun saveData(name: String, value: String): Either<PersistenceFailure, Unit> {
    return try {
      database.dataQueries.insert(name = name, value = value)

      Unit.right()
    } catch (throwable: Throwable) {
      if (throwable is CancellationException) {
        throw throwable
      } else {
        PersistenceFailure.left()
      }
    }
  }

  override suspend fun saveUserProperty(
    name: String,
    value: String,
    isUserSpecific: Boolean
  ): Either<PersistenceFailure, Unit> {
    return try {
      database.userPropertiesQueries.insert(name, value, isUserSpecific)

      Unit.right()
    } catch (throwable: Throwable) {
      if (throwable is CancellationException) {
        throw throwable
      } else {
        PersistenceFailure.left()
      }
    }
  }

  override suspend fun getData(name: String): Either<PersistenceFailure, String?> {
    return try {
      val result = database.dataQueries.selectByName(name = name).awaitAsList()

      // When several rows share the name, only the first one returned is used. With no row the
      // result is Right(null), so a missing name is not a failure.
      result.firstOrNull()?.getValue().right()
    } catch (throwable: Throwable) {
      if (throwable is CancellationException) {
        throw throwable
      } else {
        PersistenceFailure.left()
      }
    }
  }
}
