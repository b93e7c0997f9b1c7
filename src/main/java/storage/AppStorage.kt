package storage

/**
 * The app's persistent storage as BaseViewModel injects it. No view model reads a member of it yet,
 * so it declares none.
 */
interface AppStorage
