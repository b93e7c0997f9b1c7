package app.patient.policy

/**
 * Фронтерский полис.
 *
 * @property number Номер полиса.
 * @property fronter Компания-фронтер.
 */
data class FronterPolicy(
    val number: String,
    val fronter: Fronter,
)
