/*
 * Draws the credit score trend chart from the graph list and correctness flag held by the hosting
 * analysis activity. It registers itself as the activity's data listener once its views exist. It
 * redraws when the view is created while visible, and again whenever the page becomes visible
 * later. Only the first draw with data passes true as setRankData's second argument. When the
 * activity reports the data as not correct, the chart is redrawn with both flags false and an
 * empty-state label and message are shown.
 */
package com.zaldevex.ziroomcustomer.credit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.credit.activity.CreditZaldeVexScoreAnalysisActivity_New;
import com.zaldevex.ziroomcustomer.credit.bean.GraphsData;
import com.zaldevex.ziroomcustomer.credit.views.CreditChartView;

import java.util.List;

/**
 *信用分报告
 *
 */
public class CreditScoreAnalysisBrokenLineFr extends BaseFragment implements CreditZaldeVexScoreAnalysisActivity_New.OnHasCreditDataListener {

	private CreditChartView chartView;
	private CreditZaldeVexScoreAnalysisActivity_New activity;
	private TextView scoreEmptyText;
	private TextView contentText;
	private boolean isFirstLoad = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (CreditZaldeVexScoreAnalysisActivity_New) getActivity();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_credit_score_analysis_chart_line, null);
		chartView = (CreditChartView) v.findViewById(R.id.creditchart);
		scoreEmptyText = (TextView) v.findViewById(R.id.tv_score_empty);
		contentText = (TextView) v.findViewById(R.id.tv_content);
		// Registration comes after the views are found, because onHasData writes to them directly.
		activity.setOnHasCreditDataListener(this);
		if (getUserVisibleHint()) {
			onHasData();
		}
		return v;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The pager makes the first page visible before its view exists; onCreateView shows it.
		if (getUserVisibleHint() && getView() != null) {
			onHasData();
		}
	}

	@Override
	public void onHasData() {
		List<GraphsData> rankList = activity.getGraphsList();
		boolean isCorretc = activity.isCorrect();
		if (null != rankList) {
			if (isFirstLoad) {
				chartView.setRankData(rankList, true, true);
				isFirstLoad = false;
			} else {
				chartView.setRankData(rankList, false, true);
			}
		}
		// Checked independently of the list, so it overrides any draw just made; the message says
		// data is still accumulating and to check back next month.
		if (!isCorretc) {
			chartView.setRankData(rankList, false, false);
			scoreEmptyText.setVisibility(View.VISIBLE);
			contentText.setText("数据积累中，下个月再来看看");
		}
	}
}
