/*
 * Produces a random version 4 UUID string for test data.
 */
package testdata

import java.util.UUID

fun randomUuid() = UUID.randomUUID().toString()
