/*
 * Dialog that lets the user search their VK dialogs and pick a group chat. onCreate makes the
 * chats list, and onCreateDialog wraps it in a ChatAdapter, finds the views and starts a search
 * with an empty query. ChatSearchListener refills that same list from the response and uses
 * setStatus to switch between the loading, empty and list views. A tap on a row goes through
 * ChatSelectListener to the registered ChatPickListener.
 */
package com.jaltevel.vkmetrics.ui.friends;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.model.Chat;
import com.jaltevel.vkmetrics.ui.ListDividerDecoration;
import com.jaltevel.vkmetrics.ui.friends.adapter.ChatAdapter;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;

import java.util.ArrayList;

public class ChatPickerDialog extends DialogFragment {
    ChatPickListener listener;
    /**
     * Shared with ChatAdapter and ChatSearchListener and refilled in place, so the adapter always
     * sees the current results once notified.
     */
    ArrayList<Chat> chats;
    ChatAdapter adapter;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private View emptyView;

    void search(String query) {
        // Relies on the views found in onCreateDialog, so search must not run before they are
        // assigned.
        setStatus(PickerStatus.STATUS_LOADING);

        VKParameters parameters = new VKParameters();
        parameters.put("q", query);
        parameters.put("fields", "photo_100");

        // The response listener keeps only entries typed chat, and photo_100 is requested for
        // their pictures.
        VKRequest request = new VKRequest("messages.searchDialogs", parameters);
        request.executeWithListener(new ChatSearchListener(this));
    }

    public void setListener(ChatPickListener listener) {
        this.listener = listener;
    }

    /**
     * After each call exactly one of the list, the progress bar and the empty view is visible.
     */
    public void setStatus(PickerStatus status) {
        switch (status) {
            case STATUS_EMPTY:
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
            case STATUS_LOADING:
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                break;
            case STATUS_NORMAL:
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateDialog builds the adapter on it.
        chats = new ArrayList<>();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.select_vk_chat_picker_dialog_title)
                .setNegativeButton(android.R.string.cancel, new ChatDismissListener(this));

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // No parent exists yet, so the layout is inflated without a root and then set on the
        // dialog.
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.picker_vk_user, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), null));
        adapter = new ChatAdapter(chats);
        adapter.setClickListener(new ChatSelectListener(this));
        recyclerView.setAdapter(adapter);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        emptyView = view.findViewById(R.id.empty);

        EditText search = (EditText) view.findViewById(R.id.search);
        // Text changes go to a ChatSearchWatcher that holds this dialog.
        search.addTextChangedListener(new ChatSearchWatcher(this));

        builder.setView(view);

        // Runs only after every view is assigned, since setStatus would fail on unassigned views.
        search("");

        return builder.create();
    }
}
