/*
 * Builds and shows the app's dialogs through static helpers. Each show method inflates a layout
 * into a new Dialog or AlertDialog, fills in its texts, wires its buttons to the caller's
 * listeners and dismisses itself when a button is pressed. Two maps keep state across calls.
 * loadingCache holds the single loading dialog under the caller's tag until dismissLoading removes
 * it. errorCache holds one network-error dialog per host activity until dismissError removes it,
 * and that dialog's buttons call back into the host through ReflectUtils and IntentUtils. Dialogs
 * are views, so these calls belong on the main thread, as Android requires.
 */
package com.example.bjeverboxtest.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.baselibrary.util.IntentUtils;
import com.example.baselibrary.util.PreferUtils;
import com.example.baselibrary.util.ReflectUtils;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.activity.BleUploadActivity;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.EventReceivingListCommandCentreAdapter1;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.EventReceivingListCommandCentreAdapter2;
import com.example.bjeverboxtest.activity.EventReceiving.adapter.EventReceivingTransferToPoliceDialogAdapter;
import com.example.bjeverboxtest.activity.EventReceiving.bean.EventReceivingListCommandCentreBean;
import com.example.bjeverboxtest.activity.EventReceiving.bean.ListBean;
import com.example.bjeverboxtest.activity.IllegalParkingUploadActivity;
import com.example.bjeverboxtest.activity.IllegalSceneUploadActivity;
import com.example.bjeverboxtest.activity.IllegalUploadActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cannot be instantiated. All state lives in the static fields below and is shared by every caller
 * in the process.
 */
public class DialogUtils {

    /**
     * Maps a caller-chosen tag to its loading dialog. showLoading adds at most one entry because
     * it returns early whenever the map is non-empty, and dismissLoading removes the entry by the
     * same tag.
     */
    private static ConcurrentHashMap<String, Dialog> loadingCache = new ConcurrentHashMap<>();
    /**
     * Keyed by the host activity even when a Fragment asked for the dialog. A fragment and its
     * activity therefore share one slot, and at most one error dialog exists per activity.
     */
    private static ConcurrentHashMap<Object,Dialog> errorCache = new ConcurrentHashMap<>();
    /**
     * Holds the most recent dialog from showNoticeDialog. Each call overwrites it, and a notice
     * dialog's button dismisses whatever this field holds at the moment of the click.
     */
    private static AlertDialog builder = null;

    private DialogUtils() {
        //工具类，不允许实例化
    }

