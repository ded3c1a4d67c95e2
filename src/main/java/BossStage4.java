/*
 * Runs a boss stage of a vertical shooter: a scrolling backdrop, three timed waves of four small
 * enemies, a turret riding on a large boss, scripted bullet volleys, collision passes and the
 * defeat outro. loadAssets must run before anything else, because it builds every sprite and
 * Effect the other methods use. The scene then calls drawFrame each frame for rendering and phase
 * changes, and calls the spawn, movement, firing and collision methods separately. removeShotDown
 * sets turretDown, which moves every hit test from the turret to the boss. Boss health reaching
 * zero drives drawFrame through the dialog, outro and stage-end bookkeeping. Score, player, player
 * shots and play state all live in the shared GameScene.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BossStage4  extends ActorRules{
 /**
  * Shared scene that holds the player, the player's shots, score, images and playState. Almost
  * every method reads or writes it, so it has to be the live scene passed to the constructor.
  */
 private GameScene game;
  private Random random;
  private Image bgImage;
  private Image leftGateImage;
  private Image rightGateImage;
  private Image turretImage;
  private Image bossImage;
  private Image enemyImage;
  /**
   * Entries 0, 1 and 2 go to the first wave, the second wave and the emitter wave in loadAssets,
   * so the array needs at least three templates.
   */
  private Sprite[] bulletTemplates;
  /**
   * Drawn 35 pixels right of the boss's position. While turretDown is false, it is the large
   * target that every hit and contact test uses instead of the boss.
   */
  private SpriteGroup turret;
  private SpriteGroup boss;
  /**
   * Four explosion sprites reused on every outro frame, each re-placed at random over the boss.
   */
  private Sprite2[] bossExplosions;
  /**
   * Turret volleys. Each group is started at one value of turretAttackTimer and then moved and
   * drawn on every later frame of the cycle.
   */
  private Effect[] turretShots1;
  private Effect[] turretShots2;
  private Effect[] turretShots3;
  private Effect[] turretShots4;
  private Effect[] turretShots5;
  /**
   * Boss volleys, scheduled the same way on bossAttackTimer once the turret's health is gone.
   */
  private Effect[] bossShots1;
  private Effect[] bossShots2;
  private Effect[] bossShots3;
  private Effect[] bossShots4;
  private Effect[] bossShots5;
  private SpriteGroup[] pincer1;
  private SpriteGroup[] pincer2;
  private SpriteGroup[] emitter;
  /**
   * Per-sprite animation counters that cycle 0, 1, 0, 1 and are copied into the sprite's frame
   * after each draw.
   */
  private byte[] pincer1Anim;
  private byte[] pincer2Anim;
  private byte[] emitterAnim;
  /**
   * Health given to every small enemy each time its wave is placed.
   */
  private int enemyHealth;
  /**
   * Two copies of a four-tile, 268-pixel background column, started 268 apart (0 and -268). One
   * covers the screen while the other scrolls in above it.
   */
  private int bgY = 0;
  private int bgY2;
  /**
   * Gate strip offsets, kept 208 apart in the same way as the background pair.
   */
  private int gateY;
  private int gateY2;
  /**
   * These wave timers count calls and nothing in this class resets them, so each wave is placed
   * only on the call where its timer equals its threshold (30, 200 or 390).
   */
  private int pincer1Timer;
  private int pincer2Timer;
  private int emitterTimer;
  /**
   * Reveals boss and turret when it equals 60.
   */
  private int bossSpawnTimer;
  /**
   * Runs 0 to 360 once, then loops 80 to 360 while the turret has health.
   */
  private int turretAttackTimer;
  /**
   * Runs 0 to 270 once, then loops 10 to 270 while the turret is dead. drawFrame zeroes it on
   * every frame after the boss dies.
   */
  private int bossAttackTimer;
  /**
   * Set by removeShotDown once turret health is zero or less. From then on, player shots, assist
   * shots, ramming and contact all test the boss instead of the turret.
   */
  private boolean turretDown;
  /**
   * Counts boss-death frames while playState is 1. At 10 it adds 2000 points, past 40 the player
   * climbs, and at 120 the stage ends.
   */
  private int outroTimer;
  /**
   * Pixels the player climbs per outro frame, growing by one each frame up to 20.
   */
  private int climbSteps;
  private int climbDelay;
  /**
   * Cleared when the outro finishes at outroTimer 120.
   */
  boolean active;
  /**
   * Frames since boss health reached zero. Its value decides the one frame on which the dialog
   * opens.
   */
  private int bossDownCount;
  /**
   * True only on frames after bossDownCount was exactly 2, so the dialog block in drawFrame sees
   * it on the next frame.
   */
  private boolean showDialog;
  
  /**
   * Only stores references and starting offsets. Images, sprites and volleys are made in
   * loadAssets, and until it runs those fields are null.
   */
  public BossStage4 (Sprite[] bulletTemplates, GameScene scene) {
		bgY2 = -268;
		gateY2 = -208;
		enemyHealth = 200;
		climbDelay = 100;
		active = true;
		this.bulletTemplates = bulletTemplates;
		game = scene;
		random = new Random();
	}
    /**
     * Loads the stage images and builds every sprite and Effect pool. The scene's shared bullet
     * and explosion images must already be loaded, since they are read here.
     */
    final void loadAssets() {
		bgImage = Screen.loadImage("/map/back3.png");
		leftGateImage = Screen.loadImage("/map/guan1.png");
		rightGateImage = Screen.loadImage("/map/guan2.png");
		turretImage = Screen.loadImage("/boss3/boss1.png");
		bossImage = Screen.loadImage("/boss3/boss2.png");
		enemyImage = Screen.loadImage("/enemy/npc4.png");
		// Turret and boss start hidden with 6000 and 60000 health; spawnBoss reveals both.
		turret = new SpriteGroup(turretImage, 110, 73);
		(turret).health = 6000;
		(turret).visible = false;
		boss = new SpriteGroup(bossImage, 176, 63);
		(boss).health = 60000;
		(boss).visible = false;
		bossExplosions = new Sprite2[4];
		for (int i = 0; i < bossExplosions.length; i++) {
			// Every explosion shares the scene's big explosion image.
			bossExplosions[i] = new Sprite2(game.bigExplosionImage, 52, 67);
			bossExplosions[i].visible = false;
		}

		// Turret volleys come in groups of two or three Effects built on the scene's bullet
		// images. The second argument is 2, 20 or 30 depending on the group.
		turretShots1 = new Effect[2];
		for (int i = 0; i < turretShots1.length; i++) turretShots1[i] = new Effect(game.bulletImage2, 2);
		turretShots2 = new Effect[2];
		for (int i = 0; i < turretShots2.length; i++) turretShots2[i] = new Effect(game.bulletImage2, 2);
		turretShots3 = new Effect[3];
		for (int i = 0; i < turretShots3.length; i++) turretShots3[i] = new Effect(game.bulletImage2, 20);
		turretShots4 = new Effect[3];
		for (int i = 0; i < turretShots4.length; i++) turretShots4[i] = new Effect(game.bulletImage2, 20);
		turretShots5 = new Effect[3];
		for (int i = 0; i < turretShots5.length; i++) turretShots5[i] = new Effect(game.bulletImage3, 30);
		bossShots1 = new Effect[3];
		for (int i = 0; i < bossShots1.length; i++) bossShots1[i] = new Effect(game.bulletImage4, 30);
		bossShots2 = new Effect[3];
		for (int i = 0; i < bossShots2.length; i++) bossShots2[i] = new Effect(game.bulletImage5, 30);
		bossShots3 = new Effect[3];
		for (int i = 0; i < bossShots3.length; i++) bossShots3[i] = new Effect(game.bulletImage4, 30);
		bossShots4 = new Effect[3];
		for (int i = 0; i < bossShots4.length; i++) bossShots4[i] = new Effect(game.bulletImage5, 30);
		bossShots5 = new Effect[3];
		for (int i = 0; i < bossShots5.length; i++) bossShots5[i] = new Effect(game.barImage, 30);
		// Each wave is four sprites from the same enemy image, and each wave has its own
		// animation-counter array of matching length.
		pincer1 = new SpriteGroup[4];
		pincer1Anim = new byte[pincer1.length];
		for (int i = 0; i < pincer1.length; i++) {
			pincer1[i] = new SpriteGroup(enemyImage, 22, 23);
			// Pincer sprites get a bullet pool of 2; the emitter pool below is 18, the ring size
			// enemiesFire asks for.
			pincer1[i].initBullets(2, bulletTemplates[0], 2);
			pincer1[i].visible = false;
		}
		pincer2 = new SpriteGroup[4];
		pincer2Anim = new byte[pincer2.length];
		for (int i = 0; i < pincer2.length; i++) {
			pincer2[i] = new SpriteGroup(enemyImage, 22, 23);
			pincer2[i].initBullets(2, bulletTemplates[1], 2);
			pincer2[i].visible = false;
		}
		emitter = new SpriteGroup[4];
		emitterAnim = new byte[emitter.length];
		for (int i = 0; i < emitter.length; i++) {
			emitter[i] = new SpriteGroup(enemyImage, 22, 23);
			emitter[i].visible = false;
			emitter[i].initBullets(18, bulletTemplates[2], 2);
		}
	}
	/**
	 * Per-frame render and phase control. It runs the fly-in intro until introDone, then battle
	 * frames, then the boss-death dialog, outro and stage-end rewards.
	 */
	final void drawFrame(Graphics g) {
		if (!game.introDone) {
			drawBackground(g);
			// The first 25 intro frames draw only the background. After that, flyInSteps drops by
			// one each frame and the player is drawn and raised that many pixels. Starting from 4,
			// frames raise it 3, 2 and 1 pixels, six in all.
			game.introFrames++;
			if (game.introFrames > 25) {
				game.flyInSteps--;
				for (int i = 0; i < game.flyInSteps; i++) {
					game.player.drawSprite(g);
					game.player.move(0, -1);
				}
			}
			// When the fly-in count hits zero the battle begins. Held keys and the fire flag are
			// cleared so input pressed during the intro does not carry over, and introFrames is
			// reset for the next intro.
			if (game.flyInSteps == 0) {
				game.introDone = true;
				game.canFire = true;
				for (int i = 0; i < game.keysHeld.length; i++) game.keysHeld[i] = 0;
				game.introFrames = 0;
				game.fireHeld = false;
				game.bossCalled = false;
			}
		} else {
			drawBackground(g);
			drawSprites(g);
			// On every frame with the boss dead, the active plane's shots are hidden and
			// shotsActive is cleared, so moveShots stops running below.
			if ((boss).health <= 0) {
				if (GameMIDlet.instance.canvas.plane == 0) {
					for (int a = 0; a < game.firstPlaneShots.length; a++) {
						if (game.firstPlaneShots[a].visible)
							game.firstPlaneShots[a].visible = false;
					}
				} else if (GameMIDlet.instance.canvas.plane == 1) {
					if (game.laserBeam.visible) {
						game.laserBeam.visible = false;
					}
				} else if (GameMIDlet.instance.canvas.plane == 2) {
					for (int a = 0; a < game.thirdPlaneShots.length; a++) {
						if (game.thirdPlaneShots[a].visible)
							game.thirdPlaneShots[a].visible = false;
					}
				}
				// The dialog opens on the third dead frame. Frames one and two see showDialog
				// false, frame two leaves it true with the count at 2, and frame three opens chat
				// 15 and sets playState to 0.
				bossDownCount++;
				bossAttackTimer = 0;
				PlayerSprite.shotsActive = false;
				if (showDialog) {
					game.playState = 0;
					game.loadChat(15);
					game.chatDialog = new ScrollDialog();
					// The first line is handed to the dialog's init, and the text field is then
					// cleared before the dialog is activated.
					game.chatDialog.text = GameScene.chatLines[game.chatLine];
					game.chatDialog.init();
					game.chatDialog.text = null;
					game.chatDialog.active = true;
				}
			}
			// Evaluated after the dialog check, so the flag set here only acts on the following
			// frame.
			if (bossDownCount > 1 && bossDownCount < 3) {
				showDialog = true;
			} else
				showDialog = false;
			// The outro plays only in play state 1 with the boss dead: it advances outroTimer,
			// blocks firing, and scatters explosions while the boss rises.
			if (game.playState == 1) {
				if ((boss).health <= 0) {

					outroTimer++;
					game.canFire = false;
					game.fireHeld = false;
					if (boss != null) boss.drawSprite(g);
					for (int i = 0; i < bossExplosions.length; i++) {
						bossExplosions[i].visible = true;
						// Offsets are taken from random.nextInt() % 176 and % 30. A Java remainder
						// keeps the sign of a negative nextInt, which is why each one is passed
						// through FixedMath.abs before being added to the boss's position.
						bossExplosions[i].setPosition((boss).posX
								+ FixedMath.abs(random.nextInt() % 176),
								(boss).posY
								+ FixedMath.abs(random.nextInt() % 30));
						bossExplosions[i].drawSprite(g);
						bossExplosions[i].nextFrame();
					}
					// The boss climbs 2 pixels per outro frame, 240 pixels over the 120-frame
					// outro.
					boss.move(0, -2);
				}
			}
			// Tested on every frame, but outroTimer only changes inside the outro block above.
			if (outroTimer == 10) {
				game.score += 2000;
			}
			// Ends the stage. It resets the outro counters, marks entry 2 of Screen.bossCleared,
			// sets playState 2 and pays the bonuses; stage 4, for example, adds 400 points.
			if (outroTimer == 120) {
				outroTimer = 0;
				climbDelay = 100;
				climbSteps = 0;
				active = false;
				game.introDone = false;
				   Screen.bossCleared[2] = true;
				game.playState = 2;
				game.stageBonus = game.player.stageNumber * 100;
				game.score += game.stageBonus;
				GameMIDlet.instance.canvas.gold += 25;
				// The power bonus is (power level + 1) × 100 for the plane in use, so level 3 adds
				// 400.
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
			// After 40 outro frames the player climbs climbSteps pixels per frame, drawn at each
			// step. That is 1, 2, 3 … pixels, then 20 per frame from frame 61 on.
			if (outroTimer > 40) {
				climbSteps++;
				if (climbSteps > 20) {
					climbSteps = 20;
				}
				for (int k = 0; k < climbSteps; k++) {
					climbDelay--;
					if (climbDelay < 40) {
						climbDelay = 40;
					}
					game.player.drawSprite(g);
					game.player.setPosition(game.player.posX,
							game.player.posY - 1);
				}
			}
			// Player shots move only while shotsActive is set, and the boss-death block clears it.
			if (PlayerSprite.shotsActive) {
				game.moveShots(g, GameMIDlet.instance.canvas.plane);
			}
			// The plane's shots and an assist are drawn only in play state 1. Only the first owned
			// assist, checked in order 0, 1, 2, is drawn.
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
			game.player.drawSprite(g);
			// When present, the overlay is drawn and made visible, then advanced one frame, every
			// battle frame.
			if (game.playerOverlay != null) {
				game.playerOverlay.drawSprite(g);
				game.playerOverlay.visible = true;
				game.playerOverlay.nextFrame();
			}
			// Player movement comes after everything is drawn, so input takes effect on the next
			// frame's drawing.
			game.movePlayer(10);
			game.drawStatus(g);
		}
	}

	// Draws the visible enemy waves with their two-frame animation, then both bosses.
	private void drawSprites(Graphics g) {
		// Each wave sprite alternates frames 0 and 1. It draws with the current frame, then bumps
		// its counter and wraps it at 2.
		for (int i = 0; pincer1 != null && i < pincer1.length; i++) {
			if (pincer1[i] != null && pincer1[i].visible) {
				pincer1[i].drawSprite(g);
				pincer1[i].frame = 0;
				pincer1Anim[i]++;
				if (pincer1Anim[i] == 2) {
					pincer1Anim[i] = 0;
				}
				pincer1[i].frame = pincer1Anim[i];
			}
		}
		for (int i = 0; pincer2 != null && i < pincer2.length; i++) {
			if (pincer2[i] != null && pincer2[i].visible) {
				pincer2[i].drawSprite(g);
				pincer2Anim[i]++;
				if (pincer2Anim[i] == 2) {
					pincer2Anim[i] = 0;
				}
				pincer2[i].frame = pincer2Anim[i];
			}
		}
		for (int i = 0; emitter != null && i < emitter.length; i++) {
			if (emitter[i] != null && emitter[i].visible) {
				emitter[i].drawSprite(g);
				emitterAnim[i]++;
				if (emitterAnim[i] == 2) {
					emitterAnim[i] = 0;
				}
				emitter[i].frame = emitterAnim[i];
			}
		}
		// The boss is drawn before the turret so the turret sits on top. The turret is re-placed
		// every frame, so it follows the boss down during descent and up during the outro.
		if (boss != null) {
			boss.drawSprite(g);
		}
		if (turret != null) {
			turret.setPosition(boss.posX + 35, boss.posY);
			turret.drawSprite(g);
			turret.frame = 0;
		}
	}

	/**
	 * Draws and scrolls the backdrop. Two background copies go down each side, and two gate copies
	 * sit at the left and right edges. The offsets are advanced after drawing, so the new offsets
	 * show on the next frame.
	 */
	private void drawBackground(Graphics g) {
		if (bgImage != null)
			for (int i = 0; i < 4; i++) {
				// Four tiles 67 pixels apart make each 268-pixel copy.
				g.drawImage(bgImage, 0, (i * 67) + bgY, Graphics.TOP | Graphics.LEFT);
			}
		for (int i = 0; i < 4; i++) {
			g.drawImage(bgImage, 0, (i * 67) + bgY2, Graphics.TOP | Graphics.LEFT);
		}
		for (int i = 0; i < 4; i++) {
			// Same tiles pinned to the right edge, mirroring the left columns.
			g.drawImage(bgImage, Screen.width - bgImage.getWidth(), (i * 67)
					+ bgY, Graphics.TOP | Graphics.LEFT);
		}
		for (int i = 0; i < 4; i++) {
			g.drawImage(bgImage, Screen.width - bgImage.getWidth(), (i * 67)
					+ bgY2, Graphics.TOP | Graphics.LEFT);
		}
		if (leftGateImage != null)
			for (int i = 0; i < 2; i++) {
				// Left gate copies stack two images at the image's own height apart.
				g.drawImage(leftGateImage, 0, (leftGateImage.getHeight() * i)
						+ gateY, Graphics.TOP | Graphics.LEFT);
			}
		for (int i = 0; i < 2; i++) {
			g.drawImage(leftGateImage, 0,
					(leftGateImage.getHeight() * i) + gateY2, Graphics.TOP | Graphics.LEFT);
		}
		if (rightGateImage != null)
			for (int i = 0; i < 2; i++) {
				// The right gate's second image is placed Screen.height minus its height lower, so
				// its bottom meets the screen bottom while gateY is 0.
				g.drawImage(rightGateImage, Screen.width - rightGateImage.getWidth(),
						((Screen.height - rightGateImage.getHeight()) * i) + gateY,
						Graphics.TOP | Graphics.LEFT);
			}
		for (int i = 0; i < 2; i++) {
			g.drawImage(rightGateImage,
					Screen.width - rightGateImage.getWidth(),
					((Screen.height - rightGateImage.getHeight()) * i) + gateY2,
					Graphics.TOP | Graphics.LEFT);
		}
		// Background scrolls 1 pixel per frame and the gates scroll game.scrollSpeed pixels.
		bgY++;
		bgY2++;
		gateY += game.scrollSpeed;
		gateY2 += game.scrollSpeed;
		// Wraps jump 536 (background) or 416 (gates) pixels, landing just above the partner copy;
		// bgY at 268 with bgY2 at 0 goes to -268. Because of the else-if chain, at most one offset
		// wraps per frame, and another due offset waits a frame.
		if (bgY >= 268)
			bgY = -268;
		else if (bgY2 >= 268)
			bgY2 = -268;
		else if (gateY >= 208)
			gateY = -208;
		else if (gateY2 >= 208)
			gateY2 = -208;
	}

	/**
	 * Moves every visible wave sprite down 1 pixel per call and hides any whose posY passes
	 * Screen.height. Hidden sprites are skipped by drawing, firing and the next spawn check.
	 */
	public final void updateEnemies() {
		for (int i = 0; i < pincer1.length; i++) {
			if (pincer1[i].visible)
				pincer1[i].move(0, 1);
		}
		for (int i = 0; i < pincer1.length; i++) {
			if (pincer1[i].visible && pincer1[i].posY > Screen.height) {
				pincer1[i].visible = false;
			}
		}
		for (int i = 0; i < pincer2.length; i++) {
			if (pincer2[i].visible)
				pincer2[i].move(0, 1);
		}
		for (int i = 0; i < pincer2.length; i++) {
			if (pincer2[i].visible && pincer2[i].posY > Screen.height) {
				pincer2[i].visible = false;
			}
		}
		for (int i = 0; i < emitter.length; i++) {
			if (emitter[i].visible)
				emitter[i].move(0, 1);
		}
		for (int i = 0; i < emitter.length; i++) {
			if (emitter[i].visible && emitter[i].posY > Screen.height) {
				emitter[i].visible = false;
			}
		}
	}
    /**
     * When pincer1Timer reaches 30, four enemies are placed in a row at x 22, 54, 86 and 118, 32
     * pixels apart. They start at y -23, above the screen, with full health. The level argument is
     * not read.
     */
    public final void spawnPincer1Wave(int level) {
		pincer1Timer++;
		if (pincer1Timer == 30) {
			for (int i = 0; i < pincer1.length; i++) {
				// Any hidden slot resets all four sprites, including ones still on screen. Several
				// hidden slots just repeat the same placement.
				if (!pincer1[i].visible) {
				
						pincer1[0].health = enemyHealth;
						pincer1[0].setPosition(22, -23);
						pincer1[0].visible = true;
						pincer1[1].health = enemyHealth;
						pincer1[1].setPosition(54, -23);
						pincer1[1].visible = true;
						pincer1[2].health = enemyHealth;
						pincer1[2].setPosition(86, -23);
						pincer1[2].visible = true;
						pincer1[3].health = enemyHealth;
						pincer1[3].setPosition(118, -23);
						pincer1[3].visible = true;
				}
					
				}
			}
		}
	/**
	 * Same row placement for the second wave when pincer2Timer reaches 200.
	 */
	final void spawnPincer2Wave(int level) {
		pincer2Timer++;
		if (pincer2Timer == 200) {
			for (int i = 0; i < pincer2.length; i++) {
				if (!pincer2[i].visible) {
						pincer2[0].health = enemyHealth;
						pincer2[0].setPosition(22, -23);
						pincer2[0].visible = true;
						pincer2[1].health = enemyHealth;
						pincer2[1].setPosition(54, -23);
						pincer2[1].visible = true;
						pincer2[2].health = enemyHealth;
						pincer2[2].setPosition(86, -23);
						pincer2[2].visible = true;
						pincer2[3].health = enemyHealth;
						pincer2[3].setPosition(118, -23);
						pincer2[3].visible = true;

				}
			
			}
		}
	}
	/**
	 * Same row placement for the emitter wave when emitterTimer reaches 390.
	 */
	final void spawnEmitterWave(int level) {
		emitterTimer++;
		if (emitterTimer == 390) {
			for (int i = 0; i < emitter.length; i++) {
				if (!emitter[i].visible) {
						emitter[0].health = enemyHealth;
						emitter[0].setPosition(22, -23);
						emitter[0].visible = true;
						emitter[1].health = enemyHealth;
						emitter[1].setPosition(54, -23);
						emitter[1].visible = true;
						emitter[2].health = enemyHealth;
						emitter[2].setPosition(86, -23);
						emitter[2].visible = true;
						emitter[3].health = enemyHealth;
						emitter[3].setPosition(118, -23);
						emitter[3].visible = true;
				}
			}
		}
	}
	    /**
	     * On the 60th call, the boss is shown at (0, -100) if hidden, and the turret 35 pixels to
	     * its right at the same height.
	     */
	    public final void spawnBoss(int level) {
		bossSpawnTimer++;
		if (bossSpawnTimer == 60) {
			if (!boss.visible) {
				boss.visible = true;
				boss.setPosition(0, -100);
			}
			if (!turret.visible) {
				turret.visible = true;
				turret.setPosition(boss.posX + 35,
						boss.posY);
			}
		}
	}
	/**
	 * Lowers the boss 1 pixel per call while bossCalled is set, so from -100 it settles at y 0
	 * after 100 calls.
	 */
	public final void descendBoss() {
		if (game.bossCalled && boss.visible && boss.posY < 0) {
			boss.move(0, 1);
		}
	}
	/**
	 * Each visible sprite fires when overlaps(250, 250, player) is true. Pincers aim at the
	 * player, and emitters fire an 18-bullet ring that fills their whole pool.
	 */
	public final void enemiesFire() {
		for (int i = 0; i < pincer1.length; i++) {
			if (pincer1[i].overlaps(250, 250, game.player)) {
				if (pincer1[i].visible)
					pincer1[i].fireAt(game.player, 10);
			}
		}
		for (int i = 0; i < pincer2.length; i++) {
			if (pincer2[i].overlaps(250, 250, game.player)) {
				if (pincer2[i].visible)
					pincer2[i].fireAt(game.player, 10);
			}
		}
		for (int i = 0; i < emitter.length; i++) {
			if (emitter[i].overlaps(250, 250, game.player)) {
				if (emitter[i].visible)
					emitter[i].fireCircle(60, 0, 18, 0, 0);
			}
		}
	}
	/**
	 * Covers the small enemies and the turret only. The boss's death is shown by bossExplosions in
	 * drawFrame.
	 */
	public final void drawExplosions(Graphics g) {
		for (int i = 0; i < pincer1.length; i++) {
			drawExplosion(g, pincer1[i]);
		}
		for (int i = 0; i < pincer2.length; i++) {
			drawExplosion(g, pincer2[i]);
		}
		for (int i = 0; i < emitter.length; i++) {
			drawExplosion(g, emitter[i]);
		}
		drawExplosion(g, turret);
	}
  /**
   * Moves, draws and culls every wave sprite's bullets, then runs the turret volleys while the
   * turret has health, or the boss volleys once it has none.
   */
  public final void drawEnemyAttacks(Graphics graphics){
  	    for (int i = 0; i < pincer1.length; ++i) {
          pincer1[i].moveAimed(4);
          pincer1[i].drawBullets(graphics);
          pincer1[i].cullBullets();
      }
      for (int i = 0; i < pincer2.length; ++i) {
          pincer2[i].moveAimed(4);
          pincer2[i].drawBullets(graphics);
          pincer2[i].cullBullets();
      }
      for (int i = 0; i < emitter.length; ++i) {
          emitter[i].moveCircle(3);
          emitter[i].drawBullets(graphics);
          emitter[i].cullBullets();
      }
      // The timer counts even while the turret is hidden; only starting and drawing volleys need
      // it visible.
      if (turret.health > 0) {
          turretAttackTimer++;
          if (turret.visible) {
              if (turretAttackTimer == 100) {
                  for (int i = 0; i < turretShots1.length; ++i) {
                      turretShots1[i].start();
                  }
              }
              if (turretAttackTimer > 100) {
                  for (int i = 0; i < turretShots1.length; ++i) {
                      turretShots1[i].draw(graphics);
                      turretShots1[i].setPosition(turret.posX + 36, turret.posY + 35);
                      // The horizontal velocity i × 20 - 15 gives the two shots -15 and 5, both
                      // with vertical 10.
                      turretShots1[i].setVelocity(i * 20 - 15, 10, 2);
                      turretShots1[i].setFrameStep(2);
                      turretShots1[i].update();
                  }
              }
              if (turretAttackTimer == 120) {
                  for (int i = 0; i < turretShots2.length; ++i) {
                      turretShots2[i].start();
                  }
              }
              if (turretAttackTimer > 120) {
                  for (int i = 0; i < turretShots2.length; ++i) {
                      turretShots2[i].draw(graphics);
                      turretShots2[i].setPosition(turret.posX + 76, turret.posY + 35);
                      turretShots2[i].setVelocity(i * 20 - 15, 10, 2);
                      turretShots2[i].setFrameStep(2);
                      turretShots2[i].update();
                  }
              }
              if (turretAttackTimer == 140) {
                  for (int i = 0; i < turretShots3.length; ++i) {
                      turretShots3[i].start();
                  }
              }
              if (turretAttackTimer > 140) {
                  for (int i = 0; i < turretShots3.length; ++i) {
                      turretShots3[i].draw(graphics);
                      // Groups 3 and 4 start together at 140 from points 15 pixels apart. Their
                      // horizontal values are 0, 120 and 240, with vertical 14 and -14.
                      turretShots3[i].setPosition(turret.posX + turret.frameWidth / 2 / 2 + 20, turret.posY + turret.frameHeight / 2 + 23);
                      turretShots3[i].setVelocity(i * 120, 14, 2);
                      turretShots3[i].setFrameStep(2);
                      turretShots3[i].update();
                  }
              }
              if (turretAttackTimer == 140) {
                  for (int i = 0; i < turretShots4.length; ++i) {
                      turretShots4[i].start();
                  }
              }
              if (turretAttackTimer > 140) {
                  for (int i = 0; i < turretShots4.length; ++i) {
                      turretShots4[i].draw(graphics);
                      turretShots4[i].setPosition(turret.posX + turret.frameWidth / 2 / 2 + 35, turret.posY + turret.frameHeight / 2 + 23);
                      turretShots4[i].setVelocity(i * 120, -14, 2);
                      turretShots4[i].setFrameStep(2);
                      turretShots4[i].update();
                  }
              }
              if (turretAttackTimer == 260) {
                  for (int i = 0; i < turretShots5.length; ++i) {
                      turretShots5[i].start();
                  }
              }
              if (turretAttackTimer > 260) {
                  for (int i = 0; i < turretShots5.length; ++i) {
                      turretShots5[i].draw(graphics);
                      turretShots5[i].setPosition(turret.posX + turret.frameWidth / 2, turret.posY + turret.frameHeight / 2);
                      // The third setLinear value is i × 4, so the three shots get 0, 4 and 8.
                      turretShots5[i].setLinear(0, 12, i * 4);
                      turretShots5[i].setLinearSpeed(3);
                      turretShots5[i].update();
                  }
              }
          }
          // Jumping back to 80 repeats the starts at 100, 120, 140 and 260 in a 280-frame loop.
          if (turretAttackTimer == 360) {
              turretAttackTimer = 80;
          }
      }
      // Boss schedule: group 1 starts at 20, group 2 at 70, and groups 3 to 5 together at 170.
      if (turret.health <= 0) {
          bossAttackTimer++;
          if (boss.visible) {
              if (bossAttackTimer == 20) {
                  for (int i = 0; i < bossShots1.length; ++i) {
                      bossShots1[i].start();
                  }
              }
              if (bossAttackTimer > 20) {
                  for (int i = 0; i < bossShots1.length; ++i) {
                      bossShots1[i].draw(graphics);
                      bossShots1[i].setPosition(boss.posX + 36, boss.posY + 35);
                      bossShots1[i].setVelocity(i * 10, 10, 2);
                      bossShots1[i].setFrameStep(2);
                      bossShots1[i].update();
                  }
              }
              if (bossAttackTimer == 70) {
                  for (int i = 0; i < bossShots2.length; ++i) {
                      bossShots2[i].start();
                  }
              }
              if (bossAttackTimer > 70) {
                  for (int i = 0; i < bossShots2.length; ++i) {
                      bossShots2[i].draw(graphics);
                      bossShots2[i].setPosition(boss.posX + 142, boss.posY + 35);
                      bossShots2[i].setVelocity(i * 10, -10, 2);
                      bossShots2[i].setFrameStep(2);
                      bossShots2[i].update();
                  }
              }
              if (bossAttackTimer == 170) {
                  for (int i = 0; i < bossShots3.length; ++i) {
                      bossShots3[i].start();
                  }
              }
              if (bossAttackTimer > 170) {
                  for (int i = 0; i < bossShots3.length; ++i) {
                      bossShots3[i].draw(graphics);
                      bossShots3[i].setPosition(boss.posX + boss.frameWidth / 2, boss.posY + boss.frameHeight / 2);
                      bossShots3[i].setVelocity(i * 10, -18, 2);
                      bossShots3[i].setFrameStep(2);
                      bossShots3[i].update();
                  }
              }
              if (bossAttackTimer == 170) {
                  for (int i = 0; i < bossShots4.length; ++i) {
                      bossShots4[i].start();
                  }
              }
              if (bossAttackTimer > 170) {
                  for (int i = 0; i < bossShots4.length; ++i) {
                      bossShots4[i].draw(graphics);
                      bossShots4[i].setPosition(boss.posX + boss.frameWidth / 2, boss.posY + boss.frameHeight / 2);
                      // Groups 3, 4 and 5 share a start point and vertical -18 but use horizontal
                      // bases 0, -120 and -240, so shots 0 to 2 of group 5 get -240, -230 and
                      // -220.
                      bossShots4[i].setVelocity(i * 10 - 120, -18, 2);
                      bossShots4[i].setFrameStep(2);
                      bossShots4[i].update();
                  }
              }
              if (bossAttackTimer == 170) {
                  for (int i = 0; i < bossShots5.length; ++i) {
                      bossShots5[i].start();
                  }
              }
              if (bossAttackTimer > 170) {
                  for (int i = 0; i < bossShots5.length; ++i) {
                      bossShots5[i].draw(graphics);
                      bossShots5[i].setPosition(boss.posX + boss.frameWidth / 2, boss.posY + boss.frameHeight / 2);
                      bossShots5[i].setVelocity(i * 10 - 240, -18, 2);
                      bossShots5[i].setFrameStep(2);
                      bossShots5[i].update();
                  }
              }
          }
          // Back to 10 gives a 260-frame loop of boss volleys.
          if (bossAttackTimer == 270) {
              bossAttackTimer = 10;
          }
      }
  }
   
    /**
     * Each plane value 0 to 2 runs the same tests, and other values test nothing. Turret volleys
     * are tested only while the turret has health, and boss volleys only after that while the boss
     * has health.
     */
    public final void enemyBulletsHitPlayer(int plane) {
		if (plane == 0) {
			for (int i = 0; i < pincer1.length; i++) {
				bulletsHitPlayer(plane, pincer1[i]);
			}
			for (int i = 0; i < pincer2.length; i++)
				bulletsHitPlayer(plane, pincer2[i]);
			for (int i = 0; i < emitter.length; i++)
				bulletsHitPlayer(plane, emitter[i]);
			if (turret.health > 0) {
				for (int i = 0; i < turretShots1.length; i++)
					turretShots1[i].hit(game.player);
				for (int i = 0; i < turretShots2.length; i++)
					turretShots2[i].hit(game.player);
				for (int i = 0; i < turretShots3.length; i++)
					turretShots3[i].hit(game.player);
				for (int i = 0; i < turretShots4.length; i++)
					turretShots4[i].hit(game.player);
				for (int i = 0; i < turretShots5.length; i++)
					turretShots5[i].hit(game.player);
			} else if (boss.health > 0) {
				for (int i = 0; i < bossShots1.length; i++)
					bossShots1[i].hit(game.player);
				for (int i = 0; i < bossShots2.length; i++)
					bossShots2[i].hit(game.player);
				for (int i = 0; i < bossShots3.length; i++)
					bossShots3[i].hit(game.player);
				for (int i = 0; i < bossShots4.length; i++)
					bossShots4[i].hit(game.player);
				for (int i = 0; i < bossShots5.length; i++)
					bossShots5[i].hit(game.player);
			}
		} else if (plane == 1) {
			for (int i = 0; i < pincer1.length; i++) {
				bulletsHitPlayer(plane, pincer1[i]);
			}
			for (int i = 0; i < pincer2.length; i++)
				bulletsHitPlayer(plane, pincer2[i]);
			for (int i = 0; i < emitter.length; i++)
				bulletsHitPlayer(plane, emitter[i]);
			if (turret.health > 0) {
				for (int i = 0; i < turretShots1.length; i++)
					turretShots1[i].hit(game.player);
				for (int i = 0; i < turretShots2.length; i++)
					turretShots2[i].hit(game.player);
				for (int i = 0; i < turretShots3.length; i++)
					turretShots3[i].hit(game.player);
				for (int i = 0; i < turretShots4.length; i++)
					turretShots4[i].hit(game.player);
				for (int i = 0; i < turretShots5.length; i++)
					turretShots5[i].hit(game.player);
			} else if (boss.health > 0) {
				for (int i = 0; i < bossShots1.length; i++)
					bossShots1[i].hit(game.player);
				for (int i = 0; i < bossShots2.length; i++)
					bossShots2[i].hit(game.player);
				for (int i = 0; i < bossShots3.length; i++)
					bossShots3[i].hit(game.player);
				for (int i = 0; i < bossShots4.length; i++)
					bossShots4[i].hit(game.player);
				for (int i = 0; i < bossShots5.length; i++)
					bossShots5[i].hit(game.player);
			}
		} else if (plane == 2) {
			for (int i = 0; i < pincer1.length; i++) {
				bulletsHitPlayer(plane, pincer1[i]);
			}
			for (int i = 0; i < pincer2.length; i++)
				bulletsHitPlayer(plane, pincer2[i]);
			for (int i = 0; i < emitter.length; i++)
				bulletsHitPlayer(plane, emitter[i]);
			if (turret.health > 0) {
				for (int i = 0; i < turretShots1.length; i++)
					turretShots1[i].hit(game.player);
				for (int i = 0; i < turretShots2.length; i++)
					turretShots2[i].hit(game.player);
				for (int i = 0; i < turretShots3.length; i++)
					turretShots3[i].hit(game.player);
				for (int i = 0; i < turretShots4.length; i++)
					turretShots4[i].hit(game.player);
				for (int i = 0; i < turretShots5.length; i++)
					turretShots5[i].hit(game.player);
			} else if (boss.health > 0) {
				for (int i = 0; i < bossShots1.length; i++)
					bossShots1[i].hit(game.player);
				for (int i = 0; i < bossShots2.length; i++)
					bossShots2[i].hit(game.player);
				for (int i = 0; i < bossShots3.length; i++)
					bossShots3[i].hit(game.player);
				for (int i = 0; i < bossShots4.length; i++)
					bossShots4[i].hit(game.player);
				for (int i = 0; i < bossShots5.length; i++)
					bossShots5[i].hit(game.player);
			}
		}
	}
	/**
	 * Player shots damage each wave sprite and then either the turret or, after turretDown, the
	 * boss. The boss call passes 0 where every other call passes 1.
	 */
	final void shotsHitEnemies(int plane) {
		if (plane == 0) {
			for (int i = 0; i < pincer1.length; i++)
				shotsHitEnemyFlashing(plane, pincer1[i], 1);
			for (int i = 0; i < pincer2.length; i++)
				shotsHitEnemyFlashing(plane, pincer2[i], 1);
			for (int i = 0; i < emitter.length; i++)
				shotsHitEnemyFlashing(plane, emitter[i], 1);
			if (turretDown) {
				shotsHitEnemyFlashing(plane, boss, 0);
			} else
				shotsHitEnemyFlashing(plane, turret, 1);
		} else if (plane == 1) {
			for (int i = 0; i < pincer1.length; i++)
				shotsHitEnemyFlashing(plane, pincer1[i], 1);
			for (int i = 0; i < pincer2.length; i++)
				shotsHitEnemyFlashing(plane, pincer2[i], 1);
			for (int i = 0; i < emitter.length; i++)
				shotsHitEnemyFlashing(plane, emitter[i], 1);
			if (turretDown) {
				shotsHitEnemyFlashing(plane, boss, 0);
			} else
				shotsHitEnemyFlashing(plane, turret, 1);
		} else if (plane == 2) {
			for (int i = 0; i < pincer1.length; i++)
				shotsHitEnemyFlashing(plane, pincer1[i], 1);
			for (int i = 0; i < pincer2.length; i++)
				shotsHitEnemyFlashing(plane, pincer2[i], 1);
			for (int i = 0; i < emitter.length; i++)
				shotsHitEnemyFlashing(plane, emitter[i], 1);
			if (turretDown) {
				shotsHitEnemyFlashing(plane, boss, 0);
			} else
				shotsHitEnemyFlashing(plane, turret, 1);
		}
	}

	/**
	 * Tests player contact with each enemy and lets the plane's shots cancel enemy bullets. All
	 * ten turret and boss volleys are tested against the plane's shots, whatever health the turret
	 * and boss have.
	 */
	public final void ramAndCancelBullets(int plane) {
		if (plane == 0) {
			for (int i = 0; i < pincer1.length; i++) {
				playerRamsEnemy(plane, pincer1[i]);
				shotsCancelBullets(plane, pincer1[i]);
			}
			for (int i = 0; i < pincer2.length; i++) {
				playerRamsEnemy(plane, pincer2[i]);
				shotsCancelBullets(plane, pincer2[i]);
			}
			for (int i = 0; i < emitter.length; i++) {
				playerRamsEnemy(plane, emitter[i]);
				shotsCancelBullets(plane, emitter[i]);
			}
			if (turretDown)
				playerRamsEnemy(plane, boss);
			else
				playerRamsEnemy(plane, turret);
			// Plane 0 checks every pair of volley shot and entry of firstPlaneShots.
			for (int i = 0; i < turretShots1.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					turretShots1[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < turretShots2.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					turretShots2[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < turretShots3.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					turretShots3[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < turretShots4.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					turretShots4[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < turretShots5.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					turretShots5[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < bossShots1.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					bossShots1[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < bossShots2.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					bossShots2[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < bossShots3.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					bossShots3[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < bossShots4.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					bossShots4[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < bossShots5.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					bossShots5[i].hit(game.firstPlaneShots[j]);
				}
			}
		} else if (plane == 1) {
			for (int i = 0; i < pincer1.length; i++) {
				playerRamsEnemy(plane, pincer1[i]);
				shotsCancelBullets(plane, pincer1[i]);
			}
			for (int i = 0; i < pincer2.length; i++) {
				playerRamsEnemy(plane, pincer2[i]);
				shotsCancelBullets(plane, pincer2[i]);
			}
			for (int i = 0; i < emitter.length; i++) {
				playerRamsEnemy(plane, emitter[i]);
				shotsCancelBullets(plane, emitter[i]);
			}
			if (turretDown)
				playerRamsEnemy(plane, boss);
			else
				playerRamsEnemy(plane, turret);
			// Plane 1 has a single laserBeam, so each volley shot is tested once against it.
			for (int i = 0; i < turretShots1.length; i++) {
				turretShots1[i].hit(game.laserBeam);
			}
			for (int i = 0; i < turretShots2.length; i++) {
				turretShots2[i].hit(game.laserBeam);
			}
			for (int i = 0; i < turretShots3.length; i++) {
				turretShots3[i].hit(game.laserBeam);
			}
			for (int i = 0; i < turretShots4.length; i++) {
				turretShots4[i].hit(game.laserBeam);
			}
			for (int i = 0; i < turretShots5.length; i++) {
				turretShots5[i].hit(game.laserBeam);
			}
			for (int i = 0; i < bossShots1.length; i++) {
				bossShots1[i].hit(game.laserBeam);
			}
			for (int i = 0; i < bossShots2.length; i++) {
				bossShots2[i].hit(game.laserBeam);
			}
			for (int i = 0; i < bossShots3.length; i++) {
				bossShots3[i].hit(game.laserBeam);
			}
			for (int i = 0; i < bossShots4.length; i++) {
				bossShots4[i].hit(game.laserBeam);
			}
			for (int i = 0; i < bossShots5.length; i++) {
				bossShots5[i].hit(game.laserBeam);
			}
		} else if (plane == 2) {
			for (int i = 0; i < pincer1.length; i++) {
				playerRamsEnemy(plane, pincer1[i]);
				shotsCancelBullets(plane, pincer1[i]);
			}
			for (int i = 0; i < pincer2.length; i++) {
				playerRamsEnemy(plane, pincer2[i]);
				shotsCancelBullets(plane, pincer2[i]);
			}
			for (int i = 0; i < emitter.length; i++) {
				playerRamsEnemy(plane, emitter[i]);
				shotsCancelBullets(plane, emitter[i]);
			}
			if (turretDown)
				playerRamsEnemy(plane, boss);
			else
				playerRamsEnemy(plane, turret);
			// Plane 2 checks every volley shot against each entry of thirdPlaneShots.
			for (int i = 0; i < turretShots1.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					turretShots1[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < turretShots2.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					turretShots2[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < turretShots3.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					turretShots3[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < turretShots4.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					turretShots4[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < turretShots5.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					turretShots5[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < bossShots1.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					bossShots1[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < bossShots2.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					bossShots2[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < bossShots3.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					bossShots3[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < bossShots4.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					bossShots4[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < bossShots5.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					bossShots5[i].hit(game.thirdPlaneShots[j]);
				}
			}
		}
	}
	/**
	 * Assist shots damage the small enemies and then the turret, or the boss once turretDown is
	 * set.
	 */
	public final void assistShotsHitEnemies() {
		for (int i = 0; i < pincer1.length; i++)
			assistShotsHitEnemy(pincer1[i]);
		for (int i = 0; i < pincer2.length; i++)
			assistShotsHitEnemy(pincer2[i]);
		for (int i = 0; i < emitter.length; i++)
			assistShotsHitEnemy(emitter[i]);
		if (turretDown)
			assistShotsHitEnemy(boss);
		else
			assistShotsHitEnemy(turret);
	}
	/**
	 * Assist shots cancel wave bullets and are tested against every shot of all ten volleys, with
	 * no health condition.
	 */
	public final void assistShotsBlockEnemyBullets() {
		for (int i = 0; i < pincer1.length; i++)
			assistShotsBlockBullets(pincer1[i]);
		for (int i = 0; i < pincer2.length; i++)
			assistShotsBlockBullets(pincer2[i]);
		for (int i = 0; i < emitter.length; i++)
			assistShotsBlockBullets(emitter[i]);
		for (int i = 0; i < turretShots1.length; i++) {
				for (int j = 0; j < game.assistShots.length; j++) {
					turretShots1[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < turretShots2.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				turretShots2[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < turretShots3.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				turretShots3[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < turretShots4.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				turretShots4[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < turretShots5.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				turretShots5[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < bossShots1.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				bossShots1[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < bossShots2.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				bossShots2[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < bossShots3.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				bossShots3[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < bossShots4.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				bossShots4[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < bossShots5.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				bossShots5[i].hit(game.assistShots[j]);
			}
		}
	}
  /**
   * Body contact with each small enemy, then with the turret or, after turretDown, the boss.
   */
  public final void enemiesHitPlayer() {
		for (int i = 0; i < pincer1.length; i++) {
			enemyHitsPlayer(pincer1[i]);
		}
		for (int i = 0; i < pincer2.length; i++) {
			enemyHitsPlayer(pincer2[i]);
		}
		for (int i = 0; i < emitter.length; i++) {
			enemyHitsPlayer(emitter[i]);
		}
		if (turretDown)
			enemyHitsPlayer(boss);
		else
			enemyHitsPlayer(turret);
	}
	/**
	 * Retires dead sprites. Clearing visible in the same step means each kill is counted once,
	 * even though health stays at zero or below.
	 */
	public final void removeShotDown() {
		for (int i = 0; i < pincer1.length; i++) {
			if (pincer1[i].health <= 0) 
				if (pincer1[i].visible) {
					pincer1[i].visible = false;
					// The explosion slot is chosen by the sprite's index, so enemies at the same
					// index in different waves share one slot.
					pincer1[i].attachLeft(game.explosions[i]);
					game.explode(pincer1[i]);
					game.enemiesLeft--;
					game.killPoints += 100;
					game.score += 100;
				}
		}
		for (int i = 0; i < pincer2.length; i++) {
			if (pincer2[i].health <= 0){ 
					if (pincer2[i].visible) {
						pincer2[i].visible = false;
						pincer2[i].attachLeft(game.explosions[i]);
						game.explode(pincer2[i]);
						game.enemiesLeft--;
						game.killPoints += 100;
						game.score += 100;
					}}
		}
		for (int i = 0; i < emitter.length; i++) {
			if (emitter[i].health <= 0) 
					if (emitter[i].visible) {
						emitter[i].visible = false;
						emitter[i].attachLeft(game.explosions[i]);
						game.explode(emitter[i]);
						game.enemiesLeft = -1;
						game.killPoints += 100;
						game.score += 100;
					}
		}
		// The turret kill uses explosion slot 0 and adds kill points but no score.
		if ((turret).health <= 0) 
			if ((turret).visible) {
				turret.visible = false;
				turret.attachRight(game.explosions[0]);
				game.killPoints += 100;
			}
		// Set whenever turret health is zero or less; nothing in this class clears it.
		if ((turret).health <= 0) {
			turretDown = true;
		}}}
