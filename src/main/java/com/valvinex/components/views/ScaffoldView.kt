/*
 * Draws a plain view whose background is copied from a sibling that an XML attribute names, tinted
 * with the theme's colorBackground. The resource id is read in init, and the copy is made once the
 * view is attached to a parent.
 */
package com.valvinex.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.valvinex.base.extensions.resolveColorStateListAttr
import app.navigation.actions.ResourceIds

class ScaffoldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * A value of 0 means no sibling is referenced.
     */
    private var backgroundResId: Int = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Copies the background of the referenced sibling view when none is set
        if (background == null && backgroundResId != 0) {
            // The sibling is looked up in the direct parent, so the view must be attached first.
            // The new drawable is a separate object built from the sibling's constant state. If
            // that state is null, the background stays null.
            background = (parent as ViewGroup).findViewById<View>(backgroundResId)!!
                .background.constantState?.newDrawable()
        }
    }

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, ResourceIds.ScaffoldView, defStyle, 0)
        backgroundResId = typedArray.getResourceId(
            ResourceIds.ScaffoldView_backgroundResId, 0
        )
        typedArray.recycle()

        // The tint is set here, so it applies to any background assigned later, including the
        // copied one.
        backgroundTintList = context.resolveColorStateListAttr(android.R.attr.colorBackground)
    }
}
