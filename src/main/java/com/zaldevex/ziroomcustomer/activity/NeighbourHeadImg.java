/*
 * Compound view that inflates item_head_img into itself and exposes a circular avatar with two
 * text labels. All three constructors call initViews, so the child references are set before any
 * setter or getter can run. Callers fill it through setBedRoom, setName, setImg or setDefaultImg,
 * or reach the child views directly through the getters.
 */
package com.zaldevex.ziroomcustomer.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.widget.CircleImageView;

public class NeighbourHeadImg extends RelativeLayout{
	
	private TextView tv_bedroom; 
	private CircleImageView iv_Img;
	private TextView tv_name;
	
	/**
	 * Inflates with this view as the root, so the layout's children attach straight to this
	 * RelativeLayout and findViewById finds them at once.
	 */
	private void initViews(Context context) {
		View.inflate(context, R.layout.item_head_img, this);
		
		tv_bedroom = (TextView) findViewById(R.id.tv_itemImg_bedroom);
		iv_Img = (CircleImageView)findViewById(R.id.iv_itemImg);
		tv_name = (TextView) findViewById(R.id.tv_itemImg_name);
	} 
	public NeighbourHeadImg(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public NeighbourHeadImg(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public NeighbourHeadImg(Context context) {
		super(context);
		initViews(context);
	}
	
	public void setBedRoom(String bedroom) {
		tv_bedroom.setText(bedroom);
	}
	
	public void setName(String name) {
		tv_name.setText(name);
	}
	
	/**
	 * Wraps the bitmap in a BitmapDrawable built without a Resources argument before handing it to
	 * the circular image view.
	 */
	public void setImg(Bitmap bitmap) {
		iv_Img.setImageDrawable(new BitmapDrawable(bitmap));
	}
	
	public void setDefaultImg(int resId) {
		iv_Img.setImageResource(resId);
	}
	
	public CircleImageView getImg() {
		return iv_Img;
	}
	
	public TextView getNameTextView() {
		return tv_name;
	}
	public TextView getBedTextView() {
		return tv_bedroom;
	}
}
