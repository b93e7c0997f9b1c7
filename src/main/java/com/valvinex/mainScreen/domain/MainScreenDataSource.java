/*
 * Declares a suspending fetch of main screen data. Its Either holds a MainScreenSourceType on the
 * left or a MainScreenState on the right.
 */
package com.valvinex.mainScreen.domain;

import arrow.core.Either;
import kotlin.coroutines.Continuation;
import mainscreen.MainScreenState;

public interface MainScreenDataSource {
    Object fetchData(Continuation<? super Either<MainScreenSourceType, MainScreenState>> continuation);

    public interface MainScreenSourceType {

        /**
         * Singleton source type. Equality is decided by class, so any UnspecifiedSource equals
         * INSTANCE, and the fixed hashCode stays consistent with that rule.
         */
        public static final class UnspecifiedSource implements MainScreenSourceType {
            public static final UnspecifiedSource INSTANCE = new UnspecifiedSource();

            /**
             * The private constructor makes INSTANCE the only instance created in this code.
             */
            private UnspecifiedSource() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return other instanceof UnspecifiedSource;
            }

            @Override
            public int hashCode() {
                return -592404877;
            }

            @Override
            public String toString() {
                return "Unspecified";
            }
        }
    }
}
