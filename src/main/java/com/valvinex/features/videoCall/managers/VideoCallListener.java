/*
 * Interface declaring no methods; implementing it requires no code at all.
 */
package com.valvinex.features.videoCall.managers;

public interface VideoCallListener {
}
