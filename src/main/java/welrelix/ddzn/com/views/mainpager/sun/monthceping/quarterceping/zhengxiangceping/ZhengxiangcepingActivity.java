/*
 * Shows the positive questions of a quarterly evaluation as a list in which each row picks one of
 * five options, then sends all answers in one request. findViews reads the org name, target id and
 * name from the intent, derives a year-and-quarter key and requests the questions with flag 0.
 * onSuccess with flag 0 fills list with the positive questions and list_false with the reverse
 * ones, and builds the adapter. The submit button joins every question id and answer into comma
 * lists, and submit posts them with flag 1; a successful reply closes the screen.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.zhengxiangceping;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.BaseHolderAdapter;
import welrelix.ddzn.com.adapter.BaseViewHolder;
import welrelix.ddzn.com.bean.JiDU;
import welrelix.ddzn.com.bean.Saoma;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.utils.GsonUtil;
import welrelix.ddzn.com.utils.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ZhengxiangcepingActivity extends MVPBaseActivity<BaseConstract.View, ZhengxiangcepingPresenter> implements BaseConstract.View {

    @Bind(R.id.back)
    ImageView iv_back;
    @Bind(R.id.rv_zhengxiang)
    RecyclerView rv_zhengxiang;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.submit)
    TextView tv_submit;

    /**
     * Positive questions from the flag-0 reply. The adapter shows this same list, each row writes
     * its choice into its element, and the submit tap reads those choices back.
     */
    private List<JiDU.ObjBean.PositiveQuestionBean> list = new ArrayList<>();
    /**
     * Reverse questions; they get no rows and only add their ids, each with the fixed answer -1,
     * to the submitted lists.
     */
    private List<JiDU.ObjBean.ReverseQuestionBean> list_false = new ArrayList<>();
    private BaseHolderAdapter<JiDU.ObjBean.PositiveQuestionBean> adapter;
    private int formId;

    /**
     * Open state of the option panel. One flag serves every row, so an arrow tap flips whatever
     * state any row last left.
     */
    private boolean isShow = false;
    /**
     * Comma-terminated accumulators rebuilt on each submit tap; ids and answers are kept in the
     * same order, positive questions first.
     */
    private String trueQuestionId = "";
    private String falseQuestionId = "";
    private String allQuestionId = "";

    private String trueAnswer = "";
    private String falseAnswer = "";
    private String allAnswer = "";

    /**
     * Both come from the intent in findViews and are sent as bcpName and bcpId with the answers.
     */
    private String name = "";
    private String id = "";

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_zhengxiang);
        ButterKnife.bind(this);
        // Calendar.MONTH counts from 0, hence the +1. Months 1-3 give quarter 1 and 4-6 give
        // quarter 2; for month 5, season is 2.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // 获取当前年份
        int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
        // 按月份计算当前季度
        int season = 1;
        if (mMonth == 1 || mMonth == 2 || mMonth == 3) {
            season = 1;
        } else if (mMonth == 4 || mMonth == 5 || mMonth == 6) {
            season = 2;
        } else if (mMonth == 7 || mMonth == 8 || mMonth == 9) {
            season = 3;
        } else {
            season = 4;
        }
        // The key is the year digits followed by the quarter digit, so a month-5 request sends the
        // year with 2 appended as month.
        String finalSeason = String.valueOf(mYear) + String.valueOf(season);
        String orgName = getIntent().getStringExtra("orgName");
        id = getIntent().getStringExtra("ids");
        name = getIntent().getStringExtra("name");
        Log.e("idss",id);
        Log.e("namess",name);
        HashMap<String, String> map = new HashMap<>();
        Log.e("orgName",orgName);
        Log.e("month",finalSeason);
        Log.e("id",id);
        map.put("orgName",orgName);
        map.put("month",finalSeason);
        map.put("bcpId",id);
        // Flag 0 tags this request, so onSuccess parses its reply as the question sets.
        mPresenter.getNetData("http://service.example:8038/ggfj/evaluation/showEvaluationCount.do", map, mProgressDialog,0);
    }

    /**
     * Both arguments must end with a trailing comma, which substring strips. An empty string makes
     * substring throw. The form id is read from the first positive question, so nothing is sent
     * while the list is empty.
     */
    public void submit(String questionId ,String answer){
        if (list.isEmpty()) {
            return;
        }
        Log.e("formId",list.get(0).getEvaluationQue().getFormId());
        Log.e("questionId",questionId.substring(0, questionId.length() - 1));
        Log.e("option",answer.substring(0, answer.length() - 1));
        Log.e("bcpId",id);
        Log.e("bcpName",name);
        HashMap<String, String> map = new HashMap<>();
        // The user id and name come from the logged-in user held on MyApplication.
        map.put("userId", MyApplication.mUserInfo.getId());
        map.put("formId",list.get(0).getEvaluationQue().getFormId());
        map.put("userName",MyApplication.mUserInfo.getName());
        map.put("questionId",questionId.substring(0, questionId.length() - 1));
        map.put("option",answer.substring(0, answer.length() - 1));
        map.put("bcpId",id);
        map.put("bcpName",name);
        // Flag 1 sends the reply to the second branch of onSuccess.
        mPresenter.getNetData("http://service.example:8038/ggfj/evaluation/saveAllEvaluationAns.do", map, mProgressDialog, 1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        title.setText("正向测评");
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts the strings empty again, so repeated taps do not append to an
                // earlier round.
                trueQuestionId ="";
                falseQuestionId="";
                allAnswer="";

                trueAnswer ="";
                falseAnswer="";
                allAnswer="";

                // Each positive question adds its id and its stored score, in list order.
                for (int i = 0; i < list.size(); i++) {
                    trueQuestionId = trueQuestionId + list.get(i).getQuestionId() + ",";
                    trueAnswer=trueAnswer+list.get(i).getEvaluationQue().getChoose()+",";
                }

                // 反向题目统一提交 -1
                for (int i = 0; i < list_false.size(); i++) {
                    // Reverse ids follow the positive ids, just as their answers follow the
                    // positive answers, so the nth id and the nth answer belong to the same
                    // question.
                    falseQuestionId = falseQuestionId + list_false.get(i).getQuestionId()+ ",";
                    falseAnswer=falseAnswer+"-1"+",";
                }

                // Example: positive ids 7 and 9 answered A and C, plus reverse id 12, give ids
                // 7,9,12, and answers 5,3,-1, which submit trims to 7,9,12 and 5,3,-1.
                allQuestionId=trueQuestionId+falseQuestionId;

                allAnswer=trueAnswer+falseAnswer;
                submit(allQuestionId,allAnswer);

            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSuccess(String result, int flag) {
        switch (flag){
            case 0:
                Log.e("cepingotheraActivity", result);
                LogUtil.e("Quarterceping", result);
                // A flag-0 reply replaces the whole positive list rather than adding to it.
                JiDU jiDU = GsonUtil.parseJsonToBean(result,JiDU.class);
                list.clear();
                list.addAll(jiDU.getObj().getPositiveQuestion());
                // A one-column grid lays the rows out as a plain vertical list.
                rv_zhengxiang.setLayoutManager(new GridLayoutManager(getContext(), 1));
                // convert runs each time a row is bound; every handler it sets captures that row's
                // question s and that row's views.
                adapter = new BaseHolderAdapter<JiDU.ObjBean.PositiveQuestionBean>(getContext(), list, R.layout.item_zhengxiang) {
                    @Override
                    protected void convert(Context mContext, BaseViewHolder holder, JiDU.ObjBean.PositiveQuestionBean s, int position) {
                        ImageView iv_choose = (ImageView) holder.getView(R.id.iv_choose);
                        ImageView iv_show = (ImageView) holder.getView(R.id.iv_show);
                        TextView tv_choose = (TextView) holder.getView(R.id.tv_choose);
                        LinearLayout ll_content = (LinearLayout) holder.getView(R.id.ll_content);
                        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                        tv_name.setText(s.getEvaluationQue().getName());
                        TextView tv_a = (TextView) holder.getView(R.id.tv_a);
                        TextView tv_b = (TextView) holder.getView(R.id.tv_b);
                        TextView tv_c = (TextView) holder.getView(R.id.tv_c);
                        TextView tv_d = (TextView) holder.getView(R.id.tv_d);
                        TextView tv_e = (TextView) holder.getView(R.id.tv_e);
                        // The stored choice starts as "5" (option A); a rebound row shows the stored one.
                        if (s.getEvaluationQue().getChoose() == null) {
                            s.getEvaluationQue().setChoose("5");
                        }
                        // The score maps to a letter through EDCBA at score minus 1: score 5 is
                        // index 4, A; score 1 is index 0, E.
                        tv_choose.setText(String.valueOf("EDCBA".charAt(Integer.parseInt(s.getEvaluationQue().getChoose()) - 1)));
                        iv_choose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Tapping the arrow opens or closes this row's option panel and
                                // swaps the arrow icon to match.
                                if (isShow) {
                                    iv_choose.setImageResource(R.mipmap.down);
                                    ll_content.setVisibility(View.GONE);
                                    iv_show.setVisibility(View.GONE);
                                    isShow = false;
                                } else {
                                    isShow = true;
                                    iv_choose.setImageResource(R.mipmap.up);
                                    ll_content.setVisibility(View.VISIBLE);
                                    iv_show.setVisibility(View.VISIBLE);

                                }
                            }
                        });
                        tv_a.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Every option handler closes the panel and stores a score from 5
                                // for A down to 1 for E, which the submit tap sends as the answer.
                                isShow = false;
                                iv_choose.setImageResource(R.mipmap.down);
                                ll_content.setVisibility(View.GONE);
                                iv_show.setVisibility(View.GONE);
                                tv_choose.setText("A");
                                s.getEvaluationQue().setChoose("5");
                            }
                        });
                        tv_b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                isShow = false;
                                iv_choose.setImageResource(R.mipmap.down);
                                ll_content.setVisibility(View.GONE);
                                iv_show.setVisibility(View.GONE);
                                tv_choose.setText("B");
                                s.getEvaluationQue().setChoose("4");
                            }
                        });
                        tv_c.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isShow = false;
                                iv_choose.setImageResource(R.mipmap.down);
                                ll_content.setVisibility(View.GONE);
                                iv_show.setVisibility(View.GONE);
                                tv_choose.setText("C");
                                s.getEvaluationQue().setChoose("3");
                            }
                        });
                        tv_d.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isShow = false;
                                iv_choose.setImageResource(R.mipmap.down);
                                ll_content.setVisibility(View.GONE);
                                iv_show.setVisibility(View.GONE);
                                tv_choose.setText("D");
                                s.getEvaluationQue().setChoose("2");
                            }
                        });
                        tv_e.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isShow = false;
                                iv_choose.setImageResource(R.mipmap.down);
                                ll_content.setVisibility(View.GONE);
                                iv_show.setVisibility(View.GONE);
                                tv_choose.setText("E");
                                s.getEvaluationQue().setChoose("1");
                            }
                        });

                    }
                };
                rv_zhengxiang.setAdapter(adapter);
                // Rows scrolled away are kept bound, so an opened option panel stays with its row.
                rv_zhengxiang.setItemViewCacheSize(list.size());


                // list_false is filled only after the adapter is set. A submit tap before this
                // reply finds both lists empty, so submit returns without sending.
                list_false=new ArrayList<>();

                list_false.clear();
                list_false.addAll(jiDU.getObj().getReverseQuestion());

                break;
            // The submit reply.
            case 1:
                // Only an answer the server saved closes the screen; a refused one leaves it open.
                if (GsonUtil.parseJsonToBean(result, Saoma.class).isSuccess()) {
                    // A toast confirms the save before the screen closes.
                    Toast.makeText(getContext(), "测评成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {
        // Failures of either request are only logged, and the screen stays as it was.
        Log.e("e", e.toString());
    }
}
