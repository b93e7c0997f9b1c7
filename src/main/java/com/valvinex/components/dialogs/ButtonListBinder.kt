/*
 * The public bind forwards to a private extension that first sets the visibility of the root and
 * of the title, then creates one button per item in list order. Each button's click listener hands
 * its own item to onClick. Buttons are appended after any views already in buttonsLayout.
 */
package com.valvinex.components.dialogs

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import bindings.IncludedActionBinding
import com.valvinex.arch.managers.navigator.TitledItem
import com.google.android.material.button.MaterialButton
import app.navigation.actions.ColorResources

// Fills the binding with an optional title and one MaterialButton per item.
object ButtonListBinder {
	fun bind(binding: IncludedActionBinding, title: String?, list: List<TitledItem>, onClick: (TitledItem) -> Unit) = binding.bindButtons(title, list, onClick)
	private fun IncludedActionBinding.bindButtons(title: String?, list: List<TitledItem>, onClick: (TitledItem) -> Unit) {
		// An empty list hides the whole root, title included, while the title text is still
		// assigned below.
		root.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
		// A null, empty or whitespace-only title hides the title view.
		priorityButtonsTitle.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
		priorityButtonsTitle.text = title
		list.forEach { item ->
			val button = MaterialButton(root.context, null, ColorResources.buttonStyle).apply {
				text = item.title
				gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
				setOnClickListener { onButtonClicked(onClick, item) }
			}
			// Each button takes the full width of buttonsLayout, and its height wraps its text.
			buttonsLayout.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
		}
	}
	private fun onButtonClicked(onClick: (TitledItem) -> Unit, item: TitledItem) = onClick(item)
}
