/*
 * Shows the service entries from the fifth one onward on the Ziroomer page in a grid, filled by a
 * local broadcast instead of by fragment arguments. onCreateView inflates the layout and registers
 * the receiver. A broadcast with page_type "ziroomer" makes setZiroomerData build the full list
 * through ServiceChatHelper and keep indexes 4 and above in services, then bind a new GridAdapter
 * over that list. Tapping a cell hands its ServiceItem to ServiceChatHelper to open the matching
 * screen, and onDestroyView removes the receiver.
 */
package com.zaldevex.ziroomcustomer.newServiceList.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.newServiceList.helper.ServiceChatHelper;
import com.zaldevex.ziroomcustomer.newServiceList.model.ServiceItem;
import com.zaldevex.ziroomcustomer.newclean.model.CleanItem;
import com.zaldevex.ziroomcustomer.newclean.cardpay.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ZiroomerItemTwoFragment extends BaseFragment {

    //用于存放当前page对应的服务列表
    private List<ServiceItem> services = new ArrayList<ServiceItem>();
    /**
     * Replaced with a new instance on every data load; it reads services directly.
     */
    private GridAdapter adapter;

    private MyGridView gridView;
    /**
     * The host activity, set in onCreateView and used by the cell click handler.
     */
    private Context context;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_ziroomer, container, false);
        context = getActivity();
        initViews(view);

        return view;
    }

    private void initViews(View contentView){
        gridView = (MyGridView) contentView.findViewById(R.id.gv_ziroomer);
        IntentFilter filter = new IntentFilter("com.zaldevex.ziroomcustomer.service.homepage.broadcast");
        // Registered with the activity each time the view is created, and unregistered in
        // onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("page_type");
            if (!TextUtils.isEmpty(type) && "ziroomer".equals(type)) {
                boolean isWeek = intent.getBooleanExtra("isWeek", false);
                boolean isZu = intent.getBooleanExtra("isZu", false);
                // Unchecked cast of the serialized extra; it is null when the extra is absent and
                // is passed on unchanged.
                List<CleanItem> cleanList = (List<CleanItem>) intent.getSerializableExtra("cleanList");
                setZiroomerData(isWeek, isZu, cleanList);
            }
        }
    };

    //加载自如人页面所有数据，并且区分是一页或者两页
    public void setZiroomerData(boolean isWeek, boolean isZu, List<CleanItem> cleanList){
        // Cleared first so that repeated broadcasts replace the grid's items instead of adding to
        // them.
        services.clear();

        List<ServiceItem> data = ServiceChatHelper.getZiRuKeData(isWeek, isZu, cleanList);

        // Only indexes 4 and above are kept. For example, with 6 items this grid shows items 4 and
        // 5 while ZiroomerItemOneFragment shows 0 to 3; with 4 or fewer items, this grid is empty.
        for(int i =0 ; i<data.size(); i++){
            if(i>3){
                services.add(data.get(i));
            }
        }

        adapter = new GridAdapter();
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception from unregistering is caught and printed, so it cannot escape onDestroyView.
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private class GridAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // Read live from services, so the grid reflects whatever the last setZiroomerData left
            // there.
            return services.size();
        }

        @Override
        public Object getItem(int i) {
            return services.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id; no item has an id of its own here.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            ViewHolder holder;

            // A recycled cell reuses the ViewHolder stored in its tag instead of looking up its
            // views again.
            if(view==null){
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_serve_page_ziroomer, parent, false);
                holder = new ViewHolder();
                holder.icon = (SimpleDraweeView) view.findViewById(R.id.sdv_icon);
                holder.title = (TextView) view.findViewById(R.id.tv_title);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }

            // The icon is a local resource id loaded through a Fresco controller.
            holder.icon.setController(FrescoUtils.frescoFromResourceController(services.get(position).getResIcon()));
            holder.title.setText(services.get(position).getTitle());

            // The listener is set again on every bind, so a recycled cell opens the item at its
            // current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ServiceChatHelper.startActivityByServiceBean(context, services.get(position));
                }
            });

            return view;
        }

        public class ViewHolder{
            public SimpleDraweeView icon;
            public TextView title;
        }
    }

}
