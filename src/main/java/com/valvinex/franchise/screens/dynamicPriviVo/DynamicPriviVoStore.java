/*
 * FlowProvider that also exposes a Flow of DynamicPriviVoUi details.
 */
package com.valvinex.franchise.screens.dynamicPriviVo;

import com.valvinex.arch.FlowProvider;

import kotlinx.coroutines.flow.Flow;

public interface DynamicPriviVoStore extends FlowProvider {
    Flow<privivo.DynamicPriviVoUi> getDetailsFlow();
}
