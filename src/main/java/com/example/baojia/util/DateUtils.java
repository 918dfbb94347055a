/*
 * Converts between dates and display strings in the device's default time zone, building a new
 * SimpleDateFormat on each call so no formatter is shared between threads.
 */
package com.example.baojia.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")

public class DateUtils {

    
    /** 
     * 返回今日日期 
     * @return
     */  
    public static String getCurrentDate(){
        Date d = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        return formatter.format(d);
    }

    
    /**
     * 将时间戳转成字符串,格式为MM-dd HH:mm
     * @param timeStamp
     * @return
     */
    public static String formatTime( long timeStamp ) {
    
        Date d = new Date( timeStamp );
        // The year is dropped, so timestamps from different years can print the same.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        return formatter.format(d);
        
    }
    
    /** 
     * 将 yyyy年MM月dd日 格式的时间转成毫秒
     * @param date
     * @return
     */
    public static long parseDateToMillis(String date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        // If parsing fails this default survives, so the method returns the current time rather
        // than signalling an error.
        Date d = new Date();
        try {
            // Only a date is given, so the result is midnight local time of that day.
            d = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }
}
