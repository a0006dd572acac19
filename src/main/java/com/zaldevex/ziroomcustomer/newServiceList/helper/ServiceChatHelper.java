package com.zaldevex.ziroomcustomer.newServiceList.helper;

import android.app.Activity;
import android.content.Context;
import com.zaldevex.commonlibrary.login.LoginHelper;
import com.zaldevex.ziroomcustomer.newchat.ChatHelper;
import com.zaldevex.ziroomcustomer.newchat.ChatNewActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.network.callback.SimpleHttpCallback;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.zaldevex.ziroomcustomer.network.parser.ObjectResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser;

import com.jaltero.baselibrary.network.HttpClient;

import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.MyButlerActivity;
import com.zaldevex.ziroomcustomer.newServiceList.model.CmsPageEntity;
import com.zaldevex.ziroomcustomer.newServiceList.model.ServiceItem;
import com.zaldevex.ziroomcustomer.newclean.activity.BiweeklyCleanActivity;
import com.zaldevex.ziroomcustomer.newclean.activity.CleanTypeActivity;
import com.zaldevex.ziroomcustomer.newclean.model.CleanItem;
import com.zaldevex.ziroomcustomer.webview.JsBridgeWebActivity;
import java.util.ArrayList;
import java.util.List;

import java.util.HashMap;
import java.util.Map;

/**
 * What the service pages share: the user's uid, the CMS addresses of their content and how a
 * failed request is told to the user.
 */
public class ServiceChatHelper {

	/** The logged-in user's uid, or "" when nobody is logged in. */
	public static String getUid() {
		UserInfo user = ApplicationEx.instance.getUserInfo();
		return user == null || user.getUid() == null ? "" : user.getUid();
	}

	/** The address of the cleaning page's CMS content. */
	public static String getCms_Url_Clean() {
		return AppConfig.getBaseUrl() + "cms/clean";
	}

