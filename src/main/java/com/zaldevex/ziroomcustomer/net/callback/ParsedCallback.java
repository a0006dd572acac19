package com.zaldevex.ziroomcustomer.net.callback;

import android.content.Context;

import com.jaltero.baselibrary.network.parser.Parser;
import com.zaldevex.ziroomcustomer.network.callback.HttpCallback;

/**
 * The screens' parsed-reply callback under the name some screens use (see HttpCallback).
 */
public class ParsedCallback<T> extends HttpCallback<T> {

	public ParsedCallback(Context context, Parser<T> parser) {
		super(context, parser);
	}
}
