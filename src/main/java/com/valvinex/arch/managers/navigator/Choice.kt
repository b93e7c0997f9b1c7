package com.valvinex.arch.managers.navigator

/** One answer of a choice screen (ChoiceHandler), shown by its title. */
data class Choice(private val text: String) : TitleHolder {
    override fun getTitle(): String = text
}
