/*
 * A StateFlow whose current Boolean lock state may also be null.
 */
package com.valvinex.lockScreen.domain

import kotlinx.coroutines.flow.StateFlow

interface LockStateSource {
    val stateFlow: StateFlow<Boolean?>
}
