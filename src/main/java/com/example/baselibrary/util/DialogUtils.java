/*
 * Shows and dismisses the app's dialogs: a loading dialog tracked by tag, one error dialog per
 * Activity with retry, network-settings and back buttons, a call confirmation, a two-button
 * confirm dialog and a location-settings prompt. Loading and error dialogs are kept in static maps
 * so that later dismiss calls can find them. showLoading must be paired with dismissLoading using
 * the same tag, and showError with dismissError on the same Activity or Fragment. The error
 * dialog's buttons call back into the caller by reflection and clear the cache entry through
 * dismissError.
 */
package com.example.baselibrary.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.baselibrary.R;
import com.example.baselibrary.util.location.ICommonCallBack;

import java.util.concurrent.ConcurrentHashMap;

public class DialogUtils {

    /**
     * Loading dialogs keyed by the caller's tag; because showLoading refuses to add while any
     * entry exists, this map holds at most one dialog.
     */
    private static ConcurrentHashMap<String, Dialog> loadingCache = new ConcurrentHashMap<>();
    /**
     * Error dialogs keyed by Activity; a Fragment is stored under its host Activity, so a Fragment
     * and that Activity share one slot.
     */
    private static ConcurrentHashMap<Object, Dialog> errorCache = new ConcurrentHashMap<>();


    /**
     * 获取数据中，加载对话框设置
     *
     * @param tag 标识
     */
    public static void showLoading(Context context, String tag) {
        // Any cached loading dialog blocks a new one, whatever its tag: with tag "a" showing,
        // showLoading(ctx, "b") does nothing, and a later dismissLoading("b") does nothing either.
        if (loadingCache.size() != 0) {
            return;
        }

        Dialog dialog = createDialog(context, R.style.Dialog_Loading);


        // Cached before it is shown so that a dismissLoading call with the same tag can find it.
        loadingCache.put(tag, dialog);
        dialog.setContentView(R.layout.dialog_loading);

        dialog.setCanceledOnTouchOutside(false);

        if (dialog.isShowing() == false) {
            dialog.show();
        }
    }

    /**
     * 显示获取错误的对话框
     *
     * @param obj Activity or Fragment
     */
    public static void showError(Object obj) {
        Dialog dialog = null;
        // A second call for the same host Activity returns early instead of stacking another error
        // dialog.
        if (isFragment(obj)) {
            if (errorCache.get(((Fragment) obj).getActivity()) != null) {
                return;
            }
            dialog = createDialog(((Fragment) obj).getActivity(), R.style.Dialog_Common);

            errorCache.put(((Fragment) obj).getActivity(), dialog);

        } else {
            if (errorCache.get(obj) != null) {
                return;
            }
            // Callers that are not Fragments are cast to FragmentActivity, so obj must be one.
            dialog = createDialog((FragmentActivity) obj, R.style.Dialog_Common);

            errorCache.put(obj, dialog);
        }

        View contentView = View.inflate(dialog.getContext(), R.layout.dialog_error, null);


        dialog.setContentView(contentView);

        dialog.setCanceledOnTouchOutside(false);

        // Back key and outside taps are both disabled, so the dialog closes only through the
        // buttons wired by initErrorBtnListener.
        dialog.setCancelable(false);


        dialog.getWindow().setWindowAnimations(R.style.BottomToTopAnim);

        initErrorBtnListener(obj, contentView);

        dialog.show();

    }

