package com.zaldevex.ziroomcustomer.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;

/**
 * 我的约看 (extra key "appointFrag") or 我的收藏: hosts the appointments page, whose title-bar
 * button switches the delete buttons on and off.
 */
public class MyIntentionsActivity extends PlainActivity implements View.OnClickListener {
	private MyAppointmentFragment appointFragment;
	private TextView editButton;
	private boolean editing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		editButton = (TextView) findViewById(R.id.tv_title_right);
		editButton.setOnClickListener(this);
		if ("appointFrag".equals(getIntent().getStringExtra("key"))) {
			((TextView) findViewById(R.id.tv_title)).setText("我的约看");
			findViewById(R.id.tv_my_notice).setVisibility(View.GONE);
			appointFragment = MyAppointmentFragment.newInstance();
			getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_content, appointFragment).commit();
			hideAppointEditButton(false);
			setButtonsCancelEdit();
		} else {
			setNotice("暂无收藏的房源");
		}
	}

	@Override
	protected String getScreenTitle() {
		return "我的收藏";
	}

	@Override
	public void onClick(View v) {
		if (editing) {
			resetButtons();
			setButtonsCancelEdit();
		} else {
			editing = true;
			editButton.setText("取消");
			appointFragment.displayDelButtons(true);
		}
	}

	/** Hides the delete buttons. */
	public void resetButtons() {
		if (appointFragment != null) {
			appointFragment.displayDelButtons(false);
		}
	}

	/** Leaves edit mode: the title-bar button offers editing again. */
	public void setButtonsCancelEdit() {
		editing = false;
		editButton.setText("编辑");
	}

	/** Hides the edit button (the finished viewings can't be edited) or shows it. */
	public void hideAppointEditButton(boolean hide) {
		editButton.setVisibility(hide ? View.GONE : View.VISIBLE);
	}
}
