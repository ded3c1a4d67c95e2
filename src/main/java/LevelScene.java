import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelScene extends ActorRules {
   private GameScene game;
   private Image tileBackground;
   private Image bridgeImage;
   private Image farBackground;
   private Image tankImage;
   private Random random;
   private Sprite[] tracks;
   private Image enemyImageA;
   private Image enemyImageB;
   private Image enemyImageC;
   private Image enemyImageD;
   private SpriteGroup[] leftEnemies;
   private SpriteGroup[] flyers;
   private SpriteGroup[] rightEnemies;
   private SpriteGroup[] walkers;
   private SpriteGroup boss;
   private int enemyTimer = 200;
   private int flyerTimer = 260;
   private int bossSpeed = 450;
   private int walkerTimer = 260;
   private int[] leftBaseY;
   private int[] leftAngle;
   private int[] horizontalDir;
   private int[] verticalDir;
   private int[] rightDir;
   private int[] flyerPhase;
   private int[] flyerAngle;
   private int[] flyerStartX;
   private int[] flyerStartY;
   private int[] flyerRadius;
   private int flyerCooldown;
   private boolean[] flyerOrbiting;
   private int bgOffsetA;
   private int farOffset;
   private int tileOffsetA;
   private int tileOffsetB = -210;
   private int tankOffset;
   private int stageTime;
   private int flyerSpawnTimer;
   private int rightSpawnTimer;
   private int walkerTimer2;
   private int bossSpawnTimer;
   private int bossTimer;
   private boolean bossFiring;
   private int endTimer;
   private int shakeCount;
   private int shakeDelay = 100;
   boolean scrolling = true;
   private int clearCounter;
   private boolean stageCleared;


   public LevelScene(Sprite[] tracks, GameScene game) {
      this.tracks = tracks;
      this.game = game;
      this.random = new Random();
   }

   final void loadImages() {
      this.tileBackground = Screen.loadImage("/map/back2.png");
      this.bridgeImage = Screen.loadImage("/map/qiao.png");
      this.farBackground = Screen.loadImage("/map/back1.png");
      this.tankImage = Screen.loadImage("/map/tanke.png");
      this.enemyImageA = Screen.loadImage("/enemy/enemy6.png");
      this.enemyImageB = Screen.loadImage("/enemy/enemy8.png");
      this.enemyImageC = Screen.loadImage("/enemy/enemy9.png");
      this.enemyImageD = Screen.loadImage("/enemy/enemy7.png");
      this.leftEnemies = new SpriteGroup[8];
      this.leftBaseY = new int[8];
      this.leftAngle = new int[8];
      this.horizontalDir = new int[8];
      this.verticalDir = new int[8];

      int i;
      for(i = 0; i < this.leftEnemies.length; ++i) {
         this.leftEnemies[i] = new SpriteGroup(this.enemyImageA, 21, 23);
         this.leftEnemies[i].health = this.enemyTimer;
         this.leftEnemies[i].visible = false;
         this.leftEnemies[i].initBullets(2, this.tracks[0], 4);
      }

      this.flyers = new SpriteGroup[3];
      this.flyerPhase = new int[3];
      this.flyerAngle = new int[3];
      this.flyerStartX = new int[3];
      this.flyerStartY = new int[3];
      this.flyerOrbiting = new boolean[3];
      this.flyerRadius = new int[3];

      for(i = 0; i < this.flyers.length; ++i) {
         this.flyers[i] = new SpriteGroup(this.enemyImageC, 30, 32);
         this.flyers[i].visible = false;
         this.flyers[i].health = this.walkerTimer;
         this.flyers[i].initBullets(12, this.tracks[2], 3);
      }

      this.rightEnemies = new SpriteGroup[8];
      this.rightDir = new int[8];

      for(i = 0; i < this.rightEnemies.length; ++i) {
         this.rightEnemies[i] = new SpriteGroup(this.enemyImageA, 21, 23);
         this.rightEnemies[i].health = this.enemyTimer;
         this.rightEnemies[i].visible = false;
         this.rightEnemies[i].initBullets(2, this.tracks[0], 4);
      }

      this.walkers = new SpriteGroup[2];

      for(i = 0; i < this.walkers.length; ++i) {
         this.walkers[i] = new SpriteGroup(this.enemyImageD, 35, 35);
         this.walkers[i].visible = false;
         this.walkers[i].initBullets(12, this.tracks[1], 1);
      }

      this.boss = new SpriteGroup(this.enemyImageB, 35, 31);
      this.boss.visible = false;
      this.boss.initBullets(12, this.tracks[1], 1);
   }

   final void paintStage(Graphics graphics) {
      if(this.game.introDone) {
         this.drawBackground(graphics, this.game.scrollSpeed);

         int i;
         for(i = 0; this.leftEnemies != null && i < this.leftEnemies.length; ++i) {
            if(this.leftEnemies[i] != null && this.leftEnemies[i].visible) {
               this.leftEnemies[i].drawSprite(graphics);
               this.leftEnemies[i].nextFrame();
            }
         }

         for(i = 0; this.flyers != null && i < this.flyers.length; ++i) {
            if(this.flyers[i] != null && this.flyers[i].visible) {
               this.flyers[i].drawSprite(graphics);
               this.flyers[i].nextFrame();
            }
         }

         for(i = 0; this.rightEnemies != null && i < this.rightEnemies.length; ++i) {
            if(this.rightEnemies[i] != null && this.rightEnemies[i].visible) {
               this.rightEnemies[i].drawSprite(graphics);
               this.rightEnemies[i].nextFrame();
            }
         }

         for(i = 0; this.walkers != null && i < this.walkers.length; ++i) {
            if(this.walkers[i] != null && this.walkers[i].visible) {
               this.walkers[i].drawSprite(graphics);
               this.walkers[i].frame = 0;
            }
         }

         if(this.boss != null && this.boss.visible) {
            this.boss.drawSprite(graphics);
            this.boss.frame = 0;
         }

         if(this.game.enemiesLeft <= 0) {
            if(GameMIDlet.instance.canvas.plane == 0) {
               for(i = 0; i < this.game.firstPlaneShots.length; ++i) {
                  if(this.game.firstPlaneShots[i].visible) {
                     this.game.firstPlaneShots[i].visible = false;
                  }
               }
            } else if(GameMIDlet.instance.canvas.plane == 1) {
               if(this.game.laserBeam.visible) {
                  this.game.laserBeam.visible = false;
               }
            } else if(GameMIDlet.instance.canvas.plane == 2) {
               for(i = 0; i < this.game.thirdPlaneShots.length; ++i) {
                  if(this.game.thirdPlaneShots[i].visible) {
                     this.game.thirdPlaneShots[i].visible = false;
                  }
               }
            }

            ++this.clearCounter;
            this.drawBackground(graphics, this.game.scrollSpeed);
            PlayerSprite.shotsActive = false;
            if(this.stageCleared) {
               this.game.playState = 0;
               this.game.loadChat(5);
               this.game.chatDialog = new ScrollDialog();
               this.game.chatDialog.text = GameScene.chatLines[this.game.chatLine];
               this.game.chatDialog.init();
               this.game.chatDialog.text = null;
               this.game.chatDialog.active = true;
            }
         }

         if(this.game.playState == 1 && this.game.enemiesLeft <= 0) {
            ++this.endTimer;
            this.game.canFire = false;
            this.game.fireHeld = false;
         }

         if(this.clearCounter > 1 && this.clearCounter < 3) {
            this.stageCleared = true;
         } else {
            this.stageCleared = false;
         }

         if(this.endTimer > 40) {
            ++this.shakeCount;
            if(this.shakeCount > 20) {
               this.shakeCount = 20;
            }

            for(i = 0; i < this.shakeCount; ++i) {
               --this.shakeDelay;
               if(this.shakeDelay < 40) {
                  this.shakeDelay = 40;
               }

               this.game.player.drawSprite(graphics);
               this.game.player.setPosition(this.game.player.posX, this.game.player.posY - 1);
            }
         }

         if(this.endTimer == 120) {
            this.endTimer = 0;
            this.shakeDelay = 100;
            this.shakeCount = 0;
            this.scrolling = false;
            this.game.playState = 2;
            this.game.stageBonus = this.game.player.stageNumber * 100;
            this.game.score += this.game.stageBonus;
            if(GameMIDlet.instance.canvas.plane == 0) {
               this.game.powerBonus = (this.game.player.firstPlanePower + 1) * 100;
               this.game.score += this.game.powerBonus;
            } else if(GameMIDlet.instance.canvas.plane == 1) {
               this.game.powerBonus = (this.game.player.secondPlanePower + 1) * 100;
               this.game.score += this.game.powerBonus;
            } else if(GameMIDlet.instance.canvas.plane == 2) {
               this.game.powerBonus = (this.game.player.thirdPlanePower + 1) * 100;
               this.game.score += this.game.powerBonus;
            }
         }

         if(PlayerSprite.shotsActive) {
            this.game.moveShots(graphics, GameMIDlet.instance.canvas.plane);
         }

         if(this.game.playState == 1) {
            if(GameMIDlet.instance.canvas.plane == 0) {
               this.game.drawFirstPlaneShots(graphics);
            } else if(GameMIDlet.instance.canvas.plane == 1) {
               this.game.drawLaserBeam(graphics);
            } else if(GameMIDlet.instance.canvas.plane == 2) {
               this.game.drawThirdPlaneShots(graphics);
            }

            if(Screen.unitFlags[0]) {
               this.game.drawFirstAssist(graphics);
            } else if(Screen.unitFlags[1]) {
               this.game.drawSecondAssist(graphics);
            } else if(Screen.unitFlags[2]) {
               this.game.drawThirdAssist(graphics);
            }
         }

         if(this.game.player != null) {
            this.game.player.drawSprite(graphics);
         }

         if(this.game.playerOverlay != null) {
            this.game.playerOverlay.drawSprite(graphics);
            this.game.playerOverlay.visible = true;
            this.game.playerOverlay.nextFrame();
         }

         this.game.movePlayer(10);
         this.game.drawStatus(graphics);
      } else {
         this.game.canFire = true;
         this.drawBackground(graphics, 3);
         ++this.game.introFrames;
         if(this.game.introFrames > 18) {
            --this.game.flyInSteps;

            for(int i = 0; i < this.game.flyInSteps; ++i) {
               if(this.game.player != null) {
                  this.game.player.drawSprite(graphics);
                  this.game.player.move(0, -1);
               }
            }
         }

         if(this.game.flyInSteps == 0) {
            this.game.introDone = true;
            this.game.canFire = true;

            for(int i = 0; i < this.game.keysHeld.length; ++i) {
               this.game.keysHeld[i] = 0;
            }

            this.game.introFrames = 0;
            this.game.fireHeld = false;
            this.game.bossCalled = false;
         }
      }

   }

   private void drawBackground(Graphics graphics, int speed) {
      graphics.setColor(17, 16, 32);
      graphics.fillRect(0, 0, Screen.width, Screen.height);
      if(this.farBackground != null) {
         graphics.drawImage(this.farBackground, 0, this.farOffset, 20);
      }

      int i;
      if(this.tileBackground != null) {
         for(i = 0; i < 14; ++i) {
            graphics.drawImage(this.tileBackground, Screen.width / 2, i * 15 + this.tileOffsetA, 3);
         }
      }

      for(i = 0; i < 14; ++i) {
         graphics.drawImage(this.tileBackground, Screen.width / 2, i * 15 + this.tileOffsetB, 3);
      }

      graphics.drawImage(this.tankImage, Screen.width / 2, this.tankOffset, 3);
      if(this.bridgeImage != null) {
         graphics.drawImage(this.bridgeImage, 0, this.bgOffsetA, 20);
      }

      this.bgOffsetA += speed;
      ++this.farOffset;
      ++this.tileOffsetA;
      ++this.tileOffsetB;
      ++this.tankOffset;
      // only one layer wraps around per frame
      if(this.bgOffsetA >= 208) {
         this.bgOffsetA = -this.bridgeImage.getHeight();
         graphics.drawImage(this.tileBackground, 0, this.bgOffsetA, 20);
      } else if(this.farOffset > Screen.height) {
         this.farOffset = -this.farBackground.getHeight();
      } else if(this.tileOffsetA > 208) {
         this.tileOffsetA = -210;
      } else if(this.tileOffsetB > 208) {
         this.tileOffsetB = -210;
      } else if(this.tankOffset > 208) {
         this.tankOffset = -80;
      }

   }

   final void updateEnemies() {
      int i;
      int sine;
      if(this.stageTime > 100 && this.stageTime < 300) {
         for(i = 0; i < this.leftEnemies.length - 4; ++i) {
            if(this.leftEnemies[i].visible) {
               if(this.leftEnemies[i].posY <= 50) {
                  this.leftEnemies[i].move(0, this.verticalDir[i]);
                  this.leftBaseY[i] = this.leftEnemies[i].posY;
               }

               if(this.leftEnemies[i].posY > 50) {
                  if(this.leftAngle[i] == 360) {
                     this.leftAngle[i] = 0;
                  }

                  sine = FixedMath.sin(FixedMath.toRadians(FixedMath.toFixed(this.leftAngle[i])));
                  this.leftEnemies[i].setPosition(this.leftEnemies[i].posX + 1, this.leftBaseY[i] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(60), sine)));
                  this.leftAngle[i] += 3;
                  if(this.leftEnemies[i].posY < 50) {
                     this.verticalDir[i] = -2;
                  }
               }
            }
         }
      }

      if(this.stageTime > 100 && this.stageTime < 300) {
         for(i = 4; i < this.leftEnemies.length; ++i) {
            if(this.leftEnemies[i].visible) {
               if(this.leftEnemies[i].posY <= 50) {
                  this.leftEnemies[i].move(0, this.verticalDir[i]);
                  this.leftBaseY[i] = this.leftEnemies[i].posY;
               }

               if(this.leftEnemies[i].posY > 50) {
                  if(this.leftAngle[i] == 360) {
                     this.leftAngle[i] = 0;
                  }

                  sine = FixedMath.sin(FixedMath.toRadians(FixedMath.toFixed(this.leftAngle[i])));
                  this.leftEnemies[i].setPosition(this.leftEnemies[i].posX - 1, this.leftBaseY[i] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(60), sine)));
                  this.leftAngle[i] += 3;
                  if(this.leftEnemies[i].posY < 50) {
                     this.verticalDir[i] = -2;
                  }
               }
            }
         }
      }

      if(this.stageTime > 300 && this.stageTime < 580) {
         for(i = 0; i < this.leftEnemies.length - 4; ++i) {
            if(this.leftEnemies[i].visible) {
               if(this.leftEnemies[i].posY >= 50) {
                  this.leftEnemies[i].move(0, this.verticalDir[i]);
                  this.leftBaseY[i] = this.leftEnemies[i].posY;
               }

               if(this.leftEnemies[i].posY < 50) {
                  if(this.leftAngle[i] == 360) {
                     this.leftAngle[i] = 0;
                  }

                  sine = FixedMath.sin(FixedMath.toRadians(FixedMath.toFixed(this.leftAngle[i])));
                  this.leftEnemies[i].setPosition(this.leftEnemies[i].posX + 2, this.leftBaseY[i] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10), sine)));
                  this.leftAngle[i] -= 2;
               }
            }
         }
      }

      if(this.stageTime > 300 && this.stageTime < 580) {
         for(i = 4; i < this.leftEnemies.length; ++i) {
            if(this.leftEnemies[i].visible) {
               if(this.leftEnemies[i].posY >= 50) {
                  this.leftEnemies[i].move(0, this.verticalDir[i]);
                  this.leftBaseY[i] = this.leftEnemies[i].posY;
               }

               if(this.leftEnemies[i].posY < 50) {
                  if(this.leftAngle[i] == 360) {
                     this.leftAngle[i] = 0;
                  }

                  sine = FixedMath.sin(FixedMath.toRadians(FixedMath.toFixed(this.leftAngle[i])));
                  this.leftEnemies[i].setPosition(this.leftEnemies[i].posX - 2, this.leftBaseY[i] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(10), sine)));
                  this.leftAngle[i] -= 2;
               }
            }
         }
      }

      if(this.stageTime > 600 && this.stageTime < 1020) {
         for(i = 0; i < this.leftEnemies.length - 4; ++i) {
            if(this.leftEnemies[i].visible) {
               this.leftEnemies[i].move(this.horizontalDir[i], 1);
               if(this.leftEnemies[i].posX > 144) {
                  this.horizontalDir[i] = -2;
               }

               if(this.leftEnemies[i].posX < 0 && this.horizontalDir[i] == -2) {
                  this.horizontalDir[i] = 2;
               }
            }
         }
      }

      if(this.stageTime > 1020 && this.stageTime < 1420) {
         for(i = 4; i < this.leftEnemies.length; ++i) {
            if(this.leftEnemies[i].visible) {
               this.leftEnemies[i].move(this.horizontalDir[i], 1);
               if(this.leftEnemies[i].posX < 0) {
                  this.horizontalDir[i] = 2;
               }

               if(this.leftEnemies[i].posX > 144 && this.horizontalDir[i] == 2) {
                  this.horizontalDir[i] = -2;
               }
            }
         }
      }

      if(this.stageTime > 1300 && this.stageTime < 1800) {
         for(i = 0; i < this.leftEnemies.length - 4; ++i) {
            if(this.leftEnemies[i].visible) {
               this.leftEnemies[i].move(this.horizontalDir[i], -1);
               if(this.leftEnemies[i].posX > 144) {
                  this.horizontalDir[i] = -2;
               }

               if(this.leftEnemies[i].posX < 0 && this.horizontalDir[i] == -2) {
                  this.horizontalDir[i] = 2;
               }
            }
         }
      }

      if(this.stageTime > 1420 && this.stageTime < 1720) {
         for(i = 4; i < this.leftEnemies.length; ++i) {
            if(this.leftEnemies[i].visible) {
               this.leftEnemies[i].move(this.horizontalDir[i], -1);
               if(this.leftEnemies[i].posX < 0) {
                  this.horizontalDir[i] = 2;
               }

               if(this.leftEnemies[i].posX > 144 && this.horizontalDir[i] == 2) {
                  this.horizontalDir[i] = -2;
               }
            }
         }
      }

      for(i = 0; i < this.leftEnemies.length; ++i) {
         if(this.leftEnemies[i].posX < -33 || this.leftEnemies[i].posX > 177 || this.leftEnemies[i].posY < -33 || this.leftEnemies[i].posY > 209) {
            this.leftEnemies[i].visible = false;
         }
      }

      for(i = 0; i < this.flyers.length; ++i) {
         if(this.flyers[i].visible) {
            switch(this.flyers[i].getPhase()) {
            case 0:
               if(this.flyerPhase[i] < 100) {
                  ++this.flyerPhase[i];
                  this.flyers[i].move(1, 1);
               }

               switch(this.flyerPhase[i]) {
               case 99:
                  this.flyerStartX[i] = this.flyers[i].posX - this.flyers[i].frameWidth / 2;
                  this.flyerStartY[i] = this.flyers[i].posY - this.flyers[i].frameHeight / 2;
                  break;
               case 100:
                  if(this.flyerOrbiting[i]) {
                     this.flyerAngle[i] += 3;
                     this.flyerAngle[i] %= 360;
                  }

                  if(this.flyerCooldown < 500) {
                     ++this.flyerCooldown;
                  }

                  if(this.flyerCooldown == 500 && this.flyerAngle[i] == 0) {
                     this.flyerOrbiting[i] = false;
                     this.flyers[i].move(0, -2);
                  } else {
                     // circle around the start point; the angle is converted from degrees to radians
                     this.flyers[i].setPosition(this.flyerStartX[i] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(this.flyerRadius[i]), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(this.flyerAngle[i]), FixedMath.toFixed(180)), 12868)))), this.flyerStartY[i] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(this.flyerRadius[i]), FixedMath.cos(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(this.flyerAngle[i]), FixedMath.toFixed(180)), 12868)))));
                     if(this.flyerRadius[i]++ > 30) {
                        this.flyerRadius[i] = 30;
                     }
                  }
               }
               break;
            case 1:
               if(this.flyerPhase[i] < 100) {
                  ++this.flyerPhase[i];
                  this.flyers[i].move(-1, 1);
               }

               switch(this.flyerPhase[i]) {
               case 99:
                  this.flyerStartX[i] = this.flyers[i].posX - this.flyers[i].frameWidth / 2;
                  this.flyerStartY[i] = this.flyers[i].posY - this.flyers[i].frameHeight / 2;
                  break;
               case 100:
                  if(this.flyerOrbiting[i]) {
                     this.flyerAngle[i] -= 3;
                     this.flyerAngle[i] %= 360;
                  }

                  if(this.flyerCooldown < 500) {
                     ++this.flyerCooldown;
                  }

                  if(this.flyerCooldown == 500 && this.flyerAngle[i] == 0) {
                     this.flyerOrbiting[i] = false;
                     this.flyers[i].move(0, -2);
                  } else {
                     this.flyers[i].setPosition(this.flyerStartX[i] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(this.flyerRadius[i]), FixedMath.sin(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(this.flyerAngle[i]), FixedMath.toFixed(180)), 12868)))), this.flyerStartY[i] + FixedMath.toInt(FixedMath.multiply(FixedMath.toFixed(this.flyerRadius[i]), FixedMath.cos(FixedMath.multiply(FixedMath.divide(FixedMath.toFixed(this.flyerAngle[i]), FixedMath.toFixed(180)), 12868)))));
                     if(this.flyerRadius[i]++ > 30) {
                        this.flyerRadius[i] = 30;
                     }
                  }
               }
            }
         }
      }

      for(i = 0; i < this.flyers.length; ++i) {
         if(this.flyers[i].visible && this.flyers[i].posY < -this.flyers[i].frameHeight - 3) {
            this.flyers[i].visible = false;
         }
      }

      if(this.rightSpawnTimer > 1000) {
         for(i = 0; i < this.rightEnemies.length; ++i) {
            if(this.rightEnemies[i].visible) {
               this.rightEnemies[i].move(this.rightDir[i], 1);
               if(i < 4) {
                  if(this.rightEnemies[i].posX > 144) {
                     this.rightDir[i] = -2;
                  }

                  if(this.rightEnemies[i].posX < 0 && this.rightDir[i] == -2) {
                     this.rightDir[i] = 2;
                  }
               } else {
                  if(this.rightEnemies[i].posX < 0) {
                     this.rightDir[i] = 2;
                  }

                  if(this.rightEnemies[i].posX > 144 && this.rightDir[i] == 2) {
                     this.rightDir[i] = -2;
                  }
               }
            }
         }
      }

      for(i = 0; i < this.rightEnemies.length; ++i) {
         if(this.rightEnemies[i].posX < -33 || this.rightEnemies[i].posX > 177 || this.rightEnemies[i].posY < -33 || this.rightEnemies[i].posY > 209) {
            this.rightEnemies[i].visible = false;
         }
      }

      if(this.walkers[0].visible) {
         switch(this.walkers[0].getPhase()) {
         case 0:
            if(this.walkers[0].posX >= 30) {
               this.walkers[0].move(0, -1);
            } else {
               this.walkers[0].move(1, 0);
            }
            break;
         case 1:
            if(this.walkers[0].posY < 50) {
               this.walkers[0].move(0, 1);
            } else {
               this.walkers[0].move(1, 0);
            }
         }
      }

      if(this.walkers[1].visible) {
         switch(this.walkers[1].getPhase()) {
         case 0:
            if(this.walkers[1].posX <= 110) {
               this.walkers[1].move(0, -1);
            } else {
               this.walkers[1].move(-1, 0);
            }
            break;
         case 1:
            if(this.walkers[1].posY < 50) {
               this.walkers[1].move(0, 1);
            } else {
               this.walkers[1].move(-1, 0);
            }
         }
      }

      for(i = 0; this.walkers != null && i < this.walkers.length; ++i) {
         if(this.walkers[i].posX < -38 || this.walkers[i].posX > 200 || this.walkers[i].posY < -38 || this.walkers[i].posY > 230) {
            this.walkers[i].visible = false;
         }
      }

      if(this.boss.visible) {
         ++this.bossTimer;
         if(this.boss.posY < 40) {
            this.boss.move(0, 2);
         }
      }

      if(this.boss.visible && this.bossTimer > 30) {
         this.bossFiring = true;
      } else {
         this.bossFiring = false;
      }

      if(this.bossFiring) {
         this.boss.fireSpiral(0, 20, 1, 0, 0);
      }

      if(this.bossTimer == 120) {
         this.bossTimer = 0;
         this.boss.fireTimer = 0;
      }

      if(this.boss.visible) {
         if(this.boss.posX < -33 || this.boss.posX > 200 || this.boss.posY < -33 || this.boss.posY > 230) {
            this.boss.visible = false;
         }
      }

   }

   final void scheduleSpawns() {
      ++this.stageTime;
      if(this.stageTime == 100) {
         this.leftEnemies[0].setPosition(28, -32);
         this.leftEnemies[0].visible = true;
         this.leftEnemies[0].health = this.enemyTimer;
         this.verticalDir[0] = 2;
         this.leftAngle[0] = 0;
         this.leftEnemies[0].fireTimer = 0;
      }

      if(this.stageTime == 115) {
         this.leftEnemies[1].setPosition(28, -32);
         this.leftEnemies[1].visible = true;
         this.leftEnemies[1].health = this.enemyTimer;
         this.verticalDir[1] = 2;
         this.leftAngle[1] = 0;
         this.leftEnemies[1].fireTimer = 0;
      }

      if(this.stageTime == 130) {
         this.leftEnemies[2].setPosition(28, -32);
         this.leftEnemies[2].visible = true;
         this.leftEnemies[2].health = this.enemyTimer;
         this.verticalDir[2] = 2;
         this.leftAngle[2] = 0;
         this.leftEnemies[2].fireTimer = 0;
      }

      if(this.stageTime == 145) {
         this.leftEnemies[3].setPosition(28, -32);
         this.leftEnemies[3].visible = true;
         this.leftEnemies[3].health = this.enemyTimer;
         this.verticalDir[3] = 2;
         this.leftAngle[3] = 0;
         this.leftEnemies[3].fireTimer = 0;
      }

      if(this.stageTime == 100) {
         this.leftEnemies[4].setPosition(122, -32);
         this.leftEnemies[4].visible = true;
         this.leftEnemies[4].health = this.enemyTimer;
         this.verticalDir[4] = 2;
         this.leftAngle[4] = 0;
         this.leftEnemies[4].fireTimer = 0;
      }

      if(this.stageTime == 115) {
         this.leftEnemies[5].setPosition(122, -32);
         this.leftEnemies[5].visible = true;
         this.leftEnemies[5].health = this.enemyTimer;
         this.verticalDir[5] = 2;
         this.leftAngle[5] = 0;
         this.leftEnemies[5].fireTimer = 0;
      }

      if(this.stageTime == 130) {
         this.leftEnemies[6].setPosition(122, -32);
         this.leftEnemies[6].visible = true;
         this.leftEnemies[6].health = this.enemyTimer;
         this.verticalDir[6] = 2;
         this.leftAngle[6] = 0;
         this.leftEnemies[6].fireTimer = 0;
      }

      if(this.stageTime == 145) {
         this.leftEnemies[7].setPosition(122, -32);
         this.leftEnemies[7].visible = true;
         this.leftEnemies[7].health = this.enemyTimer;
         this.verticalDir[7] = 2;
         this.leftAngle[7] = 0;
         this.leftEnemies[7].fireTimer = 0;
      }

      if(this.stageTime == 300) {
         this.leftEnemies[0].setPosition(8, 208);
         this.leftEnemies[0].visible = true;
         this.leftEnemies[0].health = this.enemyTimer;
         this.verticalDir[0] = -2;
         this.leftAngle[0] = 0;
         this.leftEnemies[0].fireTimer = 0;
      }

      if(this.stageTime == 315) {
         this.leftEnemies[1].setPosition(8, 208);
         this.leftEnemies[1].visible = true;
         this.leftEnemies[1].health = this.enemyTimer;
         this.verticalDir[1] = -2;
         this.leftAngle[1] = 0;
         this.leftEnemies[1].fireTimer = 0;
      }

      if(this.stageTime == 330) {
         this.leftEnemies[2].setPosition(8, 208);
         this.leftEnemies[2].visible = true;
         this.leftEnemies[2].health = this.enemyTimer;
         this.verticalDir[2] = -2;
         this.leftAngle[2] = 0;
         this.leftEnemies[2].fireTimer = 0;
      }

      if(this.stageTime == 345) {
         this.leftEnemies[3].setPosition(8, 208);
         this.leftEnemies[3].visible = true;
         this.leftEnemies[3].health = this.enemyTimer;
         this.verticalDir[3] = -2;
         this.leftAngle[3] = 0;
         this.leftEnemies[3].fireTimer = 0;
      }

      if(this.stageTime == 300) {
         this.leftEnemies[4].setPosition(136, 208);
         this.leftEnemies[4].visible = true;
         this.leftEnemies[4].health = this.enemyTimer;
         this.verticalDir[4] = -2;
         this.leftAngle[4] = 0;
         this.leftEnemies[4].fireTimer = 0;
      }

      if(this.stageTime == 315) {
         this.leftEnemies[5].setPosition(136, 208);
         this.leftEnemies[5].visible = true;
         this.leftEnemies[5].health = this.enemyTimer;
         this.verticalDir[5] = -2;
         this.leftAngle[5] = 0;
         this.leftEnemies[5].fireTimer = 0;
      }

      if(this.stageTime == 330) {
         this.leftEnemies[6].setPosition(136, 208);
         this.leftEnemies[6].visible = true;
         this.leftEnemies[6].health = this.enemyTimer;
         this.verticalDir[6] = -2;
         this.leftAngle[6] = 0;
         this.leftEnemies[6].fireTimer = 0;
      }

      if(this.stageTime == 345) {
         this.leftEnemies[7].setPosition(136, 208);
         this.leftEnemies[7].visible = true;
         this.leftEnemies[7].health = this.enemyTimer;
         this.verticalDir[7] = -2;
         this.leftAngle[7] = 0;
         this.leftEnemies[7].fireTimer = 0;
      }

      if(this.stageTime == 600) {
         this.leftEnemies[0].setPosition(-32, -32);
         this.leftEnemies[0].visible = true;
         this.leftEnemies[0].health = this.enemyTimer;
         this.horizontalDir[0] = 2;
         this.leftEnemies[0].fireTimer = 0;
      }

      if(this.stageTime == 615) {
         this.leftEnemies[1].setPosition(-32, -32);
         this.leftEnemies[1].visible = true;
         this.leftEnemies[1].health = this.enemyTimer;
         this.horizontalDir[1] = 2;
         this.leftEnemies[1].fireTimer = 0;
      }

      if(this.stageTime == 630) {
         this.leftEnemies[2].setPosition(-32, -32);
         this.leftEnemies[2].visible = true;
         this.leftEnemies[2].health = this.enemyTimer;
         this.horizontalDir[2] = 2;
         this.leftEnemies[2].fireTimer = 0;
      }

      if(this.stageTime == 645) {
         this.leftEnemies[3].setPosition(-32, -32);
         this.leftEnemies[3].visible = true;
         this.leftEnemies[3].health = this.enemyTimer;
         this.horizontalDir[3] = 2;
         this.leftEnemies[3].fireTimer = 0;
      }

      if(this.stageTime == 1020) {
         this.leftEnemies[4].setPosition(176, -32);
         this.leftEnemies[4].visible = true;
         this.leftEnemies[4].health = this.enemyTimer;
         this.horizontalDir[4] = -2;
         this.leftEnemies[4].fireTimer = 0;
      }

      if(this.stageTime == 1035) {
         this.leftEnemies[5].setPosition(176, -32);
         this.leftEnemies[5].visible = true;
         this.leftEnemies[5].health = this.enemyTimer;
         this.horizontalDir[5] = -2;
         this.leftEnemies[5].fireTimer = 0;
      }

      if(this.stageTime == 1050) {
         this.leftEnemies[6].setPosition(176, -32);
         this.leftEnemies[6].visible = true;
         this.leftEnemies[6].health = this.enemyTimer;
         this.horizontalDir[6] = -2;
         this.leftEnemies[6].fireTimer = 0;
      }

      if(this.stageTime == 1065) {
         this.leftEnemies[7].setPosition(176, -32);
         this.leftEnemies[7].visible = true;
         this.leftEnemies[7].health = this.enemyTimer;
         this.horizontalDir[7] = -2;
         this.leftEnemies[7].fireTimer = 0;
      }

      if(this.stageTime == 1300) {
         this.leftEnemies[0].setPosition(-32, 208);
         this.leftEnemies[0].visible = true;
         this.leftEnemies[0].health = this.enemyTimer;
         this.horizontalDir[0] = 2;
         this.leftEnemies[0].fireTimer = 0;
      }

      if(this.stageTime == 1315) {
         this.leftEnemies[1].setPosition(-32, 208);
         this.leftEnemies[1].visible = true;
         this.leftEnemies[1].health = this.enemyTimer;
         this.horizontalDir[1] = 2;
         this.leftEnemies[1].fireTimer = 0;
      }

      if(this.stageTime == 1330) {
         this.leftEnemies[2].setPosition(-32, 208);
         this.leftEnemies[2].visible = true;
         this.leftEnemies[2].health = this.enemyTimer;
         this.horizontalDir[2] = 2;
         this.leftEnemies[2].fireTimer = 0;
      }

      if(this.stageTime == 1345) {
         this.leftEnemies[3].setPosition(-32, 208);
         this.leftEnemies[3].visible = true;
         this.leftEnemies[3].health = this.enemyTimer;
         this.horizontalDir[3] = 2;
         this.leftEnemies[3].fireTimer = 0;
      }

      if(this.stageTime == 1420) {
         this.leftEnemies[4].setPosition(176, 208);
         this.leftEnemies[4].visible = true;
         this.leftEnemies[4].health = this.enemyTimer;
         this.horizontalDir[4] = -2;
         this.leftEnemies[4].fireTimer = 0;
      }

      if(this.stageTime == 1435) {
         this.leftEnemies[5].setPosition(176, 208);
         this.leftEnemies[5].visible = true;
         this.leftEnemies[5].health = this.enemyTimer;
         this.horizontalDir[5] = -2;
         this.leftEnemies[5].fireTimer = 0;
      }

      if(this.stageTime == 1450) {
         this.leftEnemies[6].setPosition(176, 208);
         this.leftEnemies[6].visible = true;
         this.leftEnemies[6].health = this.enemyTimer;
         this.horizontalDir[6] = -2;
         this.leftEnemies[6].fireTimer = 0;
      }

      if(this.stageTime == 1465) {
         this.leftEnemies[7].setPosition(176, 208);
         this.leftEnemies[7].visible = true;
         this.leftEnemies[7].health = this.enemyTimer;
         this.horizontalDir[7] = -2;
         this.leftEnemies[7].fireTimer = 0;
      }

      if(this.stageTime == 1780) {
         this.stageTime = 0;
      }

   }

   final void updateFlyers(int level) {
      if(!this.flyers[0].visible && !this.flyers[1].visible && !this.flyers[2].visible) {
         ++this.flyerSpawnTimer;
      }

      if(this.flyerSpawnTimer == 200) {
         this.flyerSpawnTimer = 0;
         switch(Math.abs(this.random.nextInt() % 2)) {
         case 0:
            for(int i = 0; i < this.flyers.length; ++i) {
               this.flyers[i].setPosition(-22, 0);
               this.flyers[i].visible = true;
               this.flyers[i].health = this.flyerTimer;
               this.flyers[i].setPhase(0);
               this.flyerAngle[i] = i * 120;
               this.flyerPhase[i] = 0;
               this.flyerStartX[i] = 0;
               this.flyerStartY[i] = 0;
               this.flyerOrbiting[i] = true;
               this.flyerRadius[i] = 0;
            }

            this.flyerCooldown = 0;
            return;
         case 1:
            for(int i = 0; i < this.flyers.length; ++i) {
               this.flyers[i].setPosition(180, -22);
               this.flyers[i].visible = true;
               this.flyers[i].health = this.flyerTimer;
               this.flyers[i].setPhase(1);
               this.flyerAngle[i] = i * 120;
               this.flyerPhase[i] = 0;
               this.flyerStartX[i] = 0;
               this.flyerStartY[i] = 0;
               this.flyerOrbiting[i] = true;
               this.flyerRadius[i] = 0;
            }

            this.flyerCooldown = 0;
         default:
         }
      }
   }

   final void spawnRightEnemies() {
      ++this.rightSpawnTimer;
      if(this.rightSpawnTimer == 1000) {
         this.rightEnemies[0].setPosition(0, -32);
         this.rightEnemies[0].visible = true;
         this.rightEnemies[0].health = this.enemyTimer;
         this.rightDir[0] = 2;
         this.rightEnemies[0].fireTimer = 0;
         this.rightEnemies[4].setPosition(144, -32);
         this.rightEnemies[4].visible = true;
         this.rightEnemies[4].health = this.enemyTimer;
         this.rightDir[4] = -2;
         this.rightEnemies[4].fireTimer = 0;
      }

      if(this.rightSpawnTimer == 1015) {
         this.rightEnemies[1].setPosition(0, -32);
         this.rightEnemies[1].visible = true;
         this.rightEnemies[1].health = this.enemyTimer;
         this.rightDir[1] = 2;
         this.rightEnemies[1].fireTimer = 0;
         this.rightEnemies[5].setPosition(144, -32);
         this.rightEnemies[5].visible = true;
         this.rightEnemies[5].health = this.enemyTimer;
         this.rightDir[5] = -2;
         this.rightEnemies[5].fireTimer = 0;
      }

      if(this.rightSpawnTimer == 1030) {
         this.rightEnemies[2].setPosition(0, -32);
         this.rightEnemies[2].visible = true;
         this.rightEnemies[2].health = this.enemyTimer;
         this.rightDir[2] = 2;
         this.rightEnemies[2].fireTimer = 0;
         this.rightEnemies[6].setPosition(144, -32);
         this.rightEnemies[6].visible = true;
         this.rightEnemies[6].health = this.enemyTimer;
         this.rightDir[6] = -2;
         this.rightEnemies[6].fireTimer = 0;
      }

      if(this.rightSpawnTimer == 1045) {
         this.rightEnemies[3].setPosition(0, -32);
         this.rightEnemies[3].visible = true;
         this.rightEnemies[3].health = this.enemyTimer;
         this.rightDir[3] = 2;
         this.rightEnemies[3].fireTimer = 0;
         this.rightEnemies[7].setPosition(144, -32);
         this.rightEnemies[7].visible = true;
         this.rightEnemies[7].health = this.enemyTimer;
         this.rightDir[7] = -2;
         this.rightEnemies[7].fireTimer = 0;
      }

      if(this.rightSpawnTimer > 1800) {
         this.rightSpawnTimer = 900;
      }

   }

   final void spawnWaveTwo(int level) {
      ++this.walkerTimer2;
      if(this.walkerTimer2 == 400) {
         this.walkerTimer2 = 0;
         boolean firstVisible = this.walkers[0].visible;
         boolean secondVisible = this.walkers[1].visible;
         if(!firstVisible && !secondVisible) {
            switch(Math.abs(this.random.nextInt() % 2)) {
            case 0:
               this.walkers[0].setPhase(0);
               this.walkers[1].setPhase(0);
               this.walkers[0].setPosition(-35, 50);
               this.walkers[1].setPosition(Screen.width, 50);
               this.walkers[0].visible = true;
               this.walkers[1].visible = true;
               this.walkers[0].health = this.walkerTimer;
               this.walkers[1].health = this.walkerTimer;
               return;
            case 1:
               this.walkers[0].setPhase(1);
               this.walkers[1].setPhase(1);
               this.walkers[0].setPosition(30, -35);
               this.walkers[1].setPosition(100, -35);
               this.walkers[0].visible = true;
               this.walkers[1].visible = true;
               this.walkers[0].health = this.walkerTimer;
               this.walkers[1].health = this.walkerTimer;
            default:
            }
         }
      }
   }

   final void spawnBoss(int level) {
      ++this.bossSpawnTimer;
      if(this.bossSpawnTimer == 800) {
         this.bossSpawnTimer = 0;
         if(!this.boss.visible) {
            this.boss.setPosition(70, -35);
            this.boss.visible = true;
            this.boss.health = this.bossSpeed;
         }
      }
   }

   public final void attackPlayer() {
      if(this.game.enemiesLeft > 0) {
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            if(this.leftEnemies[i].overlaps(250, 250, this.game.player) && this.leftEnemies[i].visible) {
               this.leftEnemies[i].fireAt(this.game.player, 10);
            }
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            if(this.flyers[i].overlaps(300, 300, this.game.player) && this.flyers[i].visible) {
               this.flyers[i].fireCircle(60, 0, 30, 0, 0);
            }
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            if(this.rightEnemies[i].overlaps(250, 250, this.game.player) && this.rightEnemies[i].visible) {
               this.rightEnemies[i].fireAt(this.game.player, 10);
            }
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            if(this.walkers[i].visible) {
               this.walkers[i].fireCircle(60, 0, 30, 0, 0);
            }
         }

         this.boss.moveSpiral(2);
      }
   }

   public final void drawSprites(Graphics graphics) {
      if(this.game.enemiesLeft > 0) {
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            this.leftEnemies[i].moveAimed(2);
            this.leftEnemies[i].drawBullets(graphics);
            this.leftEnemies[i].cullBullets();
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            this.flyers[i].moveCircle(2);
            this.flyers[i].drawBullets(graphics);
            this.flyers[i].cullBullets();
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            this.rightEnemies[i].moveAimed(1);
            this.rightEnemies[i].drawBullets(graphics);
            this.rightEnemies[i].cullBullets();
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            this.walkers[i].moveCircle(3);
            this.walkers[i].drawBullets(graphics);
            this.walkers[i].cullBullets();
         }

         this.boss.drawBullets(graphics);
         this.boss.cullBullets();
      }

   }

   final void applyLayer(int layer) {
      if(layer == 0) {
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            shotsHitEnemy(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            shotsHitEnemy(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            shotsHitEnemy(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            shotsHitEnemyFlashing(layer, this.walkers[i], 1);
         }

         shotsHitEnemyFlashing(layer, this.boss, 1);
         return;
      }

      if(layer == 1) {
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            shotsHitEnemy(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            shotsHitEnemy(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            shotsHitEnemy(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            shotsHitEnemyFlashing(layer, this.walkers[i], 1);
         }

         shotsHitEnemyFlashing(layer, this.boss, 1);
         return;
      }

      if(layer == 2) {
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            shotsHitEnemy(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            shotsHitEnemy(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            shotsHitEnemy(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            shotsHitEnemyFlashing(layer, this.walkers[i], 1);
         }

         shotsHitEnemyFlashing(layer, this.boss, 1);
      }

   }

   final void stepEffects(int layer) {
      if(layer == 0) {
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            playerRamsEnemy(layer, this.leftEnemies[i]);
            shotsCancelBullets(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            playerRamsEnemy(layer, this.flyers[i]);
            shotsCancelBullets(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            playerRamsEnemy(layer, this.rightEnemies[i]);
            shotsCancelBullets(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            playerRamsEnemy(layer, this.walkers[i]);
            shotsCancelBullets(layer, this.walkers[i]);
         }

         playerRamsEnemy(layer, this.boss);
         shotsCancelBullets(layer, this.boss);
         return;
      }

      if(layer == 1) {
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            playerRamsEnemy(layer, this.leftEnemies[i]);
            shotsCancelBullets(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            playerRamsEnemy(layer, this.flyers[i]);
            shotsCancelBullets(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            playerRamsEnemy(layer, this.rightEnemies[i]);
            shotsCancelBullets(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            playerRamsEnemy(layer, this.walkers[i]);
            shotsCancelBullets(layer, this.walkers[i]);
         }

         playerRamsEnemy(layer, this.boss);
         shotsCancelBullets(layer, this.boss);
         return;
      }

      if(layer == 2) {
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            playerRamsEnemy(layer, this.leftEnemies[i]);
            shotsCancelBullets(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            playerRamsEnemy(layer, this.flyers[i]);
            shotsCancelBullets(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            playerRamsEnemy(layer, this.rightEnemies[i]);
            shotsCancelBullets(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            playerRamsEnemy(layer, this.walkers[i]);
            shotsCancelBullets(layer, this.walkers[i]);
         }

         playerRamsEnemy(layer, this.boss);
         shotsCancelBullets(layer, this.boss);
      }

   }

   public final void startActors() {
      for(int i = 0; i < this.leftEnemies.length; ++i) {
         assistShotsHitEnemy(this.leftEnemies[i]);
      }

      for(int i = 0; i < this.flyers.length; ++i) {
         assistShotsHitEnemy(this.flyers[i]);
      }

      for(int i = 0; i < this.rightEnemies.length; ++i) {
         assistShotsHitEnemy(this.rightEnemies[i]);
      }

      for(int i = 0; i < this.walkers.length; ++i) {
         assistShotsHitEnemy(this.walkers[i]);
      }

      assistShotsHitEnemy(this.boss);
   }

   public final void stopActors() {
      for(int i = 0; i < this.leftEnemies.length; ++i) {
         assistShotsBlockBullets(this.leftEnemies[i]);
      }

      for(int i = 0; i < this.flyers.length; ++i) {
         assistShotsBlockBullets(this.flyers[i]);
      }

      for(int i = 0; i < this.rightEnemies.length; ++i) {
         assistShotsBlockBullets(this.rightEnemies[i]);
      }

      for(int i = 0; i < this.walkers.length; ++i) {
         assistShotsBlockBullets(this.walkers[i]);
      }

      assistShotsBlockBullets(this.boss);
   }

   public final void resetActors() {
      for(int i = 0; i < this.leftEnemies.length; ++i) {
         enemyHitsPlayer(this.leftEnemies[i]);
      }

      for(int i = 0; i < this.flyers.length; ++i) {
         enemyHitsPlayer(this.flyers[i]);
      }

      for(int i = 0; i < this.rightEnemies.length; ++i) {
         enemyHitsPlayer(this.rightEnemies[i]);
      }

      for(int i = 0; i < this.walkers.length; ++i) {
         enemyHitsPlayer(this.walkers[i]);
      }

      enemyHitsPlayer(this.boss);
   }

   public final void removeDestroyed() {
      for(int i = 0; i < this.leftEnemies.length; ++i) {
         if(this.leftEnemies[i].health <= 0 && this.leftEnemies[i].visible) {
            this.leftEnemies[i].visible = false;
            this.leftEnemies[i].attachLeft(this.game.explosions[i]);
            this.game.explode(this.leftEnemies[i]);
            --this.game.enemiesLeft;
            this.game.killPoints += 100;
            this.game.score += 100;
         }
      }

      for(int i = 0; i < this.flyers.length; ++i) {
         if(this.flyers[i].health <= 0 && this.flyers[i].visible) {
            this.flyers[i].visible = false;
            this.flyers[i].attachLeft(this.game.explosions[i]);
            this.game.explode(this.flyers[i]);
            --this.game.enemiesLeft;
            this.game.killPoints += 100;
            this.game.score += 100;
         }
      }

      for(int i = 0; i < this.rightEnemies.length; ++i) {
         if(this.rightEnemies[i].health <= 0 && this.rightEnemies[i].visible) {
            this.rightEnemies[i].visible = false;
            this.rightEnemies[i].attachLeft(this.game.explosions[i]);
            this.game.explode(this.rightEnemies[i]);
            --this.game.enemiesLeft;
            this.game.killPoints += 100;
            this.game.score += 100;
         }
      }

      for(int i = 0; i < this.walkers.length; ++i) {
         if(this.walkers[i].health <= 0 && this.walkers[i].visible) {
            this.walkers[i].visible = false;
            this.walkers[i].attachLeft(this.game.explosions[i]);
            this.game.explode(this.walkers[i]);
            --this.game.enemiesLeft;
            this.game.killPoints += 100;
            this.game.score += 100;
         }
      }

      if(this.boss.health <= 0 && this.boss.visible) {
         this.boss.visible = false;
         this.bossFiring = false;
         this.boss.attachLeft(this.game.explosions[0]);
         this.game.explode(this.boss);
         this.game.explode(this.boss);
         --this.game.enemiesLeft;
         this.game.killPoints += 100;
         this.game.score += 100;
      }
   }

   public final void drawAllEffects(Graphics graphics) {
      for(int i = 0; i < this.leftEnemies.length; ++i) {
         drawExplosion(graphics, this.leftEnemies[i]);
      }

      for(int i = 0; i < this.flyers.length; ++i) {
         drawExplosion(graphics, this.flyers[i]);
      }

      for(int i = 0; i < this.rightEnemies.length; ++i) {
         drawExplosion(graphics, this.rightEnemies[i]);
      }

      for(int i = 0; i < this.walkers.length; ++i) {
         drawExplosion(graphics, this.walkers[i]);
      }

      drawExplosion(graphics, this.boss);
   }

   public final void clearEffects(int layer) {
      switch(layer) {
      case 0:
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            bulletsHitPlayer(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            bulletsHitPlayer(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            bulletsHitPlayer(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            bulletsHitPlayer(layer, this.walkers[i]);
         }

         bulletsHitPlayer(layer, this.boss);
         return;
      case 1:
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            bulletsHitPlayer(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            bulletsHitPlayer(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            bulletsHitPlayer(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            bulletsHitPlayer(layer, this.walkers[i]);
         }

         bulletsHitPlayer(layer, this.boss);
         return;
      case 2:
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            bulletsHitPlayer(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            bulletsHitPlayer(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            bulletsHitPlayer(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            bulletsHitPlayer(layer, this.walkers[i]);
         }

         bulletsHitPlayer(layer, this.boss);
         break;
      default:
         break;
      }
   }
}
