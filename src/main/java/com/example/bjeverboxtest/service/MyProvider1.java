/*
 * Empty FileProvider subclass; all file-sharing behaviour is inherited unchanged.
 */
package com.example.bjeverboxtest.service;

import android.support.v4.content.FileProvider;

public class MyProvider1 extends FileProvider {
}
