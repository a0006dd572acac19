package com.zaldevex.ziroomcustomer.findhouse.presenter;

import com.zaldevex.ziroomcustomer.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The icons of a house's facilities: by name, other names that share an icon, and the icons for
 * a facility without one of its own.
 */
public class HouseConfigIcons {
	/** Names shown that take the icon of another name. */
	public static final Map<String, String> ICON_ALIASES = new HashMap<String, String>();
	public static final Map<String, Integer> ICONS = new HashMap<String, Integer>();
	public static final List<Integer> DEFAULT_ICONS = Arrays.asList(R.drawable.icon_config_default,
			R.drawable.icon_config_default, R.drawable.icon_config_default);

	static {
		ICONS.put("床", R.drawable.icon_config_bed);
		ICONS.put("衣柜", R.drawable.icon_config_furniture);
		ICONS.put("书桌", R.drawable.icon_config_furniture);
		ICONS.put("冰箱", R.drawable.icon_config_appliance);
		ICONS.put("洗衣机", R.drawable.icon_config_appliance);
		ICONS.put("空调", R.drawable.icon_config_appliance);
		ICONS.put("热水器", R.drawable.icon_config_appliance);
		ICONS.put("宽带", R.drawable.icon_config_appliance);
		ICON_ALIASES.put("微波炉", "冰箱");
		ICON_ALIASES.put("WiFi", "宽带");
	}
}
