package app.mapstyle

import com.valvinex.R

/** The Google map's style (a JSON style array in res/raw). */
object MapStyleResource {
    val mapStyle: Int = R.raw.map_style
}
