package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK (not served by Maven Central): the address of a point.
 */
public class ReverseGeoCodeResult extends SearchResult {
}
