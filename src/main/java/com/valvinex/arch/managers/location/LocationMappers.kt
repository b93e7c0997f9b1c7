/*
 * Maps an Android Location to PointNetwork, longitude first.
 */
package com.valvinex.arch.managers.location

import android.location.Location
import app.maps.network.PointNetwork

internal fun Location.toGeoPoint() = PointNetwork(longitude, latitude)
