/*
 * Loads a user's credit score analysis through three requests in a fixed chain: total score info,
 * then score line points, then user rank. Each result is stored in a field that the getters
 * expose, and a registered listener is notified after each step that yields data. The pager
 * adapter is attached only at the end of the chain, on rank success or rank error 20106, so the
 * three pages appear once every step has had its chance to fill its field. A page-change listener
 * keeps three indicator images in step with the selected page.
 */
package com.zaldevex.ziroomcustomer.credit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.credit.adapter.CreditScorePagerAdapter;
import com.zaldevex.ziroomcustomer.credit.bean.CreditBaseJson;
import com.zaldevex.ziroomcustomer.credit.bean.CreditTotalScoreInfoBase;
import com.zaldevex.ziroomcustomer.credit.bean.CreditUserBrokenLineBean;
import com.zaldevex.ziroomcustomer.credit.bean.CreditUserRankBean;
import com.zaldevex.ziroomcustomer.credit.bean.GraphsData;
import com.zaldevex.ziroomcustomer.credit.network.CreditApiClient;
import com.zaldevex.ziroomcustomer.credit.network.JsonResponseCallback;
import com.zaldevex.ziroomcustomer.credit.network.JsonTypeParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 自如分数解读
 */
public class CreditZaldeVexScoreAnalysisActivity_New extends CreditBaseActivity {

    /**
     * Set to this in initViews and passed as the context to every request and callback in the
     * chain.
     */
    private Activity            activity;
    private ViewPager   viewPager;
    private ImageView   indicatorOne, indicatorTwo, indicatorThree;
    /**
     * Filled by the total score step; stays null when that request fails or returns no body or
     * data.
     */
    private CreditTotalScoreInfoBase.DataBean.ScoreLevelModelBean     scoreLevelModel;
    /**
     * Holds the server points on line success, or six fixed sample points on error 20107, and
     * stays null if neither happened.
     */
    private List<GraphsData> graphsList;

    // 是否为接口返回的真实数据
    private boolean                  correct;
    /**
     * Null when the rank response has no body, when its data is null, or when error 20106 is
     * returned.
     */
    private CreditUserRankBean.CreditUserRankData userRankData;

    /**
     * Set true in onCreate; here it is only read back through isFirstCreat.
     */
    private boolean firstCreat;
    /**
     * Optional, and every use is null-checked, so the chain runs the same without a listener. It
     * can fire up to three times per chain, once for each step that stores data.
     */
    private CreditZaldeVexScoreAnalysisActivity_New.OnHasCreditDataListener onHasCreditDataListener;

    /**
     * Marks the first creation, then starts the request chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFirstCreat(true);
        getData();
    }

    @Override
    public void initViews() {
        this.activity = this;
        setContentView(R.layout.activity_credit_zaldevex_scoreanalysis_new);
        indicatorOne = (ImageView) findViewById(R.id.credit_analysis_ivone);
        indicatorTwo = (ImageView) findViewById(R.id.credit_analysis_ivtwo);
        indicatorThree = (ImageView) findViewById(R.id.credit_analysis_ivthree);
        viewPager = (ViewPager) findViewById(R.id.credit_analysis_vp);
        indicatorOne.setImageResource(R.drawable.bg_credit_score_analysis_indicator_selected);
        indicatorTwo.setImageResource(R.drawable.bg_credit_score_analysis_indicator_nomal);
        indicatorThree.setImageResource(R.drawable.bg_credit_score_analysis_indicator_nomal);
        viewPager.setCurrentItem(0);
        // With only three pages, a limit of 3 keeps every page alive, so swiping does not recreate
        // them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case marks exactly one indicator as selected; any position past 2 hits
                // default and leaves the indicators as they were.
                switch (position) {
                    case 0:
                        indicatorOne.setImageResource(R.drawable.bg_credit_score_analysis_indicator_selected);
                        indicatorTwo.setImageResource(R.drawable.bg_credit_score_analysis_indicator_nomal);
                        indicatorThree.setImageResource(R.drawable.bg_credit_score_analysis_indicator_nomal);
                        break;
                    case 1:
                        indicatorOne.setImageResource(R.drawable.bg_credit_score_analysis_indicator_nomal);
                        indicatorTwo.setImageResource(R.drawable.bg_credit_score_analysis_indicator_selected);
                        indicatorThree.setImageResource(R.drawable.bg_credit_score_analysis_indicator_nomal);
                        break;
                    case 2:
                        indicatorOne.setImageResource(R.drawable.bg_credit_score_analysis_indicator_nomal);
                        indicatorTwo.setImageResource(R.drawable.bg_credit_score_analysis_indicator_nomal);
                        indicatorThree.setImageResource(R.drawable.bg_credit_score_analysis_indicator_selected);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        setTitleText("自如分解读", true);
    }


    /**
     * Starts only the first request; each later request is started from the callback of the one
     * before it.
     */
    public void getData() {
        loadTotalScore();
    }

