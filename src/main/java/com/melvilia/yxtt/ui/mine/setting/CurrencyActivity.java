/*
 * Shows two general-setting switches and keeps them, the YXTT_* prefs and the server in step.
 * initView sets the switches from the prefs. initData then overwrites both the prefs and the
 * switches with the server values. A user toggle calls setting, which saves the pref or reverts
 * the switch according to the reply. The updating flag is shared between the code-driven
 * setChecked helper and the two listeners, and it stops code-driven changes from sending requests.
 */
package com.melvilia.yxtt.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.melvilia.yxtt.R;
import com.melvilia.yxtt.YXTTApplication;
import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.http.JSONUtils;
import com.melvilia.yxtt.common.http.okhttp.OkHttpCallback;
import com.melvilia.yxtt.common.utils.eventbus.PreferenceUtils;
import com.melvilia.yxtt.common.utils.utils.BarUtils;
import com.melvilia.yxtt.common.utils.utils.ToastUtils;
import com.melvilia.yxtt.ui.API.API;

import org.json.JSONObject;

/**
 * 通用设置: dynamic covers (dynamic_dover) and autoplay without Wi-Fi (no_wifi_autoplay). The switches
 * start from the YXTT_* prefs, follow /me/general_setting, and each change goes to /me/setting with
 * only its own key; the pref is written once the server accepts it, and the switch goes back if not.
 */
public class CurrencyActivity extends BaseCompatActivity {

    private SwitchCompat currencyDynamicSwitch;
    private SwitchCompat currencyWifiSwitch;
    /**
     * True while the code sets a switch, so its listener sends nothing.
     */
    private boolean updating;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CurrencyActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.currency_activity;
    }

    @Override
    public String title() {
        return "通用设置";
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarAlpha(getActivity(), 0);
        currencyDynamicSwitch = findViewById(R.id.currency_dynamic_switch);
        currencyWifiSwitch = findViewById(R.id.currency_wifi_switch);
        PreferenceUtils prefs = PreferenceUtils.getInstance(YXTTApplication.getContext());
        // Only the text "1" means on. A missing pref, or any other value, shows the switch off.
        currencyDynamicSwitch.setChecked("1".equals(prefs.getString("YXTT_dynamic_dover")));
        currencyWifiSwitch.setChecked("1".equals(prefs.getString("YXTT_no_wifi_autoplay")));
    }

    @Override
    public void initListener() {
        currencyDynamicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A toggle made by the user runs setting(). A change made through setChecked()
                // below is skipped.
                if (!updating) {
                    setting(currencyDynamicSwitch, "YXTT_dynamic_dover", isChecked);
                }
            }
        });
        currencyWifiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!updating) {
                    setting(currencyWifiSwitch, "YXTT_no_wifi_autoplay", isChecked);
                }
            }
        });
    }

    @Override
    public void initData() {
        new API().MeGeneralSetting(new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (!JSONUtils.isResponseOK(response)) {
                    ToastUtils.showShort(JSONUtils.getMessage(response));
                    return;
                }
                // Each key is applied only if the server data contains it. A key that is absent
                // leaves both its pref and its switch unchanged.
                JSONObject data = JSONUtils.formatJSONObjectWithData(response);
                PreferenceUtils prefs = PreferenceUtils.getInstance(YXTTApplication.getContext());
                if (data.has("dynamic_dover")) {
                    String dynamicDover = data.optString("dynamic_dover");
                    prefs.setString("YXTT_dynamic_dover", dynamicDover);
                    // setChecked() is used so that the server's value is shown without being sent
                    // back to the server.
                    setChecked(currencyDynamicSwitch, "1".equals(dynamicDover));
                }
                if (data.has("no_wifi_autoplay")) {
                    String noWifiAutoplay = data.optString("no_wifi_autoplay");
                    prefs.setString("YXTT_no_wifi_autoplay", noWifiAutoplay);
                    setChecked(currencyWifiSwitch, "1".equals(noWifiAutoplay));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    private void setChecked(SwitchCompat switchCompat, boolean checked) {
        // CompoundButton.setChecked calls its change listener synchronously. Raising the flag
        // around the call therefore covers that callback.
        updating = true;
        switchCompat.setChecked(checked);
        updating = false;
    }

    /**
     * Sends one setting; the other arguments go empty.
     */
    private void setting(final SwitchCompat switchCompat, final String prefKey, final boolean isChecked) {
        final String value = isChecked ? "1" : "0";
        // This identity check picks the argument slot: the dynamic switch fills the seventh
        // argument, and the Wi-Fi switch fills the eighth.
        boolean dynamic = switchCompat == currencyDynamicSwitch;
        new API().MeSetting("", "", "", "", "", "", dynamic ? value : "", dynamic ? "" : value, new OkHttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (JSONUtils.isResponseOK(response)) {
                    // The pref changes only after the server accepts the value, so a rejected
                    // change never reaches storage.
                    PreferenceUtils.getInstance(YXTTApplication.getContext()).setString(prefKey, value);
                } else {
                    ToastUtils.showShort(JSONUtils.getMessage(response));
                    // If turning a switch on is refused, isChecked is true and the switch is set
                    // back to false through setChecked(). That sends no second request, and the
                    // pref keeps its old value.
                    setChecked(switchCompat, !isChecked);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showShort(message);
                setChecked(switchCompat, !isChecked);
            }
        });
    }
}
