/*
 * Shows the logged-in user's study notes for one day as a paged, pull-to-refresh list, with a
 * calendar header for picking the day. Every load goes through getdata, which sends the user id,
 * the selected date string and a page number to the presenter with flag 1; deletes go out with
 * flag 2. Results come back in onSuccess, where the shared fields offset and refresh decide
 * whether a page replaces mData or extends it. Callers set offset and refresh before calling
 * getdata, as the refresh, load-more, calendar, resume and delete paths each do.
 */
package welrelix.ddzn.com.views.mainpager.study.notes.studynotes;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnItemLongClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.sch.calendar.CalendarView;
import com.sch.calendar.adapter.SampleVagueAdapter;
import com.sch.calendar.listener.OnDateClickedListener;
import com.sch.calendar.listener.OnMonthChangedListener;

import welrelix.ddzn.com.R;
import welrelix.ddzn.com.adapter.StudyNoteAdapter;
import welrelix.ddzn.com.bean.StudyNoteResponse;
import welrelix.ddzn.com.gloable.MyApplication;
import welrelix.ddzn.com.mvp.BaseConstract;
import welrelix.ddzn.com.mvp.MVPBaseFragment;
import welrelix.ddzn.com.utils.DividerDecoration;
import welrelix.ddzn.com.utils.LogUtil;
import welrelix.ddzn.com.utils.SampleFooter;
import welrelix.ddzn.com.utils.ToastUtil;
import welrelix.ddzn.com.views.login.LoginActivity;
import welrelix.ddzn.com.views.mainpager.study.notes.addnote.AddNoteActivity;
import welrelix.ddzn.com.views.mainpager.study.notes.notedetail.NoteDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class StudyNotesFragment extends MVPBaseFragment<BaseConstract.View, StudyNotesPresenter> implements BaseConstract.View {

    private static final String TAG = "StudyNotesFragment";
    @Bind(R.id.recyclerView)
    LRecyclerView mRecyclerView;
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
    private StudyNoteAdapter mStudyNoteAdapter;
    private SimpleDateFormat mFormat;
    /**
     * Date sent as publishDate in yyyy-MM-dd form; it starts as today and is replaced on each
     * calendar click.
     */
    private String mTime;
    /**
     * One-based page number sent with each query; it is reset to 1 for a fresh load and increased
     * by load-more.
     */
    private int offset = 1;
    /**
     * When true, the next successful query replaces mData; when false, it appends to it.
     */
    private boolean refresh = true;
    /**
     * Backing list shared with StudyNoteAdapter, so it is cleared and filled in place rather than
     * swapped for a new list.
     */
    List<StudyNoteResponse.ObjBean> mData = new ArrayList<>();
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private View mHeder;
    CalendarView mCalendarView;
    private TextView mTv_title;
    /**
     * Day cells currently painted as selected, kept so the next click can repaint them white.
     */
    List<View> itemViewList = new ArrayList<>();
    /**
     * Zero-padded parts of the last clicked date, joined together into mTime.
     */
    private String mCurrent_month;
    private String mCurrent_year;
    private String mCurrent_day;

    /**
     * Flag 1 handles a note query and flag 2 a delete; any other flag is ignored. Both parse the
     * reply as StudyNoteResponse.
     */
    @Override
    public void onSuccess(String results, int flag) {
        LogUtil.d(TAG, results);
        Gson gson = new Gson();
        switch (flag) {
            case 1:
                StudyNoteResponse response = gson.fromJson(results, StudyNoteResponse.class);
                if (response.isSuccess()) {
                    List<StudyNoteResponse.ObjBean> list = response.getObj();
                    // A refresh drops the old rows and stops the pull-to-refresh spinner; a
                    // load-more keeps the rows already shown.
                    if (refresh) {
                        mData.clear();
                        mRecyclerView.refreshComplete();
                    }
                    if (list.size() > 0) {
                        mData.addAll(list);
                    }
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    // A page shorter than ten items is taken as the last one, so the load-more
                    // footer is removed. For example, a refreshed first page of 4 notes clears the
                    // list, adds the 4 notes and drops the footer.
                    if (list.size() < 10) {
                        mLRecyclerViewAdapter.removeFooterView();
                    }
                } else {
                    ToastUtil.showToast(response.getMsg());
                }
                break;
            case 2:
                //删除笔记
                StudyNoteResponse deleteResponse = gson.fromJson(results, StudyNoteResponse.class);
                if (deleteResponse.isSuccess()) {
                    ToastUtil.showToast("删除成功！");
                    // After a successful delete, the list reloads page one for the same date and
                    // replaces all rows.
                    offset = 1;
                    refresh = true;
                    getdata();
                } else {
                    ToastUtil.showToast("删除失败！");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Stops the refresh spinner for any failure, whatever the flag.
     */
    @Override
    public void onException(Exception e, int flag) {
        mRecyclerView.refreshComplete();
        // A failed load-more rolls the page number back, so the next attempt asks for the same
        // page. For example, offset 3 fails and drops back to 2, and the next load-more requests 3
        // again.
        if (flag == 1 && offset > 1) {
            offset--;
        }
        ToastUtil.showToast("网络异常，请稍后再试");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_notes, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mFormat = new SimpleDateFormat("yyyy-MM-dd");
        mTime = mFormat.format(new Date());
        // The first query asks for today's notes, since mTime was set just above.
        getdata();
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color_bg_gray)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mStudyNoteAdapter = new StudyNoteAdapter(mData, getActivity());
        // Wrapping the note adapter lets header and footer views sit around the note rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mStudyNoteAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(17);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        SampleFooter sampleFooter = new SampleFooter(getActivity());
        mLRecyclerViewAdapter.addFooterView(sampleFooter);
        // The calendar is placed in a header view, so it scrolls together with the list.
        mHeder=View.inflate(getActivity(),R.layout.header_calendar,null);
        mCalendarView = (CalendarView) mHeder.findViewById(R.id.easy_calendar);
        initCalandar();
        mLRecyclerViewAdapter.addHeaderView(mHeder);
        // A long press opens a dialog offering edit or delete for the pressed note; position is
        // used directly as an index into mData.
        mLRecyclerViewAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int position) {
                View inflate = View.inflate(getActivity(), R.layout.item_choose, null);
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(inflate);
                dialog.setTitle("选择操作");
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                View edit = inflate.findViewById(R.id.edit);
                View delet = inflate.findViewById(R.id.delet);
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Edit reuses the add-note screen and passes the note as the item extra.
                        startActivity(new Intent(getActivity(), AddNoteActivity.class)
                                .putExtra("item", mData.get(position)));
                    }
                });
                delet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Delete sends the note id as sid with flag 2, which onSuccess then
                        // handles.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("sid", "" + mData.get(position).getId());
                        mPresenter.getNetData("http://notes.example:8038/ggfj/studyNotes/deleteStudyNotes.do", map, mProgressDialog, 2);
                    }
                });
            }
        });
    }

    /**
     * Sets up the calendar and its day-click handler, which drives the date filter for the list.
     */
    private void initCalandar() {
        mCalendarView.setCanDrag(true);
        mCalendarView.setScaleEnable(true);
        mCalendarView.setShowOverflowDate(true);
        mCalendarView.setCanFling(true);

        mTv_title = (TextView) mCalendarView.findViewById(R.id.tv_title);
        mCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(com.sch.calendar.entity.Date date) {
            }
        });
        mCalendarView.setOnDateClickedListener(new OnDateClickedListener() {
            @Override
            public void onDateClicked(View itemView, int year, int month, int dayOfMonth) {

                // clear the highlight of the previously selected day
                for (int i = 0; i < itemViewList.size(); i++) {
                    itemViewList.get(i).setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    if (i == itemViewList.size() - 1)
                        itemViewList.clear();

                }
                Calendar instance = Calendar.getInstance();
                // Today's cell never gets the purple highlight and is never tracked; any other
                // clicked day gets both.
                if (!(instance.get(Calendar.YEAR) == year && instance.get(Calendar.MONTH) == month && instance.get(Calendar.DAY_OF_MONTH) == dayOfMonth)) {
                    itemView.setBackground(getResources().getDrawable(R.drawable.shape_purple));
                    itemViewList.add(itemView);
                }
                // month is zero-based, as the comparison with Calendar.MONTH shows, so one is
                // added and values below 9 get a leading zero. For example, month 2 gives 03 and
                // month 11 gives 12.
                if (month < 9)
                   mCurrent_month = String.valueOf(0) + (month + 1);
                else
                    mCurrent_month = String.valueOf(month + 1);
                // Days below 10 get a leading zero, so 5 becomes 05, matching the yyyy-MM-dd form
                // used for today.
                if (dayOfMonth < 10)
                   mCurrent_day = String.valueOf(0) + dayOfMonth;
                else
                    mCurrent_day = String.valueOf(dayOfMonth);
                mCurrent_year = year + "";
                mTime= mCurrent_year +"-"+ mCurrent_month +"-"+ mCurrent_day;
                // A newly picked day always starts again at page one, with the list replaced.
                offset = 1;
                refresh = true;
                getdata();
            }
        });
        mCalendarView.setVagueAdapter(new SampleVagueAdapter());
    }

    /**
     * Reloads page one each time the fragment resumes, so notes added or edited in the screens it
     * launches appear in the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        mTv_title.setTextColor(Color.parseColor(mCurrent_color));
        offset = 1;
        refresh = true;
        getdata();
    }

    /**
     * With no user id, the login screen opens and no request is sent. Otherwise the query carries
     * userId, publishDate from mTime and offset as strings, with flag 1.
     */
    private void getdata() {
        String userId = MyApplication.mUserInfo.getId();
        if (TextUtils.isEmpty(userId)) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("publishDate", mTime);
            map.put("offset", offset + "");
            mPresenter.getNetData("http://notes.example:8038/ggfj/studyNotes/queryStudyNotesByUser.do", map, mProgressDialog, 1);
        }
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // Scrolling down stops any refresh indicator; the other scroll callbacks do nothing.
        mRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });
        // Pull-to-refresh reloads page one and replaces the rows.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 1;
                refresh = true;
                getdata();
            }
        });
        // Load-more requests the next page and appends it; onException undoes the increment if the
        // request fails.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                offset++;
                refresh = false;
                getdata();
            }
        });
        // A tap opens the detail screen with the tapped note passed as the item extra.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(getActivity(), NoteDetailActivity.class)
                        .putExtra("item", mData.get(position)));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The generated binder wires this to the add icon; it opens an empty add-note screen.
     */
    @OnClick({R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                startActivity(new Intent(mBaseActivity, AddNoteActivity.class));
                break;
            default:
                break;
        }
    }
}
