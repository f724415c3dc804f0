/*
 * Lets the user style a word cloud. Five option sections in a tabbed pager hold the chosen color,
 * background, font size, font and angle. Any option change, refresh or new word selection starts a
 * CloudRenderThread. Each start interrupts a still-running render, dims the view behind a spinner
 * and replaces renderThread. The thread reads sections, seedTime and dataSource and writes
 * cloudBitmap, which getChartBitmap returns.
 */
package com.jaltevel.vkmetrics.ui.stats;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.astuetz.PagerSlidingTabStrip;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.model.Analysis;
import com.jaltevel.vkmetrics.ui.SelectWordsActivity;
import com.jaltevel.vkmetrics.ui.editor.OnOptionChangedListener;
import com.jaltevel.vkmetrics.ui.editor.OptionItem;
import com.jaltevel.vkmetrics.ui.editor.Section;
import com.jaltevel.vkmetrics.ui.editor.SectionPagerAdapter;
import com.jaltevel.vkmetrics.ui.editor.SectionType;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;

public class WordCloudActivity extends BaseChartActivity implements OnOptionChangedListener {
  /**
   * Package-private so CloudRenderDone can set the finished bitmap on it.
   */
  ImageViewTouch wordCloudView;

  private PagerSlidingTabStrip tabStrip;

  private ViewPager optionsPager;

  private SectionPagerAdapter optionsAdapter;

  private ProgressBar loadingView;

  /**
   * Most recently started render; startRendering interrupts it if it is still alive before
   * starting a new one.
   */
  private Thread renderThread;

  /**
   * Half opacity plus a visible spinner marks a render in progress; CloudRenderDone clears it on
   * the UI thread.
   */
  final void setLoading(boolean loading) {
    if (loading) {
      wordCloudView.setAlpha(0.5f);
      loadingView.setVisibility(View.VISIBLE);
    } else {
      wordCloudView.setAlpha(1.0f);
      loadingView.setVisibility(View.GONE);
    }
  }

  /**
   * Indexed by SectionType.ordinal() in onOptionChanged and CloudRenderThread, so sections must be
   * added in the same order as those ordinals.
   */
  ArrayList<Section> sections;

  /**
   * Set by each render thread when it creates its bitmap, before drawing.
   */
  Bitmap cloudBitmap;
  /**
   * Passed to StyleBuilder and WordCloudDrawer by each render; it stays 0 until the first refresh.
   */
  long seedTime = 0;

