/*
 * Robolectric tests that change the settings screens and check that saved choices reach later
 * screens and games. The first test edits the team settings, pauses the screen so they persist,
 * rebuilds it to read them back and then plays a team game under them. The second reaches the
 * settings through a single game and checks that the language and category choices apply when that
 * game is opened again.
 */
package ir.belnorex.DowrChin.ActivityDowr;

import static ir.belnorex.DowrChin.Screens.addPlayers;
import static ir.belnorex.DowrChin.Screens.open;
import static ir.belnorex.DowrChin.Screens.row;
import static ir.belnorex.DowrChin.Screens.tap;
import static ir.belnorex.DowrChin.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.test.platform.app.InstrumentationRegistry;

import ir.belnorex.DowrChin.Activity.ActivityLearning;
import ir.belnorex.DowrChin.ActivitySingleDowr.ActAdvanceSDowr;
import ir.belnorex.DowrChin.ActivitySingleDowr.SettingsActSDowr;
import ir.belnorex.DowrChin.MainActivity;
import ir.belnorex.DowrChin.R;
import ir.belnorex.DowrChin.Screens;
import ir.belnorex.DowrChin.library.SSSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Sets the box through setChecked rather than a click, so the result does not depend on the
     * state the box starts in.
     */
    private static void check(SettingsActivity settings, int id, boolean on) {
        ((CheckBox) settings.findViewById(id)).setChecked(on);
    }

    @Test
    public void savedSettingsChangeTheTeamGame() {
        MainActivity main = Screens.start();
        SettingsActivity settings = open(main, R.id.bt_setting);
        // Place starts switched on; the loop then clears it and three other categories plus the
        // help box, which leaves food as the only category on.
        assertTrue(((CheckBox) settings.findViewById(R.id.sw_place)).isChecked());
        for (int id : new int[]{R.id.sw_place, R.id.sw_things, R.id.sw_job, R.id.sw_every, R.id.check_box_help}) {
            check(settings, id, false);
        }
        ((EditText) settings.findViewById(R.id.et_punishment)).setText("آواز بخوان");
        settings.findViewById(R.id.next_punishment).performClick();
        ((Spinner) settings.findViewById(R.id.sp_language)).setSelection(0);
        // The settings are written on pause, so the separately built screen below can only see
        // them if this call runs.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(settings);

        // A new instance, so the checks read stored values and not the widgets edited above.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((CheckBox) settings.findViewById(R.id.sw_place)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.sw_food)).isChecked());
        assertEquals(settings.getResources().getStringArray(R.array.reply_entries)[0], text(settings.getWindow().getDecorView(), R.id.next_punishment));

        ActivityConfigDowr setup = open(main, R.id.bt_start_player_2);
        addPlayers(setup, "Ali", "Sara");
        ActivityAdvancedDowr game = open(setup, R.id.bt_start_player);
        // The help box was cleared above, and the game's message view is expected to stay hidden.
        assertEquals(View.GONE, game.findViewById(R.id.message).getVisibility());
        game.findViewById(R.id.bt_start_game).performClick();
        View row = row(game, R.id.recyclerview_game, 0);
        // Only the Persian food table is left to draw from, word after word.
        for (int draw = 0; draw < 6; draw++) {
            assertEquals("خوراکی", text(row, R.id.category_dowr));
            // The pattern needs at least one character from the Arabic-script block U+0600 to
            // U+06FF, which the Persian words contain.
            assertTrue(text(row, R.id.word_dowr_player).matches(".*[\\u0600-\\u06FF].*"));
            tap(row, R.id.img_dowr_update);
        }
        // Even with an empty argument, the result line ends with the punishment typed into the
        // settings.
        game.finishGame("");
        assertTrue(text(game.getWindow().getDecorView(), R.id.txt_win_player).endsWith(": آواز بخوان"));
    }

    @Test
    public void theSingleGameOpensTheSameSettingsAndTakesTheLanguage() {
        MainActivity main = Screens.start();
        // English is stored before any game opens, and the single game below is expected to load
        // with that locale.
        SSSP.getInstance(main).putString("language", "en");
        ActivityConfigDowr setup = open(main, R.id.bt_start_player_1);
        addPlayers(setup, "Ali", "Sara");
        ActAdvanceSDowr game = open(setup, R.id.bt_start_player);
        assertEquals("en", game.getResources().getConfiguration().getLocales().get(0).getLanguage());
        SettingsActSDowr settings = open(game, R.id.bt_setting);
        for (int id : new int[]{R.id.sw_place, R.id.sw_food, R.id.sw_things, R.id.sw_job, R.id.sw_every}) {
            check(settings, id, false);
        }
        ((Spinner) settings.findViewById(R.id.sp_language)).setSelection(0);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(settings);

        game = open(setup, R.id.bt_start_player);
        assertEquals("fa", game.getResources().getConfiguration().getLocales().get(0).getLanguage());
        game.findViewById(R.id.bt_start_game).performClick();
        // With every category switched off the mixed one stays.
        assertEquals("مختلط", text(row(game, R.id.recyclerview_game, 0), R.id.category_dowr));

        // The game's help button opens ActivityLearning, whose text view shows the rules string.
        ActivityLearning learning = open(game, R.id.more_help);
        assertEquals(learning.getString(R.string.rulse), text(learning.getWindow().getDecorView(), R.id.tx_learning));
    }
}
