/*
 * Sets a nullable Long, Boolean or String value at a numbered parameter index.
 */
package app.async.value;

public interface Binder {
    void bindLong(int index, Long v);

    void bindBoolean(int index, Boolean v);

    void bindString(int index, String v);
}
