/*
 * Hosts the appointment screen: a pager of steward cards with page dots on top, and below it a
 * content area that shows either the in-progress or the finished appointments of the selected
 * steward. loadStewards requests the stewards through HotSearchWordService with the Handler.
 * populateStewards turns them into one MyAppointStewardFragment each and selects the first. Page
 * changes, tab clicks and refreshAppointingFrag all go through switchTab, which replaces the child
 * fragment and restyles the two tabs. The static finishedSelected records which tab is active and
 * is shared by every instance until onDestroy resets it. The host activity must be a
 * MyIntentionsActivity for tab and page changes.
 */
package com.zaldevex.ziroomcustomer.my;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltero.baselibrary.utils.Logger;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.model.Steward;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.util.DensityUtil;
import com.zaldevex.ziroomcustomer.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 *    我的约看 Fragment
 */
public class MyAppointmentFragment extends BaseFragment implements View.OnClickListener {
	
	private LinearLayout dotsLayout;
	private ImageView currentDot;
	private LinearLayout delButtonsLayout;
	private TextView delRecommendView;
	private TextView delRentedView;
	private FrameLayout contentFrame;
	private TextView appointingTab;
	private TextView finishedTab;
    /**
     * Static, so it outlives this instance and is visible from other classes; true means the
     * finished tab is active.
     */
    public static boolean finishedSelected;
    private String userId;
    BaseActivity baseActivity;

	List<Steward> stewards;
    /**
     * Steward whose lists fill the content area; set by populateStewards and by each page change.
     */
    Steward selectedSteward;
	/**
	 * Filled in steward order by populateStewards, so a pager position indexes both this list and
	 * stewards.
	 */
	private List<Fragment>stewardFragments;
	ViewPager stewardPager;
	StewardPagerAdapter stewardPagerAdapter;
	private FragmentManager childFragmentManager;
	View rootView;

	Context context;
	/**
	 * Created at construction, so it exists before loadStewards passes it to the request.
	 */
	private Handler handler = new StewardsHandler(this);

	public static MyAppointmentFragment newInstance() {
		MyAppointmentFragment frag = new MyAppointmentFragment();
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView= inflater.inflate(R.layout.frag_myappointment, container, false);
		context=getActivity();
       
		initViews(rootView);
		 
		bindClicks();
		
		// initViews must run first, because loadStewards uses the baseActivity and stewardPager it
		// sets.
		loadStewards();
		
		return rootView;
	}

	private void initViews(View rootView) {
		baseActivity=(BaseActivity) getActivity();
		childFragmentManager=getChildFragmentManager();
		stewardPager=(ViewPager) rootView.findViewById(R.id.vp_stewards);
		dotsLayout=(LinearLayout) rootView.findViewById(R.id.ll_dots);
		contentFrame=(FrameLayout) rootView.findViewById(R.id.frame_content);
		appointingTab=(TextView) rootView.findViewById(R.id.tv_appointing);
        finishedTab=(TextView) rootView.findViewById(R.id.tv_finished);
        delButtonsLayout=(LinearLayout) rootView.findViewById(R.id.ll_delBtns);
        delRecommendView=(TextView) rootView.findViewById(R.id.tv_delRecommend);
        delRentedView=(TextView) rootView.findViewById(R.id.tv_delRented);
	} 
	
	private void bindClicks() {
		appointingTab.setOnClickListener(this);
        finishedTab.setOnClickListener(this);
        delRecommendView.setOnClickListener(this);
        delRentedView.setOnClickListener(this);
	}

