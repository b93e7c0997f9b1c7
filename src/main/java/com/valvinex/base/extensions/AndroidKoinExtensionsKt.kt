/*
 * Keeps one Koin scope per navigation back stack entry, stored in that entry's
 * ScopeHandlerViewModel so later calls reuse it. The scope is linked to the parent graph entry's
 * scope. Also registers and resolves a Context qualified "themed".
 */
package com.valvinex.base.extensions

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.scope.ScopeHandlerViewModel
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import res.StyleIds

private fun createEntryScope(entry: NavBackStackEntry, qualifier: Qualifier?): Scope =
    GlobalContext.get().createScope(entry.getScopeId(), qualifier ?: entry.getScopeName())

fun Fragment.navigationScope(map: Int, qualifier: Qualifier?): Scope {
    val entryScope = findParentBackStackEntry(map)!!
    // This is null when the destination has no parent graph, and then no link is made.
    val provider = entryScope.destination.parent?.let {
        ViewModelProvider(findParentBackStackEntry(it.id)!!).get(ScopeHandlerViewModel::class).scope
    }
    return ViewModelProvider(entryScope).get(ScopeHandlerViewModel::class).let { holder ->
        holder.scope ?: createEntryScope(entryScope, qualifier).also { scope: Scope ->
            val coroutineScope = holder.viewModelScope
            // Definitions in this scope can inject a CoroutineScope that ends with the entry's
            // ViewModel.
            scope.declare(coroutineScope, secondaryTypes = listOf(CoroutineScope::class))
            holder.scope = scope
            // Lookups this scope cannot resolve fall back to the parent graph's scope.
            provider?.let { scope.linkTo(it) }
        }
    }
}

fun Scope.getThemedContext(): Context = get<Context>(named("themed"))

fun Module.declareThemedContext(context: Context) {
    factory<Context>(named("themed")) {
        // A factory builds a new wrapper on every lookup.
        ContextThemeWrapper(context, StyleIds.theme)
    }
}
