package cn.testin.analysis;

/** Stand-in for the Testin A/B-test SDK, which no registry serves: tracked events are dropped. */
public class TestinApi {

	public static void track(String event) {
	}
}
