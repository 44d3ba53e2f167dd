/*
 * Bottom popup that offers share targets and actions for one video. onCreate builds two id lists,
 * share ids 1 to 5 and action ids 6 to 10 filtered by whether the logged-in user owns the video.
 * It binds each list to a horizontal RecyclerView through VideoShareAdapter. Item clicks switch on
 * the tapped id and call one private method; most of these send a single server request with
 * video_id and, on a status_code of 200, post an EventBus event, copy a link, share or open a
 * download dialog. Several callbacks cast the constructor context to Activity, and request
 * failures show the returned message as a short toast.
 */
package com.melvilia.yxtt.ui.video.share;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.entity.ShareBean;
import com.melvilia.yxtt.common.entity.VideoCopyLinkBean;
import com.melvilia.yxtt.common.entity.VideoDownloadBean;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.umeng.ShareUtils;
import com.melvilia.yxtt.common.utils.utils.CommonUtils;
import com.melvilia.yxtt.common.utils.utils.DialogSafeUtils;
import com.melvilia.yxtt.common.utils.utils.FileUtils;
import com.melvilia.yxtt.common.utils.utils.GeneralMethod;
import com.melvilia.yxtt.common.utils.utils.IfInstallApp;
import com.melvilia.yxtt.common.utils.utils.ImgUtils;
import com.melvilia.yxtt.common.utils.utils.PermissionUtil;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.API;
import com.melvilia.yxtt.ui.API.ShareApi;
import com.melvilia.yxtt.ui.adapter.VideoShareAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频底部分享
 */
public class VideoShareDialog extends BottomPopupView {
    /**
     * Share-target ids 1 to 5, filled in onCreate; shown in rv1 and mapped to share platforms by
     * the first click listener.
     */
    ArrayList<Integer> shareIds = new ArrayList<>();
    /**
     * Action ids chosen in onCreate from 6 to 10; shown in rv2 and mapped by the second click
     * listener to copy, download, dislike, delete and report.
     */
    ArrayList<Integer> actionIds = new ArrayList<>();
    ImageView closeIv;
    RecyclerView rv1;
    RecyclerView rv2;
    /**
     * Context from the constructor; used for layout managers and adapters, and cast to Activity in
     * the download, copy and share paths, so it must be an Activity for those to work.
     */
    private Context context;
    private int video_id;
    private int author_id;
    /**
     * Caller-supplied mode value; onCreate offers delete (id 9) only when it is 2, and
     * VideoDislike sends it as the payload of the dislike event.
     */
    private int type;
    private VideoShareAdapter shareAdapter1;
    private VideoShareAdapter shareAdapter2;

