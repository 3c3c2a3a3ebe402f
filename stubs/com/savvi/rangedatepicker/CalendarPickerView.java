// Stand-in for the range date picker's CalendarPickerView (com.savvi.rangedatepicker), which no
// registry serves: a list of the days from the first date (inclusive) to the last (exclusive), both
// taken at midnight, one row each, the selected ones highlighted; a tap toggles a day unless the view
// is display-only. init(Date, Date) sets the dates shown, FluentInitializer selects in them,
// SelectionMode is the selection mode, field displayOnly means display-only. Usable in layouts.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CalendarPickerView extends ListView {
    /** Display only: taps select nothing. */
    public boolean displayOnly;

    private final List<Date> days = new ArrayList<>();
    private final Set<Integer> selected = new HashSet<>();
    private final DayAdapter adapter = new DayAdapter();

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public FluentInitializer init(Date minDate, Date maxDate) {
        days.clear();
        selected.clear();
        Calendar cal = midnight(minDate);
        Date end = midnight(maxDate).getTime();
        while (cal.getTime().before(end)) {
            days.add(cal.getTime());
            cal.add(Calendar.DATE, 1);
        }
        adapter.notifyDataSetChanged();
        return new FluentInitializer();
    }

    private static Calendar midnight(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (!displayOnly && position >= 0 && position < days.size()) {
            Integer day = dayKey(days.get(position));
            if (!selected.remove(day)) {
                selected.add(day);
            }
            adapter.notifyDataSetChanged();
        }
        return super.performItemClick(view, position, id);
    }

    private static Integer dayKey(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR);
    }

    /** Selection mode; a tap adds or removes one day of several. */
    public enum SelectionMode {
        MULTIPLE
    }

    /** Sets up the dates given to init(Date, Date). */
    public final class FluentInitializer {
        public FluentInitializer inMode(SelectionMode mode) {
            return this;
        }

        public FluentInitializer withSelectedDates(Collection<Date> dates) {
            for (Date date : dates) {
                selected.add(dayKey(date));
            }
            adapter.notifyDataSetChanged();
            return this;
        }
    }

    private final class DayAdapter extends BaseAdapter {
        private final DateFormat format = DateFormat.getDateInstance(DateFormat.FULL);

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public Date getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            Date day = days.get(position);
            row.setText(format.format(day));
            boolean isSelected = selected.contains(dayKey(day));
            row.setBackgroundColor(isSelected ? Color.rgb(46, 125, 50) : Color.TRANSPARENT);
            row.setTextColor(isSelected ? Color.WHITE : Color.BLACK);
            return row;
        }
    }
}
