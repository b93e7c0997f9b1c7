/*
 * Holds one fixed integer constant, set once in a static initializer; the private constructor
 * prevents instances.
 */
package app.resources.ids;

public final class AttrIds {
    public static final int attrId;

    static {
        attrId = 2130969740;
    }

    private AttrIds() {
    }
}
