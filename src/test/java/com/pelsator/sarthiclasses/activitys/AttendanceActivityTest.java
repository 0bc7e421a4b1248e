/*
 * Robolectric tests of AttendanceActivity. One checks that November 2026 gets four colored
 * calendar events, that a day with no records shows the note and hides the list, and that stepping
 * back from January 2027 lists two cards for 1 December 2026. The other checks that destroying the
 * screen leaves no extra Volley dispatcher threads. Replies arrive through Volley's threads, so
 * the checks wait with Wait.until and Wait.settle.
 */
package com.pelsator.sarthiclasses.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.pelsator.sarthiclasses.R;
import com.pelsator.sarthiclasses.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    /**
     * Parses with the default time zone, giving local midnight of that day.
     */
    private static Date day(String date) throws Exception {
        return new SimpleDateFormat("dd-MM-yyyy").parse(date);
    }

    /**
     * Collects the colors of the events the calendar holds for that day, in the calendar's order.
     */
    private static List<Integer> colours(CompactCalendarView calendar, String date) throws Exception {
        List<Integer> colours = new ArrayList<>();
        for (Event event : calendar.getEvents(day(date))) {
            colours.add(event.getColor());
        }
        return colours;
    }

    @Test
    public void calendarMarksTheDaysAndListsTheChosenDatesCards() throws Exception {
        // commit() writes synchronously, so the id is stored before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .edit().putString("id", "101").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class)
                .putExtra("studnet_id", "101").putExtra("stdid", "5").putExtra("div", "A");
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class, intent).setup().get();
        final CompactCalendarView calendar = activity.findViewById(R.id.compactcalendar_view);
        RecyclerView list = activity.findViewById(R.id.rv_list_attendance);
        TextView note = activity.findViewById(R.id.tv_note);

        Date november = day("01-11-2026");
        // The records arrive asynchronously, so the test waits until all four November events are
        // on the calendar before checking their colors.
        Wait.until(() -> calendar.getEventsForMonth(november).size() == 4);
        // Only the first event of each day is checked.
        assertEquals(Color.parseColor("#F44336"), (int) colours(calendar, "03-11-2026").get(0));
        assertEquals(Color.parseColor("#4CAF50"), (int) colours(calendar, "02-11-2026").get(0));
        assertEquals(Color.parseColor("#0D47A1"), (int) colours(calendar, "14-11-2026").get(0));
        assertEquals(Color.parseColor("#a04dff"), (int) colours(calendar, "20-11-2026").get(0));

        // a date with no records
        activity.onDayClick(day("05-11-2026"));
        Wait.until(() -> note.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // back a month from January 2027: the cards of 1 December 2026, two records, each shown once
        calendar.setCurrentDate(day("15-01-2027"));
        activity.findViewById(R.id.iv_prev_month).performClick();
        assertEquals("Dec - 2026", ((TextView) activity.findViewById(R.id.txtMonth)).getText().toString());
        Wait.until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        // Settling lets any further replies arrive, so loading the day twice would show up as more
        // than two cards.
        Wait.settle(1500);
        assertEquals(View.GONE, note.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying the list out at 480x800 makes it create child views for the cards,
        // so getChildAt(1) returns the second card.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView status = list.getChildAt(1).findViewById(R.id.tv_status);
        TextView description = list.getChildAt(1).findViewById(R.id.tv_description);
        assertEquals("Absent", status.getText().toString());
        assertEquals("Left after lunch", description.getText().toString());
    }

    /**
     * Counts live Volley dispatcher threads across the whole JVM by their thread classes.
     */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof NetworkDispatcher || t instanceof CacheDispatcher).count();
    }

    @Test
    public void closingTheScreenStopsItsRequestThreads() {
        // Counting before and comparing after allows for threads left running by earlier tests in
        // the same JVM.
        long before = volleyThreads();
        ActivityController<AttendanceActivity> controller = Robolectric.buildActivity(AttendanceActivity.class).setup();
        // Gives the screen's startup requests time to start dispatching before the screen is
        // closed.
        Wait.settle(1000);
        controller.pause().stop().destroy();
        Wait.settle(500);
        // Equal counts mean every queue the activity started was stopped by the time it was
        // destroyed.
        assertEquals(before, volleyThreads());
    }
}
