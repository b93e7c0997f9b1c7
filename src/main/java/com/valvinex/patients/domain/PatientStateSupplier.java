/*
 * Supplies a String state as Right, with a left side of any type.
 */
package com.valvinex.patients.domain;

import arrow.core.Either;

public interface PatientStateSupplier {
	Either<?, String> invoke();
}
