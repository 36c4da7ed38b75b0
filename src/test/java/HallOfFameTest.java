/*
 * Checks the online hall of fame from end to end: a score submitted from the phone reaches the
 * HTTP score server, the Hall of Fame page lists the server's answer highest first, a reply that
 * arrives in two pieces is still read whole, and with no server the game offers Try Again and
 * shows a Connection Error alert. Most tests run the score server as a separate Java process on a
 * free port and give its address to the MIDlet through Phone.start. The submit and hallOfFame
 * helpers drive the screens by keys and commands, and wait on the game's fields between steps.
 */
import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Scanner;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.StringItem;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

public class HallOfFameTest
{
    Process server;
    String address;

    void startServer() throws Exception
    {
        // freePort closes its probe socket before it returns, so the port is free only until
        // something else binds it; the text after the last colon passes just the port number to
        // the server's main.
        address = "http://127.0.0.1:" + Phone.freePort();
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/scoreserver/ScoreServer.java",
                address.substring(address.lastIndexOf(':') + 1)).start();
        // The server needs time to compile and bind, so a ShowScore request is retried until it
        // answers without an exception; waitFor fails the test after two minutes.
        Phone.waitFor("the score server", () -> {
            try
            {
                get("/wapsite/ShowScore.asp?game=none&top=1");
                return true;
            }
            catch (Exception notYet)
            {
                return false;
            }
        });
    }

    String get(String path) throws Exception
    {
        // The \A delimiter matches only at the start of input, so next() returns the whole body;
        // an empty body has no token, and "" is returned, as for a game with no scores.
        try (InputStream in = new URL(address + path).openStream(); Scanner s = new Scanner(in, "UTF-8"))
        {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    /**
     * Runs after every test, including those that start no server, hence the null check; without
     * it the server process would keep running and keep its port.
     */
    @After
    public void stopServer()
    {
        if (server != null) server.destroy();
    }

    static String text(javax.microedition.lcdui.Form form)
    {
        StringBuilder all = new StringBuilder();
        // Each item is cast to StringItem, so a form holding any other kind of item makes this
        // throw ClassCastException.
        for (int i = 0; i < form.size(); i++) all.append(((StringItem) form.get(i)).getText());
        return all.toString();
    }

    /** After the game: Yes on the prompt, the name, OK, then OK on Submit Points. */
    static void submit(FrankySinghBeijing_N60 game, String name) throws InterruptedException
    {
        Phone.gameOver(game);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor("the name form", () -> Phone.shown() == game.enterName);
        // The name is set directly on the form's text field instead of being typed key by key.
        game.name.setString(name);
        Phone.command("OK");
        Phone.waitFor("Submit Points", () -> Phone.shown() == game.subPts);
        Phone.command("OK");
    }

    /** Hall of Fame from the main menu, then Continue to the online scores. */
    static void hallOfFame(FrankySinghBeijing_N60 game) throws InterruptedException
    {
        // Hall of Fame is main menu item 6; game.a becomes 6 on its note page, and SOFT_LEFT there
        // goes on to the online scores.
        Phone.select(game, 6);
        Phone.key(Phone.FIRE);
        Phone.waitFor("the Hall of Fame note", () -> game.a == 6);
        Phone.key(Phone.SOFT_LEFT);
    }

    @Test
    public void submittedScoreReachesTheServer() throws Exception
    {
        startServer();
        FrankySinghBeijing_N60 game = Phone.start("memory", address);
        submit(game, "Ann Lee");
        Phone.waitFor("the main menu", () -> game.a == 2 && Phone.shown() == game.intro);
        // The reply has the form name~~score: the space in the name comes back as an underscore,
        // and the 10 is the single swat that gameOver makes.
        assertEquals("Ann_Lee~~10", get("/wapsite/ShowScore.asp?game=FrankySinghBeijing_60&top=10"));
    }

    @Test
    public void hallOfFameListsTheScoresHighestFirst() throws Exception
    {
        // Two scores are sent over HTTP before the phone starts, the lower one first, so the
        // expected order of 70 and then 40 shows that the list is sorted and not in the order the
        // scores came in.
        startServer();
        get("/wapsite/SubmitScore.asp?game=FrankySinghBeijing_60&name=Bo&score=40&series=60");
        get("/wapsite/SubmitScore.asp?game=FrankySinghBeijing_60&name=Cy&score=70&series=60");
        FrankySinghBeijing_N60 game = Phone.start("memory", address);
        Phone.toMenu(game);
        hallOfFame(game);
        Phone.waitFor("the scores", () -> Phone.shown() == game.shwScr && Phone.findCommand("Back") != null);
        assertEquals("Top 10 scores\n1. Cy - 70\n2. Bo - 40\n", text(game.shwScr));
        Phone.command("Back");
        Phone.waitFor("the main menu", () -> game.a == 2 && Phone.shown() == game.intro);
    }

    @Test
    public void scoresThatArriveInTwoPiecesAreReadWhole() throws Exception
    {
        // The handler declares the full length but writes only the first 6 bytes, "Cy~~70",
        // flushes them, and sends "~~Bo~~40" a second later; a reader that stopped after the first
        // piece would list Cy alone.
        byte[] reply = "Cy~~70~~Bo~~40".getBytes("UTF-8");
        // Port 0 lets the system choose a free port, which is read back through
        // getAddress().getPort() when the game starts.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply, 0, 6);
            out.flush();
            try
            {
                Thread.sleep(1000); // a slow network holds back the rest
            }
            catch (InterruptedException e) {}
            out.write(reply, 6, reply.length - 6);
            exchange.close();
        });
        slow.start();
        try
        {
            FrankySinghBeijing_N60 game = Phone.start("memory", "http://127.0.0.1:" + slow.getAddress().getPort());
            Phone.toMenu(game);
            hallOfFame(game);
            Phone.waitFor("the scores", () -> Phone.shown() == game.shwScr && Phone.findCommand("Back") != null);
            assertEquals("Top 10 scores\n1. Cy - 70\n2. Bo - 40\n", text(game.shwScr));
        }
        finally
        {
            // In finally, so the server stops at once even when the assertion fails, and its port
            // is freed.
            slow.stop(0);
        }
    }

    @Test
    public void withNoServerSubmitOffersTryAgainAndHallOfFameAlerts() throws Exception
    {
        // With no arguments, the game is pointed at a free port where nothing listens, so every
        // connection fails.
        FrankySinghBeijing_N60 game = Phone.start();
        submit(game, "Ann");
        Phone.waitFor("Try Again", () -> Phone.findCommand("Try Again") != null);
        assertEquals("Connection Failed\n", text(game.subPts));
        Phone.command("Cancel");
        Phone.waitFor("the main menu", () -> game.a == 2 && Phone.shown() == game.intro);

        hallOfFame(game);
        Phone.waitFor("the alert", () -> Phone.shown() instanceof Alert);
        assertEquals("Connection Error", Phone.shown().getTitle());
        // game.a is still 2 while the alert is shown, so the failed fetch goes back to the main
        // menu and not to a Hall of Fame page.
        assertEquals(2, game.a);
        Phone.waitFor("the main menu", () -> Phone.shown() == game.intro);
    }
}
