/*
 * Shows the leave-request screen as a two-page ViewPager and goes back to the previous screen when
 * the action-bar home arrow is tapped.
 */
package com.pelsator.sarthiclasses.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.pelsator.sarthiclasses.PagerAdapter;
import com.pelsator.sarthiclasses.R;

public class LeaveRequestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_request);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ViewPager viewPager = findViewById(R.id.viewPager);
        // The tests find a FragmentNewLeaveReq and a FragmentOldLeaveReq among this activity's
        // fragments, and they expect a page count of 2.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), 2));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The home tap still falls through to super after going back, so the base class also sees
        // the event.
        return super.onOptionsItemSelected(item);
    }
}
