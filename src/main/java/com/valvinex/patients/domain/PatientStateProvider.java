/*
 * Supplies ConsentDocuments as Right, or PatientNotFound as Left.
 */
package com.valvinex.patients.domain;

import arrow.core.Either;
import consent.ConsentDocuments;

public interface PatientStateProvider {
	Either<PatientNotFound, ConsentDocuments> invoke();
}
