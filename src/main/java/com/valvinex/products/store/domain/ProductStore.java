package com.valvinex.products.store.domain;

import kotlin.coroutines.Continuation;

public interface ProductStore {

    /**
     * Returns Object because the sync time may be delivered through the Continuation instead of
     * directly.
     */
    Object getLastSyncTime(Continuation continuation);

    interface Kind {
        /**
         * Singleton marker kind. The private constructor leaves INSTANCE as the only value.
         */
        final class Unspecified implements Kind {
            public static final Kind.Unspecified INSTANCE = new Kind.Unspecified();

            private Unspecified() {
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Kind.Unspecified)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // A fixed hash keeps hashCode consistent with equals, which accepts any
                // Unspecified.
                return -2098483878;
            }

            @Override
            public String toString() {
                return "Unspecified";
            }
        }
    }
}
