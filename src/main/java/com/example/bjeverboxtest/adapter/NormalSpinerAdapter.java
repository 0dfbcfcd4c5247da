/*
 * Fixes the item type of AbstractSpinerAdapter to String and passes the context to its
 * constructor, adding no behavior of its own.
 */
package com.example.bjeverboxtest.adapter;

import android.content.Context;

public class NormalSpinerAdapter extends AbstractSpinerAdapter<String> {

    public NormalSpinerAdapter(Context context) {
        super(context);
    }

}
