/*
 * Finds the system proxy for a base URL and sets it on a CIO engine.
 */
package com.valvinex

import io.ktor.client.engine.ProxyBuilder
import io.ktor.client.engine.cio.CIOEngineConfig
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol

import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.URI

// Подключает системный HTTP-прокси, заданный для базового адреса, если он есть.
fun CIOEngineConfig.applySystemProxy(baseUrl: String) {
  // A malformed URL or a selector error leaves the engine without a proxy.
  val proxies = runCatching { ProxySelector.getDefault().select(URI.create(baseUrl)) }.getOrNull() ?: return
  // DIRECT and SOCKS entries are skipped, and only the first HTTP proxy is used.
  val httpProxy =
    proxies.firstOrNull { proxy -> proxy.type() == Proxy.Type.HTTP } ?: return
  val address = httpProxy.address() as? InetSocketAddress ?: return

  val proxyUrl = URLBuilder(
    protocol = URLProtocol.HTTP,
    host = address.hostString,
    port = address.port,
  ).build()

  proxy = ProxyBuilder.http(proxyUrl)
}
