/*
 * Describes a choice prompt with an optional title, message and action text, and maps each picked
 * TitleHolder to an Action.
 */
package com.valvinex.arch.managers.navigator

internal interface ChoiceHandler {

    val title: String?

    val message: String?

    val choices: List<TitleHolder>

    val actionText: String?

    enum class Action {
        Nothing, CloseScreen
    }

    fun resolveAction(titleHolder: TitleHolder): Action

}
