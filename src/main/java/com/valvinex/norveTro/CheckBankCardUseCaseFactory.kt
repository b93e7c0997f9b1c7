package com.valvinex.norveTro

import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.norveTro.domain.navigateClinicFrom.CheckBankCardUseCaseImpl
import com.valvinex.payment.managers.PaymentHandlerHost
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.H_2
import org.koin.core.scope.Scope
import pb.p_2
import wc.ParametersHolder

internal class CheckBankCardUseCaseFactory : Lambda<Any>(2), p_2<Scope, ParametersHolder, Any> {

    /**
     * Lookups follow constructor order: dispatcher holder, payment handler host, then environment
     * cache. A missing definition for any of them stops creation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val dispatcherHolder = scope.get<H_2>()
        val paymentHandlerHost = scope.get<PaymentHandlerHost>()
        val environmentCache = scope.get<EnvironmentCache>()
        return CheckBankCardUseCaseImpl(
            dispatcherHolder,
            paymentHandlerHost,
            environmentCache
        )
    }
}
