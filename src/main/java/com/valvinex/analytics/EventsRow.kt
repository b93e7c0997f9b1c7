/*
 * Holds one events row, with equality, hashing and text form all built from both id and json.
 */
package com.valvinex.analytics

class EventsRow(
  val id: kotlin.Long,
  val json: kotlin.String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EventsRow) return false

    if (id != other.id) return false
    if (json != other.json) return false

    return true
  }

  override fun hashCode(): Int {
    return id.hashCode() * 31 + json.hashCode()
  }

  override fun toString(): String {
    return "Events(id=$id, json=$json)"
  }
}
