import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Runs the real MIDlet in MicroEmulator's headless host and drives it as a player would:
 * keys and commands go through the host to whatever screen is shown.
 */
class Phone
{
    /**
     * Key codes as the host passes them to the canvas. Printable keys use their characters, such
     * as '1'.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    /** Starts the MIDlet with the project's JAD, its score server pointed at the given address. */
    static FrankySinghBeijing_N60 start(String rms, String scoreServer) throws Exception
    {
        List<String> jad = new ArrayList<>();
        // Any Score-Server line is dropped, so the line added below is the only one.
        for (String line : Files.readAllLines(Paths.get("FrankySinghBeijing_N60.jad")))
            if (!line.startsWith("Score-Server:")) jad.add(line);
        jad.add("Score-Server: " + scoreServer);
        File file = File.createTempFile("franky", ".jad");
        file.deleteOnExit();
        Files.write(file.toPath(), jad);
        // With "memory" the records last only for this run. With "file" they are kept on disk for
        // later starts.
        Headless.main(new String[] { "--usesystemclassloader", "--rms", rms, "--propertiesjad", file.getPath(),
                "FrankySinghBeijing_N60" });
        // The game is expected to be the current MIDlet once Headless.main returns.
        return (FrankySinghBeijing_N60) MIDletBridge.getCurrentMIDlet();
    }

    static FrankySinghBeijing_N60 start() throws Exception
    {
        return start("memory", "http://127.0.0.1:" + freePort());
    }

    static int freePort() throws Exception
    {
        // The socket closes on return, so the port is free but not reserved.
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException
    {
        // Each wait fails after two minutes and checks the condition every 5 ms.
        long end = System.currentTimeMillis() + 120000;
        while (!done.getAsBoolean())
        {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(5);
        }
    }

    static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void key(int keyCode)
    {
        // Each call is one whole tap: a press, then a release.
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
    }

    static Command findCommand(String label)
    {
        for (Object ui : display().getCurrentUI().getCommandsUI())
            if (((CommandUI) ui).getCommand().getLabel().equals(label)) return ((CommandUI) ui).getCommand();
        return null;
    }

    /** Chooses the command of that label on the screen shown, as its soft key would. */
    static void command(String label)
    {
        Command c = findCommand(label);
        if (c == null) fail("no command " + label + " on " + shown());
        // Calls the command listener with the shown screen, as the soft key would.
        display().commandAction(c, shown());
    }

    static Displayable shown()
    {
        return display().getCurrent();
    }

    /** From the start: the loading bar runs into the intro, FIRE opens the main menu. */
    static void toMenu(FrankySinghBeijing_N60 game) throws InterruptedException
    {
        // The intro is reached at state 1 with j at 5.
        waitFor("the intro", () -> game.a == 1 && game.j == 5);
        key(FIRE);
        waitFor("the main menu", () -> game.a == 2);
    }

    /** Moves the menu's selection with RIGHT, waiting for each step to settle. */
    static void select(FrankySinghBeijing_N60 game, int selectno) throws InterruptedException
    {
        while (game.selectno != selectno)
        {
            int before = game.selectno;
            // RIGHT is sent only while the menu is at rest. Each press waits for its own step, so
            // the selection advances one item per press.
            waitFor("the menu to settle", () -> game.next == 2 && game.down == 0);
            key(RIGHT);
            waitFor("the menu to move", () -> game.selectno != before);
        }
        waitFor("the menu to settle", () -> game.next == 2 && game.down == 0);
    }

    /** Main menu, first item, FIRE: level 1 runs once its opening animation is over. */
    static void play(FrankySinghBeijing_N60 game) throws InterruptedException
    {
        select(game, 1);
        key(FIRE);
        waitFor("the level to run", () -> game.in == 1 && game.gameCanvas.isShown());
    }

    static FrankySinghBeijing_N60 playing() throws Exception
    {
        FrankySinghBeijing_N60 game = start();
        toMenu(game);
        play(game);
        return game;
    }

    /** Chance decides which fly comes and where it stops: these set it. Shoo keeps only the fly in slot keep. */
    static void shoo(FrankySinghBeijing_N60 game, int keep)
    {
        // There are ten slots. A keep of -1 clears them all.
        for (int i = 0; i < 10; i++)
            if (i != keep) game.flycnt[i] = 0;
    }

    static void placeFly(FrankySinghBeijing_N60 game, int slot, int kind, int pathIndex, boolean stopped)
    {
        game.path[slot] = pathIndex;
        game.counter[slot] = 1;
        game.stop[slot] = stopped ? 1 : 0;
        game.stopcnt[slot] = 0;
        game.flycnt[slot] = kind;
    }

    /** Presses a swat key at the fly in slot, other flies kept away, and waits until the arm is back. */
    static void swing(FrankySinghBeijing_N60 game, int keyCode, int slot) throws InterruptedException
    {
        // A swing is only sent once the arm is at rest.
        waitFor("the arm at rest", () -> game.dircnt == 0);
        shoo(game, slot);
        key(keyCode);
        waitFor("the swing", () -> game.dir != 0);
        waitFor("the arm back", () -> {
            // Flies that arrive during the swing are cleared too, so only the one in slot is hit.
            shoo(game, slot);
            return game.dir == 0;
        });
    }

    /** A fly settles in the bowl: after its while the game is lost as "fly in my food". */
    static void flyInFood(FrankySinghBeijing_N60 game) throws InterruptedException
    {
        // Path index 16 in slot 8 is a stopped fly in the bowl.
        placeFly(game, 8, 1, 16, true);
        waitFor("fly in my food", () -> game.in == 0 && game.lost == 2);
    }

    /** Plays a game that scores 10 and is lost, up to the submit prompt. */
    static void gameOver(FrankySinghBeijing_N60 game) throws InterruptedException
    {
        toMenu(game);
        play(game);
        placeFly(game, 9, 1, 30, true);
        // This swat scores the 10 points that the submit tests expect.
        swing(game, '1', 9);
        flyInFood(game);
        key(SOFT_LEFT);
        waitFor("the submit prompt", () -> game.a == 13);
    }

    /** Bites with FIRE until the level ends, keeping flies off the bowl. */
    static void eatUp(FrankySinghBeijing_N60 game) throws InterruptedException
    {
        while (game.in == 1)
        {
            shoo(game, -1);
            int before = game.barcnt;
            waitFor("the arm at rest", () -> game.dircnt == 0);
            key(FIRE);
            // Also stops when the level ends, since the last bite may not raise barcnt.
            waitFor("a bite", () -> game.barcnt > before || game.in != 1);
        }
    }
}
