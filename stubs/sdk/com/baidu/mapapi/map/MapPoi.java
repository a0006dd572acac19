package com.baidu.mapapi.map;

/** Stand-in for a Baidu map point of interest (the SDK is not served by Maven Central). */
public class MapPoi {
}
