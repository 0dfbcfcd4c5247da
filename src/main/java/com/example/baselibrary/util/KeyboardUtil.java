/*
 * Drives a plate-entry keyboard. shared keeps one instance tied to the current EditText, and
 * showKeyboard picks the province or letter layout from the text length. Each key press edits the
 * text at the cursor and then picks the layout again.
 */
package com.example.baselibrary.util;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.example.bjeverboxtest.R;

/**
 * The plate keyboard shown in a KeyboardView under a plate field: province characters while the
 * field is empty, then digits and letters; 删除 deletes before the cursor, 完成 hides it.
 */
public class KeyboardUtil implements KeyboardView.OnKeyboardActionListener {

    /**
     * Holds references to the field and view of the screen that made it; cleanInstance drops them.
     */
    private static KeyboardUtil instance;

    private final EditText editText;
    private final KeyboardView keyboardView;
    private final Keyboard province;
    private final Keyboard letter;

    private KeyboardUtil(Activity activity, EditText editText, KeyboardView keyboardView) {
        this.editText = editText;
        this.keyboardView = keyboardView;
        province = new Keyboard(activity, R.xml.keyboard_plate_province);
        letter = new Keyboard(activity, R.xml.keyboard_plate_letter);
        // No key preview popup, and this object receives every key press through onKey.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
    }

    /** The keyboard of this field, made once until cleanInstance. */
    public static KeyboardUtil shared(Activity activity, EditText editText, KeyboardView keyboardView) {
        // A different field builds a new instance. The same field reuses the old one even when a
        // different keyboardView is passed.
        if (instance == null || instance.editText != editText) {
            instance = new KeyboardUtil(activity, editText, keyboardView);
        }
        return instance;
    }

    public static void cleanInstance() {
        instance = null;
    }

    public void showKeyboard() {
        chooseKeyboard();
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    private void chooseKeyboard() {
        // An empty field gets the province layout, so the first character is a province; after
        // that it shows digits and letters.
        keyboardView.setKeyboard(editText.getText().length() == 0 ? province : letter);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = editText.getText();
        // getSelectionStart is -1 when the field has no cursor; clamping to 0 makes input go at
        // the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (start > 0) {
                // Example: text "京A1" with the cursor at 3: delete(2,3) leaves "京A".
                text.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            hideKeyboard();
            // Returns before chooseKeyboard, since the text is unchanged and the view is hidden.
            return;
        } else {
            // Each key's code is the character itself, so casting it to char gives the text to
            // insert.
            text.insert(start, String.valueOf((char) primaryCode));
        }
        // Picks the layout again, so deleting down to empty brings back the province keys.
        chooseKeyboard();
    }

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
