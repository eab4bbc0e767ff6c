package com.bratenor.qgsq.ui.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bratenor.qgsq.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONObject;

/**
 * 文章详情；token 已在 OkGo 的公共请求头里
 */
public class DetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        PostRequest<String> request = OkGo.<String>post("http://203.0.113.10:40002/admin/lgArticle/get")
                .tag(this)
                .params("id", getIntent().getStringExtra("id"))
                .params("androidId", getIntent().getStringExtra("androidId"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().replace("\\n", "\n"));
                    if ("1".equals(jsonObject.getString("code"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        ((TextView) findViewById(R.id.details_title)).setText(data.getString("title"));
                        ((TextView) findViewById(R.id.details_content)).setText(data.getString("content"));
                        return;
                    }
                } catch (Exception e) {
                }
                onError(response);
            }

            @Override
            public void onError(Response<String> response) {
                Toast.makeText(DetailsActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
