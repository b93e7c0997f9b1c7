/*
 * Empty abstract base; it adds no state and no behavior.
 */
package com.valvinex.features.videoCall.managers;

public abstract class VideoCallLayoutBase {
}
