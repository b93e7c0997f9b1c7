package config

/**
 * The outside services whose keys the platform manager hands out.
 */
enum class ApiKeyType {
    MAP_KIT,
}
