package mainscreen

/**
 * The blocks of the main screen in the order the backend sent them.
 */
data class MainScreenState(val blocks: List<Block>)
