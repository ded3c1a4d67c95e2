/*
 * Runs one boss stage of a vertical scroller: it builds pools for three enemy waves, a boss with
 * two arms, its effects and its timed boss shots, and then drives them each tick. loadImages must
 * run before any other method, because every array used elsewhere is created there and render
 * reads bossArms without a null check. render has two phases: an intro fly-in until game.introDone
 * is set, then play, which ends in a timed outro once the boss's health reaches zero. Spawning,
 * movement, firing and collision methods share the GameScene flags and counters with render. The
 * boss body only becomes a target after both arms are destroyed.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The collision helpers it calls (shotsHitEnemy, bulletsHitPlayer, playerRamsEnemy, drawExplosion
 * and the rest) come from ActorRules and are applied here to this stage's own pools.
 */
public final class BossLevel extends ActorRules {
private GameScene game;
/**
 * Groups A, B and C take entries 0, 1 and 2, and the boss takes entry 1, so the array needs at
 * least three entries.
 */
private Sprite[] bulletTemplates;
private Random random;
private Image bgImage, cloudImage,cloudImage2,boatImage,playerIcon,bossImage,bossArmImage,enemyImage,smokeImage,bossSheet;
/**
 * The boss and its two arms. The arms have 4000 health each and must both fall before shots reach
 * the boss's 16000.
 */
private SpriteGroup boss;
private SpriteGroup[] bossArms;
/**
 * Three waves of five fixed slots each. A slot is live while visible is true.
 */
private SpriteGroup[] groupA, groupB,groupC;
private Sprite2[] bossExplosions, smokeEffects, flameEffects; 
/**
 * Two-shot pools that the boss fires on bossAttackTimer ticks. They are separate from the bullets
 * that fireAt launches.
 */
private Effect[] shotsA, shotsB,shotsC;
/**
 * Health given to every wave enemy each time its wave spawns.
 */
private int enemyHealth = 150;
private int bgScrollY = 0;
/**
 * Background layers start 208 px above the top and wrap back there. cloudY2 defaults to 0, so the
 * second cloud starts at the top edge.
 */
private int cloudY = -208;
private int cloudY2 ;
private int boatY = -208;
/**
 * The spawn timers count calls. Each spawn acts only when its timer equals a threshold, and the
 * shown code never resets them.
 */
private int groupATimer;
private int groupBTimer;
private int groupCTimer;
private int bossSpawnTimer;
/**
 * bossMoveTimer cycles through 0 to 170 for the sideways sweep. bossAttackTimer drives the shot
 * pattern and is reset to 100 at 490.
 */
private int bossMoveTimer, bossAttackTimer;
/**
 * Set by removeShotDown once both arms have no health left. It switches collision targets from the
 * arms to the boss body.
 */
private boolean armsDown;
/**
 * outroTimer counts the ticks after the boss is defeated, up to 120. climbSteps is capped at 20,
 * and climbDelay is floored at 40 and reset to 100.
 */
private int outroTimer, climbSteps, climbDelay = 100;
/**
 * Cleared when the outro finishes.
 */
boolean active = true;
/**
 * Counts render ticks spent with the boss defeated while bossCalled is still set. Together with
 * showDialog it decides when the chat dialog opens.
 */
private int bossDownCount;
    private boolean showDialog;
/**
 * Only stores references. Images and pools are not ready until loadImages is called.
 */
public BossLevel(Sprite[] bulletTemplates, GameScene gameScene) {
   this.bulletTemplates = bulletTemplates;
   game = gameScene;
   random = new Random();
}

/**
 * Loads the stage images and allocates every pool, all hidden. The explosion sprites use
 * game.bigExplosionImage, so the GameScene images must already be loaded.
 */
final void loadImages(){
 bgImage = Screen.loadImage("/map/back1.png");
 cloudImage = Screen.loadImage("/map/yun1.png");
 cloudImage2= Screen.loadImage("/map/yun2.png");
 boatImage = Screen.loadImage("/map/chuan.png");
   playerIcon = Screen.loadImage("/map/playershow.png");
 bossImage = Screen.loadImage("/boss1/boss3.png");
 bossArmImage = Screen.loadImage("/boss1/boss2.png");
 bossSheet = Screen.loadImage("/boss1/imgBossall.png");
 smokeImage = Screen.loadImage("/enemy/smoke.png");
 enemyImage = Screen.loadImage("/enemy/enemy1.png");
 // All three waves share enemyImage and 25x25 frames, and differ only in their bullet template.
 groupA = new SpriteGroup[5];
 for (int i = 0; i < groupA.length; i++) {
  groupA[i] = new SpriteGroup(enemyImage, 25, 25);
  groupA[i].initBullets(2, bulletTemplates[0], 2);
  groupA[i].visible = false;
 }
 groupB = new SpriteGroup[5];
 for (int i = 0; i < groupB.length; i++) {
  groupB[i] = new SpriteGroup(enemyImage, 25, 25);
  groupB[i].initBullets(2, bulletTemplates[1], 2);
  groupB[i].visible = false;
 }
 groupC = new SpriteGroup[5];
 for (int i = 0; i < groupC.length; i++) {
  groupC[i] = new SpriteGroup(enemyImage, 25, 25);
  groupC[i].visible = false;
  groupC[i].initBullets(2, bulletTemplates[2], 2);
 }

 // The boss is placed by spawnBoss and its health set here. Arms and effects are positioned
 // relative to its origin later.
 boss = new SpriteGroup(bossImage, 124, 93);
 boss.initBullets(4, bulletTemplates[1], 3);
 boss.health = 16000;
 boss.visible = false;
 boss.setBoundJustOffset(60, 124, 0, 0);
 bossArms = new SpriteGroup[2];
 for (int k = 0; k < bossArms.length; k++) {
  bossArms[k] = new SpriteGroup(bossArmImage, 36, 42);
  bossArms[k].visible = false;
  bossArms[k].health = 4000;
 }
 bossExplosions = new Sprite2[3];
 for (int i = 0; i < bossExplosions.length; i++) {
  bossExplosions[i] = new Sprite2(game.bigExplosionImage, 52, 67);
  bossExplosions[i].visible = false;
 }
  
 smokeEffects = new Sprite2[2];
 for (int i = 0; i < smokeEffects.length; i++) {
  smokeEffects[i] = new Sprite2(smokeImage, 26, 64);
  smokeEffects[i].visible = false;
 }
 flameEffects = new Sprite2[2];
 for (int i = 0; i < flameEffects.length; i++) {
  flameEffects[i] = new Sprite2(bossSheet, 35, 34);
  flameEffects[i].visible = false;
 }
 // Pools A and B share bulletImage1, and pool C uses bulletImage3.
 shotsA = new Effect[2];
 for (int i = 0; i < shotsA.length; i++) {
  shotsA[i] = new Effect(game.bulletImage1, 80);
 }
 shotsB = new Effect[2];
 for (int i = 0; i < shotsB.length; i++) {
  shotsB[i] = new Effect(game.bulletImage1, 80);
 }
 shotsC = new Effect[2];
 for (int i = 0; i < shotsC.length; i++) {
  shotsC[i] = new Effect(game.bulletImage3, 30);
 }
}


/**
 * Clears to a dark fill, draws the background, boat and cloud layers, then the player's plane
 * icon, and then advances each layer. The layers move after drawing, so each frame shows the
 * positions from the end of the previous call.
 */
private void drawBackground(Graphics g, int scrollSpeed) {
    g.setColor(17, 16, 32); 
    g.fillRect(0, 0, Screen.width, Screen.height);
   if (bgImage != null) {
    g.drawImage(bgImage, 10, bgScrollY, Graphics.TOP | Graphics.LEFT);
   }
   if (boatImage != null) {
    g.drawImage(boatImage, 40, boatY, Graphics.TOP | Graphics.LEFT);
   }
   if (cloudImage != null) {
    g.drawImage(cloudImage, 0, cloudY, Graphics.TOP | Graphics.LEFT);
   }
   if (cloudImage2 != null) {
     
    // The second cloud is drawn flush with the right screen edge.
    g.drawImage(cloudImage2, Screen.width-cloudImage2.getWidth(), cloudY2, Graphics.TOP | Graphics.LEFT); 
    }
    if(playerIcon!=null){
         // canvas.plane picks a 15x15 cell of playerIcon at x 0, 15 or 30. It is drawn 35 px right
         // of and 15 px below the player's position. Any other plane value draws no icon.
         if (GameMIDlet.instance.canvas.plane == 0) {
         g.drawRegion(playerIcon,0,0,15,15,0,game.player.posX+35,game.player.posY+15,Graphics.TOP | Graphics.LEFT); 
               } 
          else if (GameMIDlet.instance.canvas.plane == 1) {
         g.drawRegion(playerIcon,15,0,15,15,0,game.player.posX+35,game.player.posY+15,Graphics.TOP | Graphics.LEFT); 
               } else
                   if (GameMIDlet.instance.canvas.plane == 2) {
         g.drawRegion(playerIcon,30,0,15,15,0,game.player.posX+35,game.player.posY+15,Graphics.TOP | Graphics.LEFT); 
               }
     }
   // The background and boat move at the caller's speed, and the clouds at a fixed 2 px per call.
   bgScrollY += scrollSpeed;
   boatY += scrollSpeed;
   cloudY += 2;
   cloudY2+= 2;
   // At most one layer wraps per call, because each wrap branch returns. A layer due to wrap on
   // the same tick wraps on a later call. The wrapped layer is redrawn at its new spot in this
   // frame. For example, with scrollSpeed 4, bgScrollY climbs 4 px a tick until it reaches
   // Screen.height, then jumps to -Screen.height.
   if (bgScrollY >= Screen.height) {
    bgScrollY = -Screen.height;
    g.drawImage(bgImage, 10, bgScrollY, Graphics.TOP | Graphics.LEFT);
    return;
   }
   if (cloudY >= Screen.height) {
    cloudY = -208;
    g.drawImage(cloudImage, 0, cloudY, Graphics.TOP | Graphics.LEFT);
    return;
   }
  if (cloudY2 >= Screen.height) {
    cloudY2 = -208;
    g.drawImage(cloudImage2, 0, cloudY2, Graphics.TOP | Graphics.LEFT);
    return;
   }
   if (boatY >= Screen.height) {
    boatY = -208;
    g.drawImage(boatImage, 40, boatY, Graphics.TOP | Graphics.LEFT);
   }
}

/**
 * The per-tick update-and-draw of the stage. After the intro it draws enemies, boss, effects and
 * shots, runs the boss attack pattern, handles defeat and the outro, then draws the player and HUD
 * and returns. Before that it runs the fly-in.
 */
final void render(Graphics g) {
     if (game.introDone==true){
       drawBackground(g,game.scrollSpeed);
    for (int i = 0; groupA != null && i < groupA.length; i++) {
        if (groupA[i] != null && groupA[i].visible) {
           // Wave enemies are always drawn with frame 2.
           groupA[i].frame = 2;
            groupA[i].drawSprite(g);
    }
   }
   for (int i = 0; groupB != null && i < groupB.length; i++) {
    if (groupB[i] != null && groupB[i].visible) {
        groupB[i].frame = 2;
        groupB[i].drawSprite(g);
    }
   }
   for (int i = 0; groupC != null && i < groupC.length; i++) {
         if (groupC[i] != null && groupC[i].visible) {
        groupC[i].frame = 2;
        groupC[i].drawSprite(g);
    }
   }               
              if (boss != null) {
           boss.drawSprite(g);
           boss.frame=0;                
              }
    if (bossArms[0] != null && bossArms[0].visible) {
           // The arms are pinned to the boss each tick, at offsets (+32, +20) and (+60, +20), so
           // they follow its movement.
           bossArms[0].setPosition(boss.posX + 32, boss.posY + 20);
            bossArms[0].drawSprite(g);
           
            bossArms[0].frame=0;
    }
    if (bossArms[1] != null && bossArms[1].visible) {
          bossArms[1].setPosition(boss.posX + 60, boss.posY + 20);
            bossArms[1].drawSprite(g);
            bossArms[1].frame=0;
    }
    // a destroyed arm leaves flames and smoke on the boss
    if (bossArms[0].health <= 0 && smokeEffects[0] != null && smokeEffects[0].visible) {
     if (flameEffects[0] != null && flameEffects[0].visible) {            
                    
                    flameEffects[0].drawSprite(g);
                    flameEffects[0].nextFrame();
     // Each effect is positioned after it is drawn, so it trails the boss by one tick.
     flameEffects[0].setPosition(boss.posX + 32, boss.posY + 20);                
     smokeEffects[0].drawSprite(g);
     smokeEffects[0].setPosition(boss.posX + 33, boss.posY - 15);    
                    smokeEffects[0].nextFrame();
    }
   }
    if (bossArms[1].health <= 0 && smokeEffects[1] != null && smokeEffects[1].visible) {
                    flameEffects[1].drawSprite(g);
                    flameEffects[1].nextFrame();
      flameEffects[1].setPosition(boss.posX + 60, boss.posY + 20);                
      smokeEffects[1].drawSprite(g);
      smokeEffects[1].setPosition(boss.posX + 65, boss.posY - 15); 
                    smokeEffects[1].nextFrame();
   }

    // Wave bullets are moved, drawn and culled even for hidden slots. Bullets already fired keep
    // flying after their shooter dies.
    for (int i = 0; i < groupA.length; ++i) {
     groupA[i].moveAimed(4);
     groupA[i].drawBullets(g);
     groupA[i].cullBullets();
    }
    for (int i = 0; i < groupB.length; ++i) {
     groupB[i].moveAimed(4);
     groupB[i].drawBullets(g);
     groupB[i].cullBullets();
    }
    for (int i = 0; i < groupC.length; ++i) {
      groupC[i].moveAimed(4);
     groupC[i].drawBullets(g);
     groupC[i].cullBullets();
    }
    // bossAttackTimer advances only while the boss is called and visible, so the pattern below
    // freezes otherwise.
    if (game.bossCalled==true && boss.visible==true){                    
                    bossAttackTimer++;
                    boss.moveAimed(4);
                    boss.drawBullets(g);
                    boss.cullBullets();
                 } 
      // boss attack pattern, repeating from tick 100 after tick 490
      if (bossAttackTimer == 120) {
       // Each pool is started once when the timer hits its mark: A at 120, B at 250, C at 350.
       // After that it is redrawn every tick. Because the timer resets from 490 to 100, ticks 100
       // to 120 of each later cycle show no boss shots. Each pattern then restarts on reaching its
       // mark again.
       for (int i = 0; i < shotsA.length; i++) {
        shotsA[i].start();
       }
      }
     if (bossAttackTimer > 120) {
       for (int i = 0; i < shotsA.length; i++) {
        // Every tick, each shot is re-anchored to the boss origin plus half its frame size before
        // update. Shot i gets a first velocity argument of i * 40, so shot 0 gets 0 and shot 1
        // gets 40.
        shotsA[i].setPosition(boss.posX + boss.frameWidth / 2, boss.posY + boss.frameHeight / 2);
        shotsA[i].setVelocity(i * 40, 20, 1);
        shotsA[i].setFrameStep(2);
        shotsA[i].draw(g);
        shotsA[i].update();
       }
      }
      if (bossAttackTimer == 250) {
       for (int i = 0; i < shotsB.length; i++) {
        shotsB[i].start();
       }
      }
      if (bossAttackTimer > 250) {
       for (int i = 0; i < shotsB.length; i++) {
        shotsB[i].setPosition(boss.posX + boss.frameWidth / 2, boss.posY + boss.frameHeight / 2);
        shotsB[i].setVelocity(i * 40, -20, 1);
        shotsB[i].setFrameStep(3);
        shotsB[i].draw(g);
        shotsB[i].update();
       }
      }
      if (bossAttackTimer == 350) {
       for (int i = 0; i < shotsC.length; i++) {
        shotsC[i].start();
       }
      }
      if (bossAttackTimer > 350) {
       for (int i = 0; i < shotsC.length; i++) {
        shotsC[i].setPosition(boss.posX + boss.frameWidth / 2, boss.posY + boss.frameHeight / 2);
        // Pool C uses a linear setup instead of setVelocity, with the last argument i * 5 giving 0
        // for shot 0 and 5 for shot 1.
        shotsC[i].setLinear(0, 12, i * 5);
        shotsC[i].setLinearSpeed(2);
        shotsC[i].draw(g);
        shotsC[i].update();
       }
      }
      if (bossAttackTimer == 490) {
       bossAttackTimer=100;
      }
                     // Defeat handling. Hiding the current plane's shots and clearing
                     // PlayerSprite.shotsActive stops player fire from landing after the boss is
                     // down.
                     if (game.bossCalled==true){ 
           if (boss.health<=0){
               if(GameMIDlet.instance.canvas.plane==0){                   
               for (int i = 0; i < game.firstPlaneShots.length; i++) { 
                if ( game.firstPlaneShots[i].visible) {
                    game.firstPlaneShots[i].visible=false;
                } 
               }    
               }  else if(GameMIDlet.instance.canvas.plane==1){                  
                if ( game.laserBeam.visible) {
                    game.laserBeam.visible=false;
                }            
               } else if(GameMIDlet.instance.canvas.plane==2){
               for (int i = 0; i < game.thirdPlaneShots.length; i++) { 
                if ( game.thirdPlaneShots[i].visible) {
                    game.thirdPlaneShots[i].visible=false;
                } 
               }
               }
               // showDialog is tested before it is recomputed, so the dialog uses the value from
               // the previous tick. Trace: on tick one the count becomes 1 and the flag stays
               // false. On tick two the count becomes 2 and the flag becomes true. On tick three
               // the dialog opens and playState drops to 0. This holds only if the block still
               // runs on those ticks.
               bossDownCount++;
               bossAttackTimer=0;
                             PlayerSprite.shotsActive=false;
                if (showDialog) {
                            game.playState=0;
                       game.loadChat(5);
               // The dialog is initialised with the current chat line, then its text field is
               // cleared before it is shown.
               game.chatDialog = new ScrollDialog();
               game.chatDialog.text = GameScene.chatLines[game.chatLine];
                  game.chatDialog.init();
               game.chatDialog.text = null;
                  game.chatDialog.active = true;
                }
           } if (bossDownCount>1 && bossDownCount<3){showDialog=true;}else{showDialog=false;}
              // Outro ticks run while playState is 1. Firing is disabled and bossCalled is
              // cleared, which stops the defeat block above from running on later ticks. The boss
              // sinks 2 px per tick.
              if (game.playState==1 && boss.health<=0){
                   outroTimer++;
                   game.canFire=false;  
                   game.fireHeld=false;  
                   game.bossCalled=false; 
                  for (int i = 0; i < bossExplosions.length; i++) {
                   bossExplosions[i].visible = true;
                   // abs of nextInt() % 30 gives 0 to 29, so each explosion lands 0 to 29 px right
                   // of and 0 to 19 px below the boss origin, rerolled every tick.
                   bossExplosions[i].setPosition(boss.posX + FixedMath.abs(random.nextInt() % 30), boss.posY + FixedMath.abs(random.nextInt() % 20));
                   bossExplosions[i].drawSprite(g);
                   bossExplosions[i].nextFrame();
                  }
                bossAttackTimer = 0;
                boss.move(0, 2);   
              }           
                // The 1000-point kill bonus is paid once, on outro tick 10.
                if (outroTimer == 10) {
                     game.score += 1000; 
                    }
              // From tick 41 the player climbs 1 px more per tick than the tick before, up to 20.
              // So tick 41 raises it 1 px, and tick 60 and later raise it 20 px per tick. It is
              // redrawn at every step.
              if (outroTimer >40){
   // the player is redrawn while moving up, once more each tick up to 20 times
   climbSteps++; if (climbSteps > 20) { climbSteps = 20; }
    for (int i = 0; i < climbSteps; i++) {
       climbDelay--; if (climbDelay < 40) { climbDelay = 40; }
       game.player.drawSprite(g);
       game.player.setPosition(game.player.posX, game.player.posY-1);
    }
   }

              // Outro end. The counters are reset for reuse and the stage is marked cleared. With
              // stage 1 and plane power 2 the score gains 1 * 100 + (2 + 1) * 100 = 400, plus 20
              // gold.
              if ( outroTimer ==120 ){
                  Screen.bossCleared[0] = true;
                  climbDelay = 100;
                  climbSteps = 0;
                  active=false;
              game.introDone=false;
              outroTimer = 0;
              game.playState = 2;
              
              game.stageBonus = (game.player.stageNumber * 100);
              game.score += game.stageBonus;
              GameMIDlet.instance.canvas.gold += 20;
              if(GameMIDlet.instance.canvas.plane==0){
              game.powerBonus = (game.player.firstPlanePower+1) * 100;
              game.score += game.powerBonus;
              } else if(GameMIDlet.instance.canvas.plane==1){  
              game.powerBonus = (game.player.secondPlanePower+1) * 100;
              game.score += game.powerBonus;   
              }else if(GameMIDlet.instance.canvas.plane==2){
              game.powerBonus = (game.player.thirdPlanePower+1) * 100;
              game.score += game.powerBonus;   
              }
              }
          }
               // Player shots move only while shotsActive is set, which the defeat block clears.
               if (PlayerSprite.shotsActive == true) {
                game.moveShots(g, GameMIDlet.instance.canvas.plane);
            }
               if (game.playState==1){
                   
            // Each plane has its own shot type: spread shots for plane 0, the laser beam for plane
            // 1, and the third shot set for plane 2.
            if(GameMIDlet.instance.canvas.plane==0){
            game.drawFirstPlaneShots(g);
             }else if(GameMIDlet.instance.canvas.plane==1){
            game.drawLaserBeam(g);
             }else if(GameMIDlet.instance.canvas.plane==2){
            game.drawThirdPlaneShots(g);
             }
                  
             // Only one assist is drawn, the first owned in the order 0, 1, 2.
             if (Screen.assistOwned[0]){
              game.drawFirstAssist(g);
                 }  else if (Screen.assistOwned[1] == true){
              game.drawSecondAssist(g);
                 } else if (Screen.assistOwned[2] == true){
              game.drawThirdAssist(g);
             }
               }
       // The player and overlay are drawn after the enemies so they appear on top. The return
       // skips the intro branch.
       game.player.drawSprite(g);
            if(game.playerOverlay!=null){
            game.playerOverlay.drawSprite(g);
            game.playerOverlay.visible = true;
            game.playerOverlay.nextFrame();     
            }
             game.movePlayer(6);
             game.drawStatus(g);
         return;                        
               }  
   

           // The intro scrolls at a fixed speed of 4 while the player flies in.
           drawBackground(g,4);
   
          game.introFrames++;
          // After 25 frames, flyInSteps drops by one each tick and the player rises that many
          // pixels, so the ascent slows to a stop. For example, starting at 5 gives rises of 4, 3,
          // 2, 1 and then 0. A start of 0 ends the intro at once, and a negative start never
          // reaches 0.
          if( game.introFrames>25){
          
          game.flyInSteps--;
      for (int i = 0; i < game.flyInSteps; i++) {
       game.player.drawSprite(g);  
       game.player.move(0, -1);
      }

          }
          // Clearing keysHeld stops keys pressed during the fly-in from acting once play begins.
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


/**
 * Moves every visible wave enemy down 1 px per call, then hides those past the bottom edge. A
 * group C enemy leaving the screen also sets game.enemiesLeft to -1.
 */
public final void updateEnemies() {
 for (int i = 0; i < groupA.length; i++) {
  if (groupA[i].visible) {
   groupA[i].move(0, 1);
  }
 }
 for (int i = 0; i < groupA.length; i++) {
  if (groupA[i].visible) {
   if (groupA[i].posY > Screen.height) {
    groupA[i].visible = false;
   }
  }
 }
 for (int i = 0; i < groupB.length; i++) {
  if (groupB[i].visible) {
   groupB[i].move(0, 1);
  }
 }
 for (int i = 0; i < groupB.length; i++) {
  if (groupB[i].visible) {
   if (groupB[i].posY > Screen.height) {
    groupB[i].visible = false;
   }
  }
 }
 for (int i = 0; i < groupC.length; i++) {
  if (groupC[i].visible) {
   groupC[i].move(0, 1);
  }
 }
 for (int i = 0; i < groupC.length; i++) {
  if (groupC[i].visible) {
   if (groupC[i].posY > Screen.height) {
    groupC[i].visible = false;
    game.enemiesLeft = -1;
   }
  }
 }
}

/**
 * At exactly call 20, if any slot is hidden, all five slots respawn in a row at x 13 to 133, every
 * 30 px, at y -30, with fresh health. The labelled break stops after the first hidden slot, so the
 * respawn happens once. If all five are still visible at call 20, the timer moves past 20 and the
 * wave never spawns.
 */
public final void spawnGroupA(int direction) {
 groupATimer++;
 if (groupATimer == 20) {
   loop1:
for (int i = 0; i < groupA.length; i++) {
  if (!groupA[i].visible) {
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

/**
 * Same layout and rule as group A, but it triggers on call 150.
 */
final void spawnGroupB(int direction) {
 groupBTimer++;
 if (groupBTimer == 150) {
   loop1:
for (int i = 0; i < groupB.length; i++) {
  if (!groupB[i].visible) {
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

/**
 * Same layout and rule as group A, but it triggers on call 350.
 */
final void spawnGroupC(int direction) {
 groupCTimer++;
 if (groupCTimer == 350) {
   loop1:
for (int i = 0; i < groupC.length; i++) {
  if (!groupC[i].visible) {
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

/**
 * On call 60 it shows the boss at (26, -123), above the screen, with each arm at its pinned
 * offset.
 */
final void spawnBoss(int direction) {
 bossSpawnTimer++;
 if (bossSpawnTimer == 60) {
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


/**
 * The boss descends 1 px per call until posY reaches 10, which takes 133 calls from -123. It then
 * counts bossMoveTimer: ticks 11 to 49 move right up to x 120, ticks 71 to 139 move left back to
 * 0, and the gaps are pauses. The reset at 170 sits outside the bossCalled check.
 */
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
/**
 * Each shooter fires at the player only while overlaps(250, 250, player) holds and it is visible.
 * The boss also needs positive health.
 */
public final void enemiesFire() {
 if (boss.overlaps(250, 250, game.player) && boss.visible && boss.health > 0) {
  boss.fireAt(game.player, 10);
 }
 for (int i = 0; i < groupA.length; i++) {
  if (groupA[i].overlaps(250, 250, game.player) && groupA[i].visible) {
   groupA[i].fireAt(game.player, 10);
  }
 }
 for (int i = 0; i < groupB.length; i++) {
  if (groupB[i].overlaps(250, 250, game.player) && groupB[i].visible) {
   groupB[i].fireAt(game.player, 10);
  }
 }
 for (int i = 0; i < groupC.length; i++) {
  if (groupC[i].overlaps(250, 250, game.player) && groupC[i].visible) {
   groupC[i].fireAt(game.player, 10);
  }
 }
}

/**
 * The three plane branches make identical calls and only pass plane through to bulletsHitPlayer.
 */
public final void waveBulletsHitPlayer(int plane) {
 if (plane == 0) {
  for (int i = 0; i < groupA.length; i++) {
   bulletsHitPlayer(plane, groupA[i]);
  }
  for (int i = 0; i < groupB.length; i++) {
   bulletsHitPlayer(plane, groupB[i]);
  }
  for (int i = 0; i < groupC.length; i++) {
   bulletsHitPlayer(plane, groupC[i]);
  }
 } else if (plane == 1) {
  for (int i = 0; i < groupA.length; i++) {
   bulletsHitPlayer(plane, groupA[i]);
  }
  for (int i = 0; i < groupB.length; i++) {
   bulletsHitPlayer(plane, groupB[i]);
  }
  for (int i = 0; i < groupC.length; i++) {
   bulletsHitPlayer(plane, groupC[i]);
  }
 } else if (plane == 2) {
  for (int i = 0; i < groupA.length; i++) {
   bulletsHitPlayer(plane, groupA[i]);
  }
  for (int i = 0; i < groupB.length; i++) {
   bulletsHitPlayer(plane, groupB[i]);
  }
  for (int i = 0; i < groupC.length; i++) {
   bulletsHitPlayer(plane, groupC[i]);
  }
 }

}

/**
 * Wave enemies are always hit-tested. Until armsDown only the arms are, using last argument 1, and
 * afterwards only the boss body, using last argument 0.
 */
final void shotsHitEnemies(int plane) {
 if (plane == 0) {
  for (int i = 0; i < groupA.length; i++) {
   shotsHitEnemy(plane, groupA[i]);
  }
  for (int i = 0; i < groupB.length; i++) {
   shotsHitEnemy(plane, groupB[i]);
  }
  for (int i = 0; i < groupC.length; i++) {
   shotsHitEnemy(plane, groupC[i]);
  }
  if (armsDown==true) {
   shotsHitEnemyFlashing(plane, boss, 0);
  } else {
   shotsHitEnemyFlashing(plane, bossArms[0], 1);
   shotsHitEnemyFlashing(plane, bossArms[1], 1);
  }

 } else if (plane == 1) { 
 for (int i = 0; i < groupA.length; i++) {
  shotsHitEnemy(plane, groupA[i]);
 }
 for (int i = 0; i < groupB.length; i++) {
  shotsHitEnemy(plane, groupB[i]);
 }
 for (int i = 0; i < groupC.length; i++) {
  shotsHitEnemy(plane, groupC[i]);
 }
 if (armsDown==true) {
  shotsHitEnemyFlashing(plane, boss, 0);
 } else {
  shotsHitEnemyFlashing(plane, bossArms[0], 1);
  shotsHitEnemyFlashing(plane, bossArms[1], 1);
 }
 } else if (plane == 2) {
  for (int i = 0; i < groupA.length; i++) {
   shotsHitEnemy(plane, groupA[i]);
  }
  for (int i = 0; i < groupB.length; i++) {
   shotsHitEnemy(plane, groupB[i]);
  }
  for (int i = 0; i < groupC.length; i++) {
   shotsHitEnemy(plane, groupC[i]);
  }
  if (armsDown==true) {
   shotsHitEnemyFlashing(plane, boss, 0);
  } else {
   shotsHitEnemyFlashing(plane, bossArms[0], 1);
   shotsHitEnemyFlashing(plane, bossArms[1], 1);
  }
 }
}

/**
 * Player contact and bullet cancelling run for every wave slot. The boss's own bullets are always
 * cancellable, and contact goes to the arms or the body depending on armsDown. The boss Effects
 * are tested against the current plane's shots: spread shots for plane 0, the beam for plane 1,
 * and the third set for plane 2.
 */
final void ramAndCancelBullets(int plane) {
 if (plane == 0) { 
  for (int i = 0; i < groupA.length; i++) {
   playerRamsEnemy(plane, groupA[i]);
   shotsCancelBullets(plane,groupA[i]);
  }
  for (int i = 0; i < groupB.length; i++) {
   playerRamsEnemy(plane, groupB[i]);
   shotsCancelBullets(plane,groupB[i]);
  }
  for (int i = 0; i < groupC.length; i++) {
   playerRamsEnemy(plane, groupC[i]);
   shotsCancelBullets(plane, groupC[i]);
  }
  if (armsDown==true) {
   playerRamsEnemy(plane, boss);
  } else {
   playerRamsEnemy(plane, bossArms[0]);
   playerRamsEnemy(plane, bossArms[1]);
  }
  shotsCancelBullets(plane,boss);
  for (int i = 0; i < shotsA.length; i++) {
   for (int j = 0; j < game.firstPlaneShots.length; j++) {
    shotsA[i].hit(game.firstPlaneShots[j]);
   }
  }
  for (int i = 0; i < shotsB.length; i++) {
   for (int j = 0; j < game.firstPlaneShots.length; j++) {
    shotsB[i].hit(game.firstPlaneShots[j]);
   }
  }
  for (int i = 0; i < shotsC.length; i++) {
   for (int j = 0; j < game.firstPlaneShots.length; j++) {
    shotsC[i].hit(game.firstPlaneShots[j]);
   }
  }
 } else if (plane == 1) {
  for (int i = 0; i < groupA.length; i++) {
   playerRamsEnemy(plane, groupA[i]);
   shotsCancelBullets(plane,groupA[i]);
  }
  for (int i = 0; i < groupB.length; i++) {
   playerRamsEnemy(plane, groupB[i]);
   shotsCancelBullets(plane,groupB[i]);
  }
  for (int i = 0; i < groupC.length; i++) {
   playerRamsEnemy(plane, groupC[i]);
   shotsCancelBullets(plane, groupC[i]);
  }
  if (armsDown==true) {
   playerRamsEnemy(plane, boss);
  } else {
   playerRamsEnemy(plane, bossArms[0]);
   playerRamsEnemy(plane, bossArms[1]);
  }
  shotsCancelBullets(plane,boss);
  for (int i = 0; i < shotsA.length; i++) {
   shotsA[i].hit(game.laserBeam);
  }
  for (int i = 0; i < shotsB.length; i++) {
   shotsB[i].hit(game.laserBeam);
  }
  for (int i = 0; i < shotsC.length; i++) {
   shotsC[i].hit(game.laserBeam);
  }
  
 } else if (plane == 2) {
  for (int i = 0; i < groupA.length; i++) {
   playerRamsEnemy(plane, groupA[i]);
   shotsCancelBullets(plane,groupA[i]);
  }
  for (int i = 0; i < groupB.length; i++) {
   playerRamsEnemy(plane, groupB[i]);
   shotsCancelBullets(plane,groupB[i]);
  }
  for (int i = 0; i < groupC.length; i++) {
   playerRamsEnemy(plane, groupC[i]);
   shotsCancelBullets(plane, groupC[i]);
  }
  if (armsDown==true) {
   playerRamsEnemy(plane, boss);
  } else {
   playerRamsEnemy(plane, bossArms[0]);
   playerRamsEnemy(plane, bossArms[1]);
  }
  shotsCancelBullets(plane,boss);
  for (int i = 0; i < shotsA.length; i++) {
   for (int j = 0; j < game.thirdPlaneShots.length; j++) {
    shotsA[i].hit(game.thirdPlaneShots[j]);
   }
  }
  for (int i = 0; i < shotsB.length; i++) {
   for (int j = 0; j < game.thirdPlaneShots.length; j++) {
    shotsB[i].hit(game.thirdPlaneShots[j]);
   }
  }
  for (int i = 0; i < shotsC.length; i++) {
   for (int j = 0; j < game.thirdPlaneShots.length; j++) {
    shotsC[i].hit(game.thirdPlaneShots[j]);
   }
  }
 }
}

/**
 * The assist shots follow the same arms-before-body rule as the player's shots.
 */
public final void assistShotsHitEnemies() {
 for (int i = 0; i < groupA.length; i++) {
  assistShotsHitEnemy(groupA[i]);
 }
 for (int i = 0; i < groupB.length; i++) {
  assistShotsHitEnemy(groupB[i]);
 }
 for (int i = 0; i < groupC.length; i++) {
  assistShotsHitEnemy(groupC[i]);
 }
 if (armsDown==true) {
  assistShotsHitEnemy(boss);
 } else {
  assistShotsHitEnemy(bossArms[0]);
  assistShotsHitEnemy(bossArms[1]);
 }
}

/**
 * Assist shots block bullets from every wave slot and from the boss, and are tested against every
 * boss Effect.
 */
public final void assistShotsBlockEnemyBullets() {
 for (int i = 0; i < groupA.length; i++) {
  assistShotsBlockBullets(groupA[i]);
 }
 for (int i = 0; i < groupB.length; i++) {
  assistShotsBlockBullets(groupB[i]);
 }
 for (int i = 0; i < groupC.length; i++) {
  assistShotsBlockBullets(groupC[i]);
 }
  assistShotsBlockBullets(boss);
 for (int i = 0; i < shotsA.length; i++) {
  for (int j = 0; j < game.assistShots.length; j++) {
   shotsA[i].hit(game.assistShots[j]);
  }
 }
 for (int i = 0; i < shotsB.length; i++) {
  for (int j = 0; j < game.assistShots.length; j++) {
   shotsB[i].hit(game.assistShots[j]);
  }
 }
 for (int i = 0; i < shotsC.length; i++) {
  for (int j = 0; j < game.assistShots.length; j++) {
   shotsC[i].hit(game.assistShots[j]);
  }
 }

}
/**
 * Body contact with the player, using the same arms-before-body rule.
 */
public final void enemiesHitPlayer() {
 for (int i = 0; i < groupA.length; i++) {
  enemyHitsPlayer(groupA[i]);
 }
 for (int i = 0; i < groupB.length; i++) {
  enemyHitsPlayer(groupB[i]);
 }
 for (int i = 0; i < groupC.length; i++) {
  enemyHitsPlayer(groupC[i]);
 }
 if (armsDown==true) {
  enemyHitsPlayer(boss);
 } else {
  enemyHitsPlayer(bossArms[0]);
  enemyHitsPlayer(bossArms[1]);
 }
}

/**
 * Group A bullets count only while the boss has health left. Groups B and C, the boss bullets and
 * the boss Effects always count. The three plane branches differ only in the plane value passed
 * on.
 */
public final void enemyBulletsHitPlayer(int plane) {
 if (plane == 0) {
  if (boss.health>0){
  for (int i = 0; i < groupA.length; i++) {
   bulletsHitPlayer(plane, groupA[i]);
  }
  }
  for (int i = 0; i < groupB.length; i++) {
   bulletsHitPlayer(plane, groupB[i]);
  }
  for (int i = 0; i < groupC.length; i++) {
   bulletsHitPlayer(plane, groupC[i]);
  }
   bulletsHitPlayer(plane, boss);
  for (int i = 0; i < shotsA.length; i++) {
   shotsA[i].hit(game.player);
  }
  for (int i = 0; i < shotsB.length; i++) {
   shotsB[i].hit(game.player);
  }
  for (int i = 0; i < shotsC.length; i++) {
   shotsC[i].hit(game.player);
   
  }
 } else if (plane == 1) {
  if (boss.health>0){
  for (int i = 0; i < groupA.length; i++) {
   bulletsHitPlayer(plane, groupA[i]);
  }
  }
  for (int i = 0; i < groupB.length; i++) {
   bulletsHitPlayer(plane, groupB[i]);
  }
  for (int i = 0; i < groupC.length; i++) {
   bulletsHitPlayer(plane, groupC[i]);
  }
   bulletsHitPlayer(plane, boss);
  for (int i = 0; i < shotsA.length; i++) {
   shotsA[i].hit(game.player);
  }
  for (int i = 0; i < shotsB.length; i++) {
   shotsB[i].hit(game.player);
  }
  for (int i = 0; i < shotsC.length; i++) {
   shotsC[i].hit(game.player);
  }
 } else if (plane == 2) {
  if (boss.health>0){
  for (int i = 0; i < groupA.length; i++) {
   bulletsHitPlayer(plane, groupA[i]);
  }
  }
  for (int i = 0; i < groupB.length; i++) {
   bulletsHitPlayer(plane, groupB[i]);
  }
  for (int i = 0; i < groupC.length; i++) {
   bulletsHitPlayer(plane, groupC[i]);
  }
   bulletsHitPlayer(plane, boss);
  for (int i = 0; i < shotsA.length; i++) {
   shotsA[i].hit(game.player);
  }
  for (int i = 0; i < shotsB.length; i++) {
   shotsB[i].hit(game.player);
  }
  for (int i = 0; i < shotsC.length; i++) {
   shotsC[i].hit(game.player);
  }
 }

}

/**
 * Explosions are drawn for waves and arms only. The boss body's explosions are drawn in render's
 * outro.
 */
final public void drawExplosions(Graphics g) {
 for (int i = 0; i < groupA.length; i++) {
  drawExplosion(g, groupA[i]);

 }

 for (int i = 0; i < groupB.length; i++) {
  drawExplosion(g, groupB[i]);
 }
 for (int i = 0; i < groupC.length; i++) {
  drawExplosion(g, groupC[i]);
 }
 for (int i = 0; i < bossArms.length; i++) {
  drawExplosion(g, bossArms[i]);
 }
}
/**
 * Hides each enemy that is visible with no health left, once, because the visible check fails on
 * the next call. Wave slot i uses game.explosions[i], so that array needs at least five entries.
 * Each kill adds 100 to both killPoints and score.
 */
public final void removeShotDown() {
 for (int i = 0; i < groupA.length; i++) {
  if (groupA[i].health <= 0 && groupA[i].visible) {
   groupA[i].visible = false;
groupA[i].attachLeft(game.explosions[i]);  
game.explode(groupA[i]);   
game.killPoints += 100;
game.score += 100;
  }
 }
 for (int i = 0; i < groupB.length; i++) {
  if (groupB[i].health <= 0 && groupB[i].visible) {
   groupB[i].visible = false;
    groupB[i].attachLeft(game.explosions[i]);
     game.explode(groupB[i]);   
     game.killPoints += 100;
     game.score += 100;
  }
 }
 for (int i = 0; i < groupC.length; i++) {
  if (groupC[i].health <= 0 && groupC[i].visible) {
   groupC[i].visible = false;
   groupC[i].attachLeft(game.explosions[i]);
   game.explode(groupC[i]);
   game.enemiesLeft = -1;
    game.killPoints += 100;
    game.score += 100;
  }
 }
 // A destroyed arm turns on its smoke and flame effects, which render draws on the boss at that
 // arm's offset.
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
 // This checks health rather than visibility, so armsDown stays true once both arms are down.
 if (bossArms[0].health <= 0 && bossArms[1].health <= 0) {
  armsDown = true;
 }
}

}
