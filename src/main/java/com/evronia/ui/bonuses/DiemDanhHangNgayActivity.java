/*
 * Shows the current month as a read-only multi-select calendar with some days marked as checked
 * in. The range runs from the first of the month to one day past its last day. Eight even dates
 * are preselected, and the check-in button adds today and re-initialises the calendar with the
 * updated list. All dates derive from the single today value taken when the activity is created.
 */
package com.evronia.ui.bonuses;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import app.ui.BaseActivity;
import app.viewmodel.AppStartViewModel;

import com.evronia.appbooster.R;
import com.savvi.rangedatepicker.CalendarPickerView;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DiemDanhHangNgayActivity extends BaseActivity {
    public List<Date> checkedDays;
    public CalendarPickerView calendarView;
    public Button checkInButton;
    public Date firstDay, lastDay;
    /**
     * Taken once at construction, so a screen left open past midnight keeps using the earlier day.
     */
    public Date today = new Date();

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diem_danh_hang_ngay);
        setupToolbar("Điểm danh hàng ngày", v -> finish());

        AppStartViewModel startAppViewModel = new ViewModelProvider(this).get(AppStartViewModel.class);
        firstDay = firstDayOfMonth(today);
        lastDay = lastDayOfMonth(today);

        // Calendar.add rolls over month and year, for example 31 December becomes 1 January;
        // lastDay then marks the end of the range given to the picker.
        Calendar cal = Calendar.getInstance();
        cal.setTime(lastDay);
        cal.add(Calendar.DATE, 1);
        lastDay = cal.getTime();

        checkedDays = new ArrayList<>();
        // i runs from 1 to 8, so DATE is set to 2, 4, … 16 of today's month, keeping today's time
        // of day.
        for (int i = 1; i < 9; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(today);
            calendar.set(Calendar.DATE, i * 2);
            Date date = calendar.getTime();
            checkedDays.add(date);
        }
        System.out.println("Ngày đầu tiên của tháng: " + firstDay.toString());
        System.out.println("Ngày cuối cùng của tháng: " + lastDay.toString());
        calendarView = findViewById(R.id.calendar_view);
        // init sets the range, MULTIPLE mode allows several marked days, and withSelectedDates
        // marks the list.
        CalendarPickerView.FluentInitializer select = calendarView.init(firstDay, lastDay);
        select.inMode(CalendarPickerView.SelectionMode.MULTIPLE);
        select.withSelectedDates(checkedDays);
        calendarView.displayOnly = true;

        checkInButton = findViewById(R.id.btnDiemDanh);
        checkInButton.setOnClickListener(v -> {
            // Today is appended on every tap, so repeated taps add duplicates; the picker is
            // re-initialised because the list is only applied through init.
            checkedDays.add(today);
            CalendarPickerView.FluentInitializer selectInner = calendarView.init(firstDay, lastDay);
            selectInner.inMode(CalendarPickerView.SelectionMode.MULTIPLE);
            selectInner.withSelectedDates(checkedDays);
            calendarView.displayOnly = true;
            Toast.makeText(this, "Điểm danh thành công $100 coin đã được cộng vào tài khoản", Toast.LENGTH_SHORT).show();

        });
        // A tapped cell and its parent view are disabled and made unclickable.
        calendarView.setOnItemClickListener((view, cellView, position, id) -> {
            view.setEnabled(false);
            view.setClickable(false);
            cellView.setEnabled(false);
            cellView.setClickable(false);
        });
    }

    /**
     * getActualMinimum gives 1 here; the time of day from the input date is kept.
     */
    public Date firstDayOfMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH,
                cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }

    /**
     * getActualMaximum follows the month's length, for example 29 for February in a leap year, and
     * the time of day is kept.
     */
    public Date lastDayOfMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH,
                cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }
}
