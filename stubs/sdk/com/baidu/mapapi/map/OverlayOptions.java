/* Stand-in for the Baidu Map SDK (not served by Maven Central): only the members the app calls. */
package com.baidu.mapapi.map;

/** Something drawn over the map. */
public abstract class OverlayOptions {
}
