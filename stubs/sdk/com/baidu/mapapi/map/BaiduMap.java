/* Stand-in for the Baidu Map SDK (not served by Maven Central): only the members the app calls. */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** The map's state: where it shows and what is drawn over it. Draws nothing. */
public class BaiduMap {
	private MapStatusUpdate status;
	private final List<OverlayOptions> overlays = new ArrayList<>();

	public void setMapStatus(MapStatusUpdate status) {
		this.status = status;
	}

	public MapStatusUpdate getMapStatus() {
		return status;
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
	}

	public List<OverlayOptions> getOverlays() {
		return overlays;
	}

	public void clear() {
		overlays.clear();
	}
}
