/*
 * Clears local user state on logout. It cancels all WorkManager work, wipes every Room table, then
 * clears both preference stores.
 */
package com.valvinex

import androidx.work.WorkManager
import com.valvinex.arch.managers.login.LoginAction
import com.valvinex.chat.db.AppDatabase
import json.CallEventSource
import json.LocalPrefs
import timber.log.Timber

class LogoutAction(
  private val prefs: CallEventSource,
  private val localPrefs: LocalPrefs,
  private val appDatabase: AppDatabase,
  private val workManager: WorkManager,
) : LoginAction {

  override fun invoke() {
    // Each of these two steps logs its failure and lets the rest continue. The preference clears
    // below are not guarded.
    runCatching { workManager.cancelAllWork().result.get() }.onFailure {
      Timber.e(it, "Ошибка логаута")
    }
    runCatching { appDatabase.clearAllTables() }.onFailure {
      Timber.e(it, "Ошибка логаута")
    }
    prefs.clear()
    localPrefs.clear()
  }
}
