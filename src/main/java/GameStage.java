/*
 * Runs one stage of a vertical scrolling shooter. It loads the stage art, builds fixed pools of
 * enemy sprites, switches them on at set frame counts, moves them along scripted paths, and draws
 * the scene with the player's fly-in and fly-out. Pooled enemies are reused: a spawn makes a
 * sprite visible and resets its health, and culling or a kill hides it again. The stage shares
 * state with the GameScene through its fields (player, enemiesLeft, playState, introDone, score).
 * loadResources must run before the spawn, movement, firing and collision methods, which use the
 * pools without null checks; draw turns enemiesLeft reaching zero into the clear sequence and the
 * score bonus.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Inherits ActorRules, but every collision, hit and explosion rule used here is called through its
 * static methods, with one pooled sprite at a time.
 */
public final class GameStage extends ActorRules {
    /**
     * Scene whose public fields this stage reads and writes every frame: player, shots, score,
     * chat dialog and stage flags.
     */
    private GameScene game;
    /**
     * Indexed 0, 1 and 2 in loadResources, so it needs at least three entries: 0 for walkers and
     * runners, 1 for turrets and the boss, 2 for flyers.
     */
    private Sprite[] bulletTemplates;
    /**
     * Picks the entry side of each flyer trio and turret pair.
     */
    private Random random;
    private Image bgImage;
    private Image leftSideImage;
    private Image rightSideImage;
    private Image leftEdgeImage;
    private Image rightEdgeImage;
    private Image walkerImage;
    private Image bossImage;
    private Image flyerImage;
    private Image turretImage;

    /**
     * Pool of eight; indices 0-3 enter and move as the left-hand group and 4-7 as the mirrored
     * right-hand group.
     */
    private SpriteGroup[] walkers;
    /**
     * Pool of three that always spawn, circle and leave as one trio.
     */
    private SpriteGroup[] flyers;
    /**
     * Second pool of eight that uses the walker image, with the same left/right split at index 4.
     */
    private SpriteGroup[] runners;
    /**
     * Index 0 is scripted for the left side and index 1 for the right; moveEnemies handles each
     * one by its own index.
     */
    private SpriteGroup[] turrets;
    /**
     * Single boss sprite, reused each time spawnBoss finds it hidden.
     */
    private SpriteGroup boss;

    /**
     * Starting health values, copied into a sprite's health on every spawn so a reused sprite
     * never keeps damage from an earlier life.
     */
    private int walkerHealth = 200;
    private int flyerHealth = 260;
    private int bossHealth = 450;
    private int turretHealth = 260;

    /**
     * Two-frame walk cycle counter per walker, advanced in draw.
     */
    private byte[] walkFrames;
    private byte[] runFrames;
    /**
     * Per-walker arrays indexed like walkers: the Y the sine bob is centred on, the bob angle in
     * degrees, and the X and Y step applied while moving.
     */
    private int[] walkBaseY;
    private int[] walkPhase;
    private int[] horizontalDir;
    private int[] verticalDir;
    /**
     * Per-runner X step, either 2 or -2, flipped at the screen edges.
     */
    private int[] runDir;

    /**
     * Per-flyer arrays: steps taken on the glide in (capped at 100), circle angle in degrees,
     * circle centre, and circle radius in pixels.
     */
    private int[] flyerStep;
    private int[] flyerAngle;
    private int[] flyerOriginX;
    private int[] flyerOriginY;
    private int[] flyerRadius;
    /**
     * One timer for the whole trio; each circling flyer adds one per frame, so with three visible
     * it climbs three per frame until it stops at 500.
     */
    private int flyerTimer;
    /**
     * Cleared when a flyer starts leaving, which freezes its angle.
     */
    private boolean[] flyerCircling;

    /**
     * Bottom edge of the top black bar and top edge of the bottom bar; both start at mid-screen
     * and move apart one pixel per frame during the intro.
     */
    private int curtainTop;
    private int curtainBottom;
    /**
     * Y offsets of the two background strips; each strip is four tiles 67 pixels apart, 268 pixels
     * in all.
     */
    private int bgOffsetA;
    private int bgOffsetB;
    /**
     * Y offset of the edge images, moved by scrollSpeed but never wrapped.
     */
    private int edgeOffset;
    /**
     * Y offsets of the three stacked copies of the side images, each wrapped on its own.
     */
    private int sideOffsetA;
    private int sideOffsetB;
    private int sideOffsetC;

    /**
     * Script clock for the walker waves, advanced in spawnWalkers and set back to 0 at 1780.
     */
    private int stageTime;
    /**
     * Counts only frames in which all three flyers are hidden.
     */
    private int flyerIdleTimer;
    /**
     * Drives runner waves; runners move only while it is above 1000.
     */
    private int runnerTimer;
    /**
     * Spawn clocks for turrets (400 frames) and the boss (800 frames).
     */
    private int turretTimer;
    private int bossSpawnTimer;
    /**
     * Counts frames while the boss is visible; above 30 the boss fires, and at 120 the cycle
     * restarts.
     */
    private int bossAttackTimer;
    private boolean bossAttacking;
    /**
     * Frames since the stage was cleared while playState is 1; it drives the fly-out and ends the
     * stage at 120.
     */
    private int endTimer;
    /**
     * Pixels the player climbs per frame during the fly-out, growing by one per frame up to 20.
     */
    private int flyOutSteps;
    private int flyOutDelay;

    /**
     * Cleared when the stage ends, so the owner can tell the stage is finished.
     */
    boolean running;
    /**
     * Frames drawn since enemiesLeft reached zero; it is only ever increased.
     */
    private int clearFrames;
    /**
     * True for the single frame that opens the post-clear chat.
     */
    private boolean chatDue;

    /**
     * Requires a GameScene, because draw and drawBackground use it from the first frame on.
     */
    public GameStage(Sprite[] bulletTemplates, GameScene game) {
        // Both curtain edges start at mid-screen so the first intro opens from the centre.
        this.curtainTop = Screen.height / 2;
        this.curtainBottom = Screen.height / 2;
        // The offsets stack the layers above the screen: strip B starts 268 above strip A (one
        // strip height), and the side copies are 128 apart (-336, -464, -592).
        this.bgOffsetA = 0;
        this.bgOffsetB = -268;
        this.edgeOffset = -208;
        this.sideOffsetA = -336;
        this.sideOffsetB = -464;
        this.sideOffsetC = -592;
        this.flyOutDelay = 100;
        this.running = true;
        this.bulletTemplates = bulletTemplates;
        this.game = game;
        this.random = new Random();
    }

