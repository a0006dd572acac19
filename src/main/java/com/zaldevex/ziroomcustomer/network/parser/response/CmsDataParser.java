package com.zaldevex.ziroomcustomer.network.parser.response;

/**
 * Reads the same reply envelope as CleanPayParser; named for the replies it is used on.
 */
public class CmsDataParser extends com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser {
}
