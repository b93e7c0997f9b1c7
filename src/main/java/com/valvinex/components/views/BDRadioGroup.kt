/*
 * Linear layout that keeps at most one direct RadioButtonView child checked, keyed by view id.
 * Clicking a child assigns checkedId, whose setter checks the matching child, unchecks the rest
 * and reports a newly checked id through onCheckedChange.
 */
package com.valvinex.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import app.navigation.actions.ResourceIds

open class BDRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * -1 matches no child unless a child has that id, so every child ends unchecked. Example: with
     * A checked, assigning B's id checks B, fires the callback with B and unchecks A; assigning B
     * again fires nothing.
     */
    var checkedId: Int = -1
        set(value) {
            field = value
            this.children.filterIsInstance<RadioButtonView>().forEach {
                if (it.id == value) {
                    if (!it.isChecked) {
                        it.isChecked = true
                        onCheckedChange?.invoke(it.id)
                    }
                } else if (it.isChecked) {
                    it.isChecked = false
                }
            }
        }

    var onCheckedChange: ((Int) -> Unit)? =  null

    init {
        val a = context.obtainStyledAttributes(attrs, ResourceIds.radioGroupStyleable, defStyleAttr, 0)
        // No children are attached during construction, so this only stores the id; addView
        // applies it to each child as it arrives.
        checkedId = a.getResourceId(ResourceIds.radioGroupCheckedId, -1)
        a.recycle()
    }

    private fun onChildClicked(baseGroup: BDRadioGroup, view: View) {
        baseGroup.checkedId = view.id
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        if (child is RadioButtonView) {
            child.isChecked = checkedId == child.id
            // Replaces any click listener the child already had.
            child.setOnClickListener { onChildClicked(this, it) }
        }
        super.addView(child, index, params)
    }


}
