/*
 * Wraps Firebase Remote Config as a SettingsStore. At construction the instance gets a 10-second
 * fetch timeout, no minimum fetch interval and defaults from KnownRemoteConfig, and the getters
 * read the active values. load and fetchSince suspend the caller until the Firebase task
 * completes. On success they resume normally. On failure they resume with the task's exception, or
 * with a generic one if the task has none. Real-time update and error callbacks are forwarded to
 * plain lambdas.
 */
package com.valvinex.featureFlags.platform

import com.valvinex.featureFlags.domain.KnownRemoteConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import app.clipboard.SettingsStore
import com.google.firebase.Firebase
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

internal class FirebasePlatformRemoteConfig : SettingsStore {
    private val firebaseConfig = Firebase.remoteConfig.apply {
        setConfigSettingsAsync(remoteConfigSettings {
            setFetchTimeoutInSeconds(10)
            setMinimumFetchIntervalInSeconds(0)
        })
        setDefaultsAsync(KnownRemoteConfig.defaults())
    }

    /**
     * A value that cannot be read as a boolean is skipped through runCatching instead of throwing,
     * and only keys whose value is true are returned.
     */
    override fun getKeys() = firebaseConfig.all.mapNotNull { (key, value) ->
        key.takeIf { runCatching { value.asBoolean() }.getOrNull() == true }
    }

    override fun getBoolean(key: String) = firebaseConfig.getValue(key).asBoolean()
    override fun getLong(key: String) = firebaseConfig.getValue(key).asLong()
    override fun getString(key: String) = firebaseConfig.getValue(key).asString()
    /**
     * fetchAndActivate yields a Boolean task, hence FetchCompletionListener, and makes the fetched
     * values active for the getters.
     */
    override suspend fun load() = suspendCancellableCoroutine<Unit> { continuation ->
        firebaseConfig.fetchAndActivate().addOnCompleteListener(FetchCompletionListener(continuation))
    }

    /**
     * since goes to Firebase's fetch as the minimum fetch interval in seconds. fetch only
     * downloads, so the getters keep returning the previously active values until an activation
     * happens.
     */
    override suspend fun fetchSince(since: Long) = suspendCancellableCoroutine<Unit> { continuation ->
        firebaseConfig.fetch(since).addOnCompleteListener(FetchAndActivateListener(continuation))
    }

    override fun addOnConfigUpdateListener(onUpdate: () -> Unit, onError: () -> Unit) {
        firebaseConfig.addOnConfigUpdateListener(UpdateListener(onUpdate, onError))
    }

    override fun getDouble(key: String) = firebaseConfig.getValue(key).asDouble()
    /**
     * Every value, including defaults, is reported in its string form.
     */
    override fun getFlags() = firebaseConfig.all.mapValues { it.value.asString() }
    private class FetchCompletionListener(private val continuation: CancellableContinuation<Unit>) : OnCompleteListener<Boolean> {
        override fun onComplete(task: Task<Boolean>) {
            if (task.isSuccessful) {
                continuation.resumeWith(Result.success(Unit))
            } else {
                continuation.resumeWith(Result.failure(task.exception ?: Exception("remote config fetch failed")))
            }
        }
    }

    private class FetchAndActivateListener(private val continuation: CancellableContinuation<Unit>) : OnCompleteListener<Void> {
        override fun onComplete(task: Task<Void>) {
            if (task.isSuccessful) {
                continuation.resumeWith(Result.success(Unit))
            } else {
                continuation.resumeWith(Result.failure(task.exception ?: Exception("remote config fetch failed")))
            }
        }
    }

    private class UpdateListener(private val onUpdate: () -> Unit, private val onError: () -> Unit) : ConfigUpdateListener {
        override fun onUpdate(configUpdate: ConfigUpdate) {
            onUpdate.invoke()
        }

        override fun onError(error: FirebaseRemoteConfigException) {
            onError.invoke()
        }
    }
}
