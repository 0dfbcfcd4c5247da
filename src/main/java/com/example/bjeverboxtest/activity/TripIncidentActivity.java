package com.example.bjeverboxtest.activity;

import android.app.Activity;

/**
 * The trip-incident (出行事件反馈) screen that TripFragment names. Its branch in
 * TripFragment.CheckSuccess is never reached (nothing sets startType to it), so this class
 * only carries the name the fragment compiles against and is not registered as a screen.
 */
public class TripIncidentActivity extends Activity {
}
