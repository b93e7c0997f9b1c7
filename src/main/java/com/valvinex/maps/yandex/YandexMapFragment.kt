/*
 * Hosts a Yandex MapView and publishes it through a StateFlow that holds the view from binding
 * creation until onStop. loadMapAsync collects that flow while the fragment is resumed and hands a
 * freshly built YandexMapController to the callback for each MapView it receives. MapKit is
 * started before the view in onStart and stopped after it in onStop.
 */
package com.valvinex.maps.yandex

import android.os.Bundle
import com.valvinex.android.maps.R
import com.valvinex.android.maps.databinding.FragmentYandexMapBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBindingProperty
import com.valvinex.utils.extensions.collectWhenResumed
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.mapview.MapView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import app.map.MapFragmentHost
import app.map.MapReadyCallback

/**
 * `MapFragmentHost` implementation for Yandex MapKit. Hands a
 * [YandexMapController] to the caller once the [MapView] is available.
 */
class YandexMapFragment : BaseFragment(R.layout.fragment_yandex_map), MapFragmentHost {

    private val binding by viewBindingProperty(FragmentYandexMapBinding::bind)
    private val mapViewState = MutableStateFlow<MapView?>(null)

    init {
        setAppBarEnabledFlag(false)
    }

    override fun createBinding(savedInstanceState: Bundle?): FragmentYandexMapBinding {
        val binding = binding
        // Publishing the view here lets a loadMapAsync call made earlier wait until a view exists.
        mapViewState.update { binding.mapView }
        return binding
    }

    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        binding.mapView.onStart()
    }

    override fun loadMapAsync(callback: MapReadyCallback) {
        mapViewState.filterNotNull().collectWhenResumed(
            lifecycleOwner = this,
        ) { mapView ->
            callback.onMapReady(YandexMapController(context = requireContext(), mapView = mapView))
        }
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
        // Cleared so that no controller is built for a stopped view.
        mapViewState.update { null }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onMemoryWarning()
    }
}
