/*
 * Checks a server for a newer app version and shows an update dialog for it. checkVersion reads
 * the JSON reply and compares the server's version number with the installed version code. It
 * reports one integer status, plus the parsed version info, to an UpdateListener. showDialog takes
 * that info and offers two paths. If an APK at a fixed external-storage path declares this app's
 * package and carries matching signatures, it starts the install. Otherwise it hands the dialog
 * and that target file to an OnVersionClickInterface, so the caller can download. The static
 * methods share no state; the caller links them through the listener.
 */
package com.example.baselibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.baselibrary.R;
import com.example.baselibrary.bean.VersionInfoBean;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;

public class UpdateVersionUtil {

    //成功标识
    private static final int SUCCESS = 1;

    //服务器响应码字段
    private static final String OPCODE = "code";

    //服务器响应信息字段
    private static final String INFO = "data";

    /**
     * Set through setUpdateListener; checkVersion is static and reports to the listener passed as
     * its argument, not to this field.
     */
    public UpdateListener updateListener;

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Broadcasts ACTION_CLOSE_SYSTEM_DIALOGS, which asks the system to close open system dialogs
     * such as the notification shade.
     */
    public static void collapseStatusBar(Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }


    /**
     * Statuses given to onUpdateReturned: 1 is no newer version (info null), 2 is newer on Wi-Fi,
     * 4 is newer on mobile data, and 3 is newer with no network. An exception while handling the
     * reply gives -1. If the server code is not 1, its msg is toasted and the listener is not
     * called. A network state matching none of the three constants reports nothing.
     */
    public static void checkVersion(final Context context, UpdateListener updateListener) {
        HttpRequest.get("https://updates.example:19999/JYAppServerNew/apps/version/getLatestVersion", new HttpRequest.RequestCallBackListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int opCode = jsonObject.getInt(OPCODE);
                    if (SUCCESS == opCode) {
                        VersionInfoBean.VersionInfo versionInfo = JsonUtils.parserJSONObject(jsonObject.getJSONObject(INFO), VersionInfoBean.VersionInfo.class);
                        // Example: installed version code 12 and BBH "13" gives 12 < 13, a newer
                        // version, while BBH "12" gives status 1. A non-numeric BBH makes parseInt
                        // throw, which lands in the catch and reports -1.
                        if (SystemUtils.getVersionCode(context) < Integer.parseInt(versionInfo.getBBH())) {
                            // 有新版本时按网络状态返回不同的结果码
                            int netWorkType = NetUtil.getNetworkState(context);
                            if (netWorkType == NetUtil.NETWORK_NONE) {
                                updateListener.onUpdateReturned(3, versionInfo);
                            } else if (netWorkType == NetUtil.NETWORK_WIFI) {
                                updateListener.onUpdateReturned(2, versionInfo);
                            } else if (netWorkType == NetUtil.NETWORK_MOBILE) {
                                updateListener.onUpdateReturned(4, versionInfo);
                            }
                        } else {
                            updateListener.onUpdateReturned(1, null);
                        }
                    } else {
                        ToastUtils.custom(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateListener.onUpdateReturned(-1, null);
                }
            }

            @Override
            public void onFailure(String result) {
                // A failed request also reports 3, but with null info, so a listener must check
                // versionInfo for null to tell it from "newer version while offline".
                updateListener.onUpdateReturned(3, null);
            }
        });
    }

    /**
     * cancelable governs the back key only; touches outside never close the dialog. The title
     * shows BBXH and the body shows YHGN.
     */
    public static void showDialog(Context context, VersionInfoBean.VersionInfo versionInfo,
                                  final OnVersionClickInterface clickInterface, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/updateVersion/xajj-app.apk");
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before its content view is set, so the custom layout replaces the
        // content the AlertDialog installs when first shown.
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.version_update_dialog, null);
        dialog.setContentView(view);
        Button okButton = (Button) view.findViewById(R.id.btn_update_id_ok);
        Button cancelButton = (Button) view.findViewById(R.id.btn_update_id_cancel);
        TextView content = (TextView) view.findViewById(R.id.tv_update_content);
        TextView title = (TextView) view.findViewById(R.id.tv_update_title);
        TextView msgSize = (TextView) view.findViewById(R.id.tv_update_msg_size);
        content.setText(versionInfo.getYHGN());
        title.setText("最新版本：" + versionInfo.getBBXH());
        // The size line changes only when a ready APK passes the same checks used on confirm;
        // otherwise it keeps the layout's own text.
        if (file.exists() && file.getName().equals("xajj-app.apk") && matchesAppSignature(context, file)) {
            msgSize.setText("新版本已经下载，是否安装？");
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before either branch, so btnClick receives a dialog that is
                // already closed.
                dialog.dismiss();
                if (v.getId() == R.id.btn_update_id_ok) {
                    // Checked again at click time, so the outcome reflects the file as it is then,
                    // not as it was when the dialog opened.
                    if (file.exists() && file.getName().equals("xajj-app.apk") && matchesAppSignature(context, file)) {
                        Intent intent = SystemUtils.getInstallIntent(context, file);
                        context.startActivity(intent);
                    } else {
                        // Otherwise the caller decides whether to download.
                        clickInterface.btnClick(dialog, file);
                    }
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller dismisses, or keeps a forced update open.
                clickInterface.cancelClick(dialog);
            }
        });
    }

    /**
     * True only when the APK parses, has at least one signature and declares this app's package
     * name. Its signature array must also equal the installed package's, element by element and in
     * order. Any failed step, including a missing installed package, returns false.
     */
    private static boolean matchesAppSignature(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * btnClick receives the target APK path whether or not a file exists there; cancelClick must
     * dismiss the dialog itself if it should close.
     */
    public interface OnVersionClickInterface {
        void btnClick(Dialog dialog, File file);

        void cancelClick(Dialog dialog);
    }

    public interface UpdateListener {
        void onUpdateReturned(int updateStatus, VersionInfoBean.VersionInfo versionInfo);
    }
}
