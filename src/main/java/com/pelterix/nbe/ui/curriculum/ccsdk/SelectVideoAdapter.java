/*
 * Lesson-selection list adapter: each HuodeVideoInfo becomes one recycled row showing its title,
 * coloured golden when it is the playing lesson, plus a favourite mark shown only for favourites.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.ui.curriculum.ccsdk.data.HuodeVideoInfo;

import java.util.List;

/**
 * <p>description：选集列表 adapter (SelectVideoDialog): the current lesson in golden text, a mark on favourites<p>
 */
public class SelectVideoAdapter extends BaseAdapter {
    private Context context;
    private List<HuodeVideoInfo> videos;

    public SelectVideoAdapter(Context context, List<HuodeVideoInfo> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return videos != null ? videos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // A null list or an out-of-range position gives null instead of an exception.
        return videos != null && i >= 0 && i < videos.size() ? videos.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so an id follows the row's place and not the lesson.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent but not attached, so the ListView adds it itself; a
            // recycled view is reused and every field below is reset for the new item.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_video, parent, false);
        }
        HuodeVideoInfo info = videos.get(i);
        TextView tvTitle = convertView.findViewById(R.id.tv_select_video_title);
        ImageView ivCollect = convertView.findViewById(R.id.iv_select_video_collect);
        tvTitle.setText(info.getVideoTitle());
        // Both branches set a colour, so a recycled row never keeps the golden text of the lesson
        // it showed before.
        tvTitle.setTextColor(context.getResources().getColor(info.isCurrent() ? R.color.tv_golden_color : R.color.white));
        // GONE rather than INVISIBLE, so rows without a favourite take no space for the mark.
        ivCollect.setVisibility(info.isFavoriteFlag() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
