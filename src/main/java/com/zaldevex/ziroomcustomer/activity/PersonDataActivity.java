/*
 * Profile screen that shows the signed-in user's name, nickname, gender and contract address, and
 * lets the user edit them and replace the avatar. onCreate reads the user and contracts from the
 * application object; with no user it finishes and opens EntryActivity instead of building the
 * views. Most clicks route through onClick, which opens the gender or address popup, the photo
 * picker or the discard dialog, and the shared popupWindow field holds whichever popup is open.
 * Profile edits go out through submitUpdate and new avatars through onActivityResult and
 * uploadHeadImg, both via NetworkRequest with handler receiving the responses.
 */
package com.zaldevex.ziroomcustomer.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.network.NetworkRequest;
import com.zaldevex.ziroomcustomer.model.Contract;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.signed.PhotoPickPopup;
import com.zaldevex.ziroomcustomer.util.AvatarLoader;
import com.zaldevex.ziroomcustomer.util.DensityUtil;
import com.zaldevex.ziroomcustomer.util.StorageUtil;
import com.zaldevex.ziroomcustomer.widget.CircleImageView;

import java.util.List;

public class PersonDataActivity extends BaseActivity implements View.OnClickListener {
	private EditText nicknameEdit;
	private TextView sexView;
	private TextView addressView;
	private ImageButton nicknameEditButton;
	private ImageButton sexEditButton;
	private ImageButton addressButton;
	private TextView userNameView;
	CircleImageView avatarView;
	/**
	 * Created when the field is initialized and passed to both NetworkRequest calls, so it exists
	 * before onCreate runs.
	 */
	Handler handler = new PersonDataHandler(this);
	private Button editButton;
	/**
	 * Shared by both avatar paths. Camera results read it, gallery picks overwrite it with a
	 * uid-based name, and uploadHeadImg sends it as the upload name.
	 */
	String headImgFileName;
	UserInfo user;
	ApplicationEx ex;
	private AvatarLoader imageUtil;
	private List<Contract> contracts;
	private PopupWindow popupWindow;
	private AddressAdapter addressAdapter;
	String headImgUrl;
	PhotoPickPopup photoPopup;
	private String headImgPath;

