/*
 * Collects a feedback question, an optional contact and screenshots, and sends them through
 * FeedbackApi. getLayoutId subscribes the screen to EventBus, the add button opens
 * TakePhotoActivity's gallery, and each picked picture comes back as a TakePhotoEvent to
 * onTakePhotoEvent. That method adds a dimmed thumbnail and starts the picture's OSS upload at
 * once. The upload callbacks and submit share the uploading counter and screenshotUrls: submit
 * refuses while any upload is pending, then sends the collected URLs. onDestroy ends the EventBus
 * subscription.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.FansBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.TakePhotoEvent;
import com.melvilia.yxtt.common.utils.oss.OssCallBack;
import com.melvilia.yxtt.common.utils.oss.OssHelper;
import com.melvilia.yxtt.common.utils.takephoto.TakePhotoActivity;
import com.melvilia.yxtt.common.utils.umeng.UmengEvent;
import com.melvilia.yxtt.common.utils.umeng.UmengUtils;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ButtonUtils;
import com.melvilia.yxtt.common.utils.utils.DipUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.FeedbackApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈: question, optional contact and screenshots, posted to /me/feedback. Each screenshot is
 * picked (and cropped) with TakePhotoActivity and uploaded to the OSS Feedback directory as soon as
 * it arrives, because TakePhotoActivity always reports the same crop file; the screenshots are sent
 * as their URLs joined by commas.
 */
public class FeedbackActivity extends BaseCompatActivity {

    private EditText feedbackQuestion;
    private EditText feedbackContact;
    private LinearLayout feedbackImgLayout;
    private View feedbackImgAdd;
    /**
     * Public URLs of screenshots whose upload succeeded, in the order the uploads finished; a
     * failed upload never adds an entry.
     */
    private final List<String> screenshotUrls = new ArrayList<>();
    /**
     * Screenshots still uploading; sending waits until this is 0.
     */
    private int uploading;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    public int getLayoutId() {
        // The check prevents registering twice if this runs again, which EventBus refuses with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.feedback_activity;
    }

    @Override
    public String title() {
        return "意见反馈";
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        feedbackQuestion = findViewById(R.id.feedback_question);
        feedbackContact = findViewById(R.id.feedback_contact);
        feedbackImgLayout = findViewById(R.id.feedback_img_layout);
        feedbackImgAdd = findViewById(R.id.feedback_img_add);
        feedbackImgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture does not come back through onActivityResult but as a TakePhotoEvent
                // on the bus, handled by onTakePhotoEvent.
                TakePhotoActivity.launchToGallery(getActivity());
            }
        });
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ButtonUtils drops a click that follows the previous one too quickly, so a double
                // tap cannot send the same feedback twice.
                if (!ButtonUtils.isClickAllowed()) {
                    return;
                }
                submit();
            }
        });
    }

    /**
     * The cropped picture from TakePhotoActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakePhotoEvent(TakePhotoEvent event) {
        // A cancelled pick or an empty path leaves the thumbnails and the upload counter
        // untouched.
        if (event.code != Activity.RESULT_OK || TextUtils.isEmpty(event.photoPath)) {
            return;
        }
        // Shown from memory at once: the crop file is reused by the next pick.
        final ImageView imageView = new ImageView(this);
        // Thumbnails are 72 dp squares with an 8 dp gap; dip2px scales by screen density, so at
        // density 2 the side is 144 px.
        int size = DipUtils.dip2px(this, 72);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = DipUtils.dip2px(this, 8);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(BitmapFactory.decodeFile(event.photoPath));
        // Half opacity marks the screenshot as still uploading; onSuccess restores full opacity.
        imageView.setAlpha(0.5f);
        // Inserting at the add button's current index keeps that button last, with thumbnails
        // before it in pick order.
        feedbackImgLayout.addView(imageView, feedbackImgLayout.indexOfChild(feedbackImgAdd));
        // Counted before the upload starts so that submit sees it as pending at once; each
        // callback path decrements it exactly once.
        uploading++;
        OssHelper.getInstance().uploadFeedbackAvatar(event.photoPath, new OssCallBack() {
            @Override
            public void onSuccess(String objectKey) {
                uploading--;
                // The object key returned by OSS is turned into the URL that is later sent with
                // the feedback.
                screenshotUrls.add(OssHelper.getUploadAvatarUrl(objectKey));
                imageView.setAlpha(1f);
            }

            @Override
            public void onError(Exception e, String msg) {
                uploading--;
                // The failed thumbnail is removed and nothing is added to screenshotUrls, so the
                // user can pick that picture again.
                feedbackImgLayout.removeView(imageView);
                ToastUtils.showShort("截图上传失败");
            }
        });
    }

    private void submit() {
        // Trimmed first, so a question of only spaces counts as empty.
        String question = feedbackQuestion.getText().toString().trim();
        if (question.isEmpty()) {
            ToastUtils.showShort("请描述你遇到的问题");
            return;
        }
        // Nothing retries on its own; the user must tap send again once the thumbnails reach full
        // opacity.
        if (uploading > 0) {
            ToastUtils.showShort("截图上传中，请稍候");
            return;
        }
        // Screenshot URLs go as one comma-separated string, which is empty when none were added;
        // the contact is trimmed and may be empty.
        new FeedbackApi().FeedbackApi(question, TextUtils.join(",", screenshotUrls), feedbackContact.getText().toString().trim(),
                new OkHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The answer is parsed as FansBean only to read status_code and message.
                        // Status 200 counts as success: it logs the analytics event, shows the
                        // server's message and closes the screen. Any other answer shows the
                        // message extracted from the raw response.
                        FansBean bean = JSONUtils.fromJsonObject(response, FansBean.class);
                        if (bean != null && bean.getStatus_code() == 200) {
                            UmengUtils.onEvent(UmengEvent.FEEDBACK_SUCCESS);
                            ToastUtils.showShort(bean.getMessage());
                            finish();
                        } else {
                            ToastUtils.showShort(JSONUtils.getMessage(response));
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // On a request failure the screen stays open with everything entered kept,
                        // so sending can be tried again.
                        ToastUtils.showShort(message);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in getLayoutId, so events sent after the screen closes are
        // not delivered to it.
        EventBus.getDefault().unregister(this);
    }
}
