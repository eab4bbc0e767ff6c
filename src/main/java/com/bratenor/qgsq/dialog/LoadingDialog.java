package com.bratenor.qgsq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中：转圈
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        setContentView(new ProgressBar(context));
    }

    public void hideLoading() {
        if (isShowing()) {
            dismiss();
        }
    }
}
