/*
 * Stand-in for the MyDynamicCalendar library, which no registry reached here serves: only what the app
 * calls. Called with the date of the cell that was tapped or long-pressed.
 */
package com.desai.vatsal.mydynamiccalendar;

import java.util.Date;

public interface OnDateClickListener {
    void onClick(Date date);

    void onLongClick(Date date);
}
