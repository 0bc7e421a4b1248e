/*
 * Opens AtteandanceNew and checks that its calendar starts on the current month. It then steps
 * back to August 2018 with the header's previous arrow and checks the colors given to an event
 * day, a holiday, a Sunday and a plain weekday. Finally it checks that tapping a day logs that
 * date under the tag date.
 */
package com.pelsator.sarthiclasses.activitys;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.desai.vatsal.mydynamiccalendar.MyDynamicCalendar;
import com.pelsator.sarthiclasses.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AtteandanceNewTest {

    @Test
    public void monthViewShowsTheEventHolidayAndSundaysAndReportsTaps() {
        AtteandanceNew activity = Robolectric.buildActivity(AtteandanceNew.class).setup().get();
        MyDynamicCalendar calendar = activity.findViewById(R.id.myCalendar);
        // The header is the calendar's first child; index 0 is the previous arrow and index 1 the
        // month title.
        ViewGroup header = (ViewGroup) calendar.getChildAt(0);
        TextView title = (TextView) header.getChildAt(1);
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(new Date()), title.getText().toString());

        // After each click the header and title are looked up again, because changing month
        // rebuilds every child view; the loop only steps backwards, so it ends only when the
        // current month is August 2018 or later.
        while (!title.getText().toString().equals("August 2018")) {
            header.getChildAt(0).performClick();
            header = (ViewGroup) calendar.getChildAt(0);
            title = (TextView) header.getChildAt(1);
        }

        // Date cells are tagged with dd-MM-yyyy keys, so findViewWithTag finds one exact day; 1
        // August 2018 was a Wednesday, which makes the 5th a Sunday and the 7th a Tuesday.
        TextView event = calendar.findViewWithTag("10-08-2018");
        assertEquals(Color.parseColor("#4CAF50"), ((ColorDrawable) event.getBackground()).getColor());
        assertEquals(Color.parseColor("#FFFFFF"), event.getCurrentTextColor());
        TextView holiday = calendar.findViewWithTag("15-08-2018");
        assertEquals(Color.parseColor("#ff3300"), ((ColorDrawable) holiday.getBackground()).getColor());
        TextView sunday = calendar.findViewWithTag("05-08-2018");
        assertEquals(Color.parseColor("#E0E0E0"), ((ColorDrawable) sunday.getBackground()).getColor());
        assertEquals(Color.parseColor("#ff3300"), sunday.getCurrentTextColor());
        TextView weekday = calendar.findViewWithTag("07-08-2018");
        assertEquals(Color.parseColor("#FFFFFF"), ((ColorDrawable) weekday.getBackground()).getColor());

        weekday.performClick();
        // new Date(118, 7, 7) is 7 August 2018, since the year counts from 1900 and the month from
        // 0; the first log entry under date must equal that Date's toString form.
        assertEquals(String.valueOf(new Date(118, 7, 7)), ShadowLog.getLogsForTag("date").get(0).msg);
    }
}
