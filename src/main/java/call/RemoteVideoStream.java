/*
 * A subtype of VideoStream that adds no members of its own.
 */
package call;

public interface RemoteVideoStream extends VideoStream {
}