    /**
     * Renders one frame and also moves the stage through its states: the intro while introDone is
     * false, normal play, the clear sequence once enemiesLeft drops to zero, then the fly-out and
     * score bonus.
     */
    final void draw(Graphics g) {
        // During the intro only the background, the curtains and the rising player are drawn, and
        // the method returns early.
        if (!game.introDone) {
            // Opening sequence: the black bars part while the player moves into place
            this.drawBackground(g);
            // After 115 intro frames flyInSteps falls by one each frame, and the player is drawn
            // and raised one pixel that many times. The climb slows: 20 steps give 19 pixels this
            // frame, 18 the next, and so on.
            ++this.game.introFrames;
            if (this.game.introFrames > 115) {
                --this.game.flyInSteps;
                for (int i = 0; i < this.game.flyInSteps; ++i) {
                    this.game.player.drawSprite(g);
                    this.game.player.move(0, -1);
                }
            }
            // Play starts once flyInSteps hits zero. Held keys are cleared so presses made during
            // the intro do not carry into play.
            if (this.game.flyInSteps == 0) {
                this.game.introDone = true;
                this.game.canFire = true;
                for (int i = 0; i < this.game.keysHeld.length; ++i) {
                    this.game.keysHeld[i] = 0;
                }
                this.game.introFrames = 0;
                this.game.fireHeld = false;
                this.game.bossCalled = false;
                // Both edges move one pixel per frame from mid-screen, so for an even height they
                // reach 0 and Screen.height on the same frame; only if the intro ends on that
                // frame are they put back to the middle for the next intro.
                if (this.curtainTop == 0 && this.curtainBottom == Screen.height) {
                    this.curtainTop = Screen.height / 2;
                    this.curtainBottom = Screen.height / 2;
                }
            }
            // The post-decrement and post-increment draw with the current edges and then open them
            // by one pixel; the bottom bar is always half a screen tall, so it reaches past the
            // bottom edge.
            g.setColor(0);
            g.fillRect(0, 0, Screen.width, this.curtainTop--);
            g.fillRect(0, this.curtainBottom++, Screen.width, Screen.height / 2);
            return;
        }
        this.drawBackground(g);
        // Each visible walker is drawn, then its counter steps 0, 1, 0, 1, so the frame set here
        // shows on the next draw.
        for (int i = 0; this.walkers != null && i < this.walkers.length; ++i) {
            if (this.walkers[i] != null && this.walkers[i].visible) {
                this.walkers[i].drawSprite(g);
                ++this.walkFrames[i];
                if (this.walkFrames[i] == 2) {
                    this.walkFrames[i] = 0;
                }
                this.walkers[i].frame = this.walkFrames[i];
            }
        }
        // Flyers step their own animation through nextFrame instead of using a stage counter.
        for (int i = 0; this.flyers != null && i < this.flyers.length; ++i) {
            if (this.flyers[i] != null && this.flyers[i].visible) {
                this.flyers[i].drawSprite(g);
                this.flyers[i].nextFrame();
            }
        }
        // Runners use the same two-frame cycle as walkers, with their own counters.
        for (int i = 0; this.runners != null && i < this.runners.length; ++i) {
            if (this.runners[i] != null && this.runners[i].visible) {
                this.runners[i].drawSprite(g);
                ++this.runFrames[i];
                if (this.runFrames[i] == 2) {
                    this.runFrames[i] = 0;
                }
                this.runners[i].frame = this.runFrames[i];
            }
        }
        // Turrets and the boss stay on frame 0.
        for (int i = 0; this.turrets != null && i < this.turrets.length; ++i) {
            if (this.turrets[i] != null && this.turrets[i].visible) {
                this.turrets[i].drawSprite(g);
                this.turrets[i].frame = 0;
            }
        }
        if (this.boss != null && this.boss.visible) {
            this.boss.drawSprite(g);
            this.boss.frame = 0;
        }
        // No enemies left: hide the level's sprites and start the clear sequence
        if (this.game.enemiesLeft <= 0) {
            // Each plane keeps its shots differently (an array for planes 0 and 2, one beam for
            // plane 1), so only the current plane's shots are hidden.
            if (GameMIDlet.instance.canvas.plane == 0) {
                for (int i = 0; i < this.game.firstPlaneShots.length; ++i) {
                    if (this.game.firstPlaneShots[i].visible) {
                        this.game.firstPlaneShots[i].visible = false;
                    }
                }
            }
            else if (GameMIDlet.instance.canvas.plane == 1) {
                if (this.game.laserBeam.visible) {
                    this.game.laserBeam.visible = false;
                }
            }
            else if (GameMIDlet.instance.canvas.plane == 2) {
                for (int i = 0; i < this.game.thirdPlaneShots.length; ++i) {
                    if (this.game.thirdPlaneShots[i].visible) {
                        this.game.thirdPlaneShots[i].visible = false;
                    }
                }
            }
            // The second drawBackground paints over the enemies drawn above and advances the
            // scroll offsets a second time this frame.
            ++this.clearFrames;
            this.drawBackground(g);
            // Clearing this stops moveShots further down.
            PlayerSprite.shotsActive = false;
            // chatDue was set by the check below on the previous frame, when clearFrames was 11,
            // so the dialog opens once, when clearFrames is 12. Since clearFrames is never reset
            // here, only the first clear of this GameStage opens it.
            if (this.chatDue) {
                // Setting playState to 0 also stops endTimer, which only counts while playState is
                // 1, so the fly-out waits until playState is 1 again.
                this.game.playState = 0;
                this.game.loadChat(17);
                this.game.chatDialog = new ScrollDialog();
                // The dialog text is set only while init runs and is nulled afterwards.
                this.game.chatDialog.text = GameScene.chatLines[this.game.chatLine];
                this.game.chatDialog.init();
                this.game.chatDialog.text = null;
                this.game.chatDialog.active = true;
            }
        }
        // Once the stage is clear during play, firing is turned off and endTimer counts toward the
        // fly-out.
        if (this.game.playState == 1 && this.game.enemiesLeft <= 0) {
            ++this.endTimer;
            this.game.canFire = false;
            this.game.fireHeld = false;
        }
        if (this.clearFrames > 10 && this.clearFrames < 12) {
            this.chatDue = true;
        }
        else {
            this.chatDue = false;
        }
        // From endTimer 41 on, the player is drawn and raised flyOutSteps times per frame, 1 pixel
        // more each frame up to 20, so the exit speeds up. flyOutDelay drops by one per step but
        // never below 40.
        if (this.endTimer > 40) {
            ++this.flyOutSteps;
            if (this.flyOutSteps > 20) {
                this.flyOutSteps = 20;
            }
            for (int i = 0; i < this.flyOutSteps; ++i) {
                --this.flyOutDelay;
                if (this.flyOutDelay < 40) {
                    this.flyOutDelay = 40;
                }
                this.game.player.drawSprite(g);
                this.game.player.setPosition(this.game.player.posX, this.game.player.posY - 1);
            }
        }
        // The stage ends 80 frames after the fly-out starts. introDone is cleared so the next
        // stage replays the intro, and playState 2 hands control back to the scene.
        if (this.endTimer == 120) {
            this.endTimer = 0;
            this.flyOutDelay = 100;
            this.flyOutSteps = 0;
            this.running = false;
            this.game.introDone = false;
            this.game.playState = 2;
            // The bonus is stageNumber × 100 plus (current plane's power + 1) × 100. For example,
            // stage 3 with power 2 adds 300 + 300 = 600 to score.
            this.game.stageBonus = this.game.player.stageNumber * 100;
            this.game.score += this.game.stageBonus;
            if (GameMIDlet.instance.canvas.plane == 0) {
                this.game.powerBonus = (this.game.player.firstPlanePower + 1) * 100;
                this.game.score += this.game.powerBonus;
            }
            else if (GameMIDlet.instance.canvas.plane == 1) {
                this.game.powerBonus = (this.game.player.secondPlanePower + 1) * 100;
                this.game.score += this.game.powerBonus;
            }
            else if (GameMIDlet.instance.canvas.plane == 2) {
                this.game.powerBonus = (this.game.player.thirdPlanePower + 1) * 100;
                this.game.score += this.game.powerBonus;
            }
        }
        // Player shots move only until the clear sequence turns shotsActive off.
        if (PlayerSprite.shotsActive) {
            this.game.moveShots(g, GameMIDlet.instance.canvas.plane);
        }
        // Only the current plane's shots are drawn, and only the first owned assist is drawn,
        // checked in order 0, 1, 2.
        if (this.game.playState == 1) {
            if (GameMIDlet.instance.canvas.plane == 0) {
                this.game.drawFirstPlaneShots(g);
            }
            else if (GameMIDlet.instance.canvas.plane == 1) {
                this.game.drawLaserBeam(g);
            }
            else if (GameMIDlet.instance.canvas.plane == 2) {
                this.game.drawThirdPlaneShots(g);
            }
            if (Screen.assistOwned[0]) {
                this.game.drawFirstAssist(g);
            }
            else if (Screen.assistOwned[1]) {
                this.game.drawSecondAssist(g);
            }
            else if (Screen.assistOwned[2]) {
                this.game.drawThirdAssist(g);
            }
        }
        // The player is drawn after the enemies so it sits on top. The overlay is then drawn,
        // forced visible, and advanced one frame.
        this.game.player.drawSprite(g);
        if (this.game.playerOverlay != null) {
            this.game.playerOverlay.drawSprite(g);
            this.game.playerOverlay.visible = true;
            this.game.playerOverlay.nextFrame();
        }
        // Status is drawn last so it covers everything else.
        this.game.movePlayer(10);
        this.game.drawStatus(g);
    }

    /**
     * Loads the stage images and builds every enemy pool once; all sprites start hidden until a
     * spawn method shows them. Call it before any per-frame method.
     */
    final void loadResources() {
        this.bgImage = Screen.loadImage("/map/back4.png");
        this.leftSideImage = Screen.loadImage("/map/s1.png");
        this.rightSideImage = Screen.loadImage("/map/s2.png");
        this.leftEdgeImage = Screen.loadImage("/map/l.png");
        this.rightEdgeImage = Screen.loadImage("/map/r.png");
        this.walkerImage = Screen.loadImage("/enemy/npc4.png");
        this.bossImage = Screen.loadImage("/enemy/enemy10.png");
        this.flyerImage = Screen.loadImage("/enemy/enemy9.png");
        this.turretImage = Screen.loadImage("/enemy/enemy7.png");
        // The per-walker arrays take the pool's length, so index i in each one belongs to
        // walkers[i].
        this.walkers = new SpriteGroup[8];
        this.walkBaseY = new int[this.walkers.length];
        this.walkPhase = new int[this.walkers.length];
        this.horizontalDir = new int[this.walkers.length];
        this.verticalDir = new int[this.walkers.length];
        this.walkFrames = new byte[this.walkers.length];
        for (int i = 0; i < this.walkers.length; ++i) {
            // Every walker gets its own bullet pool made from template 0.
            this.walkers[i] = new SpriteGroup(this.walkerImage, 22, 23);
            this.walkers[i].health = this.walkerHealth;
            this.walkers[i].visible = false;
            this.walkers[i].initBullets(2, this.bulletTemplates[0], 4);
        }
        this.flyers = new SpriteGroup[3];
        this.flyerStep = new int[this.flyers.length];
        this.flyerAngle = new int[this.flyers.length];
        this.flyerOriginX = new int[this.flyers.length];
        this.flyerOriginY = new int[this.flyers.length];
        this.flyerCircling = new boolean[this.flyers.length];
        this.flyerRadius = new int[this.flyers.length];
        // Flyers get bullets from template 2. Their starting health is replaced with flyerHealth
        // each time spawnFlyers shows them.
        for (int i = 0; i < this.flyers.length; ++i) {
            this.flyers[i] = new SpriteGroup(this.flyerImage, 30, 32);
            this.flyers[i].visible = false;
            this.flyers[i].health = this.turretHealth;
            this.flyers[i].initBullets(20, this.bulletTemplates[2], 3);
        }
        // Runners reuse the walker image and use the same bullet template as walkers.
        this.runners = new SpriteGroup[8];
        this.runDir = new int[this.runners.length];
        this.runFrames = new byte[this.runners.length];
        for (int i = 0; i < this.runners.length; ++i) {
            this.runners[i] = new SpriteGroup(this.walkerImage, 22, 23);
            this.runners[i].health = this.walkerHealth;
            this.runners[i].visible = false;
            this.runners[i].initBullets(2, this.bulletTemplates[0], 4);
        }
        // Turrets and the boss both get bullets from template 1.
        this.turrets = new SpriteGroup[2];
        for (int i = 0; i < this.turrets.length; ++i) {
            this.turrets[i] = new SpriteGroup(this.turretImage, 35, 35);
            this.turrets[i].visible = false;
            this.turrets[i].initBullets(20, this.bulletTemplates[1], 1);
        }
        this.boss = new SpriteGroup(this.bossImage, 34, 35);
        this.boss.visible = false;
        this.boss.initBullets(20, this.bulletTemplates[1], 1);
    }

