/*
 * Exposes one image identifier as an enum constant inside MR.
 */
package com.valvinex.visits.screens

object MR {
    enum class images {
        ic_file_preview_48,
    }
}
