/*
 * Runs the home screen: a list of shortcut entries, a list of recommended houses with a footer, a
 * message dot and a first-run guide overlay. When the view is created, it either copies the index
 * and house lists cached on the application object or, if either cache is missing, requests both
 * over the network. The house reply comes back through RecommendCallback, which swaps the
 * adapter's list and switches between the house list and the no-network panel. Most buttons route
 * through the single onClick switch. The application's message receiver holds this fragment as its
 * save callback until onDestroy clears it.
 */
package com.zaldevex.ziroomcustomer.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChat;
import com.jaltero.baselibrary.http.RequestHandler;
import com.jaltero.baselibrary.http.ResultInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.MessageActivity;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.resource.image.ImageDefaults;
import com.zaldevex.ziroomcustomer.model.ChatMessage;
import com.zaldevex.ziroomcustomer.model.HomeIndex;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.my.MyIntentionsActivity;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.network.GuanJiaRequestParams;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.service.MyMessageReceiver;
import com.zaldevex.ziroomcustomer.util.DensityUtil;
import com.zaldevex.ziroomcustomer.util.GuideStateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页活动fragment
 */
public class HomeIndexFragment extends BaseFragment implements View.OnClickListener ,MyMessageReceiver.SaveCallback{
    public static final String tag= HomeIndexFragment.class.getSimpleName();

    private Button findButton; // 我要找房
    private ImageView btnMenu; // 捷径(菜单)
    private ImageView btnSearch; // 搜索
    private ImageView btnAlternate; // 备选
    private LinearLayout notNetLayout; // 网络未连接view
    private ListView homeListView; // 推荐房源列表
    private ListView indexListView; // 捷径列表
    private HouseListAdapter houseAdapter;
    private RelativeLayout shadeLayout; // 新手遮罩层布局
    /**
     * The adapter is built around this list, but RecommendCallback later points the field at a new
     * list and passes that to the adapter through setData.
     */
    private List<HouseListSearchResult> recommendList; // 主页推荐房源的集合，用于listview的item数据显示
    private UserInfo user; // 用户对象
    IndexAdapter indexAdapter;
    List<HomeIndex> indexList; // 智能主页数据

private ImageView btnMessage; //消息
    private TextView messageDot; // 消息小红点
    private MyMessageReceiver msgReceiver;
    private View footerView;// 底部view

    /**
     * Passed to HotSearchWordService.getIndex, so the index request reports back through this
     * fragment's handler rather than through a callback object.
     */
    private Handler handler = new HomeIndexHandler(this);

    Context context;
    /**
     * Reused for each navigation in onClick; it holds no state between clicks.
     */
    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 加载布局
        View view = View.inflate(getActivity(), R.layout.home_index_content,
                null);
        // Must be set before initViews, which casts it to Activity to inflate the footer and hands
        // it to both adapters.
        context = getActivity();
        user = ApplicationEx.instance.getUserInfo();
        // Both lists are created before initViews because the adapters are constructed around
        // them.
        recommendList = new ArrayList<HouseListSearchResult>();
        indexList = new ArrayList<HomeIndex>();
        initViews(view);
        // Both caches must be present to skip the network; if either is null, both lists are
        // fetched again by loadData.
        if(ApplicationEx.instance.getIndexLists()!=null&& ApplicationEx.instance.getLists()!=null){// 已有缓存的首页数据
            indexList.addAll(ApplicationEx.instance.getIndexLists());
            recommendList.addAll(ApplicationEx.instance.getLists());
            // Called after the copies are taken, so the lists shown here are the fragment's own
            // copies.
            ApplicationEx.instance.clearIndexList();
            notNetLayout.setVisibility(View.GONE);
            homeListView.setVisibility(View.VISIBLE);
        }else{
            // Both views start hidden; loadData shows the no-network panel when offline, and
            // RecommendCallback reveals the list once houses arrive.
            notNetLayout.setVisibility(View.GONE);
            homeListView.setVisibility(View.GONE);
            loadData();// 加载主页和房源数据
        }
        // Runs after initViews, since the listeners and adapters it touches only exist once that
        // has run.
        bindClickListeners();
        // The adapters already hold these lists, so this mainly notifies them; on the cached path
        // it is what makes the copied rows appear.
        refreshAdapters();

