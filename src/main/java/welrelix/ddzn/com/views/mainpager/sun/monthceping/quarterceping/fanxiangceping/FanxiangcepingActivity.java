/*
 * Shows the reverse evaluation questions for the current quarter, lets the user pick an option for
 * each, and sends every answer in one request. findViews works out the quarter, reads the intent
 * extras and requests the questions with flag 0. onSuccess then fills the reverse list shown on
 * screen and a positive list that is not shown. Each row stores the user's pick in its question
 * bean. The submit button joins every id and answer into comma lists and posts them with flag 1. A
 * successful save closes the screen. The presenter hands both replies back through onSuccess, and
 * the flag tells them apart.
 */
package welrelix.ddzn.com.views.mainpager.sun.monthceping.quarterceping.fanxiangceping;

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

public class FanxiangcepingActivity extends MVPBaseActivity<BaseConstract.View, FanxiangcepingPresenter> implements BaseConstract.View {
    //返回键
    @Bind(R.id.back)
    ImageView iv_back;
    //列表
    @Bind(R.id.rv_zhengxiang)
    RecyclerView rv_zhengxiang;
    //标题
    @Bind(R.id.title)
    TextView title;
    //提交
    @Bind(R.id.submit)
    TextView tv_submit;
    /**
     * Built afresh for each flag 0 reply; it reads rows from list, so list must be filled before
     * the adapter is set.
     */
    private BaseHolderAdapter<JiDU.ObjBean.ReverseQuestionBean> adapter;
    //数据
    private List<JiDU.ObjBean.ReverseQuestionBean> list = new ArrayList<>();
    /**
     * Positive questions are never shown; each is sent with the fixed answer -1.
     */
    private List<JiDU.ObjBean.PositiveQuestionBean> list_false = new ArrayList<>();
    /**
     * A single field shared by every row, not one per row; it drives the arrow toggle and is
     * cleared by any option tap.
     */
    private boolean isShow = false;

