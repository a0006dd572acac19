package com.zaldevex.ziroomcustomer.net.parser.gateway;

import com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser;

/**
 * Reads the same reply envelope as CleanPayParser; named for the gateway's replies.
 */
public class GatewayDataParser extends CleanPayParser {
}
