/*
 * Reads nullable Boolean, Long or String column values by index, with next returning a
 * DriverResult.
 */
package app.async.value;

public interface SqlCursor {
    Boolean getBoolean(int index);

    DriverResult next();

    Long getLong(int index);

    String getString(int index);
}