  /**
   * Needs optionsPager and tabStrip already looked up, so onCreate calls it after findViewById.
   */
  private void buildOptionSections() {
    sections = new ArrayList<>();

    Section colorSection = new Section(SectionType.SECTION_COLOR, R.drawable.ic_editor_color);
    colorSection.addOption(new OptionItem(R.drawable.ic_color_color1));
    colorSection.addOption(new OptionItem(R.drawable.ic_color_color2));
    colorSection.addOption(new OptionItem(R.drawable.ic_color_color3));
    colorSection.addOption(new OptionItem(R.drawable.ic_color_color4));
    colorSection.addOption(new OptionItem(R.drawable.ic_color_color5));
    colorSection.addOption(new OptionItem(R.drawable.ic_color_color6));
    colorSection.addOption(new OptionItem(R.drawable.ic_color_color7));
    colorSection.addOption(new OptionItem(R.drawable.ic_color_color8));
    colorSection.addOption(new OptionItem(R.drawable.ic_color_color9));
    colorSection.addOption(new OptionItem(R.drawable.ic_color_color10));
    colorSection.addOption(new OptionItem(R.drawable.ic_color_color11));
    colorSection.addOption(new OptionItem(R.drawable.ic_color_color12));
    colorSection.addOption(new OptionItem(R.drawable.ic_color_color13));
    colorSection.addOption(new OptionItem(R.drawable.ic_color_color14));
    sections.add(colorSection);

    // CloudRenderThread uses this section's selected index directly as an index into
    // ColorPalette.colors.
    Section bgSection = new Section(SectionType.SECTION_BG, R.drawable.ic_editor_bg);

    // Eleven options give indexes 0 to 10, so ColorPalette.colors needs at least 11 entries.
    bgSection.addOption(new OptionItem(R.drawable.ic_bg_1));
    bgSection.addOption(new OptionItem(R.drawable.ic_bg_2));
    bgSection.addOption(new OptionItem(R.drawable.ic_bg_3));
    bgSection.addOption(new OptionItem(R.drawable.ic_bg_4));
    bgSection.addOption(new OptionItem(R.drawable.ic_bg_5));
    bgSection.addOption(new OptionItem(R.drawable.ic_bg_6));
    bgSection.addOption(new OptionItem(R.drawable.ic_bg_7));
    bgSection.addOption(new OptionItem(R.drawable.ic_bg_8));
    bgSection.addOption(new OptionItem(R.drawable.ic_bg_9));
    bgSection.addOption(new OptionItem(R.drawable.ic_bg_10));
    bgSection.addOption(new OptionItem(R.drawable.ic_bg_11));

    sections.add(bgSection);

    Section fontSizeSection = new Section(SectionType.SECTION_FONT_SIZE, R.drawable.ic_editor_font_size);
    fontSizeSection.addOption(new OptionItem(R.drawable.ic_font_size_normal));
    fontSizeSection.addOption(new OptionItem(R.drawable.ic_font_size_small));
    fontSizeSection.addOption(new OptionItem(R.drawable.ic_font_size_large));
    sections.add(fontSizeSection);

    Section fontSection = new Section(SectionType.SECTION_FONT, R.drawable.ic_editor_font);
    fontSection.addOption(new OptionItem(R.drawable.ic_font_movavi));
    fontSection.addOption(new OptionItem(R.drawable.ic_font_bebas));
    fontSection.addOption(new OptionItem(R.drawable.ic_font_lobster));
    fontSection.addOption(new OptionItem(R.drawable.ic_font_mail));
    fontSection.addOption(new OptionItem(R.drawable.ic_font_rex));
    fontSection.addOption(new OptionItem(R.drawable.ic_font_roboto));
    sections.add(fontSection);

    Section angleSection = new Section(SectionType.SECTION_ANGLE, R.drawable.ic_editor_angle);
    angleSection.addOption(new OptionItem(R.drawable.ic_angle_mostly_horizontal));
    angleSection.addOption(new OptionItem(R.drawable.ic_angle_horizontal));
    angleSection.addOption(new OptionItem(R.drawable.ic_angle_cross));
    angleSection.addOption(new OptionItem(R.drawable.ic_angle_diagonal));
    angleSection.addOption(new OptionItem(R.drawable.ic_angle_random));
    angleSection.addOption(new OptionItem(R.drawable.ic_angle_hex));
    angleSection.addOption(new OptionItem(R.drawable.ic_angle_heap));
    sections.add(angleSection);

    // The adapter gets the same list instance that rendering reads.
    optionsAdapter = new SectionPagerAdapter(getSupportFragmentManager(), sections);
    optionsPager.setAdapter(optionsAdapter);

    // Bound after setAdapter because the tab strip builds its tabs from the pager's adapter.
    tabStrip.setViewPager(optionsPager);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_word_cloud_editor;
  }

  /**
   * Only path that changes seedTime; option changes and new word selections rerender with the old
   * seed.
   */
  private void refresh() {
    seedTime = System.currentTimeMillis();
    startRendering();
  }

  /**
   * Returns the bitmap of the latest started render, possibly still being drawn, or null before
   * any render has started.
   */
  @Override
  protected Bitmap getChartBitmap() {
    return cloudBitmap;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 0:
        // Request code 0 is the word selection started from the menu. The returned analysis
        // replaces dataSource and the cloud is redrawn.
        dataSource = (Analysis) data.getSerializableExtra("metrics_result");
        startRendering();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    wordCloudView = (ImageViewTouch) findViewById(R.id.word_cloud);
    tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
    optionsPager = (ViewPager) findViewById(R.id.options_pager);
    loadingView = (ProgressBar) findViewById(R.id.loading);

    buildOptionSections();
    startRendering();
  }

  private void startRendering() {
    // Loading is shown before the old thread is stopped, and only CloudRenderDone from an
    // uninterrupted thread hides it.
    setLoading(true);

    // Null on the first call, and a finished thread needs no interrupt. Interrupting only sets the
    // flag, which CloudRenderThread checks before drawing and again before posting its result.
    if (renderThread != null && renderThread.isAlive()) {
      renderThread.interrupt();
    }

    // A fresh thread each time, since a Java Thread cannot be started twice.
    renderThread = new CloudRenderThread(this);
    renderThread.start();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_cloud_editor, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_refresh:
        refresh();
        return true;

      case R.id.action_select_words: {
        Intent selectIntent = new Intent(this, SelectWordsActivity.class);
        // The current analysis goes out under metrics_result, and onActivityResult reads the new
        // one back under the same key for request code 0.
        selectIntent.putExtra("metrics_result", dataSource);
        startActivityForResult(selectIntent, 0);
      }
      return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onOptionChanged(SectionType sectionType, int selectedOptionIndex) {
    // Example: picking the third background stores index 2 in the SECTION_BG entry, and the
    // rerender fills the canvas with ColorPalette.colors[2].
    sections.get(sectionType.ordinal()).setSelectedIndex(selectedOptionIndex);
    startRendering();
  }
}
