/*
 * Lets the user build a custom Conversation filter from a chat, a user, a start date and an end
 * date, shown as rows of a FilterAdapter given the same query object. Each filter type opens its
 * own picker dialog with a listener bound to this activity and that type, and resetFilter clears
 * one field and redraws its row. The Done action sends the query to AnalyzeMessagesActivity when
 * Prefs.isTimestampEnabled is true and otherwise shows the purchase dialog. A VK login is started
 * on creation.
 */
package com.jaltevel.vkmetrics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.image.PurchaseUtils;
import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.model.Conversation;
import com.jaltevel.vkmetrics.ui.filter.FilterType;
import com.jaltevel.vkmetrics.ui.filter.FilterAdapter;
import com.jaltevel.vkmetrics.ui.friends.ChatPickerDialog;
import com.jaltevel.vkmetrics.ui.friends.DatePickerFragment;
import com.jaltevel.vkmetrics.ui.friends.UserPickerDialog;
import com.vk.sdk.VKSdk;

public class CustomStatActivity extends BaseActivity {

    private RecyclerView filtersView;
    /**
     * Built from query, so the rows and the filter values share one Conversation object.
     */
    FilterAdapter adapter;

    Conversation query;

    /**
     * Nulls the field for the given type and refreshes the row at type.ordinal(), so the adapter's
     * rows must follow FilterType's declaration order; a type with no case here is only refreshed.
     */
    final void resetFilter(FilterType type) {
        switch (type) {
            case FROM_DATE:
                query.setStartDate(null);
                break;
            case TO_DATE:
                query.setEndDate(null);
                break;
            case USER_ID:
                query.setUser(null);
                break;
            case CHAT_ID:
                query.setChat(null);
                break;
        }
        adapter.notifyItemChanged(type.ordinal());
    }

    /**
     * Both date types use DatePickerFragment and differ only in the listener, which receives this
     * activity and the filter type; every dialog is shown with no tag.
     */
    void showFilterDialog(FilterType filterType) {
        switch (filterType) {
            case CHAT_ID:
                ChatPickerDialog chatPickerFragment = new ChatPickerDialog();
                chatPickerFragment.setListener(new CustomStatChatListener(this, filterType));
                chatPickerFragment.show(getSupportFragmentManager(), null);
                break;
            case USER_ID:
                UserPickerDialog userPickerFragment = new UserPickerDialog();
                userPickerFragment.setListener(new CustomStatUserListener(this, filterType));
                userPickerFragment.show(getSupportFragmentManager(), null);
                break;
            case FROM_DATE:
                DatePickerFragment startDatePickerFragment = new DatePickerFragment();
                startDatePickerFragment.setListener(
                        new CustomStatDateListener(this, filterType));
                startDatePickerFragment.show(getSupportFragmentManager(), null);
                break;
            case TO_DATE:
                DatePickerFragment endDatePickerFragment = new DatePickerFragment();
                endDatePickerFragment.setListener(
                        new CustomStatEndDateListener(this, filterType));
                endDatePickerFragment.show(getSupportFragmentManager(), null);
                break;
        }
    }

    /**
     * Reuses a stored session when wakeUpSession succeeds; otherwise asks for authorization with
     * the "messages" scope.
     */
    private void loginVk() {
        VKSdk.initialize(new CustomStatSdkListener(this), "YOUR_VK_APP_ID");
        if (!VKSdk.wakeUpSession()) {
            VKSdk.authorize("messages");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_stat);

        filtersView = (RecyclerView) findViewById(R.id.filters_recycler_view);

        query = new Conversation(150);
        adapter = new FilterAdapter(query);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        filtersView.setLayoutManager(layoutManager);
        filtersView.setAdapter(adapter);
        // The divider decoration is added once here; adding it again would stack dividers.
        filtersView.addItemDecoration(new ListDividerDecoration(CustomStatActivity.this, null));

        adapter.setListener(new CustomStatListener(this));

        loginVk();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_custom_messages, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // When Prefs.isTimestampEnabled is false the purchase dialog shows and no analysis
            // starts; the item counts as handled in both cases.
            case R.id.action_done:
                if (Prefs.isTimestampEnabled(this)) {
                    Intent intent = new Intent(CustomStatActivity.this, AnalyzeMessagesActivity.class);
                    intent.putExtra("metrics_query", query);
                    startActivity(intent);
                } else {
                    PurchaseUtils.showPurchaseDialog(this);
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
}
