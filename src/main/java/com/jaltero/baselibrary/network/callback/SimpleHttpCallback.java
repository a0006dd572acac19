package com.jaltero.baselibrary.network.callback;

import com.jaltero.baselibrary.network.parser.Parser;

/**
 * The parsed-reply callback under the name some screens use (see HttpCallback).
 */
public abstract class SimpleHttpCallback<T> extends HttpCallback<T> {

	public SimpleHttpCallback(Parser<T> parser) {
		super(parser);
	}
}
