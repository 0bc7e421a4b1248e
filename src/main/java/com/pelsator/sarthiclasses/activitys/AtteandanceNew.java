/*
 * Builds a month-view calendar with MyDynamicCalendar. onCreate inflates the layout, shows the
 * month view and logs tapped and long-pressed dates. It then applies fixed colors to the header,
 * weekdays, dates, Sundays, holidays, events and the current date. Finally two helpers add one
 * hard-coded event and one holiday, and no data is loaded from a server.
 */
package com.pelsator.sarthiclasses.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.desai.vatsal.mydynamiccalendar.MyDynamicCalendar;
import com.desai.vatsal.mydynamiccalendar.OnDateClickListener;
import com.pelsator.sarthiclasses.R;

import java.util.Date;

public class AtteandanceNew extends BaseActivity {

    private MyDynamicCalendar myCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atteandance_new);

        // Shows the up arrow in the action bar; onOptionsItemSelected turns a tap on it into a
        // back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        myCalendar = findViewById(R.id.myCalendar);

        myCalendar.showMonthView();

        // Both the short and the long tap only log the tapped date; no attendance or event lookup
        // follows.
        myCalendar.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onClick(Date date) {
                Log.e("date", String.valueOf(date));
            }

            @Override
            public void onLongClick(Date date) {
                Log.e("date", String.valueOf(date));
            }
        });

        //setting up basic colors
        myCalendar.setCalendarBackgroundColor("#EEEEEE");
        myCalendar.setHeaderBackgroundColor("#3ca8e7");
        myCalendar.setHeaderTextColor("#ffffff");
        myCalendar.setNextPreviousIndicatorColor("#FAFAFA");
        myCalendar.setWeekDayLayoutBackgroundColor("#EEEEEE");
        myCalendar.setWeekDayLayoutTextColor("#000000");

        // to set sunday as holiday and show it with colors
        myCalendar.isSundayOff(true, "#E0E0E0", "#ff3300");

        //setting up dates of month's appearance
        myCalendar.setExtraDatesOfMonthBackgroundColor("#E0E0E0");
        myCalendar.setExtraDatesOfMonthTextColor("#000000");
        myCalendar.setDatesOfMonthBackgroundColor("#FFFFFF");
        myCalendar.setDatesOfMonthTextColor("#000000");

        //setting up holidays
        myCalendar.setHolidayCellTextColor("#FFFFFF");

        //setting up current date
        myCalendar.setCurrentDateTextColor("#000000");

        //setting up events
        myCalendar.setEventCellTextColor("#FFFFFF");

        //Using separate methods to setup events and holiday
        setupEvents();
        setupHolidays();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After handling home the call still falls through to super, and its result is returned.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds a single event on 10-08-2018 from 8:15 to 8:30, then sets the background color used for
     * event cells.
     */
    private void setupEvents() {
        myCalendar.addEvent("10-08-2018","8:15","8:30","Today Event 2");
        myCalendar.setEventCellBackgroundColor("#4CAF50");
    }

    /**
     * Sets the holiday cell background before marking 15-08-2018 as the one holiday.
     */
    private void setupHolidays() {
        myCalendar.setHolidayCellBackgroundColor("#ff3300");
        myCalendar.addHoliday("15-08-2018");
    }
}
