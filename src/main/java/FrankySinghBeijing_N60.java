/*
 * Runs a fly-swatting game on MIDP. A Timer fires FieldMover every 60 ms, and by the screen code
 * in a each tick drives the menu canvas Intro, the play canvas GameCanvas, or one of the two
 * online score forms. Key handlers only set flags and state fields, and the repaint on each tick
 * turns them into moves, so game logic runs inside paint, one step per frame. All state lives in
 * fields of the MIDlet, which the nested classes reach through their outer reference. A six-entry
 * local hall of fame is sorted, packed into one delimited string and kept through SaveGame, while
 * scores also go to and come from an HTTP server named by the Score-Server property.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Holds all shared state in package or public fields, so the nested canvases, forms and timer task
 * read and change it through their outer reference; the SoundListener callback is left empty.
 */
public class FrankySinghBeijing_N60 extends MIDlet implements SoundListener

{
 
    Display display;
   
    Intro intro;
    /**
     * Made current by Intro.paint when a reaches 10; from then on FieldMover repaints it through
     * GameCanvas.scroll instead of ticking Intro.
     */
    GameCanvas gameCanvas;
    /**
     * The only TimerTask, scheduled in startApp, so every screen's per-tick logic runs on the one
     * Timer thread, one tick after another and never in parallel.
     */
    FieldMover mover = new FieldMover(this);
    Timer          timer = new Timer();
    /**
     * Both forms are created anew each time they open (SubmitPoints by Entername, ShowScore by
     * Intro.scroll1) and stay null until then; FieldMover calls them only while a is 11 or 12.
     */
    SubmitPoints subPts ;
    ShowScore shwScr ;
    /**
     * Set true when the end-of-game prompt was answered with FIRE or key -6, and false with key
     * -7; Entername reads it to choose between opening SubmitPoints and returning to the main
     * menu.
     */
    public boolean yes;
    
    /**
     * sound1 starts when the loading bar finishes, sound2 on each fly hit and sound3 once on the
     * game-over screen; the last two play only while sound is 0, which the menu labels Sound ON.
     */
    Player sound1, sound2, sound3;
    
    /**
     * dir is the current action, numbered like the key that starts it (1 top-left, 2 up, 3
     * top-right, 4 left, 5 eat, 6 right, 0 idle); dircnt counts its frames and it ends when dircnt
     * reaches back (8). in is the play phase: 3 opening squares, 2 banner, 1 play, 0 end screen.
     * lost is 1 when the clock ran out and 2 when a fly rested on the food. bary and barcnt track
     * the food bar, min and sec the clock, and secount the clock steps used. bluefly is 0 before
     * the dragon fly, 1 while it flies and 2 afterwards.
     */
    int level,in,lost,dir,dircnt,back=8,incnt,dcount,dec,bary,score,tscore,barcnt,min,sec,timecnt,ran,mfly,rancnt,secount,displayScore,bluefly,hit,endin,soff;
    /**
     * A new Random is made on every spawn; GameCanvas also uses it for the landing coin flip,
     * which can only happen to a fly that a spawn has already created.
     */
    private Random sRandom;


    /**
     * Ten fly slots indexed alike across these arrays: flycnt picks the path table (1 to 5, or 0
     * for an empty slot), path indexes into that table, counter is the wing frame, stop is 1 while
     * the fly rests on the food, and stopcnt counts the frames it has rested.
     */
    public int[] flycnt = new int[10];
    public int[] path = new int[10];
    public int[] counter = new int[10];
    public int[] stop = new int[10];
    public int[] stopcnt = new int[10];

    /**
     * Five flight paths, each 40 x values and 40 y values indexed by path[i]. A fly steps through
     * indexes 0 to 39, and its slot is freed on reaching 40. Some points, such as 180 or -33, lie
     * outside the 176 by 208 screen, so flies enter and leave past its edge.
     */
    int[] pathx1 = new int[]{180,159,139,130,118,100,103,112,121,133,152,161,146,127,111,94,
                            84,69,49,28,9,20,19,2,1,1,15,32,45,34,40,60,63,48,32,14,14,-2,-16,-33};
    int[] pathy1 = new int[]{70,72,67,50,35,45,65,83,101,116,124,142,153,159,148,142,
                            159,170,169,166,159,147,135,127,115,101,103,112,101,84,66,61,41,38,40,39,59,54,38,27};

    int[] pathx2 = new int[]{74,75,75,76,74,59,43,31,15,2,2,2,6,19,38,57,75,84,
                            89,104,114,122,137,147,148,152,161,169,169,155,136,119,102,83,66,49,30,12,-7,-29};
    int[] pathy2 = new int[]{-15,4,22,41,60,68,59,45,37,47,66,85,103,116,117,118,118,
                            102,85,73,57,40,32,47,66,84,101,117,135,147,148,156,164,168,162,153,149,151,154,159};

    int[] pathx3 = new int[]{189,170,152,134,115,104,108,124,142,140,123,106,
                            91,81,73,55,37,19,2,0,1,0,7,22,27,44,55,52,46,47,59,76,95,112,127,140,154,164,173,189};
    int[] pathy3 = new int[]{15,15,13,13,13,26,43,51,57,71,75,68,57,41,26,24,27,31,38,56,
    75,93,108,102,85,82,96,114,131,149,163,168,167,160,151,138,125,110,94,84};

    int[] pathx4 = new int[]{196,179,169,164,161,157,142,141,144,147,147,141,125,119,119,118,117,
                            118,118,111,96,78,62,53,53,53,50,43,33,21,5,-1,2,4,6,10,10,-6,-22,-34};
    int[] pathy4 = new int[]{71,73,87,104,122,138,130,112,95,77,60,44,40,57,75,92,110,128,145,
                162,169,169,162,147,130,112,94,78,64,50,44,57,75,92,110,127,145,149,140,127};

    int[] pathx5 = new int[]{-16,-3,-4,3,-7,23,31,43,63,82,96,87,68,49,
                            37,52,71,90,110,129,145,141,124,111,122,141,160,166,161,150,135,116,96,77,67,53,35,16,-2,-22};
    int[] pathy5 = new int[]{29,44,62,81,100,107,92,80,78,76,65,52,54,52,39,28,28,32,35,37,
                            47,63,72,84,96,96,100,117,136,152,163,168,168,165,149,135,135,141,146,148};

    public Image table;
    public Image ebody;
    /**
     * fly1 and fly2 are the two wing frames that counter alternates for an ordinary fly; bfly1 and
     * bfly2 do the same for the dragon fly.
     */
    public Image fly1;
    public Image fly2;
    public Image bowl;
    public Image center;
    /**
     * Swing poses by dir: left2 for 1, center for 2, right1 for 3, left1 for 4 and right2 for 6;
     * ehand2 is the eating arm for 5 and ehand1 the idle arm.
     */
    public Image left1;
    public Image left2;
    public Image right1;
    public Image right2;
    public Image ehand1;
    public Image ehand2;
    public Image ehead;
    public Image bfly1;
    public Image bfly2;
    public Image imgbg;

   
    /**
     * Intro.paint draws by a (0 loading, 1 splash, 2 main menu, 3 to 7 sub-screens, 8 exit, 10
     * start play, 13 submit prompt, 15 in-game menu), and FieldMover routes ticks by it. up, down
     * and fire are one-shot flags set by Intro.keyPressed and cleared by scroll1. selectno is the
     * menu item on show.
     */
    int a,count,introcnt,j, selectno, up, down, fire, sound, gameend=0;
    /**
     * w and h fix the layout at 176 by 208. game becomes 1 when GameCanvas paints, and game1
     * counts its paints up to 5. next counts the two frames the menu image shows after a move, and
     * menu keys wait until it is back at 2. hpos is the y of the menu line.
     */
    int w, h, game1, fsc, game=0,howToPage,hpos=190, cnt, next;

    /**
     * arrow is drawn mirrored on both menus and rotated as the page hint on the How2play screen.
     */
    public Image imgmenu, imgintro, imgjoy, loading, arrow;
    
    /*===== HallOfFame =======
    Variable for sorting
    */
    final static int SCORE_DIV = 10;
    /**
     * store is the packed hall of fame that Entername writes; name1 is the entered name after
     * separator characters have been replaced.
     */
    String store, temp1, name1;
    /**
     * The local hall of fame is kept as parallel name and score arrays, best first after Sorting.
     * Entries 0 to 4 are shown, and entry 5 takes the newest total before each sort, so it either
     * moves up or stays last and unseen.
     */
    String str[] = new String[] { "A", "B", "C", "D", "E", "F"};
    
    int scr[] = {0, 0, 0, 0, 0, 0};
    /**
     * temp and temp1 hold a score and a name during a swap in Sorting; xch counts the swaps in one
     * pass.
     */
    public int temp;
    public int     xch;
    
    /**
     * Built during field initialisation, before the constructor body runs; its constructor stores
     * the TextField in name. The key handlers replace it with a fresh Entername each time the name
     * form is needed.
     */
    public Entername enterName = new Entername(this);
    public TextField name;
    
    /**
     * Set by GameCanvas.scroll when the game canvas is hidden and toggled by key -7. While it is
     * true, ticks do not repaint the game, game keys are ignored and a banner is drawn.
     */
    public boolean checkPause;
  
    /**
     * Creates both canvases and takes the Display; images, sounds, the saved table and the timer
     * wait for startApp.
     */
    public FrankySinghBeijing_N60()
    
    {
      intro   = new Intro(this);
      gameCanvas = new GameCanvas(this);
      display = Display.getDisplay(this);
      
  
    }
   
    /**
     * Called by GameCanvas.paint on the last frame of a swing. Each active fly whose current path
     * point lies inside that swing's fixed rectangle is removed. For example, dir 2 covers x 57 to
     * 110 and y 29 to 94, so a table-1 fly at index 5, point (100, 45), is hit. One swing can
     * remove several flies, since hit is cleared after each one. dir 5 (eating) matches no
     * rectangle here.
     */
    public void chkscore()

