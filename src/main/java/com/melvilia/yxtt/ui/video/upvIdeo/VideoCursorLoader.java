/*
 * Loads local videos through LoaderManager. load stores the context and callback, then initLoader
 * makes LoaderManager call onCreateLoader for the query. Each finished query passes its Cursor to
 * the callback through onLoadFinished. Both fields must be set before initLoader runs, because
 * those callbacks read them.
 */
package com.melvilia.yxtt.ui.video.upvIdeo;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import iknow.android.utils.callback.SimpleCallback;

/**
 * 用 CursorLoader 在后台查询媒体库里本机的视频（新的在前），结果 Cursor 交给 callback.success；
 * 媒体库变化时会重新查询并再次回调。context 须是 FragmentActivity。
 */
public class VideoCursorLoader implements ILoader, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * _ID is required by CursorAdapter; the other columns are the ones VideoSelectAdapter reads by
     * name.
     */
    private static final String[] PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION
    };
    private Context context;
    private SimpleCallback callback;

    @Override
    public void load(Context context, SimpleCallback callback) {
        this.context = context;
        this.callback = callback;
        // Loader id 0 is reused, so a second load on the same activity keeps the existing query
        // instead of starting a new one, and delivers its data again if the data is already there.
        LoaderManager.getInstance((FragmentActivity) context).initLoader(0, null, this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No filter: every video in external storage is returned, the most recently added first.
        return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        callback.success(cursor);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }
}
