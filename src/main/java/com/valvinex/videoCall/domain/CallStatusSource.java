/*
 * Suspending source of a call status, with UnspecifiedStatus as a singleton status value whose
 * equality and hash depend only on its type.
 */
package com.valvinex.videoCall.domain;

import kotlin.coroutines.Continuation;

public interface CallStatusSource {
    Object fetchStatus(Continuation continuation);

    public interface CallStatus {

        public static final class UnspecifiedStatus implements CallStatus {
            public static final UnspecifiedStatus INSTANCE = new UnspecifiedStatus();

            private UnspecifiedStatus() {
            }

            public String toString() {
                return "Unspecified";
            }

            /**
             * A type check instead of identity keeps equality true for any UnspecifiedStatus
             * object, not just INSTANCE.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof UnspecifiedStatus;
            }

            public int hashCode() {
                return -1799490177;
            }
        }
    }
}
