// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Option picker shown as a plain list dialog: the first level, then (when it has one) the second level
 * of the chosen entry; the listener gets the chosen indexes. Wheel styling (colours, sizes) is not drawn.
 */
public class OptionsPickerView {

    private final Builder builder;
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null);
    }

    /**
     * Only two levels are kept; the real picker also takes a third list, which is why option3 is
     * always reported as 0 here.
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void show() {
        showList(builder.title, options1Items, builder.selectOption, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking a first-level entry closes this list and opens the second; cancelling
                // that second list calls no listener, whereas the real picker shows the levels
                // together and reports them on one confirm.
                dialog.dismiss();
                showSecond(which);
            }
        });
    }

    private void showSecond(final int option1) {
        List<?> second = options2Items == null || option1 >= options2Items.size() ? null : options2Items.get(option1);
        if (second == null || second.isEmpty()) {
            builder.listener.onOptionsSelect(option1, 0, 0, null);
            return;
        }
        showList(getText(options1Items.get(option1)), second, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                builder.listener.onOptionsSelect(option1, which, 0, null);
            }
        });
    }

    private void showList(CharSequence title, List<?> items, int checked, DialogInterface.OnClickListener onPick) {
        CharSequence[] texts = new CharSequence[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = getText(items.get(i));
        }
        AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setTitle(title)
                .setSingleChoiceItems(texts, checked, onPick)
                .setNegativeButton("取消", null)
                .create();
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.show();
    }

    private static String getText(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private boolean outSideCancelable = true;
        private int selectOption;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            return this;
        }

        public Builder setContentTextSize(int textSize) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /**
         * Only the first level's starting entry can be set; the real builder also has overloads
         * for the second and third levels.
         */
        public Builder setSelectOptions(int option1) {
            this.selectOption = option1;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
