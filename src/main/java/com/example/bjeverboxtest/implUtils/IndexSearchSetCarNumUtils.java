/*
 * Passes a scanned vehicle number to the single registered listener. A later registration replaces
 * the earlier one.
 */
package com.example.bjeverboxtest.implUtils;

public class IndexSearchSetCarNumUtils {

    public interface OnEventSearchJdcScanNumber{
        void setCarNumber(String number);
    }

    private OnEventSearchJdcScanNumber onEventSearchJdcScanNumber;

    public void setSearchJdcScanNumberListener(OnEventSearchJdcScanNumber onEventSearchJdcScanNumber) {
        this.onEventSearchJdcScanNumber = onEventSearchJdcScanNumber;
    }

    public void setCarNumber(String number) {
        // Without a listener, the number is silently dropped.
        if (onEventSearchJdcScanNumber == null)
            return;

        onEventSearchJdcScanNumber.setCarNumber(number);
    }



}
