/* Stand-in for EasyCalendar (com.sch.calendar): the library's plain day-cell adapter; this calendar draws plain cells itself. */
package com.sch.calendar.adapter;

public class SampleVagueAdapter {
}
