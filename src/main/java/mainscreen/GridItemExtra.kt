package mainscreen

/**
 * Extra content of a grid item; the network's unknown kinds map to no extra.
 */
sealed interface GridItemExtra {
    data class TelemedDoctors(val counterLabel: String) : GridItemExtra
}
