/*
 * ClientCustomizer whose constructor takes a context, a size limit, an enable flag and a
 * dispatchers provider but keeps none of them.
 */
package di

import android.content.Context
import com.valvinex.ClientCustomizer
import io.ktor.client.HttpClient
import json.DispatchersProvider

class HttpClientConfig(
    applicationContext: Context,
    maxSize: Int,
    enabled: Boolean = false,
    dispatchersProvider: DispatchersProvider,
) : ClientCustomizer {

    // Пустая реализация: клиент не настраивается
    override fun customize(client: HttpClient) {
    }
}
