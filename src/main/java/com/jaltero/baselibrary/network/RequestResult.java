package com.jaltero.baselibrary.network;

import com.jaltero.baselibrary.http.ResultInfo;

/**
 * The result a NetRequest callback reads: success, the parsed object and the message.
 */
public class RequestResult extends ResultInfo {
}
