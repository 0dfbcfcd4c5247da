/*
 * Builds a rounded, slightly raised card that holds a label and a single text field, inflated from
 * one layout by every constructor. Callers set the label and text with setKey, setHint or
 * setTextShow, and limit what may be typed with setEditType. They read the typed text back with
 * getValue. When the field loses focus, the soft keyboard is hidden.
 */
package com.example.bjeverboxtest.UI;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.bjeverboxtest.R;

public class InfoCardEditView extends CardView{

    //输入身份证的格式，最大值十八位
    public static String EDIT_TYPE_CARD_ID="card_id";
    //输入数字，最大值六位数
    public static String EDIT_TYPE_ID="id";
    //电话，最大值十一位
    public static String EDIT_TYPE_PHONE="phone";
    //显示灰色，输入数字
    public static String EDIT_TYPE_ID_GREY="id_grey";

    //显示灰色，最大值十六位
    public static String EDIT_TYPE_COMMON_GREY="common_grey";

    private TextView keyView;
    private EditText editText;

    public InfoCardEditView(Context context) {
        super(context);
        initView();
    }

    public InfoCardEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InfoCardEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Keeps references to the label and the field. Every other method of the class dereferences
     * one of them, so each constructor calls this before anything else.
     */
    private void initView() {
        View view=LayoutInflater.from(getContext()).inflate(R.layout.view_info_card_edit,null);
        editText=view.findViewById(R.id.editText);
        keyView=view.findViewById(R.id.key);

        addView(view);

        // 设置Z轴阴影
        float dimension = getContext().getResources().getDimension(R.dimen.DIMEN_1PX);
        this.setCardElevation(dimension);
        // 设置圆角大小
        float dimension1 = getContext().getResources().getDimension(R.dimen.DIMEN_20PX);
        this.setRadius(dimension1);

        // On focus loss, the keyboard is hidden using the field's own window token. If the input
        // method manager is unavailable, nothing happens.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im != null) {
                        im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    public String getValue(){
        return  editText.getText().toString();
    }

    public void setHint(String id) {
        editText.setHint(id);
        // Re-enables the field, so a hint can make a field editable again after setTextShow
        // disabled it.
        editText.setEnabled(true);
    }

    public void setKey(String key){
        keyView.setText(key);
    }

    public void setTextShow(String key, String gpsName, boolean b) {
        keyView.setText(key);
        editText.setText(gpsName);
        // Passing false makes the shown value read-only. The field stays disabled until setHint or
        // another call with true.
        editText.setEnabled(b);
    }
    /**
     * Matches type against the five constants, and an unknown type changes nothing. Branches that
     * set filters replace the whole filter array, so a later call swaps the length limit. The
     * ID_GREY branch sets no filter and leaves any earlier one in place.
     */
    public void setEditType(String type){
        if(type.equals(EDIT_TYPE_CARD_ID)){
            // Only characters listed in the string resource can be typed, and at most 18 of them.
            editText.setKeyListener(DigitsKeyListener.getInstance( getResources().getString(R.string.edte_input_id_range)));
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(18)});
        }else if(type.equals(EDIT_TYPE_ID)){
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
        }else if(type.equals(EDIT_TYPE_ID_GREY)){
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setTextColor(getResources().getColor(R.color.grey_B3B3B3));
        }else if(type.equals(EDIT_TYPE_PHONE)){
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
        }else if(type.equals(EDIT_TYPE_COMMON_GREY)){
            editText.setTextColor(getResources().getColor(R.color.grey_B3B3B3));
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(16)});
        }
    }

    /**
     * Changes only focusability. With false the field can't take focus and so can't be typed into,
     * while its text and enabled state are left as they are.
     */
    public void setForbidInput(boolean focusable){
        editText.setFocusable(focusable);
    }


}
