/*
 * Robolectric tests of the leave screen. One checks that an incomplete form shows a toast and
 * sends nothing. It then checks that a complete form is accepted, clears the reason and appears as
 * the last row of the old-requests list on a newly built screen. The other checks that submitting
 * offline only shows the no-network toast and keeps the input.
 */
package com.pelsator.sarthiclasses.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.pelsator.sarthiclasses.R;
import com.pelsator.sarthiclasses.Wait;
import com.pelsator.sarthiclasses.activitys.LeaveRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaveRequestTest {

    /**
     * Returns the first fragment of that class in the activity's fragment manager, and fails the
     * test if the pager has not created it.
     */
    private static <T extends Fragment> T page(LeaveRequestActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static List<String> requests(LeaveRequestActivity activity) {
        // The list gets its adapter only when the server's reply arrives, so the helper waits for
        // one before reading rows.
        ListView list = page(activity, FragmentOldLeaveReq.class).getView().findViewById(R.id.lv_leave_requests);
        Wait.until(() -> list.getAdapter() != null);
        List<String> requests = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            requests.add((String) list.getAdapter().getItem(i));
        }
        return requests;
    }

    @Test
    public void submittedRequestIsListedAndAnEmptyOneIsNotSent() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .edit().putString("id", "102").commit();
        LeaveRequestActivity activity = Robolectric.buildActivity(LeaveRequestActivity.class).setup().get();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The current rows are recorded first, so the test works whatever requests the server
        // already holds for id 102.
        List<String> before = requests(activity);

        FragmentNewLeaveReq form = page(activity, FragmentNewLeaveReq.class);
        form.et_from_date.setText("21-12-2026");
        form.et_to_date.setText("22-12-2026");
        form.btn_submit.performClick();
        assertEquals("Please enter From date, To date and Reason", ShadowToast.getTextOfLatestToast());
        // Waiting before counting toasts gives a request sent in error time to show a second
        // toast.
        Wait.settle(1000);
        assertEquals(1, ShadowToast.shownToastCount());
        // A newly built screen fetches the list again; an unchanged list shows that the incomplete
        // form reached no server.
        assertEquals(before, requests(Robolectric.buildActivity(LeaveRequestActivity.class).setup().get()));

        form.et_reason.setText("Cousin's wedding & travel");
        form.btn_submit.performClick();
        // The second toast is the server's reply message.
        Wait.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Leave request submitted", ShadowToast.getTextOfLatestToast());
        // An empty reason shows that the form was cleared, which happens only after a reply
        // parses.
        assertEquals("", form.et_reason.getText().toString());

        List<String> after = requests(Robolectric.buildActivity(LeaveRequestActivity.class).setup().get());
        // The new request is expected right after the existing rows, in the order the server
        // returns them.
        assertEquals(before.size() + 1, after.size());
        // The row follows FragmentOldLeaveReq's format, and the & and apostrophe arrive intact
        // because FragmentNewLeaveReq URL-encodes each value.
        assertEquals("21-12-2026 to 22-12-2026\nCousin's wedding & travel\nStatus: Pending", after.get(before.size()));
    }

    @Test
    public void offlineSubmitSaysSoAndSendsNothing() {
        LeaveRequestActivity activity = Robolectric.buildActivity(LeaveRequestActivity.class).setup().get();
        // With no active network, Glob.isOnline reports offline for the next submit.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FragmentNewLeaveReq form = page(activity, FragmentNewLeaveReq.class);
        form.et_from_date.setText("21-12-2026");
        form.et_to_date.setText("22-12-2026");
        form.et_reason.setText("Fever");
        form.btn_submit.performClick();
        Wait.settle(1000);
        assertEquals("Netwot not available", ShadowToast.getTextOfLatestToast());
        // Only one toast appears, because the offline check returns before any request is built;
        // the reason is not cleared.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Fever", form.et_reason.getText().toString());
    }
}
