package com.valvinex.specialty.domain;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style call: the trailing Continuation and Object result are the Kotlin coroutine shape
 * as seen from Java.
 */
public interface SpecialtyLookup {
    Object findSpecialty(String str, String str2, Continuation continuation);

    /**
     * Stateless failure value; the private constructor keeps INSTANCE the only object, and
     * equality goes by type alone.
     */
    final class Error {
        public static final Error INSTANCE = new Error();

        private Error() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Error)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 309016941;
        }

        @Override
        public String toString() {
            return "Error";
        }
    }
}
