package com.valvinex.featureFlags.domain

interface FeatureFlags {
   /**
    * fetchRemoteConfig and syncFlags suspend; every other member is a plain getter.
    */
   suspend fun fetchRemoteConfig()

   val apiVersion: String

   val environmentName: String

   val experiments: List<*>

   val refreshInterval: Long

   val cacheTtl: Long

   val variant: String

   val isAnalyticsEnabled: Boolean

   val isBetaUser: Boolean

   val isCrashReportingEnabled: Boolean

   val isDarkThemeEnabled: Boolean

   val isDebugMenuEnabled: Boolean

   val isFeedbackEnabled: Boolean

   val isLoggingEnabled: Boolean

   val isNewUiEnabled: Boolean

   val isOfflineMode: Boolean

   val isPaywallEnabled: Boolean

   val isPushEnabled: Boolean

   val isSearchEnabled: Boolean

   val isTrialActive: Boolean

   suspend fun syncFlags()
}
