package storage

import android.content.SharedPreferences
import com.valvinex.domain.ApiConfig

/**
 * Stores the environment by its enum name; an unknown stored name reads as none chosen.
 */
class ApiConfigStorageImpl(private val prefs: SharedPreferences) : ApiConfigStorage {
    override var apiConfig: ApiConfig?
        get() = prefs.getString(KEY_API_CONFIG, null)
            ?.let { name -> ApiConfig.entries.firstOrNull { it.name == name } }
        set(value) {
            prefs.edit().putString(KEY_API_CONFIG, value?.name).apply()
        }

    private companion object {
        const val KEY_API_CONFIG = "api_config"
    }
}
