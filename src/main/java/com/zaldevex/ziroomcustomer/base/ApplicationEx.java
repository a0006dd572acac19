package com.zaldevex.ziroomcustomer.base;

import android.app.Activity;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jaltero.baselibrary.base.UILApplication;
import com.zaldevex.ziroomcustomer.minsu.chat.MinsuNotifier;
import com.zaldevex.ziroomcustomer.model.Contract;
import com.zaldevex.ziroomcustomer.model.HomeIndex;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.service.MyMessageReceiver;
import com.zaldevex.ziroomcustomer.util.LocationManager;
import com.zaldevex.ziroomcustomer.widget.BadgeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's Application: starts the image loader and keeps the app-wide state, among it the one
 * logged-in user that every screen reads under the names it calls.
 */
public class ApplicationEx extends UILApplication {
	public static ApplicationEx instance;
	/** The same instance as the app's Context. */
	public static Context appContext;
	/** The same instance, under the name some screens read the login state from. */
	public static ApplicationEx loginInfo;

	/** The logged-in user's id, as the screens that ask for a user id read it. */
	public static final UserSession userSession = new UserSession();

	private static final Map<String, BadgeView> badges = new HashMap<String, BadgeView>();
	private static final Map<String, Integer> packStates = new HashMap<String, Integer>();

	/** Show the contract-signing dialog on the home page (1: show). */
	public static int signedDialogFlag;
	public static int contractDialogFlag;
	/** The user's contract state (1 or 2: a contract waits) and whether its badge may show. */
	public static int contractState;
	public static boolean contractBadgeEnabled;

	private UserInfo user;
	private boolean loginState;
	private int unReadNum;
	private boolean imConnected;
	private String areaId;
	private List<Contract> contracts;
	/** The older home's data kept from an earlier load: its shortcuts and recommended houses. */
	private List<HomeIndex> indexLists;
	private List<HouseListSearchResult> lists;
	/** The bounds of the area the user looks at: min lat, min lng, max lat, max lng (or null). */
	private double[] latlng_array;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = this;
		loginInfo = this;
		initImageLoader(this);
		Fresco.initialize(this);
	}

	/** The user; the screens that called getUser() call this (Context has a getUser() of its own). */
	public UserInfo getUserInfo() {
		return user;
	}

	public UserInfo getCurrentUser() {
		return getUserInfo();
	}

	public UserInfo getLoginUser() {
		return getUserInfo();
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public boolean isLoginState() {
		return loginState && user != null;
	}

	public void setLoginState(boolean loginState) {
		this.loginState = loginState;
		// a login that brings contracts asks the home pages for the contract reminder and badge
		if (loginState && user != null && user.getContracts() != null && user.getContracts().size() > 0) {
			signedDialogFlag = 1;
			contractDialogFlag = 1;
			contractState = 1;
			contractBadgeEnabled = true;
		}
	}

	/** Unread chat messages from the service account. */
	public int getUnReadNum() {
		return unReadNum;
	}

	public void setUnReadNum(int unReadNum) {
		this.unReadNum = unReadNum;
	}

	/** True once the chat (IM) connection is up. */
	public boolean isImconnect() {
		return imConnected;
	}

	public void setImconnect(boolean imConnected) {
		this.imConnected = imConnected;
	}

	/** The community (area) whose introduction is shown. */
	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	/** The logged-in user's uid, or null. */
	public String getUserId(Context context) {
		return user == null ? null : user.getUid();
	}

	/** The contracts set here, else the logged-in user's (given with the login), or null. */
	public List<Contract> getContracts() {
		return contracts != null ? contracts : user == null ? null : user.getContracts();
	}

	/** The kind of user: 0 nobody logged in, 1 a logged-in user, 2 a customer who has signed (is_customer_sign 1). */
	public int getUserType() {
		return !isLoginState() ? 0 : user.getIs_customer_sign() == 1 ? 2 : 1;
	}

	public void setContracts(List<Contract> contracts) {
		this.contracts = contracts;
	}

	/** Tells the user of new minsu chat messages. */
	public MinsuNotifier getNotifier() {
		return new MinsuNotifier(this);
	}

	/** The device location, or null when it is unknown. */
	public BDLocation getLocation() {
		return LocationManager.getLocation();
	}

	public List<HomeIndex> getIndexLists() {
		return indexLists;
	}

	public List<HouseListSearchResult> getLists() {
		return lists;
	}

	/** Drops the kept home data once a home page has taken it. */
	public void clearIndexList() {
		indexLists = null;
		lists = null;
	}

	public double[] getLatlng_array() {
		return latlng_array;
	}

	public void setLatlng_array(double[] latlng_array) {
		this.latlng_array = latlng_array;
	}

	public MyMessageReceiver getMsgReceiver() {
		return MyMessageReceiver.getInstance();
	}

	/** Registers a badge under a key; it shows at once if that key's state is above 0. */
	public static void setBadgeView(BadgeView badge, String key) {
		badges.put(key, badge);
		showBadge(key);
	}

	/** Sets a key's state (0: nothing new) and shows or hides the badge registered under it. */
	public static void setPackState(int state, String key) {
		packStates.put(key, state);
		showBadge(key);
	}

	private static void showBadge(String key) {
		BadgeView badge = badges.get(key);
		Integer state = packStates.get(key);
		if (badge != null) {
			if (state != null && state > 0) {
				badge.show();
			} else {
				badge.hide();
			}
		}
	}

	/** The session of the logged-in user. */
	public static class UserSession {
		/** The logged-in user's uid, or null when no one is logged in. */
		public String getUserId(Activity activity) {
			UserInfo u = instance == null ? null : instance.getUserInfo();
			return u == null ? null : u.getUid();
		}
	}
}
