/*
 * Exposes two Block values, a primary flow and a secondary flow.
 */
package com.valvinex.arch.managers.navigator;

import block.Block;

public interface NavigationFlows {
    Block getPrimaryFlow();

    Block getSecondaryFlow();
}