    /**
     * Asks for confirmation before dialing; the positive button hands the number to IntentUtils,
     * and the negative button only closes the dialog.
     */
    public static void showTelDialog(final Activity context, final String tel) {
        new AlertDialog
                .Builder(context)
                .setMessage("呼叫:" + tel)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentUtils.startDialNumberIntent(context, tel);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * @param tag 取消对话框
     */
    public static void dismissLoading(String tag) {
        // Only the dialog stored under exactly this tag is closed; an unknown tag is ignored.
        Dialog dialog = loadingCache.get(tag);

        if (dialog != null) {
            dialog.dismiss();

            loadingCache.remove(tag);
        }
    }



    /**
     * Resolves the same key that showError used (the host Activity for a Fragment), dismisses that
     * dialog and removes it so that the next showError can create a fresh one.
     */
    public static void dismissError(Object obj) {
        if (isFragment(obj)) {
            errorCache.get(((Fragment) obj).getActivity()).dismiss();

            errorCache.remove(((Fragment) obj).getActivity());

        } else {
            errorCache.get(obj).dismiss();

            errorCache.remove(obj);
        }

    }


    public static void dismissExit(Dialog dialog) {
        dialog.dismiss();
    }


    public static Dialog createDialog(Context context, int style) {
        Dialog dialog = new Dialog(context, style);
        return dialog;
    }

    /**
     * Decides both the cache key and the context: Fragments map to getActivity(), everything else
     * is used as is.
     */
    private static boolean isFragment(Object obj) {
        return obj instanceof Fragment;
    }


    private static void initErrorBtnListener(final Object obj, View contentView) {
        // 重试
        Button btnRetry = contentView.findViewById(R.id.retry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls a method named retryRetrive on the object passed to showError, so that
                // Activity or Fragment is expected to declare it; the error dialog is closed
                // afterwards.
                ReflectUtils.invokeMethod(obj, "retryRetrive");
                dismissError(obj);
            }
        });

        // 设置网络
        Button btnNetwork = contentView.findViewById(R.id.set_network);
        btnNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looks the dialog up again by the showError key only to get a Context for the
                // settings intent; the dialog is not dismissed, so the user returns to it.
                Dialog dialog = null;

                if (isFragment(obj)) {
                    dialog = errorCache.get(((Fragment) obj).getActivity());
                } else {
                    dialog = errorCache.get(obj);
                }

                IntentUtils.startSettingIntent(dialog.getContext());

            }
        });

        // 返回
        Button btnBack = contentView.findViewById(R.id.back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the error dialog without retrying.
                dismissError(obj);
            }
        });

    }

    /**
     * isShowTitle is optional: only a first value of 1 makes the title visible; any other value
     * leaves the title at the layout's own visibility.
     */
    public static void showCustomConfirmDialog(Context context, String title,
                                               String text, String callText, String canCellText, final ICommonCallBack callBack, int... isShowTitle) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Transparent);
        View view = View.inflate(context, R.layout.dialog_custom, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_context = (TextView) view.findViewById(R.id.tv_dialog_context);
        TextView tv_call = (TextView) view.findViewById(R.id.btn_realname_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.btn_realname_off);
        if (isShowTitle != null && isShowTitle.length > 0) {
            if (1 == isShowTitle[0]) {
                tv_title.setVisibility(View.VISIBLE);
            }
        }
        tv_title.setText(title);
        tv_context.setText(text);
        tv_call.setText(callText);
        tv_cancel.setText(canCellText);

        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not close the dialog itself; the callback receives it and decides
                // when to dismiss.
                callBack.ok(dialog);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog first, then notifies the callback.
                dialog.dismiss();
                callBack.cancle();

            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * 位置信息来源定位关闭
     */
    public static void showLocationGpsDialog(final Fragment fragment) {
        final Dialog dialog = new Dialog(fragment.getActivity(), R.style.Dialog_Loading);
        View view = View.inflate(fragment.getActivity(), R.layout.dialog_location_gps, null);
        TextView tv_dialog_gps_ok = (TextView) view.findViewById(R.id.tv_dialog_gps_ok);
        TextView tv_dialog_gps_cencle = (TextView) view.findViewById(R.id.tv_dialog_gps_cencle);

        tv_dialog_gps_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                fragment.getActivity().startActivityForResult(i, 0);
                dialog.dismiss();
            }
        });

        tv_dialog_gps_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);

        // Unlike the error dialog, this prompt can be closed by the back key or an outside tap.
        dialog.setCanceledOnTouchOutside(true);

        dialog.setCancelable(true);

        dialog.show();
    }

    /**
     * 位置信息来源定位关闭
     */
    public static void showLocationGpsDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_Loading);
        View view = View.inflate(context, R.layout.dialog_location_gps, null);
        TextView tv_dialog_gps_ok = (TextView) view.findViewById(R.id.tv_dialog_gps_ok);
        TextView tv_dialog_gps_cencle = (TextView) view.findViewById(R.id.tv_dialog_gps_cencle);

        tv_dialog_gps_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                ((AppCompatActivity) context).startActivityForResult(i, 0);
                dialog.dismiss();
            }
        });

        tv_dialog_gps_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(true);

        dialog.setCancelable(true);

        dialog.show();
    }

}
