/*
 * Lists the two camera types, each mapped to an integer voxValue.
 */
package com.valvinex.features.videoCall.managers

enum class CameraType {
    Front, Back;

    val voxValue get() = when (this) {
        Front -> 1
        Back -> 0
    }
}
