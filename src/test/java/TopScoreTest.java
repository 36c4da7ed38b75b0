/*
 * Checks start-up into the main menu and the device's own top score table: a named score is stored
 * through SaveGame in a file-backed record store, sorted into the table, and read back by a second
 * start of the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotSame;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.Test;

public class TopScoreTest
{
    @Test
    public void loadingBarRunsIntoTheIntroAndFireOpensTheMenu() throws Exception
    {
        FrankySinghBeijing_N60 game = Phone.start();
        Phone.waitFor("the loading bar", () -> game.a == 0 && game.count > 0);
        Phone.toMenu(game);
        assertSame(game.intro, Phone.shown());
    }

    @Test
    public void namedScoreIsSavedSortedAndKeptAcrossStarts() throws Exception
    {
        File home = new File(System.getProperty("user.home"), ".microemulator");
        if (home.exists())
            try (Stream<Path> files = Files.walk(home.toPath()))
            {
                // Deletes the emulator's home folder from the deepest paths up, so each folder is
                // empty when it is deleted; no earlier record store remains, and loadGame returns
                // null until the first save.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        // "file" keeps the record store on disk, so the second start below can read what this one
        // saved.
        FrankySinghBeijing_N60 game = Phone.start("file", "http://127.0.0.1:" + Phone.freePort());
        Phone.gameOver(game);
        assertEquals(10, game.tscore);
        // SOFT_RIGHT at the submit prompt goes to the local name form instead of submitting
        // online.
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor("the name form", () -> Phone.shown() == game.enterName);

        Phone.command("OK");
        assertSame("an empty name leaves the form up", game.enterName, Phone.shown());
        assertNull("and saves nothing", SaveGame.loadGame());

        game.name.setString("Ann");
        Phone.command("OK");
        Phone.waitFor("the main menu", () -> game.a == 2 && Phone.shown() == game.intro);
        // The new score takes the first slot, and the entry with the name A moves down to second.
        assertEquals("Ann", game.str[0]);
        assertEquals(10, game.scr[0]);
        assertEquals("A", game.str[1]);

        Phone.select(game, 5);
        Phone.key(Phone.FIRE);
        Phone.waitFor("the Top Score table", () -> game.a == 5);
        Phone.key(Phone.FIRE);
        Phone.waitFor("the main menu", () -> game.a == 2);

        // A second start in the same JVM reads the table back from the record store.
        FrankySinghBeijing_N60 again = Phone.start("file", "http://127.0.0.1:" + Phone.freePort());
        assertNotSame(game, again);
        assertEquals("Ann", again.str[0]);
        assertEquals(10, again.scr[0]);
        assertEquals("A", again.str[1]);
    }
}
