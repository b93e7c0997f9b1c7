package com.valvinex.patients.screens.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.patient.policy.PatientLight
import com.valvinex.adapterdelegate.AdapterDelegate
import com.valvinex.uiComponents.compose.components.uikit.showProfileRow
import com.valvinex.uiComponents.compose.theme.BdTheme
import databinding.PatientItemBinding

class PatientItemAdapter(
    private val onProfileClick: (PatientLight) -> Unit,
) : AdapterDelegate<PatientItem, PatientItemBinding>() {

    override val itemClass = PatientItem::class.java

    override fun onCreateViewHolder(parent: ViewGroup): PatientItemBinding {
        // attachToParent is false because the RecyclerView attaches the view itself.
        return PatientItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindItem(
        item: PatientItem,
        binding: PatientItemBinding,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Every bind replaces the composition. The click lambda captures this item, so a reused
        // view reports the patient bound last. Payloads are ignored, so any change redraws the
        // whole row.
        binding.composeView.setContent {
            BdTheme {
                showProfileRow(
                    iconName = item.data.avatarColor,
                    title = item.data.avatarName,
                    name = item.data.firstName,
                    surname = item.data.lastName,
                    isActive = item.isActive,
                    onClick = { onProfileClick.invoke(item.data) }
                )
            }
        }
    }

    override fun recycleItem(binding: PatientItemBinding, position: Int) {

    }

}
