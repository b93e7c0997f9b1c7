/*
 * Declares a single call that writes a boolean value under a string key.
 */
package com.valvinex.arch;

public interface PreferenceWriter {
    void putBoolean(String key, boolean value);
}
