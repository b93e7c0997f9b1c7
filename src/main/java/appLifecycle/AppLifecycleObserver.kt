package appLifecycle

/**
 * Follows the process lifecycle for the listeners bound to [Listener]. No listener is bound yet,
 * so neither declares a member.
 */
interface AppLifecycleObserver {
    interface Listener
}
