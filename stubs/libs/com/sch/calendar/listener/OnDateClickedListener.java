/* Stand-in for EasyCalendar (com.sch.calendar): told of a tapped day; month is 0-11. */
package com.sch.calendar.listener;

import android.view.View;

public interface OnDateClickedListener {
    void onDateClicked(View itemView, int year, int month, int dayOfMonth);
}
