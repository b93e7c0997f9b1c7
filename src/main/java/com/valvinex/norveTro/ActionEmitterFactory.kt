/*
 * Builds a new ActionEmitter on every call and ignores both the scope and the parameters it
 * receives.
 */
package com.valvinex.norveTro

import T5.ActionEmitter
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import pb.p_2
import wc.ParametersHolder

internal class ActionEmitterFactory : Lambda<Any>(2), p_2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return ActionEmitter()
    }
}
