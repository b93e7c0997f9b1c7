// Stand-in for the Compose Multiplatform resources library (org.jetbrains.compose.resources), which
// no registry here serves for Android. Only the members the app calls. A resource is found by its
// key among the app's Android resources of the same type (R.string.<key>, R.drawable.<key>,
// R.font.<key>), which is where the generated Res accessors' entries live in this build.
package org.jetbrains.compose.resources

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import org.koin.core.context.GlobalContext

@RequiresOptIn
annotation class ExperimentalResourceApi

@RequiresOptIn
annotation class InternalResourceApi

/** One file of a resource: its qualifiers, its path and the byte range within it (-1: whole file). */
class ResourceItem(val qualifiers: Set<Any>, val path: String, val offset: Long, val size: Long)

/** A resource named by id ("type:key"); the key is the part after the colon. */
sealed class Resource(val id: String, val items: Set<ResourceItem>) {
    val name: String get() = id.substringAfter(':')

    internal fun androidId(context: Context, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName).also {
            require(it != 0) { "no $type resource named $name" }
        }
}

class StringResource(id: String, val key: String, items: Set<ResourceItem>) : Resource(id, items)

class PluralStringResource(id: String, val key: String, items: Set<ResourceItem>) : Resource(id, items)

class StringArrayResource(id: String, val key: String, items: Set<ResourceItem>) : Resource(id, items)

class DrawableResource(id: String, items: Set<ResourceItem>) : Resource(id, items)

class FontResource(id: String, items: Set<ResourceItem>) : Resource(id, items)

@Composable
fun stringResource(resource: StringResource, vararg formatArgs: Any): String =
    LocalContext.current.getString(resource.androidId(LocalContext.current, "string"), *formatArgs)

@Composable
fun painterResource(resource: DrawableResource): Painter =
    androidx.compose.ui.res.painterResource(resource.androidId(LocalContext.current, "drawable"))

/** Outside composition the context is the application's, as Koin was started with it. */
suspend fun getString(resource: StringResource, vararg formatArgs: Any): String {
    val context = GlobalContext.get().get<Context>()
    return context.getString(resource.androidId(context, "string"), *formatArgs)
}
