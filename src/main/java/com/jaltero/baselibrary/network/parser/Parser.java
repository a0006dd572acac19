package com.jaltero.baselibrary.network.parser;

/**
 * Turns the body of a reply into the value a callback hands to the screen.
 */
public interface Parser<T> {
	T parse(String body) throws Exception;
}
