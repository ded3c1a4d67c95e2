import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Boss stage: three waves of enemies followed by a boss with two guns,
 * drawn over a vertically scrolling background.
 */
public final class BossStage3 extends ActorRules {
	private GameScene game;
	private Sprite[] paths;
	private Random random;

	private Image backTile;
	private Image bridgeImage;
	private Image backImage;
	private Image tankImage;
	private Image bossImage;
	private Image boss1Image;
	private Image enemyImage;
	private Image allImage;
	private Image all2Image;

	private SpriteGroup boss;
	private SpriteGroup[] bossGuns;
	private Sprite2[] explosions;
	private Sprite2[] flashes;
	private SpriteGroup enemiesA[];
	private SpriteGroup enemiesB[];
	private SpriteGroup enemiesC[];
	private int enemyHealth = 200;
	private int phaseTimer;
	private Effect[] effectsA;
	private Effect[] effectsB;
	private Effect[] effectsC;
	private Effect[] effectsD;
	private int bgOffsetA;
	private int bgOffsetB;
	private int bgOffsetC;
	private int bgOffsetD = -210;
	private int bgOffsetE;
	private int wave1Timer;
	private int wave2Timer;
	private int wave3Timer;
	private int bossTimer;

	private boolean bossDefeated;
	private int shakeCount;
	private int shakeLevel;
	private int shakeDelay = 100;
	boolean running = true;
	private int stageCount;
	private boolean retryFlag;

	public BossStage3(Sprite[] paths, GameScene scene) {
		this.paths = paths;
		this.game = scene;
		this.random = new Random();
	}

