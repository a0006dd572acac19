/*
 * Shows one station activity as a tappable card. newInstance stores the activity bean in the
 * fragment arguments, onCreate reads it back into a field, and onViewCreated fills an image, the
 * name and a date range from it. Tapping the card opens a web view page for the activity's link.
 */
package com.zaldevex.ziroomcustomer.ziroomstation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.home.ZiRuWebViewActivity;
import com.zaldevex.ziroomcustomer.minsu.utils.DraweeHierarchyHelper;
import com.zaldevex.ziroomcustomer.util.ScreenUtils;
import com.zaldevex.ziroomcustomer.ziroomstation.model.StationProjectDetailBean;

/**
 * @desc 精彩活动
 */

public class StationWonderfulActivitiesFragment extends BaseFragment {


    /**
     * Set only in onCreate from the arguments, and read by onViewCreated and the click handler, so
     * the fragment must be built through newInstance.
     */
    private StationProjectDetailBean.DataBean.ActivityBean activity;

    public static StationWonderfulActivitiesFragment newInstance(StationProjectDetailBean.DataBean.ActivityBean bean) {
        StationWonderfulActivitiesFragment fragment = new StationWonderfulActivitiesFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate. The arguments Bundle keeps the bean when
        // the system recreates the fragment.
        args.putSerializable("StationActivityBean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the arguments are missing, this field stays null.
            activity = (StationProjectDetailBean.DataBean.ActivityBean) getArguments().getSerializable("StationActivityBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_station_project_wonderful_activity, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SimpleDraweeView houseImage = (SimpleDraweeView) view.findViewById(R.id.iv_house);
        houseImage.setHierarchy(DraweeHierarchyHelper.getHierarchy(getContext()));
        //高度
        int height = ScreenUtils.getScreenWidth(getContext()) / 16 * 9;
        // The image is given a 16:9 box from the screen width. Integer division truncates first,
        // so a width of 1080 gives 1080 / 16 = 67, and 67 * 9 = 603 pixels.
        houseImage.getLayoutParams().height = height;
        houseImage.setController(FrescoUtils.frescoController(activity.getActivityUrl()));
        TextView hourseAddress = (TextView) view.findViewById(R.id.house_address);
        hourseAddress.setText(activity.getActivityName());
        TextView houseType = (TextView) view.findViewById(R.id.house_type);
        // Dashes in both dates become slashes, and the two dates are joined by a dash.
        houseType.setText("活动时间：" + activity.getStartDate().replace('-', '/') + "—" + activity.getEndDate().replace('-', '/'));
        //点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(getActivity(), ZiRuWebViewActivity.class);
                // The web page receives the link as "url", plus the activity name as "title" and
                // the image URL as "pic".
                intent.putExtra("url", activity.getLinkUrl());
                intent.putExtra("ziru", "ziruviewpager");
                intent.putExtra("title", activity.getActivityName());
                intent.putExtra("pic", activity.getActivityUrl());
                getActivity().startActivity(intent);
            }
        });
    }
}
