/*
 * Opens the Matisse media picker with one shared setup: the Dracula theme and numbered badges. It
 * also reads a grid cell size from a dimension resource, uses Glide for thumbnails and applies a
 * capture strategy tied to the app's FileProvider authority. Two overloads pick images from an
 * Activity or a support Fragment, with a camera entry and a caller-chosen limit. A third picks MP4
 * videos only, without a camera entry. Each chain ends in forResult, so the chosen items return to
 * the starting component's onActivityResult under the given requestCode.
 */
package com.example.bjeverboxtest.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;

import com.example.bjeverboxtest.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class MatisseUtils {

    /**
     * maxSelectable caps how many images can be ticked; capture(true) adds a camera entry whose
     * photos are stored as the CaptureStrategy describes.
     */
    public static void showMatisse(Activity activity, int maxSelectable, int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.example.bjeverboxtest.fileprovider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同
                .theme(R.style.Matisse_Dracula)//样式
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(maxSelectable)
                .gridExpectedSize(activity.getResources()
                        .getDimensionPixelSize(R.dimen.DIMEN_240PX))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new GlideEngine())
                .forResult(requestCode);//requestCode识别码
    }

    /**
     * Same setup as the Activity overload, but starting from the fragment makes the result arrive
     * in this fragment's onActivityResult.
     */
    public static void showMatisse(Fragment fragment, int maxSelectable, int requestCode) {
        Matisse.from(fragment)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.example.bjeverboxtest.fileprovider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同
                .theme(R.style.Matisse_Dracula)//样式
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(maxSelectable)
                .gridExpectedSize(fragment.getResources()
                        .getDimensionPixelSize(R.dimen.DIMEN_240PX))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new GlideEngine())
                .forResult(requestCode);//requestCode识别码
    }

    /**
     * 只上传视频
     */
    public static void showMatisseVideo(Activity activity, int maxSelectable, int requestCode) {
        // Selection is capped at one video whatever maxSelectable is passed, and with capture off
        // the grid shows no camera entry.
        Matisse.from(activity)
                .choose(MimeType.of(MimeType.MP4), false)//只显示MP4格式的视频
                .showSingleMediaType(true)
                .capture(false)//不提供拍摄入口
                .captureStrategy(
                        new CaptureStrategy(true, "com.example.bjeverboxtest.fileprovider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同
                .theme(R.style.Matisse_Dracula)//样式
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(1)
                .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_240PX))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new GlideEngine())
                .forResult(requestCode);//requestCode识别码

    }

}