    /**
     * Draws the scrolling playfield: two four-tile background strips in both side columns, the
     * edge images, and three copies of the side images. It then advances every layer, so each call
     * both draws and scrolls.
     */
    private void drawBackground(final Graphics g) {
        if (this.bgImage != null) {
            // Strip A's tiles sit at bgOffsetA + 0, 67, 134 and 201; strip B is drawn the same way
            // at bgOffsetB.
            for (int i = 0; i < 4; ++i) {
                if (this.bgImage != null) {
                    g.drawImage(this.bgImage, 0, i * 67 + this.bgOffsetA, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
        for (int i = 0; i < 4; ++i) {
            if (this.bgImage != null) {
                g.drawImage(this.bgImage, 0, i * 67 + this.bgOffsetB, Graphics.TOP | Graphics.LEFT);
            }
        }
        // The same strips are drawn again at the right edge, aligned by subtracting the image
        // width from Screen.width.
        for (int i = 0; i < 4; ++i) {
            if (this.bgImage != null) {
                g.drawImage(this.bgImage, Screen.width - this.bgImage.getWidth(), i * 67 + this.bgOffsetA, Graphics.TOP | Graphics.LEFT);
            }
        }
        for (int i = 0; i < 4; ++i) {
            if (this.bgImage != null) {
                g.drawImage(this.bgImage, Screen.width - this.bgImage.getWidth(), i * 67 + this.bgOffsetB, Graphics.TOP | Graphics.LEFT);
            }
        }
        // The edge images are drawn once, at edgeOffset, with no tiling.
        if (this.leftEdgeImage != null) {
            g.drawImage(this.leftEdgeImage, 0, this.edgeOffset, Graphics.TOP | Graphics.LEFT);
        }
        if (this.rightEdgeImage != null) {
            g.drawImage(this.rightEdgeImage, Screen.width - this.rightEdgeImage.getWidth(), this.edgeOffset, Graphics.TOP | Graphics.LEFT);
        }
        // Three copies at the side offsets let the side layer cover the screen while it scrolls.
        if (this.leftSideImage != null) {
            g.drawImage(this.leftSideImage, 0, this.sideOffsetA, Graphics.TOP | Graphics.LEFT);
        }
        g.drawImage(this.leftSideImage, 0, this.sideOffsetB, Graphics.TOP | Graphics.LEFT);
        g.drawImage(this.leftSideImage, 0, this.sideOffsetC, Graphics.TOP | Graphics.LEFT);
        if (this.rightSideImage != null) {
            g.drawImage(this.rightSideImage, Screen.width - this.rightSideImage.getWidth(), this.sideOffsetA, Graphics.TOP | Graphics.LEFT);
        }
        g.drawImage(this.rightSideImage, Screen.width - this.rightSideImage.getWidth(), this.sideOffsetB, Graphics.TOP | Graphics.LEFT);
        g.drawImage(this.rightSideImage, Screen.width - this.rightSideImage.getWidth(), this.sideOffsetC, Graphics.TOP | Graphics.LEFT);
        // Scroll the layers and wrap the first one that runs off screen
        ++this.bgOffsetA;
        ++this.bgOffsetB;
        this.edgeOffset += this.game.scrollSpeed;
        this.sideOffsetA += this.game.scrollSpeed;
        this.sideOffsetB += this.game.scrollSpeed;
        this.sideOffsetC += this.game.scrollSpeed;
        // At most one layer wraps per call because of the else-if chain. The strips start 268
        // apart, so when A reaches 268, B is at 0; A then jumps to -268 and sits right above B.
        if (this.bgOffsetA >= 268) {
            this.bgOffsetA = -268;
        }
        else if (this.bgOffsetB >= 268) {
            this.bgOffsetB = -268;
        }
        else if (this.sideOffsetA >= 208) {
            this.sideOffsetA = -128;
        }
        else if (this.sideOffsetB >= 208) {
            this.sideOffsetB = -128;
        }
        else if (this.sideOffsetC >= 208) {
            this.sideOffsetC = -128;
        }
    }

    /**
     * Moves every visible enemy for one frame by a script keyed on stageTime and the other timers.
     * It also hides enemies that leave the play area and runs the boss's fire cycle. An enemy
     * outside its script window stays where it is.
     */
    final void moveEnemies() {
        // Frames 101-299, walkers 0-3: they drop by verticalDir (2 from spawn) until they pass y
        // 50, with walkBaseY following them. Below 50 they drift right one pixel per frame and bob
        // 60 pixels around walkBaseY, the angle rising 3 degrees per frame.
        if (this.stageTime > 100 && this.stageTime < 300) {
            for (int i = 0; i < this.walkers.length - 4; ++i) {
                if (this.walkers[i].visible) {
                    if (this.walkers[i].posY <= 50) {
                        this.walkers[i].move(0, this.verticalDir[i]);
                        this.walkBaseY[i] = this.walkers[i].posY;
                    }
                    // Example: a walker that spawned at y -32 drops 2 per frame to y 52 and bobs
                    // around base 52. Once the angle passes about 182 degrees the sine pulls it
                    // above 50, verticalDir becomes -2, and from then on the first branch lifts it
                    // off the top.
                    if (this.walkers[i].posY > 50) {
                        if (this.walkPhase[i] == 360) {
                            this.walkPhase[i] = 0;
                        }
                        this.walkers[i].setPosition(this.walkers[i].posX + 1, this.walkBaseY[i] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(60), FixedMath.sin(FixedMath.toRadians(FixedMath.toFixed(this.walkPhase[i]))))));
                        this.walkPhase[i] += 3;
                        if (this.walkers[i].posY < 50) {
                            this.verticalDir[i] = -2;
                        }
                    }
                }
            }
        }
        // Frames 101-299, walkers 4-7: the same dive and bob as the left group, mirrored to drift
        // one pixel left per frame.
        if (this.stageTime > 100 && this.stageTime < 300) {
            for (int i = 4; i < this.walkers.length; ++i) {
                if (this.walkers[i].visible) {
                    if (this.walkers[i].posY <= 50) {
                        this.walkers[i].move(0, this.verticalDir[i]);
                        this.walkBaseY[i] = this.walkers[i].posY;
                    }
                    if (this.walkers[i].posY > 50) {
                        if (this.walkPhase[i] == 360) {
                            this.walkPhase[i] = 0;
                        }
                        this.walkers[i].setPosition(this.walkers[i].posX - 1, this.walkBaseY[i] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(60), FixedMath.sin(FixedMath.toRadians(FixedMath.toFixed(this.walkPhase[i]))))));
                        this.walkPhase[i] += 3;
                        if (this.walkers[i].posY < 50) {
                            this.verticalDir[i] = -2;
                        }
                    }
                }
            }
        }
        // Frames 301-579, walkers 0-3: they climb from the bottom while at or below y 50, then
        // move 2 pixels right per frame with a 10-pixel bob. Here the angle falls by 2 per frame,
        // so it runs negative.
        if (this.stageTime > 300 && this.stageTime < 580) {
            for (int i = 0; i < this.walkers.length - 4; ++i) {
                if (this.walkers[i].visible) {
                    if (this.walkers[i].posY >= 50) {
                        this.walkers[i].move(0, this.verticalDir[i]);
                        this.walkBaseY[i] = this.walkers[i].posY;
                    }
                    if (this.walkers[i].posY < 50) {
                        if (this.walkPhase[i] == 360) {
                            this.walkPhase[i] = 0;
                        }
                        this.walkers[i].setPosition(this.walkers[i].posX + 2, this.walkBaseY[i] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10), FixedMath.sin(FixedMath.toRadians(FixedMath.toFixed(this.walkPhase[i]))))));
                        this.walkPhase[i] -= 2;
                    }
                }
            }
        }
        // Frames 301-579, walkers 4-7: the mirrored climb, moving 2 pixels left per frame.
        if (this.stageTime > 300 && this.stageTime < 580) {
            for (int i = 4; i < this.walkers.length; ++i) {
                if (this.walkers[i].visible) {
                    if (this.walkers[i].posY >= 50) {
                        this.walkers[i].move(0, this.verticalDir[i]);
                        this.walkBaseY[i] = this.walkers[i].posY;
                    }
                    if (this.walkers[i].posY < 50) {
                        if (this.walkPhase[i] == 360) {
                            this.walkPhase[i] = 0;
                        }
                        this.walkers[i].setPosition(this.walkers[i].posX - 2, this.walkBaseY[i] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10), FixedMath.sin(FixedMath.toRadians(FixedMath.toFixed(this.walkPhase[i]))))));
                        this.walkPhase[i] -= 2;
                    }
                }
            }
        }
        // Frames 601-1019, walkers 0-3: they move down one pixel per frame while sliding 2 pixels
        // per frame, turning left past x 144 and right again below x 0.
        if (this.stageTime > 600 && this.stageTime < 1020) {
            for (int i = 0; i < this.walkers.length - 4; ++i) {
                if (this.walkers[i].visible) {
                    this.walkers[i].move(this.horizontalDir[i], 1);
                    if (this.walkers[i].posX > 144) {
                        this.horizontalDir[i] = -2;
                    }
                    if (this.walkers[i].posX < 0 && this.horizontalDir[i] == -2) {
                        this.horizontalDir[i] = 2;
                    }
                }
            }
        }
        // Frames 1021-1419, walkers 4-7: they enter at x 176 moving left. Requiring horizontalDir
        // to be 2 before turning at x 144 keeps them from being turned back while they enter from
        // beyond that edge.
        if (this.stageTime > 1020 && this.stageTime < 1420) {
            for (int i = 4; i < this.walkers.length; ++i) {
                if (this.walkers[i].visible) {
                    this.walkers[i].move(this.horizontalDir[i], 1);
                    if (this.walkers[i].posX < 0) {
                        this.horizontalDir[i] = 2;
                    }
                    if (this.walkers[i].posX > 144 && this.horizontalDir[i] == 2) {
                        this.horizontalDir[i] = -2;
                    }
                }
            }
        }
        // Frames 1301-1779, walkers 0-3: the same bouncing slide but moving up, since the wave
        // starts at the bottom. stageTime resets at 1780, so the window's upper limit of 1800 is
        // never reached.
        if (this.stageTime > 1300 && this.stageTime < 1800) {
            for (int i = 0; i < this.walkers.length - 4; ++i) {
                if (this.walkers[i].visible) {
                    this.walkers[i].move(this.horizontalDir[i], -1);
                    if (this.walkers[i].posX > 144) {
                        this.horizontalDir[i] = -2;
                    }
                    if (this.walkers[i].posX < 0 && this.horizontalDir[i] == -2) {
                        this.horizontalDir[i] = 2;
                    }
                }
            }
        }
        // Frames 1421-1719, walkers 4-7: the mirrored upward wave, with the same entry guard.
        if (this.stageTime > 1420 && this.stageTime < 1720) {
            for (int i = 4; i < this.walkers.length; ++i) {
                if (this.walkers[i].visible) {
                    this.walkers[i].move(this.horizontalDir[i], -1);
                    if (this.walkers[i].posX < 0) {
                        this.horizontalDir[i] = 2;
                    }
                    if (this.walkers[i].posX > 144 && this.horizontalDir[i] == 2) {
                        this.horizontalDir[i] = -2;
                    }
                }
            }
        }
        // Spawn points (x -32 or 176, y -32 or 208) are just inside these bounds, so a walker is
        // not hidden the moment it spawns.
        for (int i = 0; i < this.walkers.length; ++i) {
            if (this.walkers[i].posX < -33 || this.walkers[i].posX > 177 || this.walkers[i].posY < -33 || this.walkers[i].posY > 209) {
                this.walkers[i].visible = false;
            }
        }
        // Flyers glide in, then circle around their arrival point until the timer runs out
        for (int i = 0; i < this.flyers.length; ++i) {
            if (this.flyers[i].visible) {
                switch (this.flyers[i].getPhase()) {
                    case 0: {
                        // The glide lasts 100 frames of one pixel diagonally. At step 99 the
                        // circle centre is taken as the sprite position minus half its frame size.
                        if (this.flyerStep[i] < 100) {
                            ++this.flyerStep[i];
                            this.flyers[i].move(1, 1);
                        }
                        switch (this.flyerStep[i]) {
                            case 99: {
                                this.flyerOriginX[i] = this.flyers[i].posX - this.flyers[i].frameWidth / 2;
                                this.flyerOriginY[i] = this.flyers[i].posY - this.flyers[i].frameHeight / 2;
                                break;
                            }
                            // At step 100 the angle moves 3 degrees per frame (up for phase 0,
                            // down for phase 1) and the sprite is placed at centre + radius ×
                            // (sin, cos) of the angle scaled by 12868/180.
                            case 100: {
                                if (this.flyerCircling[i]) {
                                    this.flyerAngle[i] = (this.flyerAngle[i] + 3) % 360;
                                }
                                if (this.flyerTimer < 500) {
                                    ++this.flyerTimer;
                                }
                                // A flyer leaves only when the shared timer has reached 500 and
                                // its own angle is 0. The angle then stays frozen at 0, so from
                                // then on it climbs 2 pixels per frame and skips the circle
                                // placement. Starting 120 degrees apart, the three leave one after
                                // another.
                                if (this.flyerTimer == 500 && this.flyerAngle[i] == 0) {
                                    this.flyerCircling[i] = false;
                                    this.flyers[i].move(0, -2);
                                    break;
                                }
                                this.flyers[i].setPosition(this.flyerOriginX[i] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(this.flyerRadius[i]), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(this.flyerAngle[i]), FixedMath.toFixed(180)), 12868)))), this.flyerOriginY[i] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(this.flyerRadius[i]), FixedMath.cos(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(this.flyerAngle[i]), FixedMath.toFixed(180)), 12868)))));
                                // The radius grows one pixel per frame. The post-increment means
                                // that once grown, the radius used alternates between 30 and 31.
                                if (this.flyerRadius[i]++ > 30) {
                                    this.flyerRadius[i] = 30;
                                }
                                break;
                            }
                        }
                        break;
                    }
                    case 1: {
                        if (this.flyerStep[i] < 100) {
                            ++this.flyerStep[i];
                            this.flyers[i].move(-1, 1);
                        }
                        switch (this.flyerStep[i]) {
                            case 99: {
                                this.flyerOriginX[i] = this.flyers[i].posX - this.flyers[i].frameWidth / 2;
                                this.flyerOriginY[i] = this.flyers[i].posY - this.flyers[i].frameHeight / 2;
                                break;
                            }
                            case 100: {
                                if (this.flyerCircling[i]) {
                                    // Java's % keeps the sign here: from angle 120 it goes 117, …,
                                    // 0, -3, …, -357, then (-360) % 360 = 0, so the exit test on 0
                                    // is still met every 120 frames.
                                    this.flyerAngle[i] = (this.flyerAngle[i] - 3) % 360;
                                }
                                if (this.flyerTimer < 500) {
                                    ++this.flyerTimer;
                                }
                                if (this.flyerTimer == 500 && this.flyerAngle[i] == 0) {
                                    this.flyerCircling[i] = false;
                                    this.flyers[i].move(0, -2);
                                    break;
                                }
                                this.flyers[i].setPosition(this.flyerOriginX[i] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(this.flyerRadius[i]), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(this.flyerAngle[i]), FixedMath.toFixed(180)), 12868)))), this.flyerOriginY[i] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(this.flyerRadius[i]), FixedMath.cos(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(this.flyerAngle[i]), FixedMath.toFixed(180)), 12868)))));
                                if (this.flyerRadius[i]++ > 30) {
                                    this.flyerRadius[i] = 30;
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }
        // A flyer is hidden only once it is fully above the top edge, 3 pixels beyond its frame
        // height.
        for (int i = 0; i < this.flyers.length; ++i) {
            if (this.flyers[i].visible && this.flyers[i].posY < -this.flyers[i].frameHeight - 3) {
                this.flyers[i].visible = false;
            }
        }
        // Runners move only while runnerTimer is above 1000. After the timer wraps back to 900,
        // visible runners stand still for the next 101 frames.
        if (this.runnerTimer > 1000) {
            for (int i = 0; i < this.runners.length; ++i) {
                if (this.runners[i].visible) {
                    this.runners[i].move(this.runDir[i], 1);
                    // Runners 0-3 start at x 0 moving right. Runners 4-7 start at x 144 moving
                    // left, and the guard on direction 2 keeps them from being turned back while
                    // they sit at that edge.
                    if (i < 4) {
                        if (this.runners[i].posX > 144) {
                            this.runDir[i] = -2;
                        }
                        if (this.runners[i].posX < 0 && this.runDir[i] == -2) {
                            this.runDir[i] = 2;
                        }
                    }
                    else {
                        if (this.runners[i].posX < 0) {
                            this.runDir[i] = 2;
                        }
                        if (this.runners[i].posX > 144 && this.runDir[i] == 2) {
                            this.runDir[i] = -2;
                        }
                    }
                }
            }
        }
        for (int i = 0; i < this.runners.length; ++i) {
            if (this.runners[i].posX < -33 || this.runners[i].posX > 177 || this.runners[i].posY < -33 || this.runners[i].posY > 209) {
                this.runners[i].visible = false;
            }
        }
        // Turret 0, phase 0 enters from the left at y 50 and moves right until x 30, then rises
        // one pixel per frame. Phase 1 drops from the top until y 50, then moves right.
        if (this.turrets[0].visible) {
            switch (this.turrets[0].getPhase()) {
                case 0: {
                    if (this.turrets[0].posX >= 30) {
                        this.turrets[0].move(0, -1);
                        break;
                    }
                    this.turrets[0].move(1, 0);
                    break;
                }
                case 1: {
                    if (this.turrets[0].posY < 50) {
                        this.turrets[0].move(0, 1);
                        break;
                    }
                    this.turrets[0].move(1, 0);
                    break;
                }
            }
        }
        // Turret 1 mirrors turret 0. Phase 0 moves left until x 110, then rises; phase 1 drops to
        // y 50, then moves left.
        if (this.turrets[1].visible) {
            switch (this.turrets[1].getPhase()) {
                case 0: {
                    if (this.turrets[1].posX <= 110) {
                        this.turrets[1].move(0, -1);
                        break;
                    }
                    this.turrets[1].move(-1, 0);
                    break;
                }
                case 1: {
                    if (this.turrets[1].posY < 50) {
                        this.turrets[1].move(0, 1);
                        break;
                    }
                    this.turrets[1].move(-1, 0);
                    break;
                }
            }
        }
        // The turret spawn points (x -35 or Screen.width, y -35) must stay inside these looser
        // bounds, or a turret would be hidden on arrival.
        for (int i = 0; this.turrets != null && i < this.turrets.length; ++i) {
            if (this.turrets[i].posX < -38 || this.turrets[i].posX > 200 || this.turrets[i].posY < -38 || this.turrets[i].posY > 230) {
                this.turrets[i].visible = false;
            }
        }
        // The boss descends 2 pixels per frame until y is at least 40. From its spawn at y -35
        // this takes 38 frames and ends at y 41.
        if (this.boss.visible) {
            ++this.bossAttackTimer;
            if (this.boss.posY < 40) {
                this.boss.move(0, 2);
            }
        }
        // The attack cycle lasts 120 frames. The boss fires a spiral on frames 31 to 120 (90
        // frames), then the timer and the boss's fireTimer reset, giving 30 quiet frames.
        if (this.boss.visible && this.bossAttackTimer > 30) {
            this.bossAttacking = true;
        }
        else {
            this.bossAttacking = false;
        }
        if (this.bossAttacking) {
            this.boss.fireSpiral(0, 20, 1, 0, 0);
        }
        if (this.bossAttackTimer == 120) {
            this.bossAttackTimer = 0;
            this.boss.fireTimer = 0;
        }
        // The visibility check means only an on-screen boss can be hidden by this bounds test.
        if (this.boss.visible && (this.boss.posX < -33 || this.boss.posX > 200 || this.boss.posY < -33 || this.boss.posY > 230)) {
            this.boss.visible = false;
        }
    }

    /**
     * Advances stageTime by one and spawns the scheduled walker waves. The clock moveEnemies
     * scripts against only moves through this method. A spawn reuses the pooled sprite even if it
     * is still visible, resetting its position, health, direction and fire timer.
     */
    final void spawnWalkers() {
        ++this.stageTime;
        // At frames 100, 115, 130 and 145 each left walker (x 28) and its right partner (x 122)
        // spawn above the top, heading down.
        if (this.stageTime == 100) {
            this.walkers[0].setPosition(28, -32);
            this.walkers[0].visible = true;
            this.walkers[0].health = this.walkerHealth;
            this.verticalDir[0] = 2;
            this.walkPhase[0] = 0;
            this.walkers[0].fireTimer = 0;
        }
        if (this.stageTime == 115) {
            this.walkers[1].setPosition(28, -32);
            this.walkers[1].visible = true;
            this.walkers[1].health = this.walkerHealth;
            this.verticalDir[1] = 2;
            this.walkPhase[1] = 0;
            this.walkers[1].fireTimer = 0;
        }
        if (this.stageTime == 130) {
            this.walkers[2].setPosition(28, -32);
            this.walkers[2].visible = true;
            this.walkers[2].health = this.walkerHealth;
            this.verticalDir[2] = 2;
            this.walkPhase[2] = 0;
            this.walkers[2].fireTimer = 0;
        }
        if (this.stageTime == 145) {
            this.walkers[3].setPosition(28, -32);
            this.walkers[3].visible = true;
            this.walkers[3].health = this.walkerHealth;
            this.verticalDir[3] = 2;
            this.walkPhase[3] = 0;
            this.walkers[3].fireTimer = 0;
        }
        if (this.stageTime == 100) {
            this.walkers[4].setPosition(122, -32);
            this.walkers[4].visible = true;
            this.walkers[4].health = this.walkerHealth;
            this.verticalDir[4] = 2;
            this.walkPhase[4] = 0;
            this.walkers[4].fireTimer = 0;
        }
        if (this.stageTime == 115) {
            this.walkers[5].setPosition(122, -32);
            this.walkers[5].visible = true;
            this.walkers[5].health = this.walkerHealth;
            this.verticalDir[5] = 2;
            this.walkPhase[5] = 0;
            this.walkers[5].fireTimer = 0;
        }
        if (this.stageTime == 130) {
            this.walkers[6].setPosition(122, -32);
            this.walkers[6].visible = true;
            this.walkers[6].health = this.walkerHealth;
            this.verticalDir[6] = 2;
            this.walkPhase[6] = 0;
            this.walkers[6].fireTimer = 0;
        }
        if (this.stageTime == 145) {
            this.walkers[7].setPosition(122, -32);
            this.walkers[7].visible = true;
            this.walkers[7].health = this.walkerHealth;
            this.verticalDir[7] = 2;
            this.walkPhase[7] = 0;
            this.walkers[7].fireTimer = 0;
        }
        // At frames 300-345 the same pairs spawn at the bottom (x 8 and 136), heading up.
        if (this.stageTime == 300) {
            this.walkers[0].setPosition(8, 208);
            this.walkers[0].visible = true;
            this.walkers[0].health = this.walkerHealth;
            this.verticalDir[0] = -2;
            this.walkPhase[0] = 0;
            this.walkers[0].fireTimer = 0;
        }
        if (this.stageTime == 315) {
            this.walkers[1].setPosition(8, 208);
            this.walkers[1].visible = true;
            this.walkers[1].health = this.walkerHealth;
            this.verticalDir[1] = -2;
            this.walkPhase[1] = 0;
            this.walkers[1].fireTimer = 0;
        }
        if (this.stageTime == 330) {
            this.walkers[2].setPosition(8, 208);
            this.walkers[2].visible = true;
            this.walkers[2].health = this.walkerHealth;
            this.verticalDir[2] = -2;
            this.walkPhase[2] = 0;
            this.walkers[2].fireTimer = 0;
        }
        if (this.stageTime == 345) {
            this.walkers[3].setPosition(8, 208);
            this.walkers[3].visible = true;
            this.walkers[3].health = this.walkerHealth;
            this.verticalDir[3] = -2;
            this.walkPhase[3] = 0;
            this.walkers[3].fireTimer = 0;
        }
        if (this.stageTime == 300) {
            this.walkers[4].setPosition(136, 208);
            this.walkers[4].visible = true;
            this.walkers[4].health = this.walkerHealth;
            this.verticalDir[4] = -2;
            this.walkPhase[4] = 0;
            this.walkers[4].fireTimer = 0;
        }
        if (this.stageTime == 315) {
            this.walkers[5].setPosition(136, 208);
            this.walkers[5].visible = true;
            this.walkers[5].health = this.walkerHealth;
            this.verticalDir[5] = -2;
            this.walkPhase[5] = 0;
            this.walkers[5].fireTimer = 0;
        }
        if (this.stageTime == 330) {
            this.walkers[6].setPosition(136, 208);
            this.walkers[6].visible = true;
            this.walkers[6].health = this.walkerHealth;
            this.verticalDir[6] = -2;
            this.walkPhase[6] = 0;
            this.walkers[6].fireTimer = 0;
        }
        if (this.stageTime == 345) {
            this.walkers[7].setPosition(136, 208);
            this.walkers[7].visible = true;
            this.walkers[7].health = this.walkerHealth;
            this.verticalDir[7] = -2;
            this.walkPhase[7] = 0;
            this.walkers[7].fireTimer = 0;
        }
        // At frames 600-645 walkers 0-3 enter one by one from the top-left corner heading right.
        // Their bob angle is not reset because this wave does not bob.
        if (this.stageTime == 600) {
            this.walkers[0].setPosition(-32, -32);
            this.walkers[0].visible = true;
            this.walkers[0].health = this.walkerHealth;
            this.horizontalDir[0] = 2;
            this.walkers[0].fireTimer = 0;
        }
        if (this.stageTime == 615) {
            this.walkers[1].setPosition(-32, -32);
            this.walkers[1].visible = true;
            this.walkers[1].health = this.walkerHealth;
            this.horizontalDir[1] = 2;
            this.walkers[1].fireTimer = 0;
        }
        if (this.stageTime == 630) {
            this.walkers[2].setPosition(-32, -32);
            this.walkers[2].visible = true;
            this.walkers[2].health = this.walkerHealth;
            this.horizontalDir[2] = 2;
            this.walkers[2].fireTimer = 0;
        }
        if (this.stageTime == 645) {
            this.walkers[3].setPosition(-32, -32);
            this.walkers[3].visible = true;
            this.walkers[3].health = this.walkerHealth;
            this.horizontalDir[3] = 2;
            this.walkers[3].fireTimer = 0;
        }
        // At frames 1020-1065 walkers 4-7 enter from the top-right at x 176 heading left.
        if (this.stageTime == 1020) {
            this.walkers[4].setPosition(176, -32);
            this.walkers[4].visible = true;
            this.walkers[4].health = this.walkerHealth;
            this.horizontalDir[4] = -2;
            this.walkers[4].fireTimer = 0;
        }
        if (this.stageTime == 1035) {
            this.walkers[5].setPosition(176, -32);
            this.walkers[5].visible = true;
            this.walkers[5].health = this.walkerHealth;
            this.horizontalDir[5] = -2;
            this.walkers[5].fireTimer = 0;
        }
        if (this.stageTime == 1050) {
            this.walkers[6].setPosition(176, -32);
            this.walkers[6].visible = true;
            this.walkers[6].health = this.walkerHealth;
            this.horizontalDir[6] = -2;
            this.walkers[6].fireTimer = 0;
        }
        if (this.stageTime == 1065) {
            this.walkers[7].setPosition(176, -32);
            this.walkers[7].visible = true;
            this.walkers[7].health = this.walkerHealth;
            this.horizontalDir[7] = -2;
            this.walkers[7].fireTimer = 0;
        }
        // At frames 1300-1345 walkers 0-3 enter from the bottom-left. At 1420-1465 walkers 4-7
        // enter from the bottom-right.
        if (this.stageTime == 1300) {
            this.walkers[0].setPosition(-32, 208);
            this.walkers[0].visible = true;
            this.walkers[0].health = this.walkerHealth;
            this.horizontalDir[0] = 2;
            this.walkers[0].fireTimer = 0;
        }
        if (this.stageTime == 1315) {
            this.walkers[1].setPosition(-32, 208);
            this.walkers[1].visible = true;
            this.walkers[1].health = this.walkerHealth;
            this.horizontalDir[1] = 2;
            this.walkers[1].fireTimer = 0;
        }
        if (this.stageTime == 1330) {
            this.walkers[2].setPosition(-32, 208);
            this.walkers[2].visible = true;
            this.walkers[2].health = this.walkerHealth;
            this.horizontalDir[2] = 2;
            this.walkers[2].fireTimer = 0;
        }
        if (this.stageTime == 1345) {
            this.walkers[3].setPosition(-32, 208);
            this.walkers[3].visible = true;
            this.walkers[3].health = this.walkerHealth;
            this.horizontalDir[3] = 2;
            this.walkers[3].fireTimer = 0;
        }
        if (this.stageTime == 1420) {
            this.walkers[4].setPosition(176, 208);
            this.walkers[4].visible = true;
            this.walkers[4].health = this.walkerHealth;
            this.horizontalDir[4] = -2;
            this.walkers[4].fireTimer = 0;
        }
        if (this.stageTime == 1435) {
            this.walkers[5].setPosition(176, 208);
            this.walkers[5].visible = true;
            this.walkers[5].health = this.walkerHealth;
            this.horizontalDir[5] = -2;
            this.walkers[5].fireTimer = 0;
        }
        if (this.stageTime == 1450) {
            this.walkers[6].setPosition(176, 208);
            this.walkers[6].visible = true;
            this.walkers[6].health = this.walkerHealth;
            this.horizontalDir[6] = -2;
            this.walkers[6].fireTimer = 0;
        }
        if (this.stageTime == 1465) {
            this.walkers[7].setPosition(176, 208);
            this.walkers[7].visible = true;
            this.walkers[7].health = this.walkerHealth;
            this.horizontalDir[7] = -2;
            this.walkers[7].fireTimer = 0;
        }
        // Resetting after the increment means the next call sees 1, so the whole script repeats
        // every 1780 frames.
        if (this.stageTime == 1780) {
            this.stageTime = 0;
        }
    }

    /**
     * Counts frames while the whole trio is hidden. At 200 such frames it spawns all three from
     * one randomly chosen side and resets the trio's state. The parameter is not read.
     */
    final void spawnFlyers(final int n) {
        if (!this.flyers[0].visible && !this.flyers[1].visible && !this.flyers[2].visible) {
            ++this.flyerIdleTimer;
        }
        if (this.flyerIdleTimer == 200) {
            this.flyerIdleTimer = 0;
            // nextInt() % 2 is -1, 0 or 1, so Math.abs leaves 0 or 1 and one of the two cases
            // always runs.
            switch (Math.abs(this.random.nextInt() % 2)) {
                case 0: {
                    for (int i = 0; i < this.flyers.length; ++i) {
                        this.flyers[i].setPosition(-22, 0);
                        this.flyers[i].visible = true;
                        this.flyers[i].health = this.flyerHealth;
                        this.flyers[i].setPhase(0);
                        // Angles of 0, 120 and 240 spread the trio evenly around the circle. The
                        // radius starts at 0 and grows outward.
                        this.flyerAngle[i] = i * 120;
                        this.flyerStep[i] = 0;
                        this.flyerOriginX[i] = 0;
                        this.flyerOriginY[i] = 0;
                        this.flyerCircling[i] = true;
                        this.flyerRadius[i] = 0;
                    }
                    // Resetting the shared timer gives the new trio a fresh 500 count before it
                    // can leave.
                    this.flyerTimer = 0;
                    break;
                }
                case 1: {
                    for (int j = 0; j < this.flyers.length; ++j) {
                        this.flyers[j].setPosition(180, -22);
                        this.flyers[j].visible = true;
                        this.flyers[j].health = this.flyerHealth;
                        this.flyers[j].setPhase(1);
                        this.flyerAngle[j] = j * 120;
                        this.flyerStep[j] = 0;
                        this.flyerOriginX[j] = 0;
                        this.flyerOriginY[j] = 0;
                        this.flyerCircling[j] = true;
                        this.flyerRadius[j] = 0;
                    }
                    this.flyerTimer = 0;
                    break;
                }
            }
        }
    }

    /**
     * Drives the runner waves. Pairs spawn at 1000, 1015, 1030 and 1045: runner i at x 0 and
     * runner i+4 at x 144, both above the top.
     */
    final void spawnRunners() {
        ++this.runnerTimer;
        if (this.runnerTimer == 1000) {
            this.runners[0].setPosition(0, -32);
            this.runners[0].visible = true;
            this.runners[0].health = this.walkerHealth;
            this.runDir[0] = 2;
            this.runners[0].fireTimer = 0;
            this.runners[4].setPosition(144, -32);
            this.runners[4].visible = true;
            this.runners[4].health = this.walkerHealth;
            this.runDir[4] = -2;
            this.runners[4].fireTimer = 0;
        }
        if (this.runnerTimer == 1015) {
            this.runners[1].setPosition(0, -32);
            this.runners[1].visible = true;
            this.runners[1].health = this.walkerHealth;
            this.runDir[1] = 2;
            this.runners[1].fireTimer = 0;
            this.runners[5].setPosition(144, -32);
            this.runners[5].visible = true;
            this.runners[5].health = this.walkerHealth;
            this.runDir[5] = -2;
            this.runners[5].fireTimer = 0;
        }
        if (this.runnerTimer == 1030) {
            this.runners[2].setPosition(0, -32);
            this.runners[2].visible = true;
            this.runners[2].health = this.walkerHealth;
            this.runDir[2] = 2;
            this.runners[2].fireTimer = 0;
            this.runners[6].setPosition(144, -32);
            this.runners[6].visible = true;
            this.runners[6].health = this.walkerHealth;
            this.runDir[6] = -2;
            this.runners[6].fireTimer = 0;
        }
        if (this.runnerTimer == 1045) {
            this.runners[3].setPosition(0, -32);
            this.runners[3].visible = true;
            this.runners[3].health = this.walkerHealth;
            this.runDir[3] = 2;
            this.runners[3].fireTimer = 0;
            this.runners[7].setPosition(144, -32);
            this.runners[7].visible = true;
            this.runners[7].health = this.walkerHealth;
            this.runDir[7] = -2;
            this.runners[7].fireTimer = 0;
        }
        // After 1801 the timer drops to 900, so the next wave starts 100 frames later and waves
        // repeat every 901 frames.
        if (this.runnerTimer > 1800) {
            this.runnerTimer = 900;
        }
    }

    /**
     * Every 400 frames, if both turrets are hidden, spawns the pair from the sides at y 50 (phase
     * 0) or from the top (phase 1). If either turret is still visible the chance is skipped until
     * the next 400. The parameter is not read.
     */
    final void spawnTurrets(final int n) {
        ++this.turretTimer;
        if (this.turretTimer == 400) {
            this.turretTimer = 0;
            if (!this.turrets[0].visible && !this.turrets[1].visible) {
                switch (Math.abs(this.random.nextInt() % 2)) {
                    case 0: {
                        this.turrets[0].setPhase(0);
                        this.turrets[1].setPhase(0);
                        this.turrets[0].setPosition(-35, 50);
                        this.turrets[1].setPosition(Screen.width, 50);
                        this.turrets[0].visible = true;
                        this.turrets[1].visible = true;
                        this.turrets[0].health = this.turretHealth;
                        this.turrets[1].health = this.turretHealth;
                        break;
                    }
                    case 1: {
                        this.turrets[0].setPhase(1);
                        this.turrets[1].setPhase(1);
                        this.turrets[0].setPosition(30, -35);
                        this.turrets[1].setPosition(100, -35);
                        this.turrets[0].visible = true;
                        this.turrets[1].visible = true;
                        this.turrets[0].health = this.turretHealth;
                        this.turrets[1].health = this.turretHealth;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Every 800 frames, shows the boss above the top centre with full health if it is hidden. The
     * attack timer is not reset here. The parameter is not read.
     */
    final void spawnBoss(final int n) {
        ++this.bossSpawnTimer;
        if (this.bossSpawnTimer == 800) {
            this.bossSpawnTimer = 0;
            if (!this.boss.visible) {
                this.boss.setPosition(70, -35);
                this.boss.visible = true;
                this.boss.health = this.bossHealth;
            }
        }
    }

    /**
     * Moves, draws and culls the bullets of every pooled enemy, hidden or not, so bullets already
     * fired keep flying after their shooter is gone. Nothing is drawn once enemiesLeft reaches
     * zero.
     */
    public final void drawEnemyBullets(final Graphics g) {
        if (this.game.enemiesLeft > 0) {
            for (int i = 0; i < this.walkers.length; ++i) {
                // Walkers and runners use moveAimed, with 2 and 1 respectively; flyers and turrets
                // use moveCircle with 2 and 3.
                this.walkers[i].moveAimed(2);
                this.walkers[i].drawBullets(g);
                this.walkers[i].cullBullets();
            }
            for (int i = 0; i < this.flyers.length; ++i) {
                this.flyers[i].moveCircle(2);
                this.flyers[i].drawBullets(g);
                this.flyers[i].cullBullets();
            }
            for (int i = 0; i < this.runners.length; ++i) {
                this.runners[i].moveAimed(1);
                this.runners[i].drawBullets(g);
                this.runners[i].cullBullets();
            }
            for (int i = 0; i < this.turrets.length; ++i) {
                this.turrets[i].moveCircle(3);
                this.turrets[i].drawBullets(g);
                this.turrets[i].cullBullets();
            }
            // Boss bullets are only drawn and culled here; they move in enemiesFire through
            // moveSpiral.
            this.boss.drawBullets(g);
            this.boss.cullBullets();
        }
    }

    /**
     * Fires for one frame while enemies remain. Walkers, runners and flyers fire only when visible
     * and overlaps reports the player inside the given box. Turrets fire whenever visible. The
     * boss's spiral bullets are advanced here, while moveEnemies starts them.
     */
    public final void enemiesFire() {
        if (this.game.enemiesLeft > 0) {
            for (int i = 0; i < this.walkers.length; ++i) {
                if (this.walkers[i].overlaps(250, 250, this.game.player) && this.walkers[i].visible) {
                    this.walkers[i].fireAt(this.game.player, 10);
                }
            }
            for (int i = 0; i < this.flyers.length; ++i) {
                if (this.flyers[i].overlaps(300, 300, this.game.player) && this.flyers[i].visible) {
                    this.flyers[i].fireCircle(60, 0, 18, 0, 0);
                }
            }
            for (int i = 0; i < this.runners.length; ++i) {
                if (this.runners[i].overlaps(250, 250, this.game.player) && this.runners[i].visible) {
                    this.runners[i].fireAt(this.game.player, 10);
                }
            }
            for (int i = 0; i < this.turrets.length; ++i) {
                if (this.turrets[i].visible) {
                    this.turrets[i].fireCircle(60, 0, 18, 0, 0);
                }
            }
            this.boss.moveSpiral(2);
        }
    }

    /**
     * Checks each pooled enemy's bullets against the player on the given plane. All three cases
     * are the same; any other plane value checks nothing.
     */
    public final void enemyBulletsHitPlayer(final int plane) {
        switch (plane) {
            case 0: {
                for (int i = 0; i < this.walkers.length; ++i) {
                    ActorRules.bulletsHitPlayer(plane, this.walkers[i]);
                }
                for (int i = 0; i < this.flyers.length; ++i) {
                    ActorRules.bulletsHitPlayer(plane, this.flyers[i]);
                }
                for (int i = 0; i < this.runners.length; ++i) {
                    ActorRules.bulletsHitPlayer(plane, this.runners[i]);
                }
                for (int i = 0; i < this.turrets.length; ++i) {
                    ActorRules.bulletsHitPlayer(plane, this.turrets[i]);
                }
                ActorRules.bulletsHitPlayer(plane, this.boss);
                break;
            }
            case 1: {
                for (int i = 0; i < this.walkers.length; ++i) {
                    ActorRules.bulletsHitPlayer(plane, this.walkers[i]);
                }
                for (int i = 0; i < this.flyers.length; ++i) {
                    ActorRules.bulletsHitPlayer(plane, this.flyers[i]);
                }
                for (int i = 0; i < this.runners.length; ++i) {
                    ActorRules.bulletsHitPlayer(plane, this.runners[i]);
                }
                for (int i = 0; i < this.turrets.length; ++i) {
                    ActorRules.bulletsHitPlayer(plane, this.turrets[i]);
                }
                ActorRules.bulletsHitPlayer(plane, this.boss);
                break;
            }
            case 2: {
                for (int i = 0; i < this.walkers.length; ++i) {
                    ActorRules.bulletsHitPlayer(plane, this.walkers[i]);
                }
                for (int i = 0; i < this.flyers.length; ++i) {
                    ActorRules.bulletsHitPlayer(plane, this.flyers[i]);
                }
                for (int i = 0; i < this.runners.length; ++i) {
                    ActorRules.bulletsHitPlayer(plane, this.runners[i]);
                }
                for (int i = 0; i < this.turrets.length; ++i) {
                    ActorRules.bulletsHitPlayer(plane, this.turrets[i]);
                }
                ActorRules.bulletsHitPlayer(plane, this.boss);
                break;
            }
        }
    }

    /**
     * Applies the current plane's shots to each enemy. Walkers and runners use the flashing rule
     * with 3, turrets and the boss with 1, and flyers use the plain rule. A plane outside 0-2 does
     * nothing.
     */
    public final void shotsHitEnemies(final int plane) {
        if (plane == 0) {
            for (int i = 0; i < this.walkers.length; ++i) {
                ActorRules.shotsHitEnemyFlashing(plane, this.walkers[i], 3);
            }
            for (int i = 0; i < this.flyers.length; ++i) {
                ActorRules.shotsHitEnemy(plane, this.flyers[i]);
            }
            for (int i = 0; i < this.runners.length; ++i) {
                ActorRules.shotsHitEnemyFlashing(plane, this.runners[i], 3);
            }
            for (int i = 0; i < this.turrets.length; ++i) {
                ActorRules.shotsHitEnemyFlashing(plane, this.turrets[i], 1);
            }
            ActorRules.shotsHitEnemyFlashing(plane, this.boss, 1);
        }
        else if (plane == 1) {
            for (int i = 0; i < this.walkers.length; ++i) {
                ActorRules.shotsHitEnemyFlashing(plane, this.walkers[i], 3);
            }
            for (int i = 0; i < this.flyers.length; ++i) {
                ActorRules.shotsHitEnemy(plane, this.flyers[i]);
            }
            for (int i = 0; i < this.runners.length; ++i) {
                ActorRules.shotsHitEnemyFlashing(plane, this.runners[i], 3);
            }
            for (int i = 0; i < this.turrets.length; ++i) {
                ActorRules.shotsHitEnemyFlashing(plane, this.turrets[i], 1);
            }
            ActorRules.shotsHitEnemyFlashing(plane, this.boss, 1);
        }
        else if (plane == 2) {
            for (int i = 0; i < this.walkers.length; ++i) {
                ActorRules.shotsHitEnemyFlashing(plane, this.walkers[i], 3);
            }
            for (int i = 0; i < this.flyers.length; ++i) {
                ActorRules.shotsHitEnemy(plane, this.flyers[i]);
            }
            for (int i = 0; i < this.runners.length; ++i) {
                ActorRules.shotsHitEnemyFlashing(plane, this.runners[i], 3);
            }
            for (int i = 0; i < this.turrets.length; ++i) {
                ActorRules.shotsHitEnemyFlashing(plane, this.turrets[i], 1);
            }
            ActorRules.shotsHitEnemyFlashing(plane, this.boss, 1);
        }
    }

    /**
     * For each pooled enemy, first checks whether the player runs into it, then lets the plane's
     * shots cancel its bullets. A plane outside 0-2 does nothing.
     */
    final void ramAndCancelBullets(final int plane) {
        if (plane == 0) {
            for (int i = 0; i < this.walkers.length; ++i) {
                ActorRules.playerRamsEnemy(plane, this.walkers[i]);
                ActorRules.shotsCancelBullets(plane, this.walkers[i]);
            }
            for (int i = 0; i < this.flyers.length; ++i) {
                ActorRules.playerRamsEnemy(plane, this.flyers[i]);
                ActorRules.shotsCancelBullets(plane, this.flyers[i]);
            }
            for (int i = 0; i < this.runners.length; ++i) {
                ActorRules.playerRamsEnemy(plane, this.runners[i]);
                ActorRules.shotsCancelBullets(plane, this.runners[i]);
            }
            for (int i = 0; i < this.turrets.length; ++i) {
                ActorRules.playerRamsEnemy(plane, this.turrets[i]);
                ActorRules.shotsCancelBullets(plane, this.turrets[i]);
            }
            ActorRules.playerRamsEnemy(plane, this.boss);
            ActorRules.shotsCancelBullets(plane, this.boss);
        }
        else if (plane == 1) {
            for (int i = 0; i < this.walkers.length; ++i) {
                ActorRules.playerRamsEnemy(plane, this.walkers[i]);
                ActorRules.shotsCancelBullets(plane, this.walkers[i]);
            }
            for (int i = 0; i < this.flyers.length; ++i) {
                ActorRules.playerRamsEnemy(plane, this.flyers[i]);
                ActorRules.shotsCancelBullets(plane, this.flyers[i]);
            }
            for (int i = 0; i < this.runners.length; ++i) {
                ActorRules.playerRamsEnemy(plane, this.runners[i]);
                ActorRules.shotsCancelBullets(plane, this.runners[i]);
            }
            for (int i = 0; i < this.turrets.length; ++i) {
                ActorRules.playerRamsEnemy(plane, this.turrets[i]);
                ActorRules.shotsCancelBullets(plane, this.turrets[i]);
            }
            ActorRules.playerRamsEnemy(plane, this.boss);
            ActorRules.shotsCancelBullets(plane, this.boss);
        }
        else if (plane == 2) {
            for (int i = 0; i < this.walkers.length; ++i) {
                ActorRules.playerRamsEnemy(plane, this.walkers[i]);
                ActorRules.shotsCancelBullets(plane, this.walkers[i]);
            }
            for (int i = 0; i < this.flyers.length; ++i) {
                ActorRules.playerRamsEnemy(plane, this.flyers[i]);
                ActorRules.shotsCancelBullets(plane, this.flyers[i]);
            }
            for (int i = 0; i < this.runners.length; ++i) {
                ActorRules.playerRamsEnemy(plane, this.runners[i]);
                ActorRules.shotsCancelBullets(plane, this.runners[i]);
            }
            for (int i = 0; i < this.turrets.length; ++i) {
                ActorRules.playerRamsEnemy(plane, this.turrets[i]);
                ActorRules.shotsCancelBullets(plane, this.turrets[i]);
            }
            ActorRules.playerRamsEnemy(plane, this.boss);
            ActorRules.shotsCancelBullets(plane, this.boss);
        }
    }

    /**
     * Passes every pooled sprite to the assist hit rule, hidden sprites included.
     */
    public final void assistShotsHitEnemies() {
        for (int i = 0; i < this.walkers.length; ++i) {
            ActorRules.assistShotsHitEnemy(this.walkers[i]);
        }
        for (int i = 0; i < this.flyers.length; ++i) {
            ActorRules.assistShotsHitEnemy(this.flyers[i]);
        }
        for (int i = 0; i < this.runners.length; ++i) {
            ActorRules.assistShotsHitEnemy(this.runners[i]);
        }
        for (int i = 0; i < this.turrets.length; ++i) {
            ActorRules.assistShotsHitEnemy(this.turrets[i]);
        }
        ActorRules.assistShotsHitEnemy(this.boss);
    }

    /**
     * Lets assist shots block the bullets of every pooled enemy, including bullets from enemies
     * that are now hidden.
     */
    public final void assistShotsBlockEnemyBullets() {
        for (int i = 0; i < this.walkers.length; ++i) {
            ActorRules.assistShotsBlockBullets(this.walkers[i]);
        }
        for (int i = 0; i < this.flyers.length; ++i) {
            ActorRules.assistShotsBlockBullets(this.flyers[i]);
        }
        for (int i = 0; i < this.runners.length; ++i) {
            ActorRules.assistShotsBlockBullets(this.runners[i]);
        }
        for (int i = 0; i < this.turrets.length; ++i) {
            ActorRules.assistShotsBlockBullets(this.turrets[i]);
        }
        ActorRules.assistShotsBlockBullets(this.boss);
    }

    /**
     * Checks body contact between each pooled enemy and the player.
     */
    public final void enemiesHitPlayer() {
        for (int i = 0; i < this.walkers.length; ++i) {
            ActorRules.enemyHitsPlayer(this.walkers[i]);
        }
        for (int i = 0; i < this.flyers.length; ++i) {
            ActorRules.enemyHitsPlayer(this.flyers[i]);
        }
        for (int i = 0; i < this.runners.length; ++i) {
            ActorRules.enemyHitsPlayer(this.runners[i]);
        }
        for (int i = 0; i < this.turrets.length; ++i) {
            ActorRules.enemyHitsPlayer(this.turrets[i]);
        }
        ActorRules.enemyHitsPlayer(this.boss);
    }

    /**
     * Draws the explosion state of every pooled enemy, including hidden ones, since a destroyed
     * enemy is hidden before its explosion plays.
     */
    public final void drawExplosions(final Graphics g) {
        for (int i = 0; i < this.walkers.length; ++i) {
            ActorRules.drawExplosion(g, this.walkers[i]);
        }
        for (int i = 0; i < this.flyers.length; ++i) {
            ActorRules.drawExplosion(g, this.flyers[i]);
        }
        for (int i = 0; i < this.runners.length; ++i) {
            ActorRules.drawExplosion(g, this.runners[i]);
        }
        for (int i = 0; i < this.turrets.length; ++i) {
            ActorRules.drawExplosion(g, this.turrets[i]);
        }
        ActorRules.drawExplosion(g, this.boss);
    }

    /**
     * Finishes each enemy whose health is at or below zero: hides it, attaches an explosion, and
     * counts the kill. Requiring visibility means each kill is counted once, because hiding the
     * sprite stops the next check. enemiesLeft reaching zero here is what starts the clear
     * sequence in draw.
     */
    public final void removeShotDown() {
        for (int i = 0; i < this.walkers.length; ++i) {
            if (this.walkers[i].health <= 0 && this.walkers[i].visible) {
                this.walkers[i].visible = false;
                // The explosion is picked by pool index, so game.explosions needs at least eight
                // entries. Kills at the same index in different pools in one frame share one
                // explosion sprite.
                this.walkers[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.walkers[i]);
                --this.game.enemiesLeft;
                // Each kill adds 100 to both killPoints and score.
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }
        for (int i = 0; i < this.flyers.length; ++i) {
            if (this.flyers[i].health <= 0 && this.flyers[i].visible) {
                this.flyers[i].visible = false;
                this.flyers[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.flyers[i]);
                --this.game.enemiesLeft;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }
        for (int i = 0; i < this.runners.length; ++i) {
            if (this.runners[i].health <= 0 && this.runners[i].visible) {
                this.runners[i].visible = false;
                this.runners[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.runners[i]);
                --this.game.enemiesLeft;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }
        for (int i = 0; i < this.turrets.length; ++i) {
            if (this.turrets[i].health <= 0 && this.turrets[i].visible) {
                this.turrets[i].visible = false;
                this.turrets[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.turrets[i]);
                --this.game.enemiesLeft;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }
        // The boss is handled like the pools, except its attack is stopped at once, it always uses
        // explosion 0, and explode is called on it twice.
        if (this.boss.health <= 0 && this.boss.visible) {
            this.boss.visible = false;
            this.bossAttacking = false;
            this.boss.attachLeft(this.game.explosions[0]);
            this.game.explode(this.boss);
            this.game.explode(this.boss);
            --this.game.enemiesLeft;
            this.game.killPoints += 100;
            this.game.score += 100;
        }
    }
}
