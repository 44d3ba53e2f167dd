/*
 * Lists server base URLs for a picker, labelling the first row as test and the rest as production,
 * and keeps at most one selected position. checkedPositions drives each row's selected marker. A
 * tap updates it, rebinds every row with notifyDataSetChanged, then reports the tapped position to
 * the registered listener.
 */
package com.melvilia.yxtt.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.http.HttpUrl;

import java.util.ArrayList;
import java.util.List;

public class SwitchServerAdapter extends RecyclerView.Adapter<SwitchServerAdapter.SwitchServerHolder> {

    /**
     * Server URL strings in display order; index 0 always gets the test prefix.
     */
    private List<String> mSever = new ArrayList<>();
    /**
     * Holds at most one position, since the only add comes right after a clear.
     */
    List<Integer> checkedPositions = new ArrayList<>();

    @NonNull
    @Override
    public SwitchServerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View rootview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sever_item_view, viewGroup, false);
        return new SwitchServerHolder(rootview);
    }

    @Override
    public void onBindViewHolder(@NonNull final SwitchServerHolder switchServerHolder, final int position) {
        final  ImageView checkBox = switchServerHolder.checkBox;
        TextView tv = switchServerHolder.tv;
        if (position == 0) {
            tv.setText("测试  " + mSever.get(position));
        } else {
            tv.setText("正式  " + mSever.get(position));
        }
        // Compares the row's URL with the active HttpUrl.HOST to set the marker.
        if (HttpUrl.HOST.equals(mSever.get(position))) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }
        LinearLayout lin = switchServerHolder.LLBox;
        // Membership in checkedPositions sets the final selected state for this bind.
        if (checkedPositions.contains(position)) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }
        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the checked row only clears its marker; its position stays in the list,
                // so the rebind below shows it selected again. Tapping any other row replaces the
                // list's content with that position.
                if (checkedPositions.contains(position)) {
                    checkBox.setSelected(false);
                }else{
                    checkedPositions.clear();
                    checkedPositions.add(position);
                    checkBox.setSelected(true);
                }
                notifyDataSetChanged();
                // setOnItemClickListener must be called before any row is clicked, because the
                // field is used without a null check. position is the one captured at bind time.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public  void addData(List<String> list){
       if (list !=null && list.size() >0){
           mSever.addAll(list);
           // The inserted range starts at the old size: with 2 rows and 3 added, items 2 to 4 are
           // inserted.
           notifyItemRangeInserted(mSever.size() - list.size(), list.size());
       }
    }
    /**
     * Receives the tapped row's position right after the full rebind is requested; set through
     * setOnItemClickListener.
     */
    private OnItemClickListener   onItemClickListener ;
    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    public void setOnItemClickListener(SwitchServerAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mSever.size();
    }

    public class SwitchServerHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView  checkBox ;
        LinearLayout LLBox;

        public SwitchServerHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.textView9);
            LLBox = itemView.findViewById(R.id.LLBox);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }


}
