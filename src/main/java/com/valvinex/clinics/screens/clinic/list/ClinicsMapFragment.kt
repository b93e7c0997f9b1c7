package com.valvinex.clinics.screens.clinic.list

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.commitNow
import androidx.lifecycle.lifecycleScope
import app.map.LatLng2
import app.map.MapController2
import app.map.MapFragmentHost
import app.map.MapMarkerOption
import app.maps.ClinicMapRepository
import clinics.MapPosition
import com.valvinex.android.clinics.R
import com.valvinex.android.clinics.databinding.FragmentClinicsMapBinding
import com.valvinex.clinics.domain.ClinicSelectionHolder
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.utils.extensions.collectWhenResumed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The clinics on a map, beside the list under the same handler ([BaseClinicsFragment] switches the
 * two): the platform map ([ClinicMapRepository]) shows the clusters and clinics of the camera's
 * area, a tap on a clinic selects it (the map view model then opens its preview), a tap on the map
 * clears the selection, and the list button goes back to the list.
 */
class ClinicsMapFragment(
    private val qualifierName: String,
    private val sourceName: String,
    scopedNavGraphId: Int,
    tag: String?,
) : BaseFragment(R.layout.fragment_clinics_map, scopedNavGraphId, named(sourceName)) {

    private val binding by viewBindingProperty(FragmentClinicsMapBinding::bind)

    private val viewModel: ClinicsMapViewModel by viewModel { parametersOf(qualifierName, sourceName, scopedNavGraphId, tag) }

    private val mapController by lazy { scope.get<ClinicsMapController> { parametersOf(qualifierName) } }

    override fun createBinding(savedInstanceState: Bundle?): FragmentClinicsMapBinding = binding.apply {
        LifecycleBinding(showList, viewLifecycleOwner).onClick { viewModel.showListView() }
        LifecycleBinding(myLocation, viewLifecycleOwner).onClick { viewModel.showMapLocation() }
        viewModel.getLoadingFlow().collectWhenResumed(viewLifecycleOwner) {}
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapContainer)
            ?: scope.get<ClinicMapRepository>().createFragment()?.also {
                childFragmentManager.commitNow { add(R.id.mapContainer, it) }
            }
        mapContainer.isVisible = mapFragment != null
        (mapFragment as? MapFragmentHost)?.loadMapAsync(::bindMap)
    }

    private fun bindMap(map: MapController2) {
        val position = scope.get<ClinicSelectionHolder>().selectedClinic
        map.setOnMapLoadedListener { finished ->
            if (finished) position.value = MapPosition(map.visibleBounds, map.zoom)
        }
        map.setOnMarkerClickListener { marker -> mapController.selectMarker(marker); true }
        map.setOnMapLongClickListener { mapController.selectMarker(null) }
        viewLifecycleOwner.lifecycleScope.launch { map.moveCamera(mapController.cameraUpdates.first()) }
        mapController.markerChanges.collectWhenResumed(viewLifecycleOwner) { it?.let(map::moveCamera) }
        combine(viewModel.getClusterSummariesFlow(), viewModel.getClinicMarkersFlow(), ::Pair)
            .collectWhenResumed(viewLifecycleOwner) { (clusters, markers) ->
                map.clear()
                clusters.forEach { cluster ->
                    map.addTextMarker(LatLng2(cluster.point.lat, cluster.point.lng), cluster.count)?.setTag(cluster)
                }
                markers.forEach { data -> map.addMarker(MapMarkerOption(data.icon, data.location))?.setTag(data) }
            }
    }
}
