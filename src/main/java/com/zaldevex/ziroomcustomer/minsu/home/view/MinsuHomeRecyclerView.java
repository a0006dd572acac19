/*
 * A titled horizontal strip of images. It inflates a header with title, subtitle, divider and a
 * more link above a horizontal RecyclerView, and fills the list from HomeListItem data. setData
 * stores the list and a displayType, attaches the inner adapter on the first call and refreshes it
 * on later ones. The adapter picks each item's layout and pixel size from displayType when it
 * creates a holder. Clicks on the more link and on items go to one OnListClickListener that is
 * read at click time, so it may be set before or after setData.
 */
package com.zaldevex.ziroomcustomer.minsu.home.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.home.view.HomeCListCtrlView;
import com.zaldevex.ziroomcustomer.minsu.home.bean.HomeListModel;
import com.zaldevex.ziroomcustomer.minsu.utils.MinsuDimenUtils;
import com.zaldevex.ziroomcustomer.util.DensityUtil;
import com.zaldevex.ziroomcustomer.util.UrlUtil;
import com.zaldevex.ziroomcustomer.util.ScreenUtils;

import java.util.List;

public class MinsuHomeRecyclerView extends RelativeLayout {

    private TextView titleView;
    private TextView subtitleView;
    private TextView moreView;
    private View lineView;
    private RelativeLayout titleLayout;
    private RecyclerView recyclerView;

    /**
     * Shared with the adapter, which reads this reference directly; setData replaces the reference
     * rather than copying the list.
     */
    private List<HomeListModel.HomeListItem> data;
    private ItemAdapter adapter;
    private Context context;
    //列表样式，取值1到5，决定条目的布局和尺寸
    private int displayType = 1;
    private HomeCListCtrlView.OnListClickListener clickListener;


