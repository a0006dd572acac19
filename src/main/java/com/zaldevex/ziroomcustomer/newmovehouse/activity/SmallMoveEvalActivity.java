/*
 * Lets the user score a finished small move and add words, then sends both with
 * OrderApi.setMoveEvaluate. On success it calls onEvaluated, which subclasses extend to tell other
 * screens before the base returns RESULT_OK and closes. Leaving with the back arrow closes the
 * screen without setting a result.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.network.OrderApi;
import com.zaldevex.ziroomcustomer.network.callback.HttpCallback;
import com.zaldevex.ziroomcustomer.network.parser.ObjectResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser;
import com.zaldevex.ziroomcustomer.newServiceList.helper.ServiceChatHelper;

/**
 * Evaluating a finished small move ("workOrderId"): a score and words; done, it returns RESULT_OK.
 */
public class SmallMoveEvalActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_small_move_eval);
		// The id is read only once, here, so a subclass must put "workOrderId" into the intent
		// before it calls super.onCreate.
		final String orderId = getIntent().getStringExtra("workOrderId");
		final RatingBar score = (RatingBar) findViewById(R.id.rb_eval_score);
		final EditText content = (EditText) findViewById(R.id.et_eval_content);
		findViewById(R.id.btn_left_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tv_eval_commit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A rating below 1, meaning no star was given, shows a toast and sends nothing.
				// The score sent is the rating cut to an int, so 3.5 stars are sent as 3.
				if (score.getRating() < 1) {
					showToast("请先评分");
					return;
				}
				OrderApi.setMoveEvaluate(SmallMoveEvalActivity.this, orderId, ServiceChatHelper.getUid(),
						(int) score.getRating(), content.getText().toString(), new HttpCallback<String>(
								SmallMoveEvalActivity.this, new ObjectResponseParser<String>(String.class, new CleanPayParser())) {
							@Override
							public void onSuccess(int statusCode, String result) {
								onEvaluated();
							}
						});
			}
		});
	}

	/** The evaluation is stored: back to the caller with RESULT_OK. */
	protected void onEvaluated() {
		// setResult must come before finish so that the caller receives RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}
}
