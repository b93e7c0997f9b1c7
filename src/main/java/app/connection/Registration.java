/*
 * Handle with a single remove operation, returned by ConnectionFactory.create.
 */
package app.connection;

public interface Registration {
    void remove();
}
