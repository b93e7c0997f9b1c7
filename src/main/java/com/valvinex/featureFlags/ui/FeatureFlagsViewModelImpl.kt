/*
 * Backs the remote-config editor screen by listing every known config key with its aggregated,
 * file, persistent, platform and default values, filtered by a search query. Query and busy-flag
 * changes are debounced into refreshConfigs, which reloads file flags, rebuilds itemsState and
 * keeps the selected item current. Edits are written only to the persistent preferences, and each
 * write triggers an immediate synchronous rebuild, so the list shows the new override without
 * waiting for the debounce.
 */
package com.valvinex.featureFlags.ui

import androidx.lifecycle.viewModelScope
import com.valvinex.featureFlags.domain.KnownRemoteConfig
import com.valvinex.featureFlags.platform.CompositeRemoteConfig
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.featureFlags.platform.FileRemoteConfig
import com.valvinex.featureFlags.ui.FeatureFlagValues.ConfigValue
import com.valvinex.featureFlags.ui.FeatureFlagValues.ValueFactory as Factory
import com.valvinex.featureFlags.ui.FeatureFlagValues.FeatureFlagItem as Item
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import app.clipboard.SettingsStore
import app.clipboard.TypedSettings

internal class FeatureFlagsViewModelImpl(
    aggregatedPlatformRemoteConfig: CompositeRemoteConfig,
    filePlatformRemoteConfig: FileRemoteConfig,
    persistentPlatformRemoteConfig: FeatureFlagsPreferences,
    platformRemoteConfig: SettingsStore
) : RemoteConfigEditViewModel() {

    private val aggregatedConfig: CompositeRemoteConfig = aggregatedPlatformRemoteConfig
    private val filePlatformConfig: FileRemoteConfig = filePlatformRemoteConfig
    private val persistentConfig: FeatureFlagsPreferences = persistentPlatformRemoteConfig
    private val platformConfig: SettingsStore = platformRemoteConfig

    /**
     * Backing store for itemsState; it stays empty until the first refresh runs.
     */
    private val configsFlow = MutableStateFlow<List<Item>>(emptyList())

    init {
        viewModelScope.launch {
            // A 100 ms debounce turns bursts of query or busy changes into one rebuild, and the
            // busy flag is passed through as the changedOnly filter.
            combine(
                queryTextState,
                isBusyState
            ) { queryText, isBusy ->
                queryText to isBusy
            }.debounce(100).collectLatest { (queryText, isBusy) ->
                refreshConfigs(queryText, isBusy)
            }
        }
    }

    /**
     * Reads one key from any TypedSettings source in the shape its declared type needs; INT keys
     * are read and wrapped as Long.
     */
    private fun createValue(
        settings: TypedSettings,
        types: KnownRemoteConfig.Types,
        name: String
    ): ConfigValue {
        return when (types) {
            KnownRemoteConfig.Types.BOOLEAN -> ConfigValue.BooleanValue(
                settings.getBoolean(name)
            )

            KnownRemoteConfig.Types.STRING -> ConfigValue.StringValue(
                settings.getString(name)
            )

            KnownRemoteConfig.Types.INT -> ConfigValue.LongValue(
                settings.getLong(name)
            )
        }
    }

    private fun refreshConfigs(queryText: String, changedOnly: Boolean) {
        // File flags are reloaded first so the file values read below are current.
        filePlatformConfig.loadFlags()
        // A blank query keeps every key; otherwise the check is a case-insensitive substring test,
        // so query "ab" keeps a key named "TAB_X".
        itemsState.value =
            KnownRemoteConfig.entries
                .filter { queryText.isBlank() || it.name.contains(queryText, true) }
                .mapNotNull { config ->
                    val name = config.name
                    val filePlatformValue = createValue(filePlatformConfig, config.type, name)
                    val persistentValue = createValue(persistentConfig, config.type, name)
                    // In changedOnly mode a key is kept only if the persistent or file source
                    // overrides it; the aggregated and platform values are not checked.
                    if (changedOnly && !persistentValue.isOverridden() && !filePlatformValue.isOverridden()) {
                        return@mapNotNull null
                    }
                    Item(
                        name = name,
                        aggregatedValue = createValue(aggregatedConfig, config.type, name),
                        fileValue = filePlatformValue,
                        persistentValue = persistentValue,
                        platformValue = createValue(platformConfig, config.type, name),
                        defaultValue = Factory.defaultFor(config)
                    ).also { item ->
                        // Keeps the selected item in sync with the refreshed values.
                        selectedItemState.value?.name?.takeIf { selected -> selected == item.name }
                            ?.let { mutableSelectedItem.updateAndGet { item } }
                    }
                }
    }

    /**
     * Each saver writes to the persistent store and then rebuilds at once with the current query
     * and busy flag, rather than waiting for the debounced collector.
     */
    private fun saveBoolean(name: String, value: Boolean?) {
        persistentConfig.putBoolean(name, value)
        refreshConfigs(
            queryTextState.value,
            isBusyState.value
        )
    }

    private fun saveLong(name: String, value: Long?) {
        persistentConfig.putLong(name, value)
        refreshConfigs(queryTextState.value, isBusyState.value)
    }

    private fun saveString(name: String, value: String?) {
        persistentConfig.putString(name, value)
        refreshConfigs(queryTextState.value, isBusyState.value)
    }

    /**
     * Routes a value to the typed saver that matches its ConfigValue subtype.
     */
    override fun saveValue(name: String, value: ConfigValue) {
        when (value) {
            is ConfigValue.BooleanValue -> saveBoolean(name, value.value)
            is ConfigValue.LongValue -> saveLong(name, value.value)
            is ConfigValue.StringValue -> saveString(name, value.value)
        }
    }

    /**
     * Exposes the same flow that refreshConfigs writes to.
     */
    override val itemsState: MutableStateFlow<List<Item>> = configsFlow


    /**
     * Clears every persistent override by saving, for each overridden key, a value that
     * Factory.create builds from null; each save rebuilds the list, so three overridden keys cause
     * three rebuilds.
     */
    override fun refresh() {
        KnownRemoteConfig.entries.filter {
            createValue(persistentConfig, it.type, it.name).isOverridden()
        }.forEach {
            saveValue(it.name, Factory.create(it.type, null))
        }
    }

    companion object
}
