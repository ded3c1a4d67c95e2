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
         this.leftEnemies[i].score = this.enemyTimer;
         this.leftEnemies[i].visible = false;
         this.leftEnemies[i].initOrbit(2, this.tracks[0], 4);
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
         this.flyers[i].score = this.walkerTimer;
         this.flyers[i].initOrbit(12, this.tracks[2], 3);
      }

      this.rightEnemies = new SpriteGroup[8];
      this.rightDir = new int[8];

      for(i = 0; i < this.rightEnemies.length; ++i) {
         this.rightEnemies[i] = new SpriteGroup(this.enemyImageA, 21, 23);
         this.rightEnemies[i].score = this.enemyTimer;
         this.rightEnemies[i].visible = false;
         this.rightEnemies[i].initOrbit(2, this.tracks[0], 4);
      }

      this.walkers = new SpriteGroup[2];

      for(i = 0; i < this.walkers.length; ++i) {
         this.walkers[i] = new SpriteGroup(this.enemyImageD, 35, 35);
         this.walkers[i].visible = false;
         this.walkers[i].initOrbit(12, this.tracks[1], 1);
      }

      this.boss = new SpriteGroup(this.enemyImageB, 35, 31);
      this.boss.visible = false;
      this.boss.initOrbit(12, this.tracks[1], 1);
   }

   final void paintStage(Graphics graphics) {
      if(this.game.clearPending) {
         this.drawBackground(graphics, this.game.coinCount);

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

         if(this.game.activeCount <= 0) {
            if(GameMIDlet.instance.game.level == 0) {
               for(i = 0; i < this.game.levelZeroSprites.length; ++i) {
                  if(this.game.levelZeroSprites[i].visible) {
                     this.game.levelZeroSprites[i].visible = false;
                  }
               }
            } else if(GameMIDlet.instance.game.level == 1) {
               if(this.game.banner.visible) {
                  this.game.banner.visible = false;
               }
            } else if(GameMIDlet.instance.game.level == 2) {
               for(i = 0; i < this.game.bonusSprites.length; ++i) {
                  if(this.game.bonusSprites[i].visible) {
                     this.game.bonusSprites[i].visible = false;
                  }
               }
            }

            ++this.clearCounter;
            this.drawBackground(graphics, this.game.coinCount);
            PlayerSprite.autoMode = false;
            if(this.stageCleared) {
               this.game.mode2 = 0;
               this.game.loadChatStage(5);
               this.game.hud = new ScrollDialog();
               this.game.hud.text = GameScene.chatLines[this.game.difficulty];
               this.game.hud.init();
               this.game.hud.text = null;
               this.game.hud.active = true;
            }
         }

         if(this.game.mode2 == 1 && this.game.activeCount <= 0) {
            ++this.endTimer;
            this.game.canFire = false;
            this.game.flagV = false;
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
            this.game.mode2 = 2;
            this.game.scrollY = this.game.player.level * 100;
            this.game.dir += this.game.scrollY;
            if(GameMIDlet.instance.game.level == 0) {
               this.game.bombCount = (this.game.player.direction + 1) * 100;
               this.game.dir += this.game.bombCount;
            } else if(GameMIDlet.instance.game.level == 1) {
               this.game.bombCount = (this.game.player.stateB + 1) * 100;
               this.game.dir += this.game.bombCount;
            } else if(GameMIDlet.instance.game.level == 2) {
               this.game.bombCount = (this.game.player.stateC + 1) * 100;
               this.game.dir += this.game.bombCount;
            }
         }

         if(PlayerSprite.autoMode) {
            this.game.drawLayer(graphics, GameMIDlet.instance.game.level);
         }

         if(this.game.mode2 == 1) {
            if(GameMIDlet.instance.game.level == 0) {
               this.game.paintPaddles(graphics);
            } else if(GameMIDlet.instance.game.level == 1) {
               this.game.paintBanner(graphics);
            } else if(GameMIDlet.instance.game.level == 2) {
               this.game.paintBonus(graphics);
            }

            if(Screen.unitFlags[0]) {
               this.game.paint(graphics);
            } else if(Screen.unitFlags[1]) {
               this.game.paintBackSprites(graphics);
            } else if(Screen.unitFlags[2]) {
               this.game.paintDrops(graphics);
            }
         }

         if(this.game.player != null) {
            this.game.player.drawSprite(graphics);
         }

         if(this.game.camera != null) {
            this.game.camera.drawSprite(graphics);
            this.game.camera.visible = true;
            this.game.camera.nextFrame();
         }

         this.game.animatePlayer(10);
         this.game.drawUpgradeScreen(graphics);
      } else {
         this.game.canFire = true;
         this.drawBackground(graphics, 3);
         ++this.game.counter;
         if(this.game.counter > 18) {
            --this.game.popupState;

            for(int i = 0; i < this.game.popupState; ++i) {
               if(this.game.player != null) {
                  this.game.player.drawSprite(graphics);
                  this.game.player.move(0, -1);
               }
            }
         }

         if(this.game.popupState == 0) {
            this.game.clearPending = true;
            this.game.canFire = true;

            for(int i = 0; i < this.game.actionQueue.length; ++i) {
               this.game.actionQueue[i] = 0;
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
         this.boss.spawnOne(0, 20, 1, 0, 0);
      }

      if(this.bossTimer == 120) {
         this.bossTimer = 0;
         this.boss.counter = 0;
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
         this.leftEnemies[0].score = this.enemyTimer;
         this.verticalDir[0] = 2;
         this.leftAngle[0] = 0;
         this.leftEnemies[0].counter = 0;
      }

      if(this.stageTime == 115) {
         this.leftEnemies[1].setPosition(28, -32);
         this.leftEnemies[1].visible = true;
         this.leftEnemies[1].score = this.enemyTimer;
         this.verticalDir[1] = 2;
         this.leftAngle[1] = 0;
         this.leftEnemies[1].counter = 0;
      }

      if(this.stageTime == 130) {
         this.leftEnemies[2].setPosition(28, -32);
         this.leftEnemies[2].visible = true;
         this.leftEnemies[2].score = this.enemyTimer;
         this.verticalDir[2] = 2;
         this.leftAngle[2] = 0;
         this.leftEnemies[2].counter = 0;
      }

      if(this.stageTime == 145) {
         this.leftEnemies[3].setPosition(28, -32);
         this.leftEnemies[3].visible = true;
         this.leftEnemies[3].score = this.enemyTimer;
         this.verticalDir[3] = 2;
         this.leftAngle[3] = 0;
         this.leftEnemies[3].counter = 0;
      }

      if(this.stageTime == 100) {
         this.leftEnemies[4].setPosition(122, -32);
         this.leftEnemies[4].visible = true;
         this.leftEnemies[4].score = this.enemyTimer;
         this.verticalDir[4] = 2;
         this.leftAngle[4] = 0;
         this.leftEnemies[4].counter = 0;
      }

      if(this.stageTime == 115) {
         this.leftEnemies[5].setPosition(122, -32);
         this.leftEnemies[5].visible = true;
         this.leftEnemies[5].score = this.enemyTimer;
         this.verticalDir[5] = 2;
         this.leftAngle[5] = 0;
         this.leftEnemies[5].counter = 0;
      }

      if(this.stageTime == 130) {
         this.leftEnemies[6].setPosition(122, -32);
         this.leftEnemies[6].visible = true;
         this.leftEnemies[6].score = this.enemyTimer;
         this.verticalDir[6] = 2;
         this.leftAngle[6] = 0;
         this.leftEnemies[6].counter = 0;
      }

      if(this.stageTime == 145) {
         this.leftEnemies[7].setPosition(122, -32);
         this.leftEnemies[7].visible = true;
         this.leftEnemies[7].score = this.enemyTimer;
         this.verticalDir[7] = 2;
         this.leftAngle[7] = 0;
         this.leftEnemies[7].counter = 0;
      }

      if(this.stageTime == 300) {
         this.leftEnemies[0].setPosition(8, 208);
         this.leftEnemies[0].visible = true;
         this.leftEnemies[0].score = this.enemyTimer;
         this.verticalDir[0] = -2;
         this.leftAngle[0] = 0;
         this.leftEnemies[0].counter = 0;
      }

      if(this.stageTime == 315) {
         this.leftEnemies[1].setPosition(8, 208);
         this.leftEnemies[1].visible = true;
         this.leftEnemies[1].score = this.enemyTimer;
         this.verticalDir[1] = -2;
         this.leftAngle[1] = 0;
         this.leftEnemies[1].counter = 0;
      }

      if(this.stageTime == 330) {
         this.leftEnemies[2].setPosition(8, 208);
         this.leftEnemies[2].visible = true;
         this.leftEnemies[2].score = this.enemyTimer;
         this.verticalDir[2] = -2;
         this.leftAngle[2] = 0;
         this.leftEnemies[2].counter = 0;
      }

      if(this.stageTime == 345) {
         this.leftEnemies[3].setPosition(8, 208);
         this.leftEnemies[3].visible = true;
         this.leftEnemies[3].score = this.enemyTimer;
         this.verticalDir[3] = -2;
         this.leftAngle[3] = 0;
         this.leftEnemies[3].counter = 0;
      }

      if(this.stageTime == 300) {
         this.leftEnemies[4].setPosition(136, 208);
         this.leftEnemies[4].visible = true;
         this.leftEnemies[4].score = this.enemyTimer;
         this.verticalDir[4] = -2;
         this.leftAngle[4] = 0;
         this.leftEnemies[4].counter = 0;
      }

      if(this.stageTime == 315) {
         this.leftEnemies[5].setPosition(136, 208);
         this.leftEnemies[5].visible = true;
         this.leftEnemies[5].score = this.enemyTimer;
         this.verticalDir[5] = -2;
         this.leftAngle[5] = 0;
         this.leftEnemies[5].counter = 0;
      }

      if(this.stageTime == 330) {
         this.leftEnemies[6].setPosition(136, 208);
         this.leftEnemies[6].visible = true;
         this.leftEnemies[6].score = this.enemyTimer;
         this.verticalDir[6] = -2;
         this.leftAngle[6] = 0;
         this.leftEnemies[6].counter = 0;
      }

      if(this.stageTime == 345) {
         this.leftEnemies[7].setPosition(136, 208);
         this.leftEnemies[7].visible = true;
         this.leftEnemies[7].score = this.enemyTimer;
         this.verticalDir[7] = -2;
         this.leftAngle[7] = 0;
         this.leftEnemies[7].counter = 0;
      }

      if(this.stageTime == 600) {
         this.leftEnemies[0].setPosition(-32, -32);
         this.leftEnemies[0].visible = true;
         this.leftEnemies[0].score = this.enemyTimer;
         this.horizontalDir[0] = 2;
         this.leftEnemies[0].counter = 0;
      }

      if(this.stageTime == 615) {
         this.leftEnemies[1].setPosition(-32, -32);
         this.leftEnemies[1].visible = true;
         this.leftEnemies[1].score = this.enemyTimer;
         this.horizontalDir[1] = 2;
         this.leftEnemies[1].counter = 0;
      }

      if(this.stageTime == 630) {
         this.leftEnemies[2].setPosition(-32, -32);
         this.leftEnemies[2].visible = true;
         this.leftEnemies[2].score = this.enemyTimer;
         this.horizontalDir[2] = 2;
         this.leftEnemies[2].counter = 0;
      }

      if(this.stageTime == 645) {
         this.leftEnemies[3].setPosition(-32, -32);
         this.leftEnemies[3].visible = true;
         this.leftEnemies[3].score = this.enemyTimer;
         this.horizontalDir[3] = 2;
         this.leftEnemies[3].counter = 0;
      }

      if(this.stageTime == 1020) {
         this.leftEnemies[4].setPosition(176, -32);
         this.leftEnemies[4].visible = true;
         this.leftEnemies[4].score = this.enemyTimer;
         this.horizontalDir[4] = -2;
         this.leftEnemies[4].counter = 0;
      }

      if(this.stageTime == 1035) {
         this.leftEnemies[5].setPosition(176, -32);
         this.leftEnemies[5].visible = true;
         this.leftEnemies[5].score = this.enemyTimer;
         this.horizontalDir[5] = -2;
         this.leftEnemies[5].counter = 0;
      }

      if(this.stageTime == 1050) {
         this.leftEnemies[6].setPosition(176, -32);
         this.leftEnemies[6].visible = true;
         this.leftEnemies[6].score = this.enemyTimer;
         this.horizontalDir[6] = -2;
         this.leftEnemies[6].counter = 0;
      }

      if(this.stageTime == 1065) {
         this.leftEnemies[7].setPosition(176, -32);
         this.leftEnemies[7].visible = true;
         this.leftEnemies[7].score = this.enemyTimer;
         this.horizontalDir[7] = -2;
         this.leftEnemies[7].counter = 0;
      }

      if(this.stageTime == 1300) {
         this.leftEnemies[0].setPosition(-32, 208);
         this.leftEnemies[0].visible = true;
         this.leftEnemies[0].score = this.enemyTimer;
         this.horizontalDir[0] = 2;
         this.leftEnemies[0].counter = 0;
      }

      if(this.stageTime == 1315) {
         this.leftEnemies[1].setPosition(-32, 208);
         this.leftEnemies[1].visible = true;
         this.leftEnemies[1].score = this.enemyTimer;
         this.horizontalDir[1] = 2;
         this.leftEnemies[1].counter = 0;
      }

      if(this.stageTime == 1330) {
         this.leftEnemies[2].setPosition(-32, 208);
         this.leftEnemies[2].visible = true;
         this.leftEnemies[2].score = this.enemyTimer;
         this.horizontalDir[2] = 2;
         this.leftEnemies[2].counter = 0;
      }

      if(this.stageTime == 1345) {
         this.leftEnemies[3].setPosition(-32, 208);
         this.leftEnemies[3].visible = true;
         this.leftEnemies[3].score = this.enemyTimer;
         this.horizontalDir[3] = 2;
         this.leftEnemies[3].counter = 0;
      }

      if(this.stageTime == 1420) {
         this.leftEnemies[4].setPosition(176, 208);
         this.leftEnemies[4].visible = true;
         this.leftEnemies[4].score = this.enemyTimer;
         this.horizontalDir[4] = -2;
         this.leftEnemies[4].counter = 0;
      }

      if(this.stageTime == 1435) {
         this.leftEnemies[5].setPosition(176, 208);
         this.leftEnemies[5].visible = true;
         this.leftEnemies[5].score = this.enemyTimer;
         this.horizontalDir[5] = -2;
         this.leftEnemies[5].counter = 0;
      }

      if(this.stageTime == 1450) {
         this.leftEnemies[6].setPosition(176, 208);
         this.leftEnemies[6].visible = true;
         this.leftEnemies[6].score = this.enemyTimer;
         this.horizontalDir[6] = -2;
         this.leftEnemies[6].counter = 0;
      }

      if(this.stageTime == 1465) {
         this.leftEnemies[7].setPosition(176, 208);
         this.leftEnemies[7].visible = true;
         this.leftEnemies[7].score = this.enemyTimer;
         this.horizontalDir[7] = -2;
         this.leftEnemies[7].counter = 0;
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
               this.flyers[i].score = this.flyerTimer;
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
               this.flyers[i].score = this.flyerTimer;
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
         this.rightEnemies[0].score = this.enemyTimer;
         this.rightDir[0] = 2;
         this.rightEnemies[0].counter = 0;
         this.rightEnemies[4].setPosition(144, -32);
         this.rightEnemies[4].visible = true;
         this.rightEnemies[4].score = this.enemyTimer;
         this.rightDir[4] = -2;
         this.rightEnemies[4].counter = 0;
      }

      if(this.rightSpawnTimer == 1015) {
         this.rightEnemies[1].setPosition(0, -32);
         this.rightEnemies[1].visible = true;
         this.rightEnemies[1].score = this.enemyTimer;
         this.rightDir[1] = 2;
         this.rightEnemies[1].counter = 0;
         this.rightEnemies[5].setPosition(144, -32);
         this.rightEnemies[5].visible = true;
         this.rightEnemies[5].score = this.enemyTimer;
         this.rightDir[5] = -2;
         this.rightEnemies[5].counter = 0;
      }

      if(this.rightSpawnTimer == 1030) {
         this.rightEnemies[2].setPosition(0, -32);
         this.rightEnemies[2].visible = true;
         this.rightEnemies[2].score = this.enemyTimer;
         this.rightDir[2] = 2;
         this.rightEnemies[2].counter = 0;
         this.rightEnemies[6].setPosition(144, -32);
         this.rightEnemies[6].visible = true;
         this.rightEnemies[6].score = this.enemyTimer;
         this.rightDir[6] = -2;
         this.rightEnemies[6].counter = 0;
      }

      if(this.rightSpawnTimer == 1045) {
         this.rightEnemies[3].setPosition(0, -32);
         this.rightEnemies[3].visible = true;
         this.rightEnemies[3].score = this.enemyTimer;
         this.rightDir[3] = 2;
         this.rightEnemies[3].counter = 0;
         this.rightEnemies[7].setPosition(144, -32);
         this.rightEnemies[7].visible = true;
         this.rightEnemies[7].score = this.enemyTimer;
         this.rightDir[7] = -2;
         this.rightEnemies[7].counter = 0;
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
               this.walkers[0].score = this.walkerTimer;
               this.walkers[1].score = this.walkerTimer;
               return;
            case 1:
               this.walkers[0].setPhase(1);
               this.walkers[1].setPhase(1);
               this.walkers[0].setPosition(30, -35);
               this.walkers[1].setPosition(100, -35);
               this.walkers[0].visible = true;
               this.walkers[1].visible = true;
               this.walkers[0].score = this.walkerTimer;
               this.walkers[1].score = this.walkerTimer;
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
            this.boss.score = this.bossSpeed;
         }
      }
   }

   public final void attackPlayer() {
      if(this.game.activeCount > 0) {
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            if(this.leftEnemies[i].overlaps(250, 250, this.game.player) && this.leftEnemies[i].visible) {
               this.leftEnemies[i].attractToward(this.game.player, 10);
            }
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            if(this.flyers[i].overlaps(300, 300, this.game.player) && this.flyers[i].visible) {
               this.flyers[i].startOrbit(60, 0, 30, 0, 0);
            }
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            if(this.rightEnemies[i].overlaps(250, 250, this.game.player) && this.rightEnemies[i].visible) {
               this.rightEnemies[i].attractToward(this.game.player, 10);
            }
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            if(this.walkers[i].visible) {
               this.walkers[i].startOrbit(60, 0, 30, 0, 0);
            }
         }

         this.boss.spinItems(2);
      }
   }

   public final void drawSprites(Graphics graphics) {
      if(this.game.activeCount > 0) {
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            this.leftEnemies[i].stepItems(2);
            this.leftEnemies[i].paintOrbit(graphics);
            this.leftEnemies[i].cullOrbit();
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            this.flyers[i].advanceOrbit(2);
            this.flyers[i].paintOrbit(graphics);
            this.flyers[i].cullOrbit();
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            this.rightEnemies[i].stepItems(1);
            this.rightEnemies[i].paintOrbit(graphics);
            this.rightEnemies[i].cullOrbit();
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            this.walkers[i].advanceOrbit(3);
            this.walkers[i].paintOrbit(graphics);
            this.walkers[i].cullOrbit();
         }

         this.boss.paintOrbit(graphics);
         this.boss.cullOrbit();
      }

   }

   final void applyLayer(int layer) {
      if(layer == 0) {
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            applyEffect(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            applyEffect(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            applyEffect(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            applyEffectWithValue(layer, this.walkers[i], 1);
         }

         applyEffectWithValue(layer, this.boss, 1);
         return;
      }

      if(layer == 1) {
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            applyEffect(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            applyEffect(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            applyEffect(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            applyEffectWithValue(layer, this.walkers[i], 1);
         }

         applyEffectWithValue(layer, this.boss, 1);
         return;
      }

      if(layer == 2) {
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            applyEffect(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            applyEffect(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            applyEffect(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            applyEffectWithValue(layer, this.walkers[i], 1);
         }

         applyEffectWithValue(layer, this.boss, 1);
      }

   }

   final void stepEffects(int layer) {
      if(layer == 0) {
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            fireOnHit(layer, this.leftEnemies[i]);
            resetSpritesFromList(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            fireOnHit(layer, this.flyers[i]);
            resetSpritesFromList(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            fireOnHit(layer, this.rightEnemies[i]);
            resetSpritesFromList(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            fireOnHit(layer, this.walkers[i]);
            resetSpritesFromList(layer, this.walkers[i]);
         }

         fireOnHit(layer, this.boss);
         resetSpritesFromList(layer, this.boss);
         return;
      }

      if(layer == 1) {
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            fireOnHit(layer, this.leftEnemies[i]);
            resetSpritesFromList(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            fireOnHit(layer, this.flyers[i]);
            resetSpritesFromList(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            fireOnHit(layer, this.rightEnemies[i]);
            resetSpritesFromList(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            fireOnHit(layer, this.walkers[i]);
            resetSpritesFromList(layer, this.walkers[i]);
         }

         fireOnHit(layer, this.boss);
         resetSpritesFromList(layer, this.boss);
         return;
      }

      if(layer == 2) {
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            fireOnHit(layer, this.leftEnemies[i]);
            resetSpritesFromList(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            fireOnHit(layer, this.flyers[i]);
            resetSpritesFromList(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            fireOnHit(layer, this.rightEnemies[i]);
            resetSpritesFromList(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            fireOnHit(layer, this.walkers[i]);
            resetSpritesFromList(layer, this.walkers[i]);
         }

         fireOnHit(layer, this.boss);
         resetSpritesFromList(layer, this.boss);
      }

   }

   public final void startActors() {
      for(int i = 0; i < this.leftEnemies.length; ++i) {
         processInteractions(this.leftEnemies[i]);
      }

      for(int i = 0; i < this.flyers.length; ++i) {
         processInteractions(this.flyers[i]);
      }

      for(int i = 0; i < this.rightEnemies.length; ++i) {
         processInteractions(this.rightEnemies[i]);
      }

      for(int i = 0; i < this.walkers.length; ++i) {
         processInteractions(this.walkers[i]);
      }

      processInteractions(this.boss);
   }

   public final void stopActors() {
      for(int i = 0; i < this.leftEnemies.length; ++i) {
         fireAllOnList(this.leftEnemies[i]);
      }

      for(int i = 0; i < this.flyers.length; ++i) {
         fireAllOnList(this.flyers[i]);
      }

      for(int i = 0; i < this.rightEnemies.length; ++i) {
         fireAllOnList(this.rightEnemies[i]);
      }

      for(int i = 0; i < this.walkers.length; ++i) {
         fireAllOnList(this.walkers[i]);
      }

      fireAllOnList(this.boss);
   }

   public final void resetActors() {
      for(int i = 0; i < this.leftEnemies.length; ++i) {
         fireNonNull(this.leftEnemies[i]);
      }

      for(int i = 0; i < this.flyers.length; ++i) {
         fireNonNull(this.flyers[i]);
      }

      for(int i = 0; i < this.rightEnemies.length; ++i) {
         fireNonNull(this.rightEnemies[i]);
      }

      for(int i = 0; i < this.walkers.length; ++i) {
         fireNonNull(this.walkers[i]);
      }

      fireNonNull(this.boss);
   }

   public final void removeDestroyed() {
      for(int i = 0; i < this.leftEnemies.length; ++i) {
         if(this.leftEnemies[i].score <= 0 && this.leftEnemies[i].visible) {
            this.leftEnemies[i].visible = false;
            this.leftEnemies[i].attachLeft(this.game.bombPool[i]);
            this.game.fireBullet(this.leftEnemies[i]);
            --this.game.activeCount;
            this.game.scrollX += 100;
            this.game.dir += 100;
         }
      }

      for(int i = 0; i < this.flyers.length; ++i) {
         if(this.flyers[i].score <= 0 && this.flyers[i].visible) {
            this.flyers[i].visible = false;
            this.flyers[i].attachLeft(this.game.bombPool[i]);
            this.game.fireBullet(this.flyers[i]);
            --this.game.activeCount;
            this.game.scrollX += 100;
            this.game.dir += 100;
         }
      }

      for(int i = 0; i < this.rightEnemies.length; ++i) {
         if(this.rightEnemies[i].score <= 0 && this.rightEnemies[i].visible) {
            this.rightEnemies[i].visible = false;
            this.rightEnemies[i].attachLeft(this.game.bombPool[i]);
            this.game.fireBullet(this.rightEnemies[i]);
            --this.game.activeCount;
            this.game.scrollX += 100;
            this.game.dir += 100;
         }
      }

      for(int i = 0; i < this.walkers.length; ++i) {
         if(this.walkers[i].score <= 0 && this.walkers[i].visible) {
            this.walkers[i].visible = false;
            this.walkers[i].attachLeft(this.game.bombPool[i]);
            this.game.spawnEnemy(this.walkers[i]);
            --this.game.activeCount;
            this.game.scrollX += 100;
            this.game.dir += 100;
         }
      }

      if(this.boss.score <= 0 && this.boss.visible) {
         this.boss.visible = false;
         this.bossFiring = false;
         this.boss.attachLeft(this.game.bombPool[0]);
         this.game.spawnEnemy(this.boss);
         this.game.fireBullet(this.boss);
         --this.game.activeCount;
         this.game.scrollX += 100;
         this.game.dir += 100;
      }
   }

   public final void drawAllEffects(Graphics graphics) {
      for(int i = 0; i < this.leftEnemies.length; ++i) {
         renderAndCheckState(graphics, this.leftEnemies[i]);
      }

      for(int i = 0; i < this.flyers.length; ++i) {
         renderAndCheckState(graphics, this.flyers[i]);
      }

      for(int i = 0; i < this.rightEnemies.length; ++i) {
         renderAndCheckState(graphics, this.rightEnemies[i]);
      }

      for(int i = 0; i < this.walkers.length; ++i) {
         renderAndCheckState(graphics, this.walkers[i]);
      }

      renderAndCheckState(graphics, this.boss);
   }

   public final void clearEffects(int layer) {
      switch(layer) {
      case 0:
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            applyPowerUpCounters(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            applyPowerUpCounters(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            applyPowerUpCounters(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            applyPowerUpCounters(layer, this.walkers[i]);
         }

         applyPowerUpCounters(layer, this.boss);
         return;
      case 1:
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            applyPowerUpCounters(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            applyPowerUpCounters(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            applyPowerUpCounters(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            applyPowerUpCounters(layer, this.walkers[i]);
         }

         applyPowerUpCounters(layer, this.boss);
         return;
      case 2:
         for(int i = 0; i < this.leftEnemies.length; ++i) {
            applyPowerUpCounters(layer, this.leftEnemies[i]);
         }

         for(int i = 0; i < this.flyers.length; ++i) {
            applyPowerUpCounters(layer, this.flyers[i]);
         }

         for(int i = 0; i < this.rightEnemies.length; ++i) {
            applyPowerUpCounters(layer, this.rightEnemies[i]);
         }

         for(int i = 0; i < this.walkers.length; ++i) {
            applyPowerUpCounters(layer, this.walkers[i]);
         }

         applyPowerUpCounters(layer, this.boss);
         break;
      default:
         break;
      }
   }
}