    /**
     * Only stores the arguments; views are looked up later in onCreate, after the popup has
     * inflated share_bottom_dialog.
     */
    public VideoShareDialog(@NonNull Context context, int video_id, int author_id, int type) {
        super(context);
        this.context = context;
        this.video_id = video_id;
        this.author_id = author_id;
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.share_bottom_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Login id as stored in preferences; it is compared with author_id as strings below to
        // decide whether the video is the user's own.
        String login_id = PreferenceUtils.getInstance(getContext()).getString("login_id");
        for (int i = 1; i < 6; i++) {
            shareIds.add(i);
        }
        // Worked example: with login_id "42" and author_id 42, type 2 gives 6,7,8,9 and type 0
        // gives 6,7,8; with author_id 7 the list is 6,7,8,10. Report therefore appears only for
        // other users' videos, and delete only for one's own video when type is 2.
        for (int i = 6; i < 11; i++) {
            if (i == 9) {
                if (login_id.equals(author_id + "")) {
                    //自己的视频
                    if (type == 2) {
                        actionIds.add(i);
                    }
                }
            } else if (i == 10) {
                if (!login_id.equals(author_id + "")) {
                    //别人的视频
                    actionIds.add(i);
                }
            } else {
                actionIds.add(i);
            }
        }
        closeIv = findViewById(R.id.close_iv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoShareDialog.this.dismiss();
            }
        });
        rv1 = findViewById(R.id.rv1);
        rv2 = findViewById(R.id.rv2);
        rv1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Both adapters get the same item layout and author_id; only the id lists differ.
        shareAdapter1 = new VideoShareAdapter(R.layout.video_item_share, shareIds,author_id,context);
        rv1.setAdapter(shareAdapter1);
        rv2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        shareAdapter2 = new VideoShareAdapter(R.layout.video_item_share, actionIds,author_id,context);
        rv2.setAdapter(shareAdapter2);
        // The adapters must exist before initListener, which registers click listeners on them.
        initView();
        initData();
        initListener();
        // Runs every time the popup is created, regardless of which item is later tapped.
        ImgUtils.saveImageToGallery(getContext());
    }

    private void initListener() {
        shareAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are the Integer ids themselves, so the position is turned back into its id
                // and the switch works on ids rather than positions.
                int id = (int) adapter.getData().get(position);
                switch (id) {
                    case 1:
                        // Each share case first checks that the target client app is installed; if
                        // it is not, a toast asks the user to install it and no request is sent.
                        if (IfInstallApp.Install_WEIIXIN(getContext())) {
                            ShareUrl(SHARE_MEDIA.WEIXIN);
                        } else {
                            ToastUtils.showLong("请先安装微信客户端");
                        }
                        break;
                    case 2:
                        if (IfInstallApp.Install_WEIIXIN(getContext())) {
                            ShareUrl(SHARE_MEDIA.WEIXIN_CIRCLE);
                        } else {
                            ToastUtils.showLong("请先安装微信客户端");
                        }
                        break;
                    case 3:
                        if (IfInstallApp.Install_QQ(getContext())) {
                            ShareUrl(SHARE_MEDIA.QQ);
                        } else {
                            ToastUtils.showLong("请先安装QQ客户端");
                        }
                        break;
                    case 4:
                        if (IfInstallApp.Install_QQ(getContext())) {
                            ShareUrl(SHARE_MEDIA.QZONE);
                        } else {
                            ToastUtils.showLong("请先安装QQ客户端");
                        }
                        break;
                    case 5:
                        if (IfInstallApp.Install_SINA(getContext())) {
                            ShareUrl(SHARE_MEDIA.SINA);
                        } else {
                            ToastUtils.showLong("请先安装微博客户端");
                        }
                        break;
                }
            }
        });
        shareAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ids 9 and 10 are in the list only when onCreate added them, so these cases can
                // fire only in the ownership states chosen there.
                int id = (int) adapter.getData().get(position);
                switch (id) {
                    case 6:
                        //复制链接
                        VideoCopy();
                        break;
                    case 7:
                        //下载视频
                        DownloadVideo();
                        break;
                    case 8:
                        VideoDislike();
                        break;
                    case 9:
                        VideoDelete();
                        break;
                    case 10:
                        VideoReport();
                        break;
                }
            }
        });
    }

    private void initView() {
    }

    private void initData() {
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 40% of the window height; a 2000-pixel window gives 800.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .4f);
    }


    /**
     * 删除视频
     */
    private void VideoDelete() {
        // Only a parsed FansBean with status_code 200 has any visible effect; any other successful
        // response leaves the popup open with no message.
        new API().DeleteVideo(video_id, new OkHttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (JSONUtils.isResponseOK(json)) {
                    FansBean dataBean = JSONUtils.fromJsonObject(json, FansBean.class);
                    if (dataBean != null) {
                        if (dataBean.getStatus_code() == 200) {
                            ToastUtils.showShort(JSONUtils.getMessage(dataBean.getMessage()));
                            // Broadcasts the deleted video's id so subscribers elsewhere can drop
                            // it, then closes the popup.
                            EventBus.getDefault().post(new BaseEvent(EventConstants.VIDEO_DELETED, video_id));
                            VideoShareDialog.this.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 下载视频
     */
    private void DownloadVideo() {
        // Storage write permission is checked before any request; without it an alert offers to
        // open the app's system settings page and nothing is downloaded.
        if (PermissionUtil.checkPermission(((Activity) getContext()), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new API().VideoDownload(video_id, new OkHttpCallback() {
                @Override
                public void onSuccess(String json) {
                    if (JSONUtils.isResponseOK(json)) {
                        VideoDownloadBean dataBean = JSONUtils.fromJsonObject(json, VideoDownloadBean.class);
                        if (dataBean != null) {
                            if (dataBean.getStatus_code() == 200) {
                                // The download URL comes from the response data; the local target
                                // is the external storage root, a fixed folder name and the video
                                // id, so id 15 ends in 15.mp4.
                                String url = dataBean.getData().getDownload_url();
                                String path = Environment.getExternalStorageDirectory().getPath() + "/游戏头条/" + video_id + ".mp4";
                                File file = FileUtils.getFileByPath(Environment.getExternalStorageDirectory().getPath() + "/游戏头条/" + video_id + "游条.mp4");
                                // If the checked file exists, only a toast and a media-scan
                                // request for path happen; otherwise DownloadDialog, given the
                                // url, id and path, is shown through DialogSafeUtils and handles
                                // the transfer.
                                if (FileUtils.isFileExists(file)) {
                                    ToastUtils.showLong("你所下载的视频已存在");
                                    FileUtils.notifySystemToScan(path);
                                } else {
                                    DownloadDialog downloadDialog = new DownloadDialog((Activity) getContext(), url, video_id, path);
                                    DialogSafeUtils.showDialogSafely((Activity) getContext(), downloadDialog);
                                }
                                // Dismissed in both branches once status_code is 200.
                                VideoShareDialog.this.dismiss();
                            }
                        } else {
                            // A toast appears only when parsing yields null; a response that fails
                            // isResponseOK shows nothing.
                            ToastUtils.showShort(JSONUtils.getMessage(json));
                        }
                    }
                }

                @Override
                public void onFailure(String code, String message) {
                    // On failure, the failure message is shown as the toast.
                    ToastUtils.showShort(message);
                }
            });
        } else {
            // Built on the Activity so the settings shortcut can launch the app details page for
            // this package.
            new android.app.AlertDialog.Builder((Activity) getContext())
                    .setTitle("提示")
                    .setMessage("你不给储存权限，我们干不了事！")
                    .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CommonUtils.launchAppDetailsSettings(getContext(), getContext().getPackageName());
                        }
                    })
                    .show();
        }

    }

    /**
     * 不喜欢
     */
    private void VideoDislike() {
        // Sends video_id with a fixed second argument of 1 to the dislike endpoint.
        new API().VideoDislike(video_id, 1, new OkHttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (JSONUtils.isResponseOK(json)) {
                    FansBean dataBean = JSONUtils.fromJsonObject(json, FansBean.class);
                    if (dataBean != null) {
                        if (dataBean.getStatus_code() == 200) {
                            // In either branch the VIDEO_DISLIKED event carries type rather than
                            // video_id, so subscribers receive the mode value passed to the
                            // constructor.
                            if (type == 0) {
                                EventBus.getDefault().post(new BaseEvent(EventConstants.VIDEO_DISLIKED, type));
                            } else {
                                EventBus.getDefault().post(new BaseEvent(EventConstants.VIDEO_DISLIKED, type));
                            }
                            // Dismisses first, then toasts the server message parsed from the raw
                            // json.
                            VideoShareDialog.this.dismiss();
                            ToastUtils.showShort(JSONUtils.getMessage(json));
                        }
                    } else {
                        ToastUtils.showShort(JSONUtils.getMessage(json));
                    }
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(json));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 复制链接
     */
    private void VideoCopy() {
        // The server supplies the link text; on status 200 the data field of VideoCopyLinkBean is
        // handed to GeneralMethod.copy and the popup closes.
        new API().VideoCopyLink(video_id, new OkHttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (JSONUtils.isResponseOK(json)) {
                    VideoCopyLinkBean dataBean = JSONUtils.fromJsonObject(json, VideoCopyLinkBean.class);
                    if (dataBean != null) {
                        if (dataBean.getStatus_code() == 200) {
                            GeneralMethod.copy((Activity) getContext(), dataBean.getData());
                            VideoShareDialog.this.dismiss();
                        }
                    } else {
                        ToastUtils.showShort(JSONUtils.getMessage(json));
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 分享链接
     */
    private void ShareUrl(SHARE_MEDIA share_media) {
        // Fetches share metadata for video_id before sharing; unlike the other handlers it parses
        // without isResponseOK, so any body that does not parse to a ShareBean with status 200
        // shows the server message.
        new ShareApi().Share(video_id, new OkHttpCallback() {
            @Override
            public void onSuccess(String json) {
                ShareBean info = JSONUtils.fromJsonObject(json, ShareBean.class);
                if (info != null && info.getStatus_code() == 200) {
                    // The share event and the count update are sent as soon as the server returns
                    // 200, before shareWeb is called, so they happen whether or not the user
                    // completes the share afterwards.
                    EventApiUtlis.share_success();
                    ShareBean.DataBean data = info.getData();
                    // Carries the video id and the new share total from the server so other views
                    // can update their counters.
                    EventBus.getDefault().post(new BaseEvent(EventConstants.SHARE_COUNT_CHANGED, data.getVideo_id(), data.getVideo_share_nums()));
                    // The popup is left open after this hand-off; share_media is the platform
                    // chosen in the first click listener.
                    ShareUtils.shareWeb((Activity) getContext(), data.getShare_url(), data.getShare_title(), data.getShare_content(), data.getShare_image(), share_media);
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(json));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 收藏
     */
    private void CollectionVideo() {
        // Calls the favorite endpoint with a fixed second argument of 1; on status 200 it closes
        // the popup and toasts the server message.
        new API().VideoFavorite(video_id, 1, new OkHttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (JSONUtils.isResponseOK(json)) {
                    FansBean dataBean = JSONUtils.fromJsonObject(json, FansBean.class);
                    if (dataBean != null) {
                        if (dataBean.getStatus_code() == 200) {
                            VideoShareDialog.this.dismiss();
                            ToastUtils.showShort(JSONUtils.getMessage(json));
                        }
                    } else {
                        ToastUtils.showShort(JSONUtils.getMessage(json));
                    }
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(json));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 举报
     */
    private void VideoReport() {
        // On status 200 the popup closes and the server message is shown; a failed isResponseOK
        // check or a null parse also toasts the message, while a parsed non-200 response shows
        // nothing.
        new API().VideoReport(video_id, new OkHttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (JSONUtils.isResponseOK(json)) {
                    FansBean dataBean = JSONUtils.fromJsonObject(json, FansBean.class);
                    if (dataBean != null) {
                        if (dataBean.getStatus_code() == 200) {
                            VideoShareDialog.this.dismiss();
                            ToastUtils.showShort(JSONUtils.getMessage(json));
                        }
                    } else {
                        ToastUtils.showShort(JSONUtils.getMessage(json));
                    }
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(json));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

}
