/*
 * Runs one stage of a vertical scrolling shooter: loadSprites builds hidden enemy SpriteGroups,
 * the spawn methods release them on frame counters, the two move methods steer and retire them,
 * and paintLevel draws the stage plus the intro fly-in and the end-of-stage fly-out. Most groups
 * pair each slot's visible flag with a boolean active flag; spawning sets both, and leaving the
 * screen or being shot clears both. A wave's idle timer runs only while all its slots are
 * inactive. Firing, collision and explosion passes walk the same groups and hand each enemy to
 * inherited helpers, and kills and score go to the shared GameScene.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds the enemy roster as fixed SpriteGroup arrays and single bosses, one boolean array per
 * multi-slot group, and a counter set per wave. The move, spawn, fire and collision methods index
 * these arrays with no null checks, so loadSprites must run before any of them; paintLevel alone
 * guards every group against null.
 */
public final class BattleScene2 extends ActorRules {

    /**
     * Shared scene: the player sprite, score, killPoints, enemiesLeft, playState, input flags and
     * the player's shot sprites are all read and written through this reference.
     */
    private GameScene game;
    /**
     * Background layers for scrollBackground, drawn back to front in the order back, boat, cloud
     * 1, cloud 2; a null layer is skipped when drawn.
     */
    private Image backImage;
    private Image cloudImage1;
    private Image cloudImage2;
    private Image boatImage;
    /**
     * Strip of 15-by-15 cells; scrollBackground draws the cell at x 0, 15 or 30 according to the
     * selected plane, offset (35, 15) from the player's position.
     */
    private Image playerShowImage;
    /**
     * Bullet templates passed to initBullets: index 0 feeds the left, right and flying groups and
     * bosses A to C, index 1 feeds the ground, low-flier and mini-boss groups and bosses D and E,
     * so the array needs at least two entries.
     */
    private Sprite[] bulletTemplates;
    /**
     * enemyImage1 skins the left, right and low-flier groups, enemyImage2 the flying, ground and
     * mini-boss groups, enemyImage3 bosses C, D and E, and enemyImage4 bosses A and B.
     */
    private Image enemyImage1;
    private Image enemyImage2;
    private Image enemyImage3;
    private Image enemyImage4;
    /**
     * Five slots that enter at (-21, 0), step by (2, 1) each move call and fire aimed shots; a
     * slot is retired once its posY passes Screen.height.
     */
    private SpriteGroup[] leftEnemies;
    /**
     * Five slots mirrored from the right edge: they enter at (Screen.width, 0), step by (-2, 1)
     * and are retired below the screen.
     */
    private SpriteGroup[] rightEnemies;
    /**
     * Three slots entering at (50, -30) that descend one unit per call above y 70 and two below
     * it, firing circle patterns with no range check.
     */
    private SpriteGroup[] flyingEnemies;
    /**
     * Three slots entering at (100, -30) that descend to y 70 and then slide right; they are
     * retired once posX passes Screen.width rather than the bottom edge.
     */
    private SpriteGroup[] flyingEnemies2;
    /**
     * Single bosses with no active flag; each has its own spawn timer that counts every call, and
     * a spawn is skipped when that boss is still visible.
     */
    private SpriteGroup bossA;
    private SpriteGroup bossB;
    private SpriteGroup bossC;
    /**
     * Ground waves of five slots each; every new wave flips between two entry patterns chosen by
     * wave6Type and wave7Type.
     */
    private SpriteGroup[] groundEnemies1;
    private SpriteGroup[] groundEnemies2;
    /**
     * Four-slot groups that climb out through the top edge, either rising from y 180 or first
     * sweeping in at y 70, chosen alternately by wave8Type and wave9Type.
     */
    private SpriteGroup[] lowFliers1;
    private SpriteGroup[] lowFliers2;
    /**
     * bossD enters from the left like bossA and bossE drops in diagonally from the top-right
     * corner; both fire circle patterns from the second bullet template.
     */
    private SpriteGroup bossD;
    private SpriteGroup bossE;
    /**
     * Two slots that cross the screen horizontally at y 40, both from the left or both from the
     * right depending on wave10Type.
     */
    private SpriteGroup[] miniBosses;
    /**
     * Starting health given on spawn: weakHealth 150 to the left and low-flier groups,
     * normalHealth 250 to the right, second flying and second ground groups, bossA and the
     * mini-bosses, strongHealth 400 to the first flying and first ground groups and bosses C, D
     * and E, and toughHealth 450 to bossB.
     */
    private int weakHealth = 150;
    private int normalHealth = 250;
    private int strongHealth = 400;
    private int toughHealth = 450;
    /**
     * Parallel to the SpriteGroup array of the same name, index for index: a spawn schedule sets a
     * slot true, which makes the release loop show it; moving off screen or being shot sets it
     * false. While any entry is true the group's wave timer does not count.
     */
    private boolean[] leftActive;
    private boolean[] rightActive;
    private boolean[] flyingActive;
    private boolean[] flyingActive2;
    private boolean[] groundActive1;
    private boolean[] groundActive2;
    private boolean[] lowActive1;
    private boolean[] lowActive2;
    private boolean[] miniActive;
    /**
     * Y positions of the scrolling layers; the back layer wraps to -Screen.height, while the
     * clouds and boat wrap to -208.
     */
    private int backY = 0;
    private int cloudY1 = -208;
    /**
     * Unlike cloudY1, this starts at the default 0, so the second cloud begins at the top edge
     * while the first begins 208 above it.
     */
    private int cloudY2;
    private int boatY = -208;
    /**
     * Wave A counters: waveTimerA counts idle calls toward the next wave, waveStepA counts calls
     * since the wave began and drives the release schedule, and waveActiveA stays true until the
     * last slot is released. The other wave sets below follow the same pattern.
     */
    private int waveTimerA;
    private int waveStepA;
    private boolean waveActiveA;
    private int waveTimerB;
    private int waveStepB;
    private boolean waveActiveB;
    private int waveTimerC;
    private int waveStepC;
    private boolean waveActiveC;
    /**
     * bossATimer counts every call toward a spawn; bossAWait counts calls spent parked at the far
     * side and triggers the exit once it exceeds 200.
     */
    private int bossATimer;
    private int bossAWait;
    /**
     * Counters for the second flying wave, named by its order among the waves rather than by its
     * group.
     */
    private int wave4Timer;
    private int wave4Step;
    private boolean wave4Active;
    private int bossBTimer;
    private int bossBWait;
    private int bossCTimer;
    private int wave6Timer;
    private int wave6Step;
    /**
     * Entry pattern selector, flipped between 0 and 1 each time a wave starts; it is incremented
     * before first use, so the first ground wave uses pattern 1.
     */
    private int wave6Type;
    private boolean wave6Active;
    private int wave7Timer;
    private int wave7Step;
    private int wave7Type;
    private boolean wave7Active;
    private int wave8Timer;
    private int wave8Step;
    private int wave8Type;
    private boolean wave8Active;
    private int wave9Timer;
    private int wave9Step;
    private int wave9Type;
    private boolean wave9Active;
    /**
     * Parking counters for bosses D and E, used the same way as bossAWait.
     */
    private int bossDTimer;
    private int bossDWait;
    private int bossETimer;
    private int bossEWait;
    private int wave10Timer;
    private int wave10Step;
    private int wave10Type;
    private boolean wave10Active;
    /**
     * Counts calls made in playState 1 after enemiesLeft drops to zero or below; from 41 the
     * player flies off upward, and at 120 the stage ends.
     */
    private int endTicks;
    /**
     * Number of one-unit upward steps the player takes per call during the fly-out, growing by one
     * per call up to 20.
     */
    private int flyOutSteps;
    /**
     * Lowered by one for each fly-out step, floored at 40, and reset to 100 when the stage ends.
     */
    private int fireDelay = 100;
    /**
     * Cleared when the stage completes at endTicks 120.
     */
    boolean running = true;
    /**
     * Counts calls made while enemiesLeft is zero or below; endDialog is true only right after
     * this reaches 2.
     */
    private int endFrames;
    /**
     * One-call trigger for the end-of-stage chat; it is set from endFrames at the end of one
     * paintLevel call and acted on at the start of the next.
     */
    private boolean endDialog;

