/*
 * Extends TypedSettings with writers for boolean, long and string values keyed by a String, taking
 * the numeric and boolean values boxed.
 */
package com.valvinex.featureFlags.platform;

import app.clipboard.TypedSettings;

public interface FeatureFlagsPreferences extends TypedSettings {
   void putBoolean(String key, Boolean value);

   void putLong(String key, Long value);

   void putString(String key, String value);
}
