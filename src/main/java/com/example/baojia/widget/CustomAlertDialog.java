/*
 * Builds a themed dialog from a fixed layout with a title, an optional message or custom content
 * view, and up to two buttons. Builder setters store text and listeners, and int overloads resolve
 * resource ids through the context. create() inflates the layout, fills it from those fields and
 * gives each button a click listener object that calls back into the builder. Buttons whose text
 * was never set are hidden, and touching outside the dialog does not close it.
 */
package com.example.baojia.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog subclass with no behavior of its own; the resource id constructor lets create() apply a
 * style.
 */
public class CustomAlertDialog extends Dialog{

    public CustomAlertDialog(Context context,int resourceId){
        super(context, resourceId);
    }
     
    public CustomAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        /**
         * Package-private so PositiveClickListener and NegativeClickListener can read them from
         * the builder when a button is clicked.
         */
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
         
        public Builder(Context context) {
            this.context = context;
        }
         
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        
        /**
         * Int overloads look up the string resource through the builder's context at once and
         * store only the resulting text.
         */
        public Builder setMessage(int message) {
            this.message = (String)context.getText(message);
            return this;
        }
         
        public Builder setTitle(int title) {
            this.title = (String)context.getText(title);
            return this;
        }
         
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
         
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }
         
    
     
        /**
         * Setting a button's text makes it visible in create(); a null listener leaves the button
         * shown but with no click action installed.
         */
        public Builder setPositiveButton(int positiveText,DialogInterface.OnClickListener positiveListener) {
            this.positiveText = (String)context.getText(positiveText);
            this.positiveListener = positiveListener;
            return this;
        }
     
        public Builder setPositiveButton(String positiveText,DialogInterface.OnClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }
     
        public Builder setNegativeButton(int negativeText,DialogInterface.OnClickListener negativeListener) {
            this.negativeText = (String)context.getText(negativeText);
            this.negativeListener = negativeListener;
            return this;
        }
     
        public Builder setNegativeButton(String negativeText,DialogInterface.OnClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }
         
        /**
         * Text fields are read once here, so later setters do not change the returned dialog's
         * text; only the button listeners are looked up again at click time, through the builder.
         */
        public CustomAlertDialog create() {
            // 清空中間內容區域，並依據參數設置新的layout
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomAlertDialog dialog = new CustomAlertDialog(context, com.example.baojia.R.style.Dialog);
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(com.example.baojia.R.layout.dialog_custom_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
             
            ((TextView)layout.findViewById(com.example.baojia.R.id.custom_dialog_title)).setText(title);
             
            // A null text hides the button with GONE, so it takes no space; for example, setting
            // only a positive button leaves one visible button.
            if(positiveText != null){
                ((Button) layout.findViewById(com.example.baojia.R.id.custom_dialog_positiveButton)).setText(positiveText);
                if (positiveListener != null) {
                    ((Button) layout.findViewById(com.example.baojia.R.id.custom_dialog_positiveButton)).setOnClickListener(new PositiveClickListener(this,dialog));
                }
            }else{
                layout.findViewById(com.example.baojia.R.id.custom_dialog_positiveButton).setVisibility(View.GONE);
            }
                 
            if(negativeText != null){
                ((Button) layout.findViewById(com.example.baojia.R.id.custom_dialog_negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(com.example.baojia.R.id.custom_dialog_negativeButton)).setOnClickListener(new NegativeClickListener(this,dialog));
                }
            }else{
                layout.findViewById(com.example.baojia.R.id.custom_dialog_negativeButton).setVisibility(View.GONE);
            }
             
            // The message takes priority: if both a message and a content view are set, the custom
            // view is never added. Otherwise the content container's existing children are removed
            // before the custom view goes in.
            if(message != null){
                ((TextView)layout.findViewById(com.example.baojia.R.id.custom_dialog_message)).setText(message);
            }else if(contentView != null){
                ((LinearLayout)layout.findViewById(com.example.baojia.R.id.custom_dialog_content)).removeAllViews(); 
                ((LinearLayout)layout.findViewById(com.example.baojia.R.id.custom_dialog_content)).addView(contentView, new ViewGroup.LayoutParams( 
                        ViewGroup.LayoutParams.WRAP_CONTENT, 
                        ViewGroup.LayoutParams.WRAP_CONTENT)); 
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
