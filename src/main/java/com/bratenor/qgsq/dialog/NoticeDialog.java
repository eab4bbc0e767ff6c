package com.bratenor.qgsq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bratenor.qgsq.R;

/**
 * 须知弹窗
 */
public class NoticeDialog extends Dialog {

    public NoticeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_notice);
        findViewById(R.id.notice_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setNoticeTitle(String title) {
        ((TextView) findViewById(R.id.notice_title)).setText(title);
    }

    public void setNoticeContent(String content) {
        ((TextView) findViewById(R.id.notice_content)).setText(content);
    }
}
