/*
 * Builds the "my" page: the user's avatar and name plus a grid of entries that each start another
 * activity. onCreateView inflates the layout, binds click targets, and registers two red badges
 * with ApplicationEx under string keys. onResume re-reads the login state into loggedIn and
 * refreshes the name and avatar. onClick then uses that state to open the chosen screen, or
 * EntryActivity when logged out, usually passing the intended class as an "activity_class" extra.
 */
package com.zaldevex.ziroomcustomer.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.activity.IntellectLockActivity;
import com.zaldevex.ziroomcustomer.activity.LeaseActivity;
import com.zaldevex.ziroomcustomer.activity.MessageActivity;
import com.zaldevex.ziroomcustomer.activity.MyButlerActivity;
import com.zaldevex.ziroomcustomer.activity.PersonDataActivity;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.group.activity.MyGroupListActivity;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceHistoryList;
import com.zaldevex.ziroomcustomer.newchat.ChatNewActivity;
import com.zaldevex.ziroomcustomer.reserve.BookingOrderActivity;
import com.zaldevex.ziroomcustomer.service.MyMessageReceiver;
import com.zaldevex.ziroomcustomer.util.DensityUtil;
import com.zaldevex.ziroomcustomer.widget.BadgeView;
import com.zaldevex.ziroomcustomer.widget.CircleImageView;

/**
 * <p>
 * Description:我的界面，用户信息与各功能入口
 * </p>
 */
