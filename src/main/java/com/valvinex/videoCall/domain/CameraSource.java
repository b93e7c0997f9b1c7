/*
 * Suspending source of a camera status, with UnspecifiedCamera as a singleton status value whose
 * equality and hash depend only on its type.
 */
package com.valvinex.videoCall.domain;

import kotlin.coroutines.Continuation;

public interface CameraSource {
    Object fetchStatus(Continuation continuation);

    public interface CameraStatus {

        public static final class UnspecifiedCamera implements CameraStatus {
            public static final UnspecifiedCamera INSTANCE = new UnspecifiedCamera();

            private UnspecifiedCamera() {
            }

            public String toString() {
                return "Unspecified";
            }

            /**
             * A type check instead of identity keeps equality true for any UnspecifiedCamera
             * object, not just INSTANCE.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof UnspecifiedCamera;
            }

            public int hashCode() {
                return 2121071820;
            }
        }
    }
}
