/*
 * Runs a capture screen that collects Media items from a RecorderView and returns them to the
 * caller as an activity result. A caller builds the launch Intent with one of the two factory
 * methods, which set the item limits, video support, the save directory and any items already
 * chosen. initData reads those extras and routes each finished capture to onAddImage. Every change
 * to mediaList goes through refreshData, which updates the done button, the adapter, the recording
 * limit and the hints. The screen ends through onDone with RESULT_OK, or through the skip, cancel
 * or back dialogs without a result.
 */
package com.example.bjeverboxtest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.RecorderView;
import com.example.bjeverboxtest.adapter.BaseRecyclerAdapter;
import com.example.bjeverboxtest.adapter.RecorderItemAdapter;
import com.example.bjeverboxtest.bean.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 自定义相机
 */
public class RecorderActivity extends FBaseActivity implements View.OnClickListener,
        BaseRecyclerAdapter.AdapterItemListener<Media> {
    private static final String EXTRA_MAX_NUMBER = "max_number";
    private static final String EXTRA_MIN_NUMBER = "min_number";
    private static final String EXTRA_SUPPORT_VIDEO = "support_video";     //是否支持视频
    private static final String EXTRA_PATH = "path";
    public static final String EXTRA_MEDIA = "media";
    private ImageView flashMode;//闪光灯
    private View doneBtn;
    private TextView hint1;
    private TextView hint2;
    private RecyclerView recyclerView;
    private RecorderItemAdapter adapter;
    private RecorderView recorderView;
    private int maxNumber = 2;
    private int minNumber = 2;
    private boolean isSupportVideo = false;
    /**
     * The back dialog's confirm button clears this flag, so the repeated onBackPressed call falls
     * through to the normal back handling instead of showing the dialog again.
     */
    private boolean isShowBackHint = true;
    /**
     * Items shot so far. The list is read from the launch intent's EXTRA_MEDIA, then changed in
     * place by onAddImage and the delete click.
     */
    private ArrayList<Media> mediaList;

    /**
     * 获取简单相机(只能拍摄照片)
     *
     * @param path         保存图片的路径名
     * @param selectMedias 已选的图片
     */
    public static Intent getNomalRecorder(Context context, String path, ArrayList<Media> selectMedias) {
        // Photo only with exactly two items: the done button appears at two, and the second shot
        // also finishes the screen.
        return new Intent(context, RecorderActivity.class)
                .putExtra(EXTRA_MAX_NUMBER, 2)
                .putExtra(EXTRA_MIN_NUMBER, 2)
                .putExtra(EXTRA_SUPPORT_VIDEO, false)
                .putExtra(EXTRA_PATH, path)
                .putParcelableArrayListExtra(EXTRA_MEDIA, selectMedias);
    }

    /**
     * 获取视频录制功能的相机(能录像功能)
     */
    public static Intent getSeriouslyRecorder(Context context, String path, ArrayList<Media> selectMedias) {
        // Allows 4 to 15 items and turns video on. This hides the skip button and lets refreshData
        // give the recorder a non-zero max time.
        return new Intent(context, RecorderActivity.class)
                .putExtra(EXTRA_MAX_NUMBER, 15)
                .putExtra(EXTRA_MIN_NUMBER, 4)
                .putExtra(EXTRA_SUPPORT_VIDEO, true)
                .putExtra(EXTRA_PATH, path)
                .putParcelableArrayListExtra(EXTRA_MEDIA, selectMedias);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData below uses recorderView, adapter, doneBtn and the hint views, so the layout
        // must be set and findWidgets must have assigned them before it runs.
        onCreateView(R.layout.activity_record);
        initData();
        autoHint();
    }

    private void autoHint() {
        // The prompt is only for a fresh start; a caller that passes items already chosen gets no
        // dialog.
        if (mediaList.size() != 0)
            return;
        // Of the two factory setups, only the video recorder has a max of 15, which is above 4, so
        // only it gets the second line about the 4-shot minimum and one video.
        String message = maxNumber > 4 ?
                "请上传现场照片" + "\n" + "最少4张，可包含1个视频" : "请上传现场照片";
        new AlertDialog.Builder(RecorderActivity.this)
                .setMessage(message)
                .setPositiveButton("继续", null)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel closes the screen without calling setResult, so nothing is
                        // returned to the caller.
                        finish();
                    }
                }).show();
    }

    private void initData() {
        maxNumber = getIntent().getIntExtra(EXTRA_MAX_NUMBER, 2);
        minNumber = getIntent().getIntExtra(EXTRA_MIN_NUMBER, 2);
        isSupportVideo = getIntent().getBooleanExtra(EXTRA_SUPPORT_VIDEO, false);
        findViewById(R.id.skip).setVisibility(isSupportVideo ? View.GONE : View.VISIBLE);
        mediaList = getIntent().getParcelableArrayListExtra(EXTRA_MEDIA);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // Captured files go under the path from the intent; new File throws on a null path, so the
        // caller must supply one.
        recorderView.setFileDir(new File(path));
        recorderView.setOnRecordFinishListener(new RecorderView.OnRecordFinishListener() {
            @Override
            public void onRecordFinish(File file, int type) {
                onAddImage(file, type);
            }
        });
        refreshData();
    }

    private void onAddImage(File file, int type) {
        Media media = new Media(null, file.getAbsolutePath(), type);
        mediaList.add(media);
        // 已经拿够了
        if (mediaList.size() == maxNumber) {
            onDone();
        } else {
            refreshData();
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Brings the whole screen in line with mediaList. It runs at start, after a capture that does
     * not finish the screen, and after each delete.
     */
    private void refreshData() {
        // 图片数量够时,显示完成按钮
        doneBtn.setVisibility(mediaList.size() >= minNumber ? View.VISIBLE : View.GONE);
        adapter.setDatas(mediaList);
        adapter.notifyDataSetChanged();
        // 已有视频时不再允许录像
        boolean hasVideo = false;
        for (Media media : mediaList) {
            if (media.getType() == 3)
                hasVideo = true;
        }
        // Any item of type 3, including one passed in at launch, sets hasVideo. The limit then
        // drops to 0 while that item exists and goes back to 15 after it is deleted; it is always
        // 0 when video is off.
        recorderView.setRecordMaxTime(isSupportVideo && !hasVideo ? 15 : 0);
        // 还没拍够,显示提示语
        if (mediaList.size() < maxNumber) {
            hint1.setText(Html.fromHtml(String.format(Locale.CHINA,
                    "请拍摄第<font color='#FF0000'>%d</font>张现场照片", mediaList.size() + 1)));
            // Shows the next position and the total in red. For example, with 2 of 15 taken it
            // reads position 3 of 15. Once the list is full, the old text is left as it was.
            hint2.setText(Html.fromHtml(String.format(Locale.CHINA,
                    "第<font color='#FF0000'>%d</font>张\\共<font color='#FF0000'>%s</font>张", mediaList.size() + 1, maxNumber)));
        }
    }

    @Override
    protected void findWidgets() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_up);
        // The toolbar arrow goes through onBackPressed, so it gets the same confirmation dialog.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.skip).setOnClickListener(this);
        flashMode = (ImageView) findViewById(R.id.flash_mode);
        flashMode.setOnClickListener(this);
        adapter = new RecorderItemAdapter();
        adapter.setAdapterItemListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.media_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        hint1 = (TextView) findViewById(R.id.hint1);
        hint2 = (TextView) findViewById(R.id.hint2);

        doneBtn = findViewById(R.id.done);
        doneBtn.setOnClickListener(this);
        recorderView = (RecorderView) findView(R.id.recorder_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skip:
                showSkipDialog();
                break;
            case R.id.done:
                onDone();
                break;
            case R.id.flash_mode:
                changeFlashMode();
                break;
        }
    }

    private void changeFlashMode() {
        if (recorderView == null || flashMode == null)
            return;
        // The state is read before toggling, so the icon set below shows the new state: a flash
        // that was on gets the off icon.
        boolean isOpen = recorderView.isOpenFlashMode();
        recorderView.changeFlashMode(!isOpen);
        flashMode.setImageResource(isOpen ? R.drawable.xxcj_flash_off : R.drawable.xxcj_flash_on);
    }

    private void onDone() {// 提交
        // Returns the whole list, including items passed in at launch, under EXTRA_MEDIA.
        setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_MEDIA, mediaList));
        finish();
    }

    // 显示跳过dialog
    void showSkipDialog() {
        new AlertDialog.Builder(this)
                .setMessage("跳过拍照将不上传现场照片，直接处理。是否确认跳过？")
                .setPositiveButton("跳过拍照继续处理", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }


    // 删除
    @Override
    public void onItemClickListener(Media data, int position, int role, View clickView) {
        // Only clicks on a thumbnail's delete view remove items; a position past the end of the
        // list is ignored.
        if (clickView.getId() != R.id.delete || position >= mediaList.size())
            return;
        mediaList.remove(position);
        // Refreshing after removal can hide the done button again, and it restores the recording
        // limit if the removed item was type 3.
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recorderView != null)
            recorderView.stop();
    }

    @Override
    public void onBackPressed() {
        if (!isShowBackHint) {
            super.onBackPressed();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(RecorderActivity.this);
        builder.setTitle("退出");
        builder.setMessage("返回将不保存当前已记录的信息是否确认返回？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The flag must be cleared before the nested call; otherwise onBackPressed would
                // show this dialog again instead of leaving.
                isShowBackHint = false;
                onBackPressed();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
