/*
 * Runs Robolectric tests against an in-memory provider registered as "AndroidKeyStore", whose key
 * store and AES key generator share one static map of keys by alias. The runner adds the provider
 * in its constructor, before any test class starts its app, and after each test stops Koin by
 * reflection in that test's class loader. The generator takes the alias and key size from the
 * parameter spec and files each new key under that alias, where the store's getKey finds it.
 * Entries stay in the map from one test to the next unless the store deletes them.
 */
package com.valvinex.testing

import java.lang.reflect.Method
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric with an in-memory "AndroidKeyStore", which the JVM lacks: the app keeps its tokens in
 * encrypted preferences whose master key lives there. Installed before the app starts. Each test's
 * App starts Koin, so it is stopped after each test (in the test's class loader).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        // A runner is built for each test class, so the check stops the same provider name from
        // being added again.
        if (Security.getProvider(FakeAndroidKeyStore.NAME) == null) Security.addProvider(FakeAndroidKeyStore())
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        // Robolectric loads the test with its own class loader, so GlobalContext is looked up
        // there to reach the Koin instance the test's App started, not a copy in the runner's
        // loader.
        val context = Class.forName("org.koin.core.context.GlobalContext", true, bootstrappedMethod.declaringClass.classLoader)
        context.getMethod("stopKoin").invoke(context.getField("INSTANCE").get(null))
        super.afterTest(method, bootstrappedMethod)
    }
}

class FakeAndroidKeyStore : Provider(NAME, "1.0", "In-memory AndroidKeyStore for tests") {
    init {
        put("KeyStore.$NAME", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        /**
         * Static, so every Store and generator instance, across all tests, reads and writes the
         * same entries; the synchronized wrapper guards single calls only.
         */
        val keys: MutableMap<String, Key> = Collections.synchronizedMap(mutableMapOf())
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No date is stored, so each call for an existing alias gives the current time.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        /**
         * Only Key objects can be stored; raw key bytes and certificate entries throw.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * The aliases are copied into a list first, so the enumeration does not see later changes
         * to the map.
         */
        override fun engineAliases() = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Loading and storing do nothing, so a load before use succeeds and every entry lives only
         * in memory.
         */
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
    }

    /** Takes Android's KeyGenParameterSpec (read by reflection: it lives in the app's class loader). */
    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        /**
         * Used when no init call gives a positive size.
         */
        private var size = 256

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) {
            size = keysize
        }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // The spec's getKeySize can be zero or negative, as when no size was set; then the
            // earlier size stays, so a spec of -1 keeps 256.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 }?.let { size = it }
        }
        override fun engineGenerateKey(): SecretKey {
            // The SunJCE provider is named so the request cannot resolve back to this provider's
            // own AES generator.
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(size) }.generateKey()
            // Without an alias from a spec, the key is returned but not kept in the store.
            alias?.let { keys[it] = key }
            return key
        }
    }
}
