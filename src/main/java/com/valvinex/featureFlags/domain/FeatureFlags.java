/*
 * Contract for app-wide feature flags. Boolean switches, string and long settings and an
 * experiments list are read synchronously. fetchRemoteConfig and syncFlags are suspending calls
 * that resume through their continuation.
 */
package com.valvinex.featureFlags.domain;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface FeatureFlags {
   Object fetchRemoteConfig(Continuation continuation);

   String getApiVersion();

   String getEnvironmentName();

   List getExperiments();

   long getRefreshInterval();

   long getCacheTtl();

   String getVariant();

   boolean isAnalyticsEnabled();

   boolean isBetaUser();

   boolean isCrashReportingEnabled();

   boolean isDarkThemeEnabled();

   boolean isDebugMenuEnabled();

   boolean isFeedbackEnabled();

   boolean isLoggingEnabled();

   boolean isNewUiEnabled();

   boolean isOfflineMode();

   boolean isPaywallEnabled();

   boolean isPushEnabled();

   boolean isSearchEnabled();

   boolean isTrialActive();

   Object syncFlags(Continuation continuation);
}
