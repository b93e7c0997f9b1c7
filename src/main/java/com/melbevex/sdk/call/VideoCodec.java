/*
 * Video codec choice for calls; automatic selection is the only value.
 */
package com.melbevex.sdk.call;

public enum VideoCodec {
    AUTO
}
