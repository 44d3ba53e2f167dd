/*
 * Fills a grid cell for each media-store row with a thumbnail and the duration, and opens
 * UpVideoActivity for a tapped video. newView inflates a cell and attaches its click listener
 * once. bindView runs for each row a cell is used for, including recycled cells, and replaces the
 * view's tag with that row's path and name. Because the listener reads the tag on every click, a
 * tap always opens the row currently shown in the cell.
 */
package com.melvilia.yxtt.ui.video.upvIdeo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.ui.video.UpVideoActivity;

import java.util.Locale;

/**
 * 本地视频网格：封面帧与时长，点击进入发布页 UpVideoActivity
 */
public class VideoSelectAdapter extends CursorAdapter {

    public VideoSelectAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_select_item, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the {path, display name} pair set by the latest bindView.
                String[] video = (String[]) v.getTag();
                Intent intent = new Intent(v.getContext(), UpVideoActivity.class);
                intent.putExtra("upvideo", video[0]);
                intent.putExtra("UpVideoName", video[1]);
                v.getContext().startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
        // Milliseconds become whole seconds with the remainder dropped: 125,400 ms gives 125 s.
        long seconds = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)) / 1000;
        view.setTag(new String[]{path, name});
        ImageView thumb = view.findViewById(R.id.video_select_thumb);
        // The thumbnail is loaded from the video's file path.
        ImgLoader.with(context).load(path).into(thumb);
        TextView duration = view.findViewById(R.id.video_select_duration);
        // Shown as minutes:seconds, so 125 s reads "02:05". Minutes are not wrapped into hours, so
        // 3725 s reads "62:05".
        duration.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }
}
