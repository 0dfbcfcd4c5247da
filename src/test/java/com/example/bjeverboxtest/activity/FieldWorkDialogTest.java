/*
 * Drives the move-car screens (hub, task list, task detail, plate scan) and the officer-management
 * screens (list, add, edit, auxiliary transfer) under Robolectric. Each test logs in first and
 * then starts each next screen with the intent the previous one produced. AppTest helpers start
 * activities, click, type and wait. The fake server's fieldWork lists (police, tasks, urgings)
 * hold the state each test checks after a confirmation dialog is accepted. clickInDialog and
 * clickRow find their targets among the shown dialogs and the laid-out RecyclerView rows, and
 * officer looks a record up by jybh so results can be read straight from the server data.
 */
package com.example.bjeverboxtest.activity;

import static com.example.bjeverboxtest.activity.FieldWorkTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.bjeverboxtest.AppTest;
import com.example.bjeverboxtest.R;
import com.example.bjeverboxtest.UI.IlleaglPrintingfaceView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The move-car and police-manager screens, which confirm through util.DialogUtils. */
public class FieldWorkDialogTest extends AppTest {

    /**
     * Logs in as account 100001, the number the tests later expect in the creater and mjbh fields,
     * and hands the login screen to nextStarted so the intent it started is taken before the test
     * proper begins.
     */
    private void loggedIn() {
        nextStarted(login("100001", "police01"));
    }

