/*
 * Draws each day cell of a Caldroid month grid and marks the days that have diary entries. The
 * Caldroid base class supplies the dates, min/max bounds, disabled and selected lists and today's
 * date. This subclass adds the shown month and the caller's entry list. Each getView call resets
 * the cell, then styles it in a fixed order: other-month grey, disabled look, selected look, plain
 * look with today in blue, custom resources, and last the entry colour, so later steps win.
 */
package com.valsafen.journalwithafingerprintlock.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsafen.journalwithafingerprintlock.R;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import hirondelle.date4j.DateTime;

public class CaldroidCustomAdapter extends com.roomorama.caldroid.CaldroidGridAdapter {

    private View currentView;
    private Context context;
    private List<HashMap<String, String>> diaryEntries;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("d-M-yyyy");

    /**
     * Compared with each cell's DateTime.getMonth(), so it must use the same numbering. Days that
     * differ belong to the neighbouring months padded into the grid.
     */
    int month;
    int year;
    private Map<String, Object> caldroidData;
    private Map<String, Object> extraData;


    public CaldroidCustomAdapter(Context context, int month, int year,
                                 HashMap<String, Object> caldroidData,
                                 HashMap<String, Object> extraData, List<HashMap<String, String>> diaryEntries) {
        super(context, month, year, caldroidData, extraData);

        this.context = context;
        this.year = year;
        this.caldroidData = caldroidData;
        this.extraData = extraData;
        this.month = month;
        this.diaryEntries = diaryEntries;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

        currentView = convertView;

        if (convertView == null) {

            currentView = inflater.inflate(R.layout.diary_custom_cell, null);


        }

        final TextView textView = (TextView) currentView.findViewById(R.id.tv1);
        // Start from black because a recycled cell may still carry the grey, blue or accent colour
        // of the date it showed before.
        textView.setTextColor(Color.BLACK);


        // Date shown in this cell
        DateTime dateTime = this.datetimeList.get(position);


        Resources resources = context.getResources();

        // Set color of the dates in previous / next month
        if (dateTime.getMonth() != this.month) {
            textView.setTextColor(resources.getColor(R.color.caldroid_darker_gray));
        }

        // Both flags end true only for a date that is neither disabled nor selected. Only then is
        // the plain background restored, which clears a disabled or selected background left on a
        // recycled cell.
        boolean shouldResetDiabledView = false;
        boolean shouldResetSelectedView = false;

        // Customize for disabled dates and date outside min/max dates
        if ((this.minDateTime != null && dateTime.lt(this.minDateTime))
                || (this.maxDateTime != null && dateTime.gt(this.maxDateTime))
                || (this.disableDates != null && this.disableDates.indexOf(dateTime) != -1)) {

            textView.setTextColor(com.roomorama.caldroid.CaldroidFragment.disabledTextColor);


            // A value of -1 means the fragment has no disabled drawable set, so the app's own
            // disable_cell drawable is used.
            if (com.roomorama.caldroid.CaldroidFragment.disabledBackgroundDrawable == -1) {
                currentView.setBackgroundResource(R.drawable.disable_cell);
            } else {
                currentView.setBackgroundResource(com.roomorama.caldroid.CaldroidFragment.disabledBackgroundDrawable);
            }


            // This replaces the disabled background when the date equals this.getToday().
            if (dateTime.equals(this.getToday())) {
                currentView.setBackgroundResource(R.drawable.red_border_gray_bg);
            }

        } else {
            shouldResetDiabledView = true;
        }

        // Customize for selected dates
        if (this.selectedDates != null && this.selectedDates.indexOf(dateTime) != -1) {
            // Runs after the disabled branch, so a date that is both disabled and selected ends up
            // with the sky-blue background and black text.
            currentView.setBackgroundColor(resources.getColor(R.color.caldroid_sky_blue));

            textView.setTextColor(Color.BLACK);

        } else {
            shouldResetSelectedView = true;
        }

        if (shouldResetDiabledView && shouldResetSelectedView) {

            currentView.setBackgroundResource(R.drawable.cell_bg);

            // Today gets blue text only on the plain path. A disabled today gets the red border
            // instead, and a selected today keeps black text.
            if (dateTime.equals(this.getToday())) {
                textView.setTextColor(Color.BLUE);
            }
        }

        textView.setText("" + dateTime.getDay());
        // Called after the default styling so that per-date resources from the Caldroid data can
        // override it.
        setCustomResources(dateTime, currentView, textView);


        // Highlight days that have a diary entry
        for (int i =0; i < diaryEntries.size(); i++){

            // The key is dateTime.getDay(), getMonth() and getYear() joined by hyphens without padding, e.g. parts
            // 5, 3 and 1 give "5-3-1". A stored "date" matches only in that exact form.
            if((dateTime.getDay()+"-"+dateTime.getMonth()+"-"+dateTime.getYear()).equals(diaryEntries.get(i).get("date"))){

                // The entry colour is applied last, so it overrides the grey, disabled, selected
                // and today text colours. The whole list is scanned for every cell.
                textView.setTextColor(context.getResources().getColor(R.color.colorAccent));

            }
        }
        return currentView;
    }

}