public class MyZaldeVexFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Set in onAttach and used for every Intent and BadgeView, so it is null until the fragment is
	 * attached.
	 */
	private Context context;
	/** 头像 */
	private CircleImageView avatarView;
	/** 用户名字 */
	private TextView nameText;
	/** 点击登录 */
	private TextView loginText;
	private LinearLayout mprLayout;
	/** 消息 */
	private LinearLayout messageLayout;
	/** 钱包 */
	private LinearLayout purseLayout;
	/** 登录状态 */
	private boolean loggedIn;
	/**
	 * One shared field, overwritten by each click branch before it calls startActivity.
	 */
	private Intent intent;
	/**
	 * Registered with ApplicationEx under "MZF_badge" and "MZFC_badge"; the group click resets the
	 * state for the first key.
	 */
	private BadgeView  groupBadge,contractBadge;
	private ImageView groupIcon;
	private TextView contractText;
	private MyMessageReceiver msgReceiver;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The attached activity is kept as the Context.
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout params on the XML root are not applied.
		View view = inflater.inflate(R.layout.my_zrfragment, null);
		initViews(view);
		initReceiver();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * The field ends up holding MyMessageReceiver.getInstance(); the receiver read from the
	 * application one line earlier is overwritten.
	 */
	private void initReceiver() {
		msgReceiver = ((ApplicationEx) getActivity().getApplication()).getMsgReceiver();
		msgReceiver = MyMessageReceiver.getInstance();
	}

	/**
	 * Reads the login state from ApplicationEx.instance again and caches it in loggedIn, which most
	 * click branches use.
	 */
	private void refreshUserInfo() {
		loggedIn = ApplicationEx.instance.isLoginState();
		if (loggedIn) {
			loginText.setVisibility(View.GONE);
			UserInfo userInfo = ApplicationEx.instance.getUserInfo();
			// If no UserInfo is stored while logged in, the name and avatar keep whatever they
			// showed before.
			if (userInfo!= null) {				
				String userName = userInfo.getUser_name();
				// The user name is used first, then the login mobile; if both are empty the name
				// text is left unchanged.
				if (!TextUtils.isEmpty(userName)) {
					nameText.setText(userName);
				} else if (!TextUtils.isEmpty(userInfo.getLogin_name_mobile())) {
					nameText.setText( userInfo.getLogin_name_mobile());
				}
				ImageLoader.getInstance().displayImage(userInfo.getHead_img(),avatarView);
			}
		} else {
			// Logged out: the login prompt appears, the name is cleared and the default avatar is
			// restored.
			loginText.setVisibility(View.VISIBLE);
			nameText.setText("");
			avatarView.setImageResource(R.drawable.myinfo_avatar);
		}
	}

	/**
	 * Views passed to bindClick become click targets. groupIcon and contractText are only looked
	 * up as anchors for the badges.
	 */
	private void initViews(View view) {
		avatarView = (CircleImageView) bindClick(view, R.id.myinfo_avatar);
		nameText = (TextView) bindClick(view, R.id.myinfo_name);
		loginText = (TextView) bindClick(view, R.id.myinfo_login);
		mprLayout = (LinearLayout) bindClick(view, R.id.myinfo_mpr);
		messageLayout = (LinearLayout) bindClick(view, R.id.myinfo_message);
		purseLayout = (LinearLayout) bindClick(view, R.id.myinfo_purse);
		groupIcon = (ImageView) view.findViewById(R.id.myinfo_group_iv);
		// The badge is attached to the group icon, with a size of 3dp converted to pixels by
		// DensityUtil.
		groupBadge = new BadgeView(context, groupIcon,
				DensityUtil.dip2px(context, 3.0F), 1);
		groupBadge.setBadgeMargin(0, 0);
		groupBadge.setBadgeBackgroundColor(Color.parseColor("#FF2914"));

		// The same key is later reset through setPackState when the group entry is tapped.
		ApplicationEx.setBadgeView(groupBadge,"MZF_badge");

		contractText = (TextView) view.findViewById(R.id.myinfo_contract_tv);
		contractBadge = new BadgeView(context, contractText,
				DensityUtil.dip2px(context, 3.0F), 1);
		contractBadge.setBadgeMargin(0, 0);
		contractBadge.setBadgeBackgroundColor(Color.parseColor("#FF2914"));
		ApplicationEx.setBadgeView(contractBadge,"MZFC_badge");
		bindClick(view, R.id.myinfo_rent);
		bindClick(view, R.id.myinfo_favorite);
		bindClick(view, R.id.myinfo_look);
		bindClick(view, R.id.myinfo_reserve);
		bindClick(view, R.id.myinfo_contract);
		bindClick(view, R.id.myinfo_serviceform);
		bindClick(view, R.id.myinfo_manager);
		bindClick(view, R.id.myinfo_feedback);
		bindClick(view, R.id.myinfo_setting);
		bindClick(view, R.id.myinfo_intellectLock);// 智能门锁
		bindClick(view, R.id.myinfo_group);

	}

	/**
	 * Every id passed here must exist in the inflated layout; a missing view makes
	 * setOnClickListener throw.
	 */
	private View bindClick(View parent, int id) {
		View result = parent.findViewById(id);
		result.setOnClickListener(this);
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning from EntryActivity after a login shows the new state
		// and updates loggedIn.
		refreshUserInfo();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The avatar checks the live login state instead of the cached loggedIn.
		case R.id.myinfo_avatar:
			if( ApplicationEx.instance.isLoginState()){
				intent = new Intent(context, PersonDataActivity.class);
			}else {
				intent = new Intent(context, EntryActivity.class);
			}			
			startActivity(intent);
			break;
		case R.id.myinfo_login: {
			intent = new Intent(context, EntryActivity.class);
			startActivity(intent);
			break;
		}

		case R.id.myinfo_message: {
			intent = new Intent(context, MessageActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.myinfo_purse: {
			
			// The activity_class extra is always added, so when EntryActivity opens instead it
			// receives the screen the user was heading for.
			intent = new Intent(context, loggedIn ? MyMoneyActivity.class : EntryActivity.class);
			intent.putExtra("activity_class", MyMoneyActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.myinfo_rent: {
			
			intent = new Intent(context, loggedIn ? NotPayIndentActivity.class : EntryActivity.class);
			intent.putExtra("activity_class", NotPayIndentActivity.class);
			startActivity(intent);
			break;
		}

		// Favorites open MyIntentionsActivity without a login check, tagged with the
		// alternateListFrag extra.
		case R.id.myinfo_favorite: {
			intent = new Intent(context, MyIntentionsActivity.class);
			intent.putExtra("alternateListFrag", "alternateListFrag");
			intent.putExtra("activity_class", MyIntentionsActivity.class);
			startActivity(intent);
			break;
		}
		
		case R.id.myinfo_look: {
		
			// The same activity as favorites, told through the "key" extra to open its
			// appointFrag.
			intent = new Intent(context, loggedIn ? MyIntentionsActivity.class : EntryActivity.class);
			intent.putExtra("key", "appointFrag");
			intent.putExtra("activity_class", MyIntentionsActivity.class);
			startActivity(intent);
			break;
		}

		case R.id.myinfo_group:{
			// The group list opens first, then the badge state is reset for both the MZF_badge and
			// MA_badge keys.
			startActivity(new Intent(context, loggedIn ? MyGroupListActivity.class : EntryActivity.class));
			ApplicationEx.setPackState(0,"MZF_badge");
			ApplicationEx.setPackState(0,"MA_badge");
			break;
		}

		case R.id.myinfo_reserve: {
			intent = new Intent(context, loggedIn ? BookingOrderActivity.class : EntryActivity.class);
			intent.putExtra("activity_class", BookingOrderActivity.class);
			startActivity(intent);
			break;
		}


		case R.id.myinfo_contract: {
			intent = new Intent(context, loggedIn ? LeaseActivity.class : EntryActivity.class);
			intent.putExtra("activity_class", LeaseActivity.class);
			startActivity(intent);
			break;
		}

		// No activity_class extra is sent here, so after a login EntryActivity is not told about
		// the door-lock screen.
		case R.id.myinfo_intellectLock: {// 智能门锁
			intent = new Intent(context, loggedIn ? IntellectLockActivity.class : EntryActivity.class);
			startActivity(intent);
			break;
		}

		case R.id.myinfo_serviceform: {
		
			intent = new Intent(context, loggedIn ? ServiceHistoryList.class : EntryActivity.class);
			intent.putExtra("activity_class", ServiceHistoryList.class);
			startActivity(intent);
			break;
		}
		case R.id.myinfo_manager: {
			intent = new Intent(context, loggedIn ? MyButlerActivity.class : EntryActivity.class);
			intent.putExtra("activity_class",MyButlerActivity.class);
			startActivity(intent);
			break;
		}

		case R.id.myinfo_feedback: {
			// Feedback opens the chat screen without a login check; the chat_class_from extra
			// records where it was opened from.
			intent = new Intent(context, ChatNewActivity.class);
			intent.putExtra("chat_class_from", "myinfo_feedback");
			startActivity(intent);
			break;
		}
		case R.id.myinfo_setting: {
			
			intent = new Intent(context, loggedIn ? PersonDataActivity.class : EntryActivity.class);
			intent.putExtra("activity_class", PersonDataActivity.class);
			startActivity(intent);
			break;
		}
			default:
				break;
		}

	}

}
