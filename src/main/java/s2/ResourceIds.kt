package s2

import com.valvinex.android.videoCall.R

/**
 * Ids used by the video renderer bindings.
 */
object ResourceIds {
    /** View tag key under which a renderer keeps its bound stream. */
    val video_stream_tag = R.id.video_stream_tag
}
