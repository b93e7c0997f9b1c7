/*
 * Ties SimpleQueue to a type parameter T and redeclares poll so that it returns T.
 */
package rx.fuseable;

public interface PollableQueue<T> extends SimpleQueue<T> {
    @Override // rx.fuseable.SimpleQueue
    T poll();
}
