/*
 * Runs one scripted stage of a vertical shooter: it loads the stage images, builds fixed pools of
 * enemy sprites and timed effect volleys, and each frame draws a scrolling background, the enemies
 * and the player. Enemies arrive in waves. Pawns appear on a timer, and each later wave (flyers,
 * rollers, hoppers, main boss, sub boss) appears only once removeShotDown has flagged every member
 * of the wave before it as defeated; the matching spawn method then clears those flags. The
 * collision methods pass each pool to inherited ActorRules helpers, with a branch per plane index
 * choosing which player shots are tested. Much of the state lives in GameScene fields such as
 * enemiesLeft, playState, score and introDone. loadAssets must run before the other methods,
 * because the pools are null until then.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The collision methods below fan out over every enemy pool and call inherited helpers such as
 * bulletsHitPlayer, shotsHitEnemyFlashing and playerRamsEnemy to do the per-sprite work.
 */
public final class MapStage extends ActorRules {

    /**
     * The scene this stage reads and writes every frame: player, shot pools, explosions, score,
     * enemiesLeft, playState and the intro flags.
     */
    private GameScene game;
    /**
     * Only index 1 is used here, as the bullet template handed to every enemy's bullet pool in
     * loadAssets.
     */
    private Sprite[] bulletTemplates;

    /**
     * Drawn as two columns, one at x 0 and one right-aligned to Screen.width. Each column is two
     * chains of four copies spaced 67 px apart.
     */
    private Image background;
    private Image groundTile;
    private Image groundTileAlt;
    private Image leftEdgeImage;
    private Image rightEdgeImage;
    /**
     * Shared by the pawn and hopper pools, which also share the 22x23 frame size.
     */
    private Image npcImage;
    private Image enemyImageA;
    private Image enemyImageB;
    private Image bossImage;

    /**
     * Pool sizes are fixed in loadAssets at 5 pawns, 4 flyers, 3 rollers and 5 hoppers. The spawn
     * and move methods address slots by constant index, so changing a length means changing those
     * methods too.
     */
    private SpriteGroup[] pawns;
    private SpriteGroup[] flyers;
    private SpriteGroup[] rollers;
    private SpriteGroup[] hoppers;
    private SpriteGroup mainBoss;
    private SpriteGroup subBoss;

    /**
     * Per-slot animation counters that render toggles between 0 and 1 and copies into the matching
     * sprite's frame.
     */
    private byte[] pawnFrames;
    private byte[] hopperFrames;

    /**
     * Volleys of Effect objects. Each is started on a timer tick in one of the draw*Shots methods,
     * tested against the player in enemyBulletsHitPlayer, and tested against player and assist
     * shots in ramAndCancelBullets and assistShotsBlockEnemyBullets.
     */
    private Effect[] rollerPulseA;
    private Effect[] rollerPulseB;
    private Effect[] rollerPulseC;
    private Effect[] hopperSparkA;
    private Effect[] hopperSparkB;
    private Effect[] bossBlastA;
    private Effect[] bossBlastB;
    private Effect[] bossBlastC;
    private Effect[] subBlastA;
    private Effect[] subBlastB;
    private Effect subBeamA;
    private Effect subBeamB;

    /**
     * Set by removeShotDown when a visible sprite in slot i dies, and read and then reset by the
     * next wave's spawn method. A wave appears only when every slot of the wave before it is
     * flagged.
     */
    private boolean[] pawnDefeated;
    private boolean[] flyerDefeated;
    private boolean[] rollerDefeated;
    private boolean[] hopperDefeated;
    private boolean mainBossDefeated;

    /**
     * Starting health copied into each sprite in loadAssets. These are ints copied by value, so
     * changing a field afterwards does not touch sprites that already exist.
     */
    private int pawnHealth = 1000;
    private int flyerHealth = 2000;
    private int rollerHealth = 3000;
    private int hopperHealth = 4000;
    private int bossHealth = 5000;
    private int subBossHealth = 6000;

    /**
     * Both offsets advance 1 px per drawBackground call and wrap from 268 back to -268. Since 268
     * = 4 × 67, each chain of four background copies is exactly 268 px tall, and starting the
     * chains 268 px apart keeps them end to end.
     */
    private int bgOffsetA = 0;
    private int bgOffsetB = -268;
    /**
     * Moves by game.scrollSpeed each call and has no wrap in drawBackground, so the edge images
     * scroll past only once.
     */
    private int edgeOffset = -208;
    /**
     * Three ground-tile rows that start 128 px apart (-336, -464, -592), advance by
     * game.scrollSpeed and wrap from 208 back to -128.
     */
    private int tileOffsetA = -336;
    private int tileOffsetB = -464;
    private int tileOffsetC = -592;

    /**
     * Counts spawnPawns calls. It is private and never reset in this class, so pawns are placed
     * only on the single call where it equals 10.
     */
    private int spawnTimer;
    /**
     * Cycle counters for the volley timings, one per volley family. Each counter wraps to a fixed
     * value so that its start ticks recur.
     */
    private int rollerTimer;
    private int hopperTimer;
    private int bossTimer;
    private int subBossTimer;
    /**
     * Counts render calls made during playState 1 after enemiesLeft drops to 0. At 40 the player
     * starts climbing off screen, and at 120 the stage ends.
     */
    private int endFrames;
    /**
     * The number of 1 px steps the player climbs per frame during the exit, growing by one per
     * frame up to 20.
     */
    private int endStep;
    /**
     * Decremented during the exit climb with a floor of 40, and reset to 100 when the stage ends.
     */
    private int endCountdown = 100;
    /**
     * Set to false when the end-of-stage sequence in render finishes.
     */
    boolean running = true;
    /**
     * Counts render calls since enemiesLeft fell to 0 or below. chatDue is derived from it, so the
     * chat opens only once.
     */
    private int clearedFrames;
    /**
     * Set by render only when clearedFrames is 2, and read at the top of the next cleared frame.
     * The chat dialog therefore opens on the third cleared frame.
     */
    private boolean chatDue;

    /**
     * Only stores the two references. Images and pools are created later in loadAssets, so the
     * pool-based methods cannot run before that call.
     */
    public MapStage(Sprite[] bulletTemplates, GameScene scene) {
        this.bulletTemplates = bulletTemplates;
        this.game = scene;
        new Random();
    }

    /**
     * Loads all nine images, then builds every enemy pool, their bullet pools and health, and
     * every effect volley. All sprites start hidden and are placed later by the spawn methods.
     */
    final void loadAssets() {
        // The images are loaded first because the sprite and pool constructors below take them as
        // arguments.
        this.background = Screen.loadImage("/map/back4.png");
        this.groundTile = Screen.loadImage("/map/s1.png");
        this.groundTileAlt = Screen.loadImage("/map/s2.png");
        this.leftEdgeImage = Screen.loadImage("/map/l.png");
        this.rightEdgeImage = Screen.loadImage("/map/r.png");
        this.npcImage = Screen.loadImage("/enemy/npc4.png");
        this.enemyImageA = Screen.loadImage("/enemy/enemy9.png");
        this.enemyImageB = Screen.loadImage("/enemy/enemy8.png");
        this.bossImage = Screen.loadImage("/enemy/enemy12.png");

        this.pawns = new SpriteGroup[5];
        // The frame and defeated arrays are sized from pawns.length, so slot i of each parallel
        // array refers to pawns[i].
        this.pawnFrames = new byte[this.pawns.length];
        this.pawnDefeated = new boolean[this.pawns.length];
        for (int i = 0; i < this.pawns.length; i++) {
            this.pawns[i] = new SpriteGroup(this.npcImage, 22, 23);
            this.pawns[i].visible = false;
            // Each pawn gets a straight bullet pool built from template 1. Hoppers and rollers
            // pass 3 as the first argument instead of 2.
            this.pawns[i].initBullets(2, bulletTemplates[1], 3);
            // This copies the current pawnHealth value; it does not create a link to the field.
            this.pawns[i].health = this.pawnHealth;
        }
        this.flyers = new SpriteGroup[4];
        this.flyerDefeated = new boolean[this.flyers.length];
        for (int i = 0; i < this.flyers.length; i++) {
            // Flyers use 30x32 frames and, unlike the other pools, a ring bullet pool, which
            // matches the fireRing, moveRing and drawRingBullets calls used later.
            this.flyers[i] = new SpriteGroup(this.enemyImageA, 30, 32);
            this.flyers[i].visible = false;
            this.flyers[i].initRingBullets(20, bulletTemplates[1], 3);
            this.flyers[i].health = this.flyerHealth;
        }
        this.rollers = new SpriteGroup[3];
        this.rollerDefeated = new boolean[this.rollers.length];
        for (int i = 0; i < this.rollers.length; i++) {
            // Rollers use enemyImageB with 35x31 frames. These sizes set the volley origin in
            // drawRollerShots: 35/2 = 17 and 31/2 = 15.
            this.rollers[i] = new SpriteGroup(this.enemyImageB, 35, 31);
            this.rollers[i].visible = false;
            this.rollers[i].initBullets(3, bulletTemplates[1], 3);
            this.rollers[i].health = this.rollerHealth;
        }
        this.hoppers = new SpriteGroup[5];
        this.hopperDefeated = new boolean[this.hoppers.length];
        this.hopperFrames = new byte[this.hoppers.length];
        for (int i = 0; i < this.hoppers.length; i++) {
            // Hoppers reuse the pawn image and frame size. They differ from pawns in health and in
            // the bullet pool argument (3 instead of 2).
            this.hoppers[i] = new SpriteGroup(this.npcImage, 22, 23);
            this.hoppers[i].visible = false;
            this.hoppers[i].initBullets(3, bulletTemplates[1], 3);
            this.hoppers[i].health = this.hopperHealth;
        }
        // Both bosses use bossImage with 43x40 frames and no bullet pool. Their attacks come only
        // from the Effect volleys, and only their health values differ.
        this.mainBoss = new SpriteGroup(this.bossImage, 43, 40);
        this.mainBoss.visible = false;
        this.mainBoss.health = this.bossHealth;
        this.subBoss = new SpriteGroup(this.bossImage, 43, 40);
        this.subBoss.visible = false;
        this.subBoss.health = this.subBossHealth;

        this.rollerPulseA = new Effect[3];
        for (int i = 0; i < this.rollerPulseA.length; i++) {
            // Each Effect takes one of the scene's bullet images. rollerPulseA and rollerPulseB
            // use bulletImage3, while rollerPulseC and the remaining volleys use bulletImage2.
            this.rollerPulseA[i] = new Effect(game.bulletImage3, 15);
        }
        this.rollerPulseB = new Effect[3];
        for (int i = 0; i < this.rollerPulseB.length; i++) {
            this.rollerPulseB[i] = new Effect(game.bulletImage3, 15);
        }
        this.rollerPulseC = new Effect[3];
        for (int i = 0; i < this.rollerPulseC.length; i++) {
            this.rollerPulseC[i] = new Effect(game.bulletImage2, 15);
        }
        this.hopperSparkA = new Effect[4];
        for (int i = 0; i < this.hopperSparkA.length; i++) {
            this.hopperSparkA[i] = new Effect(game.bulletImage2, 20);
        }
        this.hopperSparkB = new Effect[4];
        for (int i = 0; i < this.hopperSparkB.length; i++) {
            this.hopperSparkB[i] = new Effect(game.bulletImage2, 20);
        }
        // The main boss has three volleys: two effects in bossBlastA and four each in bossBlastB
        // and bossBlastC, started at different ticks in drawBossShots.
        this.bossBlastA = new Effect[2];
        for (int i = 0; i < this.bossBlastA.length; i++) {
            this.bossBlastA[i] = new Effect(game.bulletImage2, 36);
        }
        this.bossBlastB = new Effect[4];
        for (int i = 0; i < this.bossBlastB.length; i++) {
            this.bossBlastB[i] = new Effect(game.bulletImage2, 20);
        }
        this.bossBlastC = new Effect[4];
        for (int i = 0; i < this.bossBlastC.length; i++) {
            this.bossBlastC[i] = new Effect(game.bulletImage2, 20);
        }
        this.subBlastA = new Effect[3];
        for (int i = 0; i < this.subBlastA.length; i++) {
            this.subBlastA[i] = new Effect(game.bulletImage2, 30);
        }
        this.subBlastB = new Effect[3];
        for (int i = 0; i < this.subBlastB.length; i++) {
            this.subBlastB[i] = new Effect(game.bulletImage2, 30);
        }
        // The sub boss's two single beams use bulletImage3 and are started 10 ticks apart in
        // drawSubBossShots.
        this.subBeamA = new Effect(game.bulletImage3, 36);
        this.subBeamB = new Effect(game.bulletImage3, 36);
    }

