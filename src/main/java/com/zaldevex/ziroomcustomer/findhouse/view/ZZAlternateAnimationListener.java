/*
 * Animates the dot flying to the whole-flat detail screen's backup list. The dot becomes visible
 * when the animation starts. When it ends, the dot is hidden and the layer holding it is detached
 * from the window's decor view. Repeats do nothing.
 */
package com.zaldevex.ziroomcustomer.findhouse.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * When the dot has flown to the backup list, it and the layer it flew on are taken away.
 */
class ZZAlternateAnimationListener implements Animation.AnimationListener {
	private final ZZ_HouseDetailActivity activity;
	private final View moveView;

	ZZAlternateAnimationListener(ZZ_HouseDetailActivity activity, View moveView) {
		this.activity = activity;
		this.moveView = moveView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		moveView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		moveView.setVisibility(View.GONE);
		// The parent is read now, so the posted runnable removes the layer the dot sat in; the
		// cast needs that parent to be a ViewGroup.
		final ViewGroup layer = (ViewGroup) moveView.getParent();
		final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// Removal is posted, so it runs after this callback has returned.
		decor.post(new Runnable() {
			@Override
			public void run() {
				decor.removeView(layer);
			}
		});
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
