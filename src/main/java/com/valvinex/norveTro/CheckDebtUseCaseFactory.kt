package com.valvinex.norveTro

import com.valvinex.visits.domain.CheckDebtUseCaseImpl
import com.valvinex.visits.managers.DebtManager
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CheckDebtUseCaseFactory : Function2<Scope, ParametersHolder, CheckDebtUseCaseImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckDebtUseCaseImpl {
      // CoroutineScope is resolved by type, so the scope must hold a definition for it or scope.get throws.
      val tmpDispatcher = scope.get<CoroutineScope>()
      val tmpDebtManager = scope.get<DebtManager>()
      return CheckDebtUseCaseImpl(tmpDispatcher, tmpDebtManager)
    }
  }
