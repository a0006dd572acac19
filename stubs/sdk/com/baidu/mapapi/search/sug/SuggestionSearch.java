/* Stand-in for the Baidu Map SDK (not served by Maven Central): only the members the app calls. */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;

/**
 * Place suggestions. The stand-in has no place data: it suggests the keyword itself, in the city
 * asked for, at the position of the setting "app.location" ("city,latitude,longitude", as
 * util.LocationManager reads it; the centre of Beijing when unset), and answers on the main thread.
 */
public class SuggestionSearch {
	private OnGetSuggestionResultListener listener;

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	public boolean requestSuggestion(SuggestionSearchOption option) {
		final SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
		info.key = option.keyword;
		info.city = option.city;
		info.district = "";
		String[] at = System.getProperty("app.location", "北京,39.915112,116.403963").split(",");
		info.pt = new LatLng(Double.parseDouble(at[1]), Double.parseDouble(at[2]));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetSuggestionResult(new SuggestionResult(Collections.singletonList(info)));
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
