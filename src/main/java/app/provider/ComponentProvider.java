/*
 * A final provider that extends BaseProvider and cannot be instantiated, because its only
 * constructor is private.
 */
package app.provider;

public final class ComponentProvider extends BaseProvider {
    private ComponentProvider() {
    }
}
