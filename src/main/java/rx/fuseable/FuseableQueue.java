/*
 * Extends SimpleQueue with requestFusion, which takes a requested mode and returns an int mode.
 */
package rx.fuseable;

public interface FuseableQueue extends SimpleQueue {
    int requestFusion(int requestedMode);
}
