/*
 * Combines the fusion queue contract with Subscription, so one object serves both roles.
 */
package rx.fuseable;

import reactive.Subscription;

public interface FuseableSubscription extends FuseableQueue, Subscription {
}
