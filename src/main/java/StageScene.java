/*
 * Runs one scrolling stage of a vertical shooter: it loads the stage art, keeps five kinds of
 * enemy in fixed pools of SpriteGroup slots, and drives them from frame counters that spawn, move,
 * fire and cull them. loadResources must run before the spawn, move, fire and collision methods,
 * because the pools are null until then. After that, each of those methods handles one step per
 * call, and paint draws the result. No enemy objects are created during play: slots are shown,
 * hidden and reset through their visible flag, health and fireTimer. Score, enemiesLeft, playState
 * and the player live in the GameScene given to the constructor; paint also runs the intro
 * curtain, the stage-clear sequence and the end-of-stage bonus through it.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The hit, ram, explosion and bullet-block rules come from ActorRules; this class only decides
 * which enemy groups are passed through them and in what pattern.
 */
public final class StageScene extends ActorRules {

    /**
     * Shared scene that owns the player, shots, score, enemiesLeft, playState and chat dialog;
     * paint and removeShotDown read and write it directly.
     */
    private GameScene game;
    /**
     * Slots 1 and 2 are used as bullet templates in loadResources, so the array needs at least
     * three entries.
     */
    private Sprite[] bulletTemplates;
    /**
     * Picks the x position of medium enemies and the formation of the shooter pair.
     */
    private Random random;

    /**
     * Loaded once in loadResources; smallEnemyImage is shared by the small and side pools.
     */
    private Image backgroundImage;
    private Image leftBorderImage;
    private Image rightBorderImage;
    private Image smallEnemyImage;
    private Image shooterImage;
    private Image mediumEnemyImage;
    private Image bossImage;

    /**
     * Eight slots: 0..3 enter from the left edge and 4..7 from the right edge.
     */
    private SpriteGroup[] smallEnemies;
    /**
     * Two slots that fall straight down from a random x.
     */
    private SpriteGroup[] mediumEnemies;
    /**
     * Eight slots that follow the right-angle paths in moveEnemies; they share the small enemies'
     * image and starting health.
     */
    private SpriteGroup[] sideEnemies;
    /**
     * Two slots moved as a mirrored pair: index 0 works the left side of the screen and index 1
     * the right side.
     */
    private SpriteGroup[] shooters;
    /**
     * A single slot, spawned by spawnBoss and shown only while hidden slots are refilled.
     */
    private SpriteGroup boss;

    /**
     * Per-slot horizontal speed for smallEnemies, set to 2 or -2 and flipped when a slot crosses
     * the edge of its lane.
     */
    private int[] smallDirX;
    /**
     * Per-slot velocity for sideEnemies; after each turn in moveEnemies one component is 0 and the
     * other ±2, so paths are made of straight legs.
     */
    private int[] sideDirX;
    private int[] sideDirY;

    /**
     * Starting health written into a slot each time it spawns; side enemies reuse
     * smallEnemyHealth.
     */
    private int smallEnemyHealth = 200;
    private int mediumEnemyHealth = 260;
    private int bossHealth = 260;
    private int shooterHealth = 450;

    /**
     * Two copies of the background column, 268 px apart (four tiles of 67 px), that move down 1 px
     * per frame and leapfrog each other.
     */
    private int backgroundY1 = 0;
    private int backgroundY2 = -268;
    /**
     * Border strips repeat with a 208 px period; borderY1 starts at 0 by default.
     */
    private int borderY1;
    private int borderY2 = -208;

    /**
     * Both curtain edges start at mid-screen and move apart during the intro.
     */
    private int curtainTop = Screen.height / 2;
    private int curtainBottom = Screen.height / 2;

    /**
     * Tick counters for the spawn methods; each wraps back to 0 on its own period: 1000, 60, 800,
     * 300 and 500 calls.
     */
    private int smallWaveTimer;
    private int mediumTimer;
    private int sideWaveTimer;
    private int shooterTimer;
    private int bossTimer;
    /**
     * Counts frames while the boss is visible; the boss fires while the count is 31..120, and the
     * count wraps at 120.
     */
    private int bossAttackTimer;
    private boolean bossAttacking;
    /**
     * Stage-clear counter that advances only while playState is 1; reaching 120 ends the stage.
     */
    private int clearTimer;
    /**
     * Grows by one per frame once clearTimer passes 40, and is capped at 20; it sets how far the
     * player climbs in that frame.
     */
    private int flyOutSteps;
    private int flyOutDelay = 100;
    /**
     * Cleared to false by paint when the stage-clear sequence finishes.
     */
    boolean running = true;

    /**
     * Counts paint frames with no enemies left.
     */
    private int clearFrames;
    /**
     * True only on the frame after clearFrames reaches 2, so the stage-clear chat is opened once.
     */
    private boolean chatDue;

