/*
 * Holds a serializable map point as a coordinate list stored longitude first; equality and hashing
 * compare that list.
 */
package app.maps.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.maps.network.models.PointNetwork")
class PointNetwork(@JvmField val coordinates: List<Double>) {
    /**
     * For example, PointNetwork(30.0, 60.0) stores [30.0, 60.0], so lng is 30.0 and lat is 60.0.
     */
    constructor(lng: Double, lat: Double) : this(listOf(lng, lat))

    val lat: Double
        get() = coordinates[1]

    val lng: Double
        get() = coordinates[0]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointNetwork) return false

        if (coordinates != other.coordinates) return false

        return true
    }

    override fun hashCode(): Int {
        return coordinates.hashCode()
    }

    /**
     * Prints latitude before longitude, the reverse of storage order.
     */
    override fun toString(): String {
        return "(" + lat + ", " + lng + ")"
    }
}
