/*
 * Lets an object hand out its io.reactivex.i_2 value through observable().
 */
package rx.fuseable;

public interface ObservableProvider {
    io.reactivex.i_2 observable();
}