    public MinsuHomeRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public MinsuHomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MinsuHomeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Inflates into this view itself, so the header and list become its children; the horizontal
     * LinearLayoutManager makes the items scroll sideways.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.fragment_minsu_home_list, this);

        titleView = (TextView) view.findViewById(R.id.title);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
        moreView = (TextView) view.findViewById(R.id.more);
        lineView = view.findViewById(R.id.line);
        titleLayout = (RelativeLayout) view.findViewById(R.id.title_rv);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL );
        recyclerView.setLayoutManager(linearLayoutManager);

        this.context = context;
    }

    /**
     * Splits on '&': 'A&B' shows A as title and B as subtitle with the divider, and 'A&B&C' shows
     * A and B and drops C. 'A&' splits to just ['A'] because split drops trailing empty strings,
     * so the whole 'A&' becomes the title with subtitle and divider hidden. A null or empty title
     * leaves the header untouched.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            String titleStrs[] = title.split("&");
            if (titleStrs.length >= 2) {
                lineView.setVisibility(View.VISIBLE);
                subtitleView.setVisibility(View.VISIBLE);
                titleView.setText(titleStrs[0]);
                subtitleView.setText(titleStrs[1]);
            } else {
                lineView.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
                titleView.setText(title);
            }
        }
    }

    /**
     * Overloads rather than overrides View.setOnClickListener because the parameter type differs,
     * so a View.OnClickListener passed in still goes to plain View click handling.
     */
    public void setOnClickListener(HomeCListCtrlView.OnListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(List<HomeListModel.HomeListItem> data, int displayType) {
        // Set before the adapter is created because onCreateViewHolder reads displayType when it
        // runs; holders already created keep the layout and size they were built with.
        this.displayType = displayType;
        this.data = data;
        if (adapter == null) {
            adapter = new ItemAdapter();
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Types 1 and 2 hide the more link; every other type shows it and replaces its listener
        // with one that calls clickListener.onClick.
        if(displayType == 1) {
            moreView.setVisibility(View.GONE);
        } else  if(displayType == 2) {
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
            moreView.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                }
            });
        }
    }


    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        private LayoutInflater inflater;
        private RelativeLayout.LayoutParams layoutParams;
        /**
         * Measured once when the adapter is built; types 1 and 2 size from it, while types 3, 4
         * and 5 ask ScreenUtils again for each holder.
         */
        private int screenWidth = 0;

        public ItemAdapter() {
            inflater = LayoutInflater.from(context);
            screenWidth = ScreenUtils.getScreenWidth(context);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemViewHolder holder = null;
            if (displayType == 1) {
                View view = inflater.inflate(R.layout.minsu_home_recycleview_item, parent, false);
                holder = new ItemViewHolder(view);
                // Three tiles across after subtracting 54dp, height 1.327 times width: on a 1080px
                // screen where dp2px gives 162, width is (1080 - 162) / 3 = 306 and height
                // (int)(306 * 1.327) = 406.
                int eachWith = (screenWidth - MinsuDimenUtils.dp2px(context, 54f)) / 3;
                int eachHeight = (int)(eachWith * 1.327);
                layoutParams = new RelativeLayout.LayoutParams(eachWith,eachHeight);
                holder.image = (SimpleDraweeView) view.findViewById(R.id.id_index_gallery_item_image);
                holder.title = (TextView) view.findViewById(R.id.themetitle_white);
            } else if (displayType == 5) {
                View view = inflater.inflate(R.layout.minsu_home_recycleview_item2, parent, false);
                holder = new ItemViewHolder(view);
                // One near-full-width card, its height two thirds of its width by integer
                // division: when dp2px gives 120 on a 1080px screen, it is 960 wide and 640 high.
                int eachWith = ScreenUtils.getScreenWidth(context) - (MinsuDimenUtils.dp2px(context, 40f));
                int eachHeight = eachWith * 2 / 3;
                layoutParams = new RelativeLayout.LayoutParams(eachWith,eachHeight);
                holder.image = (SimpleDraweeView) view.findViewById(R.id.id_index_gallery_item_image);
                holder.title = (TextView) view.findViewById(R.id.themetitle_white);
                holder.subtitle = (TextView) view.findViewById(R.id.subtitle);
            } else {
                // Other types use a bare SimpleDraweeView as the whole item, so these holders have
                // no title or subtitle view.
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
                holder = new ItemViewHolder(simpleDraweeView);
                holder.image = simpleDraweeView;
                if (displayType == 2) {
                    // Square tiles, three across after subtracting 106dp: with screenWidth 1080
                    // and dp2px giving 318, each side is (1080 - 318) / 3 = 254.
                    int eachWith = (screenWidth - MinsuDimenUtils.dp2px(context, 106f)) / 3;
                    layoutParams = new RelativeLayout.LayoutParams(eachWith, eachWith);
                    GenericDraweeHierarchy genericDraweeHierarchy = holder.image.getHierarchy();
                    RoundingParams roundingParams = genericDraweeHierarchy.getRoundingParams();
                    // A fresh RoundingParams replaces whatever the hierarchy held, giving a 1px
                    // #DDDDDD border and 2px corners.
                    roundingParams = new RoundingParams();
                    roundingParams.setBorderColor(Color.parseColor("#DDDDDD"));
                    roundingParams.setBorderWidth(1f);
                    roundingParams.setCornersRadius(2f);
                    genericDraweeHierarchy.setRoundingParams(roundingParams);
                } else if(displayType == 3 || displayType == 4){
                    int eachWith = ScreenUtils.getScreenWidth(context) - (MinsuDimenUtils.dp2px(context, 40f));
                    int eachHeight = eachWith * 2 / 3;
                    layoutParams = new RelativeLayout.LayoutParams(eachWith, eachHeight);
                }
                // Only the bare-image types get this 6dp right gap; types 1 and 5 get none here.
                layoutParams.rightMargin = DensityUtil.dip2px(context, 6f);
            }

            // The size goes on the image view, so for types 1 and 5 it is the image inside the
            // inflated layout that is sized, not the layout root.
            holder.image.setLayoutParams(layoutParams);
            FrescoUtils.frescoHierarchyController(holder.image, R.drawable.default_big);


            return holder;
        }

        @Override
        public int getItemCount() {
            return MinsuHomeRecyclerView.this.data.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * title is looked up only for types 1 and 5, and subtitle only for type 5; in other
             * holders they stay null.
             */
            SimpleDraweeView image;
            TextView title;
            TextView subtitle;

            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            // Returning early on an empty list or a null item leaves a recycled holder showing
            // whatever it was last bound to.
            if (MinsuHomeRecyclerView.this.data == null || MinsuHomeRecyclerView.this.data.size() == 0) {
                return;
            }
            HomeListModel.HomeListItem data = MinsuHomeRecyclerView.this.data.get(position);
            if (data == null) {
                return;
            }
            // Text is bound only for types 1 and 5, the holders that have title views; types 2 to
            // 4 show the image alone.
            if (displayType == 1) {
                if(TextUtils.isEmpty(data.getTitle())) {
                    holder.title.setVisibility(View.GONE);
                } else {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(data.getTitle());
                }
            } else if(displayType == 5) {
                if(TextUtils.isEmpty(data.getTitle())) {
                    holder.title.setVisibility(View.GONE);
                } else {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(data.getTitle());
                }
                if(TextUtils.isEmpty(data.getSubtitle())) {
                    holder.subtitle.setVisibility(View.GONE);
                } else {
                    holder.subtitle.setVisibility(View.VISIBLE);
                    holder.subtitle.setText(data.getSubtitle());
                }
            }

            String imageUrl = "";
            // Types 1 and 2 pass 0.4f to UrlUtil.makeUrl; the other types use its one-argument
            // form.
            if(displayType == 1 || displayType == 2) {
                imageUrl = UrlUtil.makeUrl(data.getPic(),0.4f);
            } else {
                imageUrl = UrlUtil.makeUrl(data.getPic());
            }
            holder.image.setController(FrescoUtils.frescoController(imageUrl));
            // position is captured at bind time, so the listener receives the index the item had
            // when it was last bound.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });
        }

    }


}
