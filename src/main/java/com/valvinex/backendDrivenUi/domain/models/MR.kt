/*
 * Nests the enum of image names a Button may use as its icon.
 */
package com.valvinex.backendDrivenUi.domain.models

class MR {
    enum class images {
        success,
        warning
    }
}
