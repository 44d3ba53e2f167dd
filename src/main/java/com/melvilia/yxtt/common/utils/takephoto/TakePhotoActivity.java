/*
 * Lets the user take one photo with the camera or pick one from the system gallery, optionally
 * crops it to a 200 by 200 square, and announces the resulting file path as a TakePhotoEvent on
 * the default EventBus before finishing. Callers start it through the static launch methods, which
 * pass the mode and options as intent extras. initView prepares the target files, initData reads
 * the extras and checks permissions, and startByDealType hands off to the camera or gallery using
 * photoFile, so initView must have run first. Each outside result returns to onActivityResult
 * under one of three request codes, and any result that is not RESULT_OK finishes without posting.
 */
package com.melvilia.yxtt.common.utils.takephoto;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.melvilia.yxtt.common.base.BaseCompatActivity;
import com.melvilia.yxtt.common.utils.eventbus.TakePhotoEvent;
import com.melvilia.yxtt.common.utils.utils.CommonUtils;
import com.melvilia.yxtt.common.utils.utils.LogUtils;
import com.melvilia.yxtt.common.utils.utils.PathUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取照片
 */

public class TakePhotoActivity extends BaseCompatActivity {
    /*相机图片保存路径*/
    private File photoFile;
    /*裁剪图片保存路径*/
    private File cropFile;
    /*相册或相机直接获取的图片Uri*/
    private Uri imageUri;
    /*裁剪图片Uri*/
    private Uri cropImageUri;
    /*裁剪图大小*/
    private static final int OUTPUT_X = 200, OUTPUT_Y = 200;
    /*是否裁剪图片*/
    private boolean isCropImage = false;

