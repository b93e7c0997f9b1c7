/*
 * Lets an object hand out its io.reactivex.e_2 value through completable().
 */
package rx.fuseable;

public interface CompletableProvider {
    io.reactivex.e_2 completable();
}
