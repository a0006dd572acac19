/*
 * Shows one moving-van order. It reads the order id from its arguments, asks MovingVanAction for
 * the order detail and the button state, and redraws when MovingVanStore, registered on the
 * dispatcher, raises events that onEventHandle sorts by type. bindDetail fills addresses, notes,
 * price, master info and a collapsible service-item list from the stored detail. updateButtons
 * picks the cancel link and the single bottom action button from the stored button state.
 * Pull-to-refresh, a local order-state broadcast and an app-wide payment-done broadcast all lead
 * back to a fresh button-state request. onCreateView calls initData and then initLocalState, and
 * onDestroy undoes the store and receiver registrations.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.zaldevex.ziroomcustomer.util.LogUtil;
import com.zaldevex.commonlibrary.util.LoadingHelper;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.flux.action.FluxEvent;
import com.zaldevex.ziroomcustomer.flux.view.BaseFluxFragment;
import com.zaldevex.ziroomcustomer.newServiceList.utils.DateUtil;
import com.zaldevex.ziroomcustomer.newServiceList.helper.ServiceChatHelper;
import com.zaldevex.ziroomcustomer.newclean.cardpay.model.WechatPayInfo;
import com.zaldevex.ziroomcustomer.newmovehouse.action.MovingVanAction;
import com.zaldevex.ziroomcustomer.newmovehouse.activity.MovingEvalActivity;
import com.zaldevex.ziroomcustomer.newmovehouse.activity.MovingVanCancleOrderActivity;
import com.zaldevex.ziroomcustomer.newmovehouse.adapter.MovingVanItemAdapter;
import com.zaldevex.ziroomcustomer.newmovehouse.store.MovingVanStore;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MovingVanDetail;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MvButtonState;
import com.zaldevex.ziroomcustomer.newmovehouse.widget.PullToRefreshBase;
import com.zaldevex.ziroomcustomer.newmovehouse.widget.PullToRefreshScrollView;
import com.zaldevex.ziroomcustomer.newrepair.utils.ListViewForScrollView;
import com.zaldevex.ziroomcustomer.util.CommonUtil;
import com.zaldevex.ziroomcustomer.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MovingVanOrderDetailFragment extends BaseFluxFragment {
    private static String TAG = "MovingVanOrderDetailFragment";


    /**
     * 获取本界面实例
     */
    public static MovingVanOrderDetailFragment getInstance(String orderId) {
        // The order id travels in the argument bundle rather than a constructor, so it survives
        // the framework recreating the fragment; initData reads it back under the same "orderId"
        // key.
        MovingVanOrderDetailFragment detailFragment = new MovingVanOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // activity is kept as a Context and used by every later call, so it is set before anything
        // else runs.
        this.activity = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_moving_van_detail, container, false);
        // Binding has to happen before initData and initLocalState, because both touch bound views
        // such as refreshScrollView, iv_copy and lv_item.
        ButterKnife.bind(this, rootView);
        initData();
        initLocalState();
        return rootView;
    }


    /**
     * 初始化数据
     */
    private void initData() {
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        wxPayHelper.initWXAPI(activity);
        // This receiver is registered on the activity rather than on the local broadcast manager,
        // so it hears app-wide broadcasts; onDestroy unregisters it from the same activity.
        activity.registerReceiver(payDoneReceiver, new IntentFilter("com.zaldevex.ziroomcustomer.activity_1"));
        // If an earlier onCreateView on this instance already made a store, it is removed first,
        // so only one store per fragment stays registered with the dispatcher.
        if (movingVanStore != null) {
            dispatcher.unregister(movingVanStore);
        }
        movingVanStore = new MovingVanStore(this);
        dispatcher.register(movingVanStore);
        movingVanService = MovingVanAction.getInstance(dispatcher);
        // getArguments returns the bundle set by getInstance; a fragment created any other way has
        // no arguments to read here.
        orderId = getArguments().getString("orderId");
        // 获取详情
        movingVanService.getMovingVanDetail(MovingVanOrderDetailFragment.this, activity, orderId);
        // The detail and the button state are requested separately, and onEventHandle draws them
        // with bindDetail and updateButtons respectively.
        movingVanService.getMovingVanButtonState(MovingVanOrderDetailFragment.this, activity, orderId);
        // Only pulling from the top is enabled. A pull re-issues both requests, and whichever of
        // the detail or state events arrives first ends the refresh spinner.
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                movingVanService.getMovingVanDetail(MovingVanOrderDetailFragment.this, activity, orderId);
                movingVanService.getMovingVanButtonState(MovingVanOrderDetailFragment.this, activity, orderId);
            }
        });
    }

    /**
     * Handles store events by type string. Branches that change order state re-request the button
     * state instead of editing buttons directly, so updateButtons draws from the store's latest
     * state.
     */
    @Override
    public void onEventHandle(FluxEvent event) {
        LogUtil.d(TAG, "====  " + this + "    " + event.getType());
        switch (event.getType()) {
            case "moving_van_order_finish":
                // 验收完成
                movingVanService.getMovingVanButtonState(MovingVanOrderDetailFragment.this, activity, orderId);
                // After acceptance, the fragment refreshes its own buttons and also tells other
                // screens on the local order broadcast, tagging the change as a moving-van
                // acceptance.
                Intent stateChange = new Intent("com.zaldevex.ziroomcustomer.service.order.broadcast");
                stateChange.putExtra("service_order_type", "order_movingvan");
                stateChange.putExtra("mv_buttton_state", "mv_state_yanshou");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(stateChange);
                break;
            case "moving_van_order_detail":
                // 获取详情
                if (refreshScrollView != null && refreshScrollView.isRefreshing()) {
                    refreshScrollView.onRefreshComplete();
                }
                // The detail is copied into a field because click listeners and the pay and
                // evaluate buttons read movingVanDetail later; until this event first arrives the
                // field stays null.
                movingVanDetail = movingVanStore.getMovingVanDetail();
                bindDetail();
                break;
            case "moving_van_order_state_control":
                //搬家状态控制
                if (refreshScrollView != null && refreshScrollView.isRefreshing()) {
                    refreshScrollView.onRefreshComplete();
                }
                updateButtons();
                break;
            case "service_pay":
                //普通支付
                startWxPay(movingVanStore.getServicePay());
                break;
            case "service_zero_pay":
                //0元支付
                Intent stateIntent = new Intent("com.zaldevex.ziroomcustomer.service.order.broadcast");
                stateIntent.putExtra("service_order_type", "order_movingvan");
                stateIntent.putExtra("mv_buttton_state", "mv_state_zero_pay");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(stateIntent);
                movingVanService.getMovingVanButtonState(MovingVanOrderDetailFragment.this, activity, orderId);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定数据
     */
    private void bindDetail() {
        tv_order_start_address.setText(movingVanDetail.getOrderStartAddress());  //出发地址
        tv_order_end_address.setText(movingVanDetail.getOrderEndAddress());  //目的地
        // 备注
        boolean empty1 = TextUtils.isEmpty(movingVanDetail.getSpecialNeed());
        boolean empty2 = TextUtils.isEmpty(movingVanDetail.getUserMessage());
        // The note row merges two optional texts. With both present they are joined by one space,
        // so a special need "piano" and a message "call first" show "piano call first". With one
        // present it shows alone, and with neither the row is hidden.
        if (empty1 && empty2) {
            ll_special.setVisibility(View.GONE);
        } else {
            ll_special.setVisibility(View.VISIBLE);
            String item1 = "";
            if (!empty1 && !empty2) {
                item1 = movingVanDetail.getSpecialNeed() + " " + movingVanDetail.getUserMessage();
            } else if (!empty1 && empty2) {
                item1 = movingVanDetail.getSpecialNeed();
            } else if (empty1 && !empty2) {
                item1 = movingVanDetail.getUserMessage();
            }
            tv_order_special_need.setText(item1);
        }
        // 价格
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        tv_price.setText(decimalFormat.format(movingVanDetail.getActualAllAmount() / 100.00) + "");  //实付金额
        tv_order_num.setText(movingVanDetail.getLogicCode());   //订单号
        tv_single_time.setText(DateUtil.getMin2Data(movingVanDetail.getCreateTime()));
        // 师傅信息
        if (movingVanDetail.getSupplierEmployeeInfoVO() == null) {
            ii_cleaner_info.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(movingVanDetail.getSupplierEmployeeInfoVO().getEmployeeCode())) {
                employeeCode = movingVanDetail.getSupplierEmployeeInfoVO().getEmployeeCode();
                // 分享入口
                shareOrder();
            }
            ii_cleaner_info.setVisibility(View.VISIBLE);
            ci_cleaner_header.setController(FrescoUtils.frescoController(movingVanDetail.getSupplierEmployeeInfoVO()
                    .getHeadPicture()));
            tv_service_name.setText(movingVanDetail.getSupplierEmployeeInfoVO().getTrueName());
            // The evaluate score is parsed as a double and truncated toward zero, so both 4.8 and
            // 4.0 pass 4 to getStar.
            ServiceChatHelper.getStar((int) Double.valueOf(movingVanDetail.getSupplierEmployeeInfoVO().getEvaluateScore()).doubleValue(),
                    iv_star1, iv_star2, iv_star3, iv_star4, iv_star5);//服务商评分
            tv_service_num.setText(movingVanDetail.getSupplierEmployeeInfoVO().getTotalOrderCount() + "单");   //订单量
            tv_order.setText("联系师傅");
            // The contact button appears only when a phone number exists. The click reads the
            // number from movingVanDetail at click time, so after a refresh it dials the newest
            // number.
            if (TextUtils.isEmpty(movingVanDetail.getSupplierEmployeeInfoVO().getContactWay())) {
                tv_order.setVisibility(View.GONE);
            } else {
                tv_order.setVisibility(View.VISIBLE);
                tv_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //联系师傅
                        CommonUtil.callPhone(activity, movingVanDetail.getSupplierEmployeeInfoVO().getContactWay());
                    }
                });
            }
        }
        // 服务项 iv_pull  rl_pull tv_pull  lv_item
        itemsExpanded = false;
        // Each rebind resets the list to collapsed, so a refresh cannot leave the toggle text out
        // of step with the items shown.
        tv_pull.setText("展开");
        iv_pull.setBackgroundResource(R.drawable.moving_van_down);
        if (movingVanDetail.getUserOrderItemVOs() == null) {
            lv_item.setVisibility(View.GONE);
        } else {
            // 最多显示3个，多余的隐藏，点击展开，更新数据源(展开的和收起的)，添加点击事件（收起）
            List<MovingVanDetail.UserOrderItemVOsBean> userOrderItemVOs = new ArrayList<>();  //展开
            List<MovingVanDetail.UserOrderItemVOsBean> show = new ArrayList<>();  //最多三条
            orderItems.clear();
            // Up to three items are shown directly and the toggle row is hidden. With more, the
            // first three go into show and all of them into userOrderItemVOs; for example, five
            // items show three until the toggle is tapped, and then all five.
            if (movingVanDetail.getUserOrderItemVOs().size() <= 3) {
                orderItems.addAll(movingVanDetail.getUserOrderItemVOs());
                orderItemAdapter.notifyDataSetChanged();
                lv_item.setVisibility(View.VISIBLE);
                rl_pull.setVisibility(View.GONE);
            } else {
                lv_item.setVisibility(View.VISIBLE);
                rl_pull.setVisibility(View.VISIBLE);
                for (int i = 0; i < movingVanDetail.getUserOrderItemVOs().size(); i++) {
                    userOrderItemVOs.add(movingVanDetail.getUserOrderItemVOs().get(i));
                    if (i < 3) {
                        show.add(movingVanDetail.getUserOrderItemVOs().get(i));
                    }
                }
                orderItems.addAll(show);
                orderItemAdapter.notifyDataSetChanged();
                // The listener captures this bind's two lists and swaps orderItems between them.
                // The adapter was given orderItems in initLocalState, and this code clears and
                // refills that same list before notifying it.
                rl_pull.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!itemsExpanded) {
                            itemsExpanded = true;
                            orderItems.clear();
                            orderItems.addAll(userOrderItemVOs);
                            orderItemAdapter.notifyDataSetChanged();
                            tv_pull.setText("收起");
                            iv_pull.setBackgroundResource(R.drawable.moving_van_up);
                        } else {
                            itemsExpanded = false;
                            orderItems.clear();
                            orderItems.addAll(show);
                            orderItemAdapter.notifyDataSetChanged();
                            tv_pull.setText("展开");
                            iv_pull.setBackgroundResource(R.drawable.moving_van_down);
                        }
                    }
                });
            }
        }
        tv_order_time.setText(DateUtil.getMin2Data(movingVanDetail.getAppointmentTime()));   //预约时间
        // An empty phone clears the text, so a value from an earlier bind does not stay on screen.
        if (TextUtils.isEmpty(movingVanDetail.getConnectPhone())) {
            tv_order_phone.setText("");
        } else {
            tv_order_phone.setText(movingVanDetail.getConnectPhone());   //预约电话
        }
        // The long-press copy reads the order code at press time, so it follows the latest detail.
        // Returning true consumes the press, so no normal click follows.
        tv_order_num.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clipboardManager.setText(movingVanDetail.getLogicCode());
                ToastUtil.showToast(activity, "订单号复制成功");
                return true;
            }
        });
        // 支付方式
        if (TextUtils.isEmpty(movingVanDetail.getPayType())) {
            rl_pay_way.setVisibility(View.GONE);
        } else {
            rl_pay_way.setVisibility(View.VISIBLE);
            tv_pay_way.setText(movingVanDetail.getPayType());  //支付类型
        }
    }

    /**
     * 分享
     */
    private void shareOrder() {
        if (ApplicationEx.instance.getLoginUser() == null) {
            return;
        }
        // needCreateShare is set by the evaluation-done broadcast and cleared here on first use:
        // that call creates the share order, and later calls only load the share banner into
        // ci_share_banner. The early return for a logged-out user leaves the flag set, so a
        // pending creation waits for the next call.
        if (needCreateShare) {
            needCreateShare = false;
            ServiceChatHelper.createShareOrder(activity, orderId, orderId, "2c9085f248ba3f3a0148bb151aca0003",
                    employeeCode);
        } else {
            ServiceChatHelper.toShareCoupon(activity, ci_share_banner, orderId, orderId, "2c9085f248ba3f3a0148bb151aca0003",
                    employeeCode);
        }
    }

    /**
     * 底部按钮的显示、隐藏控制
     */
    private void updateButtons() {
        // The state is read fresh from the store on each call. Each show flag is 0 to hide or 1 to
        // show; any other cancel value leaves the cancel link as it was.
        buttonState = movingVanStore.getMvButtonState();
        int cancelShow = buttonState.getCancelShow();//取消订单显示控制,0不显示,1显示
        int payShow = buttonState.getPayShow();//支付按钮显示控制
        int evaluateShow = buttonState.getEvaluateShow();//评价按钮显示控制
        int finishShow = buttonState.getFinishShow();//验收按钮显示控制

        if (cancelShow == 0) {   // 取消
            ll_cancle_order.setVisibility(View.GONE);
        } else if (cancelShow == 1) {
            ll_cancle_order.setVisibility(View.VISIBLE);
        }
        // Three actions share one bottom button. When several flags are 1, later blocks overwrite
        // the text and listener, so finish beats evaluate and evaluate beats pay; payShow 1 with
        // finishShow 1 shows 去验收. If the button is visible but no flag equals 1, it keeps its
        // previous text and listener.
        if (payShow == 0 && evaluateShow == 0 && finishShow == 0) {
            tv_commit.setVisibility(View.GONE);
        } else {
            tv_commit.setVisibility(View.VISIBLE);
            // 立即支付
            if (payShow == 1) {
                tv_commit.setText("立即支付");
                tv_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Paying needs the employee order code and the amount from the detail, so
                        // until the detail event has arrived a toast asks the user to try again.
                        if (movingVanDetail == null) {
                            ToastUtil.showToast(activity, "数据刷新中，请稍候在点");
                        } else {
                            movingVanService.setMovingVan_Pay(MovingVanOrderDetailFragment.this, activity, movingVanDetail.getEmployeeOrderCode(),
                                    movingVanDetail.getActualAllAmount());
                        }
                    }
                });
            }
            // 去评价
            if (evaluateShow == 1) {
                tv_commit.setText("去评价");
                tv_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 搬家去评价
                        if (movingVanDetail == null) {
                            ToastUtil.showToast(activity, "数据刷新中，请稍候在点");
                        } else {
                            // Evaluation is keyed by the logic code shown as the order number, not
                            // by the orderId from the arguments.
                            Intent intent = new Intent(activity, MovingEvalActivity.class);
                            intent.putExtra("orderId", movingVanDetail.getLogicCode());
                            startActivity(intent);
                        }
                    }
                });
            }
            // 去验收
            if (finishShow == 1) {
                // Acceptance needs only orderId, so unlike pay and evaluate it works before the
                // detail has loaded.
                tv_commit.setText("去验收");
                tv_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 订单完成
                        movingVanService.setOrderFinish(MovingVanOrderDetailFragment.this, activity, orderId);// 改订单状态到已完成
                    }
                });
            }
        }
    }

    /**
     * 初始化本地数据
     */
    private void initLocalState() {
        // The copy hint is a one-time tip. The first run finds no saved flag, shows the tip and
        // stores false at once, so later openings hide it even if it was never tapped.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("service_detail_cooy", Context.MODE_PRIVATE);
        showCopyTip = sharedPreferences.getBoolean("type_movingvan_copy", true);
        if (showCopyTip) {
            iv_copy.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("type_movingvan_copy", false);
            editor.commit();
        } else {
            iv_copy.setVisibility(View.GONE);
        }
        // 订单项
        tv_order.setText("联系师傅");
        // The adapter is built on the shared orderItems list, which bindDetail later refills in
        // place.
        orderItemAdapter = new MovingVanItemAdapter(activity, orderItems);
        lv_item.setAdapter(orderItemAdapter);

        // This receiver uses the local broadcast manager, unlike payDoneReceiver, and onDestroy
        // removes it through the same manager.
        IntentFilter intentFilter = new IntentFilter("com.zaldevex.ziroomcustomer.service.order.broadcast");
        LocalBroadcastManager.getInstance(activity).registerReceiver(orderStateReceiver, intentFilter);
    }

    /**
     * Reacts only to moving-van messages. Each recognised state re-requests the button state, and
     * evaluation completion also triggers sharing. Unrecognised states are ignored, including the
     * mv_state_ values this fragment sends itself.
     */
    private BroadcastReceiver orderStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String orderType = intent.getStringExtra("service_order_type");
            LogUtil.d("sdjgk", "===== " + orderType);
            if (!TextUtils.isEmpty(orderType) && "order_movingvan".equals(orderType)) {
                String state = intent.getStringExtra("mv_buttton_state");
                if (!TextUtils.isEmpty(state)) {
                    if ("mv_detail_pay".equals(state)) {//支付
                        movingVanService.getMovingVanButtonState(MovingVanOrderDetailFragment.this, activity, orderId);
                    } else if ("mv_order_eval".equals(state)) {//评价完成
                        // The flag is set before shareOrder, so that call creates the share
                        // instead of only showing it. shareOrder uses the employeeCode saved by
                        // the last bindDetail, which is still null if no code has been bound.
                        needCreateShare = true;
                        shareOrder();
                        movingVanService.getMovingVanButtonState(MovingVanOrderDetailFragment.this, activity, orderId);
                    } else if ("mv_detail_yanshou".equals(state)) {//验收完成
                        movingVanService.getMovingVanButtonState(MovingVanOrderDetailFragment.this, activity, orderId);
                    } else if ("mv_detail_zero_pay".equals(state)) {
                        movingVanService.getMovingVanButtonState(MovingVanOrderDetailFragment.this, activity, orderId);
                    } else if ("mv_order_cancle".equals(state)) {
                        movingVanService.getMovingVanButtonState(MovingVanOrderDetailFragment.this, activity, orderId);
                    }
                }
            }
        }
    };

    /**
     * Tapping the copy hint only hides it, because its stored flag was already cleared when it was
     * first shown. The cancel screen receives orderId under the orderCode key, together with a
     * fixed move type.
     */
    @OnClick({R.id.iv_copy, R.id.ll_cancle_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_copy:
                iv_copy.setVisibility(View.GONE);
                break;
            case R.id.ll_cancle_order: // 取消搬家
                Intent intent = new Intent(activity, MovingVanCancleOrderActivity.class);
                intent.putExtra("orderCode", orderId);
                intent.putExtra("move_type", "moving_van");
                startActivity(intent);
                break;
        }
    }

    /**
     * Undoes the registrations made in initData and initLocalState; removing the store from the
     * dispatcher stops its events from reaching this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatcher.unregister(movingVanStore);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(orderStateReceiver);
        if (payDoneReceiver != null) {
            activity.unregisterReceiver(payDoneReceiver);
        }
    }

    /**
     * 微信支付
     */
    private void startWxPay(WechatPayInfo payInfo) {
        // When the pay info has no partner id, a fixed partner id is passed instead; every other
        // argument comes from payInfo in both branches.
        if (TextUtils.isEmpty(payInfo.getPartnerid())) {
            wxPayHelper.doStartWXPay(activity, payInfo.getTrans_id(),
                    payInfo.getMerorder_id(), payInfo.getTimestamp(),
                    payInfo.getWechat_package(), payInfo.getSign(), "YOUR_WECHAT_PARTNER_ID");
        } else {
            wxPayHelper.doStartWXPay(activity, payInfo.getTrans_id(),
                    payInfo.getMerorder_id(), payInfo.getTimestamp(),
                    payInfo.getWechat_package(), payInfo.getSign(), payInfo.getPartnerid());
        }
    }

    @BindView(R.id.tv_order_start_address)   //出发地址
            TextView tv_order_start_address;

    @BindView(R.id.tv_order_end_address)    //目的地
            TextView tv_order_end_address;

    @BindView(R.id.tv_order_special_need)   //备注
            TextView tv_order_special_need;
    @BindView(R.id.tv_price)
    TextView tv_price;     //合计价格
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;        //订单编号
    @BindView(R.id.tv_single_time)
    TextView tv_single_time;    //订单时间
    @BindView(R.id.tv_order_phone)
    TextView tv_order_phone;    //联系电话
    @BindView(R.id.rl_pay_way)
    RelativeLayout rl_pay_way;  //支付方式:根据有无类型显示
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;    //支付类型
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;     //预约时间

    // 服务项
    @BindView(R.id.iv_pull)
    ImageView iv_pull;       // 展开
    @BindView(R.id.rl_pull)
    RelativeLayout rl_pull;
    @BindView(R.id.tv_pull)     //收起
            TextView tv_pull;
    @BindView(R.id.lv_item)
    ListViewForScrollView lv_item;  //服务项数据列表
    /**
     * Created in initLocalState, so it is null until then.
     */
    private MovingVanItemAdapter orderItemAdapter;  //服务项数据

    // 服务商
    @BindView(R.id.ii_cleaner_info)
    View ii_cleaner_info;
    @BindView(R.id.ci_cleaner_header)
    SimpleDraweeView ci_cleaner_header;  //头像
    @BindView(R.id.tv_service_name)   // 服务商名字
            TextView tv_service_name;

    @BindView(R.id.iv_star1)
    ImageView iv_star1;    // 五颗星
    @BindView(R.id.iv_star2)
    ImageView iv_star2;
    @BindView(R.id.iv_star3)
    ImageView iv_star3;
    @BindView(R.id.iv_star4)
    ImageView iv_star4;
    @BindView(R.id.iv_star5)
    ImageView iv_star5;
    @BindView(R.id.tv_service_num)   // 订单量
            TextView tv_service_num;
    @BindView(R.id.tv_order)
    TextView tv_order;        //联系师傅
    @BindView(R.id.iv_copy)
    ImageView iv_copy;    // 复制提示
    @BindView(R.id.tv_my_num)
    TextView tv_my_num; //服务项
    @BindView(R.id.ci_share_banner)
    SimpleDraweeView ci_share_banner;

    // 底部按钮
    @BindView(R.id.tv_commit)
    TextView tv_commit;    // 立即支付、去评价、去验收
    @BindView(R.id.ll_cancle_order)
    LinearLayout ll_cancle_order;   //取消订单控制
    @BindView(R.id.rl_order)
    RelativeLayout rl_order;
    @BindView(R.id.ll_special)
    LinearLayout ll_special;//备注是否显示控制
    @BindView(R.id.refresh_scrollview)
    PullToRefreshScrollView refreshScrollView;

    private MovingVanAction movingVanService;
    private MovingVanStore movingVanStore;
    /**
     * Null until the first detail event; the pay and evaluate clicks check it before use.
     */
    private MovingVanDetail movingVanDetail;
    /**
     * Holds the host activity as a Context; receivers are registered and unregistered through it.
     */
    private Context activity;

    private boolean showCopyTip;
    private ClipboardManager clipboardManager;
    private String orderId;
    /**
     * Set by updateButtons from the store on each state event.
     */
    private MvButtonState buttonState;
    /**
     * Tracks whether the item list is expanded; bindDetail resets it to collapsed.
     */
    private boolean itemsExpanded = false;
    /**
     * Backing list shared with orderItemAdapter; it is cleared and refilled, never reassigned.
     */
    List<MovingVanDetail.UserOrderItemVOsBean> orderItems = new ArrayList<>();   //服务项
    private String employeeCode; //分享师傅code
    /**
     * Starts WeChat Pay: it is set up with the activity in initData and used by startWxPay.
     */
    private LoadingHelper wxPayHelper = new LoadingHelper();
    private boolean needCreateShare = false;//刚去评价完成需要新建下分享再获取分享内容
    /**
     * Fires on the app-wide action registered in initData. It relays a moving-van pay state on the
     * local order broadcast and then re-requests the button state.
     */
    private BroadcastReceiver payDoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent stateIntent = new Intent("com.zaldevex.ziroomcustomer.service.order.broadcast");
            stateIntent.putExtra("service_order_type", "order_movingvan");
            stateIntent.putExtra("mv_buttton_state", "mv_state_pay");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(stateIntent);

            movingVanService.getMovingVanButtonState(MovingVanOrderDetailFragment.this, activity, orderId);
        }
    };
}
