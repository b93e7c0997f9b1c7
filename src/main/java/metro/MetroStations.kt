package metro

import android.graphics.Color
import clinics.MetroStation
import ui.metro.MetroData

/** Whether a clinic has metro stations to show. */
fun List<MetroStation>?.hasStations(): Boolean = !isNullOrEmpty()

/** The metro chips of a clinic's stations: each line's colour (a "#RRGGBB" string) and the name. */
fun List<MetroStation>?.toStationItems(): List<MetroData> =
    orEmpty().map { station -> MetroData(station.colors.map(Color::parseColor), station.title) }
