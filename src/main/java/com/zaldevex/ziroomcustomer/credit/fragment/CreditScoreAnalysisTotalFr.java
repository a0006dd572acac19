package com.zaldevex.ziroomcustomer.credit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.credit.activity.CreditZaldeVexScoreAnalysisActivity_New;
import com.zaldevex.ziroomcustomer.credit.bean.CreditTotalScoreInfoBase;

/**
 * The total score page of the score analysis: the score of the activity's scoreLevelModel, which
 * is loaded before the pages are attached.
 */
public class CreditScoreAnalysisTotalFr extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_credit_score_analysis_total, null);
		CreditTotalScoreInfoBase.DataBean.ScoreLevelModelBean model =
				((CreditZaldeVexScoreAnalysisActivity_New) getActivity()).getDimensionDetailData();
		if (model != null) {
			((TextView) v.findViewById(R.id.tv_total_score)).setText(model.getScore());
		}
		return v;
	}
}
