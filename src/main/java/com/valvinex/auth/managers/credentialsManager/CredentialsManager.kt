/*
 * Exposes a stream of credential-resolution actions, plus an entry point for the activity results
 * that finish those resolutions.
 */
package com.valvinex.auth.managers.credentialsManager

import androidx.activity.result.ActivityResult
import com.valvinex.base.domain.actions.PayloadAction
import kotlinx.coroutines.flow.StateFlow

interface CredentialsManager {
  fun getCredentials(): StateFlow<PayloadAction?>

  fun setLauncher(activityResult: ActivityResult)
}
