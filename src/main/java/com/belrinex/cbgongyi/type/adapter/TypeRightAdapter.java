/*
 * Shows sub-category titles in a RecyclerView, one row per TypeBean in the list given at
 * construction, and passes the tapped TypeBean to an optional listener. The list is held by
 * reference, not copied, so later changes to it appear once the adapter is notified.
 */
package com.belrinex.cbgongyi.type.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrinex.cbgongyi.R;
import com.belrinex.cbgongyi.type.bean.TypeBean;

import java.util.List;

/**
 * 分类页右边的子分类网格
 */
public class TypeRightAdapter extends RecyclerView.Adapter<TypeRightAdapter.ViewHolder> {
    private final Context mContext;
    private final List<TypeBean> datas;
    private OnItemClickListener onItemClickListener;

    public TypeRightAdapter(Context mContext, List<TypeBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(datas.get(position).getDescTitle());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            // Set once per holder; the item is looked up by getLayoutPosition at tap time, so a
            // recycled holder reports the item it now shows, and taps are ignored while no
            // listener is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(datas.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TypeBean data);
    }

    /**
     * Can be called after rows exist, since clicks read this field when they happen.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
