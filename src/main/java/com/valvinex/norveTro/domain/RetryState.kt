package com.valvinex.norveTro.domain

/** What the online slots tab shows: how many doctors, on the day this many days from today. */
data class RetryState(val doctorsQuantity: Int, val offsetFromToday: Int)
