package json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import org.koin.core.context.GlobalContext

/**
 * Built on first use, so Koin must be started by then; serializer modules registered afterwards
 * are not included.
 */
val json = Json {
    configureJson()
}

/**
 * The same shared Json, for callers that read it as JsonConfig.json.
 */
object JsonConfig {
    val json: Json get() = sharedJson
}

private val sharedJson: Json get() = json

private fun JsonBuilder.configureJson() {
    this@configureJson.ignoreUnknownKeys = true
    this@configureJson.allowStructuredMapKeys = false
    this@configureJson.explicitNulls = true
    this@configureJson.isLenient = true
    this@configureJson.coerceInputValues = true

    // Объединяет все модули сериализации, зарегистрированные в Koin
    serializersModule = GlobalContext.get().getAll<SerializersModule>()
        .reduceOrNull { acc, module -> acc + module } ?: SerializersModule {}
}
