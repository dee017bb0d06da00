/*
 * Backs a city list with sticky letter headers. Each row shows a city name, and its header is the
 * first pinyin letter of that name, with 重庆 forced to C. The constructor works out where each
 * letter run starts in the city list and keeps the first character of each entry in the separate
 * sections list. getSections returns those letters, and a section number taken from it indexes the
 * run starts, so the sections list is read as one letter per run, in the same order. clear()
 * empties the data and both arrays, then redraws.
 */
package com.pelterix.nbe.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.pelterix.nbe.R;
import com.pelterix.nbe.utils.PinYinUtil;
import com.pelterix.nbe.widget.sectionListViewLib.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * des:城市列表adapter
 */

public class CityDataAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    private final Context mContext;
    private List<String> mData;
    private List<String> mSections;
    private int[] mSectionIndices;
    private Character[] mSectionLetters;
    private LayoutInflater mInflater;


    /**
     * mData and mSections must be assigned before the two helper calls, because both helpers read
     * them.
     */
    public CityDataAdapter(Context context, List<String> list, List<String> sections) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = list;
        mSections = sections;
        mSectionIndices = getSectionIndices();
        mSectionLetters = getSectionLetters();
    }


    /**
     * Records the start position of each run of entries sharing a first pinyin letter. The list must
     * be grouped so equal first letters are adjacent. Example: ["a1","a2","b1","c1"] gives
     * [0,2,3]. Position 0 is always added, so an empty list still yields [0].
     */
    private int[] getSectionIndices() {
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        char lastFirstChar = getLastFirstChar(0);
        sectionIndices.add(0);
        for (int i = 1; i < mData.size(); i++) {
            // A row whose letter lookup failed yields char 0, so it starts a run of its own unless
            // the row before it also failed.
            if (getLastFirstChar(i) != lastFirstChar) {
                lastFirstChar = getLastFirstChar(i);
                sectionIndices.add(i);
            }
        }
        int[] sections = new int[sectionIndices.size()];
        for (int i = 0; i < sectionIndices.size(); i++) {
            sections[i] = sectionIndices.get(i);
        }
        return sections;
    }

    /**
     * 按照汉字的开头字母分类; 重庆 goes under C, as CitySelectActivity groups it.
     */
    private static String getFirstLetter(String cityStr) {
        // Only the first character of this result is used, both for grouping runs and as the
        // header id.
        return cityStr.contains("重庆") ? "C" : PinYinUtil.getFirstCode(cityStr);
    }

    /**
     * On any failure, such as an index out of range or an empty letter string, the error goes to
     * the crash reporter and char 0 is returned. For an empty list this is how getSectionIndices
     * still gets its first letter.
     */
    private char getLastFirstChar(int position) {
        try {
            return getFirstLetter(mData.get(position)).charAt(0);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return 0;
    }


    /**
     * Only the first character of each section string is kept. An empty string throws
     * StringIndexOutOfBoundsException here, and nothing catches it.
     */
    private Character[] getSectionLetters() {
        Character[] letters = new Character[mSections.size()];
        for (int i = 0; i < mSections.size(); i++) {
            letters[i] = mSections.get(i).charAt(0);
        }
        return letters;
    }

    @Override
    public int getCount() {
        try {
            return mData.size();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return 0;
    }

    /**
     * An index out of range returns an empty string instead of throwing.
     */
    @Override
    public Object getItem(int position) {
        try {
            return mData.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);

        }
        return "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row view is inflated only when there is none to reuse. The holder stored in its tag saves
     * the findViewById lookup on later binds.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_city_name, parent, false);
            holder.tvCityName = (TextView) convertView.findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            holder.tvCityName.setText(mData.get(position));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);

        }
        return convertView;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.item_city_header, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.tv_city_category_letter);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        try {
            String cityStr = mData.get(position);
            if (cityStr != null) {
                holder.text.setText(getFirstLetter(cityStr));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return convertView;
    }

    /**
     * The letter char widens to a long, so 'B' becomes 66. Neighbouring rows with equal ids share
     * one header, and a failure returns 0 without going to the crash reporter.
     */
    @Override
    public long getHeaderId(int position) {
        // return the first pinyin letter of the city as ID because this is what
        // headers are based upon
        try {
            return getFirstLetter(mData.get(position)).charAt(0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Out-of-range sections are clamped. With run starts [0,2,3], section 5 becomes 2 and gives
     * position 3, and section -1 gives 0. The array is empty only after clear().
     */
    @Override
    public int getPositionForSection(int section) {
        if (mSectionIndices.length == 0) {
            return 0;
        }

        if (section >= mSectionIndices.length) {
            section = mSectionIndices.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return mSectionIndices[section];
    }

    /**
     * Finds the first run that starts after the position and returns the run before it. With
     * [0,2,3], position 1 gives 0, position 2 gives 1 and position 7 gives 2. After clear() the
     * result is -1.
     */
    @Override
    public int getSectionForPosition(int position) {
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                return i - 1;
            }
        }

        return mSectionIndices.length - 1;
    }

    @Override
    public Object[] getSections() {
        return mSectionLetters;
    }

    /**
     * Fresh empty containers replace the old ones, so the indexer methods see no sections until a
     * new adapter is built.
     */
    public void clear() {
        mData = new ArrayList<String>();
        mSectionIndices = new int[0];
        mSectionLetters = new Character[0];
        notifyDataSetChanged();
    }

    class HeaderViewHolder {
        TextView text;
    }

    class ViewHolder {
        TextView tvCityName;
    }
}
