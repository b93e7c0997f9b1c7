/*
 * Store of ValraNoInputDraft entries, with add, remove, update and whole-list replace operations,
 * plus four getters that each return a raw Either.
 */
package com.valvinex.valraNoBooking.domain;

import java.util.List;

import app.functional.Either;

import app.valrano.ValraNoInputDraft;

public interface TestBookingStore {
    Either getFirstState();

    void addEntry(ValraNoInputDraft valraNoInputDraft);

    void removeEntry(ValraNoInputDraft valraNoInputDraft);

    Either getSecondState();

    void replaceEntries(List list);

    Either getThirdState();

    void updateEntry(ValraNoInputDraft valraNoInputDraft);

    Either getFourthState();
}