    /**
     * Comma-terminated accumulators, rebuilt on every submit tap; the true ones come from list and
     * the false ones from list_false.
     */
    private String trueQuestionId = "";
    private String falseQuestionId = "";
    private String allQuestionId = "";
    private String trueAnswer = "";
    private String falseAnswer = "";
    private String allAnswer = "";
    private int formId;
    /**
     * Both come from intent extras and are sent back unchanged as bcpName and bcpId on submit.
     */
    private String name = "";
    private String id = "";

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // inflated content.
        setContentView(R.layout.activity_zhengxiang);
        ButterKnife.bind(this);
        //获取日期
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // 获取当前年份
        // Calendar.MONTH counts from zero, so adding 1 gives 1 to 12.
        int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
        // Months 1–3 map to season 1, 4–6 to 2, 7–9 to 3, and anything else (10–12) to 4; a May
        // reading gives 2.
        int season = 0;
        if (mMonth == 1 || mMonth == 2 || mMonth == 3) {
            season = 1;
        } else if (mMonth == 5 || mMonth == 6 || mMonth == 4) {
            season = 2;
        } else if (mMonth == 9 || mMonth == 7 || mMonth == 8) {
            season = 3;
        } else {
            season = 4;
        }
        // The four-digit year followed by the season digit, so the fifth month gives the year then
        // 2; it is sent under the key month.
        String finalSeason = mYear + "" + season;
        String orgName = getIntent().getStringExtra("orgName");
        id = getIntent().getStringExtra("ids");
        name = getIntent().getStringExtra("name");
        HashMap<String, String> map = new HashMap<>();
        Log.e("orgName", orgName);
        Log.e("month", finalSeason);
        map.put("orgName", orgName);
        map.put("month", finalSeason);
        map.put("bcpId", id);
        // Flag 0 makes onSuccess parse the reply as the question list.
        mPresenter.getNetData("http://www.evaluation-server.example:8038/ggfj/evaluation/showEvaluationCount.do", map, mProgressDialog, 0);
    }

    /**
     * 提交答案
     */
    public void submit(String questionId, String answer) {
        // The form id is read from the first reverse question, so nothing is sent while the list is empty.
        if (list.isEmpty()) {
            return;
        }
        Log.e("formId", list.get(0).getEvaluationQue().getFormId());
        // Each id and answer was appended with a trailing comma, so dropping the last character
        // turns "7,9,12," into "7,9,12"; the list check above keeps these strings non-empty.
        Log.e("questionId", questionId.substring(0, questionId.length() - 1));
        Log.e("option", answer.substring(0, answer.length() - 1));

        Log.e("bcpId", id);
        Log.e("bcpName", name);
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.mUserInfo.getId());
        // Every answer in the request is filed under the form id of the first reverse question.
        map.put("formId", list.get(0).getEvaluationQue().getFormId());
        map.put("userName", MyApplication.mUserInfo.getName());
        map.put("questionId", questionId.substring(0, questionId.length() - 1));
        map.put("option", answer.substring(0, answer.length() - 1));
        map.put("bcpId", id);
        map.put("bcpName", name);
        // Flag 1 makes onSuccess treat the reply as the save result.
        mPresenter.getNetData("http://www.evaluation-server.example:8038/ggfj/evaluation/saveAllEvaluationAns.do", map, mProgressDialog, 1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        title.setText("反向测评");
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting first keeps a second tap from appending to the strings built by the
                // previous one.
                trueQuestionId = "";
                falseQuestionId = "";
                allAnswer = "";
                trueAnswer = "";
                falseAnswer = "";
                allAnswer = "";
                // Each reverse question contributes its id and its stored choose code, which
                // starts as "1" and is changed by the option taps below.
                for (int i = 0; i < list.size(); i++) {
                    trueQuestionId += list.get(i).getQuestionId() + ",";
                    trueAnswer += list.get(i).getEvaluationQue().getChoose() + ",";
                }
                for (int i = 0; i < list_false.size(); i++) {
                    falseQuestionId += list_false.get(i).getQuestionId() + ",";
                    falseAnswer += "-1" + ",";
                }
                // Reverse entries come first and positive entries after, in the same order in both
                // strings, so ids and answers line up by position. For example, reverse ids 7 and
                // 9 answered "1" and "0" plus positive id 12 give "7,9,12," and "1,0,-1,".
                allQuestionId = trueQuestionId + falseQuestionId;
                allAnswer = trueAnswer + falseAnswer;
                submit(allQuestionId, allAnswer);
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
        Log.e("cepingotheraActivity", result);
        switch (flag) {
            case 0:
                LogUtil.e("Quarterceping", result);
                JiDU jiDU = GsonUtil.parseJsonToBean(result, JiDU.class);
                // Clearing before addAll means a repeated fetch replaces the rows instead of
                // duplicating them.
                list.clear();
                list.addAll(jiDU.getObj().getReverseQuestion());
                // A grid with span 1 lays the rows out as a single column.
                rv_zhengxiang.setLayoutManager(new GridLayoutManager(getContext(), 1));
                // Each question row inflates R.layout.fanxiang, and convert wires its option panel
                // to the question bean s.
                adapter = new BaseHolderAdapter<JiDU.ObjBean.ReverseQuestionBean>(getContext(), list, R.layout.fanxiang) {

                    @Override
                    protected void convert(Context mContext, BaseViewHolder holder, JiDU.ObjBean.ReverseQuestionBean s, int position) {
                        ImageView iv_choose = (ImageView) holder.getView(R.id.iv_choose);
                        ImageView iv_show = (ImageView) holder.getView(R.id.iv_show);
                        TextView tv_choose = (TextView) holder.getView(R.id.tv_choose);
                        LinearLayout ll_content = (LinearLayout) holder.getView(R.id.ll_content);
                        TextView tv_a = (TextView) holder.getView(R.id.tv_a);
                        TextView tv_b = (TextView) holder.getView(R.id.tv_b);
                        TextView tv_c = (TextView) holder.getView(R.id.tv_c);
                        TextView tv_d = (TextView) holder.getView(R.id.tv_d);
                        TextView tv_e = (TextView) holder.getView(R.id.tv_e);
                        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                        //上传的答案: a row bound again shows the stored one (E stores the same "1" as A)
                        if (s.getEvaluationQue().getChoose() == null) {
                            s.getEvaluationQue().setChoose("1");
                        }
                        // The stored code indexes "BADC": "0" shows B, "1" shows A, "2" shows D
                        // and "3" shows C. For example, tapping C stores "3", and charAt(3) gives
                        // C again when the row is bound.
                        tv_choose.setText(String.valueOf("BADC".charAt(Integer.parseInt(s.getEvaluationQue().getChoose()))));
                        tv_name.setText(s.getEvaluationQue().getName());
                        // The arrow opens or closes this row's option panel and the image beside
                        // it, based on the shared isShow.
                        iv_choose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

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

                        // Each option tap closes the panel, shows its letter and stores a code in
                        // the bean: A stores "1", B "0", C "3", D "2" and E "1". These are the
                        // codes the submit handler sends.
                        tv_a.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isShow = false;
                                iv_choose.setImageResource(R.mipmap.down);
                                ll_content.setVisibility(View.GONE);
                                iv_show.setVisibility(View.GONE);
                                tv_choose.setText("A");
                                s.getEvaluationQue().setChoose("1");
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
                                s.getEvaluationQue().setChoose("0");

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
                adapter.notifyDataSetChanged();
                // Positive questions come from the same reply and replace any earlier set; they
                // are kept only for submit.
                list_false = new ArrayList<>();
                list_false.clear();
                list_false.addAll(jiDU.getObj().getPositiveQuestion());
                break;
            case 1:
                // Only an answer the server saved closes the screen; a refused one leaves it open.
                if (GsonUtil.parseJsonToBean(result, Saoma.class).isSuccess()) {
                    Toast.makeText(getContext(), "测评成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    @Override
    public void onException(Exception e, int flag) {

        // Failures of either request are only logged; the list and the screen stay as they were.
        Log.e("e", e.toString());
    }
}