    /**
     * The three request codes only need to differ from each other; onActivityResult switches on
     * them to tell gallery, camera and crop results apart.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Any value other than 0 takes the gallery branch in startByDealType.
     */
    private int dealType;//0:相机；1：相册
    /*是否用系统的*/
    private boolean useSystem = true;
    private int limit = 1;// 默认选择数量

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        String path = PathUtils.getImagePath(getActivity());
        // The path from PathUtils is joined without a separator, so it must already end with one;
        // the timestamp gives every capture its own file, while cropFile keeps one fixed name that
        // each crop overwrites.
        photoFile = new File(path + System.currentTimeMillis() + ".jpg");
        cropFile = new File(path + "crop_photo.jpg");
    }

    @Override
    public void initData() {
        // Missing extras fall back to camera mode, cropping on and the system gallery.
        dealType = getIntent().getIntExtra("dealType", 0);
        isCropImage = getIntent().getBooleanExtra("isCropImage", true);
        useSystem = getIntent().getBooleanExtra("useSystem", true);
        limit = getIntent().getIntExtra("limit", 0);
        // Permissions are checked only after the extras are read, because a granted check goes
        // straight to startByDealType, which depends on dealType and useSystem.
        requestPermissions();
    }

    /*检查权限*/
    private void requestPermissions() {
        // If any of the three permissions is missing, all three are requested together; if all are
        // held, no dialog appears and the picker starts at once.
        boolean needRequest = false;
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest = true;
                break;
            }
        }
        if (needRequest) {
            // Request code 0 is passed, and onRequestPermissionsResult does not check the request
            // code.
            ActivityCompat.requestPermissions(getActivity(), permissions, 0);
        } else {
            startByDealType();
        }
    }

    /*权限请求回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length == 0) {
            // An interrupted request answers with empty arrays; the pick is cancelled.
            finish();
        } else {
            // Indexes 0 and 2 follow the order of the permissions array; storage denial is handled
            // first, so a user who denied both sees only the storage dialog.
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])
                    && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示").setCancelable(false)
                        .setMessage("游戏头条需要存储的权限，不开启将无法发布任务！")
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CommonUtils.launchAppDetailsSettings(getActivity(), getApplication().getPackageName());
                            }
                        })
                        .show();
            } else if (Manifest.permission.CAMERA.equals(permissions[2])
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                // Reached when read storage and camera were both granted; the write storage result
                // at index 1 is not consulted.
                startByDealType();
            } else {
                // Reached when read storage was granted but camera was not.
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("游戏头条需要打开相机的权限，不开启将无法发布任务！").setCancelable(false)
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CommonUtils.launchAppDetailsSettings(getActivity(), getApplication().getPackageName());
                            }
                        })
                        .show();
            }
        }
    }

    private void startByDealType() {
        if (dealType == 0) {//启动相机
            // From API 24 a file URI handed to another app throws FileUriExposedException, so a
            // FileProvider content URI is used; the authority string must match the provider
            // declared in the manifest.
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(getActivity(), "com.melvilia.yxtt.provider", photoFile);
            } else {
                imageUri = Uri.fromFile(photoFile);
            }
            // The camera writes the full image to imageUri, which is why the camera result below
            // reads photoFile and ignores the returned intent.
            TakePhotoUtils.takePicture(getActivity(), imageUri, CODE_CAMERA_REQUEST);
        } else {//启动相册
            if (useSystem)
                TakePhotoUtils.openPic(getActivity(), CODE_GALLERY_REQUEST);
        }

    }

    /**
     * The order matters: onRequestPermissionsResult reads read storage at index 0 and camera at
     * index 2.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop step lands in the else branch and finishes without
        // posting any event, so subscribers see nothing on cancel.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST://选择照片
                    if (useSystem) {
                        // A crop left over from an earlier run is removed so the crop app writes a
                        // fresh file; the crop output URI stays a file URI on every version.
                        if (cropFile.exists())
                            cropFile.delete();
                        cropImageUri = Uri.fromFile(cropFile);
                        // The result is treated as a file path: it is parsed into a Uri, and that
                        // Uri's path is later wrapped in a File for FileProvider.
                        String pickPath = TakePhotoUtils.getPath(this, data.getData());
                        Uri pickUri = Uri.parse(pickPath);
                        if (Build.VERSION.SDK_INT >= 24) {
                            // On API 24 and up the crop input must also be a content URI, so the
                            // picked file is rewrapped through the same provider authority.
                            pickUri = FileProvider.getUriForFile(this, "com.melvilia.yxtt.provider", new File(pickUri.getPath()));
                        }
                        // Without cropping, the picked file itself is reported.
                        if (isCropImage)
                            TakePhotoUtils.cropImageUri(this, pickUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                        else
                            postPhoto(pickPath);
                    }
                    break;
                case CODE_CAMERA_REQUEST://拍摄照片
                    // The media scan runs before the crop decision, so the original shot appears
                    // in the gallery whether or not it is cropped.
                    galleryAddPic(this, photoFile);
                    // Without cropping, the shot itself is reported.
                    if (isCropImage) {
                        if (cropFile.exists())
                            cropFile.delete();
                        cropImageUri = Uri.fromFile(cropFile);
                        // The crop reads the same imageUri the camera wrote to, with a 1:1 aspect
                        // and a 200 by 200 output.
                        TakePhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);

                    } else {
                        postPhoto(photoFile.getAbsolutePath());
                    }
                    break;
                case CODE_RESULT_REQUEST://裁剪照片返回
                    // The crop result intent is not read; the output is always the fixed cropFile
                    // path set up in initView.
                    LogUtils.i("json", "stj imgPath = " + cropFile.getAbsolutePath());
                    TakePhotoEvent event = new TakePhotoEvent();
                    event.code = RESULT_OK;
                    event.photoPath = cropFile.getAbsolutePath();
                    // Because cropFile has a fixed name, the next crop deletes and replaces the
                    // file this posted path points to.
                    EventBus.getDefault().post(event);
                    finish();
                    break;
            }
        } else {
            finish();
        }
    }


    /**
     * Reports an uncropped photo the way a crop result is reported: posts its path, then finishes.
     */
    private void postPhoto(String path) {
        TakePhotoEvent event = new TakePhotoEvent();
        event.code = RESULT_OK;
        event.photoPath = path;
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * 将拍好的照片显示到相册中
     */
    public static void galleryAddPic(Context context, File file) {
        try {
            // Asks the media scanner to index the file so it shows in the gallery; any exception
            // is only printed, so a failed scan never stops the photo flow.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动相机拍照
     */
    public static void launchToTakePhoto(Context context, boolean isCropImage) {
        // No limit extra is set here, so initData reads the default 0 for camera launches; no
        // FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity.
        Intent intent = new Intent(context, TakePhotoActivity.class);
        intent.putExtra("isCropImage", isCropImage);
        intent.putExtra("dealType", 0);
        intent.putExtra("useSystem", true);
        context.startActivity(intent);
    }

    /**
     * 启动相册
     */
    public static void launchToGallery(Context context) {
        // Defaults to cropping on, the system gallery and a limit of one.
        launchToGallery(context, true, true, 1);
    }

    /**
     * 启动相册
     * @param context
     * @param isCropImage 是否裁剪
     * @param useSystem 是否使用系统相册
     * @param limit 选择个数
     */
    public static void launchToGallery(Context context, boolean isCropImage, boolean useSystem, int limit) {
        Intent intent = new Intent(context, TakePhotoActivity.class);
        intent.putExtra("isCropImage", isCropImage);
        intent.putExtra("dealType", 1);
        intent.putExtra("useSystem", useSystem);
        intent.putExtra("limit", limit);
        context.startActivity(intent);
    }
}
