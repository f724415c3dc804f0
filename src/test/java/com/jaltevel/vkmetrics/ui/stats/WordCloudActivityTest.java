/*
 * Exercises the word cloud screen and the word selection screen it starts, under Robolectric with
 * native graphics. open stores twelve messages with known word counts and waits until the loading
 * view is gone. The first test checks that an angle choice is refused, with a get_pro dialog,
 * until Prefs.setTimestampEnabled is set, and that refresh makes a new layout. The second strikes
 * a word out in the selection screen, hands the result back and compares the redrawn cloud with
 * one drawn directly.
 */
package com.jaltevel.vkmetrics.ui.stats;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltevel.vkmetrics.ColorPalette;
import com.jaltevel.vkmetrics.Fixtures;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.cloud.WordCloudDrawer;
import com.jaltevel.vkmetrics.image.Prefs;
import com.jaltevel.vkmetrics.image.StyleBuilder;
import com.jaltevel.vkmetrics.model.Analysis;
import com.jaltevel.vkmetrics.model.Conversation;
import com.jaltevel.vkmetrics.ui.GetProDialogFragment;
import com.jaltevel.vkmetrics.ui.SelectWordsActivity;
import com.jaltevel.vkmetrics.ui.editor.Section;
import com.jaltevel.vkmetrics.ui.editor.SectionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
import java.util.concurrent.Callable;

