/*
 * Registers the app rater's Koin definitions inside a scope named "app_rater", so view models,
 * navigator and review components resolve from that scope. Each view model gets its constructor
 * arguments by type through get().
 */
package com.valvinex.features.appRater.di

import app.rating.nav.CoreNavigatorActions
import com.valvinex.base.extensions.declareScope
import com.valvinex.features.appRater.managers.AppRaterManager
import com.valvinex.features.appRater.managers.ReviewRequesterImpl
import com.valvinex.features.appRater.screens.dislike.DislikeViewModel
import com.valvinex.features.appRater.screens.start.RaterStartViewModel
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import navigation.AppRaterNavigator
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.binds
import org.koin.dsl.module

val appRaterModule = module {
    declareScope(named("app_rater")) {
        viewModel { RaterStartViewModel(get(), get(), get()) }
        viewModel { DislikeViewModel(get(), get()) }
        // A new CoreNavigatorActions is built per request and also answers requests for
        // AppRaterNavigator.
        factory { CoreNavigatorActions(get()) } binds arrayOf(AppRaterNavigator::class)
        // One ReviewRequesterImpl per scope instance, also served for AppRaterManager.
        scoped { ReviewRequesterImpl(get(), get()) } binds arrayOf(AppRaterManager::class)

        // The review manager is created once per scope and reused within it.
        scoped { createReviewManager() }
    }
}

/**
 * Builds the Play review manager from the Android context held by Koin.
 */
private fun Scope.createReviewManager(): ReviewManager {
    return ReviewManagerFactory.create(androidContext())
}
