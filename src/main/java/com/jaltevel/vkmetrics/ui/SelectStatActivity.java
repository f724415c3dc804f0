/*
 * Lists the available statistics as tappable rows built in code. onCreate reads the
 * "metrics_result" extra, then addStats appends one inflated row per statistic, with a divider
 * between neighbours. Each row names a target activity and whether it needs the paid version, and
 * hands both to SelectStatClickListener along with this activity. Rows show bundled drawables;
 * ImageLoader, set up in BaseActivity.onCreate, is used only for a non-null image URL.
 */
package com.jaltevel.vkmetrics.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.ui.stats.LettersActivity;
import com.jaltevel.vkmetrics.ui.stats.ProfanityActivity;
import com.jaltevel.vkmetrics.ui.stats.TimeActivity;
import com.jaltevel.vkmetrics.ui.stats.WeeklyActivity;
import com.jaltevel.vkmetrics.ui.stats.WeeklyTimeActivity;
import com.jaltevel.vkmetrics.ui.stats.WordCloudActivity;

import java.io.Serializable;

public class SelectStatActivity extends BaseActivity {

    /**
     * Read from the launching intent's "metrics_result" extra and kept as a plain Serializable,
     * with no cast.
     */
    Serializable metrics;

    /**
     * Rows appear in call order. Dividers go only between rows, five for six rows and none after
     * the last. Only the word cloud passes requirePro false.
     */
    private void addStats(ViewGroup statsContainer){
        addStatItem(statsContainer,
                "Облако слов",
                "Самые часто употребляемые слова, расположенные в едином облаке",
                null,
                R.drawable.ic_stat_worcloud,
                WordCloudActivity.class,
                false);

        addDivider(statsContainer);

        addStatItem(statsContainer,
                "Активность по дням недели и по времени",
                "Пузырьковая диаграмма активности по дням недели и по времени суток",
                null,
                R.drawable.ic_stat_week_time,
                WeeklyTimeActivity.class,
                true);

        addDivider(statsContainer);

        addStatItem(statsContainer,
                "Активность по дням недели",
                "Диаграмма активности по дням недели",
                null,
                R.drawable.ic_stat_week,
                WeeklyActivity.class,
                true);

        addDivider(statsContainer);

        addStatItem(statsContainer,
                "Активность по часам",
                "Диаграмма активности по времени суток",
                null,
                R.drawable.ic_stat_time,
                TimeActivity.class,
                true);

        addDivider(statsContainer);

        addStatItem(statsContainer,
                "Процент матных слов",
                "Круговая диаграмма отношения количества нецензурных сообщений к общему количеству сообщений",
                null,
                R.drawable.ic_stat_profanity,
                ProfanityActivity.class,
                true);

        addDivider(statsContainer);

        addStatItem(statsContainer,
                "Частотность букв",
                "Статистика употребления конкрентных букв русского алфавита",
                null,
                R.drawable.ic_stat_letters,
                LettersActivity.class,
                true);
    }

    private void addStatItem(ViewGroup statsContainer, String name, String description, String imageUrl, int localImage, Class<? extends Activity> activity, boolean requirePro){
        LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // attachToRoot is false, so the row takes its layout params from statsContainer but is
        // added only once, by addView at the end.
        View statView = inflater.inflate(R.layout.item_stat, statsContainer, false);

        ((TextView) statView.findViewById(R.id.stat_name)).setText(name);
        ((TextView) statView.findViewById(R.id.stat_description)).setText(description);

        ImageView imageView = (ImageView) statView.findViewById(R.id.stat_image);
        // A null imageUrl shows the bundled drawable. Otherwise the URL goes to ImageLoader and localImage
        // is ignored; every call here passes null.
        if (imageUrl == null) {
            imageView.setImageResource(localImage);
        }
        else {
            ImageLoader.getInstance().displayImage(imageUrl, imageView);
        }

        // The listener receives requirePro and the target class; gating and navigation are left to
        // it.
        statView.setOnClickListener(new SelectStatClickListener(this, requirePro, activity));

        statsContainer.addView(statView);
    }


    private void addDivider(ViewGroup statsContainer){
        // Worked example: xdpi 320 gives 320/160 = 2 px, 240 gives 1.5, which rounds to 2, and
        // anything under 80 rounds to 0, an invisible divider. xdpi is the measured horizontal
        // density, not the display's density bucket.
        float dpi = getResources().getDisplayMetrics().xdpi;
        // about one density-independent pixel high
        int dividerHeight = Math.round(dpi / 160);
        View divider = new View(this);
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
        divider.setBackgroundColor(getResources().getColor(R.color.divider));
        statsContainer.addView(divider);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        // getExtras() returns null when the intent has no extras, so this screen must be started
        // with a bundle or this line throws.
        metrics = getIntent().getExtras().getSerializable("metrics_result");

        // setContentView must come first, since findViewById searches the layout it inflated.
        ViewGroup statsContainer = (ViewGroup) findViewById(R.id.stats_container);
        addStats(statsContainer);
    }

}
