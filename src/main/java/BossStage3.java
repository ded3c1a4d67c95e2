/*
 * Runs one boss stage of a vertical shooter: a scrolling background, three rows of five enemies, a
 * boss body flanked by two guns that fires four repeating volleys of large bullets, and the
 * victory and fly-off sequence. paint is the per-frame entry point, and it both draws and advances
 * state such as animation frames, volley timers and end-of-stage counters. The other public
 * methods are per-frame steps that a caller runs beside it: spawning, movement, firing, collisions
 * and removal of destroyed enemies. Player, shots, score and play state live in the shared
 * GameScene and in static Screen and PlayerSprite fields. loadAssets must run before any other
 * method, because they all dereference the arrays it builds.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Boss stage: three waves of enemies followed by a boss with two guns,
 * drawn over a vertically scrolling background.
 */
public final class BossStage3 extends ActorRules {
	private GameScene game;
	private Sprite[] bulletTemplates;
	private Random random;

	private Image backTile;
	private Image bridgeImage;
	private Image backImage;
	private Image tankImage;
	private Image bossImage;
	private Image gunImage;
	private Image enemyImage;
	private Image wreckImage;
	private Image flashImage;

	/**
	 * The boss body only becomes a collision target once both entries of bossGuns are destroyed;
	 * until then the guns take the hits and the ramming.
	 */
	private SpriteGroup boss;
	private SpriteGroup[] bossGuns;
	private Sprite2[] bossExplosions;
	private Sprite2[] flashes;
	private SpriteGroup enemiesA[];
	private SpriteGroup enemiesB[];
	private SpriteGroup enemiesC[];
	/**
	 * Health given to every wave enemy each time it is spawned.
	 */
	private int enemyHealth = 200;
	/**
	 * Drives the boss volley cycle in paint: it counts up while the boss is alive and is forced
	 * back to 80 at 350 and to 0 once the boss is dead.
	 */
	private int phaseTimer;
	private Effect[] effectsA;
	private Effect[] effectsB;
	private Effect[] effectsC;
	private Effect[] effectsD;
	private int bridgeY;
	private int backY;
	private int tileYA;
	/**
	 * Two columns of 14 tiles, 15 pixels apart, span 210 pixels, so starting this one at -210 and
	 * tileYA at 0 stacks them end to end.
	 */
	private int tileYB = -210;
	private int tankY;
	private int wave1Timer;
	private int wave2Timer;
	private int wave3Timer;
	private int bossSpawnTimer;

	/**
	 * Set by removeShotDown once both guns are at zero health, and never cleared here.
	 */
	private boolean bossExposed;
	/**
	 * Counts frames of the victory sequence while playState is 1; 10 awards the kill score, above
	 * 40 the player flies off, and 120 ends the stage.
	 */
	private int endTimer;
	/**
	 * Pixels the player rises per frame during fly-off, growing by 1 per frame up to 20.
	 */
	private int flyOffSpeed;
	private int flyOffDelay = 100;
	/**
	 * Cleared when the stage ends at endTimer 120.
	 */
	boolean running = true;
	/**
	 * Frames counted since the boss reached zero health; nothing in this class resets it, so the
	 * end chat can open only once per instance.
	 */
	private int defeatFrames;
	/**
	 * True for exactly one frame, the one after defeatFrames reaches 2, which makes the chat open
	 * on the third defeated frame.
	 */
	private boolean endChatDue;

	/**
	 * bulletTemplates must hold at least three sprites, because loadAssets uses indices 0, 1 and 2
	 * for the three waves.
	 */
	public BossStage3(Sprite[] bulletTemplates, GameScene scene) {
		this.bulletTemplates = bulletTemplates;
		this.game = scene;
		this.random = new Random();
	}

