/*
 * Dialog content with two lists (lv_condition and lv_Station), a title and a bottom bar with
 * cancel and ensure buttons. initValuesData and initSubwaytData both put a StringListAdapter on
 * the first list through initListAdapter, keep it for getSelectedData and hide the bottom bar. The
 * subway variant also gives that list a SubwayItemClickListener. Callers fetch the lists and
 * buttons through getters and wire them up themselves. setDialog and setOnItemTextListener only
 * store values in package-visible fields for other code in this package.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.adapter.SelectableListAdapter;
import com.zaldevex.ziroomcustomer.adapter.StringListAdapter;
import com.zaldevex.ziroomcustomer.model.UserInfo;

import java.util.HashMap;
import java.util.List;

public class SearchListDialogView extends RelativeLayout {

	ListView dialogList;
	private ListView stationList;
	SelectableListAdapter selectAdapter;
	private View bottomView;
	private LinearLayout commitLayout;
	private Button ensureButton, cancelButton;

	private TextView titleText;
	SingleItemListener itemTextListener;
	AlertDialog dialog;

	public void setDialog(AlertDialog dialog) {
		this.dialog = dialog;
	}

	private void initView(Context context) {
		View v = View.inflate(context, R.layout.dialog_searchhome_condition, this);
		dialogList = (ListView) v.findViewById(R.id.lv_condition);
		// Searched from this view rather than from v; since inflate attached the layout to this,
		// both find the same views.
		stationList = (ListView) findViewById(R.id.lv_Station);

		bottomView = v.findViewById(R.id.view_search_bottom);
		commitLayout = (LinearLayout) v.findViewById(R.id.ll_search_commit);

		cancelButton = (Button) findViewById(R.id.cancle_btn);
		ensureButton = (Button) findViewById(R.id.ensure_btn);

		titleText = (TextView) findViewById(R.id.tv_title);
	}

	public SearchListDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public SearchListDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SearchListDialogView(Context context) {
		super(context);
		initView(context);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	/**
	 * 获得对应的listview控件
	 */
	public ListView getDialogList() {
		return dialogList;
	}

	public ListView getDialogListTo() {
		return stationList;
	}

	/**
	 * 将数据初始化到listview
	 */
	public void initValuesData(List<String> dataList, Context context) {
		initListAdapter(dataList, context);
	}

	public void initSubwaytData(List<String> dataList, Context context) {
		initListAdapter(dataList, context);
		UserInfo info = new UserInfo();
		// A fresh UserInfo is passed to the listener together with this view and the context.
		dialogList.setOnItemClickListener(new SubwayItemClickListener(this,info, context));
	}

	/**
	 * 获取是否被选中
	 */
	public HashMap<Integer, Boolean> getSelectedData() {
		// Works only after initValuesData or initSubwaytData has set selectAdapter; before that
		// the field is null.
		return selectAdapter.getIsSelected();
	}

	/**
	 * 设置列表的adapter并隐藏底部
	 * 
	 * @param dataList
	 */
	private void initListAdapter(List<String> dataList, Context context) {
		StringListAdapter al = new StringListAdapter(dataList, context);
		dialogList.setAdapter(al);
		// The same adapter object is kept as a SelectableListAdapter, so getSelectedData reads the
		// selection state of the list on screen.
		selectAdapter = al;
		// Every data load hides the bottom bar, so a caller that needs the buttons must call
		// setBottomVisibility(true) after loading.
		setBottomVisibility(false);
	}

	/**
	 * 设置底部多选框是否可见
	 * 
	 * @param visible
	 */
	public void setBottomVisibility(boolean visible) {
		// GONE removes both parts from the layout, so the list can use their space.
		bottomView.setVisibility(visible ? View.VISIBLE : View.GONE);
		commitLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public Button getCancle_btn() {
		return cancelButton;
	}

	public Button getEnsure_btn() {
		return ensureButton;
	}

	public static interface SingleItemListener {
		public void OnItemTextListener(String itemText);
	}
	
	public void setOnItemTextListener(SingleItemListener l) {
		itemTextListener = l;
	}

	

}
