/*
 * Shows a popup that lets the user share one video to a social platform or copy a link to it. The
 * constructor stores the video id, preview image path and description. onCreate finds the views in
 * the layout named by getPopupLayoutId, fills in the preview and title, and registers this class
 * as the click handler. For the platform buttons, onClick checks that the matching client app is
 * installed and then calls ShareUrl, which asks the server for share data and passes it to
 * ShareUtils.shareWeb. The copy button calls VideoCopy, which fetches a link and copies it.
 * Network results arrive through OkHttpCallback, and errors are reported with toasts.
 */
package com.melvilia.yxtt.ui.video.share;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.entity.ShareBean;
import com.melvilia.yxtt.common.entity.VideoCopyLinkBean;
import com.melvilia.yxtt.common.http.EventApiUtlis;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.umeng.ShareUtils;
import com.melvilia.yxtt.common.utils.utils.GeneralMethod;
import com.melvilia.yxtt.common.utils.utils.IfInstallApp;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.API;
import com.melvilia.yxtt.ui.API.ShareApi;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

public class UpShareVideoDialog extends BasePopupView implements View.OnClickListener {
    /**
     * These view fields are filled by findViewById in onCreate and stay null until onCreate runs.
     */
    LinearLayout copyShare;
    ImageView ShareClose;
    LinearLayout weiboShare;
    LinearLayout qqSpaceShare;
    TextView title;
    LinearLayout shareComment;
    RelativeLayout shareTag;
    LinearLayout weixiShare;
    LinearLayout weixiFriendShare;
    LinearLayout qqShare;
    ImageView upShareIm;
    TextView upShareTitle;
    private Context context;
    private int video_id;
    private String videoPath;
    private String description;

    /**
     * video_id is sent with both the share request and the copy-link request. videoPath is loaded
     * into up_share_im and description becomes the title text.
     */
    public UpShareVideoDialog(@NonNull Context context, int video_id, String videoPath, String description) {
        super(context);
        this.context = context;
        this.video_id = video_id;
        this.videoPath = videoPath;
        this.description = description;
    }

    /**
     * Seven views register this class as their click listener and are routed through onClick. The
     * close icon gets its own listener, which only dismisses the popup.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        copyShare = findViewById(R.id.copy_share);
        ShareClose = findViewById(R.id.ShareClose);
        copyShare.setOnClickListener(this);
        weiboShare = findViewById(R.id.weibo_share);
        weiboShare.setOnClickListener(this);
        qqSpaceShare = findViewById(R.id.qq_space_share);
        qqSpaceShare.setOnClickListener(this);
        title = findViewById(R.id.title);
        shareComment = findViewById(R.id.share_comment);
        shareComment.setOnClickListener(this);
        shareTag = findViewById(R.id.share_tag);
        weixiShare = findViewById(R.id.weixi_share);
        weixiShare.setOnClickListener(this);
        weixiFriendShare = findViewById(R.id.weixi_friend_share);
        weixiFriendShare.setOnClickListener(this);
        qqShare = findViewById(R.id.qq_share);
        qqShare.setOnClickListener(this);
        upShareIm = findViewById(R.id.up_share_im);
        upShareTitle = findViewById(R.id.up_share_title);
        // The title text and preview image come from the constructor arguments. ImgLoader loads
        // videoPath using the image view's own context.
        upShareTitle.setText(description);
        ImgLoader.with(upShareIm.getContext()).load(videoPath).into(upShareIm);
        ShareClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.up_share_video_dialog;
    }

    /**
     * Before calling ShareUrl, each platform button checks for its client app with IfInstallApp;
     * if the check fails, it shows a long toast instead. WEIXIN and WEIXIN_CIRCLE use the same
     * install check, and QQ and QZONE share another. Any id with no matching case falls through
     * the switch and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copy_share:
                VideoCopy();
                break;
            case R.id.weibo_share:
                if (IfInstallApp.Install_SINA(getContext())) {
                    ShareUrl(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.showLong("请先安装微博客户端");
                }
                break;
            case R.id.qq_space_share:
                if (IfInstallApp.Install_QQ(getContext())) {
                    ShareUrl(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.showLong("请先安装QQ客户端");
                }
                break;
            case R.id.weixi_share:
                if (IfInstallApp.Install_WEIIXIN(getContext())) {
                    ShareUrl(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showLong("请先安装微信客户端");
                }
                break;
            case R.id.weixi_friend_share:
                if (IfInstallApp.Install_WEIIXIN(getContext())) {
                    ShareUrl(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.showLong("请先安装微信客户端");
                }
                break;
            case R.id.qq_share:
                if (IfInstallApp.Install_QQ(getContext())) {
                    ShareUrl(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showLong("请先安装QQ客户端");
                }
                break;
        }
    }

    /**
     * Requests share data for video_id. The callback captures type and passes it to shareWeb
     * unchanged, so each request opens the platform that was chosen when it started.
     */
    private void ShareUrl(SHARE_MEDIA type) {
        new ShareApi().Share(video_id, new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                ShareBean shareBean = JSONUtils.fromJsonObject(result, ShareBean.class);
                // If the parse returns null or the status is not 200, the callback shows the
                // server message taken from the raw result instead.
                if (shareBean != null && shareBean.getStatus_code() == 200) {
                    EventApiUtlis.share_success();
                    ShareBean.DataBean data = shareBean.getData();

                    // Records the share with EventApiUtlis and posts SHARE_COUNT_CHANGED with the
                    // video id and share count that the server returned. It then opens the
                    // platform with the returned url, title, content and image.
                    EventBus.getDefault().post(new BaseEvent(EventConstants.SHARE_COUNT_CHANGED, data.getVideo_id(), data.getVideo_share_nums()));
                    // The popup's context is cast to Activity because shareWeb takes an Activity.
                    // This holds only when the dialog was built with an Activity context.
                    ShareUtils.shareWeb((Activity) UpShareVideoDialog.this.getContext(), data.getShare_url(), data.getShare_title(), data.getShare_content(),
                            data.getShare_image(), type);
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(result));
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                // On a transport failure, only msg is shown; error is not displayed.
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Fetches a copy link for video_id. The link is used only if the response passes isResponseOK,
     * parses into a bean and carries status_code 200.
     */
    private void VideoCopy() {
        new API().VideoCopyLink(video_id, new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (JSONUtils.isResponseOK(result)) {
                    VideoCopyLinkBean videoCopyLinkBean = JSONUtils.fromJsonObject(result, VideoCopyLinkBean.class);

                    if (videoCopyLinkBean != null) {
                        if (videoCopyLinkBean.getStatus_code() == 200) {
                            // Passes the returned data to GeneralMethod.copy with the popup's
                            // context cast to Activity. Only this path dismisses the popup, so
                            // other outcomes leave it open.
                            GeneralMethod.copy((Activity) UpShareVideoDialog.this.getContext(), videoCopyLinkBean.getData());
                            UpShareVideoDialog.this.dismiss();
                        }
                    } else {
                        // This toast runs only when isResponseOK accepted the body but parsing it
                        // into a VideoCopyLinkBean returned null.
                        ToastUtils.showShort(JSONUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }
}
