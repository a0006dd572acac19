package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the sign-in part of the backend: it hands out SMS codes and image codes (a small
 * plain PNG) and checks them, stores the password given at register and checks it at login, and
 * keeps the users' profiles, serving each uploaded head image at the address it hands back. Users
 * start from seed/account.json. Replies have the form
 * {"status":"success"|"failure","error_code":1|0,"error_message":..,"data":..}. Tests read the
 * codes it handed out through {@link #smsCode} and {@link #imageCode}.
 */
public class AccountRoutes {
	private static final Random RANDOM = new Random();
	/** Users by mobile, each with its password under "password". */
	private static final Map<String, JSONObject> USERS = new ConcurrentHashMap<>();
	private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
	private static final Map<String, String> IMAGE_CODES = new ConcurrentHashMap<>();
	/** Mobiles whose SMS code has been checked (for register and password reset). */
	private static final Set<String> VERIFIED = ConcurrentHashMap.newKeySet();
	private static final AtomicInteger NEXT_UID = new AtomicInteger(20001);
	private static volatile String lastImageSession;

	static void register() {
		reset();
		Backend.route("passport/sms/send", r -> sendSms(r.param("mobile")));
		Backend.route("passport/captcha", r -> captcha());
		Backend.route("passport/captcha/sms", r -> {
			String session = r.param("session_id");
			String expected = session == null ? null : IMAGE_CODES.remove(session);
			if (expected == null || !expected.equalsIgnoreCase(String.valueOf(r.param("image_code")))) {
				return fail("图片验证码错误");
			}
			return sendSms(r.param("mobile"));
		});
		Backend.route("passport/sms/check", r -> {
			if (!codeMatches(r.param("mobile"), r.param("code"))) {
				return fail("验证码错误");
			}
			VERIFIED.add(r.param("mobile"));
			return ok("验证成功", null);
		});
		Backend.route("passport/login", r -> {
			JSONObject user = USERS.get(r.param("mobile"));
			if (user == null || !user.getString("password").equals(r.param("password"))) {
				return fail("用户名或密码错误");
			}
			return ok("登录成功", view(user));
		});
		Backend.route("passport/login/code", r -> {
			String mobile = r.param("mobile");
			if (!useCode(mobile, r.param("code"))) {
				return fail("验证码错误");
			}
			JSONObject user = USERS.get(mobile);
			return ok("登录成功", view(user != null ? user : newUser(mobile, "")));
		});
		Backend.route("passport/register/code", r -> {
			String mobile = r.param("mobile");
			if (USERS.containsKey(mobile)) {
				return fail("该手机号已注册");
			}
			if (!useCode(mobile, r.param("code"))) {
				return fail("验证码错误");
			}
			return ok("注册成功", view(newUser(mobile, "")));
		});
		Backend.route("passport/register", r -> {
			String mobile = r.param("mobile");
			if (USERS.containsKey(mobile)) {
				return fail("该手机号已注册");
			}
			if (!VERIFIED.remove(mobile) && !useCode(mobile, r.param("code"))) {
				return fail("验证码错误");
			}
			return ok("注册成功", view(newUser(mobile, r.param("password"))));
		});
		Backend.route("passport/identity", r -> {
			JSONObject user = USERS.get(r.param("mobile"));
			return user == null ? fail("该手机号未注册") : ok("", view(user));
		});
		Backend.route("passport/password/reset", r -> {
			JSONObject user = byUid(r.param("uid"));
			if (user == null || !VERIFIED.remove(user.getString("mobile"))) {
				return fail("请先验证手机号");
			}
			user.put("password", r.param("password"));
			return ok("密码修改成功", null);
		});
		Backend.route("user/update", r -> {
			JSONObject user = signedIn(r);
			if (user == null) {
				return fail("请重新登录");
			}
			for (String key : new String[] { "user_name", "nick_name", "head_img", "birth" }) {
				if (r.param(key) != null) {
					user.put(key, r.param(key));
				}
			}
			user.put("gender", r.intParam("gender", user.getIntValue("gender")));
			return ok("修改成功", view(user));
		});
		Backend.route("user/headimg", r -> {
			JSONObject user = signedIn(r);
			if (user == null || r.param("image") == null) {
				return fail("头像上传失败");
			}
			byte[] image = Base64.getDecoder().decode(r.param("image"));
			Backend.route("user/headimg/" + r.param("file_name"), q -> image);
			user.put("head_img", System.getProperty("app.base.url") + "user/headimg/" + r.param("file_name"));
			return ok("上传成功", view(user));
		});
	}

	/** Puts the users back to the seed and forgets every code handed out. */
	public static synchronized void reset() {
		USERS.clear();
		SMS_CODES.clear();
		IMAGE_CODES.clear();
		VERIFIED.clear();
		JSONArray users = JSON.parseObject(Backend.seed("account.json")).getJSONArray("users");
		for (int i = 0; i < users.size(); i++) {
			JSONObject user = users.getJSONObject(i);
			USERS.put(user.getString("mobile"), user);
		}
	}

	/** The SMS code last sent to this mobile (null if none is outstanding). */
	public static String smsCode(String mobile) {
		return SMS_CODES.get(mobile);
	}

	/** The text of the image code last handed out (null once it was used). */
	public static String imageCode() {
		return lastImageSession == null ? null : IMAGE_CODES.get(lastImageSession);
	}

	/** The stored user of this mobile as JSON, with its uid and token, without the password. */
	public static String userJson(String mobile) {
		JSONObject user = USERS.get(mobile);
		return user == null ? null : view(user).toJSONString();
	}

	/** The password stored for this mobile. */
	public static String password(String mobile) {
		JSONObject user = USERS.get(mobile);
		return user == null ? null : user.getString("password");
	}


	/** The user of the request's uid when its token matches, else null. */
	public static JSONObject signedIn(Backend.Request r) {
		JSONObject user = byUid(r.param("uid"));
		return user != null && user.getString("token").equals(r.param("token")) ? user : null;
	}

	private static JSONObject byUid(String uid) {
		for (JSONObject user : USERS.values()) {
			if (user.getString("uid").equals(uid)) {
				return user;
			}
		}
		return null;
	}

	private static Object sendSms(String mobile) {
		if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
			return fail("请填写正确的手机号码");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		SMS_CODES.put(mobile, code);
		// the house detail screens check the typed code against the one the reply carries
		JSONObject sent = new JSONObject();
		sent.put("code", code);
		return ok("验证码已成功发送至您的手机：" + mobile + "。", sent);
	}

	private static boolean codeMatches(String mobile, String code) {
		return mobile != null && code != null && code.equals(SMS_CODES.get(mobile));
	}

	private static boolean useCode(String mobile, String code) {
		boolean ok = codeMatches(mobile, code);
		if (ok) {
			SMS_CODES.remove(mobile);
		}
		return ok;
	}

	private static JSONObject newUser(String mobile, String password) {
		JSONObject user = new JSONObject(true);
		user.put("uid", String.valueOf(NEXT_UID.getAndIncrement()));
		user.put("token", UUID.randomUUID().toString());
		user.put("password", password);
		user.put("mobile", mobile);
		user.put("phone", mobile);
		user.put("login_name_mobile", mobile);
		user.put("user_name", "");
		user.put("nick_name", "");
		user.put("gender", 0);
		user.put("head_img", "");
		user.put("birth", "");
		user.put("is_customer_sign", 0);
		user.put("cert_num", new JSONArray());
		user.put("contracts", new JSONArray());
		USERS.put(mobile, user);
		return user;
	}

	private static JSONObject view(JSONObject user) {
		JSONObject copy = new JSONObject(true);
		copy.putAll(user);
		copy.remove("password");
		return copy;
	}

	private static Object captcha() throws Exception {
		String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			code.append(chars.charAt(RANDOM.nextInt(chars.length())));
		}
		lastImageSession = UUID.randomUUID().toString();
		IMAGE_CODES.put(lastImageSession, code.toString());
		JSONObject data = new JSONObject(true);
		data.put("sessionId", lastImageSession);
		data.put("image", Base64.getEncoder().encodeToString(plainPng(80, 30, 0xDDDDDD)));
		return ok("", data);
	}

	/** A PNG of one solid colour (RGB), made without any image library. */
	static byte[] plainPng(int width, int height, int rgb) throws Exception {
		byte[] raw = new byte[height * (1 + width * 3)];
		for (int y = 0, p = 0; y < height; y++) {
			raw[p++] = 0;
			for (int x = 0; x < width; x++) {
				raw[p++] = (byte) (rgb >> 16);
				raw[p++] = (byte) (rgb >> 8);
				raw[p++] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!deflater.finished()) {
			idat.write(buf, 0, deflater.deflate(buf));
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(png);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(ihdr);
		h.writeInt(width);
		h.writeInt(height);
		h.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(out, "IHDR", ihdr.toByteArray());
		chunk(out, "IDAT", idat.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws Exception {
		out.writeInt(data.length);
		byte[] t = type.getBytes("US-ASCII");
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.writeInt((int) crc.getValue());
	}

	private static JSONObject ok(String message, Object data) {
		JSONObject reply = new JSONObject(true);
		reply.put("status", "success");
		reply.put("error_code", 1);
		reply.put("error_message", message);
		reply.put("data", data);
		return reply;
	}

	private static JSONObject fail(String message) {
		JSONObject reply = new JSONObject(true);
		reply.put("status", "failure");
		reply.put("error_code", 0);
		reply.put("error_message", message);
		return reply;
	}
}
