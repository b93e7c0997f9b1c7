/*
 * List row for a ReminderItemData; its identifier, widened to Long, serves as stableId.
 */
package com.valvinex.legacyMainScreen.screens.main.items

import com.valvinex.adapterdelegate.AdapterItem

data class ReminderItem(
    val data: ReminderItemData,
) : AdapterItem(){
    override val id get() = data

    override val stableId: Long = data.identifier.toLong()

    companion object {

    }
}
