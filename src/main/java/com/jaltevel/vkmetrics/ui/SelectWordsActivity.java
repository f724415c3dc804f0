/*
 * Shows the words of an Analysis in a vertical list and hands that same Analysis back to the
 * caller. The object arrives in the "metrics_result" extra and is given to WordAdapter. Both Back
 * and the action-bar Up button leave through returnResult, which returns it under that same key
 * with RESULT_OK.
 */
package com.jaltevel.vkmetrics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.adapter.WordAdapter;
import com.jaltevel.vkmetrics.model.Analysis;

public class SelectWordsActivity extends BaseActivity {

    private RecyclerView wordsRecyclerView;
    private Analysis metrics;

    private WordAdapter adapter;

    /**
     * Always reports RESULT_OK, so leaving by Back or Up never signals a cancel.
     */
    private void returnResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("metrics_result", metrics);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        returnResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_words);
        metrics = (Analysis) getIntent().getSerializableExtra("metrics_result");

        wordsRecyclerView = (RecyclerView) findViewById(R.id.words_recycler_view);
        wordsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        wordsRecyclerView.addItemDecoration(new ListDividerDecoration(this, null));

        adapter = new WordAdapter(metrics);
        wordsRecyclerView.setAdapter(adapter);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                returnResult();
                break;
        }
        // Up still reaches super after returnResult has called finish, and the return value is
        // whatever super gives.
        return super.onOptionsItemSelected(item);
    }
}
