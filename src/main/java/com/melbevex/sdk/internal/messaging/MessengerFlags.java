/*
 * Single-bit long constants in which each name matches its value. For example, 1 << 15 yields
 * 32768.
 */
package com.melbevex.sdk.internal.messaging;

class MessengerFlags {
    static long FLAG_1     = (1);
    static long FLAG_2     = (1 << 1);
    static long FLAG_4     = (1 << 2);
    static long FLAG_8     = (1 << 3);
    static long FLAG_16    = (1 << 4);
    static long FLAG_32    = (1 << 5);
    static long FLAG_32768 = (1 << 15);
}
