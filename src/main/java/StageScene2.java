/*
 * Runs one stage of a vertically scrolling shooter: it loads the stage images and a fixed pool of
 * enemy sprites, spawns them on per-squad timers, moves them along scripted paths, fires their
 * bullets, routes collisions to the inherited rule methods and draws each frame. Every squad slot
 * is a SpriteGroup paired with a boolean flag at the same index; spawners set the flag and show
 * the sprite, while updateEnemies and removeShotDown hide it and clear the flag, which lets that
 * squad's idle timer count again. loadSprites must run before the update, spawn and collision
 * methods, since the arrays start null. render shares its state with GameScene: it plays the intro
 * until flyInSteps reaches 0, then draws play, and once enemiesLeft drops to 0 it opens the
 * closing chat and, while playState is 1, flies the player out and adds the stage and power
 * bonuses.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Inherits the per-sprite rules it calls unqualified, such as shotsHitEnemy, playerRamsEnemy,
 * enemyHitsPlayer, bulletsHitPlayer and drawExplosion; the methods here only choose which sprites
 * each rule is applied to, and in what order.
 */
public final class StageScene2 extends ActorRules
{
    /**
     * Shared scene state read and written every frame: player, shots, score, enemiesLeft,
     * playState and the intro and chat fields all live there, so this class and GameScene must
     * agree on what each of them means.
     */
    private GameScene game;
    /**
     * Background layers and the player preview strip. In scrollBackground's main drawing pass each
     * layer is skipped while its image is null.
     */
    private Image backImage, cloud1Image, cloud2Image, boatImage, playerShowImage;
    /**
     * Bullet prototypes passed to initBullets: index 0 for the dive, sweep, special and big
     * enemies and index 1 for both shooter squads, so the array needs at least two entries.
     */
    private Sprite[]      bulletTemplates;

    /**
     * Sheets shared by all slots: enemy1 for the four straight waves (built with 25, 25), enemy2
     * for the zigzag, dive, sweep, shooter and special enemies (27, 25), and enemy3 for the big
     * enemy (35, 35).
     */
    private Image         enemy1Image, enemy2Image, enemy3Image;
    /**
     * Fixed pools; each slot is reused for every spawn of its squad, and slot i always pairs with
     * index i of the matching Active array.
     */
    private SpriteGroup[] wave1Enemies, wave2Enemies, wave3Enemies, wave4Enemies;
    private SpriteGroup[] zigzagEnemies, zigzagEnemies2;
    private SpriteGroup[] diveEnemies, sweepEnemies;
    /**
     * Single enemies driven by their own spawn and hold timers instead of a slot schedule.
     */
    private SpriteGroup specialEnemyA, specialEnemyB;
    private SpriteGroup bigEnemy;
    private SpriteGroup[] shooterEnemies, shooterEnemies2;

    /**
     * Health set at each spawn: waveHealth for the four straight waves, zigzagHealth for both
     * zigzag squads, gunnerHealth for the dive, sweep, shooter and both special enemies, and
     * bigEnemyHealth for the big enemy. removeShotDown counts health at or below 0 as a kill.
     */
    private int waveHealth = 100, zigzagHealth = 300, gunnerHealth = 400, bigEnemyHealth = 500;

    /**
     * Per-slot flags, true from the step a slot is scheduled until it is shot down or leaves the
     * screen. While any flag of a squad is true, that squad's idle timer does not advance.
     */
    private boolean[] wave1Active, wave2Active, wave3Active, wave4Active;
    private boolean[] zigzagActive1, zigzagActive2;
    private boolean[] diveActive, sweepActive;
    private boolean[] shooterActive1, shooterActive2;

    /**
     * Vertical offsets of the background layers: cloud1 and the boat start 208 pixels above the
     * top, while the back image and cloud2 start at 0.
     */
    private int  backY = 0, cloud1Y = -208, cloud2Y, boatY = -208;
    /**
     * Edges of the intro's black bars. Both start at mid-screen and move apart by one pixel per
     * intro frame.
     */
    private int  curtainTop = Screen.height / 2, curtainBottom = Screen.height / 2;

    /**
     * For each squad, Timer counts idle calls until the squad triggers, Step counts calls since
     * the trigger and picks which slot to schedule, and Running gates that scheduling.
     */
    private int  wave1Timer, wave1Step;
    private boolean wave1Running;
    private int  wave2Timer, wave2Step;
    private boolean wave2Running;
    private int  wave3Timer, wave3Step;
    private boolean wave3Running;
    private int  wave4Timer, wave4Step;
    private boolean wave4Running;

    /**
     * zigzagType picks the entry path of the next zigzag squad and flips between 0 and 1 on each
     * trigger; zigzagType2 does the same for the second squad.
     */
    private int  zigzagTimer, zigzagStep, zigzagType;
    private boolean zigzagRunning;
    private int  zigzagTimer2, zigzagStep2, zigzagType2;
    private boolean zigzagRunning2;

    private int  diveTimer, diveStep;
    private boolean diveRunning;
    private int  sweepTimer, sweepStep;
    private boolean sweepRunning;

    /**
     * Spawn timers count every call of their spawner. Hold timers count the updates an enemy
     * spends parked at its stop point before it leaves.
     */
    private int  specialASpawnTimer, specialAHoldTimer, specialBHoldTimer;
    private int  bigEnemySpawnTimer, specialBSpawnTimer;
    private int  bigEnemyHoldTimer;

    private int  shooterTimer1, shooterStep1;
    private boolean shooterRunning1;
    private int  shooterTimer2, shooterStep2;
    private boolean shooterRunning2;

    /**
     * clearTimer counts cleared frames while playState is 1, and flyOutSteps is the player's climb
     * per frame during the exit. scrollSpeed is this class's own value: it eases from 100 toward
     * 40 during the exit and is reset to 100 at the end. It is separate from game.scrollSpeed,
     * which drives the background.
     */
    private int  clearTimer, flyOutSteps, scrollSpeed = 100;
    /**
     * Set to false when the stage-clear sequence finishes and the bonuses are added.
     */
    boolean active = true;
    /**
     * clearedTicks counts render frames with no enemies left. levelEnding is true for exactly one
     * frame, and that makes the next frame open the closing chat.
     */
    private int clearedTicks;
    private boolean levelEnding;

