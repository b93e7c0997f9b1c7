package app.prefs;

import androidx.annotation.NonNull;

/**
 * Stores a single string value.
 */
public interface KeyValueStore {

    /**
     * Declared non-null both when read and when written.
     */
    @NonNull
    String getValue();

    void setValue(@NonNull String newValue);
}