    /** Clicks the view with the id in the last shown dialog that has it. */
    private static void clickInDialog(int id) {
        View found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Every shown dialog is checked and found is overwritten on each match, so the last
            // showing dialog that holds the id wins.
            if (d.isShowing() && d.findViewById(id) != null) {
                found = d.findViewById(id);
            }
        }
        // If no showing dialog holds the id, found is still null here and performClick throws a
        // NullPointerException, which fails the test.
        found.performClick();
    }

    /** Clicks the row of the list that shows the text. */
    private static void clickRow(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // Waits until some laid-out row shows the exact text; getChildCount counts only attached
        // rows, so a row that is not laid out is never matched.
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    return true;
                }
            }
            return false;
        });
        // The search runs again after the wait and clicks the first matching row, then returns; if
        // the text is gone by now, nothing is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                // As a finger does: the row is pressed while it is clicked.
                list.getChildAt(i).setPressed(true);
                list.getChildAt(i).performClick();
                // Clearing the pressed state afterwards means a later clickRow on the same list
                // starts from an unpressed row.
                list.getChildAt(i).setPressed(false);
                return;
            }
        }
    }

    /**
     * Scans the fake server's police list in order and returns the first entry whose jybh matches,
     * or null when none does; the delete test relies on that null. An entry without a jybh field
     * would make get return null and getAsString throw.
     */
    private JsonObject officer(String jybh) {
        for (JsonObject p : server.fieldWork.police) {
            if (p.get("jybh").getAsString().equals(jybh)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Installs ParkingTicketTest's JpegCamera shadow for this one test, covering the scan screen
     * it starts later.
     */
    @Test
    @Config(shadows = ParkingTicketTest.JpegCamera.class)
    public void hubOpensTheLargeEventListAndTheStopWarning() {
        loggedIn();
        MoveCarIndex hub = start(MoveCarIndex.class, new Intent());
        // The event entry is clicked only once it has become clickable, so the test waits for that
        // state instead of clicking at once.
        waitUntil(() -> hub.findViewById(R.id.tv_large_activity).isClickable());
        click(hub, R.id.tv_large_activity);
        // Each nextStarted call takes the next intent the hub started, so the two checks must
        // follow the two clicks in this order.
        assertEquals(MoveCarListActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        click(hub, R.id.tv_stop_warning);
        Intent warning = nextStarted(hub);
        assertEquals(MoveCarScanActivity_.class.getName(), warning.getComponent().getClassName());
        assertEquals("01", warning.getStringExtra("taskId"));

        MoveCarScanActivity_ scan = start(MoveCarScanActivity_.class, warning);
        // the recogniser reads a plate (its licence check refuses here, so the test calls it back)
        IlleaglPrintingfaceView.OnEventSendCallback recogniser =
                ReflectionHelpers.getField(scan.findViewById(R.id.csv_illegal), "onEventSendCallback");
        // The second argument is the plate that lands in the plate field, as the next assertion
        // checks.
        recogniser.setText("陕A88888蓝色车牌", "陕A88888");
        assertEquals("陕A88888", ((TextView) scan.findViewById(R.id.et_move_car_scan_plate)).getText().toString());
        click(scan, R.id.btn_move_car_scan_send);
        // Sending needs confirmation in a dialog; the toast wait lets the reply arrive before the
        // server list is read.
        clickInDialog(R.id.btn_sure);
        waitForToast("发送成功");
        // The newest urging is the last element, so its plate and kind identify this send.
        JsonObject urged = server.fieldWork.urgings.get(server.fieldWork.urgings.size() - 1);
        assertEquals("陕A88888", urged.get("hphm").getAsString());
        assertEquals("违停催挪", urged.get("kind").getAsString());
    }

    @Test
    public void taskListOpensARunningTaskForUrging() {
        loggedIn();
        MoveCarListActivity list = start(MoveCarListActivity.class, new Intent());
        // A dialog shown on entry is answered first; the wait then expects the running task row,
        // while the ended task's row must stay absent.
        clickInDialog(R.id.tv_dialog_firstillegal);
        waitUntil(() -> shows(list, "城墙马拉松"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_move_car_create).getVisibility());
        assertTrue(!shows(list, "灯会"));
        // The create bar is visible for this account, and its button opens the detail screen in
        // create mode, marked by moveCarFrom "MoveCarCreate".
        click(list, R.id.btn_move_car_create);
        assertEquals("MoveCarCreate", nextStarted(list).getStringExtra("moveCarFrom"));

        // Builds by hand the extras a running task row carries: the end time lies far ahead,
        // timeState is "1" and personState is "0", and with these the submit button reads 开始催挪.
        Intent task = new Intent().putExtra("taskId", "1").putExtra("starttime", "2020-01-01 08:00")
                .putExtra("endtime", "2099-12-31 18:00").putExtra("activitysite", "南门广场").putExtra("activityname", "城墙马拉松")
                .putExtra("shiftplace", "永宁门停车场").putExtra("contactnumber", "029-12345678")
                .putExtra("moveCarFrom", "MoveCarList").putExtra("personState", "0").putExtra("timeState", "1");
        MoveCarCreateActivity detail = start(MoveCarCreateActivity.class, task);
        assertEquals("开始催挪", ((TextView) detail.findViewById(R.id.btn_movecar_create_submit)).getText().toString());
        click(detail, R.id.btn_movecar_create_submit);
        Intent urge = nextStarted(detail);
        assertEquals("1", urge.getStringExtra("taskId"));

        MoveCarScanActivity scan = start(MoveCarScanActivity.class, urge);
        // The same plate is sent twice: the first confirmed send ends with one toast and the
        // second with the already-urged toast, after which the fake server's urgings list is
        // checked.
        type(scan, R.id.et_move_car_scan_plate, "陕A12345");
        click(scan, R.id.btn_move_car_scan_send);
        clickInDialog(R.id.btn_sure);
        waitForToast("短信已发送");
        type(scan, R.id.et_move_car_scan_plate, "陕A12345");
        click(scan, R.id.btn_move_car_scan_send);
        clickInDialog(R.id.btn_sure);
        waitForToast("该车辆已催挪");
        assertEquals(2, server.fieldWork.urgings.size());
    }

    /**
     * Opens the detail screen in create mode, types the two times as yyyy-MM-dd HH:mm text plus
     * the four text fields, presses submit and returns the screen so the caller can confirm the
     * dialog or read the toast.
     */
    private MoveCarCreateActivity fillNewTask(String start, String end) {
        MoveCarCreateActivity create = start(MoveCarCreateActivity.class, new Intent().putExtra("moveCarFrom", "MoveCarCreate"));
        type(create, R.id.tv_movecar_create_strtime, start);
        type(create, R.id.tv_movecar_create_endtime, end);
        type(create, R.id.edt_movecar_create_address, "会展中心");
        type(create, R.id.edt_movecar_create_name, "车展");
        type(create, R.id.edt_movecar_create_toadd, "会展停车场");
        type(create, R.id.edt_movecar_create_phone, "029-11111111");
        click(create, R.id.btn_movecar_create_submit);
        return create;
    }

    @Test
    public void createdTaskIsStoredAndMustEndAfterItStarts() {
        loggedIn();
        // An end one hour before the start is refused with a toast and nothing is stored, so the
        // server still holds its two starting tasks.
        fillNewTask("2030-05-01 10:00", "2030-05-01 09:00");
        assertEquals("活动结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.fieldWork.tasks.size());

        // With a valid range a confirmation dialog appears; after its sure button the screen
        // finishes and the new task is appended at index 2, with creater set to the logged-in
        // number.
        MoveCarCreateActivity create = fillNewTask("2030-05-01 08:00", "2030-05-01 18:00");
        clickInDialog(R.id.dialog_builder_sure);
        waitForToast("创建成功");
        assertTrue(create.isFinishing());
        JsonObject task = server.fieldWork.tasks.get(2);
        assertEquals("车展", task.get("activityname").getAsString());
        assertEquals("100001", task.get("creater").getAsString());
    }

    @Test
    public void ownTaskCanBeDeleted() {
        loggedIn();
        // Opens task 1 as its list row would; the first click on tv_movecar_task_modify turns the
        // label into 删除, and the second asks for confirmation.
        Intent task = new Intent().putExtra("taskId", "1").putExtra("moveCarFrom", "MoveCarList")
                .putExtra("personState", "0").putExtra("timeState", "1");
        MoveCarCreateActivity detail = start(MoveCarCreateActivity.class, task);
        click(detail, R.id.tv_movecar_task_modify);
        assertEquals("删除", ((TextView) detail.findViewById(R.id.tv_movecar_task_modify)).getText().toString());
        click(detail, R.id.tv_movecar_task_modify);
        clickInDialog(R.id.dialog_builder_sure);
        waitForToast("删除成功");
        // Deleting task 1 leaves only task 2, which is now at index 0.
        assertEquals(1, server.fieldWork.tasks.size());
        assertEquals("2", server.fieldWork.tasks.get(0).get("taskid").getAsString());
    }

    @Test
    public void managerListsOfficersAndAuxiliariesAndAddsAnAuxiliary() {
        loggedIn();
        PoliceManagerActivity manager = start(PoliceManagerActivity.class, new Intent());
        // The officer row label carries his auxiliary count in parentheses; the auxiliary tab then
        // lists the auxiliaries, and title_right opens the add screen.
        waitUntil(() -> shows(manager, "刘强（2）"));
        click(manager, R.id.tab_auxiliary_police);
        waitUntil(() -> shows(manager, "孙助"));
        click(manager, R.id.title_right);
        Intent add = nextStarted(manager);
        assertEquals(PoliceManagerAddActivity.class.getName(), add.getComponent().getClassName());

        // The form is started with police_status "6", and the saved jylx checked below shows that
        // this adds an auxiliary; each field is set on the inner editText of its compound view.
        PoliceManagerAddActivity form = start(PoliceManagerAddActivity.class, new Intent().putExtra("police_status", "6"));
        ((TextView) form.findViewById(R.id.edit_name).findViewById(R.id.editText)).setText("周新");
        ((TextView) form.findViewById(R.id.edit_card_id).findViewById(R.id.editText)).setText("11010519491231002X");
        ((TextView) form.findViewById(R.id.edit_phone_number).findViewById(R.id.editText)).setText("13800000099");
        // The officers to pick from come with the server's reply; until then the picker is empty.
        waitUntil(() -> {
            // Each attempt opens the picker and, if it is still empty, dismisses it so the next
            // attempt shows a fresh dialog; the loop ends with a non-empty picker left open.
            click(form, R.id.edit_belong_id);
            AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
            if (pick.getListView().getCount() > 0) {
                return true;
            }
            pick.dismiss();
            return false;
        });
        // Picks the second officer in the list; the expected jybh 10000403 follows 10000401 and
        // 10000402, the two auxiliaries already under officer 100004.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(form, R.id.modify);
        waitUntil(form::isFinishing);
        JsonObject added = server.fieldWork.police.get(server.fieldWork.police.size() - 1);
        assertEquals("周新", added.get("xm").getAsString());
        assertEquals("辅警", added.get("jylx").getAsString());
        assertEquals("100004", added.get("mjbh").getAsString());
        assertEquals("10000403", added.get("jybh").getAsString());
    }

    @Test
    public void deletingAnOfficerWithAuxiliariesGoesThroughTheTransfer() {
        loggedIn();
        // Opens the editor for officer 100004; title_right asks to delete him, and the wait is for
        // a dialog that has a button and whose content includes 2, the number of his auxiliaries.
        Intent edit = new Intent().putExtra("JYBH", "").putExtra("police_status", "2").putExtra("police_name", "刘强")
                .putExtra("police_id", "100004").putExtra("police_card_id", "610113198802021215")
                .putExtra("police_phone", "13800000004").putExtra("police_level", "");
        PoliceManagerEditActivity editor = start(PoliceManagerEditActivity.class, edit);
        click(editor, R.id.title_right);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.button) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString().contains("2"));
        // That button leads to the auxiliary picker, whose batch_select forwards to the list of
        // target officers.
        clickInDialog(R.id.button);
        Intent select = nextStarted(editor);
        assertEquals(PoliceAuxiliarySelectActivity.class.getName(), select.getComponent().getClassName());

        PoliceAuxiliarySelectActivity auxiliaries = start(PoliceAuxiliarySelectActivity.class, select);
        click(auxiliaries, R.id.batch_select);
        Intent transfer = nextStarted(auxiliaries);
        PoliceTransferActivity target = start(PoliceTransferActivity.class, transfer);
        // Picking a target row and confirming moves the auxiliaries: the first now belongs to
        // 100001. The result dialog's button then completes the delete, and the screen finishes
        // with result delete_success.
        clickRow(target, R.id.rv_police, "王建国");
        clickInDialog(R.id.btn_sure);
        waitUntil(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "导入成功"));
        assertEquals("100001", officer("10000401").get("mjbh").getAsString());
        clickInDialog(R.id.button);
        waitUntil(target::isFinishing);
        assertEquals("delete_success", shadowOf(target).getResultIntent().getStringExtra("result"));
        // Afterwards 100004 is gone from the server and both of his former auxiliaries are under
        // 100001.
        assertEquals(null, officer("100004"));
        assertEquals("100001", officer("10000402").get("mjbh").getAsString());
    }

    @Test
    public void managerOpensTheBatchTransferWithTheAuxiliaries() {
        loggedIn();
        PoliceManagerActivity manager = start(PoliceManagerActivity.class, new Intent());
        click(manager, R.id.tab_auxiliary_police);
        waitUntil(() -> shows(manager, "孙助"));
        // The batch button frame shows on the auxiliary tab, and the intent it starts carries that
        // tab's two auxiliaries as a serializable list.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.layout_btn_frame).getVisibility());
        click(manager, R.id.layout_btn_frame);
        Intent choose = nextStarted(manager);
        assertEquals(PoliceManagerTransferActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(2, ((java.util.List<?>) choose.getSerializableExtra("auxiliary_police_list")).size());
    }

    @Test
    public void aTabWhoseLastMemberLeftShowsNobodyOnReturn() {
        loggedIn();
        // Built through a controller so the test can drive pause and resume and change the server
        // data while the screen is in the background.
        org.robolectric.android.controller.ActivityController<PoliceManagerActivity> screen =
                org.robolectric.Robolectric.buildActivity(PoliceManagerActivity.class, new Intent()).setup();
        PoliceManagerActivity manager = screen.get();
        click(manager, R.id.tab_auxiliary_police);
        waitUntil(() -> shows(manager, "孙助"));
        screen.pause();
        // Removes every auxiliary from the fake server, so the reload on resume yields an empty
        // auxiliary tab.
        server.fieldWork.police.removeIf(p -> p.get("jylx").getAsString().equals("辅警"));
        screen.resume();
        TextView officers = manager.findViewById(R.id.tv_police);
        // The officer label moving off its zero form is taken as the sign that the reload has
        // landed; then the auxiliary label must read zero, the list must be empty and the batch
        // button must start nothing.
        waitUntil(() -> !officers.getText().toString().equals("民警（0）"));
        assertEquals("非民警（0）", ((TextView) manager.findViewById(R.id.tv_auxiliary_police)).getText().toString());
        assertEquals(0, ((RecyclerView) manager.findViewById(R.id.rv_police)).getAdapter().getItemCount());
        click(manager, R.id.layout_btn_frame);
        assertEquals(null, shadowOf(manager).getNextStartedActivity());
    }

    @Test
    public void batchTransferMovesTheChosenAuxiliaries() {
        loggedIn();
        // Parses two PoliceBean entries with Gson from a JSON array and passes them as the
        // auxiliary_police_list extra, the same key the manager screen sends.
        java.util.ArrayList<com.example.bjeverboxtest.bean.PoliceBean> auxiliaries = new com.google.gson.Gson().fromJson(
                "[{\"xh\":\"30002\",\"jybh\":\"10000402\",\"xm\":\"孙助\",\"jylx\":\"辅警\"},"
                        + "{\"xh\":\"30001\",\"jybh\":\"10000401\",\"xm\":\"陈辅\",\"jylx\":\"辅警\"}]",
                new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.example.bjeverboxtest.bean.PoliceBean>>() { }.getType());
        Intent intent = new Intent().putExtra("auxiliary_police_list", auxiliaries);
        PoliceManagerTransferActivity choose = start(PoliceManagerTransferActivity.class, intent);
        // With nothing chosen, batch_select only shows a toast; after a row is chosen, it starts
        // the target list.
        click(choose, R.id.batch_select);
        assertEquals("请选择要转移的非民警", ShadowToast.getTextOfLatestToast());
        clickRow(choose, R.id.rv_police, "孙助");
        click(choose, R.id.batch_select);
        Intent to = nextStarted(choose);
        PoliceManagerTransferToActivity target = start(PoliceManagerTransferToActivity.class, to);
        // Choosing the chosen auxiliary's current officer is refused with a toast. Another officer
        // plus confirmation moves only the chosen auxiliary, so 10000402 changes owner while
        // 10000401 stays under 100004.
        clickRow(target, R.id.rv_police, "刘强");
        assertEquals("目标民警不能是所选辅警的原所属民警！", ShadowToast.getTextOfLatestToast());
        clickRow(target, R.id.rv_police, "王建国");
        clickInDialog(R.id.btn_sure);
        waitUntil(() -> "100001".equals(officer("10000402").get("mjbh").getAsString()));
        assertEquals("100004", officer("10000401").get("mjbh").getAsString());
    }

    @Test
    public void editedOfficerIsSaved() {
        loggedIn();
        Intent edit = new Intent().putExtra("JYBH", "").putExtra("police_status", "2").putExtra("police_name", "刘强")
                .putExtra("police_id", "100004").putExtra("police_card_id", "610113198802021215")
                .putExtra("police_phone", "13800000004").putExtra("police_level", "中队长");
        PoliceManagerEditActivity editor = start(PoliceManagerEditActivity.class, edit);
        ((TextView) editor.findViewById(R.id.edit_phone_number).findViewById(R.id.editText)).setText("13900000004");
        // Only the phone is changed; modify asks for confirmation, and after btn_sure the screen
        // finishes and the server record for 100004 holds the new phone.
        click(editor, R.id.modify);
        clickInDialog(R.id.btn_sure);
        waitUntil(editor::isFinishing);
        assertEquals("13900000004", officer("100004").get("phone").getAsString());
    }
}
