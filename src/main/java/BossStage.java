/*
 * Runs one boss stage: a scrolling backdrop, three waves of four cannons, a boss with a turret
 * mounted on it, and timed bursts of effects around the turret and the boss. updateAndRender draws
 * each frame. It first plays a fly-in intro, then draws the stage, and once the boss's health is
 * gone it runs an end sequence that adds bonuses and clears active. The other public methods each
 * do one job: spawning, moving, firing, collisions or removing the dead. Each keeps its own
 * counter, so its timing is measured in calls. The turret's health splits the fight into phases:
 * while the turret lives, its flames play and player shots strike it. Once removeShotDown sees it
 * dead, bossExposed switches shots and contact checks to the boss, and the boss's orbit and blast
 * patterns begin.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Owns every stage object and reads and writes player, shot, score and flag state on the shared
 * GameScene. Collision work is handed one enemy at a time to the helper methods inherited from
 * ActorRules.
 */
public final class BossStage extends ActorRules {

    /**
     * init reads entries 0, 1 and 2, so the array must hold at least three templates.
     */
    private final Sprite[] bulletTemplates;

    /**
     * Used only to scatter the boss explosions during the defeat sequence.
     */
    private final Random random;

    private SpriteGroup boss;
    private SpriteGroup turret;
    /**
     * Each wave is a pool of four cannons, reused when the wave respawns. Waves A and C use the
     * plain bullet calls; wave B uses the ring bullet calls throughout.
     */
    private SpriteGroup[] cannonsA;
    private SpriteGroup[] cannonsB;
    private SpriteGroup[] cannonsC;

    /**
     * Drawn four times down each side of the screen in two strips, one at scrollA and one at
     * scrollB.
     */
    private Image bgTile;
    private Image edgeLeft;
    private Image edgeRight;
    private Image cornerLeft;
    private Image cornerRight;
    private Image enemyImage;
    private Image bossImage;
    private Image turretImage;
    /**
     * Flame effects tied to the turret. They play only while the turret's timer runs and the
     * turret is visible.
     */
    private Effect[] flamesA;
    private Effect[] flamesB;
    private Effect[] flamesC;
    /**
     * Effect groups launched from the boss's centre once the turret is dead.
     */
    private Effect[] orbitA;
    private Effect[] orbitB;
    private Effect[] orbitC;
    private Effect[] orbitD;
    private Effect[] blastA;
    private Effect[] blastB;
    /**
     * Four explosion sprites that are drawn only in the defeat sequence, each at a fresh random
     * offset every frame.
     */
    private Sprite2[] bossExplosions;
    /**
     * Starts true and is cleared only when the end sequence reaches its last step.
     */
    boolean active;
    /**
     * Health given to each cannon every time its wave is spawned.
     */
    private int cannonHp;
    /**
     * Vertical offsets of the two tile strips. Each moves one pixel per frame and wraps between
     * -268 and 268.
     */
    private int scrollA;
    private int scrollB;
    /**
     * The corner pieces move with game.scrollSpeed and are never wrapped here.
     */
    private int cornerY;
    private int edgeYA;
    private int edgeYB;
    private int edgeYC;
    /**
     * Call counters for the three spawn methods. Each wave spawns only when its counter equals its
     * trigger, so each spawns once.
     */
    private int cannonATimer;
    private int cannonBTimer;
    private int cannonCTimer;
    /**
     * Boss and turret appear on the 75th call of spawnBoss.
     */
    private int bossSpawnTimer;
    /**
     * Runs through the boss's side-to-side cycle and is set back from 270 to 140.
     */
    private int bossMoveTimer;
    /**
     * Turret flame timeline. It counts only while the turret is visible and loops from 350 back to
     * 90.
     */
    private int turretTimer;
    /**
     * Boss pattern timeline after the turret dies. It loops from 370 to 0 and is zeroed on defeat.
     */
    private int orbitTimer;
    /**
     * Set once the turret's health is gone and never cleared here. It sends player shots, assist
     * shots and contact checks to the boss instead of the turret.
     */
    private boolean bossExposed;
    /**
     * Frames of the end sequence. The bonus lands at 10, the fly-off starts after 40, and the
     * stage closes at 120.
     */
    private int endTimer;
    /**
     * Pixels the player rises per frame during the fly-off, growing by one per frame up to 20.
     */
    private int flyOffSpeed;
    /**
     * Lowered once for each pixel of fly-off and held at 40 or above. Set back to 100 when the
     * stage closes.
     */
    private int flyOffDelay;
    /**
     * Frames counted since the boss's health reached zero. It decides the one frame on which the
     * end chat opens.
     */
    private int defeatFrames;
    /**
     * True only after the second defeated frame, so the chat block runs on exactly the third.
     */
    private boolean endChatDue;

    private final GameScene game;

    /**
     * Sets only counters and offsets. Images, sprites and effects come from init, so init must run
     * before any other method here.
     */
    public BossStage(Sprite[] bulletTemplates, GameScene scene) {

        cannonHp = 200;
        scrollA = 0;
        // Each strip is 4 tiles of 67 pixels, which is 268 pixels. Starting scrollB at -268 places
        // that strip directly above the one at scrollA.
        scrollB = -268;
        cornerY = -208;
        // The three edge pieces start above the screen, spaced 128 pixels apart.
        edgeYA = -336;
        edgeYB = -464;
        edgeYC = -592;
        flyOffDelay = 100;

        this.active = true;
        this.bulletTemplates = bulletTemplates;
        this.game = scene;
        this.random = new Random();
    }

