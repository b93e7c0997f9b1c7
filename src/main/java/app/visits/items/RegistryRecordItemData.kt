/*
 * Pairs a display title with the registry record a service row shows.
 */
package app.visits.items

import app.visits.models.RegistryRecord

data class RegistryRecordItemData(
	val title: String,
	val record: RegistryRecord
)
