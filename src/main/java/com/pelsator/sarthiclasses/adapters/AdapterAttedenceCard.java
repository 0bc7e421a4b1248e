/*
 * Backs a RecyclerView of attendance cards. addAll replaces the whole list and tells the view to
 * redraw. onCreateViewHolder inflates item_attendance_card, and onBindViewHolder copies a record's
 * date, status, name and description into the holder's four text views. The adapter keeps its own
 * ArrayList, so later changes to the caller's list are not shown until addAll is called again.
 */
package com.pelsator.sarthiclasses.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsator.sarthiclasses.R;
import com.pelsator.sarthiclasses.activitys.AttedanceSetGet;

import java.util.ArrayList;
import java.util.List;

public class AdapterAttedenceCard extends RecyclerView.Adapter<AdapterAttedenceCard.ViewHolder> {

    Context context;
    List<AttedanceSetGet.AttendanceWithDetail> attendanceList = new ArrayList<>();

    public AdapterAttedenceCard(Context context) {
        this.context = context;
    }

    /**
     * Clearing first makes each call a full replacement, so loading the same day twice does not
     * duplicate cards; ArrayList.addAll throws NullPointerException for a null list.
     */
    public void addAll(List<AttedanceSetGet.AttendanceWithDetail> list) {
        attendanceList.clear();
        attendanceList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the item gets the RecyclerView's layout params without being
        // added to the parent here; the RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_attendance_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position always lies within the current list size, because getItemCount reports that
        // size.
        AttedanceSetGet.AttendanceWithDetail attendance = attendanceList.get(position);
        holder.tv_date.setText(attendance.date);
        holder.tv_status.setText(attendance.status);
        holder.tv_name.setText(attendance.name);
        holder.tv_description.setText(attendance.description);
    }

    @Override
    public int getItemCount() {
        return attendanceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date, tv_status, tv_name, tv_description;

        /**
         * The four views are looked up once per holder, so binding a recycled holder only sets
         * text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_description = itemView.findViewById(R.id.tv_description);
        }
    }
}
