/*
 * Turns a MaterialButton into a loading indicator driven by a Boolean flow: while the flow is true
 * the button shows only a loading icon tinted from the theme and is disabled, and when it is false
 * the button gets back the look it had when bound.
 */
package com.valvinex.components.views.extensions

import android.graphics.drawable.AnimatedVectorDrawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.valvinex.base.extensions.resolveColorStateListAttr
import com.valvinex.uiComponents.extensions.collectOnCreated
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.yield
import resources.R

fun MaterialButton.bindLoading(lifecycleOwner: LifecycleOwner, loading: Flow<Boolean>) {
    // These values are captured once at bind time, so changes made to the button afterwards are
    // overwritten on the next false value.
    val originalIcon = icon
    val originalIconGravity = iconGravity
    val originalIconTint = iconTint
    val originalText = text
    val originalStateListAnimator = stateListAnimator
    val originalIconPadding = iconPadding
    loading.collectOnCreated(lifecycleOwner) { isLoading ->
        icon = if (isLoading) {
            ContextCompat.getDrawable(context, R.drawable.ic_loading)
        } else {
            originalIcon
        }
        iconGravity = if (isLoading) {
            MaterialButton.ICON_GRAVITY_TEXT_START
        } else {
            originalIconGravity
        }
        iconTint = if (isLoading) {
            context.resolveColorStateListAttr(R.attr.colorLoading)
        } else {
            originalIconTint
        }
        text = if (isLoading) null else originalText
        stateListAnimator = if (isLoading) null else originalStateListAnimator
        iconPadding = if (isLoading) 0 else originalIconPadding
        isEnabled = !isLoading
        // Yields to other coroutines before starting the icon animation, which only runs when the
        // loading drawable is an AnimatedVectorDrawable.
        yield()
        if (isLoading) {
            (icon as? AnimatedVectorDrawable)?.start()
        }
    }
}
