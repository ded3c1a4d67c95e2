import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BossStage4  extends ActorRules{
 private GameScene game;
  private Random random;
  private Image bgImage;
  private Image topGateImage;
  private Image botGateImage;
  private Image bossImage1;
  private Image bossImage2;
  private Image enemyImage;
  private Sprite[] waypoint;
  private SpriteGroup boss;
  private SpriteGroup finalBoss;
  private Sprite2[] minis;
  private Effect[] fx1;
  private Effect[] fx2;
  private Effect[] fx3;
  private Effect[] fx4;
  private Effect[] fx5;
  private Effect[] fx6;
  private Effect[] fx7;
  private Effect[] fx8;
  private Effect[] fx9;
  private Effect[] fx10;
  private SpriteGroup[] pincer1;
  private SpriteGroup[] pincer2;
  private SpriteGroup[] emitter;
  private byte[] pincer1Anim;
  private byte[] pincer2Anim;
  private byte[] emitterAnim;
  private int enemyPoints;
  private int bgY = 0;
  private int bgY2;
  private int botY2;
  private int botGateY;
  private int spawnTimer3;
  private int spawnTimer4;
  private int spawnTimer5;
  private int spawnTimer6;
  private int spawnTimer7;
  private int spawnTimer8;
  private boolean finals1;
  private int spawnTimer9;
  private int climbSteps;
  private int scrollSpeed;
  boolean active;
  private int bossDownCount;
  private boolean showDialog;
  
  public BossStage4 (Sprite[] waypoint, GameScene scene) {
		bgY2 = -268;
		botGateY = -208;
		enemyPoints = 200;
		scrollSpeed = 100;
		active = true;
		this.waypoint = waypoint;
		game = scene;
		random = new Random();
	}
    final void loadAssets() {
		bgImage = Screen.loadImage("/map/back3.png");
		topGateImage = Screen.loadImage("/map/guan1.png");
		botGateImage = Screen.loadImage("/map/guan2.png");
		bossImage1 = Screen.loadImage("/boss3/boss1.png");
		bossImage2 = Screen.loadImage("/boss3/boss2.png");
		enemyImage = Screen.loadImage("/enemy/npc4.png");
		boss = new SpriteGroup(bossImage1, 110, 73);
		(boss).health = 6000;
		(boss).visible = false;
		finalBoss = new SpriteGroup(bossImage2, 176, 63);
		(finalBoss).health = 60000;
		(finalBoss).visible = false;
		minis = new Sprite2[4];
		for (int i = 0; i < minis.length; i++) {
			minis[i] = new Sprite2(game.bigExplosionImage, 52, 67);
			minis[i].visible = false;
		}

		fx1 = new Effect[2];
		for (int i = 0; i < fx1.length; i++) fx1[i] = new Effect(game.bulletImage2, 2);
		fx2 = new Effect[2];
		for (int i = 0; i < fx2.length; i++) fx2[i] = new Effect(game.bulletImage2, 2);
		fx3 = new Effect[3];
		for (int i = 0; i < fx3.length; i++) fx3[i] = new Effect(game.bulletImage2, 20);
		fx4 = new Effect[3];
		for (int i = 0; i < fx4.length; i++) fx4[i] = new Effect(game.bulletImage2, 20);
		fx5 = new Effect[3];
		for (int i = 0; i < fx5.length; i++) fx5[i] = new Effect(game.bulletImage3, 30);
		fx6 = new Effect[3];
		for (int i = 0; i < fx6.length; i++) fx6[i] = new Effect(game.bulletImage4, 30);
		fx7 = new Effect[3];
		for (int i = 0; i < fx7.length; i++) fx7[i] = new Effect(game.bulletImage5, 30);
		fx8 = new Effect[3];
		for (int i = 0; i < fx8.length; i++) fx8[i] = new Effect(game.bulletImage4, 30);
		fx9 = new Effect[3];
		for (int i = 0; i < fx9.length; i++) fx9[i] = new Effect(game.bulletImage5, 30);
		fx10 = new Effect[3];
		for (int i = 0; i < fx10.length; i++) fx10[i] = new Effect(game.barImage, 30);
		pincer1 = new SpriteGroup[4];
		pincer1Anim = new byte[pincer1.length];
		for (int i = 0; i < pincer1.length; i++) {
			pincer1[i] = new SpriteGroup(enemyImage, 22, 23);
			pincer1[i].initBullets(2, waypoint[0], 2);
			pincer1[i].visible = false;
		}
		pincer2 = new SpriteGroup[4];
		pincer2Anim = new byte[pincer2.length];
		for (int i = 0; i < pincer2.length; i++) {
			pincer2[i] = new SpriteGroup(enemyImage, 22, 23);
			pincer2[i].initBullets(2, waypoint[1], 2);
			pincer2[i].visible = false;
		}
		emitter = new SpriteGroup[4];
		emitterAnim = new byte[emitter.length];
		for (int i = 0; i < emitter.length; i++) {
			emitter[i] = new SpriteGroup(enemyImage, 22, 23);
			emitter[i].visible = false;
			emitter[i].initBullets(18, waypoint[2], 2);
		}
	}
	final void drawFrame(Graphics g) {
		if (!game.introDone) {
			drawBackground(g);
			game.introFrames++;
			if (game.introFrames > 25) {
				game.flyInSteps--;
				for (int i = 0; i < game.flyInSteps; i++) {
					game.player.drawSprite(g);
					game.player.move(0, -1);
				}
			}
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
			if ((finalBoss).health <= 0) {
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
				bossDownCount++;
				spawnTimer8 = 0;
				PlayerSprite.shotsActive = false;
				if (showDialog) {
					game.playState = 0;
					game.loadChat(15);
					game.chatDialog = new ScrollDialog();
					game.chatDialog.text = GameScene.chatLines[game.chatLine];
					game.chatDialog.init();
					game.chatDialog.text = null;
					game.chatDialog.active = true;
				}
			}
			if (bossDownCount > 1 && bossDownCount < 3) {
				showDialog = true;
			} else
				showDialog = false;
			if (game.playState == 1) {
				if ((finalBoss).health <= 0) {

					spawnTimer9++;
					game.canFire = false;
					game.fireHeld = false;
					if (finalBoss != null) finalBoss.drawSprite(g);
					for (int i = 0; i < minis.length; i++) {
						minis[i].visible = true;
						minis[i].setPosition((finalBoss).posX
								+ FixedMath.abs(random.nextInt() % 176),
								(finalBoss).posY
								+ FixedMath.abs(random.nextInt() % 30));
						minis[i].drawSprite(g);
						minis[i].nextFrame();
					}
					finalBoss.move(0, -2);
				}
			}
			if (spawnTimer9 == 10) {
				game.score += 2000;
			}
			if (spawnTimer9 == 120) {
				spawnTimer9 = 0;
				scrollSpeed = 100;
				climbSteps = 0;
				active = false;
				game.introDone = false;
				   Screen.unitUnlocked[2] = true;
				game.playState = 2;
				game.stageBonus = game.player.stageNumber * 100;
				game.score += game.stageBonus;
				GameMIDlet.instance.canvas.gold += 25;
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
			if (spawnTimer9 > 40) {
				climbSteps++;
				if (climbSteps > 20) {
					climbSteps = 20;
				}
				for (int k = 0; k < climbSteps; k++) {
					scrollSpeed--;
					if (scrollSpeed < 40) {
						scrollSpeed = 40;
					}
					game.player.drawSprite(g);
					game.player.setPosition(game.player.posX,
							game.player.posY - 1);
				}
			}
			if (PlayerSprite.shotsActive) {
				game.moveShots(g, GameMIDlet.instance.canvas.plane);
			}
			if (game.playState == 1) {

				if (GameMIDlet.instance.canvas.plane == 0) {
					game.drawFirstPlaneShots(g);
				} else if (GameMIDlet.instance.canvas.plane == 1) {
					game.drawLaserBeam(g);
				} else if (GameMIDlet.instance.canvas.plane == 2) {
					game.drawThirdPlaneShots(g);
				}
				if (Screen.unitFlags[0]) {
					game.drawFirstAssist(g);
				} else if (Screen.unitFlags[1]) {
					game.drawSecondAssist(g);
				} else if (Screen.unitFlags[2]) {
					game.drawThirdAssist(g);
				}
			}
			game.player.drawSprite(g);
			if (game.playerOverlay != null) {
				game.playerOverlay.drawSprite(g);
				game.playerOverlay.visible = true;
				game.playerOverlay.nextFrame();
			}
			game.movePlayer(10);
			game.drawStatus(g);
		}
	}

	// Draws the visible enemy waves with their two-frame animation, then both bosses.
	private void drawSprites(Graphics g) {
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
		if (finalBoss != null) {
			finalBoss.drawSprite(g);
		}
		if (boss != null) {
			boss.setPosition(finalBoss.posX + 35, finalBoss.posY);
			boss.drawSprite(g);
			boss.frame = 0;
		}
	}

	private void drawBackground(Graphics g) {
		if (bgImage != null)
			for (int i = 0; i < 4; i++) {
				g.drawImage(bgImage, 0, (i * 67) + bgY, 20);
			}
		for (int i = 0; i < 4; i++) {
			g.drawImage(bgImage, 0, (i * 67) + bgY2, 20);
		}
		for (int i = 0; i < 4; i++) {
			g.drawImage(bgImage, Screen.width - bgImage.getWidth(), (i * 67)
					+ bgY, 20);
		}
		for (int i = 0; i < 4; i++) {
			g.drawImage(bgImage, Screen.width - bgImage.getWidth(), (i * 67)
					+ bgY2, 20);
		}
		if (topGateImage != null)
			for (int i = 0; i < 2; i++) {
				g.drawImage(topGateImage, 0, (topGateImage.getHeight() * i)
						+ botY2, 20);
			}
		for (int i = 0; i < 2; i++) {
			g.drawImage(topGateImage, 0,
					(topGateImage.getHeight() * i) + botGateY, 20);
		}
		if (botGateImage != null)
			for (int i = 0; i < 2; i++) {
				g.drawImage(botGateImage, Screen.width - botGateImage.getWidth(),
						((Screen.height - botGateImage.getHeight()) * i) + botY2,
						20);
			}
		for (int i = 0; i < 2; i++) {
			g.drawImage(botGateImage,
					Screen.width - botGateImage.getWidth(),
					((Screen.height - botGateImage.getHeight()) * i) + botGateY,
					20);
		}
		bgY++;
		bgY2++;
		botY2 += game.scrollSpeed;
		botGateY += game.scrollSpeed;
		if (bgY >= 268)
			bgY = -268;
		else if (bgY2 >= 268)
			bgY2 = -268;
		else if (botY2 >= 208)
			botY2 = -208;
		else if (botGateY >= 208)
			botGateY = -208;
	}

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
    public final void spawnLeftWave(int level) {
		spawnTimer3++;
		if (spawnTimer3 == 30) {
			for (int i = 0; i < pincer1.length; i++) {
				if (!pincer1[i].visible) {
				
						pincer1[0].health = enemyPoints;
						pincer1[0].setPosition(22, -23);
						pincer1[0].visible = true;
						pincer1[1].health = enemyPoints;
						pincer1[1].setPosition(54, -23);
						pincer1[1].visible = true;
						pincer1[2].health = enemyPoints;
						pincer1[2].setPosition(86, -23);
						pincer1[2].visible = true;
						pincer1[3].health = enemyPoints;
						pincer1[3].setPosition(118, -23);
						pincer1[3].visible = true;
				}
					
				}
			}
		}
	final void spawnRightWave(int level) {
		spawnTimer4++;
		if (spawnTimer4 == 200) {
			for (int i = 0; i < pincer2.length; i++) {
				if (!pincer2[i].visible) {
						pincer2[0].health = enemyPoints;
						pincer2[0].setPosition(22, -23);
						pincer2[0].visible = true;
						pincer2[1].health = enemyPoints;
						pincer2[1].setPosition(54, -23);
						pincer2[1].visible = true;
						pincer2[2].health = enemyPoints;
						pincer2[2].setPosition(86, -23);
						pincer2[2].visible = true;
						pincer2[3].health = enemyPoints;
						pincer2[3].setPosition(118, -23);
						pincer2[3].visible = true;

				}
			
			}
		}
	}
	final void spawnCenterWave(int level) {
		spawnTimer5++;
		if (spawnTimer5 == 390) {
			for (int i = 0; i < emitter.length; i++) {
				if (!emitter[i].visible) {
						emitter[0].health = enemyPoints;
						emitter[0].setPosition(22, -23);
						emitter[0].visible = true;
						emitter[1].health = enemyPoints;
						emitter[1].setPosition(54, -23);
						emitter[1].visible = true;
						emitter[2].health = enemyPoints;
						emitter[2].setPosition(86, -23);
						emitter[2].visible = true;
						emitter[3].health = enemyPoints;
						emitter[3].setPosition(118, -23);
						emitter[3].visible = true;
				}
			}
		}
	}
	    public final void spawnBoss(int level) {
		spawnTimer6++;
		if (spawnTimer6 == 60) {
			if (!finalBoss.visible) {
				finalBoss.visible = true;
				finalBoss.setPosition(0, -100);
			}
			if (!boss.visible) {
				boss.visible = true;
				boss.setPosition(finalBoss.posX + 35,
						finalBoss.posY);
			}
		}
	}
	public final void descendBoss() {
		if (game.bossCalled && finalBoss.visible && finalBoss.posY < 0) {
			finalBoss.move(0, 1);
		}
	}
	public final void checkCollisions() {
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
	public final void drawEnemies(Graphics g) {
		for (int i = 0; i < pincer1.length; i++) {
			drawExplosion(g, pincer1[i]);
		}
		for (int i = 0; i < pincer2.length; i++) {
			drawExplosion(g, pincer2[i]);
		}
		for (int i = 0; i < emitter.length; i++) {
			drawExplosion(g, emitter[i]);
		}
		drawExplosion(g, boss);
	}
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
      if (boss.health > 0) {
          spawnTimer7++;
          if (boss.visible) {
              if (spawnTimer7 == 100) {
                  for (int i = 0; i < fx1.length; ++i) {
                      fx1[i].start();
                  }
              }
              if (spawnTimer7 > 100) {
                  for (int i = 0; i < fx1.length; ++i) {
                      fx1[i].draw(graphics);
                      fx1[i].setPosition(boss.posX + 36, boss.posY + 35);
                      fx1[i].setVelocity(i * 20 - 15, 10, 2);
                      fx1[i].setFrameStep(2);
                      fx1[i].update();
                  }
              }
              if (spawnTimer7 == 120) {
                  for (int i = 0; i < fx2.length; ++i) {
                      fx2[i].start();
                  }
              }
              if (spawnTimer7 > 120) {
                  for (int i = 0; i < fx2.length; ++i) {
                      fx2[i].draw(graphics);
                      fx2[i].setPosition(boss.posX + 76, boss.posY + 35);
                      fx2[i].setVelocity(i * 20 - 15, 10, 2);
                      fx2[i].setFrameStep(2);
                      fx2[i].update();
                  }
              }
              if (spawnTimer7 == 140) {
                  for (int i = 0; i < fx3.length; ++i) {
                      fx3[i].start();
                  }
              }
              if (spawnTimer7 > 140) {
                  for (int i = 0; i < fx3.length; ++i) {
                      fx3[i].draw(graphics);
                      fx3[i].setPosition(boss.posX + boss.frameWidth / 2 / 2 + 20, boss.posY + boss.frameHeight / 2 + 23);
                      fx3[i].setVelocity(i * 120, 14, 2);
                      fx3[i].setFrameStep(2);
                      fx3[i].update();
                  }
              }
              if (spawnTimer7 == 140) {
                  for (int i = 0; i < fx4.length; ++i) {
                      fx4[i].start();
                  }
              }
              if (spawnTimer7 > 140) {
                  for (int i = 0; i < fx4.length; ++i) {
                      fx4[i].draw(graphics);
                      fx4[i].setPosition(boss.posX + boss.frameWidth / 2 / 2 + 35, boss.posY + boss.frameHeight / 2 + 23);
                      fx4[i].setVelocity(i * 120, -14, 2);
                      fx4[i].setFrameStep(2);
                      fx4[i].update();
                  }
              }
              if (spawnTimer7 == 260) {
                  for (int i = 0; i < fx5.length; ++i) {
                      fx5[i].start();
                  }
              }
              if (spawnTimer7 > 260) {
                  for (int i = 0; i < fx5.length; ++i) {
                      fx5[i].draw(graphics);
                      fx5[i].setPosition(boss.posX + boss.frameWidth / 2, boss.posY + boss.frameHeight / 2);
                      fx5[i].setLinear(0, 12, i * 4);
                      fx5[i].setLinearSpeed(3);
                      fx5[i].update();
                  }
              }
          }
          if (spawnTimer7 == 360) {
              spawnTimer7 = 80;
          }
      }
      if (boss.health <= 0) {
          spawnTimer8++;
          if (finalBoss.visible) {
              if (spawnTimer8 == 20) {
                  for (int i = 0; i < fx6.length; ++i) {
                      fx6[i].start();
                  }
              }
              if (spawnTimer8 > 20) {
                  for (int i = 0; i < fx6.length; ++i) {
                      fx6[i].draw(graphics);
                      fx6[i].setPosition(finalBoss.posX + 36, finalBoss.posY + 35);
                      fx6[i].setVelocity(i * 10, 10, 2);
                      fx6[i].setFrameStep(2);
                      fx6[i].update();
                  }
              }
              if (spawnTimer8 == 70) {
                  for (int i = 0; i < fx7.length; ++i) {
                      fx7[i].start();
                  }
              }
              if (spawnTimer8 > 70) {
                  for (int i = 0; i < fx7.length; ++i) {
                      fx7[i].draw(graphics);
                      fx7[i].setPosition(finalBoss.posX + 142, finalBoss.posY + 35);
                      fx7[i].setVelocity(i * 10, -10, 2);
                      fx7[i].setFrameStep(2);
                      fx7[i].update();
                  }
              }
              if (spawnTimer8 == 170) {
                  for (int i = 0; i < fx8.length; ++i) {
                      fx8[i].start();
                  }
              }
              if (spawnTimer8 > 170) {
                  for (int i = 0; i < fx8.length; ++i) {
                      fx8[i].draw(graphics);
                      fx8[i].setPosition(finalBoss.posX + finalBoss.frameWidth / 2, finalBoss.posY + finalBoss.frameHeight / 2);
                      fx8[i].setVelocity(i * 10, -18, 2);
                      fx8[i].setFrameStep(2);
                      fx8[i].update();
                  }
              }
              if (spawnTimer8 == 170) {
                  for (int i = 0; i < fx9.length; ++i) {
                      fx9[i].start();
                  }
              }
              if (spawnTimer8 > 170) {
                  for (int i = 0; i < fx9.length; ++i) {
                      fx9[i].draw(graphics);
                      fx9[i].setPosition(finalBoss.posX + finalBoss.frameWidth / 2, finalBoss.posY + finalBoss.frameHeight / 2);
                      fx9[i].setVelocity(i * 10 - 120, -18, 2);
                      fx9[i].setFrameStep(2);
                      fx9[i].update();
                  }
              }
              if (spawnTimer8 == 170) {
                  for (int i = 0; i < fx10.length; ++i) {
                      fx10[i].start();
                  }
              }
              if (spawnTimer8 > 170) {
                  for (int i = 0; i < fx10.length; ++i) {
                      fx10[i].draw(graphics);
                      fx10[i].setPosition(finalBoss.posX + finalBoss.frameWidth / 2, finalBoss.posY + finalBoss.frameHeight / 2);
                      fx10[i].setVelocity(i * 10 - 240, -18, 2);
                      fx10[i].setFrameStep(2);
                      fx10[i].update();
                  }
              }
          }
          if (spawnTimer8 == 270) {
              spawnTimer8 = 10;
          }
      }
  }
   
    public final void drawLayer(int level) {
		if (level == 0) {
			for (int i = 0; i < pincer1.length; i++) {
				bulletsHitPlayer(level, pincer1[i]);
			}
			for (int i = 0; i < pincer2.length; i++)
				bulletsHitPlayer(level, pincer2[i]);
			for (int i = 0; i < emitter.length; i++)
				bulletsHitPlayer(level, emitter[i]);
			if (boss.health > 0) {
				for (int i = 0; i < fx1.length; i++)
					fx1[i].hit(game.player);
				for (int i = 0; i < fx2.length; i++)
					fx2[i].hit(game.player);
				for (int i = 0; i < fx3.length; i++)
					fx3[i].hit(game.player);
				for (int i = 0; i < fx4.length; i++)
					fx4[i].hit(game.player);
				for (int i = 0; i < fx5.length; i++)
					fx5[i].hit(game.player);
			} else if (finalBoss.health > 0) {
				for (int i = 0; i < fx6.length; i++)
					fx6[i].hit(game.player);
				for (int i = 0; i < fx7.length; i++)
					fx7[i].hit(game.player);
				for (int i = 0; i < fx8.length; i++)
					fx8[i].hit(game.player);
				for (int i = 0; i < fx9.length; i++)
					fx9[i].hit(game.player);
				for (int i = 0; i < fx10.length; i++)
					fx10[i].hit(game.player);
			}
		} else if (level == 1) {
			for (int i = 0; i < pincer1.length; i++) {
				bulletsHitPlayer(level, pincer1[i]);
			}
			for (int i = 0; i < pincer2.length; i++)
				bulletsHitPlayer(level, pincer2[i]);
			for (int i = 0; i < emitter.length; i++)
				bulletsHitPlayer(level, emitter[i]);
			if (boss.health > 0) {
				for (int i = 0; i < fx1.length; i++)
					fx1[i].hit(game.player);
				for (int i = 0; i < fx2.length; i++)
					fx2[i].hit(game.player);
				for (int i = 0; i < fx3.length; i++)
					fx3[i].hit(game.player);
				for (int i = 0; i < fx4.length; i++)
					fx4[i].hit(game.player);
				for (int i = 0; i < fx5.length; i++)
					fx5[i].hit(game.player);
			} else if (finalBoss.health > 0) {
				for (int i = 0; i < fx6.length; i++)
					fx6[i].hit(game.player);
				for (int i = 0; i < fx7.length; i++)
					fx7[i].hit(game.player);
				for (int i = 0; i < fx8.length; i++)
					fx8[i].hit(game.player);
				for (int i = 0; i < fx9.length; i++)
					fx9[i].hit(game.player);
				for (int i = 0; i < fx10.length; i++)
					fx10[i].hit(game.player);
			}
		} else if (level == 2) {
			for (int i = 0; i < pincer1.length; i++) {
				bulletsHitPlayer(level, pincer1[i]);
			}
			for (int i = 0; i < pincer2.length; i++)
				bulletsHitPlayer(level, pincer2[i]);
			for (int i = 0; i < emitter.length; i++)
				bulletsHitPlayer(level, emitter[i]);
			if (boss.health > 0) {
				for (int i = 0; i < fx1.length; i++)
					fx1[i].hit(game.player);
				for (int i = 0; i < fx2.length; i++)
					fx2[i].hit(game.player);
				for (int i = 0; i < fx3.length; i++)
					fx3[i].hit(game.player);
				for (int i = 0; i < fx4.length; i++)
					fx4[i].hit(game.player);
				for (int i = 0; i < fx5.length; i++)
					fx5[i].hit(game.player);
			} else if (finalBoss.health > 0) {
				for (int i = 0; i < fx6.length; i++)
					fx6[i].hit(game.player);
				for (int i = 0; i < fx7.length; i++)
					fx7[i].hit(game.player);
				for (int i = 0; i < fx8.length; i++)
					fx8[i].hit(game.player);
				for (int i = 0; i < fx9.length; i++)
					fx9[i].hit(game.player);
				for (int i = 0; i < fx10.length; i++)
					fx10[i].hit(game.player);
			}
		}
	}
	final void applyHitEffects(int level) {
		if (level == 0) {
			for (int i = 0; i < pincer1.length; i++)
				shotsHitEnemyFlashing(level, pincer1[i], 1);
			for (int i = 0; i < pincer2.length; i++)
				shotsHitEnemyFlashing(level, pincer2[i], 1);
			for (int i = 0; i < emitter.length; i++)
				shotsHitEnemyFlashing(level, emitter[i], 1);
			if (finals1) {
				shotsHitEnemyFlashing(level, finalBoss, 0);
			} else
				shotsHitEnemyFlashing(level, boss, 1);
		} else if (level == 1) {
			for (int i = 0; i < pincer1.length; i++)
				shotsHitEnemyFlashing(level, pincer1[i], 1);
			for (int i = 0; i < pincer2.length; i++)
				shotsHitEnemyFlashing(level, pincer2[i], 1);
			for (int i = 0; i < emitter.length; i++)
				shotsHitEnemyFlashing(level, emitter[i], 1);
			if (finals1) {
				shotsHitEnemyFlashing(level, finalBoss, 0);
			} else
				shotsHitEnemyFlashing(level, boss, 1);
		} else if (level == 2) {
			for (int i = 0; i < pincer1.length; i++)
				shotsHitEnemyFlashing(level, pincer1[i], 1);
			for (int i = 0; i < pincer2.length; i++)
				shotsHitEnemyFlashing(level, pincer2[i], 1);
			for (int i = 0; i < emitter.length; i++)
				shotsHitEnemyFlashing(level, emitter[i], 1);
			if (finals1) {
				shotsHitEnemyFlashing(level, finalBoss, 0);
			} else
				shotsHitEnemyFlashing(level, boss, 1);
		}
	}

	public final void fireVolleys(int level) {
		if (level == 0) {
			for (int i = 0; i < pincer1.length; i++) {
				playerRamsEnemy(level, pincer1[i]);
				shotsCancelBullets(level, pincer1[i]);
			}
			for (int i = 0; i < pincer2.length; i++) {
				playerRamsEnemy(level, pincer2[i]);
				shotsCancelBullets(level, pincer2[i]);
			}
			for (int i = 0; i < emitter.length; i++) {
				playerRamsEnemy(level, emitter[i]);
				shotsCancelBullets(level, emitter[i]);
			}
			if (finals1)
				playerRamsEnemy(level, finalBoss);
			else
				playerRamsEnemy(level, boss);
			for (int i = 0; i < fx1.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					fx1[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx2.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					fx2[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx3.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					fx3[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx4.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					fx4[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx5.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					fx5[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx6.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					fx6[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx7.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					fx7[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx8.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					fx8[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx9.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					fx9[i].hit(game.firstPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx10.length; i++) {
				for (int j = 0; j < game.firstPlaneShots.length; j++) {
					fx10[i].hit(game.firstPlaneShots[j]);
				}
			}
		} else if (level == 1) {
			for (int i = 0; i < pincer1.length; i++) {
				playerRamsEnemy(level, pincer1[i]);
				shotsCancelBullets(level, pincer1[i]);
			}
			for (int i = 0; i < pincer2.length; i++) {
				playerRamsEnemy(level, pincer2[i]);
				shotsCancelBullets(level, pincer2[i]);
			}
			for (int i = 0; i < emitter.length; i++) {
				playerRamsEnemy(level, emitter[i]);
				shotsCancelBullets(level, emitter[i]);
			}
			if (finals1)
				playerRamsEnemy(level, finalBoss);
			else
				playerRamsEnemy(level, boss);
			for (int i = 0; i < fx1.length; i++) {
				fx1[i].hit(game.laserBeam);
			}
			for (int i = 0; i < fx2.length; i++) {
				fx2[i].hit(game.laserBeam);
			}
			for (int i = 0; i < fx3.length; i++) {
				fx3[i].hit(game.laserBeam);
			}
			for (int i = 0; i < fx4.length; i++) {
				fx4[i].hit(game.laserBeam);
			}
			for (int i = 0; i < fx5.length; i++) {
				fx5[i].hit(game.laserBeam);
			}
			for (int i = 0; i < fx6.length; i++) {
				fx6[i].hit(game.laserBeam);
			}
			for (int i = 0; i < fx7.length; i++) {
				fx7[i].hit(game.laserBeam);
			}
			for (int i = 0; i < fx8.length; i++) {
				fx8[i].hit(game.laserBeam);
			}
			for (int i = 0; i < fx9.length; i++) {
				fx9[i].hit(game.laserBeam);
			}
			for (int i = 0; i < fx10.length; i++) {
				fx10[i].hit(game.laserBeam);
			}
		} else if (level == 2) {
			for (int i = 0; i < pincer1.length; i++) {
				playerRamsEnemy(level, pincer1[i]);
				shotsCancelBullets(level, pincer1[i]);
			}
			for (int i = 0; i < pincer2.length; i++) {
				playerRamsEnemy(level, pincer2[i]);
				shotsCancelBullets(level, pincer2[i]);
			}
			for (int i = 0; i < emitter.length; i++) {
				playerRamsEnemy(level, emitter[i]);
				shotsCancelBullets(level, emitter[i]);
			}
			if (finals1)
				playerRamsEnemy(level, finalBoss);
			else
				playerRamsEnemy(level, boss);
			for (int i = 0; i < fx1.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					fx1[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx2.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					fx2[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx3.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					fx3[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx4.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					fx4[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx5.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					fx5[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx6.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					fx6[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx7.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					fx7[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx8.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					fx8[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx9.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					fx9[i].hit(game.thirdPlaneShots[j]);
				}
			}
			for (int i = 0; i < fx10.length; i++) {
				for (int j = 0; j < game.thirdPlaneShots.length; j++) {
					fx10[i].hit(game.thirdPlaneShots[j]);
				}
			}
		}
	}
	public final void tickEnemies() {
		for (int i = 0; i < pincer1.length; i++)
			assistShotsHitEnemy(pincer1[i]);
		for (int i = 0; i < pincer2.length; i++)
			assistShotsHitEnemy(pincer2[i]);
		for (int i = 0; i < emitter.length; i++)
			assistShotsHitEnemy(emitter[i]);
		if (finals1)
			assistShotsHitEnemy(finalBoss);
		else
			assistShotsHitEnemy(boss);
	}
	public final void clearEnemies() {
		for (int i = 0; i < pincer1.length; i++)
			assistShotsBlockBullets(pincer1[i]);
		for (int i = 0; i < pincer2.length; i++)
			assistShotsBlockBullets(pincer2[i]);
		for (int i = 0; i < emitter.length; i++)
			assistShotsBlockBullets(emitter[i]);
		for (int i = 0; i < fx1.length; i++) {
				for (int j = 0; j < game.assistShots.length; j++) {
					fx1[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < fx2.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				fx2[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < fx3.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				fx3[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < fx4.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				fx4[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < fx5.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				fx5[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < fx6.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				fx6[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < fx7.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				fx7[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < fx8.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				fx8[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < fx9.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				fx9[i].hit(game.assistShots[j]);
			}
		}
		for (int i = 0; i < fx10.length; i++) {
			for (int j = 0; j < game.assistShots.length; j++) {
				fx10[i].hit(game.assistShots[j]);
			}
		}
	}
  public final void removeDeadEnemies() {
		for (int i = 0; i < pincer1.length; i++) {
			enemyHitsPlayer(pincer1[i]);
		}
		for (int i = 0; i < pincer2.length; i++) {
			enemyHitsPlayer(pincer2[i]);
		}
		for (int i = 0; i < emitter.length; i++) {
			enemyHitsPlayer(emitter[i]);
		}
		if (finals1)
			enemyHitsPlayer(finalBoss);
		else
			enemyHitsPlayer(boss);
	}
	public final void handleDefeats() {
		for (int i = 0; i < pincer1.length; i++) {
			if (pincer1[i].health <= 0) 
				if (pincer1[i].visible) {
					pincer1[i].visible = false;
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
		if ((boss).health <= 0) 
			if ((boss).visible) {
				boss.visible = false;
				boss.attachRight(game.explosions[0]);
				game.killPoints += 100;
			}
		if ((boss).health <= 0) {
			finals1 = true;
		}}}
