/*
 * Shows one Section as a horizontal single-choice list of option icons, built from the Section
 * that newInstance stores in the fragment's arguments. onCreate must read the arguments and take
 * the host activity as the OnOptionChangedListener before onCreateView builds the list.
 * onCreateView then marks the Section's stored choice as checked and hands clicks to a
 * SectionItemClickListener along with that starting index.
 */
package com.jaltevel.vkmetrics.ui.editor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.jaltevel.vkmetrics.R;

import it.sephiroth.android.library.widget.HListView;

public class SectionFragment extends Fragment {
    Section section;
    HListView listView;
    OptionAdapter optionAdapter;
    OnOptionChangedListener listener;

    public static Fragment newInstance(Section section) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("section", section);

        Fragment fragment = new SectionFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the fragment is made without newInstance, section stays null and onCreateView would
        // fail on it.
        if (getArguments() != null) {
            section = (Section) getArguments().getSerializable("section");
        }
        // The host activity must implement OnOptionChangedListener or this cast throws.
        listener = (OnOptionChangedListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editor_options, container, false);

        listView = (HListView) view.findViewById(R.id.options_listview);
        optionAdapter = new OptionAdapter(getActivity(), section);
        listView.setAdapter(optionAdapter);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(section.getSelectedIndex(), true);
        listView.setOnItemClickListener(new SectionItemClickListener(this,
                section.getSelectedIndex()));

        return view;
    }
}
