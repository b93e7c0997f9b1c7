package com.valvinex.components.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.appbar.AppBarLayout
import androidx.viewbinding.ViewBinding
import resources.ViewIds

/** Searches up to [depth] levels below this group and returns the last view matching [predicate]. */
fun ViewGroup.findDescendant(depth: Int, predicate: (View) -> Boolean): View? {
    // Depth 1 checks direct children only; zero or less finds nothing.
    if (depth <= 0) return null
    var found: View? = null
    for (child in children) {
        // A matching view is not searched further. Later matches replace earlier ones, so the last
        // wins.
        val view = if (predicate(child)) child else (child as? ViewGroup)?.findDescendant(depth - 1, predicate)
        if (view != null) found = view
    }
    return found
}

fun AppBarLayout.setViewVisible(visible: Boolean) {
    findViewById<View>(ViewIds.appBarView)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/** Sets the view's side margins: start and end when [relative], else left and right. */
fun View.setMargins(relative: Boolean, sideSpacing: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        if (relative) {
            it.marginStart = sideSpacing
            it.marginEnd = sideSpacing
        } else {
            it.leftMargin = sideSpacing
            it.rightMargin = sideSpacing
        }
        layoutParams = it
    }
}

/** The context of a binding's views, for list items that bind inside with(binding). */
fun ViewBinding.getViewContext(): Context = root.context

/** The text a view shows, as a plain string. */
val TextView.textString: String get() = text.toString()
