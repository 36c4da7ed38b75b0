/*
 * Plays levels 1 to 3 in the emulator and checks the scoring: which swat keys reach which places
 * on a fly's path, the time bonus and running total when a level is eaten up, the dragon fly
 * doubling the total, and both ways of losing. Flies are written straight into the game's arrays
 * with Phone.placeFly, and the other slots are cleared at each step, so chance never decides an
 * outcome.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelsTest
{
    @Test
    public void eachSwatKeyHitsAFlyInItsReachAndMissesOneOutside() throws Exception
    {
        FrankySinghBeijing_N60 game = Phone.playing();
        // key, then places on the first fly's path inside and outside its reach
        int[][] swats = { { '1', 30, 11 }, { Phone.UP, 6, 30 }, { '3', 2, 21 }, { Phone.LEFT, 21, 2 }, { Phone.RIGHT, 11, 6 } };
        // The miss is tried first, so the fly is still there (flycnt 1) and can be placed again
        // for the hit; for example, '1' misses at index 11 and hits at 30.
        for (int[] swat : swats)
        {
            int score = game.score;
            Phone.placeFly(game, 9, 1, swat[2], true);
            Phone.swing(game, swat[0], 9);
            assertEquals("a miss scores nothing", score, game.score);
            assertEquals(1, game.flycnt[9]);
            Phone.placeFly(game, 9, 1, swat[1], true);
            Phone.swing(game, swat[0], 9);
            assertEquals("a hit scores 10", score + 10, game.score);
            assertEquals(0, game.flycnt[9]);
        }
    }

    /**
     * score holds only this level's points, 100 plus the bonus: with 1:02 left, left is 62, the
     * bonus must be 620 or 630, and score is 720 or 730; tscore must be the earlier total plus
     * that score.
     */
    static void assertLevelCompleted(FrankySinghBeijing_N60 game, int level, int scoreBefore)
    {
        assertEquals(level, game.level);
        assertEquals(0, game.lost);
        assertEquals(0, game.in);
        // the bonus is ten points a second left on the clock; the clock may tick once after it
        int bonus = game.score - 100;
        int left = game.min * 60 + game.sec;
        assertTrue("bonus " + bonus + " for " + left + "s left", bonus == left * 10 || bonus == (left + 1) * 10);
        assertEquals(scoreBefore + game.score, game.tscore);
    }

    /**
     * Key 0 moves on from the end screen, then the new level's clock is checked; the calls below
     * expect 1:15 for level 2 and min 0, sec 60 for level 3.
     */
    static void next(FrankySinghBeijing_N60 game, int level, int min, int sec) throws InterruptedException
    {
        Phone.key('0');
        Phone.waitFor("level " + level, () -> game.level == level && game.in == 1);
        assertEquals(min, game.min);
        assertEquals(sec, game.sec);
    }

    @Test
    public void eatingUpEndsEachLevelWithItsTimeBonusAndTheLastEndsTheGame() throws Exception
    {
        FrankySinghBeijing_N60 game = Phone.playing();
        assertEquals(1, game.min);
        assertEquals(30, game.sec);
        Phone.key('0'); // only the level's end screen goes on with 0
        Phone.eatUp(game);
        assertEquals(50, game.barcnt);
        assertLevelCompleted(game, 1, 0);

        next(game, 2, 1, 15);
        int total = game.tscore;
        game.bluefly = 1;
        // the dragon fly goes twice as fast: from 19 it stays in LEFT's reach for the swing
        Phone.placeFly(game, 5, 1, 19, false);
        Phone.swing(game, Phone.LEFT, 5);
        // With a total T before the swing, the dragon fly makes tscore 2T and resets score to 0,
        // so the doubled total is the scoreBefore for the rest of level 2.
        assertEquals("the dragon fly doubles the total", 2 * total, game.tscore);
        assertEquals(0, game.score);
        total = game.tscore;
        Phone.eatUp(game);
        assertLevelCompleted(game, 2, total);

        total = game.tscore;
        next(game, 3, 0, 60);
        Phone.eatUp(game);
        assertLevelCompleted(game, 3, total);
        // After level 3 gameend becomes 1, and key 0 leads to the submit prompt, where game.a is
        // 13.
        Phone.waitFor("game over", () -> game.gameend == 1);
        Phone.key('0');
        Phone.waitFor("the submit prompt", () -> game.a == 13 && Phone.shown() == game.intro);
    }

    @Test
    public void closingTimeOrAFlyInTheFoodEndsTheGame() throws Exception
    {
        FrankySinghBeijing_N60 game = Phone.playing();
        // The condition clears every fly on each check, so no fly can reach the food and only the
        // clock can end the level; lost 1 marks closing time.
        Phone.waitFor("closing time", () -> {
            Phone.shoo(game, -1);
            return game.in == 0;
        });
        assertEquals("restaurant's closed", 1, game.lost);
        assertEquals(0, game.min);
        assertEquals(0, game.sec);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor("the submit prompt", () -> game.a == 13);

        // SOFT_RIGHT declines the submit prompt and goes back to the main menu, where a new game
        // starts so the second way to lose can be tested.
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor("the main menu", () -> game.a == 2);
        Phone.play(game);
        Phone.flyInFood(game);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor("the submit prompt", () -> game.a == 13);
    }
}
