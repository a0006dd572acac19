/*
 * Lets the user cancel a small-move order by picking a cancel reason loaded from the server,
 * optionally typing a remark, and submitting. initViews reads the order code from the intent,
 * requests the reason dictionary and wires a remark watcher. The dictionary reply fills both
 * dicTags, used later to map the chosen text back to its key, and reasonItems, shown by
 * ReasonAdapter. Row taps and remark edits both drive canCommit and the submit button's look;
 * onClick checks canCommit before submitCancel posts the cancellation and, on a non-null reply,
 * broadcasts a refresh event and closes.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.commonlibrary.login.LoginHelper;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.network.OrderApi;
import com.zaldevex.ziroomcustomer.network.callback.HttpCallback;
import com.zaldevex.ziroomcustomer.network.parser.ListResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.ObjectResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.newServiceList.common.RefreshEvent;
import com.zaldevex.ziroomcustomer.newServiceList.model.CancelReasonItem;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MHDicTag;
import com.zaldevex.ziroomcustomer.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 小搬    取消订单页面
 */
public class MoveSmallCancleActivity extends BaseActivity {

    @BindView(R.id.lv_item)
    ListView lv_item;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.fl_mark)
    FrameLayout fl_mark;

    private Unbinder unbinder;
    /**
     * Shared by reference with ReasonAdapter; its clicks flip isSelect on these same objects, and
     * getView reads check-box state back from them.
     */
    private List<CancelReasonItem> reasonItems = new ArrayList<>();
    /**
     * Gate read by onClick; both the remark watcher and row taps write it, and whichever ran last
     * decides.
     */
    private boolean canCommit;
    /**
     * Text of the selected reason, empty after a deselect and null before any tap; submitCancel
     * uses it to find the matching tag and to decide whether the remark is sent.
     */
    private String selectedReason;
    /**
     * Replaced by the server's response list in loadCancelReasons, not appended to.
     */
    private List<MHDicTag> dicTags = new ArrayList<>();

    /**
     * Read from the "orderCode" extra, so it is null if the caller omitted it, and passed
     * unchanged to the cancel request.
     */
    private String orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moving_van_cancle_order);
        // Binding must come before initViews, which uses fl_mark, et_remark and tv_commit; the
        // Unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);
        initTitleBar();
        initViews();
    }

    private void initViews() {
        // The remark box starts hidden; only selecting the "其他原因" (other reason) row shows it.
        fl_mark.setVisibility(View.GONE);

        Intent intent = getIntent();
        orderCode = intent.getStringExtra("orderCode");

        // This type string must match the check in the callback of loadCancelReasons, otherwise
        // the reply fills dicTags but no rows are built.
        loadCancelReasons("WorkOrderUserCancelEnum");

        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Any non-empty remark enables submission whichever row is selected, and clearing
                // the remark disables it even while a row is still selected.
                if (s.length() > 0) {
                    canCommit = true;
                    tv_commit.setBackgroundResource(R.drawable.btn_service_common_sel);
                } else {
                    canCommit = false;
                    // 0xffdddddd is an opaque light grey, the disabled look this screen uses for
                    // the submit button.
                    tv_commit.setBackgroundColor(0xffdddddd);
                }

                // Past 140 characters, for example a paste reaching 150, the text is cut to its
                // first 140 and the cursor placed at the end. setText fires this watcher again
                // with length 140, which takes the else branch and shows 140/140.
                if (s.length() > 140) {
                    tv_num.setText("140/140");
                    showToast("字数超出限制！");
                    et_remark.setText(s.subSequence(0, 140));
                    et_remark.setSelection(et_remark.getText().toString().length());
                } else {
                    tv_num.setText(s.length() + "/140");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initTitleBar() {
        // The title bar views are looked up directly rather than bound; back just finishes without
        // setting a result.
        ImageView back = (ImageView) findViewById(R.id.btn_left_img);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // VdsAgent.onClick reports the click to the GrowingIO analytics SDK before the
                // handler's own work.
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        findViewById(R.id.btn_right_img).setVisibility(View.GONE);
        findViewById(R.id.btn_right_text).setVisibility(View.GONE);


        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText("取消订单");
    }


    @OnClick({R.id.tv_commit})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_commit:
                // canCommit decides here, not selectedReason, so a typed remark alone is enough to
                // pass.
                if (!canCommit) {
                    ToastUtil.showToast(this, "请先选择或者输入取消原因");
                    return;
                } else {
                    submitCancel(orderCode);
                }
                break;
        }
    }

    private void submitCancel(String orderCode) {

        // Stays empty when no reason is selected or its text matches no tag; tags that share the
        // selected value are each added under their own key.
        Map<String, String> cancelReason = new HashMap<>();
        String remarks = et_remark.getText().toString();

        if (!TextUtils.isEmpty(selectedReason)) {
            for (MHDicTag dic : dicTags) {
                if (selectedReason.equals(dic.getTagValue())) {
                    cancelReason.put(dic.getTagKey(), dic.getTagValue());
                }
            }
        }

        // The remark is sent only with the "其他原因" reason; for any other reason or no selection it
        // is blanked, so a remark typed before switching reasons is dropped.
        if (!"其他原因".equals(selectedReason)) {
            remarks = "";
        }

        // The login check runs after the payload is built; a logged-out user is sent to login and
        // this cancel is not resumed afterwards.
        UserInfo user = ApplicationEx.instance.getUserInfo();
        if (user == null) {
            LoginHelper.startLoginActivity(this);
            return;
        }

        // The reply body is parsed as a String through CleanPayParser, and the base
        // HttpCallback.onSuccess runs before the check below.
        OrderApi.setMoveOrderCancle(this, cancelReason, remarks, user.getUid(), orderCode, new HttpCallback<String>(this, new ObjectResponseParser<String>(String.class, new CleanPayParser())) {
            @Override
            public void onSuccess(int statusCode, String responseObj) {
                super.onSuccess(statusCode, responseObj);

                // A null body leaves the page open; otherwise "move_small_button_refresh_cancle"
                // makes MoveSmallDetailActivity reload its button state before this screen closes.
                if (responseObj != null) {
                    RefreshEvent event = new RefreshEvent("move_small_button_refresh_cancle", null);
                    EventBus.getDefault().post(event);
                    finish();
                }
            }
        });
    }

    /**
     * Fetches the dictionary for dic_type; a null or empty reply changes nothing, so the list
     * stays blank and only a typed remark can enable submit.
     */
    private void loadCancelReasons(final String dic_type) {

        OrderApi.getCommonDicTag(this, dic_type, new HttpCallback<List<MHDicTag>>(this, new ListResponseParser<MHDicTag>(MHDicTag.class, new CleanPayParser())) {
            @Override
            public void onSuccess(int statusCode, List<MHDicTag> responseArray) {
                super.onSuccess(statusCode, responseArray);
                if (responseArray != null && responseArray.size() > 0) {

                    // Keeping the whole reply is what lets submitCancel turn the chosen text back
                    // into its key.
                    dicTags = responseArray;

                    if ("WorkOrderUserCancelEnum".equals(dic_type)) {
                        // Rows are appended to reasonItems, each starting unselected and showing
                        // the tag value as its text.
                        for (MHDicTag item : responseArray) {
                            CancelReasonItem cancelReasonItem = new CancelReasonItem();
                            cancelReasonItem.setSelect(false);
                            cancelReasonItem.setReason(item.getTagValue());
                            reasonItems.add(cancelReasonItem);
                        }

                        ReasonAdapter adapter = new ReasonAdapter(MoveSmallCancleActivity.this, reasonItems);
                        lv_item.setAdapter(adapter);
                    }
                }
            }
        });

    }

    /**
     * Renders reasonItems as single-choice rows and, on taps, updates the outer activity's
     * selectedReason, canCommit, submit button and remark box; as an inner class it writes those
     * fields directly.
     */
    class ReasonAdapter extends BaseAdapter {

        private Context context;
        private List<CancelReasonItem> reasonItems;

        public ReasonAdapter(Context context, List<CancelReasonItem> reasonItems) {
            this.context = context;
            this.reasonItems = reasonItems;
        }

        @Override
        public int getCount() {
            return reasonItems.size();
        }

        @Override
        public Object getItem(int position) {
            return reasonItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its holder in the view tag, so findViewById runs only when a
            // row is first inflated.
            ReasonViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_general_clean_cancle, null);

                holder = new ReasonViewHolder();
                holder.reasonText = (TextView) convertView.findViewById(R.id.tv_reason);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);

                convertView.setTag(holder);

            } else {
                holder = (ReasonViewHolder) convertView.getTag();
            }

            CancelReasonItem item = reasonItems.get(position);
            holder.reasonText.setText(item.getReason());
            // The check box is set from the model on every bind, since a recycled row may still
            // show another position's state.
            if (item.isSelect()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            final ReasonViewHolder finalHolder = holder;
            // A new listener is set on every bind and captures this position, so a recycled row
            // acts on its current item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    CancelReasonItem dataItem = reasonItems.get(position);

                    // Tapping an unselected row selects it and clears all others; tapping the
                    // selected row deselects it and leaves none selected.
                    if (!dataItem.isSelect()) {
                        selectedReason = dataItem.getReason();
                        // The loop marks only position as selected. The reason check below sits
                        // inside the loop but depends only on dataItem, so each pass gives the
                        // same result; with 4 rows it runs 4 times and ends in one state.
                        for (int i = 0; i < reasonItems.size(); i++) {
                            if (i == position) {
                                dataItem.setSelect(true);
                            } else {
                                CancelReasonItem cancelItem = reasonItems.get(i);
                                cancelItem.setSelect(false);
                            }


                            // Choosing "其他原因" shows the remark box and allows submit only if a
                            // remark is already typed; any other reason hides the box and allows
                            // submit at once.
                            if ("其他原因".equals(dataItem.getReason())) {
                                fl_mark.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(et_remark.getText().toString())) {
                                    tv_commit.setBackgroundColor(0xffdddddd);
                                    canCommit = false;
                                } else {
                                    canCommit = true;
                                    tv_commit.setBackgroundResource(R.drawable.btn_service_common_sel);
                                }
                            } else {
                                fl_mark.setVisibility(View.GONE);
                                canCommit = true;
                                tv_commit.setBackgroundResource(R.drawable.btn_service_common_sel);
                            }
                        }
                        finalHolder.checkBox.setChecked(true);
                    } else {
                        // Deselecting disables submit even with a remark typed, until the remark
                        // is edited again or a row is chosen.
                        selectedReason = "";
                        dataItem.setSelect(false);
                        tv_commit.setBackgroundColor(0xffdddddd);
                        canCommit = false;

                        if ("其他原因".equals(dataItem.getReason())) {
                            fl_mark.setVisibility(View.GONE);
                        }

                        finalHolder.checkBox.setChecked(false);
                    }
                    // Redraws every row so the previously selected row's box clears too; the
                    // setChecked calls above touch only the tapped row.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }


        public class ReasonViewHolder {
            public TextView reasonText;
            public CheckBox checkBox;
        }
    }


}