	final void addDots(){
		// Adds one grey 7 dp square dot per steward fragment, with 10 dp to its right, then turns
		// the first dot orange. With no fragments getChildAt(0) is null and no dot is highlighted.
		for(int i=0;i<stewardFragments.size();i++){
			ImageView dot=new ImageView(context);
			dot.setImageResource(R.drawable.point_ash);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 7),DensityUtil.dip2px(context, 7));
	        params.setMargins(0, 0, DensityUtil.dip2px(context, 10), 0);
	        dot.setLayoutParams(params);
	        dotsLayout.addView(dot);
		}
		currentDot=(ImageView) dotsLayout.getChildAt(0);
		if(currentDot!=null)  currentDot.setImageResource(R.drawable.point_orange_dot);
    } 

	private void loadStewards() {
		//用户的id
		userId=ApplicationEx.userSession.getUserId(getActivity());
         //显示等待条
		baseActivity.showProgress("");
		HotSearchWordService.getAppointStewards(handler, userId);
		// The list is created here, after the request is sent, and populateStewards appends to it.
		stewardFragments=new ArrayList<Fragment>();
	    stewardPager.setOnPageChangeListener(new StewardPageListener());
	}
    //显示或隐藏删除按钮
    public void displayDelButtons(boolean visible){
     if(visible){
    	delButtonsLayout.setVisibility(View.VISIBLE); 
     }else{
    	 delButtonsLayout.setVisibility(View.GONE); 
     }
    }
	
	class StewardPageListener implements ViewPager.OnPageChangeListener {

		@Override public void onPageSelected(int position) {

			EventTracker.onEvent(context,"seeroom_changesteward");
			// The position maps straight into stewards because the pages were built from it in the
			// same order.
			selectedSteward=stewards.get(position);
			selectDot(position);
			
			baseActivity.showProgress("");
			// The new steward's lists load in whichever tab is active, after the host activity's
			// edit buttons are reset.
			if(!finishedSelected){
				((MyIntentionsActivity)getActivity()).resetButtons();
				((MyIntentionsActivity) getActivity()).setButtonsCancelEdit();
				switchTab(MyAppointingHouseFragment.newInstance(selectedSteward.getKeeperId()), "appointingFrag");
			}else{
				((MyIntentionsActivity)getActivity()).resetButtons();
				((MyIntentionsActivity) getActivity()).setButtonsCancelEdit();
				switchTab(MyFinishedAppointFragment.newInstance(userId,selectedSteward.getKeeperId()),"finishedFrag");
			}
		}

		@Override public void onPageScrollStateChanged(int arg0) {}

		@Override public void onPageScrolled(int arg0, float arg1, int arg2) {}

	}
    private void selectDot(int position){
    	// Greys the previous dot, then turns the dot at position orange.
    	if(currentDot!=null)  currentDot.setImageResource(R.drawable.point_ash);
    	currentDot=(ImageView) dotsLayout.getChildAt(position);
     try{
    	 currentDot.setImageResource(R.drawable.point_orange_dot);
	 //getChildAt(position)可能返回null，所以这里需要捕获异常
     }catch(Exception e){}
    }
	@Override public void onClick(View v) {
		 switch(v.getId()){
		 case R.id.tv_appointing:
			 // Each tab acts only when switching from the other one, so tapping the active tab
			 // does nothing; the finished tab also needs at least one steward.
			 if(finishedSelected){
				 EventTracker.onEvent(context,"seeroom_in");
				 ((MyIntentionsActivity)getActivity()).resetButtons();
				 ((MyIntentionsActivity)getActivity()).setButtonsCancelEdit();
				 ((MyIntentionsActivity)getActivity()).hideAppointEditButton(false);
				 switchTab(MyAppointingHouseFragment.newInstance(selectedSteward.getKeeperId()), "appointingFrag");
				 finishedSelected=false;
			 }
			 break;
		 case R.id.tv_finished:
			 if(!finishedSelected&& stewards!=null&& stewards.size()!=0){
				 EventTracker.onEvent(context,"seeroom_done");
				 ((MyIntentionsActivity)getActivity()).resetButtons();
				 ((MyIntentionsActivity)getActivity()).setButtonsCancelEdit();
				 ((MyIntentionsActivity)getActivity()).hideAppointEditButton(true);
				 switchTab(MyFinishedAppointFragment.newInstance(userId,selectedSteward.getKeeperId()),"finishedFrag");
				 finishedSelected=true;
			 }

			 break;
		 case R.id.tv_delRecommend:
			 // Both delete actions need a selected steward with a keeper id, and send it together
			 // with userId to the request.
			 if(selectedSteward!=null&&selectedSteward.getKeeperId()!=null){
				 EventTracker.onEvent(context,"seeroom_edit_roomdetailrd");
                HotSearchWordService.delRecommendHouseList(handler, userId, selectedSteward.getKeeperId());
			 }
			 break;
		 case R.id.tv_delRented:
			 if(selectedSteward!=null&&selectedSteward.getKeeperId()!=null){
				 EventTracker.onEvent(context,"seeroom_edit_roomdetailod");
                HotSearchWordService.delRentedList(handler, userId, selectedSteward.getKeeperId());
			 }
			 break;
		 }

	}
     public void refreshAppointingFrag(){
    	 switchTab(MyAppointingHouseFragment.newInstance(selectedSteward.getKeeperId()), "appointingFrag");
     }
	final void switchTab(Fragment fragment,String tag) {
		// Skipped while the host is missing or finishing.
		if(baseActivity!=null&&!baseActivity.isFinishing()) {
            FragmentTransaction ft = childFragmentManager.beginTransaction();
			ft.replace(R.id.frame_content, fragment, tag);
			try {
				// commitAllowingStateLoss lets the replace go through even after the state has
				// been saved, where commit would throw; any other failure is only logged.
				ft.commitAllowingStateLoss();
			} catch (Exception ex) {
				Logger.e("myappointmentfragment", ex.toString());
			}
			Drawable drawable = context.getResources().getDrawable(R.drawable.indicator_orange);

			// The active tab gets the orange indicator under its text and orange text; the other
			// tab loses the indicator and turns black. A tag other than these two changes only the
			// content.
			if ("appointingFrag".equals(tag)) {
				finishedTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				appointingTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);

				appointingTab.setTextColor(Color.parseColor("#ff8400"));
				finishedTab.setTextColor(Color.parseColor("#000000"));
			} else if ("finishedFrag".equals(tag)) {

				finishedTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
				appointingTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

				finishedTab.setTextColor(Color.parseColor("#ff8400"));
				appointingTab.setTextColor(Color.parseColor("#000000"));
			}
		}
	}
	/**
	 * Serves the fragments in stewardFragments by position. As a FragmentStatePagerAdapter it may
	 * save and drop off-screen pages and later call getItem for them again.
	 */
	class StewardPagerAdapter extends FragmentStatePagerAdapter {

		public StewardPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return stewardFragments.get(arg0);
		}

		@Override
		public int getCount() {
			return stewardFragments.size();
		}


	}
	

	void populateStewards(List<Steward> stewards) {
		 // A null or empty list leaves selectedSteward unchanged. The parameter hides the field of
		 // the same name, so only stewardFragments and selectedSteward change here.
		 if(stewards!=null&&stewards.size()>0){
			 for(Steward steward: stewards){
				 MyAppointStewardFragment f=MyAppointStewardFragment.newInstance(steward);
				 stewardFragments.add(f);
			 }
             selectedSteward=stewards.get(0);
		 }
	}
    public Steward getSteward(){
    	return selectedSteward;
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resets the shared flag so the next instance starts on the in-progress tab.
		finishedSelected=false;
	}
	
	
}
