/*
 * Chooses its mode on create from the extra key. The value "appointFrag" puts
 * MyAppointmentFragment into the content frame, shows the edit button and starts outside edit
 * mode. Any other value loads the user's collected listings from AlternateListingDao and lists
 * them. The title-bar button toggles the editing flag and tells the fragment to show or hide its
 * delete buttons. resetButtons and setButtonsCancelEdit are public because StewardsHandler calls
 * them to leave edit mode after a delete.
 */
package com.zaldevex.ziroomcustomer.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.dao.AlternateListingDao;
import com.zaldevex.ziroomcustomer.findhouse.HouseRows;
import com.zaldevex.ziroomcustomer.home.adapter.RecommendHouseAdapter;
import com.zaldevex.ziroomcustomer.model.AlternateListing;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的约看 (extra key "appointFrag") or 我的收藏: hosts the appointments page, whose title-bar
 * button switches the delete buttons on and off, or lists the houses the user collected (a row
 * opens the house).
 */
public class MyIntentionsActivity extends PlainActivity implements View.OnClickListener {
	/**
	 * Set only in the appointments mode; resetButtons checks it for null.
	 */
	private MyAppointmentFragment appointFragment;
	private TextView editButton;
	/**
	 * True while the delete buttons show; the button text follows it, 取消 while editing and 编辑
	 * otherwise.
	 */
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
			// Clears editing and sets the text so that the first tap enters edit mode.
			setButtonsCancelEdit();
		} else {
			showAlternates();
		}
	}

	private void showAlternates() {
		UserInfo user = ApplicationEx.instance.getUserInfo();
		final List<HouseListSearchResult> houses = new ArrayList<HouseListSearchResult>();
		// With no logged-in user, the query gets a null uid.
		for (AlternateListing a : AlternateListingDao.query(this, user == null ? null : user.getUid())) {
			// Each listing is copied into a HouseListSearchResult because RecommendHouseAdapter
			// and HouseRows.openDetail take that type.
			HouseListSearchResult house = new HouseListSearchResult();
			house.setHouse_id(a.getHouse_id());
			house.setHouse_code(a.getHouse_code());
			house.setHouse_name(a.getHouse_name());
			house.setHouse_price(a.getHouse_price());
			house.setHouse_type(a.getHouse_type());
			house.setIs_duanzu(a.getIs_duanzu());
			houses.add(house);
		}
		// With no collections, only the notice shows and no list is added.
		if (houses.isEmpty()) {
			setNotice("暂无收藏的房源");
			return;
		}
		ListView list = new ListView(this);
		list.setAdapter(new RecommendHouseAdapter(houses, this));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes houses directly; the list has no header, so positions and items
				// line up.
				HouseRows.openDetail(MyIntentionsActivity.this, houses.get(position));
			}
		});
		((ViewGroup) findViewById(R.id.fl_my_content)).addView(list);
	}

	@Override
	protected String getScreenTitle() {
		return "我的收藏";
	}

	@Override
	public void onClick(View v) {
		// Leaving edit mode hides the delete buttons first, then resets the flag and the text.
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
