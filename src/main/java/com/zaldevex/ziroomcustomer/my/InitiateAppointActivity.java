/*
 * Shows a booking form and, on click, checks the network, the name and the mobile number in that
 * order. It then builds a ToSeeUser from the input and sends it with the house extras through
 * HotSearchWordService.addToSee, showing progress. The reply comes to the handler, which closes
 * the progress. On success the handler saves the contact through ToSeeUserDao and finishes;
 * otherwise it toasts the error text. The contact field carries the data from the click to the
 * reply.
 */
package com.zaldevex.ziroomcustomer.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.dao.ToSeeUserDao;
import com.zaldevex.ziroomcustomer.model.ToSeeUser;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.util.PhoneUtil;
import com.zaldevex.ziroomcustomer.util.StringUtils;

/**
 * Booking a viewing of a house (house_code, mHouse_id, mHouse_type, villageId): a form for the
 * contact's name, sex and phone; once booked the contact is stored for the user's next booking.
 */
public class InitiateAppointActivity extends BaseActivity implements View.OnClickListener {
	private TextView nameInput;
	private TextView phoneInput;
	private RadioButton sirRadio;
	/**
	 * Set on each valid click and read by the handler, so it always holds the contact of the
	 * latest request.
	 */
	private ToSeeUser contact;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissProgress();
			if (msg.arg1 == HotSearchWordService.ADD_TOSEE_SUCCESS) {
				ToSeeUserDao.save(InitiateAppointActivity.this, contact);
				showToast("约看已申请，稍后会以短信的形式通知您，请注意接听来电");
				finish();
			} else {
				// The error text is read from the message data under the key errrMsg.
				showToast(msg.getData().getString("errrMsg"));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_initiate_appoint);
		((TextView) findViewById(R.id.tv_title)).setText("预约看房 " + getIntent().getStringExtra("house_code"));
		nameInput = (TextView) findViewById(R.id.toSee_etName);
		phoneInput = (TextView) findViewById(R.id.toSee_etPhone);
		sirRadio = (RadioButton) findViewById(R.id.toSee_Sir);
		findViewById(R.id.to_see_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String name = nameInput.getText().toString();
		String phone = phoneInput.getText().toString();
		// The network is checked first, so without a network the user sees that message even when
		// the fields are empty.
		if (!checkNet(getApplicationContext())) {
			showToast("网络请求失败，请检查您的网络设置");
		} else if (StringUtils.isNull(name)) {
			showToast("请输入姓名");
		} else if (StringUtils.isNull(phone) || !PhoneUtil.isMobile(phone)) {
			showToast("请输入正确的手机号！");
		} else {
			UserInfo user = ApplicationEx.instance.getUserInfo();
			contact = new ToSeeUser();
			// With no logged-in user, the uid is null and is stored and sent as null.
			contact.setUid(user == null ? null : user.getUid());
			contact.setUser_name(name);
			contact.setUser_phone(phone);
			// If the Sir radio is checked the code is "1"; in any other case it is "2".
			contact.setUser_sex(sirRadio.isChecked() ? "1" : "2");
			// Progress is shown after the request call returns, and the handler closes it when the
			// reply comes.
			HotSearchWordService.addToSee(handler, contact.getUid(), name, phone, contact.getUser_sex(),
					getIntent().getStringExtra("house_code"), getIntent().getStringExtra("mHouse_id"),
					String.valueOf(getIntent().getIntExtra("mHouse_type", 0)));
			showProgress("");
		}
	}
}