        // 使用IM组件
        com.zaldevex.ziroomcustomer.newchat.ChatHelper.openIM(context);

		/*
         * 环信聊天注册消息
		 */
        registerMsgReceiver();

        // 通知环信SDK初始化完成
        EMChat.getInstance().setAppInited();

        return view;
    }

    /**
     * 注册消息
     */
    private void registerMsgReceiver() {
        // The receiver belongs to the application object, so it outlives this fragment;
        // getActivity is non-null here because this runs during onCreateView.
        msgReceiver = ((ApplicationEx) getActivity().getApplication()).getMsgReceiver();
        // Makes this fragment the receiver's saveIMNewMessage target; onDestroy sets it back to
        // null.
        msgReceiver.setmCallBackSave(this);// 设置新消息回调
    }

    private void refreshAdapters() {
        houseAdapter.setData(recommendList);
        houseAdapter.notifyDataSetChanged();
        indexAdapter.setData(indexList);
        indexAdapter.notifyDataSetChanged();
    }

    /**
     * 各种点击事件
     */
    private void bindClickListeners() {
        btnMenu.setOnClickListener(this);
        btnAlternate.setOnClickListener(this);
        btnMessage.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        findButton.setOnClickListener(this);
        // The no-network panel gets its own listener instead of going through onClick.
        notNetLayout.setOnClickListener(new NotNetClickListener(this));
    }

    /**
     * 加载ListView的数据
     */
    final void loadData() {
        // When offline, nothing is requested, so the panel stays until loadData runs again. When
        // online, two independent requests start: the index through handler and the recommended
        // houses with the arguments 0 and 10 through RecommendCallback; neither waits for the
        // other.
        if (!checkNet(context)) {
            // 没网络连接
            notNetLayout.setVisibility(View.VISIBLE);
            homeListView.setVisibility(View.GONE);
        } else {
            // 请求首页数据
            HotSearchWordService.getIndex(handler);
            // 请求参数
            Map<String, Object> params = GuanJiaRequestParams.buildHouseListRecommend(0, 10);
            // 调用接口
            GuanJiaApi.getHouseListRecommend(getActivity(), new RecommendCallback(),
                    params, false);
        }
    }

    private void initViews(View view) {
        // Inflated from the context cast to Activity, so context must already hold the host
        // activity.
        footerView = ((Activity) context).getLayoutInflater().inflate(R.layout.home_list_foot, null);
        notNetLayout = (LinearLayout) view.findViewById(R.id.not_net);
        findButton = (Button) view.findViewById(R.id.home_find);//我要找房
        btnMenu = (ImageView) view.findViewById(R.id.btn_menu);
        btnAlternate = (ImageView) view.findViewById(R.id.btn_alternate);


        btnMessage = (ImageView) view.findViewById(R.id.btn_message);
        messageDot = (TextView) view.findViewById(R.id.message_dot);//消息小红点
        btnSearch = (ImageView) view.findViewById(R.id.btn_search);
        // 捷径列表
        indexListView = (ListView) view.findViewById(R.id.index_lv);
        indexAdapter = new IndexAdapter(context, indexList); // 初始化智能主页适配器
        indexListView.setAdapter(indexAdapter);
        // 主页推荐房源列表
        homeListView = (ListView) view.findViewById(R.id.homepage_lv);
        houseAdapter = new HouseListAdapter(context, recommendList); // 初始化推荐房源适配器
        homeListView.addFooterView(footerView); // 尾部view需要在setAdapter之前添加
        homeListView.setAdapter(houseAdapter);
        shadeLayout = (RelativeLayout) view.findViewById(R.id.rl_shade);
        // Tapping the overlay reaches the rl_shade case in onClick, which hides it and saves the
        // closed state.
        shadeLayout.setOnClickListener(this);
        // 新手遮罩层
        initShade(view);

    }

    /**
     * 控制新手遮罩层：在用户点击关闭之前显示
     */
    protected void initShade(View view) {

        // The default of true means the shade shows until false has been saved under the same key.
        SharedPreferences sp=context.getSharedPreferences("shadeState",Context.MODE_PRIVATE);
        boolean isFirstStart = sp.getBoolean("home_index_shade", true);//尚未关闭过,显示遮罩层
        // Runs on every view creation while the saved flag is still true, so the overlay keeps
        // appearing until the user taps it.
        if (isFirstStart) {
            showShadeGuide();
        }

    }

    /**
     * Builds the overlay from three image views added in order, so later ones draw on top: a
     * background, a pointer and a text image.
     */
    private void showShadeGuide() {//引导层显示的
        // 添加遮罩图片
        ImageView bgView = new ImageView(context);
        // Reuses the menu button's own RelativeLayout params instance, so the background is placed
        // by the same rules as the button.
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) btnMenu.getLayoutParams(); // 获取菜单按钮的布局参数
        bgView.setImageResource(R.drawable.bg_lead);
        bgView.setLayoutParams(bgParams);
        shadeLayout.addView(bgView);
        // 添加指示图片
        ImageView indicateView = new ImageView(context);
        RelativeLayout.LayoutParams indicateParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        indicateView.setImageResource(R.drawable.ic_indicate);
        // Offsets are given in dp and converted to pixels by DensityUtil.dip2px, keeping the
        // pointer at 50 by 35 dp from the overlay's top-left on any screen density.
        indicateParams.setMargins(DensityUtil.dip2px(context, 50),
                DensityUtil.dip2px(context, 35), 0, 0);
        indicateView.setLayoutParams(indicateParams);
        shadeLayout.addView(indicateView);
        // 添加说明文字图片
        ImageView textImage = new ImageView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textImage.setImageResource(R.drawable.tv_findhouse);
        textParams.setMargins(DensityUtil.dip2px(context, 28), DensityUtil.dip2px(context, 105), 0,
                0);
        textImage.setLayoutParams(textParams);
        shadeLayout.addView(textImage);
        // Made visible only after all three children are added.
        shadeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 推荐房源的适配器 HouseListAdapter
     *
     */
    public class HouseListAdapter extends BaseAdapter {

        Context context;
        List<HouseListSearchResult> houses; // 推荐房源集合
        protected ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions displayOptions;

        public HouseListAdapter(Context context, List<HouseListSearchResult> houseList) {
            this.context = context;
            houses = houseList;
            // Loading, empty-URI and failure cases each get a default drawable; images are cached
            // in memory and on disk, honour EXIF orientation and are scaled with
            // ImageScaleType.EXACTLY.
            displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(ImageDefaults.loadingDrawable) // 这两个都是默认显示的图片
                    .showImageForEmptyUri(ImageDefaults.defaultDrawable).showImageOnFail(ImageDefaults.defaultDrawable)
                    .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY).build();
        }

        /**
         * Only swaps the reference; callers must call notifyDataSetChanged afterwards, as
         * refreshAdapters and RecommendCallback do.
         */
        public void setData(List<HouseListSearchResult> resultList) {
            houses = resultList;
        }

        @Override
        public int getCount() {
            // The list must not be null; an empty list yields no rows, only the footer.
            return houses.size();
        }

        @Override
        public Object getItem(int position) {
            return houses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids are not stable across data changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and their child views cached in a ViewHolder tag; recycled
            // rows reuse that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_search_result, null);
                holder = new ViewHolder();
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.home_img); // 图片
                holder.tvSmall = (TextView) convertView.findViewById(R.id.home_tv_small); // 小区名
                holder.tvBig = (TextView) convertView.findViewById(R.id.home_tv_big); // 价格
                holder.btnAdd = (Button) convertView.findViewById(R.id.add_alternate); // 添加备选
                holder.tvSubway = (TextView) convertView.findViewById(R.id.tip_subway); // 地铁标签
                holder.tvBalcony = (TextView) convertView.findViewById(R.id.tip_balcony); // 带阳台标签
                holder.tvBedroom = (TextView) convertView.findViewById(R.id.tip_bedroom); // 带主卧标签
                holder.tvFirstRent = (TextView) convertView.findViewById(R.id.tip_firstrent); // 首次出租标签
                holder.tvNew = (TextView) convertView.findViewById(R.id.tip_new); // 新上标签
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HouseListSearchResult result = houses.get(position);
            // A null entry skips all binding, so a recycled row keeps what it showed before; the
            // click listeners below are still reset.
            if (result != null) {
                if (!TextUtils.isEmpty(result.getHouse_photos())) {
                    // The loading image is set first so a recycled row does not show the previous
                    // house's photo while the new one loads.
                    holder.thumbnail.setImageDrawable(ImageDefaults.loadingDrawable);
                    imageLoader.displayImage(result.getHouse_photos(), holder.thumbnail, displayOptions);
                } else {
                    holder.thumbnail.setImageDrawable(ImageDefaults.defaultDrawable);
                }
                // An is_duanzu value of 1 gives a daily price; any other value gives a monthly
                // one, so a price of 3000 with flag 0 shows "3000元/月".
                if (result.getIs_duanzu() == 1) { // 是否是短租
                    holder.tvBig.setText(result.getHouse_price() + "元/日");
                } else {
                    holder.tvBig.setText(result.getHouse_price() + "元/月");
                }
                holder.tvSmall.setText(result.getHouse_name()); // 小区名

                List<String> houseTags = result.getHouse_tags();
                // With five or more tags, each badge is decided by one tag: subway when tag 0
                // parses to 10 or less (for example "8" shows, "12" hides), bedroom and balcony
                // when their tags are not "0", first rent when tag 3 is 1, and new when tag 4 is
                // 2005 or later. Tags 0, 3 and 4 go through Integer.valueOf, so a non-numeric
                // value throws NumberFormatException.
                if (houseTags.size() >= 5) { // 标签依次对应地铁、主卧、阳台、首次出租、建筑年代
                    //地铁
                    if (Integer.valueOf(houseTags.get(0)) <= 10) {
                        holder.tvSubway.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvSubway.setVisibility(View.INVISIBLE);
                    }
                    //主卧
                    if (houseTags.get(1).equals("0")) {
                        holder.tvBedroom.setVisibility(View.INVISIBLE);
                    } else {
                        holder.tvBedroom.setVisibility(View.VISIBLE);
                    }
                    //阳台
                    if (houseTags.get(2).equals("0")) {
                        holder.tvBalcony.setVisibility(View.INVISIBLE);
                    } else {
                        holder.tvBalcony.setVisibility(View.VISIBLE);
                    }
                    //首次出租
                    if (Integer.valueOf(houseTags.get(3)) == 1){
                        holder.tvFirstRent.setVisibility(View.VISIBLE);
                    }else{
                        holder.tvFirstRent.setVisibility(View.INVISIBLE);
                    }
                    //建筑时间
                    if (Integer.valueOf(houseTags.get(4)) >= 2005) {
                        holder.tvNew.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvNew.setVisibility(View.INVISIBLE);
                    }

                } else {
                    // With fewer than five tags every badge is hidden; INVISIBLE keeps their
                    // space, so rows keep the same height.
                    holder.tvSubway.setVisibility(View.INVISIBLE);
                    holder.tvBedroom.setVisibility(View.INVISIBLE);
                    holder.tvBalcony.setVisibility(View.INVISIBLE);
                    holder.tvFirstRent.setVisibility(View.INVISIBLE);
                    holder.tvNew.setVisibility(View.INVISIBLE);
                }

            }
            // New listeners are attached on every bind because a recycled row would otherwise keep
            // the position of the house it showed earlier.
            holder.btnAdd.setOnClickListener(new AddAlternateClickListener(this, position));
            convertView.setOnClickListener(new HouseItemClickListener(this, position));
            return convertView;
        }

        /**
         * Caches a row's child views so getView skips findViewById on recycled rows.
         */
        private class ViewHolder {
            ImageView thumbnail;
            TextView tvSmall;
            TextView tvBig;
            Button btnAdd; // 加入备选
            public TextView tvSubway; // 地铁标签
            public TextView tvBedroom; // 主卧标签
            public TextView tvBalcony; // 阳台标签
            public TextView tvFirstRent; // 首次出租标签
            public TextView tvNew; // 最新上架标签
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only views given this fragment as listener in bindClickListeners
        // or initViews reach here.
        switch (v.getId()) {
            case R.id.btn_alternate:

                // Opens MyIntentionsActivity with the extra "key" set to "alternateListFrag".
                intent = new Intent(context, MyIntentionsActivity.class);
                intent.putExtra("key", "alternateListFrag");
                startActivity(intent);
                break;

            // The host activity is cast to MainActivity, so this fragment must live inside
            // MainActivity or the menu and find buttons throw ClassCastException.
            case R.id.btn_menu:

                ((MainActivity) getActivity()).openMenu();
                break;
            // Asks MainActivity to switch to fragment index 0.
            case R.id.home_find:

                ((MainActivity) getActivity()).switchCurrentFragment(0);
                break;
            case R.id.btn_message:

                intent = new Intent(context, MessageActivity.class);
                startActivity(intent);
                break;
            // Hides the overlay and saves false under "home_index_shade", the key initShade reads.
            case R.id.rl_shade:

                shadeLayout.setVisibility(View.GONE);
                GuideStateUtils.saveShadeGuideState(context, "home_index_shade", false);
                break;

            default:
                break;
        }
    }

    /**
     * 首页推荐房源数据的回调
     */
    class RecommendCallback implements RequestHandler.Callback<String> {

        @SuppressWarnings("unchecked")
        @Override
        public void onParse(String content, ResultInfo response) {
            // The body must be a JSON object with a string "status"; a missing status throws
            // NullPointerException before success is set.
            Map<String, Object> map = com.alibaba.fastjson.JSON.parseObject(content);
            String status = (String) map.get("status"); // 返回状态
            if (status.equals("success")) { // 返回成功
                // 解析
                response.setObject(com.alibaba.fastjson.JSON
                        .parseArray(map.get("data").toString(), HouseListSearchResult.class));
                // On success the "data" field is parsed as an array of HouseListSearchResult and
                // stored as the result object; otherwise "error_message" becomes the message.
                response.setSuccess(true);
            } else {
                response.setSuccess(false);
                response.setMessage((String) map.get("error_message"));
            }

        }

        @Override
        public void onSuccess(ResultInfo response) {
            // The result object is assumed to be the list built in onParse.
            if (response.getSuccess()) {
                recommendList = (ArrayList<HouseListSearchResult>) response.getObject();
                // An empty or missing list returns before the adapter and visibility change, so on
                // a first load both views stay hidden.
                if (recommendList == null || recommendList.size() <= 0) { // 没有数据时不刷新
                    return;
                }
                houseAdapter.setData(recommendList); // 设置数据
                houseAdapter.notifyDataSetChanged();
                notNetLayout.setVisibility(View.GONE); // 隐藏没有网络提示
                homeListView.setVisibility(View.VISIBLE); // 显示主页列表

            } else {
                // A failure shows the server's message as a toast and brings up the no-network
                // panel, whose listener offers a retry.
                showToast(response.getMessage());
                notNetLayout.setVisibility(View.VISIBLE); // 没有请求到数据
                homeListView.setVisibility(View.GONE); // 隐藏主页列表
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the red dot from the receiver's static msgFlag each time the fragment returns
        // to the foreground, so messages received while it was away are shown.
        msgReceiver.setMsgFlagView(getActivity(), messageDot, MyMessageReceiver.msgFlag);
        msgReceiver.setMsgIcon();
    }

    @Override
    public void onDestroy() {
        // msgReceiver is only set in onCreateView, hence the null check; clearing the callback
        // stops the application-owned receiver from calling into a destroyed fragment.
        if (msgReceiver != null) {
            msgReceiver.setmCallBackSave(null);
        }
        super.onDestroy();
    }

    @Override
    public void saveIMNewMessage(ChatMessage msg) {

    }
}
