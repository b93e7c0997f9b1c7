package com.melbevex.sdk.client;

/**
 * The call service's node the client connects to.
 */
public enum Node {
    NODE_1,
    NODE_2,
    NODE_3,
    NODE_4,
    NODE_5
}
