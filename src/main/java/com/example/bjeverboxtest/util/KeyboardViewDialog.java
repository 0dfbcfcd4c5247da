/*
 * Builds the dialog on the first show() and reuses it until clearView drops it, after which the
 * next show() builds a new one. The instance is its own key listener. onKey edits the EditText's
 * Editable directly at the cursor. After each insert or delete it picks the keyboard by text
 * length, so an empty field gets the province keyboard and any other gets letters. The mode-change
 * key toggles keyboards by hand without touching the text, and the done key only hides the dialog.
 */
package com.example.bjeverboxtest.util;

import android.app.Activity;
import android.app.Dialog;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.example.bjeverboxtest.R;

/**
 * Plate keyboard in a dialog at the bottom of the screen: the province keyboard for the first
 * character, letters and digits after it. Keys are typed into the given EditText at its cursor.
 */
public class KeyboardViewDialog implements KeyboardView.OnKeyboardActionListener {
    private final Activity activity;
    private final EditText editText;
    private final Keyboard provinceKeyboard;
    private final Keyboard lettersKeyboard;
    private KeyboardView keyboardView;
    private Dialog dialog;

    public KeyboardViewDialog(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        provinceKeyboard = new Keyboard(activity, R.xml.plate_keyboard_province);
        lettersKeyboard = new Keyboard(activity, R.xml.plate_keyboard_letters);
    }

    public void show() {
        if (dialog == null) {
            View view = View.inflate(activity, R.layout.dialog_plate_keyboard, null);
            keyboardView = (KeyboardView) view.findViewById(R.id.keyboard_view_dialog);
            keyboardView.setPreviewEnabled(false);
            keyboardView.setOnKeyboardActionListener(this);
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Without the dim flag the screen behind, including the field being typed into, stays
            // undimmed.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The keyboard is picked again on every show, so reopening on a field that already has
        // text starts on letters.
        keyboardView.setKeyboard(editText.length() == 0 ? provinceKeyboard : lettersKeyboard);
        dialog.show();
    }

    /**
     * Closes the dialog; called when the screen goes away.
     */
    public void clearView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Dropping the dialog makes the next show() inflate a new view and dialog.
        dialog = null;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = editText.getText();
        // getSelectionStart is -1 when the field has no cursor, so it is clamped to 0 and keys
        // then go to the start of the text.
        int start = Math.max(editText.getSelectionStart(), 0);
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Removes the character before the cursor; at position 0 there is nothing to remove.
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            // Returns early because the length-based choice at the end would otherwise undo this
            // manual toggle.
            keyboardView.setKeyboard(keyboardView.getKeyboard() == provinceKeyboard ? lettersKeyboard : provinceKeyboard);
            return;
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            // Done only hides the dialog; the EditText keeps its text.
            dialog.dismiss();
            return;
        } else {
            // The key code is used as the character itself; for example, a key coded 65 inserts
            // "A".
            editable.insert(start, String.valueOf((char) primaryCode));
        }
        // Example: deleting the only character leaves length 0, so the province keyboard comes
        // back.
        keyboardView.setKeyboard(editable.length() == 0 ? provinceKeyboard : lettersKeyboard);
    }

    /**
     * This callback and the others below are required by the listener interface and do nothing
     * here.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
