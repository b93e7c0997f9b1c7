/*
 * Trust manager that delegates to the one built from a Ktor TLS config, but checks server chains
 * against the given host.
 */
package com.valvinex

import android.net.http.X509TrustManagerExtensions
import io.ktor.network.tls.TLSConfigBuilder
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class PinnedTrustManager(
  config: TLSConfigBuilder,
  private val host: String,
) : X509TrustManager {

  /**
   * Built during construction, before pinCertificate assigns this instance to config.trustManager,
   * so it never delegates to itself.
   */
  private val trustManager: X509TrustManager = config.build().trustManager
  private val trustExtensions = X509TrustManagerExtensions(trustManager)

  override fun checkClientTrusted(certificates: Array<out X509Certificate>?, authType: String?) {
    trustManager.checkClientTrusted(certificates, authType)
  }

  // Проверка цепочки сертификатов с учётом имени хоста.
  override fun checkServerTrusted(certificates: Array<out X509Certificate>?, authType: String?) {
    // Throws CertificateException when the chain fails validation for this host.
    trustExtensions.checkServerTrusted(certificates, authType, host)
  }

  override fun getAcceptedIssuers(): Array<out X509Certificate> = trustManager.acceptedIssuers
}
