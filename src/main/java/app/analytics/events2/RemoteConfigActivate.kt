/*
 * Analytics event "remote_config_activate" carrying a message plus a flags map that is not
 * serialized but is merged into its parameters. Only the BD provider is enabled in its config.
 */
package app.analytics.events2

import com.valvinex.analytics.AnalyticsFlagsMap
import com.valvinex.analytics.AnalyticsProviderConfig
import com.valvinex.analytics.AnalyticsProviderType
import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.valvinex.featureFlags.analytics.FeatureFlagsAnalyticsEvents.RemoteConfigActivate")
internal data class RemoteConfigActivate(
    val message: String,
    @Transient
    val flags: Map<String, Any?> = emptyMap(),
) : KmmEventWithParams(
    eventName = "remote_config_activate",
    config = AnalyticsFlagsMap(
        AnalyticsProviderType.entries.associateWith { AnalyticsProviderConfig(it == AnalyticsProviderType.BD) }
    ),
) {
    // Flags win over base params on duplicate keys, since map plus keeps the right-hand value.
    override val params: Map<String, Any?> by lazy { super.params + flags }
}
