package com.valvinex.doctor.domain;

import kotlin.coroutines.Continuation;

public interface Lookup {
    /**
     * Takes a Continuation. It returns either the result or the coroutine suspension marker.
     */
    Object find(String slug, Continuation continuation);

    interface Selection {
        final class Unspecified implements Selection {
            /**
             * The private constructor leaves INSTANCE as the only value.
             */
            public static final Selection.Unspecified INSTANCE = new Selection.Unspecified();

            private Unspecified() {
            }

            @Override
            public boolean equals(Object o) {
                // Every Unspecified instance is equal; the hash is a fixed constant to match.
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Selection.Unspecified)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -263262474;
            }

            @Override
            public String toString() {
                return "Unspecified";
            }
        }
    }
}