	/** Tells the user that a request failed, with its reason when it has one. */
	public static void showFailureMessage(Context context, Throwable error) {
		String message = error == null || error.getMessage() == null ? "网络请求失败" : error.getMessage();
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** Shares an evaluated order with its service worker: the backend records the share. */
	public static void createShareOrder(Context context, String orderId, String content, String serviceId,
			String employeeCode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", orderId);
		params.put("content", content);
		params.put("serviceId", serviceId);
		params.put("employeeCode", employeeCode);
		params.put("uid", getUid());
		HttpClient.request("POST", AppConfig.getBaseUrl() + "service/order/share", params, null);
	}

	/**
	 * Shows the share-coupon banner of a shared order (the backend's picture of it); the banner is
	 * hidden while the order has none.
	 */
	public static void toShareCoupon(Context context, final SimpleDraweeView banner, String orderId, String content,
			String serviceId, String employeeCode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", orderId);
		params.put("serviceId", serviceId);
		params.put("employeeCode", employeeCode);
		params.put("uid", getUid());
		banner.setVisibility(View.GONE);
		HttpClient.request("GET", AppConfig.getBaseUrl() + "service/order/shareCoupon", params,
				new SimpleHttpCallback<String>(new ObjectResponseParser<String>(String.class, new CleanPayParser())) {
					@Override
					public void onSuccess(int code, String pic) {
						if (!TextUtils.isEmpty(pic)) {
							banner.setVisibility(View.VISIBLE);
							banner.setController(FrescoUtils.frescoController(pic));
						}
					}
				});
	}

	/** Opens the chat with customer service (the login page for a guest). */
	public static void toChat(Activity activity) {
		if (!ApplicationEx.instance.isLoginState()) {
			LoginHelper.startLoginActivity(activity);
			return;
		}
		ChatHelper.openIM(activity);
		activity.startActivity(new Intent(activity, ChatNewActivity.class));
	}

	/** The address of the service page's CMS content. */
	public static String getCms_Url() {
		return AppConfig.getBaseUrl() + "cms/service";
	}

	/**
	 * The services of a Ziroom tenant for the service page's grid: biweekly cleaning for a user
	 * who has it (isWeek), cleaning, the whole-flat cleaning for a whole-flat tenant (isZu),
	 * moving and the household services. cleanList is the user's clean types, which the cleaning
	 * screen lists.
	 */
	public static List<ServiceItem> getZiRuKeData(boolean isWeek, boolean isZu, List<CleanItem> cleanList) {
		List<ServiceItem> items = new ArrayList<ServiceItem>();
		if (isWeek) {
			items.add(new ServiceItem(R.drawable.ic_service_clean, "双周保洁", BiweeklyCleanActivity.class, null));
		}
		items.add(new ServiceItem(R.drawable.ic_service_clean, "日常保洁", CleanTypeActivity.class, null));
		if (isZu) {
			items.add(new ServiceItem(R.drawable.ic_service_clean, "整租保洁", CleanTypeActivity.class, null));
		}
		items.add(new ServiceItem(R.drawable.ic_service_move, "搬家", null, serviceUrl("move")));
		items.add(new ServiceItem(R.drawable.ic_service_repair, "维修", null, serviceUrl("repair")));
		items.add(new ServiceItem(R.drawable.ic_service_other, "开锁换锁", null, serviceUrl("lock")));
		items.add(new ServiceItem(R.drawable.ic_service_other, "家电清洗", null, serviceUrl("appliance")));
		return items;
	}

	/** The selected services of the service page (not offered in every city). */
	public static List<ServiceItem> getChoiceServiceData() {
		List<ServiceItem> items = new ArrayList<ServiceItem>();
		items.add(new ServiceItem(R.drawable.ic_service_other, "甲醛治理", null, serviceUrl("formaldehyde")));
		items.add(new ServiceItem(R.drawable.ic_service_other, "管道疏通", null, serviceUrl("pipe")));
		items.add(new ServiceItem(R.drawable.ic_service_repair, "家具安装", null, serviceUrl("furniture")));
		items.add(new ServiceItem(R.drawable.ic_service_clean, "洗衣洗鞋", null, serviceUrl("laundry")));
		return items;
	}

	public static List<ServiceItem> getYoupinData(List<CmsPageEntity.UpinEntrance> list) {
		return fromCms(list);
	}

	public static List<ServiceItem> getHotRecommendData(List<CmsPageEntity.HotRecommend> list) {
		return fromCms(list);
	}

	public static List<ServiceItem> getServiceStoryData(List<CmsPageEntity.ServiceStory> list) {
		return fromCms(list);
	}

	private static List<ServiceItem> fromCms(List<? extends CmsPageEntity.Item> list) {
		List<ServiceItem> items = new ArrayList<ServiceItem>();
		for (CmsPageEntity.Item entry : list) {
			items.add(new ServiceItem(entry.getPic(), entry.getTitle(), entry.getSubtitle(), entry.getUrl()));
		}
		return items;
	}

	private static String serviceUrl(String service) {
		return AppConfig.getBaseUrl() + "h5/service/" + service;
	}

	/** Opens what a service entry leads to: its screen, or its web page. */
	public static void startActivityByServiceBean(Context context, ServiceItem item) {
		if (item.getActivity() != null) {
			context.startActivity(new Intent(context, item.getActivity()));
		} else {
			JsBridgeWebActivity.start(context, item.getTitle(), item.getUrl(), false, item.getSubtitle(), item.getPic(), false);
		}
	}

	/** Lights the first count of the star views and dims the others. */
	public static void getStar(int count, ImageView... stars) {
		for (int i = 0; i < stars.length; i++) {
			stars[i].setImageResource(i < count ? R.drawable.ic_service_star_on : R.drawable.ic_service_star_off);
		}
	}

	/** The biweekly cleaning of the user's own cleaner. */
	public static void toBiWeekActivity(FragmentActivity activity) {
		activity.startActivity(new Intent(activity, BiweeklyCleanActivity.class));
	}

	/** The user's steward. */
	public static void toMyKeeperActivity(FragmentActivity activity) {
		activity.startActivity(new Intent(activity, MyButlerActivity.class));
	}
}
