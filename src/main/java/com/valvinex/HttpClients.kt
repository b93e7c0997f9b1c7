/*
 * Builds a Ktor CIO client. The caller's block runs first, then a timeout plugin is installed,
 * then the engine gets a trust manager bound to the configured bffBaseUrl host, plus any system
 * HTTP proxy for that URL.
 */
package com.valvinex

import app.network.logging.ApiConfig2
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIO
import io.ktor.client.engine.cio.CIOEngineConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.http.URLBuilder
import io.ktor.network.tls.TLSConfigBuilder

fun createClient(
  getApiConfiguration: ApiConfig2,
  timeoutMillis: Long,
  connectionPoolSize: Long,
  block: HttpClientConfig<CIOEngineConfig>.() -> Unit,
) = HttpClient(CIO) {
  configureClient(block, timeoutMillis, connectionPoolSize, getApiConfiguration, this)
}

private fun configureClient(
  configure: HttpClientConfig<CIOEngineConfig>.() -> Unit,
  timeoutMillis: Long,
  connectionPoolSize: Long,
  getApiConfiguration: ApiConfig2,
  httpClient: HttpClientConfig<CIOEngineConfig>,
) {
  // Runs before the timeout and engine steps below, which are applied after whatever the block
  // sets.
  configure(httpClient)
  httpClient.install(HttpTimeout) {
    configureTimeouts(timeoutMillis, connectionPoolSize, this)
  }
  httpClient.engine {
    configureEngine(getApiConfiguration, this)
  }
}

private fun configureTimeouts(
  timeoutMillis: Long,
  connectionPoolSize: Long,
  install: HttpTimeoutConfig,
) {
  // Connect timeout in milliseconds, passed through unchanged.
  install.connectTimeoutMillis = timeoutMillis
  install.socketTimeoutMillis = connectionPoolSize
}

private fun configureEngine(
  getApiConfiguration: ApiConfig2,
  engine: CIOEngineConfig,
) {
  engine.https {
    configureHttps(getApiConfiguration, this)
  }
  engine.applySystemProxy(getApiConfiguration().bffBaseUrl)
}

private fun configureHttps(
  getApiConfiguration: ApiConfig2,
  https: TLSConfigBuilder,
) {
  pinCertificate(https, URLBuilder(getApiConfiguration().bffBaseUrl).host)
}

private fun pinCertificate(
  config: TLSConfigBuilder,
  host: String,
) {
  config.trustManager = PinnedTrustManager(config, host)
}
