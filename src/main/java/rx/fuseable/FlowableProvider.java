/*
 * Lets an object hand out its io.reactivex.n_2 value through flowable().
 */
package rx.fuseable;

import io.reactivex.n_2;

public interface FlowableProvider {
    n_2 flowable();
}
