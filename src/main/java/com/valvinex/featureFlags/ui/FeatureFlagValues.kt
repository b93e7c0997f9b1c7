package com.valvinex.featureFlags.ui

import com.valvinex.featureFlags.domain.KnownRemoteConfig

/**
 * The values that the remote config editor shows and saves: one typed value per source, and a
 * flag's values from every source.
 */
internal object FeatureFlagValues {

    /** A value of one source; a null value means the source does not set the flag. */
    sealed class ConfigValue(val type: KnownRemoteConfig.Types) {
        abstract val value: Any?

        val isSet: Boolean get() = value != null

        fun isOverridden(): Boolean = isSet

        data class BooleanValue(override val value: Boolean?) : ConfigValue(KnownRemoteConfig.Types.BOOLEAN)

        data class LongValue(override val value: Long?) : ConfigValue(KnownRemoteConfig.Types.INT)

        data class StringValue(override val value: String?) : ConfigValue(KnownRemoteConfig.Types.STRING)
    }

    /**
     * A flag's values: the effective (aggregated) one, and those of the file, the stored (local)
     * and the platform sources.
     */
    data class FeatureFlagItem(
        val name: String,
        val aggregatedValue: ConfigValue,
        val fileValue: ConfigValue,
        val persistentValue: ConfigValue,
        val platformValue: ConfigValue,
        val defaultValue: ConfigValue,
    ) {
        val effective: ConfigValue get() = aggregatedValue

        val local: ConfigValue get() = persistentValue
    }

    object ValueFactory {
        /** Builds a value of the type from a raw value or its text; anything unreadable is unset. */
        fun create(type: KnownRemoteConfig.Types, rawValue: Any?): ConfigValue = when (type) {
            KnownRemoteConfig.Types.BOOLEAN -> ConfigValue.BooleanValue(
                rawValue as? Boolean ?: rawValue?.toString()?.toBooleanStrictOrNull()
            )
            KnownRemoteConfig.Types.INT -> ConfigValue.LongValue(
                (rawValue as? Number)?.toLong() ?: rawValue?.toString()?.toLongOrNull()
            )
            KnownRemoteConfig.Types.STRING -> ConfigValue.StringValue(rawValue?.toString())
        }

        fun defaultFor(config: KnownRemoteConfig): ConfigValue = create(config.type, config.type.defaultValue)
    }
}
