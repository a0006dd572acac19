/*
 * Full-width search button, 52 dp tall, with one text label. Each constructor inflates
 * view_search_bottombtn into this layout through initView. The attribute-set constructor also
 * takes the label from the btn_content attribute in the app's resource namespace; callers can
 * change it later with setContent.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.util.DensityUtil;

public class SearchBottomButton extends LinearLayout {
	private TextView searchText;
	private Context context;

	@SuppressLint("NewApi")
	private void initView(Context context) {
		// Inflating with this as the root attaches the layout's views to this button.
		View v = View.inflate(context, R.layout.view_search_bottombtn, this);
		searchText = (TextView) v.findViewById(R.id.tv_searchbtn);
		// The height of 52 dp is converted to pixels for the current screen.
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 52)));
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundResource(R.drawable.btn_search_bottom);
	}
	
	@SuppressLint("NewApi")
	public SearchBottomButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
		this.context = context;
	}

	public SearchBottomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		// Read from raw attributes rather than a styled array, so only a literal value set in the
		// layout XML reaches the label.
		String btnText = attrs.getAttributeValue("http://schemas.android.com/apk/res/com.zaldevex.ziroomcustomer", "btn_content");
		this.setContent(btnText);
		this.context = context;
	}

	public SearchBottomButton(Context context) {
		super(context);
		initView(context);
	}

	public void setContent(String content) {
		searchText.setText(content);
	}
}
