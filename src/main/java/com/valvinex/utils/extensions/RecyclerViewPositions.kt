package com.valvinex.utils.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The first and last visible positions of a linear list, or null when none is known. */
val RecyclerView.firstVisiblePosition: Int?
    get() = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()?.takeIf { it != RecyclerView.NO_POSITION }

val RecyclerView.lastVisiblePosition: Int?
    get() = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()?.takeIf { it != RecyclerView.NO_POSITION }
