/*
 * Suspending source of a connection status, with UnspecifiedConnection as a singleton status value
 * whose equality and hash depend only on its type.
 */
package com.valvinex.videoCall.domain;

import kotlin.coroutines.Continuation;

public interface ConnectionSource {
    Object fetchStatus(Continuation continuation);

    public interface ConnectionStatus {

        public static final class UnspecifiedConnection implements ConnectionStatus {
            public static final UnspecifiedConnection INSTANCE = new UnspecifiedConnection();

            private UnspecifiedConnection() {
            }

            public String toString() {
                return "Unspecified";
            }

            /**
             * A type check instead of identity keeps equality true for any UnspecifiedConnection
             * object, not just INSTANCE, matching the fixed hash.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof UnspecifiedConnection;
            }

            public int hashCode() {
                return 1160180422;
            }
        }
    }
}
