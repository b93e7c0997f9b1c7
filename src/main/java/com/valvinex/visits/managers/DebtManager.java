/*
 * Declares debt handling: a Boolean StateFlow for the debt flag, an EventHandler getter, and
 * showDebt taking an optional string and an untyped value.
 */
package com.valvinex.visits.managers;

import com.valvinex.arch.managers.handlers.EventHandler;

import kotlinx.coroutines.flow.StateFlow;

public interface DebtManager {

    abstract class DebtManagerDefaults {
        // Fills in the default arguments of showDebt: both values default to null.
        public static void showDebtDefaults(DebtManager debtManager, String str, Object obj, int defaultsMask, Object obj2) {
            if (obj2 == null) {
                // Bit 1 clears the string and bit 2 the value, so mask 3 calls showDebt(null,
                // null) and mask 2 keeps the string.
                if ((defaultsMask & 1) != 0) {
                    str = null;
                }
                if ((defaultsMask & 2) != 0) {
                    obj = null;
                }
                debtManager.showDebt(str, obj);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDebt");
        }
    }

    EventHandler getHandlers();

    StateFlow<Boolean> getDebtState();

    void showDebt(String str, Object obj);
}
