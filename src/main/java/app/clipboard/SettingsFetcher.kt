package app.clipboard

/**
 * The suspending part of SettingsStore: fetching the remote values and loading the fetched ones.
 */
interface SettingsFetcher {
    suspend fun load()

    suspend fun fetchSince(since: Long)
}
