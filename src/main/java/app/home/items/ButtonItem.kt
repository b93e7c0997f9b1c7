/*
 * Builds a list row holding a full-width FrameLayout with a single MaterialButton, then binds
 * text, enabled state and width from ButtonItemData. ButtonClickHook and bindView both assume this
 * exact structure: the root is a FrameLayout whose first child is the button.
 */
package app.home.items

import adapter.BindingItem
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.google.android.material.button.MaterialButton

class ButtonItem(
    override val data: ButtonItemData,
) : BindingItem<ViewBinding>() {

    /**
     * The view type comes from the button type, so a recycled view always carries the style it was
     * created with.
     */
    override val type: Int = data.type.type

    override var identifier: Long = -1

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding =
        FrameLayout(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )

            addView(
                MaterialButton(
                    inflater.context,
                    null,
                    data.type.styleAttr,
                ),
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    gravity = Gravity.CENTER
                }
            )
        }.let {
                // ViewBinding has one method, getRoot, so this lambda returns the FrameLayout as
                // the root.
                ViewBinding { it }
            }

    override fun bindView(binding: ViewBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        with((binding.root as FrameLayout).getChildAt(0) as MaterialButton) {
            text = data.text
            isEnabled = data.enabled
            layoutParams = layoutParams.apply {
                // With autoWidth the button wraps its text and the CENTER gravity keeps it
                // centered; otherwise it fills the row.
                width = if (data.autoWidth) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
            }

            setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        }
    }
}
