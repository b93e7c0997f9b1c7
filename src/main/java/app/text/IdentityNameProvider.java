/*
 * Offers one shared DomainEvent instance with no members of its own, through a private
 * constructor.
 */
package app.text;

import event.DomainEvent;

public final class IdentityNameProvider implements DomainEvent {
    public static final IdentityNameProvider INSTANCE = new IdentityNameProvider();

    private IdentityNameProvider() {
    }
}
