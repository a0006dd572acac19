/*
 * Shows a share dialog, either anchored at the bottom or centered, as a DialogFragment tagged
 * "shareDialog", and sends a link with title, text and image to a social platform when the user
 * taps one of its icons. The flow runs from shareFromBottom or shareFromCenter into newInstance.
 * onCreate then registers the WeChat API and initialises ShareSDK. onCreateDialog reads the
 * arguments, starts a background image download, picks the layout and binds the views, and onClick
 * builds the share request, sends it and dismisses the dialog. State is held statically and shared
 * across dialogs: the show timestamp, the platform mask, the fallback icon and the downloaded
 * bitmap. setPaltFormShowFlag and setLocalIcon therefore only take effect if called before the
 * dialog is shown.
 */
package com.zaldevex.ziroomcustomer.minsu.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.common.internal.ByteStreams;
import com.zaldevex.ziroomcustomer.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.HttpInstrumentation;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zaldevex.ziroomcustomer.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

public class MinsuShareUtil {


	/**
	 * Created lazily by getInstance; the instance methods work only on static state, so every
	 * caller shares the same settings.
	 */
	private static MinsuShareUtil instance;

	/**
	 * Millisecond timestamp of the most recent shareFromBottom or shareFromCenter call, read back
	 * through getTag.
	 */
	private static long shareTime;

	/**
	 * Told which platform was tapped, before the share request goes out; being static, one
	 * listener serves every dialog.
	 */
	public static PlatformClickListener platformClickListener;

	/**
	 * Drawable decoded as the thumbnail when no downloaded image is cached; onDestroy resets it to
	 * the launcher icon, so a custom icon lasts for one dialog.
	 */
	private static int localIconRes = R.drawable.ic_launcher;

	/**
	 * Written from the download thread's callback and read or cleared on the main thread; writes
	 * are guarded by the lock on MinsuShareUtil.class.
	 */
	private static Bitmap cachedBitmap;

	/**
	 * Bit mask tested by bindViews: 1 QQ, 2 WeChat, 4 Weibo, 8 Moments. The QZone row tests 22,
	 * and with the default 15 that gives 15 & 22 = 6, which is nonzero, so all five rows show.
	 */
	private static int paltFormShowFlags = 15;

	public interface PlatformClickListener {
		public void onPlatformClick(Platform platform);
	}

	/**
	 * Invoked on the download thread, with null when the stream fails or the bytes do not decode.
	 */
	public interface BitmapCallback {
		public void OnBitmapOver(Bitmap bitmap);
	}

	/**
	 * 构造器私有
	 */
	private MinsuShareUtil() {
	}

	public static MinsuShareUtil getInstance() {
		if (instance == null) {
			instance = new MinsuShareUtil();
		}
		return instance;
	}

	/**
	 * Passes a null action listener, so a failed WeChat send is reported to no one.
	 */
	public void shareFromBottom(FragmentActivity context, String shareUrl, String shareTitle, String shareContent, String shareImageUrl) {
		shareFromBottom(context, shareUrl, shareTitle, shareContent, shareImageUrl, null);
	}

	/**
	 * 设置分享页面显示的平台
	 * 
	 * @param flag
	 *            显示的平台标示位
	 */
	public void setPaltFormShowFlag(int flag) {
		// Consumed by the next dialog's bindViews, which resets the mask to 15 afterwards, so the
		// call must come before showing the dialog.
		paltFormShowFlags = flag;
	}

	/**
	 * Removes any dialog already under the tag "shareDialog" in the same transaction, so only one
	 * is visible at a time. addToBackStack lets Back pop it, and show commits the transaction.
	 */
	public void shareFromBottom(FragmentActivity context, String shareUrl,
			String shareTitle, String shareContent, String shareImageUrl,
			PlatformActionListener platformActionListener) {
		// 设置分享时间
		shareTime = System.currentTimeMillis();

		FragmentTransaction fragmentManage = context.getSupportFragmentManager().beginTransaction();
		Fragment pre = context.getSupportFragmentManager().findFragmentByTag("shareDialog");
		if (pre != null) {
			fragmentManage.remove(pre);
		}
		fragmentManage.addToBackStack(null);

		ShareFragment shareFragment = ShareFragment.newInstance(shareUrl, shareTitle, shareContent, shareImageUrl, true, platformActionListener);
		shareFragment.show(fragmentManage, "shareDialog");

	}

