package com.valvinex.clinics.network;

import app.functional.Either;

/**
 * Each getter returns an Either, so each client can fail independently.
 */
public interface ClinicsApiClients {
    Either getBookingApi();

    Either getClinicsApi();
}
