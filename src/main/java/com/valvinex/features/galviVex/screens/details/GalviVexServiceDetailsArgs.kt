package com.valvinex.features.galviVex.screens.details

import android.os.Bundle
import androidx.navigation.NavArgs

/** The details screen's argument: the service's url, which the details are loaded from. */
data class GalviVexServiceDetailsArgs(val serviceUuid: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("serviceUuid", serviceUuid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalviVexServiceDetailsArgs = GalviVexServiceDetailsArgs(
            requireNotNull(bundle.getString("serviceUuid")) { "Required argument \"serviceUuid\" is missing" }
        )
    }
}
