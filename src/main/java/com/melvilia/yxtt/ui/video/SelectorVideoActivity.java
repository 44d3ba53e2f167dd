/*
 * Lists in a grid the videos that VideoLoadManager returns through a VideoCursorLoader, and shows
 * the selectorIm view instead when the returned cursor is empty. The screen closes itself when a
 * VIDEO_PUBLISHED event arrives and posts VIDEO_PICKER_CLOSED when it is destroyed. EventBus
 * registration happens in getLayoutId and is removed in onDestroy.
 */
package com.melvilia.yxtt.ui.video;

import android.database.Cursor;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.ui.video.upvIdeo.VideoCursorLoader;
import com.melvilia.yxtt.ui.video.upvIdeo.VideoLoadManager;
import com.melvilia.yxtt.ui.video.upvIdeo.VideoSelectAdapter;

import iknow.android.utils.callback.SimpleCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectorVideoActivity extends BaseCompatActivity {
    @BindView(R.id.video_gridview)
    GridView videoGridview;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.selectorIm)
    LinearLayout selectorIm;
    private VideoSelectAdapter mVideoSelectAdapter;
    private VideoLoadManager mVideoLoadManager;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event.type == EventConstants.VIDEO_PUBLISHED) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.selector_video_activity;
    }

    @Override
    public void initView() {
        titleTv.setText("所有视频");
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        mVideoLoadManager = new VideoLoadManager();
        mVideoLoadManager.setLoader(new VideoCursorLoader());
        mVideoLoadManager.load(this, new SimpleCallback() {
            @Override
            public void success(Object data) {
                // data must be a non-null Cursor. On later callbacks the existing adapter receives
                // the new cursor through swapCursor instead of being rebuilt, and the grid's
                // adapter is set only once.
                Cursor cursor = (Cursor) data;
                if (cursor.getCount() > 0) {
                    selectorIm.setVisibility(View.GONE);
                    if (mVideoSelectAdapter == null) {
                        mVideoSelectAdapter = new VideoSelectAdapter(SelectorVideoActivity.this, cursor);
                    } else {
                        mVideoSelectAdapter.swapCursor(cursor);
                    }
                    if (videoGridview.getAdapter() == null) {
                        videoGridview.setAdapter(mVideoSelectAdapter);
                    }
                    mVideoSelectAdapter.notifyDataSetChanged();
                } else {
                    // An empty cursor shows selectorIm and leaves any adapter already attached as
                    // it is.
                    selectorIm.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This post happens while the activity is still registered, so its own handler above also
        // receives the event and ignores it, since only VIDEO_PUBLISHED finishes the screen.
        EventBus.getDefault().post(new BaseEvent(EventConstants.VIDEO_PICKER_CLOSED));
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
