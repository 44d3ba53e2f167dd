/*
 * Lets the user change their nickname: the launcher passes the current name as an extra, and the
 * field opens prefilled with it. A text watcher turns the right-title save label on or off by
 * comparing the field with that name. A tap on the label sends the trimmed name through MyEditApi.
 * On an accepted reply it posts a NICKNAME_CHANGED event carrying the new name and closes the
 * screen.
 */
package com.melvilia.yxtt.ui.mine.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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

public class EditNicknameActivity extends BaseCompatActivity {
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.nickname_et)
    EditText nicknameEt;
    /**
     * Baseline the edits are compared against, both in the watcher and in the click handler; it
     * holds whatever the caller passed to launch.
     */
    private String originalNickname;

    @Override
    public String title() {
        rightTitle.setText("保存");
        return "修改昵称";
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        originalNickname = getIntent().getStringExtra("EditText");
        nicknameEt.setText(originalNickname);
        // The cursor goes to the end of the text but never past index 15: a 20-character name
        // leaves it at 15, an 8-character one at 8.
        if (StringUtils.IsString(originalNickname)) {
            if (originalNickname.length() > 15) {
                nicknameEt.setSelection(15);
            } else {
                nicknameEt.setSelection(originalNickname.length());
            }
        }
        // The label starts in the muted colour because the field still equals the original.
        rightTitle.setTextColor(Color.parseColor("#8F8C9B"));
        nicknameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the click handler, this comparison is untrimmed, so adding a trailing
                // space enables the label even though the tap would then be refused.
                if (s.length() == 0 || originalNickname.equals(nicknameEt.getText().toString())) {
                    rightTitle.setClickable(false);
                    rightTitle.setTextColor(Color.parseColor("#8F8C9B"));
                } else {
                    rightTitle.setClickable(true);
                    rightTitle.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        });
        // After 300 ms the keyboard opens and the label is made unclickable again. Attaching a
        // click listener marks an Android view clickable, so this keeps save off until the first
        // real edit.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtils.openSoftKeyboard(nicknameEt);
                rightTitle.setClickable(false);
            }
        }, 300);
    }

    /**
     * Stores the name under the "EditText" key that initView reads back.
     */
    public static void launch(Context context, String nickname) {
        Intent intent = new Intent(context, EditNicknameActivity.class);
        intent.putExtra("EditText", nickname);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and routes right_title taps to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nickname_edit_activity;
    }

    @OnClick(R.id.right_title)
    public void onViewClicked() {
        // The text is trimmed before comparing, so a name differing only by outer spaces counts as
        // unchanged and gets the toast below, as does a name of spaces only.
        String nickname = nicknameEt.getText().toString().trim();
        if (nickname.length() > 0 && !nickname.equals(originalNickname)) {
            new MyEditApi().MyEditApiNickname(nickname, new OkHttpCallback() {
                @Override
                public void onSuccess(String result) {
                    // A reply that fails isResponseOK is dropped with no toast, and the screen
                    // stays open.
                    if (JSONUtils.isResponseOK(result)) {
                        MyEditBean bean = JSONUtils.fromJsonObject(result, MyEditBean.class);
                        if (bean != null) {
                            // Status 20012 shows a long toast and keeps the screen open so the
                            // user can type again.
                            if (bean.getStatus_code() == 20012) {
                                ToastUtils.showLong("含有不符合规范内容,请重新输入");
                            } else {
                                ToastUtils.showShort(bean.getMessage());
                                // The trimmed name is posted before finish so subscribers can show
                                // the new value.
                                EventBus.getDefault().post(new BaseEvent(EventConstants.NICKNAME_CHANGED, nickname));
                                finish();
                            }
                        } else {
                            // When the body can't be parsed into MyEditBean, the message is read
                            // from the raw result instead.
                            ToastUtils.showShort(JSONUtils.getMessage(result));
                        }
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    // On failure only the message is shown; the field and label keep their state.
                    ToastUtils.showShort(msg);
                }
            });
        } else {
            ToastUtils.showLong("请正确修改昵称");
        }
    }
}
