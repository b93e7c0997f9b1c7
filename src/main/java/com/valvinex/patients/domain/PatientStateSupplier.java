package com.valvinex.patients.domain;

import app.functional.Either;

/**
 * Returns an Either each time it is invoked.
 */
public interface PatientStateSupplier {
	Either invoke();
}
