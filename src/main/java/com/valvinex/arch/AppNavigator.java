/*
 * Navigation contract extending FlowController with a navigate call and an alert-dialog call. It
 * also holds static bridges that take every argument plus an int mask and a marker. Each bridge
 * rejects a non-null marker, then forwards to the instance method, using a fixed default for each
 * argument whose bit is set.
 */
package com.valvinex.arch;

import androidx.navigation.Navigator;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;

public interface AppNavigator extends FlowController {
    void navigate(
            NavDirections destination,
            NavOptions options,
            Navigator.Extras extras
    );

    // Показывает диалог с сообщением
    void alertDialog(
            String title,
            String message,
            String positiveText,
            String negativeText,
            String neutralText,
            boolean isCancelable,
            Object listener
    );

    // Default-argument bridges: each set bit of mask marks an omitted argument
    abstract class Defaults {
        public static void alertDialog$default(AppNavigator navigator, String title, String message,
                String positiveText, String negativeText, String neutralText, boolean isCancelable, Object listener,
                int mask, Object marker) {
            // Any non-null marker throws before the navigator is called.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: alertDialog");
            }
            // Bits follow parameter order from 1: message 2, negativeText 8, neutralText 0x10,
            // isCancelable 0x20 (default true), listener 0x40; title and positiveText have no bit
            // check and always pass through. Example: mask 0x22 sends a null message and forces
            // isCancelable to true.
            navigator.alertDialog(title, (mask & 2) != 0 ? null : message, positiveText,
                    (mask & 8) != 0 ? null : negativeText, (mask & 0x10) != 0 ? null : neutralText,
                    (mask & 0x20) != 0 ? true : isCancelable, (mask & 0x40) != 0 ? null : listener);
        }

        public static void navigate$default(AppNavigator navigator, NavDirections destination, NavOptions options,
                Navigator.Extras extras, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigate");
            }
            // Bit 2 turns options into null and bit 4 turns extras into null; destination always
            // passes through. Example: mask 6 calls navigate(destination, null, null).
            navigator.navigate(destination, (mask & 2) != 0 ? null : options, (mask & 4) != 0 ? null : extras);
        }
    }
}
