/*
 * Feeds a view pager one page per Section and gives the tab strip each page's icon. Each getItem
 * call builds a new SectionFragment through newInstance, so a page's state comes only from its
 * Section argument.
 */
package com.jaltevel.vkmetrics.ui.editor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.astuetz.PagerSlidingTabStrip;

import java.util.List;

public class SectionPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconTabProvider {
    List<Section> sections;

    public SectionPagerAdapter(FragmentManager fm, List<Section> sections) {
        super(fm);
        this.sections = sections;
    }

    @Override
    public int getPageIconResId(int position) {
        return sections.get(position).getIconResId();
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Fragment getItem(int position) {
        return SectionFragment.newInstance(sections.get(position));
    }
}
