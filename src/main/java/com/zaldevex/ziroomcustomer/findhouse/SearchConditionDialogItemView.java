/*
 * One row of three texts (head, left, right) plus an image button, inflated from
 * item_search_condition_ui. initView keeps each text's layout params so setTitleLayout and the
 * location listener can reapply them after other code changes the row. Which click behaviour the
 * image button has depends on the getter the caller uses: getImgView attaches a
 * DeleteClickListener, getLocationImgView a reused LocationClickListener, and getTestImgView a
 * CallbackClickListener around the caller's ClickCallback. Each of these calls replaces the
 * listener set before.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;

public class SearchConditionDialogItemView extends RelativeLayout {
	private Context context;
	private TextView headText, leftText;
	TextView rightText;
	private ViewGroup.LayoutParams headLayoutParams, leftLayoutParams, rightLayoutParams;
	public ViewGroup.LayoutParams getLaParams1() {
		return headLayoutParams;
	}

	ImageView deleteButton;
	private LocationClickListener locationClickListener;
	
	private void initView(Context context) {
		
		View v = View.inflate(context, R.layout.item_search_condition_ui, this);
		headText = (TextView) v.findViewById(R.id.text1);
		leftText = (TextView) v.findViewById(R.id.text2);
		rightText = (TextView) v.findViewById(R.id.text3);
		deleteButton = (ImageView) v.findViewById(R.id.btn_delete);
		this.context=context;
		// Captured right after inflation, so these are the params from the layout file before any
		// caller changes them.
		headLayoutParams = headText.getLayoutParams();
		leftLayoutParams = leftText.getLayoutParams();
		rightLayoutParams = rightText.getLayoutParams();
	}

	public SearchConditionDialogItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public SearchConditionDialogItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		// Attributes condition1 to condition3 in the app's namespace fill the head, left and right
		// texts in that order.
		String title1 = attrs.getAttributeValue("http://schemas.android.com/apk/res/com.zaldevex.ziroomcustomer",
				"condition1");
		String title2 = attrs.getAttributeValue("http://schemas.android.com/apk/res/com.zaldevex.ziroomcustomer",
				"condition2");
		String title3 = attrs.getAttributeValue("http://schemas.android.com/apk/res/com.zaldevex.ziroomcustomer",
				"condition3");
		this.setTitle(title1, title2, title3);
	}

	public SearchConditionDialogItemView(Context context) {
		super(context);
		initView(context);
	}

	public void setTitle(String head, String left, String right) {
		headText.setText(head);
		leftText.setText(left);
		rightText.setText(right);
	}

	public void setTitleLayout() {
		headText.setLayoutParams(headLayoutParams);
	}

	public TextView getHeadText() {
		return headText;
	}

	public TextView getLeftTV() {
		return leftText;
	}

	public TextView getRightTV() {
		return rightText;
	}

	public ImageView getImgView() {
		// A new listener is made on every call; only the latest one stays attached.
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		return deleteButton;
	}

	public ImageView getLocationImgView() {
		// Created lazily once and reused across calls.
		if(locationClickListener == null){
			locationClickListener = new LocationClickListener();
		}
		deleteButton.setOnClickListener(locationClickListener);
		return deleteButton;
	}
	public ImageView getTestImgView(ClickCallback callback) {
		// A null callback leaves whatever listener was attached before.
		if(callback != null){
			deleteButton.setOnClickListener(new CallbackClickListener(this,callback));
		}
		return deleteButton;
	}
	/**
	 * 自定义点击回调接口
	 */
	public static interface ClickCallback {
		void onClick();
	}
	  private class LocationClickListener implements View.OnClickListener {
		  
				@Override
				public void onClick(View v) {
					// A tap restores the row to its default: both side texts shown, the saved
					// params reapplied, the texts "地铁" and "商圈" in colour search_text_2, and the
					// button itself hidden.
					leftText.setVisibility(View.VISIBLE);
					rightText.setVisibility(View.VISIBLE);
					headText.setLayoutParams(headLayoutParams);
					leftText.setLayoutParams(leftLayoutParams);
					leftText.setGravity(Gravity.LEFT);
					rightText.setLayoutParams(rightLayoutParams);
					//上面四行有待简化
					leftText.setText("地铁");
					rightText.setText("商圈");
					leftText.setTextColor(context.getResources().getColor(R.color.search_text_2));
					rightText.setTextColor(context.getResources().getColor(R.color.search_text_2));
					// INVISIBLE keeps the button's space, so the row layout does not shift.
					deleteButton.setVisibility(View.INVISIBLE);
				}
			}

}