    // 获取得分详情
    private void loadTotalScore() {
        // The line request runs on failure and on success. The score level is stored only when
        // both the body and its data are present.
        CreditApiClient.getUserTotalScoreInfoByUid(activity, new JsonResponseCallback<CreditTotalScoreInfoBase>(activity, new JsonTypeParser<CreditTotalScoreInfoBase>(CreditTotalScoreInfoBase.class)) {

            @Override
            public void onSuccess(int code, CreditTotalScoreInfoBase responseBody) {
                // The base callback handling runs first, and the lines below add to it.
                super.onSuccess(code, responseBody);

                if (responseBody != null && responseBody.getData() != null) {
                    scoreLevelModel = responseBody.getData().getScoreLevelModel();
                    setDimensionDetailData(scoreLevelModel);

                    if (null != onHasCreditDataListener) {
                        onHasCreditDataListener.onHasData();
                    }

                }
                loadBrokenLine();
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                loadBrokenLine();
            }
        });

    }

    private void loadBrokenLine() {
        // If this request fails with an empty message, progress is dismissed, the default failure
        // handling runs and the rank request still runs. Codes other than 20107
        // go to the default failure handling, and the chain stops there.
        CreditApiClient.getUserCreditScoreBrokenLineInfo(activity, new JsonResponseCallback<CreditUserBrokenLineBean>(activity, new JsonTypeParser<>(CreditUserBrokenLineBean.class)) {

            @Override
            public void onSuccess(int code, CreditUserBrokenLineBean responseBody) {
                super.onSuccess(code, responseBody);
                if (null != responseBody && null != responseBody.getData()) {
                    CreditUserBrokenLineBean.DataBean data = responseBody.getData();
                    // The list may be null if the data carries no graphs, yet correct is still set
                    // true below.
                    graphsList = data.getGraphs();
                    setGraphsList(graphsList);
                    // True marks the points as server data, which lets readers tell them apart
                    // from the sample points.
                    setCorrect(true);

                    if (null != onHasCreditDataListener) {
                        onHasCreditDataListener.onHasData();
                    }
                }
                loadUserRank();
            }

            @Override
            public void onFailure(Throwable error) {
                dismissProgress();
                String message = error.getMessage();
                if (TextUtils.isEmpty(message)) {
                    super.onFailure(error);
                    loadUserRank();
                    return;
                }
                // 错误代码20107时使用示例折线数据
                CreditBaseJson object = JSON.parseObject(message, CreditBaseJson.class);
                if ("20107".equals(String.valueOf(object.getError_code()))) {
                    // 写死的示例数据
                    GraphsData graphsData0 = new GraphsData();
                    graphsData0.setDate("1月");
                    graphsData0.setScore("45");
                    GraphsData graphsData01 = new GraphsData();
                    graphsData01.setDate("2月");
                    graphsData01.setScore("100");
                    GraphsData graphsData02 = new GraphsData();
                    graphsData02.setDate("3月");
                    graphsData02.setScore("115");
                    GraphsData graphsData03 = new GraphsData();
                    graphsData03.setDate("4月");
                    graphsData03.setScore("145");
                    GraphsData graphsData04 = new GraphsData();
                    graphsData04.setDate("5月");
                    graphsData04.setScore("155");
                    GraphsData graphsData005 = new GraphsData();
                    graphsData005.setDate("6月");
                    graphsData005.setScore("200");
                    graphsList = new ArrayList<>();
                    graphsList.add(graphsData0);
                    graphsList.add(graphsData01);
                    graphsList.add(graphsData02);
                    graphsList.add(graphsData03);
                    graphsList.add(graphsData04);
                    graphsList.add(graphsData005);

                    setGraphsList(graphsList);
                    // False marks these points as sample data rather than server data.
                    setCorrect(false);

                    if (null != onHasCreditDataListener) {
                        onHasCreditDataListener.onHasData();
                    }
                    // On a failure with a message, the chain goes on to the rank step only from
                    // this branch.
                    loadUserRank();
                } else {
                    super.onFailure(error);
                }
            }
        });
    }

