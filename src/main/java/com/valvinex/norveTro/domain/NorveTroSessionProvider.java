/*
 * Supplies a ProgramService through getSession.
 */
package com.valvinex.norveTro.domain;

import programservice.ProgramService;

public interface NorveTroSessionProvider {
    ProgramService getSession();
}
