/*
 * Builds the single navigation action from the start screen to the specialty selection screen. The
 * companion factory wraps handlerId in a private data class whose action id comes from
 * NorveTroNavIds. Its arguments bundle is rebuilt on each read under the same handlerId key that
 * SpecialtyFragmentArgs.fromBundle requires.
 */
package com.valvinex.norveTro.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import norvetro.navigation.NorveTroNavIds

class NorveTroStartFragmentDirections private constructor() {

    companion object {
        /**
         * Переход на экран выбора специальности
         *
         * @param handlerId идентификатор обработки специальности
         */
        fun actionToSelectSpecialtyFragment(handlerId: String): NavDirections {
                return ActionNorveTroStartFragmentToSelectSpecialtyFragment(handlerId)
        }
    }

    private data class ActionNorveTroStartFragmentToSelectSpecialtyFragment(val handlerId: String) : NavDirections {

        override val actionId: Int = NorveTroNavIds.actionToSelectSpecialtyFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Stored under the key that SpecialtyFragmentArgs.fromBundle reads, and it is
                // never null here.
                result.putString("handlerId", this.handlerId)
                return result
            }
    }
}
