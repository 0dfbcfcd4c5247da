package com.example.baselibrary.JCameraView;

/**
 * The camera screens' name for com.example.baselibrary.util.StringUtils (isEmpty, getDatetime).
 */
public class StringUtils extends com.example.baselibrary.util.StringUtils {
}
