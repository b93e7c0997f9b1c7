package com.valvinex.franchise.screens.dynamicPriviVo;

import com.valvinex.arch.FlowProvider;

import kotlinx.coroutines.flow.d_2;

public interface DynamicPriviVoStore extends FlowProvider {
    /**
     * Adds the details flow on top of what FlowProvider declares.
     */
    d_2 getDetailsFlow();
}
