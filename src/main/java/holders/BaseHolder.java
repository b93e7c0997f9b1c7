/*
 * Abstract base that stores an int code set once at construction, with no accessor.
 */
package holders;

public abstract class BaseHolder {
    private final int code;

    public BaseHolder(int code) {
        this.code = code;
    }
}
