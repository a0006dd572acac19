/*
 * Shows one steward's photo and name as a page and lets the user call or message that steward.
 * newInstance packs the Steward into the arguments and onCreate reads it back. onCreateView finds
 * the views, binds the two click handlers and fills the views from the steward. onClick then uses
 * the phone, name and id that fillData cached.
 */
package com.zaldevex.ziroomcustomer.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.chat.ChatActivity;
import com.zaldevex.ziroomcustomer.model.Steward;
import com.zaldevex.ziroomcustomer.util.EventTracker;
import com.zaldevex.ziroomcustomer.util.LogUtil;
import com.zaldevex.ziroomcustomer.util.PhoneUtil;

/**
 * 我的约看 展示单个管家信息的Fragment
 */
public class MyAppointStewardFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Read from the arguments in onCreate; when it is null, fillData leaves the views as inflated.
	 */
	private Steward steward;
	private Context photo;

	private ImageView photoView;
	private TextView nameView;
	private ImageView telButton;
	private ImageView msgButton;
	private String keeperPhone;
	private String keeperName;
	private String keeperId;

	public static MyAppointStewardFragment newInstance(Steward steward) {
		MyAppointStewardFragment frag = new MyAppointStewardFragment();
		Bundle args = new Bundle();
		// putSerializable requires Steward to be Serializable, and the key "steward" must match
		// the lookup in onCreate.
		args.putSerializable("steward", steward);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 steward= (Steward) getArguments().getSerializable("steward");
		// Host activity, used as the Context for dialing and event tracking in onClick.
		photo = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	View rootView= inflater.inflate(R.layout.frag_appointment_steward, container, false);
    	// Views are found first because bindListeners and fillData both use the fields that
    	// initViews sets.
    	initViews(rootView);
    	bindListeners();
    	fillData();
    	return rootView;
	}

	private void bindListeners() {
		telButton.setOnClickListener(this);
		msgButton.setOnClickListener(this);
	}

	private void fillData() {
		if(steward!=null){
			String headerUrl=steward.getHeadIcon();
			keeperPhone=steward.getKeeperPhone();
			keeperName=steward.getKeeperName();
			keeperId=steward.getKeeperId();
			// A null name shows the fixed placeholder text instead; an empty string is shown as
			// is.
			nameView.setText(keeperName==null?"示例管家":keeperName);
            // Without a URL the photo keeps its layout image; otherwise ImageLoader loads the
            // picture into photoView.
            if(headerUrl!=null)
			ImageLoader.getInstance().displayImage(headerUrl,photoView);
		}
	}

	private void initViews(View rootView) {
		photoView=(ImageView) rootView.findViewById(R.id.iv_steward_photo);
		nameView=(TextView) rootView.findViewById(R.id.tv_steward_name);
		telButton=(ImageView) rootView.findViewById(R.id.iv_steward_tel);
		msgButton=(ImageView) rootView.findViewById(R.id.iv_steward_msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_steward_tel:
            // The call is skipped when no phone is cached, but the event below is recorded on
            // every tap either way.
            if(keeperPhone!=null)
		    PhoneUtil.callPhone(photo, steward.getKeeperPhone());

			  EventTracker.onEvent(photo,"seeroom_call");
			break;
		case R.id.iv_steward_msg:

            LogUtil.e("约看页面","调用管家聊天");
            // Chat opens only for a non-empty keeper id, passing the cached id as uid and the
            // cached name as friendlistname.
            if(!TextUtils.isEmpty(steward.getKeeperId())) {
				EventTracker.onEvent(photo, "seeroom_IM");
				Intent intent = new Intent(getActivity(), ChatActivity.class);
				intent.putExtra("from", "friendlist");
				intent.putExtra("uid", keeperId);
				intent.putExtra("friendlistname", keeperName);
				getActivity().startActivity(intent);
			}
			break;

		}
	}

}
