/*
 * Collects handset identifiers from TelephonyManager and packs the distinct ones into a JSON
 * object string. The per-slot device id and IMEI, and the no-argument IMEI, are fetched through
 * reflection on the TelephonyManager class, and the plain device id by a direct call. Each getter
 * catches every exception, prints it and returns "". getDeviceIds calls all six getters, drops
 * empty results, removes duplicates and numbers what remains.
 */
package com.melvilia.yxtt.common.utils.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 获取imei和deviceId
 */
public class DeviceIdUtil {

    /**
     * 获取
     *
     * @param context
     * @param slotId  槽
     * @return
     */
    public static String getDeviceId(Context context, int slotId) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getMethod looks up the slot overload at run time, so a platform without it, or a
            // permission failure inside the call, lands in the catch and gives "".
            Method method = tm.getClass().getMethod("getDeviceId", int.class);
            String result = (String) method.invoke(tm, slotId);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 通过反射获取imei
     *
     * @param context
     * @param slotId
     * @return
     */
    public static String getImei(Context context, int slotId) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Uses the same reflective lookup as the slot device id, against the getImei overload
            // that takes a slot index.
            Method method = tm.getClass().getMethod("getImei", int.class);
            String imei = (String) method.invoke(tm, slotId);
            return imei;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Called directly rather than by reflection, and any exception, such as one for a
            // missing phone-state permission, becomes "".
            return tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Looks up the no-argument getImei by reflection, so the call compiles and fails
            // softly on platforms that lack it.
            Method method = tm.getClass().getMethod("getImei");
            String imei = (String) method.invoke(tm);
            return imei;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Queries slots 0 and 1 for both identifiers plus the two slotless getters, so up to six
     * values feed the set.
     */
    public static String getDeviceIds(Context context) {
        try {
            String deviceId0 = getDeviceId(context, 0);
            String deviceId1 = getDeviceId(context, 1);
            String imei0 = getImei(context, 0);
            String imei1 = getImei(context, 1);
            String deviceId = getDeviceId(context);
            String imei = getImei(context);
            // The HashSet removes repeats, such as when slot 0's device id equals its IMEI, and
            // TextUtils.isEmpty keeps null and "" out.
            HashSet<String> hashSet = new HashSet<>();
            if (!TextUtils.isEmpty(deviceId0)) {
                hashSet.add(deviceId0);
            }
            if (!TextUtils.isEmpty(deviceId1)) {
                hashSet.add(deviceId1);
            }
            if (!TextUtils.isEmpty(imei0)) {
                hashSet.add(imei0);
            }
            if (!TextUtils.isEmpty(imei1)) {
                hashSet.add(imei1);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                hashSet.add(deviceId);
            }
            if (!TextUtils.isEmpty(imei)) {
                hashSet.add(imei);
            }
            JSONObject object = new JSONObject();
            int position = 0;
            Iterator<String> iterator = hashSet.iterator();
            // Keys are numbered from "1" in HashSet iteration order, which is unspecified: two
            // distinct values give keys "1" and "2", and none gives "{}".
            while (iterator.hasNext()) {
                object.put(String.valueOf(++position), iterator.next());
            }
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
