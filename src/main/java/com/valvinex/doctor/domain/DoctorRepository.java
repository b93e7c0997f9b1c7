package com.valvinex.doctor.domain;

import kotlin.coroutines.Continuation;

public interface DoctorRepository {
    /**
     * Both methods take a Continuation. They return either the result or the coroutine suspension
     * marker.
     */
    Object loadDoctor(String slug, Continuation continuation);

    Object refreshDoctor(String slug, Continuation continuation);

    interface Option {
        final class Unspecified implements Option {
            /**
             * The private constructor leaves INSTANCE as the only value.
             */
            public static final Option.Unspecified INSTANCE = new Option.Unspecified();

            private Unspecified() {
            }

            @Override
            public boolean equals(Object o) {
                // Every Unspecified instance is equal; the hash is a fixed constant to match.
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Option.Unspecified)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 631931327;
            }

            @Override
            public String toString() {
                return "Unspecified";
            }
        }
    }
}
