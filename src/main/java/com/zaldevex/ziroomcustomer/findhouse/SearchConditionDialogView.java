/*
 * Option picker shown as dialog content: a title plus a fixed set of text items inside ll_tv.
 * initView gives each child an ItemClickListener that carries its index. initData writes labels
 * into the first items and hides the rest. A tap records the item's text, dismisses the
 * AlertDialog passed to setDialog if there is one, and then reports the text and index to the
 * ItemTextListener if one was set.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;

public class SearchConditionDialogView extends RelativeLayout {

	private LinearLayout itemContainer;
	private TextView titleText;
	private ItemTextListener itemTextListener;
	private String selectedText;
	private int childCount;
	private AlertDialog dialog;

	public void setDialog(AlertDialog dialog) {
		this.dialog = dialog;
	}

	private void initView(Context context) {
		View v = View.inflate(context, R.layout.dialog_searchhome_condition2, this);
		itemContainer = (LinearLayout) v.findViewById(R.id.ll_tv);
		titleText = (TextView) v.findViewById(R.id.tv_title);
		// The count is taken once, from the children the layout file provides.
		childCount = itemContainer.getChildCount();
		for(int i=0;i<childCount ;i++){
			itemContainer.getChildAt(i).setOnClickListener(new ItemClickListener(i));
		}
	}

	public SearchConditionDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public SearchConditionDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SearchConditionDialogView(Context context) {
		super(context);
		initView(context);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	/**
	 * 初始化选项的数据
	 */
	public void initData(String[] itemData) {
		int length = itemData.length;
		for (int i = 0; i < length; i++) {
			((TextView) itemContainer.getChildAt(i)).setText(itemData[i]);
		}
		//设置多余的text栏为不可见
		if(childCount-length>0){
			// Example: with 6 children and 4 labels, items 0 to 3 get text and the loop hides 5
			// and then 4.
			for(int i=childCount-1;i>length-1;i--){
				itemContainer.getChildAt(i).setVisibility(View.GONE);
			}
		}
		
	}
	

	/**
	 * 获取选中的item文字，如果返回为null则可以只做选中响应，不做特殊处理
	 */
	public String getText() {
		// Stays null until an item is tapped.
		return selectedText;
	}
	
	public void setTextColor(int color){
		// The int is used as a child index: that child gets the border background.
		itemContainer.getChildAt(color).setBackgroundResource(R.drawable.border_search_condition_button);;
	}

	/**
	 * 选项点击时的处理
	 */
	class ItemClickListener implements OnClickListener {
		private int position;
		public ItemClickListener(int position){
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			// Every child is cast to TextView, so each item in ll_tv has to be one.
			selectedText = ((TextView) v).getText().toString();

			// 如果需要关闭dialog
			if (dialog != null) {
				// The dialog closes before the listener runs, so the callback sees the picker
				// already gone.
				dialog.dismiss();
			}
			// 如果需要回调列表文本
			if (itemTextListener != null) {
				itemTextListener.OnItemTextListener(selectedText, position);
			}
		}

	}

	public static interface ItemTextListener {
		public void OnItemTextListener(String itemText, int position);
	}

	public void setOnItemTextListener(ItemTextListener l) {
		itemTextListener = l;
	}
	

}
