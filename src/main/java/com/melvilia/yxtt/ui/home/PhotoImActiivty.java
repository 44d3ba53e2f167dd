/*
 * Shows one image from a URL full screen and, depending on the "phototype" extra, lets the user
 * pick, crop and upload a replacement. getLayoutId reads the extras, and initView shows or hides
 * the change button from phototype and loads the image. A tap on the button opens the picture
 * picker. onActivityResult uploads the chosen file to OSS, then sends the resulting URL to
 * MyEditApi. A value of "2" takes the avatar path with a 1:1 crop, and any other value that shows
 * the button takes the background path with a 2:1 crop. Tapping the image or the surrounding
 * layout closes the screen without an exit animation.
 */
package com.melvilia.yxtt.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.glide.ImgLoader;
import com.melvilia.yxtt.common.utils.oss.OssCallBack;
import com.melvilia.yxtt.common.utils.oss.OssHelper;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.LoadingDialogUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.MyEditApi;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PhotoImActiivty extends BaseCompatActivity {
    @BindView(R.id.photo_head_im)
    ImageView photoHeadIm;
    @BindView(R.id.photo_gh)
    TextView photoGh;
    @BindView(R.id.photo_rl)
    RelativeLayout photoRl;
    /**
     * photoUrl is the image to display; phototype selects the mode ("1" view only, "2" avatar,
     * anything else background) and is read in initView, the click handler and the result handler.
     */
    private String photoUrl,phototype;
    @Override
    public int getLayoutId() {
        // initView reads phototype, so it must run after this method has filled in both fields;
        // the launching intent must carry "phototype", since it is dereferenced there without a
        // null check.
        Intent intent = getIntent();
        photoUrl = intent.getStringExtra("photo");
        phototype = intent.getStringExtra("phototype");
        return R.layout.photo_activity;

    }

    @Override
    public void initView() {
        // Passes alpha 0 to BarUtils for the status bar, so the image can extend behind it.
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        // With phototype "1" the change button is hidden, so the picker, and with it any upload,
        // cannot be reached from this screen.
        if (phototype.equals("1")){
            photoGh.setVisibility(View.GONE);
        }else {
            photoGh.setVisibility(View.VISIBLE);
        }
        // The same drawable is passed as placeholder and error image, so a slow or failed load
        // looks the same as an empty one.
        ImgLoader.with(photoHeadIm.getContext()).load(photoUrl).placeholder(ContextCompat.getDrawable(photoHeadIm.getContext(), R.mipmap.bag)).
                error(ContextCompat.getDrawable(photoHeadIm.getContext(), R.mipmap.bag)).
                into(photoHeadIm);
    }



    @OnClick({R.id.photo_head_im, R.id.photo_gh, R.id.photo_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo_gh:
                // Avatar mode asks for a square crop; the aspect ratio chosen here must match what
                // the upload branch in onActivityResult expects for the same phototype.
                if (phototype.equals("2")){
                    PictureSelector.create(this)
                            //只选择图片
                            .openGallery(PictureMimeType.ofImage())
                            //设置最大选择数量
                            .maxSelectNum(2)
                            //设置最小选择数量
                            .minSelectNum(1)
                            //设置选择模式
                            .selectionMode(PictureConfig.SINGLE)
                            //设置图片预览
                            .previewImage(true)
                            //显示拍照入口
                            .isCamera(true)
                            //设置是否开启点击音效
                            .openClickSound(true)
                            // 设置是否开启裁剪功能
                            .enableCrop(true)
                            //设置裁剪比例
                            .withAspectRatio(1, 1)
                            //设置是否开启压缩
                            .compress(true)
                            //压缩的最小 kb
                            .minimumCompressSize(100)
                            //回调
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }else {
                    // Background mode crops to 2:1 with a draggable frame; for example a phototype
                    // of "3" lands here and later goes through uploadBackground.
                    PictureSelector.create(this)
                            //只选择图片
                            .openGallery(PictureMimeType.ofImage())
                            //设置最大选择数量
                            .maxSelectNum(2)
                            //设置最小选择数量
                            .minSelectNum(1)
                            //设置选择模式
                            .selectionMode(PictureConfig.SINGLE)
                            //设置图片预览
                            .previewImage(true)
                            //显示拍照入口
                            .isCamera(true)
                            // 设置是否开启裁剪功能
                            .enableCrop(true)
                            //设置裁剪比例
                            .withAspectRatio(2, 1)
                            //设置裁剪框可拖动
                            .isDragFrame(true)
                            //设置是否开启压缩
                            .compress(true)
                            //设置是否开启点击音效
                            .openClickSound(true)
                            //压缩的最小 kb
                            .minimumCompressSize(100)
                            //回调
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }

                break;
            // Tapping the image itself or the outer layout both simply close the screen.
            case R.id.photo_head_im:
                finish();
                break;
            case R.id.photo_rl:
                finish();
                break;
        }
    }
    /**
     * Passing 0 for both animations makes the activity close without a transition, including when
     * an upload succeeds and calls finish().
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Handles only a successful result for the picker's request code; a cancel or any other
     * request is ignored without showing the loading dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The dialog shown here is dismissed on every exit path below: server success, server
            // rejection, HTTP failure and OSS error.
            LoadingDialogUtils.show(getActivity());
            String picImgUrl = "";
            List<LocalMedia> select = PictureSelector.obtainMultipleResult(data);
            // The picker runs in single mode, so the first entry is the chosen image; its
            // compressed path is used because compression was enabled when opening the picker.
            picImgUrl += select.get(0).getCompressPath();
            ToastUtils.showShort("上传中...");
            // Same test as in the click handler, so the crop shape and the upload target always
            // agree for a given phototype.
            if (phototype.equals("2")){
                OssHelper.getInstance().uploadAvatar(picImgUrl, new OssCallBack() {
                    @Override
                    public void onSuccess(String imgUrl) {
                        // The OSS result is turned into a full URL before being sent to the
                        // server, which stores it as the new avatar.
                        String ossUrl=OssHelper.getUploadAvatarUrl(imgUrl);
                        MyEditApi mApi = new MyEditApi();
                        mApi.uploadAvatar(ossUrl, new OkHttpCallback() {
                            @Override
                            public void onSuccess(String response) {
                                // An OK response closes the screen; otherwise the server's message
                                // is shown and the user stays here to try again.
                                if (JSONUtils.isResponseOK(response)) {
                                    ToastUtils.showShort("头像设置成功");
                                    PhotoImActiivty.this.finish();
                                } else {
                                    ToastUtils.showShort(JSONUtils.getMessage(response));
                                }
                                LoadingDialogUtils.dismiss();
                            }
                            @Override
                            public void onFailure(String code, String message) {
                                LoadingDialogUtils.dismiss();
                                ToastUtils.showShort(message);
                            }
                        });
                    }
                    @Override
                    public void onError(Exception e, String error) {
                        LoadingDialogUtils.dismiss();
                        ToastUtils.showShort(error);
                    }
                });
            }else {
                // Background path: same two-step flow as the avatar branch, OSS upload then server
                // call, only with the background methods.
                OssHelper.getInstance().uploadBackground(picImgUrl, new OssCallBack() {
                    @Override
                    public void onSuccess(String imgUrl) {
                        // The same URL helper is used here as in the avatar branch to turn the OSS
                        // result into the URL sent to uploadBackground.
                        String ossUrl=OssHelper.getUploadAvatarUrl(imgUrl);
                        MyEditApi mApi = new MyEditApi();
                        mApi.uploadBackground(ossUrl, new OkHttpCallback() {
                            @Override
                            public void onSuccess(String response) {
                                if (JSONUtils.isResponseOK(response)) {
                                    ToastUtils.showShort("背景设置成功");
                                    PhotoImActiivty.this.finish();
                                } else {
                                    ToastUtils.showShort(JSONUtils.getMessage(response));
                                }
                                LoadingDialogUtils.dismiss();
                            }
                            @Override
                            public void onFailure(String code, String message) {
                                LoadingDialogUtils.dismiss();
                                ToastUtils.showShort(message);
                            }
                        });
                    }
                    @Override
                    public void onError(Exception e, String error) {
                        LoadingDialogUtils.dismiss();
                        ToastUtils.showShort(error);
                    }
                });
            }
        } 
    }
}
