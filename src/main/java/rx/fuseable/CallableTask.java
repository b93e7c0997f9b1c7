/*
 * Narrows Callable.call to declare no checked exceptions, so callers need no try block.
 */
package rx.fuseable;

import java.util.concurrent.Callable;

public interface CallableTask<T> extends Callable<T> {
    @Override // java.util.concurrent.Callable
    T call();
}