    /**
     * Draws one frame and advances the stage script. Before game.introDone it plays the fly-in.
     * After that it draws enemies, shots, the player and the status bar, and once enemiesLeft
     * falls to 0 or below it runs the clear, chat and exit sequence. Every counter here advances
     * once per call.
     */
    final void render(Graphics g) {
        if (!game.introDone) {
            this.drawBackground(g);

            // The fly-in waits for introFrames to pass 18, so the player stays still for the first
            // 18 calls.
            game.introFrames += 1;

            // intro: the player is moved up while the countdown runs
            if (game.introFrames > 18) {
                // flyInSteps is decremented before the loop, so each call climbs one pixel fewer
                // than the last. For example, starting at 5 the player moves 4, 3, 2, 1 and then 0
                // px, 10 px in total, and is drawn at each step.
                game.flyInSteps--;
                for (int i = 0; i < game.flyInSteps; i++) {
                    // The null check sits inside the loop, so the counter still runs down and the
                    // intro still ends when there is no player.
                    if (game.player != null) {
                        game.player.drawSprite(g);
                        game.player.move(0, -1);
                    }
                }
            }
            // The intro ends only on the call where flyInSteps is exactly 0. It can end on the
            // very first call if flyInSteps already starts at 0.
            if (game.flyInSteps == 0) {
                game.introDone = true;

                game.canFire = true;

                // Clearing every held key means nothing pressed during the fly-in still counts as
                // held when play begins.
                for (int i = 0; i < game.keysHeld.length; i++) {
                    game.keysHeld[i] = 0;
                }
                // introFrames is reset so the 18-call wait applies again the next time introDone
                // is set false, which happens at the end of the stage.
                game.introFrames = 0;
                game.fireHeld = false;
                game.bossCalled = false;
            }
        } else {

            // The background is drawn first each frame, so everything below is painted over it.
            this.drawBackground(g);

            // All enemy drawing happens under this stage's monitor, so other code synchronized on
            // this object cannot run in the middle of it.
            synchronized (this) {
                for (int i = 0; i < this.pawns.length; i++) {
                    if (this.pawns[i] != null && this.pawns[i].visible) {
                        this.pawns[i].drawSprite(g);
                        // The frame is advanced after drawing, so the value set here shows on the
                        // next call. Pawns alternate frames 0 and 1 on each call.
                        this.pawnFrames[i]++;
                        if (this.pawnFrames[i] == 2) {
                            this.pawnFrames[i] = 0;
                        }
                        this.pawns[i].frame = this.pawnFrames[i];
                    }
                }
                for (int i = 0; i < this.flyers.length; i++) {
                    if (this.flyers[i] != null && this.flyers[i].visible) {
                        this.flyers[i].drawSprite(g);
                        // Flyers advance through their own frame sequence with nextFrame instead
                        // of a two-value toggle.
                        this.flyers[i].nextFrame();
                    }
                }
                for (int i = 0; i < this.rollers.length; i++) {
                    if (this.rollers[i] != null && this.rollers[i].visible) {
                        this.rollers[i].drawSprite(g);
                        // Rollers and both bosses are pinned to frame 0 on every call.
                        this.rollers[i].frame = 0;
                    }
                }
                for (int i = 0; i < this.hoppers.length; i++) {
                    if (this.hoppers[i] != null && this.hoppers[i].visible) {
                        this.hoppers[i].drawSprite(g);
                        // This toggle works the same way as the pawn one, using hopperFrames for
                        // the hopper slots.
                        this.hopperFrames[i]++;
                        if (this.hopperFrames[i] == 2) {
                            this.hopperFrames[i] = 0;
                        }
                        this.hoppers[i].frame = this.hopperFrames[i];
                    }
                }
                if (this.mainBoss != null && this.mainBoss.visible) {
                    this.mainBoss.drawSprite(g);
                    this.mainBoss.frame = 0;
                }
                if (this.subBoss != null && this.subBoss.visible) {
                    this.subBoss.drawSprite(g);
                    this.subBoss.frame = 0;
                }
            }
            // enemiesLeft goes to -1 when the sub boss dies (see removeShotDown). From then on
            // every call hides the current plane's shots, paints the background again over the
            // enemies just drawn, and stops shot movement.
            if (game.enemiesLeft <= 0) {
                // The plane index 0, 1 or 2 selects which shot set belongs to the player's craft:
                // an array of shots, the single laser beam, or a second array.
                if (GameMIDlet.instance.canvas.plane == 0) {
                    for (int i = 0; i < game.firstPlaneShots.length; i++) {
                        if (game.firstPlaneShots[i].visible) {
                            game.firstPlaneShots[i].visible = false;
                        }
                    }
                } else if (GameMIDlet.instance.canvas.plane == 1) {
                    if (game.laserBeam.visible) {
                        game.laserBeam.visible = false;
                    }
                } else if (GameMIDlet.instance.canvas.plane == 2) {
                    for (int i = 0; i < game.thirdPlaneShots.length; i++) {
                        if (game.thirdPlaneShots[i].visible) {
                            game.thirdPlaneShots[i].visible = false;
                        }
                    }
                }
                // This counter drives chatDue below and does not stop, so the chat test fires only
                // once.
                clearedFrames += 1;
                // This second drawBackground call also advances every scroll offset again, so the
                // background scrolls twice as fast while the stage is clear.
                this.drawBackground(g);
                // With shotsActive false, the moveShots call further down is skipped.
                PlayerSprite.shotsActive = false;
                // chatDue was set true on the previous call when clearedFrames was 2, so this
                // branch runs on the third cleared frame. The chat sets playState to 0.
                if (chatDue == true) {
                    game.playState = 0;
                    game.loadChat(11);
                    // A fresh dialog is built each time. init runs with the current chat line as
                    // its text, and the text is cleared afterwards.
                    game.chatDialog = new ScrollDialog();
                    game.chatDialog.text = GameScene.chatLines[game.chatLine];
                    game.chatDialog.init();
                    game.chatDialog.text = null;
                    game.chatDialog.active = true;
                }
            }
            // endFrames counts only while playState is 1. After the chat sets playState to 0, the
            // count pauses until playState returns to 1.
            if (game.playState == 1) {
                if (game.enemiesLeft <= 0) {
                    endFrames++;

                    // Firing is blocked while the stage is clear, so input cannot restart the
                    // shots that were hidden above.
                    game.canFire = false;
                    game.fireHeld = false;
                }
            }
            // chatDue is true only when clearedFrames is exactly 2.
            if (clearedFrames > 1 && clearedFrames < 3) {
                chatDue = true;
            } else {
                chatDue = false;
            }
            // Ends the stage after 120 counted clear frames. It resets the exit counters, sets
            // running false, and sets introDone false so the next render call takes the fly-in
            // branch. It then adds both bonuses to the score, which requires game.player to be
            // non-null.
            if (endFrames == 120) {
                endFrames = 0;
                endCountdown = 100;
                endStep = 0;
                running = false;

                game.introDone = false;
                game.playState = 2;

                // Worked example: stageNumber 3 gives a stageBonus of 300. With firstPlanePower 2
                // on plane 0, powerBonus is (2 + 1) × 100 = 300, so the score rises by 600.
                game.stageBonus = game.player.stageNumber * 100;
                game.score += game.stageBonus;

                if (GameMIDlet.instance.canvas.plane == 0) {
                    game.powerBonus = (game.player.firstPlanePower + 1) * 100;
                    game.score += game.powerBonus;
                } else if (GameMIDlet.instance.canvas.plane == 1) {
                    game.powerBonus = (game.player.secondPlanePower + 1) * 100;
                    game.score += game.powerBonus;
                } else if (GameMIDlet.instance.canvas.plane == 2) {
                    game.powerBonus = (game.player.thirdPlanePower + 1) * 100;
                    game.score += game.powerBonus;
                }
            }
            // The exit climb runs from endFrames 41 to 119. endStep goes 1, 2, 3 … and caps at 20
            // when endFrames reaches 60. Each frame the player is drawn and raised 1 px endStep
            // times.
            if (endFrames > 40) {
                endStep++;
                if (endStep > 20) {
                    endStep = 20;
                }
                for (int i = 0; i < endStep; i++) {
                    // endCountdown drops by endStep per frame but is held at no lower than 40.
                    endCountdown--;
                    if (endCountdown < 40) {
                        endCountdown = 40;
                    }
                    game.player.drawSprite(g);
                    game.player.setPosition(game.player.posX, game.player.posY - 1);

                }

            }
            // This is false once the stage is clear, so shots stop moving then.
            if (PlayerSprite.shotsActive) {
                game.moveShots(g, GameMIDlet.instance.canvas.plane);
            }
            // Plane shots and an assist are drawn only in playState 1. Because of the else-if
            // chain, only the first owned assist, checked in order 0, 1, 2, is drawn.
            if (game.playState == 1) {
                if (GameMIDlet.instance.canvas.plane == 0) {
                    game.drawFirstPlaneShots(g);
                } else if (GameMIDlet.instance.canvas.plane == 1) {
                    game.drawLaserBeam(g);
                } else if (GameMIDlet.instance.canvas.plane == 2) {
                    game.drawThirdPlaneShots(g);
                }
                if (Screen.assistOwned[0]) {
                    game.drawFirstAssist(g);
                } else if (Screen.assistOwned[1]) {
                    game.drawSecondAssist(g);
                } else if (Screen.assistOwned[2]) {
                    game.drawThirdAssist(g);
                }
            }
            // The player is drawn after the shots and the overlay after the player, so each paints
            // over the one before.
            if (game.player != null) {
                game.player.drawSprite(g);
            }
            // The overlay is forced visible every frame before being drawn and animated.
            if (game.playerOverlay != null) {
                game.playerOverlay.visible = true;
                game.playerOverlay.drawSprite(g);
                game.playerOverlay.nextFrame();
            }
            // Player movement and the status bar run last on every post-intro call, including
            // during the clear and exit phases.
            game.movePlayer(10);
            game.drawStatus(g);
        }
    }

