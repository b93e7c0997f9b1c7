/*
 * Resolves enum constants to localized strings. The constructor merges the maps from all module
 * providers into one map keyed by enum name, and on a duplicate key the later provider's entry
 * wins. handle then looks up the constant's name in that map and formats the string it finds.
 */
package com.valvinex.uiComponents.adapters

import com.valvinex.uiComponents.domain.EnumActionHandler
import json.DispatchersProvider
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString

/**
 * Реализация [EnumActionHandler].
 */
class ResourcesProviderImpl(
    private val dispatchersProvider: DispatchersProvider,
    modulesStringResourcesProviders: List<MapProvider>,
) : EnumActionHandler {

    /**
     * Ресурсы модулей.
     */
    private val stringResources = modulesStringResourcesProviders.fold(emptyMap<String, StringResource>()) { acc, element ->
        @Suppress("UNCHECKED_CAST")
        acc + element() as Map<String, StringResource>
    }

    /**
     * Получить строку ресурса.
     *
     * @param resource идентификатор ресурса.
     * @param formatArgs список аргументов для форматирования строки.
     */
    override suspend fun handle(resource: Enum<*>, vararg formatArgs: Any): String {
        // Loading the resource suspends, so the lookup and formatting run on the provider's io()
        // dispatcher instead of the caller's context.
        return withContext(dispatchersProvider.io()) {
            // A constant with no registered resource falls back to its own name, so a constant
            // TITLE yields "TITLE".
            val resourceValue = stringResources[resource.name] ?: return@withContext resource.name
            // Any exception from getString also falls back to the constant name instead of
            // reaching the caller.
            runCatching { getString(resourceValue, *formatArgs) }.getOrElse { resource.name }
        }
    }
}
