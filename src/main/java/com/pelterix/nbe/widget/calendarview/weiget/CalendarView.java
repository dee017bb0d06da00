/*
 * Paged month calendar built on a ViewPager. Each page index maps to a month by its offset from
 * startDate, with months numbered as year * 12 + month - 1. MonthAdapter builds each page as a
 * weekday header row plus six rows of seven cells and fills it through bindMonth. It keeps the
 * page in pages until the page is destroyed, so refreshData can rebind live pages after the marked
 * dates or ranges change. init() must run after the setters it reads (range, initial month,
 * today), since it fixes the page count and the start page.
 */
package com.pelterix.nbe.widget.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.widget.calendarview.listener.OnPagerChangeListener;
import com.pelterix.nbe.widget.calendarview.utils.CalendarUtil;
import com.pelterix.nbe.widget.calendarview.utils.SolarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 按月翻页的日历（签到记录用）：每页一个月，6 行 7 列，星期日在前。
 * setMultiDate 的日期（"yyyy.M.d"）标记为选中，今天加粗，不可点击范围外的日子变灰。
 * 配置链式调用后 init()；数据更新后 refreshData(显示的月份)。
 */
public class CalendarView extends ViewPager {

    /**
     * An inclusive month range as {year, month}; page positions are counted from startDate.
     */
    private int[] startDate = {1901, 1};
    private int[] endDate = {2099, 12};
    /**
     * A day range as {y, m, d}. Only three-element arrays take effect, so a null or month-only
     * value leaves that end open.
     */
    private int[] disableStart;
    private int[] disableEnd;
    private int[] toDayDate = CalendarUtil.getCurrentDate();
    private int[] initDate;
    /**
     * Marked days are "yyyy.M.d" strings, matched by exact text in bindMonth; "2023.04.09" would
     * not match the generated "2023.4.9".
     */
    private final List<String> multiDate = new ArrayList<>();
    private OnPagerChangeListener pagerChangeListener;
    /**
     * Pages the adapter currently has instantiated, keyed by position.
     */
    private final SparseArray<LinearLayout> pages = new SparseArray<>();
    private int count;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 可翻到的月份范围，如 "1901.1", "2029.12"
     */
    public CalendarView setStartEndDate(String start, String end) {
        int[] s = CalendarUtil.strToArray(start);
        int[] e = CalendarUtil.strToArray(end);
        // An unparseable pair, or a start after the end, is ignored and the previous range is
        // kept.
        if (s != null && e != null && monthIndex(s) <= monthIndex(e)) {
            startDate = s;
            endDate = e;
        }
        return this;
    }

    /**
     * 可点击的日期范围，如 "2015.9.1", "2029.12.31"，范围外的日子显示为灰色
     */
    public CalendarView setDisableStartEndDate(String start, String end) {
        disableStart = CalendarUtil.strToArray(start);
        disableEnd = CalendarUtil.strToArray(end);
        return this;
    }

    public CalendarView setToDayDate(int[] date) {
        if (date != null && date.length >= 3) {
            // The array is stored as given, not copied, and only its first three elements are
            // read.
            toDayDate = date;
        }
        return this;
    }

    /**
     * 初始显示的月份，如 "2023.4"
     */
    public CalendarView setInitDate(String date) {
        initDate = CalendarUtil.strToArray(date);
        return this;
    }

    /**
     * 标记的多个日期，"yyyy.M.d"；列表被复制
     */
    public CalendarView setMultiDate(List<String> dates) {
        multiDate.clear();
        if (dates != null) {
            multiDate.addAll(dates);
        }
        return this;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        this.pagerChangeListener = listener;
    }

