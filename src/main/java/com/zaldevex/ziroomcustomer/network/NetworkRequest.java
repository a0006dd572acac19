package com.zaldevex.ziroomcustomer.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;

import com.zaldevex.ziroomcustomer.model.UserInfo;

import java.io.ByteArrayOutputStream;

/**
 * Backend calls of the register and profile screens, answered on a Handler like
 * {@link HotSearchWordService}: what is the call's MSG_ code, obj a {@link ResponseResult}.
 */
public class NetworkRequest {
	/** An image code: data is an {@link ImageCode}. */
	public static final int MSG_IMAGE_CODE = 0x7101;
	/** The image code was checked and the SMS code sent. */
	public static final int MSG_IDENTIFY_CODE = 0x7102;
	/** Register with a password; data is the new UserInfo. */
	public static final int MSG_REGISTER = 0x7103;
	/** The profile was saved; data is the updated UserInfo. */
	public static final int MSG_UPDATE_PERSON = 0x7104;
	/** The head image was uploaded; data is the updated UserInfo. */
	public static final int MSG_UPLOAD_HEAD = 0x7105;

	/** An image code handed out by the backend: its session and the PNG image (Base64). */
	public static class ImageCode {
		private String sessionId;
		private String image;

		public String getSessionId() {
			return sessionId;
		}

		public void setSessionId(String sessionId) {
			this.sessionId = sessionId;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		/** The image decoded, or null. */
		public Bitmap toBitmap() {
			byte[] bytes = image == null ? new byte[0] : Base64.decode(image, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}
	}

	public static void getImageCode(Handler handler) {
		HotSearchWordService.send("GET", "passport/captcha", null, handler, MSG_IMAGE_CODE, ImageCode.class);
	}

	/** Checks the image code of the session and sends an SMS code to the phone. */
	public static void hasMobileAndIdentifyCode(Context context, Handler handler, String phone, String imageCode,
			String sessionId) {
		HotSearchWordService.send("POST", "passport/captcha/sms",
				HotSearchWordService.params("mobile", phone, "image_code", imageCode, "session_id", sessionId),
				handler, MSG_IDENTIFY_CODE, null);
	}

	/** Checks the SMS code; the reply comes as HotSearchWordService.MSGWHAT_CHECK_AUTHCODE. */
	public static void checkAuthCode(Context context, Handler handler, String phone, String code) {
		HotSearchWordService.checkAuthCode(context, handler, phone, code);
	}

	public static void register(Context context, Handler handler, String phone, String code, String psw) {
		HotSearchWordService.send("POST", "passport/register",
				HotSearchWordService.params("mobile", phone, "code", code, "password", psw), handler, MSG_REGISTER,
				UserInfo.class);
	}

	public static void updatePerson(Context context, UserInfo user, Handler handler, String uid, String userName,
			String nickname, int gender, String headImg, String birth) {
		HotSearchWordService.send("POST", "user/update",
				HotSearchWordService.params("uid", uid, "token", user.getToken(), "user_name", userName,
						"nick_name", nickname, "gender", String.valueOf(gender), "head_img", headImg, "birth", birth),
				handler, MSG_UPDATE_PERSON, UserInfo.class);
	}

	public static void uploadHeadImage(Context context, Handler handler, String fileName, Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (bitmap != null) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		UserInfo user = com.zaldevex.ziroomcustomer.base.ApplicationEx.instance.getUserInfo();
		HotSearchWordService.send("POST", "user/headimg",
				HotSearchWordService.params("uid", user == null ? null : user.getUid(), "token",
						user == null ? null : user.getToken(), "file_name", fileName, "image",
						Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)),
				handler, MSG_UPLOAD_HEAD, UserInfo.class);
	}
}
