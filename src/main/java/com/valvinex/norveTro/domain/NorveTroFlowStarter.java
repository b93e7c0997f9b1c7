package com.valvinex.norveTro.domain;

import com.valvinex.analytics.FlowType;

import kotlin.coroutines.Continuation;

public interface NorveTroFlowStarter {
    /**
     * Suspending. Several plain strings follow the two flow types, so argument order matters.
     */
    Object startFlow(FlowType flowType, String str, String str2, TelemedFlowType telemedFlowType, String str3, String str4, Continuation continuation);
}
