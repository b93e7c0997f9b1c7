/*
 * Contract for a video-call connection. Suspending connect, reconnect, token refresh, message send
 * and state update calls sit beside synchronous setters for headers, session id and token, and
 * beside synchronous disconnect and connectivity checks. Nested VideoCallEvent types model events
 * and errors as singletons. UnspecifiedEvent is both an event and an error value, so it can be
 * passed wherever either is expected.
 */
package com.valvinex.videoCall.domain;

import app.video.call.OneTimeToken;
import app.video.call.UserIdentifier;

import com.valvinex.AccessToken;
import com.valvinex.RefreshToken;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface VideoCallManager {
    Object connect(UserIdentifier userIdentifier, OneTimeToken oneTimeToken, Continuation continuation);

    void disconnect();

    boolean isConnected();

    Object reconnect(UserIdentifier userIdentifier, Continuation continuation);

    Object refreshToken(Continuation continuation);

    Object sendMessage(UserIdentifier userIdentifier, RefreshToken refreshToken, Continuation continuation);

    /**
     * Takes a raw Map with no declared key or value types.
     */
    void setHeaders(Map map);

    void setSessionId(String str);

    void setToken(String str);

    Object updateState(UserIdentifier userIdentifier, AccessToken accessToken, Continuation continuation);

    public interface VideoCallEvent {

        public interface CallError2 {

            public static final class TokenExpiredError implements CallError2 {
                public static final TokenExpiredError INSTANCE = new TokenExpiredError();

                private TokenExpiredError() {
                }

                public String toString() {
                    return "TokenExpired";
                }

                /**
                 * Equality is by type, so any TokenExpiredError matches INSTANCE, and hashCode is
                 * a fixed constant to stay consistent with it.
                 */
                public boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    }
                    return other instanceof TokenExpiredError;
                }

                public int hashCode() {
                    return -2081733540;
                }
            }
        }

        /**
         * Implements both VideoCallEvent and CallError2, so one singleton stands for the
         * unspecified case in either hierarchy.
         */
        public static final class UnspecifiedEvent implements VideoCallEvent, CallError2 {
            public static final UnspecifiedEvent INSTANCE = new UnspecifiedEvent();

            private UnspecifiedEvent() {
            }

            public String toString() {
                return "Unspecified";
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof UnspecifiedEvent;
            }

            public int hashCode() {
                return -2032535233;
            }
        }
    }
}
