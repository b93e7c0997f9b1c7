/*
 * Helpers for trusting specific certificates over TLS: read an X.509 certificate from a stream,
 * place it or a list into a fresh in-memory KeyStore, derive an X509TrustManager from that store,
 * then build an SSLSocketFactory around the manager.
 */
package ru.tinkoff.core.components.security.ssltrusted.certs.enrich

import java.io.BufferedInputStream
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

public object SslTrustHelper {

    public fun Certificate.toKeyStore(): KeyStore {
        return KeyStore.getInstance(KeyStore.getDefaultType())
            .apply {
                // Loading with nulls initialises an empty store; adding entries to an unloaded
                // KeyStore throws.
                load(null, null)
                setCertificateEntry("ca", this@toKeyStore)
            }
    }

    public fun List<Certificate>.toKeyStoreList(): KeyStore {
        return KeyStore.getInstance(KeyStore.getDefaultType())
            .apply {
                load(null, null)
                // Aliases are ca_0, ca_1 and so on, so each list element gets its own entry, and
                // an empty list yields an empty store.
                this@toKeyStoreList.forEachIndexed { index, certificate ->
                    setCertificateEntry("ca_$index", certificate)
                }
            }
    }

    public fun createTrustManager(store: KeyStore?): X509TrustManager {
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // With a null store, the factory falls back to the platform's default trusted
        // certificates.
        tmf.init(store)

        val x509TrustManagers = tmf.trustManagers
        // Throws IllegalStateException unless the factory produced exactly one manager and it is
        // an X509TrustManager.
        check(x509TrustManagers.size == 1 && x509TrustManagers[0] is X509TrustManager) {
            "Expected a single X509TrustManager"
        }
        return x509TrustManagers[0] as X509TrustManager
    }

    @JvmStatic
    public fun createSocketFactory(trustManager: TrustManager): SSLSocketFactory {
        val ctx = SSLContext.getInstance("TLS")
        // Null key managers send no client certificate; null randomness uses the default source.
        ctx.init(null, arrayOf(trustManager), null)
        return ctx.socketFactory
    }

    public fun InputStream.readCertificate(): Certificate {
        // use closes the buffered wrapper, and with it the caller's stream, even when parsing
        // throws.
        return buffered().use { buffered: BufferedInputStream ->
            CertificateFactory
                .getInstance("X.509")
                .generateCertificate(buffered)
        }
    }
}
