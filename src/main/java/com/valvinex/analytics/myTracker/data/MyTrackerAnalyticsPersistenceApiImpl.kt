package com.valvinex.analytics.myTracker.data

import app.cash.sqldelight.async.coroutines.a
import database.AnalyticsDatabase
import arrow.core.Either
import functional.failure
import functional.success
import persistence.AnalyticsPersistenceApi
import persistence.PersistenceFailure
import java.util.concurrent.CancellationException

internal class MyTrackerAnalyticsPersistenceApiImpl(
  private val database: AnalyticsDatabase,
) : AnalyticsPersistenceApi {

  override suspend fun deleteUserProperty(name: String): Either<PersistenceFailure, Unit> {
    return try {
      database.userPropertiesQueries.deleteUserProperty(name = name)

      success(Unit)
    } catch (throwable: Throwable) {
      // Cancellation is rethrown so the calling coroutine still stops; every other error becomes
      // PersistenceFailure.
      if (throwable is CancellationException) {
        throw throwable
      } else {
        failure(PersistenceFailure)
      }
    }
  }

  override suspend fun getUserProperties(): Either<PersistenceFailure, Map<String, String>> {
    return try {
      val list = database.userPropertiesQueries.selectAll().a()

      // When names repeat, associate keeps the last row's value; an empty table gives an empty
      // map.
      val map = list.associate { it.name to it.value }

      success(map)
    } catch (throwable: Throwable) {
      if (throwable is CancellationException) {
        throw throwable
      } else {
        failure(PersistenceFailure)
      }
    }
  }

  override suspend fun deleteUserSpecificProperties(): Either<PersistenceFailure, Unit> {
    return try {
      database.userPropertiesQueries.deleteUserSpecificProperties()

      success(Unit)
    } catch (throwable: Throwable) {
      if (throwable is CancellationException) {
        throw throwable
      } else {
        failure(PersistenceFailure)
      }
    }
  }

  /**
   * Each call inserts a new row, and getData reads back only the first row for the name.
   */
  override suspend fun saveData(name: String, value: String): Either<PersistenceFailure, Unit> {
    return try {
      database.dataQueries.insert(name = name, value = value)

      success(Unit)
    } catch (throwable: Throwable) {
      if (throwable is CancellationException) {
        throw throwable
      } else {
        failure(PersistenceFailure)
      }
    }
  }

  override suspend fun saveUserProperty(
    name: String,
    value: String,
    isUserSpecific: Boolean
  ): Either<PersistenceFailure, Unit> {
    return try {
      database.userPropertiesQueries.insertUserProperty(name = name, value = value, isUserSpecific = isUserSpecific)

      success(Unit)
    } catch (throwable: Throwable) {
      if (throwable is CancellationException) {
        throw throwable
      } else {
        failure(PersistenceFailure)
      }
    }
  }

  override suspend fun getData(name: String): Either<PersistenceFailure, String?> {
    return try {
      val result = database.dataQueries.selectByName(name = name).a()

      // Only the first matching row counts; success(null) means no row has this name, not a
      // failure.
      success(result.firstOrNull()?.value)
    } catch (throwable: Throwable) {
      if (throwable is CancellationException) {
        throw throwable
      } else {
        failure(PersistenceFailure)
      }
    }
  }
}
