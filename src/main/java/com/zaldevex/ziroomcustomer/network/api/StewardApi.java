package com.zaldevex.ziroomcustomer.network.api;

/**
 * Paths of the steward (house keeper) calls, relative to ApiUrls.BASE_URL.
 */
public class StewardApi {
	/** The user's contracts that have a steward. */
	public static final String CONTRACT_LIST = "steward/contractList";
	/** The steward of one contract. */
	public static final String STEWARD_INFO = "steward/info";
}