    /**
     * Loads the stage images and builds every sprite and effect pool. It also reads
     * bigExplosionImage, bulletImage2 and bulletImage3 from the scene, so those must already be
     * loaded.
     */
    final void init() {

        this.bgTile = Screen.loadImage("/map/back4.png");
        this.edgeLeft = Screen.loadImage("/map/s1.png");
        this.edgeRight = Screen.loadImage("/map/s2.png");
        this.cornerLeft = Screen.loadImage("/map/l.png");
        this.cornerRight = Screen.loadImage("/map/r.png");
        this.enemyImage = Screen.loadImage("/enemy/enemy10.png");
        this.bossImage = Screen.loadImage("/boss4/boss1.png");
        this.turretImage = Screen.loadImage("/boss4/tou.png");

        // The boss starts hidden with 120000 health. spawnBoss shows it, and turret health must be
        // gone before shots reach it.
        this.boss = new SpriteGroup(this.bossImage, 110, 76);
        this.boss.health = 120000;
        this.boss.visible = false;

        // The turret starts hidden with a pool of 30 bullets built from template 0.
        this.turret = new SpriteGroup(this.turretImage, 46, 39);
        this.turret.health = 3000;
        this.turret.initBullets(30, this.bulletTemplates[0], 1);
        this.turret.visible = false;

        // Four explosion sprites, kept hidden until the defeat sequence shows them.
        this.bossExplosions = new Sprite2[4];
        for (int i = 0; i < this.bossExplosions.length; ++i) {
            this.bossExplosions[i] = new Sprite2(this.game.bigExplosionImage, 52, 67);
            this.bossExplosions[i].visible = false;
        }

        this.flamesA = new Effect[4];
        for (int i = 0; i < this.flamesA.length; ++i) {
            this.flamesA[i] = new Effect(this.game.bulletImage3, 20);
        }

        this.flamesB = new Effect[4];
        for (int i = 0; i < this.flamesB.length; ++i) {
            this.flamesB[i] = new Effect(this.game.bulletImage2, 20);
        }

        this.flamesC = new Effect[4];
        for (int i = 0; i < this.flamesC.length; ++i) {
            this.flamesC[i] = new Effect(this.game.bulletImage2, 20);
        }

        this.orbitA = new Effect[3];
        for (int i = 0; i < this.orbitA.length; ++i) {
            this.orbitA[i] = new Effect(this.game.bulletImage3, 60);
        }

        this.orbitB = new Effect[3];
        for (int i = 0; i < this.orbitB.length; ++i) {
            this.orbitB[i] = new Effect(this.game.bulletImage3, 60);
        }

        this.orbitC = new Effect[3];
        for (int i = 0; i < this.orbitC.length; ++i) {
            this.orbitC[i] = new Effect(this.game.bulletImage3, 60);
        }

        this.orbitD = new Effect[3];
        for (int i = 0; i < this.orbitD.length; ++i) {
            this.orbitD[i] = new Effect(this.game.bulletImage3, 60);
        }

        this.blastA = new Effect[4];
        for (int i = 0; i < this.blastA.length; ++i) {
            this.blastA[i] = new Effect(this.game.bulletImage3, 30);
        }

        this.blastB = new Effect[4];
        for (int i = 0; i < this.blastB.length; ++i) {
            this.blastB[i] = new Effect(this.game.bulletImage3, 30);
        }

        // All twelve cannons share one image and start hidden until their wave's spawn trigger.
        // Wave B builds ring bullets to match fireRing and moveRing used later.
        this.cannonsA = new SpriteGroup[4];
        for (int i = 0; i < this.cannonsA.length; ++i) {
            this.cannonsA[i] = new SpriteGroup(this.enemyImage, 34, 35);
            this.cannonsA[i].initBullets(12, this.bulletTemplates[0], 2);
            this.cannonsA[i].visible = false;
        }

        this.cannonsB = new SpriteGroup[4];
        for (int i = 0; i < this.cannonsB.length; ++i) {
            this.cannonsB[i] = new SpriteGroup(this.enemyImage, 34, 35);
            this.cannonsB[i].initRingBullets(12, this.bulletTemplates[1], 2);
            this.cannonsB[i].visible = false;
        }

        this.cannonsC = new SpriteGroup[4];
        for (int i = 0; i < this.cannonsC.length; ++i) {
            this.cannonsC[i] = new SpriteGroup(this.enemyImage, 34, 35);
            this.cannonsC[i].visible = false;
            this.cannonsC[i].initBullets(12, this.bulletTemplates[2], 2);
        }

    }

