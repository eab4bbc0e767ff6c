package com.bratenor.qgsq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratenor.qgsq.R;

/**
 * 更新弹窗
 */
public class UpdateDialog extends Dialog {

    private final ProgressBar progressBar;

    public UpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_update);
        progressBar = findViewById(R.id.update_progress);
    }

    public void setVersionName(String versionName) {
        ((TextView) findViewById(R.id.update_version)).setText(versionName);
    }

    public void setDescription(String description) {
        ((TextView) findViewById(R.id.update_description)).setText(description);
    }

    public void setOnUpdateClickListener(View.OnClickListener listener) {
        findViewById(R.id.update_button).setOnClickListener(listener);
    }

    public void setMaxProgress(int max) {
        progressBar.setMax(max);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * 下载开始：隐藏更新按钮，显示进度
     */
    public void showProgress() {
        findViewById(R.id.update_button).setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }
}
