/*
 * Package-private interface for call connections that declares no members.
 */
package com.melbevex.sdk.internal.call;

interface CallConnectionContract {
}
