/*
 * Renders a catalogue of theme colors as Compose content inside a fragment's view binding. The
 * fragment's onBind puts the content into the binding's compose view and stacks two sections
 * vertically. The first section has a title and one tile per named theme color. The second section
 * has a title only. Each tile takes both its background and its text color from BdThemeAccessors,
 * so the tiles follow whatever palette that accessor supplies, and no state is kept between
 * recompositions.
 */
package com.valvinex.screens.uikit

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors
import databinding.ComposeViewBinding

class ColorsFragment2 : ComposeKmmFragment() {

    /**
     * apply installs the content and then returns the same binding, so the caller receives it with
     * setContent already called.
     */
    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding =
        binding.apply {
            composeView.setContent {
                // The sections appear in call order, dynamic colors first; each section adds its
                // own bottom padding, and that padding is the only gap between them.
                Column {
                    DynamicColors(text = "Dynamic colors")
                    OtherColors(text = "Other colors")
                }
            }
        }
}

// A rounded sample tile showing the color name on the given background.
@Composable
private fun ColorRow(text: String, backgroundColor: Color, textColor: Color) {
    // Padding comes before clip and background, so the 8dp margin stays outside the rounded
    // colored area. Moving background ahead of padding would color the margin too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor),
    ) {
        // The caller supplies the text color so that each label stays readable on its own
        // background, for example pluton text on light tiles.
        BdText(
            text = text,
            color = textColor,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = BdThemeAccessors.typography.body,
        )
    }
}

@Composable
private fun DynamicColors(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The caller's modifier is applied first and 16dp side and bottom padding is added after it;
    // there is no top padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A white card sits behind every tile, so the tiles' 8dp margins show as white around each
        // rounded swatch.
        Column(
            modifier = Modifier
                .background(BdThemeAccessors.colors.white)
                .fillMaxWidth()
        ) {
            Column {
                BdText(
                    text = text,
                    color = BdThemeAccessors.colors.black,
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                    style = BdThemeAccessors.typography.title,
                )
                // Each label matches its theme property name except two: blackHole shows black and
                // sun shows white. Text is white on the first three tiles and on mars, and pluton
                // on all the others.
                ColorRow("blackHole", BdThemeAccessors.colors.black, BdThemeAccessors.colors.white)
                ColorRow("pluton", BdThemeAccessors.colors.pluton, BdThemeAccessors.colors.white)
                ColorRow("neptune", BdThemeAccessors.colors.neptune, BdThemeAccessors.colors.white)
                ColorRow("uranus", BdThemeAccessors.colors.uranus, BdThemeAccessors.colors.pluton)
                ColorRow("saturn", BdThemeAccessors.colors.saturn, BdThemeAccessors.colors.pluton)
                // This tile's background is the same white as the card, so only its rounded text
                // block and label mark it out.
                ColorRow("sun", BdThemeAccessors.colors.white, BdThemeAccessors.colors.pluton)
                ColorRow("mars", BdThemeAccessors.colors.mars, BdThemeAccessors.colors.white)
                ColorRow("marsLight", BdThemeAccessors.colors.marsLight, BdThemeAccessors.colors.pluton)
                ColorRow("marsDark", BdThemeAccessors.colors.marsDark, BdThemeAccessors.colors.pluton)
                ColorRow("andromedae", BdThemeAccessors.colors.andromedae, BdThemeAccessors.colors.pluton)
                ColorRow("andromedaeLight", BdThemeAccessors.colors.andromedaeLight, BdThemeAccessors.colors.pluton)
                ColorRow("proxima", BdThemeAccessors.colors.proxima, BdThemeAccessors.colors.pluton)
                ColorRow("proximaLight", BdThemeAccessors.colors.proximaLight, BdThemeAccessors.colors.pluton)
                ColorRow("sirius", BdThemeAccessors.colors.sirius, BdThemeAccessors.colors.pluton)
                ColorRow("siriusLight", BdThemeAccessors.colors.siriusLight, BdThemeAccessors.colors.pluton)
                ColorRow("polaris", BdThemeAccessors.colors.polaris, BdThemeAccessors.colors.pluton)
                ColorRow("polarisLight", BdThemeAccessors.colors.polarisLight, BdThemeAccessors.colors.pluton)
            }
        }
    }
}

/**
 * Uses the same outer padding and white card as DynamicColors.
 */
@Composable
private fun OtherColors(
    modifier: Modifier = Modifier,
    text: String,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .background(BdThemeAccessors.colors.white)
                .fillMaxWidth()
        ) {
            // This column holds only the title, so the section shows a heading and no swatches.
            Column {
                BdText(
                    text = text,
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                    style = BdThemeAccessors.typography.title,
                    color = BdThemeAccessors.colors.black,
                )
            }
        }
    }
}
