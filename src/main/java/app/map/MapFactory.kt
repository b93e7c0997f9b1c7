/*
 * Prepares a marker icon generator with the marker background drawable and text appearance.
 */
package app.map

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import app.mapicon.MarkerIconGenerator
import ui.Drawables
import ui.Styles

fun createMap(context: Context): MarkerIconGenerator {
    val markerIconGenerator = MarkerIconGenerator(context)
    // The drawable lookup may yield null, which is handed to the generator as is.
    markerIconGenerator.setBackground(AppCompatResources.getDrawable(context, Drawables.markerBackground))
    // Applied after the background, so each generator call sees both settings.
    markerIconGenerator.applyTextAppearance(context, Styles.markerTextAppearance)

    return markerIconGenerator
}