    public void init() {
        // Example: the default range from 1901.1 to 2099.12 gives 25199 - 22812 + 1 = 2388 pages.
        count = monthIndex(endDate) - monthIndex(startDate) + 1;
        setAdapter(new MonthAdapter());
        // This removes every page listener, including any added from outside, so repeated init()
        // calls do not stack callbacks.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerChangeListener != null) {
                    int[] ym = positionToMonth(position);
                    pagerChangeListener.onPagerChanged(new int[]{ym[0], ym[1], 1});
                }
            }
        });
        int[] show = initDate != null ? initDate : toDayDate;
        // A month outside the range clamps to the first or the last page.
        setCurrentItem(clamp(monthIndex(show) - monthIndex(startDate)), false);
    }

    /**
     * 用当前配置重画所有已创建的月份，并显示 date 所在的月份（{年, 月, ...}）
     */
    public void refreshData(int[] date) {
        if (getAdapter() == null) {
            // With no adapter yet, init() sets up the range and the pages first.
            init();
        }
        for (int i = 0; i < pages.size(); i++) {
            // Only pages held in pages are rebound; others pick up the new state when the adapter
            // instantiates them.
            bindMonth(pages.valueAt(i), pages.keyAt(i));
        }
        if (date != null && date.length >= 2) {
            int position = clamp(monthIndex(date) - monthIndex(startDate));
            if (position != getCurrentItem()) {
                setCurrentItem(position, false);
            }
        }
    }

    public void lastMonth() {
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1, true);
        }
    }

    public void nextMonth() {
        if (getCurrentItem() < count - 1) {
            setCurrentItem(getCurrentItem() + 1, true);
        }
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(count - 1, position));
    }

    private static int monthIndex(int[] date) {
        return date[0] * 12 + (date[1] - 1);
    }

    private int[] positionToMonth(int position) {
        int index = monthIndex(startDate) + position;
        // Example: with startDate 1901.1 (index 22812), position 27 gives index 22839, which is
        // {1903, 4}.
        return new int[]{index / 12, index % 12 + 1};
    }

    private boolean isEnabled(int[] day) {
        // Packs a day into one comparable number: 2023.4.9 becomes 20230409, so numeric order
        // matches date order.
        long key = day[0] * 10000L + day[1] * 100L + day[2];
        if (disableStart != null && disableStart.length == 3
                && key < disableStart[0] * 10000L + disableStart[1] * 100L + disableStart[2]) {
            return false;
        }
        return disableEnd == null || disableEnd.length != 3
                || key <= disableEnd[0] * 10000L + disableEnd[1] * 100L + disableEnd[2];
    }

    private LinearLayout createMonth(Context context) {
        LinearLayout month = new LinearLayout(context);
        month.setOrientation(LinearLayout.VERTICAL);
        String[] weeks = {"日", "一", "二", "三", "四", "五", "六"};
        // Row 0 is the weekday header with Sunday first, and rows 1 to 6 hold the 42 day cells.
        // Each row has weight 1, so the rows share the page height.
        for (int row = 0; row < 7; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(14);
                if (row == 0) {
                    cell.setText(weeks[col]);
                    cell.setTextColor(getResources().getColor(R.color.tv_color_99));
                }
                line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            month.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        return month;
    }

    /**
     * 填充一个月：格子的 tag 是 "yyyy.M.d"，已签到的格子 selected，带圆形背景
     */
    private void bindMonth(LinearLayout month, int position) {
        int[] ym = positionToMonth(position);
        int first = SolarUtil.getFirstWeekOfMonth(ym[0], ym[1]);
        int days = SolarUtil.getMonthDays(ym[0], ym[1]);
        // Cell i sits in row i / 7 + 1 (after the header) and column i % 7. With the 1st on a
        // Wednesday (first = 3), cells 0 to 2 are blank and cell 3 shows 1.
        for (int i = 0; i < 42; i++) {
            TextView cell = (TextView) ((LinearLayout) month.getChildAt(i / 7 + 1)).getChildAt(i % 7);
            int day = i - first + 1;
            if (day < 1 || day > days) {
                cell.setText("");
                // Blank cells are fully reset because refreshData rebinds pages in place, and a
                // cell may have held a marked day before.
                cell.setTag(null);
                cell.setSelected(false);
                cell.setBackgroundDrawable(null);
                continue;
            }
            String key = CalendarUtil.arrayToStr(ym[0], ym[1], day);
            boolean signed = multiDate.contains(key);
            boolean today = ym[0] == toDayDate[0] && ym[1] == toDayDate[1] && day == toDayDate[2];
            cell.setText(String.valueOf(day));
            cell.setTag(key);
            cell.setSelected(signed);
            cell.setBackgroundDrawable(signed ? getResources().getDrawable(R.drawable.shape_197bff_circle) : null);
            // Marked days are white on the circle. Other days are dark inside the enabled range
            // and grey outside it.
            cell.setTextColor(signed ? Color.WHITE : getResources().getColor(
                    isEnabled(new int[]{ym[0], ym[1], day}) ? R.color.tv_color_33 : R.color.color_bcbcbc));
            cell.getPaint().setFakeBoldText(today);
        }
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout month = createMonth(container.getContext());
            bindMonth(month, position);
            // Registers the page so refreshData can rebind it; destroyItem removes it again.
            pages.put(position, month);
            container.addView(month);
            return month;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            pages.remove(position);
            container.removeView((View) object);
        }
    }
}
