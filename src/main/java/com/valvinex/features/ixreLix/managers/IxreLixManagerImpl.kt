/*
 * Drives Play in-app updates: after each resume of a BaseActivity, while remoteConfig.mustUpdate
 * is set, it waits for lockScreenManager.stateFlow to emit false and then calls requestUpdateFor.
 * requestUpdateFor turns the AppUpdateManager task callbacks into one suspending result. It picks
 * an immediate flow when isUpdateRequired holds, or a flexible flow limited by a day period kept
 * in localPrefs. Install progress reaches onStateUpdate through the listener registered in init,
 * and a downloaded update shows a snackbar whose action calls completeUpdate. The updateDownloaded
 * flag is shared by these paths.
 */
package com.valvinex.features.ixreLix.managers

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.lifecycle.Lifecycle
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.actions.SnackbarAction
import com.valvinex.base.extensions.repeatOnLifecycle
import com.valvinex.components.BaseActivity
import com.valvinex.featureFlags.domain.FeatureFlags
import com.valvinex.lockScreen.domain.LockStateSource
import com.valvinex.utils.ActivityLifecycleAdapter
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import logging.Logger
import app.file.metadata.FileMetadata
import json.LocalPrefs
import com.valvinex.R

/**
 * Acts both as the IxreLixManager and as its own InstallStateUpdatedListener, so the same instance
 * receives download progress for flows it starts.
 */
