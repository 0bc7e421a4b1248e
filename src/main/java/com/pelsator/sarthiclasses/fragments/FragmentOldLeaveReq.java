/*
 * Lists the student's past leave requests. As soon as the view is created, it sends a GET to
 * Glob.GetLeave_Result with the MyPref id as StudentId. Each object in the reply's Leave_Result
 * array becomes one three-line text row, shown in the ListView through a plain ArrayAdapter. The
 * note view is shown only when that array is empty. Like the new-request page, it owns a Volley
 * queue from onCreateView until onDestroyView stops it.
 */
package com.pelsator.sarthiclasses.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pelsator.sarthiclasses.Glob;
import com.pelsator.sarthiclasses.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class FragmentOldLeaveReq extends Fragment {

    RequestQueue requestQueue;
    ListView lv_leave_requests;
    TextView tv_note_leave;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requestQueue = Volley.newRequestQueue(getActivity());
        View view = inflater.inflate(R.layout.fragment_old_leave_req, container, false);
        lv_leave_requests = view.findViewById(R.id.lv_leave_requests);
        tv_note_leave = view.findViewById(R.id.tv_note_leave);
        // The fetch runs on every view creation, so a rebuilt page shows the server's current
        // list; until the reply arrives, the list has no adapter at all.
        getLeaveResult();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stopping here ends this view's dispatcher threads; a rebuilt view makes a new queue.
        requestQueue.stop();
        super.onDestroyView();
    }

    private void getLeaveResult() {
        // With no stored id, an empty StudentId is sent.
        String id = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("id", "");
        String url;
        try {
            // The id is URL-encoded so that any reserved character stays inside the StudentId
            // parameter.
            url = Glob.GetLeave_Result + "?StudentId=" + URLEncoder.encode(id, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        Log.e("leaveresult", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A missing Leave_Result key, or any row without FromDate, ToDate,
                            // Reason or Status, throws JSONException before the adapter is set, so
                            // the list keeps its previous state and an error toast appears.
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("Leave_Result");
                            ArrayList<String> leaveList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // For FromDate 21-12-2026, ToDate 22-12-2026, Reason Fever and
                                // Status Pending, the row reads "21-12-2026 to
                                // 22-12-2026\nFever\nStatus: Pending".
                                leaveList.add(jsonObject.getString("FromDate") + " to " + jsonObject.getString("ToDate")
                                        + "\n" + jsonObject.getString("Reason")
                                        + "\nStatus: " + jsonObject.getString("Status"));
                            }
                            // An empty array shows tv_note_leave and still sets an empty adapter,
                            // so the list is cleared rather than left as before.
                            tv_note_leave.setVisibility(leaveList.isEmpty() ? View.VISIBLE : View.GONE);
                            // Each reply installs a new adapter instead of updating the old one;
                            // rows keep the server's order.
                            lv_leave_requests.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, leaveList));
                        } catch (JSONException err) {
                            Toast.makeText(getActivity(), "Error: " + err.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures leave the list as it was and show the VolleyError's
                // string form.
                Toast.makeText(getActivity(), "Error: " + error, Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(stringRequest);
    }
}
