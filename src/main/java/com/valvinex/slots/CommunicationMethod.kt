/*
 * Pairs each call method's API string with its ConnectionType.
 */
package com.valvinex.slots

enum class CommunicationMethod(val apiName: String, val connectionType: ConnectionType) {
    VIDEO_CALL("video_call", ConnectionType.video),
    PHONE_CALL("phone_call", ConnectionType.phone)
}
