/*
 * Shows a student's attendance on a CompactCalendarView month calendar, with a card list of
 * attendance details below it. onCreate fires four Volley GET requests; each handler parses
 * dd-MM-yyyy date strings from its JSON array and adds calendar markers in its own color.
 * GetDateCard separately runs an OkHttp call keyed by mDateString plus the student, standard and
 * division extras. Day clicks, month scrolls and the arrow buttons change mDateString or the shown
 * month, then call GetDateCard again. All four Volley requests share one progress dialog.
 */
package com.pelsator.sarthiclasses.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.sarthiclasses.R;
import com.pelsator.sarthiclasses.adapters.AdapterAttedenceCard;
import com.pelsator.sarthiclasses.adapters.CalendarEventAdapter;
import com.pelsator.sarthiclasses.adapters.HolidayEventModel;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the calendar's listener in onCreate, so onDayClick and onMonthScroll are driven by
 * CompactCalendarView.
 */
public class AttendanceActivity extends BaseActivity implements CompactCalendarView.CompactCalendarViewListener {
    TextView txtMonth;
    ImageView iv_prev_month, iv_next_mont;
    CompactCalendarView compactCalendarView;
    private String TAG = AttendanceActivity.class.getSimpleName();
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;
    AdapterAttedenceCard adapterAttedenceCard;
    /**
     * Month label format; for example, a date in August 2018 renders as "Aug - 2018" in an English
     * locale.
     */
    SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    /**
     * One list of raw date strings per Volley endpoint. Only their response handlers append to
     * them and nothing clears them. onCreate issues each request once, so each list holds one
     * reply's dates.
     */
    ArrayList<String> stringArraylistAbsent, stringArraylistEvents, stringArraylistHoliday, stringArraylistPresent;
    RecyclerView rv_list_attendance;
    TextView tv_note;
    /**
     * Date the detail cards are fetched for, always written as yyyy-MM-dd. It starts as today and
     * is replaced by onDayClick and onMonthScroll.
     */
    String mDateString;
    /**
     * Source list that putHolidayArrayListIntoSharedPref serializes to JSON.
     */
    ArrayList<HolidayEventModel> holidayEventModelArrayList = new ArrayList<HolidayEventModel>();
    ArrayList<HolidayEventModel> holidayEventModelArrayListcopy;
    private CalendarEventAdapter calendarEventAdapter;
    private int eventCount;
    int attendanceCount;
    int holidayCount;
    int attendenceCount;


    /**
     * Preference key under which the holiday list is stored as JSON.
     */
    String HolidayArraylist = "HolidayArraylist";
    /**
     * Filled from intent extras in onCreate and sent as query parameters by GetDateCard. A missing
     * extra leaves null, which string concatenation writes into the URL as the text null.
     */
    String Student_id = "";
    String Std_id = "";
    String Div = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // One dialog shared by all four Volley requests; cancelable, so the user can dismiss it
        // while they are still running.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        // These lists must exist before the requests below are queued, because the response
        // handlers append to them.
        stringArraylistAbsent = new ArrayList<>();
        stringArraylistEvents = new ArrayList<>();
        stringArraylistHoliday = new ArrayList<>();
        stringArraylistPresent = new ArrayList<>();


        txtMonth = findViewById(R.id.txtMonth);
        compactCalendarView = findViewById(R.id.compactcalendar_view);
        // Registers this activity before any month change, so day taps and month scrolls reach
        // onDayClick and onMonthScroll.
        compactCalendarView.setListener(this);

