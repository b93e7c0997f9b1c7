/*
 * Merges three setting sources into one SettingsStore. Each typed read asks the file source first,
 * then the persistent preferences, then the platform store, and returns the first non-null answer.
 * Loading, fetching and update listeners go only to the platform store, so this class never
 * refreshes the other two sources. Key and flag listings come from KnownRemoteConfig entries, not
 * from any source's own keys.
 */
package com.valvinex.featureFlags.platform

import com.valvinex.featureFlags.domain.KnownRemoteConfig
import app.clipboard.SettingsStore
import app.clipboard.TypedSettings

// файловые значения имеют наибольший приоритет, удаленные значения - наименьший
internal class CompositeRemoteConfig(
    persistentPlatformRemoteConfig: FeatureFlagsPreferences,
    filePlatformRemoteConfig: TypedSettings,
    private val platformRemoteConfig: SettingsStore,
) : SettingsStore {

    private val sources = sequenceOf(
        filePlatformRemoteConfig,
        persistentPlatformRemoteConfig,
        platformRemoteConfig,
    )

    override fun getKeys(): List<String> = KnownRemoteConfig.entries
        .filter { it.type == KnownRemoteConfig.Types.BOOLEAN }
        .filter { getBoolean(it.name) == true }
        .map { it.name }

    /**
     * The sequence is lazy, so a later source is queried only when every earlier one returned
     * null.
     */
    private fun <T : Any> getValue(x: TypedSettings.() -> T?): T? = sources.mapNotNull(x).firstOrNull()
    override fun getBoolean(key: String): Boolean? = getValue { getBoolean(key) }

    override fun getLong(key: String): Long? = getValue { getLong(key) }
    override fun getString(key: String): String? = getValue { getString(key) }
    override suspend fun load() = platformRemoteConfig.load()

    /**
     * Missing values map to empty strings, so every known entry appears in the result.
     */
    override fun getFlags(): Map<String, String> = KnownRemoteConfig.entries.associateBy({ it.name }, {
        when (it.type) {
            KnownRemoteConfig.Types.BOOLEAN -> getBoolean(it.name)?.toString().orEmpty()
            KnownRemoteConfig.Types.STRING -> getString(it.name).orEmpty()
            KnownRemoteConfig.Types.INT -> getLong(it.name)?.toString().orEmpty()
        }
    })

    override suspend fun fetchSince(since: Long) = platformRemoteConfig.fetchSince(since)
    override fun addOnConfigUpdateListener(onUpdate: () -> Unit, onError: () -> Unit) = platformRemoteConfig.addOnConfigUpdateListener(onUpdate, onError)
    override fun getDouble(key: String): Double? = getValue { getDouble(key) }
}
