/*
 * Edits the user's signature in a multi-line field capped at 40 characters, with a "(n/40)"
 * counter that updates as the user types. The starting value comes from the "GenderEditText"
 * extra. A watcher enables the save label whenever the text differs from that value, and an empty
 * field also counts as a change. Saving calls MyEditApiSignature, and an accepted reply posts
 * SIGNATURE_CHANGED with the new text and closes the screen.
 */
package com.melvilia.yxtt.ui.mine.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.entity.MyEditBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.StringUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.common.utils.utils.ViewUtils;
import com.melvilia.yxtt.ui.API.MyEditApi;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改签名
 */
public class GenderActivity extends BaseCompatActivity {

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.gender_right_title)
    TextView genderRightTitle;
    @BindView(R.id.gender_et)
    EditText genderEt;

    /**
     * Baseline text; both the watcher and the delayed check compare the field against it.
     */
    private String originalSignature;

    @Override
    public String title() {
        rightTitle.setText("保存");
        return "修改签名";
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        rightTitle.setTextColor(Color.parseColor("#8F8C9B"));
        originalSignature = getIntent().getStringExtra("GenderEditText");
        // Together with the next two calls, this lets long text wrap onto new lines instead of
        // scrolling sideways.
        genderEt.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        genderEt.setSingleLine(false);
        genderEt.setHorizontallyScrolling(false);
        // Prefill runs only when StringUtils.IsString accepts the value; otherwise the field and
        // counter keep their layout defaults.
        if (StringUtils.IsString(originalSignature)) {
            genderEt.setText(originalSignature);
            genderRightTitle.setText("（" + originalSignature.length() + "/40）");
            genderEt.setSelection(originalSignature.length());

        }
        genderEt.addTextChangedListener(new TextWatcher() {
            // Holds the latest text from onTextChanged; afterTextChanged reads its length for the
            // 40-character cap.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // The counter is set before any trimming. Typing a 41st character first shows 41,
                // then the character before the cursor is deleted. setText re-enters this watcher,
                // which shows 40 and finds nothing more to trim.
                genderRightTitle.setText("（" + length + "/40）");
                selectionStart = genderEt.getSelectionStart();
                selectionEnd = genderEt.getSelectionEnd();
                if (temp.length() > 40) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    genderEt.setText(s);
                    // setText resets the cursor, so it is moved to the end of the trimmed text.
                    genderEt.setSelection(s.length());
                }

                // Any difference, including an emptied field, enables save, so a signature can be
                // cleared.
                if (originalSignature.equals(genderEt.getText().toString())) {
                    rightTitle.setClickable(false);
                    rightTitle.setTextColor(Color.parseColor("#8F8C9B"));
                } else {
                    rightTitle.setClickable(true);
                    rightTitle.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        });
        // After 300 ms the keyboard opens and the label state is recomputed. For example, a screen
        // opened with no signature has an empty field, so save is enabled at once and a tap sends
        // an empty string.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtils.openSoftKeyboard(genderEt);
                if (genderEt.getText().toString().length() > 0) {
                    if (originalSignature.equals(genderEt.getText().toString())) {
                        rightTitle.setClickable(false);
                        rightTitle.setTextColor(Color.parseColor("#8F8C9B"));
                    } else {
                        rightTitle.setClickable(true);
                        rightTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                } else {
                    rightTitle.setClickable(true);
                    rightTitle.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        }, 300);
    }

    /**
     * Passes the current signature under the key that initView reads.
     */
    public static void launch(Context context, String signature) {
        Intent intent = new Intent(context, GenderActivity.class);
        intent.putExtra("GenderEditText", signature);
        context.startActivity(intent);
    }

    @OnClick(R.id.right_title)
    public void onViewClicked() {
        String signature = genderEt.getText().toString();
        // Non-empty text equal to the original does nothing, with no toast. Empty text is always
        // sent.
        if (signature.length() > 0) {
            if (!signature.equals(originalSignature)) {
                ModifySignature(signature);
            }
        } else {
            ModifySignature(signature);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.gender_activity;
    }

    /**
     * The parameter is final so the callback can capture it for the event it posts.
     */
    private void ModifySignature(final String signature) {
        new MyEditApi().MyEditApiSignature(signature, new OkHttpCallback() {
            @Override
            public void onSuccess(String result) {
                // A reply that fails isResponseOK is ignored and the screen stays open.
                if (JSONUtils.isResponseOK(result)) {
                    MyEditBean bean = JSONUtils.fromJsonObject(result, MyEditBean.class);
                    if (bean != null) {
                        // Status 20012 shows a long toast and keeps the screen open for another
                        // try.
                        if (bean.getStatus_code() == 20012) {
                            ToastUtils.showLong("含有不符合规范内容,请重新输入");
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                            EventBus.getDefault().post(new BaseEvent(EventConstants.SIGNATURE_CHANGED, signature));
                            finish();
                        }
                    } else {
                        // If parsing yields no bean, the message comes from the raw result.
                        ToastUtils.showShort(JSONUtils.getMessage(result));
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure only the message is shown, and the user can tap save again.
                ToastUtils.showShort(msg);
            }
        });
    }
}
