/*
 * Progress dialog that shows a spinner and message, then switches to a success or failure icon and
 * closes itself. getInstance keeps one shared dialog per activity, and show() will not display it
 * for a finishing activity; the context must be an Activity because both cast it. After
 * showSuccess or showFailure, DismissTask waits 500 ms, dismisses the dialog and calls
 * showLoading, so the reused instance starts in its loading state again. The optional Callback
 * runs from the dismiss listener.
 */
package com.example.baojia.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baojia.R;

public class StatusProgressDialog extends Dialog {

    Context context;
    TextView messageView;
    ImageView successView, failureView, progressView;
    View contentView;
    AnimationDrawable spinnerAnimation;
    static StatusProgressDialog sInstance = null;

    /**
     * Spinner styles for setSpinnerMode; any other value falls back to round fade.
     */
    public static final int MODE_ROUND_FADE = 0;
    public static final int MODE_GEAR = 1;
    public static final int MODE_ROUND = 2;

    /**
     * Read by the dismiss listeners when the dialog closes, not when showSuccess or showFailure
     * runs.
     */
    Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onComplete();
    }

    /**
     * Returns the instance created last, bound to that context, or a new one for this context once
     * that activity is finishing.
     */
    public static StatusProgressDialog getInstance(Context context) {
        if (sInstance == null || ((Activity) sInstance.context).isFinishing()) {
            sInstance = new StatusProgressDialog(context);
        }
        return sInstance;
    }

    public StatusProgressDialog(Context context) {
        super(context, R.style.DialogTheme);


        // 去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        setCanceledOnTouchOutside(false);
        this.context = context;
        contentView = getLayoutInflater().inflate(R.layout.dialog_progress, null);

        messageView = (TextView) contentView.findViewById(R.id.textview_message);
        successView = (ImageView) contentView.findViewById(R.id.imageview_success);
        failureView = (ImageView) contentView.findViewById(R.id.imageview_failure);
        progressView = (ImageView) contentView.findViewById(R.id.imageview_progress_spinner);

        // Must run after the view lookups, since it sets the spinner image and reads back its
        // drawable.
        setSpinnerMode(MODE_ROUND_FADE);

        setContentView(contentView);
    }

    public void setSpinnerMode(int spinnerMode) {

        switch (spinnerMode) {
            default:
            case MODE_ROUND_FADE:
                progressView.setImageResource(R.anim.round_spinner_fade);
                break;
            case MODE_GEAR:
                progressView.setImageResource(R.anim.gear_spinner);
                break;
            case MODE_ROUND:
                progressView.setImageResource(R.anim.round_spinner);
                break;
        }
        // The resource must be an animation-list because the drawable is cast to
        // AnimationDrawable; it is read again here so the posted starter starts the current
        // spinner.
        spinnerAnimation = (AnimationDrawable) progressView.getDrawable();
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void show() {
        if (!((Activity) context).isFinishing()) {
            super.show();
        } else {
            // Activity 已结束,丢弃单例,下次重新创建
            sInstance = null;
        }
    }

    public void showSuccess() {
        messageView.setText("Success");
        showSuccessView();
        if (callback != null) {
            // The listener is installed only when a callback exists; it checks getCallback again
            // at dismiss time, so clearing the callback later stops onComplete.
            setOnDismissListener(new SuccessDismissListener(this));
        }
        startDismissTask();
    }

    public void showSuccess(String message) {
        showSuccessView();
        // A null message leaves the text empty instead of showing the default Success wording.
        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setText("");
        }
        if (callback != null) {
            setOnDismissListener(new SuccessMessageDismissListener(this));
        }
        startDismissTask();
    }

    public void showFailure() {
        showFailureView();
        messageView.setText("Failure");
        if (callback != null) {
            setOnDismissListener(new FailureDismissListener(this));
        }
        startDismissTask();
    }

    public void showFailure(String message) {
        showFailureView();
        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setText("");
        }
        if (callback != null) {
            setOnDismissListener(new FailureMessageDismissListener(this));
        }
        startDismissTask();
    }

    protected void showSuccessView() {
        progressView.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
    }

    protected void showFailureView() {
        progressView.setVisibility(View.GONE);
        failureView.setVisibility(View.VISIBLE);
    }

    /**
     * Resets to the spinner state after a dismissal; without it, the next show() would still
     * display the previous result icon.
     */
    protected void showLoading() {
        progressView.setVisibility(View.VISIBLE);
        failureView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        messageView.setText("Loading ...");
    }

    protected void startDismissTask() {
        new DismissTask(this).execute();
    }

    /**
     * Posts a start on each focus change, gained or lost, so the spinner starts once the window is
     * shown.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Start the spinner animation through the view's message queue
        progressView.post(new AnimationStarter(this));
    }
}
