package com.zaldevex.ziroomcustomer.network.parser.impl;

/**
 * Reads the same reply envelope as CleanPayParser; named for the replies it is used on.
 */
public class RentOrderParser extends com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser {
}