    /**
     * Paints the backdrop, draws the layers at their current offsets, then advances them. The back
     * image and boat move down by speed pixels per call and both clouds by a fixed 2, so the
     * clouds drift at their own rate whatever speed is passed.
     */
    private void scrollBackground(Graphics g, int speed)
    {
        // The solid fill comes first, so areas no layer covers show this colour and nothing from
        // the previous frame remains.
        g.setColor(0x111020);
        g.fillRect(0, 0, Screen.width, Screen.height);

        if (backImage != null)
        {
            g.drawImage(backImage, 10, backY, Graphics.TOP | Graphics.LEFT);
        }
        if (boatImage != null)
        {
            g.drawImage(boatImage, 40, boatY, Graphics.TOP | Graphics.LEFT);
        }
        if (cloud1Image != null)
        {
            g.drawImage(cloud1Image, 0, cloud1Y, Graphics.TOP | Graphics.LEFT);
        }
        if (cloud2Image != null)
        {
            g.drawImage(cloud2Image, Screen.width - cloud2Image.getWidth(), cloud2Y, Graphics.TOP | Graphics.LEFT);
        }
        // Draws one 15 by 15 cell of the preview strip for the selected plane, offset 35, 15 from
        // the player. The cell's x in the strip is 15 times the plane number: 0, 15 or 30. Any
        // other plane value draws nothing.
        if (playerShowImage != null)
        {
            if (GameMIDlet.instance.canvas.plane == 0)
            {
                g.drawRegion(playerShowImage, 0, 0, 15, 15, 0, game.player.posX + 35,
                        game.player.posY + 15, Graphics.TOP | Graphics.LEFT);
            }
            else if (GameMIDlet.instance.canvas.plane == 1)
            {
                g.drawRegion(playerShowImage, 15, 0, 15, 15, 0, game.player.posX + 35,
                        game.player.posY + 15, Graphics.TOP | Graphics.LEFT);
            }
            else if (GameMIDlet.instance.canvas.plane == 2)
            {
                g.drawRegion(playerShowImage, 30, 0, 15, 15, 0, game.player.posX + 35,
                        game.player.posY + 15, Graphics.TOP | Graphics.LEFT);
            }
        }

        // Offsets advance after drawing, so each frame shows the positions left by the previous
        // call.
        backY += speed;
        boatY += speed;
        cloud1Y += 2;
        cloud2Y += 2;

        // The else-if chain wraps at most one layer per call. A layer that crossed the bottom on
        // the same call as another keeps its offset at or past Screen.height and wraps on a later
        // call. The back image restarts a full screen height above the top, the other layers 208
        // above, and the wrapped layer is drawn again at its new offset.
        if (backY >= Screen.height)
        {
            backY = -Screen.height;
            g.drawImage(backImage, 10, backY, Graphics.TOP | Graphics.LEFT);
        }
        else if (cloud1Y >= Screen.height)
        {
            cloud1Y = -208;
            g.drawImage(cloud1Image, 0, cloud1Y, Graphics.TOP | Graphics.LEFT);
        }
        else if (cloud2Y >= Screen.height)
        {
            cloud2Y = -208;
            g.drawImage(cloud2Image, 0, cloud2Y, Graphics.TOP | Graphics.LEFT);
        }
        else if (boatY >= Screen.height)
        {
            boatY = -208;
            g.drawImage(boatImage, 40, boatY, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Keeps references to the shared bullet prototypes and the scene. No images or sprites are
     * created until loadSprites runs.
     */
    public StageScene2(Sprite[] bulletTemplates, GameScene game)
    {
        this.bulletTemplates = bulletTemplates;
        this.game = game;

        new Random();
    }

    /**
     * Loads every image and builds all enemy pools hidden, with all Active flags false. It must
     * run before updateEnemies, the spawners and the collision passes, which index these arrays
     * without null checks; only render's draw helpers check for null.
     */
    final void loadSprites()
    {
        backImage      = Screen.loadImage("/map/back1.png");
        cloud1Image    = Screen.loadImage("/map/yun1.png");
        cloud2Image    = Screen.loadImage("/map/yun2.png");
        boatImage      = Screen.loadImage("/map/chuan.png");
        playerShowImage = Screen.loadImage("/map/playershow.png");
        enemy1Image    = Screen.loadImage("/enemy/enemy1.png");
        enemy2Image    = Screen.loadImage("/enemy/enemy2.png");
        enemy3Image    = Screen.loadImage("/enemy/enemy3.png");
        // The straight-wave pools hold 3, 3, 4 and 4 slots. The spawners and the all-flags-clear
        // checks name exact indices, so these sizes must change together with them.
        wave1Enemies   = new SpriteGroup[3];
        wave1Active    = new boolean[3];

        for (int i = 0; i < wave1Enemies.length; i++)
        {
            wave1Enemies[i] = new SpriteGroup(enemy1Image, 25, 25);
            // Slots stay hidden until a spawner places them; renderGroup, renderSingle and
            // updateEnemies skip hidden slots.
            wave1Enemies[i].visible = false;
        }

        wave2Enemies = new SpriteGroup[3];
        wave2Active  = new boolean[wave2Enemies.length];

        for (int i = 0; i < wave2Enemies.length; i++)
        {
            wave2Enemies[i] = new SpriteGroup(enemy1Image, 25, 25);
            wave2Enemies[i].visible = false;
        }

        wave3Enemies = new SpriteGroup[4];
        wave3Active  = new boolean[wave3Enemies.length];

        for (int i = 0; i < wave3Enemies.length; i++)
        {
            wave3Enemies[i] = new SpriteGroup(enemy1Image, 25, 25);
            wave3Enemies[i].visible = false;
        }

        wave4Enemies = new SpriteGroup[4];
        wave4Active  = new boolean[wave4Enemies.length];

        for (int i = 0; i < wave4Enemies.length; i++)
        {
            wave4Enemies[i] = new SpriteGroup(enemy1Image, 25, 25);
            wave4Enemies[i].visible = false;
        }

        zigzagEnemies = new SpriteGroup[3];
        zigzagActive1 = new boolean[zigzagEnemies.length];
        for (int i = 0; i < zigzagEnemies.length; i++)
        {
            zigzagEnemies[i] = new SpriteGroup(enemy2Image, 27, 25);
            zigzagEnemies[i].visible = false;
        }

        zigzagEnemies2 = new SpriteGroup[3];
        zigzagActive2  = new boolean[zigzagEnemies2.length];
        for (int i = 0; i < zigzagEnemies2.length; i++)
        {
            zigzagEnemies2[i] = new SpriteGroup(enemy2Image, 27, 25);
            zigzagEnemies2[i].visible = false;
        }

        // Dive and sweep enemies each get one bullet set built from bulletTemplates[0]. The
        // straight waves and zigzags get no initBullets call and are never asked to fire in
        // enemiesFire.
        diveEnemies = new SpriteGroup[5];
        diveActive  = new boolean[diveEnemies.length];
        for (int i = 0; i < diveEnemies.length; i++)
        {
            diveEnemies[i] = new SpriteGroup(enemy2Image, 27, 25);
            diveEnemies[i].visible = false;
            diveEnemies[i].initBullets(1, bulletTemplates[0], 4);
        }

        sweepEnemies = new SpriteGroup[5];
        sweepActive  = new boolean[sweepEnemies.length];
        for (int i = 0; i < sweepEnemies.length; i++)
        {
            sweepEnemies[i] = new SpriteGroup(enemy2Image, 27, 25);
            sweepEnemies[i].visible = false;
            sweepEnemies[i].initBullets(1, bulletTemplates[0], 4);
        }

        // Both special enemies and the big enemy pass larger first arguments to initBullets (12
        // and 20), and in enemiesFire they fire with fireCircle.
        specialEnemyA = new SpriteGroup(enemy2Image, 27, 25);
        specialEnemyA.visible = false;
        specialEnemyA.initBullets(12, bulletTemplates[0], 4);

        specialEnemyB = new SpriteGroup(enemy2Image, 27, 25);
        specialEnemyB.visible = false;
        specialEnemyB.initBullets(12, bulletTemplates[0], 4);

        bigEnemy = new SpriteGroup(enemy3Image, 35, 35);
        bigEnemy.visible = false;
        bigEnemy.initBullets(20, bulletTemplates[0], 4);

        // Both shooter squads take bulletTemplates[1] and pass 1 as the last argument, where the
        // other gunners pass 4.
        shooterEnemies = new SpriteGroup[3];
        shooterActive1 = new boolean[shooterEnemies.length];
        for (int i = 0; i < shooterEnemies.length; i++)
        {
            shooterEnemies[i] = new SpriteGroup(enemy2Image, 27, 25);
            shooterEnemies[i].visible = false;
            shooterEnemies[i].initBullets(1, bulletTemplates[1], 1);
        }

        shooterEnemies2 = new SpriteGroup[3];
        shooterActive2  = new boolean[shooterEnemies2.length];
        for (int i = 0; i < shooterEnemies2.length; i++)
        {
            shooterEnemies2[i] = new SpriteGroup(enemy2Image, 27, 25);
            shooterEnemies2[i].visible = false;
            shooterEnemies2[i].initBullets(1, bulletTemplates[1], 1);
        }
    }

    /** Draws every visible sprite of a group and sets its frame. */
    private void renderGroup(Graphics g, SpriteGroup[] group, int frame)
    {
        // The null checks let render run before loadSprites; a null or empty group draws nothing.
        for (int i = 0; group != null && i < group.length; i++)
        {
            if (group[i] != null && group[i].visible)
            {
                group[i].drawSprite(g);
                // frame is assigned after drawing, so this draw uses the frame set earlier, such
                // as a path frame chosen in updateEnemies. The value passed here holds only until
                // something sets frame again.
                group[i].frame = frame;
            }
        }
    }

    /** Draws a single sprite if visible and sets its frame. */
    private void renderSingle(Graphics g, SpriteGroup sprite, int frame)
    {
        if (sprite != null && sprite.visible)
        {
            sprite.drawSprite(g);
            sprite.frame = frame;
        }
    }

    /**
     * Draws one frame and advances the stage's scripted sequences. Until game.introDone it plays
     * the intro: the background at speed 3, the opening curtain and, after 115 frames, the
     * player's fly-in. After that it draws enemies, shots, assists and the player, and runs the
     * stage-clear sequence once game.enemiesLeft is 0 or below.
     */
    final void render(Graphics g)
    {
        /// ==wait player==

        if (!game.introDone)
        {
            // Firing stays enabled through the whole intro.
            game.canFire = true;

            scrollBackground(g, 3);
            game.introFrames++;
            // The fly-in starts on frame 116. flyInSteps drops by one each frame, and the player
            // is drawn and moved up one pixel that many times, so its climb slows down. For
            // example, if flyInSteps is 3 after the decrement, the player rises 3, then 2, then 1
            // pixel.
            if (game.introFrames > 115)
            {
                game.flyInSteps--;

                for (int i = 0; i < game.flyInSteps; i++)
                {
                    if (game.player != null)
                    {
                        game.player.drawSprite(g);
                        game.player.move(0, -1);
                    }
                }
            }

            // The intro ends on the frame where flyInSteps reaches exactly 0.
            if (game.flyInSteps == 0)
            {
                game.introDone = true;
                game.canFire      = true;

                // Clears held keys, the fire flag and the boss flag so input held during the intro
                // does not carry into play, and resets introFrames for the next intro.
                for (int i = 0; i < game.keysHeld.length; i++)
                {
                    game.keysHeld[i] = 0;
                }
                game.introFrames = 0;
                game.fireHeld   = false;
                game.bossCalled  = false;

                // The curtain is rewound to mid-screen only once fully open, with the top at 0 and
                // the bottom at Screen.height. On a 200-pixel screen both start at 100 and reach
                // that state after 100 intro frames.
                if (curtainTop == 0 && curtainBottom == Screen.height)
                {
                    curtainTop    = Screen.height / 2;
                    curtainBottom = Screen.height / 2;
                }
            }

            // Two black bars: the top one covers 0 to curtainTop and the bottom one starts at
            // curtainBottom. The post-decrement and post-increment shrink both bars by one pixel
            // after each draw, opening the view from the middle outward.
            g.setColor(0x000000);
            g.fillRect(0, 0, Screen.width, curtainTop--);
            g.fillRect(0, curtainBottom++, Screen.width, Screen.height);
        }
        else
        {
            // Play scrolls the background at game.scrollSpeed, not at this class's scrollSpeed
            // field.
            scrollBackground(g, game.scrollSpeed);
            // Each group is drawn with a fixed frame index. Later groups, such as the shooters,
            // are drawn over earlier ones, and the player is drawn after all enemies.
            renderGroup(g, wave1Enemies, 0);
            renderGroup(g, wave2Enemies, 4);
            renderGroup(g, wave3Enemies, 1);
            renderGroup(g, wave4Enemies, 3);
            renderGroup(g, zigzagEnemies, 1);
            renderGroup(g, zigzagEnemies2, 1);
            renderGroup(g, diveEnemies, 1);
            renderGroup(g, sweepEnemies, 1);
            renderSingle(g, specialEnemyA, 1);
            renderSingle(g, specialEnemyB, 1);
            renderSingle(g, bigEnemy, 0);
            renderGroup(g, shooterEnemies, 1);
            renderGroup(g, shooterEnemies2, 1);

            // Player shots move and draw only while shotsActive is true; the clear sequence turns
            // it off.
            if (game.player.shotsActive)
            {
                game.moveShots(g, GameMIDlet.instance.canvas.plane);
            }

            // In playState 1 the selected plane's weapon is drawn, plus one assist. Because of the
            // else-if chain, only the lowest-indexed owned assist is drawn, even when several are
            // owned.
            if (game.playState == 1)
            {
                if (GameMIDlet.instance.canvas.plane == 0)
                {
                    game.drawFirstPlaneShots(g);
                }
                else if (GameMIDlet.instance.canvas.plane == 1)
                {
                    game.drawLaserBeam(g);
                }
                else if (GameMIDlet.instance.canvas.plane == 2)
                {
                    game.drawThirdPlaneShots(g);
                }

                if (Screen.assistOwned[0])
                {
                    game.drawFirstAssist(g);
                }
                else if (Screen.assistOwned[1])
                {
                    game.drawSecondAssist(g);
                }
                else if (Screen.assistOwned[2])
                {
                    game.drawThirdAssist(g);
                }
            }

            // Once no enemies are left, every visible shot of the current plane is hidden on each
            // frame. The backdrop is then painted again over what has been drawn so far, and the
            // layers advance a second time in the same frame.
            if (game.enemiesLeft <= 0)
            {
                if (GameMIDlet.instance.canvas.plane == 0)
                {
                    for (int i = 0; i < game.firstPlaneShots.length; i++)
                    {
                        if (game.firstPlaneShots[i].visible)
                        {
                            game.firstPlaneShots[i].visible = false;
                        }
                    }
                }
                else if (GameMIDlet.instance.canvas.plane == 1)
                {
                    if (game.laserBeam.visible)
                    {
                        game.laserBeam.visible = false;
                    }
                }
                else if (GameMIDlet.instance.canvas.plane == 2)
                {
                    for (int i = 0; i < game.thirdPlaneShots.length; i++)
                    {
                        if (game.thirdPlaneShots[i].visible)
                        {
                            game.thirdPlaneShots[i].visible = false;
                        }
                    }
                }

                clearedTicks++;
                scrollBackground(g, game.scrollSpeed);
                game.player.shotsActive = false;
                // levelEnding was set at the end of the previous frame, so the chat opens on the
                // third cleared frame. Frames 1 and 2 pass without it, the end of frame 2 sets
                // levelEnding, and frame 3 runs this block and moves playState to 0.
                if (levelEnding)
                {
                    game.playState = 0; /// 结束
                    // loadChat(2) selects the closing chat before the dialog takes its first line
                    // from game.chatLines at game.chatLine.
                    game.loadChat(2);
                    game.chatDialog = new ScrollDialog();

                    game.chatDialog.text = game.chatLines[game.chatLine];
                    game.chatDialog.init();
                    game.chatDialog.text   = null;
                    game.chatDialog.active = true;
                }
            }

            // clearTimer advances only while playState is still 1, and firing is disabled on those
            // frames.
            if (game.playState == 1 && game.enemiesLeft <= 0)
            {
                clearTimer++;
                game.canFire = false;
                game.fireHeld   = false;
            }

            // True only when clearedTicks is exactly 2, so the chat block above runs once; from 3
            // onward levelEnding stays false.
            if (clearedTicks > 1 && clearedTicks < 3)
            {
                levelEnding = true;
            }
            else
            {
                levelEnding = false;
            }

            // After 40 counted frames the player flies out. flyOutSteps grows by one per frame up
            // to 20, and the player is drawn and raised one pixel that many times, so the climb
            // speeds up from 1 to 20 pixels per frame. Each step also lowers scrollSpeed by one,
            // down to a floor of 40. The 60 decrements from 100 are done on the 11th fly-out
            // frame, since 1 + 2 + … + 11 = 66.
            if (clearTimer > 40)
            {
                flyOutSteps++;
                if (flyOutSteps > 20)
                {
                    flyOutSteps = 20;
                }

                for (int i = 0; i < flyOutSteps; i++)
                {
                    scrollSpeed--;
                    if (scrollSpeed < 40)
                    {
                        scrollSpeed = 40;
                    }
                    game.player.drawSprite(g);
                    game.player.setPosition(game.player.posX, game.player.posY - 1);
                }
            }

            // On exactly 120 the stage finishes: the clear counters reset, active goes false,
            // playState becomes 2 and the bonuses are added once.
            if (clearTimer == 120)
            {
                clearTimer  = 0;
                scrollSpeed = 100;
                flyOutSteps  = 0;
                active      = false;
                game.playState  = 2;

                // The stage bonus is 100 per stage number. The power bonus is 100 times one more
                // than the current plane's power level, so stage 2 with power 3 adds 200 plus 400.
                // For a plane value outside 0 to 2, powerBonus is left as it was and not added.
                game.stageBonus = game.player.stageNumber * 100;
                game.score += game.stageBonus;

                if (GameMIDlet.instance.canvas.plane == 0)
                {
                    game.powerBonus = (game.player.firstPlanePower + 1) * 100;
                    game.score += game.powerBonus; /// count bonus
                }
                else if (GameMIDlet.instance.canvas.plane == 1)
                {
                    game.powerBonus = (game.player.secondPlanePower + 1) * 100;
                    game.score += game.powerBonus; /// count bonus
                }
                else if (GameMIDlet.instance.canvas.plane == 2)
                {
                    game.powerBonus = (game.player.thirdPlanePower + 1) * 100;
                    game.score += game.powerBonus; /// count bonus
                }
            }

            // The player is drawn after the enemies and shots so it stays on top; during the
            // fly-out it is drawn here once more at its raised position.
            if (game.player != null)
            {
                game.player.drawSprite(g);
            }

            // The overlay is shown and advanced one animation frame on every play frame.
            if (game.playerOverlay != null)
            {
                game.playerOverlay.drawSprite(g);
                game.playerOverlay.visible = true;
                game.playerOverlay.nextFrame();
            }

            // movePlayer(10) runs on every play frame, including during the clear sequence.
            game.movePlayer(10);

            // The status display is drawn last so it sits above everything else.
            game.drawStatus(g);
        }
    }

    /**
     * Moves every visible enemy one step along its squad's path and hides those that have left the
     * screen, clearing their Active flags. Each squad first moves all its slots, then culls them
     * in a second loop. When all flags of a zigzag, dive, sweep or shooter squad are clear, its
     * Running flag is cleared too, so its spawn timer can count again.
     */
    final void updateEnemies()
    {
        // Wave 1 drifts right one pixel per update from its spawn left of the screen and is culled
        // at Screen.width.
        for (int i = 0; i < wave1Enemies.length; i++)
        {
            if (wave1Enemies[i].visible && wave1Enemies[i].posX < Screen.width)
            {
                wave1Enemies[i].move(1, 0);
            }
        }
        for (int i = 0; i < wave1Enemies.length; i++)
        {
            if (wave1Enemies[i].visible && wave1Enemies[i].posX >= Screen.width)
            {
                wave1Enemies[i].visible = false;
                wave1Active[i]          = false;
            }
        }
        // Wave 2 mirrors wave 1: it moves left and is culled once x drops below -21.
        for (int i = 0; i < wave2Enemies.length; i++)
        {
            if (wave2Enemies[i].visible)
            {
                wave2Enemies[i].move(-1, 0);
            }
        }

        for (int i = 0; i < wave2Enemies.length; i++)
        {
            if (wave2Enemies[i].visible && wave2Enemies[i].posX < -21)
            {
                wave2Enemies[i].visible = false;
                wave2Active[i]          = false;
            }
        }
        // Wave 3's path tests x first. Below 60 it moves down-right by 2, 1; from 60 to 119 it
        // moves right 1; past that it drops 2 while y is 41 to 109, otherwise it moves right 2.
        // From its spawn at -21, 0 it reaches x 61 at y 41 after 41 updates, slides right to x
        // 120, drops to y 111, then leaves to the right.
        for (int i = 0; i < wave3Enemies.length; i++)
        {
            if (wave3Enemies[i].visible)
            {
                if (wave3Enemies[i].posX < 60)
                {
                    wave3Enemies[i].move(2, 1);
                }
                else if (wave3Enemies[i].posX >= 60 && wave3Enemies[i].posX < 120)
                {
                    wave3Enemies[i].move(1, 0);
                    wave3Enemies[i].frame = 0;
                }
                else if (wave3Enemies[i].posY >= 41 && wave3Enemies[i].posY < 110)
                {
                    wave3Enemies[i].move(0, 2);
                    wave3Enemies[i].frame = 2;
                }
                else
                {
                    wave3Enemies[i].move(2, 0);
                    wave3Enemies[i].frame = 0;
                }
                
            }
        }
        for (int i = 0; i < wave3Enemies.length; i++)
        {
            if (wave3Enemies[i].visible && wave3Enemies[i].posX > Screen.width)
            {
                wave3Enemies[i].visible = false;
                wave3Active[i]          = false;
            }
        }
        // Wave 4 mirrors wave 3 from the right edge: down-left by 2, 1 while x is above 60, left 1
        // while x is 31 to 60, then down 2 while y is 58 to 109, otherwise left 2. If it arrives
        // above y 58, it skips the drop and leaves to the left at that height.
        for (int i = 0; i < wave4Enemies.length; i++)
        {
            if (wave4Enemies[i].visible)
            {
                if (wave4Enemies[i].posX > 60)
                {
                    wave4Enemies[i].move(-2, 1);
                }
                else if (wave4Enemies[i].posX <= 60 && wave4Enemies[i].posX > 30)
                {
                    wave4Enemies[i].move(-1, 0);
                    wave4Enemies[i].frame = 4;
                }
                else if (wave4Enemies[i].posY >= 58 && wave4Enemies[i].posY < 110)
                {
                    wave4Enemies[i].move(0, 2);
                    wave4Enemies[i].frame = 2;
                }
                else
                {
                    wave4Enemies[i].move(-2, 0);
                    wave4Enemies[i].frame = 4;
                }
                
            }
        }
        for (int i = 0; i < wave4Enemies.length; i++)
        {
            if (wave4Enemies[i].visible && wave4Enemies[i].posX < -25)
            {
                wave4Enemies[i].visible = false;
                wave4Active[i]          = false;
            }
        }
        // Zigzag paths depend on the phase set at spawn. Phase 0 comes down until y 100, then
        // moves right 2 and is culled past Screen.width. Phase 1 moves up-right by 2, -1 until x
        // 60, then straight up, and is culled above y -21. From its spawn at -27, 120, phase 1
        // reaches x 61 at y 76 after 44 updates.
        for (int i = 0; i < zigzagEnemies.length; i++)
        {
            if (zigzagEnemies[i].visible)
            {
                switch (zigzagEnemies[i].getPhase())
                {
                    case 0 :
                        if (zigzagEnemies[i].posY < 100)
                        {
                            zigzagEnemies[i].move(0, 1);
                        }
                        else
                        {
                            zigzagEnemies[i].move(2, 0);
                        }
                        break;
                    case 1 :
                        if (zigzagEnemies[i].posX < 60)
                        {
                            zigzagEnemies[i].move(2, -1);
                        }
                        else
                        {
                            zigzagEnemies[i].move(0, -1);
                        }
                        break;
                }
            }
        }
        for (int i = 0; i < zigzagEnemies.length; i++)
        {
            if (zigzagEnemies[i].visible)
            {
                switch (zigzagEnemies[i].getPhase())
                {
                    case 0 :
                        if (zigzagEnemies[i].posX > Screen.width)
                        {
                            zigzagEnemies[i].visible = false;
                            zigzagActive1[i] = false;
                        }
                        break;
                    case 1 :
                        if (zigzagEnemies[i].posY < -21)
                        {
                            zigzagEnemies[i].visible = false;
                            zigzagActive1[i] = false;
                        }
                        break;
                }
            }
        }
        // Only the three fixed indices are checked, matching the pool size set in loadSprites.
        if (!zigzagActive1[0] && !zigzagActive1[1] && !zigzagActive1[2])
        {
            zigzagRunning = false;
        }
        // The second zigzag squad is the mirror image. Phase 0 drops to y 75 and then heads left.
        // Phase 1 moves up-left by -2, -1 until x is 100 or less, then straight up. Both are
        // culled at -21.
        for (int i = 0; i < zigzagEnemies2.length; i++)
        {
            if (zigzagEnemies2[i].visible)
            {
                switch (zigzagEnemies2[i].getPhase())
                {
                    case 0 :
                        if (zigzagEnemies2[i].posY < 75)
                        {
                            zigzagEnemies2[i].move(0, 1);
                        }
                        else
                        {
                            zigzagEnemies2[i].move(-2, 0);
                        }
                        break;
                    case 1 :
                        if (zigzagEnemies2[i].posX > 100)
                        {
                            zigzagEnemies2[i].move(-2, -1);
                        }
                        else
                        {
                            zigzagEnemies2[i].move(0, -1);
                        }
                        break;
                }
            }
        }
        for (int i = 0; i < zigzagEnemies2.length; i++)
        {
            if (zigzagEnemies2[i].visible)
            {
                switch (zigzagEnemies2[i].getPhase())
                {
                    case 0 :
                        if (zigzagEnemies2[i].posX < -21)
                        {
                            zigzagEnemies2[i].visible = false;
                            zigzagActive2[i] = false;
                        }
                        break;
                    case 1 :
                        if (zigzagEnemies2[i].posY < -21)
                        {
                            zigzagEnemies2[i].visible = false;
                            zigzagActive2[i] = false;
                        }
                        break;
                }
            }
        }
        if (!zigzagActive2[0] && !zigzagActive2[1] && !zigzagActive2[2])
        {
            zigzagRunning2 = false;
        }
        // Dive enemies fall 1 per update until y 70, then veer down-left by -1, 2 with frame 2.
        // They are culled only once x is below -21, which from the spawn x of 50 takes 72 updates
        // after turning.
        for (int i = 0; i < diveEnemies.length; i++)
        {
            if (diveEnemies[i].visible)
            {
                if (diveEnemies[i].posY < 70)
                {
                    diveEnemies[i].move(0, 1);
                }
                else
                {
                    diveEnemies[i].move(-1, 2);
                    diveEnemies[i].frame = 2;
                }
            }
        }
        for (int i = 0; i < diveEnemies.length; i++)
        {
            if (diveEnemies[i].visible && diveEnemies[i].posX < -21)
            {
                diveEnemies[i].visible = false;
                diveActive[i]          = false;
            }
        }
        if (!diveActive[0] && !diveActive[1] && !diveActive[2] && !diveActive[3] && !diveActive[4])
        {
            diveRunning = false;
        }
        // Sweep enemies drop 2 per update until y 80, then move right 2 and are culled past
        // Screen.width.
        for (int i = 0; i < sweepEnemies.length; i++)
        {
            if (sweepEnemies[i].visible)
            {
                if (sweepEnemies[i].posY < 80)
                {
                    sweepEnemies[i].move(0, 2);
                }
                else
                {
                    sweepEnemies[i].move(2, 0);
                }
            }
        }
        for (int i = 0; i < sweepEnemies.length; i++)
        {
            if (sweepEnemies[i].visible && sweepEnemies[i].posX > Screen.width)
            {
                sweepEnemies[i].visible = false;
                sweepActive[i] = false;
            }
        }
        if (!sweepActive[0] && !sweepActive[1] && !sweepActive[2] && !sweepActive[3] && !sweepActive[4])
        {
            sweepRunning = false;
        }
        // Special A enters from the left at 1 per update and parks at x 70, which takes 97 updates
        // from its spawn at -27. It adds to specialAHoldTimer on every parked update. Once the
        // timer passes 260 it moves right again; its x stays at 70 or more, so the timer keeps
        // counting until it passes Screen.width, where it is hidden and the timer reset.
        if (specialEnemyA.visible && specialEnemyA.posX < 70)
        {
            specialEnemyA.move(1, 0);
        }
        final int specialAHoldLimit = 260;
        if (specialEnemyA.visible && specialEnemyA.posX >= 70)
        {
            specialAHoldTimer++;
        }
        if (specialAHoldTimer > specialAHoldLimit && specialEnemyA.visible)
        {
            specialEnemyA.move(1, 0);
            if (specialEnemyA.posX > Screen.width)
            {
                specialEnemyA.visible = false;
                specialAHoldTimer            = 0;
            }
        }
        // Special B comes in from the right at 2 per update while x is above 70. Once at or below
        // 70 it holds for more than 300 updates, then drifts left 1 per update and is hidden below
        // x -21.
        if (specialEnemyB.visible && specialEnemyB.posX > 70)
        {
            specialEnemyB.move(-2, 0);
        }
        final int specialBHoldLimit = 300;
        if (specialEnemyB.visible && specialEnemyB.posX <= 70)
        {
            specialBHoldTimer++;
        }
        if (specialBHoldTimer > specialBHoldLimit && specialEnemyB.visible)
        {
            specialEnemyB.move(-1, 0);
            if (specialEnemyB.posX < -21)
            {
                specialEnemyB.visible = false;
                specialBHoldTimer            = 0;
            }
        }
        // The big enemy descends 1 per update to y 50, which takes 80 updates from its spawn at y
        // -30. It then holds for more than 350 updates and moves right 1 per update until it
        // passes Screen.width.
        if (bigEnemy.visible && bigEnemy.posY < 50)
        {
            bigEnemy.move(0, 1);
        }
        final int bigEnemyHoldLimit = 350;
        if (bigEnemy.visible && bigEnemy.posY >= 50)
        {
            bigEnemyHoldTimer++;
        }
        if (bigEnemyHoldTimer > bigEnemyHoldLimit && bigEnemy.visible)
        {
            bigEnemy.move(1, 0);
            if (bigEnemy.posX > Screen.width)
            {
                bigEnemy.visible = false;
                bigEnemyHoldTimer    = 0;
            }
        }
        // Shooter squad 1 drops 1 per update to y 60, then moves right 2 and is culled past
        // Screen.width.
        for (int i = 0; i < shooterEnemies.length; i++)
        {
            if (shooterEnemies[i].visible)
            {
                if (shooterEnemies[i].posY < 60)
                {
                    shooterEnemies[i].move(0, 1);
                }
                else
                {
                    shooterEnemies[i].move(2, 0);
                }
            }
        }
        for (int i = 0; i < shooterEnemies.length; i++)
        {
            if (shooterEnemies[i].visible && shooterEnemies[i].posX > Screen.width)
            {
                shooterEnemies[i].visible = false;
                shooterActive1[i] = false;
            }
        }
        if (!shooterActive1[0] && !shooterActive1[1] && !shooterActive1[2])
        {
            shooterRunning1 = false;
        }
        // Shooter squad 2 drops to y 90, then moves left 2 and is culled below x -21.
        for (int i = 0; i < shooterEnemies2.length; i++)
        {
            if (shooterEnemies2[i].visible)
            {
                if (shooterEnemies2[i].posY < 90)
                {
                    shooterEnemies2[i].move(0, 1);
                }
                else
                {
                    shooterEnemies2[i].move(-2, 0);
                }
            }
        }
        for (int i = 0; i < shooterEnemies2.length; i++)
        {
            if (shooterEnemies2[i].visible && shooterEnemies2[i].posX < -21)
            {
                shooterEnemies2[i].visible = false;
                shooterActive2[i] = false;
            }
        }
        if (!shooterActive2[0] && !shooterActive2[1] && !shooterActive2[2])
        {
            shooterRunning2 = false;
        }
    }

    /**
     * Starts new enemy shots for this frame; once the stage has no enemies left, nothing fires.
     * The two special enemies and the big enemy fire through fireCircle, and the dive, sweep and
     * shooter enemies through fireAt with game.player as the target.
     */
    public final void enemiesFire()
    {
        if (game.enemiesLeft <= 0) return;

        if (specialEnemyA.visible)
        {
            specialEnemyA.fireCircle(60, 0, 30, 0, 0);
        }
        if (specialEnemyB.visible)
        {
            specialEnemyB.fireCircle(60, 0, 30, 0, 0);
        }
        if (bigEnemy.visible)
        {
            bigEnemy.fireCircle(60, 0, 18, 0, 0);
        }

        for (int i = 0; i < diveEnemies.length; i++)
        {
            // overlaps(250, 250, game.player) is evaluated before the visible check, so it also
            // runs for hidden slots; only visible ones fire.
            if (diveEnemies[i].overlaps(250, 250, game.player) && diveEnemies[i].visible)
            {
                diveEnemies[i].fireAt(game.player, 10);
            }
        }

        for (int i = 0; i < sweepEnemies.length; i++)
        {
            if (sweepEnemies[i].overlaps(250, 250, game.player) && sweepEnemies[i].visible)
            {
                sweepEnemies[i].fireAt(game.player, 10);
            }
        }

        for (int i = 0; i < shooterEnemies.length; i++)
        {
            if (shooterEnemies[i].overlaps(250, 250, game.player) && shooterEnemies[i].visible)
            {
                shooterEnemies[i].fireAt(game.player, 10);
            }
        }

        for (int i = 0; i < shooterEnemies2.length; i++)
        {
            if (shooterEnemies2[i].overlaps(250, 250, game.player) && shooterEnemies2[i].visible)
            {
                shooterEnemies2[i].fireAt(game.player, 10);
            }
        }
    }

    /**
     * Advances, draws and culls the bullets of every gunner enemy on each frame, whether the enemy
     * is visible or not, so shots fired before an enemy was hidden are still updated. Aimed sets
     * move with moveAimed and circle sets with moveCircle, at the speeds passed here. Nothing runs
     * once enemiesLeft is 0 or below.
     */
    public final void drawEnemyBullets(Graphics g)
    {
        if (game.enemiesLeft <= 0) return;

        for (int i = 0; i < diveEnemies.length; i++)
        {
            diveEnemies[i].moveAimed(4);
            diveEnemies[i].drawBullets(g);
            diveEnemies[i].cullBullets();
        }

        for (int i = 0; i < sweepEnemies.length; i++)
        {
            sweepEnemies[i].moveAimed(4);
            sweepEnemies[i].drawBullets(g);
            sweepEnemies[i].cullBullets();
        }

        specialEnemyA.moveCircle(3);
        specialEnemyA.drawBullets(g);
        specialEnemyA.cullBullets();
        specialEnemyB.moveCircle(3);
        specialEnemyB.drawBullets(g);
        specialEnemyB.cullBullets();
        bigEnemy.moveCircle(3);
        bigEnemy.drawBullets(g);
        bigEnemy.cullBullets();

        for (int i = 0; i < shooterEnemies.length; i++)
        {
            shooterEnemies[i].moveAimed(4);
            shooterEnemies[i].drawBullets(g);
            shooterEnemies[i].cullBullets();
        }

        for (int i = 0; i < shooterEnemies2.length; i++)
        {
            shooterEnemies2[i].moveAimed(4);
            shooterEnemies2[i].drawBullets(g);
            shooterEnemies2[i].cullBullets();
        }
    }

    /**
     * Schedules wave 1. The idle timer counts only while the squad is not running and all three
     * slots are inactive; at 30 it starts the run at step 0. On each running call the step picks a
     * slot to schedule: slot 0 at step 0, slot 1 at 30 and slot 2 at 60. The spawn loop then shows
     * any scheduled slot that is not yet visible, so three enemies enter 30 calls apart.
     */
    public final void spawnWave1(int dt)
    {
        if (!wave1Running && !wave1Active[0] && !wave1Active[1] && !wave1Active[2]) wave1Timer++;

        if (wave1Timer == 30)
        {
            wave1Timer = 0;
            wave1Running  = true;
            wave1Step  = 0;
        }

        if (!wave1Running) return;

        switch (wave1Step)
        {
            case 0 :
                wave1Active[0] = true;
                break;
            case 30 :
                wave1Active[1] = true;
                break;
            case 60 :
                wave1Active[2] = true;
                break;
        }

        // The step keeps increasing past the last scheduled value; from then on the switch matches
        // nothing.
        wave1Step++;

        for (int i = 0; i < wave1Enemies.length; i++)
        {
            // Skips slots already on screen or not yet scheduled. Every path that hides a slot
            // also clears its flag, so each scheduling places the enemy and resets its health
            // once.
            if (wave1Enemies[i].visible || !wave1Active[i]) continue;

            wave1Enemies[i].visible = true;
            wave1Enemies[i].setPhase(0);
            wave1Enemies[i].health = waveHealth;
            // Enters just left of the screen at y 50; updateEnemies then moves it right.
            wave1Enemies[i].setPosition(-30, 50);
        }
    }

    /**
     * Same schedule as wave 1, but with a 160-call idle timer and a spawn at the right edge, y 50.
     */
    final void spawnWave2(int dt)
    {
        if (!wave2Running && !wave2Active[0] && !wave2Active[1] && !wave2Active[2]) wave2Timer++;

        if (wave2Timer == 160)
        {
            wave2Timer    = 0;
            wave2Running = true;
            wave2Step     = 0;
        }

        if (!wave2Running) return;

        switch (wave2Step)
        {
            case 0 :
                wave2Active[0] = true;
                break;
            case 30 :
                wave2Active[1] = true;
                break;
            case 60 :
                wave2Active[2] = true;
                break;
        }

        wave2Step++;

        for (int i = 0; i < wave2Enemies.length; i++)
        {
            if (wave2Enemies[i].visible || !wave2Active[i]) continue;

            wave2Enemies[i].visible = true;
            wave2Enemies[i].setPhase(0);
            wave2Enemies[i].health = waveHealth;
            wave2Enemies[i].setPosition(Screen.width, 50);
        }
    }

    /**
     * Four-slot version with a 309-call idle timer. Slot 3 is scheduled at step 90, and each enemy
     * starts at -21, 0.
     */
    final void spawnWave3(int dt)
    {
        if (!wave3Running && !wave3Active[0] && !wave3Active[1] && !wave3Active[2] && !wave3Active[3])
            wave3Timer++;

        if (wave3Timer == 309)
        {
            wave3Timer   = 0;
            wave3Running = true;
            wave3Step    = 0;
        }

        if (!wave3Running) return;

        switch (wave3Step)
        {
            case 0 :
                wave3Active[0] = true;
                break;
            case 30 :
                wave3Active[1] = true;
                break;
            case 60 :
                wave3Active[2] = true;
                break;
            case 90 :
                wave3Active[3] = true;
                break;
        }

        wave3Step++;

        for (int i = 0; i < wave3Enemies.length; i++)
        {
            if (wave3Enemies[i].visible || !wave3Active[i]) continue;

            wave3Enemies[i].visible = true;
            wave3Enemies[i].setPhase(0);
            wave3Enemies[i].health = waveHealth;
            wave3Enemies[i].setPosition(-21, 0);
        }
    }

    /**
     * Same four-slot schedule as wave 3, with a 300-call idle timer and entry at Screen.width, 0.
     */
    final void spawnWave4(int dt)
    {
        if (!wave4Running && !wave4Active[0] && !wave4Active[1] && !wave4Active[2] && !wave4Active[3])
            wave4Timer++;

        if (wave4Timer == 300)
        {
            wave4Timer   = 0;
            wave4Running = true;
            wave4Step    = 0;
        }

        if (!wave4Running) return;

        switch (wave4Step)
        {
            case 0 :
                wave4Active[0] = true;
                break;
            case 30 :
                wave4Active[1] = true;
                break;
            case 60 :
                wave4Active[2] = true;
                break;
            case 90 :
                wave4Active[3] = true;
                break;
        }

        wave4Step++;

        for (int i = 0; i < wave4Enemies.length; i++)
        {
            if (wave4Enemies[i].visible || !wave4Active[i]) continue;

            wave4Enemies[i].visible = true;
            wave4Enemies[i].health = waveHealth;
            wave4Enemies[i].setPosition(Screen.width, 0);
        }
    }

    /**
     * Zigzag schedule with a 520-call idle timer. Unlike the straight waves, the run ends itself
     * at step 60, when the last slot is scheduled, and the timer stays paused until all three
     * slots are inactive again.
     */
    final void spawnZigzag(int dt)
    {
        if (!zigzagRunning && !zigzagActive1[0] && !zigzagActive1[1] && !zigzagActive1[2])
            zigzagTimer++;

        if (zigzagTimer == 520)
        {
            zigzagTimer   = 0;
            zigzagRunning = true;
            zigzagStep    = 0;
            // zigzagType flips on each trigger before any slot spawns. It goes from 0 to 1 on the
            // first trigger, so the first squad takes the phase 1 path, and later squads
            // alternate.
            zigzagType++;
            if (zigzagType > 1) zigzagType = 0;
        }

        if (!zigzagRunning) return;

        switch (zigzagStep)
        {
            case 0 :
                zigzagActive1[0] = true;
                break;
            case 30 :
                zigzagActive1[1] = true;
                break;
            case 60 :
                zigzagActive1[2] = true;
                // Clearing Running here stops further scheduling, but the loop below still spawns
                // slot 2 in this same call because its flag was just set.
                zigzagRunning   = false;
                break;
        }

        zigzagStep++;

        for (int i = 0; i < zigzagEnemies.length; i++)
        {
            if (zigzagEnemies[i].visible || !zigzagActive1[i]) continue;

            // Phase 0 enters at the top at x 50, and phase 1 enters from the left edge at y 120;
            // updateEnemies branches on that phase.
            switch (zigzagType)
            {
                case 0 :
                    zigzagEnemies[i].setPhase(0);
                    zigzagEnemies[i].visible = true;
                    zigzagEnemies[i].health = zigzagHealth;
                    zigzagEnemies[i].setPosition(50, -21);
                    break;

                case 1 :
                    zigzagEnemies[i].setPhase(1);
                    zigzagEnemies[i].visible = true;
                    zigzagEnemies[i].health = zigzagHealth;
                    zigzagEnemies[i].setPosition(-27, 120);
                    break;
            }
        }
    }

    /**
     * Mirror of spawnZigzag with a 530-call idle timer. Phase 0 enters above the top at x 100, and
     * phase 1 enters from the right edge at y 120.
     */
    final void spawnZigzag2(int dt)
    {
        if (!zigzagRunning2 && !zigzagActive2[0] && !zigzagActive2[1] && !zigzagActive2[2])
            zigzagTimer2++;

        if (zigzagTimer2 == 530)
        {
            zigzagTimer2   = 0;
            zigzagRunning2 = true;
            zigzagStep2    = 0;
            zigzagType2++;
            if (zigzagType2 > 1) zigzagType2 = 0;
        }

        if (!zigzagRunning2) return;

        switch (zigzagStep2)
        {
            case 0 :
                zigzagActive2[0] = true;
                break;
            case 30 :
                zigzagActive2[1] = true;
                break;
            case 60 :
                zigzagActive2[2] = true;
                zigzagRunning2  = false;
                break;
        }

        zigzagStep2++;

        for (int i = 0; i < zigzagEnemies2.length; i++)
        {
            if (zigzagEnemies2[i].visible || !zigzagActive2[i]) continue;

            switch (zigzagType2)
            {
                case 0 :
                    zigzagEnemies2[i].setPhase(0);
                    zigzagEnemies2[i].visible = true;
                    zigzagEnemies2[i].health = zigzagHealth;
                    zigzagEnemies2[i].setPosition(100, -27);
                    break;

                case 1 :
                    zigzagEnemies2[i].setPhase(1);
                    zigzagEnemies2[i].visible = true;
                    zigzagEnemies2[i].health = zigzagHealth;
                    zigzagEnemies2[i].setPosition(Screen.width, 120);
                    break;
            }
        }
    }

    /**
     * Dive squad: five slots scheduled 30 calls apart after a 720-call idle timer, with the run
     * ending itself at step 120. All enter at 50, -25 with gunnerHealth.
     */
    final void spawnDive(int dt)
    {
        if (!diveRunning && !diveActive[0] && !diveActive[1] && !diveActive[2] && !diveActive[3] && !diveActive[4])
            diveTimer++;

        if (diveTimer == 720)
        {
            diveTimer   = 0;
            diveRunning = true;
            diveStep    = 0;
        }

        if (!diveRunning) return;

        switch (diveStep)
        {
            case 0 :
                diveActive[0] = true;
                break;
            case 30 :
                diveActive[1] = true;
                break;
            case 60 :
                diveActive[2] = true;
                break;
            case 90 :
                diveActive[3] = true;
                break;
            case 120 :
                diveActive[4] = true;
                diveRunning = false;
                break;
        }

        diveStep++;

        for (int i = 0; i < diveEnemies.length; i++)
        {
            if (diveEnemies[i].visible || !diveActive[i]) continue;

            diveEnemies[i].visible = true;
            diveEnemies[i].setPhase(0);
            diveEnemies[i].health = gunnerHealth;
            diveEnemies[i].setPosition(50, -25);
        }
    }

    /**
     * Sweep squad: the same five-slot schedule as the dive squad after a 920-call idle timer,
     * entering at 100, -27.
     */
    final void spawnSweep(int dt)
    {
        if (!sweepRunning && !sweepActive[0] && !sweepActive[1] && !sweepActive[2] && !sweepActive[3] && !sweepActive[4])
            sweepTimer++;

        if (sweepTimer == 920)
        {
            sweepTimer   = 0;
            sweepRunning = true;
            sweepStep    = 0;
        }

        if (!sweepRunning) return;

        switch (sweepStep)
        {
            case 0 :
                sweepActive[0] = true;
                break;
            case 30 :
                sweepActive[1] = true;
                break;
            case 60 :
                sweepActive[2] = true;
                break;
            case 90 :
                sweepActive[3] = true;
                break;
            case 120 :
                sweepActive[4] = true;
                sweepRunning = false;
                break;
        }

        sweepStep++;

        for (int i = 0; i < sweepEnemies.length; i++)
        {
            if (sweepEnemies[i].visible || !sweepActive[i]) continue;

            sweepEnemies[i].visible = true;
            sweepEnemies[i].setPhase(0);
            sweepEnemies[i].health = gunnerHealth;
            sweepEnemies[i].setPosition(100, -27);
        }
    }

    /**
     * Counts every call, whether or not the enemy is on screen, and triggers every 1120 calls. If
     * special A is still visible at a trigger, that chance is lost and the next one comes 1120
     * calls later.
     */
    final void spawnSpecialA(int dt)
    {
        specialASpawnTimer++;

        if (specialASpawnTimer == 1120)
        {
            specialASpawnTimer = 0;

            if (!specialEnemyA.visible)
            {
                specialEnemyA.visible = true;
                specialEnemyA.setPhase(0);
                specialEnemyA.health = gunnerHealth;
                specialEnemyA.setPosition(-27, 60);
            }
        }
    }

    /**
     * Same scheme as spawnSpecialA with a 1320-call period, entering at the right edge at y 50.
     */
    final void spawnSpecialB(int dt)
    {
        specialBSpawnTimer++;

        if (specialBSpawnTimer == 1320)
        {
            specialBSpawnTimer = 0;

            if (!specialEnemyB.visible)
            {
                specialEnemyB.visible = true;
                specialEnemyB.health = gunnerHealth;
                specialEnemyB.setPosition(Screen.width, 50);
            }
        }
    }

    /**
     * Same periodic scheme with a 1520-call period. The big enemy enters above the top at x 70
     * with bigEnemyHealth.
     */
    final void spawnBigEnemy(int dt)
    {
        bigEnemySpawnTimer++;

        if (bigEnemySpawnTimer == 1520)
        {
            bigEnemySpawnTimer = 0;

            if (!bigEnemy.visible)
            {
                bigEnemy.visible = true;
                bigEnemy.health = bigEnemyHealth;
                bigEnemy.setPosition(70, -30);
            }
        }
    }

    /**
     * Three-slot shooter schedule after a 1950-call idle timer; it ends its own run at step 60,
     * and enemies enter at 30, -27.
     */
    final void spawnShooter1(int dt)
    {
        if (!shooterRunning1 && !shooterActive1[0] && !shooterActive1[1] && !shooterActive1[2])
            shooterTimer1++;

        if (shooterTimer1 == 1950)
        {
            shooterTimer1   = 0;
            shooterRunning1 = true;
            shooterStep1    = 0;
        }

        if (!shooterRunning1) return;

        switch (shooterStep1)
        {
            case 0 :
                shooterActive1[0] = true;
                break;
            case 30 :
                shooterActive1[1] = true;
                break;
            case 60 :
                shooterActive1[2] = true;
                shooterRunning1 = false;
                break;
        }

        shooterStep1++;

        for (int i = 0; i < shooterEnemies.length; i++)
        {
            if (shooterEnemies[i].visible || !shooterActive1[i]) continue;

            shooterEnemies[i].visible = true;
            shooterEnemies[i].setPhase(0);
            shooterEnemies[i].health = gunnerHealth;
            shooterEnemies[i].setPosition(30, -27);
        }
    }

    /**
     * Same schedule as spawnShooter1 on its own timer and flags, entering at 130, -27.
     */
    final void spawnShooter2(int dt)
    {
        if (!shooterRunning2 && !shooterActive2[0] && !shooterActive2[1] && !shooterActive2[2])
            shooterTimer2++;

        if (shooterTimer2 == 1950)
        {
            shooterTimer2   = 0;
            shooterRunning2 = true;
            shooterStep2    = 0;
        }

        if (!shooterRunning2) return;

        switch (shooterStep2)
        {
            case 0 :
                shooterActive2[0] = true;
                break;
            case 30 :
                shooterActive2[1] = true;
                break;
            case 60 :
                shooterActive2[2] = true;
                shooterRunning2 = false;
                break;
        }

        shooterStep2++;

        for (int i = 0; i < shooterEnemies2.length; i++)
        {
            if (shooterEnemies2[i].visible || !shooterActive2[i]) continue;

            shooterEnemies2[i].visible = true;

            shooterEnemies2[i].health = gunnerHealth;
            shooterEnemies2[i].setPosition(130, -27);
        }
    }

    /**
     * Applies the given plane's player shots to every enemy. The straight waves go through
     * shotsHitEnemy and all others through shotsHitEnemyFlashing with a frame argument: 1 for the
     * big enemy and 4 for the rest. The three branches match, except that for plane 0 a dive enemy
     * passes 4 above y 70 and 5 from there on, the same y where updateEnemies turns it. Any other
     * plane value checks nothing.
     */
    final void shotsHitEnemies(int plane)
    {
        if (plane == 0)
        {
            for (int i = 0; i < wave1Enemies.length; i++)
            {
                shotsHitEnemy(plane, wave1Enemies[i]);
            }

            for (int i = 0; i < wave2Enemies.length; i++)
            {
                shotsHitEnemy(plane, wave2Enemies[i]);
            }

            for (int i = 0; i < wave3Enemies.length; i++)
            {
                shotsHitEnemy(plane, wave3Enemies[i]);
            }

            for (int i = 0; i < wave4Enemies.length; i++)
            {
                shotsHitEnemy(plane, wave4Enemies[i]);
            }

            for (int i = 0; i < zigzagEnemies.length; i++)
            {
                shotsHitEnemyFlashing(plane, zigzagEnemies[i], 4);
            }

            for (int i = 0; i < zigzagEnemies2.length; i++)
            {
                shotsHitEnemyFlashing(plane, zigzagEnemies2[i], 4);
            }

            for (int i = 0; i < diveEnemies.length; i++)
            {
                if (diveEnemies[i].posY < 70)
                {
                    shotsHitEnemyFlashing(plane, diveEnemies[i], 4);
                }
                else
                {
                    shotsHitEnemyFlashing(plane, diveEnemies[i], 5);
                }
            }

            for (int i = 0; i < sweepEnemies.length; i++)
            {
                shotsHitEnemyFlashing(plane, sweepEnemies[i], 4);
            }

            for (int i = 0; i < shooterEnemies.length; i++)
            {
                shotsHitEnemyFlashing(plane, shooterEnemies[i], 4);
            }

            for (int i = 0; i < shooterEnemies2.length; i++)
            {
                shotsHitEnemyFlashing(plane, shooterEnemies2[i], 4);
            }

            shotsHitEnemyFlashing(plane, specialEnemyA, 4);
            shotsHitEnemyFlashing(plane, specialEnemyB, 4);
            shotsHitEnemyFlashing(plane, bigEnemy, 1);
        }
        else if (plane == 1)
        {
            for (int i = 0; i < wave1Enemies.length; i++)
            {
                shotsHitEnemy(plane, wave1Enemies[i]);
            }

            for (int i = 0; i < wave2Enemies.length; i++)
            {
                shotsHitEnemy(plane, wave2Enemies[i]);
            }

            for (int i = 0; i < wave3Enemies.length; i++)
            {
                shotsHitEnemy(plane, wave3Enemies[i]);
            }

            for (int i = 0; i < wave4Enemies.length; i++)
            {
                shotsHitEnemy(plane, wave4Enemies[i]);
            }

            for (int i = 0; i < zigzagEnemies.length; i++)
            {
                shotsHitEnemyFlashing(plane, zigzagEnemies[i], 4);
            }

            for (int i = 0; i < zigzagEnemies2.length; i++)
            {
                shotsHitEnemyFlashing(plane, zigzagEnemies2[i], 4);
            }

            for (int i = 0; i < diveEnemies.length; i++)
            {
                shotsHitEnemyFlashing(plane, diveEnemies[i], 4);
            }

            for (int i = 0; i < sweepEnemies.length; i++)
            {
                shotsHitEnemyFlashing(plane, sweepEnemies[i], 4);
            }

            for (int i = 0; i < shooterEnemies.length; i++)
            {
                shotsHitEnemyFlashing(plane, shooterEnemies[i], 4);
            }

            for (int i = 0; i < shooterEnemies2.length; i++)
            {
                shotsHitEnemyFlashing(plane, shooterEnemies2[i], 4);
            }

            shotsHitEnemyFlashing(plane, specialEnemyA, 4);
            shotsHitEnemyFlashing(plane, specialEnemyB, 4);
            shotsHitEnemyFlashing(plane, bigEnemy, 1);
        }
        else if (plane == 2)
        {
            for (int i = 0; i < wave1Enemies.length; i++)
            {
                shotsHitEnemy(plane, wave1Enemies[i]);
            }

            for (int i = 0; i < wave2Enemies.length; i++)
            {
                shotsHitEnemy(plane, wave2Enemies[i]);
            }

            for (int i = 0; i < wave3Enemies.length; i++)
            {
                shotsHitEnemy(plane, wave3Enemies[i]);
            }

            for (int i = 0; i < wave4Enemies.length; i++)
            {
                shotsHitEnemy(plane, wave4Enemies[i]);
            }

            for (int i = 0; i < zigzagEnemies.length; i++)
            {
                shotsHitEnemyFlashing(plane, zigzagEnemies[i], 4);
            }

            for (int i = 0; i < zigzagEnemies2.length; i++)
            {
                shotsHitEnemyFlashing(plane, zigzagEnemies2[i], 4);
            }

            for (int i = 0; i < diveEnemies.length; i++)
            {
                shotsHitEnemyFlashing(plane, diveEnemies[i], 4);
            }

            for (int i = 0; i < sweepEnemies.length; i++)
            {
                shotsHitEnemyFlashing(plane, sweepEnemies[i], 4);
            }

            for (int i = 0; i < shooterEnemies.length; i++)
            {
                shotsHitEnemyFlashing(plane, shooterEnemies[i], 4);
            }

            for (int i = 0; i < shooterEnemies2.length; i++)
            {
                shotsHitEnemyFlashing(plane, shooterEnemies2[i], 4);
            }

            shotsHitEnemyFlashing(plane, specialEnemyA, 4);
            shotsHitEnemyFlashing(plane, specialEnemyB, 4);
            shotsHitEnemyFlashing(plane, bigEnemy, 1);
        }
    }

    /**
     * Checks every enemy for contact with the player through playerRamsEnemy. For enemies that
     * carry bullets, it also lets the player's shots cancel them through shotsCancelBullets. The
     * straight waves and zigzags have no bullets and get only the ram check. The three plane
     * branches differ only in the plane passed on.
     */
    final void ramAndCancelBullets(int plane)
    {
        if (plane == 0)
        {
            for (int i = 0; i < wave1Enemies.length; i++)
            {
                playerRamsEnemy(plane, wave1Enemies[i]);
            }

            for (int i = 0; i < wave2Enemies.length; i++)
            {
                playerRamsEnemy(plane, wave2Enemies[i]);
            }

            for (int i = 0; i < wave3Enemies.length; i++)
            {
                playerRamsEnemy(plane, wave3Enemies[i]);
            }

            for (int i = 0; i < wave4Enemies.length; i++)
            {
                playerRamsEnemy(plane, wave4Enemies[i]);
            }

            for (int i = 0; i < zigzagEnemies.length; i++)
            {
                playerRamsEnemy(plane, zigzagEnemies[i]);
            }

            for (int i = 0; i < zigzagEnemies2.length; i++)
            {
                playerRamsEnemy(plane, zigzagEnemies2[i]);
            }

            for (int i = 0; i < diveEnemies.length; i++)
            {
                playerRamsEnemy(plane, diveEnemies[i]);
                shotsCancelBullets(plane, diveEnemies[i]);
            }

            for (int i = 0; i < sweepEnemies.length; i++)
            {
                playerRamsEnemy(plane, sweepEnemies[i]);
                shotsCancelBullets(plane, sweepEnemies[i]);
            }

            playerRamsEnemy(plane, specialEnemyA);
            shotsCancelBullets(plane, specialEnemyA);
            playerRamsEnemy(plane, specialEnemyB);
            shotsCancelBullets(plane, specialEnemyB);
            playerRamsEnemy(plane, bigEnemy);
            shotsCancelBullets(plane, bigEnemy);

            for (int i = 0; i < shooterEnemies.length; i++)
            {
                playerRamsEnemy(plane, shooterEnemies[i]);
                shotsCancelBullets(plane, shooterEnemies[i]);
            }

            for (int i = 0; i < shooterEnemies2.length; i++)
            {
                playerRamsEnemy(plane, shooterEnemies2[i]);
                shotsCancelBullets(plane, shooterEnemies2[i]);
            }
        }
        else if (plane == 1)
        {
            for (int i = 0; i < wave1Enemies.length; i++)
            {
                playerRamsEnemy(plane, wave1Enemies[i]);
            }

            for (int i = 0; i < wave2Enemies.length; i++)
            {
                playerRamsEnemy(plane, wave2Enemies[i]);
            }

            for (int i = 0; i < wave3Enemies.length; i++)
            {
                playerRamsEnemy(plane, wave3Enemies[i]);
            }

            for (int i = 0; i < wave4Enemies.length; i++)
            {
                playerRamsEnemy(plane, wave4Enemies[i]);
            }

            for (int i = 0; i < zigzagEnemies.length; i++)
            {
                playerRamsEnemy(plane, zigzagEnemies[i]);
            }

            for (int i = 0; i < zigzagEnemies2.length; i++)
            {
                playerRamsEnemy(plane, zigzagEnemies2[i]);
            }

            for (int i = 0; i < diveEnemies.length; i++)
            {
                playerRamsEnemy(plane, diveEnemies[i]);
                shotsCancelBullets(plane, diveEnemies[i]);
            }

            for (int i = 0; i < sweepEnemies.length; i++)
            {
                playerRamsEnemy(plane, sweepEnemies[i]);
                shotsCancelBullets(plane, sweepEnemies[i]);
            }

            playerRamsEnemy(plane, specialEnemyA);
            shotsCancelBullets(plane, specialEnemyA);
            playerRamsEnemy(plane, specialEnemyB);
            shotsCancelBullets(plane, specialEnemyB);
            playerRamsEnemy(plane, bigEnemy);
            shotsCancelBullets(plane, bigEnemy);

            for (int i = 0; i < shooterEnemies.length; i++)
            {
                playerRamsEnemy(plane, shooterEnemies[i]);
                shotsCancelBullets(plane, shooterEnemies[i]);
            }

            for (int i = 0; i < shooterEnemies2.length; i++)
            {
                playerRamsEnemy(plane, shooterEnemies2[i]);
                shotsCancelBullets(plane, shooterEnemies2[i]);
            }
        }
        else if (plane == 2)
        {
            for (int i = 0; i < wave1Enemies.length; i++)
            {
                playerRamsEnemy(plane, wave1Enemies[i]);
            }

            for (int i = 0; i < wave2Enemies.length; i++)
            {
                playerRamsEnemy(plane, wave2Enemies[i]);
            }

            for (int i = 0; i < wave3Enemies.length; i++)
            {
                playerRamsEnemy(plane, wave3Enemies[i]);
            }

            for (int i = 0; i < wave4Enemies.length; i++)
            {
                playerRamsEnemy(plane, wave4Enemies[i]);
            }

            for (int i = 0; i < zigzagEnemies.length; i++)
            {
                playerRamsEnemy(plane, zigzagEnemies[i]);
            }

            for (int i = 0; i < zigzagEnemies2.length; i++)
            {
                playerRamsEnemy(plane, zigzagEnemies2[i]);
            }

            for (int i = 0; i < diveEnemies.length; i++)
            {
                playerRamsEnemy(plane, diveEnemies[i]);
                shotsCancelBullets(plane, diveEnemies[i]);
            }

            for (int i = 0; i < sweepEnemies.length; i++)
            {
                playerRamsEnemy(plane, sweepEnemies[i]);
                shotsCancelBullets(plane, sweepEnemies[i]);
            }

            playerRamsEnemy(plane, specialEnemyA);
            shotsCancelBullets(plane, specialEnemyA);
            playerRamsEnemy(plane, specialEnemyB);
            shotsCancelBullets(plane, specialEnemyB);
            playerRamsEnemy(plane, bigEnemy);
            shotsCancelBullets(plane, bigEnemy);

            for (int i = 0; i < shooterEnemies.length; i++)
            {
                playerRamsEnemy(plane, shooterEnemies[i]);
                shotsCancelBullets(plane, shooterEnemies[i]);
            }

            for (int i = 0; i < shooterEnemies2.length; i++)
            {
                playerRamsEnemy(plane, shooterEnemies2[i]);
                shotsCancelBullets(plane, shooterEnemies2[i]);
            }
        }
    }

    /**
     * Runs the assist shots against every enemy sprite, hidden ones included; no plane or assist
     * choice is passed.
     */
    public final void assistShotsHitEnemies()
    {
        for (int i = 0; i < wave1Enemies.length; i++)
        {
            assistShotsHitEnemy(wave1Enemies[i]);
        }

        for (int i = 0; i < wave2Enemies.length; i++)
        {
            assistShotsHitEnemy(wave2Enemies[i]);
        }

        for (int i = 0; i < wave3Enemies.length; i++)
        {
            assistShotsHitEnemy(wave3Enemies[i]);
        }

        for (int i = 0; i < wave4Enemies.length; i++)
        {
            assistShotsHitEnemy(wave4Enemies[i]);
        }

        for (int i = 0; i < zigzagEnemies.length; i++)
        {
            assistShotsHitEnemy(zigzagEnemies[i]);
        }

        for (int i = 0; i < zigzagEnemies2.length; i++)
        {
            assistShotsHitEnemy(zigzagEnemies2[i]);
        }

        for (int i = 0; i < diveEnemies.length; i++)
        {
            assistShotsHitEnemy(diveEnemies[i]);
        }

        for (int i = 0; i < sweepEnemies.length; i++)
        {
            assistShotsHitEnemy(sweepEnemies[i]);
        }

        assistShotsHitEnemy(specialEnemyA);
        assistShotsHitEnemy(specialEnemyB);
        assistShotsHitEnemy(bigEnemy);

        for (int i = 0; i < shooterEnemies.length; i++)
        {
            assistShotsHitEnemy(shooterEnemies[i]);
        }

        for (int i = 0; i < shooterEnemies2.length; i++)
        {
            assistShotsHitEnemy(shooterEnemies2[i]);
        }
    }

    /**
     * Lets assist shots block the bullets of the enemies that carry them: dive, sweep, both
     * shooter squads, both specials and the big enemy.
     */
    public final void assistShotsBlockEnemyBullets()
    {
        for (int i = 0; i < diveEnemies.length; i++)
        {
            assistShotsBlockBullets(diveEnemies[i]);
        }

        for (int i = 0; i < sweepEnemies.length; i++)
        {
            assistShotsBlockBullets(sweepEnemies[i]);
        }

        assistShotsBlockBullets(specialEnemyA);
        assistShotsBlockBullets(specialEnemyB);
        assistShotsBlockBullets(bigEnemy);

        for (int i = 0; i < shooterEnemies.length; i++)
        {
            assistShotsBlockBullets(shooterEnemies[i]);
        }

        for (int i = 0; i < shooterEnemies2.length; i++)
        {
            assistShotsBlockBullets(shooterEnemies2[i]);
        }
    }

    /**
     * Body-contact check of every enemy against the player, covering the same sprites as the ram
     * check.
     */
    public final void enemiesHitPlayer()
    {
        for (int i = 0; i < wave1Enemies.length; i++)
        {
            enemyHitsPlayer(wave1Enemies[i]);
        }

        for (int i = 0; i < wave2Enemies.length; i++)
        {
            enemyHitsPlayer(wave2Enemies[i]);
        }

        for (int i = 0; i < wave3Enemies.length; i++)
        {
            enemyHitsPlayer(wave3Enemies[i]);
        }

        for (int i = 0; i < wave4Enemies.length; i++)
        {
            enemyHitsPlayer(wave4Enemies[i]);
        }

        for (int i = 0; i < zigzagEnemies.length; i++)
        {
            enemyHitsPlayer(zigzagEnemies[i]);
        }

        for (int i = 0; i < zigzagEnemies2.length; i++)
        {
            enemyHitsPlayer(zigzagEnemies2[i]);
        }

        for (int i = 0; i < diveEnemies.length; i++)
        {
            enemyHitsPlayer(diveEnemies[i]);
        }

        for (int i = 0; i < sweepEnemies.length; i++)
        {
            enemyHitsPlayer(sweepEnemies[i]);
        }

        enemyHitsPlayer(specialEnemyA);
        enemyHitsPlayer(specialEnemyB);
        enemyHitsPlayer(bigEnemy);

        for (int i = 0; i < shooterEnemies.length; i++)
        {
            enemyHitsPlayer(shooterEnemies[i]);
        }

        for (int i = 0; i < shooterEnemies2.length; i++)
        {
            enemyHitsPlayer(shooterEnemies2[i]);
        }
    }

    /**
     * Turns each visible enemy with health at or below 0 into a kill. It hides the enemy, clears
     * its Active flag, hands it an explosion through attachLeft, calls game.explode, lowers
     * game.enemiesLeft, and adds 100 to both killPoints and score. Every enemy type is worth the
     * same 100. The visible test makes each kill count once, since the sprite is hidden in the
     * same step.
     */
    public final void removeShotDown()
    {
        for (int i = 0; i < wave1Enemies.length; i++)
        {
            if (wave1Enemies[i].health > 0 || !wave1Enemies[i].visible) continue;

            wave1Enemies[i].visible = false;
            wave1Active[i]          = false;
            // The explosion is taken from game.explosions at the slot's index. That array
            // therefore needs at least five entries for the dive and sweep pools, and slots with
            // the same index in different squads use the same explosion.
            wave1Enemies[i].attachLeft(game.explosions[i]);
            game.explode(wave1Enemies[i]);
            // render starts the stage-clear sequence once this count is 0 or below.
            game.enemiesLeft--;
            game.killPoints += 100;
            game.score += 100;
        }

        for (int i = 0; i < wave2Enemies.length; i++)
        {
            if (wave2Enemies[i].health > 0 || !wave2Enemies[i].visible) continue;

            wave2Enemies[i].visible = false;
            wave2Active[i]          = false;
            wave2Enemies[i].attachLeft(game.explosions[i]);
            game.explode(wave2Enemies[i]);
            game.enemiesLeft--;
            game.killPoints += 100;
            game.score += 100;
        }

        for (int i = 0; i < wave3Enemies.length; i++)
        {
            if (wave3Enemies[i].health > 0 || !wave3Enemies[i].visible) continue;

            wave3Enemies[i].visible = false;
            wave3Active[i]          = false;
            wave3Enemies[i].attachLeft(game.explosions[i]);
            game.explode(wave3Enemies[i]);
            game.enemiesLeft--;
            game.killPoints += 100;
            game.score += 100;
        }

        for (int i = 0; i < wave4Enemies.length; i++)
        {
            if (wave4Enemies[i].health > 0 || !wave4Enemies[i].visible) continue;

            wave4Enemies[i].visible = false;
            wave4Active[i]          = false;
            wave4Enemies[i].attachLeft(game.explosions[i]);
            game.explode(wave4Enemies[i]);
            game.enemiesLeft--;
            game.killPoints += 100;
            game.score += 100;
        }

        for (int i = 0; i < zigzagEnemies.length; i++)
        {
            if (zigzagEnemies[i].health > 0 || !zigzagEnemies[i].visible) continue;

            zigzagEnemies[i].visible = false;
            zigzagActive1[i] = false;
            zigzagEnemies[i].attachLeft(game.explosions[i]);
            game.explode(zigzagEnemies[i]);
            game.enemiesLeft--;
            game.killPoints += 100;
            game.score += 100;
        }

        for (int i = 0; i < zigzagEnemies2.length; i++)
        {
            if (zigzagEnemies2[i].health > 0 || !zigzagEnemies2[i].visible) continue;

            zigzagEnemies2[i].visible = false;
            zigzagActive2[i] = false;
            zigzagEnemies2[i].attachLeft(game.explosions[i]);
            game.explode(zigzagEnemies2[i]);
            game.enemiesLeft--;
            game.killPoints += 100;
            game.score += 100;
        }

        // Special A and the big enemy both use explosions[0], and special B uses explosions[1];
        // these single enemies have no Active flag to clear.
        if (specialEnemyA.health <= 0 && specialEnemyA.visible)
        {
            specialEnemyA.visible = false;
            specialEnemyA.attachLeft(game.explosions[0]);
            game.explode(specialEnemyA);
            game.enemiesLeft--;
            game.killPoints += 100;
            game.score += 100;
        }

        if (specialEnemyB.health <= 0 && specialEnemyB.visible)
        {
            specialEnemyB.visible = false;
            specialEnemyB.attachLeft(game.explosions[1]);
            game.explode(specialEnemyB);
            game.enemiesLeft--;
            game.killPoints += 100;
            game.score += 100;
        }

        if (bigEnemy.health <= 0 && bigEnemy.visible)
        {
            bigEnemy.visible = false;
            bigEnemy.attachLeft(game.explosions[0]);
            game.explode(bigEnemy);
            game.enemiesLeft--;
            game.killPoints += 100;
            game.score += 100;
        }

        for (int i = 0; i < diveEnemies.length; i++)
        {
            if (diveEnemies[i].health > 0 || !diveEnemies[i].visible) continue;

            diveEnemies[i].visible = false;
            diveActive[i]          = false;
            diveEnemies[i].attachLeft(game.explosions[i]);
            game.explode(diveEnemies[i]);
            game.enemiesLeft--;
            game.killPoints += 100;
            game.score += 100;
        }

        for (int i = 0; i < sweepEnemies.length; i++)
        {
            if (sweepEnemies[i].health > 0 || !sweepEnemies[i].visible) continue;

            sweepEnemies[i].visible = false;
            sweepActive[i] = false;
            sweepEnemies[i].attachLeft(game.explosions[i]);
            game.explode(sweepEnemies[i]);
            game.enemiesLeft--;
            game.killPoints += 100;
            game.score += 100;
        }

        for (int i = 0; i < shooterEnemies2.length; i++)
        {
            if (shooterEnemies2[i].health > 0 || !shooterEnemies2[i].visible) continue;

            shooterEnemies2[i].visible = false;
            shooterActive2[i] = false;
            shooterEnemies2[i].attachLeft(game.explosions[i]);
            game.explode(shooterEnemies2[i]);
            game.enemiesLeft--;
            game.killPoints += 100;
            game.score += 100;
        }

        for (int i = 0; i < shooterEnemies.length; i++)
        {
            if (shooterEnemies[i].health > 0 || !shooterEnemies[i].visible) continue;

            shooterEnemies[i].visible = false;
            shooterActive1[i] = false;
            shooterEnemies[i].attachLeft(game.explosions[i]);
            game.explode(shooterEnemies[i]);
            game.enemiesLeft--;
            game.killPoints += 100;
            game.score += 100;
        }
    }

    /**
     * Passes every enemy sprite, hidden or not, to drawExplosion on each frame, so shot-down
     * enemies hidden by removeShotDown still reach it.
     */
    public final void drawExplosions(Graphics g)
    {
        for (int i = 0; i < wave1Enemies.length; i++)
        {
            drawExplosion(g, wave1Enemies[i]);
        }

        for (int i = 0; i < wave2Enemies.length; i++)
        {
            drawExplosion(g, wave2Enemies[i]);
        }

        for (int i = 0; i < wave3Enemies.length; i++)
        {
            drawExplosion(g, wave3Enemies[i]);
        }

        for (int i = 0; i < wave4Enemies.length; i++)
        {
            drawExplosion(g, wave4Enemies[i]);
        }

        for (int i = 0; i < zigzagEnemies.length; i++)
        {
            drawExplosion(g, zigzagEnemies[i]);
        }

        for (int i = 0; i < zigzagEnemies2.length; i++)
        {
            drawExplosion(g, zigzagEnemies2[i]);
        }

        for (int i = 0; i < diveEnemies.length; i++)
        {
            drawExplosion(g, diveEnemies[i]);
        }

        for (int i = 0; i < sweepEnemies.length; i++)
        {
            drawExplosion(g, sweepEnemies[i]);
        }

        drawExplosion(g, specialEnemyA);
        drawExplosion(g, specialEnemyB);
        drawExplosion(g, bigEnemy);

        for (int i = 0; i < shooterEnemies.length; i++)
        {
            drawExplosion(g, shooterEnemies[i]);
        }

        for (int i = 0; i < shooterEnemies2.length; i++)
        {
            drawExplosion(g, shooterEnemies2[i]);
        }
    }

    /**
     * Checks the bullets of every enemy that carries them against the player. The three cases
     * differ only in the plane passed to bulletsHitPlayer, and any other plane value checks
     * nothing.
     */
    public final void enemyBulletsHitPlayer(int plane)
    {
        switch (plane)
        {
            case 0 :
                for (int i = 0; i < diveEnemies.length; i++)
                {
                    bulletsHitPlayer(plane, diveEnemies[i]);
                }

                for (int i = 0; i < sweepEnemies.length; i++)
                {
                    bulletsHitPlayer(plane, sweepEnemies[i]);
                }

                bulletsHitPlayer(plane, specialEnemyA);
                bulletsHitPlayer(plane, specialEnemyB);
                bulletsHitPlayer(plane, bigEnemy);

                for (int i = 0; i < shooterEnemies.length; i++)
                {
                    bulletsHitPlayer(plane, shooterEnemies[i]);
                }

                for (int i = 0; i < shooterEnemies2.length; i++)
                {
                    bulletsHitPlayer(plane, shooterEnemies2[i]);
                }
                break;

            case 1 :
                for (int i = 0; i < diveEnemies.length; i++)
                {
                    bulletsHitPlayer(plane, diveEnemies[i]);
                }

                for (int i = 0; i < sweepEnemies.length; i++)
                {
                    bulletsHitPlayer(plane, sweepEnemies[i]);
                }

                bulletsHitPlayer(plane, specialEnemyA);
                bulletsHitPlayer(plane, specialEnemyB);
                bulletsHitPlayer(plane, bigEnemy);

                for (int i = 0; i < shooterEnemies.length; i++)
                {
                    bulletsHitPlayer(plane, shooterEnemies[i]);
                }

                for (int i = 0; i < shooterEnemies2.length; i++)
                {
                    bulletsHitPlayer(plane, shooterEnemies2[i]);
                }
                break;

            case 2 :
                for (int i = 0; i < diveEnemies.length; i++)
                {
                    bulletsHitPlayer(plane, diveEnemies[i]);
                }

                for (int i = 0; i < sweepEnemies.length; i++)
                {
                    bulletsHitPlayer(plane, sweepEnemies[i]);
                }

                bulletsHitPlayer(plane, specialEnemyA);
                bulletsHitPlayer(plane, specialEnemyB);
                bulletsHitPlayer(plane, bigEnemy);

                for (int i = 0; i < shooterEnemies.length; i++)
                {
                    bulletsHitPlayer(plane, shooterEnemies[i]);
                }

                for (int i = 0; i < shooterEnemies2.length; i++)
                {
                    bulletsHitPlayer(plane, shooterEnemies2[i]);
                }
                break;
        }
    }
}
