/*
 * Form page for a new leave request. Submit first checks that the from date, to date and reason
 * are filled and that the device is online. It then sends these with the student id from MyPref as
 * URL-encoded query parameters of a GET to Glob.LeaveRequest_Form. The server's Message, taken
 * from the first object of the LeaveRequest_Form array, is shown as a toast and the fields are
 * cleared. Parse and network errors are shown as toasts instead. Each view gets its own Volley
 * queue, made in onCreateView and stopped in onDestroyView.
 */
package com.pelsator.sarthiclasses.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pelsator.sarthiclasses.Glob;
import com.pelsator.sarthiclasses.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FragmentNewLeaveReq extends Fragment {

    RequestQueue requestQueue;
    /**
     * These fields are package-private, so tests in this package can fill the form and click
     * submit directly.
     */
    EditText et_from_date, et_to_date, et_reason;
    Button btn_submit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requestQueue = Volley.newRequestQueue(getActivity());
        View view = inflater.inflate(R.layout.fragment_new_leave_req, container, false);
        et_from_date = view.findViewById(R.id.et_from_date);
        et_to_date = view.findViewById(R.id.et_to_date);
        et_reason = view.findViewById(R.id.et_reason);
        btn_submit = view.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitLeaveRequest();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stopping the queue ends its dispatcher threads; the next onCreateView builds a new
        // queue, so there is one queue per view lifetime.
        requestQueue.stop();
        super.onDestroyView();
    }

    private void submitLeaveRequest() {
        String fromDate = et_from_date.getText().toString().trim();
        String toDate = et_to_date.getText().toString().trim();
        String reason = et_reason.getText().toString().trim();
        // Values are trimmed first, so a field holding only spaces counts as empty and the toast
        // appears without any network call.
        if (fromDate.isEmpty() || toDate.isEmpty() || reason.isEmpty()) {
            Toast.makeText(getActivity(), "Please enter From date, To date and Reason", Toast.LENGTH_SHORT).show();
            return;
        }
        // Validation runs before the online check, so an incomplete form is reported as incomplete
        // even when offline; offline, nothing is sent and the fields keep their text.
        if (!Glob.isOnline(getActivity())) {
            Glob.netNotAvail(getActivity());
            return;
        }
        // With no stored id, an empty StudentId is sent.
        String id = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("id", "");
        String url;
        try {
            // Encoding keeps characters such as & and spaces inside their own parameter: the
            // reason "Cousin's wedding & travel" becomes Cousin%27s+wedding+%26+travel.
            url = Glob.LeaveRequest_Form + "?StudentId=" + URLEncoder.encode(id, "UTF-8")
                    + "&FromDate=" + URLEncoder.encode(fromDate, "UTF-8")
                    + "&ToDate=" + URLEncoder.encode(toDate, "UTF-8")
                    + "&Reason=" + URLEncoder.encode(reason, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every JVM must support, so this branch is not expected to run;
            // the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        Log.e("leaverequest", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply that is not JSON, lacks the LeaveRequest_Form key, has an
                            // empty array or has no Message raises JSONException; the catch shows
                            // an error toast and leaves the form filled.
                            JSONObject jsonObject = new JSONObject(response).getJSONArray("LeaveRequest_Form").getJSONObject(0);
                            Toast.makeText(getActivity(), jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            // The fields are cleared only after a reply parses, so a failed
                            // submission leaves the input in place.
                            et_from_date.setText("");
                            et_to_date.setText("");
                            et_reason.setText("");
                        } catch (JSONException err) {
                            Toast.makeText(getActivity(), "Error: " + err.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures show the VolleyError's string form, and the form keeps
                // its text.
                Toast.makeText(getActivity(), "Error: " + error, Toast.LENGTH_SHORT).show();
            }
        });
        // add only queues the request; Volley delivers the reply later to the listeners above on
        // the main thread.
        requestQueue.add(stringRequest);
    }
}
