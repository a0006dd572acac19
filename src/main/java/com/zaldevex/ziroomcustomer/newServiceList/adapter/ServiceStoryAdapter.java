/*
 * Feeds a RecyclerView with service stories. onCreateViewHolder inflates item_service_story and
 * caches its picture and title views in a StoryHolder. onBindViewHolder fills those views from the
 * ServiceItem at the position. A tap goes to ServiceChatHelper.startActivityByServiceBean, which
 * opens the story's screen or web page. The list is read on every call, so the caller must notify
 * the adapter after changing it.
 */
package com.zaldevex.ziroomcustomer.newServiceList.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.newServiceList.helper.ServiceChatHelper;
import com.zaldevex.ziroomcustomer.newServiceList.model.ServiceItem;

import java.util.List;

/**
 * The row of service stories of the service page (picture and title); a tap opens the story.
 */
public class ServiceStoryAdapter extends RecyclerView.Adapter<ServiceStoryAdapter.StoryHolder> {
	private final Context context;
	private final List<ServiceItem> stories;

	public ServiceStoryAdapter(Context context, List<ServiceItem> stories) {
		this.context = context;
		this.stories = stories;
	}

	@Override
	public StoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new StoryHolder(LayoutInflater.from(context).inflate(R.layout.item_service_story, parent, false));
	}

	@Override
	public void onBindViewHolder(StoryHolder holder, int position) {
		// A story's picture always loads from its pic address; unlike ServiceGridAdapter, there is
		// no fallback to a drawable.
		final ServiceItem story = stories.get(position);
		holder.pic.setController(FrescoUtils.frescoController(story.getPic()));
		holder.title.setText(story.getTitle());
		// Set on every bind, so a reused holder opens the story it currently shows.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ServiceChatHelper.startActivityByServiceBean(context, story);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty and shows no items.
		return stories == null ? 0 : stories.size();
	}

	/**
	 * Holds the looked-up views, so binding does not search the layout again for each item.
	 */
	static class StoryHolder extends RecyclerView.ViewHolder {
		final SimpleDraweeView pic;
		final TextView title;

		StoryHolder(View view) {
			super(view);
			pic = (SimpleDraweeView) view.findViewById(R.id.sdv_icon);
			title = (TextView) view.findViewById(R.id.tv_title);
		}
	}
}
