package com.valvinex.videoCall.domain

/** A failed video call backend request; the cause is only logged. */
data object VideoCallEmpty
