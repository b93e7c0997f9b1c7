package com.valvinex.doctor.domain;

import kotlin.coroutines.Continuation;

public interface Refresher {
    /**
     * Takes a Continuation. It returns either the result or the coroutine suspension marker.
     */
    Object refresh(String slug, Continuation continuation);

    interface Mode {
        final class Unspecified implements Mode {
            /**
             * The private constructor leaves INSTANCE as the only value.
             */
            public static final Mode.Unspecified INSTANCE = new Mode.Unspecified();

            private Unspecified() {
            }

            @Override
            public boolean equals(Object o) {
                // Every Unspecified instance is equal; the hash is a fixed constant to match.
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Mode.Unspecified)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 1644331837;
            }

            @Override
            public String toString() {
                return "Unspecified";
            }
        }
    }
}
