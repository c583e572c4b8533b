/*
 * Shows a modal month-and-year chooser built from two NumberPickers and reports the choice, or a
 * cancel, to one listener as strings. Months run from 1 to 12 and years from 2000 to the current
 * year, and both start on the current month and year.
 */
package com.bratelin.bratelin.app.fragment.detailuser.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.bratelin.bratelin.R;

import java.util.Calendar;

public class MonthYearPickerDialog {
    Activity activity;

    public MonthYearPickerDialog(Activity activity) {
        this.activity = activity;
    }
    /**
     * Builds and shows a fresh dialog on each call; the pickers are read only when choose is
     * tapped.
     */
    public void showDIalog() {
        View view = activity.getLayoutInflater().inflate(R.layout.custom_pickertime_dialog, null);
        final NumberPicker monthpicker = view.findViewById(R.id.monthpicker);
        final NumberPicker yearpicker = view.findViewById(R.id.yearpicker);
        Button choose = view.findViewById(R.id.choose);
        Button cancel = view.findViewById(R.id.cancel);
        monthpicker.setMinValue(1);
        monthpicker.setMaxValue(12);
        // Calendar.MONTH counts from 0, so adding 1 fits the 1 to 12 range; for example, March
        // gives 2 and shows as 3.
        monthpicker.setValue(Calendar.getInstance().get(Calendar.MONTH)+1);

        yearpicker.setMinValue(2000);
        // The current year is the upper bound, so later years cannot be picked, and the picker
        // starts on that top value.
        yearpicker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR));
        yearpicker.setValue(Calendar.getInstance().get(Calendar.YEAR));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false).setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();


        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values go out as plain decimal strings without zero padding, e.g. "3" for March.
                listenner.setONDateListenner(String.valueOf(monthpicker.getValue()),String.valueOf(yearpicker.getValue()));
                alertDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // null for both values tells the listener the user backed out rather than
                // choosing.
                listenner.setONDateListenner(null,null);
                alertDialog.dismiss();
            }
        });
    }

        /**
         * Both buttons call this without a null check, so setOnItemClickListenner must be called
         * before the user taps either one.
         */
        Listenner listenner;
        public  interface  Listenner{
            void setONDateListenner(String month, String year);
        }
    public void setOnItemClickListenner(Listenner listenner){
            this.listenner = listenner;
    }
}
