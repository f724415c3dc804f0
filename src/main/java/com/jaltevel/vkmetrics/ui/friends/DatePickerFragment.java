/*
 * Date picker dialog that opens on the current day and passes the picked day, as a Date, to an
 * OnDateChosenListener set beforehand.
 */
package com.jaltevel.vkmetrics.ui.friends;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private OnDateChosenListener listener;

    public void setListener(OnDateChosenListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Calendar.getInstance uses the default time zone and locale, and both the starting day
        // and the returned Date follow them.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        // With no listener set, the chosen date is dropped.
        if (listener != null) {
            Calendar calendar = Calendar.getInstance();
            // Month is zero-based on both sides. The date is the start of the picked day.
            calendar.clear();
            calendar.set(year, month, day);
            listener.onDateChosen(calendar.getTime());
        }
    }
}