	/**
	 * Filled by submitUpdate from the on-screen values at the moment the update is sent.
	 */
	private int gender;
	private String nickname;
	private View.OnClickListener photoListener = new PersonClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_data);
		ex = (ApplicationEx) getApplication();
		user = ex.getUserInfo();
		contracts = ex.getContracts();
		findViewById(R.id.iv_person_back).setOnClickListener(this);
		// Without a user, initViews is skipped and the view fields stay null, so this activity
		// finishes and EntryActivity starts in its place.
		if (user != null) {
			initViews();
		} else {
			Intent intent = new Intent(PersonDataActivity.this,
					EntryActivity.class);
			finish();
			startActivity(intent);
		}
	}

	private void initViews() {
		userNameView = (TextView) findViewById(R.id.tv_person_name);
		nicknameEdit = (EditText) findViewById(R.id.et_nickname);
		sexView = (TextView) findViewById(R.id.tv_sex);
		addressView = (TextView) findViewById(R.id.address_tv);
		nicknameEditButton = (ImageButton) findViewById(R.id.ib_edit_nickname);
		sexEditButton = (ImageButton) findViewById(R.id.ib_person_sex);
		addressButton = (ImageButton) findViewById(R.id.ib_person_address);
		avatarView = (CircleImageView) findViewById(R.id.circle_iv_person);
		editButton = (Button) findViewById(R.id.ib_person_edit);

		loadHeadImg(avatarView);
		userNameView.setText(user.getUser_name());
		nicknameEdit.setText(user.getNick_name());
		// Gender code 2 shows 男 and every other code shows 女. submitUpdate maps 男 back to 2 and
		// anything else to 1, so a stored 0 is saved as 1 after any update.
		sexView.setText(user.getGender() == 2 ? "男" : "女");
		if (contracts != null && !contracts.isEmpty()) {
			addressView.setText(contracts.get(0).getAddress());
		}
		// Exactly one contract hides the address button. With none or several it stays visible,
		// and a null or empty list gives a popup with no rows.
		if (contracts != null && contracts.size() == 1) {
			addressButton.setVisibility(View.INVISIBLE);
		}
		nicknameEditButton.setOnClickListener(this);
		sexEditButton.setOnClickListener(this);
		addressButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		editButton.setOnClickListener(this);
		nicknameEdit.addTextChangedListener(new NicknameWatcher(this));
	}

	/**
	 * Builds a new AvatarLoader on each call and keeps it in imageUtil; the loaded image reaches
	 * the avatar through HeadImgCallback.
	 */
	private void loadHeadImg(CircleImageView avatar) {
		imageUtil = new AvatarLoader();
		imageUtil.getImageBitmap(avatar, user.getHead_img(),
				new HeadImgCallback(this, avatar));
	}

	/**
	 * Dismisses the popup if it is showing and in every case leaves popupWindow null. Both show
	 * methods call this first, so they always build a fresh window around their newly inflated
	 * view.
	 */
	private void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		} else {
			if (popupWindow != null) {
				popupWindow = null;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_person_edit:
			submitUpdate();
			break;
		case R.id.iv_person_back:
			// Only the nickname and gender edit buttons set isEditing here; once it is set, back
			// asks before leaving.
			if (isEditing) {
				showDiscardDialog();
			} else {
				finish();
			}
			break;
		case R.id.ib_edit_nickname:
			isEditing = true;
			// Puts the cursor after the last character, e.g. at index 5 for a five-character
			// nickname.
			nicknameEdit.setSelection(nicknameEdit.getText().length());
			break;
		case R.id.ib_person_sex:
			isEditing = true;
			showSexPopup();
			break;
		// These ids belong to the gender popup's items, which showSexPopup wires to this listener.
		// Picking one only changes the label, and submitUpdate reads the label back.
		case R.id.tv_popu_man:
			dismissPopup();
			sexView.setText("男");
			break;
		case R.id.tv_popu_women:
			dismissPopup();
			sexView.setText("女");
			break;
		case R.id.ib_person_address:
			showAddressPopup();
			break;
		case R.id.circle_iv_person:
			showPhotoPicker();
			break;
		default:
			break;
		}
	}

	boolean isEditing;

	private void showDiscardDialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_ok_cancel, null);
		TextView message = (TextView) view.findViewById(R.id.tv_message);
		Button ok = (Button) view.findViewById(R.id.btn_ok);
		Button cancel = (Button) view.findViewById(R.id.btn_cancel);

		// The dialog is shown before the message is set and the buttons are wired; both listeners
		// receive the dialog so they can act on it.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		message.setText("确定放弃本次修改吗?");

		ok.setOnClickListener(new DiscardOkListener(this, dialog));
		cancel.setOnClickListener(new DiscardCancelListener(this, dialog));
	}

	private void submitUpdate() {
		if (!checkNet(getApplicationContext())) {
			Toast.makeText(this, "网络请求失败，请检查您的网络设置",
					Toast.LENGTH_LONG).show();
		} else {
			// An empty birth value is replaced by a fixed default in the user object itself before
			// it is sent.
			if (TextUtils.isEmpty(user.getBirth())) {
				user.setBirth("1988-01-01");
			}
			// Removes every space, not only the outer ones: "a b " becomes "ab".
			nickname = nicknameEdit.getText().toString().replace(" ", "");
			gender = sexView.getText().toString().equals("男") ? 2 : 1;
			NetworkRequest.updatePerson(this, user, handler,
					user.getUid(), user.getUser_name(), nickname,
					gender, user.getHead_img(), user.getBirth());
			// Progress is shown after the request is dispatched; the outcome arrives through
			// handler.
			showProgress("");
		}
	}

	private void showPhotoPicker() {
		// photoListener handles the picker's buttons; the picker is shown at the bottom centre of
		// the page's root layout.
		photoPopup = new PhotoPickPopup(this, photoListener);
		photoPopup.showAtLocation(
				(View) findViewById(R.id.ll_person_data),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void showSexPopup() {
		dismissPopup();
		View view = View.inflate(getApplicationContext(),
				R.layout.item_popu_sex, null);
		TextView man = (TextView) view.findViewById(R.id.tv_popu_man);
		TextView women = (TextView) view.findViewById(R.id.tv_popu_women);
		if (popupWindow == null) {
			popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		}
		// The 100 dp height is converted to pixels, and the x offset of -50 dp shifts the popup
		// left of the edit button.
		popupWindow.setHeight(DensityUtil.dip2px(this, 100));
		popupWindow.setOutsideTouchable(true);
		// An empty background drawable together with outside-touchable lets a touch outside the
		// popup dismiss it, and focusable lets the back key close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(sexEditButton,
				DensityUtil.dip2px(this, -50), 0);
		man.setOnClickListener(this);
		women.setOnClickListener(this);
	}

	private void showAddressPopup() {
		dismissPopup();
		View view = View.inflate(getApplicationContext(),
				R.layout.item_popu_address, null);
		ListView address = (ListView) view.findViewById(R.id.lv_popu_address);
		setupAddressList(address);
		if (popupWindow == null) {
			popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		}
		// Unlike the gender popup, this height is 300 raw pixels rather than a value converted
		// from dp.
		popupWindow.setHeight(300);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(addressButton,
				DensityUtil.dip2px(this, -70), 0);
	}

	private void setupAddressList(ListView address) {
		address.setDivider(null);
		address.setDividerHeight(0);
		address.setVerticalScrollBarEnabled(false);
		addressAdapter = new AddressAdapter(contracts, this);
		address.setAdapter(addressAdapter);
	}

	/**
	 * Lists one address per contract. getCount returns 0 for a null list, so getItem and getView
	 * are never asked for rows in that case.
	 */
	public class AddressAdapter extends BaseAdapter {
		private List<Contract> contracts;
		private Context context;

		public AddressAdapter(List<Contract> contracts, Context context) {
			this.contracts = contracts;
			this.context = context;
		}

		@Override
		public int getCount() {
			return contracts == null ? 0 : contracts.size();
		}

		@Override
		public Object getItem(int position) {
			return contracts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new TextView for every row instead of reusing convertView.
			TextView tv = new TextView(PersonDataActivity.this);
			tv.setTextSize(DensityUtil.dip2px(PersonDataActivity.this, 7));
			tv.setText(contracts.get(position).getAddress());
			return tv;
		}

	}

	// requestCode 1: photo written to the storage directory; 100: image picked from the gallery
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored and the current avatar stays.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// Relies on headImgFileName already holding the name the camera image was saved
				// under in the image directory.
				headImgPath = StorageUtil.IMAGE_DIR + "/" + headImgFileName;
				uploadHeadImg();
			} else if (requestCode == 100) {
				Uri uri = data.getData();
				headImgPath = getImagePath(uri);
				// Gallery picks are uploaded under the user's uid plus .jpg, e.g. uid 42 gives
				// 42.jpg.
				headImgFileName = user.getUid() + ".jpg";
				uploadHeadImg();
			}
		}

	}

	/**
	 * Queries the file-path column for the picked image and returns it from the first row. The
	 * cursor is closed in finally even if reading fails.
	 */
	private String getImagePath(Uri uri) {
		Cursor cursor = getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		try {
			cursor.moveToNext();
			return cursor.getString(0);
		} finally {
			cursor.close();
		}
	}

	private void uploadHeadImg() {
		if (!checkNet(getApplicationContext())) {
			Toast.makeText(this, "头像上传失败", Toast.LENGTH_LONG).show();
		} else {
			showProgress("图片上传中...");
			// Sends a scaled bitmap decoded from headImgPath under headImgFileName; progress is
			// shown before the request starts.
			NetworkRequest.uploadHeadImage(this, handler,
					headImgFileName, AvatarLoader.getZoomBitmap(headImgPath));
		}
	}
}
