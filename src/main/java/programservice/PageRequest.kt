package programservice

/**
 * The first page is built from filters; each later page is requested by its URL alone.
 */
sealed interface PageRequest {

    /**
     * Создает запрос для первой страницы
     */
    data class FirstPage(
        val patientUuid: String,
        val isTelemed: Boolean?,
        val search: String? = null,
        val uuid: String? = null,
        val perPage: Int = 200,
    ) : PageRequest

    /**
     * Создает запрос для последующей страницы
     */
    data class NextPage(val url: String) : PageRequest
}
