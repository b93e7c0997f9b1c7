/*
 * Holds one container view ID as a raw integer constant, in a class that cannot be instantiated.
 */
package app.res;

public final class ContainerIds {

    public static final int containerId
        = 2131231172;

    private ContainerIds() {
    }
}
