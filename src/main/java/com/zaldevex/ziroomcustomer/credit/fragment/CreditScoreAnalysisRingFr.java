/*
 * Shows the user's rank percentile as a number counting up inside two counter-rotating ring views,
 * followed by a description with the percent highlighted. The fragment registers as the activity's
 * data listener in onCreateView. It calls onHasData there if visible, or from setUserVisibleHint
 * once the view exists. onHasData copies the activity's rank record into fields and plays the
 * animation, or shows a placeholder state when there is no record. The full animation runs until
 * the outer ring's rotation ends; later calls write the final texts at once.
 */
package com.zaldevex.ziroomcustomer.credit.fragment;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.credit.activity.CreditZaldeVexScoreAnalysisActivity_New;
import com.zaldevex.ziroomcustomer.credit.bean.CreditUserRankBean;
import com.zaldevex.ziroomcustomer.credit.views.rank.ScoreRank;
import com.zaldevex.ziroomcustomer.credit.views.rank.ScoreRankInSideView;
import com.zaldevex.ziroomcustomer.credit.views.rank.ScoreRankOutSideView;
import com.zaldevex.ziroomcustomer.credit.views.rank.ScoreRankTextView;

/**
 *信用分报告
 *
 */
public class CreditScoreAnalysisRingFr extends BaseFragment implements CreditZaldeVexScoreAnalysisActivity_New.OnHasCreditDataListener {

	private ScoreRank scoreRank;
	private CreditZaldeVexScoreAnalysisActivity_New activity;
	private ScoreRankTextView scoreText;
	private TextView scoreExplainText;
	private ValueAnimator scoreAnimator;
	private String rankDes;
	private Integer rankPercent;
	private String date;
	private String rankPeriod;
	private TextView rankExplainText;
	private TextView rankEmptyText;
	private TextView scorePercentText;
	private String percentText;
	/**
	 * Cleared only when the outer rotation ends, so a call arriving before then replays the whole
	 * animation.
	 */
	private boolean animationPending = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (CreditZaldeVexScoreAnalysisActivity_New) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_credit_score_analysis_rank, null);
		scoreRank = (ScoreRank) v.findViewById(R.id.credit_score_rank);
		scoreText = (ScoreRankTextView) v.findViewById(R.id.tv_credit_score);
		scoreExplainText = (TextView) v.findViewById(R.id.tv_credit_score_explain);
		rankExplainText = (TextView) v.findViewById(R.id.tv_rank_explain);
		rankEmptyText = (TextView) v.findViewById(R.id.tv_rank_empty);
		scorePercentText = (TextView) v.findViewById(R.id.tv_score_percent);
		//找activity set listener
		activity.setOnHasCreditDataListener(this);
		if (getUserVisibleHint()) {
			onHasData();
		}
		return v;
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
		CreditUserRankBean.CreditUserRankData data = activity.getUserRankData();
		if (null != data) {
			rankDes = data.getRankDes();
			rankPercent = data.getRankPercent();
			// Decimal text of the percentile, e.g. 85 gives "85"; used for the static score text
			// and to find "85%" in rankDes.
			percentText = String.valueOf(rankPercent);
			date = data.getDate();
			rankPeriod = data.getRankPeriod();
			playRankAnimation();
		}else{
			// No record: the fixed score text, setView(false), a "no rank information" label, a
			// greyed percent label and the data-accumulating message.
			scoreText.setText("98");
			scoreText.setView(false);
			rankEmptyText.setVisibility(View.VISIBLE);
			rankEmptyText.setText("暂无排名信息");
			scorePercentText.setTextColor(Color.parseColor("#EEEEEE"));
			rankExplainText.setText("数据积累中，下个月再来看看");
		}
	}
	
	/**
	 * 控件动画
	 */
	private void playRankAnimation() {
		if (animationPending) {
			// Counts from 1 up to rankPercent in 850 ms, writing each value to the score text; for
			// 85 it ends showing "85".
			scoreAnimator = ValueAnimator.ofInt(1, rankPercent);
			scoreAnimator.setDuration(850);
			scoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					scoreText.setText(animation.getAnimatedValue() + "");	
				}
			});
			scoreAnimator.start();
			// Both rings are found by tag inside ScoreRank, so those tags must sit on views of
			// these two types.
			ScoreRankInSideView insideView = (ScoreRankInSideView) scoreRank.findViewWithTag("ScoreRankInSideView");
			ScoreRankOutSideView outSideView = (ScoreRankOutSideView) scoreRank.findViewWithTag("ScoreRankOutSideView");

			// The outer ring turns a full circle clockwise and the inner one half a turn back,
			// both about their centres and over the same 850 ms as the counter.
			RotateAnimation animation1 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation1.setDuration(850);

			RotateAnimation animation2 = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation2.setDuration(850);

			outSideView.setAnimation(animation1);
			outSideView.startAnimation(animation1);
			insideView.setAnimation(animation2);
			insideView.startAnimation(animation2);
			// Attached after start, which works because it only acts at the end: the explanation
			// then fades in over 150 ms and later visits skip the replay.
			animation1.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					scoreExplainText.setVisibility(View.VISIBLE);
					AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
					alphaAnimation.setDuration(150);
					scoreExplainText.setAnimation(alphaAnimation);
					scoreExplainText.setText("已超越" + rankPercent + "%栖木客");
					animationPending = false;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
		} else {
			// Replay skipped: show the explanation and the final percentile at once.
			scoreExplainText.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(percentText)) {
				scoreText.setText(percentText + "");	
			}
			scoreExplainText.setText("已超越" + rankPercent + "%栖木客");
		}
		// Highlights the percent inside rankDes: "超过85%的用户" splits on "85%" into "超过" and "的用户",
		// shown grey, blue, grey. Limit -1 keeps a trailing empty part, so content[1] exists when
		// the percent ends the text; digits and % have no regex meaning in split.
		if (rankDes.contains(percentText.concat("%"))) {
			String percent = percentText.concat("%");
			String[] content = rankDes.split(percent, -1);
			SpannableStringBuilder builder = getMyString(content[0], percent, content[1]);
			rankExplainText.setText(builder);
		}
		
	}
	/**
	 * Each span runs from the builder length before its append to the length after, so grey, blue
	 * and grey cover exactly str1, str2 and str3 in order.
	 */
	public SpannableStringBuilder getMyString(String str1,String str2,String str3){
        SpannableStringBuilder builder=new SpannableStringBuilder();
        builder.append(str1);
        int start1 =builder.length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, start1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start2 =builder.length();
        builder.append(str2);
        int end2 =builder.length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#46B2FE")),start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start3 =builder.length();
        builder.append(str3);
        int end3 =builder.length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
