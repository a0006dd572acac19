package com.jaltero.baselibrary.network.callback;

import com.jaltero.baselibrary.network.parser.Parser;

/**
 * The parsed-reply callback under the name some screens use (see HttpCallback).
 */
public abstract class ResponseCallback<T> extends HttpCallback<T> {

	public ResponseCallback(Parser<T> parser) {
		super(parser);
	}
}
