package com.valvinex.featureFlags.domain

/**
 * Every remote config key that RemoteConfigImpl reads, named as the key itself, with its value
 * type. Defaults are the values that RemoteConfigDelegate falls back to for a missing key.
 */
enum class KnownRemoteConfig(val type: Types) {
    isCertActivationRegAvailable(Types.BOOLEAN),
    minimalSupportedVersionCode(Types.INT),
    lockEnableDelaySec(Types.INT),
    bankCardFullScreenPromo(Types.BOOLEAN),
    mustUpdate(Types.BOOLEAN),
    useYandexMaps(Types.BOOLEAN),
    disableMaps(Types.BOOLEAN),
    useAppleMaps(Types.BOOLEAN),
    dmsConstructorList(Types.BOOLEAN),
    isAmplitudeNetworkError(Types.BOOLEAN),
    appRater(Types.BOOLEAN),
    dateTimeIntervaName(Types.STRING),
    excludedClinicRatingClustersFromSlotsFilter(Types.STRING),
    excludedClinicRatingClustersFromSlots(Types.STRING),
    promoBanner(Types.BOOLEAN),
    promoBannerTracking(Types.BOOLEAN),
    deeplinkDomainWhiteList(Types.STRING),
    chatTopic2(Types.BOOLEAN),
    isCallClinicEnabled(Types.BOOLEAN),
    patientsEnabled(Types.BOOLEAN),
    shouldAskPatientHasValviNexPolicy(Types.BOOLEAN),
    isNewUiEnabled(Types.BOOLEAN),
    isSearchEnabled(Types.BOOLEAN),
    ;

    enum class Types(val defaultValue: Any) {
        BOOLEAN(false),
        STRING(""),
        INT(0L),
    }

    companion object {
        fun defaults(): Map<String, Any> = entries.associate { it.name to it.type.defaultValue }
    }
}
