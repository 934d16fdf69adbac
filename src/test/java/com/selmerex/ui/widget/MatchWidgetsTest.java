/*
 * Binds the odds view and the score views of a match row twice, as a recycled row would be, and
 * checks that visibility is reset between matches. The odds test counts visible cells for a
 * one-value list and then for an empty list, through both display methods. The score test resets
 * the views and then binds a 1:2 score, which must come out split into home and visitor parts.
 */
package com.selmerex.ui.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmerex.R;
import com.selmerex.dto.live.LiveOdd;
import com.selmerex.dto.live.LiveScore;
import com.selmerex.dto.match.Odd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The odds and score views of a match row, bound again for another match as a recycled row is. */
@RunWith(RobolectricTestRunner.class)
public class MatchWidgetsTest {

    /**
     * The views are created under the app theme, since their layouts can take attributes from it.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Only VISIBLE cells are counted, so cells hidden by a later bind do not count.
     */
    private static int shownCells(OddValuesView odds) {
        ViewGroup cells = odds.findViewById(R.id.odds_container);
        int shown = 0;
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (cells.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        return shown;
    }

    @Test
    public void oddsOfAnEarlierMatchGoWhenNoneCome() {
        OddValuesView odds = new OddValuesView(context);
        Odd home = new Odd();
        home.setValue("1.85");
        odds.displayValuesOnly(List.of(home));
        assertEquals(1, shownCells(odds));
        // An empty list must hide the cell shown before, so the count drops from 1 to 0.
        odds.displayValuesOnly(List.of());
        assertEquals(0, shownCells(odds));

        LiveOdd live = new LiveOdd();
        live.setValue("2.10");
        odds.displayNajavaValuesOnly(List.of(live));
        assertEquals(1, shownCells(odds));
        // The same rule holds for the live-odds path, through the other display method.
        odds.displayNajavaValuesOnly(List.of());
        assertEquals(0, shownCells(odds));
    }

    @Test
    public void scoreShowsAgainAfterAMatchWithoutOne() {
        ScoreHeadersView headers = new ScoreHeadersView(context);
        ScorePartsView parts = new ScorePartsView(context);
        // resetViews runs first, as for a row that showed no score, so the bind below must make
        // the views visible again.
        headers.resetViews();
        parts.resetViews();
        LiveScore score = new LiveScore();
        score.setScore("1:2");
        // The score 1:2 splits at the colon: 1 goes to the home column and 2 to the visitor
        // column.
        headers.displayScoreHeaders(1, score);
        parts.displayScoreParts(score);
        assertEquals(View.VISIBLE, headers.getChildAt(0).getVisibility());
        TextView home = (TextView) ((ViewGroup) parts.findViewById(R.id.home_parts)).getChildAt(0);
        TextView visitor = (TextView) ((ViewGroup) parts.findViewById(R.id.visitor_parts)).getChildAt(0);
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(View.VISIBLE, visitor.getVisibility());
        assertEquals("1", home.getText().toString());
        assertEquals("2", visitor.getText().toString());
    }
}