	/**
	 * Same as shareFromBottom but passes false, which selects the centered layout.
	 */
	public void shareFromCenter(FragmentActivity context, String shareUrl,
			String shareTitle, String shareContent, String shareImageUrl) {
		shareFromCenter(context, shareUrl, shareTitle, shareContent, shareImageUrl, null);
	}

	public void shareFromCenter(FragmentActivity context, String shareUrl,
			String shareTitle, String shareContent, String shareImageUrl,
			PlatformActionListener platformActionListener) {
		// 设置分享时间
		shareTime = System.currentTimeMillis();

		FragmentTransaction fragmentManage = context.getSupportFragmentManager().beginTransaction();
		Fragment pre = context.getSupportFragmentManager().findFragmentByTag("shareDialog");
		if (pre != null) {
			fragmentManage.remove(pre);
		}
		fragmentManage.addToBackStack(null);

		ShareFragment shareFragment = ShareFragment.newInstance(shareUrl, shareTitle, shareContent, shareImageUrl, false, platformActionListener);
		shareFragment.show(fragmentManage, "shareDialog");
	}

	/**
	 * 获取分享时间tag
	 */
	public static long getTag() {
		// Returns 0 until a share dialog has been requested.
		return shareTime;
	}

	/**
	 * Maps the numbers passed from onClick to ShareSDK platforms; other values, or an absent
	 * listener, do nothing.
	 */
	private static void notifyPlatform(int flag) {
		if (platformClickListener != null) {
			switch (flag) {
			case 1:
				platformClickListener.onPlatformClick(ShareSDK.getPlatform(QQ.NAME));
				break;
			case 2:
				platformClickListener.onPlatformClick(ShareSDK.getPlatform(Wechat.NAME));
				break;
			case 4:
				platformClickListener.onPlatformClick(ShareSDK.getPlatform(SinaWeibo.NAME));
				break;
			case 8:
				platformClickListener.onPlatformClick(ShareSDK.getPlatform(WechatMoments.NAME));
				break;
			case 22:
				platformClickListener.onPlatformClick(ShareSDK.getPlatform(QZone.NAME));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Stored statically, so it stays in effect for later dialogs until it is replaced.
	 */
	public void setOnPlatformClickListener(PlatformClickListener platformClickListener) {
		MinsuShareUtil.platformClickListener = platformClickListener;
	}

	/**
	 * 设置默认的icon
	 * 
	 * @param iconRes
	 *            图标资源id
	 */
	public static void setLocalIcon(int iconRes) {
		// Applies only until the next share dialog is destroyed.
		localIconRes = iconRes;
	}

	@SuppressLint("ValidFragment")
	public static class ShareFragment extends DialogFragment implements
			View.OnClickListener {

		private boolean bottom;

		private LinearLayout qqLayout;

		private View qqIcon;

		private LinearLayout wechatLayout;

		private View wechatIcon;

		private LinearLayout sinaLayout;

		private View sinaIcon;

		private LinearLayout wxCircleLayout;

		private View wxCircleIcon;

		private LinearLayout qzoneLayout;

		private View qzoneIcon;

		private View cancelButton;

		private String url;

		private String title;

		private String content;

		private String picUrl;

		private Context context;

		private IWXAPI wxApi;
		/**
		 * Set directly rather than through the Bundle, so it is not restored if the fragment is
		 * recreated from saved state.
		 */
		private PlatformActionListener actionListener;

		/**
		 * Set on click or destroy under the class lock; once true, a bitmap that arrives late is
		 * recycled instead of cached.
		 */
		private boolean finished;

		/**
		 * Strings and the layout flag travel in the arguments Bundle, so they survive fragment
		 * recreation.
		 */
		static ShareFragment newInstance(String url, String title, String content, String picUrl, boolean bottom, PlatformActionListener platformActionListener) {
			ShareFragment f = new ShareFragment();
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			bundle.putString("pic", picUrl);
			bundle.putString("title", title);
			bundle.putString("content", content);
			bundle.putBoolean("bottom", bottom);
			f.setArguments(bundle);
			f.setPlatformActionListener(platformActionListener);
			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			// ShareSDK must be initialised here, before onClick looks up any platform.
			super.onCreate(savedInstanceState);
			/* 注册微信 */
			context = getActivity();
			wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
			wxApi.registerApp("YOUR_WECHAT_APP_ID");
			/* 初始化ShareSDK */
			ShareSDK.initSDK(context.getApplicationContext());
		}

		/**
		 * Must run after setContentView, since every view is looked up in the dialog; each row is
		 * visible only when its bit is set in the mask.
		 */
		private void bindViews(Dialog dialog) {
			qqLayout = (LinearLayout) dialog.findViewById(R.id.ll_qq);
			wechatLayout = (LinearLayout) dialog.findViewById(R.id.ll_wechat);
			sinaLayout = (LinearLayout) dialog.findViewById(R.id.ll_sina);
			wxCircleLayout = (LinearLayout) dialog.findViewById(R.id.ll_wxcircle);
			qzoneLayout = (LinearLayout) dialog.findViewById(R.id.ll_qzone);

			qqIcon = dialog.findViewById(R.id.dialog_shareIcon_qq);
			sinaIcon = dialog.findViewById(R.id.dialog_shareIcon_sina);
			wechatIcon = dialog.findViewById(R.id.dialog_shareIcon_wechat);
			wxCircleIcon = dialog.findViewById(R.id.dialog_shareIcon_wxcircle);
			qzoneIcon = dialog.findViewById(R.id.dialog_shareIcon_qzone);
			cancelButton = dialog.findViewById(R.id.dialog_shareapp_cancle);
			if ((paltFormShowFlags & 1) != 0) {
				qqLayout.setVisibility(View.VISIBLE);
			} else {
				qqLayout.setVisibility(View.GONE);
			}
			if ((paltFormShowFlags & 2) != 0) {
				wechatLayout.setVisibility(View.VISIBLE);
			} else {
				wechatLayout.setVisibility(View.GONE);
			}
			if ((paltFormShowFlags & 4) != 0) {
				sinaLayout.setVisibility(View.VISIBLE);
			} else {
				sinaLayout.setVisibility(View.GONE);
			}
			if ((paltFormShowFlags & 8) != 0) {
				wxCircleLayout.setVisibility(View.VISIBLE);
			} else {
				wxCircleLayout.setVisibility(View.GONE);
			}
			if ((paltFormShowFlags & 22) != 0) {
				qzoneLayout.setVisibility(View.VISIBLE);
			} else {
				qzoneLayout.setVisibility(View.GONE);
			}
			// Restores the default mask so that a custom mask affects one dialog only.
			paltFormShowFlags = 15;
		}

		private void loadArguments() {
			Bundle bundle = getArguments();
			if (bundle != null) {
				// getString with a default also returns the default when the caller passed null,
				// so url, title and pic always have values.
				url = bundle.getString("url", "http://www.rental.example");
				title = bundle.getString("title", "安居");
				content = bundle.getString("content", "");
				picUrl = bundle.getString("pic", "http://pic.rental.example/sms2/pics/20151016/24505b49-894e-43f6-bf8c-9198c33ae16b.png");
				bottom = bundle.getBoolean("bottom", true);
				// Truncates long text, e.g. 150 characters become the first 100 plus "...", 103 in
				// total.
				if (StringUtils.notNull(content) && content.length() > 100) {
					content = content.substring(0, 100) + "...";
				}
				// Starts the download; its result lands in cachedBitmap later, possibly after the
				// user has already tapped.
				loadShareBitmap(picUrl, getActivity());
			}
		}

		private void bindClickListeners() {
			qqIcon.setOnClickListener(this);
			sinaIcon.setOnClickListener(this);
			wechatIcon.setOnClickListener(this);
			wxCircleIcon.setOnClickListener(this);
			qzoneIcon.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
		}

		public void setPlatformActionListener(PlatformActionListener platformActionListener) {
			actionListener = platformActionListener;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Runs first so that bottom is known before the layout is chosen.
			loadArguments();


			Dialog dialog = new Dialog(getActivity(), R.style.ShareDialogStyle);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCanceledOnTouchOutside(true);
			Window window = dialog.getWindow();
			// Alpha 00 makes the window background transparent, so only the layout itself is
			// drawn.
			window.getDecorView().setBackgroundColor(Color.parseColor("#00ffffff"));

			WindowManager.LayoutParams wl = window.getAttributes();
			if (bottom) {
				dialog.setContentView(R.layout.fragment_minsu_share_bottom);
				// x轴底边对齐
				wl.gravity = Gravity.BOTTOM;
				wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
				window.setAttributes(wl);
			} else {
				// 创建一个dialog在界面中央
				dialog.setContentView(R.layout.fragment_minsu_share_center);
				wl.gravity = Gravity.CENTER;
				wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
				window.setAttributes(wl);
			}

			bindViews(dialog);
			bindClickListeners();
			return dialog;
		}

		@Override
		public void onDestroy() {
			// 销毁前还原回本地图标
			localIconRes = R.drawable.ic_launcher;
			// A dialog closed without a tap drops its image too, also one that arrives later.
			synchronized (MinsuShareUtil.class) {
				cachedBitmap = null;
				finished = true;
			}
			super.onDestroy();
		}

		@Override
		@Instrumented
		public void onClick(View v) {
			// Forwards the click to the GrowingIO agent before handling it.
			VdsAgent.onClick(this, v);

			/** 没有图片则将icon图片设置为默认的icon */
			Bitmap bitmap = null;
			// Uses the downloaded image if it has arrived, otherwise decodes the local icon as
			// RGB_565 at 2 bytes per pixel.
			if (cachedBitmap != null) {
				bitmap = cachedBitmap;
			} else {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				bitmap = BitmapFactory.decodeResource(getContext().getResources(), localIconRes, options);
			}

			switch (v.getId()) {
			case R.id.dialog_shareIcon_qq:
				notifyPlatform(1);
				SinaWeibo.ShareParams qqShareParam = new SinaWeibo.ShareParams();
				qqShareParam.setTitle(title); // 分享标题
				qqShareParam.setTitleUrl(url); // 分享连接
				qqShareParam.setImageUrl(picUrl);
				qqShareParam.setText(content); // 分享描述
				// The platform's listener is replaced only when one was supplied.
				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				if (actionListener != null) {
					qq.setPlatformActionListener(actionListener);
				}
				qq.share(qqShareParam);
				break;
			case R.id.dialog_shareIcon_sina:
				notifyPlatform(4);
				SinaWeibo.ShareParams sinaParam = new SinaWeibo.ShareParams();
				sinaParam.setTitle(title);
				sinaParam.setTitleUrl(url);
				// Weibo gets title, content and url joined by single spaces, e.g. "T C U".
				sinaParam.setText(title + " " + content + " " + url);
				sinaParam.setImageUrl(picUrl);
				Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
				if (actionListener != null) {
					sinaWeibo.setPlatformActionListener(actionListener);
				}
				sinaWeibo.share(sinaParam);
				break;
			case R.id.dialog_shareIcon_wechat:
				notifyPlatform(2);
				/* 发送的是网页 */
				WXWebpageObject wxWeb = new WXWebpageObject();
				wxWeb.webpageUrl = url;
				WXMediaMessage wxMsg = new WXMediaMessage(wxWeb);
				wxMsg.title = title;
				wxMsg.description = content;
				// compressThumb is called with recycle set to true, so the bitmap is recycled
				// right after PNG encoding.
				wxMsg.thumbData = compressThumb(bitmap, true);
				/* 发送请求的对象 */
				SendMessageToWX.Req wxReq = new SendMessageToWX.Req();
				// The current time in milliseconds serves as the request's transaction string.
				wxReq.transaction = ("" + System.currentTimeMillis());
				wxReq.message = wxMsg;
				// sendReq returning false is reported as an error with a null throwable, and only
				// when an action listener exists.
				if (!wxApi.sendReq(wxReq) && actionListener != null) {
					actionListener.onError(ShareSDK.getPlatform(Wechat.NAME), Platform.ACTION_SHARE, null);
				}
				break;
			case R.id.dialog_shareIcon_wxcircle:
				notifyPlatform(8);
				/* 发送的是网页 */
				WXWebpageObject circleWebObj = new WXWebpageObject();
				circleWebObj.webpageUrl = url;
				WXMediaMessage circleMsg = new WXMediaMessage(circleWebObj);
				circleMsg.title = title;
				circleMsg.description = content;
				circleMsg.thumbData = compressThumb(bitmap, true);
				/* 发送请求的对象 */
				SendMessageToWX.Req circleReq = new SendMessageToWX.Req();
				circleReq.transaction = ("" + System.currentTimeMillis());
				circleReq.message = circleMsg;
				/* 发送到朋友圈 */
				circleReq.scene = SendMessageToWX.Req.WXSceneTimeline;
				if (!wxApi.sendReq(circleReq) && actionListener != null) {
					actionListener.onError(ShareSDK.getPlatform(WechatMoments.NAME), Platform.ACTION_SHARE, null);
				}
				break;
			case R.id.dialog_shareIcon_qzone:
				notifyPlatform(22);
				SinaWeibo.ShareParams qzoneShareParam = new SinaWeibo.ShareParams();
				qzoneShareParam.setTitle(title); // 分享标题
				qzoneShareParam.setTitleUrl(url); // 分享连接
				qzoneShareParam.setText(content); // 分享描述
				qzoneShareParam.setImageUrl(picUrl);
				qzoneShareParam.setSite("安居");
				qzoneShareParam.setSiteUrl("www.rental.example");
				Platform qZone = ShareSDK.getPlatform(QZone.NAME);
				// Assigned without a null check, so a null action listener replaces any listener
				// the platform had.
				qZone.setPlatformActionListener(actionListener);
				qZone.share(qzoneShareParam);
				break;
			default:
				break;
			}
			bitmap.recycle();
			// Clears the cache under the lock and marks the dialog finished, so a download still
			// in flight is recycled on arrival instead of leaking into the next dialog.
			synchronized (MinsuShareUtil.class) {
				if (cachedBitmap != null) {
					if (!cachedBitmap.isRecycled()) {
						cachedBitmap.recycle();
					}
				}
				cachedBitmap = null;
				finished = true;
			}
			// Closing the dialog leads to onDestroy, which restores the default icon.
			dismiss();
		}

		private byte[] compressThumb(Bitmap bitmap, boolean recycle) {

			ByteArrayOutputStream output = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
			if (recycle) {
				bitmap.recycle();
			}
			byte[] result = output.toByteArray();
			try {
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		/**
		 * Skips the download when the URL is empty or there is no activity. The callback runs on
		 * the download thread, so all writes to cachedBitmap happen under the class lock.
		 */
		private void loadShareBitmap(String shareImageUrl, Activity context) {
			if (StringUtils.isNull(shareImageUrl) || context == null) {
				return;
			}
			MinsuShareUtil.GetLocalOrNetBitmap(shareImageUrl, new BitmapCallback() {
				@Override
				public void OnBitmapOver(Bitmap bitmap) {
					if (bitmap != null) {
						synchronized (MinsuShareUtil.class) {
							if (finished) {
								bitmap.recycle();
								return;
							}
							// Pixel data above 25600 bytes is scaled down. For example, a 100x100
							// ARGB_8888 image has 400 row bytes times 100 rows, which is 40000 and
							// gets scaled; an 80x80 image has 320 times 80, which is 25600 and is
							// kept.
							if ((bitmap.getRowBytes() * bitmap.getHeight()) > 1024 * 25) {
								cachedBitmap = zoomImage(bitmap);
							} else {
								cachedBitmap = bitmap;
							}
						}
					}
				}
			});
		}

	}

	/**
	 * 从文件读取本地图片或者从网络获取图片
	 */
	public static void GetLocalOrNetBitmap(final String url, final BitmapCallback callback) {

		// A new thread per call reads the whole response into memory and decodes it, then hands
		// the result, or null on IOException or undecodable data, to the callback on that thread.
		new Thread() {
			@Override
			public void run() {
				super.run();
				Bitmap bitmap = null;
				URL imageUrl = null;
				BufferedInputStream in = null;
				try {
					imageUrl = new URL(url);
					in = new BufferedInputStream(HttpInstrumentation.openStream(imageUrl), 1024);

					ByteArrayOutputStream out = new ByteArrayOutputStream();
					BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(out, 1024);

					ByteStreams.copy(in, bufferedOutputStream);
					// Flushing pushes the last buffered bytes (up to 1024) into out; without it,
					// toByteArray could return a truncated image.
					bufferedOutputStream.flush();

					byte[] bitBuffer = out.toByteArray();
					bitmap = BitmapFactory.decodeByteArray(bitBuffer, 0, bitBuffer.length);
					callback.OnBitmapOver(bitmap);
				} catch (IOException e) {
					e.printStackTrace();
					// 返回失败回调
					callback.OnBitmapOver(bitmap);
				} finally {
					// The input stream is closed on both the success and the failure path.
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

			}
		}.start();
	}

	/**
	 * 大小缩放成100 100
	 */
	public static Bitmap zoomImage(Bitmap bm) {
		// Always produces exactly 100x100 with filtering, regardless of aspect ratio, and recycles
		// the source, so callers must not use bm afterwards.
		Bitmap bmpCompressed = Bitmap.createScaledBitmap(bm, 100, 100, true);
		bm.recycle();
		return bmpCompressed;
	}
}