    //获取用户等级信息
    private void loadUserRank() {
        CreditApiClient.getUserRankInfo(activity, new JsonResponseCallback<CreditUserRankBean>(activity, new JsonTypeParser<>(CreditUserRankBean.class)) {
            @Override
            public void onSuccess(int code, CreditUserRankBean responseBody) {
                super.onSuccess(code, responseBody);
                // A null body gives null rank data instead of throwing.
                userRankData = null != responseBody ? responseBody.getData() : null;
                setUserRankData(userRankData);

                if (null != onHasCreditDataListener) {
                    onHasCreditDataListener.onHasData();
                }

                // Built from the support fragment manager only at the end of the chain, after the
                // score, line and rank fields have each been filled or left empty.
                CreditScorePagerAdapter pagerAdapter = new CreditScorePagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(pagerAdapter);
            }

            @Override
            public void onFailure(Throwable error) {
                // Progress is dismissed first. An empty message falls to the default handling and
                // no adapter is set, so the pager stays empty.
                dismissProgress();
                String message = error.getMessage();
                if (TextUtils.isEmpty(message)) {
                    super.onFailure(error);
                    return;
                }
                // 错误代码20106时不带等级数据继续展示
                CreditBaseJson object = JSON.parseObject(message, CreditBaseJson.class);
                // Error 20106 is handled like a success without rank data: the field is cleared,
                // the listener is told and the pager is filled. Any other code stops with the
                // default handling and no adapter.
                if ("20106".equals(String.valueOf(object.getError_code()))) {
                    setUserRankData(null);

                    if (null != onHasCreditDataListener) {
                        onHasCreditDataListener.onHasData();
                    }
                    CreditScorePagerAdapter pagerAdapter = new CreditScorePagerAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(pagerAdapter);
                } else {
                    super.onFailure(error);
                }
            }



        });
    }

    /**********************************************************Getter and Setter***************************************************************/

    public boolean isFirstCreat() {
        // Returns the flag that onCreate sets to true.
        return firstCreat;
    }

    public void setFirstCreat(boolean firstCreat) {
        this.firstCreat = firstCreat;
    }


    /**
     * Replaces any earlier listener. Register it before the callbacks arrive so that every step is
     * heard.
     */
    public void setOnHasCreditDataListener(OnHasCreditDataListener onHasCreditDataListener) {
        this.onHasCreditDataListener = onHasCreditDataListener;
    }

    public CreditTotalScoreInfoBase.DataBean.ScoreLevelModelBean getDimensionDetailData() {
        return scoreLevelModel;
    }

    /**
     * Called from the total score callback with the same value it has just stored, so the field is
     * assigned twice.
     */
    public void setDimensionDetailData(CreditTotalScoreInfoBase.DataBean.ScoreLevelModelBean scoreLevelModel) {
        this.scoreLevelModel = scoreLevelModel;
    }

    /**
     * False both before the line step succeeds and when sample points are shown, so only true
     * means the server points were stored.
     */
    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    /**
     * Returns the stored list object itself, so a caller that changes it changes the activity's
     * list.
     */
    public List<GraphsData> getGraphsList() {
        return graphsList;
    }

    public void setGraphsList(List<GraphsData> graphsList) {
        this.graphsList = graphsList;
    }

    public CreditUserRankBean.CreditUserRankData getUserRankData() {
        return userRankData;
    }

    /**
     * Also called with null on error 20106 to clear any earlier rank data.
     */
    public void setUserRankData(CreditUserRankBean.CreditUserRankData userRankData) {
        this.userRankData = userRankData;
    }
    /**********************************************************回调接口********************************************************************/

    public interface OnHasCreditDataListener {
        /**
         * Takes no argument, so listeners read the new state through the getters.
         */
        void onHasData();
    }

}
