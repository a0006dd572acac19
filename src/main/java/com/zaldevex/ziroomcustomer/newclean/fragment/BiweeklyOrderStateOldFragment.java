/*
 * Shows a biweekly-clean order's status history in a list once the hosting detail activity reports
 * that its data is ready. onCreateView binds the views, registers this fragment as the activity's
 * has-data listener and logs a page-view event. When the activity later calls onHasData, the
 * fragment pulls the state list from the activity and attaches a fresh adapter. The fragment must
 * be hosted by BiWeeklyDetailActivity, because both steps cast getActivity() to that type.
 */
package com.zaldevex.ziroomcustomer.newclean.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.newclean.adapter.BiweeklyStateAdapter;
import com.zaldevex.ziroomcustomer.newclean.activity.BiWeeklyDetailActivity;
import com.zaldevex.ziroomcustomer.newclean.bean.BiweeklyOrderState;
import com.zaldevex.ziroomcustomer.newrepair.utils.ListViewForScrollView;
import com.zaldevex.ziroomcustomer.util.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单状态
 */

public class BiweeklyOrderStateOldFragment extends BaseFragment implements BiWeeklyDetailActivity.OnHasDataListener {

    /**
     * This empty list is replaced wholesale by the activity's list in onHasData; it is not filled
     * in place.
     */
    private List<BiweeklyOrderState> stateList = new ArrayList<>();
    private BiweeklyStateAdapter adapter;

    @BindView(R.id.xl_state)
    ListViewForScrollView xl_state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_state, container, false);
        ButterKnife.bind(this, view);

        ((BiWeeklyDetailActivity) getActivity()).setOnHasDataClickListener(BiweeklyOrderStateOldFragment.this);

        StatisticsUtil.onEventToZaldevexAndUmeng("biweeklyclean_order_status_uv");
        return view;
    }

    @Override
    public void onHasData() {
        stateList = ((BiWeeklyDetailActivity) getActivity()).getmStateData();

        // A null list from the activity leaves whatever adapter was set before, if any, on screen.
        if (stateList != null) {
            adapter = new BiweeklyStateAdapter(getActivity(), stateList);
            xl_state.setAdapter(adapter);
        }
    }
}
