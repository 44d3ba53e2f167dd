package com.melvilia.yxtt.common.utils.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * A RecyclerView adapter of groups, each followed by its children while it is expanded. Rows are
 * laid out as: group 0, its children if expanded, group 1, ... Groups are told apart by identity.
 */
public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChildBean>, ChildBean,
        GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder, ChildViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;
    private static final Object EXPAND_PAYLOAD = new Object();

    private final Set<GroupBean> expandedGroups = Collections.newSetFromMap(new IdentityHashMap<GroupBean, Boolean>());

    /**
     * A group's children as the adapter reads them.
     */
    public interface BaseGroupBean<ChildBean> {
        int getChildCount();

        ChildBean getChildAt(int childIndex);

        boolean isExpandable();
    }

    public static abstract class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The group of this row was expanded (isExpanding true) or folded.
         */
        protected abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupIndex);

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, GroupBean groupBean, boolean isExpand);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, GroupBean groupBean, ChildBean childBean);

    public final boolean isGroupExpanding(GroupBean groupBean) {
        return expandedGroups.contains(groupBean);
    }

    /**
     * Shows the group's children below it, also those added later; false when it is already expanded.
     * A group with no children yet is marked expanded too, so replies loaded afterwards appear.
     */
    public final boolean expandGroup(GroupBean groupBean) {
        if (isGroupExpanding(groupBean)) {
            return false;
        }
        expandedGroups.add(groupBean);
        int position = getGroupPosition(groupBean);
        if (position >= 0) {
            notifyItemRangeInserted(position + 1, shownChildCount(groupBean));
            notifyItemChanged(position, EXPAND_PAYLOAD);
        }
        return true;
    }

    /**
     * Hides the group's children; false when it was not expanded.
     */
    public final boolean foldGroup(GroupBean groupBean) {
        if (!isGroupExpanding(groupBean)) {
            return false;
        }
        int count = shownChildCount(groupBean);
        expandedGroups.remove(groupBean);
        int position = getGroupPosition(groupBean);
        if (position >= 0) {
            notifyItemRangeRemoved(position + 1, count);
            notifyItemChanged(position, EXPAND_PAYLOAD);
        }
        return true;
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += 1 + shownChildCount(getGroupItem(i));
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int[] location = locate(position);
        GroupBean groupBean = getGroupItem(location[0]);
        if (location[1] < 0) {
            boolean isExpand = isGroupExpanding(groupBean);
            if (payloads.contains(EXPAND_PAYLOAD)) {
                ((GroupViewHolder) holder).onExpandStatusChanged(this, isExpand);
            }
            onBindGroupViewHolder((GroupViewHolder) holder, groupBean, isExpand);
        } else {
            onBindChildViewHolder((ChildViewHolder) holder, groupBean, groupBean.getChildAt(location[1]));
        }
    }

    private int shownChildCount(GroupBean groupBean) {
        return isGroupExpanding(groupBean) && groupBean.isExpandable() ? groupBean.getChildCount() : 0;
    }

    // The adapter position of the group's row, or -1 when the group is not in the adapter.
    private int getGroupPosition(GroupBean groupBean) {
        int position = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            GroupBean item = getGroupItem(i);
            if (item == groupBean) {
                return position;
            }
            position += 1 + shownChildCount(item);
        }
        return -1;
    }

    // {group index, child index}; the child index is -1 for the group's own row.
    private int[] locate(int position) {
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            GroupBean item = getGroupItem(i);
            int end = start + shownChildCount(item);
            if (position <= end) {
                return new int[]{i, position - start - 1};
            }
            start = end + 1;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + getItemCount());
    }
}
