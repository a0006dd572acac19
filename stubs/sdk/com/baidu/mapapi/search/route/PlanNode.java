package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu search SDK (not served by Maven Central): a place of a route.
 */
public class PlanNode {
	public final String city;
	public final String place;

	private PlanNode(String city, String place) {
		this.city = city;
		this.place = place;
	}

	public static PlanNode withCityNameAndPlaceName(String city, String place) {
		return new PlanNode(city, place);
	}
}
