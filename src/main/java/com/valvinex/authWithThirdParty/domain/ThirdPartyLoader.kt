/*
 * Declares one suspending load call that takes no argument and returns nothing.
 */
package com.valvinex.authWithThirdParty.domain

interface ThirdPartyLoader {
    suspend fun load()
}
