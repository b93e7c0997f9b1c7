package com.valvinex.featureFlags.domain

/**
 * Remote config flags. Each property reads the remote config key of its own name (see
 * RemoteConfigImpl and RemoteConfigDelegate).
 */
interface FeatureFlags {
   /**
    * Starts a fresh fetch and load of the remote config and suspends until it ends.
    */
   suspend fun forceReload()

   /**
    * Suspends until the latest fetch ends; true when the config was fetched and loaded in time.
    */
   suspend fun awaitReload(): Boolean

   val isCertActivationRegAvailable: Boolean

   val minimalSupportedVersionCode: Long

   val lockEnableDelaySec: Long

   val bankCardFullScreenPromo: Boolean

   val mustUpdate: Boolean

   val useYandexMaps: Boolean

   val dmsConstructorList: Boolean

   val isAmplitudeNetworkError: Boolean

   val appRater: Boolean

   val dateTimeIntervaName: List<String>

   val excludedClinicRatingClustersFromSlotsFilter: String

   val excludedClinicRatingClustersFromSlots: String

   val promoBanner: Boolean

   val promoBannerTracking: Boolean

   val deeplinkDomainWhiteList: String

   val chatTopic2: Boolean

   val isCallClinicEnabled: Boolean

   val patientsEnabled: Boolean

   val shouldAskPatientHasValviNexPolicy: Boolean

   val isNewUiEnabled: Boolean

   val isSearchEnabled: Boolean
}