    /**
     * 显示加载框对话框
     *
     * @param activity
     */
    public static void showLoading(final Object activity, String tag) {
        // Any cached loading dialog, under any tag, blocks a new one. With tag "a" showing,
        // showLoading(x, "b") returns at once, "b" is never cached, and a later
        // dismissLoading("b") does nothing.
        if (loadingCache.size() != 0) {
            return;
        }
        Dialog dialog;
        // A Fragment supplies its host activity as the dialog context. Any other argument is cast
        // to FragmentActivity, so callers must pass one of those two types.
        if (isFragment(activity)) {
            dialog = createDialog(((Fragment) activity).getActivity(), R.style.Dialog_Loading);
        } else {
            dialog = createDialog(((FragmentActivity) activity), R.style.Dialog_Loading);
        }
        // The tag is stored before the content is set. dismissLoading needs exactly this tag to
        // close the dialog.
        loadingCache.put(tag, dialog);
        dialog.setContentView(R.layout.dialog_loading);//加载布局文件
        dialog.setCanceledOnTouchOutside(false);//点别的地方不能取消
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 显示网络加载失败对话框
     *
     * @param activity
     */
    public static void showError(Object activity) {
        // For a Fragment, both the duplicate check and the cache key use its host activity, which
        // matches how dismissError later looks the dialog up.
        Dialog dialog;
        if (isFragment(activity)) {
            if (errorCache.get(((Fragment) activity).getActivity()) != null) {
                return;
            }
            dialog = createDialog(((Fragment) activity).getActivity(), R.style.Dialog_Common);
            errorCache.put(((Fragment) activity).getActivity(),dialog);
        } else {
            // A second call is ignored while this activity already has an error dialog cached.
            if (errorCache.get(activity) != null) {
                return;
            }
            dialog = createDialog(((FragmentActivity) activity), R.style.Dialog_Common);
            errorCache.put(activity,dialog);

        }
        // The view is inflated with the dialog's own context, which carries the Dialog_Common
        // theme passed to createDialog.
        View rootView = View.inflate(dialog.getContext(), R.layout.dialog_error, null);
        dialog.setContentView(rootView);
        // Neither outside taps nor the back key close this dialog. The user leaves it only through
        // the retry or back buttons, both of which call dismissError; the network button leaves it
        // open.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The listeners receive the original argument, Fragment or activity. A retry therefore
        // reaches the fragment itself rather than its host.
        initErrorBtnListener(activity, rootView);
        dialog.show();
    }

    /**
     * Asks for confirmation before dialing. The positive button hands tel to
     * IntentUtils.startDialNumberIntent, and the negative one only dismisses; the number is shown
     * unchanged after the call prefix.
     */
    public static void showTelDialog(final Activity context, final String tel) {
        new AlertDialog.Builder(context).setMessage("呼叫:" + tel).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                IntentUtils.startDialNumberIntent(context, tel);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 隐藏加载框
     *
     * @param
     */
    public static void dismissLoading(String tag) {
        // A tag that is absent, or that showLoading rejected because another dialog was already
        // cached, is ignored.
        Dialog dialog = loadingCache.get(tag);
        if (dialog != null) {
            dialog.dismiss();
            loadingCache.remove(tag);
        }
    }

    /**
     * Resolves the same key as showError, the host activity for a Fragment. It dismisses the
     * cached dialog and frees the slot, so the next showError call can create a new one.
     */
    public static void dismissError(Object activity) {
        if (isFragment(activity)) {
            errorCache.get(((Fragment) activity).getActivity()).dismiss();
            errorCache.remove(((Fragment) activity).getActivity());
        } else {
            errorCache.get(activity).dismiss();
            errorCache.remove(activity);
        }

    }

    /**
     * 关闭对话框
     *
     */
    public static void dismissExit(Dialog dialog) {
        dialog.dismiss();
    }


    /**
     * 创建Dialog
     *
     * @param activity
     * @param style
     * @return
     */
    public static Dialog createDialog(Context activity, int style) {
        // Every dialog from showLoading and showError is created here. The style argument picks
        // the theme resource, Dialog_Loading or Dialog_Common.
        return new Dialog(activity, style);
    }


    /*************** Private Method ***************/
    private static boolean isFragment(Object activity) {
        // Only the support-library Fragment counts. Callers treat anything else as a
        // FragmentActivity.
        return activity instanceof Fragment;
    }

    /**
     * rootView must be the inflated dialog_error layout, which supplies the retry, set_network and
     * back button ids looked up below.
     */
    private static void initErrorBtnListener(final Object activity, final View rootView) {
        Button retry = ((Button) rootView.findViewById(R.id.retry));
        Button setNetwork = ((Button) rootView.findViewById(R.id.set_network));
        Button back = ((Button) rootView.findViewById(R.id.back));

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks ReflectUtils to call a method named retryRetrive on the object passed to
                // showError. That call runs before the dialog is dismissed and removed from
                // errorCache.
                ReflectUtils.invokeMethod(activity, "retryRetrive");
                dismissError(activity);
            }
        });
        setNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the context from the cached dialog, which stays in errorCache while the
                // dialog is open. This button does not dismiss, so the user returns from settings
                // to the same retry and back choices.
                Context context = isFragment(activity) ? errorCache.get(((Fragment) activity).getActivity()).getContext() : errorCache.get(activity).getContext();
                IntentUtils.startSettingIntent(context);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog and frees the cache slot without calling anything on the host.
                DialogUtils.dismissError(activity);

            }
        });
    }

    /**
     * Confirms a delete for IllegalUploadActivity. Type "1" deletes the single item at pos, while
     * any other type deletes the current selection and ignores pos.
     */
    public  static  void  showDeleteIllegalDialog(final Activity activity,String type,final int pos){
        final Dialog dialog= new Dialog(activity, R.style.Dialog_Loading);
        View view=View.inflate(activity,R.layout.dialog_delete_illegal,null);
        TextView tv_ok=view.findViewById(R.id.tv_delete_illegal_ok);
        TextView tv_cencle=view.findViewById(R.id.tv_delete_illegal_cencle);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the activity is of another class, the confirm button only dismisses: nothing
                // is deleted and no event is sent.
                if (activity instanceof IllegalUploadActivity){
                    if (type.equals("1")){
                        ((IllegalUploadActivity) activity).deleteAtPos(pos);
                   }else {
                        ((IllegalUploadActivity)activity).deleteAtChoose();
                    }
                    // Records the analytics event through MobclickAgent after either delete
                    // branch.
                    MobclickAgent.onEvent(activity, "Yw_wt_ls_sc");
                }
                dialog.dismiss();
            }
        });
        tv_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Outside taps and the back key cancel the dialog just as the cancel button does, leaving
        // the data untouched.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * Same flow, layout and event id as showDeleteIllegalDialog, except that the delete calls go
     * to BleUploadActivity.
     */
    public  static  void  showDeleteBleDialog(final Activity activity,String type,final int pos){
        final Dialog dialog= new Dialog(activity, R.style.Dialog_Loading);
        View view=View.inflate(activity,R.layout.dialog_delete_illegal,null);

        TextView tv_ok=view.findViewById(R.id.tv_delete_illegal_ok);
        TextView tv_cencle=view.findViewById(R.id.tv_delete_illegal_cencle);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity instanceof BleUploadActivity){
                    if (type.equals("1")){
                        ((BleUploadActivity)activity).deleteAtPos(pos);
                    }else {
                        ((BleUploadActivity)activity).deleteAtChoose();
                    }
                    MobclickAgent.onEvent(activity, "Yw_wt_ls_sc");
                }
                dialog.dismiss();
            }
        });
        tv_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Same flow as showDeleteIllegalDialog, with the delete calls routed to
     * IllegalParkingUploadActivity.
     */
    public  static  void  showDeleteParkingDialog(final Activity activity,String type,final int pos){
        final Dialog dialog= new Dialog(activity, R.style.Dialog_Loading);
        View view=View.inflate(activity,R.layout.dialog_delete_illegal,null);
        TextView tv_ok=view.findViewById(R.id.tv_delete_illegal_ok);
        TextView tv_cencle=view.findViewById(R.id.tv_delete_illegal_cencle);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity instanceof IllegalParkingUploadActivity){
                    if (type.equals("1")){
                        ((IllegalParkingUploadActivity) activity).deleteAtPos(pos);
                    }else {
                        ((IllegalParkingUploadActivity)activity).deleteAtChoose();
                    }
                    MobclickAgent.onEvent(activity, "Yw_wt_ls_sc");
                }
                dialog.dismiss();
            }
        });
        tv_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Same flow as showDeleteIllegalDialog, with the delete calls routed to
     * IllegalSceneUploadActivity.
     */
    public  static  void  showDeleteIllegalSceneDialog(final Activity activity,String type,final int pos){
        final Dialog dialog= new Dialog(activity, R.style.Dialog_Loading);
        View view=View.inflate(activity,R.layout.dialog_delete_illegal,null);
        TextView tv_ok=view.findViewById(R.id.tv_delete_illegal_ok);
        TextView tv_cencle=view.findViewById(R.id.tv_delete_illegal_cencle);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity instanceof IllegalSceneUploadActivity){
                    if (type.equals("1")){
                        ((IllegalSceneUploadActivity) activity).deleteAtPos(pos);
                    }else {
                        ((IllegalSceneUploadActivity)activity).deleteAtChoose();
                    }
                    MobclickAgent.onEvent(activity, "Yw_wt_ls_sc");
                }
                dialog.dismiss();
            }
        });
        tv_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }



    /**
     * Offers to open the system location settings. The confirm button starts them for a result
     * with request code 0, so the host's onActivityResult receives requestCode 0 when the user
     * comes back.
     */
    public static void showLocationGpsDialog(final Activity activity){
        final Dialog dialog = new Dialog(activity,R.style.Dialog_Loading);
        View view = View.inflate(activity,R.layout.dialog_location_gps,null);
        TextView tv_ok = view.findViewById(R.id.tv_dialog_gps_ok);
        TextView tv_cencle = view.findViewById(R.id.tv_dialog_gps_cencle);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到手机原生设置页面
                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivityForResult(intent,0);
                dialog.dismiss();
            }
        });
        tv_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Has a single acknowledge button. No cancel flags are set here, so the Dialog defaults and
     * the Dialog_Loading style decide whether the back key or outside taps close it.
     */
    public static void showConfirmKnow(Activity activity,String content){
        final Dialog dialog = new Dialog(activity, R.style.Dialog_Loading);
        View view = View.inflate(activity,R.layout.dialog_confirm_know,null);
        TextView tv_content = view.findViewById(R.id.tv_confirm_content);
        TextView tv_konw = view.findViewById(R.id.tv_confirm_know);
        tv_content.setText(content);
        tv_konw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }



    /**
     * Same as showConfirmKnow but uses dialog_confirm_know2, which must contain the same
     * tv_confirm_content and tv_confirm_know ids.
     */
    public static void showConfirmKnow2(Activity activity,String content){
        final Dialog dialog = new Dialog(activity, R.style.Dialog_Loading);
        View view = View.inflate(activity,R.layout.dialog_confirm_know2,null);

        TextView tv_content = view.findViewById(R.id.tv_confirm_content);
        TextView tv_konw = view.findViewById(R.id.tv_confirm_know);
        tv_content.setText(content);
        tv_konw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The positive button runs listener. The negative button has a null listener, so AlertDialog
     * simply closes the dialog for it.
     */
    public static void showConfirmDelete(Context context,DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle("删除").setMessage("是否确定删除?").setPositiveButton("确定", listener).setNegativeButton("取消",null).show();
    }

    /**
     * Same yes/no AlertDialog pattern as showConfirmDelete, with report wording. Cancelling runs
     * nothing.
     */
    public static void showConfirmReport(Context context,DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle("上报").setMessage("是否确定上报违法?").setPositiveButton("确定", listener).setNegativeButton("取消",null).show();
    }
    /**
     * Same yes/no pattern again, with void-record wording. Only the positive button reaches
     * listener.
     */
    public static void showCancelReport(Context context,DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle("作废").setMessage("是否确定作废该条违法?").setPositiveButton("确定", listener).setNegativeButton("取消",null).show();
    }



    /**
     * Either listener may be null. Each button runs its listener, if any, before dismissing, so
     * the listener still sees the dialog open.
     */
    public static void showTwoButtonDialog(Context context,String content,String sure,String cencle,View.OnClickListener clickSure,View.OnClickListener clickCencle){
        final Dialog dialog = new Dialog(context, R.style.Dialog_Loading);
        View view = View.inflate(context,R.layout.dialog_two_button,null);

        TextView tv_content = view.findViewById(R.id.content);
        TextView tv_sure = view.findViewById(R.id.sure);
        TextView tv_cencle = view.findViewById(R.id.cencle);

        tv_content.setText(content);
        tv_sure.setText(sure);
        tv_cencle.setText(cencle);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickSure != null) {
                    clickSure.onClick(view);
                }
                dialog.dismiss();
            }
        });
        tv_cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCencle != null) {
                    clickCencle.onClick(view);
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Outside taps and the back key close the dialog without calling either listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * 违停举报提示框
     */
    public static void showIllegalReportTip(Context context,int num,int photos,View.OnClickListener listener){
        // num fills the first %d and photos the second. With num=3 and photos=3, the text asks for
        // 3 photos per violation and a total that is a multiple of 3. Html.fromHtml turns the font
        // tags into colored spans and the br tags into line breaks.
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_illegal_report_tip,null);

        TextView content=view.findViewById(R.id.content);
        content.setText(Html.fromHtml(String.format("1. 每<font color='#c70c1e'>%d</font>张照片为一例违法证据，选择照片的总数需为<font color='#c70c1e'>%d</font>的倍数，请依次按顺序选择；<br />2. 错误的选择顺序将导致照片作废；<br />3. 系统将按照片拍摄时间自动排序。",num,photos)));
        ((TextView) view.findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener must not be null here. It runs before the dialog closes.
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }
    /**
     * 违停举报数据不匹配
     */
    public static void showIllegalReportUnmatch(Context context, int num, int photos, View.OnClickListener sure, View.OnClickListener cancel){
        // Wraps num and photos in font tags before they go into illegal_report_unmatch as its
        // first and second arguments, then parses the result as HTML. For example, num=3 puts a
        // colored "3" in the first slot.
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_illegal_report_reselect_num,null);

        // Reuses the two-button dialog_illegal_report_reselect_num layout, as several methods
        // below do. Only the texts and listeners differ between them.
        TextView sure_btn=view.findViewById(R.id.btn_sure);
        TextView cancel_btn=view.findViewById(R.id.btn_cancel);
        TextView content=view.findViewById(R.id.content);

        String num_html="<font color=\"#c70c1e\">"+num+"</font>";
        String photos_html="<font color=\"#c70c1e\">"+photos+"</font>";
        String content_html=String.format(context.getResources().getString(R.string.illegal_report_unmatch),num_html,photos_html);
        content.setText(Html.fromHtml(content_html));

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both sure and cancel are required, and each runs before the dialog is dismissed.
                sure.onClick(view);
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * 违停举报上报确认
     */
    public static void showIllegalReportConfirm(Context context, int num, String time1, String time2, View.OnClickListener sure){
        // The string resource receives four arguments in this order: the highlighted count, the
        // two highlighted times, and a fixed highlighted reminder that each group of 3 photos must
        // show the same vehicle.
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_illegal_report_confirm,null);

        TextView sure_btn=view.findViewById(R.id.btn_sure);
        TextView cancel_btn=view.findViewById(R.id.btn_cancel);
        // Button texts are set in code and override whatever text the layout defines.
        cancel_btn.setText("返回检查");
        sure_btn.setText("确认上报");
        TextView content=view.findViewById(R.id.content);

        String num_html="<font color=\"#c70c1e\">"+num+"</font>";
        String time1_html="<font color=\"#c70c1e\">"+time1+"</font>";
        String time2_html="<font color=\"#c70c1e\">"+time2+"</font>";

        String value=String.format(context.getResources().getString(R.string.illegal_report_confirm),num_html,time1_html,time2_html,"<font color=\"#c70c1e\">请确保每组3张照片为同一辆车。</font>");
        content.setText(Html.fromHtml(value));
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the dialog closes before sure runs, so anything sure shows appears after
                // this dialog is already gone.
                dialog.dismiss();
                sure.onClick(view);
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 违停举报超时
     */
    public static void showIllegalTimeout(Context context, int num, View.OnClickListener sure){
        // This local AlertDialog shadows the static builder field. It is shown first and given its
        // content afterwards: once show() has built the window, Window.setContentView replaces the
        // default AlertDialog layout with dialog_onebutton_.
        AlertDialog builder = new AlertDialog.Builder(context,R.style.dialog).create();
        builder.setCanceledOnTouchOutside(true);
        builder.setCancelable(true);
        builder.show();
        // Without a window the custom layout cannot be attached, so the method returns here.
        if (builder.getWindow() == null) return;
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_onebutton_,null,false);
        builder.getWindow().setContentView(view);

        TextView content=view.findViewById(R.id.content);
        // The count is passed as a String, so the placeholder in illegal_report_timeout must
        // accept a string, such as %s. The text is set as plain text, not HTML.
        String value=String.format(context.getResources().getString(R.string.illegal_report_timeout),String.valueOf(num));
        content.setText(value);
        TextView button=view.findViewById(R.id.button);
        button.setText("确定");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sure.onClick(view);
                builder.dismiss();
            }
        });
        // Width and height are set in raw pixels, 800 by 500, so the dialog's size does not scale
        // with screen density. The transparent window background lets the layout's own background
        // show.
        WindowManager.LayoutParams lp = builder.getWindow().getAttributes();
        lp.width = 800;
        lp.height = 500;
        builder.getWindow().setAttributes(lp);
        builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    /**
     * 重新选择违停数量
     */
    public static void showIllegalReportReselectNum(Context context, int num, View.OnClickListener listener){
        // num is wrapped in a font color different from the other report dialogs and is the only
        // format argument. The cancel button keeps its layout text and only dismisses.
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_illegal_report_reselect_num,null);

        TextView sure_btn=view.findViewById(R.id.btn_sure);
        TextView cancel_btn=view.findViewById(R.id.btn_cancel);
        TextView content=view.findViewById(R.id.content);
        sure_btn.setText("选择照片");
        String num_html="<font color=\"#2188DA\">"+num+"</font>";
        String content_html=String.format(context.getResources().getString(R.string.illegal_report_reselect_num),num_html);
        content.setText(Html.fromHtml(content_html));

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * 删除违法记录确认
     */
    public static void showIllegalReportDeleteNum(Context context, View.OnClickListener listener){
        // Sets plain-text content without HTML. Confirm runs listener and then dismisses; cancel
        // only dismisses.
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_illegal_report_reselect_num,null);

        TextView sure_btn=view.findViewById(R.id.btn_sure);
        TextView cancel_btn=view.findViewById(R.id.btn_cancel);
        TextView content=view.findViewById(R.id.content);
        sure_btn.setText("删除");
        content.setText("是否删除本条违法记录？");

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * 违停举报上报结果
     */
    public static void showIllegalReportResult(Context context, int all_num,int success_num,int saved_num,int delete_num,View.OnClickListener listener){
        // Chooses between two texts. When all_num equals success_num (say 5 of 5), the second line
        // shows the success string with the total and the button reads 确定. Otherwise (say 5 total,
        // 3 sent) the first line gets the unsuccess string with all four counts and the second
        // line stays empty.
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_illegal_report_result,null);

        TextView content1=view.findViewById(R.id.content_first);
        TextView content2=view.findViewById(R.id.content_second);
        TextView button=view.findViewById(R.id.button);

        String value1="";
        String value2="";
        if (all_num==success_num){
            value2=String.format(context.getResources().getString(R.string.illegal_report_success),String.valueOf(all_num));
            button.setText("确定");
            value1="违法信息上传成功";
        }else{
            value1=String.format(context.getResources().getString(R.string.illegal_report_unsuccess),String.valueOf(all_num),String.valueOf(success_num),String.valueOf(saved_num),String.valueOf(delete_num));
            button.setText("查看待上报违法");
        }
        content1.setText(value1);
        content2.setText(value2);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Neither the back key nor outside taps close this dialog. The user leaves it only through
        // the button, which runs listener first.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 断网上报
     */
    public static void showIllegalReportNetError(Context context, int all_num,int success_num,int saved_num,int delete_num,View.OnClickListener listener){
        // The fourth value is derived as all_num - success_num - saved_num - delete_num; with 10,
        // 4, 3 and 1 it is 2, and it goes negative if the parts exceed the total. The counts are
        // passed as strings in the order total, success, saved, derived, deleted, and the second
        // line is left empty.
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_illegal_report_result,null);

        TextView content1=view.findViewById(R.id.content_first);
        TextView content2=view.findViewById(R.id.content_second);
        TextView button=view.findViewById(R.id.button);

        String value1="";
        String value2="";

        value1=String.format(context.getResources().getString(R.string.illegal_report_net_error),String.valueOf(all_num),String.valueOf(success_num),String.valueOf(saved_num),String.valueOf(all_num-success_num-saved_num-delete_num),String.valueOf(delete_num));
        button.setText("查看待上报违法");

        content1.setText(value1);
        content2.setText(value2);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Unlike showIllegalReportResult, this dialog can be closed by the back key or an outside
        // tap, which skips listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * 重选所有照片确认
     */
    public static void showIllegalReportReselect(Context context, View.OnClickListener listener){
        // A yes/no confirm on the shared two-button layout. Only the yes button runs listener.
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_illegal_report_reselect_num,null);

        TextView sure_btn=view.findViewById(R.id.btn_sure);
        TextView cancel_btn=view.findViewById(R.id.btn_cancel);
        TextView content=view.findViewById(R.id.content);
        sure_btn.setText("是");
        cancel_btn.setText("否");
        content.setText("是否重选所有照片？");

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 选择照片前须处理完待上报数据
     */
    public static void gotoIllegalReportTodoTip(Context context, int num, View.OnClickListener listener){
        // Reuses the tip layout with its title hidden. num goes through %s, which prints the boxed
        // int as decimal text, so 2 becomes "2" inside the font tag.
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_illegal_report_tip,null);
        view.findViewById(R.id.title).setVisibility(View.GONE);
        TextView content=view.findViewById(R.id.content);
        content.setText(Html.fromHtml(String.format("上次上报的违法信息中有<font color='#c70c1e'>%s</font>例违法待上报，请先完成上报",num)));
        TextView button=view.findViewById(R.id.button);
        button.setText("前往查看");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 返回将清空所有照片的提示
     */
    public static void showIllegalReportBackTip(Context context, View.OnClickListener listener){
        // Yes runs listener before dismissing. No, the back key and outside taps only close the
        // dialog.
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_illegal_report_reselect_num,null);

        TextView sure_btn=view.findViewById(R.id.btn_sure);
        TextView cancel_btn=view.findViewById(R.id.btn_cancel);
        TextView content=view.findViewById(R.id.content);
        sure_btn.setText("是");
        cancel_btn.setText("否");
        content.setText("返回将清空所有照片，是否返回？");

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * 删除本地数据，须点击确认取消，不能点击空白取消
     */
    public static void showDeleteLocalImageTip(Context context, View.OnClickListener listener0, View.OnClickListener listener1){
        // Each button calls its own listener, and both listeners are required. Because the back
        // key and outside taps are disabled, the user leaves the dialog only through one of these
        // two buttons.
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_illegal_report_reselect_num,null);

        TextView sure_btn=view.findViewById(R.id.btn_sure);
        TextView cancel_btn=view.findViewById(R.id.btn_cancel);
        TextView content=view.findViewById(R.id.content);
        sure_btn.setText("删除");
        cancel_btn.setText("取消");
        content.setText("是否删除本地照片？");

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener0.onClick(view);
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener1.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * 视频违停举报确认
     */
    public static void showVideoIllegalReportConfirm(Context context, int num, View.OnClickListener sure){
        // Single-argument counterpart of showIllegalReportConfirm: only the highlighted count
        // fills video_illegal_report_confirm. The dialog again closes before sure runs.
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_illegal_report_confirm,null);

        TextView sure_btn=view.findViewById(R.id.btn_sure);
        TextView cancel_btn=view.findViewById(R.id.btn_cancel);
        cancel_btn.setText("返回检查");
        sure_btn.setText("确认上报");
        TextView content=view.findViewById(R.id.content);

        String num_html="<font color=\"#c70c1e\">"+num+"</font>";

        String value=String.format(context.getResources().getString(R.string.video_illegal_report_confirm),num_html);
        content.setText(Html.fromHtml(value));
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                sure.onClick(view);
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 已被他人处理提示
     */
    public static void showHandledByOtherDialog(Context context, String message,String buttonStr, View.OnClickListener sure){
        // The caller supplies both the message and the button text. The button runs sure and then
        // closes the dialog, while the back key or an outside tap closes it without running sure.
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_onebutton_,null);


        TextView content=view.findViewById(R.id.content);
        content.setText(message);
        TextView button=view.findViewById(R.id.button);
        button.setText(buttonStr);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sure.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }



    /**
     * 视频违停取消
     */
    public static void showVideoIllegalCancelConfirm(Context context, String hint, View.OnClickListener sure){
        // hint is shown as plain text. Confirm dismisses the dialog first and then calls sure;
        // cancel only dismisses.
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_illegal_report_reselect_num,null);

        TextView sure_btn=view.findViewById(R.id.btn_sure);
        TextView cancel_btn=view.findViewById(R.id.btn_cancel);
        TextView content=view.findViewById(R.id.content);
        cancel_btn.setText("取消");
        sure_btn.setText("确定");
        content.setText(hint);

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                sure.onClick(view);
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * 双按钮对话框
     */
    public static void showTwobtnDialog(Context context, String value,String btn_sure,String btn_cancel, View.OnClickListener listener){
        // Generic use of the shared two-button layout, with caller-supplied texts for the content
        // and both buttons. Only the confirm side has a listener.
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_illegal_report_reselect_num,null);

        TextView sure_btn=view.findViewById(R.id.btn_sure);
        TextView cancel_btn=view.findViewById(R.id.btn_cancel);
        TextView content=view.findViewById(R.id.content);
        content.setText(value);
        sure_btn.setText(btn_sure);
        cancel_btn.setText(btn_cancel);

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * num is passed as an int, so the placeholder in police_manager_delete_police_tip must take an
     * integer, such as %d. The content is plain text, not HTML.
     */
    public static void showDeletePoliceTipDialog(Context context, int num, View.OnClickListener sure){
        final Dialog dialog=new Dialog(context,R.style.dialog);

        View view=View.inflate(context,R.layout.dialog_onebutton_,null);

        TextView content=view.findViewById(R.id.content);
        content.setText(String.format(context.getResources().getString(R.string.police_manager_delete_police_tip),num));
        TextView button=view.findViewById(R.id.button);
        button.setText("去选择");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sure.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * A modal one-button notice. The back key and outside taps are disabled, so the button, which
     * runs listener first, is the user's only way out.
     */
    public static void showOneBtnDialog(Context context, String content, String btn_name, View.OnClickListener listener){
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_onebutton_,null);

        TextView tv_content=view.findViewById(R.id.content);
        tv_content.setText(content);
        TextView button=view.findViewById(R.id.button);
        button.setText(btn_name);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Stores the new AlertDialog in the static builder field and shows it, then swaps in
     * dialog_notice_layout through the window, the same show-then-replace order used by
     * showIllegalTimeout.
     */
    public static void showNoticeDialog(Context context,String text1,String text2,String btn_name,View.OnClickListener listener){
        builder = new AlertDialog.Builder(context).create();
        builder.setCanceledOnTouchOutside(false);
        if(!builder.isShowing()){
            builder.show();
        }
        Window window = builder.getWindow();
        window.setContentView(R.layout.dialog_notice_layout);
        // Views are found through the window because the layout was set on the window rather than
        // inflated into a View held by this method.
        TextView tv_Text1 = (TextView) window.findViewById(R.id.tv_title);
        TextView tv_Text2 = (TextView) window.findViewById(R.id.tv_content);
        tv_Text1.setText(text1);
        tv_Text2.setText(text2);
        TextView ts_close = (TextView)window.findViewById(R.id.button);
        ts_close.setText(btn_name);
        ts_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                builder.dismiss();
            }
        });
    }

    /**
     * Same as showOneBtnDialog but uses dialog_onebutton instead of dialog_onebutton_. Here the
     * back key or an outside tap closes the dialog without running listener.
     */
    public static void showOneBtnDialogLeft(Context context, String content, String btn_name, View.OnClickListener listener){
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_onebutton,null);

        TextView tv_content=view.findViewById(R.id.content);
        tv_content.setText(content);
        TextView button=view.findViewById(R.id.button);
        button.setText(btn_name);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Shows plateNumber and forwards every change of the cb_no_tip checkbox to changeListener, so
     * the caller stores that choice itself. Send and cancel each run their required listener
     * before dismissing, and the dialog cannot be closed any other way.
     */
    public static void showCarScanSendMsgDialog(Context context, String plateNumber, View.OnClickListener clickSure,View.OnClickListener clickCencle, CompoundButton.OnCheckedChangeListener changeListener){
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_scancar_sendmsg,null);
        AppCompatCheckBox cb_noTip=view.findViewById(R.id.cb_no_tip);
        TextView btn_send=view.findViewById(R.id.btn_sure);
        TextView btn_cancle=view.findViewById(R.id.btn_cancel);
        TextView tv_carNumber=view.findViewById(R.id.tv_car_number);
        tv_carNumber.setText(plateNumber);
        cb_noTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                changeListener.onCheckedChanged(compoundButton,b);
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSure.onClick(view);
                dialog.dismiss();
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCencle.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same layout and behavior as showHandledByOtherDialog, with the arguments ordered as content,
     * button text, listener.
     */
    public static void showScanRepeat(Context context, String content, String btn_name, View.OnClickListener listener){
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_onebutton_,null);

        TextView tv_content=view.findViewById(R.id.content);
        tv_content.setText(content);
        TextView button=view.findViewById(R.id.button);
        button.setText(btn_name);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Builds both lines by concatenation: captainName "X" gives "X警官", and title "Y" gives
     * "获得Y之星称号". The close icon is the only way out and runs listener before dismissing.
     */
    public static  void  showYearOrMonthStar(Context context, View.OnClickListener listener, String captainName, String title){
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_year_or_month_star,null);

        TextView tv_star_title=view.findViewById(R.id.tvText1);
        TextView tv_star_name=view.findViewById(R.id.tvText2);
        ImageView iv_close=view.findViewById(R.id.iv_btnCancel);


        tv_star_title.setText(captainName+"警官");
        tv_star_name.setText("获得"+title+"之星称号");

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The two buttons keep their texts from the layout: clickListener0 belongs to cencle and
     * clickListener1 to sure. Since back and outside taps are disabled, only these buttons close
     * the dialog.
     */
    public static  void  showEventReceivingListDialog(Context context, View.OnClickListener clickListener0,View.OnClickListener clickListener1){
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_eventreceivinglist,null);
        TextView cencle=view.findViewById(R.id.cencle);
        TextView sure=view.findViewById(R.id.sure);

        cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener0.onClick(view);
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener1.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }




    /**
     * Shows brigade and detachment command centres in two separate lists. Tapping an entry dials
     * that entry's phone number through CallPhoneUtils.
     */
    public static  void  showcommandCentreDialog(Context context, EventReceivingListCommandCentreBean.DataBean dataBean){
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_eventreceivinglist_command_centre,null);
        TextView tvTitle2=view.findViewById(R.id.tvTitle2);
        // The header comes from the stored preference DMSM1, keeping only the text before the
        // first slash: "A/B" gives "A指挥中心", and "A" also gives "A指挥中心". An empty or missing value
        // leaves the layout's own title text.
        if (!TextUtils.isEmpty(PreferUtils.getString("DMSM1", ""))) {
            String value = PreferUtils.getString("DMSM1", "");
            if (value.indexOf("/") != -1) {
                tvTitle2.setText(value.substring(0, value.indexOf("/")) + "指挥中心");
            } else {
                tvTitle2.setText(value + "指挥中心");
            }
        }

        // The adapters and the click handlers share these lists, so a clicked position indexes the
        // same list its row was built from.
        List<EventReceivingListCommandCentreBean.DataBean.BrigadeCommandCentersBean> mList1=new ArrayList<>();
        List<EventReceivingListCommandCentreBean.DataBean.DetachmentCommandCentersBean> mList2=new ArrayList<>();
        mList1.addAll(dataBean.getBrigadeCommandCenters());
        mList2.addAll(dataBean.getDetachmentCommandCenters());


        RecyclerView recyclerView1=view.findViewById(R.id.recycleView1);
        RecyclerView recyclerView2=view.findViewById(R.id.recycleView2);

        EventReceivingListCommandCentreAdapter1 adapter=new EventReceivingListCommandCentreAdapter1(R.layout.item_command_centre,mList1);
        EventReceivingListCommandCentreAdapter2 adapter1=new EventReceivingListCommandCentreAdapter2(R.layout.item_command_centre,mList2);

        recyclerView1.setLayoutManager(new LinearLayoutManager(context));
        // Each list is set up the same way: nested scrolling off, a fixed size and no focus,
        // before its adapter is attached.
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setFocusable(false);
        recyclerView1.setAdapter(adapter);

        recyclerView2.setLayoutManager(new LinearLayoutManager(context));
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setFocusable(false);
        recyclerView2.setAdapter(adapter1);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the brigade adapter and indexes mList1. The detachment
                // handler below does the same with mList2.
                CallPhoneUtils.diallPhone(context, mList1.get(position).getPhone());
            }
        });
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CallPhoneUtils.diallPhone(context, mList2.get(position).getPhone());
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }



    /**
     * Callback for the transfer dialog's confirm button. It receives the clicked view and the item
     * returned by the adapter's getListBean().
     */
    public interface  mOnclickListener{
        public  void onClickListener(View v, ListBean.DataBean value) ;
    }

    /**
     * Tapping a row marks it through setDefSelect. Confirm then hands adapter.getListBean() to
     * clickListener1, skipping the call when that listener is null, and closes the dialog. The
     * close icon runs clickListener0 and closes; the back key and outside taps are disabled.
     */
    public  static  void  showEventReceivingTransferToPoliceListDialog(Context context, View.OnClickListener clickListener0,mOnclickListener clickListener1, List<ListBean.DataBean> mList){
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_eventreceivingtransfertopolicelist,null);
        ImageView iv_close=view.findViewById(R.id.ivClose);
        TextView sure=view.findViewById(R.id.sure);
        RecyclerView recyclerView1=view.findViewById(R.id.recycleView);

        EventReceivingTransferToPoliceDialogAdapter adapter=new EventReceivingTransferToPoliceDialogAdapter(context,mList);
        adapter.setOnItemListener(new EventReceivingTransferToPoliceDialogAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position,String value) {
                adapter.setDefSelect(position);
            }
        });
        recyclerView1.setLayoutManager(new LinearLayoutManager(context));
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setFocusable(false);
        recyclerView1.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener0.onClick(view);
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener1!=null)
                clickListener1.onClickListener(view,adapter.getListBean());
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same two-button flow as showEventReceivingListDialog, with a caller-supplied title and
     * content. cencle runs clickListener0, sure runs clickListener1, and neither the back key nor
     * outside taps close the dialog.
     */
    public  static  void  showEventReceivingDialog(Context context, View.OnClickListener clickListener0,View.OnClickListener clickListener1,String title,String content){
        final Dialog dialog=new Dialog(context,R.style.dialog);
        View view=View.inflate(context,R.layout.dialog_eventreceiving,null);
        TextView cencle=view.findViewById(R.id.cencle);
        TextView sure=view.findViewById(R.id.sure);

        TextView tvTitle=view.findViewById(R.id.tvTitle);
        TextView tvContent=view.findViewById(R.id.tvContent);

        tvTitle.setText(title);
        tvContent.setText(content);

        cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener0.onClick(view);
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener1.onClick(view);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


}
