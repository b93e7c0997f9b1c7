/*
 * Package-private interface with no members, implemented by EndpointManager.
 */
package com.melbevex.sdk.internal.call;

interface EndpointManagerContract {
}