    /**
     * Paints one frame of background and then advances the layers for the next call: the back
     * image and the boat move by speed, while the clouds always move by 2. The screen is cleared
     * to a solid color first, because every layer is drawn over whatever the previous frame left
     * behind.
     */
    private void scrollBackground(Graphics g, int speed) {
        g.setColor(17, 16, 32);
        g.fillRect(0, 0, Screen.width, Screen.height);
        if (this.backImage != null) {
            g.drawImage(this.backImage, 10, this.backY, Graphics.TOP | Graphics.LEFT);
        }
        if (this.boatImage != null) {
            g.drawImage(this.boatImage, 40, this.boatY, Graphics.TOP | Graphics.LEFT);
        }
        if (this.cloudImage1 != null) {
            g.drawImage(this.cloudImage1, 0, this.cloudY1, Graphics.TOP | Graphics.LEFT);
        }
        if (this.cloudImage2 != null) {
            g.drawImage(this.cloudImage2, Screen.width - this.cloudImage2.getWidth(), this.cloudY2, Graphics.TOP | Graphics.LEFT);
        }
        // The cell shown follows the selected plane; a plane value outside 0 to 2 draws no cell.
        if (this.playerShowImage != null) {
            if (GameMIDlet.instance.canvas.plane == 0) {
                g.drawRegion(this.playerShowImage, 0, 0, 15, 15, 0, this.game.player.posX + 35, this.game.player.posY + 15, Graphics.TOP | Graphics.LEFT);
            } else if (GameMIDlet.instance.canvas.plane == 1) {
                g.drawRegion(this.playerShowImage, 15, 0, 15, 15, 0, this.game.player.posX + 35, this.game.player.posY + 15, Graphics.TOP | Graphics.LEFT);
            } else if (GameMIDlet.instance.canvas.plane == 2) {
                g.drawRegion(this.playerShowImage, 30, 0, 15, 15, 0, this.game.player.posX + 35, this.game.player.posY + 15, Graphics.TOP | Graphics.LEFT);
            }
        }
        // Positions change only after drawing, so this call shows the old positions and the new
        // ones appear on the next call.
        this.backY += speed;
        this.boatY += speed;
        this.cloudY1 += 2;
        this.cloudY2 += 2;
        // Only one layer can wrap per call because of the else-if chain; a second layer that is
        // also past the bottom wraps on a later call. A wrapped layer is drawn again at once at
        // its new top position, which is still above the screen.
        if (this.backY >= Screen.height) {
            this.backY = -Screen.height;
            g.drawImage(this.backImage, 10, this.backY, Graphics.TOP | Graphics.LEFT);
        } else if (this.cloudY1 >= Screen.height) {
            this.cloudY1 = -208;
            g.drawImage(this.cloudImage1, 0, this.cloudY1, Graphics.TOP | Graphics.LEFT);
        } else if (this.cloudY2 >= Screen.height) {
            this.cloudY2 = -208;
            g.drawImage(this.cloudImage2, Screen.width - this.cloudImage2.getWidth(), this.cloudY2, Graphics.TOP | Graphics.LEFT);
        } else if (this.boatY >= Screen.height) {
            this.boatY = -208;
            g.drawImage(this.boatImage, 40, this.boatY, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Keeps the bullet templates and scene but builds no sprites; loadSprites must be called
     * before any spawn, move or collision method.
     */
    public BattleScene2(Sprite[] bulletList, GameScene game) {
        this.bulletTemplates = bulletList;
        this.game = game;
        new Random();
    }

    /**
     * Loads every image and builds all fourteen enemy groups with their bullet pools, using sizes
     * 5, 5, 3, 3, 5, 5, 4, 4 and 2 for the arrays plus the five single bosses. Each group starts
     * hidden, so nothing draws, fires at the player or collides until a spawn method shows it.
     */
    final void loadSprites() {
        this.backImage = Screen.loadImage("/map/back1.png");
        this.cloudImage1 = Screen.loadImage("/map/yun1.png");
        this.cloudImage2 = Screen.loadImage("/map/yun2.png");
        this.boatImage = Screen.loadImage("/map/chuan.png");
        this.playerShowImage = Screen.loadImage("/map/playershow.png");
        this.enemyImage1 = Screen.loadImage("/enemy/enemy1.png");
        this.enemyImage2 = Screen.loadImage("/enemy/enemy2.png");
        this.enemyImage3 = Screen.loadImage("/enemy/enemy3.png");
        this.enemyImage4 = Screen.loadImage("/enemy/enemy4.png");
        this.leftEnemies = new SpriteGroup[5];
        // Each active array takes its length from its group, but the spawn schedules and the
        // wave-end checks in moveLateEnemies name indices 0 to 4, 0 to 3 or 0 to 1 directly, so
        // those must be edited too if a group size changes.
        this.leftActive = new boolean[this.leftEnemies.length];
        for (int i = 0; i < this.leftEnemies.length; ++i) {
            this.leftEnemies[i] = new SpriteGroup(this.enemyImage1, 25, 25);
            // The left, right and flying groups draw their bullets from template 0, each with its
            // own pair of integers for initBullets.
            this.leftEnemies[i].initBullets(1, this.bulletTemplates[0], 3);
            this.leftEnemies[i].visible = false;
        }
        this.rightEnemies = new SpriteGroup[5];
        this.rightActive = new boolean[this.rightEnemies.length];
        for (int i = 0; i < this.rightEnemies.length; ++i) {
            this.rightEnemies[i] = new SpriteGroup(this.enemyImage1, 25, 25);
            this.rightEnemies[i].visible = false;
            this.rightEnemies[i].initBullets(2, this.bulletTemplates[0], 3);
        }
        this.flyingEnemies = new SpriteGroup[3];
        this.flyingActive = new boolean[this.flyingEnemies.length];
        for (int i = 0; i < this.flyingEnemies.length; ++i) {
            this.flyingEnemies[i] = new SpriteGroup(this.enemyImage2, 27, 25);
            this.flyingEnemies[i].visible = false;
            this.flyingEnemies[i].initBullets(12, this.bulletTemplates[0], 4);
        }
        this.flyingEnemies2 = new SpriteGroup[3];
        this.flyingActive2 = new boolean[this.flyingEnemies2.length];
        for (int i = 0; i < this.flyingEnemies2.length; ++i) {
            this.flyingEnemies2[i] = new SpriteGroup(this.enemyImage2, 27, 25);
            this.flyingEnemies2[i].visible = false;
            this.flyingEnemies2[i].initBullets(12, this.bulletTemplates[0], 3);
        }
        // Bosses A, B and C share template 0 and the same initBullets arguments; bossC uses
        // enemyImage3 while A and B use enemyImage4.
        this.bossA = new SpriteGroup(this.enemyImage4, 35, 35);
        this.bossA.visible = false;
        this.bossA.initBullets(20, this.bulletTemplates[0], 4);
        this.bossB = new SpriteGroup(this.enemyImage4, 35, 35);
        this.bossB.visible = false;
        this.bossB.initBullets(20, this.bulletTemplates[0], 4);
        this.bossC = new SpriteGroup(this.enemyImage3, 35, 35);
        this.bossC.visible = false;
        this.bossC.initBullets(20, this.bulletTemplates[0], 4);
        // From here on every group uses bullet template 1.
        this.groundEnemies1 = new SpriteGroup[5];
        this.groundActive1 = new boolean[this.groundEnemies1.length];
        for (int i = 0; i < this.groundEnemies1.length; ++i) {
            this.groundEnemies1[i] = new SpriteGroup(this.enemyImage2, 27, 25);
            this.groundEnemies1[i].visible = false;
            this.groundEnemies1[i].initBullets(2, this.bulletTemplates[1], 1);
        }
        this.groundEnemies2 = new SpriteGroup[5];
        this.groundActive2 = new boolean[this.groundEnemies2.length];
        for (int i = 0; i < this.groundEnemies2.length; ++i) {
            this.groundEnemies2[i] = new SpriteGroup(this.enemyImage2, 27, 25);
            this.groundEnemies2[i].visible = false;
            this.groundEnemies2[i].initBullets(2, this.bulletTemplates[1], 1);
        }
        this.lowFliers1 = new SpriteGroup[4];
        this.lowActive1 = new boolean[this.lowFliers1.length];
        for (int i = 0; i < this.lowFliers1.length; ++i) {
            this.lowFliers1[i] = new SpriteGroup(this.enemyImage1, 25, 25);
            this.lowFliers1[i].visible = false;
            this.lowFliers1[i].initBullets(2, this.bulletTemplates[1], 1);
        }
        this.lowFliers2 = new SpriteGroup[4];
        this.lowActive2 = new boolean[this.lowFliers2.length];
        for (int i = 0; i < this.lowFliers2.length; ++i) {
            this.lowFliers2[i] = new SpriteGroup(this.enemyImage1, 25, 25);
            this.lowFliers2[i].visible = false;
            this.lowFliers2[i].initBullets(2, this.bulletTemplates[1], 1);
        }
        this.bossD = new SpriteGroup(this.enemyImage3, 35, 35);
        this.bossD.visible = false;
        this.bossD.initBullets(20, this.bulletTemplates[1], 1);
        this.bossE = new SpriteGroup(this.enemyImage3, 35, 35);
        this.bossE.visible = false;
        this.bossE.initBullets(20, this.bulletTemplates[1], 1);
        this.miniBosses = new SpriteGroup[2];
        this.miniActive = new boolean[this.miniBosses.length];
        for (int i = 0; i < this.miniBosses.length; ++i) {
            this.miniBosses[i] = new SpriteGroup(this.enemyImage2, 27, 25);
            this.miniBosses[i].visible = false;
            this.miniBosses[i].initBullets(20, this.bulletTemplates[1], 1);
        }
    }

    /**
     * Called once per frame with two modes. While game.introDone is false it plays the fly-in;
     * after that it draws the battle: background, every visible enemy, the end-of-stage sequence,
     * player shots and assists, the player, and finally the status bar. The move, spawn and
     * collision methods are separate, and this method only draws and handles the stage-end
     * bookkeeping.
     */
    final void paintLevel(Graphics levelGC) {
        if (!this.game.introDone) {
            // Firing is allowed during the fly-in as well as after it.
            this.game.canFire = true;
            this.scrollBackground(levelGC, 3);

            // The first 18 calls show only the scrolling background. After that, flyInSteps drops
            // by one per call and the player is drawn and moved up one unit that many times, so
            // the ascent slows each call. For example, if flyInSteps were 5, the next calls would
            // move the player up 4, 3, 2, 1 and then 0 units.
            ++this.game.introFrames;
            if (this.game.introFrames > 18) {
                --this.game.flyInSteps;
                for (int i = 0; i < this.game.flyInSteps; ++i) {
                    if (this.game.player != null) {
                        this.game.player.drawSprite(levelGC);
                        this.game.player.move(0, -1);
                    }
                }
            }

            // Once the steps run out, the intro ends: held keys, introFrames, fireHeld and
            // bossCalled are reset so the battle starts with no stale input, and the return ends
            // this call.
            if (this.game.flyInSteps == 0) {
                this.game.introDone = true;
                this.game.canFire = true;
                for (int i = 0; i < this.game.keysHeld.length; ++i) {
                    this.game.keysHeld[i] = 0;
                }

                this.game.introFrames = 0;
                this.game.fireHeld = false;
                this.game.bossCalled = false;
                return;
            }

        } else {

            // Battle mode scrolls at the scene's current speed instead of the fixed 3 used during
            // the intro.
            this.scrollBackground(levelGC, this.game.scrollSpeed);

            // ── left-spawn enemy column ──
            for (int i = 0; this.leftEnemies != null && i < this.leftEnemies.length; ++i) {
                if (this.leftEnemies[i] != null && (this.leftEnemies[i]).visible) {
                    this.leftEnemies[i].drawSprite(levelGC);
                    this.leftEnemies[i].frame = 1;
                }
            }

            // ── right-spawn enemy column ──
            for (int i = 0; this.rightEnemies != null && i < this.rightEnemies.length; ++i) {
                if (this.rightEnemies[i] != null && (this.rightEnemies[i]).visible) {
                    this.rightEnemies[i].drawSprite(levelGC);
                    this.rightEnemies[i].frame = 3;
                }
            }

            // Each visible enemy is drawn and then given a fixed frame; the frame set here takes
            // effect on the next draw.
            for (int i = 0; this.flyingEnemies != null && i < this.flyingEnemies.length; ++i) {
                if (this.flyingEnemies[i] != null && (this.flyingEnemies[i]).visible) {
                    this.flyingEnemies[i].drawSprite(levelGC);
                    this.flyingEnemies[i].frame = 1;
                }
            }
            // Bosses are drawn with frame 0, in the same slot order used everywhere else in this
            // class.
            if (this.bossA != null && (this.bossA).visible) {
                this.bossA.drawSprite(levelGC);
                this.bossA.frame = 0;
            }

            for (int i = 0; this.flyingEnemies2 != null && i < this.flyingEnemies2.length; ++i) {
                if (this.flyingEnemies2[i] != null && (this.flyingEnemies2[i]).visible) {
                    this.flyingEnemies2[i].drawSprite(levelGC);
                    this.flyingEnemies2[i].frame = 1;
                }
            }
            if (this.bossB != null && (this.bossB).visible) {
                this.bossB.drawSprite(levelGC);
                this.bossB.frame = 0;
            }
            if (this.bossC != null && (this.bossC).visible) {
                this.bossC.drawSprite(levelGC);
                this.bossC.frame = 0;
            }

            // The ground groups reuse frame 1 like the flying groups.
            for (int i = 0; this.groundEnemies1 != null && i < this.groundEnemies1.length; ++i) {
                if (this.groundEnemies1[i] != null && (this.groundEnemies1[i]).visible) {
                    this.groundEnemies1[i].drawSprite(levelGC);
                    this.groundEnemies1[i].frame = 1;
                }
            }
            for (int i = 0; this.groundEnemies2 != null && i < this.groundEnemies2.length; ++i) {
                if (this.groundEnemies2[i] != null && (this.groundEnemies2[i]).visible) {
                    this.groundEnemies2[i].drawSprite(levelGC);
                    this.groundEnemies2[i].frame = 1;
                }
            }

            // The low fliers get no frame override here, so the frames 0, 4, 5 or 7 chosen at
            // spawn or while turning in moveLateEnemies stay on screen.
            for (int i = 0; this.lowFliers1 != null && i < this.lowFliers1.length; ++i) {
                if (this.lowFliers1[i] != null && (this.lowFliers1[i]).visible) {
                    this.lowFliers1[i].drawSprite(levelGC);
                }
            }
            for (int i = 0; this.lowFliers2 != null && i < this.lowFliers2.length; ++i) {
                if (this.lowFliers2[i] != null && (this.lowFliers2[i]).visible) {
                    this.lowFliers2[i].drawSprite(levelGC);
                }
            }
            // Bosses D and E are forced to frame 0 after drawing, like the other bosses.
            if (this.bossD != null && (this.bossD).visible) {
                this.bossD.drawSprite(levelGC);
                this.bossD.frame = 0;
            }
            if (this.bossE != null && (this.bossE).visible) {
                this.bossE.drawSprite(levelGC);
                this.bossE.frame = 0;
            }
            // Mini-bosses use frame 1.
            for (int i = 0; this.miniBosses != null && i < this.miniBosses.length; ++i) {
                if (this.miniBosses[i] != null && (this.miniBosses[i]).visible) {
                    this.miniBosses[i].drawSprite(levelGC);
                    this.miniBosses[i].frame = 1;
                }
            }

            // Once every counted enemy is down, the current plane's shots are hidden and shooting
            // is switched off, and endFrames starts counting. The background is scrolled and
            // painted again, so it advances a second time this call and covers the enemies drawn
            // above.
            if (this.game.enemiesLeft <= 0) {
                if (GameMIDlet.instance.canvas.plane == 0) {
                    for (int i = 0; i < this.game.firstPlaneShots.length; ++i) {
                        if (this.game.firstPlaneShots[i].visible) {
                            this.game.firstPlaneShots[i].visible = false;
                        }
                    }
                } else if (GameMIDlet.instance.canvas.plane == 1) {
                    if (this.game.laserBeam.visible) {
                        this.game.laserBeam.visible = false;
                    }
                } else if (GameMIDlet.instance.canvas.plane == 2) {
                    for (int i = 0; i < this.game.thirdPlaneShots.length; ++i) {
                        if (this.game.thirdPlaneShots[i].visible) {
                            this.game.thirdPlaneShots[i].visible = false;
                        }
                    }
                }
                ++this.endFrames;
                this.scrollBackground(levelGC, this.game.scrollSpeed);
                PlayerSprite.shotsActive = false;
                // endDialog reflects the previous call. Tracing from the first call with no
                // enemies: endFrames is 1 and endDialog false; on the next call endFrames is 2 and
                // endDialog becomes true at the check below; on the third call the dialog opens
                // and endDialog goes false again, so it opens once.
                if (this.endDialog) {
                    // Opening the dialog sets playState to 0, which stops endTicks from counting
                    // below until playState is 1 again.
                    this.game.playState = 0;
                    this.game.loadChat(2);
                    this.game.chatDialog = new ScrollDialog();
                    // The dialog is initialised with the current chat line's text, and its text
                    // field is then cleared before it is activated.
                    this.game.chatDialog.text = GameScene.chatLines[this.game.chatLine];
                    this.game.chatDialog.init();
                    this.game.chatDialog.text = null;
                    this.game.chatDialog.active = true;
                }
            }

            // endTicks and the firing lock advance only in playState 1, so the fly-out and bonus
            // timing are measured in active play calls.
            if (this.game.playState == 1 && this.game.enemiesLeft <= 0) {
                ++this.endTicks;
                this.game.canFire = false;
                this.game.fireHeld = false;
            }
            // True only when endFrames is exactly 2, making the dialog a one-shot trigger.
            if (this.endFrames > 1 && this.endFrames < 3) {
                this.endDialog = true;
            } else {
                this.endDialog = false;
            }
            // After 40 ticks the player leaves the top: flyOutSteps grows by one per call to a cap
            // of 20, and the player is drawn and moved up once per step. At tick 41 it moves 1
            // unit, at tick 42 2 units, and from tick 60 onward 20 units per call. Drawing inside
            // the loop leaves a trail of player images.
            if (this.endTicks > 40) {
                ++this.flyOutSteps;
                if (this.flyOutSteps > 20) {
                    this.flyOutSteps = 20;
                }
                for (int i = 0; i < this.flyOutSteps; ++i) {
                    --this.fireDelay;
                    if (this.fireDelay < 40) {
                        this.fireDelay = 40;
                    }
                    this.game.player.drawSprite(levelGC);
                    this.game.player.setPosition(this.game.player.posX, this.game.player.posY - 1);
                }
            }
            // endTicks increases by one per call, so it hits 120 exactly. The fly-out counters are
            // reset, the stage is marked finished with playState 2, and two bonuses are added to
            // the score: stageNumber times 100, plus the selected plane's power level plus one
            // times 100. For stage 2 with power 3, that is 200 plus 400, or 600 points.
            if (this.endTicks == 120) {
                this.endTicks = 0;
                this.fireDelay = 100;
                this.flyOutSteps = 0;
                this.running = false;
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
            // Shots are moved only while PlayerSprite.shotsActive is set, but they are drawn for
            // the selected plane every call in playState 1. Only the first owned assist in the
            // order 0, 1, 2 is drawn.
            if (this.game.playState == 1) {
                if (PlayerSprite.shotsActive) {
                    this.game.moveShots(levelGC, GameMIDlet.instance.canvas.plane);
                }
                if (GameMIDlet.instance.canvas.plane == 0) {
                    this.game.drawFirstPlaneShots(levelGC);
                } else if (GameMIDlet.instance.canvas.plane == 1) {
                    this.game.drawLaserBeam(levelGC);
                } else if (GameMIDlet.instance.canvas.plane == 2) {
                    this.game.drawThirdPlaneShots(levelGC);
                }
                if (Screen.assistOwned[0]) {
                    this.game.drawFirstAssist(levelGC);
                } else if (Screen.assistOwned[1]) {
                    this.game.drawSecondAssist(levelGC);
                } else if (Screen.assistOwned[2]) {
                    this.game.drawThirdAssist(levelGC);
                }
            }
            if (this.game.player != null) {
                this.game.player.drawSprite(levelGC);
            }
            // The overlay is made visible and advanced one animation frame on every call.
            if (this.game.playerOverlay != null) {
                this.game.playerOverlay.drawSprite(levelGC);
                this.game.playerOverlay.visible = true;
                this.game.playerOverlay.nextFrame();
            }
            // Player movement and the status bar come last, so the status bar is drawn over
            // everything else.
            this.game.movePlayer(10);
            this.game.drawStatus(levelGC);
        }
    }

    /**
     * Steers the left, right and both flying groups, and bosses A and B, by one step each call.
     * Each group gets a separate retire pass after it has moved, which hides slots that have left
     * the screen and clears their active flags so the wave timers can run again.
     */
    final void moveEarlyEnemies() {
        for (int i = 0; i < this.leftEnemies.length; ++i) {
            if ((this.leftEnemies[i]).visible) {
                this.leftEnemies[i].move(2, 1);
            }
        }
        for (int i = 0; i < this.leftEnemies.length; ++i) {
            if ((this.leftEnemies[i]).visible && (this.leftEnemies[i]).posY > Screen.height) {
                this.leftEnemies[i].visible = false;
                this.leftActive[i] = false;
            }
        }
        for (int i = 0; i < this.rightEnemies.length; ++i) {
            if ((this.rightEnemies[i]).visible) {
                this.rightEnemies[i].move(-2, 1);
            }
        }
        for (int i = 0; i < this.rightEnemies.length; ++i) {
            if ((this.rightEnemies[i]).visible && (this.rightEnemies[i]).posY > Screen.height) {
                this.rightEnemies[i].visible = false;
                this.rightActive[i] = false;
            }
        }
        // First flying group: one unit down per call until posY reaches 70, then two units per
        // call until it passes the bottom edge.
        for (int i = 0; i < this.flyingEnemies.length; ++i) {
            if ((this.flyingEnemies[i]).visible) {
                if ((this.flyingEnemies[i]).posY < 70) {
                    this.flyingEnemies[i].move(0, 1);
                } else {
                    this.flyingEnemies[i].move(0, 2);
                }
            }
        }
        for (int i = 0; i < this.flyingEnemies.length; ++i) {
            if ((this.flyingEnemies[i]).visible && (this.flyingEnemies[i]).posY > Screen.height) {
                this.flyingEnemies[i].visible = false;
                this.flyingActive[i] = false;
            }
        }
        // Second flying group: down to y 70, then two units right per call; retired by its x
        // position, since it leaves through the right edge.
        for (int i = 0; i < this.flyingEnemies2.length; ++i) {
            if ((this.flyingEnemies2[i]).visible) {
                if ((this.flyingEnemies2[i]).posY < 70) {
                    this.flyingEnemies2[i].move(0, 1);
                } else {
                    this.flyingEnemies2[i].move(2, 0);
                }
            }
        }
        for (int i = 0; i < this.flyingEnemies2.length; ++i) {
            if ((this.flyingEnemies2[i]).visible && (this.flyingEnemies2[i]).posX > Screen.width) {
                this.flyingEnemies2[i].visible = false;
                this.flyingActive2[i] = false;
            }
        }
        // bossA enters from x -51 and moves right one unit per call until x 68, which takes 119
        // calls. It then counts calls there; after 201 it moves left, and it is hidden once posX
        // is below -25, which takes 94 more calls. The wait check on the rightward step stops it
        // from turning back during the exit.
        if (this.bossA.visible && this.bossA.posX < 68 && this.bossAWait <= 200) {
            this.bossA.move(1, 0);
        }
        if (this.bossA.visible && this.bossA.posX >= 68) {
            ++this.bossAWait;
        }
        if (this.bossAWait > 200 && this.bossA.visible) {
            this.bossA.move(-1, 0);
            if (this.bossA.posX < -25) {
                this.bossA.visible = false;
                // bossAWait is reset only here, when the boss leaves through the left edge, not
                // when it is shot down.
                this.bossAWait = 0;
            }
        }
        // bossB slides in from the right edge until x 70, waits 201 calls, then rises and is
        // hidden once posY is below -21. Its wait counter keeps counting during the climb because
        // posX stays at or below 70.
        if (this.bossB.visible && this.bossB.posX > 70) {
            this.bossB.move(-1, 0);
        }
        if (this.bossB.visible && this.bossB.posX <= 70) {
            ++this.bossBWait;
        }
        if (this.bossBWait > 200 && this.bossB.visible) {
            this.bossB.move(0, -1);
            if (this.bossB.posY < -21) {
                this.bossB.visible = false;
                this.bossBWait = 0;
            }
        }
    }

    /**
     * Steers bossC, both ground groups, both low-flier groups, bosses D and E and the mini-bosses,
     * with a retire pass after each group. The path is chosen by each slot's phase, set at spawn
     * from the wave's type. After retiring, each wave whose flags are all false has its active
     * flag cleared, which ends the wave and lets its idle timer run again.
     */
    final void moveLateEnemies() {
        // bossC drops one unit per call until posY reaches 50 and then holds there.
        if (this.bossC.visible && this.bossC.posY < 50) {
            this.bossC.move(0, 1);
        }
        if (this.bossC.visible && this.bossC.posY > Screen.height) {
            this.bossC.visible = false;
        }
        // Ground group 1: phase 0 moves diagonally right and down from the top-left corner; phase
        // 1 drops to y 70 and then moves right two units per call.
        for (int i = 0; i < this.groundEnemies1.length; ++i) {
            if ((this.groundEnemies1[i]).visible) {
                switch (this.groundEnemies1[i].getPhase()) {
                    case 0: {
                        this.groundEnemies1[i].move(2, 1);
                        break;
                    }
                    case 1: {
                        if ((this.groundEnemies1[i]).posY < 70) {
                            this.groundEnemies1[i].move(0, 1);
                            break;
                        }
                        this.groundEnemies1[i].move(2, 0);
                        break;
                    }
                }
            }
        }
        // Each phase is retired by the edge it heads toward: phase 0 below the screen and phase 1
        // past the right edge.
        for (int i = 0; i < this.groundEnemies1.length; ++i) {
            if ((this.groundEnemies1[i]).visible) {
                switch (this.groundEnemies1[i].getPhase()) {
                    case 0: {
                        if ((this.groundEnemies1[i]).posY > Screen.height) {
                            this.groundEnemies1[i].visible = false;
                            this.groundActive1[i] = false;
                            break;
                        }
                        break;
                    }
                    case 1: {
                        if ((this.groundEnemies1[i]).posX > Screen.width) {
                            this.groundEnemies1[i].visible = false;
                            this.groundActive1[i] = false;
                            break;
                        }
                        break;
                    }
                }
            }
        }
        // If every slot released so far has already gone before the next release step, this ends
        // the wave early, and slots not yet released in that wave are skipped.
        if (!this.groundActive1[0] && !this.groundActive1[1] && !this.groundActive1[2] && !this.groundActive1[3] && !this.groundActive1[4]) {
            this.wave6Active = false;
        }
        // Ground group 2 mirrors group 1 leftward; in phase 1 it drops to y 100 instead of 70, and
        // it is retired once posX is below -21.
        for (int i = 0; i < this.groundEnemies2.length; ++i) {
            if ((this.groundEnemies2[i]).visible) {
                switch (this.groundEnemies2[i].getPhase()) {
                    case 0: {
                        this.groundEnemies2[i].move(-2, 1);
                        break;
                    }
                    case 1: {
                        if ((this.groundEnemies2[i]).posY < 100) {
                            this.groundEnemies2[i].move(0, 1);
                            break;
                        }
                        this.groundEnemies2[i].move(-2, 0);
                        break;
                    }
                }
            }
        }
        for (int i = 0; i < this.groundEnemies2.length; ++i) {
            if ((this.groundEnemies2[i]).visible) {
                switch (this.groundEnemies2[i].getPhase()) {
                    case 0: {
                        if ((this.groundEnemies2[i]).posY > Screen.height) {
                            this.groundEnemies2[i].visible = false;
                            this.groundActive2[i] = false;
                            break;
                        }
                        break;
                    }
                    case 1: {
                        if ((this.groundEnemies2[i]).posX < -21) {
                            this.groundEnemies2[i].visible = false;
                            this.groundActive2[i] = false;
                            break;
                        }
                        break;
                    }
                }
            }
        }
        if (!this.groundActive2[0] && !this.groundActive2[1] && !this.groundActive2[2] && !this.groundActive2[3] && !this.groundActive2[4]) {
            this.wave7Active = false;
        }
        // Low fliers 1: phase 0 climbs up and to the right from y 180; phase 1 enters at y 70,
        // moves right until x 70, then climbs like phase 0 and switches to frame 7.
        for (int i = 0; i < this.lowFliers1.length; ++i) {
            if ((this.lowFliers1[i]).visible) {
                switch (this.lowFliers1[i].getPhase()) {
                    case 0: {
                        this.lowFliers1[i].move(1, -2);
                        break;
                    }
                    case 1: {
                        if ((this.lowFliers1[i]).posX < 70) {
                            this.lowFliers1[i].move(1, 0);
                            break;
                        }
                        this.lowFliers1[i].move(1, -2);
                        this.lowFliers1[i].frame = 7;
                        break;
                    }
                }
            }
        }
        // Both phases leave through the top, so each is retired once posY is below -21.
        for (int i = 0; i < this.lowFliers1.length; ++i) {
            if ((this.lowFliers1[i]).visible) {
                switch (this.lowFliers1[i].getPhase()) {
                    case 0: {
                        if ((this.lowFliers1[i]).posY < -21) {
                            this.lowFliers1[i].visible = false;
                            this.lowActive1[i] = false;
                            break;
                        }
                        break;
                    }
                    case 1: {
                        if ((this.lowFliers1[i]).posY < -21) {
                            this.lowFliers1[i].visible = false;
                            this.lowActive1[i] = false;
                            break;
                        }
                        break;
                    }
                }
            }
        }
        // Only four flags are checked, matching the four low-flier slots.
        if (!this.lowActive1[0] && !this.lowActive1[1] && !this.lowActive1[2] && !this.lowActive1[3]) {
            this.wave8Active = false;
        }
        // Low fliers 2 mirror group 1 from the right edge; in phase 1 they move left until x 70
        // and then climb with frame 5.
        for (int i = 0; i < this.lowFliers2.length; ++i) {
            if ((this.lowFliers2[i]).visible) {
                switch (this.lowFliers2[i].getPhase()) {
                    case 0: {
                        this.lowFliers2[i].move(-1, -2);
                        break;
                    }
                    case 1: {
                        if ((this.lowFliers2[i]).posX > 70) {
                            this.lowFliers2[i].move(-1, 0);
                            break;
                        }
                        this.lowFliers2[i].move(-1, -2);
                        this.lowFliers2[i].frame = 5;
                        break;
                    }
                }
            }
        }
        for (int i = 0; i < this.lowFliers2.length; ++i) {
            if ((this.lowFliers2[i]).visible) {
                switch (this.lowFliers2[i].getPhase()) {
                    case 0: {
                        if ((this.lowFliers2[i]).posY < -21) {
                            this.lowFliers2[i].visible = false;
                            this.lowActive2[i] = false;
                            break;
                        }
                        break;
                    }
                    case 1: {
                        if ((this.lowFliers2[i]).posY < -21) {
                            this.lowFliers2[i].visible = false;
                            this.lowActive2[i] = false;
                            break;
                        }
                        break;
                    }
                }
            }
        }
        if (!this.lowActive2[0] && !this.lowActive2[1] && !this.lowActive2[2] && !this.lowActive2[3]) {
            this.wave9Active = false;
        }
        // bossD follows bossA's pattern from x -21: right to x 70, which takes 91 calls, then a
        // 201-call wait, then left until posX is below -25.
        if (this.bossD.visible && this.bossD.posX < 70 && this.bossDWait <= 200) {
            this.bossD.move(1, 0);
        }
        if (this.bossD.visible && this.bossD.posX >= 70) {
            ++this.bossDWait;
        }
        if (this.bossDWait > 200 && this.bossD.visible) {
            this.bossD.move(-1, 0);
            if (this.bossD.posX < -25) {
                this.bossD.visible = false;
                this.bossDWait = 0;
            }
        }
        // bossE moves diagonally left and down from the top-right corner until posY reaches 70,
        // which takes 70 calls. It waits 201 calls there and then moves left, and it is hidden
        // once posX is below -21. Its wait keeps counting during the exit because posY stays at
        // 70.
        if (this.bossE.visible && this.bossE.posY < 70) {
            this.bossE.move(-1, 1);
        }
        if (this.bossE.visible && this.bossE.posY >= 70) {
            ++this.bossEWait;
        }
        if (this.bossEWait > 200 && this.bossE.visible) {
            this.bossE.move(-1, 0);
            if (this.bossE.posX < -21) {
                this.bossE.visible = false;
                this.bossEWait = 0;
            }
        }
        // Mini-bosses move one unit per call: right in phase 0 and left in phase 1. Each is
        // retired at the edge it is heading toward.
        for (int i = 0; i < this.miniBosses.length; ++i) {
            if ((this.miniBosses[i]).visible) {
                switch (this.miniBosses[i].getPhase()) {
                    case 0: {
                        this.miniBosses[i].move(1, 0);
                        break;
                    }
                    case 1: {
                        this.miniBosses[i].move(-1, 0);
                        break;
                    }
                }
            }
        }
        for (int i = 0; i < this.miniBosses.length; ++i) {
            if ((this.miniBosses[i]).visible) {
                switch (this.miniBosses[i].getPhase()) {
                    case 0: {
                        if ((this.miniBosses[i]).posX > Screen.width) {
                            this.miniBosses[i].visible = false;
                            this.miniActive[i] = false;
                            break;
                        }
                        break;
                    }
                    case 1: {
                        if ((this.miniBosses[i]).posX < -21) {
                            this.miniBosses[i].visible = false;
                            this.miniActive[i] = false;
                            break;
                        }
                        break;
                    }
                }
            }
        }
        // When both mini-boss slots are inactive, wave10Active is cleared so its idle timer can
        // run again.
        if (!this.miniActive[0] && !this.miniActive[1]) {
            this.wave10Active = false;
        }
    }

    /**
     * Starts enemy fire only while counted enemies remain. Most groups fire aimed shots only when
     * overlaps(250, 250, player) holds and the enemy is visible. The two flying groups and bossB
     * fire circle patterns whenever visible, and bossC, bossD, bossE and the mini-bosses fire
     * circles only when overlaps holds. How often a shot actually leaves depends on SpriteGroup.
     */
    public final void enemiesFire() {
        if (this.game.enemiesLeft > 0) {

            for (int i = 0; i < this.leftEnemies.length; ++i) {
                if (this.leftEnemies[i].overlaps(250, 250, this.game.player) && (this.leftEnemies[i]).visible) {
                    this.leftEnemies[i].fireAt(this.game.player, 10);
                }
            }

            for (int i = 0; i < this.rightEnemies.length; ++i) {
                if (this.rightEnemies[i].overlaps(250, 250, this.game.player) && (this.rightEnemies[i]).visible) {
                    this.rightEnemies[i].fireAt(this.game.player, 10);
                }
            }

            for (int i = 0; i < this.flyingEnemies.length; ++i) {
                if ((this.flyingEnemies[i]).visible) {
                    this.flyingEnemies[i].fireCircle(60, 0, 30, 0, 0);
                }
            }

            for (int i = 0; i < this.flyingEnemies2.length; ++i) {
                if ((this.flyingEnemies2[i]).visible) {
                    this.flyingEnemies2[i].fireCircle(60, 0, 30, 0, 0);
                }
            }

            // bossA is the only boss that fires aimed shots; its bullets are moved by moveAimed in
            // drawEnemyBullets.
            if (this.bossA.overlaps(250, 250, this.game.player) && (this.bossA).visible) {
                this.bossA.fireAt(this.game.player, 10);
            }

            // bossB checks only visibility, so it fires circle patterns with no overlaps test.
            if ((this.bossB).visible) {
                this.bossB.fireCircle(60, 0, 18, 0, 0);
            }
            if (this.bossC.overlaps(250, 250, this.game.player) && (this.bossC).visible) {
                this.bossC.fireCircle(60, 0, 18, 0, 0);
            }

            for (int i = 0; i < this.groundEnemies1.length; ++i) {
                if (this.groundEnemies1[i].overlaps(250, 250, this.game.player) && (this.groundEnemies1[i]).visible) {
                    this.groundEnemies1[i].fireAt(this.game.player, 10);
                }
            }
            for (int i = 0; i < this.groundEnemies2.length; ++i) {
                if (this.groundEnemies2[i].overlaps(250, 250, this.game.player) && (this.groundEnemies2[i]).visible) {
                    this.groundEnemies2[i].fireAt(this.game.player, 10);
                }
            }

            for (int i = 0; i < this.lowFliers1.length; ++i) {
                if (this.lowFliers1[i].overlaps(250, 250, this.game.player) && (this.lowFliers1[i]).visible) {
                    this.lowFliers1[i].fireAt(this.game.player, 10);
                }
            }
            for (int i = 0; i < this.lowFliers2.length; ++i) {
                if (this.lowFliers2[i].overlaps(250, 250, this.game.player) && (this.lowFliers2[i]).visible) {
                    this.lowFliers2[i].fireAt(this.game.player, 10);
                }
            }

            if (this.bossD.overlaps(250, 250, this.game.player) && (this.bossD).visible) {
                this.bossD.fireCircle(60, 0, 18, 0, 0);
            }
            if (this.bossE.overlaps(250, 250, this.game.player) && (this.bossE).visible) {
                this.bossE.fireCircle(60, 0, 18, 0, 0);
            }

            // Mini-bosses fire circle patterns and are moved with moveCircle.
            for (int i = 0; i < this.miniBosses.length; ++i) {
                if (this.miniBosses[i].overlaps(250, 250, this.game.player) && (this.miniBosses[i]).visible) {
                    this.miniBosses[i].fireCircle(60, 0, 18, 0, 0);
                }
            }
        }
    }

    /**
     * Advances, draws and then culls bullets for every group each call while enemies remain.
     * Hidden or destroyed shooters are included, so their bullets already in flight keep moving.
     * Groups that fire with fireAt are moved with moveAimed(4), and groups that fire with
     * fireCircle are moved with moveCircle(3); changing how a group fires requires changing its
     * mover here too.
     */
    public final void drawEnemyBullets(Graphics g) {
        if (this.game.enemiesLeft > 0) {
            for (int i = 0; i < this.leftEnemies.length; ++i) {
                this.leftEnemies[i].moveAimed(4);
                this.leftEnemies[i].drawBullets(g);
                this.leftEnemies[i].cullBullets();
            }
            for (int i = 0; i < this.rightEnemies.length; ++i) {
                this.rightEnemies[i].moveAimed(4);
                this.rightEnemies[i].drawBullets(g);
                this.rightEnemies[i].cullBullets();
            }
            this.bossA.moveAimed(4);
            this.bossA.drawBullets(g);
            this.bossA.cullBullets();
            for (int i = 0; i < this.flyingEnemies2.length; ++i) {
                this.flyingEnemies2[i].moveCircle(3);
                this.flyingEnemies2[i].drawBullets(g);
                this.flyingEnemies2[i].cullBullets();
            }
            for (int i = 0; i < this.flyingEnemies.length; ++i) {
                this.flyingEnemies[i].moveCircle(3);
                this.flyingEnemies[i].drawBullets(g);
                this.flyingEnemies[i].cullBullets();
            }
            this.bossB.moveCircle(3);
            this.bossB.drawBullets(g);
            this.bossB.cullBullets();
            this.bossC.moveCircle(3);
            this.bossC.drawBullets(g);
            this.bossC.cullBullets();
            for (int i = 0; i < this.groundEnemies1.length; ++i) {
                this.groundEnemies1[i].moveAimed(4);
                this.groundEnemies1[i].drawBullets(g);
                this.groundEnemies1[i].cullBullets();
            }
            for (int i = 0; i < this.groundEnemies2.length; ++i) {
                this.groundEnemies2[i].moveAimed(4);
                this.groundEnemies2[i].drawBullets(g);
                this.groundEnemies2[i].cullBullets();
            }
            for (int i = 0; i < this.lowFliers1.length; ++i) {
                this.lowFliers1[i].moveAimed(4);
                this.lowFliers1[i].drawBullets(g);
                this.lowFliers1[i].cullBullets();
            }
            for (int i = 0; i < this.lowFliers2.length; ++i) {
                this.lowFliers2[i].moveAimed(4);
                this.lowFliers2[i].drawBullets(g);
                this.lowFliers2[i].cullBullets();
            }
            this.bossD.moveCircle(3);
            this.bossD.drawBullets(g);
            this.bossD.cullBullets();
            this.bossE.moveCircle(3);
            this.bossE.drawBullets(g);
            this.bossE.cullBullets();
            for (int i = 0; i < this.miniBosses.length; ++i) {
                this.miniBosses[i].moveCircle(3);
                this.miniBosses[i].drawBullets(g);
                this.miniBosses[i].cullBullets();
            }

        }
    }

    /**
     * Frame-driven spawner for the left group. The idle timer counts only while no wave is
     * releasing and all five slots are inactive; at 30 it starts a wave that releases slot k at
     * step 25k, from 0 to 100. So the first enemy appears 30 calls after the previous wave has
     * fully cleared, and the last one 100 calls after the first. The delta argument is not read.
     */
    public final void spawnLeftWave(int delta) {
        if (!this.waveActiveA && !this.leftActive[0] && !this.leftActive[1] && !this.leftActive[2] && !this.leftActive[3] && !this.leftActive[4]) {
            ++this.waveTimerA;
        }
        if (this.waveTimerA == 30) {
            this.waveTimerA = 0;
            this.waveActiveA = true;
            this.waveStepA = 0;
        }
        if (this.waveActiveA) {
            switch (this.waveStepA) {
                case 0: {
                    this.leftActive[0] = true;
                    break;
                }
                case 25: {
                    this.leftActive[1] = true;
                    break;
                }
                case 50: {
                    this.leftActive[2] = true;
                    break;
                }
                case 75: {
                    this.leftActive[3] = true;
                    break;
                }
                // The final release clears waveActiveA, but the release loop below still runs in
                // this call, because the enclosing if was already entered, so slot 4 appears now.
                case 100: {
                    this.leftActive[4] = true;
                    this.waveActiveA = false;
                    break;
                }
            }
            ++this.waveStepA;

            // A slot is shown when its flag is true and its sprite is hidden. Retiring and killing
            // clear both together, so a slot that is gone is not shown again until the next wave
            // sets its flag.
            for (int i = 0; i < this.leftEnemies.length; ++i) {
                if (!(this.leftEnemies[i]).visible && this.leftActive[i]) {
                    this.leftEnemies[i].setPhase(0);
                    this.leftEnemies[i].health = this.weakHealth;
                    this.leftEnemies[i].setPosition(-21, 0);
                    this.leftEnemies[i].visible = true;
                }
            }
        }
    }

    /**
     * Same scheme as spawnLeftWave with a 33-call idle gap and releases every 30 steps, from 0 to
     * 120. Enemies appear at the right edge with normalHealth.
     */
    final void spawnRightWave(int delta) {
        if (!this.waveActiveB && !this.rightActive[0] && !this.rightActive[1] && !this.rightActive[2] && !this.rightActive[3] && !this.rightActive[4]) {
            ++this.waveTimerB;
        }
        if (this.waveTimerB == 33) {
            this.waveTimerB = 0;
            this.waveActiveB = true;
            this.waveStepB = 0;
        }
        if (this.waveActiveB) {
            switch (this.waveStepB) {
                case 0: {
                    this.rightActive[0] = true;
                    break;
                }
                case 30: {
                    this.rightActive[1] = true;
                    break;
                }
                case 60: {
                    this.rightActive[2] = true;
                    break;
                }
                case 90: {
                    this.rightActive[3] = true;
                    break;
                }
                case 120: {
                    this.rightActive[4] = true;
                    this.waveActiveB = false;
                    break;
                }
            }
            ++this.waveStepB;

            for (int i = 0; i < this.rightEnemies.length; ++i) {
                if (!(this.rightEnemies[i]).visible && this.rightActive[i]) {
                    this.rightEnemies[i].visible = true;
                    this.rightEnemies[i].setPhase(0);
                    this.rightEnemies[i].health = this.normalHealth;
                    this.rightEnemies[i].setPosition(Screen.width, 0);
                }
            }
        }
    }

    /**
     * Three-slot wave after 220 idle calls, released at steps 0, 30 and 60, at (50, -30) with
     * strongHealth.
     */
    final void spawnFlyingWave(int delta) {
        if (!this.waveActiveC && !this.flyingActive[0] && !this.flyingActive[1] && !this.flyingActive[2]) {
            ++this.waveTimerC;
        }
        if (this.waveTimerC == 220) {
            this.waveTimerC = 0;
            this.waveActiveC = true;
            this.waveStepC = 0;
        }
        if (this.waveActiveC) {
            switch (this.waveStepC) {
                case 0: {
                    this.flyingActive[0] = true;
                    break;
                }
                case 30: {
                    this.flyingActive[1] = true;
                    break;
                }
                case 60: {
                    this.flyingActive[2] = true;
                    this.waveActiveC = false;
                    break;
                }
            }
            ++this.waveStepC;

            for (int i = 0; i < this.flyingEnemies.length; ++i) {
                if (!(this.flyingEnemies[i]).visible && this.flyingActive[i]) {
                    this.flyingEnemies[i].visible = true;
                    this.flyingEnemies[i].setPhase(0);
                    this.flyingEnemies[i].health = this.strongHealth;
                    this.flyingEnemies[i].setPosition(50, -30);
                }
            }
        }
    }

    /**
     * Counts every call regardless of bossA's state and resets every 520 calls. If bossA is still
     * on screen at that moment, the spawn is skipped and the next chance comes 520 calls later.
     */
    final void spawnBossA(int delta) {
        ++this.bossATimer;
        if (this.bossATimer == 520) {
            if (!this.bossA.visible) {
                this.bossA.visible = true;
                this.bossA.setPhase(0);
                this.bossA.health = this.normalHealth;
                this.bossA.setPosition(-51, 30);
            }
            this.bossATimer = 0;
        }
    }

    /**
     * Second flying wave: 370 idle calls, three releases 30 steps apart, at (100, -30) with
     * normalHealth.
     */
    final void spawnFlyingWave2(int delta) {
        if (!this.wave4Active && !this.flyingActive2[0] && !this.flyingActive2[1] && !this.flyingActive2[2]) {
            ++this.wave4Timer;
        }
        if (this.wave4Timer == 370) {
            this.wave4Timer = 0;
            this.wave4Active = true;
            this.wave4Step = 0;
        }
        if (this.wave4Active) {
            switch (this.wave4Step) {
                case 0: {
                    this.flyingActive2[0] = true;
                    break;
                }
                case 30: {
                    this.flyingActive2[1] = true;
                    break;
                }
                case 60: {
                    this.flyingActive2[2] = true;
                    this.wave4Active = false;
                    break;
                }
            }
            ++this.wave4Step;

            for (int i = 0; i < this.flyingEnemies2.length; ++i) {
                if (!(this.flyingEnemies2[i]).visible && this.flyingActive2[i]) {
                    this.flyingEnemies2[i].visible = true;
                    this.flyingEnemies2[i].setPhase(0);
                    this.flyingEnemies2[i].health = this.normalHealth;
                    this.flyingEnemies2[i].setPosition(100, -30);
                }
            }
        }
    }

    /**
     * Every 670 calls bossB appears at the right edge at y 20 with toughHealth, unless it is still
     * visible. No phase is set, since its movement does not read one.
     */
    final void spawnBossB(int delta) {
        ++this.bossBTimer;
        if (this.bossBTimer == 670) {
            this.bossBTimer = 0;
            if (!this.bossB.visible) {
                this.bossB.setPosition(Screen.width, 20);
                this.bossB.visible = true;
                this.bossB.health = this.toughHealth;
            }
        }
    }

    /**
     * Every 950 calls bossC appears at (80, -40) with strongHealth, unless it is still visible.
     */
    final void spawnBossC(int delta) {
        ++this.bossCTimer;
        if (this.bossCTimer == 950) {
            this.bossCTimer = 0;
            if (!this.bossC.visible) {
                this.bossC.visible = true;
                this.bossC.health = this.strongHealth;
                this.bossC.setPosition(80, -40);
            }
        }
    }

    /**
     * Five-slot ground wave after 1150 idle calls. The type flips on each start: type 0 puts slots
     * at the top-left corner in phase 0, and type 1 drops them in from (30, -27) in phase 1, both
     * with strongHealth. The type is read when each slot is released, so all five slots of a wave
     * share it.
     */
    final void spawnGroundWave1(int delta) {
        if (!this.wave6Active && !this.groundActive1[0] && !this.groundActive1[1] && !this.groundActive1[2] && !this.groundActive1[3] && !this.groundActive1[4]) {
            ++this.wave6Timer;
        }
        if (this.wave6Timer == 1150) {
            this.wave6Timer = 0;
            this.wave6Active = true;
            this.wave6Step = 0;
            if (++this.wave6Type > 1) {
                this.wave6Type = 0;
            }
        }
        if (this.wave6Active) {
            switch (this.wave6Step) {
                case 0: {
                    this.groundActive1[0] = true;
                    break;
                }
                case 30: {
                    this.groundActive1[1] = true;
                    break;
                }
                case 60: {
                    this.groundActive1[2] = true;
                    break;
                }
                case 90: {
                    this.groundActive1[3] = true;
                    break;
                }
                case 120: {
                    this.groundActive1[4] = true;
                    this.wave6Active = false;
                    break;
                }
            }
            ++this.wave6Step;

            for (int i = 0; i < this.groundEnemies1.length; ++i) {
                if (!(this.groundEnemies1[i]).visible && this.groundActive1[i]) {
                    switch (this.wave6Type) {
                        case 0: {
                            this.groundEnemies1[i].visible = true;
                            this.groundEnemies1[i].setPhase(0);
                            this.groundEnemies1[i].health = this.strongHealth;
                            this.groundEnemies1[i].setPosition(-27, 0);
                            break;
                        }
                        case 1: {
                            this.groundEnemies1[i].visible = true;
                            this.groundEnemies1[i].setPhase(1);
                            this.groundEnemies1[i].health = this.strongHealth;
                            this.groundEnemies1[i].setPosition(30, -27);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of the first ground wave after 1153 idle calls, using normalHealth: type 0 starts at
     * the right edge in phase 0, and type 1 drops in at x 110 in phase 1.
     */
    final void spawnGroundWave2(int delta) {
        if (!this.wave7Active && !this.groundActive2[0] && !this.groundActive2[1] && !this.groundActive2[2] && !this.groundActive2[3] && !this.groundActive2[4]) {
            ++this.wave7Timer;
        }
        if (this.wave7Timer == 1153) {
            this.wave7Timer = 0;
            this.wave7Active = true;
            this.wave7Step = 0;
            if (++this.wave7Type > 1) {
                this.wave7Type = 0;
            }
        }
        if (this.wave7Active) {
            switch (this.wave7Step) {
                case 0: {
                    this.groundActive2[0] = true;
                    break;
                }
                case 30: {
                    this.groundActive2[1] = true;
                    break;
                }
                case 60: {
                    this.groundActive2[2] = true;
                    break;
                }
                case 90: {
                    this.groundActive2[3] = true;
                    break;
                }
                case 120: {
                    this.groundActive2[4] = true;
                    this.wave7Active = false;
                    break;
                }
            }
            ++this.wave7Step;

            for (int i = 0; i < this.groundEnemies2.length; ++i) {
                if (!(this.groundEnemies2[i]).visible && this.groundActive2[i]) {
                    switch (this.wave7Type) {
                        case 0: {
                            this.groundEnemies2[i].visible = true;
                            this.groundEnemies2[i].setPhase(0);
                            this.groundEnemies2[i].health = this.normalHealth;
                            this.groundEnemies2[i].setPosition(Screen.width, 0);
                            break;
                        }
                        case 1: {
                            this.groundEnemies2[i].visible = true;
                            this.groundEnemies2[i].setPhase(1);
                            this.groundEnemies2[i].health = this.normalHealth;
                            this.groundEnemies2[i].setPosition(110, -27);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Four-slot wave after 1350 idle calls. Type 0 starts at (-21, 180) in phase 0 showing frame
     * 7, and type 1 starts at (-21, 70) in phase 1 showing frame 0, which moveLateEnemies switches
     * to 7 when the slot turns upward.
     */
    final void spawnLowFliers1(int delta) {
        if (!this.wave8Active && !this.lowActive1[0] && !this.lowActive1[1] && !this.lowActive1[2] && !this.lowActive1[3]) {
            ++this.wave8Timer;
        }
        if (this.wave8Timer == 1350) {
            this.wave8Timer = 0;
            this.wave8Active = true;
            this.wave8Step = 0;
            if (++this.wave8Type > 1) {
                this.wave8Type = 0;
            }
        }
        if (this.wave8Active) {
            switch (this.wave8Step) {
                case 0: {
                    this.lowActive1[0] = true;
                    break;
                }
                case 30: {
                    this.lowActive1[1] = true;
                    break;
                }
                case 60: {
                    this.lowActive1[2] = true;
                    break;
                }
                case 90: {
                    this.lowActive1[3] = true;
                    this.wave8Active = false;
                    break;
                }
            }
            ++this.wave8Step;

            for (int i = 0; i < this.lowFliers1.length; ++i) {
                if (!(this.lowFliers1[i]).visible && this.lowActive1[i]) {
                    switch (this.wave8Type) {
                        case 0: {
                            this.lowFliers1[i].visible = true;
                            this.lowFliers1[i].setPhase(0);
                            this.lowFliers1[i].health = this.weakHealth;
                            this.lowFliers1[i].setPosition(-21, 180);
                            this.lowFliers1[i].frame = 7;
                            break;
                        }
                        case 1: {
                            this.lowFliers1[i].visible = true;
                            this.lowFliers1[i].setPhase(1);
                            this.lowFliers1[i].health = this.weakHealth;
                            this.lowFliers1[i].setPosition(-21, 70);
                            this.lowFliers1[i].frame = 0;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of spawnLowFliers1 from the right edge, on the same 1350-call idle gap, showing frame
     * 5 for type 0 and frame 4 for type 1.
     */
    final void spawnLowFliers2(int delta) {
        if (!this.wave9Active && !this.lowActive2[0] && !this.lowActive2[1] && !this.lowActive2[2] && !this.lowActive2[3]) {
            ++this.wave9Timer;
        }
        if (this.wave9Timer == 1350) {
            this.wave9Timer = 0;
            this.wave9Active = true;
            this.wave9Step = 0;
            if (++this.wave9Type > 1) {
                this.wave9Type = 0;
            }
        }
        if (this.wave9Active) {
            switch (this.wave9Step) {
                case 0: {
                    this.lowActive2[0] = true;
                    break;
                }
                case 30: {
                    this.lowActive2[1] = true;
                    break;
                }
                case 60: {
                    this.lowActive2[2] = true;
                    break;
                }
                case 90: {
                    this.lowActive2[3] = true;
                    this.wave9Active = false;
                    break;
                }
            }
            ++this.wave9Step;

            for (int i = 0; i < this.lowFliers2.length; ++i) {
                if (!(this.lowFliers2[i]).visible && this.lowActive2[i]) {
                    switch (this.wave9Type) {
                        case 0: {
                            this.lowFliers2[i].visible = true;
                            this.lowFliers2[i].setPhase(0);
                            this.lowFliers2[i].health = this.weakHealth;
                            this.lowFliers2[i].setPosition(Screen.width, 180);
                            this.lowFliers2[i].frame = 5;
                            break;
                        }
                        case 1: {
                            this.lowFliers2[i].visible = true;
                            this.lowFliers2[i].setPhase(1);
                            this.lowFliers2[i].health = this.weakHealth;
                            this.lowFliers2[i].setPosition(Screen.width, 70);
                            this.lowFliers2[i].frame = 4;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Every 1550 calls bossD appears at (-21, 0) with strongHealth, unless it is still visible.
     */
    final void spawnBossD(int delta) {
        ++this.bossDTimer;
        if (this.bossDTimer == 1550) {
            if (!this.bossD.visible) {
                this.bossD.visible = true;
                this.bossD.setPhase(0);
                this.bossD.health = this.strongHealth;
                this.bossD.setPosition(-21, 0);
            }
            this.bossDTimer = 0;
        }
    }

    /**
     * Every 1700 calls bossE appears at the top-right corner with strongHealth, unless it is still
     * visible.
     */
    final void spawnBossE(int delta) {
        ++this.bossETimer;
        if (this.bossETimer == 1700) {
            if (!this.bossE.visible) {
                this.bossE.visible = true;
                this.bossE.setPhase(0);
                this.bossE.health = this.strongHealth;
                this.bossE.setPosition(Screen.width, 0);
            }
            this.bossETimer = 0;
        }
    }

    /**
     * Two-slot wave after 1950 idle calls, released 50 steps apart. Type 0 sends both slots in
     * from the left and type 1 sends both in from the right at y 40, with normalHealth.
     */
    final void spawnMiniBosses(int delta) {
        if (!this.wave10Active && !this.miniActive[0] && !this.miniActive[1]) {
            ++this.wave10Timer;
        }
        if (this.wave10Timer == 1950) {
            this.wave10Timer = 0;
            this.wave10Active = true;
            this.wave10Step = 0;
            if (++this.wave10Type > 1) {
                this.wave10Type = 0;
            }
        }
        if (this.wave10Active) {
            switch (this.wave10Step) {
                case 0: {
                    this.miniActive[0] = true;
                    break;
                }
                case 50: {
                    this.miniActive[1] = true;
                    this.wave10Active = false;
                    break;
                }
            }
            ++this.wave10Step;

            for (int i = 0; i < this.miniBosses.length; ++i) {
                if (!(this.miniBosses[i]).visible && this.miniActive[i]) {
                    switch (this.wave10Type) {
                        case 0: {
                            this.miniBosses[i].visible = true;
                            this.miniBosses[i].setPhase(0);
                            this.miniBosses[i].health = this.normalHealth;
                            this.miniBosses[i].setPosition(-21, 40);
                            break;
                        }
                        case 1: {
                            this.miniBosses[i].visible = true;
                            this.miniBosses[i].setPhase(1);
                            this.miniBosses[i].health = this.normalHealth;
                            this.miniBosses[i].setPosition(Screen.width, 40);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the player's shots against every enemy. The three plane branches are identical apart
     * from the plane value they pass on, and a plane outside 0 to 2 checks nothing. The left,
     * right and low-flier groups use shotsHitEnemy; the rest use shotsHitEnemyFlashing with 4 for
     * the flying and ground groups and 1 for bosses and mini-bosses.
     */
    final void shotsHitEnemies(int plane) {
        if (plane == 0) {
            for (int i = 0; i < this.leftEnemies.length; ++i) {
                shotsHitEnemy(plane, this.leftEnemies[i]);
            }
            for (int i = 0; i < this.rightEnemies.length; ++i) {
                shotsHitEnemy(plane, this.rightEnemies[i]);
            }
            for (int i = 0; i < this.flyingEnemies.length; ++i) {
                shotsHitEnemyFlashing(plane, this.flyingEnemies[i], 4);
            }
            for (int i = 0; i < this.flyingEnemies2.length; ++i) {
                shotsHitEnemyFlashing(plane, this.flyingEnemies2[i], 4);
            }
            shotsHitEnemyFlashing(plane, this.bossA, 1);
            shotsHitEnemyFlashing(plane, this.bossB, 1);
            shotsHitEnemyFlashing(plane, this.bossC, 1);
            for (int i = 0; i < this.groundEnemies1.length; ++i) {
                shotsHitEnemyFlashing(plane, this.groundEnemies1[i], 4);
            }
            for (int i = 0; i < this.groundEnemies2.length; ++i) {
                shotsHitEnemyFlashing(plane, this.groundEnemies2[i], 4);
            }
            for (int i = 0; i < this.lowFliers1.length; ++i) {
                shotsHitEnemy(plane, this.lowFliers1[i]);
            }
            for (int i = 0; i < this.lowFliers2.length; ++i) {
                shotsHitEnemy(plane, this.lowFliers2[i]);
            }
            shotsHitEnemyFlashing(plane, this.bossD, 1);
            shotsHitEnemyFlashing(plane, this.bossE, 1);
            for (int i = 0; i < this.miniBosses.length; ++i) {
                shotsHitEnemyFlashing(plane, this.miniBosses[i], 1);
            }

        } else if (plane == 1) {
            // Same roster and helper choice as the plane 0 branch.
            for (int i = 0; i < this.leftEnemies.length; ++i) {
                shotsHitEnemy(plane, this.leftEnemies[i]);
            }
            for (int i = 0; i < this.rightEnemies.length; ++i) {
                shotsHitEnemy(plane, this.rightEnemies[i]);
            }
            for (int i = 0; i < this.flyingEnemies.length; ++i) {
                shotsHitEnemyFlashing(plane, this.flyingEnemies[i], 4);
            }
            for (int i = 0; i < this.flyingEnemies2.length; ++i) {
                shotsHitEnemyFlashing(plane, this.flyingEnemies2[i], 4);
            }
            shotsHitEnemyFlashing(plane, this.bossA, 1);
            shotsHitEnemyFlashing(plane, this.bossB, 1);
            shotsHitEnemyFlashing(plane, this.bossC, 1);
            for (int i = 0; i < this.groundEnemies1.length; ++i) {
                shotsHitEnemyFlashing(plane, this.groundEnemies1[i], 4);
            }
            for (int i = 0; i < this.groundEnemies2.length; ++i) {
                shotsHitEnemyFlashing(plane, this.groundEnemies2[i], 4);
            }
            for (int i = 0; i < this.lowFliers1.length; ++i) {
                shotsHitEnemy(plane, this.lowFliers1[i]);
            }
            for (int i = 0; i < this.lowFliers2.length; ++i) {
                shotsHitEnemy(plane, this.lowFliers2[i]);
            }
            shotsHitEnemyFlashing(plane, this.bossD, 1);
            shotsHitEnemyFlashing(plane, this.bossE, 1);
            for (int i = 0; i < this.miniBosses.length; ++i) {
                shotsHitEnemyFlashing(plane, this.miniBosses[i], 1);
            }
        } else if (plane == 2) {
            // Same roster and helper choice again, for plane 2.
            for (int i = 0; i < this.leftEnemies.length; ++i) {
                shotsHitEnemy(plane, this.leftEnemies[i]);
            }
            for (int i = 0; i < this.rightEnemies.length; ++i) {
                shotsHitEnemy(plane, this.rightEnemies[i]);
            }
            for (int i = 0; i < this.flyingEnemies.length; ++i) {
                shotsHitEnemyFlashing(plane, this.flyingEnemies[i], 4);
            }
            for (int i = 0; i < this.flyingEnemies2.length; ++i) {
                shotsHitEnemyFlashing(plane, this.flyingEnemies2[i], 4);
            }
            shotsHitEnemyFlashing(plane, this.bossA, 1);
            shotsHitEnemyFlashing(plane, this.bossB, 1);
            shotsHitEnemyFlashing(plane, this.bossC, 1);
            for (int i = 0; i < this.groundEnemies1.length; ++i) {
                shotsHitEnemyFlashing(plane, this.groundEnemies1[i], 4);
            }
            for (int i = 0; i < this.groundEnemies2.length; ++i) {
                shotsHitEnemyFlashing(plane, this.groundEnemies2[i], 4);
            }
            for (int i = 0; i < this.lowFliers1.length; ++i) {
                shotsHitEnemy(plane, this.lowFliers1[i]);
            }
            for (int i = 0; i < this.lowFliers2.length; ++i) {
                shotsHitEnemy(plane, this.lowFliers2[i]);
            }
            shotsHitEnemyFlashing(plane, this.bossD, 1);
            shotsHitEnemyFlashing(plane, this.bossE, 1);
            for (int i = 0; i < this.miniBosses.length; ++i) {
                shotsHitEnemyFlashing(plane, this.miniBosses[i], 1);
            }
        }
    }

    /**
     * For each enemy, the player-ram check runs before the shots cancel that enemy's bullets. This
     * covers all fourteen groups including the mini-bosses, and the three branches differ only in
     * the plane value passed.
     */
    final void ramAndCancelBullets(int plane) {
        if (plane == 0) {
            for (int i = 0; i < this.leftEnemies.length; ++i) {
                playerRamsEnemy(plane, this.leftEnemies[i]);
                shotsCancelBullets(plane, this.leftEnemies[i]);
            }
            for (int i = 0; i < this.rightEnemies.length; ++i) {
                playerRamsEnemy(plane, this.rightEnemies[i]);
                shotsCancelBullets(plane, this.rightEnemies[i]);
            }
            for (int i = 0; i < this.flyingEnemies.length; ++i) {
                playerRamsEnemy(plane, this.flyingEnemies[i]);
                shotsCancelBullets(plane, this.flyingEnemies[i]);
            }
            for (int i = 0; i < this.flyingEnemies2.length; ++i) {
                playerRamsEnemy(plane, this.flyingEnemies2[i]);
                shotsCancelBullets(plane, this.flyingEnemies2[i]);
            }
            playerRamsEnemy(plane, this.bossA);
            shotsCancelBullets(plane, this.bossA);
            playerRamsEnemy(plane, this.bossB);
            shotsCancelBullets(plane, this.bossB);
            playerRamsEnemy(plane, this.bossC);
            shotsCancelBullets(plane, this.bossC);
            for (int i = 0; i < this.groundEnemies1.length; ++i) {
                playerRamsEnemy(plane, this.groundEnemies1[i]);
                shotsCancelBullets(plane, this.groundEnemies1[i]);
            }
            for (int i = 0; i < this.groundEnemies2.length; ++i) {
                playerRamsEnemy(plane, this.groundEnemies2[i]);
                shotsCancelBullets(plane, this.groundEnemies2[i]);
            }
            for (int i = 0; i < this.lowFliers1.length; ++i) {
                playerRamsEnemy(plane, this.lowFliers1[i]);
                shotsCancelBullets(plane, this.lowFliers1[i]);
            }
            for (int i = 0; i < this.lowFliers2.length; ++i) {
                playerRamsEnemy(plane, this.lowFliers2[i]);
                shotsCancelBullets(plane, this.lowFliers2[i]);
            }
            playerRamsEnemy(plane, this.bossD);
            shotsCancelBullets(plane, this.bossD);
            playerRamsEnemy(plane, this.bossE);
            shotsCancelBullets(plane, this.bossE);

            for (int i = 0; i < this.miniBosses.length; ++i) {
                playerRamsEnemy(plane, this.miniBosses[i]);
                shotsCancelBullets(plane, this.miniBosses[i]);
            }

        } else if (plane == 1) {
            for (int i = 0; i < this.leftEnemies.length; ++i) {
                playerRamsEnemy(plane, this.leftEnemies[i]);
                shotsCancelBullets(plane, this.leftEnemies[i]);
            }
            for (int i = 0; i < this.rightEnemies.length; ++i) {
                playerRamsEnemy(plane, this.rightEnemies[i]);
                shotsCancelBullets(plane, this.rightEnemies[i]);
            }
            for (int i = 0; i < this.flyingEnemies.length; ++i) {
                playerRamsEnemy(plane, this.flyingEnemies[i]);
                shotsCancelBullets(plane, this.flyingEnemies[i]);
            }
            for (int i = 0; i < this.flyingEnemies2.length; ++i) {
                playerRamsEnemy(plane, this.flyingEnemies2[i]);
                shotsCancelBullets(plane, this.flyingEnemies2[i]);
            }
            playerRamsEnemy(plane, this.bossA);
            shotsCancelBullets(plane, this.bossA);
            playerRamsEnemy(plane, this.bossB);
            shotsCancelBullets(plane, this.bossB);
            playerRamsEnemy(plane, this.bossC);
            shotsCancelBullets(plane, this.bossC);
            for (int i = 0; i < this.groundEnemies1.length; ++i) {
                playerRamsEnemy(plane, this.groundEnemies1[i]);
                shotsCancelBullets(plane, this.groundEnemies1[i]);
            }
            for (int i = 0; i < this.groundEnemies2.length; ++i) {
                playerRamsEnemy(plane, this.groundEnemies2[i]);
                shotsCancelBullets(plane, this.groundEnemies2[i]);
            }
            for (int i = 0; i < this.lowFliers1.length; ++i) {
                playerRamsEnemy(plane, this.lowFliers1[i]);
                shotsCancelBullets(plane, this.lowFliers1[i]);
            }
            for (int i = 0; i < this.lowFliers2.length; ++i) {
                playerRamsEnemy(plane, this.lowFliers2[i]);
                shotsCancelBullets(plane, this.lowFliers2[i]);
            }
            playerRamsEnemy(plane, this.bossD);
            shotsCancelBullets(plane, this.bossD);
            playerRamsEnemy(plane, this.bossE);
            shotsCancelBullets(plane, this.bossE);

            for (int i = 0; i < this.miniBosses.length; ++i) {
                playerRamsEnemy(plane, this.miniBosses[i]);
                shotsCancelBullets(plane, this.miniBosses[i]);
            }

        } else if (plane == 2) {
            for (int i = 0; i < this.leftEnemies.length; ++i) {
                playerRamsEnemy(plane, this.leftEnemies[i]);
                shotsCancelBullets(plane, this.leftEnemies[i]);
            }
            for (int i = 0; i < this.rightEnemies.length; ++i) {
                playerRamsEnemy(plane, this.rightEnemies[i]);
                shotsCancelBullets(plane, this.rightEnemies[i]);
            }
            for (int i = 0; i < this.flyingEnemies.length; ++i) {
                playerRamsEnemy(plane, this.flyingEnemies[i]);
                shotsCancelBullets(plane, this.flyingEnemies[i]);
            }
            for (int i = 0; i < this.flyingEnemies2.length; ++i) {
                playerRamsEnemy(plane, this.flyingEnemies2[i]);
                shotsCancelBullets(plane, this.flyingEnemies2[i]);
            }
            playerRamsEnemy(plane, this.bossA);
            shotsCancelBullets(plane, this.bossA);
            playerRamsEnemy(plane, this.bossB);
            shotsCancelBullets(plane, this.bossB);
            playerRamsEnemy(plane, this.bossC);
            shotsCancelBullets(plane, this.bossC);
            for (int i = 0; i < this.groundEnemies1.length; ++i) {
                playerRamsEnemy(plane, this.groundEnemies1[i]);
                shotsCancelBullets(plane, this.groundEnemies1[i]);
            }
            for (int i = 0; i < this.groundEnemies2.length; ++i) {
                playerRamsEnemy(plane, this.groundEnemies2[i]);
                shotsCancelBullets(plane, this.groundEnemies2[i]);
            }
            for (int i = 0; i < this.lowFliers1.length; ++i) {
                playerRamsEnemy(plane, this.lowFliers1[i]);
                shotsCancelBullets(plane, this.lowFliers1[i]);
            }
            for (int i = 0; i < this.lowFliers2.length; ++i) {
                playerRamsEnemy(plane, this.lowFliers2[i]);
                shotsCancelBullets(plane, this.lowFliers2[i]);
            }
            playerRamsEnemy(plane, this.bossD);
            shotsCancelBullets(plane, this.bossD);
            playerRamsEnemy(plane, this.bossE);
            shotsCancelBullets(plane, this.bossE);

            for (int i = 0; i < this.miniBosses.length; ++i) {
                playerRamsEnemy(plane, this.miniBosses[i]);
                shotsCancelBullets(plane, this.miniBosses[i]);
            }
        }
    }

    /**
     * Checks assist shots against every group except the mini-bosses, one enemy at a time.
     */
    public final void assistShotsHitEnemies() {
        for (int i = 0; i < this.leftEnemies.length; ++i) {
            assistShotsHitEnemy(this.leftEnemies[i]);
        }
        for (int i = 0; i < this.rightEnemies.length; ++i) {
            assistShotsHitEnemy(this.rightEnemies[i]);
        }
        for (int i = 0; i < this.flyingEnemies.length; ++i) {
            assistShotsHitEnemy(this.flyingEnemies[i]);
        }
        for (int i = 0; i < this.flyingEnemies2.length; ++i) {
            assistShotsHitEnemy(this.flyingEnemies2[i]);
        }
        assistShotsHitEnemy(this.bossA);
        assistShotsHitEnemy(this.bossB);
        assistShotsHitEnemy(this.bossC);
        for (int i = 0; i < this.groundEnemies1.length; ++i) {
            assistShotsHitEnemy(this.groundEnemies1[i]);
        }
        for (int i = 0; i < this.groundEnemies2.length; ++i) {
            assistShotsHitEnemy(this.groundEnemies2[i]);
        }
        for (int i = 0; i < this.lowFliers1.length; ++i) {
            assistShotsHitEnemy(this.lowFliers1[i]);
        }
        for (int i = 0; i < this.lowFliers2.length; ++i) {
            assistShotsHitEnemy(this.lowFliers2[i]);
        }
        assistShotsHitEnemy(this.bossD);
        assistShotsHitEnemy(this.bossE);
    }

    /**
     * Lets assist shots block bullets from the same groups as assistShotsHitEnemies, which again
     * excludes the mini-bosses.
     */
    public final void assistShotsBlockEnemyBullets() {
        for (int i = 0; i < this.leftEnemies.length; ++i) {
            assistShotsBlockBullets(this.leftEnemies[i]);
        }
        for (int i = 0; i < this.rightEnemies.length; ++i) {
            assistShotsBlockBullets(this.rightEnemies[i]);
        }
        for (int i = 0; i < this.flyingEnemies.length; ++i) {
            assistShotsBlockBullets(this.flyingEnemies[i]);
        }
        for (int i = 0; i < this.flyingEnemies2.length; ++i) {
            assistShotsBlockBullets(this.flyingEnemies2[i]);
        }
        assistShotsBlockBullets(this.bossA);
        assistShotsBlockBullets(this.bossB);
        assistShotsBlockBullets(this.bossC);
        for (int i = 0; i < this.groundEnemies1.length; ++i) {
            assistShotsBlockBullets(this.groundEnemies1[i]);
        }
        for (int i = 0; i < this.groundEnemies2.length; ++i) {
            assistShotsBlockBullets(this.groundEnemies2[i]);
        }
        for (int i = 0; i < this.lowFliers1.length; ++i) {
            assistShotsBlockBullets(this.lowFliers1[i]);
        }
        for (int i = 0; i < this.lowFliers2.length; ++i) {
            assistShotsBlockBullets(this.lowFliers2[i]);
        }
        assistShotsBlockBullets(this.bossD);
        assistShotsBlockBullets(this.bossE);
    }

    /**
     * Checks each enemy against the player through enemyHitsPlayer; the mini-bosses are not
     * included in this pass.
     */
    public final void enemiesHitPlayer() {
        for (int i = 0; i < this.leftEnemies.length; ++i) {
            enemyHitsPlayer(this.leftEnemies[i]);
        }
        for (int i = 0; i < this.rightEnemies.length; ++i) {
            enemyHitsPlayer(this.rightEnemies[i]);
        }
        for (int i = 0; i < this.flyingEnemies.length; ++i) {
            enemyHitsPlayer(this.flyingEnemies[i]);
        }
        for (int i = 0; i < this.flyingEnemies2.length; ++i) {
            enemyHitsPlayer(this.flyingEnemies2[i]);
        }
        enemyHitsPlayer(this.bossA);
        enemyHitsPlayer(this.bossB);
        enemyHitsPlayer(this.bossC);
        for (int i = 0; i < this.groundEnemies1.length; ++i) {
            enemyHitsPlayer(this.groundEnemies1[i]);
        }
        for (int i = 0; i < this.groundEnemies2.length; ++i) {
            enemyHitsPlayer(this.groundEnemies2[i]);
        }
        for (int i = 0; i < this.lowFliers1.length; ++i) {
            enemyHitsPlayer(this.lowFliers1[i]);
        }
        for (int i = 0; i < this.lowFliers2.length; ++i) {
            enemyHitsPlayer(this.lowFliers2[i]);
        }
        enemyHitsPlayer(this.bossD);
        enemyHitsPlayer(this.bossE);
    }

    /**
     * Finalises kills: each visible enemy with health at or below zero is hidden, its active flag
     * is cleared, an explosion sprite is attached and started, enemiesLeft drops by one, and 100
     * points go to killPoints and to score. The visible check means each kill is counted once,
     * since the enemy is hidden in the same step. Every enemy type is worth 100.
     */
    public final void removeShotDown() {
        for (int i = 0; i < this.leftEnemies.length; ++i) {
            if ((this.leftEnemies[i]).health <= 0 && (this.leftEnemies[i]).visible) {
                this.leftEnemies[i].visible = false;
                this.leftActive[i] = false;
                // Explosion sprites are chosen by slot index, so game.explosions needs at least
                // five entries to cover the five-slot groups.
                this.leftEnemies[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.leftEnemies[i]);
                --this.game.enemiesLeft;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }
        for (int i = 0; i < this.rightEnemies.length; ++i) {
            if ((this.rightEnemies[i]).health <= 0 && (this.rightEnemies[i]).visible) {
                this.rightEnemies[i].visible = false;
                this.rightActive[i] = false;
                this.rightEnemies[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.rightEnemies[i]);
                --this.game.enemiesLeft;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }
        for (int i = 0; i < this.flyingEnemies.length; ++i) {
            if ((this.flyingEnemies[i]).health <= 0 && (this.flyingEnemies[i]).visible) {
                this.flyingEnemies[i].visible = false;
                this.flyingEnemies[i].attachLeft(this.game.explosions[i]);
                this.flyingActive[i] = false;
                this.game.explode(this.flyingEnemies[i]);
                --this.game.enemiesLeft;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }
        for (int i = 0; i < this.flyingEnemies2.length; ++i) {
            if ((this.flyingEnemies2[i]).health <= 0 && (this.flyingEnemies2[i]).visible) {
                this.flyingEnemies2[i].visible = false;
                this.flyingActive2[i] = false;
                // The second flying group, bosses A and B use explosion 0 for every kill, while
                // bosses C, D and E use explosion 1.
                this.flyingEnemies2[i].attachLeft(this.game.explosions[0]);
                this.game.explode(this.flyingEnemies2[i]);
                --this.game.enemiesLeft;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }
        // The single bosses have no active flags, so only their visibility is reset; their spawn
        // timers keep running regardless.
        if (this.bossA.health <= 0 && this.bossA.visible) {
            this.bossA.visible = false;
            this.bossA.attachLeft(this.game.explosions[0]);
            this.game.explode(this.bossA);
            --this.game.enemiesLeft;
            this.game.killPoints += 100;
            this.game.score += 100;
        }
        if (this.bossB.health <= 0 && this.bossB.visible) {
            this.bossB.visible = false;
            this.bossB.attachLeft(this.game.explosions[0]);
            this.game.explode(this.bossB);
            --this.game.enemiesLeft;
            this.game.killPoints += 100;
            this.game.score += 100;
        }
        if (this.bossC.health <= 0 && this.bossC.visible) {
            this.bossC.visible = false;
            this.bossC.attachLeft(this.game.explosions[1]);
            this.game.explode(this.bossC);
            --this.game.enemiesLeft;
            this.game.killPoints += 100;
            this.game.score += 100;
        }
        for (int i = 0; i < this.groundEnemies1.length; ++i) {
            if ((this.groundEnemies1[i]).health <= 0 && (this.groundEnemies1[i]).visible) {
                this.groundEnemies1[i].visible = false;
                this.groundActive1[i] = false;
                this.groundEnemies1[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.groundEnemies1[i]);
                --this.game.enemiesLeft;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }
        for (int i = 0; i < this.groundEnemies2.length; ++i) {
            if ((this.groundEnemies2[i]).health <= 0 && (this.groundEnemies2[i]).visible) {
                this.groundEnemies2[i].visible = false;
                this.groundActive2[i] = false;
                this.groundEnemies2[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.groundEnemies2[i]);
                --this.game.enemiesLeft;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }
        for (int i = 0; i < this.lowFliers1.length; ++i) {
            if ((this.lowFliers1[i]).health <= 0 && (this.lowFliers1[i]).visible) {
                this.lowFliers1[i].visible = false;
                this.lowActive1[i] = false;
                this.lowFliers1[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.lowFliers1[i]);
                --this.game.enemiesLeft;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }
        for (int i = 0; i < this.lowFliers2.length; ++i) {
            if ((this.lowFliers2[i]).health <= 0 && (this.lowFliers2[i]).visible) {
                this.lowFliers2[i].visible = false;
                this.lowActive2[i] = false;
                this.lowFliers2[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.lowFliers2[i]);
                --this.game.enemiesLeft;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }
        if (this.bossD.health <= 0 && this.bossD.visible) {
            this.bossD.visible = false;
            this.bossD.attachLeft(this.game.explosions[1]);
            this.game.explode(this.bossD);
            --this.game.enemiesLeft;
            this.game.killPoints += 100;
            this.game.score += 100;
        }
        if (this.bossE.health <= 0 && this.bossE.visible) {
            this.bossE.visible = false;
            this.bossE.attachLeft(this.game.explosions[1]);
            this.game.explode(this.bossE);
            --this.game.enemiesLeft;
            this.game.killPoints += 100;
            this.game.score += 100;
        }
        for (int i = 0; i < this.miniBosses.length; ++i) {
            if ((this.miniBosses[i]).health <= 0 && (this.miniBosses[i]).visible) {
                this.miniBosses[i].visible = false;
                this.miniActive[i] = false;
                this.miniBosses[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.miniBosses[i]);
                --this.game.enemiesLeft;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }
    }

    /**
     * Draws explosions for every group, mini-bosses included, whether or not the enemy is visible,
     * since a destroyed enemy is hidden before its explosion plays.
     */
    public final void drawExplosions(Graphics g) {
        for (int i = 0; i < this.leftEnemies.length; ++i) {
            drawExplosion(g, this.leftEnemies[i]);
        }
        for (int i = 0; i < this.rightEnemies.length; ++i) {
            drawExplosion(g, this.rightEnemies[i]);
        }
        for (int i = 0; i < this.flyingEnemies.length; ++i) {
            drawExplosion(g, this.flyingEnemies[i]);
        }
        for (int i = 0; i < this.flyingEnemies2.length; ++i) {
            drawExplosion(g, this.flyingEnemies2[i]);
        }
        drawExplosion(g, this.bossA);
        drawExplosion(g, this.bossB);
        drawExplosion(g, this.bossC);
        for (int i = 0; i < this.groundEnemies1.length; ++i) {
            drawExplosion(g, this.groundEnemies1[i]);
        }
        for (int i = 0; i < this.groundEnemies2.length; ++i) {
            drawExplosion(g, this.groundEnemies2[i]);
        }
        for (int i = 0; i < this.lowFliers1.length; ++i) {
            drawExplosion(g, this.lowFliers1[i]);
        }
        for (int i = 0; i < this.lowFliers2.length; ++i) {
            drawExplosion(g, this.lowFliers2[i]);
        }
        drawExplosion(g, this.bossD);
        drawExplosion(g, this.bossE);
        for (int i = 0; i < this.miniBosses.length; ++i) {
            drawExplosion(g, this.miniBosses[i]);
        }
    }

    /**
     * Checks every group's bullets against the player for the selected plane. The three cases are
     * identical apart from the plane value passed on, and any other plane value falls through to
     * the default and does nothing.
     */
    public final void enemyBulletsHitPlayer(int plane) {
        switch (plane) {
            case 0: {
                for (int i = 0; i < this.leftEnemies.length; ++i) {
                    bulletsHitPlayer(plane, this.leftEnemies[i]);
                }
                for (int i = 0; i < this.rightEnemies.length; ++i) {
                    bulletsHitPlayer(plane, this.rightEnemies[i]);
                }
                for (int i = 0; i < this.flyingEnemies.length; ++i) {
                    bulletsHitPlayer(plane, this.flyingEnemies[i]);
                }
                for (int i = 0; i < this.flyingEnemies2.length; ++i) {
                    bulletsHitPlayer(plane, this.flyingEnemies2[i]);
                }
                bulletsHitPlayer(plane, this.bossA);
                bulletsHitPlayer(plane, this.bossB);
                bulletsHitPlayer(plane, this.bossC);
                for (int i = 0; i < this.groundEnemies1.length; ++i) {
                    bulletsHitPlayer(plane, this.groundEnemies1[i]);
                }
                for (int i = 0; i < this.groundEnemies2.length; ++i) {
                    bulletsHitPlayer(plane, this.groundEnemies2[i]);
                }
                for (int i = 0; i < this.lowFliers1.length; ++i) {
                    bulletsHitPlayer(plane, this.lowFliers1[i]);
                }
                for (int i = 0; i < this.lowFliers2.length; ++i) {
                    bulletsHitPlayer(plane, this.lowFliers2[i]);
                }
                bulletsHitPlayer(plane, this.bossD);
                bulletsHitPlayer(plane, this.bossE);
                for (int i = 0; i < this.miniBosses.length; ++i) {
                    bulletsHitPlayer(plane, this.miniBosses[i]);
                }
                return;
            }
            // Same roster as case 0, in the same order.
            case 1: {
                for (int i = 0; i < this.leftEnemies.length; ++i) {
                    bulletsHitPlayer(plane, this.leftEnemies[i]);
                }
                for (int i = 0; i < this.rightEnemies.length; ++i) {
                    bulletsHitPlayer(plane, this.rightEnemies[i]);
                }
                for (int i = 0; i < this.flyingEnemies.length; ++i) {
                    bulletsHitPlayer(plane, this.flyingEnemies[i]);
                }
                for (int i = 0; i < this.flyingEnemies2.length; ++i) {
                    bulletsHitPlayer(plane, this.flyingEnemies2[i]);
                }
                bulletsHitPlayer(plane, this.bossA);
                bulletsHitPlayer(plane, this.bossB);
                bulletsHitPlayer(plane, this.bossC);
                for (int i = 0; i < this.groundEnemies1.length; ++i) {
                    bulletsHitPlayer(plane, this.groundEnemies1[i]);
                }
                for (int i = 0; i < this.groundEnemies2.length; ++i) {
                    bulletsHitPlayer(plane, this.groundEnemies2[i]);
                }
                for (int i = 0; i < this.lowFliers1.length; ++i) {
                    bulletsHitPlayer(plane, this.lowFliers1[i]);
                }
                for (int i = 0; i < this.lowFliers2.length; ++i) {
                    bulletsHitPlayer(plane, this.lowFliers2[i]);
                }
                bulletsHitPlayer(plane, this.bossD);
                bulletsHitPlayer(plane, this.bossE);
                for (int i = 0; i < this.miniBosses.length; ++i) {
                    bulletsHitPlayer(plane, this.miniBosses[i]);
                }
                return;
            }
            // Same roster again for plane 2.
            case 2: {
                for (int i = 0; i < this.leftEnemies.length; ++i) {
                    bulletsHitPlayer(plane, this.leftEnemies[i]);
                }
                for (int i = 0; i < this.rightEnemies.length; ++i) {
                    bulletsHitPlayer(plane, this.rightEnemies[i]);
                }
                for (int i = 0; i < this.flyingEnemies.length; ++i) {
                    bulletsHitPlayer(plane, this.flyingEnemies[i]);
                }
                for (int i = 0; i < this.flyingEnemies2.length; ++i) {
                    bulletsHitPlayer(plane, this.flyingEnemies2[i]);
                }
                bulletsHitPlayer(plane, this.bossA);
                bulletsHitPlayer(plane, this.bossB);
                bulletsHitPlayer(plane, this.bossC);
                for (int i = 0; i < this.groundEnemies1.length; ++i) {
                    bulletsHitPlayer(plane, this.groundEnemies1[i]);
                }
                for (int i = 0; i < this.groundEnemies2.length; ++i) {
                    bulletsHitPlayer(plane, this.groundEnemies2[i]);
                }
                for (int i = 0; i < this.lowFliers1.length; ++i) {
                    bulletsHitPlayer(plane, this.lowFliers1[i]);
                }
                for (int i = 0; i < this.lowFliers2.length; ++i) {
                    bulletsHitPlayer(plane, this.lowFliers2[i]);
                }
                bulletsHitPlayer(plane, this.bossD);
                bulletsHitPlayer(plane, this.bossE);
                for (int i = 0; i < this.miniBosses.length; ++i) {
                    bulletsHitPlayer(plane, this.miniBosses[i]);
                }
                break;
            }
            default:
                break;
        }
    }
}
