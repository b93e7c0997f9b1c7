package app.text;

import app.naming.NameProvider;

public final class IdentityNameProvider implements NameProvider {
    /**
     * Single shared instance; the private constructor blocks any other.
     */
    public static final IdentityNameProvider INSTANCE = new IdentityNameProvider();

    private IdentityNameProvider() {
    }
}
