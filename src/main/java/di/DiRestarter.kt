package di

/**
 * Rebuilds the dependency graph: the Koin context is stopped and started again with fresh modules.
 */
interface DiRestarter {
    fun restartDi()
}
