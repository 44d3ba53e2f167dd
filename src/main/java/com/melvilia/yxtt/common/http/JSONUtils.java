package com.melvilia.yxtt.common.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads the server's envelope {"status_code": int, "message": String, "data": ...}.
 */
public class JSONUtils {

    /**
     * True when the body is an envelope with status_code 200, or 20012 (content rejected), the one
     * other code callers handle inside this check (EditNicknameActivity, GenderActivity).
     */
    public static boolean isResponseOK(String json) {
        JSONObject object = parse(json);
        if (object == null) {
            return false;
        }
        Integer code = object.getInteger("status_code");
        return code != null && (code == 200 || code == 20012);
    }

    /**
     * The whole body mapped onto clazz, or null when it is empty or does not map.
     */
    public static <T> T fromJsonObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The envelope's message; text that is not a JSON object is returned as it is, null as "".
     */
    public static String getMessage(String json) {
        if (json == null) {
            return "";
        }
        JSONObject object = parse(json);
        if (object == null) {
            return json;
        }
        String message = object.getString("message");
        return message == null ? "" : message;
    }

    /**
     * The envelope with its data mapped onto clazz, or null when the body is not an envelope.
     */
    public static <T> DataResult<T> fromJson(String json, Class<T> clazz) {
        JSONObject object = parse(json);
        if (object == null) {
            return null;
        }
        try {
            DataResult<T> result = new DataResult<>();
            Integer code = object.getInteger("status_code");
            result.setStatus_code(code == null ? 0 : code);
            result.setMessage(object.getString("message"));
            result.setData(object.getObject("data", clazz));
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The envelope's data object as an org.json object; empty when there is none.
     */
    public static org.json.JSONObject formatJSONObjectWithData(String json) {
        JSONObject object = parse(json);
        if (object != null && object.get("data") instanceof JSONObject) {
            try {
                return new org.json.JSONObject(object.getJSONObject("data").toJSONString());
            } catch (org.json.JSONException e) {
                return new org.json.JSONObject();
            }
        }
        return new org.json.JSONObject();
    }

    private static JSONObject parse(String json) {
        try {
            Object value = JSON.parse(json);
            return value instanceof JSONObject ? (JSONObject) value : null;
        } catch (Exception e) {
            return null;
        }
    }
}
