/*
 * Declares a Closeable driver that runs SQL statements and queries by integer identifier, binds
 * parameters through a binder function, and notifies listeners registered under query keys.
 * Defaults.execute supplies default arguments for execute.
 */
package app.async.value;

import java.io.Closeable;

import kotlin.jvm.functions.Function1;

public interface SqlDriver extends Closeable {
    app.cash.sqldelight.Transacter.Transaction getTransaction();

    void removeListener(String[] queryKeys, app.cash.sqldelight.Query.Listener listener);

    void addListener(String[] queryKeys, app.cash.sqldelight.Query.Listener listener);

    void notifyQueries(String... queryKeys);

    DriverResult executeQuery(Integer identifier, String sql, Function1 mapper, int parameterCount, Function1 binder);

    public abstract class Defaults {
        /**
         * Rejects any non-null handler with UnsupportedOperationException, then forwards to
         * driver.execute, passing null as the binder when the mask asks for it.
         */
        public static DriverResult execute(SqlDriver driver, Integer identifier, String sql, int parameterCount, Function1 binder, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
            }
            // Bit value 8 marks the binder as omitted: a mask of 8 forwards null, while a mask of
            // 0 keeps the given binder.
            if ((mask & 8) != 0) {
                binder = null;
            }
            return driver.execute(identifier, sql, parameterCount, binder);
        }
    }

    DriverResult execute(Integer identifier, String sql, int parameterCount, Function1 binder);
}
