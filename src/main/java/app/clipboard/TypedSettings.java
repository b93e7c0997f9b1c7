/*
 * Contract for reading a setting by key as a Double, Boolean, Long or String.
 */
package app.clipboard;

public interface TypedSettings {
    public abstract Double getDouble(String key);

    public abstract Boolean getBoolean(String key);

    public abstract Long getLong(String key);

    public abstract String getString(String key);
}
