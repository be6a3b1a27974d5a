/*
 * Feeds an AdapterView with category names and marks one row as selected. The caller owns the
 * names list; setSelectedPosition stores an index and redraws every row, and getView colours each
 * row by comparing its position with that index.
 */
package top.soldafen.discount.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import top.soldafen.discount.R;

/**
 * 分类页左侧的分类名列表，选中的一项用主题色标出
 */
public class CategoryLeftAdapter extends BaseAdapter {

    private final List<String> names;
    private final Context context;
    /**
     * Starts at 0, so the first name is highlighted before any selection; an index outside the
     * list highlights no row.
     */
    private int selectedPosition;

    public CategoryLeftAdapter(List<String> names, Context context) {
        this.names = names;
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Needed so rows already on screen recolour; without it the old row keeps its highlight.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled, so both colours below are set on every call rather than only for the
        // selected row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_category_left, null);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_category_name);
        nameView.setText(names.get(position));
        // 选中项：主题色文字、浅灰底
        boolean selected = position == selectedPosition;
        nameView.setTextColor(ContextCompat.getColor(context, selected ? R.color.app_color : R.color.text_grey));
        convertView.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.page_background : R.color.white));
        return convertView;
    }
}