    {
      for(int i=0;i<10;i++)

      {
        if (flycnt[i]==1)

        {
          // The five flycnt branches repeat the same five rectangles; only the path table they
          // read differs.
          if (dir==1 && pathx1[path[i]]>=0 && pathx1[path[i]]<=48 && pathy1[path[i]]>=33 && pathy1[path[i]]<=94)
          {
            hit=1;
          }
          else if (dir==2 && pathx1[path[i]]>=57 && pathx1[path[i]]<=110 && pathy1[path[i]]>=29 && pathy1[path[i]]<=94)
          {
            hit=1;
          }
          else if (dir==3 && pathx1[path[i]]>=124 && pathx1[path[i]]<=176 && pathy1[path[i]]>=41 && pathy1[path[i]]<=101)
          {
            hit=1;
          }
          else if (dir==4 && pathx1[path[i]]>=0 && pathx1[path[i]]<=55 && pathy1[path[i]]>=103 && pathy1[path[i]]<=167)
          {
            hit=1;
          }
          else if (dir==6 && pathx1[path[i]]>=125 && pathx1[path[i]]<=176 && pathy1[path[i]]>=109 && pathy1[path[i]]<=172)
          {
            hit=1;
          }
        }
        else if (flycnt[i]==2)

        {
          if (dir==1 && pathx2[path[i]]>=0 && pathx2[path[i]]<=48 && pathy2[path[i]]>=33 && pathy2[path[i]]<=94)
          {
            hit=1;
          }
          else if (dir==2 && pathx2[path[i]]>=57 && pathx2[path[i]]<=110 && pathy2[path[i]]>=29 && pathy2[path[i]]<=94)
          {
            hit=1;
          }
          else if (dir==3 && pathx2[path[i]]>=124 && pathx2[path[i]]<=176 && pathy2[path[i]]>=41 && pathy2[path[i]]<=101)
          {
            hit=1;
          }
          else if (dir==4 && pathx2[path[i]]>=0 && pathx2[path[i]]<=55 && pathy2[path[i]]>=103 && pathy2[path[i]]<=167)
          {
            hit=1;
          }
          else if (dir==6 && pathx2[path[i]]>=125 && pathx2[path[i]]<=176 && pathy2[path[i]]>=109 && pathy2[path[i]]<=172)
          {
            hit=1;
          }
        }
        else if (flycnt[i]==3)

        {
          if (dir==1 && pathx3[path[i]]>=0 && pathx3[path[i]]<=48 && pathy3[path[i]]>=33 && pathy3[path[i]]<=94)
          {
            hit=1;
          }
          else if (dir==2 && pathx3[path[i]]>=57 && pathx3[path[i]]<=110 && pathy3[path[i]]>=29 && pathy3[path[i]]<=94)
          {
            hit=1;
          }
          else if (dir==3 && pathx3[path[i]]>=124 && pathx3[path[i]]<=176 && pathy3[path[i]]>=41 && pathy3[path[i]]<=101)
          {
            hit=1;
          }
          else if (dir==4 && pathx3[path[i]]>=0 && pathx3[path[i]]<=55 && pathy3[path[i]]>=103 && pathy3[path[i]]<=167)
          {
            hit=1;
          }
          else if (dir==6 && pathx3[path[i]]>=125 && pathx3[path[i]]<=176 && pathy3[path[i]]>=109 && pathy3[path[i]]<=172)
          {
            hit=1;
          }
        }
        else if (flycnt[i]==4)

        {
          if (dir==1 && pathx4[path[i]]>=0 && pathx4[path[i]]<=48 && pathy4[path[i]]>=33 && pathy4[path[i]]<=94)
          {
            hit=1;
          }
          else if (dir==2 && pathx4[path[i]]>=57 && pathx4[path[i]]<=110 && pathy4[path[i]]>=29 && pathy4[path[i]]<=94)
          {
            hit=1;
          }
          else if (dir==3 && pathx4[path[i]]>=124 && pathx4[path[i]]<=176 && pathy4[path[i]]>=41 && pathy4[path[i]]<=101)
          {
            hit=1;
          }
          else if (dir==4 && pathx4[path[i]]>=0 && pathx4[path[i]]<=55 && pathy4[path[i]]>=103 && pathy4[path[i]]<=167)
          {
            hit=1;
          }
          else if (dir==6 && pathx4[path[i]]>=125 && pathx4[path[i]]<=176 && pathy4[path[i]]>=109 && pathy4[path[i]]<=172)
          {
            hit=1;
          }
        }
        else if (flycnt[i]==5)

        {
          if (dir==1 && pathx5[path[i]]>=0 && pathx5[path[i]]<=48 && pathy5[path[i]]>=33 && pathy5[path[i]]<=94)
          {
            hit=1;
          }
          else if (dir==2 && pathx5[path[i]]>=57 && pathx5[path[i]]<=110 && pathy5[path[i]]>=29 && pathy5[path[i]]<=94)
          {
            hit=1;
          }
          else if (dir==3 && pathx5[path[i]]>=124 && pathx5[path[i]]<=176 && pathy5[path[i]]>=41 && pathy5[path[i]]<=101)
          {
            hit=1;
          }
          else if (dir==4 && pathx5[path[i]]>=0 && pathx5[path[i]]<=55 && pathy5[path[i]]>=103 && pathy5[path[i]]<=167)
          {
            hit=1;
          }
          else if (dir==6 && pathx5[path[i]]>=125 && pathx5[path[i]]<=176 && pathy5[path[i]]>=109 && pathy5[path[i]]<=172)
          {
            hit=1;
          }
        }

        // hit is set only by the tests above for this slot and cleared at the end of this block,
        // so it never carries over to the next fly.
        if (hit==1)

        {
          // sound 0 means sound is on. Any player exception is swallowed, so a missing or failed
          // sound never interrupts the swing.
          if(sound==0)
          {
            try
            {
             sound2.stop();
             sound2.start();
            }
            catch(Exception e)
            {}
          }
          // Freeing the slot and zeroing rancnt makes the spawner put out a new fly 5 frames later
          // instead of waiting out the level's full interval.
          path[i]=0;
          counter[i]=0;
          flycnt[i]=0;
          stop[i]=0;
          stopcnt[i]=0;
          rancnt=0;

          // While bluefly is 1 the dragon fly sits in slot 5. Hitting it doubles tscore, the total
          // banked from earlier levels (600 becomes 1200), instead of adding 10, and bluefly 2
          // keeps it from being chosen again this level.
          if (i==5 && bluefly==1)

          {
            bluefly=2;
            tscore = tscore*2;
          }
          else {
            score  = score + 10;
          }
          hit=0;
        }
      }
    }
    
    /**
     * Leaves play for the submit prompt. game 0 with gameend 1 makes the first main-menu item read
     * Play Again once the player gets back there.
     */
    public void End()
    {
       
      gameend=1;
      game1 = 0;
      
      game = 0;
      // a 13 makes Intro draw the Yes/No prompt for sending the total online.
      a = 13;
      
      display.setCurrent(intro);
    }
    
    /**
     * Starts a fresh game at level 1 with the opening squares (in 3) and a zero total; Intro.paint
     * calls it when play is entered after a finished game.
     */
    public void PlayAgain()
    {
        
        displayScore = 0;
     tscore = 0;
      // selectno 1 and next 2 put the menu back on its first item with the label showing.
      selectno=1;
      lost =0;
      next = 2;
      in = 3;
      level = 1;
      resetLevel();
    }
    
    
    /**
     * Prepares one level: a full food bar (bary 135, with 50 bites to go), no action, empty fly
     * slots, and the clock for the level. It zeroes score, the current level's points, which the
     * level-end code in GameCanvas.paint has already added to tscore. A level outside 1 to 3 keeps
     * the previous clock.
     */
    public void resetLevel()
    {
        bary=135;
    dir = 0;
    dircnt = 0;
    dcount = 0;
    dec = 0;
    barcnt = 0;
    timecnt = 0;
    ran = 0;
    rancnt = 0;
    // mfly starts at -1 so that the first spawn, which increments it first, lands in slot 0.
    mfly = -1;
    score=0;
    secount = 0;
    bluefly = 0;
    hit = 0;
    endin = 0;
    soff = 0;


    // Each clock counts sec down to 0 with min 1 and then from 60 with min 0. Level 1 therefore
    // lasts 30 + 60 = 90 clock steps, level 2 lasts 75 and level 3 lasts 60; the level bonus
    // subtracts secount from these same totals.
    if (level==1)
    {
      sec = 30;
      min = 1;
    }
    else if (level==2)
    {
      sec = 15;
      min = 1;
    }
     else if (level==3)
    {
      sec = 60;
      min = 0;
    }
    
    // flycnt 0 is what GameCanvas.paint and chkscore treat as an empty slot.
    int d=0;
    while(d<10)
    {
     
        flycnt[d]=0;
      counter[d] = 0;
        path[d] = 0;
        stopcnt[d] = 0;
        stop[d] = 0;
        d=d+1;
      
    }
    
}
    /**
     * Bubble sort into descending score order, moving each name with its score. With scr
     * {50,40,30,20,10,35}, three passes move 35 up to index 2 and push 10 into slot 5, outside the
     * five shown. Because the test is strict, equal scores are not swapped, so a new score equal
     * to an old one stays behind it.
     */
    public void Sorting()
    {
   
        for(int i=0; i< scr.length; i++)
        {
            xch = 0;

            for(int k=0; k<scr.length- i-1; k++)
            {
                if(scr[k]< scr[k+1])
                {
                    temp    = scr[k];
                    temp1   = str[k];
                    
                    scr[k]  = scr[k+1];
                    str[k]  = str[k+1];
                    
                    scr[k+1]= temp;
                    str[k+1]= temp1;
                    
                    xch++;
                }
            }
            // A pass with no swap means the array is already ordered, so the remaining passes are
            // skipped.
            if(xch == 0)
            {
                break;
            }
        }
        
    }
    /**
     * On the first start it sets up the whole run. A later call, after the system resumes the
     * MIDlet, finds a current displayable and returns, leaving state as it was. The timer is
     * scheduled only after images and sounds are loaded, so the first paint of the loading screen
     * already has its image.
     */
    public void startApp()
    
    {
        
      if (display.getCurrent() != null) return; // resumed: the game goes on where it was
      tscore = 0;
      selectno=1;
      lost =0;
      a = 0;
      // The layout is fixed at this size: most screens place everything by w, h and literal
      // coordinates rather than by the canvas size.
      w = 176;
      h = 208;
      level = 1;
      fire = 5;
      displayScore = 0;
      
      next = 2;
      in = 3;
      resetLevel();
      // A null result leaves the default names A to F with zero scores.
      String set = SaveGame.loadGame();
      if (set != null) loadHallOfFame(set);
      
      // All images load in one try block, so the first failure leaves that image and every later
      // one null, and only the stack trace is printed.
      try
      {
        imgintro = Image.createImage("/imgintro.gif");
        imgmenu = Image.createImage("/imgmenu.gif");
        imgjoy = Image.createImage("/imgjoy.png");
        loading = Image.createImage("/loading.gif");
        arrow = Image.createImage("/arrow.gif");
        imgbg = Image.createImage("/imgbg.gif");
        table = Image.createImage("/table.gif");
        ebody = Image.createImage("/ebody.gif");
        fly1 = Image.createImage("/fly1.gif");
        fly2 = Image.createImage("/fly2.gif");
        bfly1 = Image.createImage("/bfly1.gif");
        bfly2 = Image.createImage("/bfly2.gif");
        bowl = Image.createImage("/bowl.gif");
        center = Image.createImage("/center.gif");
        left1 = Image.createImage("/left1.gif");
        left2 = Image.createImage("/left2.gif");
        right1 = Image.createImage("/right1.gif");
        right2 = Image.createImage("/right2.gif");
        ehand1 = Image.createImage("/ehand1.gif");
        ehand2 = Image.createImage("/ehand2.gif");
        ehead = Image.createImage("/ehead.gif");
      }
            
      catch (Exception e)
            
      {
        e.printStackTrace();
      }
       
        // prefetch realizes each Player and acquires its resources, so start can begin playback at
        // once. A failure leaves that player and every later one null.
        try{
            sound1 = Manager.createPlayer(getClass().getResourceAsStream("/intro.mid"), "audio/midi");
            sound1.prefetch();
           sound1.realize();
            
            sound2 = Manager.createPlayer(getClass().getResourceAsStream("/kill.mid"), "audio/midi");
            sound2.prefetch();
           sound2.realize();
            
            sound3 = Manager.createPlayer(getClass().getResourceAsStream("/over.mid"), "audio/midi");
            sound3.prefetch();
           sound3.realize();
           
        }catch(IOException ex){
            System.out.println("" + ex);
        }
        catch(MediaException ex){
            System.out.println("" + ex);
        }
       
	// Delay 0 and a 60 ms period: FieldMover.run, and through it every screen's logic and repaint,
	// runs about 16 times a second.
	timer.schedule(mover, 0, 60);
       
        // Intro opens at a 0, the loading bar.
        display.setCurrent(intro);
    }
    
    /**
     * Nothing is saved or stopped here; in-game pausing comes from GameCanvas.scroll noticing that
     * its canvas is no longer shown.
     */
    public void pauseApp()
    
    {
        
    }
    
    /**
     * Cancelling the timer ends all FieldMover ticks, and with them every screen's updates.
     */
    public void destroyApp(boolean forceExit)
    
    {
        timer.cancel();
    }
/**
 * Empty: no sound state change is acted on.
 */
public void soundStateChanged(Sound sound, int event)
    {
    }
    /**
    Loads the device hall of fame from its stored form.
    */
    void loadHallOfFame(String store)
    {

        // Reads the string that Entername builds,
        // name@score/name*score~name^score(name)score!name#score%name&score, taking each field
        // between the first occurrences of its two separators. "P@90/Q*40~..." gives str[0] P,
        // scr[0] 90, str[1] Q and scr[1] 40. A missing separator or a non-number throws; entries
        // parsed before that point keep their new values and the rest keep the defaults.
        try
        {
        str[0] = store.substring(0, store.indexOf ('@'));
        scr[0] = Integer.parseInt(store.substring(store.indexOf ('@')+1, store.indexOf ('/')));
        str[1] = store.substring(store.indexOf ('/')+1, store.indexOf('*'));
        scr[1] = Integer.parseInt(store.substring(store.indexOf ('*')+1, store.indexOf('~')));
        str[2] = store.substring(store.indexOf ('~')+1, store.indexOf('^'));
        scr[2] = Integer.parseInt(store.substring(store.indexOf('^')+1, store.indexOf('(')));
        str[3] = store.substring(store.indexOf ('(')+1, store.indexOf(')'));
        scr[3] = Integer.parseInt(store.substring(store.indexOf (')')+1, store.indexOf ('!')));
        str[4] = store.substring(store.indexOf ('!')+1, store.indexOf ('#'));
        scr[4] = Integer.parseInt(store.substring(store.indexOf ('#')+1, store.indexOf ('%')));
         str[5] = store.substring(store.indexOf ('%')+1, store.indexOf('&'));
        // The last score runs to the end of the string, so nothing may follow it.
        scr[5] = Integer.parseInt(store.substring(store.indexOf ('&')+1, store.length()));

        }
        catch(Exception e)
        {
          System.out.println("Here is an exception in reading Game settings" + e );
        }
      }

/**
 * Form that shows the online top ten. FieldMover calls scroll on every tick while a is 12. The
 * wait text goes up on the first tick and the download runs on the tenth, on the timer thread, so
 * no other tick runs until getScore returns.
 */
static class ShowScore extends Form implements CommandListener
{
	private Command cmBack;
	private Alert altErr;
	private String str;
	int cnt;
	private String score[][];
	/**
	 * TOP is both the count requested from the server and the number of rows printed; COL is the
	 * name column and the score column.
	 */
	public static final int TOP = 10;
	public static final int ROW = 10;
	public static final int COL = 2;
        
