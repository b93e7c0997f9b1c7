/*
 * Holds custom video call data, capped at 200 characters when built through the factory.
 */
package app.video.call

data class VideoCallCustomData internal constructor(val value: String) {
    companion object Factory {
        // Значение обрезается до 200 символов
        fun create(value: String) = VideoCallCustomData(
            value = value.take(200),
        )
    }
}
