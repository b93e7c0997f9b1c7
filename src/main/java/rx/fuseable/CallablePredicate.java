/*
 * Adds a boolean test on an arbitrary object to the io.reactivex.h_2 contract.
 */
package rx.fuseable;

public interface CallablePredicate extends io.reactivex.h_2 {
    boolean test(Object arg);
}
