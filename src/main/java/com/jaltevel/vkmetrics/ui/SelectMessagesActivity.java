/*
 * Lists the stat choices: the owner's own stat, up to four friends and a custom stat, each an
 * inflated row followed by a divider. Creation first requires downloaded messages, otherwise it
 * opens GrabMessagesActivity and closes; then it takes ChatMembers cached in Prefs and, if these
 * are missing or incomplete, starts a VK login and profile request instead of drawing rows. Self
 * and friend rows go through launchAnalysis, which opens AnalyzeMessagesActivity with a
 * Conversation built for that user id or shows the purchase dialog.
 */
package com.jaltevel.vkmetrics.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.image.PurchaseUtils;
import com.jaltevel.vkmetrics.model.ChatMembers;
import com.jaltevel.vkmetrics.model.Conversation;
import com.jaltevel.vkmetrics.model.User;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;

public class SelectMessagesActivity extends BaseActivity {

    ViewGroup statsContainer;
    /**
     * Both owner and members must be non-null before addStats runs, as onCreate checks; otherwise
     * it is replaced by an empty ChatMembers while the VK requests run.
     */
    ChatMembers profile;

    /**
     * Uses the same Prefs.isTimestampEnabled check that adds " Pro" to the title.
     */
    void launchAnalysis(final int userId) {
        if (Prefs.isTimestampEnabled(this)) {
            openAnalysis(userId);
        } else {
            PurchaseUtils.showPurchaseDialog(this);
        }
    }

    /**
     * The call order fixes the screen order: self, then friends, with the custom stat last and
     * without a trailing divider.
     */
    void addStats(ViewGroup statsContainer) {
        addSelfStat(statsContainer);
        addFriendStats(statsContainer);
        addCustomStat(statsContainer);
    }

    /**
     * Inflates without attaching, then adds the row so the container's layout params apply. A
     * non-null imageUrl is loaded through the image loader and iconRes is ignored, which is why
     * callers with a URL pass 0; a null URL shows the iconRes drawable.
     */
    private void addStatItem(ViewGroup statsContainer, String name, String description, String imageUrl, int iconRes, View.OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.item_messages, statsContainer, false);
        TextView nameView = (TextView) convertView.findViewById(R.id.stat_name);
        nameView.setText(name);
        TextView descriptionView = (TextView) convertView.findViewById(R.id.stat_description);
        descriptionView.setText(description);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.stat_image);
        if (imageUrl != null) {
            ImageLoader.getInstance().displayImage(imageUrl, imageView);
        } else {
            imageView.setImageResource(iconRes);
        }
        convertView.setOnClickListener(onClickListener);
        statsContainer.addView(convertView);
    }

    private void addSelfStat(ViewGroup statsContainer) {
        // Needs profile.owner to be non-null, which onCreate ensures before addStats.
        String name = profile.owner.getFullName();
        addStatItem(statsContainer, name, getString(R.string.self_stat_description), profile.owner.photoUrl, 0, new SelectMessagesSelfClickListener(this));
        addDivider(statsContainer);
    }

    private void loginVk() {
        VKSdk.initialize(new SelectMessagesVkListener(this),
                "YOUR_VK_APP_ID");
        if (!VKSdk.wakeUpSession()) {
            VKSdk.authorize("messages");
        }
        // Sends a request for the current user's profile with the photo_100 field;
        // SelfProfileRequestListener handles the reply.
        VKRequest request = VKApi.users().get();
        request.addExtraParameter("fields", "photo_100");
        request.executeWithListener(new SelfProfileRequestListener(this));
    }

    private void openAnalysis(int userId) {
        // The selected userId goes into the Conversation sent under "metrics_query".
        Conversation conversation = new Conversation(150, userId);
        Intent intent = new Intent(SelectMessagesActivity.this, AnalyzeMessagesActivity.class);
        intent.putExtra("metrics_query", conversation);
        startActivity(intent);
    }

    private void addFriendStats(ViewGroup statsContainer) {
        // Shows at most four members in list order: 10 members give 4 rows, 2 members give 2.
        int count = Math.min(4, profile.members.size());
        for (int i = 0; i < count; ++i) {
            final User friend = profile.members.get(i);
            String name = friend.getFullName();
            addStatItem(statsContainer, name, getString(R.string.friend_stat_description), friend.photoUrl, 0, new SelectMessagesUserClickListener(this, friend));
            addDivider(statsContainer);
        }
    }

    /**
     * Asks VK for 10 friends in "hints" order with their photo_100 field; FriendsRequestListener
     * handles the reply.
     */
    final void loadFriends() {
        VKParameters params = new VKParameters();
        params.put("fields", "photo_100");
        params.put("count", "10");
        params.put("order", "hints");
        VKApi.friends().get(params).executeWithListener(new FriendsRequestListener(this));
    }

    private void addCustomStat(ViewGroup statsContainer) {
        // No URL is passed, so the custom_props drawable is shown.
        addStatItem(statsContainer, getString(R.string.stat_custom_title), getString(R.string.stat_custom_description), null, R.drawable.custom_props, new OpenCustomStatListener(this));
    }

    private void addDivider(ViewGroup statsContainer) {
        // About one density-independent pixel: xdpi 480 gives 3 px and xdpi 120 gives 0.75,
        // rounded to 1 px.
        int heightPx = Math.round(getResources().getDisplayMetrics().xdpi / 160);
        View divider = new View(SelectMessagesActivity.this);
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        divider.setBackgroundColor(getResources().getColor(R.color.divider));
        statsContainer.addView(divider);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_messages);

        statsContainer = (ViewGroup) findViewById(R.id.stats_container);

        if (Prefs.isTimestampEnabled(this)) {
            setTitle(getTitle() + " Pro");
        }

        try {
            // Any exception leaves profile null, which sends the code into the reload branch
            // below.
            profile = Prefs.getUserData(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without downloaded messages the grab screen replaces this one, and finish keeps Back
        // from returning here.
        if (!Prefs.isDownloaded(this)) {
            startActivity(new Intent(this, GrabMessagesActivity.class));
            finish();
        } else {
            if (profile == null || profile.owner == null || profile.members == null) {
                profile = new ChatMembers();
                // Rows are not drawn in this branch; only the VK requests are started and a
                // loading toast is shown.
                loginVk();
                Toast.makeText(this, "Загрузка...", Toast.LENGTH_SHORT).show();
            } else {
                addStats(statsContainer);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
}
