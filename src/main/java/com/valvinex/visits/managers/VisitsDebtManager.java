/*
 * Narrows getHandlers to HandlerManagerImpl, keeping every other DebtManager member unchanged.
 */
package com.valvinex.visits.managers;

import com.valvinex.arch.managers.handlers.HandlerManagerImpl;

public interface VisitsDebtManager extends DebtManager {
    HandlerManagerImpl getHandlers();
}