import it.sephiroth.android.library.widget.HListView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The word cloud editor and the word selection it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordCloudActivityTest {

    /**
     * Background of a blank cloud; inkMoved treats only this exact colour as empty.
     */
    private static final int BG = ColorPalette.colors[0];

    /** Cloud of 12 messages where word i of 40 ("woaax", ...) appears 40 - i times. */
    private static WordCloudActivity open() {
        for (int m = 0; m < 12; m++) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < 40; i++) {
                // Over the twelve messages this puts word i in exactly 40 - i times, because each
                // n from 0 to 39 - i falls to the one m equal to n mod 12. For i = 0, m = 0 gets n
                // = 0, 12, 24 and 36, while m = 4 gets 4, 16 and 28.
                for (int n = m; n < 40 - i; n += 12) {
                    // Word i is "wo", then i written as two base-26 letters, then "x": i = 0 gives
                    // "woaax" and i = 27 gives "wobbx".
                    body.append(" wo").append((char) ('a' + i / 26)).append((char) ('a' + i % 26)).append('x');
                }
            }
            Fixtures.store(0, 1, Fixtures.at(Calendar.MONDAY, m), body.toString());
        }
        Intent intent = new Intent(Fixtures.context(), WordCloudActivity.class);
        intent.putExtra("metrics_result", Fixtures.analyze(new Conversation(150, 0)));
        WordCloudActivity activity = Robolectric.buildActivity(WordCloudActivity.class, intent).setup().get();
        waitRendered(activity);
        return activity;
    }

    private static void waitRendered(final WordCloudActivity activity) {
        Fixtures.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Rendering counts as finished once the loading view is GONE.
                return activity.findViewById(R.id.loading).getVisibility() == View.GONE;
            }
        });
    }

    private static Bitmap blank() {
        Bitmap bitmap = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BG);
        return bitmap;
    }

    /** Pixels that are background in one cloud only. */
    private static int inkMoved(Bitmap a, Bitmap b) {
        // Both bitmaps are read as 1200 x 1200, so a smaller one makes getPixels throw.
        int[] pa = new int[1200 * 1200];
        int[] pb = new int[1200 * 1200];
        a.getPixels(pa, 0, 1200, 0, 0, 1200, 1200);
        b.getPixels(pb, 0, 1200, 0, 0, 1200, 1200);
        int moved = 0;
        for (int i = 0; i < pa.length; i++) {
            // A pixel counts only when it is background in one bitmap and not the other, so a word
            // recoloured in place moves nothing.
            moved += (pa[i] == BG) != (pb[i] == BG) ? 1 : 0;
        }
        return moved;
    }

    private static HListView angleOptions(WordCloudActivity activity) {
        ((ViewPager) activity.findViewById(R.id.options_pager)).setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Pages are matched by the section type in their arguments, not by position; when none
            // matches, null is returned.
            if (page != null && ((Section) page.getArguments().getSerializable("section")).getType() == SectionType.SECTION_ANGLE) {
                return (HListView) page.getView().findViewById(R.id.options_listview);
            }
        }
        return null;
    }

    /** Extras cross between activities in a parcel. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinding to the start is needed before the intent can be read back out of the parcel.
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void cloudIsDrawnAndOptionsRenderAgainForProOnlyAndRefreshMovesIt() {
        WordCloudActivity activity = open();
        Bitmap first = activity.cloudBitmap;
        assertTrue(inkMoved(blank(), first) > 1000);
        Section angle = activity.sections.get(SectionType.SECTION_ANGLE.ordinal());
        HListView angles = angleOptions(activity);

        // Position 1 is the second angle option; without the Prefs flag, the click must leave 0
        // checked and redraw nothing.
        angles.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, angles.getCheckedItemPosition());
        assertTrue(activity.getFragmentManager().findFragmentByTag("get_pro") instanceof GetProDialogFragment);
        // No render ran, so the very same bitmap object is still held.
        assertSame(first, activity.cloudBitmap);

        Prefs.setTimestampEnabled(activity, true);
        angles.performItemClick(null, 1, 1);
        waitRendered(activity);

        assertEquals(1, angle.getSelectedIndex());
        Bitmap level = activity.cloudBitmap;
        assertFalse(first.sameAs(level));

        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitRendered(activity);

        // Words all level: only a new layout, not colours, moves ink.
        assertTrue(inkMoved(level, activity.cloudBitmap) > 1000);
    }

    @Test
    public void disabledWordComesBackAndTheCloudIsRedrawnWithoutIt() {
        WordCloudActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.action_select_words);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectWordsActivity.class.getName(), request.intent.getComponent().getClassName());
        // The selection is requested with code 0, and the same intent hands the result back
        // further down.
        assertEquals(0, request.requestCode);
        Activity select = Robolectric.buildActivity(SelectWordsActivity.class, parcelled(request.intent)).setup().get();
        RecyclerView list = (RecyclerView) select.findViewById(R.id.words_recycler_view);
        String struck = "";
        shadowOf(Looper.getMainLooper()).idle();
        for (int tap = 0; tap < 3; tap++) {
            // Each tap toggles woaax, the word at position 0 (the most frequent, with 40 uses),
            // and the looper is idled before its text and strike-through flag are read.
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            TextView word = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.word);
            struck += word.getText() + ((word.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0 ? "-" : "+");
        }
        // Strike, unstrike, strike: after three taps the word ends up disabled, as the returned
        // analysis confirms.
        assertEquals("woaax-woaax+woaax-", struck);

        select.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent result = parcelled(shadowOf(select).getResultIntent());
        Analysis returned = (Analysis) result.getSerializableExtra("metrics_result");
        assertFalse(returned.getWords()[0].isEnabled());

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        waitRendered(activity);

        // The cloud is what a drawer gives for the returned analysis, one word short.
        Bitmap expected = blank();
        // The drawer gets the same sections and seedTime as the activity, so the expected bitmap
        // must come out equal to the screen's, one word short.
        WordCloudDrawer drawer = new WordCloudDrawer(activity, new Canvas(expected)).withMetrics(returned);
        StyleBuilder.buildStyle(drawer, activity.sections, activity.seedTime);
        drawer.setSeed(activity.seedTime);
        drawer.render(Thread.currentThread());
        assertEquals(returned.getWords().length - 1, drawer.getWordCount());
        assertTrue(expected.sameAs(activity.cloudBitmap));
    }
}
