package com.jaltero.baselibrary.network.callback;

import com.jaltero.baselibrary.network.parser.Parser;

/**
 * The parsed-reply callback under the name some screens use (see HttpCallback).
 */
public abstract class ParserCallback<T> extends HttpCallback<T> {

	public ParserCallback(Parser<T> parser) {
		super(parser);
	}
}
