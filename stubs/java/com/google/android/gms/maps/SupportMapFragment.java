// Stand-in for Google Maps' SupportMapFragment (play-services-maps), plain, for local runs and
// tests. A real androidx Fragment (it can sit in a layout as <fragment android:name=
// "com.google.android.gms.maps.SupportMapFragment" .../>) whose view is an empty frame; it holds
// one stand-in GoogleMap and hands it to getMapAsync callbacks on the main thread, as the map
// library does once a map is ready.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isAdded()) {
                callback.onMapReady(map);
            }
        });
    }
}
