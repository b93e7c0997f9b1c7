/*
 * Pairs a TLS extension type with its raw payload packet and flags.
 */
package network.tls

import io.ktor.network.tls.extensions.TLSExtensionType
import io.ktor.utils.io.core.ByteReadPacket

internal class TlsExtensionPacket(
    val type: TLSExtensionType,
    private val flags: Int,
    val packet: ByteReadPacket,
)