	/**
	 * Loads every image and builds all sprite pools up front, so the per-frame methods only toggle
	 * visibility and reposition. All pooled sprites start hidden.
	 */
	final void loadAssets() {
		this.backTile = Screen.loadImage("/map/back2.png");
		this.bridgeImage = Screen.loadImage("/map/qiao.png");
		this.backImage = Screen.loadImage("/map/back1.png");
		this.tankImage = Screen.loadImage("/map/tanke.png");

		this.bossImage = Screen.loadImage("/boss2/boss2.png");
		this.gunImage = Screen.loadImage("/boss2/boss1.png");
		this.wreckImage = Screen.loadImage("/boss2/all.png");
		this.flashImage = Screen.loadImage("/boss2/all2.png");

		this.enemyImage = Screen.loadImage("/enemy/enemy5.png");
		// Each wave is a fixed pool of five 25 by 25 enemies that differ only in bullet template;
		// waves A, B and C use templates 0, 1 and 2.
		this.enemiesA = new SpriteGroup[5];

		for (int index = 0; index < this.enemiesA.length; ++index) {
			this.enemiesA[index] = new SpriteGroup(this.enemyImage, 25, 25);
			this.enemiesA[index].initBullets(2, this.bulletTemplates[0], 2);
			this.enemiesA[index].visible = false;
		}

		this.enemiesB = new SpriteGroup[5];

		for (int index = 0; index < this.enemiesB.length; ++index) {
			this.enemiesB[index] = new SpriteGroup(this.enemyImage, 25, 25);
			this.enemiesB[index].initBullets(2, this.bulletTemplates[1], 2);
			this.enemiesB[index].visible = false;
		}

		this.enemiesC = new SpriteGroup[5];

		for (int index = 0; index < this.enemiesC.length; ++index) {
			this.enemiesC[index] = new SpriteGroup(this.enemyImage, 25, 25);
			this.enemiesC[index].visible = false;
			this.enemiesC[index].initBullets(2, this.bulletTemplates[2], 2);
		}

		// Boss body has 22000 health and each gun has 2000, but the body takes damage only after
		// both guns reach zero.
		this.boss = new SpriteGroup(this.bossImage, 86, 67);
		this.boss.health = 22000;
		this.boss.visible = false;
		this.bossGuns = new SpriteGroup[2];

		for (int index = 0; index < this.bossGuns.length; ++index) {
			this.bossGuns[index] = new SpriteGroup(this.gunImage, 59, 55);
			this.bossGuns[index].health = 2000;
			this.bossGuns[index].visible = false;
		}

		// Two explosion sprites reused during the victory sequence, drawn from the scene's big
		// explosion image.
		this.bossExplosions = new Sprite2[2];

		for (int index = 0; index < this.bossExplosions.length; ++index) {
			this.bossExplosions[index] = new Sprite2(
					this.game.bigExplosionImage, 52, 67);
			this.bossExplosions[index].visible = false;
		}

		this.flashes = new Sprite2[2];

		for (int index = 0; index < this.flashes.length; ++index) {
			this.flashes[index] = new Sprite2(this.flashImage, 26, 23);
			this.flashes[index].visible = false;
		}

		// Four pools of big boss bullets, 6, 6, 2 and 6 effects long. All share bulletImage1 and
		// differ only in their second constructor argument.
		this.effectsA = new Effect[6];

		for (int index = 0; index < this.effectsA.length; ++index) {
			this.effectsA[index] = new Effect(this.game.bulletImage1, 15);
		}

		this.effectsB = new Effect[6];

		for (int index = 0; index < this.effectsB.length; ++index) {
			this.effectsB[index] = new Effect(this.game.bulletImage1, 9);
		}

		this.effectsC = new Effect[2];

		for (int index = 0; index < this.effectsC.length; ++index) {
			this.effectsC[index] = new Effect(this.game.bulletImage1, 30);
		}

		this.effectsD = new Effect[6];

		for (int index = 0; index < this.effectsD.length; ++index) {
			this.effectsD[index] = new Effect(this.game.bulletImage1, 6);
		}
	}

