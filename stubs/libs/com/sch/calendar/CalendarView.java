/*
 * Stand-in for EasyCalendar's CalendarView (com.sch.calendar): a plain month view. A title row
 * ("<", "yyyy年M月" with the id tv_title, ">") above rows of seven day cells (Sunday first); tapping
 * a day reports it to the OnDateClickedListener, "<" and ">" show the previous or next month and
 * report it to the OnMonthChangedListener. Drag, fling and scale switches are stored only.
 */
package com.sch.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sch.calendar.adapter.SampleVagueAdapter;
import com.sch.calendar.entity.Date;
import com.sch.calendar.listener.OnDateClickedListener;
import com.sch.calendar.listener.OnMonthChangedListener;

import java.util.Calendar;

/**
 * Draws every day cell itself. The adapter given to setVagueAdapter is stored and never read,
 * unlike EasyCalendar, which builds its day cells from that adapter.
 */
public class CalendarView extends LinearLayout {
    private final Calendar mMonth = Calendar.getInstance();
    private final LinearLayout mDays;
    private final TextView mTitle;
    private OnDateClickedListener mDateListener;
    private OnMonthChangedListener mMonthListener;
    private boolean mCanDrag, mScaleEnable, mShowOverflowDate, mCanFling;
    private SampleVagueAdapter mAdapter;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.addView(cell("<", v -> move(-1)));
        mTitle = cell("", null);
        mTitle.setId(getResources().getIdentifier("tv_title", "id", context.getPackageName()));
        titleRow.addView(mTitle);
        titleRow.addView(cell(">", v -> move(1)));
        addView(titleRow);
        mDays = new LinearLayout(context);
        mDays.setOrientation(VERTICAL);
        addView(mDays);
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        showMonth();
    }

    private TextView cell(String text, OnClickListener click) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, 16, 0, 16);
        t.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (click != null) t.setOnClickListener(click);
        return t;
    }

    private void move(int months) {
        mMonth.add(Calendar.MONTH, months);
        showMonth();
        if (mMonthListener != null) mMonthListener.onMonthChanged(new Date(mMonth.get(Calendar.YEAR), mMonth.get(Calendar.MONTH)));
    }

    private void showMonth() {
        final int year = mMonth.get(Calendar.YEAR), month = mMonth.get(Calendar.MONTH);
        mTitle.setText(year + "年" + (month + 1) + "月");
        mDays.removeAllViews();
        // Cells before the 1st always stay blank, because the setShowOverflowDate flag is never
        // read here. EasyCalendar fills them with the neighbouring month's days.
        int lead = mMonth.get(Calendar.DAY_OF_WEEK) - 1, days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < lead + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(7);
                mDays.addView(row);
            }
            final int day = i - lead + 1;
            row.addView(day < 1 ? cell("", null) : cell(String.valueOf(day), v -> {
                if (mDateListener != null) mDateListener.onDateClicked(v, year, month, day);
            }));
        }
    }

    public void setCanDrag(boolean canDrag) { mCanDrag = canDrag; }

    public void setScaleEnable(boolean scaleEnable) { mScaleEnable = scaleEnable; }

    public void setShowOverflowDate(boolean show) { mShowOverflowDate = show; }

    public void setCanFling(boolean canFling) { mCanFling = canFling; }

    public void setVagueAdapter(SampleVagueAdapter adapter) { mAdapter = adapter; }

    public void setOnDateClickedListener(OnDateClickedListener listener) { mDateListener = listener; }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) { mMonthListener = listener; }
}