        txtMonth.setText(dateFormatForMonth.format(new Date()));
        rv_list_attendance = findViewById(R.id.rv_list_attendance);
        // The adapter starts empty; only GetDateCard fills it. A one-column grid lays the cards
        // out as a vertical list.
        adapterAttedenceCard = new AdapterAttedenceCard(AttendanceActivity.this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        rv_list_attendance.setLayoutManager(mLayoutManager);
        rv_list_attendance.setItemAnimator(new DefaultItemAnimator());
        rv_list_attendance.setAdapter(adapterAttedenceCard);

        tv_note = findViewById(R.id.tv_note);

        iv_prev_month = findViewById(R.id.iv_prev_month);
        iv_next_mont = findViewById(R.id.iv_next_mont);

        // Each arrow moves the shown month, then refetches the cards for whatever mDateString
        // holds at that moment.
        iv_prev_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                compactCalendarView.showPreviousMonth();
                GetDateCard();
            }
        });
        iv_next_mont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                compactCalendarView.showNextMonth();
                GetDateCard();
            }
        });

        // These keys, spelling included, must match the extras the starting screen puts in the
        // intent, or the fields become null.
        Student_id = getIntent().getStringExtra("studnet_id");
        Std_id = getIntent().getStringExtra("stdid");
        Div = getIntent().getStringExtra("div");

        Log.e("intentdata=", Student_id + "=" + Std_id + "=" + Div);

        // Today in yyyy-MM-dd form, for example 2018-08-15, the same pattern onDayClick and
        // onMonthScroll use.
        mDateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The queue must exist before the four requests are added; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        // The four calendar requests run concurrently on the queue, and their handlers may finish
        // in any order. Each handler only adds markers from its own list.
        makeAttendanceJsonObjectRequest();
        HolidayMaster();
        Eventapi();
        makeAttendanceJsonObjectRequestPresent();
        // Card loading uses OkHttp rather than the Volley queue, so it does not touch the progress
        // dialog.
        GetDateCard();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatch threads before the activity is torn down.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the dates listed under Attandance for mDateString and the stored user id, and marks
     * each one on the calendar in this request's color. It is only called from onCreate, so the
     * date sent is today.
     */
    private void makeAttendanceJsonObjectRequest() {
        showpDialog();
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
        // The id comes from the MyPref preferences; if it is missing the default is an empty
        // string, so the request is sent with a blank Id parameter.
        String id = sharedPreferences.getString("id", "");
        String url = "http://portal.example//webservice/WebServiceAndroid.asmx/GetAttendance?date=" + mDateString + "&Id=" + id;
        Log.e(TAG, url);
        Log.e("attednace", url);
        StringRequest jsonObjReq = new StringRequest(
                com.android.volley.Request.Method.GET,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG + "attendance", response);

                        try {
                            // A malformed body or a missing key throws JSONException, which is
                            // caught below. Markers are added only after the whole array is read,
                            // so a failure in the first loop marks nothing from this reply; the
                            // message is toasted and the dialog still closes.
                            JSONObject jsonobj = new JSONObject(response);

                            JSONArray jsonArray = jsonobj.getJSONArray("Attandance");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String date = jsonObject.getString("Attendance_Date");
                                stringArraylistAbsent.add(date);
                            }
                            // Each of the four handlers sets the same Monday week start, so the
                            // first to run fixes it.
                            compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
                            for (int i = 0; i < stringArraylistAbsent.size(); i++) {
                                String dateString = stringArraylistAbsent.get(i);
                                // Server dates are read as dd-MM-yyyy: for example, 05-08-2018
                                // becomes 5 August 2018 at local midnight.
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                // If parsing fails, d keeps this current time, so the marker lands
                                // on today.
                                Date d = new Date();
                                try {
                                    d = sdf.parse(dateString);
                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                }
                                // Color.parseColor turns the hex string into a color int; the
                                // event time is given in epoch milliseconds.
                                compactCalendarView.addEvent(new Event(Color.parseColor("#F44336"), d.getTime()));
                            }
                        } catch (JSONException err) {
                            Log.e("json object exception", err.toString());
                            err.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + err.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Runs after success and after a JSON error alike. The dialog is shared,
                        // so the first of the four requests to finish closes it while others may
                        // still be pending.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors end up here; nothing is marked, the message is toasted
                // and the dialog is closed.
                Log.e(TAG, "ErrorAttendence: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        requestQueue.add(jsonObjReq);
    }

    /**
     * Same flow as makeAttendanceJsonObjectRequest, but the request has no parameters. Dates come
     * from the Column1 field of each Calender_Events item and are marked in their own color.
     */
    private void Eventapi() {
        showpDialog();
        String url = "http://portal.example//webservice/WebServiceAndroid.asmx/GetCalender_Events";
        Log.e(TAG, url);
        Log.e("events", url);
        StringRequest jsonObjReq = new StringRequest(
                com.android.volley.Request.Method.GET,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG + "evant", response);

                        try {
                            JSONObject jsonobj = new JSONObject(response);

                            JSONArray jsonArray = jsonobj.getJSONArray("Calender_Events");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String date = jsonObject.getString("Column1");
                                stringArraylistEvents.add(date);
                            }
                            // Same shared Monday week start as the other handlers.
                            compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
                            for (int i = 0; i < stringArraylistEvents.size(); i++) {
                                String dateString = stringArraylistEvents.get(i);
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                // On a parse failure the marker falls on the current time, as in
                                // the other handlers.
                                Date d = new Date();
                                try {
                                    d = sdf.parse(dateString);
                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                }
                                compactCalendarView.addEvent(new Event(Color.parseColor("#a04dff"), d.getTime()));
                            }
                        } catch (JSONException err) {
                            Log.e("json object exception", err.toString());
                            err.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + err.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Closes the shared dialog even if other requests are still pending.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "ErrorEvenet: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        requestQueue.add(jsonObjReq);
    }

    /**
     * Same flow with no parameters. Dates come from the date field of each Holiday_Master item and
     * get the holiday color.
     */
    private void HolidayMaster() {
        showpDialog();
        String url = "http://portal.example//webservice/WebServiceAndroid.asmx/GetHoliday_Master";
        Log.e(TAG, url);
        Log.e("holidaymastre", url);
        StringRequest jsonObjReq = new StringRequest(
                com.android.volley.Request.Method.GET,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG + "holidaymastre", response);

                        try {
                            JSONObject jsonobj = new JSONObject(response);

                            JSONArray jsonArray = jsonobj.getJSONArray("Holiday_Master");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String date = jsonObject.getString("date");
                                stringArraylistHoliday.add(date);
                            }
                            compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
                            for (int i = 0; i < stringArraylistHoliday.size(); i++) {
                                String dateString = stringArraylistHoliday.get(i);
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                // On a parse failure the marker falls on the current time.
                                Date d = new Date();
                                try {
                                    d = sdf.parse(dateString);
                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                }
                                compactCalendarView.addEvent(new Event(Color.parseColor("#0D47A1"), d.getTime()));
                            }
                        } catch (JSONException err) {
                            Log.e("json object exception", err.toString());
                            err.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + err.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Closes the shared dialog whether parsing succeeded or not.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Errorholidaymastre: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        requestQueue.add(jsonObjReq);
    }

    /**
     * Same flow as the attendance request, sending mDateString (today) and the stored id. Dates
     * come from the PresentDate field of each PresentDates item.
     */
    private void makeAttendanceJsonObjectRequestPresent() {
        showpDialog();
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref",
                Context.MODE_PRIVATE);
        String id = sharedPreferences.getString("id", "");
        String url = "http://portal.example//webservice/WebServiceAndroid.asmx/GetPresentDates?date=" + mDateString + "&Id=" + id;
        Log.e(TAG, url);
        Log.e("parest", url);
        StringRequest jsonObjReq = new StringRequest(
                com.android.volley.Request.Method.GET,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG + "parest", response);

                        try {
                            JSONObject jsonobj = new JSONObject(response);

                            JSONArray jsonArray = jsonobj.getJSONArray("PresentDates");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String date = jsonObject.getString("PresentDate");
                                stringArraylistPresent.add(date);
                            }
                            compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
                            for (int i = 0; i < stringArraylistPresent.size(); i++) {
                                String dateString = stringArraylistPresent.get(i);
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                // On a parse failure the marker falls on the current time.
                                Date d = new Date();
                                try {
                                    d = sdf.parse(dateString);
                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                }
                                compactCalendarView.addEvent(new Event(Color.parseColor("#4CAF50"), d.getTime()));
                            }
                        } catch (JSONException err) {
                            Log.e("json object exception", err.toString());
                            err.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + err.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Closes the shared dialog on both success and JSON error.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Errorparest: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        requestQueue.add(jsonObjReq);
    }

    /**
     * Guarded so that several overlapping requests show the one dialog only once.
     */
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The guard makes repeated hides from several handlers do nothing once the dialog is gone.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Serializes holidayEventModelArrayList to JSON with Gson and stores it under HolidayArraylist
     * in the default preferences, not in MyPref. commit writes synchronously.
     */
    private void putHolidayArrayListIntoSharedPref() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        Gson gson = new Gson();
        String json = gson.toJson(holidayEventModelArrayList);
        editor.putString(HolidayArraylist, json);
        editor.commit();
    }

    /**
     * Reads the stored JSON back. The TypeToken supplies the generic element type that a plain
     * ArrayList class cannot carry. When nothing is stored, the null string makes Gson return
     * null.
     */
    private ArrayList<HolidayEventModel> getHolidayArrayListIntoSharedPref() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = preferences.getString(HolidayArraylist, null);
        Type type = new TypeToken<ArrayList<HolidayEventModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    @Override
    public void onDayClick(Date dateClicked) {
        txtMonth.setText(dateFormatForMonth.format(dateClicked));
        mDateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(dateClicked);
        Log.e("datatta", mDateString);
        GetDateCard();
    }

    @Override
    public void onMonthScroll(Date firstDayOfNewMonth) {
        txtMonth.setText(dateFormatForMonth.format(firstDayOfNewMonth));
        mDateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(firstDayOfNewMonth);
        Log.e("datatta", mDateString);
        GetDateCard();
    }

    /**
     * Loads the attendance detail cards for mDateString and the student, standard and division
     * from the intent. OkHttp delivers both callbacks on a worker thread, so every view change is
     * posted through runOnUiThread.
     */
    public void GetDateCard() {
        // Creates a new client on every call; nothing is shared between fetches.
        OkHttpClient client = new OkHttpClient();

        // The URL is built now, so a later change to mDateString does not affect this request.
        Request request = new Request.Builder()
                .url("http://portal.example//webservice/WebServiceAndroid.asmx/AttendanceWithDetails?Date=" + mDateString + "&StudentId=" + Student_id + "&StandardId=" + Std_id + "&Division=" + Div)
                .get()
                .build();

        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("responceCard", "fail");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_note.setVisibility(View.GONE);
                        rv_list_attendance.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // Rebuilds the URL from the current fields for logging, so it can differ from the
                // requested URL if mDateString changed meanwhile.
                Log.e("cardurl", "http://portal.example//webservice/WebServiceAndroid.asmx/AttendanceWithDetails?Date=" + mDateString + "&StudentId=" + Student_id + "&StandardId=" + Std_id + "&Division=" + Div);
                // The body can be read only once. It is read here off the main thread and kept
                // final so the UI runnable can use it.
                final String responceapi = response.body().string();
                Log.e("responceCard", responceapi);
                // Non-2xx replies skip parsing and go to the failure path below.
                if (response.isSuccessful()) {

                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject obj = null;
                                try {
                                    obj = new JSONObject(responceapi);
                                    // For an array value, getString returns the array's serialized
                                    // text, so an empty result reads exactly "[]".
                                    String cardDetails = obj.getString("AttendanceWithDetails");
                                    if (cardDetails.equals("[]")) {
                                        // An empty result shows the note and hides the list.
                                        tv_note.setVisibility(View.VISIBLE);
                                        rv_list_attendance.setVisibility(View.GONE);
                                    } else {
                                        tv_note.setVisibility(View.GONE);
                                        rv_list_attendance.setVisibility(View.VISIBLE);

                                        Gson gson = new Gson();
                                        // Parses the whole reply a second time with Gson; the
                                        // SerializedName on AttedanceSetGet maps the
                                        // AttendanceWithDetails array into its list.
                                        AttedanceSetGet attedanceSetGet = gson.fromJson(responceapi, new TypeToken<AttedanceSetGet>() {
                                        }.getType());
                                        adapterAttedenceCard.addAll(attedanceSetGet.attendanceWithDetails);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Reuses the failure path: for example, a 500 reply hides both views and
                    // toasts "Error: HTTP 500".
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }
}
