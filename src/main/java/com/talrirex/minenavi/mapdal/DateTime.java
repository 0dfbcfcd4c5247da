/*
 * Holds a date and time as six short fields, with no validation and no time zone.
 */
package com.talrirex.minenavi.mapdal;

/**
 * A local date and time as the engine keeps it.
 */
public class DateTime {
    public short year;
    public short month;
    public short day;
    public short hours;
    public short minutes;
    public short seconds;

    public DateTime(short year, short month, short day, short hours, short minutes, short seconds) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public String toString() {
        // Zero-pads each field, the year to four digits and the rest to two, so hours 9, minutes 5
        // and seconds 0 give "09:05:00".
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hours, minutes, seconds);
    }
}
