/*
 * Feeds a list with six fixed parent-category titles and remembers the selected row, starting at
 * 0. getView paints the selected row in the primary colour on white and every other row dark grey
 * on transparent, so changeSelected only has to store the position and ask for a redraw.
 */
package com.belrinex.cbgongyi.type.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrinex.cbgongyi.R;

/**
 * 分类页左边的父分类列表, 选中的一项用主题色标出
 */
public class TypeLeftAdapter extends BaseAdapter {
    private final Context mContext;
    private final String[] titles = {"全部分类", "猫", "蚂蚁", "青蛙", "老鹰", "鲤鱼"};
    private int mSelect = 0;

    public TypeLeftAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void changeSelected(int position) {
        // Passing the current position does nothing; there is no range check, so an out-of-range
        // value simply leaves no row highlighted.
        if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_type, null);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        tvTitle.setText(titles[position]);
        // Both branches set both colours because a recycled row may still carry the other state.
        if (position == mSelect) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvTitle.setBackgroundColor(Color.WHITE);
        } else {
            tvTitle.setTextColor(Color.DKGRAY);
            tvTitle.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }
}
