/*
 * Stores analytics events as JSON text and user properties as name/value rows through the
 * generated AnalyticsQueries, behind the AnalyticsRepository interface. Each suspend operation
 * runs inside safeCall, so callers get an Either: the block's result on the right, or
 * Error.Generic on the left, while coroutine cancellation still propagates. Events are encoded
 * with the shared JsonConfig.json when saved and decoded when read. observeEvents instead exposes
 * a Flow of the event count that re-runs the count query on the IO dispatcher whenever the events
 * table changes.
 */
package com.valvinex.bdAnalytics.data

import app.cash.sqldelight.async.coroutines.awaitAsList
import app.cash.sqldelight.coroutines.mapToOne
import app.cash.sqldelight.coroutines.asFlow
import com.valvinex.bdAnalytics.domain.AnalyticsRepository
import app.analytics.db.AnalyticsQueries
import arrow.core.left
import arrow.core.right
import json.DispatchersProvider
import json.JsonConfig
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import app.analytics.Event
import app.analytics.EventsBatch
import java.util.concurrent.CancellationException

internal class BdAnalyticsPersistenceApiImpl(
  private val database: AnalyticsQueries,
  private val dispatchersProvider: DispatchersProvider
) : AnalyticsRepository {
  override suspend fun deleteUserProperty(name: String) = safeCall {
    database.userProperties.delete(name)
  }

  override suspend fun getUserProperties() = safeCall {
    // Rows become a map keyed by name; if two rows share a name, the later one in the result wins.
    database.userProperties.select().awaitAsList().associate { it.name to it.value }
  }

  override suspend fun saveUserProperty(name: String, value: String) = safeCall {
    database.userProperties.insert(name, value)
  }

  override suspend fun deleteEvents(id: Long) = safeCall {
    database.events.deleteUpTo(id)
  }

  /**
   * The batch id is the largest id among fetched rows, decoded or not: rows 3, 5, 7 give 7, and an
   * empty result gives 0.
   */
  override suspend fun getOldestEvents(limit: Int) = safeCall {
    database.events
      .selectEventRows(limit.toLong())
      .awaitAsList()
      .let { rows ->
        rows.mapNotNull {
          // Rows that can no longer be decoded are skipped
          runCatching { it.id to JsonConfig.json.decodeFromString<Event>(it.json) }.getOrNull()
        }
          .let { entries -> EventsBatch(rows.maxOfOrNull { it.id } ?: 0L, entries.map { it.second }) }
      }
  }

  override suspend fun saveEvent(event: Event) = safeCall {
    database.events.insertEvent(JsonConfig.json.encodeToString(event))
  }

  /**
   * Not wrapped in safeCall, so query failures surface through the Flow rather than as
   * Error.Generic.
   */
  override fun observeEvents() = database.events.countEvents().asFlow().mapToOne(dispatchersProvider.io())

  // Rethrows cancellation; any other failure becomes the repository's generic error.
  private inline fun <T> safeCall(block: () -> T) = runCatching(block)
    .onFailure { if (it is CancellationException) throw it }
    .fold({ it.right() }, { AnalyticsRepository.Error.Generic.left() })
}
