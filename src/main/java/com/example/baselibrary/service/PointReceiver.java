/*
 * onReceive is empty, so every broadcast it receives is ignored.
 */
package com.example.baselibrary.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PointReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