        private final FrankySinghBeijing_N60 outer;
	
        ShowScore(FrankySinghBeijing_N60 outer) 
	{
		super("Hall of fame");
                this.outer = outer;
		// Back is created here but added only when formatScore finishes, so while the download
		// waits the form has no command.
		cmBack = new Command ("Back", Command.BACK, 1);
		// Shown for 3 s over the menu when the download fails.
		altErr = new Alert ("Connection Error");
		altErr.setString("Couldn't retirve data from the server.");
		altErr.setType(AlertType.ERROR);
		altErr.setTimeout(3000);
		setCommandListener(this); // setting up this for action
	}
        
	public void scroll() 
	{                
      	    if (cnt == 10) getScore(); // connecting to server
            if (cnt == 1) { append("Please wait while retrieving online scores..."); }
            // Once cnt is 0, scroll neither shows the wait text nor counts toward another
            // download.
            if (cnt > 0) cnt++;
	}
	
	/**
	 * Builds the request from the Score-Server application property and reads the whole body into
	 * str. It uses the declared length when the server sends one and otherwise reads byte by byte
	 * to the end of the stream. Each byte becomes one char, so the text is read as single-byte
	 * characters. On any failure it returns to the menu (a 2) behind altErr and empties the form;
	 * the finally block closes the stream and the connection either way.
	 */
	public void getScore() 
	{
            HttpConnection httpConn = null;
            InputStream inputStream = null;
            try
            {
                score = null;
                // The extra row is needed because a trailing ~~ after the tenth score starts an
                // eleventh row before the loop ends.
                score = new String[TOP + 1][COL];
                str = "";               
                httpConn = (HttpConnection)Connector.open( outer.getAppProperty("Score-Server") + "/wapsite/ShowScore.asp?game=FrankySinghBeijing_60&series=60&top=" + TOP);
                inputStream = httpConn.openInputStream();
                // getLength returns -1 when the server sends no length, which sends the read into
                // the byte-by-byte branch.
                int length = (int)httpConn.getLength();
               
                if(length > 0) 
                { 	
                    byte [] bt = new byte[length];
                    new DataInputStream(inputStream).readFully(bt);
                    for(int i=0; i<bt.length; i++)  
                        str = str + (char)bt[i];
                }
                else
                {
                    int k = 0;
                    while((k = inputStream.read()) != -1)
                    {
                        str  = str + (char)k;
                    }
                }

                formatScore();
            }
            catch (Exception ex) 
            {              
		// a 2 moves FieldMover back to Intro's ticks, and the alert returns to the menu when it
		// closes.
		outer.a = 2;
            	outer.display.setCurrent(altErr, outer.intro);
                while(size() > 0) delete(size()-1);
                ex.printStackTrace();
            }
            finally
            {
                // Runs after success and failure alike, so neither the stream nor the connection
                // stays open.
                try //close connection
                {
                    if (inputStream != null) inputStream.close();
                    if (httpConn != null) httpConn.close();
                }
                catch(Exception io) {}
            }
	}

    /**
     * Splits str into name and score fields, filling score row by row: "P~~120~~Q~~90" gives rows
     * {P,120} and {Q,90}, printed as "1. P - 120" and "2. Q - 90". Rows with no name, an empty
     * name or the text null are skipped. Any exception stops formatting quietly, and Back is added
     * either way so the user can leave.
     */
    private void formatScore() 
    {
            try
            {
                // Removes the wait line appended by scroll before the form is cleared and refilled
                // below.
                delete(0);
                int i = 0, j = 0;
                score[i][j] = "";
                // entries are separated by "~~": name, score, name, score, ...
                for (int k = 0; k < str.length(); k++)
                {
                        if (str.charAt(k) == '~' && str.charAt(k + 1) == '~')
                        {
                                // After a score (j is 1) the next field starts a new row; after a
                                // name it moves to the score column.
                                if (j == (COL-1)) { i++; j = 0; }
                                else j++;
                                score[i][j] = "";
                                // Skips the second '~' of the pair.
                                k++;
                        }
                        else
                        {
                                score[i][j] = score[i][j] + str.charAt(k);
                        }                     
                }
                try
                {
                    while(size() > 0) delete(size()-1);            
                }
                catch (Exception ex) {}
                
                append("Top " + TOP + " scores\n");
                for (int k = 0; k < TOP; k++)
                {
                        // Rows the server never filled are still null, and empty rows have no
                        // name; both are left out of the list.
                        if (score[k][0] != null && score[k][0].length() != 0 && !score[k][0].equals("null"))
                                append( k+1 + ". " + score[k][0] + " - " + score[k][1] + "\n" );
                        // Stops scroll from counting toward another download.
                        cnt = 0;
                }
                       
            }
            catch (Exception ex) {}
            addCommand (cmBack); // adding back after setting up scores
    }
	
	/**
	 * Back returns to the main menu and leaves the form empty without its command; the next visit
	 * builds a new ShowScore anyway.
	 */
	public void commandAction(Command c, Displayable d)
	{
                if (c == cmBack)
		{            
                    outer.a = 2;
                    outer.display.setCurrent(outer.intro);
                    while(size() > 0) delete(size()-1);
                    removeCommand (cmBack);
		}
	}
}

/**
 * Form that posts one name and score. setData fills it and adds OK. OK or Try Again sets cnt to 1,
 * and scroll, run each tick while a is 11, sends the request when cnt reaches 10, nine ticks
 * later, on the timer thread. checkSub counts presses, so only the first press starts a send; a
 * failure resets it so Try Again can start one more.
 */
static class SubmitPoints extends Form implements CommandListener
{
	private Command cmOK, cmTry, cmCancel;
	private TextField	txtName;
	private String strName;
	private int points, checkSub;
	public int cnt;
        private final FrankySinghBeijing_N60 outer;
        
	HttpConnection conn;
        
	/**
	 * Cancel is added at once, so the player can always leave, even while a send is pending.
	 */
	SubmitPoints(FrankySinghBeijing_N60 outer)
	{
		super("Submit Points");
                this.outer = outer;
		cmOK = new Command("OK", Command.SCREEN, 1);
                cmTry = new Command("Try Again", Command.SCREEN, 1);
		cmCancel = new Command("Cancel", Command.CANCEL, 1);
                addCommand(cmCancel);
		setCommandListener(this);
	}
        
        public void scroll()
        {
            if(cnt>0) cnt++;
            if (cnt == 10) subPoints();
        }
	
	/* Connectivity */
	public void subPoints()
	{
            // Sends the name and points as a GET request and checks only the response code. A 200
            // counts as done and returns to the main menu; any other code or any exception shows
            // Connection Failed and offers Try Again. The connection is closed on both paths and
            // conn is cleared, so Cancel will not close it a second time.
            try
            {
                 // Spaces become '_' before encoding. OR-ing with 0x100 forces three hex digits
                 // and substring(1) keeps the last two, so byte 0x41 gives 141 and then %41, and
                 // byte 0x0A gives 10a and then %0a.
                 byte[] nb = strName.replace(' ','_').getBytes("UTF-8");
                 String enc = "";
                 for (int i = 0; i < nb.length; i++) // each byte of the name as %XX: no sign in it can end or add a parameter
                     enc += "%" + Integer.toHexString((nb[i] & 0xFF) | 0x100).substring(1);
                 // getAppProperty returns null when the descriptor lacks Score-Server; the URL
                 // then starts with null, and the open throws into the catch below.
                 conn = (HttpConnection)Connector.open(outer.getAppProperty("Score-Server") + "/wapsite/SubmitScore.asp?game=FrankySinghBeijing_60&name=" + enc + "&score=" + points +  "&series=60");
		
		// connects: a server that can't be reached throws here, and one that answers an error fails too
		if (conn.getResponseCode() != HttpConnection.HTTP_OK) throw new IOException();
		try { conn.close(); } catch(Exception io) {} // submitted
		conn = null;
		
		while(size() > 0) delete(size()-1); //Delete all Data
		removeCommand(cmOK);
                removeCommand (cmTry);
                
		outer.a = 2;
                outer.display.setCurrent(outer.intro);
		
	    }
	    catch(Exception e)
	    {
		removeCommand (cmOK);
                addCommand (cmTry);

		while (size()>=1) delete(size()-1); //Delete all Data
		// Back to 0 so that the next Try Again press starts a new attempt.
		checkSub = 0;
		
                 append("Connection Failed" + "\n");

                // conn is still set when the open succeeded but the response failed, so it is
                // closed here.
                if (conn != null)
                {
                    try //close connection
                    {
                            conn.close();
                    }
                    catch(Exception io) {}

                    conn = null;
                }
	    }
	}

	/**
	 * Cancel closes any pending connection and returns to the main menu. OK and Try Again only
	 * queue a send through cnt, since the send itself happens in scroll.
	 */
	public void commandAction(Command c, Displayable s)        
	{
            if (c == cmCancel)
            {
                if (conn != null)
                {
                    try //close connection
                    {
                            conn.close();
                    }
                    catch(Exception io) {}

                    conn = null;
                }
                
                while(size() > 0) delete(size()-1); //Delete all Data
                removeCommand(cmOK);
                removeCommand (cmTry);
                outer.a = 2;
                outer.display.setCurrent(outer.intro);
                checkSub = 0;
            }
            
            else if ((c == cmOK))
            {
            	// Only the first press starts a send; further presses while waiting only raise
            	// checkSub.
            	checkSub++;
                if (checkSub == 1) { cnt = 1; append("Submiting your score please wait..."); }               
            }
            
            
            else if ((c == cmTry))
            {
            	checkSub++;
                if (checkSub == 1)
                {
                    cnt = 1;
                    while (size() > 1) delete(size()-1);
                    append("Submiting your score please wait...");
                }
            }

	}

	/* Process data */
	public void setData(int a, String strName)
	{
            // Stores the points and name for subPoints and resets both counters, so a fresh form
            // starts idle until OK.
            points = a;
            cnt = 0;
            checkSub = 0;
            this.strName = strName;
            append("Name " + strName + "\nScore " + a + "\n"); //Appending all data to the list for viewing in viewing box
            addCommand(cmOK);  
	}

	public int getData()
	{
		return points;
	}
}

/**
 * Form asking for a name of up to 7 characters, then saving the current total in the local hall of
 * fame and either submitting it online or returning to the menu. The TextField lives in outer.name
 * so commandAction can read it.
 */
static class Entername extends Form implements CommandListener 
{
  
    private Command cmOK, cmCancel;
    private final FrankySinghBeijing_N60 outer;
    Entername(FrankySinghBeijing_N60 outer)
    
    {
      super("Enter Your Name");
      this.outer = outer;
      cmOK = new Command("OK", Command.SCREEN, 1);
      cmCancel = new Command("Cancel", Command.CANCEL, 1);

      // TextField.ANY allows any characters; commandAction later removes the ones the stored table
      // uses as separators.
      outer.name 	= new TextField("Your name:", "", 7, TextField.ANY);
      
      addCommand(cmOK);
      addCommand(cmCancel);
      append(outer.name);
     
      setCommandListener(this); 		// set up this form to listen to its own commands
    }
    
    public void commandAction(Command c, Displayable s)
    
    {
      //Did the user choose to OK (submit) the data?
      if(c == cmOK) 
      {
        // An empty name does nothing, and the form stays up.
        if (outer.name.getString().length() != 0)
        {
          
          // A name such as "J#1" is kept as "J_1", since loadHallOfFame finds each field by the
          // first occurrence of its separator.
          outer.name1 = outer.name.getString();
          for (int i = 0; i < 11; i++) // the stored table's separators can't stand in a name
            outer.name1 = outer.name1.replace("@/*~^()!#%&".charAt(i), '_');
          
          // The total goes into spare slot 5, and Sorting moves it up if it beats a shown entry.
          outer.scr[5] = outer.tscore;
          outer.str[5] = outer.name1;
          
          outer.Sorting();

          // Data Store Start
        outer.store = outer.str[0] + "@" + outer.scr[0] +   "/" + outer.str[1] + "*" + outer.scr[1] + "~" + outer.str[2] + "^" + outer.scr[2] + "(" + outer.str[3] + ")" + outer.scr[3] + "!" + outer.str[4] + "#" + outer.scr[4] + "%" + outer.str[5] + "&" + outer.scr[5] ;

          
          // The packed string uses a different separator after each field, the layout that
          // loadHallOfFame reads back on the next start.
          SaveGame.saveGame(outer.store);

        System.out.println("store " + outer.store);
             
         outer.game1=0;
          
        
          // yes comes from the end-of-game prompt. If it is set, a new SubmitPoints is filled and
          // shown, with a 11 so FieldMover ticks it; otherwise the player goes back to the main
          // menu.
          if(outer.yes)
          {
             outer.a = 11;
             outer.subPts = new SubmitPoints(outer);
             
             outer.subPts.setData(outer.tscore, outer.name1);
               outer.display.setCurrent(outer.subPts);
         
          }
          else 
          {
             outer.a = 2;
            outer.display.setCurrent(outer.intro);
          }
        }
      }
      
      else if (c == cmCancel) {outer.a = 2; outer.display.setCurrent(outer.intro);} //Did the user choose to cancel
    }
}

    
/**
 * Full-screen canvas where play happens. Each tick, scroll repaints it, and paint both draws the
 * frame and advances the game one step in the phase given by in. keyPressed only starts actions,
 * which paint then plays out over the following frames.
 */
public static class GameCanvas extends FullCanvas
    {

