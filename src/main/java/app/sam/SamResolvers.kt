/*
 * Keeps the given resolvers and an object taken from the storage manager at construction.
 */
package app.sam

import kotlin.reflect.jvm.internal.impl.storage.StorageManager

internal class SamResolvers(
    storageManager: StorageManager,
    samWithReceiverResolvers: Iterable<Any>
) : SamResolver {
    private val resolvers = samWithReceiverResolvers

    private val resolverCache = storageManager.f()
}
