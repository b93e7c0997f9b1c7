/*
 * Gives typed access to the single map view inside a FrameLayout root, either by inflating the
 * layout through inflate or from an existing root through bind. bind throws a NullPointerException
 * naming the mapView ID if that child is absent.
 */
package com.valvinex.android.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.android.maps.R;
import com.yandex.mapkit.mapview.MapView;

/** View binding of layout/fragment_yandex_map.xml: the map view. */
public final class FragmentYandexMapBinding implements ViewBinding {
    public final MapView mapView;
    private final FrameLayout rootView;

    private FragmentYandexMapBinding(FrameLayout rootView, MapView mapView) {
        this.rootView = rootView;
        this.mapView = mapView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentYandexMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that the root, not the parent, comes back
        // for bind. addView then attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_yandex_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentYandexMapBinding bind(View view) {
        int id = R.id.mapView;
        MapView mapView = ViewBindings.findChildViewById(view, id);
        if (mapView != null) {
            return new FragmentYandexMapBinding((FrameLayout) view, mapView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
