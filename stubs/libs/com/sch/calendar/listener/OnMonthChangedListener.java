/* Stand-in for EasyCalendar (com.sch.calendar): told when the calendar shows another month. */
package com.sch.calendar.listener;

import com.sch.calendar.entity.Date;

public interface OnMonthChangedListener {
    void onMonthChanged(Date date);
}
