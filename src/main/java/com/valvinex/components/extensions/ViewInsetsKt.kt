package com.valvinex.components.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Обработчик инсетов, который передаёт их дальше без изменений
 */
fun View.keepInsetsOnAttach(): Unit = ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets -> windowInsets }

/**
 * Поглощение нижних инсетов
 *
 * @param types типы инсетов, которые поглощаются
 */
fun View.consumeBottomInsets(@WindowInsetsCompat.Type.InsetsType types: Int): Unit =
    applyInsetsBlock(targetView = this) { _, windowInsets, _, _ ->
        windowInsets.inset(0, 0, 0, windowInsets.getInsets(types).bottom)
    }

/**
 * Высота View, равная по размеру нижнему системному отступу
 *
 * @param targetView View, которое изменяет размеры
 * @param consume следует ли прекратить передачу этого инсета дочерним элементам
 * @param types типы инсетов, которые обрабатываются
 */
@JvmOverloads
fun View.applyBottomInsetHeight(
    targetView: View = this,
    consume: Boolean = false,
    @WindowInsetsCompat.Type.InsetsType types: Int = systemBarsTypes(),
): Unit = applyInsetsBlock { _, windowInsets, _, _ ->
    val bottomSystemInsets = windowInsets.getInsets(types)
    // targetView must have MarginLayoutParams; otherwise this cast throws.
    val layoutParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.height = bottomSystemInsets.bottom
    targetView.layoutParams = layoutParams
    // Consuming shrinks the bottom of the insets passed on by the amount used here, clamped at 0.
    if (consume) windowInsets.inset(0, 0, 0, bottomSystemInsets.bottom)
    else windowInsets
}

/**
 * Отступ снизу, равный по размеру нижнему системному отступу,
 * который увеличивает существующие внешние отступы
 *
 * @param targetView View, которое изменяет размеры
 * @param consume следует ли прекратить передачу этого инсета дочерним элементам
 * @param extraMargin дополнительный отступ снизу
 * @param types типы инсетов, которые обрабатываются
 */
@JvmOverloads
fun View.applyBottomInsetMargin(
    targetView: View = this,
    consume: Boolean = false,
    extraMargin: Int = 0,
    @WindowInsetsCompat.Type.InsetsType types: Int = systemBarsTypes(),
): Unit = applyInsetsBlock(targetView = targetView) { _, windowInsets, _, margin ->
    val bottomSystemInsets = windowInsets.getInsets(types)
    val layoutParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
    // Built from the original margin, so repeated passes don't grow it. For example, margin 8,
    // inset 48 and extra 16 give 72.
    layoutParams.bottomMargin = margin.bottom + bottomSystemInsets.bottom + extraMargin
    targetView.layoutParams = layoutParams
    if (consume) windowInsets.inset(0, 0, 0, bottomSystemInsets.bottom)
    else windowInsets
}

/**
 * Отступ снизу, равный по размеру нижнему системному отступу,
 * который увеличивает существующие внутренние отступы
 *
 * @param targetView View, которое изменяет размеры
 * @param consume следует ли прекратить передачу этого инсета дочерним элементам
 * @param extraPadding дополнительный отступ снизу
 * @param types типы инсетов, которые обрабатываются
 */
@JvmOverloads
fun View.applyBottomInsetPadding(
    targetView: View = this,
    consume: Boolean = false,
    extraPadding: Int = 0,
    @WindowInsetsCompat.Type.InsetsType types: Int = systemBarsTypes(),
): Unit = applyInsetsBlock(targetView = targetView) { _, windowInsets, padding, _ ->
    val bottomSystemInsets = windowInsets.getInsets(types)
    // Left, top and right keep their current values; only the bottom is rebuilt from the original
    // padding.
    targetView.setPadding(
        targetView.paddingLeft,
        targetView.paddingTop,
        targetView.paddingRight,
        padding.bottom + bottomSystemInsets.bottom + extraPadding,
    )
    if (consume) windowInsets.inset(0, 0, 0, bottomSystemInsets.bottom)
    else windowInsets
}

/**
 * Отступ сверху, равный по размеру верхнему системному отступу,
 * который увеличивает существующие внутренние отступы
 *
 * @param targetView View, которое изменяет размеры
 * @param consume следует ли прекратить передачу этого инсета дочерним элементам
 * @param clipToPadding следует ли скрыть содержимое view, которое находится в области инсета
 */
