package com.zaldevex.ziroomcustomer.minsu.bean;

/**
 * Base of the minsu JSON beans.
 */
public class MinsuBaseJson {
}
