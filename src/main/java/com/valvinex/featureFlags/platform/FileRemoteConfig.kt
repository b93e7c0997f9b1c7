/*
 * Serves settings from a local JSON map of strings, read at construction and again on each
 * loadFlags call. Typed getters parse the stored string and return null for a missing key,
 * unparsable text or a failed load.
 */
package com.valvinex.featureFlags.platform

import com.valvinex.base.domain.Translator
import app.clipboard.TypedSettings
import json.JsonConfig
import logging.Logger2

internal class FileRemoteConfig(private val localConfigFilepath: String, private val getTextFileContents: Translator) : TypedSettings {

    companion object

    private var flags: Map<String, String>? = null

    init {
        loadFlags()
    }

    /**
     * toBooleanStrictOrNull accepts only exactly "true" or "false".
     */
    override fun getBoolean(key: String) = flags?.get(key)?.toBooleanStrictOrNull()
    override fun getLong(key: String) = flags?.get(key)?.toLongOrNull()
    override fun getString(key: String) = flags?.get(key)
    override fun getDouble(key: String) = flags?.get(key)?.toDoubleOrNull()

    fun loadFlags() {
        // When translate returns null, the success branch still runs with null, so flags become
        // null.
        runCatching { getTextFileContents.translate(localConfigFilepath)?.let { JsonConfig.json.decodeFromString<Map<String, String>>(it) } }
            .onSuccess {
                Logger2.log("Local config loaded ($localConfigFilepath): \n$it")
                flags = it
            }
            .onFailure {
                Logger2.error(it, "Local config read error ($localConfigFilepath)")
                flags = null
            }
    }
}