@JvmOverloads
fun View.applyTopInsetPaddingAndClip(
    targetView: View = this,
    consume: Boolean = false,
    clipToPadding: Boolean = true,
) {
    (this as? ViewGroup)?.clipToPadding = clipToPadding
    applyInsetsBlock(targetView = targetView) { _, windowInsets, padding, _ ->
        val types = systemBarsTypes()
        val insets = windowInsets.getInsets(types)
        targetView.setPadding(
            targetView.paddingLeft,
            padding.top + insets.top,
            targetView.paddingRight,
            targetView.paddingBottom,
        )
        if (consume) {
            // Only the top of the system bar types is zeroed; left, right and bottom still reach
            // children.
            WindowInsetsCompat.Builder(windowInsets)
                .setInsets(
                    types,
                    Insets.of(insets.left, 0, insets.right, insets.bottom),
                )
                .build()
        } else {
            windowInsets
        }
    }
}

/**
 * Вертикальные отступы View, которые соответствуют системным вертикальным инсетам
 * и расширяют существующие отступы
 *
 * @param targetView View, которое изменяет размеры
 * @param consume следует ли прекратить передачу этого инсета дочерним элементам
 * @param top устанавливать отступ сверху
 * @param bottom устанавливать отступ снизу
 */
@JvmOverloads
fun View.applyVerticalInsetPadding(
    targetView: View = this,
    consume: Boolean = false,
    top: Boolean = true,
    bottom: Boolean = true,
): Unit = applyInsetsBlock(targetView = targetView) { _, windowInsets, padding, _ ->
    val types = systemBarsTypes()
    val insets = windowInsets.getInsets(types)
    // A disabled side keeps its original padding and is left unconsumed below.
    targetView.setPadding(
        targetView.paddingLeft,
        padding.top + if (top) insets.top else 0,
        targetView.paddingRight,
        padding.bottom + if (bottom) insets.bottom else 0,
    )
    if (consume) {
        WindowInsetsCompat.Builder(windowInsets)
            .setInsets(
                types,
                Insets.of(
                    insets.left,
                    if (top) 0 else insets.top,
                    insets.right,
                    if (bottom) 0 else insets.bottom,
                ),
            )
            .build()
    } else {
        windowInsets
    }
}

/**
 * The mask includes the keyboard and display cutout. The combined insets take the largest value
 * per side, so while the keyboard is open the bottom inset follows it.
 */
@WindowInsetsCompat.Type.InsetsType
private fun systemBarsTypes() =
    WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars() or
        WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.displayCutout()

/**
 * Устанавливает обработчик инсетов, передавая в [block] исходные padding и margin [targetView],
 * и запрашивает применение инсетов после прикрепления View к окну
 */
fun View.applyInsetsBlock(
    targetView: View = this,
    block: (view: View, insets: WindowInsetsCompat, padding: Rect, margin: Rect) -> WindowInsetsCompat,
) {
    // Padding is captured once, at setup, so every later inset pass adds to the original value
    // instead of stacking. For example, a bottom padding of 16 and an inset of 48 give 64 on every
    // pass, not 112 on the second.
    val originalPadding = targetView.run {
        Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    // Without MarginLayoutParams, or with no layout params at all, every original margin is taken
    // as 0.
    val originalMargin = (targetView.layoutParams as? ViewGroup.MarginLayoutParams).run {
        Rect(this?.leftMargin ?: 0, this?.topMargin ?: 0, this?.rightMargin ?: 0, this?.bottomMargin ?: 0)
    }

    // The listener sits on this view, but the block always gets targetView, so one view's insets
    // can resize another.
    val packThroughBlock = { _: View, insets: WindowInsetsCompat ->
        block(targetView, insets, originalPadding, originalMargin)
    }

    // A view holds only one such listener, so this replaces any listener set earlier on the same
    // view.
    ViewCompat.setOnApplyWindowInsetsListener(this, packThroughBlock)
    // Insets are only dispatched to attached views, so the request waits for attach and the block
    // runs even when set up before that.
    requestApplyInsetsWhenAttached()
}

private fun View.runWhenAttached(action: View.() -> Unit) {
    if (isAttachedToWindow) action(this)
    else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener is removed before running, so the action runs once and later
                // re-attaches don't repeat it.
                v.removeOnAttachStateChangeListener(this)
                action(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

private fun View.requestApplyInsetsWhenAttached() = runWhenAttached { ViewCompat.requestApplyInsets(this) }
