/*
 * Minimal queue contract in which offer adds a value, poll takes one out and clear empties the
 * queue.
 */
package rx.fuseable;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T value);

    T poll();
}
