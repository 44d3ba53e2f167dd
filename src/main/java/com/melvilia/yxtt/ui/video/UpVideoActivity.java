/*
 * Publishes a local video with a description and a cover image. The video path arrives as an
 * intent extra and is shown as the first preview. The cover is either picked from the gallery or,
 * by default, taken as a frame of the video. Publishing runs as a chain of callbacks with one
 * loading popup over the whole chain. First the cover is uploaded through OssHelper. Then the API
 * returns upload credentials and the VOD client uploads the video with them. Last, the API records
 * the video with the cover URL; on status 200 the screen finishes and posts VIDEO_PUBLISHED.
 */
package com.melvilia.yxtt.ui.video;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.CreateUploadVideo;
import com.melvilia.yxtt.common.entity.UploadVideoBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.oss.OssCallBack;
import com.melvilia.yxtt.common.utils.oss.OssHelper;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.MediaUtils;
import com.melvilia.yxtt.common.utils.utils.StringUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.API;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 上传视频
 */
public class UpVideoActivity extends BaseCompatActivity {
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.UpVideoIm)
    ImageView UpVideoIm;
    @BindView(R.id.feedback_et)
    EditText feedbackEt;
    @BindView(R.id.up_video_bt)
    TextView upVideoBt;
    @BindView(R.id.selected_cover)
    TextView selectedCover;

    /**
     * upvideo is the local video path from the "upvideo" extra, used both as the first preview and
     * as the file handed to the uploader; videoIm is the cover image path, either picked or
     * extracted from the video; videoName holds the "UpVideoName" extra.
     */
    private String videoName, videoIm, upvideo;
    /**
     * Filled in only after the cover upload succeeds, and later sent with the video record to the
     * UploadVideo API.
     */
    private String coverUrl;
    private VodHttpClientConfig vodHttpClientConfig;
    /**
     * Created once in initView; each publish attempt queues the file with addFile and then calls
     * init and start on this same instance.
     */
    private VODUploadClientImpl uploader;
    private VODSVideoUploadClient vodsVideoUploadClient;
    /**
     * Stays true until a gallery cover is picked; while true, publishing first extracts a frame of
     * the video to serve as the cover.
     */
    private boolean useVideoFrame = true;
    /**
     * Built in initView and shown when publishing starts; most failure paths dismiss it and show a
     * toast.
     */
    private LoadingPopupView loadingPopup;

    /**
     * The extras are read here because initView loads upvideo into the preview and needs the path
     * already set.
     */
    @Override
    public int getLayoutId() {
        Intent intent = getIntent();
        upvideo = intent.getStringExtra("upvideo");
        videoName = intent.getStringExtra("UpVideoName");
        return R.layout.up_video_activity;
    }

    @Override
    public void initView() {
        uploader = new VODUploadClientImpl(getApplicationContext());
        titleTv.setText("发布作品");
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        // Shows the video path in the image view as the preview; onActivityResult replaces it once
        // a cover is picked.
        ImgLoader.with(UpVideoIm.getContext()).load(upvideo).into(UpVideoIm);
        // Touching outside does not close the popup, so it stays up until one of the upload
        // callbacks dismisses it.
        loadingPopup = new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(false)
                .asLoading("上传中...");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 2771 is the request code passed to forResult in the selected_cover click, so only
            // that picker result is handled here.
            if (requestCode == 2771) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used, and its compressed path is taken because
                // the picker is set to compress. With a null path the concatenation yields the
                // text "null".
                videoIm = "" + localMedias.get(0).getCompressPath();
                ImgLoader.with(UpVideoIm.getContext()).load(videoIm).into(UpVideoIm);
                // Later publish clicks skip frame extraction and upload this picked image as the
                // cover.
                useVideoFrame = false;
            }
        }
    }

    @OnClick({R.id.up_video_bt, R.id.selected_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.up_video_bt:
                String description = feedbackEt.getText().toString().trim();
                // An empty or invalid description stops publishing before the popup is shown.
                if (StringUtils.IsString(description)) {
                    // The popup opens before any asynchronous work, so every later branch has to
                    // dismiss it itself.
                    loadingPopup.show();
                    if (useVideoFrame) {
                        // No cover chosen: use a frame of the video as cover
                        MediaUtils.getImageForVideo(upvideo, new MediaUtils.OnLoadVideoImageListener() {
                            @Override
                            public void onLoadImage(File file) {
                                // String.valueOf on a File gives its path, which becomes the cover
                                // path used by UpVideo.
                                videoIm = String.valueOf(file);
                                UpVideo(description);
                            }
                        });
                    } else {
                        UpVideo(description);
                    }
                } else {
                    ToastUtils.showLong("描述不能为空");
                }
                break;
            case R.id.selected_cover:
                // Opens a single-image gallery picker that also allows the camera, cropping and
                // compression. The result comes back through onActivityResult with code 2771.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(2)
                        .minSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .openClickSound(true)
                        .enableCrop(true)
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(2771);
                break;
        }
    }

    /**
     * The steps run strictly in order, each started from the previous one's success callback:
     * cover upload, then credential request, then VOD file upload, then the final record call. A
     * failure at any step ends the chain.
     */
    private void UpVideo(String description) {
        // Sends the cover image at videoIm. Appending "" turns a null path into the text "null"
        // instead of passing null.
        OssHelper.getInstance().uploadVideo(videoIm + "", new OssCallBack() {
            @Override
            public void onSuccess(String fileName) {
                // The returned file name is turned into the public cover URL kept for the final
                // UploadVideo call.
                coverUrl = OssHelper.getUploadAvatarUrl(fileName);
                // Asks the server for an upload address, upload auth and video id for this
                // description and local video path.
                new API().CreateUploadVideo(description, upvideo, new OkHttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        CreateUploadVideo createUploadVideo = JSONUtils.fromJsonObject(data, CreateUploadVideo.class);
                        // If parsing fails, the loading popup closes with the failure message.
                        if (createUploadVideo != null) {
                            String uploadAddress = createUploadVideo.getUploadAddress();
                            String uploadAuth = createUploadVideo.getUploadAuth();
                            String videoId = createUploadVideo.getVideoId();
                            // The description is used as both the title and the description of the
                            // VOD entry.
                            VodInfo vodInfo = new VodInfo();
                            vodInfo.setTitle(description);
                            vodInfo.setDesc(description);
                            // Queues the local video file on the shared uploader together with its
                            // metadata.
                            uploader.addFile(upvideo, vodInfo);
                            // Part size is 1048576 bytes, so a 5 MB video is sent in five 1 MiB
                            // parts.
                            uploader.setPartSize(1048576);
                            VODUploadCallback callback = new VODUploadCallback() {
                                @Override
                                public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                                    // Runs only after the file upload succeeds, and links the
                                    // uploaded videoId with the cover URL and description on the
                                    // server.
                                    new API().UploadVideo(description, description, coverUrl, videoId, new OkHttpCallback() {
                                        @Override
                                        public void onSuccess(String data) {
                                            UploadVideoBean uploadVideoBean = JSONUtils.fromJsonObject(data, UploadVideoBean.class);
                                            if (uploadVideoBean != null) {
                                                // Only a status code of 200 finishes the screen and
                                                // announces the new video.
                                                if (uploadVideoBean.getStatus_code() == 200) {
                                                    // The activity finishes first, and then the event
                                                    // carries the server's video_id, the local path and
                                                    // the description to any subscribers.
                                                    finish();
                                                    EventBus.getDefault().post(new BaseEvent(EventConstants.VIDEO_PUBLISHED, uploadVideoBean.getData().getVideo_id(), upvideo, description));
                                                }
                                            }
                                            // The server's message is shown whatever the status.
                                            // If it cannot be parsed, the error is printed and the
                                            // popup is still dismissed below.
                                            try {
                                                JSONObject object = new JSONObject(data);
                                                String message = object.getString("message");
                                                ToastUtils.showLong(message);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            loadingPopup.dismiss();
                                        }

                                        @Override
                                        public void onFailure(String errorCode, String errorMessage) {
                                            loadingPopup.dismiss();
                                            ToastUtils.showLong("上传视频失败");
                                        }
                                    });
                                }

                                @Override
                                public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
                                    loadingPopup.dismiss();
                                    ToastUtils.showLong("上传视频失败");
                                }

                                @Override
                                public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                                    Log.d("上传", "上传进度");
                                }

                                // An expired token only closes the popup; no new credentials are
                                // requested and no toast is shown.
                                @Override
                                public void onUploadTokenExpired() {
                                    loadingPopup.dismiss();
                                }

                                @Override
                                public void onUploadRetry(String code, String message) {
                                    loadingPopup.dismiss();
                                }

                                @Override
                                public void onUploadRetryResume() {

                                }

                                @Override
                                public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                                    // Hands the address and auth from the CreateUploadVideo
                                    // response to the SDK for this file; the upload depends on
                                    // these credentials.
                                    OSSLog.logError("onUploadStarted ------------- ");
                                    uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
                                }
                            };
                            // The callback is registered through init before start, so
                            // onUploadStarted is in place to supply the credentials.
                            uploader.init(callback);
                            uploader.start();
                        } else {
                            loadingPopup.dismiss();
                            ToastUtils.showLong("上传视频失败");
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        loadingPopup.dismiss();
                        ToastUtils.showLong("上传视频失败");
                    }
                });
            }

            @Override
            public void onError(Exception e, String s) {
                loadingPopup.dismiss();
                ToastUtils.showShort(s);
            }
        });
    }
}
