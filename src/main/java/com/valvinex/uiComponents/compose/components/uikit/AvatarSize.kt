package com.valvinex.uiComponents.compose.components.uikit

import com.valvinex.uiComponents.domain.models.MR

/**
 * Avatar diameters in dp, each with the placeholder drawn while the image loads or when it fails.
 */
enum class AvatarSize(val size: Int, val placeholder: Enum<*>) {
    M(40, MR.images.ic_avatar_placeholder_40),
    XXL(80, MR.images.ic_avatar_placeholder_40),
}