internal class IxreLixManagerImpl(
    private val remoteConfig: FeatureFlags,
    private val platformManager: FileMetadata,
    private val appUpdateManager: AppUpdateManager,
    private val actionsManager: ActionManager,
    private val localPrefs: LocalPrefs,
    private val lockScreenManager: LockStateSource,
    app: Application,
    private val resumeHook: ((Activity) -> Unit)? = null,
) : IxreLixManager, InstallStateUpdatedListener {
    /**
     * Kept only in memory. It is set when a started flow succeeds or a downloaded state is first
     * seen, and it blocks further flexible prompts from this instance.
     */
    private var updateDownloaded = false

    // Minimum number of days between two flexible update requests
    private val updatePeriodDays = if (platformManager.isReady()) 0 else 1

    /**
     * Read again on every call rather than cached. For example, size 40 against a minimum of 42
     * gives true and selects the immediate flow.
     */
    private fun isUpdateRequired(): Boolean =
        platformManager.size < remoteConfig.minimalSupportedVersionCode

    /**
     * Called for every install state change once init has registered the listener, so the snackbar
     * can appear here as well as from the DOWNLOADED branch of requestUpdateFor.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showInstallSnackbar()
        }
    }

    init {
        appUpdateManager.registerListener(this)

        // The callbacks are registered on the Application, so they cover every activity started
        // for as long as the app runs.
        app.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityPostResumed(activity: Activity) {
                if (activity !is BaseActivity) return

                // The flag is read on each resume, so a change to it takes effect at the next
                // resume.
                if (remoteConfig.mustUpdate) {
                    resumeHook?.invoke(activity)
                    activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        // The take(1) after the filter means that one collection sends at most one
                        // update request, made at the first unlocked value.
                        lockScreenManager.stateFlow
                            .filter { it == false }
                            .take(1)
                            .collect {
                                // runCatching turns an exception thrown through the continuation
                                // into a logged error, so a failed check does not crash the
                                // activity.
                                runCatching { requestUpdateFor(activity) }.fold(
                                    onSuccess = { code ->
                                        when (code) {
                                            Activity.RESULT_OK -> Logger.debug("checkUpdates success")
                                            Activity.RESULT_CANCELED -> Logger.debug("checkUpdates canceled")
                                            ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> Logger.debug("checkUpdates RESULT_IN_APP_UPDATE_FAILED")
                                            else -> Logger.debug("checkUpdates unknown result code $code")
                                        }
                                    },
                                    onFailure = { exception ->
                                        Logger.error(exception)
                                    }
                                )
                            }
                    }
                }
            }
        })
    }

    /**
     * suspendCoroutine must be resumed exactly once, so each branch below resumes it once, on
     * success, on failure or through a catch.
     */
    private suspend fun requestUpdateFor(activity: Activity): Int = suspendCoroutine { continuation ->
        try {
            appUpdateManager
                .appUpdateInfo
                .addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                    when {
                        appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                            // A flexible flow needs four things: no forced update, Play permitting
                            // the flexible type, no update already downloaded, and enough whole
                            // days since lastUpdateTimestamp. toDays truncates, so 129,600,000 ms
                            // (1.5 days) counts as 1 and meets a period of 1.
                            val flexibleAllowed = !isUpdateRequired() &&
                                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) &&
                                !updateDownloaded &&
                                TimeUnit.MILLISECONDS.toDays(platformManager.timestamp - localPrefs.lastUpdateTimestamp) >= updatePeriodDays
                            val immediateAllowed = isUpdateRequired() &&
                                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

                            if (flexibleAllowed || immediateAllowed) {
                                try {
                                    // The update type is chosen again from isUpdateRequired, which
                                    // matches whichever of the two allowed flags passed.
                                    appUpdateManager
                                        .startUpdateFlow(
                                            appUpdateInfo,
                                            activity,
                                            AppUpdateOptions.defaultOptions(if (isUpdateRequired()) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE)
                                        )
                                        .addOnFailureListener { exception ->
                                            continuation.resumeWithException(exception)
                                        }
                                        .addOnSuccessListener { resultCode ->
                                            updateDownloaded = true
                                            continuation.resume(resultCode)
                                        }
                                        .addOnCompleteListener {
                                            // Runs on failure as well as on success, so the day
                                            // period is counted from the last attempt either way.
                                            localPrefs.lastUpdateTimestamp = System.currentTimeMillis()
                                        }
                                } catch (ex: Throwable) {
                                    continuation.resumeWithException(ex)
                                }
                            } else {
                                // When no flow is allowed, the caller gets the same RESULT_OK as a
                                // completed update.
                                continuation.resume(Activity.RESULT_OK)
                            }
                        }

                        // when takes the first match, so this branch is reached only when the
                        // availability is not UPDATE_AVAILABLE. The flag check stops a second
                        // snackbar from this path.
                        appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED -> {
                            if (!updateDownloaded) {
                                updateDownloaded = true
                                showInstallSnackbar()
                            }
                            continuation.resume(Activity.RESULT_OK)
                        }

                        appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ->
                            // If an in-app update is already running, resume the update.
                            try {
                                // On success this branch reports RESULT_OK instead of the flow's
                                // own code, and it does not touch lastUpdateTimestamp.
                                appUpdateManager
                                    .startUpdateFlow(
                                        appUpdateInfo,
                                        activity,
                                        AppUpdateOptions.defaultOptions(if (isUpdateRequired()) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE)
                                    )
                                    .addOnFailureListener { exception ->
                                        Logger.error(exception, "onResume: resume immediate update fail")
                                        continuation.resumeWithException(exception)
                                    }
                                    .addOnSuccessListener { resultCode ->
                                        Logger.debug("onResume: resume immediate update success code: $resultCode")
                                        continuation.resume(Activity.RESULT_OK)
                                    }
                            } catch (ex: Throwable) {
                                continuation.resumeWithException(ex)
                            }

                        else -> {
                            // Any other availability, such as no update at all, also counts as
                            // RESULT_OK.
                            continuation.resume(Activity.RESULT_OK)
                        }
                    }
                }
                .addOnFailureListener { exception ->
                    continuation.resumeWithException(exception)
                }
        } catch (ex: Throwable) {
            // Catches errors thrown while reading appUpdateInfo or adding its listeners, before
            // any callback has run.
            continuation.resumeWithException(ex)
        }
    }

    /**
     * The snackbar goes through actionsManager. Its button passes the tapped view to
     * completeUpdate.
     */
    private fun showInstallSnackbar() {
        actionsManager.dispatch(
            SnackbarAction(
                message = platformManager.getString(R.string.in_app_update_downloaded),
                actionText = platformManager.getString(R.string.in_app_update_install),
                actionClick = { view -> completeUpdate(view) }
            )
        )
    }

    private fun completeUpdate(view: View) {
        try {
            // A failure here is logged and not rethrown, so a tap on the snackbar action never
            // throws to the UI.
            appUpdateManager.completeUpdate()
        } catch (ex: Throwable) {
            Logger.error(ex, "appUpdateManager.completeUpdate ex")
        }
    }
}
