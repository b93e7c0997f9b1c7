/*
 * Sealed root of the camera moves that the map factory can produce.
 */
package app.map

sealed class CameraUpdate
