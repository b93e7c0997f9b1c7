/*
 * Renders each PatientItem as a Compose ProfileRow inside an inflated binding, and hands the
 * item's PatientLight to onProfileClick when the row is tapped.
 */
package com.valvinex.patients.screens.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.patient.policy.PatientLight
import com.valvinex.adapterdelegate.AdapterDelegate
import com.valvinex.uiComponents.compose.components.uikit.ProfileRow
import com.valvinex.uiComponents.compose.theme.BdTheme
import databinding.PatientItemBinding

class PatientItemAdapter(
    private val onProfileClick: (PatientLight) -> Unit,
) : AdapterDelegate<PatientItem, PatientItemBinding>() {

    /**
     * Declares PatientItem as the item type this delegate binds.
     */
    override val itemClass = PatientItem::class.java

    override fun onCreateViewHolder(parent: ViewGroup): PatientItemBinding {
        return PatientItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * Payloads are ignored, so every bind, partial or full, rebuilds the whole content from the
     * item.
     */
    override fun onBindWithPayloads(
        item: PatientItem,
        binding: PatientItemBinding,
        position: Int,
        payloads: MutableList<Any>
    ) {
        binding.composeView.setContent {
            BdTheme {
                // The item's isActive flag is shown through the row's isExpert parameter.
                ProfileRow(
                    avatarColor = item.data.avatarColor,
                    avatarText = item.data.avatarName,
                    firstName = item.data.firstName,
                    lastName = item.data.lastName,
                    isExpert = item.isActive,
                    onClickAction = { onProfileClick.invoke(item.data) }
                )
            }
        }
    }

    /**
     * Nothing is released here; the next setContent call replaces the composition on the
     * ComposeView.
     */
    override fun onViewRecycled(binding: PatientItemBinding, position: Int) {

    }

}
