// Stand-in for the Bluetooth printer SDK's message texts (the printer is a device; see WorkService).
package com.example.bjeverboxtest.myprinter;

/**
 * Texts shown for the printer's connection and print results.
 */
public class Global {
    public static String toast_consuccess = "打印机连接成功";
    public static String toast_confail = "打印机连接失败";
    public static String toast_connecting = "正在连接打印机";
    public static String toast_fail = "打印失败，请检查打印机连接";
}