    /**
     * Draws the background and the two border strips at their current offsets, then scrolls them.
     * Background copies move 1 px per frame, while borders move game.scrollSpeed px, so the two
     * layers can move at different rates.
     */
    private void drawScrolling(Graphics g) {
        if (this.backgroundImage != null) {
            // Each copy is four 67 px tiles stacked from its top offset, spanning 268 px.
            for (int i = 0; i < 4; i++) {
                g.drawImage(this.backgroundImage, 0, this.backgroundY1 + i * 67, Graphics.TOP | Graphics.LEFT);
            }
        }

        for (int i = 0; i < 4; i++) {
            g.drawImage(this.backgroundImage, 0, this.backgroundY2 + i * 67, Graphics.TOP | Graphics.LEFT);
        }

        // The same tiles are repeated flush with the right edge of the screen.
        for (int i = 0; i < 4; i++) {
            g.drawImage(this.backgroundImage, Screen.width - this.backgroundImage.getWidth(), this.backgroundY1 + i * 67, Graphics.TOP | Graphics.LEFT);
        }

        for (int i = 0; i < 4; i++) {
            g.drawImage(this.backgroundImage, Screen.width - this.backgroundImage.getWidth(), this.backgroundY2 + i * 67, Graphics.TOP | Graphics.LEFT);
        }

        if (this.leftBorderImage != null) {
            // Left border: two strips per offset, stacked at the image's own height.
            for (int i = 0; i < 2; i++) {
                g.drawImage(this.leftBorderImage, 0, this.borderY1 + i * this.leftBorderImage.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
        }

        for (int i = 0; i < 2; i++) {
            g.drawImage(this.leftBorderImage, 0, this.borderY2 + i * this.leftBorderImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        }

        if (this.rightBorderImage != null) {
            for (int i = 0; i < 2; i++) {
                // Right border strips are spaced by screen height minus image height, so at offset
                // 0 the second strip ends exactly at the bottom of the screen.
                g.drawImage(this.rightBorderImage, Screen.width - this.rightBorderImage.getWidth(), this.borderY1 + i * (Screen.height - this.rightBorderImage.getHeight()), Graphics.TOP | Graphics.LEFT);
            }
        }

        for (int i = 0; i < 2; i++) {
            g.drawImage(this.rightBorderImage, Screen.width - this.rightBorderImage.getWidth(), this.borderY2 + i * (Screen.height - this.rightBorderImage.getHeight()), Graphics.TOP | Graphics.LEFT);
        }

        // Offsets advance after drawing, so the next paint shows the new position.
        this.backgroundY1++;
        this.backgroundY2++;
        this.borderY1 += this.game.scrollSpeed;
        this.borderY2 += this.game.scrollSpeed;

        // only one layer wraps per frame
        if (this.backgroundY1 >= 268) {
            this.backgroundY1 = -268;
        } else if (this.backgroundY2 >= 268) {
            this.backgroundY2 = -268;
        } else if (this.borderY1 >= 208) {
            this.borderY1 = -208;
        } else if (this.borderY2 >= 208) {
            this.borderY2 = -208;
        }
    }

    /**
     * Keeps the scene and bullet templates only; images and enemy pools are built later by
     * loadResources.
     */
    public StageScene(Sprite[] bulletTemplates, GameScene scene) {
        this.bulletTemplates = bulletTemplates;
        this.game = scene;
        this.random = new Random();
    }

    /**
     * Loads the stage images and builds every enemy slot hidden, each with its own bullet pool.
     * Hidden slots are skipped by paint and by the firing tests, so nothing shows before its spawn
     * tick.
     */
    final void loadResources() {
        this.backgroundImage = Screen.loadImage("/map/back3.png");
        this.leftBorderImage = Screen.loadImage("/map/guan1.png");
        this.rightBorderImage = Screen.loadImage("/map/guan2.png");
        this.smallEnemyImage = Screen.loadImage("/enemy/enemy5.png");
        this.shooterImage = Screen.loadImage("/enemy/enemy7.png");
        this.mediumEnemyImage = Screen.loadImage("/enemy/enemy9.png");
        this.bossImage = Screen.loadImage("/enemy/enemy10.png");
        // smallDirX is sized from the pool, so changing the pool size keeps the two arrays in
        // step.
        this.smallEnemies = new SpriteGroup[8];
        this.smallDirX = new int[this.smallEnemies.length];

        for (int i = 0; i < this.smallEnemies.length; i++) {
            // Small and side enemies use 25x25 frames, and their bullet pools are set up with 2
            // and template 1. Medium enemies and shooters use 20 with templates 1 and 2.
            this.smallEnemies[i] = new SpriteGroup(this.smallEnemyImage, 25, 25);
            this.smallEnemies[i].visible = false;
            this.smallEnemies[i].initBullets(2, this.bulletTemplates[1], 1);
        }

        this.mediumEnemies = new SpriteGroup[2];

        for (int i = 0; i < this.mediumEnemies.length; i++) {
            this.mediumEnemies[i] = new SpriteGroup(this.mediumEnemyImage, 30, 32);
            this.mediumEnemies[i].visible = false;
            this.mediumEnemies[i].initBullets(20, this.bulletTemplates[1], 1);
        }

        this.sideEnemies = new SpriteGroup[8];
        this.sideDirX = new int[this.sideEnemies.length];
        this.sideDirY = new int[this.sideEnemies.length];

        for (int i = 0; i < this.sideEnemies.length; i++) {
            this.sideEnemies[i] = new SpriteGroup(this.smallEnemyImage, 25, 25);
            this.sideEnemies[i].visible = false;
            this.sideEnemies[i].initBullets(2, this.bulletTemplates[1], 1);
        }

        this.shooters = new SpriteGroup[2];

        for (int i = 0; i < this.shooters.length; i++) {
            this.shooters[i] = new SpriteGroup(this.shooterImage, 35, 35);
            this.shooters[i].visible = false;
            this.shooters[i].initBullets(20, this.bulletTemplates[2], 1);
        }

        // One boss slot with 34x35 frames and the same bullet setup as the shooters.
        this.boss = new SpriteGroup(this.bossImage, 34, 35);
        this.boss.visible = false;
        this.boss.initBullets(20, this.bulletTemplates[2], 1);
    }

    /**
     * Draws one frame. Before game.introDone it plays the intro fly-in and curtain. After it, it
     * draws enemies, runs the stage-clear sequence when enemiesLeft drops to 0 or below, and then
     * draws shots, the player and the status bar.
     */
    final void paint(Graphics g) {
        if (!this.game.introDone) {
            // intro: player flies in while the black curtain opens
            this.drawScrolling(g);
            // For the first 115 intro frames only the scrolling layers and the curtain are drawn.
            this.game.introFrames++;
            if (this.game.introFrames > 115) {
                // Each later frame lowers flyInSteps and moves the player up once per remaining
                // step, so the climb slows down: starting from 10, the player moves 9, 8, … 0 px.
                this.game.flyInSteps--;

                for (int i = 0; i < this.game.flyInSteps; i++) {
                    this.game.player.drawSprite(g);
                    this.game.player.move(0, -1);
                }
            }

            // When flyInSteps reaches 0, play begins. Firing is enabled and held keys and fire are
            // cleared, so input from the intro is not carried into play. The curtain is rewound
            // for the next intro if it has fully opened.
            if (this.game.flyInSteps == 0) {
                this.game.introDone = true;
                this.game.canFire = true;

                for (int i = 0; i < this.game.keysHeld.length; i++) {
                    this.game.keysHeld[i] = 0;
                }

                this.game.introFrames = 0;
                this.game.fireHeld = false;
                this.game.bossCalled = false;
                if (this.curtainTop == 0 && this.curtainBottom == Screen.height) {
                    this.curtainTop = Screen.height / 2;
                    this.curtainBottom = Screen.height / 2;
                }
            }

            g.setColor(0);
            // Two black bars form the curtain; the top bar loses 1 px of height and the bottom
            // bar's top edge moves down 1 px per frame. If Screen.height were 200, both edges
            // start at 100 and the screen is clear after 100 frames.
            g.fillRect(0, 0, Screen.width, this.curtainTop--);
            g.fillRect(0, this.curtainBottom++, Screen.width, Screen.height / 2);
        } else {
            this.drawScrolling(g);

            // Pools are drawn in a fixed order (small, medium, side, shooters, boss), so later
            // groups overlap earlier ones; the null checks let paint run before loadResources.
            for (int i = 0; this.smallEnemies != null && i < this.smallEnemies.length; i++) {
                if (this.smallEnemies[i] != null && this.smallEnemies[i].visible) {
                    this.smallEnemies[i].drawSprite(g);
                }
            }

            for (int i = 0; this.mediumEnemies != null && i < this.mediumEnemies.length; i++) {
                if (this.mediumEnemies[i] != null && this.mediumEnemies[i].visible) {
                    this.mediumEnemies[i].drawSprite(g);
                    // Medium enemies animate every frame, while shooters and the boss are held on
                    // frame 0.
                    this.mediumEnemies[i].nextFrame();
                }
            }

            for (int i = 0; this.sideEnemies != null && i < this.sideEnemies.length; i++) {
                if (this.sideEnemies[i] != null && this.sideEnemies[i].visible) {
                    this.sideEnemies[i].drawSprite(g);
                }
            }

            for (int i = 0; this.shooters != null && i < this.shooters.length; i++) {
                if (this.shooters[i] != null && this.shooters[i].visible) {
                    this.shooters[i].drawSprite(g);
                    this.shooters[i].frame = 0;
                }
            }

            if (this.boss != null && this.boss.visible) {
                this.boss.drawSprite(g);
                this.boss.frame = 0;
            }

            // all enemies defeated: hide pickups and start the stage-clear sequence
            if (this.game.enemiesLeft <= 0) {
                // Only the shot type of the plane currently selected on the canvas (0, 1 or 2) is
                // hidden.
                if (GameMIDlet.instance.canvas.plane == 0) {
                    for (int i = 0; i < this.game.firstPlaneShots.length; i++) {
                        if (this.game.firstPlaneShots[i].visible) {
                            this.game.firstPlaneShots[i].visible = false;
                        }
                    }
                } else if (GameMIDlet.instance.canvas.plane == 1) {
                    if (this.game.laserBeam.visible) {
                        this.game.laserBeam.visible = false;
                    }
                } else if (GameMIDlet.instance.canvas.plane == 2) {
                    for (int i = 0; i < this.game.thirdPlaneShots.length; i++) {
                        if (this.game.thirdPlaneShots[i].visible) {
                            this.game.thirdPlaneShots[i].visible = false;
                        }
                    }
                }

                this.clearFrames++;
                // A second drawScrolling call in the same frame moves both layers a second step,
                // so scrolling runs at twice the rate during the clear sequence.
                this.drawScrolling(g);
                PlayerSprite.shotsActive = false;
                // chatDue was set at the end of the previous frame, so the dialog is built on the
                // frame where clearFrames reaches 3. Setting playState to 0 here stops clearTimer
                // until playState is 1 again.
                if (this.chatDue) {
                    this.game.playState = 0;
                    this.game.loadChat(12);
                    this.game.chatDialog = new ScrollDialog();
                    this.game.chatDialog.text = this.game.chatLines[this.game.chatLine];
                    this.game.chatDialog.init();
                    this.game.chatDialog.text = null;
                    this.game.chatDialog.active = true;
                }
            }

            // While the clear is counting, the player cannot fire, and any held fire is dropped.
            if (this.game.playState == 1 && this.game.enemiesLeft <= 0) {
                this.clearTimer++;
                this.game.canFire = false;
                this.game.fireHeld = false;
            }

            // Only clearFrames == 2 passes this test, which limits the chat block above to a
            // single frame per clear.
            if (this.clearFrames > 1 && this.clearFrames < 3) {
                this.chatDue = true;
            } else {
                this.chatDue = false;
            }

            // After 40 clear frames the player flies off the top. flyOutSteps grows to at most 20,
            // and the player is drawn and moved up once per step, so the speed ramps 1, 2, … 20 px
            // per frame.
            if (this.clearTimer > 40) {
                this.flyOutSteps++;
                if (this.flyOutSteps > 20) {
                    this.flyOutSteps = 20;
                }

                for (int i = 0; i < this.flyOutSteps; i++) {
                    this.flyOutDelay--;
                    if (this.flyOutDelay < 40) {
                        this.flyOutDelay = 40;
                    }

                    this.game.player.drawSprite(g);
                    this.game.player.setPosition(this.game.player.posX, this.game.player.posY - 1);
                }
            }

            // At 120 the stage ends: counters are reset for the next stage, running and introDone
            // are cleared, and playState becomes 2. The score gains stageNumber*100 plus
            // (power+1)*100 for the current plane, so stage 3 with power 2 adds 300 + 300 = 600.
            if (this.clearTimer == 120) {
                this.clearTimer = 0;
                this.flyOutDelay = 100;
                this.flyOutSteps = 0;
                this.running = false;
                this.game.introDone = false;
                this.game.playState = 2;
                this.game.stageBonus = this.game.player.stageNumber * 100;
                this.game.score += this.game.stageBonus;
                if (GameMIDlet.instance.canvas.plane == 0) {
                    this.game.powerBonus = (this.game.player.firstPlanePower + 1) * 100;
                    this.game.score += this.game.powerBonus;
                } else if (GameMIDlet.instance.canvas.plane == 1) {
                    this.game.powerBonus = (this.game.player.secondPlanePower + 1) * 100;
                    this.game.score += this.game.powerBonus;
                } else if (GameMIDlet.instance.canvas.plane == 2) {
                    this.game.powerBonus = (this.game.player.thirdPlanePower + 1) * 100;
                    this.game.score += this.game.powerBonus;
                }
            }

            // Player shots move only while shotsActive is set; the clear block above clears it.
            if (PlayerSprite.shotsActive) {
                this.game.moveShots(g, GameMIDlet.instance.canvas.plane);
            }

            // Shots are drawn only during normal play (playState 1). Of the assists, only the
            // first owned one in the order 0, 1, 2 is drawn.
            if (this.game.playState == 1) {
                if (GameMIDlet.instance.canvas.plane == 0) {
                    this.game.drawFirstPlaneShots(g);
                } else if (GameMIDlet.instance.canvas.plane == 1) {
                    this.game.drawLaserBeam(g);
                } else if (GameMIDlet.instance.canvas.plane == 2) {
                    this.game.drawThirdPlaneShots(g);
                }

                if (Screen.assistOwned[0]) {
                    this.game.drawFirstAssist(g);
                } else if (Screen.assistOwned[1]) {
                    this.game.drawSecondAssist(g);
                } else if (Screen.assistOwned[2]) {
                    this.game.drawThirdAssist(g);
                }
            }

            // The player and its overlay are drawn last, on top of the enemies. movePlayer and
            // drawStatus run on every frame after the intro, including during the clear sequence.
            this.game.player.drawSprite(g);
            if (this.game.playerOverlay != null) {
                this.game.playerOverlay.drawSprite(g);
                this.game.playerOverlay.visible = true;
                this.game.playerOverlay.nextFrame();
            }

            this.game.movePlayer(10);
            this.game.drawStatus(g);
        }
    }

    /**
     * Advances every enemy slot one frame and hides slots that leave the play area. Small and side
     * enemies change course through per-slot direction arrays and timer windows; shooters follow
     * the phase set by spawnShooters; the boss descends and fires in timed bursts. Hiding a slot
     * here does not count as a kill, because removeShotDown also needs health at 0 or below.
     */
    final void moveEnemies() {
        // Left small group (slots 0..3) moves only while smallWaveTimer is 11..299: it drops 2 px
        // per frame and bounces between x 0 and 50, using frame 3 when turning left and frame 1
        // when turning right.
        if (smallWaveTimer > 10 && this.smallWaveTimer < 300) {
            for (int i = 0; i < this.smallEnemies.length - 4; i++) {
                if (this.smallEnemies[i].visible) {
                    this.smallEnemies[i].move(this.smallDirX[i], 2);
                    if (this.smallEnemies[i].posX > 50) {
                        this.smallDirX[i] = -2;
                        this.smallEnemies[i].frame = 3;
                    }

                    if (this.smallEnemies[i].posX < 0) {
                        this.smallDirX[i] = 2;
                        this.smallEnemies[i].frame = 1;
                    }
                }
            }
        }

        // Right small group (slots 4..7) moves while the timer is 301..499 and bounces between x
        // 100 and 151; at exactly 300 and 500 neither group moves.
        if (this.smallWaveTimer > 300 && this.smallWaveTimer < 500) {
            for (int i = 4; i < this.smallEnemies.length; i++) {
                if (this.smallEnemies[i].visible) {
                    this.smallEnemies[i].move(this.smallDirX[i], 2);
                    if (this.smallEnemies[i].posX < 100) {
                        this.smallDirX[i] = 2;
                        this.smallEnemies[i].frame = 1;
                    }

                    if (this.smallEnemies[i].posX > 151) {
                        this.smallDirX[i] = -2;
                        this.smallEnemies[i].frame = 3;
                    }
                }
            }
        }

        // From 501 on, both groups move with the same lanes but drop only 1 px per frame; this
        // covers the paired spawns at 550..595.
        if (this.smallWaveTimer > 500) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                if (this.smallEnemies[i].visible) {
                    this.smallEnemies[i].move(this.smallDirX[i], 1);
                    if (i < 4) {
                        if (this.smallEnemies[i].posX > 50) {
                            this.smallDirX[i] = -2;
                            this.smallEnemies[i].frame = 3;
                        }

                        if (this.smallEnemies[i].posX < 0) {
                            this.smallDirX[i] = 2;
                            this.smallEnemies[i].frame = 1;
                        }
                    } else {
                        if (this.smallEnemies[i].posX < 100) {
                            this.smallDirX[i] = 2;
                            this.smallEnemies[i].frame = 1;
                        }

                        if (this.smallEnemies[i].posX > 151) {
                            this.smallDirX[i] = -2;
                            this.smallEnemies[i].frame = 3;
                        }
                    }
                }
            }
        }

        // Slots more than 33 px past the left or top edge, or past x 177 or y 209, are hidden.
        for (int i = 0; i < this.smallEnemies.length; i++) {
            if (this.smallEnemies[i].posX < -33 || this.smallEnemies[i].posX > 177
                    || this.smallEnemies[i].posY < -33 || this.smallEnemies[i].posY > 209) {
                this.smallEnemies[i].visible = false;
            }
        }

        // Medium enemies fall 2 px per frame and are hidden once their top passes the screen
        // height.
        for (int i = 0; i < this.mediumEnemies.length; i++) {
            if (this.mediumEnemies[i].visible) {
                this.mediumEnemies[i].move(0, 2);
            }
        }

        for (int i = 0; i < this.mediumEnemies.length; i++) {
            if (this.mediumEnemies[i].posY > Screen.height) {
                this.mediumEnemies[i].visible = false;
            }
        }

        // Side slots 0..3 move while sideWaveTimer is 11..199. Entering at (Screen.width, 20) with
        // dx -2, a slot goes left along y 20 until x drops below 80, then down 2 px per frame
        // until y passes 90, then left until culled. The checks run in order after the move, so a
        // frame that turns down and then left ends heading left.
        if (sideWaveTimer > 10 && this.sideWaveTimer < 200) {
            for (int i = 0; i < this.sideEnemies.length - 4; i++) {
                if (this.sideEnemies[i].visible) {
                    this.sideEnemies[i].move(this.sideDirX[i], this.sideDirY[i]);
                    if (this.sideEnemies[i].posX > 80) {
                        this.sideDirX[i] = -2;
                        this.sideEnemies[i].frame = 4;
                    }

                    if (this.sideEnemies[i].posX < 80 && this.sideDirX[i] == -2) {
                        this.sideDirX[i] = 0;
                        this.sideDirY[i] = 2;
                        this.sideEnemies[i].frame = 2;
                    }

                    if (this.sideEnemies[i].posY > 90 && this.sideDirX[i] == 0 && this.sideDirY[i] == 2) {
                        this.sideDirX[i] = -2;
                        this.sideDirY[i] = 0;
                        this.sideEnemies[i].frame = 4;
                    }
                }
            }
        }

        // Side slots 4..7 mirror the first group while sideWaveTimer is 21..399: from x -25 they
        // go right along y 20, turn down once past x 80, and turn right again after y 90.
        if (this.sideWaveTimer > 20 && this.sideWaveTimer < 400) {
            for (int i = 4; i < this.sideEnemies.length; i++) {
                if (this.sideEnemies[i].visible) {
                    this.sideEnemies[i].move(this.sideDirX[i], this.sideDirY[i]);
                    if (this.sideEnemies[i].posX < 80) {
                        this.sideDirX[i] = 2;
                        this.sideEnemies[i].frame = 0;
                    }

                    if (this.sideEnemies[i].posX > 80 && this.sideDirX[i] == 2) {
                        this.sideDirX[i] = 0;
                        this.sideDirY[i] = 2;
                        this.sideEnemies[i].frame = 2;
                    }

                    if (this.sideEnemies[i].posY > 90 && this.sideDirX[i] == 0 && this.sideDirY[i] == 2) {
                        this.sideDirX[i] = 2;
                        this.sideDirY[i] = 0;
                        this.sideEnemies[i].frame = 0;
                    }
                }
            }
        }

        // From 401 on, slots 0..3 fall from (0, -25) until y passes 80, then go right until x
        // passes 60, then fall again. Slots 4..7 fall from the top-right corner, then go left
        // until x drops below 90, then fall.
        if (this.sideWaveTimer > 400) {
            for (int i = 0; i < this.sideEnemies.length; i++) {
                if (i < 4) {
                    if (this.sideEnemies[i].visible) {
                        this.sideEnemies[i].move(this.sideDirX[i], this.sideDirY[i]);
                        if (this.sideEnemies[i].posY < 80) {
                            this.sideDirY[i] = 2;
                            this.sideEnemies[i].frame = 2;
                        }

                        if (this.sideEnemies[i].posY > 80 && this.sideDirY[i] == 2) {
                            this.sideDirY[i] = 0;
                            this.sideDirX[i] = 2;
                            this.sideEnemies[i].frame = 0;
                        }

                        if (this.sideEnemies[i].posX > 60 && this.sideDirX[i] == 2 && this.sideDirY[i] == 0) {
                            this.sideDirX[i] = 0;
                            this.sideDirY[i] = 2;
                            this.sideEnemies[i].frame = 2;
                        }
                    }
                } else if (this.sideEnemies[i].visible) {
                    this.sideEnemies[i].move(this.sideDirX[i], this.sideDirY[i]);
                    if (this.sideEnemies[i].posY < 80) {
                        this.sideDirY[i] = 2;
                        this.sideEnemies[i].frame = 2;
                    }

                    if (this.sideEnemies[i].posY > 80 && this.sideDirY[i] == 2) {
                        this.sideDirY[i] = 0;
                        this.sideDirX[i] = -2;
                        this.sideEnemies[i].frame = 4;
                    }

                    if (this.sideEnemies[i].posX < 90 && this.sideDirX[i] == -2 && this.sideDirY[i] == 0) {
                        this.sideDirX[i] = 0;
                        this.sideDirY[i] = 2;
                        this.sideEnemies[i].frame = 2;
                    }
                }
            }
        }

        // Same cull box as the small enemies.
        for (int i = 0; i < this.sideEnemies.length; i++) {
            if (this.sideEnemies[i].posX < -33 || this.sideEnemies[i].posX > 177
                    || this.sideEnemies[i].posY < -33 || this.sideEnemies[i].posY > 209) {
                this.sideEnemies[i].visible = false;
            }
        }

        // Shooter 0 in phase 0 enters at (-35, 50), moves right 1 px per frame until x reaches 30,
        // then climbs 1 px per frame. In phase 1 it drops from (30, -35) to y 50, then slides
        // right.
        if (this.shooters[0].visible) {
            switch (this.shooters[0].getPhase()) {
                case 0:
                    if (this.shooters[0].posX >= 30) {
                        this.shooters[0].move(0, -1);
                    } else {
                        this.shooters[0].move(1, 0);
                    }
                    break;
                case 1:
                    if (this.shooters[0].posY < 50) {
                        this.shooters[0].move(0, 1);
                    } else {
                        this.shooters[0].move(1, 0);
                    }
            }
        }

        // Shooter 1 mirrors shooter 0: in phase 0 it moves left from the right edge while x is
        // above 110, then climbs. In phase 1 it drops from (100, -35) to y 50, then slides left.
        if (this.shooters[1].visible) {
            switch (this.shooters[1].getPhase()) {
                case 0:
                    if (this.shooters[1].posX <= 110) {
                        this.shooters[1].move(0, -1);
                    } else {
                        this.shooters[1].move(-1, 0);
                    }
                    break;
                case 1:
                    if (this.shooters[1].posY < 50) {
                        this.shooters[1].move(0, 1);
                    } else {
                        this.shooters[1].move(-1, 0);
                    }
            }
        }

        // Shooters use a wider box (-38 to 200 in x, -38 to 230 in y).
        for (int i = 0; this.shooters != null && i < this.shooters.length; i++) {
            if (this.shooters[i].posX < -38 || this.shooters[i].posX > 200
                    || this.shooters[i].posY < -38 || this.shooters[i].posY > 230) {
                this.shooters[i].visible = false;
            }
        }

        // From y -35 the boss moves 2 px per frame while above y 40, so it stops at 41 after 38
        // frames.
        if (this.boss.visible) {
            this.bossAttackTimer++;
            if (this.boss.posY < 40) {
                this.boss.move(0, 2);
            }
        }

        // The boss fires a spiral every frame while bossAttackTimer is 31..120 (90 frames), then
        // the timer wraps and fireTimer is reset, giving 30 quiet frames per 120. The timer
        // advances only while the boss is visible.
        if (this.boss.visible && this.bossAttackTimer > 30) {
            this.bossAttacking = true;
        } else {
            this.bossAttacking = false;
        }

        if (this.bossAttacking) {
            this.boss.fireSpiral(0, 20, 1, 0, 0);
        }

        if (this.bossAttackTimer == 120) {
            this.bossAttackTimer = 0;
            this.boss.fireTimer = 0;
        }

        // Boss cull uses the shooters' box.
        if (this.boss.visible) {
            if (this.boss.posX < -33 || this.boss.posX > 200
                    || this.boss.posY < -33 || this.boss.posY > 230) {
                this.boss.visible = false;
            }
        }
    }

    /**
     * Spawns small enemies on a fixed timeline of smallWaveTimer ticks. Each spawn rewrites a
     * fixed slot's position, health, direction and fireTimer, whether or not the slot is still
     * visible. Left slots 0..3 appear at 10, 25, 40 and 55 from (-25, -25); right slots 4..7
     * appear at 300..345 from just past the right edge; pairs 0+4 … 3+7 appear at 550..595.
     */
    public final void spawnSmallEnemies() {
        this.smallWaveTimer++;
        if (this.smallWaveTimer == 10) {
            this.smallEnemies[0].setPosition(-25, -25);
            this.smallEnemies[0].visible = true;
            this.smallEnemies[0].health = this.smallEnemyHealth;
            this.smallDirX[0] = 2;
            this.smallEnemies[0].fireTimer = 0;
        }

        if (this.smallWaveTimer == 25) {
            this.smallEnemies[1].setPosition(-25, -25);
            this.smallEnemies[1].visible = true;
            this.smallEnemies[1].health = this.smallEnemyHealth;
            this.smallDirX[1] = 2;
            this.smallEnemies[1].fireTimer = 0;
        }

        if (this.smallWaveTimer == 40) {
            this.smallEnemies[2].setPosition(-25, -25);
            this.smallEnemies[2].visible = true;
            this.smallEnemies[2].health = this.smallEnemyHealth;
            this.smallDirX[2] = 2;
            this.smallEnemies[2].fireTimer = 0;
        }

        if (this.smallWaveTimer == 55) {
            this.smallEnemies[3].setPosition(-25, -25);
            this.smallEnemies[3].visible = true;
            this.smallEnemies[3].health = this.smallEnemyHealth;
            this.smallDirX[3] = 2;
            this.smallEnemies[3].fireTimer = 0;
        }

        // The right group starts at x = Screen.width, fully off the right edge, heading left.
        if (this.smallWaveTimer == 300) {
            this.smallEnemies[4].setPosition(Screen.width, -25);
            this.smallEnemies[4].visible = true;
            this.smallEnemies[4].health = this.smallEnemyHealth;
            this.smallDirX[4] = -2;
            this.smallEnemies[4].fireTimer = 0;
        }

        if (this.smallWaveTimer == 315) {
            this.smallEnemies[5].setPosition(Screen.width, -25);
            this.smallEnemies[5].visible = true;
            this.smallEnemies[5].health = this.smallEnemyHealth;
            this.smallDirX[5] = -2;
            this.smallEnemies[5].fireTimer = 0;
        }

        if (this.smallWaveTimer == 330) {
            this.smallEnemies[6].setPosition(Screen.width, -25);
            this.smallEnemies[6].visible = true;
            this.smallEnemies[6].health = this.smallEnemyHealth;
            this.smallDirX[6] = -2;
            this.smallEnemies[6].fireTimer = 0;
        }

        if (this.smallWaveTimer == 345) {
            this.smallEnemies[7].setPosition(Screen.width, -25);
            this.smallEnemies[7].visible = true;
            this.smallEnemies[7].health = this.smallEnemyHealth;
            this.smallDirX[7] = -2;
            this.smallEnemies[7].fireTimer = 0;
        }

        // The third wave sends one slot from each side together, 15 ticks apart; moveEnemies moves
        // these at 1 px down per frame.
        if (this.smallWaveTimer == 550) {
            this.smallEnemies[0].setPosition(-25, -25);
            this.smallEnemies[0].visible = true;
            this.smallEnemies[0].health = this.smallEnemyHealth;
            this.smallDirX[0] = 2;
            this.smallEnemies[0].fireTimer = 0;
            this.smallEnemies[4].setPosition(Screen.width, -25);
            this.smallEnemies[4].visible = true;
            this.smallEnemies[4].health = this.smallEnemyHealth;
            this.smallDirX[4] = -2;
            this.smallEnemies[4].fireTimer = 0;
        }

        if (this.smallWaveTimer == 565) {
            this.smallEnemies[1].setPosition(-25, -25);
            this.smallEnemies[1].visible = true;
            this.smallEnemies[1].health = this.smallEnemyHealth;
            this.smallDirX[1] = 2;
            this.smallEnemies[1].fireTimer = 0;
            this.smallEnemies[5].setPosition(Screen.width, -25);
            this.smallEnemies[5].visible = true;
            this.smallEnemies[5].health = this.smallEnemyHealth;
            this.smallDirX[5] = -2;
            this.smallEnemies[5].fireTimer = 0;
        }

        if (this.smallWaveTimer == 580) {
            this.smallEnemies[2].setPosition(-25, -25);
            this.smallEnemies[2].visible = true;
            this.smallEnemies[2].health = this.smallEnemyHealth;
            this.smallDirX[2] = 2;
            this.smallEnemies[2].fireTimer = 0;
            this.smallEnemies[6].setPosition(Screen.width, -25);
            this.smallEnemies[6].visible = true;
            this.smallEnemies[6].health = this.smallEnemyHealth;
            this.smallDirX[6] = -2;
            this.smallEnemies[6].fireTimer = 0;
        }

        if (this.smallWaveTimer == 595) {
            this.smallEnemies[3].setPosition(-25, -25);
            this.smallEnemies[3].visible = true;
            this.smallEnemies[3].health = this.smallEnemyHealth;
            this.smallDirX[3] = 2;
            this.smallEnemies[3].fireTimer = 0;
            this.smallEnemies[7].setPosition(Screen.width, -25);
            this.smallEnemies[7].visible = true;
            this.smallEnemies[7].health = this.smallEnemyHealth;
            this.smallDirX[7] = -2;
            this.smallEnemies[7].fireTimer = 0;
        }

        // Ticks 596..999 spawn nothing; the wrap at 1000 restarts the cycle.
        if (this.smallWaveTimer == 1000) {
            this.smallWaveTimer = 0;
        }
    }

    /**
     * Every 60 calls, each hidden medium slot is respawned above the screen, and visible slots are
     * left alone. random.nextInt() % 120 lies in -119..119 before FixedMath.abs and the +20
     * offset. Slot 1 starts at -64, 32 px above slot 0, so the pair arrives staggered.
     */
    public final void spawnMediumEnemies(int difficulty) {
        this.mediumTimer++;
        if (this.mediumTimer == 60) {
            this.mediumTimer = 0;
            if (!this.mediumEnemies[0].visible) {
                this.mediumEnemies[0].setPosition(FixedMath.abs(this.random.nextInt() % 120) + 20, -32);
                this.mediumEnemies[0].visible = true;
                this.mediumEnemies[0].health = this.mediumEnemyHealth;
            }

            if (!this.mediumEnemies[1].visible) {
                this.mediumEnemies[1].setPosition(FixedMath.abs(this.random.nextInt() % 120) + 20, -64);
                this.mediumEnemies[1].visible = true;
                this.mediumEnemies[1].health = this.mediumEnemyHealth;
            }
        }
    }

    /**
     * Spawns side enemies on a timeline of sideWaveTimer ticks, 15 ticks apart. Slots 0..3 enter
     * from the right edge at y 20 (ticks 10..55), and slots 4..7 from the left edge at y 20 (ticks
     * 200..245). Pairs drop from the two top corners at 400..445. Each spawn rewrites a slot's
     * state even if it is still visible.
     */
    public final void spawnSideEnemies() {
        this.sideWaveTimer++;
        if (this.sideWaveTimer == 10) {
            this.sideEnemies[0].setPosition(Screen.width, 20);
            this.sideEnemies[0].visible = true;
            this.sideEnemies[0].health = this.smallEnemyHealth;
            this.sideDirX[0] = -2;
            this.sideDirY[0] = 0;
            this.sideEnemies[0].fireTimer = 0;
        }

        if (this.sideWaveTimer == 25) {
            this.sideEnemies[1].setPosition(Screen.width, 20);
            this.sideEnemies[1].visible = true;
            this.sideEnemies[1].health = this.smallEnemyHealth;
            this.sideDirX[1] = -2;
            this.sideDirY[1] = 0;
            this.sideEnemies[1].fireTimer = 0;
        }

        if (this.sideWaveTimer == 40) {
            this.sideEnemies[2].setPosition(Screen.width, 20);
            this.sideEnemies[2].visible = true;
            this.sideEnemies[2].health = this.smallEnemyHealth;
            this.sideDirX[2] = -2;
            this.sideDirY[2] = 0;
            this.sideEnemies[2].fireTimer = 0;
        }

        if (this.sideWaveTimer == 55) {
            this.sideEnemies[3].setPosition(Screen.width, 20);
            this.sideEnemies[3].visible = true;
            this.sideEnemies[3].health = this.smallEnemyHealth;
            this.sideDirX[3] = -2;
            this.sideDirY[3] = 0;
            this.sideEnemies[3].fireTimer = 0;
        }

        if (this.sideWaveTimer == 200) {
            this.sideEnemies[4].setPosition(-25, 20);
            this.sideEnemies[4].visible = true;
            this.sideEnemies[4].health = this.smallEnemyHealth;
            this.sideDirX[4] = 2;
            this.sideDirY[4] = 0;
            this.sideEnemies[4].fireTimer = 0;
        }

        if (this.sideWaveTimer == 215) {
            this.sideEnemies[5].setPosition(-25, 20);
            this.sideEnemies[5].visible = true;
            this.sideEnemies[5].health = this.smallEnemyHealth;
            this.sideDirX[5] = 2;
            this.sideDirY[5] = 0;
            this.sideEnemies[5].fireTimer = 0;
        }

        if (this.sideWaveTimer == 230) {
            this.sideEnemies[6].setPosition(-25, 20);
            this.sideEnemies[6].visible = true;
            this.sideEnemies[6].health = this.smallEnemyHealth;
            this.sideDirX[6] = 2;
            this.sideDirY[6] = 0;
            this.sideEnemies[6].fireTimer = 0;
        }

        if (this.sideWaveTimer == 245) {
            this.sideEnemies[7].setPosition(-25, 20);
            this.sideEnemies[7].visible = true;
            this.sideEnemies[7].health = this.smallEnemyHealth;
            this.sideDirX[7] = 2;
            this.sideDirY[7] = 0;
            this.sideEnemies[7].fireTimer = 0;
        }

        // The right-hand slot is placed frameWidth in from the edge, so it starts fully on screen
        // horizontally as it drops.
        if (this.sideWaveTimer == 400) {
            this.sideEnemies[0].setPosition(0, -25);
            this.sideEnemies[0].visible = true;
            this.sideEnemies[0].health = this.smallEnemyHealth;
            this.sideDirX[0] = 0;
            this.sideDirY[0] = 2;
            this.sideEnemies[0].fireTimer = 0;
            this.sideEnemies[4].setPosition(Screen.width - this.sideEnemies[4].frameWidth, -25);
            this.sideEnemies[4].visible = true;
            this.sideEnemies[4].health = this.smallEnemyHealth;
            this.sideDirX[4] = 0;
            this.sideDirY[4] = 2;
            this.sideEnemies[4].fireTimer = 0;
        }

        if (this.sideWaveTimer == 415) {
            this.sideEnemies[1].setPosition(0, -25);
            this.sideEnemies[1].visible = true;
            this.sideEnemies[1].health = this.smallEnemyHealth;
            this.sideDirX[1] = 0;
            this.sideDirY[1] = 2;
            this.sideEnemies[1].fireTimer = 0;
            this.sideEnemies[5].setPosition(Screen.width - this.sideEnemies[5].frameWidth, -25);
            this.sideEnemies[5].visible = true;
            this.sideEnemies[5].health = this.smallEnemyHealth;
            this.sideDirX[5] = 0;
            this.sideDirY[5] = 2;
            this.sideEnemies[5].fireTimer = 0;
        }

        if (this.sideWaveTimer == 430) {
            this.sideEnemies[2].setPosition(0, -25);
            this.sideEnemies[2].visible = true;
            this.sideEnemies[2].health = this.smallEnemyHealth;
            this.sideDirX[2] = 0;
            this.sideDirY[2] = 2;
            this.sideEnemies[2].fireTimer = 0;
            this.sideEnemies[6].setPosition(Screen.width - this.sideEnemies[6].frameWidth, -25);
            this.sideEnemies[6].visible = true;
            this.sideEnemies[6].health = this.smallEnemyHealth;
            this.sideDirX[6] = 0;
            this.sideDirY[6] = 2;
            this.sideEnemies[6].fireTimer = 0;
        }

        if (this.sideWaveTimer == 445) {
            this.sideEnemies[3].setPosition(0, -25);
            this.sideEnemies[3].visible = true;
            this.sideEnemies[3].health = this.smallEnemyHealth;
            this.sideDirX[3] = 0;
            this.sideDirY[3] = 2;
            this.sideEnemies[3].fireTimer = 0;
            this.sideEnemies[7].setPosition(Screen.width - this.sideEnemies[7].frameWidth, -25);
            this.sideEnemies[7].visible = true;
            this.sideEnemies[7].health = this.smallEnemyHealth;
            this.sideDirX[7] = 0;
            this.sideDirY[7] = 2;
            this.sideEnemies[7].fireTimer = 0;
        }

        // Ticks 446..799 spawn nothing; the wrap at 800 restarts the cycle.
        if (this.sideWaveTimer == 800) {
            this.sideWaveTimer = 0;
        }
    }

    /**
     * Every 300 calls, if both shooters are hidden, one of two formations is chosen by
     * Math.abs(nextInt() % 2), which is 0 or 1. The phase set here selects the shooter path in
     * moveEnemies. If either shooter is still up, that tick is skipped and the next chance is 300
     * calls later.
     */
    public final void spawnShooters(int difficulty) {
        this.shooterTimer++;
        if (this.shooterTimer == 300) {
            this.shooterTimer = 0;
            if (!this.shooters[0].visible && !this.shooters[1].visible) {
                switch (Math.abs(this.random.nextInt() % 2)) {
                    case 0:
                        this.shooters[0].setPhase(0);
                        this.shooters[1].setPhase(0);
                        this.shooters[0].setPosition(-35, 50);
                        this.shooters[1].setPosition(Screen.width, 50);
                        this.shooters[0].visible = true;
                        this.shooters[1].visible = true;
                        this.shooters[0].health = this.shooterHealth;
                        this.shooters[1].health = this.shooterHealth;
                        break;
                    case 1:
                        this.shooters[0].setPhase(1);
                        this.shooters[1].setPhase(1);
                        this.shooters[0].setPosition(30, -35);
                        this.shooters[1].setPosition(100, -35);
                        this.shooters[0].visible = true;
                        this.shooters[1].visible = true;
                        this.shooters[0].health = this.shooterHealth;
                        this.shooters[1].health = this.shooterHealth;
                }
            }
        }
    }

    /**
     * Every 500 calls the boss is spawned at (70, -35) with full health, but only if it is not
     * already visible.
     */
    public final void spawnBoss(int difficulty) {
        this.bossTimer++;
        if (this.bossTimer == 500) {
            this.bossTimer = 0;
            if (!this.boss.visible) {
                this.boss.setPosition(70, -35);
                this.boss.visible = true;
                this.boss.health = this.bossHealth;
            }
        }
    }

    /**
     * Moves, draws and culls each pool's bullets. Small and side bullets move with moveAimed(2),
     * medium with moveCircle(2) and shooters with moveCircle(3). Boss bullets are only drawn and
     * culled here, because enemiesFire moves them. Nothing runs once enemiesLeft is 0 or below, so
     * enemy bullets stop being drawn at stage clear.
     */
    public final void drawEnemyBullets(Graphics g) {
        if (this.game.enemiesLeft > 0) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                this.smallEnemies[i].moveAimed(2);
                this.smallEnemies[i].drawBullets(g);
                this.smallEnemies[i].cullBullets();
            }

            for (int i = 0; i < this.mediumEnemies.length; i++) {
                this.mediumEnemies[i].moveCircle(2);
                this.mediumEnemies[i].drawBullets(g);
                this.mediumEnemies[i].cullBullets();
            }

            for (int i = 0; i < this.sideEnemies.length; i++) {
                this.sideEnemies[i].moveAimed(2);
                this.sideEnemies[i].drawBullets(g);
                this.sideEnemies[i].cullBullets();
            }

            for (int i = 0; i < this.shooters.length; i++) {
                this.shooters[i].moveCircle(3);
                this.shooters[i].drawBullets(g);
                this.shooters[i].cullBullets();
            }

            this.boss.drawBullets(g);
            this.boss.cullBullets();
        }
    }

    /**
     * Small and side enemies fire aimed bullets when visible and passing the overlaps test with
     * 250, 250 against the player. Medium enemies use 300 and a circular pattern, and shooters
     * fire their circle whenever visible. The boss's shots are started in moveEnemies; this call
     * only advances them with moveSpiral.
     */
    public final void enemiesFire() {
        if (this.game.enemiesLeft > 0) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                if (this.smallEnemies[i].overlaps(250, 250, this.game.player) && this.smallEnemies[i].visible) {
                    this.smallEnemies[i].fireAt(this.game.player, 10);
                }
            }

            for (int i = 0; i < this.mediumEnemies.length; i++) {
                if (this.mediumEnemies[i].overlaps(300, 300, this.game.player) && this.mediumEnemies[i].visible) {
                    this.mediumEnemies[i].fireCircle(60, 0, 18, 0, 0);
                }
            }

            for (int i = 0; i < this.sideEnemies.length; i++) {
                if (this.sideEnemies[i].overlaps(250, 250, this.game.player) && this.sideEnemies[i].visible) {
                    this.sideEnemies[i].fireAt(this.game.player, 10);
                }
            }

            for (int i = 0; i < this.shooters.length; i++) {
                if (this.shooters[i].visible) {
                    this.shooters[i].fireCircle(60, 0, 18, 0, 0);
                }
            }

            this.boss.moveSpiral(2);
        }
    }

    /**
     * Runs the inherited bullet-versus-player test over every slot in the fixed order small,
     * medium, side, shooters, boss. All three plane cases do the same work and only forward the
     * plane value; any other value tests nothing.
     */
    public final void enemyBulletsHitPlayer(int plane) {
        switch (plane) {
            case 0:
                for (int i = 0; i < this.smallEnemies.length; i++) {
                    bulletsHitPlayer(plane, this.smallEnemies[i]);
                }

                for (int i = 0; i < this.mediumEnemies.length; i++) {
                    bulletsHitPlayer(plane, this.mediumEnemies[i]);
                }

                for (int i = 0; i < this.sideEnemies.length; i++) {
                    bulletsHitPlayer(plane, this.sideEnemies[i]);
                }

                for (int i = 0; i < this.shooters.length; i++) {
                    bulletsHitPlayer(plane, this.shooters[i]);
                }

                bulletsHitPlayer(plane, this.boss);
                break;
            case 1:
                for (int i = 0; i < this.smallEnemies.length; i++) {
                    bulletsHitPlayer(plane, this.smallEnemies[i]);
                }

                for (int i = 0; i < this.mediumEnemies.length; i++) {
                    bulletsHitPlayer(plane, this.mediumEnemies[i]);
                }

                for (int i = 0; i < this.sideEnemies.length; i++) {
                    bulletsHitPlayer(plane, this.sideEnemies[i]);
                }

                for (int i = 0; i < this.shooters.length; i++) {
                    bulletsHitPlayer(plane, this.shooters[i]);
                }

                bulletsHitPlayer(plane, this.boss);
                break;
            case 2:
                for (int i = 0; i < this.smallEnemies.length; i++) {
                    bulletsHitPlayer(plane, this.smallEnemies[i]);
                }

                for (int i = 0; i < this.mediumEnemies.length; i++) {
                    bulletsHitPlayer(plane, this.mediumEnemies[i]);
                }

                for (int i = 0; i < this.sideEnemies.length; i++) {
                    bulletsHitPlayer(plane, this.sideEnemies[i]);
                }

                for (int i = 0; i < this.shooters.length; i++) {
                    bulletsHitPlayer(plane, this.shooters[i]);
                }

                bulletsHitPlayer(plane, this.boss);
        }
    }

    /**
     * Runs the player's shots against each slot. Small, medium and side enemies use shotsHitEnemy;
     * shooters and the boss use shotsHitEnemyFlashing with argument 1. A plane outside 0..2 tests
     * nothing.
     */
    final void shotsHitEnemies(int plane) {
        if (plane == 0) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                shotsHitEnemy(plane, this.smallEnemies[i]);
            }

            for (int i = 0; i < this.mediumEnemies.length; i++) {
                shotsHitEnemy(plane, this.mediumEnemies[i]);
            }

            for (int i = 0; i < this.sideEnemies.length; i++) {
                shotsHitEnemy(plane, this.sideEnemies[i]);
            }

            for (int i = 0; i < this.shooters.length; i++) {
                shotsHitEnemyFlashing(plane, this.shooters[i], 1);
            }

            shotsHitEnemyFlashing(plane, this.boss, 1);
        } else if (plane == 1) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                shotsHitEnemy(plane, this.smallEnemies[i]);
            }

            for (int i = 0; i < this.mediumEnemies.length; i++) {
                shotsHitEnemy(plane, this.mediumEnemies[i]);
            }

            for (int i = 0; i < this.sideEnemies.length; i++) {
                shotsHitEnemy(plane, this.sideEnemies[i]);
            }

            for (int i = 0; i < this.shooters.length; i++) {
                shotsHitEnemyFlashing(plane, this.shooters[i], 1);
            }

            shotsHitEnemyFlashing(plane, this.boss, 1);
        } else if (plane == 2) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                shotsHitEnemy(plane, this.smallEnemies[i]);
            }

            for (int i = 0; i < this.mediumEnemies.length; i++) {
                shotsHitEnemy(plane, this.mediumEnemies[i]);
            }

            for (int i = 0; i < this.sideEnemies.length; i++) {
                shotsHitEnemy(plane, this.sideEnemies[i]);
            }

            for (int i = 0; i < this.shooters.length; i++) {
                shotsHitEnemyFlashing(plane, this.shooters[i], 1);
            }

            shotsHitEnemyFlashing(plane, this.boss, 1);
        }
    }

    /**
     * For each slot, the ram test runs before shot-versus-bullet cancellation, for the plane
     * given; a plane outside 0..2 does nothing.
     */
    final void ramAndCancelBullets(int plane) {
        if (plane == 0) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                playerRamsEnemy(plane, this.smallEnemies[i]);
                shotsCancelBullets(plane, this.smallEnemies[i]);
            }

            for (int i = 0; i < this.mediumEnemies.length; i++) {
                playerRamsEnemy(plane, this.mediumEnemies[i]);
                shotsCancelBullets(plane, this.mediumEnemies[i]);
            }

            for (int i = 0; i < this.sideEnemies.length; i++) {
                playerRamsEnemy(plane, this.sideEnemies[i]);
                shotsCancelBullets(plane, this.sideEnemies[i]);
            }

            for (int i = 0; i < this.shooters.length; i++) {
                playerRamsEnemy(plane, this.shooters[i]);
                shotsCancelBullets(plane, this.shooters[i]);
            }

            playerRamsEnemy(plane, this.boss);
            shotsCancelBullets(plane, this.boss);
        } else if (plane == 1) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                playerRamsEnemy(plane, this.smallEnemies[i]);
                shotsCancelBullets(plane, this.smallEnemies[i]);
            }

            for (int i = 0; i < this.mediumEnemies.length; i++) {
                playerRamsEnemy(plane, this.mediumEnemies[i]);
                shotsCancelBullets(plane, this.mediumEnemies[i]);
            }

            for (int i = 0; i < this.sideEnemies.length; i++) {
                playerRamsEnemy(plane, this.sideEnemies[i]);
                shotsCancelBullets(plane, this.sideEnemies[i]);
            }

            for (int i = 0; i < this.shooters.length; i++) {
                playerRamsEnemy(plane, this.shooters[i]);
                shotsCancelBullets(plane, this.shooters[i]);
            }

            playerRamsEnemy(plane, this.boss);
            shotsCancelBullets(plane, this.boss);
        } else if (plane == 2) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                playerRamsEnemy(plane, this.smallEnemies[i]);
                shotsCancelBullets(plane, this.smallEnemies[i]);
            }

            for (int i = 0; i < this.mediumEnemies.length; i++) {
                playerRamsEnemy(plane, this.mediumEnemies[i]);
                shotsCancelBullets(plane, this.mediumEnemies[i]);
            }

            for (int i = 0; i < this.sideEnemies.length; i++) {
                playerRamsEnemy(plane, this.sideEnemies[i]);
                shotsCancelBullets(plane, this.sideEnemies[i]);
            }

            for (int i = 0; i < this.shooters.length; i++) {
                playerRamsEnemy(plane, this.shooters[i]);
                shotsCancelBullets(plane, this.shooters[i]);
            }

            playerRamsEnemy(plane, this.boss);
            shotsCancelBullets(plane, this.boss);
        }
    }

    /**
     * Tests the assist's shots against every enemy slot, boss last.
     */
    public final void assistShotsHitEnemies() {
        for (int i = 0; i < this.smallEnemies.length; i++) {
            assistShotsHitEnemy(this.smallEnemies[i]);
        }

        for (int i = 0; i < this.mediumEnemies.length; i++) {
            assistShotsHitEnemy(this.mediumEnemies[i]);
        }

        for (int i = 0; i < this.sideEnemies.length; i++) {
            assistShotsHitEnemy(this.sideEnemies[i]);
        }

        for (int i = 0; i < this.shooters.length; i++) {
            assistShotsHitEnemy(this.shooters[i]);
        }

        assistShotsHitEnemy(this.boss);
    }


    /**
     * Lets the assist's shots block each enemy slot's bullets, boss last.
     */
    public final void assistShotsBlockEnemyBullets() {
        for (int i = 0; i < this.smallEnemies.length; i++) {
            assistShotsBlockBullets(this.smallEnemies[i]);
        }

        for (int i = 0; i < this.mediumEnemies.length; i++) {
            assistShotsBlockBullets(this.mediumEnemies[i]);
        }

        for (int i = 0; i < this.sideEnemies.length; i++) {
            assistShotsBlockBullets(this.sideEnemies[i]);
        }

        for (int i = 0; i < this.shooters.length; i++) {
            assistShotsBlockBullets(this.shooters[i]);
        }

        assistShotsBlockBullets(this.boss);
    }


    /**
     * Tests body contact between each enemy slot and the player.
     */
    public final void enemiesHitPlayer() {
        for (int i = 0; i < this.smallEnemies.length; i++) {
            enemyHitsPlayer(this.smallEnemies[i]);
        }

        for (int i = 0; i < this.mediumEnemies.length; i++) {
            enemyHitsPlayer(this.mediumEnemies[i]);
        }

        for (int i = 0; i < this.sideEnemies.length; i++) {
            enemyHitsPlayer(this.sideEnemies[i]);
        }

        for (int i = 0; i < this.shooters.length; i++) {
            enemyHitsPlayer(this.shooters[i]);
        }

        enemyHitsPlayer(this.boss);
    }

    /**
     * Draws the explosion state of every slot through the inherited helper, in the same pool order
     * as paint.
     */
    public final void drawExplosions(Graphics g) {
        for (int i = 0; i < this.smallEnemies.length; i++) {
            drawExplosion(g, this.smallEnemies[i]);
        }

        for (int i = 0; i < this.mediumEnemies.length; i++) {
            drawExplosion(g, this.mediumEnemies[i]);
        }

        for (int i = 0; i < this.sideEnemies.length; i++) {
            drawExplosion(g, this.sideEnemies[i]);
        }

        for (int i = 0; i < this.shooters.length; i++) {
            drawExplosion(g, this.shooters[i]);
        }

        drawExplosion(g, this.boss);
    }

    /**
     * Converts shot-down slots into kills. A slot counts only while it is visible with health at 0
     * or below, and it is hidden at once, so each kill is counted once. Each kill lowers
     * enemiesLeft and adds 100 to both killPoints and score.
     */
    public final void removeShotDown() {
        for (int i = 0; i < this.smallEnemies.length; i++) {
            if (this.smallEnemies[i].health <= 0 && this.smallEnemies[i].visible) {
                this.smallEnemies[i].visible = false;
                // Explosions are taken by slot index, so game.explosions needs at least eight
                // entries for the small and side pools.
                this.smallEnemies[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.smallEnemies[i]);
                this.game.enemiesLeft--;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }

        for (int i = 0; i < this.mediumEnemies.length; i++) {
            if (this.mediumEnemies[i].health <= 0 && this.mediumEnemies[i].visible) {
                this.mediumEnemies[i].visible = false;
                this.mediumEnemies[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.mediumEnemies[i]);
                this.game.enemiesLeft--;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }

        for (int i = 0; i < this.sideEnemies.length; i++) {
            if (this.sideEnemies[i].health <= 0 && this.sideEnemies[i].visible) {
                this.sideEnemies[i].visible = false;
                this.sideEnemies[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.sideEnemies[i]);
                this.game.enemiesLeft--;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }

        for (int i = 0; i < this.shooters.length; i++) {
            if (this.shooters[i].health <= 0 && this.shooters[i].visible) {
                this.shooters[i].visible = false;
                this.shooters[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.shooters[i]);
                this.game.enemiesLeft--;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }

        if (this.boss.health <= 0 && this.boss.visible) {
            this.boss.visible = false;
            // The boss uses explosions[1] and calls explode twice, but still counts as a single
            // kill worth 100.
            this.boss.attachLeft(this.game.explosions[1]);
            this.game.explode(this.boss);
            this.game.explode(this.boss);
            this.game.enemiesLeft--;
            this.game.killPoints += 100;
            this.game.score += 100;
        }
    }
}
