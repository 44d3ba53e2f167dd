/*
 * Event carrying an int code, a single photo path and a path list, all set directly on the fields
 * after the no-argument constructor.
 */
package com.melvilia.yxtt.common.utils.eventbus;

import java.util.ArrayList;

public class TakePhotoEvent {
    public static final int SUCCESS = 1;// 返回 成功
    public static final int START_CROP = 2;// 开始裁剪
    public static final int FAIL = 3;// 返回 失败

    public String photoPath;
    public ArrayList<String> pathList;

    public int code;

    public TakePhotoEvent() {
    }

}
