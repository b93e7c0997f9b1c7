/*
 * Combines ReinviteBase with ManagedCall, passing the display name straight up.
 */
package com.melbevex.sdk.internal.call;

import call.ManagedCall;

class ReinviteText extends ReinviteBase implements ManagedCall {
    ReinviteText(String displayName) {
        super(displayName);
    }
}
