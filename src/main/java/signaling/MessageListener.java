/*
 * Single callback that receives each l0_2 message.
 */
package signaling;

import com.melbevex.sdk.internal.proto.l0_2;

public interface MessageListener {
    void onMessage(l0_2 message);
}
