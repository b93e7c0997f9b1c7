/*
 * Collects encoded elements into a list in the order they arrive and drops their keys, for
 * structures of list kind.
 */
package com.valvinex.analytics

internal class ListEncoder : ParamsEncoder<List<Any>> {

    private val items = mutableListOf<Any>()

    constructor(consumer: (List<Any>) -> Unit = { }) : super(consumer)

    override fun putValue(key: String, element: Any) {
        items.add(element)
    }

    override fun getValues(): List<Any> = items

}
