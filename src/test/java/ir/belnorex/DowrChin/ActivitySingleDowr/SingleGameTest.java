/*
 * Robolectric tests of the single-player game. Each turn runs its own timer and counts questions,
 * and tapping ok scores the seconds still left. The newGame helper sets the round count on the
 * setup screen, opens the game and starts it, so the first turn's timer runs as soon as a test
 * holds the activity. Scores are read from tbl_player and from the result list, and a
 * ShadowMediaPlayer listener records the media players that are created.
 */
package ir.belnorex.DowrChin.ActivitySingleDowr;

import static android.os.Looper.getMainLooper;
import static ir.belnorex.DowrChin.Screens.addPlayers;
import static ir.belnorex.DowrChin.Screens.open;
import static ir.belnorex.DowrChin.Screens.row;
import static ir.belnorex.DowrChin.Screens.tap;
import static ir.belnorex.DowrChin.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.belnorex.DowrChin.ActivityDowr.ActivityConfigDowr;
import ir.belnorex.DowrChin.DB.DBManager;
import ir.belnorex.DowrChin.R;
import ir.belnorex.DowrChin.Screens;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SingleGameTest {

    /**
     * The setup starts at three rounds and each nev_round tap removes one, so newGame(1, ...) taps
     * twice and newGame(3, ...) does not tap at all.
     */
    private ActAdvanceSDowr newGame(int rounds, String... players) {
        ActivityConfigDowr setup = open(Screens.start(), R.id.bt_start_player_1);
        addPlayers(setup, players);
        for (int i = 3; i > rounds; i--) {
            setup.findViewById(R.id.nev_round).performClick();
        }
        ActAdvanceSDowr game = open(setup, R.id.bt_start_player);
        game.findViewById(R.id.bt_start_game).performClick();
        return game;
    }

    @Test
    public void aSingleGameIsPlayedToItsWinnerAndPunishment() {
        ActAdvanceSDowr game = newGame(2, "Ali", "Sara");
        DBManager db = new DBManager(game).open();
        Cursor players = db.getAllRecords("tbl_player");
        players.moveToFirst();
        // A new player's stored rank starts at 0.
        assertEquals("0", players.getString(players.getColumnIndex("rank")));
        db.close();

        View row = row(game, R.id.recyclerview_game, 0);
        assertTrue(text(row, R.id.word_dowr_player).length() > 0);
        assertTrue(text(row, R.id.category_dowr).length() > 0);
        // The turn's timer runs at once: ten seconds later, 50 are left and go to Ali.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The timer reads 60 less the 10 seconds idled, shown as 0:50.
        assertEquals("0:50", text(row, R.id.txt_dowr_percent));
        tap(row, R.id.img_dowr_ok);
        // Sara answers at once and keeps the full 60; with two rounds set, this second turn ends
        // the game.
        tap(row(game, R.id.recyclerview_game, 1), R.id.img_dowr_ok);

        View screen = game.getWindow().getDecorView();
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_show).getVisibility());
        assertEquals("بازیکن Sara برنده است!", text(screen, R.id.txt_status_game));
        // Sara wins with 60, so the punishment goes to Ali with 50.
        assertTrue(text(screen, R.id.txt_win_player).startsWith("مجازات Ali: "));
        assertEquals("Ali", text(row(game, R.id.recyclerview_show, 0), R.id.tx_name_show));
        assertEquals("50", text(row(game, R.id.recyclerview_show, 0), R.id.tx_rank_show));
        assertEquals("60", text(row(game, R.id.recyclerview_show, 1), R.id.tx_rank_show));
        // A later result lists each player once again.
        game.finishGame("");
        assertEquals(2, ((RecyclerView) game.findViewById(R.id.recyclerview_show)).getAdapter().getItemCount());

        // The settings button on the result screen starts SettingsActSDowr.
        game.findViewById(R.id.bt_setting).performClick();
        assertEquals(SettingsActSDowr.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theQuestionLimitEndsATurnWithNoScoreAndASwapCostsThree() {
        ActAdvanceSDowr game = newGame(3, "Ali", "Sara");
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Registered at this point, so every media player created from here on is recorded for the
        // check at the end.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        View row = row(game, R.id.recyclerview_game, 0);
        for (int i = 0; i < 19; i++) {
            tap(row, R.id.bt_dowr_start);
        }
        // The count starts at 1 and each tap adds one: 1 + 19 = 20, the limit.
        assertEquals("20 Q", text(row, R.id.txt_dowr_numeric));
        // The twentieth tap ends Ali's turn with no score and hides its time panel.
        tap(row, R.id.bt_dowr_start);
        assertEquals(View.GONE, row(game, R.id.recyclerview_game, 0).findViewById(R.id.ll_dowr_time).getVisibility());

        row = row(game, R.id.recyclerview_game, 1);
        String word = text(row, R.id.word_dowr_player);
        // Sara swaps her word and then answers at once, which gives her 60 − 3 = 57.
        tap(row, R.id.img_dowr_update);
        assertTrue(!word.equals(text(row, R.id.word_dowr_player)));
        tap(row, R.id.img_dowr_ok);
        // Ali's next turn counts its questions from one again.
        assertEquals("1 Q", text(row(game, R.id.recyclerview_game, 0), R.id.txt_dowr_numeric));
        // Ali answers at once for 60 on the third turn; this ends a three-round game and makes Ali
        // the winner over Sara's 57.
        tap(row(game, R.id.recyclerview_game, 0), R.id.img_dowr_ok);

        assertEquals("بازیکن Ali برنده است!", text(game.getWindow().getDecorView(), R.id.txt_status_game));
        assertEquals("57", text(row(game, R.id.recyclerview_show, 1), R.id.tx_rank_show));
        assertEquals("60", text(row(game, R.id.recyclerview_show, 0), R.id.tx_rank_show));
        // Of the clicks, turn sounds and timer music, only the last of each kind is kept.
        assertTrue(sounds.stream().filter(sound -> sound.getState() != ShadowMediaPlayer.State.END).count() <= 2);
    }

    @Test
    public void aLastTurnEndsTheGameByATimeoutOrTheQuestionLimitToo() {
        ActAdvanceSDowr game = newGame(1, "Ali", "Sara");
        // With one round, letting the timer run past 60 seconds ends the game.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_show).getVisibility());

        // A game with no players added still ends once its only turn reaches 20 questions.
        game = newGame(1);
        View row = row(game, R.id.recyclerview_game, 0);
        for (int i = 0; i < 20; i++) {
            tap(row, R.id.bt_dowr_start);
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_show).getVisibility());
    }

    @Test
    public void aTurnKeepsItsWordAndTimeWhenItsRowScrollsOffAndBack() {
        // Ten players push row 0 off the screen when the list scrolls.
        ActAdvanceSDowr game = newGame(3, "Ali", "Sara", "Reza", "Mina", "Omid", "Leila", "Nima", "Hadi", "Sina", "Arash");
        View row = row(game, R.id.recyclerview_game, 0);
        String word = text(row, R.id.word_dowr_player);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        Screens.scrollDownAndBack(game.findViewById(R.id.recyclerview_game));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        row = row(game, R.id.recyclerview_game, 0);
        assertEquals(word, text(row, R.id.word_dowr_player));
        // Twenty seconds were idled, ten before and ten after the scroll, which leaves 0:40: the
        // timer kept running while the row was off the screen.
        assertEquals("0:40", text(row, R.id.txt_dowr_percent));
    }

    @Test
    public void deletingAPlayerKeepsAnotherOfTheSameName() {
        ActivityConfigDowr setup = open(Screens.start(), R.id.bt_start_player_1);
        addPlayers(setup, "Ali", "Ali", "Sara");
        // Deleting the first Ali is expected to remove only that row, leaving the second Ali and
        // Sara in tbl_player.
        tap(row(setup, R.id.recyclerview_player, 0), R.id.img_delete_recy);
        DBManager db = new DBManager(setup).open();
        assertEquals(2, db.getAllRecords("tbl_player").getCount());
        db.close();
    }

    @Test
    public void aRecreatedGameScreenKeepsItsPlayers() {
        ActAdvanceSDowr game = newGame(3, "Ali", "Sara");
        // Rebuilds and recreates the game from the same intent; both players are expected back in
        // the list.
        game = Robolectric.buildActivity(ActAdvanceSDowr.class, game.getIntent()).setup().recreate().get();
        assertEquals(2, ((RecyclerView) game.findViewById(R.id.recyclerview_game)).getAdapter().getItemCount());
    }

    @Test
    public void aGameAfterTheWordsRanOutOffersARestart() {
        ActAdvanceSDowr game = newGame(3, "Ali", "Sara");
        // Every word is marked used in the middle of the game, so Sara's next turn draws from the
        // mixed category.
        Screens.useAllWords(game);
        tap(row(game, R.id.recyclerview_game, 0), R.id.img_dowr_ok);
        assertEquals("مختلط", text(row(game, R.id.recyclerview_game, 1), R.id.category_dowr));

        // A new game screen on the same intent hands over to Screens.restart with the w_food_en
        // table.
        Screens.restart(Robolectric.buildActivity(ActAdvanceSDowr.class, game.getIntent()).setup().get(), "w_food_en");
    }

    @Test
    @Config(qualifiers = "de")
    public void onAnotherDeviceLanguageTheRestartResetsThePersianWordsThatAreDrawn() {
        // Runs the same path under a German device locale, with the Persian w_food table.
        Screens.restartWithEveryWordUsed(R.id.bt_start_player_1, "w_food");
    }
}
