/*
 * Binds flows to views under a lifecycle: a radio group's checked id, optionally written back into
 * a state flow, and a background resource.
 */
package com.valvinex.components.extensions

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.valvinex.components.views.BDRadioGroup
import com.valvinex.uiComponents.extensions.collectOnStarted
import com.valvinex.utils.extensions.invertMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Values missing from idsMap clear the selection with -1; write-back is set up only when twoWay is
 * true and data is mutable.
 */
fun <T> LifecycleBinding.bindCheckedId(data: Flow<T>, idsMap: Map<T, Int>, twoWay: Boolean) {
    data.collectOnStarted(lifecycleOwner) { check ->
        (view as BDRadioGroup).checkedId = idsMap[check] ?: -1
    }

    if (twoWay && data is MutableStateFlow<T>) {
        val typeMap = idsMap.invertMap()
        (view as BDRadioGroup).onCheckedChange = { checkedId -> checkedId.updateFlowFromMap(typeMap, data) }
    }
}

/**
 * Ids with no mapped value, such as -1, leave the flow unchanged.
 */
private fun <T> Int.updateFlowFromMap(typeMap: Map<Int, T>, data: MutableStateFlow<T>) {
    val type = typeMap[this]
    if (type != null) {
        data.value = type
    }
}

val ViewBinding.viewContext: Context get() = root.context

fun LifecycleBinding.bindBackground(data: Flow<Int>) {
    data.collectOnStarted(lifecycleOwner) { view.setBackgroundResource(it) }
}
