/*
 * Consumes and drops the restored state saved under the fragments key, so later readers find
 * nothing to restore from it.
 */
package com.valvinex.base.extensions

import androidx.savedstate.SavedStateRegistry

internal fun SavedStateRegistry.clearFragmentsState() {
  consumeRestoredStateForKey("android:support:fragments")
}
