/*
 * Shows a list of strings as tappable rows, each with an ImageView whose selected state marks it.
 * addData appends rows and setType marks a row from a 1-based number. A tap rewrites
 * checkedPositions, rebinds all rows so each mark follows that list, and reports the position to
 * the registered listener.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.yxtt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of text rows with a selection mark. checkedPositions holds the selected positions, and a tap on an
 * unselected row makes it the only entry.
 */
public class SwitchLikeAdapter extends RecyclerView.Adapter<SwitchLikeAdapter.SwitchLikeHolder> {

    private List<String> mLike = new ArrayList<>();
    /**
     * Package-visible, so code in this package can read the chosen positions directly; repeated
     * setType calls can leave more than one entry.
     */
    List<Integer> checkedPositions = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public SwitchLikeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.who_like_item_view, parent, false);
        return new SwitchLikeHolder(view);
    }

    private int type;

    @Override
    public void onBindViewHolder(@NonNull SwitchLikeHolder holder, int position) {
        final ImageView checkBox = holder.Like_checkBox;
        holder.Like_tv.setText(mLike.get(position));
        LinearLayout likeBox = holder.LikeBox;
        // The mark is set both ways on every bind, because a recycled holder keeps the selected
        // state of the row it showed before.
        if (checkedPositions.contains(position)) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }

        likeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, and the full rebind below
                // re-creates every listener. A tap on a row already in the list changes only the
                // image, and the rebind then sets the mark again from checkedPositions.
                if (checkedPositions.contains(position)) {
                    checkBox.setSelected(false);
                } else {
                    checkedPositions.clear();
                    checkedPositions.add(position);
                    checkBox.setSelected(true);
                }
                notifyDataSetChanged();
                // setOnItemClickListener must be called before any row is tapped, or this call
                // throws NullPointerException.
                onItemClickListener.onItemClick(position);
            }

        });
    }


    public void addData(List<String> list) {
        if (list != null && list.size() > 0) {
            mLike.addAll(list);
            // The inserted range starts at the old size: with 3 rows and 2 added, mLike holds 5
            // and the range is positions 3 to 4. A null or empty list is ignored.
            notifyItemRangeInserted(mLike.size() - list.size(), list.size());
        }
    }

    public void setType(int seeLikeList) {
        // seeLikeList is counted from 1, so setType(1) marks row 0. It adds to checkedPositions without
        // clearing what is already there.
        int index = seeLikeList - 1;
        checkedPositions.add(index);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mLike==null?0:mLike.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public class SwitchLikeHolder extends RecyclerView.ViewHolder {

        ImageView Like_checkBox;
        TextView Like_tv;
        LinearLayout LikeBox;

        public SwitchLikeHolder(@NonNull View itemView) {
            super(itemView);
            LikeBox = itemView.findViewById(R.id.LikeBox);
            Like_checkBox = itemView.findViewById(R.id.Like_checkBox);
            Like_tv = itemView.findViewById(R.id.Like_tv);
        }
    }
}
