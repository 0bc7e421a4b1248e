/*
 * Stand-in for the MyDynamicCalendar library, which no registry reached here serves: only what the app
 * calls. A month view: a header with the month and year between previous/next arrows, a row of week-day
 * names and six weeks of date cells, the neighbouring months' days filling the first and last weeks.
 * Every setter takes effect at once, also after showMonthView().
 */
package com.desai.vatsal.mydynamiccalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class MyDynamicCalendar extends LinearLayout {

    private static final String[] WEEK_DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    private final Calendar month = Calendar.getInstance();
    private final Set<String> holidays = new HashSet<>();
    private final Set<String> events = new HashSet<>();
    private boolean monthViewShown, sundayOff;
    private OnDateClickListener onDateClickListener;

    private int calendarBackgroundColor = Color.WHITE, headerBackgroundColor = Color.DKGRAY,
            headerTextColor = Color.WHITE, nextPreviousIndicatorColor = Color.WHITE,
            weekDayLayoutBackgroundColor = Color.WHITE, weekDayLayoutTextColor = Color.BLACK,
            sundayBackgroundColor = Color.WHITE, sundayTextColor = Color.RED,
            extraDatesBackgroundColor = Color.LTGRAY, extraDatesTextColor = Color.GRAY,
            datesBackgroundColor = Color.WHITE, datesTextColor = Color.BLACK,
            holidayCellBackgroundColor = Color.RED, holidayCellTextColor = Color.WHITE,
            currentDateTextColor = Color.BLUE,
            eventCellBackgroundColor = Color.GREEN, eventCellTextColor = Color.WHITE;

    public MyDynamicCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
    }

    public void showMonthView() {
        monthViewShown = true;
        refresh();
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public void setCalendarBackgroundColor(String color) {
        calendarBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setHeaderBackgroundColor(String color) {
        headerBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setHeaderTextColor(String color) {
        headerTextColor = Color.parseColor(color);
        refresh();
    }

    public void setNextPreviousIndicatorColor(String color) {
        nextPreviousIndicatorColor = Color.parseColor(color);
        refresh();
    }

    public void setWeekDayLayoutBackgroundColor(String color) {
        weekDayLayoutBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setWeekDayLayoutTextColor(String color) {
        weekDayLayoutTextColor = Color.parseColor(color);
        refresh();
    }

    public void isSundayOff(boolean sundayOff, String backgroundColor, String textColor) {
        this.sundayOff = sundayOff;
        sundayBackgroundColor = Color.parseColor(backgroundColor);
        sundayTextColor = Color.parseColor(textColor);
        refresh();
    }

    public void setExtraDatesOfMonthBackgroundColor(String color) {
        extraDatesBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setExtraDatesOfMonthTextColor(String color) {
        extraDatesTextColor = Color.parseColor(color);
        refresh();
    }

    public void setDatesOfMonthBackgroundColor(String color) {
        datesBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setDatesOfMonthTextColor(String color) {
        datesTextColor = Color.parseColor(color);
        refresh();
    }

    public void setHolidayCellBackgroundColor(String color) {
        holidayCellBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setHolidayCellTextColor(String color) {
        holidayCellTextColor = Color.parseColor(color);
        refresh();
    }

    public void setCurrentDateTextColor(String color) {
        currentDateTextColor = Color.parseColor(color);
        refresh();
    }

    public void setEventCellBackgroundColor(String color) {
        eventCellBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setEventCellTextColor(String color) {
        eventCellTextColor = Color.parseColor(color);
        refresh();
    }

    /** date as dd-MM-yyyy */
    public void addHoliday(String date) {
        holidays.add(date);
        refresh();
    }

    /** date as dd-MM-yyyy; the times and the title are not shown in the month view */
    public void addEvent(String date, String startTime, String endTime, String title) {
        events.add(date);
        refresh();
    }

    private void changeMonth(int by) {
        month.add(Calendar.MONTH, by);
        refresh();
    }

    private void refresh() {
        if (!monthViewShown) {
            return;
        }
        removeAllViews();
        setBackgroundColor(calendarBackgroundColor);

        LinearLayout header = row(headerBackgroundColor);
        header.addView(cell("<", nextPreviousIndicatorColor, new OnClickListener() {
            @Override
            public void onClick(View view) {
                changeMonth(-1);
            }
        }));
        header.addView(cell(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(month.getTime()), headerTextColor, null),
                new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(cell(">", nextPreviousIndicatorColor, new OnClickListener() {
            @Override
            public void onClick(View view) {
                changeMonth(1);
            }
        }));

        LinearLayout weekDays = row(weekDayLayoutBackgroundColor);
        for (String weekDay : WEEK_DAYS) {
            weekDays.addView(cell(weekDay, weekDayLayoutTextColor, null));
        }

        String today = dateFormat.format(new Date());
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (int week = 0; week < 6; week++) {
            LinearLayout dates = row(calendarBackgroundColor);
            for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                dates.addView(dateCell(day.getTime(), day.get(Calendar.MONTH) == month.get(Calendar.MONTH),
                        day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY, today));
            }
        }
    }

    private TextView dateCell(final Date date, boolean inMonth, boolean sunday, String today) {
        String key = dateFormat.format(date);
        int background = datesBackgroundColor, text = datesTextColor;
        if (!inMonth) {
            background = extraDatesBackgroundColor;
            text = extraDatesTextColor;
        } else if (holidays.contains(key)) {
            background = holidayCellBackgroundColor;
            text = holidayCellTextColor;
        } else if (events.contains(key)) {
            background = eventCellBackgroundColor;
            text = eventCellTextColor;
        } else if (sundayOff && sunday) {
            background = sundayBackgroundColor;
            text = sundayTextColor;
        } else if (key.equals(today)) {
            text = currentDateTextColor;
        }
        TextView cell = cell(key.substring(0, 2).replaceFirst("^0", ""), text, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDateClickListener != null) {
                    onDateClickListener.onClick(date);
                }
            }
        });
        cell.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onDateClickListener != null) {
                    onDateClickListener.onLongClick(date);
                }
                return true;
            }
        });
        cell.setBackgroundColor(background);
        cell.setTag(key);
        return cell;
    }

    private LinearLayout row(int backgroundColor) {
        LinearLayout row = new LinearLayout(getContext());
        row.setBackgroundColor(backgroundColor);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return row;
    }

    private TextView cell(String text, int textColor, OnClickListener onClickListener) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(textColor);
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (onClickListener != null) {
            cell.setOnClickListener(onClickListener);
        }
        return cell;
    }
}
