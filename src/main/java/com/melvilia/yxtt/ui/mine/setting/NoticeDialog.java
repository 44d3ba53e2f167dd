package com.melvilia.yxtt.ui.mine.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks before push is turned off (PushActivity's master switch). Either answer posts BaseEvent 10001
 * with a Boolean: true turns push off, false turns the switch back on. It cannot be dismissed
 * otherwise, so PushActivity always gets an answer.
 */
public class NoticeDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialog);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notice_dialog, container, false);
        view.findViewById(R.id.notice_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(true);
            }
        });
        view.findViewById(R.id.notice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(false);
            }
        });
        return view;
    }

    private void answer(boolean off) {
        EventBus.getDefault().post(new BaseEvent(EventConstants.PUSH_OFF_ANSWERED, off));
        dismiss();
    }
}
