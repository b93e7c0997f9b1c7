/*
 * Suspend-style sample call taking one int. Mode nests a singleton UnspecifiedMode value whose
 * toString is Unspecified.
 */
package com.valvinex.bdAnalytics.domain;

import kotlin.coroutines.Continuation;

public interface Sampler {
    Object sample(int i, Continuation continuation);

    public interface Mode {

        /**
         * The private constructor leaves Instance as the only object, and equals accepts any
         * UnspecifiedMode.
         */
        final class UnspecifiedMode implements Mode {
            public static final UnspecifiedMode Instance = new UnspecifiedMode();

            private UnspecifiedMode() {
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof UnspecifiedMode)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // A constant hash keeps hashCode consistent with equals for this single value.
                return -1967137949;
            }

            @Override
            public String toString() {
                return "Unspecified";
            }
        }
    }
}
