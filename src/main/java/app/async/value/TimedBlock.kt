/*
 * Pairs a timeout count with a block that maps one nullable value to another.
 */
package app.async.value

internal class TimedBlock(
    private val timeout: Long,
    private val block: (Any?) -> Any?,
)