        private final FrankySinghBeijing_N60 outer;
        

       public GameCanvas(FrankySinghBeijing_N60 outer)
       {
            this.outer = outer;

       }
        /**
         * Sets game to 1, which the main menu uses to label its first item Continue2play, and sets
         * the backlight to full on every frame.
         */
        public void paint(Graphics g)
       
        
        {
          outer.game = 1;
          
          DirectGraphics dg = DirectUtils.getDirectGraphics(g);
          DeviceControl.setLights(0, 100);
          // Opening: squares on a 20-pixel grid (9 by 11 cells cover 176 by 208) are centred in
          // their cells and, after 5 frames, grow by 2 pixels a frame. At size 20 they fill the
          // screen, which happens on frame 15, and the banner phase begins.
          if(outer.in == 3)
          {
            g.drawImage(outer.imgintro, 0, 0, g.LEFT | g.TOP);
            g.setColor(0x00FFCC00);
            for (int i=0;i<9;i++)
            {
              for (int j = 0;j<11;j++)
              {
                g.fillRect(i*20+(20-outer.dec)/2, j*20+(20-outer.dec)/2, outer.dec, outer.dec);
              }
            }
            
            outer.dcount++;
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            if (outer.dcount>5)
            {
              if (outer.dec<20)
                outer.dec = outer.dec + 2;
            }
            if(outer.dec>=20)
            { 
              outer.in = 2;
              outer.dcount = 0;
            }
          }
          else if (outer.in==2)
          {
            // Banner: the squares start full, and for 30 frames the text shows, with the level
            // line hidden on every 6th frame. The squares then shrink by 2 a frame, and play
            // starts when they reach 0, on frame 40.
            g.drawImage(outer.imgbg, 0, 0, g.LEFT | g.TOP);
            g.setColor(0x00FFCC00);
            for (int i=0;i<9;i++)
            {
              for (int j = 0;j<11;j++)
              {
                g.fillRect(i*20+(20-outer.dec)/2, j*20+(20-outer.dec)/2, outer.dec, outer.dec);
              }
            }
            
            outer.dcount++;
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.setColor(0x00000000);
            if(outer.dcount <=30)
            {
              g.drawString("STARTERS", outer.w/2, outer.h/2 + 10, Graphics.TOP | Graphics.HCENTER);
              if (outer.dcount % 6 !=0)
              {
                g.drawString("Level 1", outer.w/2, outer.h/2 - 10, Graphics.TOP | Graphics.HCENTER);
              }
            }
            
            else if (outer.dcount>25)
            {
              if (outer.dec>0)
                outer.dec = outer.dec - 2;
            }
            
            if(outer.dec<=0)
            { 
              outer.in = 1;
              
            }
          } 
          else if(outer.in==1)
          {
            // Play: an action runs from dircnt 1, set by keyPressed, until paint raises it to back
            // (8), so a swing resolves after 7 frames and no new key is accepted until then.
            g.drawImage(outer.imgbg, 0, 0, g.LEFT | g.TOP);

            if (outer.dir ==0)
            {
              g.drawImage(outer.ebody, 60, 127, g.LEFT | g.TOP);
              g.drawImage(outer.ehand1, 47, 132, g.LEFT | g.TOP);
              g.drawImage(outer.ehead, 65, 84, g.LEFT | g.TOP);
            }
            else if (outer.dir ==1)
            {
              outer.dircnt++;
              g.drawImage(outer.ebody, 60, 127, g.LEFT | g.TOP);
              
              g.drawImage(outer.left2, 10, 71, g.LEFT | g.TOP);
              // chkscore runs before dir is cleared, because it picks the swing's rectangle by
              // dir.
              if (outer.dircnt==outer.back)
              {
                outer.chkscore();
                outer.dircnt = 0;
                outer.dir = 0;
              }
            } 
            
            else if (outer.dir ==2)
            {
              outer.dircnt++;
              g.drawImage(outer.ebody, 60, 127, g.LEFT | g.TOP);
              g.drawImage(outer.center, 47, 48, g.LEFT | g.TOP);
              if (outer.dircnt==outer.back)
              {
                outer.chkscore();
                outer.dircnt = 0;
                outer.dir = 0;
              }
            }
            
            else if (outer.dir ==3)
            {
              outer.dircnt++;
              
              // No body image is drawn for dir 3 or dir 6; their pose image stands alone.
              g.drawImage(outer.right1, 60, 82, g.LEFT | g.TOP);
              if (outer.dircnt==outer.back)
              {
                outer.chkscore();
                outer.dircnt = 0;
                outer.dir = 0;
              }
            }
            
            else if (outer.dir ==4)
            {
              outer.dircnt++;
              g.drawImage(outer.ebody, 60, 127, g.LEFT | g.TOP);
              
              g.drawImage(outer.left1, 0, 90, g.LEFT | g.TOP);
              if (outer.dircnt==outer.back)
              {
                outer.chkscore();
                outer.dircnt = 0;
                outer.dir = 0;
              }
            }
            
            else if (outer.dir ==5) 
            {
              // Eating swats nothing. On its last frame it takes one bite, unless endin shows that
              // a fly has rested on the food.
              outer.dircnt++;
              g.drawImage(outer.ebody, 60, 127, g.LEFT | g.TOP);
              g.drawImage(outer.ehead, 65, 84, g.LEFT | g.TOP);
              g.drawImage(outer.ehand2, 46, 123, g.LEFT | g.TOP);

              if (outer.dircnt==outer.back)
              {
                if (outer.endin ==0)
                {
                  outer.bary=outer.bary+1;
                  outer.barcnt = outer.barcnt + 1;
                }
                outer.dircnt = 0;
                outer.dir = 0;
                // After 50 bites the level is won. secount holds the clock steps used, so the
                // steps left are the level's total minus it, worth 10 points each plus 100.
                // Winning level 1 after 40 steps adds (90 - 40) * 10 + 100 = 600 to score, and
                // score is then banked into tscore.
                if (outer.barcnt>=50)
                {
                  if (outer.level==1)
                  {
                    outer.secount = 90 - outer.secount;

                  }
                  else if (outer.level==2)
                  {
                    outer.secount = 75 - outer.secount;
                  }
                  else if (outer.level==3)
                  {
                    outer.secount = 60 - outer.secount;
                  }

                  outer.secount = outer.secount * 10;
                  outer.score = outer.score + outer.secount + 100;
                  outer.tscore = outer.tscore + outer.score;
                  outer.in = 0;
                }
              }
            }
            
            else if (outer.dir ==6)
            {
              outer.dircnt++;
              
              g.drawImage(outer.right2, 57, 89, g.LEFT | g.TOP);
              if (outer.dircnt==outer.back)
              {
                outer.chkscore();
                outer.dircnt = 0;
                outer.dir = 0;
              }
            }
            // The table and bowl are drawn after the character, so they cover its lower part.
            g.drawImage(outer.table, 0, outer.h - outer.table.getHeight(), g.LEFT | g.TOP);
            g.drawImage(outer.bowl, outer.w/2 - 10, outer.h - 37, g.LEFT | g.TOP);
            
            // Food bar: a red 5 by 50 frame at y 135 to 185, with yellow from bary down to 185.
            // The yellow height, 185 - bary, shrinks from 50 to 0 as bites raise bary.
            g.setColor(0x00FF0000);
            g.fillRect(160, 135, 5, 50);
            g.setColor(0x00FFCC00);
            g.fillRect(160, outer.bary, 5, 185 - outer.bary);
            g.setColor(0,0,0);
            g.drawRect(160, 135, 5, 50);
            
            g.setColor( 0x00FFCC00 );
            g.fillRoundRect( 3, 3,50, 15, 5,5);
            g.setColor( 0x00FFFFFF );
            g.drawRoundRect( 3, 3,50, 15, 5,5);
            
            
            g.setColor( 0x00000000 );
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            
            // min is never more than 1, so the leading 0 always gives two digits.
            g.drawString("0" + outer.min + " :", 8, 6, Graphics.LEFT | Graphics.TOP);
            
            if (outer.sec >= 10)
              g.drawString("" + outer.sec, 31, 6, Graphics.LEFT | Graphics.TOP);
            else if (outer.sec < 10)
              g.drawString("0" + outer.sec, 31, 6, Graphics.LEFT | Graphics.TOP);
            
            
            
            // The clock steps on every 12th frame, about 0.72 s at one frame per 60 ms tick.
            outer.timecnt++;
            if (outer.timecnt % 12 == 0)
            {
              outer.sec--;
              outer.secount++;
            }
            
            // When sec runs out with min 1, the clock continues from 0:60. At 0:00 the level's
            // points are banked and the game ends with lost 1.
            if (outer.sec == 0 && outer.min ==1)
            {
              outer.min = 0;
              outer.sec = 60;
            }
            else if (outer.sec==0 && outer.min==0)
            {
              outer.tscore = outer.tscore + outer.score;
              outer.lost = 1;
              outer.in = 0;
            }
            
            // The score box shows the level's points plus everything banked from earlier levels.
            outer.displayScore=outer.score + outer.tscore;
            g.setColor( 0x00FFCC00 );
            g.fillRoundRect( 90, 3,82, 15, 5,5);
            g.setColor( 0x00FFFFFF );
            g.drawRoundRect( 90, 3,82, 15, 5,5);
            g.setColor( 0x00000000 );
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString("Score : " + outer.displayScore, 92, 6, Graphics.LEFT | Graphics.TOP);
            
            
            // Spawner: on the 5th frame of each cycle, a random path table from 1 to 5 goes into
            // the next slot in turn (0 to 9, then back to 0). The cycle restarts after 125, 100 or
            // 80 frames by level, so flies come more often on later levels. On level 2 or 3, the
            // first spawn into slot 5 is the dragon fly.
            outer.rancnt++;
            if (outer.rancnt == 5)
            {
              outer.sRandom = new Random();
              outer.ran = Math.abs(outer.sRandom.nextInt() % 5);
              outer.ran++;
              outer.mfly++;
              if (outer.mfly==10)
              {
                outer.mfly = 0;
              }
              
              outer.flycnt[outer.mfly] = outer.ran;
              if (outer.mfly==5 && outer.bluefly==0 && outer.level>=2)
              {
                outer.bluefly=1;
              }
            }
            else if ((outer.rancnt == 125 && outer.level==1) || (outer.rancnt == 100 && outer.level==2) || (outer.rancnt == 80 && outer.level==3))
            {
              outer.rancnt = 0;
            }
            
            
            // For each occupied slot: draw it, advance its wing frame, move it along its path,
            // then free it at the path's end or count its rest on the food.
            for (int i=0;i<10;i++)
            {
              if (outer.flycnt[i] == 1)
              {
                // On these index ranges an ordinary fly is drawn as is and elsewhere mirrored with
                // FLIP_HORIZONTAL; the dragon fly's mirroring is chosen separately in each branch.
                if ((outer.path[i] >= 1) && (outer.path[i] <= 5) || (outer.path[i] >= 12) && (outer.path[i] <= 21) || (outer.path[i] >= 23) && (outer.path[i] <= 24) || (outer.path[i] >= 29) && (outer.path[i] <= 31) || (outer.path[i] >= 34) && (outer.path[i] <= 40))
                {
                  // The dragon fly gets a white 15-pixel circle, drawn 3 pixels up and left of its
                  // sprite corner.
                  if (i==5 && outer.bluefly==1)
                  {
                    g.setColor(255,255,255);
                    g.drawArc(outer.pathx1[outer.path[i]]-3,outer.pathy1[outer.path[i]]-3,15,15,0,360);
                    if ((outer.counter[i] < 5))
                    {
                      dg.drawImage(outer.bfly1, outer.pathx1[outer.path[i]], outer.pathy1[outer.path[i]], g.TOP | g.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                    }
                    else if ((outer.counter[i] >= 5))
                    {
                     dg.drawImage(outer.bfly2, outer.pathx1[outer.path[i]], outer.pathy1[outer.path[i]], g.TOP | g.LEFT, DirectGraphics.FLIP_HORIZONTAL);      
                    }
                  }
                  else
                  {
                    if ((outer.counter[i] < 5))
                    {
                      g.drawImage(outer.fly1,outer. pathx1[outer.path[i]], outer.pathy1[outer.path[i]], g.TOP | g.LEFT);
                    }
                    else if ((outer.counter[i] >= 5))
                    {
                     g.drawImage(outer.fly2, outer.pathx1[outer.path[i]], outer.pathy1[outer.path[i]], g.TOP | g.LEFT);
                    }
                  }
                }
                else 
                {
                  if (i==5 && outer.bluefly == 1)
                  {
                    g.setColor(255,255,255);
                    g.drawArc(outer.pathx1[outer.path[i]]-3,outer.pathy1[outer.path[i]]-3,15,15,0,360);
                      if ((outer.counter[i] < 5))
                      {
                        g.drawImage(outer.bfly1, outer.pathx1[outer.path[i]], outer.pathy1[outer.path[i]], g.LEFT | g.TOP);
                      }
                      else if ((outer.counter[i] >= 5))
                      {
                          g.drawImage(outer.bfly2, outer.pathx1[outer.path[i]], outer.pathy1[outer.path[i]], g.LEFT | g.TOP);
                      }
                    }
                    else
                    {
                  if ((outer.counter[i] < 5))
                  {
                    dg.drawImage(outer.fly1, outer.pathx1[outer.path[i]], outer.pathy1[outer.path[i]], g.TOP | g.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                  }
                  else if ((outer.counter[i] >= 5))
                  {
                      dg.drawImage(outer.fly2, outer.pathx1[outer.path[i]], outer.pathy1[outer.path[i]], g.TOP | g.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                  }
                    }
                }
                // counter cycles 1 to 8, since 9 wraps to 1: frames 1 to 4 show the first wing
                // image and 5 to 8 the second.
                outer.counter[i]++;
                if (outer.counter[i]==9)
                  outer.counter[i]=1;
                // a stopped fly stays put; the dragon fly (slot 5) moves twice as fast
                if (outer.stop[i]==0 && ((outer.counter[i]%2==0 && outer.bluefly==1 && i==5) || outer.counter[i]%4==0))
                {
                  // An ordinary fly advances on counter 4 and 8, and the dragon fly on every even
                  // counter. On reaching the table's landing index (16 here, and 33, 31, 21 and 33
                  // for tables 2 to 5), a coin flip, nextInt % 2 made non-negative, sets stop; the
                  // dragon fly's stop is forced back to 0.
                  outer.path[i]++;
                  if (outer.path[i]==16)
                  {
                    if (outer.stop[i]==0)
                    {
                      outer.stop[i] = Math.abs(outer.sRandom.nextInt() % 2);
                      if (i==5 && outer.bluefly == 1)
                      {
                        outer.stop[i]=0;
                      }
                    }
                  }
                }
                // Index 40 is past the end of the table, so the slot is freed before that index is
                // ever drawn. A dragon fly leaving this way sets bluefly 2, so no new one appears
                // this level.
                if (outer.path[i]>=40 && outer.stop[i]==0)
                {
                    outer.path[i] = 0;
                    outer.counter[i] = 0;
                    outer.flycnt[i] = 0;
                    outer.stop[i] = 0;
                    outer.stopcnt[i] = 0;
                    if (i==5 && outer.bluefly == 1)
                    {
                      outer.bluefly=2;
                    }
                }
                else if (outer.stop[i]!=0)
                {
                  // A resting fly sets endin, which blocks bites in the eating branch. After 30
                  // frames on the food, the level's points are banked and the game ends with lost
                  // 2.
                  outer.stopcnt[i]++;
                  outer.endin=1;
                  if (outer.stopcnt[i]==30)
                  {
                    outer.tscore = outer.tscore + outer.score;
                    outer.lost=2;
                    outer.in = 0;
                  }
                }
              }
              else if (outer.flycnt[i] == 2)
              {
                // Table 2 follows the same steps as table 1, with its own facing ranges and
                // landing index 33.
                if (((outer.path[i] >= 0)) && (outer.path[i] <= 9) || ((outer.path[i] >= 24)))
                {
                  if (i==5 && outer.bluefly==1)
                  {
                    g.setColor(255,255,255);
                    g.drawArc(outer.pathx2[outer.path[i]]-3,outer.pathy2[outer.path[i]]-3,15,15,0,360);
                      if ((outer.counter[i] < 5))
                      {
                                    dg.drawImage(outer.bfly1, outer.pathx2[outer.path[i]], outer.pathy2[outer.path[i]], g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                      }
                      else if ((outer.counter[i] >= 5))
                      {
                                    dg.drawImage(outer.bfly2, outer.pathx2[outer.path[i]], outer.pathy2[outer.path[i]], g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                      }
                    } else {
                      if ((outer.counter[i] < 5))
                      {
                        g.drawImage(outer.fly1, outer.pathx2[outer.path[i]], outer.pathy2[outer.path[i]], g.LEFT | g.TOP);
                      }
                      else if ((outer.counter[i] >= 5))
                      {
                       g.drawImage(outer.fly2, outer.pathx2[outer.path[i]], outer.pathy2[outer.path[i]], g.LEFT | g.TOP);
                      }
                      }
                } 
                else
                {
                    if (i==5 && outer.bluefly==1)
                    {
                      g.setColor(255,255,255);
                      g.drawArc(outer.pathx2[outer.path[i]]-3,outer.pathy2[outer.path[i]]-3,15,15,0,360);
                      if ((outer.counter[i] < 5))
                      {
                        g.drawImage(outer.bfly1, outer.pathx2[outer.path[i]], outer.pathy2[outer.path[i]], g.LEFT | g.TOP);
                      }
                      else if ((outer.counter[i] >= 5))
                      {
                         g.drawImage(outer.bfly2, outer.pathx2[outer.path[i]], outer.pathy2[outer.path[i]], g.LEFT | g.TOP);
                      }
                    }
                    else {
                  if ((outer.counter[i] < 5))
                  {
                                    dg.drawImage(outer.fly1, outer.pathx2[outer.path[i]], outer.pathy2[outer.path[i]], g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                  }
                  else if ((outer.counter[i] >= 5))
                  {
                                    dg.drawImage(outer.fly2, outer.pathx2[outer.path[i]], outer.pathy2[outer.path[i]], g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                  }
                    }
                }
                outer.counter[i]++;
                if (outer.counter[i]==9)
                  outer.counter[i]=1;
                if (outer.stop[i]==0 && ((outer.counter[i]%2==0 && outer.bluefly==1 && i==5) || outer.counter[i]%4==0))
                {
                  outer.path[i]++;
                  if (outer.path[i]==33)
                  {
                    if (outer.stop[i]==0)
                    {
                      outer.stop[i] = Math.abs(outer.sRandom.nextInt() % 2);
                      if (i==5 && outer.bluefly == 1)
                      {
                        outer.stop[i]=0;
                      }
                    }
                  }
                }
                if (outer.path[i]>=40 && outer.stop[i]==0)
                {
                    outer.path[i] = 0;
                    outer.counter[i] = 0;
                    outer.flycnt[i] = 0;
                    outer.stop[i] = 0;
                    outer.stopcnt[i] = 0;
                    if (i==5 && outer.bluefly==1)
                    {
                      outer.bluefly=2;
                    }
                }
                else if (outer.stop[i]!=0)
                {
                  outer.stopcnt[i]++;
                  outer.endin=1;
                  if (outer.stopcnt[i]==30)
                  {
                    outer.tscore = outer.tscore + outer.score;
                    outer.lost=2;
                    outer.in = 0;
                  }
                }
              }
              // Table 3 follows the same steps, landing at index 31. Outside its listed ranges,
              // both the ordinary and the dragon fly are mirrored.
              if (outer.flycnt[i] == 3)
              {
                if (((outer.path[i] >= 0)) && (outer.path[i] <= 5) || ((outer.path[i] >= 10)) && (outer.path[i] <= 19) || ((outer.path[i] >= 26)) && (outer.path[i] <= 28))
                {
                  if (i==5 && outer.bluefly==1)
                  {
                    g.setColor(255,255,255);
                    g.drawArc(outer.pathx3[outer.path[i]]-3,outer.pathy3[outer.path[i]]-3,15,15,0,360);
                    if ((outer.counter[i] < 5))
                    {
                                dg.drawImage( outer.bfly1, outer.pathx3[outer.path[i]],outer. pathy3[outer.path[i]], g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                    }
                    else if ((outer.counter[i] >= 5))
                    {
                        dg.drawImage(outer.bfly2, outer.pathx3[outer.path[i]], outer.pathy3[outer.path[i]], g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                    }
                  } else {
                                            if ((outer.counter[i] < 5))
                                            {
                                              g.drawImage(outer.fly1, outer.pathx3[outer.path[i]],outer. pathy3[outer.path[i]], g.LEFT | g.TOP);
                                            }
                                            else if ((outer.counter[i] >= 5))
                                            {
                                                g.drawImage(outer.fly2, outer.pathx3[outer.path[i]],outer. pathy3[outer.path[i]], g.LEFT | g.TOP);
                                            }
                                            }
                }
                 else
                {
                  if (i==5 && outer.bluefly==1)
                  {
                    g.setColor(255,255,255);
                    g.drawArc(outer.pathx3[outer.path[i]]-3,outer.pathy3[outer.path[i]]-3,15,15,0,360);
                    if ((outer.counter[i] < 5))
                    {
                                  dg.drawImage(outer.bfly1, outer.pathx3[outer.path[i]], outer.pathy3[outer.path[i]], g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                    }
                    else if ((outer.counter[i] >= 5))
                    {
                                  dg.drawImage(outer.bfly2, outer.pathx3[outer.path[i]], outer.pathy3[outer.path[i]], g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                    }
                  } else {
                                        if ((outer.counter[i] < 5))
                                        {
                                          dg.drawImage(outer.fly1, outer.pathx3[outer.path[i]], outer.pathy3[outer.path[i]], g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                                        }
                                        else if ((outer.counter[i] >= 5))
                                        {
                                                dg.drawImage(outer.fly2, outer.pathx3[outer.path[i]], outer.pathy3[outer.path[i]], g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                                        }
                                        }
                }
                                    
                                    
                outer.counter[i]++;
                if (outer.counter[i]==9)
                  outer.counter[i]=1;
                if (outer.stop[i]==0 && ((outer.counter[i]%2==0 && outer.bluefly==1 && i==5) || outer.counter[i]%4==0))
                {
                  outer.path[i]++;
                  if (outer.path[i]==31)
                  {
                    if (outer.stop[i]==0)
                    {
                      outer.stop[i] = Math.abs(outer.sRandom.nextInt() % 2);
                      if (i==5 && outer.bluefly == 1)
                      {
                        outer.stop[i]=0;
                      }
                    }
                  }
                }
                if (outer.path[i]>=40 && outer.stop[i]==0)
                {
                    outer.path[i] = 0;
                    outer.counter[i] = 0;
                    outer.flycnt[i] = 0;
                    outer.stop[i] = 0;
                    outer.stopcnt[i] = 0;
                    if (i==5 && outer.bluefly == 1)
                    {
                      outer.bluefly=2;
                    }
                }
                else if (outer.stop[i]!=0)
                {
                  outer.stopcnt[i]++;
                  outer.endin=1;
                  if (outer.stopcnt[i]==30)
                  {
                    outer.tscore = outer.tscore + outer.score;
                    outer.lost=2;
                    outer.in = 0;
                  }
                }
              }
              // Table 4 draws an ordinary fly unflipped at every index and the dragon fly always
              // mirrored; it lands at index 21.
              if (outer.flycnt[i] == 4)
              {
                if (i==5 && outer.bluefly==1)
                {
                  g.setColor(255,255,255);
                  g.drawArc(outer.pathx4[outer.path[i]]-3,outer.pathy4[outer.path[i]]-3,15,15,0,360);
                  if ((outer.counter[i] < 5))
                  {
                          dg.drawImage(outer.bfly1, outer.pathx4[outer.path[i]], outer.pathy4[outer.path[i]], g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                  }
                  else if ((outer.counter[i] >= 5))
                  {
                        dg.drawImage(outer.bfly2, outer.pathx4[outer.path[i]],outer.pathy4[outer.path[i]], g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                  }
                } else {
                          if ((outer.counter[i] < 5))
                          {
                            g.drawImage(outer.fly1, outer.pathx4[outer.path[i]], outer.pathy4[outer.path[i]], g.LEFT | g.TOP);
                          }  
                          else if ((outer.counter[i] >= 5))
                          {
                            g.drawImage(outer.fly2, outer.pathx4[outer.path[i]], outer.pathy4[outer.path[i]], g.LEFT | g.TOP);
                          } 
                    }
                                                

                outer.counter[i]++;
                if (outer.counter[i]==9)
                  outer.counter[i]=1;
                if (outer.stop[i]==0 && ((outer.counter[i]%2==0 && outer.bluefly==1 && i==5) || outer.counter[i]%4==0))
                {
                  outer.path[i]++;
                  if (outer.path[i]==21)
                  {
                    if (outer.stop[i]==0)
                    {
                      outer.stop[i] = Math.abs(outer.sRandom.nextInt() % 2);
                      if (i==5 && outer.bluefly == 1)
                      {
                        outer.stop[i]=0;
                      }
                    }
                  }
                }
                if (outer.path[i]>=40 && outer.stop[i]==0)
                {
                    outer.path[i] = 0;
                    outer.counter[i] = 0;
                    outer.flycnt[i] = 0;
                    outer.stop[i] = 0;
                    outer.stopcnt[i] = 0;
                    if (i==5 && outer.bluefly == 1)
                    {
                      outer.bluefly=2;
                    }
                }
                else if (outer.stop[i]!=0)
                {
                  outer.stopcnt[i]++;
                  outer.endin=1;
                  if (outer.stopcnt[i]==30)
                  {
                    outer.tscore = outer.tscore + outer.score;
                    outer.lost=2;
                    outer.in = 0;
                  }
                }
              }
              // Table 5 follows the same steps, landing at index 33; indexes above 39 never occur,
              // since reaching 40 frees the slot.
              if (outer.flycnt[i] == 5)
              {
                if ((outer.path[i] >= 11) && (outer.path[i] <= 15) || ((outer.path[i] >= 21)) && (outer.path[i] <= 23) || ((outer.path[i] >= 28)) && (outer.path[i] <= 50))
                {
                  if (i==5 && outer.bluefly==1)
                  {
                    g.setColor(255,255,255);
                    g.drawArc(outer.pathx5[outer.path[i]]-3,outer.pathy5[outer.path[i]]-3,15,15,0,360);
                    if ((outer.counter[i] < 5))
                    {
                                   dg.drawImage( outer.bfly1, outer.pathx5[outer.path[i]],outer.pathy5[outer.path[i]], g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                    }
                    else if ((outer.counter[i] >= 5))
                    {
                                   dg.drawImage(outer.bfly2, outer.pathx5[outer.path[i]], outer.pathy5[outer.path[i]], g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                    }
                  }
                   else {
                   if ((outer.counter[i] < 5))
                   {
                                   g.drawImage( outer.fly1, outer.pathx5[outer.path[i]],outer.pathy5[outer.path[i]], g.LEFT | g.TOP);
                   }
                   else if ((outer.counter[i] >= 5))
                   {
                                   g.drawImage(outer.fly2, outer.pathx5[outer.path[i]], outer.pathy5[outer.path[i]], g.LEFT | g.TOP);
                   }
                   }
                }
                 else
                {
                    if (i==5 && outer.bluefly==1)
                    {
                      g.setColor(255,255,255);
                      g.drawArc(outer.pathx5[outer.path[i]]-3,outer.pathy5[outer.path[i]]-3,15,15,0,360);
                      if ((outer.counter[i] < 5))
                      {
                                    g.drawImage( outer.bfly1, outer.pathx5[outer.path[i]],outer.pathy5[outer.path[i]], g.LEFT | g.TOP);
                      }
                      else if ((outer.counter[i] >= 5))
                      {
                                    g.drawImage(outer.bfly2, outer.pathx5[outer.path[i]], outer.pathy5[outer.path[i]], g.LEFT | g.TOP);
                      }
                    } else {
                   if ((outer.counter[i] < 5))
                   {
                                    dg.drawImage( outer.fly1, outer.pathx5[outer.path[i]],outer.pathy5[outer.path[i]], g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                   }
                   else if ((outer.counter[i] >= 5))
                   {
                                    dg.drawImage(outer.fly2, outer.pathx5[outer.path[i]], outer.pathy5[outer.path[i]], g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                   }
                    }
                }
                                    
                                    
                outer.counter[i]++;
                if (outer.counter[i]==9)
                  outer.counter[i]=1;
                if (outer.stop[i]==0 && ((outer.counter[i]%2==0 && outer.bluefly==1 && i==5) || outer.counter[i]%4==0))
                {
                  outer.path[i]++;
                  if (outer.path[i]==33)
                  {
                    if (outer.stop[i]==0)
                    {
                      outer.stop[i] = Math.abs(outer.sRandom.nextInt() % 2);
                      if (i==5 && outer.bluefly == 1)
                      {
                        outer.stop[i]=0;
                      }
                    }
                  }
                }
                if (outer.path[i]>=40 && outer.stop[i]==0)
                {
                    outer.path[i] = 0;
                    outer.counter[i] = 0;
                    outer.flycnt[i] = 0;
                    outer.stop[i] = 0;
                    outer.stopcnt[i] = 0;
                    if (i==5 && outer.bluefly == 1)
                    {
                      outer.bluefly=2;
                    }
                }
                else if (outer.stop[i]!=0)
                {
                  outer.stopcnt[i]++;
                  outer.endin=1;
                  if (outer.stopcnt[i]==30)
                  {
                    outer.tscore = outer.tscore + outer.score;
                    outer.lost=2;
                    outer.in = 0;
                  }
                }
              }
            }
          }
          else if(outer.in == 0)
          {
            // End screen, redrawn each frame until '0' is pressed. With lost 0 below level 3 it
            // shows the level's score and the total. Otherwise it is game over, reached by losing
            // or by finishing level 3.
            g.drawImage(outer.imgbg, 0, 0, g.LEFT | g.TOP);
            
            g.drawImage(outer.table, 0, outer.h - outer.table.getHeight(), g.LEFT | g.TOP);
            g.drawImage(outer.bowl, outer.w/2 - 10, outer.h - 37, g.LEFT | g.TOP);
            g.setColor(0x00FFCC00);
            g.fillRoundRect(5,75,166,100,15,15);
            if (outer.lost==0 && outer.level<3)
            {
              g.setColor(0x00000000);
              g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
              g.drawString("Level " + outer.level + " Completed", outer.w/2, 102, Graphics.HCENTER|Graphics.TOP);
              g.drawString("Score This Level " + outer.score , outer.w/2, 117, Graphics.HCENTER|Graphics.TOP);
              g.drawString("Total Score " + outer.tscore, outer.w/2, 132, Graphics.HCENTER|Graphics.TOP);
              if (outer.level==1)
                g.drawString("The Main Course", outer.w/2, 147, Graphics.HCENTER|Graphics.TOP);
              if (outer.level==2)
                g.drawString("Just Desserts", outer.w/2, 147, Graphics.HCENTER|Graphics.TOP);
            }
            else if (outer.lost>=1 || outer.level==3)
            {
              
              
              // soff makes the game-over sound start only once, although this screen is repainted
              // every tick.
              if (outer.soff==0 && outer.sound == 0)
              {
                try
                {
                outer.sound3.stop();
                outer.sound3.start();
                }
                catch(Exception e)
                {}
                outer.soff=1;
              }
              
              
              
              outer.gameend=1;
              g.setColor(0x00000000);
              g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
              g.drawString("Total Score: " + outer.tscore, outer.w/2, 77, Graphics.HCENTER|Graphics.TOP);
              // Finishing level 3 leaves lost at 0, so only the total and GAME OVER are shown.
              if (outer.lost==1)
                {
                g.drawString("Hai Rabba! The ", outer.w/2, 92, Graphics.HCENTER|Graphics.TOP);
                g.drawString("restaurant\u2019s closed", outer.w/2, 107, Graphics.HCENTER|Graphics.TOP);
                g.drawString("for the night!", outer.w/2, 122, Graphics.HCENTER|Graphics.TOP);
                }
                else if (outer.lost==2)
                {
                g.drawString("Oh ho! There\u2019s a", outer.w/2, 92, Graphics.HCENTER|Graphics.TOP);
                g.drawString("fly in my food!", outer.w/2, 107, Graphics.HCENTER|Graphics.TOP);
                }
                
                g.setColor(0x00000000);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.drawString("GAME OVER", outer.w/2, 142, Graphics.HCENTER|Graphics.TOP);
              }
            g.setColor(0x00000000);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            // '0' is handled by keyPressed only while in is 0.
            g.drawString("Press '0'", outer.w/2, 162, Graphics.HCENTER|Graphics.TOP);
            
            
            
          }
            
          // The pause banner is drawn over whichever phase is showing.
          if(outer.checkPause){
              g.setColor(0x00FF0000);
              g.fillRect(0, 48, outer.w, 12);
              g.setColor(0x00FFFFFF);
              g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
              g.drawString("Game Paused", outer.w/2, 50, Graphics.HCENTER|Graphics.TOP);
        	} 
                
          // game1 stops at 5, and scroll auto-pauses only once it has reached 5 since the last
          // switch to this canvas, so a canvas not yet shown right after setCurrent is not taken
          // as hidden.
          outer.game1++;
          if (outer.game1>=5)
              outer.game1=5;
            
}
        
        /**
         * Called on each tick while a is 10. While paused it does not repaint, and since only
         * paint advances the game, everything stands still.
         */
        public void scroll()
        {
            // pause once the game screen has been hidden after it was shown
            if( !outer.gameCanvas.isShown() && outer.game1 == 5)
            {
                 outer.checkPause = true;        
            }
            else if( !outer.checkPause )
            {
                repaint();
            }         
        }
          
        /**
         * Starts an action only during play (in 1), when not paused and when no action is running
         * (dircnt 0). Setting dircnt to 1 locks out further action keys until paint returns it to
         * 0 at the action's end.
         */
        public void keyPressed(int keyCode)
	{     
            
            
              switch(getGameAction(keyCode) )
              {
                  case Canvas.UP:
                      
                      if (!outer.checkPause && outer.dircnt==0 && outer.in==1)
                      {
                        outer.dircnt = 1;
                        outer.dir = 2;
                      }
                      break;
                  case Canvas.FIRE:
                      
                      if (!outer.checkPause && outer.dircnt==0 && outer.in==1)
                      {
                        outer.dircnt = 1;
                        outer.dir = 5;
                      }
                      break;
                  case Canvas.RIGHT:
                      
                      if (!outer.checkPause && outer.dircnt==0 && outer.in==1)
                      {
                        outer.dircnt = 1;
                        outer.dir = 6;
                      }
                      break;
                  case Canvas.LEFT:
                      
                      if (!outer.checkPause && outer.dircnt==0 && outer.in==1)
                      {
                        outer.dircnt = 1;
                        outer.dir = 4;
                      }
                      break;
                      
                    default:
                        // Outside pause, key -6 leaves play: to the in-game menu (a 15, first
                        // item) while the game can go on, or through End to the submit prompt once
                        // it is over or on level 3.
                        if (keyCode == -6 && outer.checkPause == false)
            {  // RESUME GAME // PLAY AGAIN
              if (outer.lost==0 && outer.level<3)
              {
                outer.a= 15;
                outer.game1=0;
                outer.selectno=1;   
                outer.next=2;
                outer.display.setCurrent(outer.intro);
              }
              else if (outer.lost>=1 || outer.level==3)
              {
                outer.gameend=1;
                outer.End();
              }
            }
                      // Digits are matched by key code here, inside default: '1' starts the
                      // top-left swing (dir 1) and '3' the top-right one (dir 3), under the same
                      // conditions as the game-action keys.
                      if(keyCode == '1')
                      {
                          if (!outer.checkPause && outer.dircnt==0 && outer.in==1)
                          {
                            outer.dircnt = 1;
                            outer.dir = 1;
                          }
                      }

                          if(keyCode == '3'){
                                     if (!outer.checkPause && outer.dircnt==0 && outer.in==1)
                                  {
                                      outer.dircnt = 1;
                                      outer.dir = 3;
                                  }
                          }
                              // '9' moves straight to the end-of-level screen.
                              if (keyCode == '9')
                                {
                                    outer.in = 0;
                                } 
                      
                      // On the end screen, the next level starts straight in play (in 1), skipping
                      // the opening and banner; after a loss or level 3, the game ends instead.
                      if (keyCode == '0' && outer.in == 0)
            {   //  NEXT
              if (outer.lost==0 && outer.level<3)
              {
                outer.level = outer.level + 1;
                outer.resetLevel();   
                outer.in = 1;
              }
              else if (outer.lost>=1 || outer.level==3)
              {
                outer.gameend=1;
                outer.End();
              }
            }
                      // The repaint draws the banner, or the frame after resuming. Being a full
                      // paint, it also advances the game by one frame.
                      if (keyCode == -7) {    //PAUSE
                outer.checkPause = !outer.checkPause;
                repaint();                
            } 
                      break;
              }         
	}
	    
	
    }
   


/**
 * TimerTask run every 60 ms. Each run advances exactly one screen, chosen by a: the game canvas at
 * 10, SubmitPoints at 11, ShowScore at 12, and Intro's menu logic for every other value, including
 * 13 and 15.
 */
static class FieldMover extends TimerTask
{
     private final FrankySinghBeijing_N60 outer;
     
        FieldMover(FrankySinghBeijing_N60 outer)
        {
            this.outer = outer;
        }

        	public void run()
                {
                    if (outer.a == 10) {
			outer.gameCanvas.scroll();
		}
               else if ( outer.a == 12 ) { outer.shwScr.scroll(); }
	      else if ( outer.a == 11 ) {  outer.subPts.scroll(); }

		else {
			outer.intro.scroll1();
		}
                }

        	}

/**
 * Full-screen canvas for every screen outside play. keyPressed sets the one-shot flags up, down
 * and fire, or next. scroll1, run each tick, turns them into changes of a and selectno and
 * repaints. paint draws the screen for a and carries out the actions tied to drawing: exit at 8
 * and the switch to play at 10.
 */
public static class Intro extends FullCanvas {

       private final FrankySinghBeijing_N60 outer;
       
       public Intro(FrankySinghBeijing_N60 outer)
        {
             this.outer = outer;
        }


	public void paint(Graphics g) {

		DirectGraphics dg = DirectUtils.getDirectGraphics(g);

		// count rises on every paint; the loading bar measures its progress with it.
		outer.count++;

		// The black bar grows 5 pixels per paint over the 105-pixel red one. After 21 paints it is
		// full, the splash follows and the intro music starts.
		if (outer.a == 0) { //LOADING ANIMATION
			g.drawImage(outer.loading, 0, 0, g.LEFT | g.TOP);

			g.setColor( 255,0,0 );
			g.fillRect( 39,194, 105,8 );

			g.setColor( 0,0,0 );
			g.fillRect( 39,194, outer.count*5,8 );
			if (outer.count > 20) { outer.a = 1; outer.count = 0; outer.j=0;

                        try
                          {
                            outer.sound1.stop();
                          	outer.sound1.start();
                          }
                        catch(Exception e){}


                         }
		}

		else if (outer.a == 1) { //INTRO

			g.drawImage(outer.imgintro, 0, 0, g.LEFT | g.TOP);
			
			// The joystick image blinks: it is hidden whenever introcnt is a multiple of 5, and
			// introcnt cycles 2 to 9 after the first pass.
			if (!(outer.introcnt % 5 == 0)) g.drawImage(outer.imgjoy, 39, 194, g.LEFT | g.TOP);
			outer.introcnt++; if (outer.introcnt>=10) outer.introcnt=2;

                        // j 5 marks the splash for scroll1. Clearing fire on each frame here drops
                        // a FIRE press made during loading, so only a press after the splash
                        // appears moves on.
                        outer.j=5; outer.fire=0;

		}
              
		else if (outer.a == 2) { // MAIN MENU


			g.setColor( 0 );
			g.fillRect( 0,0, outer.w, outer.h);
			// howToPage is reset, so How2play always opens on its first page.
			outer.howToPage = 0;
			g.drawImage(outer.imgintro, 0, 0, g.LEFT | g.TOP);
			// The arrows wiggle: cnt cycles 0 to 12, and for 10 to 12 both arrows sit 2 pixels
			// further in.
			if(outer.cnt < 10)
                         {
                           dg.drawImage(outer.arrow, 30, outer.hpos+1, g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                           g.drawImage(outer.arrow, 139, outer.hpos+1, g.LEFT | g.TOP);
                          }
                         else if(outer.cnt >= 10)
                         {
                           dg.drawImage(outer.arrow, 32, outer.hpos+1, g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                           g.drawImage(outer.arrow, 137, outer.hpos+1, g.LEFT | g.TOP);
                         }
                         outer.cnt++; if (outer.cnt > 12) outer.cnt=0;

			g.setColor(0x00FFFF66);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			// The first item reads Continue2play once the game canvas has painted (game 1), Play
			// Again after End with gameend 1, and Start2play before any game.
			if (outer.selectno==1 && outer.next==2) {
             
                          if (outer.game==1 && outer.gameend==1)
                          g.drawString("Continue2play", outer.w / 2, outer.hpos, Graphics.HCENTER | Graphics.TOP);
                              else if (outer.game!=1 && outer.gameend==1)
                          g.drawString("Play Again", outer.w / 2, outer.hpos, Graphics.HCENTER | Graphics.TOP);
                              else if (outer.game==1 && outer.gameend!=1)
                          g.drawString("Continue2play", outer.w / 2, outer.hpos, Graphics.HCENTER | Graphics.TOP);
                              else if (outer.game!=1 && outer.gameend!=1)
                          g.drawString("Start2play", outer.w / 2, outer.hpos, Graphics.HCENTER | Graphics.TOP);


			}
			else if (outer.selectno==2 && outer.next==2)
			g.drawString("Game2play", outer.w / 2, outer.hpos, Graphics.HCENTER | Graphics.TOP);
			else if (outer.selectno==3 && outer.next==2)
			g.drawString("How2play", outer.w / 2, outer.hpos, Graphics.HCENTER | Graphics.TOP);
			else if (outer.selectno==4 && outer.next==2) {
			if (outer.sound == 0)	g.drawString("Sound ON", outer.w / 2, outer.hpos, Graphics.HCENTER | Graphics.TOP);
			else g.drawString("Sound OFF", outer.w / 2, outer.hpos, Graphics.HCENTER | Graphics.TOP);
			}
                        else if (outer.selectno==5 && outer.next==2)
			g.drawString("Top Score", outer.w/2, outer.hpos , g.HCENTER | g.TOP);
                        else if (outer.selectno==6 && outer.next==2)
			g.drawString("Hall of Fame", outer.w/2, outer.hpos , g.HCENTER | g.TOP);
			else if (outer.selectno==7 && outer.next==2)
			g.drawString("About", outer.w / 2, outer.hpos , g.HCENTER | g.TOP);
			else if (outer.selectno==8 && outer.next==2)
			g.drawString("Exit", outer.w / 2, outer.hpos , g.HCENTER | g.TOP);
			else if (outer.next<2)
			{
			// For two paints after LEFT or RIGHT sets next to 0, the menu image replaces the
			// label; once next is back at 2, the keys can move the menu again.
			outer.next++;
			g.drawImage(outer.imgmenu, outer.w / 2, outer.hpos , g.HCENTER | g.TOP);

			}
		}

		else if (outer.a == 3) { // GAME2PLAY

			// Story screen; scroll1 returns to the menu on FIRE, since selectno is still 2.
			g.drawImage(outer.imgintro, 0, 0, g.LEFT | g.TOP);
	                g.setColor( 0 );
            		g.fillRoundRect( 5,5, 166,195, 15,15 );
			g.setColor( 0x00FFFFFF );
	                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			g.drawString("Game2play", outer.w / 2, 25, Graphics.HCENTER | Graphics.TOP);

                        g.drawString("After landing in Beijing,", outer.w / 2, 40, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("Franky rushes to the", outer.w / 2, 55, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("nearest restaurant before", outer.w / 2, 70, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("closing time. He loves", outer.w / 2, 85, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("eating Chinese food with", outer.w / 2, 100, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("chopsticks. Swat the", outer.w / 2, 115, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("buzzing flies & eat all", outer.w / 2, 130, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("food before the restaurant", outer.w / 2, 145, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("closes.", outer.w / 2, 160, Graphics.HCENTER | Graphics.TOP);
		}

		else if (outer.a == 4) { // How2play

                 g.drawImage(outer.imgintro, 0, 0, g.LEFT | g.TOP);

		g.setColor( 0 );
            	g.fillRoundRect( 5,5, 166,195, 15,15 );
		g.setColor( 0x00FFFFFF );
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));


                // How2play spans two pages, switched by UP and DOWN; the rotated arrow hints at
                // the other page.
                if (outer.howToPage==0)
                {

			g.drawString("How2play", outer.w / 2, 25, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("KEY 1: Swat a fly to your", outer.w / 2, 40, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("top-left.", outer.w / 2, 55, Graphics.HCENTER | Graphics.TOP);

                        g.drawString("KEY 2/UP: Swat a fly above", outer.w / 2, 70, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("you.", outer.w / 2, 85, Graphics.HCENTER | Graphics.TOP);

                        g.drawString("KEY 3: Swat a fly to your", outer.w / 2, 100, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("top-right.", outer.w / 2, 115, Graphics.HCENTER | Graphics.TOP);

                        g.drawString("KEY 4/LEFT: Swat a fly to", outer.w / 2, 130, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("your left.", outer.w / 2, 145, Graphics.HCENTER | Graphics.TOP);

                        g.drawString("KEY 6/RIGHT: Swat a fly to", outer.w / 2, 160, Graphics.HCENTER | Graphics.TOP);
                        dg.drawImage(outer.arrow, outer.w/2, 185, g.HCENTER | g.TOP, DirectGraphics.ROTATE_270);
                        }
                        else if (outer.howToPage==1)
                        {
                        dg.drawImage(outer.arrow, outer.w/2, 20, g.HCENTER | g.TOP, DirectGraphics.ROTATE_90);
                        g.drawString("your right.", outer.w / 2, 40, Graphics.HCENTER | Graphics.TOP);

                        g.drawString("KEY 5/FIRE: To make Franky", outer.w / 2, 55, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("eat his food.", outer.w / 2, 70, Graphics.HCENTER | Graphics.TOP);

                        g.drawString("Swat the Chinese Dragon", outer.w / 2, 85, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("fly to double your score.", outer.w / 2, 100, Graphics.HCENTER | Graphics.TOP);

                        g.drawString("Keep an eye on your", outer.w / 2, 115, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("food-bar to see how much", outer.w / 2, 130, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("food is left in the bowl.", outer.w / 2, 145, Graphics.HCENTER | Graphics.TOP);
                           }
		}

		else if (outer.a == 5) { // TOP SCORE

			// Only entries 0 to 4 are listed; slot 5 is the spare that the next total uses.
			g.drawImage(outer.imgintro, 0, 0, g.LEFT | g.TOP);

			g.setColor( 0 );
            		g.fillRoundRect( 5,5, 166,195, 15,15 );
			g.setColor( 0x00FFFFFF );
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			g.drawString("Top Score", outer.w / 2, 40, Graphics.HCENTER | Graphics.TOP);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        for (int i=0;i<outer.scr.length - 1;i++)
                        {
                            // Rows sit 15 pixels apart, from y 60 to y 120.
                            g.drawString("" + outer.str[i], 30, (i +3)*15 + 15, g.LEFT | g.TOP);
                            g.drawString("" + outer.scr[i], 100, (i + 3)*15 + 15, g.LEFT | g.TOP);
                        }
                }
                else if (outer.a == 6)
                {
                    // Notice before the online list. -6 (Continue, drawn left) or FIRE goes on to
                    // ShowScore, and -7 (Back, drawn right) returns to the menu.
                    g.setColor(0,0,0);
                    g.fillRect(0, 0, outer.w, outer.h);
                    g.setColor( 0x00FFCC00 );
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Hall of Fame", outer.w/2, 2, Graphics.HCENTER|Graphics.TOP);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("List of top 10 players", 3, 20, Graphics.LEFT | Graphics.TOP);
                    g.drawString("and their score.", 3, 35, Graphics.LEFT | Graphics.TOP);
                    g.drawString("Downloading data", 3, 50, Graphics.LEFT | Graphics.TOP);
                    g.drawString("may take some time.", 3, 65, Graphics.LEFT | Graphics.TOP);
                    g.drawString("(Note:- This functionality", 3, 95, Graphics.LEFT | Graphics.TOP);
                    g.drawString("works only with compitable", 3, 110, Graphics.LEFT | Graphics.TOP);
                    g.drawString("handsets & mobile operator.)", 3, 125, Graphics.LEFT | Graphics.TOP);

                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("Back", getWidth()-4, getHeight() - 12, g.RIGHT | g.TOP);
                    g.drawString("Continue",  2, getHeight() - 12, g.LEFT | g.TOP);
                }
                                
		else if (outer.a == 7) { // ABOUT

			g.drawImage(outer.imgintro, 0, 0, g.LEFT | g.TOP);

			g.setColor( 0 );
            		g.fillRoundRect( 5,5, 166,195, 15,15 );
			g.setColor( 0x00FFFFFF );
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                        g.drawString("About", outer.w / 2, 25, Graphics.HCENTER | Graphics.TOP);
			g.drawString("Copyright \u00a9", outer.w / 2, 40, Graphics.HCENTER | Graphics.TOP);
			g.drawString("Gamesoft Ltd. For", outer.w / 2, 55, Graphics.HCENTER | Graphics.TOP);
			g.drawString("any enquiries, send", outer.w / 2, 70, Graphics.HCENTER | Graphics.TOP);
			g.drawString("an email to", outer.w / 2, 85, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("games@gamesoft.example", outer.w / 2, 100, Graphics.HCENTER | Graphics.TOP);
			g.drawString("Visit us at", outer.w / 2, 115, Graphics.HCENTER | Graphics.TOP);
                        g.drawString("www.gamesoft.example", outer.w / 2, 130, Graphics.HCENTER | Graphics.TOP);
		}


		else if (outer.a == 8) { // Exit

                    // Exit happens while painting: destroyApp stops the timer, and the MIDlet then
                    // reports itself destroyed.
                    outer.destroyApp(false);
                    outer.notifyDestroyed();
                 }

                 	else if ( outer.a == 10 ) {

                            // After a finished game (gameend 1), PlayAgain restarts from level 1
                            // with a zero total; otherwise the game goes on where it stopped.
                            // checkPause is cleared, so entering from the menu also unpauses.
                            if (outer.gameend==1)
                            {
                              outer.gameend=0;
                              outer.resetLevel();
                              outer.PlayAgain();
                            }
                            outer.game1 = 0;

                            outer.checkPause = false;
                            // a stays 10, so from here on FieldMover ticks GameCanvas.scroll and
                            // this canvas is no longer repainted.
                            outer.display.setCurrent(outer.gameCanvas);
		}

		else if (outer.a == 13) {
                    // Submit prompt. Yes is drawn left for FIRE or -6, and No right for -7;
                    // keyPressed handles both.
                    g.setColor(96, 155, 243);
		outer.gameend=1;
                    g.fillRect(0, 0, getWidth(), getHeight());
                    g.setColor(0, 0, 128);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("Wanna compete with ", outer.w / 2, 5, Graphics.HCENTER | Graphics.TOP );
                    g.drawString("other gamers?? Submit ", outer.w / 2, 20, Graphics.HCENTER | Graphics.TOP);
                    g.drawString("your score now...", outer.w / 2, 35, Graphics.HCENTER | Graphics.TOP);
                    g.drawString("(Note:- This functionality", outer.w/2, 65, Graphics.HCENTER | Graphics.TOP);
                    g.drawString("works only with compitable", outer.w/2, 80, Graphics.HCENTER | Graphics.TOP);
                    g.drawString("handsets & mobile operator.)", outer.w/2, 95, Graphics.HCENTER | Graphics.TOP);
                    g.drawString("Yes", 5, getHeight() - 10, Graphics.LEFT | Graphics.TOP);
                    g.drawString("No", getWidth() - 15, getHeight() - 10, Graphics.LEFT | Graphics.TOP);

                }

                else if (outer.a == 15)
                {
                    // In-game menu with four items, using the same arrow and next handling as the
                    // main menu.
                    g.drawImage(outer.imgintro, 0, 0, g.LEFT | g.TOP);

                    if(outer.cnt < 10)
                            {
                              dg.drawImage(outer.arrow, 30, outer.hpos+1, g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                              g.drawImage(outer.arrow, 139, outer.hpos+1, g.LEFT | g.TOP);
                             }
                            else if(outer.cnt >= 10)
                            {
                              dg.drawImage(outer.arrow, 32, outer.hpos+1, g.LEFT | g.TOP, DirectGraphics.FLIP_HORIZONTAL);
                              g.drawImage(outer.arrow, 137, outer.hpos+1, g.LEFT | g.TOP);
                            }
                            outer.cnt++; if (outer.cnt > 12) outer.cnt=0;

                            g.setColor(0x00FFFF66);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                            if (outer.selectno==1 && outer.next==2)
                            {
                                g.drawString("Continue2play", outer.w / 2, outer.hpos, Graphics.HCENTER | Graphics.TOP);
                            }
                            else if (outer.selectno==2 && outer.next==2)
                            g.drawString("New Game", outer.w / 2, outer.hpos, Graphics.HCENTER | Graphics.TOP);
                            else if (outer.selectno==3 && outer.next==2)
                            g.drawString("Main Menu", outer.w / 2, outer.hpos, Graphics.HCENTER | Graphics.TOP);
                            else if (outer.selectno==4 && outer.next==2)
                            g.drawString("Exit", outer.w / 2, outer.hpos , g.HCENTER | g.TOP);
                            else if (outer.next<2)
                            {
                            outer.next++;
                            g.drawImage(outer.imgmenu, outer.w / 2, outer.hpos, g.HCENTER | g.TOP);

                            }

                }


	}


	/**
	 * Runs on each tick for every screen Intro owns. Up and down step selectno, wrapping 1 to 8 on
	 * the main menu and 1 to 4 on the in-game menu, and then clear their flag. A fire flag is
	 * matched against a and selectno in order; a sub-screen is left by FIRE because selectno still
	 * names the item that opened it. Each handled branch clears fire except the two exits, after
	 * which paint ends the MIDlet.
	 */
	public void scroll1()
        {
            if (outer.up==1 && outer.a==2 && outer.selectno>1)
            { outer.selectno--; outer.up=0; }
            else if (outer.up==1 && outer.a==2 && outer.selectno==1)
            { outer.selectno=8; outer.up=0; }
            else if (outer.up==1 && outer.a==15 && outer.selectno>1)
            { outer.selectno--; outer.up=0; }
            else if (outer.up==1 && outer.a==15 && outer.selectno==1)
            { outer.selectno=4; outer.up=0; }

            if (outer.down==1 && outer.a==2 && outer.selectno<8)
            { outer.selectno++; outer.down=0; }
            else if (outer.down==1 && outer.a==2 && outer.selectno==8)
            { outer.selectno=1; outer.down=0; }
            else if (outer.down==1 && outer.a==15 && outer.selectno<4)
            { outer.selectno++; outer.down=0; }
            else if (outer.down==1 && outer.a==15 && outer.selectno==4)
            { outer.selectno=1; outer.down=0; }

            if (outer.fire ==1 && outer.j==5) //INTRO
            { outer.a=2; outer.j=0; outer.fire = 0; }
            else if (outer.fire ==1 && (outer.a==2 || outer.a==15) && outer.selectno==1) //Game2play n PLAY AGAIN
            {
                outer.a=10;
                outer.fire = 0;
            }
            else if (outer.fire ==1 && outer.a==15 && outer.selectno==2) // REPLAY
            {
                outer.tscore = 0;
                outer.score = 0;
                outer.lost = 0;
                outer.level = 1;
                outer.in = 3;
                outer.resetLevel();
                outer.a=10;
                outer.fire = 0;
            }
            else if (outer.fire ==1 && outer.a==15 && outer.selectno==4) // EXIT
            {
                outer.a=8;
            }
            else if (outer.fire ==1 && outer.a==15 && outer.selectno==3) // MAIN MENU
            {
            outer.selectno=1;
            outer.fire = 0;
            outer.a= 2;
            }
            else if (outer.fire ==1 && outer.a==2 && outer.selectno==2) //Game2play
            { outer.a= 3; outer.fire = 0; }
            else if (outer.fire ==1 && outer.a==3 && outer.selectno==2) //BACK
            { outer.a= 2; outer.fire = 0; }
            else if (outer.fire ==1 && outer.a==2 && outer.selectno==3) //HOW2PLAY
            { outer.a= 4; outer.fire = 0; }
            else if (outer.fire ==1 && outer.a==4 && outer.selectno==3) //BACK
            { outer.a= 2; outer.fire = 0; }
            else if (outer.fire ==1 && outer.a==2 && outer.selectno==4 && outer.sound==0) //SOUND
            { outer.sound=1; outer.fire = 0; }
            else if (outer.fire ==1 && outer.a==2 && outer.selectno==4 && outer.sound==1) //SOUND
            { outer.sound=0; outer.fire = 0; }
            else if (outer.fire ==1 && outer.a==2 && outer.selectno==5) //Top score
            { outer.a= 5; outer.fire = 0; }
            else if (outer.fire ==1 && outer.a==5 && outer.selectno==5) //BACK
            { outer.a= 2; outer.fire = 0; }
            else if (outer.fire ==1 && outer.a==2 && outer.selectno==6) //Hall of Fame
            { outer.a= 6; outer.fire = 0; }

            else if (outer.fire ==1 && outer.a==6 && outer.selectno==6) //Hall of Fame, continue to the online scores
            {
              // A fresh ShowScore each time. cnt 1 makes its scroll show the wait text at once and
              // download nine ticks later, and a 12 hands the ticks to it.
              outer.shwScr = new ShowScore(outer); outer.a= 12; 
            outer.shwScr.cnt = 1;
              outer.display.setCurrent(outer.shwScr);
              outer.fire = 0;
            }
            else if (outer.fire ==1 && outer.a==2 && outer.selectno==7) //About
            { outer.a= 7; outer.fire = 0; }
            else if (outer.fire ==1 && outer.a==7 && outer.selectno==7) //BACK
            { outer.a= 2; outer.fire = 0; }
            else if (outer.fire ==1 && outer.a==2 && outer.selectno==8) //EXIT
            { outer.a=8;
            }



            // The repaint on each tick drives the loading bar, blinking and arrow animations, even
            // with no input.
            repaint();
	}

	/**
	 * Only sets flags; scroll1 acts on them at the next tick. LEFT and RIGHT move the menu only
	 * while their flag is clear and next is 2, so each press moves one item.
	 */
	public void keyPressed(int keyCode)
	{
            switch (getGameAction(keyCode) )
            {
                case Canvas.UP:
                    
                // How2play has two pages; UP and DOWN clamp howToPage to 0 and 1.
                if (outer.a==4)
                {
                  outer.howToPage--;
                  if (outer.howToPage<=0)
                    outer.howToPage=0;
                }
                        break;
                        
                case Canvas.DOWN:
                if(outer.a==4)
                {
                  outer.howToPage++;
                  if (outer.howToPage>=1)
                    outer.howToPage=1;
                }

                        break;
                case Canvas.LEFT:
               
                if (outer.up == 0)
                {
                    if( outer.next == 2) { outer.up = 1; outer.next=0;
                    }
                }
                
                
                        break;
                                  
                case Canvas.RIGHT:                                                      
                if (outer.down == 0)
                {
                    if( outer.next == 2) { outer.down = 1; outer.next=0;}
                }
                        break;
                        
                        
                case Canvas.FIRE:
                // FIRE sets fire except on the submit prompt (a 13), where it opens the name form
                // with yes true, so the score is saved and then sent online. On other screens past
                // the main menu, except 15, next is set to 2 so the menu label shows at once on
                // return.
                if (outer.fire == 0)
                 {

			if (outer.fire == 0 && outer.a != 13)
				outer.fire = 1;

			if ((outer.a>2) & (outer.a!=15) & (outer.a!=13) )
				outer.next = 2;
			else if (outer.a== 13) {
			
				outer.enterName = new Entername(outer);
				outer.display.setCurrent(outer.enterName);
                                outer.yes = true;
			}
                 }

                        break;
            default:
        // -6 acts like FIRE; on screens 6 and 13 it is the key under the left-hand label that
        // paint draws.
        if (keyCode == -6) {

			if (outer.fire == 0 && outer.a != 13)
				outer.fire = 1;

			if ((outer.a>2) & (outer.a!=15) & (outer.a!=13) )
				outer.next = 2;
			else if (outer.a== 13) {
				outer.enterName = new Entername(outer);
				outer.display.setCurrent(outer.enterName);
                                outer.yes = true;
			}
                  }

                  else if (keyCode == -7) {

			// -7 is Back on screen 6 and No on the prompt. Declining still offers the local hall
			// of fame: the total goes into slot 5, and if it beats a shown entry, the name form
			// opens with yes false and saves the score only on the device.
			if ((outer.a==6))
			outer.a = 2;
			else if (outer.a== 13) {

				outer.yes = false;

				outer.scr[5] = outer.tscore;

				// The test is strictly greater, so a total equal to the lowest shown score is not
				// offered the name form.
				if (outer.tscore > outer.scr[0] || outer.tscore > outer.scr[1] || outer.tscore > outer.scr[2] || outer.tscore > outer.scr[3] || outer.tscore > outer.scr[4])
				{  // a score beating any stored one goes to the hall of fame

					outer.enterName = new Entername(outer);
					outer.display.setCurrent(outer.enterName);
				}
                                else
				outer.a = 2;
			}
                  }
                        break;
   }
  }

}

}
