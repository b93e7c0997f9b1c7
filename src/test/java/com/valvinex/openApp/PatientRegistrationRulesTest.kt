package com.valvinex.openApp

import arrow.core.Either
import arrow.core.nonEmptyListOf
import com.valvinex.auth.domain.AuthRequestRepository
import com.valvinex.auth.domain.AuthRequestRepository.AuthOutcome
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/** The patient registration's rules: the registration form reports every failing field at once, before any request. */
@RunWith(AppTestRunner::class)
class PatientRegistrationRulesTest {
    @Test
    fun everyFailingFieldIsReportedTogether() {
        val scope = GlobalContext.get().createScope("registration", named("com.valvinex.auth.kmm_auth"))
        val registerPatient = scope.get<AuthRequestRepository>()

        val result = runBlocking { registerPatient.submitRequest(" ", "Ivanov1", "", null, false) }

        // Blank first name, a digit in the last name, no birth date, no consent; the empty
        // middle name counts as none.
        assertEquals(
            Either.Left(AuthRequestRepository.AuthResult.ValidationResult(
                nonEmptyListOf(AuthOutcome.Resume, AuthOutcome.Pause, AuthOutcome.Breath, AuthOutcome.Void),
            )),
            result,
        )
    }
}
