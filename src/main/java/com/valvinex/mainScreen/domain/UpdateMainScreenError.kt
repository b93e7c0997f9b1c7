package com.valvinex.mainScreen.domain

/**
 * The one error of UpdateMainScreenUseCaseImpl.load: the main screen could not be fetched.
 */
object UpdateMainScreenError
