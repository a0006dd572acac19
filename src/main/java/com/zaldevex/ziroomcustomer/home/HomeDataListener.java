package com.zaldevex.ziroomcustomer.home;

import com.zaldevex.ziroomcustomer.home.bean.ContentBean;
import com.zaldevex.ziroomcustomer.home.bean.MoreBean;

/** A home page hears from its rent child the brand image and the preset of its house list. */
public interface HomeDataListener {
	void onBrandImgReady(ContentBean content);

	void onSearchConditionReady(MoreBean moreBean);
}
