package screens

/**
 * Marks the navigator that screens are given to move between destinations (AppNavigatorImpl2).
 */
interface ScreenNavigator
