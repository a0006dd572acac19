/* Stand-in for the Baidu Map SDK (not served by Maven Central): only the members the app calls. */
package com.baidu.mapapi.search.sug;

/** What to suggest places for: a keyword in a city. */
public class SuggestionSearchOption {
	String keyword;
	String city;

	public SuggestionSearchOption keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public SuggestionSearchOption city(String city) {
		this.city = city;
		return this;
	}
}
