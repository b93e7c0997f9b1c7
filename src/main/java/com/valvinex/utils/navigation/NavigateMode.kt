package com.valvinex.utils.navigation

/**
 * Chooses between add-based and attach/detach-based fragment navigation.
 */
enum class NavigateMode {
    /**
     * Стандартная навигация между фрагментами через add
     */
    Add,

    /**
     * Используем кастомную навигацию через attach и detach
     */
    Attach
}
