package com.valvinex.norveTro.domain;

import app.booking.slots.Slot;

import kotlin.coroutines.Continuation;

import programservice.ProgramService;

public interface NorveTroRequestSender {
    /**
     * Suspending. Four strings surround the slot, so keep the argument order exact.
     */
    Object sendRequest(ProgramService programService, String str, String str2, Slot slot, String str3, String str4, Continuation continuation);
}
