package auth.network.models

import kotlinx.serialization.Serializable

/**
 * Запрос на создание сессии с номером телефона.
 *
 * @param phone Номер телефона
 */
@Serializable
data class StartSessionRequest(val phone: String)
