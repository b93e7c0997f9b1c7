/*
 * Enumerates three grid item size variants: 1x1, 2x1 and 1x2.
 */
package com.valvinex.mainScreen.domain.models

enum class GridContainerItemSize {
    Size1x1,
    Size2x1,
    Size1x2,
}
