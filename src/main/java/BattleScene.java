import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BattleScene extends ActorRules
{

    private GameScene game; 

    private Sprite[] routes;

    private Image backgroundImage;
    private Image bridgeImage; 
    private Image waterImage;  
    private Image tankImage;   
    private Image enemy5Image;
    private Image enemy6Image;
    private Image enemy7Image;
    private Image enemy8Image;

    private SpriteGroup enemyGroupA[];     
    private SpriteGroup enemyGroupB[];
    private SpriteGroup enemyGroupC[]; 
    private SpriteGroup enemyGroupD[];
    private SpriteGroup smallEnemyGroupA[];
    private SpriteGroup smallEnemyGroupB[];
    
    private SpriteGroup fastEnemyGroupA[];
    private SpriteGroup fastEnemyGroupB[];
    
    private SpriteGroup bossA;
    private SpriteGroup bossB;
    private SpriteGroup bossC;
    
    private SpriteGroup smallEnemyGroupC[];
    private SpriteGroup smallEnemyGroupD[];
    
    private boolean groupASpawned[];
    private boolean groupBSpawned[];   
    private boolean groupCSpawned[];
    private boolean groupDSpawned[];
    private boolean smallGroupASpawned[];
    private boolean smallGroupBSpawned[];
    private boolean fastGroupASpawned[];
    private boolean fastGroupBSpawned[];  
    private boolean smallGroupCSpawned[];
    private boolean smallGroupDSpawned[];

    private int initialHealthA = 200;
    private int initialHealthB = 260;
    private int initialHealthC = 260;
    private int bossHealth = 450;

    private int fadeTopY = Screen.height / 2;     
    private int fadeBottomY = Screen.height / 2;

    private int bridgeY;
    private int waterY;
    private int backgroundYA;
    private int backgroundYB = -210;
    private int tankY;

    private int spawnTimerA;
    private int spawnStepA;
    private boolean spawnActiveA;

    private int spawnTimerB;
    private int spawnStepB;
    private boolean spawnActiveB;        

    private int spawnTimerC;
    private int spawnStepC;
    private boolean spawnActiveC;

    private int spawnTimerD;
    private int spawnStepD;
    private boolean spawnActiveD;

    private int spawnTimerSmallA;
    private int spawnStepSmallA;
    private int smallSideA; 
    private boolean spawnActiveSmallA;

    private int spawnTimerSmallB;
    private int spawnStepSmallB;
    private int smallSideB; 
    private boolean spawnActiveSmallB;

    private int spawnTimerFastA;
    private int spawnStepFastA;
    private int fastSideA; 
    private boolean spawnActiveFastA;

    private int spawnTimerFastB;
    private int spawnStepFastB;
    private int fastSideB; 
    private boolean spawnActiveFastB;

    private int bossAWait;
    private int bossATimer;
    private int bossBWait;
    private int bossBTimer;
    private int bossCWait;
    private int bossCTimer;

    private int spawnTimerG;
    private int spawnStepG;
    private boolean spawnActiveG;
    private int spawnTimerH;
    private int spawnStepH;
    private boolean spawnActiveH;

    private int idleFrames;
    private int burstCount;
    private int idleFramesB;
    private int flashLevel = 100;
    boolean running = true;
    private int frameCount;    
    private boolean transitioning;  

    public BattleScene(Sprite[] paths, GameScene gameRef)
    {
        routes = paths;
        game = gameRef;
        new Random();
        gameRef.player.tileCount = gameRef.player.baseWidth;
    }

    final void drawScene(Graphics g)
    {
        int G;
        if (!game.introDone) 
        {
            drawBackground(g, game.scrollSpeed);       
            game.introFrames++;
            
            if (game.introFrames > 115)
            {
                game.flyInSteps = game.flyInSteps - 1;
                for (int I = 0; I < game.flyInSteps; I++)
                {
                    game.player.drawSprite(g);
                    game.player.move(0, -1);
                }
            }   
            
            if(game.flyInSteps == 0) 
            {
            	game.introDone = true;
            	game.canFire = true;
            	for (int I = 0; I < game.keysHeld.length; I++)
            	{
            		game.keysHeld[I] = 0;
            	}
            	
        		 game.introFrames = 0;
        		 game.fireHeld = false;
        		 game.bossCalled = false;    
        		 
        		 if(fadeTopY == 0 && fadeBottomY == Screen.height)
                 {
        			 fadeTopY = Screen.height / 2;     
                     fadeBottomY = Screen.height / 2;
                 }
            }    
            
            // curtain that opens from the middle of the screen
            g.setColor(0x000000);
            g.fillRect(0, 0, Screen.width, fadeTopY--);
            g.fillRect(0, fadeBottomY++, Screen.width, Screen.height / 2); 
        } 
        else 
        {

            drawBackground(g, game.scrollSpeed);       
            for (G = 0; enemyGroupA != null && G < this.enemyGroupA.length; G++)
            {           	
                if (enemyGroupA[G] != null && enemyGroupA[G].visible)
                {
                	enemyGroupA[G].frame = 0;
                	enemyGroupA[G].drawSprite(g);
                }
            }   
            for (G = 0; enemyGroupB != null && G < this.enemyGroupB.length; G++)
            {           	
                if (enemyGroupB[G] != null && enemyGroupB[G].visible)
                {
                	enemyGroupB[G].frame = 4;
                	enemyGroupB[G].drawSprite(g);
                }
            }     
            for (G = 0; enemyGroupC != null && G < this.enemyGroupC.length; G++)
            {           	
                if (enemyGroupC[G] != null && enemyGroupC[G].visible)
                {
                	enemyGroupC[G].drawSprite(g);
                	enemyGroupC[G].frame = 1;
                }
            }   
            for (G = 0; enemyGroupD != null && G < this.enemyGroupD.length; G++)
            {           	
                if (enemyGroupD[G] != null && enemyGroupD[G].visible)
                {
                	enemyGroupD[G].drawSprite(g);
                	enemyGroupD[G].frame = 3;
                }
            }     
            for (G = 0; smallEnemyGroupA != null && G < this.smallEnemyGroupA.length; G++)
            {
                if (smallEnemyGroupA[G] != null && smallEnemyGroupA[G].visible)
                {
                    smallEnemyGroupA[G].drawSprite(g);
                    smallEnemyGroupA[G].nextFrame();
                }
            }

            for (G = 0; smallEnemyGroupB != null && G < this.smallEnemyGroupB.length; G++)
            {
                if (smallEnemyGroupB[G] != null && smallEnemyGroupB[G].visible)
                {
                    smallEnemyGroupB[G].drawSprite(g);
                    smallEnemyGroupB[G].nextFrame();
                }
            }           
            for (G = 0; fastEnemyGroupA != null && G < this.fastEnemyGroupA.length; G++)
            {
                if (fastEnemyGroupA[G] != null && fastEnemyGroupA[G].visible)
                {
                    fastEnemyGroupA[G].drawSprite(g);
                    fastEnemyGroupA[G].nextFrame();
                }
            }

            for (G = 0; fastEnemyGroupB != null && G < this.fastEnemyGroupB.length; G++)
            {
                if (fastEnemyGroupB[G] != null && fastEnemyGroupB[G].visible)
                {
                    fastEnemyGroupB[G].drawSprite(g);
                    fastEnemyGroupB[G].nextFrame();
                }
            }                      
            if (bossA != null && bossA.visible)
            {
                bossA.drawSprite(g);
                bossA.frame = 0;
            }            
            if (bossB != null && bossB.visible)
            {
                bossB.drawSprite(g);
                bossB.frame = 0;
            }          
            if (bossC != null && bossC.visible)
            {
                bossC.drawSprite(g);
                bossC.frame = 0;
            }                       
            for (G = 0; smallEnemyGroupC != null && G < this.smallEnemyGroupC.length; G++)
            {
                if (smallEnemyGroupC[G] != null && smallEnemyGroupC[G].visible)
                {
                    smallEnemyGroupC[G].drawSprite(g);
                    smallEnemyGroupC[G].nextFrame();
                }
            }           
            for (G = 0; smallEnemyGroupD != null && G < this.smallEnemyGroupD.length; G++)
            {
                if (smallEnemyGroupD[G] != null && smallEnemyGroupD[G].visible)
                {
                    smallEnemyGroupD[G].drawSprite(g);
                    smallEnemyGroupD[G].nextFrame();
                }
            }             
            
            if(game.enemiesLeft <= 0)
            {
            	 if (GameMIDlet.instance.canvas.plane == 0) { 
            		 
            		 for (int i = 0; i < game.firstPlaneShots.length; i++)
       	            {
       	                    if (game.firstPlaneShots[i].visible)
       	                    {
       	                        game.firstPlaneShots[i].visible = false;                        
       	                    }
       	            }
        			}       
        			else if (GameMIDlet.instance.canvas.plane == 1)
        			{
        			    if (game.laserBeam.visible)
     	                    {
     	                        game.laserBeam.visible = false;                        
     	                    }
        			}
        			else if (GameMIDlet.instance.canvas.plane == 2)
        			{
        				 for (int i = 0; i < game.thirdPlaneShots.length; i++)
        		            {
        		                    if (game.thirdPlaneShots[i].visible)
        		                    {
        		                        game.thirdPlaneShots[i].visible = false;                        
        		                    }
        		            }
        			}   	
            
            frameCount++;

            drawBackground(g, game.scrollSpeed);      
            PlayerSprite.shotsActive = false;
            
            if(transitioning)
            {            	
            	 game.playState = 0;
                 game.loadChat(3);                       
                 game.chatDialog = new ScrollDialog(); 
                 game.chatDialog.text = GameScene.chatLines[game.chatLine];
                 game.chatDialog.init();
                 game.chatDialog.text = null;
                 game.chatDialog.active = true;
            } 
            }
           
            if (game.playState == 1 && game.enemiesLeft <= 0)
            {
                idleFrames++;
                idleFramesB++;
                game.canFire = false;
                game.fireHeld = false;
            }

            // the dialog is opened on exactly one frame after the wave is cleared
            if (frameCount > 1 && frameCount < 3)
            {
                transitioning = true;
            }
            else 
            {
                transitioning = false;
            }            
           
            if (idleFrames > 40)
            {
                burstCount++;
                if (burstCount > 20)
                {
                    burstCount = 20;
                }

                for (int I = 0; I < burstCount; I++)
                {

                    flashLevel = flashLevel - 1;
                    if (flashLevel < 40)
                    {
                        flashLevel = 40;
                    }                  

                    game.player.drawSprite(g);
                    game.player.setPosition(game.player.posX, game.player.posY  - 1);
                }
            }            
       
            if (idleFrames == 120)
            {
                idleFrames = 0;
                flashLevel = 100;
                burstCount = 0;
                running = false;
                game.introDone = false;
                game.playState = 2;                
                game.stageBonus = game.player.stageNumber * 100;
                
                game.score = game.score +  game.stageBonus; 
                
                if (GameMIDlet.instance.canvas.plane == 0) { 
                	
                	game.powerBonus = (game.player.firstPlanePower + 1) * 100;
                    game.score = game.score +  game.powerBonus;
        			}       
        			else if (GameMIDlet.instance.canvas.plane == 1)
        			{
        				game.powerBonus = (game.player.secondPlanePower + 1) * 100;
                        game.score = game.score +  game.powerBonus;
        			}
        			else if (GameMIDlet.instance.canvas.plane == 2)
        			{
        				game.powerBonus = (game.player.thirdPlanePower + 1) * 100;
                        game.score = game.score +  game.powerBonus;
        			}        	
            }                    
        
            if (game.playState == 1)
            {
           	if(PlayerSprite.shotsActive) game.moveShots(g, GameMIDlet.instance.canvas.plane); 
           	if (GameMIDlet.instance.canvas.plane == 0) { 
    			    game.drawFirstPlaneShots(g);
    			}       
    			else if (GameMIDlet.instance.canvas.plane == 1)
    			{
    				game.drawLaserBeam(g);
    			}
    			else if (GameMIDlet.instance.canvas.plane == 2)
    			{
    				game.drawThirdPlaneShots(g);
    			}         	
           	
           		if(Screen.unitFlags[0])
           		{
           			game.drawFirstAssist(g);        		
           		}
            	else if(Screen.unitFlags[1])
            	{
            		game.drawSecondAssist(g);
            	}
            	else if(Screen.unitFlags[2])
            	{
            		game.drawThirdAssist(g);
            	}
            }
            
            game.player.drawSprite(g);
            
            if(game.playerOverlay != null) 
            {
                game.playerOverlay.drawSprite(g);
                game.playerOverlay.visible = true;  
                game.playerOverlay.nextFrame();
            }

            game.movePlayer(10);
            game.drawStatus(g);
        }
    }


    final void loadImages()
    {
        backgroundImage = Screen.loadImage("/map/back2.png");
        bridgeImage = Screen.loadImage("/map/qiao.png");
        waterImage = Screen.loadImage("/map/back1.png");
        tankImage = Screen.loadImage("/map/tanke.png");
        enemy5Image = Screen.loadImage("/enemy/enemy5.png");
        enemy6Image = Screen.loadImage("/enemy/enemy6.png");
        enemy7Image = Screen.loadImage("/enemy/enemy7.png");
        enemy8Image = Screen.loadImage("/enemy/enemy8.png");

        int G;

        enemyGroupA = new SpriteGroup[3];
        groupASpawned = new boolean[3];         
        for (G = 0; G < enemyGroupA.length; G++)
        {
            enemyGroupA[G] = new SpriteGroup(enemy5Image, 25, 25);
            enemyGroupA[G].visible = false;
            enemyGroupA[G].initBullets(1, routes[0], 1);
        }

        enemyGroupB = new SpriteGroup[3];
        groupBSpawned = new boolean[this.enemyGroupB.length];
        for (G = 0; G < enemyGroupB.length; G++)
        {
            enemyGroupB[G] = new SpriteGroup(enemy5Image, 25, 25);
            enemyGroupB[G].visible = false;
            enemyGroupB[G].initBullets(1, routes[0], 1);
        }
        
        enemyGroupC = new SpriteGroup[4];
        groupCSpawned = new boolean[enemyGroupC.length];
        for (G = 0; G < enemyGroupC.length; G++)
        {
            enemyGroupC[G] = new SpriteGroup(enemy5Image, 25, 25);
            enemyGroupC[G].visible = false;
            enemyGroupC[G].initBullets(2, routes[0], 1);
        }  
        
        enemyGroupD = new SpriteGroup[4];
        groupDSpawned = new boolean[enemyGroupD.length];
        for (G = 0; G < enemyGroupD.length; G++)
        {
            enemyGroupD[G] = new SpriteGroup(enemy5Image, 25, 25);
            enemyGroupD[G].visible = false;
            enemyGroupD[G].initBullets(2, routes[0], 1);
        }     
        
        smallEnemyGroupA = new SpriteGroup[3];
        smallGroupASpawned = new boolean[smallEnemyGroupA.length];
        for (G = 0; G < smallEnemyGroupA.length; G++)
        {
            smallEnemyGroupA[G] = new SpriteGroup(enemy6Image, 21, 23);
            smallEnemyGroupA[G].visible = false;
            smallEnemyGroupA[G].initBullets(1, routes[0], 1);
        }

        smallEnemyGroupB = new SpriteGroup[3];
        smallGroupBSpawned = new boolean[smallEnemyGroupB.length];
        for (G = 0; G < smallEnemyGroupB.length; G++)
        {
            smallEnemyGroupB[G] = new SpriteGroup(enemy6Image, 21, 23);
            smallEnemyGroupB[G].visible = false;
            smallEnemyGroupB[G].initBullets(1, routes[0], 1);
        }
               
        fastEnemyGroupA = new SpriteGroup[5];
        fastGroupASpawned = new boolean[fastEnemyGroupA.length];
        for (G = 0; G < fastEnemyGroupA.length; G++)
        {
            fastEnemyGroupA[G] = new SpriteGroup(enemy6Image, 21, 23);
            fastEnemyGroupA[G].visible = false;
            fastEnemyGroupA[G].initBullets(1, routes[0], 4);
        }

        fastEnemyGroupB = new SpriteGroup[5];
        fastGroupBSpawned = new boolean[fastEnemyGroupB.length];
        for (G = 0; G < fastEnemyGroupB.length; G++)
        {
            fastEnemyGroupB[G] = new SpriteGroup(enemy6Image, 21, 23);
            fastEnemyGroupB[G].visible = false;
            fastEnemyGroupB[G].initBullets(1, routes[0], 4);
        }
        
        bossA = new SpriteGroup(enemy7Image, 35, 35);
        bossA.visible = false;
        bossA.initBullets(12, routes[0], 4);
        
        bossB = new SpriteGroup(enemy7Image, 35, 35);
        bossB.visible = false;
        bossB.initBullets(12, routes[0], 4);
        
        bossC = new SpriteGroup(enemy8Image, 35, 31);
        bossC.visible = false;
        bossC.initBullets(20, routes[0], 4);        
        
        smallEnemyGroupC = new SpriteGroup[3];
        smallGroupCSpawned = new boolean[smallEnemyGroupC.length];
        for (G = 0; G < smallEnemyGroupC.length; G++)
        {
            smallEnemyGroupC[G] = new SpriteGroup(enemy6Image, 21, 23);
            smallEnemyGroupC[G].visible = false;
            smallEnemyGroupC[G].initBullets(1, routes[1], 1);
        }
        
        smallEnemyGroupD = new SpriteGroup[3];
        smallGroupDSpawned = new boolean[smallEnemyGroupD.length];
        for (G = 0; G < smallEnemyGroupD.length; G++)
        {
            smallEnemyGroupD[G] = new SpriteGroup(enemy6Image, 21, 23);
            smallEnemyGroupD[G].visible = false;
            smallEnemyGroupD[G].initBullets(1, routes[1], 1);
        }
    }

    private void drawBackground(Graphics g, int speed)
    {
        g.setColor(0x11, 0x10, 0x20);
        g.fillRect(0, 0, Screen.width, Screen.height);
        if (waterImage != null)
        {
            g.drawImage(waterImage, 0, waterY, 20);
        }
        if (backgroundImage != null)
        {
            for (int H = 0; H < 14; H++)
            {
                g.drawImage(backgroundImage, Screen.width / 2, (H * 15) + backgroundYA, 3);
            }
        }                 
        for (int H = 0; H < 14; H++)
        {
            g.drawImage(backgroundImage, Screen.width / 2, (H * 15) + backgroundYB, 3);
        }
	     g.drawImage(tankImage, Screen.width / 2, tankY, 3);
        if (bridgeImage != null)
        {
            g.drawImage(bridgeImage, 0, bridgeY, 20);
        }

        bridgeY += speed;
        waterY++;
        backgroundYA++;
        backgroundYB++;
        tankY++;
        
        // only one layer wraps around per frame
        if (bridgeY >= 208)
        {
            bridgeY = -bridgeImage.getHeight();
            g.drawImage(backgroundImage, 0, bridgeY, 20);
        }
        else if (waterY > Screen.height)
        {
            waterY = -waterImage.getHeight();
        } else if(backgroundYA > Screen.height)
        {
            backgroundYA = -210;
        }
        else if(backgroundYB > Screen.height)
        {
            backgroundYB = -210;
        }
        else if(tankY > Screen.height)
        {
            tankY = -80;
        }
    }

     final void updateEnemies()
    {
        int G;
         
        for (G = 0; G < enemyGroupA.length; G++)
        {
            if (enemyGroupA[G].visible && enemyGroupA[G].posX < Screen.width)
            {
                enemyGroupA[G].move(2, 0);
            }		           	     
        }
        
        for (G = 0; G < enemyGroupA.length; G++)
        {
            if (enemyGroupA[G].visible && enemyGroupA[G].posX >= Screen.width)
            {
                enemyGroupA[G].visible = false;
                groupASpawned[G] = false;
            }	         	    
        }           
        for (G = 0; G < enemyGroupB.length; G++)
        {
            if (enemyGroupB[G].visible)
            {
                enemyGroupB[G].move(-2, 0);
            }	           	     
        }
        for (G = 0; G < enemyGroupB.length; G++)
        {
            if (enemyGroupB[G].visible && enemyGroupB[G].posX < -21)
            {
                enemyGroupB[G].visible = false;
                groupBSpawned[G] = false;
            }	         	    
        }           
        for (G = 0; G < enemyGroupC.length; G++)
        {
            if (enemyGroupC[G].visible)
            {
                if (enemyGroupC[G].posX < 60)
                {
                    enemyGroupC[G].move(2, 1);
                }
                else if (enemyGroupC[G].posX >= 60 && enemyGroupC[G].posX < 120)
                {
                    enemyGroupC[G].move(1, 0);
                    enemyGroupC[G].frame = 0;
                }
                else if (enemyGroupC[G].posY >= 41  && enemyGroupC[G].posY < 110)
                {
                    enemyGroupC[G].move(0, 2);
                    
                    if (enemyGroupC[G].posY == 41)
                    {                        		
                    	enemyGroupC[G].frame = 1;
                    }
                    else 
                    {
                    	enemyGroupC[G].frame = 2;                    		
                    }
                }
                else
                {
                    enemyGroupC[G].move(2, 0);
                    
                    enemyGroupC[G].frame = 0;
                }
            }
        }
          for (G = 0; G < enemyGroupC.length; G++)
        {
            if (enemyGroupC[G].visible && enemyGroupC[G].posX > Screen.width)
            {
                enemyGroupC[G].visible = false;
                groupCSpawned[G] = false;
            }	         	    
        }         
        for (G = 0; G < enemyGroupD.length; G++)
        {
            if (enemyGroupD[G].visible)
            {
                if (enemyGroupD[G].posX > 60)
                {
                    enemyGroupD[G].move(-2, 1);
                }
                else if (enemyGroupD[G].posX <= 60 && enemyGroupD[G].posX > 30)
                {
                    enemyGroupD[G].move(-1, 0);
                    enemyGroupD[G].frame = 4;                  
                }
                else if (enemyGroupD[G].posY >= 58  && enemyGroupD[G].posY < 110)
                {
                    enemyGroupD[G].move(0, 2);
                    
                    enemyGroupD[G].frame = 2;      
                }
                else
                {
                    enemyGroupD[G].move(-2, 0);
                    
                    enemyGroupD[G].frame = 4;
                }
            }
        }  
        for (G = 0; G < enemyGroupD.length; G++)
        {
            if (enemyGroupD[G].visible && enemyGroupD[G].posX < -25)
            {
                enemyGroupD[G].visible = false;
                groupDSpawned[G] = false;
            }	         	    
        }         
        
        for (G = 0; G < smallEnemyGroupA.length; G++)
        {
            if (smallEnemyGroupA[G].visible)
            {
                switch (smallEnemyGroupA[G].getPhase())
                {
                    case 0:
                            if (smallEnemyGroupA[G].posY < 100)
                            {
                                smallEnemyGroupA[G].move(0, 1);
                            }
                            else 
                            {
                                smallEnemyGroupA[G].move(2, 0);
                            }
                        break;

                    case 1:
                            if (smallEnemyGroupA[G].posX < 60)
                            {
                                smallEnemyGroupA[G].move(2, -1);
                            }
                            else
                            {
                            	smallEnemyGroupA[G].move(0, -1);
                            }
                        break;                  
                }
            }
        }

       for (G = 0; G < smallEnemyGroupA.length; G++)
        {
            if (smallEnemyGroupA[G].visible)
            {
                switch (smallEnemyGroupA[G].getPhase())
                {
                    case 0:
                            if (smallEnemyGroupA[G].posX > Screen.width)
                            {
                            	smallEnemyGroupA[G].visible = false;
                            	smallGroupASpawned[G] = false;
                            }
                        break;                   
                    case 1:
                            if (smallEnemyGroupA[G].posY < -21)
                            {
                            	smallEnemyGroupA[G].visible = false;
                            	smallGroupASpawned[G] = false;
                            }
                        break;
                }               
            }           
        }

        if (!smallGroupASpawned[0] && !smallGroupASpawned[1] && !smallGroupASpawned[2])
        {
            spawnActiveSmallA = false;
        }        
        
        for (G = 0; G < smallEnemyGroupB.length; G++)
        {
            if (smallEnemyGroupB[G].visible)
            {
                switch (smallEnemyGroupB[G].getPhase())
                {
                    case 0:                 
                            if (smallEnemyGroupB[G].posY < 75)
                            {
                                smallEnemyGroupB[G].move(0, 1);
                            }
                            else 
                            {
                            	smallEnemyGroupB[G].move(-2, 0);
                            }                       
                        break;

                    case 1:                   
                            if (smallEnemyGroupB[G].posX > 100)
                            {
                            	smallEnemyGroupB[G].move(-2, -1);
                            }
                            else
                            {
                            	smallEnemyGroupB[G].move(0, -1);
                            }                       
                        break;
               }
            }
        }

       for (G = 0; G < smallEnemyGroupB.length; G++)
        {
            if (smallEnemyGroupB[G].visible)
            {
                switch (smallEnemyGroupB[G].getPhase())
                {
                    case 0:
                            if (smallEnemyGroupB[G].posX < -21)
                            {
                            	smallEnemyGroupB[G].visible = false;
                            	smallGroupBSpawned[G] = false;
                            }
                        break;              
                    case 1:                  
                            if (smallEnemyGroupB[G].posY < -21)
                            {
                            	smallEnemyGroupB[G].visible = false;
                            	smallGroupBSpawned[G] = false;
                            }
                        break;
                }               
            }           
        }

        if (!smallGroupBSpawned[0] && !smallGroupBSpawned[1] && !smallGroupBSpawned[2])
        {
            spawnActiveSmallB = false;
        }
         int speed = 2;  
        for (G = 0; G < fastEnemyGroupA.length; G++)
        {
            if (fastEnemyGroupA[G].visible)
            {               
                switch (fastSideA)
                {
                    case 0: // top

                        if (fastEnemyGroupA[G].posY < 114)
                        {
                        	fastEnemyGroupA[G].move(0, speed);
                        }
                        else
                        {
                        	fastEnemyGroupA[G].move(speed, 0);
                        }
                        break;

                    case 1: // left

                        if (fastEnemyGroupA[G].posX < 108)
                        {
                        	fastEnemyGroupA[G].move(speed, 0);
                        }
                        else
                        {
                        	fastEnemyGroupA[G].move(0, speed);
                        }
                        break;                   
                }
            }            
        }
        
       for (G = 0; G < fastEnemyGroupA.length; G++)
       {
           if (fastEnemyGroupA[G].visible)
           {
               switch (fastSideA)
               {
                   case 0: 

                       if (fastEnemyGroupA[G].posX > Screen.width + 10)
                       {
                       	fastEnemyGroupA[G].visible = false;
                       	fastGroupASpawned[G] = false;
                       }
                       break;                   
                   case 1: 
                       if (fastEnemyGroupA[G].posY > Screen.height)
                       {
                       	fastEnemyGroupA[G].visible = false;
                       	fastGroupASpawned[G] = false;
                       }
                       break;
               }
           }
       }

        if (!fastGroupASpawned[0] && !fastGroupASpawned[1] && !fastGroupASpawned[2]
            && !fastGroupASpawned[3] && !fastGroupASpawned[4])
        {
            spawnActiveFastA = false;
        }        
        
        for (G = 0; G < fastEnemyGroupB.length; G++)
        {
            if (fastEnemyGroupB[G].visible)
            {               
                switch (fastSideB)
                {
                    case 0: 
                        if (fastEnemyGroupB[G].posY > 74)
                        {
                        	fastEnemyGroupB[G].move(0, -speed);                       
                        }
                        else
                        {
                        	fastEnemyGroupB[G].move(-speed, 0);
                        }
                        break;                  
                    case 1:                    	
                        if (fastEnemyGroupB[G].posX > 68)
                        {
                        	fastEnemyGroupB[G].move(-speed, 0);                           
                        }
                        else
                        {
                        	fastEnemyGroupB[G].move(0, -speed);
                        }
                        break;
                }
            }            
        }
        
       for (G = 0; G < fastEnemyGroupB.length; G++)
       {
           if (fastEnemyGroupB[G].visible)
           {              
               switch (fastSideB)
               {
                   case 0:
                       if (fastEnemyGroupB[G].posX < -30)
                       {
                       	fastEnemyGroupB[G].visible = false;
                       	fastGroupBSpawned[G] = false;
                       }
                       break;                   
                   case 1: 
                       if (fastEnemyGroupB[G].posY < -23)
                       {
                       	fastEnemyGroupB[G].visible = false;
                       	fastGroupBSpawned[G] = false;
                       }
                       break;
               }
           }
       }

        if (!fastGroupBSpawned[0] && !fastGroupBSpawned[1] && !fastGroupBSpawned[2]
            && !fastGroupBSpawned[3] && !fastGroupBSpawned[4])
        {
            spawnActiveFastB = false;
        }

        if (bossA.visible && bossA.posX < 120)
        {
            bossA.move(1, 0);
        }
        int bossAHalt = 260;       
        if (bossA.visible && bossA.posX >= 90)
        {
            bossATimer++;
        }
        if (bossATimer > bossAHalt && bossA.visible)
        {
            bossA.move(1, 0);            
            if (bossA.posX > Screen.width)
            {
                bossA.visible = false;
                bossATimer = 0;
            }
        }

        if (bossB.visible && bossB.posX > 40)
        {
            bossB.move(-1, 0);
        }
        
        int bossBHalt = 300;

        if (bossB.visible && bossB.posX <= 70)
        {
            bossBTimer++;
        }
        if (bossBTimer > bossBHalt && bossB.visible)
        {
            bossB.move(-1, 0);           
            if (bossB.posX < -21)
            {
                bossB.visible = false;
                bossBTimer = 0;
            }
        }
        
        if (bossC.visible && bossC.posY < 50)
        {
            bossC.move(0, 1);
        }
        int bossCHalt = 350;

        if (bossC.visible && bossC.posY >=50)
        {
            bossCTimer++;
        }
        if (bossCTimer > bossCHalt && bossC.visible)
        {
            bossC.move(1, 0);            
            if (bossC.posX > Screen.width)
            {
                bossC.visible = false;
                bossCTimer = 0;
            }
        }
        
        for (G = 0; G < smallEnemyGroupC.length; G++)
        {
            if (smallEnemyGroupC[G].visible)
            {
                if (smallEnemyGroupC[G].posY < 60)
                {
                    smallEnemyGroupC[G].move(0, 1);
                }
                else
                {
                    smallEnemyGroupC[G].move(2, 0);
                }
            }
        }

        for (G = 0; G < smallEnemyGroupC.length; G++)
        {
            if (smallEnemyGroupC[G].visible)
            {
                if (smallEnemyGroupC[G].posX > Screen.width)
                {
                    smallEnemyGroupC[G].visible = false;
                    smallGroupCSpawned[G] = false;
                }
            }
        }

        if (!smallGroupCSpawned[0] && !smallGroupCSpawned[1] && !smallGroupCSpawned[2])
        {
            spawnActiveG = false;
        }
        
        for (G = 0; G < smallEnemyGroupD.length; G++)
        {
            if (smallEnemyGroupD[G].visible)
            {
                if (smallEnemyGroupD[G].posY < 90)
                {
                    smallEnemyGroupD[G].move(0, 1);
                }
                else
                {
                    smallEnemyGroupD[G].move(-2, 0);
                }
            }
        }

        for (G = 0; G < smallEnemyGroupD.length; G++)
        {
            if (smallEnemyGroupD[G].visible)
            {
                if (smallEnemyGroupD[G].posX < -21)
                {
                    smallEnemyGroupD[G].visible = false;
                    smallGroupDSpawned[G] = false;
                }
            }
        }

        if (!smallGroupDSpawned[0] && !smallGroupDSpawned[1] && !smallGroupDSpawned[2])
        {
            spawnActiveH = false;
        }
    }

        public final void spawnGroupA(int delay)
    {
        if (!spawnActiveA && !groupASpawned[0] && !groupASpawned[1] && !groupASpawned[2])
        {
            spawnTimerA++;
        }

        if (spawnTimerA == 30)
        {
            spawnTimerA = 0;
            spawnActiveA = true;
            spawnStepA = 0;
        }

        if (spawnActiveA)
        {
            switch (spawnStepA)
            {
                case 0:
                    groupASpawned[0] = true;
                    break;
                case 30:
                    groupASpawned[1] = true;
                    break;
                case 60:
                    groupASpawned[2] = true;
                    spawnActiveA = false;
                    break;
            }

            spawnStepA++;
            int H;

            for (H = 0; H < enemyGroupA.length; H++)
            {
                if (!enemyGroupA[H].visible && groupASpawned[H])
                {
                	enemyGroupA[H].visible = true;
                	enemyGroupA[H].setPhase(0);
                	enemyGroupA[H].health = initialHealthA;
                	enemyGroupA[H].setPosition(-30,50);
                }
            }
        }
    }
       
      final void spawnGroupB(int index)
    {
        if (!spawnActiveB && !groupBSpawned[0] && !groupBSpawned[1] && !groupBSpawned[2])
        {
            spawnTimerB++;
        }

        if (spawnTimerB == 160)
        {
            spawnTimerB = 0;
            spawnActiveB = true;
            spawnStepB = 0;
        }

        if (spawnActiveB)
        {
            switch (spawnStepB)
            {
                case 0:
                    groupBSpawned[0] = true;                  
                    break;
                case 30:
                    groupBSpawned[1] = true;                    
                    break;
                case 60:
                    groupBSpawned[2] = true;
                    spawnActiveB = false;
                    break;
            }

            spawnStepB++;
            int H;

            for (H = 0; H < enemyGroupB.length; H++)
            {
                if (!enemyGroupB[H].visible && groupBSpawned[H])
                {
                	enemyGroupB[H].visible = true;
                	enemyGroupB[H].setPhase(0);
                	enemyGroupB[H].health = initialHealthA;
                	enemyGroupB[H].setPosition(Screen.width,50);                    
                }
            }
        }
    }

      final void spawnGroupC(int index)
    {
        if (!spawnActiveC && !groupCSpawned[0] && !groupCSpawned[1] && !groupCSpawned[2] && !groupCSpawned[3])
        {
            spawnTimerC++;
        }

        if (spawnTimerC == 309)
        {
            spawnTimerC = 0;
            spawnActiveC = true;
            spawnStepC = 0;
        }

        if (spawnActiveC)
        {
            switch (spawnStepC)
            {
                case 0:
                    groupCSpawned[0] = true;
                    break;
                case 30:
                    groupCSpawned[1] = true;
                    break;
                case 60:
                    groupCSpawned[2] = true;
                    break;
                case 90:
                    groupCSpawned[3] = true;
                    spawnActiveC = false;
                    break;
            }

            spawnStepC++;
            int H;

            for (H = 0; H < enemyGroupC.length; H++)
            {
                if (!enemyGroupC[H].visible && groupCSpawned[H])
                {
                	enemyGroupC[H].visible = true;
                	enemyGroupC[H].setPhase(0);
                	enemyGroupC[H].health = initialHealthA;
                	enemyGroupC[H].setPosition(-21, 0);
                }
            }
        }
    }

      final void spawnGroupD(int index)
    {
        if (!spawnActiveD && !groupDSpawned[0] && !groupDSpawned[1] && !groupDSpawned[2] && !groupDSpawned[3])
        {
            spawnTimerD++;
        }

        if (spawnTimerD == 300)
        {
            spawnTimerD = 0;
            spawnActiveD = true;
            spawnStepD = 0;
        }

        if (spawnActiveD)
        {
            switch (spawnStepD)
            {
                case 0:
                    groupDSpawned[0] = true;
                    break;
                case 30:
                    groupDSpawned[1] = true;
                    break;
                case 60:
                    groupDSpawned[2] = true;
                    break;
                case 90:
                    groupDSpawned[3] = true;
                    spawnActiveD = false;
                    break;
            }

            spawnStepD++;
            int H;

            for (H = 0; H < enemyGroupD.length; H++)
            {
                if (!enemyGroupD[H].visible && groupDSpawned[H])
                {
                	enemyGroupD[H].visible = true;
                	enemyGroupD[H].health = initialHealthA;
                	enemyGroupD[H].setPosition(Screen.width, 0);
                }
            }
        }
    }

      final void spawnSmallGroupA(int index)
    {
        if (!spawnActiveSmallA && !smallGroupASpawned[0] && !smallGroupASpawned[1] && !smallGroupASpawned[2])
        {
            spawnTimerSmallA++;
        }

        if (spawnTimerSmallA == 520)
        {
            spawnTimerSmallA = 0;
            spawnActiveSmallA = true;
            spawnStepSmallA = 0;
            // alternate the entry side for each wave
            smallSideA++;
            if (smallSideA > 1)
            {
                smallSideA = 0;
            }
        }

        if (spawnActiveSmallA)
        {
            switch (spawnStepSmallA)
            {
                case 0:
                    smallGroupASpawned[0] = true;
                    break;
                case 30:
                    smallGroupASpawned[1] = true;
                    break;
                case 60:
                    smallGroupASpawned[2] = true;
                    spawnActiveSmallA = false;
                    break;
            }

            spawnStepSmallA++;
            int H;

            for (H = 0; H < smallEnemyGroupA.length; H++)
            {
                if (!smallEnemyGroupA[H].visible && smallGroupASpawned[H])
                {
                    switch (smallSideA)
                    {
                        case 0:
                            smallEnemyGroupA[H].setPhase(0);
                            smallEnemyGroupA[H].visible = true;
                            smallEnemyGroupA[H].health = initialHealthB;
                            smallEnemyGroupA[H].setPosition(50, -21);
                            break;
                        case 1:
                            smallEnemyGroupA[H].setPhase(1);
                            smallEnemyGroupA[H].visible = true;
                            smallEnemyGroupA[H].health = initialHealthB;
                            smallEnemyGroupA[H].setPosition(-27, 120);
                            break;
                    }
                }
            }
        }
    }

      final void spawnSmallGroupB(int index)
    {
        if (!spawnActiveSmallB && !smallGroupBSpawned[0] && !smallGroupBSpawned[1] && !smallGroupBSpawned[2])
        {
            spawnTimerSmallB++;
        }

        if (spawnTimerSmallB == 530)
        {
            spawnTimerSmallB = 0;
            spawnActiveSmallB = true;
            spawnStepSmallB = 0;
            smallSideB++;
            if (smallSideB > 1)
            {
                smallSideB = 0;
            }
        }

        if (spawnActiveSmallB)
        {
            switch (spawnStepSmallB)
            {
                case 0:
                    smallGroupBSpawned[0] = true;
                    break;
                case 30:
                    smallGroupBSpawned[1] = true;
                    break;
                case 60:
                    smallGroupBSpawned[2] = true;
                    spawnActiveSmallB = false;
                    break;
            }

            spawnStepSmallB++;
            int H;

            for (H = 0; H < smallEnemyGroupB.length; H++)
            {
                if (!smallEnemyGroupB[H].visible && smallGroupBSpawned[H])
                {
                    switch (smallSideB)
                    {
                        case 0:
                            smallEnemyGroupB[H].setPhase(0);
                            smallEnemyGroupB[H].visible = true;
                            smallEnemyGroupB[H].health = initialHealthB;
                            smallEnemyGroupB[H].setPosition(100, -27);
                            break;
                        case 1:
                            smallEnemyGroupB[H].setPhase(1);
                            smallEnemyGroupB[H].visible = true;
                            smallEnemyGroupB[H].health = initialHealthB;
                            smallEnemyGroupB[H].setPosition(Screen.width, 120);
                            break;
                    }
                }
            }
        }
    }

      final void spawnFastGroupA(int index)
    {
        if (!spawnActiveFastA && !fastGroupASpawned[0] && !fastGroupASpawned[1] && !fastGroupASpawned[2]
            && !fastGroupASpawned[3] && !fastGroupASpawned[4])
        {
            spawnTimerFastA++;
        }

        if (spawnTimerFastA == 600)
        {
            spawnTimerFastA = 0;
            spawnActiveFastA = true;
            spawnStepFastA = 0;
            fastSideA++;
            if (fastSideA > 1)
            {
                fastSideA = 0;
            }
        }

        if (spawnActiveFastA)
        {
            switch (spawnStepFastA)
            {
                case 0:
                    fastGroupASpawned[0] = true;
                    break;
                case 30:
                    fastGroupASpawned[1] = true;
                    break;
                case 60:
                    fastGroupASpawned[2] = true;
                    break;
                case 90:
                    fastGroupASpawned[3] = true;
                    break;
                case 120:
                    fastGroupASpawned[4] = true;
                    spawnActiveFastA = false;
                    break;
            }

            spawnStepFastA++;
            int H;

            for (H = 0; H < fastEnemyGroupA.length; H++)
            {
                if (!fastEnemyGroupA[H].visible && fastGroupASpawned[H])
                {
                    switch (fastSideA)
                    {
                        case 0:
                            fastEnemyGroupA[H].visible = true;
                            fastEnemyGroupA[H].setPhase(0);
                            fastEnemyGroupA[H].health = initialHealthC;
                            fastEnemyGroupA[H].setPosition(50, -23);
                            break;
                        case 1:
                            fastEnemyGroupA[H].visible = true;
                            fastEnemyGroupA[H].setPhase(0);
                            fastEnemyGroupA[H].health = initialHealthC;
                            fastEnemyGroupA[H].setPosition(-23, 50);
                            break;
                    }
                }
            }
        }
    }

      final void spawnFastGroupB(int index)
    {
        if (!spawnActiveFastB && !fastGroupBSpawned[0] && !fastGroupBSpawned[1] && !fastGroupBSpawned[2]
            && !fastGroupBSpawned[3] && !fastGroupBSpawned[4])
        {
            spawnTimerFastB++;
        }

        if (spawnTimerFastB == 600)
        {
            spawnTimerFastB = 0;
            spawnActiveFastB = true;
            spawnStepFastB = 0;
            fastSideB++;
            if (fastSideB > 1)
            {
                fastSideB = 0;
            }
        }

        if (spawnActiveFastB)
        {
            switch (spawnStepFastB)
            {
                case 0:
                    fastGroupBSpawned[0] = true;
                    break;
                case 30:
                    fastGroupBSpawned[1] = true;
                    break;
                case 60:
                    fastGroupBSpawned[2] = true;
                    break;
                case 90:
                    fastGroupBSpawned[3] = true;
                    break;
                case 120:
                    fastGroupBSpawned[4] = true;
                    spawnActiveFastB = false;
                    break;
            }

            spawnStepFastB++;
            int H;

            for (H = 0; H < fastEnemyGroupB.length; H++)
            {
                if (!fastEnemyGroupB[H].visible && fastGroupBSpawned[H])
                {
                    switch (fastSideB)
                    {
                        case 0:
                            fastEnemyGroupB[H].visible = true;
                            fastEnemyGroupB[H].setPhase(0);
                            fastEnemyGroupB[H].health = initialHealthC;
                            fastEnemyGroupB[H].setPosition(100, Screen.height);
                            break;
                        case 1:
                            fastEnemyGroupB[H].visible = true;
                            fastEnemyGroupB[H].setPhase(0);
                            fastEnemyGroupB[H].health = initialHealthC;
                            fastEnemyGroupB[H].setPosition(Screen.width, 80);
                            break;
                    }
                }
            }
        }
    }

      final void spawnBossA(int index)
    {
        bossAWait++;
        if (bossAWait == 800)
        {
            bossAWait = 0;
            if (!bossA.visible)
            {
                bossA.visible = true;
                bossA.setPhase(0);
                bossA.health = initialHealthC;
                bossA.setPosition(-27, 60);
            }
        }
    }

      final void spawnBossB(int index)
    {
        bossBWait++;
        if (bossBWait == 1120)
        {
            bossBWait = 0;
            if (!bossB.visible)
            {
                bossB.visible = true;
                bossB.health = initialHealthC;
                bossB.setPosition(Screen.width, 50);
            }
        }
    }

      final void spawnBossC(int index)
    {
        bossCWait++;
        if (bossCWait == 1520)
        {
            bossCWait = 0;
            if (!bossC.visible)
            {
                bossC.visible = true;
                bossC.health = bossHealth;
                bossC.setPosition(70, -30);
            }
        }
    }

      final void spawnSmallGroupC(int index)
    {
        if (!spawnActiveG && !smallGroupCSpawned[0] && !smallGroupCSpawned[1] && !smallGroupCSpawned[2])
        {
            spawnTimerG++;
        }

        if (spawnTimerG == 1950)
        {
            spawnTimerG = 0;
            spawnActiveG = true;
            spawnStepG = 0;
        }

        if (spawnActiveG)
        {
            switch (spawnStepG)
            {
                case 0:
                    smallGroupCSpawned[0] = true;
                    break;
                case 30:
                    smallGroupCSpawned[1] = true;
                    break;
                case 60:
                    smallGroupCSpawned[2] = true;
                    spawnActiveG = false;
                    break;
            }

            spawnStepG++;
            int H;

            for (H = 0; H < smallEnemyGroupC.length; H++)
            {
                if (!smallEnemyGroupC[H].visible && smallGroupCSpawned[H])
                {
                	smallEnemyGroupC[H].visible = true;
                	smallEnemyGroupC[H].setPhase(0);
                	smallEnemyGroupC[H].health = initialHealthC;
                	smallEnemyGroupC[H].setPosition(30, -27);
                }
            }
        }
    }

      final void spawnSmallGroupD(int index)
    {
        if (!spawnActiveH && !smallGroupDSpawned[0] && !smallGroupDSpawned[1] && !smallGroupDSpawned[2])
        {
            spawnTimerH++;
        }

        if (spawnTimerH == 1950)
        {
            spawnTimerH = 0;
            spawnActiveH = true;
            spawnStepH = 0;
        }

        if (spawnActiveH)
        {
            switch (spawnStepH)
            {
                case 0:
                    smallGroupDSpawned[0] = true;
                    break;
                case 30:
                    smallGroupDSpawned[1] = true;
                    break;
                case 60:
                    smallGroupDSpawned[2] = true;
                    spawnActiveH = false;
                    break;
            }

            spawnStepH++;
            int H;

            for (H = 0; H < smallEnemyGroupD.length; H++)
            {
                if (!smallEnemyGroupD[H].visible && smallGroupDSpawned[H])
                {
                	smallEnemyGroupD[H].visible = true;
                	smallEnemyGroupD[H].setPhase(0);
                	smallEnemyGroupD[H].health = initialHealthC;
                	smallEnemyGroupD[H].setPosition(130, -27);
                }
            }
        }
    }
    
	public final void drawEnemies(Graphics g)
    {
        int G;    
        
        if(game.enemiesLeft > 0)
        {
	        for (G = 0; G < enemyGroupA.length; G++)
	        {
	            enemyGroupA[G].moveAimed(1);
	            enemyGroupA[G].drawBullets(g);
	            enemyGroupA[G].cullBullets();
	        }
	        for (G = 0; G < enemyGroupB.length; G++)
	        {
	            enemyGroupB[G].moveAimed(2);
	            enemyGroupB[G].drawBullets(g);
	            enemyGroupB[G].cullBullets();
	        }
	        
	        for (G = 0; G < enemyGroupC.length; G++)
	        {
	            enemyGroupC[G].moveAimed(2);
	            enemyGroupC[G].drawBullets(g);
	            enemyGroupC[G].cullBullets();
	        }	        
	        for (G = 0; G < enemyGroupD.length; G++)
	        {
	            enemyGroupD[G].moveAimed(2);
	            enemyGroupD[G].drawBullets(g);
	            enemyGroupD[G].cullBullets();
	        }
	        
	        for (G = 0; G < smallEnemyGroupA.length; G++)
	        {
	            smallEnemyGroupA[G].moveAimed(2);
	            smallEnemyGroupA[G].drawBullets(g);
	            smallEnemyGroupA[G].cullBullets();
	        }	        
	        for (G = 0; G < smallEnemyGroupB.length; G++)
	        {
	        	 smallEnemyGroupB[G].moveAimed(2);
	        	 smallEnemyGroupB[G].drawBullets(g);
	        	 smallEnemyGroupB[G].cullBullets();
	        }	       	      	       
	        for (G = 0; G < fastEnemyGroupA.length; G++)
	        {
	            fastEnemyGroupA[G].moveAimed(2);
	            fastEnemyGroupA[G].drawBullets(g);
	            fastEnemyGroupA[G].cullBullets();
	        }      
	        
	        for (G = 0; G < fastEnemyGroupB.length; G++)
	        {
	            fastEnemyGroupB[G].moveAimed(2);
	            fastEnemyGroupB[G].drawBullets(g);
	            fastEnemyGroupB[G].cullBullets();
	        }	             
	        
	        bossA.moveCircle(3);
	        bossA.drawBullets(g);
	        bossA.cullBullets();	        
	        bossB.moveCircle(3);
	        bossB.drawBullets(g);
	        bossB.cullBullets();	        
	        bossC.moveCircle(3);
	        bossC.drawBullets(g);
	        bossC.cullBullets();
	                
	        for (G = 0; G < smallEnemyGroupC.length; G++)
	        {
	            smallEnemyGroupC[G].moveAimed(4);
	            smallEnemyGroupC[G].drawBullets(g);
	            smallEnemyGroupC[G].cullBullets();
	        }	        
	        for (G = 0; G < smallEnemyGroupD.length; G++)
	        {
	        	 smallEnemyGroupD[G].moveAimed(4);
	        	 smallEnemyGroupD[G].drawBullets(g);
	        	 smallEnemyGroupD[G].cullBullets();
	        }	       	      	       
        }     
    }

    public final void checkCollisions()
    {
        int G;
        if(game.enemiesLeft > 0)
        {
	        for (G = 0; G < enemyGroupA.length; G++)
	        {
	            if(enemyGroupA[G].overlaps(250, 250, game.player) && enemyGroupA[G].visible)
	            {
	            	enemyGroupA[G].fireAt(game.player, 10);
	            }   
	        } 
	        for (G = 0; G < enemyGroupB.length; G++)
	        {
	            if(enemyGroupB[G].overlaps(250, 250, game.player) && enemyGroupB[G].visible)
	            {
	            	enemyGroupB[G].fireAt(game.player, 10);
	            }   
	        } 
	  	   for (G = 0; G < enemyGroupC.length; G++)
	        {
	            if(enemyGroupC[G].overlaps(250, 250, game.player) && enemyGroupC[G].visible)
	            {
	            	enemyGroupC[G].fireAt(game.player, 10);
	            }   
	        } 
 	   for (G = 0; G < enemyGroupD.length; G++)
	        {
	            if(enemyGroupD[G].overlaps(250, 250, game.player) && enemyGroupD[G].visible)
	            {
	            	enemyGroupD[G].fireAt(game.player, 10);
	            }   
	        } 	        
            for (G = 0; G < smallEnemyGroupA.length; G++)
            {
                if(smallEnemyGroupA[G].overlaps(250, 250, game.player) && smallEnemyGroupA[G].visible)
                {
                	smallEnemyGroupA[G].fireAt(game.player, 10);
                }   
            }
      for (G = 0; G < smallEnemyGroupB.length; G++)
            {
                if(smallEnemyGroupB[G].overlaps(250, 250, game.player) && smallEnemyGroupB[G].visible)
                {
                	smallEnemyGroupB[G].fireAt(game.player, 10);
                }   
            }    
         
            if(bossA.visible)
        	bossA.fireCircle(60, 0, 30, 0, 0);  
   	         
            if(bossB.visible)     
        	bossB.fireCircle(60, 0, 30, 0, 0);     
              
            if(bossC.visible)     
            bossC.fireCircle(60,0, 18, 0, 0);    
                 
            for (G = 0; G < fastEnemyGroupA.length; G++)
            {
                if(fastEnemyGroupA[G].overlaps(250, 250, game.player) && fastEnemyGroupA[G].visible)
                {
                	fastEnemyGroupA[G].fireAt(game.player, 10);
                }   
            } 
            for (G = 0; G < fastEnemyGroupB.length; G++)
            {
                if(fastEnemyGroupB[G].overlaps(250, 250, game.player) && fastEnemyGroupB[G].visible)
                {
                	fastEnemyGroupB[G].fireAt(game.player, 10);
                }   
            } 
      
	        for (G = 0; G < smallEnemyGroupC.length; G++)
	        {
	            if(smallEnemyGroupC[G].overlaps(250, 250, game.player) && smallEnemyGroupC[G].visible)
	            {
	            	smallEnemyGroupC[G].fireAt(game.player, 10);
	            }   
	        } 
	        
	        for (G = 0; G < smallEnemyGroupD.length; G++)
	        {
	            if(smallEnemyGroupD[G].overlaps(250, 250, game.player) && smallEnemyGroupD[G].visible)
	            {
	            	smallEnemyGroupD[G].fireAt(game.player, 10);
	            }   
	        } 	        
        }
    }

    public final void applyPhase(int phase)
    {
        int G;
        switch (phase)
        {

            case 0:   

                for (G = 0; G < enemyGroupA.length; G++)
                {
                    bulletsHitPlayer(phase, enemyGroupA[G]);
                }
                for (G = 0; G < enemyGroupB.length; G++)
                {
                    bulletsHitPlayer(phase, enemyGroupB[G]);
                }
                for (G = 0; G < enemyGroupC.length; G++)
                {
                    bulletsHitPlayer(phase, enemyGroupC[G]);
                }
                for (G = 0; G < enemyGroupD.length; G++)
                {
                    bulletsHitPlayer(phase, enemyGroupD[G]);
                }
                for (G = 0; G < smallEnemyGroupA.length; G++)
                {
                    bulletsHitPlayer(phase, smallEnemyGroupA[G]);
                }
                for (G = 0; G < smallEnemyGroupB.length; G++)
                {
                    bulletsHitPlayer(phase, smallEnemyGroupB[G]);
                }
                for (G = 0; G < fastEnemyGroupA.length; G++)
                {
                    bulletsHitPlayer(phase, fastEnemyGroupA[G]);
                }
                for (G = 0; G < fastEnemyGroupB.length; G++)
                {
                    bulletsHitPlayer(phase, fastEnemyGroupB[G]);
                }
                bulletsHitPlayer(phase, bossA);
                bulletsHitPlayer(phase, bossB);
                bulletsHitPlayer(phase, bossC);
                for (G = 0; G < smallEnemyGroupC.length; G++)
                {
                    bulletsHitPlayer(phase, smallEnemyGroupC[G]);
                }
                for (G = 0; G < smallEnemyGroupD.length; G++)
                {
                    bulletsHitPlayer(phase, smallEnemyGroupD[G]);
                }
                break;

            case 1: 

                for (G = 0; G < enemyGroupA.length; G++)
                {
                    bulletsHitPlayer(phase, enemyGroupA[G]);
                }
                for (G = 0; G < enemyGroupB.length; G++)
                {
                    bulletsHitPlayer(phase, enemyGroupB[G]);
                }
                for (G = 0; G < enemyGroupC.length; G++)
                {
                    bulletsHitPlayer(phase, enemyGroupC[G]);
                }
                for (G = 0; G < enemyGroupD.length; G++)
                {
                    bulletsHitPlayer(phase, enemyGroupD[G]);
                }
                for (G = 0; G < smallEnemyGroupA.length; G++)
                {
                    bulletsHitPlayer(phase, smallEnemyGroupA[G]);
                }
                for (G = 0; G < smallEnemyGroupB.length; G++)
                {
                    bulletsHitPlayer(phase, smallEnemyGroupB[G]);
                }
                for (G = 0; G < fastEnemyGroupA.length; G++)
                {
                    bulletsHitPlayer(phase, fastEnemyGroupA[G]);
                }
                for (G = 0; G < fastEnemyGroupB.length; G++)
                {
                    bulletsHitPlayer(phase, fastEnemyGroupB[G]);
                }
                bulletsHitPlayer(phase, bossA);
                bulletsHitPlayer(phase, bossB);
                bulletsHitPlayer(phase, bossC);
                for (G = 0; G < smallEnemyGroupC.length; G++)
                {
                    bulletsHitPlayer(phase, smallEnemyGroupC[G]);
                }
                for (G = 0; G < smallEnemyGroupD.length; G++)
                {
                    bulletsHitPlayer(phase, smallEnemyGroupD[G]);
                }
                break;

            case 2: 

                for (G = 0; G < enemyGroupA.length; G++)
                {
                    bulletsHitPlayer(phase, enemyGroupA[G]);
                }
                for (G = 0; G < enemyGroupB.length; G++)
                {
                    bulletsHitPlayer(phase, enemyGroupB[G]);
                }
                
                for (G = 0; G < enemyGroupC.length; G++)
                {
                    bulletsHitPlayer(phase, enemyGroupC[G]);
                }
                
                for (G = 0; G < enemyGroupD.length; G++)
                {
                    bulletsHitPlayer(phase, enemyGroupD[G]);
                }
                
                for (G = 0; G < smallEnemyGroupA.length; G++)
                {
                    bulletsHitPlayer(phase, smallEnemyGroupA[G]);
                }
                
                for (G = 0; G < smallEnemyGroupB.length; G++)
                {
                    bulletsHitPlayer(phase, smallEnemyGroupB[G]);
                }
		    		
                for (G = 0; G < fastEnemyGroupA.length; G++)
                {
                    bulletsHitPlayer(phase, fastEnemyGroupA[G]);
                }
                
                for (G = 0; G < fastEnemyGroupB.length; G++)
                {
                    bulletsHitPlayer(phase, fastEnemyGroupB[G]);
                }
                
                bulletsHitPlayer(phase, bossA);
                bulletsHitPlayer(phase, bossB);
                bulletsHitPlayer(phase, bossC);
		   		           
                for (G = 0; G < smallEnemyGroupC.length; G++)
                {
                    bulletsHitPlayer(phase, smallEnemyGroupC[G]);
                }
                
                for (G = 0; G < smallEnemyGroupD.length; G++)
                {
                    bulletsHitPlayer(phase, smallEnemyGroupD[G]);
                }
                
                break;
        }
    }

    public final void applyPhaseEffects(int phase)
    {
        int G;
        if (phase == 0 || phase == 1 || phase == 2)
        {
            for (G = 0; G < enemyGroupA.length; G++)
            {
                shotsHitEnemy(phase, enemyGroupA[G]);
            }
            for (G = 0; G < enemyGroupB.length; G++)
            {
                shotsHitEnemy(phase, enemyGroupB[G]);
            }
            for (G = 0; G < enemyGroupC.length; G++)
            {
                shotsHitEnemy(phase, enemyGroupC[G]);
            }
            for (G = 0; G < enemyGroupD.length; G++)
            {
                shotsHitEnemy(phase, enemyGroupD[G]);
            }
            for (G = 0; G < smallEnemyGroupA.length; G++)
            {
                shotsHitEnemy(phase, smallEnemyGroupA[G]);
            }
            for (G = 0; G < smallEnemyGroupB.length; G++)
            {
                shotsHitEnemy(phase, smallEnemyGroupB[G]);
            }
            for (G = 0; G < fastEnemyGroupA.length; G++)
            {
                shotsHitEnemy(phase, fastEnemyGroupA[G]);
            }
            for (G = 0; G < fastEnemyGroupB.length; G++)
            {
                shotsHitEnemy(phase, fastEnemyGroupB[G]);
            }
            for (G = 0; G < smallEnemyGroupC.length; G++)
            {
                shotsHitEnemy(phase, smallEnemyGroupC[G]);
            }
            for (G = 0; G < smallEnemyGroupD.length; G++)
            {
                shotsHitEnemy(phase, smallEnemyGroupD[G]);
            }
            shotsHitEnemyFlashing(phase, bossA, 1);
            shotsHitEnemyFlashing(phase, bossB, 1);
            shotsHitEnemyFlashing(phase, bossC, 1);
        }
    }

    final void tickPhase(int phase)
    {
        int G;
        if (phase == 0 || phase == 1 || phase == 2)
        {
            for (G = 0; G < enemyGroupA.length; G++)
            {
                playerRamsEnemy(phase, enemyGroupA[G]);
                shotsCancelBullets(phase, enemyGroupA[G]);
            }
            for (G = 0; G < enemyGroupB.length; G++)
            {
                playerRamsEnemy(phase, enemyGroupB[G]);
                shotsCancelBullets(phase, enemyGroupB[G]);
            }
            for (G = 0; G < enemyGroupC.length; G++)
            {
                playerRamsEnemy(phase, enemyGroupC[G]);
                shotsCancelBullets(phase, enemyGroupC[G]);
            }
            for (G = 0; G < enemyGroupD.length; G++)
            {
                playerRamsEnemy(phase, enemyGroupD[G]);
                shotsCancelBullets(phase, enemyGroupD[G]);
            }
            for (G = 0; G < smallEnemyGroupA.length; G++)
            {
                playerRamsEnemy(phase, smallEnemyGroupA[G]);
                shotsCancelBullets(phase, smallEnemyGroupA[G]);
            }
            for (G = 0; G < smallEnemyGroupB.length; G++)
            {
                playerRamsEnemy(phase, smallEnemyGroupB[G]);
                shotsCancelBullets(phase, smallEnemyGroupB[G]);
            }
            for (G = 0; G < fastEnemyGroupA.length; G++)
            {
                playerRamsEnemy(phase, fastEnemyGroupA[G]);
                shotsCancelBullets(phase, fastEnemyGroupA[G]);
            }
            for (G = 0; G < fastEnemyGroupB.length; G++)
            {
                playerRamsEnemy(phase, fastEnemyGroupB[G]);
                shotsCancelBullets(phase, fastEnemyGroupB[G]);
            }
            playerRamsEnemy(phase, bossA);
            shotsCancelBullets(phase, bossA);
            playerRamsEnemy(phase, bossB);
            shotsCancelBullets(phase, bossB);
            playerRamsEnemy(phase, bossC);
            shotsCancelBullets(phase, bossC);
            for (G = 0; G < smallEnemyGroupC.length; G++)
            {
                playerRamsEnemy(phase, smallEnemyGroupC[G]);
                shotsCancelBullets(phase, smallEnemyGroupC[G]);
            }
            for (G = 0; G < smallEnemyGroupD.length; G++)
            {
                playerRamsEnemy(phase, smallEnemyGroupD[G]);
                shotsCancelBullets(phase, smallEnemyGroupD[G]);
            }
        }
    }

    public final void updateActors()
    {
        int G;
        for (G = 0; G < enemyGroupA.length; G++)
        {
            assistShotsHitEnemy(enemyGroupA[G]);
        }
        for (G = 0; G < enemyGroupB.length; G++)
        {
            assistShotsHitEnemy(enemyGroupB[G]);
        }
        for (G = 0; G < enemyGroupC.length; G++)
        {
            assistShotsHitEnemy(enemyGroupC[G]);
        }
        for (G = 0; G < enemyGroupD.length; G++)
        {
            assistShotsHitEnemy(enemyGroupD[G]);
        }
        for (G = 0; G < smallEnemyGroupA.length; G++)
        {
            assistShotsHitEnemy(smallEnemyGroupA[G]);
        }
        for (G = 0; G < smallEnemyGroupB.length; G++)
        {
            assistShotsHitEnemy(smallEnemyGroupB[G]);
        }
        for (G = 0; G < fastEnemyGroupA.length; G++)
        {
            assistShotsHitEnemy(fastEnemyGroupA[G]);
        }
        for (G = 0; G < fastEnemyGroupB.length; G++)
        {
            assistShotsHitEnemy(fastEnemyGroupB[G]);
        }
        assistShotsHitEnemy(bossA);
        assistShotsHitEnemy(bossB);
        assistShotsHitEnemy(bossC);
        for (G = 0; G < smallEnemyGroupC.length; G++)
        {
            assistShotsHitEnemy(smallEnemyGroupC[G]);
        }
        for (G = 0; G < smallEnemyGroupD.length; G++)
        {
            assistShotsHitEnemy(smallEnemyGroupD[G]);
        }
    }

    public final void resetActors()
    {
        int G;
        for (G = 0; G < enemyGroupA.length; G++)
        {
            assistShotsBlockBullets(enemyGroupA[G]);
        }
        for (G = 0; G < enemyGroupB.length; G++)
        {
            assistShotsBlockBullets(enemyGroupB[G]);
        }
        for (G = 0; G < enemyGroupC.length; G++)
        {
            assistShotsBlockBullets(enemyGroupC[G]);
        }
        for (G = 0; G < enemyGroupD.length; G++)
        {
            assistShotsBlockBullets(enemyGroupD[G]);
        }
        for (G = 0; G < smallEnemyGroupA.length; G++)
        {
            assistShotsBlockBullets(smallEnemyGroupA[G]);
        }
        for (G = 0; G < smallEnemyGroupB.length; G++)
        {
            assistShotsBlockBullets(smallEnemyGroupB[G]);
        }
        for (G = 0; G < fastEnemyGroupA.length; G++)
        {
            assistShotsBlockBullets(fastEnemyGroupA[G]);
        }
        for (G = 0; G < fastEnemyGroupB.length; G++)
        {
            assistShotsBlockBullets(fastEnemyGroupB[G]);
        }
        assistShotsBlockBullets(bossA);
        assistShotsBlockBullets(bossB);
        assistShotsBlockBullets(bossC);
        for (G = 0; G < smallEnemyGroupC.length; G++)
        {
            assistShotsBlockBullets(smallEnemyGroupC[G]);
        }
        for (G = 0; G < smallEnemyGroupD.length; G++)
        {
            assistShotsBlockBullets(smallEnemyGroupD[G]);
        }
    }

    public final void releaseActors()
    {
        int G;
        for (G = 0; G < enemyGroupA.length; G++)
        {
            enemyHitsPlayer(enemyGroupA[G]);
        }
        for (G = 0; G < enemyGroupB.length; G++)
        {
            enemyHitsPlayer(enemyGroupB[G]);
        }
        for (G = 0; G < enemyGroupC.length; G++)
        {
            enemyHitsPlayer(enemyGroupC[G]);
        }
        for (G = 0; G < enemyGroupD.length; G++)
        {
            enemyHitsPlayer(enemyGroupD[G]);
        }
        for (G = 0; G < smallEnemyGroupA.length; G++)
        {
            enemyHitsPlayer(smallEnemyGroupA[G]);
        }
        for (G = 0; G < smallEnemyGroupB.length; G++)
        {
            enemyHitsPlayer(smallEnemyGroupB[G]);
        }
        for (G = 0; G < fastEnemyGroupA.length; G++)
        {
            enemyHitsPlayer(fastEnemyGroupA[G]);
        }
        for (G = 0; G < fastEnemyGroupB.length; G++)
        {
            enemyHitsPlayer(fastEnemyGroupB[G]);
        }
        enemyHitsPlayer(bossA);
        enemyHitsPlayer(bossB);
        enemyHitsPlayer(bossC);
        for (G = 0; G < smallEnemyGroupC.length; G++)
        {
            enemyHitsPlayer(smallEnemyGroupC[G]);
        }
        for (G = 0; G < smallEnemyGroupD.length; G++)
        {
            enemyHitsPlayer(smallEnemyGroupD[G]);
        }
    }

    public final void drawActorEffects(Graphics g)
    {
        int G;
        for (G = 0; G < enemyGroupA.length; G++)
        {
            drawExplosion(g, enemyGroupA[G]);
        }
        for (G = 0; G < enemyGroupB.length; G++)
        {
            drawExplosion(g, enemyGroupB[G]);
        }
        for (G = 0; G < enemyGroupC.length; G++)
        {
            drawExplosion(g, enemyGroupC[G]);
        }
        for (G = 0; G < enemyGroupD.length; G++)
        {
            drawExplosion(g, enemyGroupD[G]);
        }
        for (G = 0; G < smallEnemyGroupA.length; G++)
        {
            drawExplosion(g, smallEnemyGroupA[G]);
        }
        for (G = 0; G < smallEnemyGroupB.length; G++)
        {
            drawExplosion(g, smallEnemyGroupB[G]);
        }
        drawExplosion(g, bossA);
        drawExplosion(g, bossB);
        drawExplosion(g, bossC);
        for (G = 0; G < fastEnemyGroupA.length; G++)
        {
            drawExplosion(g, fastEnemyGroupA[G]);
        }
        for (G = 0; G < fastEnemyGroupB.length; G++)
        {
            drawExplosion(g, fastEnemyGroupB[G]);
        }
        for (G = 0; G < smallEnemyGroupC.length; G++)
        {
            drawExplosion(g, smallEnemyGroupC[G]);
        }
        for (G = 0; G < smallEnemyGroupD.length; G++)
        {
            drawExplosion(g, smallEnemyGroupD[G]);
        }
    }

    public final void removeDefeated()
    {
        int G;
        for (G = 0; G < enemyGroupA.length; G++)
        {
            if (enemyGroupA[G].health <= 0 && enemyGroupA[G].visible)
            {
                enemyGroupA[G].visible = false;
                groupASpawned[G] = false;
                enemyGroupA[G].attachLeft(game.explosions[G]);
                game.explode(enemyGroupA[G]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        for (G = 0; G < enemyGroupB.length; G++)
        {
            if (enemyGroupB[G].health <= 0 && enemyGroupB[G].visible)
            {
                enemyGroupB[G].visible = false;
                groupBSpawned[G] = false;
                enemyGroupB[G].attachLeft(game.explosions[G]);
                game.explode(enemyGroupB[G]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        for (G = 0; G < enemyGroupC.length; G++)
        {
            if (enemyGroupC[G].health <= 0 && enemyGroupC[G].visible)
            {
                enemyGroupC[G].visible = false;
                groupCSpawned[G] = false;
                enemyGroupC[G].attachLeft(game.explosions[G]);
                game.explode(enemyGroupC[G]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        for (G = 0; G < enemyGroupD.length; G++)
        {
            if (enemyGroupD[G].health <= 0 && enemyGroupD[G].visible)
            {
                enemyGroupD[G].visible = false;
                groupDSpawned[G] = false;
                enemyGroupD[G].attachLeft(game.explosions[G]);
                game.explode(enemyGroupD[G]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        for (G = 0; G < smallEnemyGroupA.length; G++)
        {
            if (smallEnemyGroupA[G].health <= 0 && smallEnemyGroupA[G].visible)
            {
                smallEnemyGroupA[G].visible = false;
                smallGroupASpawned[G] = false;
                smallEnemyGroupA[G].attachLeft(game.explosions[G]);
                game.explode(smallEnemyGroupA[G]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        for (G = 0; G < smallEnemyGroupB.length; G++)
        {
            if (smallEnemyGroupB[G].health <= 0 && smallEnemyGroupB[G].visible)
            {
                smallEnemyGroupB[G].visible = false;
                smallGroupBSpawned[G] = false;
                smallEnemyGroupB[G].attachLeft(game.explosions[G]);
                game.explode(smallEnemyGroupB[G]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        if (bossA.health <= 0 && bossA.visible)
        {
            bossA.visible = false;
            bossA.attachLeft(game.explosions[0]);
            game.explode(bossA);
            game.enemiesLeft--;
            game.killPoints += 100;
            game.score += 100;
        }
        if (bossB.health <= 0 && bossB.visible)
        {
            bossB.visible = false;
            bossB.attachLeft(game.explosions[1]);
            game.explode(bossB);
            game.enemiesLeft--;
            game.killPoints += 100;
            game.score += 100;
        }
        if (bossC.health <= 0 && bossC.visible)
        {
            bossC.visible = false;
            bossC.attachLeft(game.explosions[0]);
            game.explode(bossC);
            game.enemiesLeft--;
            game.killPoints += 100;
            game.score += 100;
        }
        for (G = 0; G < fastEnemyGroupA.length; G++)
        {
            if (fastEnemyGroupA[G].health <= 0 && fastEnemyGroupA[G].visible)
            {
                fastEnemyGroupA[G].visible = false;
                fastGroupASpawned[G] = false;
                fastEnemyGroupA[G].attachLeft(game.explosions[G]);
                game.explode(fastEnemyGroupA[G]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        for (G = 0; G < fastEnemyGroupB.length; G++)
        {
            if (fastEnemyGroupB[G].health <= 0 && fastEnemyGroupB[G].visible)
            {
                fastEnemyGroupB[G].visible = false;
                fastGroupBSpawned[G] = false;
                fastEnemyGroupB[G].attachLeft(game.explosions[G]);
                game.explode(fastEnemyGroupB[G]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        for (G = 0; G < smallEnemyGroupD.length; G++)
        {
            if (smallEnemyGroupD[G].health <= 0 && smallEnemyGroupD[G].visible)
            {
                smallEnemyGroupD[G].visible = false;
                smallGroupDSpawned[G] = false;
                smallEnemyGroupD[G].attachLeft(game.explosions[G]);
                game.explode(smallEnemyGroupD[G]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        for (G = 0; G < smallEnemyGroupC.length; G++)
        {
            if (smallEnemyGroupC[G].health <= 0 && smallEnemyGroupC[G].visible)
            {
                smallEnemyGroupC[G].visible = false;
                smallGroupCSpawned[G] = false;
                smallEnemyGroupC[G].attachLeft(game.explosions[G]);
                game.explode(smallEnemyGroupC[G]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
    }
}
