/*
 * Builds a CheckBankCardUseCaseImpl from three scope lookups: the coroutine scope, the
 * PaymentHandlerHost and the EnvironmentCache, passed in that order.
 */
package com.valvinex.norveTro

import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.norveTro.domain.navigateClinicFrom.CheckBankCardUseCaseImpl
import com.valvinex.payment.managers.PaymentHandlerHost
import kotlinx.coroutines.CoroutineScope
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class CheckBankCardUseCaseFactory : Function2<Scope, ParametersHolder, CheckBankCardUseCaseImpl> {

    /**
     * The parameters holder goes unused, so the result depends only on what the scope defines for
     * these three types.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CheckBankCardUseCaseImpl {
        val dispatcherHolder = scope.get<CoroutineScope>()
        val paymentHandlerHost = scope.get<PaymentHandlerHost>()
        val environmentCache = scope.get<EnvironmentCache>()
        return CheckBankCardUseCaseImpl(
            dispatcherHolder,
            paymentHandlerHost,
            environmentCache
        )
    }
}
