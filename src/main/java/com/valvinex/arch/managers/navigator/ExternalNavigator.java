/*
 * Declares opening and sharing by screen plus a second string, on top of the base external
 * navigator. The nested helpers supply a default for that second argument.
 */
package com.valvinex.arch.managers.navigator;

public interface ExternalNavigator extends ExternalNavigatorBase {
    void open(String screen, String targetUrl);

    void share(String feature, String screen);

    abstract class ExternalNavigatorDefaults {
        /**
         * Bit 2 nulls the second argument, so iFlag 2 calls open(str, null). A non-null obj throws
         * UnsupportedOperationException.
         */
        public static void open(ExternalNavigator externalNavigator, String str, String screen, int iFlag, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: open");
            }
            if ((iFlag & 2) != 0) {
                screen = null;
            }
            externalNavigator.open(str, screen);
        }

        /**
         * Same rule as open: bit 2 drops the second argument to null before share is called.
         */
        public static void share(ExternalNavigator externalNavigator, String str, String feature, int iFlag, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: share");
            }
            if ((iFlag & 2) != 0) {
                feature = null;
            }
            externalNavigator.share(str, feature);
        }
    }
}
