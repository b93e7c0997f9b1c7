/*
 * Gives AtomicInteger a read-only value property that does a plain get().
 */
package app.util

import java.util.concurrent.atomic.AtomicInteger

internal val AtomicInteger.value: Int
	get() = get()
