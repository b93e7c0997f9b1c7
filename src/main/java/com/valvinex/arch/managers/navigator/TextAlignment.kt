/*
 * Horizontal text alignment options, ordered left, center, right.
 */
package com.valvinex.arch.managers.navigator

enum class TextAlignment {
    Left,
    Center,
    Right,
}
