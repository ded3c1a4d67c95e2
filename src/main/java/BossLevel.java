import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BossLevel extends ActorRules {
private GameScene game;
private Sprite[] frames;
private Random random;
private Image bgImage, cloudImage,cloudImage2,boatImage,playerIcon,bossImage,bossImage2,enemyImage,smokeImage,bossSheet;
private SpriteGroup boss;
private SpriteGroup[] bossArms;
private SpriteGroup[] groupA, groupB,groupC;
private Sprite2[] minions, smokeEffects, flameEffects; 
private Effect[] shotsA, shotsB,shotsC;
private int enemyHealth = 150;
private int bgScrollY = 0;
private int cloudY = -208;
private int cloudY2 ;
private int boatY = -208;
private int timerA;
private int timerB;
private int timerC;
private int bossTimer;
private int bossMoveTimer, phaseTimer;
private boolean bossDefeated;
private int introCounter, shakeCount, shakeDelay = 100;
boolean active = true;
private int loopCount;
    private boolean pendingReset;
public BossLevel(Sprite[] frames, GameScene gameScene) {
   this.frames = frames;
   game = gameScene;
   random = new Random();
}

final void loadImages(){
 bgImage = Screen.loadImage("/map/back1.png");
 cloudImage = Screen.loadImage("/map/yun1.png");
 cloudImage2= Screen.loadImage("/map/yun2.png");
 boatImage = Screen.loadImage("/map/chuan.png");
   playerIcon = Screen.loadImage("/map/playershow.png");
 bossImage = Screen.loadImage("/boss1/boss3.png");
 bossImage2 = Screen.loadImage("/boss1/boss2.png");
 bossSheet = Screen.loadImage("/boss1/imgBossall.png");
 smokeImage = Screen.loadImage("/enemy/smoke.png");
 enemyImage = Screen.loadImage("/enemy/enemy1.png");
 groupA = new SpriteGroup[5];
 for (int z = 0; z < groupA.length; z++) {
  groupA[z] = new SpriteGroup(enemyImage, 25, 25);
  groupA[z].initBullets(2, frames[0], 2);
  groupA[z].visible = false;
 }
 groupB = new SpriteGroup[5];
 for (int z = 0; z < groupB.length; z++) {
  groupB[z] = new SpriteGroup(enemyImage, 25, 25);
  groupB[z].initBullets(2, frames[1], 2);
  groupB[z].visible = false;
 }
 groupC = new SpriteGroup[5];
 for (int z = 0; z < groupC.length; z++) {
  groupC[z] = new SpriteGroup(enemyImage, 25, 25);
  groupC[z].visible = false;
  groupC[z].initBullets(2, frames[2], 2);
 }

 boss = new SpriteGroup(bossImage, 124, 93);
 boss.initBullets(4, frames[1], 3);
 boss.health = 16000;
 boss.visible = false;
 boss.setBoundJustOffset(60, 124, 0, 0);
 bossArms = new SpriteGroup[2];
 for (int k = 0; k < bossArms.length; k++) {
  bossArms[k] = new SpriteGroup(bossImage2, 36, 42);
  bossArms[k].visible = false;
  bossArms[k].health = 4000;
 }
 minions = new Sprite2[3];
 for (int z = 0; z < minions.length; z++) {
  minions[z] = new Sprite2(game.bigExplosionImage, 52, 67);
  minions[z].visible = false;
 }
  
 smokeEffects = new Sprite2[2];
 for (int z = 0; z < smokeEffects.length; z++) {
  smokeEffects[z] = new Sprite2(smokeImage, 26, 64);
  smokeEffects[z].visible = false;
 }
 flameEffects = new Sprite2[2];
 for (int z = 0; z < flameEffects.length; z++) {
  flameEffects[z] = new Sprite2(bossSheet, 35, 34);
  flameEffects[z].visible = false;
 }
 shotsA = new Effect[2];
 for (int zx = 0; zx < shotsA.length; zx++) {
  shotsA[zx] = new Effect(game.bulletImage1, 80);
 }
 shotsB = new Effect[2];
 for (int zx = 0; zx < shotsB.length; zx++) {
  shotsB[zx] = new Effect(game.bulletImage1, 80);
 }
 shotsC = new Effect[2];
 for (int zx = 0; zx < shotsC.length; zx++) {
  shotsC[zx] = new Effect(game.bulletImage3, 30);
 }
}


private void drawBackground(Graphics g, int scrollSpeed) {
    g.setColor(17, 16, 32); 
    g.fillRect(0, 0, Screen.width, Screen.height);
   if (bgImage != null) {
    g.drawImage(bgImage, 10, bgScrollY, 20);
   }
   if (boatImage != null) {
    g.drawImage(boatImage, 40, boatY, 20);
   }
   if (cloudImage != null) {
    g.drawImage(cloudImage, 0, cloudY, 20);
   }
   if (cloudImage2 != null) {
     
    g.drawImage(cloudImage2, Screen.width-cloudImage2.getWidth(), cloudY2, 20); 
    }
    if(playerIcon!=null){
         if (GameMIDlet.instance.canvas.plane == 0) {
         g.drawRegion(playerIcon,0,0,15,15,0,game.player.posX+35,game.player.posY+15,20); 
               } 
          else if (GameMIDlet.instance.canvas.plane == 1) {
         g.drawRegion(playerIcon,15,0,15,15,0,game.player.posX+35,game.player.posY+15,20); 
               } else
                   if (GameMIDlet.instance.canvas.plane == 2) {
         g.drawRegion(playerIcon,30,0,15,15,0,game.player.posX+35,game.player.posY+15,20); 
               }
     }
   bgScrollY += scrollSpeed;
   boatY += scrollSpeed;
   cloudY += 2;
   cloudY2+= 2;
   if (bgScrollY >= Screen.height) {
    bgScrollY = -Screen.height;
    g.drawImage(bgImage, 10, bgScrollY, 20);
    return;
   }
   if (cloudY >= Screen.height) {
    cloudY = -208;
    g.drawImage(cloudImage, 0, cloudY, 20);
    return;
   }
  if (cloudY2 >= Screen.height) {
    cloudY2 = -208;
    g.drawImage(cloudImage2, 0, cloudY2, 20);
    return;
   }
   if (boatY >= Screen.height) {
    boatY = -208;
    g.drawImage(boatImage, 40, boatY, 20);
   }
}

final void render(Graphics g_Graphics) {
     if (game.introDone==true){
       drawBackground(g_Graphics,game.scrollSpeed);
       Graphics g = g_Graphics;
    BossLevel self = this;
    for (int z = 0; self.groupA != null && z < self.groupA.length; z++) {
        if (self.groupA[z] != null && self.groupA[z].visible) {
           self.groupA[z].frame = 2;
            self.groupA[z].drawSprite(g);
    }
   }
   for (int z = 0; self.groupB != null && z < self.groupB.length; z++) {
    if (self.groupB[z] != null && self.groupB[z].visible) {
        self.groupB[z].frame = 2;
        self.groupB[z].drawSprite(g);
    }
   }
   for (int z = 0; self.groupC != null && z < self.groupC.length; z++) {
         if (self.groupC[z] != null && self.groupC[z].visible) {
        self.groupC[z].frame = 2;
        self.groupC[z].drawSprite(g);
    }
   }               
              if (self.boss != null) {
           self.boss.drawSprite(g);
           self.boss.frame=0;                
              }
    if (self.bossArms[0] != null && self.bossArms[0].visible) {
           self.bossArms[0].setPosition(self.boss.posX + 32, self.boss.posY + 20);
            self.bossArms[0].drawSprite(g);
           
            self.bossArms[0].frame=0;
    }
    if (self.bossArms[1] != null && self.bossArms[1].visible) {
          self.bossArms[1].setPosition(self.boss.posX + 60, self.boss.posY + 20);
            self.bossArms[1].drawSprite(g);
            self.bossArms[1].frame=0;
    }
    // a destroyed arm leaves flames and smoke on the boss
    if (self.bossArms[0].health <= 0 && self.smokeEffects[0] != null && self.smokeEffects[0].visible) {
     if (self.flameEffects[0] != null && self.flameEffects[0].visible) {            
                    
                    self.flameEffects[0].drawSprite(g);
                    self.flameEffects[0].nextFrame();
     self.flameEffects[0].setPosition(self.boss.posX + 32, self.boss.posY + 20);                
     self.smokeEffects[0].drawSprite(g);
     self.smokeEffects[0].setPosition(self.boss.posX + 33, self.boss.posY - 15);    
                    self.smokeEffects[0].nextFrame();
    }
   }
    if (self.bossArms[1].health <= 0 && self.smokeEffects[1] != null && self.smokeEffects[1].visible) {
                    self.flameEffects[1].drawSprite(g);
                    self.flameEffects[1].nextFrame();
      self.flameEffects[1].setPosition(self.boss.posX + 60, self.boss.posY + 20);                
      self.smokeEffects[1].drawSprite(g);
      self.smokeEffects[1].setPosition(self.boss.posX + 65, self.boss.posY - 15); 
                    self.smokeEffects[1].nextFrame();
   }

      Graphics g2 = g;
    BossLevel self2 = this;
    for (int z = 0; z < self2.groupA.length; ++z) {
     self2.groupA[z].moveAimed(4);
     self2.groupA[z].drawBullets(g2);
     self2.groupA[z].cullBullets();
    }
    for (int z = 0; z < self2.groupB.length; ++z) {
     self2.groupB[z].moveAimed(4);
     self2.groupB[z].drawBullets(g2);
     self2.groupB[z].cullBullets();
    }
    for (int z = 0; z < self2.groupC.length; ++z) {
      self2.groupC[z].moveAimed(4);
     self2.groupC[z].drawBullets(g2);
     self2.groupC[z].cullBullets();
    }
    if (self2.game.bossCalled==true && self2.boss.visible==true){                    
                    self2.phaseTimer++;
                    self2.boss.moveAimed(4);
                    self2.boss.drawBullets(g2);
                    self2.boss.cullBullets();
                 } 
      // boss attack pattern, repeating from tick 100 after tick 490
      if (self2.phaseTimer == 120) {
       for (int a = 0; a < self2.shotsA.length; a++) {
        self2.shotsA[a].start();
       }
      }
     if (self2.phaseTimer > 120) {
       for (int a = 0; a < self2.shotsA.length; a++) {
        self2.shotsA[a].setPosition(self2.boss.posX + self2.boss.frameWidth / 2, self2.boss.posY + self2.boss.frameHeight / 2);
        self2.shotsA[a].setVelocity(a * 40, 20, 1);
        self2.shotsA[a].setFrameStep(2);
        self2.shotsA[a].draw(g2);
        self2.shotsA[a].update();
       }
      }
      if (self2.phaseTimer == 250) {
       for (int b = 0; b < self2.shotsB.length; b++) {
        self2.shotsB[b].start();
       }
      }
      if (self2.phaseTimer > 250) {
       for (int b = 0; b < self2.shotsB.length; b++) {
        self2.shotsB[b].setPosition(self2.boss.posX + self2.boss.frameWidth / 2, self2.boss.posY + self2.boss.frameHeight / 2);
        self2.shotsB[b].setVelocity(b * 40, -20, 1);
        self2.shotsB[b].setFrameStep(3);
        self2.shotsB[b].draw(g2);
        self2.shotsB[b].update();
       }
      }
      if (self2.phaseTimer == 350) {
       for (int cIndex = 0; cIndex < self2.shotsC.length; cIndex++) {
        self2.shotsC[cIndex].start();
       }
      }
      if (self2.phaseTimer > 350) {
       for (int cIndex = 0; cIndex < self2.shotsC.length; cIndex++) {
        self2.shotsC[cIndex].setPosition(self2.boss.posX + self2.boss.frameWidth / 2, self2.boss.posY + self2.boss.frameHeight / 2);
        self2.shotsC[cIndex].setLinear(0, 12, cIndex * 5);
        self2.shotsC[cIndex].setLinearSpeed(2);
        self2.shotsC[cIndex].draw(g2);
        self2.shotsC[cIndex].update();
       }
      }
      if (self2.phaseTimer == 490) {
       self2.phaseTimer=100;
      }
                     if (self2.game.bossCalled==true){ 
               Graphics g3 = g;
             BossLevel self3= this;
           if (self3.boss.health<=0){
               if(GameMIDlet.instance.canvas.plane==0){                   
               for (int scn = 0; scn < self3.game.firstPlaneShots.length; scn++) { 
                if ( self3.game.firstPlaneShots[scn].visible) {
                    self3.game.firstPlaneShots[scn].visible=false;
                } 
               }    
               }  else if(GameMIDlet.instance.canvas.plane==1){                  
                if ( self3.game.laserBeam.visible) {
                    self3.game.laserBeam.visible=false;
                }            
               } else if(GameMIDlet.instance.canvas.plane==2){
               for (int scn = 0; scn < self3.game.thirdPlaneShots.length; scn++) { 
                if ( self3.game.thirdPlaneShots[scn].visible) {
                    self3.game.thirdPlaneShots[scn].visible=false;
                } 
               }
               }
               self3.loopCount++;
               self3.phaseTimer=0;
                             PlayerSprite.shotsActive=false;
                if (self3.pendingReset) {
                            self3.game.playState=0;
                       self3.game.loadChat(5);
               self3.game.chatDialog = new ScrollDialog();
               self3.game.chatDialog.text = GameScene.chatLines[self3.game.chatLine];
                  self3.game.chatDialog.init();
               self3.game.chatDialog.text = null;
                  self3.game.chatDialog.active = true;
                }
           } if (self3.loopCount>1 && self3.loopCount<3){self3.pendingReset=true;}else{self3.pendingReset=false;}
              if (self3.game.playState==1 && self3.boss.health<=0){
                   self3.introCounter++;
                   self3.game.canFire=false;  
                   self3.game.fireHeld=false;  
                   self3.game.bossCalled=false; 
                  for (int m = 0; m < self3.minions.length; m++) {
                   self3.minions[m].visible = true;
                   self3.minions[m].setPosition(self3.boss.posX + FixedMath.abs(self3.random.nextInt() % 30), self3.boss.posY + FixedMath.abs(self3.random.nextInt() % 20));
                   self3.minions[m].drawSprite(g3);
                   self3.minions[m].nextFrame();
                  }
                self3.phaseTimer = 0;
                self3.boss.move(0, 2);   
              }           
                if (self3.introCounter == 10) {
                     self3.game.score += 1000; 
                    }
              if (self3.introCounter >40){
   // the player is redrawn while moving up, once more each tick up to 20 times
   self3.shakeCount++; if (self3.shakeCount > 20) { self3.shakeCount = 20; }
    for (int index = 0; index < self3.shakeCount; index++) {
       self3.shakeDelay--; if (self3.shakeDelay < 40) { self3.shakeDelay = 40; }
       self3.game.player.drawSprite(g3);
       self3.game.player.setPosition(self3.game.player.posX, self3.game.player.posY-1);
    }
   }

              if ( self3.introCounter ==120 ){
                  Screen.unitUnlocked[0] = true;
                  self3.shakeDelay = 100;
                  self3.shakeCount = 0;
                  self3.active=false;
              self3.game.introDone=false;
              self3.introCounter = 0;
              self3.game.playState = 2;
              
              self3.game.stageBonus = (self3.game.player.stageNumber * 100);
              self3.game.score += self3.game.stageBonus;
              GameMIDlet.instance.canvas.gold += 20;
              if(GameMIDlet.instance.canvas.plane==0){
              self3.game.powerBonus = (self3.game.player.firstPlanePower+1) * 100;
              self3.game.score += self3.game.powerBonus;
              } else if(GameMIDlet.instance.canvas.plane==1){  
              self3.game.powerBonus = (self3.game.player.secondPlanePower+1) * 100;
              self3.game.score += self3.game.powerBonus;   
              }else if(GameMIDlet.instance.canvas.plane==2){
              self3.game.powerBonus = (self3.game.player.thirdPlanePower+1) * 100;
              self3.game.score += self3.game.powerBonus;   
              }
              }
          }
               if (PlayerSprite.shotsActive == true) {
                game.moveShots(g_Graphics, GameMIDlet.instance.canvas.plane);
            }
               if (game.playState==1){
                   
            if(GameMIDlet.instance.canvas.plane==0){
            game.drawFirstPlaneShots(g_Graphics);
             }else if(GameMIDlet.instance.canvas.plane==1){
            game.drawLaserBeam(g_Graphics);
             }else if(GameMIDlet.instance.canvas.plane==2){
            game.drawThirdPlaneShots(g_Graphics);
             }
                  
             if (Screen.unitFlags[0]){
              game.drawFirstAssist(g_Graphics);
                 }  else if (Screen.unitFlags[1] == true){
              game.drawSecondAssist(g_Graphics);
                 } else if (Screen.unitFlags[2] == true){
              game.drawThirdAssist(g_Graphics);
             }
               }
       game.player.drawSprite(g_Graphics);
            if(game.playerOverlay!=null){
            game.playerOverlay.drawSprite(g_Graphics);
            game.playerOverlay.visible = true;
            game.playerOverlay.nextFrame();     
            }
             game.movePlayer(6);
             game.drawStatus(g_Graphics);
         return;                        
               }  
   

           drawBackground(g_Graphics,4);
   
          game.introFrames++;
          if( game.introFrames>25){
          
          game.flyInSteps--;
      for (int i = 0; i < game.flyInSteps; i++) {
       game.player.drawSprite(g_Graphics);  
       game.player.move(0, -1);
      }

          }
          if (game.flyInSteps==0){
              game.introDone=true;
              game.canFire=true;
                  for (int i = 0; i < game.keysHeld.length; i++) {
        game.keysHeld [i] = 0;
      }
              game.introFrames=0;
              game.fireHeld=false;
              game.bossCalled=false; 
          }
}


public final void updateEnemies() {
 for (int u = 0; u < groupA.length; u++) {
  if (groupA[u].visible) {
   groupA[u].move(0, 1);
  }
 }
 for (int u = 0; u < groupA.length; u++) {
  if (groupA[u].visible) {
   if (groupA[u].posY > Screen.height) {
    groupA[u].visible = false;
   }
  }
 }
 for (int u = 0; u < groupB.length; u++) {
  if (groupB[u].visible) {
   groupB[u].move(0, 1);
  }
 }
 for (int u = 0; u < groupB.length; u++) {
  if (groupB[u].visible) {
   if (groupB[u].posY > Screen.height) {
    groupB[u].visible = false;
   }
  }
 }
 for (int u = 0; u < groupC.length; u++) {
  if (groupC[u].visible) {
   groupC[u].move(0, 1);
  }
 }
 for (int u = 0; u < groupC.length; u++) {
  if (groupC[u].visible) {
   if (groupC[u].posY > Screen.height) {
    groupC[u].visible = false;
    game.enemiesLeft = -1;
   }
  }
 }
}

public final void spawnGroupA(int direction) {
 timerA++;
 if (timerA == 20) {
   loop1:
for (int zx = 0; zx < groupA.length; zx++) {
  if (!groupA[zx].visible) {
    groupA[0].health= enemyHealth;
    groupA[0].setPosition(13, -30);
    groupA[0].visible = true;
    groupA[1].health= enemyHealth;
    groupA[1].setPosition(43, -30);
    groupA[1].visible = true;
    groupA[2].health= enemyHealth;
    groupA[2].setPosition(73, -30);
    groupA[2].visible = true;
    groupA[3].health= enemyHealth;
    groupA[3].setPosition(103, -30);
    groupA[3].visible = true;
    groupA[4].health= enemyHealth;
    groupA[4].setPosition(133, -30);
    groupA[4].visible = true;
    break loop1;
  }
 }
    }
}

final void spawnGroupB(int direction) {
 timerB++;
 if (timerB == 150) {
   loop1:
for (int index = 0; index < groupB.length; index++) {
  if (!groupB[index].visible) {
    groupB[0].health= enemyHealth;
    groupB[0].setPosition(13, -30);
    groupB[0].visible = true;
    groupB[1].health= enemyHealth;
    groupB[1].setPosition(43, -30);
    groupB[1].visible = true;
    groupB[2].health= enemyHealth;
    groupB[2].setPosition(73, -30);
    groupB[2].visible = true;
    groupB[3].health= enemyHealth;
    groupB[3].setPosition(103, -30);
    groupB[3].visible = true;
    groupB[4].health= enemyHealth;
    groupB[4].setPosition(133, -30);
    groupB[4].visible = true;
         break loop1;
      }
   }
  }
 }

final void spawnGroupC(int direction) {
 timerC++;
 if (timerC == 350) {
   loop1:
for (int z = 0; z < groupC.length; z++) {
  if (!groupC[z].visible) {
    groupC[0].health= enemyHealth;
    groupC[0].setPosition(13, -30);
    groupC[0].visible = true;
    groupC[1].health= enemyHealth;
    groupC[1].setPosition(43, -30);
    groupC[1].visible = true;
    groupC[2].health= enemyHealth;
    groupC[2].setPosition(73, -30);
    groupC[2].visible = true;
    groupC[3].health= enemyHealth;
    groupC[3].setPosition(103, -30);
    groupC[3].visible = true;
    groupC[4].health= enemyHealth;
    groupC[4].setPosition(133, -30);
    groupC[4].visible = true;
         break loop1;
      }
   }
  }
}

final void spawnBoss(int direction) {
 bossTimer++;
 if (bossTimer == 60) {
  if (boss.visible==false) {
   boss.visible = true;
   boss.setPosition(26, -123);
  }
  if (bossArms[0].visible==false) {
   bossArms[0].visible = true;
   bossArms[0].setPosition(boss.posX + 32, boss.posY + 20);
  }
  if (bossArms[1].visible==false) {
   bossArms[1].visible = true;
   bossArms[1].setPosition(boss.posX + 60, boss.posY + 20);
  }
 }
}


final void moveBoss() {
    if (game.bossCalled==true){
        if (boss.visible) {
            if (boss.posY < 10) {
                boss.move(0, 1);
            }
            if (boss.posY >= 10) {
                bossMoveTimer++;
            }
        }
        if (bossMoveTimer > 10 && bossMoveTimer < 50) {
            if (boss.posX < 120) {
                boss.move(1, 0);

            }
        } else if (bossMoveTimer > 70 && bossMoveTimer < 140) {
            if (boss.posX > 0) {
                boss.move(-1, 0);
            }
        }
    }
    if (bossMoveTimer == 170) {
        bossMoveTimer = 0;
    }
}
public final void checkHits() {
 if (boss.overlaps(250, 250, game.player) && boss.visible && boss.health > 0) {
  boss.fireAt(game.player, 10);
 }
 for (int z = 0; z < groupA.length; z++) {
  if (groupA[z].overlaps(250, 250, game.player) && groupA[z].visible) {
   groupA[z].fireAt(game.player, 10);
  }
 }
 for (int z = 0; z < groupB.length; z++) {
  if (groupB[z].overlaps(250, 250, game.player) && groupB[z].visible) {
   groupB[z].fireAt(game.player, 10);
  }
 }
 for (int z = 0; z < groupC.length; z++) {
  if (groupC[z].overlaps(250, 250, game.player) && groupC[z].visible) {
   groupC[z].fireAt(game.player, 10);
  }
 }
}

public final void drawGroupsMode(int mode) {
 if (mode == 0) {
  for (int u = 0; u < groupA.length; u++) {
   bulletsHitPlayer(mode, groupA[u]);
  }
  for (int u = 0; u < groupB.length; u++) {
   bulletsHitPlayer(mode, groupB[u]);
  }
  for (int u = 0; u < groupC.length; u++) {
   bulletsHitPlayer(mode, groupC[u]);
  }
 } else if (mode == 1) {
  for (int u = 0; u < groupA.length; u++) {
   bulletsHitPlayer(mode, groupA[u]);
  }
  for (int u = 0; u < groupB.length; u++) {
   bulletsHitPlayer(mode, groupB[u]);
  }
  for (int u = 0; u < groupC.length; u++) {
   bulletsHitPlayer(mode, groupC[u]);
  }
 } else if (mode == 2) {
  for (int u = 0; u < groupA.length; u++) {
   bulletsHitPlayer(mode, groupA[u]);
  }
  for (int u = 0; u < groupB.length; u++) {
   bulletsHitPlayer(mode, groupB[u]);
  }
  for (int u = 0; u < groupC.length; u++) {
   bulletsHitPlayer(mode, groupC[u]);
  }
 }

}

final void drawBossLayer(int mode) {
 if (mode == 0) {
  for (int u = 0; u < groupA.length; u++) {
   shotsHitEnemy(mode, groupA[u]);
  }
  for (int u = 0; u < groupB.length; u++) {
   shotsHitEnemy(mode, groupB[u]);
  }
  for (int u = 0; u < groupC.length; u++) {
   shotsHitEnemy(mode, groupC[u]);
  }
  if (bossDefeated==true) {
   shotsHitEnemyFlashing(mode, boss, 0);
  } else {
   shotsHitEnemyFlashing(mode, bossArms[0], 1);
   shotsHitEnemyFlashing(mode, bossArms[1], 1);
  }

 } else if (mode == 1) { 
 for (int u = 0; u < groupA.length; u++) {
  shotsHitEnemy(mode, groupA[u]);
 }
 for (int u = 0; u < groupB.length; u++) {
  shotsHitEnemy(mode, groupB[u]);
 }
 for (int u = 0; u < groupC.length; u++) {
  shotsHitEnemy(mode, groupC[u]);
 }
 if (bossDefeated==true) {
  shotsHitEnemyFlashing(mode, boss, 0);
 } else {
  shotsHitEnemyFlashing(mode, bossArms[0], 1);
  shotsHitEnemyFlashing(mode, bossArms[1], 1);
 }
 } else if (mode == 2) {
  for (int u = 0; u < groupA.length; u++) {
   shotsHitEnemy(mode, groupA[u]);
  }
  for (int u = 0; u < groupB.length; u++) {
   shotsHitEnemy(mode, groupB[u]);
  }
  for (int u = 0; u < groupC.length; u++) {
   shotsHitEnemy(mode, groupC[u]);
  }
  if (bossDefeated==true) {
   shotsHitEnemyFlashing(mode, boss, 0);
  } else {
   shotsHitEnemyFlashing(mode, bossArms[0], 1);
   shotsHitEnemyFlashing(mode, bossArms[1], 1);
  }
 }
}

final void drawEnemyLayer(int mode) {
 if (mode == 0) { 
  for (int u = 0; u < groupA.length; u++) {
   playerRamsEnemy(mode, groupA[u]);
   shotsCancelBullets(mode,groupA[u]);
  }
  for (int u = 0; u < groupB.length; u++) {
   playerRamsEnemy(mode, groupB[u]);
   shotsCancelBullets(mode,groupB[u]);
  }
  for (int u = 0; u < groupC.length; u++) {
   playerRamsEnemy(mode, groupC[u]);
   shotsCancelBullets(mode, groupC[u]);
  }
  if (bossDefeated==true) {
   playerRamsEnemy(mode, boss);
  } else {
   playerRamsEnemy(mode, bossArms[0]);
   playerRamsEnemy(mode, bossArms[1]);
  }
  shotsCancelBullets(mode,boss);
  for (int zx = 0; zx < shotsA.length; zx++) {
   for (int l = 0; l < game.firstPlaneShots.length; l++) {
    shotsA[zx].hit(game.firstPlaneShots[l]);
   }
  }
  for (int zx = 0; zx < shotsB.length; zx++) {
   for (int l = 0; l < game.firstPlaneShots.length; l++) {
    shotsB[zx].hit(game.firstPlaneShots[l]);
   }
  }
  for (int zx = 0; zx < shotsC.length; zx++) {
   for (int l = 0; l < game.firstPlaneShots.length; l++) {
    shotsC[zx].hit(game.firstPlaneShots[l]);
   }
  }
 } else if (mode == 1) {
  for (int u = 0; u < groupA.length; u++) {
   playerRamsEnemy(mode, groupA[u]);
   shotsCancelBullets(mode,groupA[u]);
  }
  for (int u = 0; u < groupB.length; u++) {
   playerRamsEnemy(mode, groupB[u]);
   shotsCancelBullets(mode,groupB[u]);
  }
  for (int u = 0; u < groupC.length; u++) {
   playerRamsEnemy(mode, groupC[u]);
   shotsCancelBullets(mode, groupC[u]);
  }
  if (bossDefeated==true) {
   playerRamsEnemy(mode, boss);
  } else {
   playerRamsEnemy(mode, bossArms[0]);
   playerRamsEnemy(mode, bossArms[1]);
  }
  shotsCancelBullets(mode,boss);
  for (int zx = 0; zx < shotsA.length; zx++) {
   shotsA[zx].hit(game.laserBeam);
  }
  for (int zx = 0; zx < shotsB.length; zx++) {
   shotsB[zx].hit(game.laserBeam);
  }
  for (int zx = 0; zx < shotsC.length; zx++) {
   shotsC[zx].hit(game.laserBeam);
  }
  
 } else if (mode == 2) {
  for (int u = 0; u < groupA.length; u++) {
   playerRamsEnemy(mode, groupA[u]);
   shotsCancelBullets(mode,groupA[u]);
  }
  for (int u = 0; u < groupB.length; u++) {
   playerRamsEnemy(mode, groupB[u]);
   shotsCancelBullets(mode,groupB[u]);
  }
  for (int u = 0; u < groupC.length; u++) {
   playerRamsEnemy(mode, groupC[u]);
   shotsCancelBullets(mode, groupC[u]);
  }
  if (bossDefeated==true) {
   playerRamsEnemy(mode, boss);
  } else {
   playerRamsEnemy(mode, bossArms[0]);
   playerRamsEnemy(mode, bossArms[1]);
  }
  shotsCancelBullets(mode,boss);
  for (int zx = 0; zx < shotsA.length; zx++) {
   for (int l = 0; l < game.thirdPlaneShots.length; l++) {
    shotsA[zx].hit(game.thirdPlaneShots[l]);
   }
  }
  for (int zx = 0; zx < shotsB.length; zx++) {
   for (int l = 0; l < game.thirdPlaneShots.length; l++) {
    shotsB[zx].hit(game.thirdPlaneShots[l]);
   }
  }
  for (int zx = 0; zx < shotsC.length; zx++) {
   for (int l = 0; l < game.thirdPlaneShots.length; l++) {
    shotsC[zx].hit(game.thirdPlaneShots[l]);
   }
  }
 }
}

public final void updateSprites() {
 for (int u = 0; u < groupA.length; u++) {
  assistShotsHitEnemy(groupA[u]);
 }
 for (int u = 0; u < groupB.length; u++) {
  assistShotsHitEnemy(groupB[u]);
 }
 for (int u = 0; u < groupC.length; u++) {
  assistShotsHitEnemy(groupC[u]);
 }
 if (bossDefeated==true) {
  assistShotsHitEnemy(boss);
 } else {
  assistShotsHitEnemy(bossArms[0]);
  assistShotsHitEnemy(bossArms[1]);
 }
}

public final void initSprites() {
 for (int u = 0; u < groupA.length; u++) {
  assistShotsBlockBullets(groupA[u]);
 }
 for (int u = 0; u < groupB.length; u++) {
  assistShotsBlockBullets(groupB[u]);
 }
 for (int u = 0; u < groupC.length; u++) {
  assistShotsBlockBullets(groupC[u]);
 }
  assistShotsBlockBullets(boss);
 for (int zx = 0; zx < shotsA.length; zx++) {
  for (int l = 0; l < game.assistShots.length; l++) {
   shotsA[zx].hit(game.assistShots[l]);
  }
 }
 for (int zx = 0; zx < shotsB.length; zx++) {
  for (int l = 0; l < game.assistShots.length; l++) {
   shotsB[zx].hit(game.assistShots[l]);
  }
 }
 for (int zx = 0; zx < shotsC.length; zx++) {
  for (int l = 0; l < game.assistShots.length; l++) {
   shotsC[zx].hit(game.assistShots[l]);
  }
 }

}
public final void clearSprites() {
 for (int u = 0; u < groupA.length; u++) {
  enemyHitsPlayer(groupA[u]);
 }
 for (int u = 0; u < groupB.length; u++) {
  enemyHitsPlayer(groupB[u]);
 }
 for (int u = 0; u < groupC.length; u++) {
  enemyHitsPlayer(groupC[u]);
 }
 if (bossDefeated==true) {
  enemyHitsPlayer(boss);
 } else {
  enemyHitsPlayer(bossArms[0]);
  enemyHitsPlayer(bossArms[1]);
 }
}

public final void drawFront(int mode) {
 if (mode == 0) {
  if (boss.health>0){
  for (int u = 0; u < groupA.length; u++) {
   bulletsHitPlayer(mode, groupA[u]);
  }
  }
  for (int u = 0; u < groupB.length; u++) {
   bulletsHitPlayer(mode, groupB[u]);
  }
  for (int u = 0; u < groupC.length; u++) {
   bulletsHitPlayer(mode, groupC[u]);
  }
   bulletsHitPlayer(mode, boss);
  for (int zx = 0; zx < shotsA.length; zx++) {
   shotsA[zx].hit(game.player);
  }
  for (int zx = 0; zx < shotsB.length; zx++) {
   shotsB[zx].hit(game.player);
  }
  for (int zx = 0; zx < shotsC.length; zx++) {
   shotsC[zx].hit(game.player);
   
  }
 } else if (mode == 1) {
  if (boss.health>0){
  for (int u = 0; u < groupA.length; u++) {
   bulletsHitPlayer(mode, groupA[u]);
  }
  }
  for (int u = 0; u < groupB.length; u++) {
   bulletsHitPlayer(mode, groupB[u]);
  }
  for (int u = 0; u < groupC.length; u++) {
   bulletsHitPlayer(mode, groupC[u]);
  }
   bulletsHitPlayer(mode, boss);
  for (int zx = 0; zx < shotsA.length; zx++) {
   shotsA[zx].hit(game.player);
  }
  for (int zx = 0; zx < shotsB.length; zx++) {
   shotsB[zx].hit(game.player);
  }
  for (int zx = 0; zx < shotsC.length; zx++) {
   shotsC[zx].hit(game.player);
  }
 } else if (mode == 2) {
  if (boss.health>0){
  for (int u = 0; u < groupA.length; u++) {
   bulletsHitPlayer(mode, groupA[u]);
  }
  }
  for (int u = 0; u < groupB.length; u++) {
   bulletsHitPlayer(mode, groupB[u]);
  }
  for (int u = 0; u < groupC.length; u++) {
   bulletsHitPlayer(mode, groupC[u]);
  }
   bulletsHitPlayer(mode, boss);
  for (int zx = 0; zx < shotsA.length; zx++) {
   shotsA[zx].hit(game.player);
  }
  for (int zx = 0; zx < shotsB.length; zx++) {
   shotsB[zx].hit(game.player);
  }
  for (int zx = 0; zx < shotsC.length; zx++) {
   shotsC[zx].hit(game.player);
  }
 }

}

final public void paintSprites(Graphics g_Graphics) {
 for (int u = 0; u < groupA.length; u++) {
  drawExplosion(g_Graphics, groupA[u]);

 }

 for (int u = 0; u < groupB.length; u++) {
  drawExplosion(g_Graphics, groupB[u]);
 }
 for (int u = 0; u < groupC.length; u++) {
  drawExplosion(g_Graphics, groupC[u]);
 }
 for (int u = 0; u < bossArms.length; u++) {
  drawExplosion(g_Graphics, bossArms[u]);
 }
}
public final void handleKills() {
 for (int u = 0; u < groupA.length; u++) {
  if (groupA[u].health <= 0 && groupA[u].visible) {
   groupA[u].visible = false;
groupA[u].attachLeft(game.explosions[u]);  
game.explode(groupA[u]);   
game.killPoints += 100;
game.score += 100;
  }
 }
 for (int u = 0; u < groupB.length; u++) {
  if (groupB[u].health <= 0 && groupB[u].visible) {
   groupB[u].visible = false;
    groupB[u].attachLeft(game.explosions[u]);
     game.explode(groupB[u]);   
     game.killPoints += 100;
     game.score += 100;
  }
 }
 for (int u = 0; u < groupC.length; u++) {
  if (groupC[u].health <= 0 && groupC[u].visible) {
   groupC[u].visible = false;
   groupC[u].attachLeft(game.explosions[u]);
   game.explode(groupC[u]);
   game.enemiesLeft = -1;
    game.killPoints += 100;
    game.score += 100;
  }
 }
 if (bossArms[0].health <= 0 && bossArms[0].visible) {
  bossArms[0].visible = false;
  bossArms[0].attachLeft(game.explosions[0]);
   game.explode(bossArms[0]);
   smokeEffects[0].visible = true;
   flameEffects[0].visible = true;
 }
  if (bossArms[1].health <= 0 && bossArms[1].visible) {
   bossArms[1].visible = false;
    bossArms[1].attachLeft(game.explosions[1]);
   game.explode(bossArms[1]);
   smokeEffects[1].visible = true;
   flameEffects[1].visible = true;
 }
 if (bossArms[0].health <= 0 && bossArms[1].health <= 0) {
  bossDefeated = true;
 }
}

}