	/**
	 * Before the intro is done, only the background and the player's fly-in are drawn. Afterwards
	 * each frame draws and updates enemies, the boss, its volleys, the end sequence, shots and
	 * status, in that order.
	 */
	final void paint(Graphics graphics) {
		if (this.game.introDone) {
			this.drawBackground(graphics, this.game.scrollSpeed);

			for (int index = 0; this.enemiesA != null
					&& index < this.enemiesA.length; ++index) {
				if (this.enemiesA[index] != null
						&& this.enemiesA[index].visible) {
					this.enemiesA[index].drawSprite(graphics);
					// The frame is set after drawing, so the very first draw of a newly visible
					// enemy uses whatever frame it already had.
					this.enemiesA[index].frame = 2;
				}
			}

			for (int index = 0; this.enemiesB != null
					&& index < this.enemiesB.length; ++index) {
				if (this.enemiesB[index] != null
						&& this.enemiesB[index].visible) {
					this.enemiesB[index].drawSprite(graphics);
					this.enemiesB[index].frame = 2;
				}
			}

			for (int index = 0; this.enemiesC != null
					&& index < this.enemiesC.length; ++index) {
				if (this.enemiesC[index] != null
						&& this.enemiesC[index].visible) {
					this.enemiesC[index].drawSprite(graphics);
					this.enemiesC[index].frame = 2;
				}
			}

			if (this.boss != null && this.boss.visible) {
				this.boss.drawSprite(graphics);
			}

			// Guns are re-anchored to the boss every frame so they follow it as it slides: gun 0
			// sits 34 pixels left of the boss and gun 1 sits 60 pixels right. With the boss
			// spawned at x 45, that is x 11 and x 105.
			if (this.bossGuns[0] != null && this.bossGuns[0].visible) {
				this.bossGuns[0].setPosition(this.boss.posX - 34,
						this.boss.posY);
				this.bossGuns[0].drawSprite(graphics);
				this.bossGuns[0].frame = 0;
			}

			if (this.bossGuns[1] != null && this.bossGuns[1].visible) {
				this.bossGuns[1].setPosition(this.boss.posX + 60,
						this.boss.posY);
				this.bossGuns[1].drawSprite(graphics);
				this.bossGuns[1].frame = 1;
			}

			// A destroyed gun leaves a 25 by 25 wreck cut from the left or right half of
			// wreckImage. Its flash keeps advancing each frame even while hidden.
			if (this.bossGuns[0].health <= 0) {
				if (this.wreckImage != null) {
					graphics.drawRegion(
							this.wreckImage,
							0,
							0,
							25,
							25,
							0,
							this.boss.posX - 5, this.boss.posY, Graphics.TOP | Graphics.LEFT);
				}

				if (this.flashes[0] != null && this.flashes[0].visible) {
					this.flashes[0].drawSprite(graphics);
				}

				this.flashes[0].setPosition(this.boss.posX - 5, this.boss.posY);
				this.flashes[0].nextFrame();
			}

			if (this.bossGuns[1].health <= 0) {
				if (this.wreckImage != null) {
					graphics.drawRegion(
							this.wreckImage,
							25,
							0,
							25,
							25,
							0,
							this.boss.posX + 62, this.boss.posY, Graphics.TOP | Graphics.LEFT);
				}

				if (this.flashes[1] != null && this.flashes[1].visible) {
					this.flashes[1].drawSprite(graphics);
				}

				this.flashes[1].setPosition(this.boss.posX + 61, this.boss.posY);
				this.flashes[1].nextFrame();
			}

			// Every enemy's bullets move, draw and are culled each frame even while the enemy
			// itself is hidden, so shots already in flight outlive their shooter.
			int index;
			for (index = 0; index < this.enemiesA.length; ++index) {
				this.enemiesA[index].moveAimed(4);
				this.enemiesA[index].drawBullets(graphics);
				this.enemiesA[index].cullBullets();
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				this.enemiesB[index].moveAimed(4);
				this.enemiesB[index].drawBullets(graphics);
				this.enemiesB[index].cullBullets();
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				this.enemiesC[index].moveAimed(4);
				this.enemiesC[index].drawBullets(graphics);
				this.enemiesC[index].cullBullets();
			}

			// The volley cycle runs only while the boss lives, and the counter advances even
			// before the boss is visible. Pool A starts at 100, B at 200, C at 240 and D at 300,
			// and each pool keeps drawing once its start time has passed.
			if (this.boss.health > 0) {
				++this.phaseTimer;
				if (this.boss.visible) {
					if (this.phaseTimer == 100) {
						for (index = 0; index < this.effectsA.length; ++index) {
							this.effectsA[index].start();
						}
					}

					// Each effect is re-anchored to the boss centre before it updates. The first
					// setVelocity argument steps by 60 per effect (0, 60, up to 300) for pool A.
					if (this.phaseTimer > 100) {
						for (index = 0; index < this.effectsA.length; ++index) {
							this.effectsA[index].draw(graphics);
							this.effectsA[index].setPosition(this.boss.posX
									+ this.boss.frameWidth / 2, this.boss.posY
									+ this.boss.frameHeight / 2);
							this.effectsA[index].setVelocity(index * 60, 15, 2);
							this.effectsA[index].setFrameStep(2);
							this.effectsA[index].update();
						}
					}

					if (this.phaseTimer == 200) {
						for (index = 0; index < this.effectsB.length; ++index) {
							this.effectsB[index].start();
						}
					}

					if (this.phaseTimer > 200) {
						for (index = 0; index < this.effectsB.length; ++index) {
							this.effectsB[index].draw(graphics);
							this.effectsB[index].setPosition(this.boss.posX
									+ this.boss.frameWidth / 2, this.boss.posY
									+ this.boss.frameHeight / 2);
							this.effectsB[index].setVelocity(index * 60, -30, 1);
							this.effectsB[index].setFrameStep(4);
							this.effectsB[index].update();
						}
					}

					// Pool C has only two effects, so its first velocity argument takes just the
					// values 0 and 30.
					if (this.phaseTimer == 240) {
						for (index = 0; index < this.effectsC.length; ++index) {
							this.effectsC[index].start();
						}
					}

					if (this.phaseTimer > 240) {
						for (index = 0; index < this.effectsC.length; ++index) {
							this.effectsC[index].draw(graphics);
							this.effectsC[index].setPosition(this.boss.posX
									+ this.boss.frameWidth / 2, this.boss.posY
									+ this.boss.frameHeight / 2);
							this.effectsC[index].setVelocity(index * 30, 45, 2);
							this.effectsC[index].setFrameStep(2);
							this.effectsC[index].update();
						}
					}

					if (this.phaseTimer == 300) {
						for (index = 0; index < this.effectsD.length; ++index) {
							this.effectsD[index].start();
						}
					}

					if (this.phaseTimer > 300) {
						for (index = 0; index < this.effectsD.length; ++index) {
							this.effectsD[index].draw(graphics);
							this.effectsD[index].setPosition(this.boss.posX
									+ this.boss.frameWidth / 2, this.boss.posY
									+ this.boss.frameHeight / 2);
							// Pool D's first argument is spread around zero: index times 29 minus
							// 105 gives -105, -76, -47, -18, 11 and 40.
							this.effectsD[index].setVelocity(index * 29 - 105, 23,
									2);
							this.effectsD[index].setFrameStep(2);
							this.effectsD[index].update();
						}
					}
				}

				// Resetting to 80 rather than 0 makes later cycles 270 frames long. After the
				// first 350 frames the volleys restart at counts 100, 200, 240 and 300 of each
				// cycle, with no volley drawn for the 20 frames from 81 to 100.
				if (this.phaseTimer == 350) {
					this.phaseTimer = 80;
				}
			}

			// Once the boss is dead, the current plane's visible shots are hidden and shotsActive
			// is cleared, so moveShots further down stops running.
			if (this.boss.health <= 0) {
				if (GameMIDlet.instance.canvas.plane == 0) {
					for (index = 0; index < this.game.firstPlaneShots.length;
							++index) {
						if (this.game.firstPlaneShots[index].visible) {
							this.game.firstPlaneShots[index].visible = false;
						}
					}
				} else if (GameMIDlet.instance.canvas.plane == 1) {
					if (this.game.laserBeam.visible) {
						this.game.laserBeam.visible = false;
					}
				} else if (GameMIDlet.instance.canvas.plane == 2) {
					for (index = 0; index < this.game.thirdPlaneShots.length;
							++index) {
						if (this.game.thirdPlaneShots[index].visible) {
							this.game.thirdPlaneShots[index].visible = false;
						}
					}
				}

				// Volleys are frozen by pinning phaseTimer to 0. The end chat then opens on the
				// third defeated frame and sets playState to 0, which pauses endTimer until
				// playState is 1 again.
				++this.defeatFrames;
				this.phaseTimer = 0;
				PlayerSprite.shotsActive = false;
				if (this.endChatDue) {
					this.game.playState = 0;
					this.game.loadChat(10);
					this.game.chatDialog = new ScrollDialog();
					this.game.chatDialog.text = GameScene.chatLines[this.game.chatLine];
					this.game.chatDialog.init();
					this.game.chatDialog.text = null;
					this.game.chatDialog.active = true;
				}

			}

			// Only defeatFrames equal to 2 satisfies this, so endChatDue is true for that one
			// frame and is read at the start of the next.
			if (this.defeatFrames > 1 && this.defeatFrames < 3) {
				this.endChatDue = true;
			} else {
				this.endChatDue = false;
			}

			// During the victory sequence, firing is disabled and both explosion sprites jump each
			// frame to the boss corner plus random offsets. Each offset is taken from nextInt()
			// modulo 40, which lies between -39 and 39 before FixedMath.abs is applied.
			if (this.game.playState == 1 && this.boss.health <= 0) {
				++this.endTimer;
				this.game.canFire = false;
				this.game.fireHeld = false;

				for (index = 0; index < this.bossExplosions.length; ++index) {
					this.bossExplosions[index].visible = true;
					this.bossExplosions[index].setPosition(this.boss.posX
							+ FixedMath.abs(this.random.nextInt() % 40),
							this.boss.posY
									+ FixedMath.abs(this.random.nextInt() % 40));
					this.bossExplosions[index].drawSprite(graphics);
					this.bossExplosions[index].nextFrame();
				}

				this.phaseTimer = 0;
			}

			// Checked outside the block above, but endTimer only changes there, so the 1200 points
			// are added once, on the tenth frame of the sequence.
			if (this.endTimer == 10) {
				this.game.score += 1200;
			}

			// The player is drawn once per pixel of rise, giving a trail effect. The speed grows
			// 1, 2, 3 and so on, so after 20 frames the player has risen 210 pixels and then rises
			// 20 pixels per frame.
			if (this.endTimer > 40) {
				++this.flyOffSpeed;
				if (this.flyOffSpeed > 20) {
					this.flyOffSpeed = 20;
				}

				for (index = 0; index < this.flyOffSpeed; ++index) {
					--this.flyOffDelay;
					if (this.flyOffDelay < 40) {
						this.flyOffDelay = 40;
					}

					this.game.player.drawSprite(graphics);
					this.game.player.setPosition(this.game.player.posX,
							this.game.player.posY - 1);
				}
			}

			// Ends the stage: counters are reset, the stage is marked cleared and playState moves
			// to 2. Stage bonus is 100 per stage number, so stage 3 gives 300.
			if (this.endTimer == 120) {
				this.endTimer = 0;
				this.flyOffDelay = 100;
				this.flyOffSpeed = 0;
				this.running = false;
				this.game.introDone = false;
				Screen.bossCleared[1] = true;
				this.game.playState = 2;
				this.game.stageBonus = this.game.player.stageNumber * 100;
				this.game.score += this.game.stageBonus;
				GameMIDlet.instance.canvas.gold += 20;
				// The power bonus uses the selected plane's power level plus one, times 100, so a
				// power level of 2 adds 300. A plane value outside 0 to 2 adds no power bonus.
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

			if (PlayerSprite.shotsActive) {
				this.game.moveShots(graphics,
						GameMIDlet.instance.canvas.plane);
			}

			// Only the first owned assist is drawn, because the checks are chained.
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

			// The player and its overlay are drawn last of the sprites so they sit above enemies
			// and boss, and the overlay advances a frame each time.
			this.game.player.drawSprite(graphics);
			if (this.game.playerOverlay != null) {
				this.game.playerOverlay.drawSprite(graphics);
				this.game.playerOverlay.visible = true;
				this.game.playerOverlay.nextFrame();
			}

			// Player input movement and the status bar run every frame after the intro, including
			// during the victory sequence.
			this.game.movePlayer(10);
			this.game.drawStatus(graphics);
		} else {
			// During the intro, the bridge scrolls at a fixed speed of 3. After 25 frames,
			// flyInSteps drops by one each frame and the player is drawn and moved up that many
			// pixels, so the climb slows to a stop.
			this.drawBackground(graphics, 3);
			++this.game.introFrames;
			if (this.game.introFrames > 25) {
				--this.game.flyInSteps;

				for (int index = 0; index < this.game.flyInSteps; ++index) {
					this.game.player.drawSprite(graphics);
					this.game.player.move(0, -1);
				}
			}

			// When the fly-in is over, firing is enabled, every held key is cleared so input from
			// the intro is not acted on, and bossCalled is reset.
			if (this.game.flyInSteps == 0) {
				this.game.introDone = true;
				this.game.canFire = true;

				for (int index = 0; index < this.game.keysHeld.length; ++index) {
					this.game.keysHeld[index] = 0;
				}

				this.game.introFrames = 0;
				this.game.fireHeld = false;
				this.game.bossCalled = false;
			}
		}

	}

	/**
	 * Clears to a dark fill and draws the back image, the two tile columns, the tank and the
	 * bridge, then moves each layer down. The bridge moves by speed and every other layer moves by
	 * one pixel.
	 */
	private void drawBackground(Graphics graphics, int speed) {
		graphics.setColor(17, 16, 32);
		graphics.fillRect(0, 0, Screen.width, Screen.height);
		if (this.backImage != null) {
			graphics.drawImage(this.backImage, 0, this.backY, Graphics.TOP | Graphics.LEFT);
		}

		int index;
		if (this.backTile != null) {
			// 14 tiles spaced 15 pixels apart are centred horizontally, starting at the column's
			// current offset.
			for (index = 0; index < 14; ++index) {
				graphics.drawImage(this.backTile, Screen.width / 2,
						index * 15 + this.tileYA, Graphics.HCENTER | Graphics.VCENTER);
			}
		}

		for (index = 0; index < 14; ++index) {
			graphics.drawImage(this.backTile, Screen.width / 2,
					index * 15 + this.tileYB, Graphics.HCENTER | Graphics.VCENTER);
		}

		graphics.drawImage(this.tankImage, Screen.width / 2, this.tankY, Graphics.HCENTER | Graphics.VCENTER);
		if (this.bridgeImage != null) {
			graphics.drawImage(this.bridgeImage, 0, this.bridgeY, Graphics.TOP | Graphics.LEFT);
		}

		// The bridge moves by the caller's speed: the game's scroll speed during play and 3 during
		// the intro.
		this.bridgeY += speed;
		++this.backY;
		++this.tileYA;
		++this.tileYB;
		++this.tankY;
		// Wrap limits are fixed at 208 except for the back image, which uses Screen.height.
		// Because the checks are chained, at most one layer is wrapped per call. A tile column
		// passing 208 jumps to -210, one full column height above the screen top.
		if (this.bridgeY >= 208) {
			this.bridgeY = -this.bridgeImage.getHeight();
			graphics.drawImage(this.backTile, 0, this.bridgeY, Graphics.TOP | Graphics.LEFT);
		} else if (this.backY > Screen.height) {
			this.backY = -this.backImage.getHeight();
		} else if (this.tileYA > 208) {
			this.tileYA = -210;
		} else if (this.tileYB > 208) {
			this.tileYB = -210;
		} else if (this.tankY > 208) {
			this.tankY = -80;
		}

	}

	/**
	 * Moves each visible enemy down one pixel, then hides any whose top has passed the bottom of
	 * the screen, returning it to its pool for a later spawn.
	 */
	public final void moveEnemies() {
		int index;
		for (index = 0; index < this.enemiesA.length; ++index) {
			if (this.enemiesA[index].visible) {
				this.enemiesA[index].move(0, 1);
			}
		}

		for (index = 0; index < this.enemiesA.length; ++index) {
			if (this.enemiesA[index].visible
					&& this.enemiesA[index].posY > Screen.height) {
				this.enemiesA[index].visible = false;
			}
		}

		for (index = 0; index < this.enemiesB.length; ++index) {
			if (this.enemiesB[index].visible) {
				this.enemiesB[index].move(0, 1);
			}
		}

		for (index = 0; index < this.enemiesB.length; ++index) {
			if (this.enemiesB[index].visible
					&& this.enemiesB[index].posY > Screen.height) {
				this.enemiesB[index].visible = false;
			}
		}

		for (index = 0; index < this.enemiesC.length; ++index) {
			if (this.enemiesC[index].visible) {
				this.enemiesC[index].move(0, 1);
			}
		}

		for (index = 0; index < this.enemiesC.length; ++index) {
			if (this.enemiesC[index].visible
					&& this.enemiesC[index].posY > Screen.height) {
				this.enemiesC[index].visible = false;
			}
		}

	}

	/**
	 * Counts calls and acts only on the 20th, so each wave spawns at most once. When any slot is
	 * hidden, all five are reset to full health and placed in a row at y -30 with x 13, 43, 73,
	 * 103 and 133.
	 */
	public final void spawnWave1(int tick) {
		++this.wave1Timer;
		if (this.wave1Timer == 20) {
			for (int index = 0; index < this.enemiesA.length; ++index) {
				if (!this.enemiesA[index].visible) {
					this.enemiesA[0].health = this.enemyHealth;
					this.enemiesA[0].setPosition(13, -30);
					this.enemiesA[0].visible = true;
					this.enemiesA[1].health = this.enemyHealth;
					this.enemiesA[1].setPosition(43, -30);
					this.enemiesA[1].visible = true;
					this.enemiesA[2].health = this.enemyHealth;
					this.enemiesA[2].setPosition(73, -30);
					this.enemiesA[2].visible = true;
					this.enemiesA[3].health = this.enemyHealth;
					this.enemiesA[3].setPosition(103, -30);
					this.enemiesA[3].visible = true;
					this.enemiesA[4].health = this.enemyHealth;
					this.enemiesA[4].setPosition(133, -30);
					this.enemiesA[4].visible = true;
				}
			}

		}
	}

	/**
	 * Same as spawnWave1 for pool B, triggered on the 220th call.
	 */
	final void spawnWave2(int tick) {
		++this.wave2Timer;
		if (this.wave2Timer == 220) {
			for (int index = 0; index < this.enemiesB.length; ++index) {
				if (!this.enemiesB[index].visible) {
					this.enemiesB[0].health = this.enemyHealth;
					this.enemiesB[0].setPosition(13, -30);
					this.enemiesB[0].visible = true;
					this.enemiesB[1].health = this.enemyHealth;
					this.enemiesB[1].setPosition(43, -30);
					this.enemiesB[1].visible = true;
					this.enemiesB[2].health = this.enemyHealth;
					this.enemiesB[2].setPosition(73, -30);
					this.enemiesB[2].visible = true;
					this.enemiesB[3].health = this.enemyHealth;
					this.enemiesB[3].setPosition(103, -30);
					this.enemiesB[3].visible = true;
					this.enemiesB[4].health = this.enemyHealth;
					this.enemiesB[4].setPosition(133, -30);
					this.enemiesB[4].visible = true;
				}
			}

		}
	}

	/**
	 * Same as spawnWave1 for pool C, triggered on the 350th call.
	 */
	final void spawnWave3(int tick) {
		++this.wave3Timer;
		if (this.wave3Timer == 350) {
			for (int index = 0; index < this.enemiesC.length; ++index) {
				if (!this.enemiesC[index].visible) {
					this.enemiesC[0].health = this.enemyHealth;
					this.enemiesC[0].setPosition(13, -30);
					this.enemiesC[0].visible = true;
					this.enemiesC[1].health = this.enemyHealth;
					this.enemiesC[1].setPosition(43, -30);
					this.enemiesC[1].visible = true;
					this.enemiesC[2].health = this.enemyHealth;
					this.enemiesC[2].setPosition(73, -30);
					this.enemiesC[2].visible = true;
					this.enemiesC[3].health = this.enemyHealth;
					this.enemiesC[3].setPosition(103, -30);
					this.enemiesC[3].visible = true;
					this.enemiesC[4].health = this.enemyHealth;
					this.enemiesC[4].setPosition(133, -30);
					this.enemiesC[4].visible = true;
				}
			}

		}
	}

	/**
	 * On the 60th call, the boss is shown at (45, -70), fully above the screen, and both guns are
	 * made visible. Their positions come from paint's anchoring.
	 */
	public final void spawnBoss(int tick) {
		++this.bossSpawnTimer;
		if (this.bossSpawnTimer == 60) {
			if (!this.boss.visible) {
				this.boss.visible = true;
				this.boss.setPosition(45, -70);
			}

			if (!this.bossGuns[0].visible) {
				this.bossGuns[0].visible = true;
			}

			if (!this.bossGuns[1].visible) {
				this.bossGuns[1].visible = true;
			}

		}
	}

	/** Slides the boss down into view, and back up once it is destroyed. */
	public final void moveBoss() {
		// Both moves can apply in the same frame. A living boss needs 70 frames to descend from
		// -70 to 0, while a dead boss above 0 moves by +1 and then -2, a net rise of 1 pixel per
		// frame.
		if (this.game.bossCalled && this.boss.visible) {
			if (this.boss.posY < 0) {
				this.boss.move(0, 1);
			}

			if (this.boss.health <= 0) {
				this.boss.move(0, -2);
			}
		}
	}

	/**
	 * A visible enemy fires at the player when overlaps reports the player within the 250 by 250
	 * area given.
	 */
	public final void enemiesFire() {
		int index;
		for (index = 0; index < this.enemiesA.length; ++index) {
			if (this.enemiesA[index].overlaps(250, 250, this.game.player)
					&& this.enemiesA[index].visible) {
				this.enemiesA[index].fireAt(this.game.player, 10);
			}
		}

		for (index = 0; index < this.enemiesB.length; ++index) {
			if (this.enemiesB[index].overlaps(250, 250, this.game.player)
					&& this.enemiesB[index].visible) {
				this.enemiesB[index].fireAt(this.game.player, 10);
			}
		}

		for (index = 0; index < this.enemiesC.length; ++index) {
			if (this.enemiesC[index].overlaps(250, 250, this.game.player)
					&& this.enemiesC[index].visible) {
				this.enemiesC[index].fireAt(this.game.player, 10);
			}
		}

	}

	/**
	 * The three plane branches run the same checks; the plane is passed on to bulletsHitPlayer,
	 * and a value outside 0 to 2 checks nothing.
	 */
	public final void enemyBulletsHitPlayer(int plane) {
		int index;
		if (plane == 0) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				bulletsHitPlayer(plane, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				bulletsHitPlayer(plane, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				bulletsHitPlayer(plane, this.enemiesC[index]);
			}
		} else if (plane == 1) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				bulletsHitPlayer(plane, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				bulletsHitPlayer(plane, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				bulletsHitPlayer(plane, this.enemiesC[index]);
			}
		} else if (plane == 2) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				bulletsHitPlayer(plane, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				bulletsHitPlayer(plane, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				bulletsHitPlayer(plane, this.enemiesC[index]);
			}
		}

	}

	/**
	 * Big boss bullets can hurt the player only while the boss is alive, which matches paint no
	 * longer drawing them after defeat.
	 */
	public final void bigBulletsHitPlayer() {
		if (this.boss.health > 0) {
			for (int index = 0; index < this.effectsA.length; ++index) {
				this.effectsA[index].hit(this.game.player);
			}

			for (int index = 0; index < this.effectsB.length; ++index) {
				this.effectsB[index].hit(this.game.player);
			}

			for (int index = 0; index < this.effectsC.length; ++index) {
				this.effectsC[index].hit(this.game.player);
			}

			for (int index = 0; index < this.effectsD.length; ++index) {
				this.effectsD[index].hit(this.game.player);
			}
		}
	}

	/**
	 * Player shots damage every wave enemy. On the boss, only the guns can be hit, each with its
	 * own extra argument (2 and 3), until bossExposed is set; after that only the body can be hit.
	 */
	final void shotsHitEnemies(int plane) {
		int index;
		if (plane == 0) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				shotsHitEnemy(plane, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				shotsHitEnemy(plane, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				shotsHitEnemy(plane, this.enemiesC[index]);
			}

			if (this.bossExposed) {
				shotsHitEnemyFlashing(plane, this.boss, 0);
			} else {
				shotsHitEnemyFlashing(plane, this.bossGuns[0], 2);
				shotsHitEnemyFlashing(plane, this.bossGuns[1], 3);
			}
		} else if (plane == 1) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				shotsHitEnemy(plane, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				shotsHitEnemy(plane, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				shotsHitEnemy(plane, this.enemiesC[index]);
			}

			if (this.bossExposed) {
				shotsHitEnemyFlashing(plane, this.boss, 0);
			} else {
				shotsHitEnemyFlashing(plane, this.bossGuns[0], 2);
				shotsHitEnemyFlashing(plane, this.bossGuns[1], 3);
			}
		} else if (plane == 2) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				shotsHitEnemy(plane, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				shotsHitEnemy(plane, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				shotsHitEnemy(plane, this.enemiesC[index]);
			}

			if (this.bossExposed) {
				shotsHitEnemyFlashing(plane, this.boss, 0);
			} else {
				shotsHitEnemyFlashing(plane, this.bossGuns[0], 2);
				shotsHitEnemyFlashing(plane, this.bossGuns[1], 3);
			}
		}

	}

	/**
	 * Handles the player ramming wave enemies and the boss or its guns, shots cancelling enemy
	 * bullets, and the player's weapon cancelling big boss bullets. Plane 0 tests each of
	 * firstPlaneShots against every effect, plane 1 tests the single laserBeam, and plane 2 tests
	 * thirdPlaneShots.
	 */
	final void ramAndCancelBullets(int plane) {

		int index;
		if (plane == 0) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				playerRamsEnemy(plane, this.enemiesA[index]);
				shotsCancelBullets(plane, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				playerRamsEnemy(plane, this.enemiesB[index]);
				shotsCancelBullets(plane, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				playerRamsEnemy(plane, this.enemiesC[index]);
				shotsCancelBullets(plane, this.enemiesC[index]);
			}

			if (this.bossExposed) {
				playerRamsEnemy(plane, this.boss);
			} else {
				playerRamsEnemy(plane, this.bossGuns[0]);
				playerRamsEnemy(plane, this.bossGuns[1]);
			}

			// Every effect is tested against every shot, so the cost is effect count times shot
			// count for each of the four pools.
			for (index = 0; index < this.effectsA.length; ++index) {
				for (int j = 0; j < this.game.firstPlaneShots.length;
						++j) {
					this.effectsA[index].hit(this.game.firstPlaneShots[j]);
				}
			}

			for (index = 0; index < this.effectsB.length; ++index) {
				for (int j = 0; j < this.game.firstPlaneShots.length;
						++j) {
					this.effectsB[index].hit(this.game.firstPlaneShots[j]);
				}
			}

			for (index = 0; index < this.effectsC.length; ++index) {
				for (int j = 0; j < this.game.firstPlaneShots.length;
						++j) {
					this.effectsC[index].hit(this.game.firstPlaneShots[j]);
				}
			}

			for (index = 0; index < this.effectsD.length; ++index) {
				for (int j = 0; j < this.game.firstPlaneShots.length;
						++j) {
					this.effectsD[index].hit(this.game.firstPlaneShots[j]);
				}
			}
		} else if (plane == 1) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				playerRamsEnemy(plane, this.enemiesA[index]);
				shotsCancelBullets(plane, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				playerRamsEnemy(plane, this.enemiesB[index]);
				shotsCancelBullets(plane, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				playerRamsEnemy(plane, this.enemiesC[index]);
				shotsCancelBullets(plane, this.enemiesC[index]);
			}

			if (this.bossExposed) {
				playerRamsEnemy(plane, this.boss);
			} else {
				playerRamsEnemy(plane, this.bossGuns[0]);
				playerRamsEnemy(plane, this.bossGuns[1]);
			}

			for (index = 0; index < this.effectsA.length; ++index) {
				this.effectsA[index].hit(this.game.laserBeam);
			}

			for (index = 0; index < this.effectsB.length; ++index) {
				this.effectsB[index].hit(this.game.laserBeam);
			}

			for (index = 0; index < this.effectsC.length; ++index) {
				this.effectsC[index].hit(this.game.laserBeam);
			}

			for (index = 0; index < this.effectsD.length; ++index) {
				this.effectsD[index].hit(this.game.laserBeam);
			}
		} else if (plane == 2) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				playerRamsEnemy(plane, this.enemiesA[index]);
				shotsCancelBullets(plane, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				playerRamsEnemy(plane, this.enemiesB[index]);
				shotsCancelBullets(plane, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				playerRamsEnemy(plane, this.enemiesC[index]);
				shotsCancelBullets(plane, this.enemiesC[index]);
			}

			if (this.bossExposed) {
				playerRamsEnemy(plane, this.boss);
			} else {
				playerRamsEnemy(plane, this.bossGuns[0]);
				playerRamsEnemy(plane, this.bossGuns[1]);
			}

			for (index = 0; index < this.effectsA.length; ++index) {
				for (int j = 0; j < this.game.thirdPlaneShots.length;
						++j) {
					this.effectsA[index].hit(this.game.thirdPlaneShots[j]);
				}
			}

			for (index = 0; index < this.effectsB.length; ++index) {
				for (int j = 0; j < this.game.thirdPlaneShots.length;
						++j) {
					this.effectsB[index].hit(this.game.thirdPlaneShots[j]);
				}
			}

			for (index = 0; index < this.effectsC.length; ++index) {
				for (int j = 0; j < this.game.thirdPlaneShots.length;
						++j) {
					this.effectsC[index].hit(this.game.thirdPlaneShots[j]);
				}
			}

			for (index = 0; index < this.effectsD.length; ++index) {
				for (int j = 0; j < this.game.thirdPlaneShots.length;
						++j) {
					this.effectsD[index].hit(this.game.thirdPlaneShots[j]);
				}
			}
		}

	}

	/**
	 * Assist shots follow the same target rule as player shots: both guns first, and the boss body
	 * only once bossExposed is set.
	 */
	public final void assistShotsHitEnemies() {
		int index;
		for (index = 0; index < this.enemiesA.length; ++index) {
			assistShotsHitEnemy(this.enemiesA[index]);
		}

		for (index = 0; index < this.enemiesB.length; ++index) {
			assistShotsHitEnemy(this.enemiesB[index]);
		}

		for (index = 0; index < this.enemiesC.length; ++index) {
			assistShotsHitEnemy(this.enemiesC[index]);
		}

		if (this.bossExposed) {
			assistShotsHitEnemy(this.boss);
		} else {
			assistShotsHitEnemy(this.bossGuns[0]);
			assistShotsHitEnemy(this.bossGuns[1]);
		}

	}

	/**
	 * Assist shots cancel bullets from the wave enemies and, pair by pair, every big boss bullet.
	 */
	public final void assistShotsBlockEnemyBullets() {
		int index;
		for (index = 0; index < this.enemiesA.length; ++index) {
			assistShotsBlockBullets(this.enemiesA[index]);
		}

		for (index = 0; index < this.enemiesB.length; ++index) {
			assistShotsBlockBullets(this.enemiesB[index]);
		}

		for (index = 0; index < this.enemiesC.length; ++index) {
			assistShotsBlockBullets(this.enemiesC[index]);
		}

		for (index = 0; index < this.effectsA.length; ++index) {
			for (int j = 0; j < this.game.assistShots.length; ++j) {
				this.effectsA[index].hit(this.game.assistShots[j]);
			}
		}

		for (index = 0; index < this.effectsB.length; ++index) {
			for (int j = 0; j < this.game.assistShots.length; ++j) {
				this.effectsB[index].hit(this.game.assistShots[j]);
			}
		}

		for (index = 0; index < this.effectsC.length; ++index) {
			for (int j = 0; j < this.game.assistShots.length; ++j) {
				this.effectsC[index].hit(this.game.assistShots[j]);
			}
		}

		for (index = 0; index < this.effectsD.length; ++index) {
			for (int j = 0; j < this.game.assistShots.length; ++j) {
				this.effectsD[index].hit(this.game.assistShots[j]);
			}
		}

	}

	/**
	 * Contact damage from wave enemies and from whichever boss part is currently the target: the
	 * two guns before exposure and the body after.
	 */
	public final void enemiesHitPlayer() {
		int index;
		for (index = 0; index < this.enemiesA.length; ++index) {
			enemyHitsPlayer(this.enemiesA[index]);
		}

		for (index = 0; index < this.enemiesB.length; ++index) {
			enemyHitsPlayer(this.enemiesB[index]);
		}

		for (index = 0; index < this.enemiesC.length; ++index) {
			enemyHitsPlayer(this.enemiesC[index]);
		}

		if (this.bossExposed) {
			enemyHitsPlayer(this.boss);
		} else {
			enemyHitsPlayer(this.bossGuns[0]);
			enemyHitsPlayer(this.bossGuns[1]);
		}

	}

	/**
	 * Draws the explosions attached to wave enemies and guns; the boss body's explosions are drawn
	 * by paint during the victory sequence instead.
	 */
	public final void drawExplosions(Graphics graphics) {
		int index;
		for (index = 0; index < this.enemiesA.length; ++index) {
			drawExplosion(graphics, this.enemiesA[index]);
		}

		for (index = 0; index < this.enemiesB.length; ++index) {
			drawExplosion(graphics, this.enemiesB[index]);
		}

		for (index = 0; index < this.enemiesC.length; ++index) {
			drawExplosion(graphics, this.enemiesC[index]);
		}

		drawExplosion(graphics, this.bossGuns[0]);
		drawExplosion(graphics, this.bossGuns[1]);
	}

	/**
	 * Removes every visible enemy at zero health or below, attaches the explosion sprite with the
	 * same index (0 to 4 in each pool) and adds 100 to both killPoints and score. The visible
	 * check keeps a dead enemy from being counted twice.
	 */
	public final void removeShotDown() {
		int index;
		for (index = 0; index < this.enemiesA.length; ++index) {
			if (this.enemiesA[index].health <= 0
					&& this.enemiesA[index].visible) {
				this.enemiesA[index].visible = false;
				this.enemiesA[index].attachLeft(this.game.explosions[index]);
				this.game.explode(this.enemiesA[index]);
				--this.game.enemiesLeft;
				this.game.killPoints += 100;
				this.game.score += 100;
			}
		}

		for (index = 0; index < this.enemiesB.length; ++index) {
			if (this.enemiesB[index].health <= 0
					&& this.enemiesB[index].visible) {
				this.enemiesB[index].visible = false;
				this.enemiesB[index].attachLeft(this.game.explosions[index]);
				this.game.explode(this.enemiesB[index]);
				--this.game.enemiesLeft;
				this.game.killPoints += 100;
				this.game.score += 100;
			}
		}

		for (index = 0; index < this.enemiesC.length; ++index) {
			if (this.enemiesC[index].health <= 0
					&& this.enemiesC[index].visible) {
				this.enemiesC[index].visible = false;
				this.enemiesC[index].attachLeft(this.game.explosions[index]);
				this.game.explode(this.enemiesC[index]);
				this.game.enemiesLeft = -1;
				this.game.killPoints += 100;
				this.game.score += 100;
			}
		}

		// A destroyed gun is hidden and its flash is shown. paint keeps drawing the wreck in its
		// place as long as the gun's health stays at zero or below.
		if (this.bossGuns[0].health <= 0 && this.bossGuns[0].visible) {
			this.bossGuns[0].visible = false;
			this.bossGuns[0].attachLeft(this.game.explosions[1]);
			this.flashes[0].visible = true;
		}

		if (this.bossGuns[1].health <= 0 && this.bossGuns[1].visible) {
			this.bossGuns[1].visible = false;
			this.bossGuns[1].attachLeft(this.game.explosions[1]);
			this.flashes[1].visible = true;
		}

		// Once both guns are down, the boss body becomes the target for shots, assists and contact
		// damage.
		if (this.bossGuns[0].health <= 0 && this.bossGuns[1].health <= 0) {
			this.bossExposed = true;
		}

	}
}
