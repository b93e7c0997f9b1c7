/*
 * Declares a sealed type with the singleton case Empty.
 */
package app.slots

sealed class Sealed {

    object Empty : Sealed()
}
