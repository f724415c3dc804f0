/*
 * Shows a looping loading animation while AnalyzeWordsTask works on the Conversation received
 * under "metrics_query", then reacts to the task's replies. The Analysis that arrives under
 * "result" is forwarded to SelectStatActivity, while onNotEnoughMessages shows a toast; either way
 * this screen finishes. The task is started only on a fresh creation, not when saved state is
 * restored.
 */
package com.jaltevel.vkmetrics.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.model.Analysis;
import com.jaltevel.vkmetrics.model.Conversation;
import com.jaltevel.vkmetrics.tasks.AnalyzeWordsTask;
import com.peltadex.groundy.a.a;
import com.peltadex.groundy.a.c;
import com.peltadex.groundy.a.d;
import com.peltadex.groundy.a.e;
import com.peltadex.groundy.a.f;
import com.peltadex.groundy.a.g;

public class AnalyzeMessagesActivity extends BaseActivity {

    private boolean loading = false;
    private TextView messagesView;
    private Conversation conversation;

    /**
     * Passes this activity both as the context and as the callback object whose annotated methods
     * handle the task's replies.
     */
    private void startTask() {
        if (!loading) {
            AnalyzeWordsTask.start(AnalyzeMessagesActivity.this, AnalyzeMessagesActivity.this, conversation);
            loading = false;
        }
    }

    @d(a = AnalyzeWordsTask.class)
    public void onProgress(@g(a = "com.peltadex.groundy.key.PROGRESS") int progress) {

    }

    @f(a = AnalyzeWordsTask.class)
    public void onResult(@g(a = "result") Analysis analysis) {
        Intent intent = new Intent(this, SelectStatActivity.class);
        intent.putExtra("metrics_result", analysis);
        startActivity(intent);
        finish();
    }

    @a(a = AnalyzeWordsTask.class, b = "message")
    public void onMessage(@g(a = "body") String message) {
    }

    @e(a = AnalyzeWordsTask.class)
    public void onStarted() {

    }

    @c(a = AnalyzeWordsTask.class)
    public void onNotEnoughMessages() {
        Toast.makeText(this, "Недостаточно сообщений для обработки", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analyze);

        // Both launching screens put the Conversation under "metrics_query".
        conversation = (Conversation) getIntent().getExtras().getSerializable("metrics_query");

        messagesView = (TextView) findViewById(R.id.messages_background);
        messagesView.setTypeface(Typeface.MONOSPACE);

        ImageView progress = (ImageView) findViewById(R.id.progress);
        progress.setBackgroundResource(R.drawable.loading);
        AnimationDrawable frameAnimation = (AnimationDrawable) progress.getBackground();
        // Not one-shot, so the frames keep cycling until the screen closes.
        frameAnimation.setOneShot(false);
        frameAnimation.start();

        // On recreation, such as a rotation, savedInstanceState is non-null and no second task
        // starts.
        if (savedInstanceState == null) {
            startTask();
        }
    }
}
