/*
 * Reads one attribute from the context's current theme as a colour, a colour state list or a
 * float, and recycles each TypedArray once the value has been read.
 */
package com.valvinex.base.extensions

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.AttrRes

fun Context.resolveColorAttr(@AttrRes attr: Int) =
  obtainStyledAttributes(intArrayOf(attr)).run {
    // Index 0 is the only requested attribute, and 0 is the fallback when the theme does not
    // define it.
    getColor(0, 0).also {
      recycle()
    }
  }

fun Context.resolveColorStateListAttr(@AttrRes attr: Int): ColorStateList? =
  obtainStyledAttributes(intArrayOf(attr)).run {
    getColorStateList(0).also {
      recycle()
    }
  }

fun Context.resolveFloatAttr(@AttrRes attr: Int) =
  obtainStyledAttributes(intArrayOf(attr)).run {
    getFloat(0, 0f).also {
      recycle()
    }
  }
