package com.valvinex.features.galviVex.domain

import androidx.navigation.ActionOnlyNavDirections
import com.valvinex.R
import com.valvinex.arch.managers.navigator.NavigationEventSource
import galvivex.ShowGalviVexUseCase

/** Opens the medical program graph through the app's navigation events. */
internal class ShowGalviVexUseCaseImpl(private val navigator: NavigationEventSource) : ShowGalviVexUseCase {
    override fun invoke() = navigator.navigate(ActionOnlyNavDirections(R.id.actionGlobalGalviVexFragment))
}
