/*
 * Robolectric tests of the team game: players are put into colour teams, turns are played through
 * the controls on each recycler row, and the results are read. Team ranks are checked straight in
 * the database through DBManager, while toasts, visibility and row texts are read from the
 * screens. The main looper is idled so that a turn's timer can run out without any tap.
 */
package ir.belnorex.DowrChin.ActivityDowr;

import static ir.belnorex.DowrChin.Screens.addPlayers;
import static ir.belnorex.DowrChin.Screens.open;
import static ir.belnorex.DowrChin.Screens.row;
import static ir.belnorex.DowrChin.Screens.tap;
import static ir.belnorex.DowrChin.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.belnorex.DowrChin.DB.DBManager;
import ir.belnorex.DowrChin.R;
import ir.belnorex.DowrChin.Screens;
import ir.belnorex.DowrChin.code.JsonPunishment;
import ir.belnorex.DowrChin.library.SSSP;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeamGameTest {

    /**
     * Opens the team setup from a new start screen, adds the players in the given order and opens
     * the game screen, without starting a turn.
     */
    private ActivityAdvancedDowr newGame(String... players) {
        ActivityConfigDowr setup = open(Screens.start(), R.id.bt_start_player_2);
        addPlayers(setup, players);
        return open(setup, R.id.bt_start_player);
    }

    /**
     * Opens its own DBManager and closes it in finally, so the connection is released even if
     * getRankGroup throws; the rank comes back as a string.
     */
    private String rank(ActivityAdvancedDowr game, String team) {
        DBManager db = new DBManager(game).open();
        try {
            return db.getRankGroup(team);
        } finally {
            db.close();
        }
    }

    @Test
    public void aTeamGameIsPlayedToItsResultAndPunishment() {
        ActivityAdvancedDowr game = newGame("Ali", "Sara", "Reza", "Mina");
        game.findViewById(R.id.bt_start_game).performClick();

        // Twice as many turns as players: the blue team fails each turn (+20), the red team
        // finishes at once, keeping the turn score 1*60+25 less the timer's first tick.
        for (int turn = 0; turn < 8; turn++) {
            View row = row(game, R.id.recyclerview_game, turn % 4);
            assertTrue(text(row, R.id.word_dowr_player).length() > 0);
            // Every turn shows 85 before its timer is started.
            assertEquals("85 امتیاز", text(row, R.id.txt_dowr_rank));
            tap(row, R.id.bt_dowr_start);
            // Rows 0 and 1 form the blue pair and press failed, while rows 2 and 3, the red pair,
            // press finish.
            tap(row, turn % 4 < 2 ? R.id.bt_dowr_failed : R.id.bt_dowr_finish);
        }

        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_show).getVisibility());
        assertEquals("80", rank(game, "آبی"));
        // Red has four turns of 85 less one tick, 4 × 84 = 336; blue has four failures of 20 each,
        // which gives 80.
        assertEquals("336", rank(game, "قرمز"));
        assertEquals("تیم برنده: قرمز", text(game.getWindow().getDecorView(), R.id.txt_status_game));
        // The punishment goes to blue, the losing team.
        assertTrue(text(game.getWindow().getDecorView(), R.id.txt_win_player).startsWith("مجازات آبی: "));
        RecyclerView results = game.findViewById(R.id.recyclerview_show);
        assertEquals(2, results.getAdapter().getItemCount());
        // The second row of the result list holds red's 336.
        assertEquals("336", text(row(game, R.id.recyclerview_show, 1), R.id.tx_rank_show));
    }

    @Test
    public void playersJoinTeamsInPairsAndADeleteFreesASeat() {
        ActivityConfigDowr setup = open(Screens.start(), R.id.bt_start_player_2);
        addPlayers(setup, "Ali", "Sara", "Reza", "Mina", "Omid");
        // A quick second tap, before the list is laid out again, deletes nothing more.
        View delete = row(setup, R.id.recyclerview_player, 1).findViewById(R.id.img_delete_recy);
        delete.performClick();
        delete.performClick();
        // The counter is the number_player label followed by the count, which is 4 after the
        // single delete.
        assertEquals(setup.getString(R.string.number_player) + "4", text(setup.getWindow().getDecorView(), R.id.tx_number_person));
        addPlayers(setup, "Nima", "Leila", "Hadi", "Mehri", "Arash", "Babak");

        StringBuilder teams = new StringBuilder();
        DBManager db = new DBManager(setup).open();
        Cursor players = db.getAllRecords("tbl_gplayer");
        while (players.moveToNext()) {
            teams.append(players.getString(players.getColumnIndex("name"))).append(':')
                    .append(players.getString(players.getColumnIndex("name_color"))).append(' ');
        }
        db.close();
        // Players pair up in colour order. Nima fills the blue seat Sara freed, Leila completes
        // Omid's green team, and the last four names form the yellow and purple pairs.
        assertEquals("Ali:آبی Reza:قرمز Mina:قرمز Omid:سبز Nima:آبی Leila:سبز Hadi:زرد Mehri:زرد Arash:بنفش Babak:بنفش ",
                teams.toString());
        // Five teams of two are full.
        addPlayers(setup, "Sina");
        // An eleventh name is refused with the not_allowed toast, and the list stays at ten.
        assertEquals(setup.getString(R.string.not_allowed), ShadowToast.getTextOfLatestToast());
        assertEquals(10, ((RecyclerView) setup.findViewById(R.id.recyclerview_player)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyNameAndTooFewPlayersAreRefused() {
        ActivityConfigDowr setup = open(Screens.start(), R.id.bt_start_player_2);
        // A name made only of spaces brings the input_player toast and is not stored, so after Ali
        // is added the table holds one row.
        addPlayers(setup, "  ");
        assertEquals(setup.getString(R.string.input_player), ShadowToast.getTextOfLatestToast());
        addPlayers(setup, "Ali");
        DBManager db = new DBManager(setup).open();
        assertEquals(1, db.getAllRecords("tbl_gplayer").getCount());
        db.close();

        // With a single player the start button only shows the alert_number toast, and no activity
        // is started.
        setup.findViewById(R.id.bt_start_player).performClick();
        assertEquals(setup.getString(R.string.alert_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setup).getNextStartedActivity());
    }

    @Test
    public void theTurnScoreFollowsTheControlsAndATimeoutPassesTheTurn() {
        ActivityAdvancedDowr game = newGame("Ali", "Sara", "Reza", "Mina");
        game.findViewById(R.id.bt_start_game).performClick();
        View row = row(game, R.id.recyclerview_game, 0);
        // Choosing the letter type and yes on the category raises the shown score from 85 to 90.
        tap(row, R.id.r_Letter_type);
        tap(row, R.id.r_yes_category);
        assertEquals("90 امتیاز", text(row, R.id.txt_dowr_rank));
        tap(row, R.id.ch_help);
        // Once help is switched on, the help view is expected to show something other than its
        // placeholder.
        assertTrue(!text(row, R.id.help_dowr).equals("????"));
        // Adding a word raises the word count to 4 and lowers the shown score by 10.
        tap(row, R.id.plus_word);
        assertEquals("4", text(row, R.id.number_word));
        assertEquals("80 امتیاز", text(row, R.id.txt_dowr_rank));
        // The word is removed again before the timer starts; an error during the turn then leaves
        // 81 shown.
        tap(row, R.id.nev_word);
        tap(row, R.id.bt_dowr_start);
        tap(row, R.id.bt_dowr_error);
        assertEquals("81 امتیاز", text(row, R.id.txt_dowr_rank));
        // Swapping the word books -3 for blue in the database at once, before the turn is
        // finished.
        tap(row, R.id.img_dowr_update);
        assertEquals("-3", rank(game, "آبی"));
        tap(row, R.id.bt_dowr_finish);
        assertEquals("75", rank(game, "آبی"));

        row = row(game, R.id.recyclerview_game, 1);
        tap(row, R.id.bt_dowr_start);
        // Sara, blue's second player, lets the timer run out: blue stays at 75, and the time panel
        // moves from row 1 to row 2, the next turn.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("75", rank(game, "آبی"));
        assertEquals(View.VISIBLE, row(game, R.id.recyclerview_game, 2).findViewById(R.id.ll_dowr_time).getVisibility());
        assertEquals(View.GONE, row(game, R.id.recyclerview_game, 1).findViewById(R.id.ll_dowr_time).getVisibility());
    }

    @Test
    public void aTimeoutOnTheLastTurnEndsTheGame() {
        // Two players get four turns, twice the player count as in the first test; three are
        // finished and the fourth is left to time out.
        ActivityAdvancedDowr game = newGame("Ali", "Sara");
        game.findViewById(R.id.bt_start_game).performClick();
        for (int turn = 0; turn < 3; turn++) {
            View row = row(game, R.id.recyclerview_game, turn % 2);
            tap(row, R.id.bt_dowr_start);
            tap(row, R.id.bt_dowr_finish);
        }
        tap(row(game, R.id.recyclerview_game, 1), R.id.bt_dowr_start);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The timeout on the last turn is enough to show the result panel.
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_show).getVisibility());
    }

    @Test
    public void aTurnKeepsItsWordAndScoreWhenItsRowScrollsOffAndBack() {
        // Eight players make the list long enough for row 0 to leave the screen while scrolling.
        ActivityAdvancedDowr game = newGame("Ali", "Sara", "Reza", "Mina", "Omid", "Leila", "Nima", "Hadi");
        game.findViewById(R.id.bt_start_game).performClick();
        View row = row(game, R.id.recyclerview_game, 0);
        tap(row, R.id.bt_dowr_start);
        tap(row, R.id.bt_dowr_error);
        String word = text(row, R.id.word_dowr_player);
        Screens.scrollDownAndBack(game.findViewById(R.id.recyclerview_game));
        row = row(game, R.id.recyclerview_game, 0);
        assertEquals(word, text(row, R.id.word_dowr_player));
        assertEquals("81 امتیاز", text(row, R.id.txt_dowr_rank));
        // After the row is bound again, the start button of the started turn stays hidden.
        assertEquals(View.GONE, row.findViewById(R.id.bt_dowr_start).getVisibility());
    }

    @Test
    public void aRecreatedGameScreenKeepsItsPlayers() {
        ActivityAdvancedDowr game = newGame("Ali", "Sara");
        // Rebuilds the game from the same intent and then recreates it; both players are expected
        // back in the list.
        game = Robolectric.buildActivity(ActivityAdvancedDowr.class, game.getIntent()).setup().recreate().get();
        assertEquals(2, ((RecyclerView) game.findViewById(R.id.recyclerview_game)).getAdapter().getItemCount());
    }

    @Test
    public void theResultTakesTheStoredRanksAndTheOwnPunishmentFirst() {
        ActivityAdvancedDowr game = newGame("Ali", "Sara", "Reza", "Mina", "Omid", "Leila");
        DBManager db = new DBManager(game).open();
        // The ranks are written straight to the table and finishGame reads them back: green with
        // 90 wins, and red with 10 gets the punishment.
        db.UpdateRankGroup("آبی", "50");
        db.UpdateRankGroup("قرمز", "10");
        db.UpdateRankGroup("سبز", "90");
        db.close();
        // Points the punishment source at funn_punishment_array, so the punishment shown must be
        // one of that list's quoted entries.
        SSSP.getInstance(game).putString("punishment_array", "funn_punishment_array");
        game.finishGame("");
        View screen = game.getWindow().getDecorView();
        assertEquals("تیم برنده: سبز", text(screen, R.id.txt_status_game));
        String punishment = text(screen, R.id.txt_win_player).replace("مجازات قرمز: ", "");
        assertTrue(JsonPunishment.funn_punishment_array.contains("\"" + punishment + "\""));

        // Once a punishment of the players' own is stored, it is used in place of one from the
        // list.
        SSSP.getInstance(game).putString("punishment_game", "آواز بخوان");
        game.finishGame("");
        assertEquals("مجازات قرمز: آواز بخوان", text(screen, R.id.txt_win_player));
    }

    @Test
    public void whenTheWordsRunOutTheNextGameOffersARestart() {
        ActivityConfigDowr setup = open(Screens.start(), R.id.bt_start_player_2);
        addPlayers(setup, "Ali", "Sara");
        // The words are marked used before the game opens, yet the first turn still draws a word,
        // under the mixed category.
        Screens.useAllWords(setup);
        ActivityAdvancedDowr game = open(setup, R.id.bt_start_player);
        game.findViewById(R.id.bt_start_game).performClick();
        View row = row(game, R.id.recyclerview_game, 0);
        assertTrue(text(row, R.id.word_dowr_player).length() > 0);
        assertEquals("مختلط", text(row, R.id.category_dowr));

        // A second game screen on the same intent shows finish_word in its timer field, and
        // Screens.restart takes over with the w_food_en table.
        game = Robolectric.buildActivity(ActivityAdvancedDowr.class, game.getIntent()).setup().get();
        View screen = game.getWindow().getDecorView();
        assertEquals(game.getString(R.string.finish_word), text(screen, R.id.timer_game));
        Screens.restart(game, "w_food_en");
    }

    @Test
    @Config(qualifiers = "de")
    public void onAnotherDeviceLanguageTheRestartResetsThePersianWordsThatAreDrawn() {
        // Runs the used-up-words path under a German device locale and passes the Persian w_food
        // table.
        Screens.restartWithEveryWordUsed(R.id.bt_start_player_2, "w_food");
    }

    @Test
    public void aSecondBackPressLeaves() {
        ActivityAdvancedDowr game = newGame("Ali", "Sara");
        // The first press only warns with click_again and keeps the activity; the second press
        // finishes it.
        game.onBackPressed();
        assertEquals(game.getString(R.string.click_again), ShadowToast.getTextOfLatestToast());
        assertTrue(!game.isFinishing());
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }
}