	final void loadAssets() {
		this.backTile = Screen.loadImage("/map/back2.png");
		this.bridgeImage = Screen.loadImage("/map/qiao.png");
		this.backImage = Screen.loadImage("/map/back1.png");
		this.tankImage = Screen.loadImage("/map/tanke.png");

		this.bossImage = Screen.loadImage("/boss2/boss2.png");
		this.boss1Image = Screen.loadImage("/boss2/boss1.png");
		this.allImage = Screen.loadImage("/boss2/all.png");
		this.all2Image = Screen.loadImage("/boss2/all2.png");

		this.enemyImage = Screen.loadImage("/enemy/enemy5.png");
		this.enemiesA = new SpriteGroup[5];

		for (int index = 0; index < this.enemiesA.length; ++index) {
			this.enemiesA[index] = new SpriteGroup(this.enemyImage, 25, 25);
			this.enemiesA[index].initOrbit(2, this.paths[0], 2);
			this.enemiesA[index].visible = false;
		}

		this.enemiesB = new SpriteGroup[5];

		for (int index = 0; index < this.enemiesB.length; ++index) {
			this.enemiesB[index] = new SpriteGroup(this.enemyImage, 25, 25);
			this.enemiesB[index].initOrbit(2, this.paths[1], 2);
			this.enemiesB[index].visible = false;
		}

		this.enemiesC = new SpriteGroup[5];

		for (int index = 0; index < this.enemiesC.length; ++index) {
			this.enemiesC[index] = new SpriteGroup(this.enemyImage, 25, 25);
			this.enemiesC[index].visible = false;
			this.enemiesC[index].initOrbit(2, this.paths[2], 2);
		}

		this.boss = new SpriteGroup(this.bossImage, 86, 67);
		this.boss.score = 22000;
		this.boss.visible = false;
		this.bossGuns = new SpriteGroup[2];

		for (int index = 0; index < this.bossGuns.length; ++index) {
			this.bossGuns[index] = new SpriteGroup(this.boss1Image, 59, 55);
			this.bossGuns[index].score = 2000;
			this.bossGuns[index].visible = false;
		}

		this.explosions = new Sprite2[2];

		for (int index = 0; index < this.explosions.length; ++index) {
			this.explosions[index] = new Sprite2(
					this.game.bgImage, 52, 67);
			this.explosions[index].visible = false;
		}

		this.flashes = new Sprite2[2];

		for (int index = 0; index < this.flashes.length; ++index) {
			this.flashes[index] = new Sprite2(this.all2Image, 26, 23);
			this.flashes[index].visible = false;
		}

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

	final void paint(Graphics graphics) {
		if (this.game.clearPending) {
			this.drawBackground(graphics, this.game.coinCount);

			for (int index = 0; this.enemiesA != null
					&& index < this.enemiesA.length; ++index) {
				if (this.enemiesA[index] != null
						&& this.enemiesA[index].visible) {
					this.enemiesA[index].drawSprite(graphics);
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

			if (this.bossGuns[0].score <= 0) {
				int y;
				if (this.allImage != null) {
					y = 0;
					graphics.drawRegion(
							this.allImage,
							0,
							y,
							25,
							25,
							0,
							this.boss.posX - 5, this.boss.posY, 20);
				}

				if (this.flashes[0] != null && this.flashes[0].visible) {
					this.flashes[0].drawSprite(graphics);
				}

				this.flashes[0].setPosition(this.boss.posX - 5, this.boss.posY);
				this.flashes[0].nextFrame();
			}

			if (this.bossGuns[1].score <= 0) {
				int y;
				if (this.allImage != null) {
					y = 0;
					graphics.drawRegion(
							this.allImage,
							25,
							y,
							25,
							25,
							0,
							this.boss.posX + 62, this.boss.posY, 20);
				}

				if (this.flashes[1] != null && this.flashes[1].visible) {
					this.flashes[1].drawSprite(graphics);
				}

				this.flashes[1].setPosition(this.boss.posX + 61, this.boss.posY);
				this.flashes[1].nextFrame();
			}

			int index;
			for (index = 0; index < this.enemiesA.length; ++index) {
				this.enemiesA[index].stepItems(4);
				this.enemiesA[index].paintOrbit(graphics);
				this.enemiesA[index].cullOrbit();
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				this.enemiesB[index].stepItems(4);
				this.enemiesB[index].paintOrbit(graphics);
				this.enemiesB[index].cullOrbit();
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				this.enemiesC[index].stepItems(4);
				this.enemiesC[index].paintOrbit(graphics);
				this.enemiesC[index].cullOrbit();
			}

			if (this.boss.score > 0) {
				++this.phaseTimer;
				if (this.boss.visible) {
					if (this.phaseTimer == 100) {
						for (index = 0; index < this.effectsA.length; ++index) {
							this.effectsA[index].start();
						}
					}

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
							this.effectsD[index].setVelocity(index * 29 - 105, 23,
									2);
							this.effectsD[index].setFrameStep(2);
							this.effectsD[index].update();
						}
					}
				}

				if (this.phaseTimer == 350) {
					this.phaseTimer = 80;
				}
			}

			if (this.boss.score <= 0) {
				if (GameMIDlet.instance.game.level == 0) {
					for (index = 0; index < this.game.levelZeroSprites.length;
							++index) {
						if (this.game.levelZeroSprites[index].visible) {
							this.game.levelZeroSprites[index].visible = false;
						}
					}
				} else if (GameMIDlet.instance.game.level == 1) {
					if (this.game.banner.visible) {
						this.game.banner.visible = false;
					}
				} else if (GameMIDlet.instance.game.level == 2) {
					for (index = 0; index < this.game.bonusSprites.length;
							++index) {
						if (this.game.bonusSprites[index].visible) {
							this.game.bonusSprites[index].visible = false;
						}
					}
				}

				++this.stageCount;
				this.phaseTimer = 0;
				PlayerSprite.autoMode = false;
				if (this.retryFlag) {
					this.game.mode2 = 0;
					this.game.loadChatStage(10);
					this.game.hud = new ScrollDialog();
					this.game.hud.text = GameScene.chatLines[this.game.difficulty];
					this.game.hud.init();
					this.game.hud.text = null;
					this.game.hud.active = true;
				}

			}

			if (this.stageCount > 1 && this.stageCount < 3) {
				this.retryFlag = true;
			} else {
				this.retryFlag = false;
			}

			if (this.game.mode2 == 1 && this.boss.score <= 0) {
				++this.shakeCount;
				this.game.canFire = false;
				this.game.flagV = false;

				for (index = 0; index < this.explosions.length; ++index) {
					this.explosions[index].visible = true;
					this.explosions[index].setPosition(this.boss.posX
							+ FixedMath.abs(this.random.nextInt() % 40),
							this.boss.posY
									+ FixedMath.abs(this.random.nextInt() % 40));
					this.explosions[index].drawSprite(graphics);
					this.explosions[index].nextFrame();
				}

				this.phaseTimer = 0;
			}

			if (this.shakeCount == 10) {
				this.game.dir += 1200;
			}

			if (this.shakeCount > 40) {
				++this.shakeLevel;
				if (this.shakeLevel > 20) {
					this.shakeLevel = 20;
				}

				for (index = 0; index < this.shakeLevel; ++index) {
					--this.shakeDelay;
					if (this.shakeDelay < 40) {
						this.shakeDelay = 40;
					}

					this.game.player.drawSprite(graphics);
					this.game.player.setPosition(this.game.player.posX,
							this.game.player.posY - 1);
				}
			}

			if (this.shakeCount == 120) {
				this.shakeCount = 0;
				this.shakeDelay = 100;
				this.shakeLevel = 0;
				this.running = false;
				this.game.clearPending = false;
				Screen.unitUnlocked[1] = true;
				this.game.mode2 = 2;
				this.game.scrollY = this.game.player.level * 100;
				this.game.dir += this.game.scrollY;
				GameMIDlet.instance.game.score += 20;
				if (GameMIDlet.instance.game.level == 0) {
					this.game.bombCount = (this.game.player.direction + 1) * 100;
					this.game.dir += this.game.bombCount;
				} else if (GameMIDlet.instance.game.level == 1) {
					this.game.bombCount = (this.game.player.stateB + 1) * 100;
					this.game.dir += this.game.bombCount;
				} else if (GameMIDlet.instance.game.level == 2) {
					this.game.bombCount = (this.game.player.stateC + 1) * 100;
					this.game.dir += this.game.bombCount;
				}
			}

			if (PlayerSprite.autoMode) {
				this.game.drawLayer(graphics,
						GameMIDlet.instance.game.level);
			}

			if (this.game.mode2 == 1) {
				if (GameMIDlet.instance.game.level == 0) {
					this.game.paintPaddles(graphics);
				} else if (GameMIDlet.instance.game.level == 1) {
					this.game.paintBanner(graphics);
				} else if (GameMIDlet.instance.game.level == 2) {
					this.game.paintBonus(graphics);
				}

				if (Screen.unitFlags[0]) {
					this.game.paint(graphics);
				} else if (Screen.unitFlags[1]) {
					this.game.paintBackSprites(graphics);
				} else if (Screen.unitFlags[2]) {
					this.game.paintDrops(graphics);
				}
			}

			this.game.player.drawSprite(graphics);
			if (this.game.camera != null) {
				this.game.camera.drawSprite(graphics);
				this.game.camera.visible = true;
				this.game.camera.nextFrame();
			}

			this.game.animatePlayer(10);
			this.game.drawUpgradeScreen(graphics);
		} else {
			this.drawBackground(graphics, 3);
			++this.game.counter;
			if (this.game.counter > 25) {
				--this.game.popupState;

				for (int index = 0; index < this.game.popupState; ++index) {
					this.game.player.drawSprite(graphics);
					this.game.player.move(0, -1);
				}
			}

			if (this.game.popupState == 0) {
				this.game.clearPending = true;
				this.game.canFire = true;

				for (int index = 0; index < this.game.actionQueue.length; ++index) {
					this.game.actionQueue[index] = 0;
				}

				this.game.counter = 0;
				this.game.flagV = false;
				this.game.isBusy = false;
			}
		}

	}

	private void drawBackground(Graphics graphics, int speed) {
		graphics.setColor(17, 16, 32);
		graphics.fillRect(0, 0, Screen.width, Screen.height);
		if (this.backImage != null) {
			graphics.drawImage(this.backImage, 0, this.bgOffsetB, 20);
		}

		int index;
		if (this.backTile != null) {
			for (index = 0; index < 14; ++index) {
				graphics.drawImage(this.backTile, Screen.width / 2,
						index * 15 + this.bgOffsetC, 3);
			}
		}

		for (index = 0; index < 14; ++index) {
			graphics.drawImage(this.backTile, Screen.width / 2,
					index * 15 + this.bgOffsetD, 3);
		}

		graphics.drawImage(this.tankImage, Screen.width / 2, this.bgOffsetE, 3);
		if (this.bridgeImage != null) {
			graphics.drawImage(this.bridgeImage, 0, this.bgOffsetA, 20);
		}

		this.bgOffsetA += speed;
		++this.bgOffsetB;
		++this.bgOffsetC;
		++this.bgOffsetD;
		++this.bgOffsetE;
		if (this.bgOffsetA >= 208) {
			this.bgOffsetA = -this.bridgeImage.getHeight();
			graphics.drawImage(this.backTile, 0, this.bgOffsetA, 20);
		} else if (this.bgOffsetB > Screen.height) {
			this.bgOffsetB = -this.backImage.getHeight();
		} else if (this.bgOffsetC > 208) {
			this.bgOffsetC = -210;
		} else if (this.bgOffsetD > 208) {
			this.bgOffsetD = -210;
		} else if (this.bgOffsetE > 208) {
			this.bgOffsetE = -80;
		}

	}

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

	public final void spawnWave1(int tick) {
		++this.wave1Timer;
		if (this.wave1Timer == 20) {
			for (int index = 0; index < this.enemiesA.length; ++index) {
				if (!this.enemiesA[index].visible) {
					this.enemiesA[0].score = this.enemyHealth;
					this.enemiesA[0].setPosition(13, -30);
					this.enemiesA[0].visible = true;
					this.enemiesA[1].score = this.enemyHealth;
					this.enemiesA[1].setPosition(43, -30);
					this.enemiesA[1].visible = true;
					this.enemiesA[2].score = this.enemyHealth;
					this.enemiesA[2].setPosition(73, -30);
					this.enemiesA[2].visible = true;
					this.enemiesA[3].score = this.enemyHealth;
					this.enemiesA[3].setPosition(103, -30);
					this.enemiesA[3].visible = true;
					this.enemiesA[4].score = this.enemyHealth;
					this.enemiesA[4].setPosition(133, -30);
					this.enemiesA[4].visible = true;
				}
			}

		}
	}

	final void spawnWave2(int tick) {
		++this.wave2Timer;
		if (this.wave2Timer == 220) {
			for (int index = 0; index < this.enemiesB.length; ++index) {
				if (!this.enemiesB[index].visible) {
					this.enemiesB[0].score = this.enemyHealth;
					this.enemiesB[0].setPosition(13, -30);
					this.enemiesB[0].visible = true;
					this.enemiesB[1].score = this.enemyHealth;
					this.enemiesB[1].setPosition(43, -30);
					this.enemiesB[1].visible = true;
					this.enemiesB[2].score = this.enemyHealth;
					this.enemiesB[2].setPosition(73, -30);
					this.enemiesB[2].visible = true;
					this.enemiesB[3].score = this.enemyHealth;
					this.enemiesB[3].setPosition(103, -30);
					this.enemiesB[3].visible = true;
					this.enemiesB[4].score = this.enemyHealth;
					this.enemiesB[4].setPosition(133, -30);
					this.enemiesB[4].visible = true;
				}
			}

		}
	}

	final void spawnWave3(int tick) {
		++this.wave3Timer;
		if (this.wave3Timer == 350) {
			for (int index = 0; index < this.enemiesC.length; ++index) {
				if (!this.enemiesC[index].visible) {
					this.enemiesC[0].score = this.enemyHealth;
					this.enemiesC[0].setPosition(13, -30);
					this.enemiesC[0].visible = true;
					this.enemiesC[1].score = this.enemyHealth;
					this.enemiesC[1].setPosition(43, -30);
					this.enemiesC[1].visible = true;
					this.enemiesC[2].score = this.enemyHealth;
					this.enemiesC[2].setPosition(73, -30);
					this.enemiesC[2].visible = true;
					this.enemiesC[3].score = this.enemyHealth;
					this.enemiesC[3].setPosition(103, -30);
					this.enemiesC[3].visible = true;
					this.enemiesC[4].score = this.enemyHealth;
					this.enemiesC[4].setPosition(133, -30);
					this.enemiesC[4].visible = true;
				}
			}

		}
	}

	public final void spawnBoss(int tick) {
		++this.bossTimer;
		if (this.bossTimer == 60) {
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
		if (this.game.isBusy && this.boss.visible) {
			if (this.boss.posY < 0) {
				this.boss.move(0, 1);
			}

			if (this.boss.score <= 0) {
				this.boss.move(0, -2);
			}
		}
	}

	public final void collideEnemies() {
		int index;
		for (index = 0; index < this.enemiesA.length; ++index) {
			if (this.enemiesA[index].overlaps(250, 250, this.game.player)
					&& this.enemiesA[index].visible) {
				this.enemiesA[index].attractToward(this.game.player, 10);
			}
		}

		for (index = 0; index < this.enemiesB.length; ++index) {
			if (this.enemiesB[index].overlaps(250, 250, this.game.player)
					&& this.enemiesB[index].visible) {
				this.enemiesB[index].attractToward(this.game.player, 10);
			}
		}

		for (index = 0; index < this.enemiesC.length; ++index) {
			if (this.enemiesC[index].overlaps(250, 250, this.game.player)
					&& this.enemiesC[index].visible) {
				this.enemiesC[index].attractToward(this.game.player, 10);
			}
		}

	}

	public final void drawEnemyFrames(int mode) {
		int index;
		if (mode == 0) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				applyPowerUpCounters(mode, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				applyPowerUpCounters(mode, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				applyPowerUpCounters(mode, this.enemiesC[index]);
			}
		} else if (mode == 1) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				applyPowerUpCounters(mode, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				applyPowerUpCounters(mode, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				applyPowerUpCounters(mode, this.enemiesC[index]);
			}
		} else if (mode == 2) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				applyPowerUpCounters(mode, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				applyPowerUpCounters(mode, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				applyPowerUpCounters(mode, this.enemiesC[index]);
			}
		}

	}

	public final void updateEffects() {
		if (this.boss.score > 0) {
			for (int index = 0; index < this.effectsA.length; ++index) {
				this.effectsA[index].attachTo(this.game.player);
			}

			for (int index = 0; index < this.effectsB.length; ++index) {
				this.effectsB[index].attachTo(this.game.player);
			}

			for (int index = 0; index < this.effectsC.length; ++index) {
				this.effectsC[index].attachTo(this.game.player);
			}

			for (int index = 0; index < this.effectsD.length; ++index) {
				this.effectsD[index].attachTo(this.game.player);
			}
		}
	}

	final void drawBossLayer(int mode) {
		int index;
		if (mode == 0) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				applyEffect(mode, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				applyEffect(mode, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				applyEffect(mode, this.enemiesC[index]);
			}

			if (this.bossDefeated) {
				applyEffectWithValue(mode, this.boss, 0);
			} else {
				applyEffectWithValue(mode, this.bossGuns[0], 2);
				applyEffectWithValue(mode, this.bossGuns[1], 3);
			}
		} else if (mode == 1) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				applyEffect(mode, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				applyEffect(mode, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				applyEffect(mode, this.enemiesC[index]);
			}

			if (this.bossDefeated) {
				applyEffectWithValue(mode, this.boss, 0);
			} else {
				applyEffectWithValue(mode, this.bossGuns[0], 2);
				applyEffectWithValue(mode, this.bossGuns[1], 3);
			}
		} else if (mode == 2) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				applyEffect(mode, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				applyEffect(mode, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				applyEffect(mode, this.enemiesC[index]);
			}

			if (this.bossDefeated) {
				applyEffectWithValue(mode, this.boss, 0);
			} else {
				applyEffectWithValue(mode, this.bossGuns[0], 2);
				applyEffectWithValue(mode, this.bossGuns[1], 3);
			}
		}

	}

	final void drawEnemyLayer(int mode) {

		int index;
		if (mode == 0) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				fireOnHit(mode, this.enemiesA[index]);
				resetSpritesFromList(mode, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				fireOnHit(mode, this.enemiesB[index]);
				resetSpritesFromList(mode, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				fireOnHit(mode, this.enemiesC[index]);
				resetSpritesFromList(mode, this.enemiesC[index]);
			}

			if (this.bossDefeated) {
				fireOnHit(mode, this.boss);
			} else {
				fireOnHit(mode, this.bossGuns[0]);
				fireOnHit(mode, this.bossGuns[1]);
			}

			for (index = 0; index < this.effectsA.length; ++index) {
				for (int j = 0; j < this.game.levelZeroSprites.length;
						++j) {
					this.effectsA[index].attachTo(this.game.levelZeroSprites[j]);
				}
			}

			for (index = 0; index < this.effectsB.length; ++index) {
				for (int j = 0; j < this.game.levelZeroSprites.length;
						++j) {
					this.effectsB[index].attachTo(this.game.levelZeroSprites[j]);
				}
			}

			for (index = 0; index < this.effectsC.length; ++index) {
				for (int j = 0; j < this.game.levelZeroSprites.length;
						++j) {
					this.effectsC[index].attachTo(this.game.levelZeroSprites[j]);
				}
			}

			for (index = 0; index < this.effectsD.length; ++index) {
				for (int j = 0; j < this.game.levelZeroSprites.length;
						++j) {
					this.effectsD[index].attachTo(this.game.levelZeroSprites[j]);
				}
			}
		} else if (mode == 1) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				fireOnHit(mode, this.enemiesA[index]);
				resetSpritesFromList(mode, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				fireOnHit(mode, this.enemiesB[index]);
				resetSpritesFromList(mode, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				fireOnHit(mode, this.enemiesC[index]);
				resetSpritesFromList(mode, this.enemiesC[index]);
			}

			if (this.bossDefeated) {
				fireOnHit(mode, this.boss);
			} else {
				fireOnHit(mode, this.bossGuns[0]);
				fireOnHit(mode, this.bossGuns[1]);
			}

			for (index = 0; index < this.effectsA.length; ++index) {
				this.effectsA[index].attachTo(this.game.banner);
			}

			for (index = 0; index < this.effectsB.length; ++index) {
				this.effectsB[index].attachTo(this.game.banner);
			}

			for (index = 0; index < this.effectsC.length; ++index) {
				this.effectsC[index].attachTo(this.game.banner);
			}

			for (index = 0; index < this.effectsD.length; ++index) {
				this.effectsD[index].attachTo(this.game.banner);
			}
		} else if (mode == 2) {
			for (index = 0; index < this.enemiesA.length; ++index) {
				fireOnHit(mode, this.enemiesA[index]);
				resetSpritesFromList(mode, this.enemiesA[index]);
			}

			for (index = 0; index < this.enemiesB.length; ++index) {
				fireOnHit(mode, this.enemiesB[index]);
				resetSpritesFromList(mode, this.enemiesB[index]);
			}

			for (index = 0; index < this.enemiesC.length; ++index) {
				fireOnHit(mode, this.enemiesC[index]);
				resetSpritesFromList(mode, this.enemiesC[index]);
			}

			if (this.bossDefeated) {
				fireOnHit(mode, this.boss);
			} else {
				fireOnHit(mode, this.bossGuns[0]);
				fireOnHit(mode, this.bossGuns[1]);
			}

			for (index = 0; index < this.effectsA.length; ++index) {
				for (int j = 0; j < this.game.bonusSprites.length;
						++j) {
					this.effectsA[index].attachTo(this.game.bonusSprites[j]);
				}
			}

			for (index = 0; index < this.effectsB.length; ++index) {
				for (int j = 0; j < this.game.bonusSprites.length;
						++j) {
					this.effectsB[index].attachTo(this.game.bonusSprites[j]);
				}
			}

			for (index = 0; index < this.effectsC.length; ++index) {
				for (int j = 0; j < this.game.bonusSprites.length;
						++j) {
					this.effectsC[index].attachTo(this.game.bonusSprites[j]);
				}
			}

			for (index = 0; index < this.effectsD.length; ++index) {
				for (int j = 0; j < this.game.bonusSprites.length;
						++j) {
					this.effectsD[index].attachTo(this.game.bonusSprites[j]);
				}
			}
		}

	}

	public final void releaseEnemies() {
		int index;
		for (index = 0; index < this.enemiesA.length; ++index) {
			processInteractions(this.enemiesA[index]);
		}

		for (index = 0; index < this.enemiesB.length; ++index) {
			processInteractions(this.enemiesB[index]);
		}

		for (index = 0; index < this.enemiesC.length; ++index) {
			processInteractions(this.enemiesC[index]);
		}

		if (this.bossDefeated) {
			processInteractions(this.boss);
		} else {
			processInteractions(this.bossGuns[0]);
			processInteractions(this.bossGuns[1]);
		}

	}

	public final void resetEnemies() {
		int index;
		for (index = 0; index < this.enemiesA.length; ++index) {
			fireAllOnList(this.enemiesA[index]);
		}

		for (index = 0; index < this.enemiesB.length; ++index) {
			fireAllOnList(this.enemiesB[index]);
		}

		for (index = 0; index < this.enemiesC.length; ++index) {
			fireAllOnList(this.enemiesC[index]);
		}

		for (index = 0; index < this.effectsA.length; ++index) {
			for (int j = 0; j < this.game.assSprites.length; ++j) {
				this.effectsA[index].attachTo(this.game.assSprites[j]);
			}
		}

		for (index = 0; index < this.effectsB.length; ++index) {
			for (int j = 0; j < this.game.assSprites.length; ++j) {
				this.effectsB[index].attachTo(this.game.assSprites[j]);
			}
		}

		for (index = 0; index < this.effectsC.length; ++index) {
			for (int j = 0; j < this.game.assSprites.length; ++j) {
				this.effectsC[index].attachTo(this.game.assSprites[j]);
			}
		}

		for (index = 0; index < this.effectsD.length; ++index) {
			for (int j = 0; j < this.game.assSprites.length; ++j) {
				this.effectsD[index].attachTo(this.game.assSprites[j]);
			}
		}

	}

	public final void releaseBossParts() {
		int index;
		for (index = 0; index < this.enemiesA.length; ++index) {
			fireNonNull(this.enemiesA[index]);
		}

		for (index = 0; index < this.enemiesB.length; ++index) {
			fireNonNull(this.enemiesB[index]);
		}

		for (index = 0; index < this.enemiesC.length; ++index) {
			fireNonNull(this.enemiesC[index]);
		}

		if (this.bossDefeated) {
			fireNonNull(this.boss);
		} else {
			fireNonNull(this.bossGuns[0]);
			fireNonNull(this.bossGuns[1]);
		}

	}

	public final void drawEnemies(Graphics graphics) {
		int index;
		for (index = 0; index < this.enemiesA.length; ++index) {
			renderAndCheckState(graphics, this.enemiesA[index]);
		}

		for (index = 0; index < this.enemiesB.length; ++index) {
			renderAndCheckState(graphics, this.enemiesB[index]);
		}

		for (index = 0; index < this.enemiesC.length; ++index) {
			renderAndCheckState(graphics, this.enemiesC[index]);
		}

		renderAndCheckState(graphics, this.bossGuns[0]);
		renderAndCheckState(graphics, this.bossGuns[1]);
	}

	public final void checkKills() {
		int index;
		for (index = 0; index < this.enemiesA.length; ++index) {
			if (this.enemiesA[index].score <= 0
					&& this.enemiesA[index].visible) {
				this.enemiesA[index].visible = false;
				this.enemiesA[index].attachLeft(this.game.bombPool[index]);
				this.game.fireBullet(this.enemiesA[index]);
				--this.game.activeCount;
				this.game.scrollX += 100;
				this.game.dir += 100;
			}
		}

		for (index = 0; index < this.enemiesB.length; ++index) {
			if (this.enemiesB[index].score <= 0
					&& this.enemiesB[index].visible) {
				this.enemiesB[index].visible = false;
				this.enemiesB[index].attachLeft(this.game.bombPool[index]);
				this.game.fireBullet(this.enemiesB[index]);
				--this.game.activeCount;
				this.game.scrollX += 100;
				this.game.dir += 100;
			}
		}

		for (index = 0; index < this.enemiesC.length; ++index) {
			if (this.enemiesC[index].score <= 0
					&& this.enemiesC[index].visible) {
				this.enemiesC[index].visible = false;
				this.enemiesC[index].attachLeft(this.game.bombPool[index]);
				this.game.spawnEnemy(this.enemiesC[index]);
				this.game.activeCount = -1;
				this.game.scrollX += 100;
				this.game.dir += 100;
			}
		}

		if (this.bossGuns[0].score <= 0 && this.bossGuns[0].visible) {
			this.bossGuns[0].visible = false;
			this.bossGuns[0].attachLeft(this.game.bombPool[1]);
			this.flashes[0].visible = true;
		}

		if (this.bossGuns[1].score <= 0 && this.bossGuns[1].visible) {
			this.bossGuns[1].visible = false;
			this.bossGuns[1].attachLeft(this.game.bombPool[1]);
			this.flashes[1].visible = true;
		}

		if (this.bossGuns[0].score <= 0 && this.bossGuns[1].score <= 0) {
			this.bossDefeated = true;
		}

	}
}
