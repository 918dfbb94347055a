package com.example.baojia.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils{
	
	private static String lastMessage;
	protected static Toast toast = null; 

    public static void showToast(Context context, String message) {  
        // One Toast is reused. Later calls only change its text, and the Toast keeps the
        // application context, not the first caller's activity.
        if (toast == null) {  
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);  
            toast.show();  
        } else {  
        	lastMessage=message;
        	toast.setText(message);
        	toast.show();
        }  
    }
    
    public static void showToast(Context ctx, int strId) {
    	showToast(ctx, ctx.getString(strId));
    }
}
