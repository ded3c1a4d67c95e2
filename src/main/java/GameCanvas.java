/*
 * Drives the whole game from one background thread. The constructor reads the screen size and
 * flags from the config text, allocates the shared per-plane arrays in Screen and starts the loop.
 * On each pass, run swaps screen objects when the screen number changes, updates the current
 * screen, draws it into an off-screen image and asks for a repaint; paint then copies that image
 * to the display. The rendered flag hands each frame from run to paint and back, so a new frame is
 * drawn only after the last one has been shown. Key events keep a bitmask of held keys and pass
 * the mapped key to the active screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {
   /**
    * Bit n is set while mapped key n is held; consumeKeys clears a bit once the same bit appears
    * in keysUp.
    */
   protected int keysDown;
   protected int keysUp;
   private Image backBuffer;
   private Graphics backGraphics;
   private Thread loopThread;
   private volatile boolean running;
   private volatile boolean paused;
   /**
    * Active screen: 0 is the splash, 1 the menu, 2 the game. Other code writes this to switch
    * screens, and run performs the swap on its next pass.
    */
   public byte screen;
   /**
    * Holds the screen whose objects currently exist. Starting at -1 makes the first pass of run
    * create the splash screen.
    */
   private byte previousScreen;
   private SplashScreen splashScreen;
   public MenuScreen menuScreen;
   /**
    * Static, so SaveStore and Sprite2 can reach the game scene without a canvas reference. run
    * sets it to null when it leaves screen 2.
    */
   public static GameScene gameScreen;
   public byte plane;
   public int gold;
   /**
    * True once run has drawn a frame into backBuffer that paint has not yet copied out.
    */
   private boolean rendered;
   private boolean needsRedraw;
   /**
    * Counts loop passes and is reset at 127, so it stays between 0 and 126 and does not wrap into
    * negative byte values.
    */
   public byte frameTick;
   String[] tips;
   String[] tipLines;

   protected GameCanvas() {
      String config = Screen.readText("/txt/config.txt");
      this.tips = Screen.sectionLines(Screen.readText("/txt/knack.txt"), "knack:", "knackEnd", "=");
      short[] size;
      // The "wh" entry holds width and height separated by a comma, for example "240,320". When
      // parseShorts returns null, the existing Screen size is kept.
      if((size = Screen.parseShorts(Screen.lookupText(config, "wh"), ",")) != null) {
         Screen.width = size[0];
         Screen.height = size[1];
      }

      if(Screen.configValue(config, "myFont") == 0) {
         Screen.font = Font.getDefaultFont();
      } else {
         // Font.getFont(0, 0, 8) asks for the system face, in plain style, at small size.
         Screen.font = Font.getFont(0, 0, 8);
      }

      if(Screen.font != null) {
         Screen.font.stringWidth("田");
         // The height is cast to a byte, so fonts taller than 127 pixels would not fit.
         Screen.fontHeight = (byte)Screen.font.getHeight();
      }

      if(Screen.configValue(config, "gc") == 0) {
         Screen.gcEnabled = false;
      } else {
         Screen.gcEnabled = true;
      }

      Screen.configValue(config, "cutIMG");
      Screen.configValue(config, "collision");
      Screen.configValue(config, "allowMusic");
      this.needsRedraw = false;
      this.rendered = false;
      this.setFullScreenMode(true);
      // The back buffer is sized after the "wh" entry is applied, so it matches the configured
      // screen.
      this.backBuffer = Image.createImage(Screen.width, Screen.height);
      this.backGraphics = this.backBuffer.getGraphics();
      // The per-plane stats get three slots, one for each plane value from 0 to 2, and role
      // unlocks get two. SaveStore reads and writes every slot, so these arrays must exist before
      // a save is loaded.
      Screen.assistOwned = new boolean[3];
      Screen.bombs = new int[3];
      Screen.maxHp = new int[3];
      Screen.power = new int[3];
      Screen.defense = new int[3];
      Screen.speed = new int[3];
      Screen.bossCleared = new boolean[3];
      Screen.roleUnlocked = new boolean[2];
      this.screen = 0;
      this.previousScreen = -1;
      this.running = true;
      this.paused = false;
      // The loop thread starts last, after every field it reads has been set.
      this.loopThread = new Thread(this);
      this.loopThread.start();
   }

   public final void resume() {
      this.paused = false;
   }

   public final void pause() {
      this.paused = true;
   }

   public final void stop() {
      this.running = false;
   }

   protected final void hideNotify() {
      this.paused = true;
   }

   protected final void showNotify() {
      this.paused = false;
      // Key bits are cleared so that a key released while the canvas was hidden does not stay
      // marked as held.
      this.keysDown = 0;
      this.keysUp = 0;
   }

   public final void run() {
      // Passes run back to back while active, paced only by serviceRepaints. While paused, the
      // loop just sleeps until it is resumed or stopped.
      while(this.running) {
         if(!this.paused) {
            // Release the previous screen and create the new one when the screen changes.
            if(this.screen != this.previousScreen) {
               // The old screen is released before the new one is built, so the images of both
               // screens are not held at the same time.
               switch(this.previousScreen) {
               case 0:
                  if(this.splashScreen != null) {
                     this.splashScreen.unloadLogo();
                     this.splashScreen = null;
                  }
                  break;
               case 1:
                  if(this.menuScreen != null) {
                     this.menuScreen.releaseImages();
                     this.menuScreen = null;
                  }
                  break;
               case 2:
                  if(gameScreen != null) {
                     gameScreen.releaseImages();
                     gameScreen = null;
                  }
                  break;
               default:
                  break;
               }

               // Only when the config "gc" entry is non-zero: a collection is requested and the
               // thread pauses briefly before the next screen loads its images.
               if(Screen.gcEnabled) {
                  System.gc();
                  Screen.sleep(10);
               }

               this.previousScreen = this.screen;
               switch(this.screen) {
               case 0:
                  if(this.splashScreen == null) {
                     this.splashScreen = new SplashScreen();
                     this.splashScreen.loadLogo();
                  }
                  break;
               case 1:
                  if(this.menuScreen == null) {
                     this.menuScreen = new MenuScreen();
                  }
                  break;
               case 2:
                  if(gameScreen == null) {
                     gameScreen = new GameScene();
                  }
                  break;
               default:
                  break;
               }
            }

            // Update and draw happen only after paint has taken the previous frame; otherwise this
            // pass just asks for a repaint again.
            if(!this.rendered) {
               // paused is checked again because hideNotify can set it from the UI thread partway
               // through a pass.
               if(!this.paused) {
                  switch(this.screen) {
                  case 0:
                     if(this.splashScreen != null) {
                        this.splashScreen.advance();
                     }
                     break;
                  case 1:
                     if(this.menuScreen != null) {
                        MenuScreen menu;
                        switch((menu = this.menuScreen).state) {
                        case 0:
                           // Loading is spread over several frames so the load bar advances.
                           switch(menu.subState) {
                           case 0:
                              // Each of the six loading steps adds a seventh of the width. On a
                              // 240-pixel-wide screen that is 34 per step, or 204 after case 5,
                              // and then case 6 moves the menu to state 1.
                              menu.loadBarWidth += Screen.width / 7;
                              ++menu.subState;
                              break;
                           case 1:
                              menu.loadBarWidth += Screen.width / 7;
                              ++menu.subState;
                              break;
                           case 2:
                              menu.loadBarWidth += Screen.width / 7;
                              ++menu.subState;
                              menu.loadImages();
                              break;
                           case 3:
                              menu.loadBarWidth += Screen.width / 7;
                              menu.storyLines = Screen.wrapLines(Screen.extractSection(Screen.readText("/txt/quest.txt"), "startcaption:", "startcaptionEnd"), "\r\n", Screen.width);
                              ++menu.subState;
                              break;
                           case 4:
                              menu.loadBarWidth += Screen.width / 7;
                              // The help and about text is read from the file only while helpLines
                              // is still null.
                              if(menu.helpLines == null) {
                                 String about = Screen.readText("/txt/about.txt");
                                 menu.helpLines = Screen.wrapLines(Screen.extractSection(about, "help:", "helpEnd"), "\r\n", Screen.width);
                                 menu.aboutLines = Screen.wrapLines(Screen.extractSection(about, "aboutUs:", "aboutUsEnd"), "\r\n", Screen.width);
                              }

                              ++menu.subState;
                              break;
                           case 5:
                              menu.loadBarWidth += Screen.width / 7;
                              ++menu.subState;
                              break;
                           case 6:
                              menu.state = 1;
                              menu.subState = 0;
                              break;
                           default:
                              break;
                           }
                           break;
                        default:
                           break;
                        }
                     }
                     break;
                  case 2:
                     if(gameScreen != null) {
                        gameScreen.updateState();
                     }
                     break;
                  default:
                     break;
                  }
               }

               if(!this.paused) {
                  // Font and full-screen clip are set again each frame so that clip changes left
                  // by sprite drawing do not carry over.
                  this.backGraphics.setFont(Screen.font);
                  this.backGraphics.setClip(0, 0, Screen.width, Screen.height);
                  switch(this.screen) {
                  case 0:
                     if(this.splashScreen != null) {
                        this.splashScreen.render(this.backGraphics);
                     }
                     break;
                  case 1:
                     if(this.menuScreen != null) {
                        this.menuScreen.paint(this.backGraphics);
                     }
                     break;
                  case 2:
                     if(gameScreen != null) {
                        gameScreen.render(this.backGraphics);
                     }
                     break;
                  default:
                     break;
                  }
               }

               // Marks the frame as ready; paint clears the flag after copying it.
               this.rendered = true;
            }

            if(!this.paused) {
               // serviceRepaints blocks until the pending paint has run, so run does not start
               // drawing the next frame while paint is copying backBuffer.
               this.repaint();
               this.serviceRepaints();
            }

            ++this.frameTick;
            if(this.frameTick >= 127) {
               this.frameTick = 0;
            }
         } else {
            Screen.sleep(2000);
         }
      }

   }

   public final void paint(Graphics g) {
      // Each drawn frame is copied only once. While paused, or when nothing new was drawn, the
      // display is left as it is.
      if(!this.paused && this.rendered) {
         g.drawImage(this.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
         this.rendered = false;
      }

   }

   /**
    * Returns the held bits as they were before the call, then drops every key in keysUp from
    * keysDown and empties keysUp. For example, with key 3 held keysDown is 8; after its release
    * sets keysUp to 8, this call leaves keysDown at 0.
    */
   private int consumeKeys() {
      int keys = this.keysDown;
      this.keysDown &= ~this.keysUp;
      this.keysUp = 0;
      return keys;
   }

   protected final void keyPressed(int keyCode) {
      if(!this.paused) {
         int key;
         if((key = KeyMapper.mapKey(keyCode)) != 0) {
            // Pressing a key clears any pending release of the same key, so the key counts as
            // held.
            int mask = 1 << key;
            this.keysDown |= mask;
            this.keysUp &= ~mask;
            this.consumeKeys();
         }

         // The key is passed on even when mapKey returns 0. On the splash screen, any key starts
         // the fade-out.
         switch(this.screen) {
         case 0:
            if(this.splashScreen != null) {
               this.splashScreen.startFadeOut();
               return;
            }
            break;
         case 1:
            if(this.menuScreen != null) {
               this.menuScreen.handleKey(key);
               return;
            }
            break;
         case 2:
            if(gameScreen != null) {
               gameScreen.handleKeyPress(key);
            }
            break;
         default:
            break;
         }

      }
   }

   /**
    * Releases are processed even while paused, and only the game screen receives them.
    */
   protected final void keyReleased(int keyCode) {
      int key;
      if((key = KeyMapper.mapKey(keyCode)) != 0) {
         this.keysUp |= 1 << key;
         this.consumeKeys();
      }

      switch(this.screen) {
      case 2:
         if(gameScreen != null) {
            gameScreen.handleKeyRelease(key);
         }
         break;
      default:
         break;
      }
   }

   /**
    * Touch input only prints the coordinates while the menu exists; the other screens ignore it.
    */
   protected final void pointerPressed(int x, int y) {
      switch(this.screen) {
      case 0:
         return;
      case 1:
         if(this.menuScreen != null) {
            System.out.println("x=" + x);
            System.out.println("y=" + y);
         }
         break;
      default:
         break;
      }
   }
}