    /**
     * Draws one frame in one of two phases chosen by game.introDone. The intro flies the player
     * in. The main phase draws the stage, plays the defeat sequence and draws the player and HUD.
     */
    final void updateAndRender(Graphics graphics) {
        if (!this.game.introDone) {
            drawBackground(graphics);
            ++this.game.introFrames;
            // The first 25 intro frames show only the backdrop. After that, flyInSteps drops by
            // one per frame and the player is drawn once per pixel while rising that many pixels.
            // For example, if flyInSteps is 5 when the rise begins, the player rises 4, 3, 2, 1
            // and then 0 pixels, 10 in all.
            if (this.game.introFrames > 25) {
                --this.game.flyInSteps;

                for (int i = 0; i < this.game.flyInSteps; ++i) {
                    this.game.player.drawSprite(graphics);
                    this.game.player.move(0, -1);
                }
            }

            // Ends the intro and turns firing on. Held keys and fireHeld are zeroed so a press
            // made during the intro does not carry into play. introFrames is reset, and so is
            // bossCalled.
            if (this.game.flyInSteps == 0) {
                this.game.introDone = true;
                this.game.canFire = true;
                for (int i = 0; i < this.game.keysHeld.length; ++i) {
                    this.game.keysHeld[i] = 0;
                }

                this.game.introFrames = 0;
                this.game.fireHeld = false;
                this.game.bossCalled = false;
            }
        } else {
            drawBackground(graphics);

            // Cannons are drawn only while visible, and their frame is set back to 0 after
            // drawing, so they always show their first frame.
            for (int i = 0; this.cannonsA != null && i < this.cannonsA.length; ++i) {
                if (this.cannonsA[i] != null && this.cannonsA[i].visible) {
                    this.cannonsA[i].drawSprite(graphics);
                    this.cannonsA[i].frame = 0;
                }
            }

            for (int i = 0; this.cannonsB != null && i < this.cannonsB.length; ++i) {
                if (this.cannonsB[i] != null && this.cannonsB[i].visible) {
                    this.cannonsB[i].drawSprite(graphics);
                    this.cannonsB[i].frame = 0;
                }
            }

            for (int i = 0; this.cannonsC != null && i < this.cannonsC.length; ++i) {
                if (this.cannonsC[i] != null && this.cannonsC[i].visible) {
                    this.cannonsC[i].drawSprite(graphics);
                    this.cannonsC[i].frame = 0;
                }
            }

            if (this.boss != null) {
                this.boss.drawSprite(graphics);
            }

            // The turret is drawn before it is placed 30 pixels right of the boss's origin. So it
            // shows where moveBoss, spawnBoss or the previous frame left it.
            if (this.turret != null) {
                this.turret.drawSprite(graphics);
                this.turret.setPosition(this.boss.posX + 30, this.boss.posY);
                this.turret.frame = 0;
            }

            // Runs on every frame after the boss's health reaches zero. It hides the current
            // plane's shots, stops shot movement with shotsActive and zeroes both pattern timers
            // so no new effects start.
            if (this.boss.health <= 0) {
                int i;
                if (GameMIDlet.instance.canvas.plane == 0) {
                    for (i = 0; i < this.game.firstPlaneShots.length; ++i) {
                        if (this.game.firstPlaneShots[i].visible) {
                            this.game.firstPlaneShots[i].visible = false;
                        }
                    }
                } else if (GameMIDlet.instance.canvas.plane == 1) {
                    if (this.game.laserBeam.visible) {
                        this.game.laserBeam.visible = false;
                    }
                } else if (GameMIDlet.instance.canvas.plane == 2) {
                    for (i = 0; i < this.game.thirdPlaneShots.length; ++i) {
                        if (this.game.thirdPlaneShots[i].visible) {
                            this.game.thirdPlaneShots[i].visible = false;
                        }
                    }
                }

                this.defeatFrames++;
                orbitTimer = 0;
                turretTimer = 0;
                PlayerSprite.shotsActive = false;
                // Opens chat 20 and sets playState to 0. The explosion block below needs playState
                // 1, so it waits until playState becomes 1 again.
                if (this.endChatDue) {
                    this.game.playState = 0;
                    this.game.loadChat(20);
                    this.game.chatDialog = new ScrollDialog();
                    this.game.chatDialog.text = GameScene.chatLines[this.game.chatLine];
                    this.game.chatDialog.init();
                    this.game.chatDialog.text = null;
                    this.game.chatDialog.active = true;
                }
            }

            // Trace: on defeated frame 1 this is false, on frame 2 it becomes true, and on frame 3
            // the chat block above fires and this turns false again. So the chat opens once.
            if (this.defeatFrames > 1 && this.defeatFrames < 3)
                endChatDue = true;
            else
                endChatDue = false;

            // Each frame the boss sinks one pixel and all four explosions are redrawn at a random
            // point within 40 by 30 pixels of its origin. Firing stays off for the whole sequence.
            if (this.game.playState == 1 && this.boss.health <= 0) {

                endTimer++;
                this.game.canFire = false;
                this.game.fireHeld = false;
                this.boss.move(0, 1);
                for (int i = 0; i < this.bossExplosions.length; ++i) {
                    this.bossExplosions[i].visible = true;
                    // The result of nextInt() % 40 can be anywhere from -39 to 39 because nextInt
                    // may be negative. That is why it goes through FixedMath.abs before being
                    // added to the boss position.
                    this.bossExplosions[i].setPosition(this.boss.posX + FixedMath.abs(this.random.nextInt() % 40), this.boss.posY + FixedMath.abs(this.random.nextInt() % 30));
                    this.bossExplosions[i].drawSprite(graphics);
                    this.bossExplosions[i].nextFrame();
                }

                orbitTimer = 0;
                turretTimer = 0;
            }

            // endTimer rises by one per frame, so the 3500 points are added on exactly one frame.
            if (this.endTimer == 10) {
                this.game.score += 3500;
            }

            // Closes the stage. The stage bonus is stageNumber times 100, and the power bonus is
            // the current plane's power plus one, times 100. For example, on stage 4 with power 2,
            // 400 and 300 are added on top of the earlier 3500, along with 30 gold. endTimer,
            // flyOffSpeed and flyOffDelay are reset for the next run.
            if (this.endTimer == 120) {
                this.endTimer = 0;
                flyOffDelay = 100;
                flyOffSpeed = 0;
                this.active = false;
                this.game.introDone = false;
                this.game.playState = 2;
                this.game.stageBonus = this.game.player.stageNumber * 100;
                this.game.score += this.game.stageBonus;
                GameMIDlet.instance.canvas.gold += 30;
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

            // After the boss is down the player is drawn flying upwards, faster each frame
            if (endTimer > 40) {
                // From endTimer 41 the rise goes 1, 2, 3 and up to 20 pixels per frame. That is
                // 210 pixels by endTimer 60, then 20 per frame until endTimer 120 resets it.
                ++flyOffSpeed;
                if (flyOffSpeed > 20) {
                    flyOffSpeed = 20;
                }

                for (int i = 0; i < flyOffSpeed; ++i) {
                    --flyOffDelay;
                    if (flyOffDelay < 40) {
                        flyOffDelay = 40;
                    }
                    this.game.player.drawSprite(graphics);
                    this.game.player.setPosition(this.game.player.posX, this.game.player.posY - 1);
                }
            }

            // Shot movement stops on the first defeated frame, because shotsActive is cleared
            // there.
            if (PlayerSprite.shotsActive) {
                this.game.moveShots(graphics, GameMIDlet.instance.canvas.plane);
            }

            // Shots and assists are drawn only while playState is 1. Only the first owned assist
            // is drawn, checked in the order 0, 1, 2.
            if (this.game.playState == 1) {
                if (GameMIDlet.instance.canvas.plane == 0) {
                    this.game.drawFirstPlaneShots(graphics);
                } else if (GameMIDlet.instance.canvas.plane == 1) {
                    this.game.drawLaserBeam(graphics);
                } else if (GameMIDlet.instance.canvas.plane == 2) {
                    this.game.drawThirdPlaneShots(graphics);
                }

                if (Screen.assistOwned[0]) {
                    this.game.drawFirstAssist(graphics);
                } else if (Screen.assistOwned[1]) {
                    this.game.drawSecondAssist(graphics);
                } else if (Screen.assistOwned[2]) {
                    this.game.drawThirdAssist(graphics);
                }
            }

            // The player is drawn after every stage object so it sits on top. The overlay is
            // forced visible and stepped one frame each time.
            this.game.player.drawSprite(graphics);
            if (this.game.playerOverlay != null) {
                this.game.playerOverlay.visible = true;
                this.game.playerOverlay.drawSprite(graphics);
                this.game.playerOverlay.nextFrame();
            }

            this.game.movePlayer(10);
            this.game.drawStatus(graphics);
        }

    }

    /**
     * Draws two 268-pixel strips on each side and then the corner and edge pieces. It then
     * advances every offset. The strips move one pixel per frame; the corners and edges move
     * game.scrollSpeed.
     */
    private void drawBackground(Graphics graphics) {
        int i;
        if (this.bgTile != null) {
            for (i = 0; i < 4; ++i) {
                if (this.bgTile != null) {
                    graphics.drawImage(this.bgTile, 0, i * 67 + this.scrollA, Graphics.TOP | Graphics.LEFT);
                }
            }
        }

        for (i = 0; i < 4; ++i) {
            if (this.bgTile != null) {
                graphics.drawImage(this.bgTile, 0, i * 67 + this.scrollB, Graphics.TOP | Graphics.LEFT);
            }
        }

        // The right-hand column lines up its tiles with the screen's right edge using the tile's
        // own width.
        for (i = 0; i < 4; ++i) {
            if (this.bgTile != null) {
                graphics.drawImage(this.bgTile, Screen.width - this.bgTile.getWidth(), i * 67 + this.scrollA, Graphics.TOP | Graphics.LEFT);
            }
        }

        for (i = 0; i < 4; ++i) {
            if (this.bgTile != null) {
                graphics.drawImage(this.bgTile, Screen.width - this.bgTile.getWidth(), i * 67 + this.scrollB, Graphics.TOP | Graphics.LEFT);
            }
        }

        if (this.cornerLeft != null) {
            graphics.drawImage(this.cornerLeft, 0, this.cornerY, Graphics.TOP | Graphics.LEFT);
        }

        if (this.cornerRight != null) {
            graphics.drawImage(this.cornerRight, Screen.width - this.cornerRight.getWidth(), this.cornerY, Graphics.TOP | Graphics.LEFT);
        }

        if (this.edgeLeft != null) {
            graphics.drawImage(this.edgeLeft, 0, this.edgeYA, Graphics.TOP | Graphics.LEFT);
        }

        graphics.drawImage(this.edgeLeft, 0, this.edgeYB, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(this.edgeLeft, 0, this.edgeYC, Graphics.TOP | Graphics.LEFT);
        if (this.edgeRight != null) {
            graphics.drawImage(this.edgeRight, Screen.width - this.edgeRight.getWidth(), this.edgeYA, Graphics.TOP | Graphics.LEFT);
        }

        graphics.drawImage(this.edgeRight, Screen.width - this.edgeRight.getWidth(), this.edgeYB, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(this.edgeRight, Screen.width - this.edgeRight.getWidth(), this.edgeYC, Graphics.TOP | Graphics.LEFT);
        // Offsets are advanced after drawing, so this frame shows the positions from the previous
        // call.
        ++this.scrollA;
        ++this.scrollB;
        this.cornerY += this.game.scrollSpeed;
        this.edgeYA += this.game.scrollSpeed;
        this.edgeYB += this.game.scrollSpeed;
        this.edgeYC += this.game.scrollSpeed;
        // At most one layer wraps around per frame
        if (this.scrollA >= 268) {
            this.scrollA = -268;
        } else if (this.scrollB >= 268) {
            this.scrollB = -268;
        } else if (this.edgeYA >= 208) {
            this.edgeYA = -128;
        } else if (this.edgeYB >= 208) {
            this.edgeYB = -128;
        } else if (this.edgeYC >= 208) {
            this.edgeYC = -128;
        }

    }

    /**
     * Each visible cannon moves down one pixel per call. All moves finish before the bottom check,
     * and a cannon whose posY passes Screen.height is hidden so its slot can be reused.
     */
    public final void moveCannons() {
        int i;
        for (i = 0; i < this.cannonsA.length; ++i) {
            if (this.cannonsA[i].visible) {
                this.cannonsA[i].move(0, 1);
            }
        }

        for (i = 0; i < this.cannonsA.length; ++i) {
            if (this.cannonsA[i].visible && this.cannonsA[i].posY > Screen.height) {
                this.cannonsA[i].visible = false;
            }
        }

        for (i = 0; i < this.cannonsB.length; ++i) {
            if (this.cannonsB[i].visible) {
                this.cannonsB[i].move(0, 1);
            }
        }

        for (i = 0; i < this.cannonsB.length; ++i) {
            if (this.cannonsB[i].visible && this.cannonsB[i].posY > Screen.height) {
                this.cannonsB[i].visible = false;
            }
        }

        for (i = 0; i < this.cannonsC.length; ++i) {
            if (this.cannonsC[i].visible) {
                this.cannonsC[i].move(0, 1);
            }
        }

        for (i = 0; i < this.cannonsC.length; ++i) {
            if (this.cannonsC[i].visible && this.cannonsC[i].posY > Screen.height) {
                this.cannonsC[i].visible = false;
            }
        }

    }

    /**
     * On the 80th call only, and only if some cannon in wave A is hidden, all four are reset with
     * cannonHp health. They are placed 32 pixels apart at x 22, 54, 86 and 118, at y -35 just
     * above the screen. Each hidden slot repeats the same reset, so the end state is the same. The
     * counter keeps rising, so the wave is never respawned.
     */
    public final void spawnCannonsA(int step) {
        ++this.cannonATimer;
        if (this.cannonATimer == 80) {
            for (int i = 0; i < this.cannonsA.length; ++i) {
                if (!this.cannonsA[i].visible) {
                    this.cannonsA[0].health = this.cannonHp;
                    this.cannonsA[0].setPosition(22, -35);
                    this.cannonsA[0].visible = true;
                    this.cannonsA[1].health = this.cannonHp;
                    this.cannonsA[1].setPosition(54, -35);
                    this.cannonsA[1].visible = true;
                    this.cannonsA[2].health = this.cannonHp;
                    this.cannonsA[2].setPosition(86, -35);
                    this.cannonsA[2].visible = true;
                    this.cannonsA[3].health = this.cannonHp;
                    this.cannonsA[3].setPosition(118, -35);
                    this.cannonsA[3].visible = true;
                }
            }

        }
    }

    /**
     * Same as wave A but fires on the 300th call, using the ring-bullet cannons.
     */
    final void spawnCannonsB(int step) {
        ++this.cannonBTimer;
        if (this.cannonBTimer == 300) {
            for (int i = 0; i < this.cannonsB.length; ++i) {
                if (!this.cannonsB[i].visible) {
                    this.cannonsB[0].health = this.cannonHp;
                    this.cannonsB[0].setPosition(22, -35);
                    this.cannonsB[0].visible = true;
                    this.cannonsB[1].health = this.cannonHp;
                    this.cannonsB[1].setPosition(54, -35);
                    this.cannonsB[1].visible = true;
                    this.cannonsB[2].health = this.cannonHp;
                    this.cannonsB[2].setPosition(86, -35);
                    this.cannonsB[2].visible = true;
                    this.cannonsB[3].health = this.cannonHp;
                    this.cannonsB[3].setPosition(118, -35);
                    this.cannonsB[3].visible = true;
                }
            }

        }
    }

    /**
     * Same as wave A but fires on the 500th call.
     */
    final void spawnCannonsC(int step) {
        ++this.cannonCTimer;
        if (this.cannonCTimer == 500) {
            for (int i = 0; i < this.cannonsC.length; ++i) {
                if (!this.cannonsC[i].visible) {
                    this.cannonsC[0].health = this.cannonHp;
                    this.cannonsC[0].setPosition(22, -35);
                    this.cannonsC[0].visible = true;
                    this.cannonsC[1].health = this.cannonHp;
                    this.cannonsC[1].setPosition(54, -35);
                    this.cannonsC[1].visible = true;
                    this.cannonsC[2].health = this.cannonHp;
                    this.cannonsC[2].setPosition(86, -35);
                    this.cannonsC[2].visible = true;
                    this.cannonsC[3].health = this.cannonHp;
                    this.cannonsC[3].setPosition(118, -35);
                    this.cannonsC[3].visible = true;
                }
            }

        }
    }

    /**
     * On the 75th call the boss is placed above the screen at (33, -100), and the turret sits 30
     * pixels to its right. Each is placed only if not already visible.
     */
    public final void spawnBoss(int step) {
        ++this.bossSpawnTimer;
        if (this.bossSpawnTimer == 75) {
            if (!this.boss.visible) {
                this.boss.visible = true;
                this.boss.setPosition(33, -100);
            }

            if (!this.turret.visible) {
                this.turret.visible = true;
                this.turret.setPosition(this.boss.posX + 30, this.boss.posY);
            }
        }

    }

    /**
     * Does nothing until game.bossCalled is set. The boss then drops one pixel per call until posY
     * reaches 10.
     */
    public final void moveBoss() {
        if (this.game.bossCalled) {
            if (this.boss.posY < 10) {
                this.boss.move(0, 1);
            }

            // The cycle runs 130 calls, from 141 to 270. On counts 141 to 194 the boss moves left
            // while posX is above 0, for at most 54 pixels. On counts 201 to 264 it moves right
            // while posX is below 70, for at most 64 pixels. It pauses in between. Starting at x
            // 33, the first left phase reaches 0 after 33 calls and holds there. The turret is
            // re-placed on every move.
            ++this.bossMoveTimer;
            if (this.bossMoveTimer > 140 && this.bossMoveTimer < 195 && this.boss.posX > 0) {
                this.boss.move(-1, 0);
                this.turret.setPosition(this.boss.posX + 30, this.boss.posY);
            }

            if (this.bossMoveTimer > 200 && this.bossMoveTimer < 265 && this.boss.posX < 70) {
                this.boss.move(1, 0);
                this.turret.setPosition(this.boss.posX + 30, this.boss.posY);
            }

            if (this.bossMoveTimer == 270) {
                this.bossMoveTimer = 140;
            }

        }
    }

    /**
     * Each visible cannon in waves A and C calls fireCircle every call. Wave B fires rings only
     * when its overlaps test against the player, with arguments 300 and 300, passes. The turret
     * fires only while alive and visible.
     */
    public final void enemiesFire() {
        int i;
        for (i = 0; i < this.cannonsA.length; ++i) {
            if (this.cannonsA[i].visible) {
                this.cannonsA[i].fireCircle(60, 0, 30, 0, 0);
            }
        }


        for (i = 0; i < this.cannonsB.length; ++i) {
            if (this.cannonsB[i].overlaps(300, 300, this.game.player) && this.cannonsB[i].visible) {
                this.cannonsB[i].fireRing(0, 30, 10, 13, 100);
            }
        }

        for (i = 0; i < this.cannonsC.length; ++i) {
            if (this.cannonsC[i].visible) {
                this.cannonsC[i].fireCircle(60, 0, 30, 0, 0);
            }
        }

        if (this.turret.health > 0 && this.turret.visible) {
            this.turret.fireCircle(60, 0, 12, 0, 0);
        }

    }

    /**
     * Bullets of every cannon are moved, drawn and culled whatever the cannon's visibility. That
     * way, shots already fired keep flying after their cannon is destroyed or scrolls away.
     */
    public final void drawEnemyAttacks(Graphics graphics) {
        int i;
        for (i = 0; i < this.cannonsA.length; ++i) {
            this.cannonsA[i].moveCircle(3);
            this.cannonsA[i].drawBullets(graphics);
            this.cannonsA[i].cullBullets();
        }


        for (i = 0; i < this.cannonsB.length; ++i) {
            this.cannonsB[i].moveRing(1, 2);
            this.cannonsB[i].drawRingBullets(graphics);
            this.cannonsB[i].cullRingBullets();
        }

        for (i = 0; i < this.cannonsC.length; ++i) {
            this.cannonsC[i].moveCircle(3);
            this.cannonsC[i].drawBullets(graphics);
            this.cannonsC[i].cullBullets();
        }

        // Boss timeline once the turret is dead. orbitA starts at 20, orbitB at 100, orbitC and
        // orbitD at 160, and both blast groups at 230. At 370 the timer returns to 0 and the whole
        // sequence repeats.
        if (this.turret.health <= 0) {
            ++this.orbitTimer;
            if (this.orbitTimer == 20) {
                for (i = 0; i < this.orbitA.length; ++i) {
                    this.orbitA[i].start();
                }
            }

            if (this.orbitTimer > 20) {
                // Each started group is drawn and then re-centred on the boss and updated every
                // call. So the frame shows the state from the previous update.
                for (i = 0; i < this.orbitA.length; ++i) {
                    this.orbitA[i].draw(graphics);
                    this.orbitA[i].setPosition(this.boss.posX + this.boss.frameWidth / 2 - 20, this.boss.posY + this.boss.frameHeight / 2);
                    // For i of 0, 1 and 2, the first velocity argument is -10, 9 and 28. orbitB
                    // uses the same values with the second argument's sign flipped.
                    this.orbitA[i].setVelocity(-10 + i * 19, -10, 1);
                    this.orbitA[i].setFrameStep(2);
                    this.orbitA[i].update();
                }
            }

            if (this.orbitTimer == 100) {
                for (i = 0; i < this.orbitB.length; ++i) {
                    this.orbitB[i].start();
                }
            }

            if (this.orbitTimer > 100) {
                for (i = 0; i < this.orbitB.length; ++i) {
                    this.orbitB[i].draw(graphics);
                    this.orbitB[i].setPosition(this.boss.posX + this.boss.frameWidth / 2 + 20, this.boss.posY + this.boss.frameHeight / 2);
                    this.orbitB[i].setVelocity(-10 + i * 19, 10, 1);
                    this.orbitB[i].setFrameStep(2);
                    this.orbitB[i].update();
                }
            }

            if (this.orbitTimer == 160) {
                for (i = 0; i < this.orbitC.length; ++i) {
                    this.orbitC[i].start();
                }
            }

            if (this.orbitTimer > 160) {
                for (i = 0; i < this.orbitC.length; ++i) {
                    this.orbitC[i].draw(graphics);
                    this.orbitC[i].setPosition(this.boss.posX + this.boss.frameWidth / 2, this.boss.posY + this.boss.frameHeight / 2);
                    // orbitC uses 0, 30 and 60 for the first argument, and orbitD uses -180, -150
                    // and -120.
                    this.orbitC[i].setVelocity(i * 30, 10, 1);
                    this.orbitC[i].setFrameStep(2);
                    this.orbitC[i].update();
                }
            }

            if (this.orbitTimer == 160) {
                for (i = 0; i < this.orbitD.length; ++i) {
                    this.orbitD[i].start();
                }
            }

            if (this.orbitTimer > 160) {
                for (i = 0; i < this.orbitD.length; ++i) {
                    this.orbitD[i].draw(graphics);
                    this.orbitD[i].setPosition(this.boss.posX + this.boss.frameWidth / 2, this.boss.posY + this.boss.frameHeight / 2);
                    this.orbitD[i].setVelocity(i * 30 - 180, 10, 1);
                    this.orbitD[i].setFrameStep(2);
                    this.orbitD[i].update();
                }
            }

            if (this.orbitTimer == 230) {
                for (i = 0; i < this.blastA.length; ++i) {
                    this.blastA[i].start();
                }
            }

            if (this.orbitTimer > 230) {
                for (i = 0; i < this.blastA.length; ++i) {
                    this.blastA[i].draw(graphics);
                    this.blastA[i].setPosition(this.boss.posX + this.boss.frameWidth / 2, this.boss.posY + this.boss.frameHeight / 2);
                    // The four effects in each blast group get 0, 90, 180 and 270 for the first
                    // argument. blastA and blastB differ only in the sign of the second.
                    this.blastA[i].setVelocity(i * 90, 20, 2);
                    this.blastA[i].setFrameStep(1);
                    this.blastA[i].update();
                }
            }

            if (this.orbitTimer == 230) {
                for (i = 0; i < this.blastB.length; ++i) {
                    this.blastB[i].start();
                }
            }

            if (this.orbitTimer > 230) {
                for (i = 0; i < this.blastB.length; ++i) {
                    this.blastB[i].draw(graphics);
                    this.blastB[i].setPosition(this.boss.posX + this.boss.frameWidth / 2, this.boss.posY + this.boss.frameHeight / 2);
                    this.blastB[i].setVelocity(i * 90, -20, 2);
                    this.blastB[i].setFrameStep(1);
                    this.blastB[i].update();
                }
            }

            if (this.orbitTimer == 370) {
                this.orbitTimer = 0;
            }
        } else {
            // While the turret lives, its bullets are moved and drawn even when it is hidden. Its
            // flame timeline advances only while it is visible.
            this.turret.moveCircle(3);
            this.turret.drawBullets(graphics);
            this.turret.cullBullets();
            if (this.turret.visible) {
                ++this.turretTimer;
                // flamesA starts at 130, and flamesB and flamesC start at 200. After the reset
                // from 350 to 90, the next 130 comes 40 calls later, so the flames repeat every
                // 260 calls.
                if (this.turretTimer == 130) {
                    for (i = 0; i < this.flamesA.length; ++i) {
                        this.flamesA[i].start();
                    }
                }

                if (this.turretTimer > 130) {
                    for (i = 0; i < this.flamesA.length; ++i) {
                        this.flamesA[i].draw(graphics);
                        this.flamesA[i].setPosition(this.turret.posX + this.turret.frameWidth / 2, this.turret.posY + this.turret.frameHeight / 2);
                        this.flamesA[i].setVelocity(i * 90, -20, 1);
                        this.flamesA[i].setFrameStep(2);
                        this.flamesA[i].update();
                    }
                }

                if (this.turretTimer == 200) {
                    for (i = 0; i < this.flamesB.length; ++i) {
                        this.flamesB[i].start();
                    }

                    for (i = 0; i < this.flamesC.length; ++i) {
                        this.flamesC[i].start();
                    }
                }

                if (this.turretTimer > 200) {
                    for (i = 0; i < this.flamesB.length; ++i) {
                        this.flamesB[i].draw(graphics);
                        this.flamesB[i].setPosition(this.turret.posX + this.turret.frameWidth / 2, this.turret.posY + this.turret.frameHeight / 2);
                        this.flamesB[i].setVelocity(i * 90, -20, 1);
                        this.flamesB[i].setFrameStep(2);
                        this.flamesB[i].update();
                    }

                    for (i = 0; i < this.flamesC.length; ++i) {
                        this.flamesC[i].draw(graphics);
                        this.flamesC[i].setPosition(this.turret.posX + this.turret.frameWidth / 2, this.turret.posY + this.turret.frameHeight / 2);
                        this.flamesC[i].setVelocity(i * 90, 20, 1);
                        this.flamesC[i].setFrameStep(2);
                        this.flamesC[i].update();
                    }
                }
            }

            if (this.turretTimer == 350) {
                this.turretTimer = 90;
            }
        }

    }

    /**
     * The three plane branches make the same checks and differ only in the plane value passed on.
     * Flames can hit the player only while the turret has health, and boss effects only while the
     * boss has health.
     */
    public final void enemyBulletsHitPlayer(int plane) {
        int i;
        if (plane == 0) {
            for (i = 0; i < this.cannonsA.length; ++i) {
                bulletsHitPlayer(plane, this.cannonsA[i]);
            }

            for (i = 0; i < this.cannonsB.length; ++i) {
                ringBulletsHitPlayer(plane, this.cannonsB[i]);
            }

            for (i = 0; i < this.cannonsC.length; ++i) {
                bulletsHitPlayer(plane, this.cannonsC[i]);
            }

            if (this.turret.health > 0) {
                bulletsHitPlayer(plane, this.turret);

                for (i = 0; i < this.flamesA.length; ++i) {
                    this.flamesA[i].hit(this.game.player);
                }

                for (i = 0; i < this.flamesB.length; ++i) {
                    this.flamesB[i].hit(this.game.player);
                }

                for (i = 0; i < this.flamesC.length; ++i) {
                    this.flamesC[i].hit(this.game.player);
                }
            }

            if (this.boss.health > 0) {
                for (i = 0; i < this.orbitA.length; ++i) {
                    this.orbitA[i].hit(this.game.player);
                }

                for (i = 0; i < this.orbitB.length; ++i) {
                    this.orbitB[i].hit(this.game.player);
                }

                for (i = 0; i < this.orbitC.length; ++i) {
                    this.orbitC[i].hit(this.game.player);
                }

                for (i = 0; i < this.orbitD.length; ++i) {
                    this.orbitD[i].hit(this.game.player);
                }

                for (i = 0; i < this.blastA.length; ++i) {
                    this.blastA[i].hit(this.game.player);
                }

                for (i = 0; i < this.blastB.length; ++i) {
                    this.blastB[i].hit(this.game.player);
                }
            }
        } else if (plane == 1) {
            for (i = 0; i < this.cannonsA.length; ++i) {
                bulletsHitPlayer(plane, this.cannonsA[i]);
            }

            for (i = 0; i < this.cannonsB.length; ++i) {
                ringBulletsHitPlayer(plane, this.cannonsB[i]);
            }

            for (i = 0; i < this.cannonsC.length; ++i) {
                bulletsHitPlayer(plane, this.cannonsC[i]);
            }

            if (this.turret.health > 0) {
                bulletsHitPlayer(plane, this.turret);

                for (i = 0; i < this.flamesA.length; ++i) {
                    this.flamesA[i].hit(this.game.player);
                }

                for (i = 0; i < this.flamesB.length; ++i) {
                    this.flamesB[i].hit(this.game.player);
                }

                for (i = 0; i < this.flamesC.length; ++i) {
                    this.flamesC[i].hit(this.game.player);
                }
            }

            if (this.boss.health > 0) {
                for (i = 0; i < this.orbitA.length; ++i) {
                    this.orbitA[i].hit(this.game.player);
                }

                for (i = 0; i < this.orbitB.length; ++i) {
                    this.orbitB[i].hit(this.game.player);
                }

                for (i = 0; i < this.orbitC.length; ++i) {
                    this.orbitC[i].hit(this.game.player);
                }

                for (i = 0; i < this.orbitD.length; ++i) {
                    this.orbitD[i].hit(this.game.player);
                }

                for (i = 0; i < this.blastA.length; ++i) {
                    this.blastA[i].hit(this.game.player);
                }

                for (i = 0; i < this.blastB.length; ++i) {
                    this.blastB[i].hit(this.game.player);
                }
            }
        } else if (plane == 2) {
            for (i = 0; i < this.cannonsA.length; ++i) {
                bulletsHitPlayer(plane, this.cannonsA[i]);
            }

            for (i = 0; i < this.cannonsB.length; ++i) {
                ringBulletsHitPlayer(plane, this.cannonsB[i]);
            }

            for (i = 0; i < this.cannonsC.length; ++i) {
                bulletsHitPlayer(plane, this.cannonsC[i]);
            }

            if (this.turret.health > 0) {
                bulletsHitPlayer(plane, this.turret);

                for (i = 0; i < this.flamesA.length; ++i) {
                    this.flamesA[i].hit(this.game.player);
                }

                for (i = 0; i < this.flamesB.length; ++i) {
                    this.flamesB[i].hit(this.game.player);
                }

                for (i = 0; i < this.flamesC.length; ++i) {
                    this.flamesC[i].hit(this.game.player);
                }
            }

            if (this.boss.health > 0) {
                for (i = 0; i < this.orbitA.length; ++i) {
                    this.orbitA[i].hit(this.game.player);
                }

                for (i = 0; i < this.orbitB.length; ++i) {
                    this.orbitB[i].hit(this.game.player);
                }

                for (i = 0; i < this.orbitC.length; ++i) {
                    this.orbitC[i].hit(this.game.player);
                }

                for (i = 0; i < this.orbitD.length; ++i) {
                    this.orbitD[i].hit(this.game.player);
                }

                for (i = 0; i < this.blastA.length; ++i) {
                    this.blastA[i].hit(this.game.player);
                }

                for (i = 0; i < this.blastB.length; ++i) {
                    this.blastB[i].hit(this.game.player);
                }
            }
        }

    }

    /**
     * Cannons take shots through the flashing helper. Only one of boss and turret can be struck at
     * a time: the turret until bossExposed is set, the boss after.
     */
    final void shotsHitEnemies(int plane) {
        if (plane == 0) {
            for (int i = 0; i < this.cannonsA.length; ++i) {
                shotsHitEnemyFlashing(plane, this.cannonsA[i], 1);
            }

            for (int i = 0; i < this.cannonsB.length; ++i) {
                shotsHitEnemyFlashing(plane, this.cannonsB[i], 1);
            }

            for (int i = 0; i < this.cannonsC.length; ++i) {
                shotsHitEnemyFlashing(plane, this.cannonsC[i], 1);
            }

            if (this.bossExposed) {
                shotsHitEnemy(plane, this.boss);
            } else {
                shotsHitEnemyFlashing(plane, this.turret, 1);
            }
        } else if (plane == 1) {
            for (int i = 0; i < this.cannonsA.length; ++i) {
                shotsHitEnemyFlashing(plane, this.cannonsA[i], 1);
            }

            for (int i = 0; i < this.cannonsB.length; ++i) {
                shotsHitEnemyFlashing(plane, this.cannonsB[i], 1);
            }

            for (int i = 0; i < this.cannonsC.length; ++i) {
                shotsHitEnemyFlashing(plane, this.cannonsC[i], 1);
            }

            if (this.bossExposed) {
                shotsHitEnemy(plane, this.boss);
            } else {
                shotsHitEnemyFlashing(plane, this.turret, 1);
            }
        } else if (plane == 2) {
            for (int i = 0; i < this.cannonsA.length; ++i) {
                shotsHitEnemyFlashing(plane, this.cannonsA[i], 1);
            }

            for (int i = 0; i < this.cannonsB.length; ++i) {
                shotsHitEnemyFlashing(plane, this.cannonsB[i], 1);
            }

            for (int i = 0; i < this.cannonsC.length; ++i) {
                shotsHitEnemyFlashing(plane, this.cannonsC[i], 1);
            }

            if (this.bossExposed) {
                shotsHitEnemy(plane, this.boss);
            } else {
                shotsHitEnemyFlashing(plane, this.turret, 1);
            }
        }

    }

    /**
     * For each plane the player can ram every cannon, the turret and the boss, and player shots
     * cancel cannon and turret bullets. Every effect group is also checked against the current
     * plane's shots, whether or not the turret or boss is alive.
     */
    final void ramAndCancelBullets(int plane) {
        int i;
        int j;
        if (plane == 0) {
            for (i = 0; i < this.cannonsA.length; ++i) {
                playerRamsEnemy(plane, this.cannonsA[i]);
                shotsCancelBullets(plane, this.cannonsA[i]);
            }

            for (i = 0; i < this.cannonsB.length; ++i) {
                playerRamsEnemy(plane, this.cannonsB[i]);
                shotsCancelRingBullets(plane, this.cannonsB[i]);
            }

            for (i = 0; i < this.cannonsC.length; ++i) {
                playerRamsEnemy(plane, this.cannonsC[i]);
                shotsCancelBullets(plane, this.cannonsC[i]);
            }

            playerRamsEnemy(plane, this.turret);
            shotsCancelBullets(plane, this.turret);
            playerRamsEnemy(plane, this.boss);

            // Plane 0 tests each effect against every entry in firstPlaneShots.
            for (i = 0; i < this.flamesA.length; ++i) {
                for (j = 0; j < this.game.firstPlaneShots.length; ++j) {
                    this.flamesA[i].hit(this.game.firstPlaneShots[j]);
                }
            }

            for (i = 0; i < this.flamesB.length; ++i) {
                for (j = 0; j < this.game.firstPlaneShots.length; ++j) {
                    this.flamesB[i].hit(this.game.firstPlaneShots[j]);
                }
            }

            for (i = 0; i < this.flamesC.length; ++i) {
                for (j = 0; j < this.game.firstPlaneShots.length; ++j) {
                    this.flamesC[i].hit(this.game.firstPlaneShots[j]);
                }
            }

            for (i = 0; i < this.orbitA.length; ++i) {
                for (j = 0; j < this.game.firstPlaneShots.length; ++j) {
                    this.orbitA[i].hit(this.game.firstPlaneShots[j]);
                }
            }

            for (i = 0; i < this.orbitB.length; ++i) {
                for (j = 0; j < this.game.firstPlaneShots.length; ++j) {
                    this.orbitB[i].hit(this.game.firstPlaneShots[j]);
                }
            }

            for (i = 0; i < this.orbitC.length; ++i) {
                for (j = 0; j < this.game.firstPlaneShots.length; ++j) {
                    this.orbitC[i].hit(this.game.firstPlaneShots[j]);
                }
            }

            for (i = 0; i < this.orbitD.length; ++i) {
                for (j = 0; j < this.game.firstPlaneShots.length; ++j) {
                    this.orbitD[i].hit(this.game.firstPlaneShots[j]);
                }
            }

            for (i = 0; i < this.blastA.length; ++i) {
                for (j = 0; j < this.game.firstPlaneShots.length; ++j) {
                    this.blastA[i].hit(this.game.firstPlaneShots[j]);
                }
            }

            for (i = 0; i < this.blastB.length; ++i) {
                for (j = 0; j < this.game.firstPlaneShots.length; ++j) {
                    this.blastB[i].hit(this.game.firstPlaneShots[j]);
                }
            }
        } else if (plane == 1) {
            for (i = 0; i < this.cannonsA.length; ++i) {
                playerRamsEnemy(plane, this.cannonsA[i]);
                shotsCancelBullets(plane, this.cannonsA[i]);
            }

            for (i = 0; i < this.cannonsB.length; ++i) {
                playerRamsEnemy(plane, this.cannonsB[i]);
                shotsCancelRingBullets(plane, this.cannonsB[i]);
            }

            for (i = 0; i < this.cannonsC.length; ++i) {
                playerRamsEnemy(plane, this.cannonsC[i]);
                shotsCancelBullets(plane, this.cannonsC[i]);
            }

            playerRamsEnemy(plane, this.turret);
            shotsCancelBullets(plane, this.turret);
            playerRamsEnemy(plane, this.boss);

            // Plane 1 has a single laserBeam, so each effect is tested once.
            for (i = 0; i < this.flamesA.length; ++i) {
                this.flamesA[i].hit(this.game.laserBeam);
            }

            for (i = 0; i < this.flamesB.length; ++i) {
                this.flamesB[i].hit(this.game.laserBeam);
            }

            for (i = 0; i < this.flamesC.length; ++i) {
                this.flamesC[i].hit(this.game.laserBeam);
            }

            for (i = 0; i < this.orbitA.length; ++i) {
                this.orbitA[i].hit(this.game.laserBeam);
            }

            for (i = 0; i < this.orbitB.length; ++i) {
                this.orbitB[i].hit(this.game.laserBeam);
            }

            for (i = 0; i < this.orbitC.length; ++i) {
                this.orbitC[i].hit(this.game.laserBeam);
            }

            for (i = 0; i < this.orbitD.length; ++i) {
                this.orbitD[i].hit(this.game.laserBeam);
            }

            for (i = 0; i < this.blastA.length; ++i) {
                this.blastA[i].hit(this.game.laserBeam);
            }

            for (i = 0; i < this.blastB.length; ++i) {
                this.blastB[i].hit(this.game.laserBeam);
            }
        } else if (plane == 2) {
            for (i = 0; i < this.cannonsA.length; ++i) {
                playerRamsEnemy(plane, this.cannonsA[i]);
                shotsCancelBullets(plane, this.cannonsA[i]);
            }

            for (i = 0; i < this.cannonsB.length; ++i) {
                playerRamsEnemy(plane, this.cannonsB[i]);
                shotsCancelRingBullets(plane, this.cannonsB[i]);
            }

            for (i = 0; i < this.cannonsC.length; ++i) {
                playerRamsEnemy(plane, this.cannonsC[i]);
                shotsCancelBullets(plane, this.cannonsC[i]);
            }

            playerRamsEnemy(plane, this.turret);
            shotsCancelBullets(plane, this.turret);
            playerRamsEnemy(plane, this.boss);

            // Plane 2 tests each effect against every entry in thirdPlaneShots.
            for (i = 0; i < this.flamesA.length; ++i) {
                for (j = 0; j < this.game.thirdPlaneShots.length; ++j) {
                    this.flamesA[i].hit(this.game.thirdPlaneShots[j]);
                }
            }

            for (i = 0; i < this.flamesB.length; ++i) {
                for (j = 0; j < this.game.thirdPlaneShots.length; ++j) {
                    this.flamesB[i].hit(this.game.thirdPlaneShots[j]);
                }
            }

            for (i = 0; i < this.flamesC.length; ++i) {
                for (j = 0; j < this.game.thirdPlaneShots.length; ++j) {
                    this.flamesC[i].hit(this.game.thirdPlaneShots[j]);
                }
            }

            for (i = 0; i < this.orbitA.length; ++i) {
                for (j = 0; j < this.game.thirdPlaneShots.length; ++j) {
                    this.orbitA[i].hit(this.game.thirdPlaneShots[j]);
                }
            }

            for (i = 0; i < this.orbitB.length; ++i) {
                for (j = 0; j < this.game.thirdPlaneShots.length; ++j) {
                    this.orbitB[i].hit(this.game.thirdPlaneShots[j]);
                }
            }

            for (i = 0; i < this.orbitC.length; ++i) {
                for (j = 0; j < this.game.thirdPlaneShots.length; ++j) {
                    this.orbitC[i].hit(this.game.thirdPlaneShots[j]);
                }
            }

            for (i = 0; i < this.orbitD.length; ++i) {
                for (j = 0; j < this.game.thirdPlaneShots.length; ++j) {
                    this.orbitD[i].hit(this.game.thirdPlaneShots[j]);
                }
            }

            for (i = 0; i < this.blastA.length; ++i) {
                for (j = 0; j < this.game.thirdPlaneShots.length; ++j) {
                    this.blastA[i].hit(this.game.thirdPlaneShots[j]);
                }
            }

            for (i = 0; i < this.blastB.length; ++i) {
                for (j = 0; j < this.game.thirdPlaneShots.length; ++j) {
                    this.blastB[i].hit(this.game.thirdPlaneShots[j]);
                }
            }
        }

    }

    /**
     * Assist shots follow the same target rule as player shots. The turret is the target until
     * bossExposed is set, then the boss.
     */
    public final void assistShotsHitEnemies() {
        for (int i = 0; i < this.cannonsA.length; ++i) {
            assistShotsHitEnemy(this.cannonsA[i]);
        }

        for (int i = 0; i < this.cannonsB.length; ++i) {
            assistShotsHitEnemy(this.cannonsB[i]);
        }

        for (int i = 0; i < this.cannonsC.length; ++i) {
            assistShotsHitEnemy(this.cannonsC[i]);
        }

        if (this.bossExposed) {
            assistShotsHitEnemy(this.boss);
        } else {
            assistShotsHitEnemy(this.turret);
        }
    }

    /**
     * Assist shots block cannon bullets, with wave B using the ring variant. Every flame, orbit
     * and blast effect is also tested against every entry in game.assistShots.
     */
    public final void assistShotsBlockEnemyBullets() {
        int i;
        int j;
        for (i = 0; i < this.cannonsA.length; ++i) {
            assistShotsBlockBullets(this.cannonsA[i]);
        }

        for (i = 0; i < this.cannonsB.length; ++i) {
            assistShotsBlockRingBullets(this.cannonsB[i]);
        }

        for (i = 0; i < this.cannonsC.length; ++i) {
            assistShotsBlockBullets(this.cannonsC[i]);
        }

        for (i = 0; i < this.flamesA.length; ++i) {
            for (j = 0; j < this.game.assistShots.length; ++j) {
                this.flamesA[i].hit(this.game.assistShots[j]);
            }
        }

        for (i = 0; i < this.flamesB.length; ++i) {
            for (j = 0; j < this.game.assistShots.length; ++j) {
                this.flamesB[i].hit(this.game.assistShots[j]);
            }
        }

        for (i = 0; i < this.flamesC.length; ++i) {
            for (j = 0; j < this.game.assistShots.length; ++j) {
                this.flamesC[i].hit(this.game.assistShots[j]);
            }
        }

        for (i = 0; i < this.orbitA.length; ++i) {
            for (j = 0; j < this.game.assistShots.length; ++j) {
                this.orbitA[i].hit(this.game.assistShots[j]);
            }
        }

        for (i = 0; i < this.orbitB.length; ++i) {
            for (j = 0; j < this.game.assistShots.length; ++j) {
                this.orbitB[i].hit(this.game.assistShots[j]);
            }
        }

        for (i = 0; i < this.orbitC.length; ++i) {
            for (j = 0; j < this.game.assistShots.length; ++j) {
                this.orbitC[i].hit(this.game.assistShots[j]);
            }
        }

        for (i = 0; i < this.orbitD.length; ++i) {
            for (j = 0; j < this.game.assistShots.length; ++j) {
                this.orbitD[i].hit(this.game.assistShots[j]);
            }
        }

        for (i = 0; i < this.blastA.length; ++i) {
            for (j = 0; j < this.game.assistShots.length; ++j) {
                this.blastA[i].hit(this.game.assistShots[j]);
            }
        }

        for (i = 0; i < this.blastB.length; ++i) {
            for (j = 0; j < this.game.assistShots.length; ++j) {
                this.blastB[i].hit(this.game.assistShots[j]);
            }
        }
    }

    /**
     * Contact damage comes from every cannon and from either the boss or the turret, chosen by
     * bossExposed.
     */
    public final void enemiesHitPlayer() {
        for (int i = 0; i < this.cannonsA.length; ++i) {
            enemyHitsPlayer(this.cannonsA[i]);
        }

        for (int i = 0; i < this.cannonsB.length; ++i) {
            enemyHitsPlayer(this.cannonsB[i]);
        }

        for (int i = 0; i < this.cannonsC.length; ++i) {
            enemyHitsPlayer(this.cannonsC[i]);
        }

        if (this.bossExposed) {
            enemyHitsPlayer(this.boss);
        } else {
            enemyHitsPlayer(this.turret);
        }
    }

    /**
     * Explosions are drawn for cannons and the turret only. The boss's explosions come from the
     * defeat sequence in updateAndRender.
     */
    public final void drawExplosions(Graphics graphics) {
        for (int i = 0; i < this.cannonsA.length; ++i) {
            drawExplosion(graphics, this.cannonsA[i]);
        }

        for (int i = 0; i < this.cannonsB.length; ++i) {
            drawExplosion(graphics, this.cannonsB[i]);
        }

        for (int i = 0; i < this.cannonsC.length; ++i) {
            drawExplosion(graphics, this.cannonsC[i]);
        }

        drawExplosion(graphics, this.turret);
    }

    /**
     * A cannon whose health is gone is hidden before it is scored. The visible check therefore
     * counts each kill once, for 100 points and 100 kill points. Each cannon is attached to the
     * explosion with its own index, so game.explosions needs at least four entries.
     */
    public final void removeShotDown() {
        int i;
        for (i = 0; i < this.cannonsA.length; ++i) {
            if (this.cannonsA[i].health <= 0 && this.cannonsA[i].visible) {
                this.cannonsA[i].visible = false;
                this.cannonsA[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.cannonsA[i]);
                --this.game.enemiesLeft;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }

        for (i = 0; i < this.cannonsB.length; ++i) {
            if (this.cannonsB[i].health <= 0 && this.cannonsB[i].visible) {
                this.cannonsB[i].visible = false;
                this.cannonsB[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.cannonsB[i]);
                --this.game.enemiesLeft;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }

        for (i = 0; i < this.cannonsC.length; ++i) {
            if (this.cannonsC[i].health <= 0 && this.cannonsC[i].visible) {
                this.cannonsC[i].visible = false;
                this.cannonsC[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.cannonsC[i]);
                this.game.enemiesLeft = -1;
                this.game.killPoints += 100;
                this.game.score += 100;
            }
        }

        // The turret uses explosion slot 0 and attaches on the right side rather than the left.
        if (this.turret.health <= 0 && this.turret.visible) {
            this.turret.visible = false;
            this.turret.attachRight(this.game.explosions[0]);
            this.game.explode(this.turret);
            this.game.killPoints += 100;
            this.game.score += 100;
        }

        // Checked on health alone, not visibility. Once the turret's health is gone, every later
        // call keeps bossExposed true.
        if (this.turret.health <= 0) {
            this.bossExposed = true;
        }

    }
}
