package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): keeps the map's overlays, zoom level, centre and the user's location, and tells its
 * listeners of status changes, the map being loaded and marker taps (performMarkerClick, which
 * stands for a finger on a marker).
 */
public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	/** Told of taps on the map. */
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	final MapView view;
	float zoom = 12;
	LatLng target = new LatLng(39.915073, 116.403945);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private OnMarkerClickListener markerListener;
	private OnMapStatusChangeListener statusListener;
	private MyLocationData myLocation;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationData(MyLocationData data) {
		myLocation = data;
	}

	public MyLocationData getLocationData() {
		return myLocation;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener l) {
		markerListener = l;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) {
		statusListener = l;
	}

	/** The map counts as loaded once the main thread has run what is queued. */
	public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
		main.post(new Runnable() {
			@Override
			public void run() {
				callback.onMapLoaded();
			}
		});
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.create();
		overlays.add(overlay);
		return overlay;
	}

	public List<Overlay> getOverlays() {
		return new ArrayList<Overlay>(overlays);
	}

	public void clear() {
		overlays.clear();
	}

	public boolean performMarkerClick(Marker marker) {
		return markerListener != null && markerListener.onMarkerClick(marker);
	}

	public MapStatus getMapStatus() {
		return new MapStatus(zoom, target);
	}

	/** Null until the map view has been laid out, as before the SDK's map is ready. */
	public Projection getProjection() {
		return view.getWidth() == 0 ? null : new Projection(this);
	}

	public void setMapStatus(MapStatusUpdate update) {
		apply(update);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		apply(update);
	}

	/** Takes the new status and tells the listener, after the caller's own step, as the SDK does. */
	private void apply(MapStatusUpdate update) {
		if (update.zoom != null) {
			zoom = update.zoom;
		}
		if (update.target != null) {
			target = update.target;
		}
		final MapStatus status = getMapStatus();
		main.post(new Runnable() {
			@Override
			public void run() {
				if (statusListener != null) {
					statusListener.onMapStatusChangeStart(status);
					statusListener.onMapStatusChange(status);
					statusListener.onMapStatusChangeFinish(status);
				}
			}
		});
	}
}