    /**
     * Draws the background, edge images and ground tiles for this frame, then advances every
     * scroll offset for the next call. Both game phases call it each frame, and the clear phase
     * calls it twice.
     */
    private void drawBackground(Graphics g) {
        if (background != null) {
            // Left column, first chain: four copies at y = i × 67 + bgOffsetA. For example, with
            // offset 0 they sit at y 0, 67, 134 and 201.
            for (int i = 0; i < 4; i++) {
                if (this.background != null) {
                    g.drawImage(this.background, 0, i * 67 + this.bgOffsetA, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
        // Left column, second chain using bgOffsetB, which stays 268 px from the first chain so
        // the two cover each other's gap.
        for (int i = 0; i < 4; i++) {
            if (this.background != null) {
                g.drawImage(this.background, 0, i * 67 + this.bgOffsetB, Graphics.TOP | Graphics.LEFT);
            }
        }
        // Right column: the same two chains, placed so the image's right edge meets Screen.width.
        for (int i = 0; i < 4; i++) {
            if (this.background != null) {
                g.drawImage(this.background, Screen.width - this.background.getWidth(), i * 67 + this.bgOffsetA, Graphics.TOP | Graphics.LEFT);
            }
        }
        for (int i = 0; i < 4; i++) {
            if (this.background != null) {
                g.drawImage(this.background, Screen.width - this.background.getWidth(), i * 67 + this.bgOffsetB, Graphics.TOP | Graphics.LEFT);
            }
        }
        // The edge images share edgeOffset, which starts at -208, above the screen.
        if (leftEdgeImage != null) {
            g.drawImage(this.leftEdgeImage, 0, this.edgeOffset, Graphics.TOP | Graphics.LEFT);
        }
        if (this.rightEdgeImage != null) {
            g.drawImage(this.rightEdgeImage, Screen.width - this.rightEdgeImage.getWidth(), this.edgeOffset, Graphics.TOP | Graphics.LEFT);
        }
        // Three rows of ground tiles on each side, each at its own offset. groundTile goes on the
        // left and groundTileAlt is right-aligned.
        if (this.groundTile != null) {
            g.drawImage(this.groundTile, 0, this.tileOffsetA, Graphics.TOP | Graphics.LEFT);
        }
        g.drawImage(this.groundTile, 0, this.tileOffsetB, Graphics.TOP | Graphics.LEFT);
        g.drawImage(this.groundTile, 0, this.tileOffsetC, Graphics.TOP | Graphics.LEFT);

        if (this.groundTileAlt != null) {
            g.drawImage(this.groundTileAlt, Screen.width - this.groundTileAlt.getWidth(), this.tileOffsetA, Graphics.TOP | Graphics.LEFT);
        }
        g.drawImage(this.groundTileAlt, Screen.width - this.groundTileAlt.getWidth(), this.tileOffsetB, Graphics.TOP | Graphics.LEFT);
        g.drawImage(this.groundTileAlt, Screen.width - this.groundTileAlt.getWidth(), this.tileOffsetC, Graphics.TOP | Graphics.LEFT);
        // The background chains scroll 1 px per call whatever the value of scrollSpeed. The edges
        // and ground tiles use game.scrollSpeed.
        bgOffsetA++;
        bgOffsetB++;
        edgeOffset += game.scrollSpeed;
        tileOffsetA += game.scrollSpeed;
        tileOffsetB += game.scrollSpeed;
        tileOffsetC += game.scrollSpeed;
        // The wraps form an else-if chain, so at most one offset wraps per call. If two reach
        // their limit together, the second wraps on a later call and moves one step further first.
        if (bgOffsetA >= 268) {
            bgOffsetA = -268;
        } else if (bgOffsetB >= 268) {
            bgOffsetB = -268;
        } else if (tileOffsetA >= 208) {
            tileOffsetA = -128;
        } else if (tileOffsetB >= 208) {
            tileOffsetB = -128;
        } else if (tileOffsetC >= 208) {
            tileOffsetC = -128;
        }
    }

    /**
     * Slides each visible enemy down 1 px per call until it reaches its slot's stop row. For
     * example, pawn 0 spawned at y -23 moves 63 times and stops at y 40.
     */
    final void moveEnemies() {
        // The pawn stop rows are 40, 45, 50, 45 and 40, so the five pawns settle into a V with the
        // middle one lowest.
        if (this.pawns[0].visible) {
            if (this.pawns[0] != null && this.pawns[0].posY < 40) {
                this.pawns[0].move(0, 1);
            }
        }
        if (this.pawns[1].visible) {
            if (this.pawns[1] != null && this.pawns[1].posY < 45) {
                this.pawns[1].move(0, 1);
            }
        }
        if (this.pawns[2].visible) {
            if (this.pawns[2] != null && this.pawns[2].posY < 50) {
                this.pawns[2].move(0, 1);
            }
        }
        if (this.pawns[3].visible) {
            if (this.pawns[3] != null && this.pawns[3].posY < 45) {
                this.pawns[3].move(0, 1);
            }
        }
        if (this.pawns[4].visible) {
            if (this.pawns[4] != null && this.pawns[4].posY < 40) {
                this.pawns[4].move(0, 1);
            }
        }
        // Every flyer stops at y 50, having entered at y -30.
        if (this.flyers[0].visible && this.flyers[0].posY < 50) {
            this.flyers[0].move(0, 1);
        }
        if (this.flyers[1].visible && this.flyers[1].posY < 50) {
            this.flyers[1].move(0, 1);
        }
        if (this.flyers[2].visible && this.flyers[2].posY < 50) {
            this.flyers[2].move(0, 1);
        }
        if (this.flyers[3].visible && this.flyers[3].posY < 50) {
            this.flyers[3].move(0, 1);
        }
        // Roller 1 stops at 80, lower than the outer rollers at 50.
        if (this.rollers[0].visible && this.rollers[0].posY < 50) {
            this.rollers[0].move(0, 1);
        }
        if (this.rollers[1].visible && this.rollers[1].posY < 80) {
            this.rollers[1].move(0, 1);
        }
        if (this.rollers[2].visible && this.rollers[2].posY < 50) {
            this.rollers[2].move(0, 1);
        }
        // Hoppers 0 and 1 settle at y 60. Hoppers 2 to 4, spawned higher at y -60, stop at y 20.
        if (this.hoppers[0].visible && this.hoppers[0].posY < 60) {
            this.hoppers[0].move(0, 1);
        }
        if (this.hoppers[1].visible && this.hoppers[1].posY < 60) {
            this.hoppers[1].move(0, 1);
        }
        if (this.hoppers[2].visible && this.hoppers[2].posY < 20) {
            this.hoppers[2].move(0, 1);
        }
        if (this.hoppers[3].visible && this.hoppers[3].posY < 20) {
            this.hoppers[3].move(0, 1);
        }
        if (this.hoppers[4].visible && this.hoppers[4].posY < 20) {
            this.hoppers[4].move(0, 1);
        }
        // Both bosses enter at y -53 and stop at y 30.
        if (this.mainBoss.visible && this.mainBoss.posY < 30) {
            this.mainBoss.move(0, 1);
        }
        if (this.subBoss.visible && this.subBoss.posY < 30) {
            this.subBoss.move(0, 1);
        }
    }

    /**
     * Reveals every pawn that is still hidden on the tenth call only. The pawns are placed 23 px
     * apart from x 30, at y -23, which is one frame height above the top edge.
     */
    final void spawnPawns(int i) {
        this.spawnTimer++;
        if (this.spawnTimer == 10) {
            if (!this.pawns[0].visible) {
                this.pawns[0].visible = true;
                this.pawns[0].setPosition(30, -23);
            }
            if (!this.pawns[1].visible) {
                this.pawns[1].visible = true;
                this.pawns[1].setPosition(53, -23);
            }
            if (!this.pawns[2].visible) {
                this.pawns[2].visible = true;
                this.pawns[2].setPosition(76, -23);
            }
            if (!this.pawns[3].visible) {
                this.pawns[3].visible = true;
                this.pawns[3].setPosition(99, -23);
            }
            if (!this.pawns[4].visible) {
                this.pawns[4].visible = true;
                this.pawns[4].setPosition(122, -23);
            }
        }
    }

    // the flyers appear once every pawn has been defeated
    final void spawnFlyers() {
        // After the flyers spawn, the pawn flags are cleared so this runs once. removeShotDown
        // flags only visible sprites, and defeated pawns stay hidden, so the flags cannot all be
        // set again.
        if (this.pawnDefeated[0] && this.pawnDefeated[1] && this.pawnDefeated[2] && this.pawnDefeated[3] && this.pawnDefeated[4]) {
            if (!this.flyers[0].visible) {
                this.flyers[0].visible = true;
                // Flyers enter 30 px apart from x 30, at y -30, just above the top edge for a
                // 32-px-tall frame.
                this.flyers[0].setPosition(30, -30);
            }
            if (!this.flyers[1].visible) {
                this.flyers[1].visible = true;
                this.flyers[1].setPosition(60, -30);
            }
            if (!this.flyers[2].visible) {
                this.flyers[2].visible = true;
                this.flyers[2].setPosition(90, -30);
            }
            if (!this.flyers[3].visible) {
                this.flyers[3].visible = true;
                this.flyers[3].setPosition(120, -30);
            }
            this.pawnDefeated[0] = false;
            this.pawnDefeated[1] = false;
            this.pawnDefeated[2] = false;
            this.pawnDefeated[3] = false;
            this.pawnDefeated[4] = false;
        }
    }

    final void spawnRollers() {
        // This gate works like spawnFlyers: all four flyer flags must be set, and they are cleared
        // once the rollers appear.
        if (this.flyerDefeated[0] && this.flyerDefeated[1] && this.flyerDefeated[2] && this.flyerDefeated[3]) {
            if (!this.rollers[0].visible) {
                this.rollers[0].visible = true;
                // The three rollers enter at x 20, 70 and 120, all at y -40.
                this.rollers[0].setPosition(20, -40);
            }
            if (!this.rollers[1].visible) {
                this.rollers[1].visible = true;
                this.rollers[1].setPosition(70, -40);
            }
            if (!this.rollers[2].visible) {
                this.rollers[2].visible = true;
                this.rollers[2].setPosition(120, -40);
            }
            this.flyerDefeated[0] = false;
            this.flyerDefeated[1] = false;
            this.flyerDefeated[2] = false;
            this.flyerDefeated[3] = false;
        }
    }

    final void spawnHoppers() {
        // All three roller flags must be set. Hoppers then enter in two rows: slots 0 and 1 at y
        // -25, and slots 2 to 4 at y -60.
        if (this.rollerDefeated[0] && this.rollerDefeated[1] && this.rollerDefeated[2]) {
            if (!this.hoppers[0].visible) {
                this.hoppers[0].visible = true;
                this.hoppers[0].setPosition(50, -25);
            }
            if (!this.hoppers[1].visible) {
                this.hoppers[1].visible = true;
                this.hoppers[1].setPosition(100, -25);
            }
            if (!this.hoppers[2].visible) {
                this.hoppers[2].visible = true;
                this.hoppers[2].setPosition(15, -60);
            }
            if (!this.hoppers[3].visible) {
                this.hoppers[3].visible = true;
                this.hoppers[3].setPosition(75, -60);
            }
            if (!this.hoppers[4].visible) {
                this.hoppers[4].visible = true;
                this.hoppers[4].setPosition(135, -60);
            }
            this.rollerDefeated[0] = false;
            this.rollerDefeated[1] = false;
            this.rollerDefeated[2] = false;
        }
    }

    final void spawnMainBoss() {
        // The main boss appears at x 66, y -53 once all five hopper flags are set. The flags are
        // then cleared so the check does not repeat.
        if (this.hopperDefeated[0] && this.hopperDefeated[1] && this.hopperDefeated[2] && this.hopperDefeated[3] && this.hopperDefeated[4]) {
            if (!this.mainBoss.visible) {
                this.mainBoss.visible = true;
                this.mainBoss.setPosition(66, -53);
            }
            this.hopperDefeated[0] = false;
            this.hopperDefeated[1] = false;
            this.hopperDefeated[2] = false;
            this.hopperDefeated[3] = false;
            this.hopperDefeated[4] = false;
        }
    }

    // the second boss follows once the first one is down
    final void spawnSubBoss() {
        // The sub boss uses the same entry point as the main boss, at x 66, y -53. The single flag
        // is cleared right away, so the sub boss spawns once.
        if (this.mainBossDefeated) {
            if (!this.subBoss.visible) {
                this.subBoss.visible = true;
                this.subBoss.setPosition(66, -53);
            }
            this.mainBossDefeated = false;
        }
    }

    /**
     * Lets each visible enemy fire at the player when overlaps returns true for it. Pawns, rollers
     * and hoppers call fireAt, and flyers call fireRing. Nothing fires once enemiesLeft is 0 or
     * below.
     */
    public final void enemiesFire() {
        if (game.enemiesLeft > 0) {
            for (int i = 0; i < this.pawns.length; i++) {
                // overlaps is called with 250, 250 for pawns, rollers and hoppers, and with 300,
                // 300 for flyers. Pawns pass 10 to fireAt, while rollers and hoppers pass 15.
                if (this.pawns[i].overlaps(250, 250, game.player) && this.pawns[i].visible) {
                    this.pawns[i].fireAt(game.player, 10);
                }
            }
            for (int i = 0; i < this.flyers.length; i++) {
                if (this.flyers[i].overlaps(300, 300, game.player) && this.flyers[i].visible) {
                    this.flyers[i].fireRing(0, 30, 10, 13, 100);
                }
            }
            for (int i = 0; i < this.rollers.length; i++) {
                if (this.rollers[i].overlaps(250, 250, game.player) && this.rollers[i].visible) {
                    this.rollers[i].fireAt(game.player, 15);
                }
            }
            for (int i = 0; i < this.hoppers.length; i++) {
                if (this.hoppers[i].overlaps(250, 250, game.player) && this.hoppers[i].visible) {
                    this.hoppers[i].fireAt(game.player, 15);
                }
            }
        }
    }

    /**
     * Moves, draws and culls the enemy bullet pools in that order for every sprite, visible or
     * not. Bullets already fired therefore keep flying after their shooter dies, until enemiesLeft
     * drops to 0 or below and the whole method stops.
     */
    public final void drawEnemyBullets(Graphics g) {
        if (game.enemiesLeft > 0) {
            for (int i = 0; i < this.pawns.length; i++) {
                this.pawns[i].moveAimed(3);
                this.pawns[i].drawBullets(g);
                this.pawns[i].cullBullets();
            }
            for (int i = 0; i < this.flyers.length; i++) {
                // Flyer ring bullets use their own move, draw and cull calls, matching the ring
                // pool created in loadAssets.
                this.flyers[i].moveRing(1, 2);
                this.flyers[i].drawRingBullets(g);
                this.flyers[i].cullRingBullets();
            }

            for (int i = 0; i < this.rollers.length; i++) {
                this.rollers[i].moveAimed(3);
                this.rollers[i].drawBullets(g);
                this.rollers[i].cullBullets();
            }
            for (int i = 0; i < this.hoppers.length; i++) {
                this.hoppers[i].moveAimed(3);
                this.hoppers[i].drawBullets(g);
                this.hoppers[i].cullBullets();
            }
        }
    }

    /**
     * Runs the roller volleys on a shared timer. A volley starts on its tick (60, 90 or 120) only
     * if its roller is visible then, and is drawn and updated on every later tick. The timer wraps
     * at 180 back to 20, so the ticks come around again every 160 calls.
     */
    public final void drawRollerShots(Graphics g) {
        // The timer advances even while no roller is visible, so the first volley's timing after
        // the rollers spawn depends on how long this method has already been running.
        this.rollerTimer++;
        if (this.rollers[0].visible) {
            if (this.rollerTimer == 60) {
                for (int i = 0; i < this.rollerPulseA.length; i++) {
                    this.rollerPulseA[i].start();
                }
            }
            // After each wrap to 20, drawing pauses until the timer passes 60 again. Over a
            // 160-call cycle, volley A is shown on 120 calls.
            if (this.rollerTimer > 60) {
                for (int i = 0; i < this.rollerPulseA.length; i++) {
                    // draw runs before setPosition and update, so each call shows the state left
                    // by the previous call's update.
                    this.rollerPulseA[i].draw(g);
                    // Each effect is re-anchored every call to the roller's frame centre: posX +
                    // 35/2 = posX + 17 and posY + 31/2 = posY + 15.
                    this.rollerPulseA[i].setPosition(this.rollers[0].posX + this.rollers[0].frameWidth / 2, this.rollers[0].posY + this.rollers[0].frameHeight / 2);
                    // i × 120 gives 0, 120 and 240 for the three effects in the volley. The other
                    // arguments are the same for each.
                    this.rollerPulseA[i].setVelocity(i * 120, 30, 1);
                    this.rollerPulseA[i].setFrameStep(2);
                    this.rollerPulseA[i].update();
                }
            }
        }
        // Roller 1 uses the same pattern 30 ticks later, and roller 2 (volley C) another 30 ticks
        // after that.
        if (this.rollers[1].visible) {
            if (this.rollerTimer == 90) {
                for (int i = 0; i < this.rollerPulseB.length; i++) {
                    this.rollerPulseB[i].start();
                }
            }
            if (this.rollerTimer > 90) {
                for (int i = 0; i < this.rollerPulseB.length; i++) {
                    this.rollerPulseB[i].draw(g);
                    this.rollerPulseB[i].setPosition(this.rollers[1].posX + this.rollers[1].frameWidth / 2, this.rollers[1].posY + this.rollers[1].frameHeight / 2);
                    this.rollerPulseB[i].setVelocity(i * 120, 30, 1);
                    this.rollerPulseB[i].setFrameStep(2);
                    this.rollerPulseB[i].update();
                }
            }
        }
        if (this.rollers[2].visible) {
            if (this.rollerTimer == 120) {
                for (int i = 0; i < this.rollerPulseC.length; i++) {
                    this.rollerPulseC[i].start();
                }
            }
            if (this.rollerTimer > 120) {
                for (int i = 0; i < this.rollerPulseC.length; i++) {
                    this.rollerPulseC[i].draw(g);
                    this.rollerPulseC[i].setPosition(this.rollers[2].posX + this.rollers[2].frameWidth / 2, this.rollers[2].posY + this.rollers[2].frameHeight / 2);
                    this.rollerPulseC[i].setVelocity(i * 120, 30, 1);
                    this.rollerPulseC[i].setFrameStep(2);
                    this.rollerPulseC[i].update();
                }
            }
        }
        // wrap around so the volleys repeat
        if (this.rollerTimer == 180) {
            // Wrapping to 20 rather than 0 gives a 40-call gap before tick 60 comes around again.
            this.rollerTimer = 20;
        }
    }

    /**
     * Only hoppers 0 and 1 have volleys. Both use the same 60/90 tick scheme as the rollers, and
     * the timer wraps from 180 to 20.
     */
    public final void drawHopperShots(Graphics g) {
        this.hopperTimer++;
        // The volley is anchored at the hopper's centre, posX + 11 and posY + 11 for the 22x23
        // frame. Its four effects get i × 90, which is 0, 90, 180 and 270.
        if (this.hoppers[0].visible) {
            if (this.hopperTimer == 60) {
                for (int i = 0; i < this.hopperSparkA.length; i++) {
                    this.hopperSparkA[i].start();
                }
            }
            if (this.hopperTimer > 60) {
                for (int i = 0; i < this.hopperSparkA.length; i++) {
                    this.hopperSparkA[i].draw(g);
                    this.hopperSparkA[i].setPosition(this.hoppers[0].posX + this.hoppers[0].frameWidth / 2, this.hoppers[0].posY + this.hoppers[0].frameHeight / 2);
                    this.hopperSparkA[i].setVelocity(i * 90, 10, 1);
                    this.hopperSparkA[i].setFrameStep(2);
                    this.hopperSparkA[i].update();
                }
            }
        }
        // Hopper 1's volley matches hopper 0's except that its second setVelocity argument is -10
        // instead of 10.
        if (this.hoppers[1].visible) {
            if (this.hopperTimer == 90) {
                for (int i = 0; i < this.hopperSparkB.length; i++) {
                    this.hopperSparkB[i].start();
                }
            }
            if (this.hopperTimer > 90) {
                for (int i = 0; i < this.hopperSparkB.length; i++) {
                    this.hopperSparkB[i].draw(g);
                    this.hopperSparkB[i].setPosition(this.hoppers[1].posX + this.hoppers[1].frameWidth / 2, this.hoppers[1].posY + this.hoppers[1].frameHeight / 2);
                    this.hopperSparkB[i].setVelocity(i * 90, -10, 1);
                    this.hopperSparkB[i].setFrameStep(2);
                    this.hopperSparkB[i].update();
                }
            }
        }
        if (this.hopperTimer == 180) {
            this.hopperTimer = 20;
        }
    }

    /**
     * Runs three main-boss volleys on one timer: A starts at tick 60, B at 190 and C at 265. The
     * timer wraps from 330 to 40, so the cycle is 290 calls, and each volley is drawn from just
     * after its start tick until the wrap.
     */
    public final void drawBossShots(Graphics g) {
        this.bossTimer++;
        if (this.mainBoss.visible) {
            // The volleys are anchored at the boss centre, posX + 21 and posY + 20 for the 43x40
            // frame.
            if (this.bossTimer == 60) {
                for (int i = 0; i < this.bossBlastA.length; i++) {
                    this.bossBlastA[i].start();
                }
            }
            if (this.bossTimer > 60) {
                for (int i = 0; i < this.bossBlastA.length; i++) {
                    this.bossBlastA[i].draw(g);
                    this.bossBlastA[i].setPosition(this.mainBoss.posX + this.mainBoss.frameWidth / 2, this.mainBoss.posY + this.mainBoss.frameHeight / 2);
                    // bossBlastA uses linear motion. Its third argument, i × 4, gives 0 and 4 for
                    // its two effects.
                    this.bossBlastA[i].setLinear(0, 10, i * 4);
                    this.bossBlastA[i].setLinearSpeed(3);
                    this.bossBlastA[i].update();
                }
            }
            // B is drawn only from tick 191 to 330 and C only from 266 to 330. After each wrap to
            // 40, only volley A is drawn again, once the timer passes 60.
            if (this.bossTimer == 190) {
                for (int i = 0; i < this.bossBlastB.length; i++) {
                    this.bossBlastB[i].start();
                }
            }
            if (this.bossTimer > 190) {
                for (int i = 0; i < this.bossBlastB.length; i++) {
                    this.bossBlastB[i].draw(g);
                    this.bossBlastB[i].setPosition(this.mainBoss.posX + this.mainBoss.frameWidth / 2, this.mainBoss.posY + this.mainBoss.frameHeight / 2);
                    // B and C each give their four effects i × 90 (0, 90, 180, 270) and differ
                    // only in the sign of the second argument, 15 or -15.
                    this.bossBlastB[i].setVelocity(i * 90, 15, 2);
                    this.bossBlastB[i].setFrameStep(3);
                    this.bossBlastB[i].update();
                }
            }
            if (this.bossTimer == 265) {
                for (int i = 0; i < this.bossBlastC.length; i++) {
                    this.bossBlastC[i].start();
                }
            }
            if (this.bossTimer > 265) {
                for (int i = 0; i < this.bossBlastC.length; i++) {
                    this.bossBlastC[i].draw(g);
                    this.bossBlastC[i].setPosition(this.mainBoss.posX + this.mainBoss.frameWidth / 2, this.mainBoss.posY + this.mainBoss.frameHeight / 2);
                    this.bossBlastC[i].setVelocity(i * 90, -15, 2);
                    this.bossBlastC[i].setFrameStep(3);
                    this.bossBlastC[i].update();
                }
            }
        }
        // The timer keeps running when the boss is hidden, since only the volley code checks
        // visibility.
        if (this.bossTimer == 330) {
            this.bossTimer = 40;
        }
    }

    /**
     * Runs the sub boss's two paired volleys and two beams on one timer that wraps from 200 to 40,
     * a 160-call cycle. Both volleys start at tick 60, and the beams start at ticks 140 and 150.
     */
    public final void drawSubBossShots(Graphics g) {
        this.subBossTimer++;
        if (this.subBoss.visible) {
            // Volleys A and B start on the same tick from the same centre point (posX + 21, posY +
            // 20).
            if (this.subBossTimer == 60) {
                for (int i = 0; i < this.subBlastA.length; i++) {
                    this.subBlastA[i].start();
                }
            }
            if (this.subBossTimer > 60) {
                for (int i = 0; i < this.subBlastA.length; i++) {
                    this.subBlastA[i].draw(g);
                    this.subBlastA[i].setPosition(this.subBoss.posX + this.subBoss.frameWidth / 2, this.subBoss.posY + this.subBoss.frameHeight / 2);
                    this.subBlastA[i].setVelocity(i * 20, 15, 2);
                    this.subBlastA[i].setFrameStep(2);
                    this.subBlastA[i].update();
                }
            }
            // subBlastB starts on the same tick as subBlastA. Only the first setVelocity argument
            // differs between the two volleys.
            if (this.subBossTimer == 60) {
                for (int i = 0; i < this.subBlastB.length; i++) {
                    this.subBlastB[i].start();
                }
            }
            if (this.subBossTimer > 60) {
                for (int i = 0; i < this.subBlastB.length; i++) {
                    this.subBlastB[i].draw(g);
                    this.subBlastB[i].setPosition(this.subBoss.posX + this.subBoss.frameWidth / 2, this.subBoss.posY + this.subBoss.frameHeight / 2);
                    // i × 20 − 180 gives -180, -160 and -140, while subBlastA gets 0, 20 and 40.
                    this.subBlastB[i].setVelocity(i * 20 - 180, 15, 2);
                    this.subBlastB[i].setFrameStep(2);
                    this.subBlastB[i].update();
                }
            }
            // The beams are single effects. Beam A starts 80 ticks after the volleys, and beam B
            // 10 ticks after beam A.
            if (this.subBossTimer == 140) {
                this.subBeamA.start();
            }
            if (this.subBossTimer > 140) {
                this.subBeamA.draw(g);
                // The beams come from two fixed points on the sub boss, posX + 5 and posX + 25,
                // both at mid-height.
                this.subBeamA.setPosition(this.subBoss.posX + 5, this.subBoss.posY + this.subBoss.frameHeight / 2);
                this.subBeamA.setLinear(0, 10, 0);
                this.subBeamA.setLinearSpeed(3);
                this.subBeamA.update();
            }
            if (this.subBossTimer == 150) {
                this.subBeamB.start();
            }
            if (this.subBossTimer > 150) {
                this.subBeamB.draw(g);
                this.subBeamB.setPosition(this.subBoss.posX + 25, this.subBoss.posY + this.subBoss.frameHeight / 2);
                this.subBeamB.setLinear(0, 10, 0);
                this.subBeamB.setLinearSpeed(3);
                this.subBeamB.update();
            }
        }
        // After the wrap to 40, the volleys and beams stay hidden until their start ticks pass
        // again.
        if (this.subBossTimer == 200) {
            this.subBossTimer = 40;
        }
    }

    /**
     * Tests every enemy volley and bullet pool against the player. The branches for planes 0, 1
     * and 2 make the same calls, differing only in the plane value passed to the helpers. Any
     * other plane value checks nothing.
     */
    final void enemyBulletsHitPlayer(int plane) {
        if (plane == 0) {
            // A volley is tested only while its source still has health above 0. Once the source
            // is destroyed, its effects left on screen no longer hurt the player.
            if (hoppers[0].health > 0) {
                for (int i = 0; i < this.hopperSparkA.length; i++) {
                    this.hopperSparkA[i].hit(game.player);
                }
            }
            if (hoppers[1].health > 0) {
                for (int i = 0; i < this.hopperSparkB.length; i++) {
                    this.hopperSparkB[i].hit(game.player);
                }
            }
            if (rollers[0].health > 0) {
                for (int i = 0; i < this.rollerPulseA.length; i++) {
                    this.rollerPulseA[i].hit(game.player);
                }
            }
            if (rollers[1].health > 0) {
                for (int i = 0; i < this.rollerPulseB.length; i++) {
                    this.rollerPulseB[i].hit(game.player);
                }
            }
            if (rollers[2].health > 0) {
                for (int i = 0; i < this.rollerPulseC.length; i++) {
                    this.rollerPulseC[i].hit(game.player);
                }
            }
            if (hoppers[3].health > 0) {
                for (int i = 0; i < this.rollerPulseC.length; i++) {
                    this.rollerPulseC[i].hit(game.player);
                }
            }
            // All three main-boss volleys share the single health test on mainBoss.
            if (this.mainBoss.health > 0) {
                for (int i = 0; i < this.bossBlastA.length; i++) {
                    this.bossBlastA[i].hit(game.player);
                }
                for (int i = 0; i < this.bossBlastB.length; i++) {
                    this.bossBlastB[i].hit(game.player);
                }
                for (int i = 0; i < this.bossBlastC.length; i++) {
                    this.bossBlastC[i].hit(game.player);
                }
            }
            // The sub-boss volleys and both beams are tested only while the sub boss has health
            // left.
            if (this.subBoss.health > 0) {
                for (int i = 0; i < this.subBlastA.length; i++) {
                    this.subBlastA[i].hit(game.player);
                }
                for (int i = 0; i < this.subBlastB.length; i++) {
                    this.subBlastB[i].hit(game.player);
                }
                this.subBeamA.hit(game.player);
                this.subBeamB.hit(game.player);
            }
            // Per-sprite bullet pools go through the inherited helpers: ring bullets for flyers
            // and straight bullets for the other pools. These run whatever the sprite's health.
            for (int i = 0; i < this.pawns.length; i++) {
                bulletsHitPlayer(plane, this.pawns[i]);
            }
            for (int i = 0; i < this.flyers.length; i++) {
                ringBulletsHitPlayer(plane, this.flyers[i]);
            }
            for (int i = 0; i < this.rollers.length; i++) {
                bulletsHitPlayer(plane, this.rollers[i]);
            }
            for (int i = 0; i < this.hoppers.length; i++) {
                bulletsHitPlayer(plane, this.hoppers[i]);
            }
        } else if (plane == 1) {
            if (hoppers[0].health > 0) {
                for (int i = 0; i < this.hopperSparkA.length; i++) {
                    this.hopperSparkA[i].hit(game.player);
                }
            }
            if (hoppers[1].health > 0) {
                for (int i = 0; i < this.hopperSparkB.length; i++) {
                    this.hopperSparkB[i].hit(game.player);
                }
            }
            if (rollers[0].health > 0) {
                for (int i = 0; i < this.rollerPulseA.length; i++) {
                    this.rollerPulseA[i].hit(game.player);
                }
            }
            if (rollers[1].health > 0) {
                for (int i = 0; i < this.rollerPulseB.length; i++) {
                    this.rollerPulseB[i].hit(game.player);
                }
            }
            if (rollers[2].health > 0) {
                for (int i = 0; i < this.rollerPulseC.length; i++) {
                    this.rollerPulseC[i].hit(game.player);
                }
            }
            if (hoppers[3].health > 0) {
                for (int i = 0; i < this.rollerPulseC.length; i++) {
                    this.rollerPulseC[i].hit(game.player);
                }
            }
            if (this.mainBoss.health > 0) {
                for (int i = 0; i < this.bossBlastA.length; i++) {
                    this.bossBlastA[i].hit(game.player);
                }
                for (int i = 0; i < this.bossBlastB.length; i++) {
                    this.bossBlastB[i].hit(game.player);
                }
                for (int i = 0; i < this.bossBlastC.length; i++) {
                    this.bossBlastC[i].hit(game.player);
                }
            }
            if (this.subBoss.health > 0) {
                for (int i = 0; i < this.subBlastA.length; i++) {
                    this.subBlastA[i].hit(game.player);
                }
                for (int i = 0; i < this.subBlastB.length; i++) {
                    this.subBlastB[i].hit(game.player);
                }
                this.subBeamA.hit(game.player);
                this.subBeamB.hit(game.player);
            }
            for (int i = 0; i < this.pawns.length; i++) {
                bulletsHitPlayer(plane, this.pawns[i]);
            }
            for (int i = 0; i < this.flyers.length; i++) {
                ringBulletsHitPlayer(plane, this.flyers[i]);
            }
            for (int i = 0; i < this.rollers.length; i++) {
                bulletsHitPlayer(plane, this.rollers[i]);
            }
            for (int i = 0; i < this.hoppers.length; i++) {
                bulletsHitPlayer(plane, this.hoppers[i]);
            }
        } else if (plane == 2) {
            if (hoppers[0].health > 0) {
                for (int i = 0; i < this.hopperSparkA.length; i++) {
                    this.hopperSparkA[i].hit(game.player);
                }
            }
            if (hoppers[1].health > 0) {
                for (int i = 0; i < this.hopperSparkB.length; i++) {
                    this.hopperSparkB[i].hit(game.player);
                }
            }
            if (rollers[0].health > 0) {
                for (int i = 0; i < this.rollerPulseA.length; i++) {
                    this.rollerPulseA[i].hit(game.player);
                }
            }
            if (rollers[1].health > 0) {
                for (int i = 0; i < this.rollerPulseB.length; i++) {
                    this.rollerPulseB[i].hit(game.player);
                }
            }
            if (rollers[2].health > 0) {
                for (int i = 0; i < this.rollerPulseC.length; i++) {
                    this.rollerPulseC[i].hit(game.player);
                }
            }
            if (hoppers[3].health > 0) {
                for (int i = 0; i < this.rollerPulseC.length; i++) {
                    this.rollerPulseC[i].hit(game.player);
                }
            }
            if (this.mainBoss.health > 0) {
                for (int i = 0; i < this.bossBlastA.length; i++) {
                    this.bossBlastA[i].hit(game.player);
                }
                for (int i = 0; i < this.bossBlastB.length; i++) {
                    this.bossBlastB[i].hit(game.player);
                }
                for (int i = 0; i < this.bossBlastC.length; i++) {
                    this.bossBlastC[i].hit(game.player);
                }
            }
            if (this.subBoss.health > 0) {
                for (int i = 0; i < this.subBlastA.length; i++) {
                    this.subBlastA[i].hit(game.player);
                }
                for (int i = 0; i < this.subBlastB.length; i++) {
                    this.subBlastB[i].hit(game.player);
                }
                this.subBeamA.hit(game.player);
                this.subBeamB.hit(game.player);
            }
            for (int i = 0; i < this.pawns.length; i++) {
                bulletsHitPlayer(plane, this.pawns[i]);
            }
            for (int i = 0; i < this.flyers.length; i++) {
                ringBulletsHitPlayer(plane, this.flyers[i]);
            }
            for (int i = 0; i < this.rollers.length; i++) {
                bulletsHitPlayer(plane, this.rollers[i]);
            }
            for (int i = 0; i < this.hoppers.length; i++) {
                bulletsHitPlayer(plane, this.hoppers[i]);
            }
        }
    }

    /**
     * Tests the current plane's player shots against every enemy and both bosses. Flyers use
     * shotsHitEnemy. The other pools use shotsHitEnemyFlashing with 3 for pawns and hoppers, and 1
     * for rollers and bosses. The three plane branches are identical apart from the plane value.
     */
    final void shotsHitEnemies(int plane) {
        if (plane == 0) {
            for (int i = 0; i < this.pawns.length; i++) {
                shotsHitEnemyFlashing(plane, this.pawns[i], 3);
            }
            for (int i = 0; i < this.flyers.length; i++) {
                shotsHitEnemy(plane, this.flyers[i]);
            }
            for (int i = 0; i < this.rollers.length; i++) {
                shotsHitEnemyFlashing(plane, this.rollers[i], 1);
            }
            for (int i = 0; i < this.hoppers.length; i++) {
                shotsHitEnemyFlashing(plane, this.hoppers[i], 3);
            }
            shotsHitEnemyFlashing(plane, this.mainBoss, 1);
            shotsHitEnemyFlashing(plane, this.subBoss, 1);
        } else if (plane == 1) {
            for (int i = 0; i < this.pawns.length; i++) {
                shotsHitEnemyFlashing(plane, this.pawns[i], 3);
            }
            for (int i = 0; i < this.flyers.length; i++) {
                shotsHitEnemy(plane, this.flyers[i]);
            }
            for (int i = 0; i < this.rollers.length; i++) {
                shotsHitEnemyFlashing(plane, this.rollers[i], 1);
            }
            for (int i = 0; i < this.hoppers.length; i++) {
                shotsHitEnemyFlashing(plane, this.hoppers[i], 3);
            }
            shotsHitEnemyFlashing(plane, this.mainBoss, 1);
            shotsHitEnemyFlashing(plane, this.subBoss, 1);
        } else if (plane == 2) {
            for (int i = 0; i < this.pawns.length; i++) {
                shotsHitEnemyFlashing(plane, this.pawns[i], 3);
            }
            for (int i = 0; i < this.flyers.length; i++) {
                shotsHitEnemy(plane, this.flyers[i]);
            }
            for (int i = 0; i < this.rollers.length; i++) {
                shotsHitEnemyFlashing(plane, this.rollers[i], 1);
            }
            for (int i = 0; i < this.hoppers.length; i++) {
                shotsHitEnemyFlashing(plane, this.hoppers[i], 3);
            }
            shotsHitEnemyFlashing(plane, this.mainBoss, 1);
            shotsHitEnemyFlashing(plane, this.subBoss, 1);
        }
    }

    /**
     * For each enemy, tests the player ramming it and the player's shots cancelling its bullets.
     * It then tests every volley effect against the current plane's shots: each first-plane shot
     * on plane 0, the single laser beam on plane 1, and each third-plane shot on plane 2.
     */
    final void ramAndCancelBullets(int plane) {
        if (plane == 0) {
            for (int i = 0; i < this.pawns.length; i++) {
                playerRamsEnemy(plane, this.pawns[i]);
                shotsCancelBullets(plane, this.pawns[i]);
            }
            for (int i = 0; i < this.flyers.length; i++) {
                playerRamsEnemy(plane, this.flyers[i]);
                shotsCancelRingBullets(plane, this.flyers[i]);
            }
            for (int i = 0; i < this.rollers.length; i++) {
                playerRamsEnemy(plane, this.rollers[i]);
                shotsCancelBullets(plane, this.rollers[i]);
            }
            for (int i = 0; i < this.hoppers.length; i++) {
                playerRamsEnemy(plane, this.hoppers[i]);
                shotsCancelBullets(plane, this.hoppers[i]);
            }
            // Every effect is tested against every shot in the array, so the work grows as effects
            // × shots. For example, the 4 hopperSparkA effects against n shots make 4n hit calls.
            for (int i = 0; i < this.hopperSparkA.length; i++) {
                for (int j = 0; j < game.firstPlaneShots.length; j++) {
                    this.hopperSparkA[i].hit(game.firstPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.hopperSparkB.length; i++) {
                for (int j = 0; j < game.firstPlaneShots.length; j++) {
                    this.hopperSparkB[i].hit(game.firstPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.rollerPulseA.length; i++) {
                for (int j = 0; j < game.firstPlaneShots.length; j++) {
                    this.rollerPulseA[i].hit(game.firstPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.rollerPulseB.length; i++) {
                for (int j = 0; j < game.firstPlaneShots.length; j++) {
                    this.rollerPulseB[i].hit(game.firstPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.rollerPulseC.length; i++) {
                for (int j = 0; j < game.firstPlaneShots.length; j++) {
                    this.rollerPulseC[i].hit(game.firstPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.bossBlastA.length; i++) {
                for (int j = 0; j < game.firstPlaneShots.length; j++) {
                    this.bossBlastA[i].hit(game.firstPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.bossBlastB.length; i++) {
                for (int j = 0; j < game.firstPlaneShots.length; j++) {
                    this.bossBlastB[i].hit(game.firstPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.bossBlastC.length; i++) {
                for (int j = 0; j < game.firstPlaneShots.length; j++) {
                    this.bossBlastC[i].hit(game.firstPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.subBlastA.length; i++) {
                for (int j = 0; j < game.firstPlaneShots.length; j++) {
                    this.subBlastA[i].hit(game.firstPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.subBlastB.length; i++) {
                for (int j = 0; j < game.firstPlaneShots.length; j++) {
                    this.subBlastB[i].hit(game.firstPlaneShots[j]);
                }
            }
            // The beams are single effects, so one loop over the shots covers each of them.
            for (int i = 0; i < game.firstPlaneShots.length; i++) {
                this.subBeamA.hit(game.firstPlaneShots[i]);
            }
            for (int i = 0; i < game.firstPlaneShots.length; i++) {
                this.subBeamB.hit(game.firstPlaneShots[i]);
            }
        } else if (plane == 1) { // laser beam
            for (int i = 0; i < this.pawns.length; i++) {
                playerRamsEnemy(plane, this.pawns[i]);
                shotsCancelBullets(plane, this.pawns[i]);
            }
            for (int i = 0; i < this.flyers.length; i++) {
                playerRamsEnemy(plane, this.flyers[i]);
                shotsCancelRingBullets(plane, this.flyers[i]);
            }
            for (int i = 0; i < this.rollers.length; i++) {
                playerRamsEnemy(plane, this.rollers[i]);
                shotsCancelBullets(plane, this.rollers[i]);
            }
            for (int i = 0; i < this.hoppers.length; i++) {
                playerRamsEnemy(plane, this.hoppers[i]);
                shotsCancelBullets(plane, this.hoppers[i]);
            }
            // The laser is one object, so each effect makes a single hit call instead of looping
            // over shots.
            for (int i = 0; i < this.hopperSparkA.length; i++) {
                this.hopperSparkA[i].hit(game.laserBeam);
            }
            for (int i = 0; i < this.hopperSparkB.length; i++) {
                this.hopperSparkB[i].hit(game.laserBeam);
            }
            for (int i = 0; i < this.rollerPulseA.length; i++) {
                this.rollerPulseA[i].hit(game.laserBeam);
            }
            for (int i = 0; i < this.rollerPulseB.length; i++) {
                this.rollerPulseB[i].hit(game.laserBeam);
            }
            for (int i = 0; i < this.rollerPulseC.length; i++) {
                this.rollerPulseC[i].hit(game.laserBeam);
            }
            for (int i = 0; i < this.bossBlastA.length; i++) {
                this.bossBlastA[i].hit(game.laserBeam);
            }
            for (int i = 0; i < this.bossBlastB.length; i++) {
                this.bossBlastB[i].hit(game.laserBeam);
            }
            for (int i = 0; i < this.bossBlastC.length; i++) {
                this.bossBlastC[i].hit(game.laserBeam);
            }
            for (int i = 0; i < this.subBlastA.length; i++) {
                this.subBlastA[i].hit(game.laserBeam);
            }
            for (int i = 0; i < this.subBlastB.length; i++) {
                this.subBlastB[i].hit(game.laserBeam);
            }
            this.subBeamA.hit(game.laserBeam);
            this.subBeamB.hit(game.laserBeam);
        } else if (plane == 2) {
            for (int i = 0; i < this.pawns.length; i++) {
                playerRamsEnemy(plane, this.pawns[i]);
                shotsCancelBullets(plane, this.pawns[i]);
            }
            for (int i = 0; i < this.flyers.length; i++) {
                playerRamsEnemy(plane, this.flyers[i]);
                shotsCancelRingBullets(plane, this.flyers[i]);
            }
            for (int i = 0; i < this.rollers.length; i++) {
                playerRamsEnemy(plane, this.rollers[i]);
                shotsCancelBullets(plane, this.rollers[i]);
            }
            for (int i = 0; i < this.hoppers.length; i++) {
                playerRamsEnemy(plane, this.hoppers[i]);
                shotsCancelBullets(plane, this.hoppers[i]);
            }
            // Plane 2 mirrors plane 0, using thirdPlaneShots in place of firstPlaneShots.
            for (int i = 0; i < this.hopperSparkA.length; i++) {
                for (int j = 0; j < game.thirdPlaneShots.length; j++) {
                    this.hopperSparkA[i].hit(game.thirdPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.hopperSparkB.length; i++) {
                for (int j = 0; j < game.thirdPlaneShots.length; j++) {
                    this.hopperSparkB[i].hit(game.thirdPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.rollerPulseA.length; i++) {
                for (int j = 0; j < game.thirdPlaneShots.length; j++) {
                    this.rollerPulseA[i].hit(game.thirdPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.rollerPulseB.length; i++) {
                for (int j = 0; j < game.thirdPlaneShots.length; j++) {
                    this.rollerPulseB[i].hit(game.thirdPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.rollerPulseC.length; i++) {
                for (int j = 0; j < game.thirdPlaneShots.length; j++) {
                    this.rollerPulseC[i].hit(game.thirdPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.bossBlastA.length; i++) {
                for (int j = 0; j < game.thirdPlaneShots.length; j++) {
                    this.bossBlastA[i].hit(game.thirdPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.bossBlastB.length; i++) {
                for (int j = 0; j < game.thirdPlaneShots.length; j++) {
                    this.bossBlastB[i].hit(game.thirdPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.bossBlastC.length; i++) {
                for (int j = 0; j < game.thirdPlaneShots.length; j++) {
                    this.bossBlastC[i].hit(game.thirdPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.subBlastA.length; i++) {
                for (int j = 0; j < game.thirdPlaneShots.length; j++) {
                    this.subBlastA[i].hit(game.thirdPlaneShots[j]);
                }
            }
            for (int i = 0; i < this.subBlastB.length; i++) {
                for (int j = 0; j < game.thirdPlaneShots.length; j++) {
                    this.subBlastB[i].hit(game.thirdPlaneShots[j]);
                }
            }
            for (int i = 0; i < game.thirdPlaneShots.length; i++) {
                this.subBeamA.hit(game.thirdPlaneShots[i]);
            }
            for (int i = 0; i < game.thirdPlaneShots.length; i++) {
                this.subBeamB.hit(game.thirdPlaneShots[i]);
            }
        }
    }

    /**
     * Tests the scene's assist shots against every enemy slot and both bosses, without checking
     * visibility or which assist is owned. The helper does the per-sprite work.
     */
    public final void assistShotsHitEnemies() {
        for (int i = 0; i < this.pawns.length; i++) {
            assistShotsHitEnemy(this.pawns[i]);
        }
        for (int i = 0; i < this.flyers.length; i++) {
            assistShotsHitEnemy(this.flyers[i]);
        }
        for (int i = 0; i < this.rollers.length; i++) {
            assistShotsHitEnemy(this.rollers[i]);
        }
        for (int i = 0; i < this.hoppers.length; i++) {
            assistShotsHitEnemy(this.hoppers[i]);
        }
        assistShotsHitEnemy(this.mainBoss);
        assistShotsHitEnemy(this.subBoss);
    }

    /**
     * Lets assist shots block enemy fire: the per-sprite bullet pools go through the helpers (ring
     * bullets for flyers), and every volley effect and both beams are tested against each entry of
     * game.assistShots.
     */
    public final void assistShotsBlockEnemyBullets() {
        for (int i = 0; i < this.pawns.length; i++) {
            assistShotsBlockBullets(this.pawns[i]);
        }
        for (int i = 0; i < this.flyers.length; i++) {
            assistShotsBlockRingBullets(this.flyers[i]);
        }
        for (int i = 0; i < this.rollers.length; i++) {
            assistShotsBlockBullets(this.rollers[i]);
        }
        for (int i = 0; i < this.hoppers.length; i++) {
            assistShotsBlockBullets(this.hoppers[i]);
        }
        for (int i = 0; i < this.rollerPulseA.length; i++) {
            for (int j = 0; j < game.assistShots.length; j++) {
                this.rollerPulseA[i].hit(game.assistShots[j]);
            }
        }
        for (int i = 0; i < this.rollerPulseB.length; i++) {
            for (int j = 0; j < game.assistShots.length; j++) {
                this.rollerPulseB[i].hit(game.assistShots[j]);
            }
        }
        for (int i = 0; i < this.rollerPulseC.length; i++) {
            for (int j = 0; j < game.assistShots.length; j++) {
                this.rollerPulseC[i].hit(game.assistShots[j]);
            }
        }
        for (int i = 0; i < this.hopperSparkA.length; i++) {
            for (int j = 0; j < game.assistShots.length; j++) {
                this.hopperSparkA[i].hit(game.assistShots[j]);
            }
        }
        for (int i = 0; i < this.hopperSparkB.length; i++) {
            for (int j = 0; j < game.assistShots.length; j++) {
                this.hopperSparkB[i].hit(game.assistShots[j]);
            }
        }
        for (int i = 0; i < this.bossBlastA.length; i++) {
            for (int j = 0; j < game.assistShots.length; j++) {
                this.bossBlastA[i].hit(game.assistShots[j]);
            }
        }
        for (int i = 0; i < this.bossBlastB.length; i++) {
            for (int j = 0; j < game.assistShots.length; j++) {
                this.bossBlastB[i].hit(game.assistShots[j]);
            }
        }
        for (int i = 0; i < this.bossBlastC.length; i++) {
            for (int j = 0; j < game.assistShots.length; j++) {
                this.bossBlastC[i].hit(game.assistShots[j]);
            }
        }
        for (int i = 0; i < this.subBlastA.length; i++) {
            for (int j = 0; j < game.assistShots.length; j++) {
                this.subBlastA[i].hit(game.assistShots[j]);
            }
        }
        for (int i = 0; i < this.subBlastB.length; i++) {
            for (int j = 0; j < game.assistShots.length; j++) {
                this.subBlastB[i].hit(game.assistShots[j]);
            }
        }
        for (int i = 0; i < game.assistShots.length; i++) {
            this.subBeamA.hit(game.assistShots[i]);
        }
        for (int i = 0; i < game.assistShots.length; i++) {
            this.subBeamB.hit(game.assistShots[i]);
        }
    }

    /**
     * Tests body contact between the player and every enemy slot, including both bosses.
     */
    public final void enemiesHitPlayer() {
        for (int i = 0; i < this.pawns.length; i++) {
            enemyHitsPlayer(this.pawns[i]);
        }
        for (int i = 0; i < this.flyers.length; i++) {
            enemyHitsPlayer(this.flyers[i]);
        }
        for (int i = 0; i < this.rollers.length; i++) {
            enemyHitsPlayer(this.rollers[i]);
        }
        for (int i = 0; i < this.hoppers.length; i++) {
            enemyHitsPlayer(this.hoppers[i]);
        }
        enemyHitsPlayer(this.mainBoss);
        enemyHitsPlayer(this.subBoss);
    }

    /**
     * For each sprite that has an explosion attached, draws the explosion and advances its frame.
     * When the frame reached after advancing is 6, the explosion is hidden and detached, so later
     * calls skip it.
     */
    public final void drawExplosions(Graphics g) {
        for (int i = 0; i < this.pawns.length; i++) {
            if (this.pawns[i].getExplosion() != null) {
                this.pawns[i].getExplosion().drawSprite(g);
                this.pawns[i].getExplosion().nextFrame();
                if (this.pawns[i].getExplosion().getFrame() == 6) {
                    this.pawns[i].getExplosion().visible = false;
                    this.pawns[i].clearExplosion();
                }
            }
        }
        for (int i = 0; i < this.flyers.length; i++) {
            if (this.flyers[i].getExplosion() != null) {
                this.flyers[i].getExplosion().drawSprite(g);
                this.flyers[i].getExplosion().nextFrame();
                if (this.flyers[i].getExplosion().getFrame() == 6) {
                    this.flyers[i].getExplosion().visible = false;
                    this.flyers[i].clearExplosion();
                }
            }
        }
        for (int i = 0; i < this.rollers.length; i++) {
            if (this.rollers[i].getExplosion() != null) {
                this.rollers[i].getExplosion().drawSprite(g);
                this.rollers[i].getExplosion().nextFrame();
                if (this.rollers[i].getExplosion().getFrame() == 6) {
                    this.rollers[i].getExplosion().visible = false;
                    this.rollers[i].clearExplosion();
                }
            }
        }
        for (int i = 0; i < this.hoppers.length; i++) {
            if (this.hoppers[i].getExplosion() != null) {
                this.hoppers[i].getExplosion().drawSprite(g);
                this.hoppers[i].getExplosion().nextFrame();
                if (this.hoppers[i].getExplosion().getFrame() == 6) {
                    this.hoppers[i].getExplosion().visible = false;
                    this.hoppers[i].clearExplosion();
                }
            }
        }
        if (this.mainBoss.getExplosion() != null) {
            this.mainBoss.getExplosion().drawSprite(g);
            this.mainBoss.getExplosion().nextFrame();
            if (this.mainBoss.getExplosion().getFrame() == 6) {
                this.mainBoss.getExplosion().visible = false;
                this.mainBoss.clearExplosion();
            }
        }
        if (this.subBoss.getExplosion() != null) {
            this.subBoss.getExplosion().drawSprite(g);
            this.subBoss.getExplosion().nextFrame();
            if (this.subBoss.getExplosion().getFrame() == 6) {
                this.subBoss.getExplosion().visible = false;
                this.subBoss.clearExplosion();
            }
        }
    }

    /**
     * Removes destroyed enemies. Each visible sprite whose health is 0 or below is hidden, gets an
     * explosion attached, adds 100 to both killPoints and score, and sets its defeated flag.
     * Hiding the sprite in the same step means each kill is counted once.
     */
    public final void removeShotDown() {
        for (int i = 0; i < this.pawns.length; i++) {
            if (this.pawns[i].health <= 0 && this.pawns[i].visible) {
                this.pawns[i].visible = false;
                // Slot i takes game.explosions[i]. Pawns and hoppers reach index 4, so the scene's
                // explosion array needs at least five entries.
                this.pawns[i].attachLeft(game.explosions[i]);
                game.explode(this.pawns[i]);
                // The points are the same for every enemy type. A full clear of 5 + 4 + 3 + 5 + 2
                // = 19 kills adds 1900 to the score.
                game.killPoints += 100;
                game.score += 100;
                this.pawnDefeated[i] = true;
            }
        }
        for (int i = 0; i < this.flyers.length; i++) {
            if (this.flyers[i].health <= 0 && this.flyers[i].visible) {
                this.flyers[i].visible = false;
                this.flyers[i].attachLeft(game.explosions[i]);
                game.explode(this.flyers[i]);
                game.killPoints += 100;
                game.score += 100;
                this.flyerDefeated[i] = true;
            }
        }
        for (int i = 0; i < this.rollers.length; i++) {
            if (this.rollers[i].health <= 0 && this.rollers[i].visible) {
                this.rollers[i].visible = false;
                this.rollers[i].attachLeft(game.explosions[i]);
                game.explode(this.rollers[i]);
                game.killPoints += 100;
                game.score += 100;
                this.rollerDefeated[i] = true;
            }
        }
        for (int i = 0; i < this.hoppers.length; i++) {
            if (this.hoppers[i].health <= 0 && this.hoppers[i].visible) {
                this.hoppers[i].visible = false;
                this.hoppers[i].attachLeft(game.explosions[i]);
                game.explode(this.hoppers[i]);
                game.killPoints += 100;
                game.score += 100;
                this.hopperDefeated[i] = true;
            }
        }
        // The main boss takes explosions[0] and sets the flag that spawnSubBoss waits for.
        if (this.mainBoss.health <= 0 && this.mainBoss.visible) {
            this.mainBoss.visible = false;
            this.mainBoss.attachLeft(game.explosions[0]);
            game.explode(this.mainBoss);
            game.killPoints += 100;
            game.score += 100;
            this.mainBossDefeated = true;
        }
        if (this.subBoss.health <= 0 && this.subBoss.visible) {
            this.subBoss.visible = false;
            this.subBoss.attachLeft(game.explosions[1]);
            game.explode(this.subBoss);
            game.killPoints += 100;
            game.score += 100;
            // Killing the sub boss ends the fight. Setting enemiesLeft to -1 stops enemy fire and
            // bullet drawing, and starts the clear, chat and exit sequence in render.
            game.enemiesLeft = -1;
        }
    }

}
