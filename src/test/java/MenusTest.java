/*
 * Checks the pause and the menus: the right soft key, another screen taking the display, and the
 * phone pausing and resuming the MIDlet each stop or keep the clock as expected. The in-game
 * menu's items continue, restart, return to the main menu or exit, and the main menu opens its
 * pages, switches the sound and exits. Progress is measured by game.timecnt frames and game.a
 * screen numbers, which the MIDlet changes on its own threads while the test polls them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenusTest
{
    static void gone(FrankySinghBeijing_N60 game) throws InterruptedException
    {
        // Exit is seen when MIDletBridge no longer reports this game as the current MIDlet.
        Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != game);
    }

    @Test
    public void rightSoftKeyAndHidingTheGamePauseTheClock() throws Exception
    {
        FrankySinghBeijing_N60 game = Phone.playing();
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor("the pause", () -> game.checkPause);
        int frames = game.timecnt;
        // a second is 12 frames of 60 ms: watch the clock for more than that
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) Thread.sleep(50);
        // a frame or two already asked for may still be drawn
        assertTrue("the clock stands", game.timecnt <= frames + 2);
        Phone.key(Phone.SOFT_RIGHT);
        // More than 12 new frames means at least a second of the clock has run since the pause.
        Phone.waitFor("the clock to run again", () -> game.timecnt > frames + 12);

        // Showing another Form hides the canvas, and checkPause turns true; once the canvas is
        // back, the clock stays stopped until SOFT_RIGHT.
        game.display.setCurrent(new Form("Incoming call"));
        Phone.waitFor("the pause", () -> game.checkPause);
        game.display.setCurrent(game.gameCanvas);
        Phone.key(Phone.SOFT_RIGHT);
        int paused = game.timecnt;
        Phone.waitFor("the clock to run again", () -> game.timecnt > paused + 12);

        // the phone pauses the MIDlet and resumes it: startApp comes again
        MIDletBridge.getMIDletAccess(game).pauseApp();
        MIDletBridge.getMIDletAccess(game).startApp();
        assertTrue("the same game", Phone.shown() == game.gameCanvas && game.in == 1 && game.level == 1);
        long start = System.currentTimeMillis();
        int resumed = game.timecnt;
        Phone.waitFor("a second of the clock", () -> game.timecnt >= resumed + 12);
        // Twelve frames of 60 ms take about 720 ms; if frames came twice as often, a second of the
        // clock would take about 360 ms and this check would fail.
        assertTrue("at one speed", System.currentTimeMillis() - start > 600);
    }

    void gameMenu(FrankySinghBeijing_N60 game, int selectno) throws InterruptedException
    {
        // SOFT_LEFT opens the game menu only while the level runs on the canvas; the menu is
        // game.a 15, shown on intro.
        Phone.waitFor("the game", () -> game.in == 1 && Phone.shown() == game.gameCanvas);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor("the game menu", () -> game.a == 15 && Phone.shown() == game.intro);
        Phone.select(game, selectno);
        Phone.key(Phone.FIRE);
    }

    @Test
    public void gameMenuContinuesStartsAnewGoesToTheMainMenuOrExits() throws Exception
    {
        FrankySinghBeijing_N60 game = Phone.playing();
        Phone.placeFly(game, 9, 1, 30, true);
        Phone.swing(game, '1', 9);
        assertEquals(10, game.score);

        gameMenu(game, 1);
        Phone.waitFor("the same game", () -> Phone.shown() == game.gameCanvas && game.in == 1);
        // Item 1 continues the same game: the score of 10 from the swat above is kept.
        assertEquals(10, game.score);

        gameMenu(game, 2);
        // Item 2 restarts: in is 3 before the level runs again, with level 1 and both scores back
        // at 0.
        Phone.waitFor("level 1 anew", () -> Phone.shown() == game.gameCanvas && game.in == 3);
        assertEquals(1, game.level);
        assertEquals(0, game.score);
        assertEquals(0, game.tscore);

        gameMenu(game, 3);
        // Item 3 returns to the main menu with the selection back at 1, so FIRE starts a game
        // again and item 4 can be tested from play.
        Phone.waitFor("the main menu", () -> game.a == 2 && game.selectno == 1);

        Phone.key(Phone.FIRE);
        gameMenu(game, 4);
        gone(game);
    }

    @Test
    public void mainMenuPagesOpenAndCloseSoundFlipsAndExitEnds() throws Exception
    {
        FrankySinghBeijing_N60 game = Phone.start();
        Phone.toMenu(game);
        // Item 3 opens page 4, the only page here with a second page, reached by DOWN; for the
        // others FIRE on the page goes straight back.
        int[][] pages = { { 2, 3 }, { 3, 4 }, { 7, 7 } }; // menu item, its page
        for (int[] page : pages)
        {
            Phone.select(game, page[0]);
            Phone.key(Phone.FIRE);
            Phone.waitFor("page " + page[1], () -> game.a == page[1]);
            if (page[1] == 4)
            {
                Phone.key(Phone.DOWN);
                Phone.waitFor("How2play's second page", () -> game.howToPage == 1);
            }
            Phone.key(Phone.FIRE);
            Phone.waitFor("the main menu", () -> game.a == 2);
        }

        Phone.select(game, 4);
        Phone.key(Phone.FIRE);
        // Item 4 switches the sound: 1 after the first FIRE, 0 after the second.
        Phone.waitFor("Sound OFF", () -> game.sound == 1);
        Phone.key(Phone.FIRE);
        Phone.waitFor("Sound ON", () -> game.sound == 0);

        Phone.select(game, 8);
        Phone.key(Phone.FIRE);
        gone(game);
    }
}
