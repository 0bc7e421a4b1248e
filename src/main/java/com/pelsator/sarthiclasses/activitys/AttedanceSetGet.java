/*
 * Gson model for the detailed attendance reply. The outer object holds the list, and each inner
 * item carries date, status, name and description as raw strings. The with-methods assign one
 * field and return the same object, so calls can be chained.
 */
package com.pelsator.sarthiclasses.activitys;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttedanceSetGet {

    /**
     * SerializedName binds the field to this JSON key. Expose only matters for a Gson built to
     * require it, and AttendanceActivity parses with a plain new Gson().
     */
    @SerializedName("AttendanceWithDetails")
    @Expose
    public List<AttendanceWithDetail> attendanceWithDetails = null;

    public AttedanceSetGet withAttendanceWithDetails(List<AttendanceWithDetail> attendanceWithDetails) {
        this.attendanceWithDetails = attendanceWithDetails;
        return this;
    }

    public class AttendanceWithDetail {

        @SerializedName("Date")
        @Expose
        public String date;
        @SerializedName("Status")
        @Expose
        public String status;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Description")
        @Expose
        public String description;

        public AttendanceWithDetail withDate(String date) {
            this.date = date;
            return this;
        }

        public AttendanceWithDetail withStatus(String status) {
            this.status = status;
            return this;
        }

        public AttendanceWithDetail withName(String name) {
            this.name = name;
            return this;
        }

        public AttendanceWithDetail withDescription(String description) {
            this.description = description;
            return this;
        }

    }
}
