/*
 * Shows one icon per EmojiBean in a RecyclerView and reports taps, by adapter position, to a
 * single listener set through setOnItemClickListener.
 */
package com.melvilia.yxtt.ui.video.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.yxtt.R;
import com.sj.emoji.EmojiBean;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
    /**
     * The list is held by reference, so changes to the caller's list show up only after the caller
     * notifies the adapter.
     */
    private List<EmojiBean> emojiBeanList;

    public EmojiAdapter(List<EmojiBean> emojiBeanList) {
        this.emojiBeanList = emojiBeanList;
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_emoji_pannel_item, parent, false);
        return new EmojiViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
        EmojiBean emojiBean = emojiBeanList.get(position);
        // emojiBean.icon is used as a drawable resource id.
        holder.emojiIv.setImageResource(emojiBean.icon);
        // The handler captures the position given at bind time. It calls the listener without a
        // null check, so setOnItemClickListener must be called before the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return emojiBeanList.size();
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {
        ImageView emojiIv;

        public EmojiViewHolder(@NonNull View itemView) {
            super(itemView);
            emojiIv = itemView.findViewById(R.id.emoji_iv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mListener) {
        onItemClickListener = mListener;
    }
}
