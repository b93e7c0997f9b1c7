/*
 * Immutable UI model for one doctor card, holding display-ready texts, an online flag, time slots
 * and a list position that defaults to 0.
 */
package app.slots.ui

import com.valvinex.slots.items.SlotsTimeData

internal data class DoctorSnippetUi(
  val photoUrl: String?,
  val hasProfile: Boolean,
  val doctorName: String,
  val specialityName: String,
  val experience: String?,
  val rating: String?,
  val reviewsCount: String?,
  val surcharge: String?,
  val isOnline: Boolean,
  val listPosition: Int = 0,
  val slots: List<SlotsTimeData>,
)
