package files

/**
 * The app's file storage. No caller reads a member of it yet, so it declares none.
 */
interface FileStorage
