/*
 * Combines the fusion queue contract with io.reactivex.disposables.b_2 in a single type.
 */
package rx.fuseable;

public interface FuseableDisposable extends FuseableQueue, io.reactivex.disposables.b_2 {
}
