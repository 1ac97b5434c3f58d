/*
 * Hosts two tabs in one frame. A RadioGroup chooses between StudyRecordFragment and
 * StudyNotesFragment, and its check listener swaps the chosen fragment into fl_content and
 * restyles both buttons. The selected id is kept in Constant.checkedRadioButtonId and re-checked
 * on every resume. The theme color mCurrent_color sets the top bar, the unselected button's fill
 * and the selected button's border and text.
 */
package welrelix.ddzn.com.views.mainpager.study.notes;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.gloable.Constant;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseActivity;
import welrelix.ddzn.com.views.mainpager.study.notes.studynotes.StudyNotesFragment;
import welrelix.ddzn.com.views.mainpager.study.notes.studyrecord.StudyRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 笔记首页
 */
public class NotesActivity extends MVPBaseActivity<BaseConstract.View, NotesPresenter > implements BaseConstract.View {


    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.study_records)
    RadioButton mStudyRecords;
    @Bind(R.id.study_notes)
    RadioButton mStudyNotes;
    @Bind(R.id.rg)
    RadioGroup mRg;
    @Bind(R.id.search)
    ImageView mSearch;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.top)
    RelativeLayout mTop;
    private FragmentManager mFragmentManager;
    //创建集合
    private List<Fragment> mFragmentList;

    @Override
    public void onSuccess(String result, int flag) {

    }

    @Override
    public void onException(Exception e, int flag) {

    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        super.findViews(savedInstanceState);
        setContentView(R.layout.activity_notes);
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews() {
        super.initViews();
        // 获取fragment管理器
        mFragmentManager = getSupportFragmentManager();
        //创建fragment集合
        mFragmentList = new ArrayList<>();
        // Record is at index 0 and notes at index 1; the listener picks by that index and reuses
        // the same instances on every switch.
        mFragmentList.add(new StudyRecordFragment());
        mFragmentList.add(new StudyNotesFragment());
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // Builds two drawables on each change. gd1 has a white fill and theme-colored border for
        // the selected button, and gd2 has a theme fill and white border for the other. Each is
        // paired with the opposite text color.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // 1.设置radiobutton的选择背景
                GradientDrawable gd1 = new GradientDrawable();  //创建drawable
                gd1.setColor(fillColor_1);
                gd1.setCornerRadius(roundRadius);
                gd1.setStroke(strokeWidth, strokeColor_1);
                GradientDrawable gd2 = new GradientDrawable();  //创建drawable
                gd2.setColor(fillColor_2);
                gd2.setCornerRadius(roundRadius);
                gd2.setStroke(strokeWidth, strokeColor_2);
                switch (i) {
                    // 2.根据不同的id号获取不同的fragment碎片片段文件
                    case R.id.study_records:
                        // 选中时的背景
                        mStudyRecords.setBackgroundDrawable(gd1);
                        mStudyNotes.setBackgroundDrawable(gd2);
                        mStudyRecords.setTextColor(Color.parseColor(mCurrent_color));
                        mStudyNotes.setTextColor(Color.parseColor("#ffffff"));
                        // commitAllowingStateLoss lets the replace go through even after the
                        // activity state was saved, at the cost that the change may not be
                        // restored.
                        mFragmentManager.beginTransaction().replace(R.id.fl_content,mFragmentList.get(0)).commitAllowingStateLoss();
                        break;

                    case R.id.study_notes:
                        // 选中时的背景
                        mStudyRecords.setBackgroundDrawable(gd2);
                        mStudyNotes.setBackgroundDrawable(gd1);
                        mStudyNotes.setTextColor(Color.parseColor(mCurrent_color));
                        mStudyRecords.setTextColor(Color.parseColor("#ffffff"));
                        mFragmentManager.beginTransaction().replace(R.id.fl_content,mFragmentList.get(1)).commitAllowingStateLoss();
                        break;
                }
                // Kept in a static field so onResume can check the same tab again.
                Constant.checkedRadioButtonId = i;
            }
        });
        // 设置初始时显示的碎片菜单
        mRg.check(R.id.study_records);
    }

    //RadioButton选中时的背景
    int strokeWidth = 1;// 边框宽度
    int roundRadius = 8; // 圆角半径
    int strokeColor_2 = Color.parseColor("#ffffff");//边框颜色
    /**
     * strokeColor_1 and fillColor_2 hold 0 until onResume sets them from mCurrent_color; the check
     * listener reads whatever they hold when it runs.
     */
    int strokeColor_1;//边框颜色
    int fillColor_1 = Color.parseColor("#ffffff");//内部填充颜色
    int fillColor_2;//内部填充颜色

    @Override
    protected void onResume() {
        super.onResume();
        mTop.setBackgroundColor(Color.parseColor(mCurrent_color));
        //RadioButton选中时的背景
        strokeColor_1 = Color.parseColor(mCurrent_color);//边框颜色
        fillColor_2 = Color.parseColor(mCurrent_color);//内部填充颜色
        // If checking the stored id throws, the records button is clicked instead.
        try {
            mRg.check(Constant.checkedRadioButtonId);
        } catch (Exception e) {
            mStudyRecords.performClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @OnClick({R.id.back, R.id.study_records, R.id.study_notes})
    public void onClick(View view) {
        // Back finishes the activity; tab changes are driven by the RadioGroup listener.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
