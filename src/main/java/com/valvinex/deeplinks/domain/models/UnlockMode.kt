/*
 * Two unlock requirements a DeeplinkAction can carry; DeeplinkAction defaults to UNLOCKED.
 */
package com.valvinex.deeplinks.domain.models

enum class UnlockMode {
    ANY, UNLOCKED
}
