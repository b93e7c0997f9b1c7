/*
 * Reads and writes long values by string key, and lookups fall back to a given default.
 */
package preferences.store;

public interface SettingsStore {
    long getLong(String key, long def);

    boolean putLong(String key, long value);
}
