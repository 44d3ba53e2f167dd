/*
 * Shows the message-center screen inside a fragment: five count badges and the latest system and
 * official message, with taps opening the matching list screens. initData asks CenterApi for the
 * data, parses the JSON into MsgCenterBean and writes the bound views when the request succeeds.
 * The data is reloaded on each resume, on each hide or show of the fragment, and on each
 * MESSAGES_CHANGED event from the default EventBus. initView registers the fragment with that bus
 * and onDestroy unregisters it. The views must be bound before any reload writes to them.
 */
package com.melvilia.yxtt.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.common.base.BaseFragment;
import com.melvilia.yxtt.common.entity.MsgCenterBean;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.BaseEvent;
import com.melvilia.yxtt.common.utils.eventbus.EventConstants;
import com.melvilia.yxtt.common.utils.utils.DateUtils;
import com.melvilia.yxtt.ui.API.CenterApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {
  /**
   * These fields are filled from the layout that getLayoutId names. Each id must exist in that
   * layout, or binding fails.
   */
  @BindView(R.id.back_layout)
  RelativeLayout backLayout;
  @BindView(R.id.title_tv)
  TextView titleTv;
  @BindView(R.id.right_title)
  TextView rightTitle;
  @BindView(R.id.zan_iv)
  ImageView zanIv;
  @BindView(R.id.zan_ll)
  LinearLayout zanLl;
  @BindView(R.id.zan_number)
  TextView zanNumber;
  @BindView(R.id.comment_iv)
  ImageView commentIv;
  @BindView(R.id.comment_ll)
  LinearLayout commentLl;
  @BindView(R.id.comment_number)
  TextView commentNumber;
  @BindView(R.id.fans_iv)
  ImageView fansIv;
  @BindView(R.id.fan_ll)
  LinearLayout fanLl;
  @BindView(R.id.fans_number)
  TextView fansNumber;
  @BindView(R.id.official_iv)
  ImageView officialIv;
  @BindView(R.id.official_comment)
  TextView officialComment;
  @BindView(R.id.official_time)
  TextView officialTime;
  @BindView(R.id.official_time_number)
  TextView officialTimeNumber;
  @BindView(R.id.official_bt)
  RelativeLayout officialBt;
  @BindView(R.id.system_iv)
  ImageView systemIv;
  @BindView(R.id.system_comment)
  TextView systemComment;
  @BindView(R.id.system_time)
  TextView systemTime;
  @BindView(R.id.system_time_number)
  TextView systemTimeNumber;
  @BindView(R.id.system_bt)
  RelativeLayout systemBt;

  /**
   * Delivered on the main thread. Only MESSAGES_CHANGED triggers a reload; other BaseEvent types
   * are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(BaseEvent event) {
    if (event.type == EventConstants.MESSAGES_CHANGED) {
      initData();
    }
  }

  @Override
  public void initView() {
    // The isRegistered check lets initView run more than once without registering twice, which
    // EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().register(this);
    backLayout.setVisibility(View.GONE);
    titleTv.setText("消息中心");
  }

  @Override
  public void initData() {
    // Each call starts a new request. If two calls overlap, both successful responses write into
    // the same views, so the last one to arrive is what stays on screen.
    new CenterApi().CenterApi(new OkHttpCallback() {
      @Override
      public void onSuccess(String data) {
        // A null parse result skips every update, leaving the views as they were.
        MsgCenterBean bean = JSONUtils.fromJsonObject(data, MsgCenterBean.class);
        if (bean != null) {
          MsgCenterBean.DataBean dataBean = bean.getData();
          int zans = dataBean.getLike_nums();
          int comments = dataBean.getComment_nums();
          int fansS = dataBean.getFans_nums();
          int systems = dataBean.getSystem_nums();
          int officials = dataBean.getOfficial_nums();
          MsgCenterBean.DataBean.SystemMessageBean systemMessage = dataBean.getSystem_message();
          MsgCenterBean.DataBean.OfficialMessageBean officialMessage = dataBean.getOfficial_message();
          // Each badge follows the same rule: a count above zero is shown as text, and zero or
          // below hides the badge. For example, zans = 3 shows "3", while zans = 0 sets zanNumber
          // to GONE.
          if (zans > 0) {
            zanNumber.setVisibility(View.VISIBLE);
            // Appending "" turns the count into text. setText with a bare int would treat it as a
            // string resource id.
            zanNumber.setText(zans + "");
          } else {
            zanNumber.setVisibility(View.GONE);
          }
          if (fansS > 0) {
            fansNumber.setVisibility(View.VISIBLE);
            fansNumber.setText(fansS + "");
          } else {
            fansNumber.setVisibility(View.GONE);
          }

          if (comments > 0) {
            commentNumber.setVisibility(View.VISIBLE);
            commentNumber.setText(comments + "");
          } else {
            commentNumber.setVisibility(View.GONE);
          }

          if (systems > 0) {
            systemTimeNumber.setVisibility(View.VISIBLE);
            systemTimeNumber.setText(systems + "");
          } else {
            systemTimeNumber.setVisibility(View.GONE);
          }

          if (officials > 0) {
            officialTimeNumber.setVisibility(View.VISIBLE);
            officialTimeNumber.setText(officials + "");
          } else {
            officialTimeNumber.setVisibility(View.GONE);
          }

          // The time row is visible only when the content is non-null and non-empty. The formatted
          // time and the content are still written while it is hidden. A user who never received a
          // system or official message gets no such object: its row stays empty.
          int created = systemMessage == null ? 0 : systemMessage.getCreated();
          String systemComments = systemMessage == null ? null : systemMessage.getContent();
          if (systemComments != null && systemComments.length() > 0) {
            systemTime.setVisibility(View.VISIBLE);
          } else {
            systemTime.setVisibility(View.GONE);
          }

          systemTime.setText(DateUtils.getStandardDate(created));
          systemComment.setText(systemComments);


          // The official row follows the same rules as the system row, using its own message
          // object.
          int officialCreated = officialMessage == null ? 0 : officialMessage.getCreated();
          String officialComments = officialMessage == null ? null : officialMessage.getContent();
          if (officialComments != null && officialComments.length() > 0) {
            officialTime.setVisibility(View.VISIBLE);
          } else {
            officialTime.setVisibility(View.GONE);
          }
          officialTime.setText(DateUtils.getStandardDate(officialCreated));
          officialComment.setText(officialComments);
        }
      }

      // A failed request changes nothing, so the previous counts stay on screen until the next
      // successful reload.
      @Override
      public void onFailure(String code, String msg) {

      }
    });
  }

  @Override
  public int getLayoutId() {
    // The fragment uses the message center activity's layout, so both bindings look up ids in the
    // same layout.
    return R.layout.message_center_activity;
  }

  /**
   * The switch covers exactly the five ids bound to this handler. Each one opens its own screen,
   * with getContext() as the launch context.
   */
  @OnClick({R.id.zan_iv, R.id.comment_iv, R.id.fans_iv, R.id.system_bt, R.id.official_bt})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.zan_iv:
        FabulousActivity.launch(getContext());
        break;
      case R.id.comment_iv:
        WholeCommentActivity.launch(getContext());
        break;
      case R.id.fans_iv:
        FansActivity.launch(getContext());
        break;
      case R.id.system_bt:
        SystemActivity.launch(getContext());
        break;
      case R.id.official_bt:
        OfficialActivity.launch(getContext());
        break;
    }
  }

  /**
   * Both branches reload, so the data is fetched whether the fragment is being hidden or shown
   * again.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      initData();
    } else {
      initData();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in initView. After this, no MESSAGES_CHANGED event reaches the
    // fragment.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads every time the fragment resumes, so returning from a launched screen shows counts
    // fetched at that moment.
    initData();
  }
}
