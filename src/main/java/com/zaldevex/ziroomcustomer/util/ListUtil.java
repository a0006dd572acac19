/*
 * A null list counts as empty, so callers need no separate null check.
 */
package com.zaldevex.ziroomcustomer.util;

import java.util.List;

/** List checks. */
public class ListUtil {
	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}
}
