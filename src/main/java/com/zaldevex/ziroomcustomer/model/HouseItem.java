package com.zaldevex.ziroomcustomer.model;

/**
 * A house of a building as the map's building reply gives it: a map house under the reply's name.
 */
public class HouseItem extends MapHouse {
}
