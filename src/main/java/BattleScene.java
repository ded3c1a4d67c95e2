/*
 * Runs one stage of a vertically scrolling shooter: a layered scrolling background, the player's
 * fly-in behind an opening curtain, pooled enemies and their bullets, and a fly-out with stage
 * bonuses. Enemies are SpriteGroup objects built once by loadImages and reused: spawn methods make
 * them visible on tick counters, updateEnemies moves them and hides those that leave, and
 * removeShotDown hides and scores those at zero health or below. Parallel boolean arrays mark
 * slots in play, and a group's next wave waits until all are clear. Collision methods pass each
 * sprite to helpers inherited from ActorRules, while score and stage flags live in the shared
 * GameScene.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BattleScene extends ActorRules
{

    /**
     * Shared scene whose player, shot arrays, flags (introDone, canFire, playState) and counters
     * (enemiesLeft, score, killPoints) are read and written directly here; drawScene's stage-end
     * logic depends on removeShotDown lowering game.enemiesLeft.
     */
    private GameScene game; 

    /**
     * Enemy bullet templates: index 0 serves most pools and the bosses, index 1 the two later
     * small pools, so the array needs at least two entries before loadImages runs.
     */
    private Sprite[] bulletTemplates;

    /**
     * Filled by loadImages. The enemy5 sheet is shared by pools A–D, enemy6 by the small and fast
     * pools, enemy7 by bossA and bossB, and enemy8 by bossC.
     */
    private Image backgroundImage;
    private Image bridgeImage; 
    private Image waterImage;  
    private Image tankImage;   
    private Image enemy5Image;
    private Image enemy6Image;
    private Image enemy7Image;
    private Image enemy8Image;

    /**
     * Fixed-size enemy pools, created invisible in loadImages and recycled by toggling visible
     * rather than reallocating; each pool's length must match its spawned flag array, because
     * every method indexes both with the same i.
     */
    private SpriteGroup enemyGroupA[];     
    private SpriteGroup enemyGroupB[];
    private SpriteGroup enemyGroupC[]; 
    private SpriteGroup enemyGroupD[];
    private SpriteGroup smallEnemyGroupA[];
    private SpriteGroup smallEnemyGroupB[];
    
    private SpriteGroup fastEnemyGroupA[];
    private SpriteGroup fastEnemyGroupB[];
    
    /**
     * Single-sprite bosses; each is released by its own wait counter, and only if it is not
     * already visible at that moment.
     */
    private SpriteGroup bossA;
    private SpriteGroup bossB;
    private SpriteGroup bossC;
    
    private SpriteGroup smallEnemyGroupC[];
    private SpriteGroup smallEnemyGroupD[];
    
    /**
     * Slot flags parallel to the pools: true from the step a slot is released until its sprite
     * leaves the screen or is shot down. A group's spawn timer advances only while every flag in
     * its array is false, so one wave must fully clear before the next begins.
     */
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

    /**
     * Health given on release: A for pools A–D, B for small pools A and B, C for the fast pools,
     * bossA, bossB and small pools C and D; bossHealth is used only by bossC.
     */
    private int initialHealthA = 200;
    private int initialHealthB = 260;
    private int initialHealthC = 260;
    private int bossHealth = 450;

    /**
     * Edges of the intro curtain, both starting at mid-screen; each intro frame the top bar loses
     * one pixel of height and the bottom bar starts one pixel lower, so the gap between them
     * widens by 2 pixels per frame.
     */
    private int fadeTopY = Screen.height / 2;     
    private int fadeBottomY = Screen.height / 2;

    /**
     * Scroll offsets advanced in drawBackground. backgroundYB starts at -210, exactly one strip of
     * 14 tiles spaced 15 pixels apart, so the two strips sit end to end.
     */
    private int bridgeY;
    private int waterY;
    private int backgroundYA;
    private int backgroundYB = -210;
    private int tankY;

    /**
     * Each wave-driven pool has this trio: the timer counts idle ticks, the active flag marks a
     * wave being released, and the step counts ticks within that wave, releasing slot k at step
     * 30·k.
     */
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
    /**
     * Entry side for small pool A, toggled between 0 and 1 when a wave starts and copied into each
     * released sprite's phase; because it is incremented before first use, the first wave uses
     * side 1.
     */
    private int smallSideA; 
    private boolean spawnActiveSmallA;

    private int spawnTimerSmallB;
    private int spawnStepSmallB;
    private int smallSideB; 
    private boolean spawnActiveSmallB;

    private int spawnTimerFastA;
    private int spawnStepFastA;
    /**
     * Entry side for fast pool A. Unlike the small pools it is not stored per sprite, so
     * updateEnemies reads this field for every fast sprite; it cannot change mid-wave because the
     * timer that toggles it only runs while all five slots are clear.
     */
    private int fastSideA; 
    private boolean spawnActiveFastA;

    private int spawnTimerFastB;
    private int spawnStepFastB;
    private int fastSideB; 
    private boolean spawnActiveFastB;

    /**
     * Boss counters: the wait counts calls to the boss's spawn method up to its trigger, and the
     * timer counts frames the boss spends in its holding zone before it leaves.
     */
    private int bossAWait;
    private int bossATimer;
    private int bossBWait;
    private int bossBTimer;
    private int bossCWait;
    private int bossCTimer;

    private int spawnTimerSmallC;
    private int spawnStepSmallC;
    private boolean spawnActiveSmallC;
    private int spawnTimerSmallD;
    private int spawnStepSmallD;
    private boolean spawnActiveSmallD;

    /**
     * Counts play frames after the wave is cleared: above 40 the fly-out runs, and at exactly 120
     * the stage ends and the counters reset.
     */
    private int idleFrames;
    /**
     * Pixels the player climbs per fly-out frame, growing by one each frame up to 20.
     */
    private int flyOutSteps;
    private int idleFramesB;
    /**
     * Lowered by one per fly-out step and held at no less than 40; restored to 100 when the stage
     * ends.
     */
    private int flashLevel = 100;
    /**
     * Cleared when the stage-end sequence in drawScene completes.
     */
    boolean running = true;
    /**
     * Frames since the wave was cleared; it is not reset in this class, so the chat dialog opens
     * only once per BattleScene.
     */
    private int frameCount;    
    /**
     * True only for the frame after frameCount reaches 2; drawScene opens the chat dialog when it
     * sees it.
     */
    private boolean openChat;  

    /**
     * Stores the references and sets the player's tileCount to its baseWidth; images and enemy
     * pools are not built until loadImages runs.
     */
    public BattleScene(Sprite[] templates, GameScene gameRef)
    {
        bulletTemplates = templates;
        game = gameRef;
        new Random();
        gameRef.player.tileCount = gameRef.player.baseWidth;
    }

    /**
     * Draws one frame and advances stage state. Before game.introDone it plays the intro;
     * afterwards it draws background, visible enemies, player shots and assists, player, overlay
     * and status in that order, so later items paint over earlier ones, and it runs the
     * wave-cleared sequence once game.enemiesLeft drops to zero or below.
     */
    final void drawScene(Graphics g)
    {
        int i;
        if (!game.introDone) 
        {
            // Intro frames scroll the background and count up; the player stays put for the first
            // 115 frames.
            drawBackground(g, game.scrollSpeed);       
            game.introFrames++;
            
            if (game.introFrames > 115)
            {
                // flyInSteps falls by one per frame and the player is drawn and nudged up once per
                // remaining step, so with n left it climbs n−1 pixels that frame (for n = 10: 9,
                // then 8, and so on), decelerating to rest and leaving a trail of copies.
                game.flyInSteps = game.flyInSteps - 1;
                for (int j = 0; j < game.flyInSteps; j++)
                {
                    game.player.drawSprite(g);
                    game.player.move(0, -1);
                }
            }   
            
            // The intro ends when flyInSteps is exactly 0; this test runs during the 115-frame
            // wait as well, so flyInSteps must be positive when the intro starts. Held keys and
            // fireHeld are cleared so input pressed during the intro does not act on the first
            // play frame, and introFrames restarts from zero for the next intro.
            if(game.flyInSteps == 0) 
            {
            	game.introDone = true;
            	game.canFire = true;
            	for (int j = 0; j < game.keysHeld.length; j++)
            	{
            		game.keysHeld[j] = 0;
            	}
            	
        		 game.introFrames = 0;
        		 game.fireHeld = false;
        		 game.bossCalled = false;    
        		 
        		 // The curtain is put back to mid-screen only if, on the frame the intro ends, it
        		 // is exactly fully open (top edge 0, bottom edge Screen.height); otherwise the
        		 // edges keep their current values.
        		 if(fadeTopY == 0 && fadeBottomY == Screen.height)
                 {
        			 fadeTopY = Screen.height / 2;     
                     fadeBottomY = Screen.height / 2;
                 }
            }    
            
            // curtain that opens from the middle of the screen
            g.setColor(0x000000);
            // Post-decrement and post-increment draw with the old edge and then move it: on the
            // first intro frame the top bar covers 0 to height/2 and the bottom bar starts at
            // height/2, and after k frames there is a 2k-pixel gap. Once the top height is zero or
            // less, fillRect draws nothing, and the bottom bar, always height/2 tall, slides off
            // the bottom.
            g.fillRect(0, 0, Screen.width, fadeTopY--);
            g.fillRect(0, fadeBottomY++, Screen.width, Screen.height / 2); 
        } 
        else 
        {

            // The null checks in these loops let drawScene run before loadImages has built the
            // pools; the update, spawn and collision methods have no such checks and need
            // loadImages first.
            drawBackground(g, game.scrollSpeed);       
            for (i = 0; enemyGroupA != null && i < this.enemyGroupA.length; i++)
            {           	
                // Pools A and B are pinned to frames 0 and 4 before each draw, so they never
                // animate.
                if (enemyGroupA[i] != null && enemyGroupA[i].visible)
                {
                	enemyGroupA[i].frame = 0;
                	enemyGroupA[i].drawSprite(g);
                }
            }   
            for (i = 0; enemyGroupB != null && i < this.enemyGroupB.length; i++)
            {           	
                if (enemyGroupB[i] != null && enemyGroupB[i].visible)
                {
                	enemyGroupB[i].frame = 4;
                	enemyGroupB[i].drawSprite(g);
                }
            }     
            for (i = 0; enemyGroupC != null && i < this.enemyGroupC.length; i++)
            {           	
                // The frame is written after drawing, so the frame chosen by updateEnemies is what
                // shows; while posX < 60 updateEnemies sets none, so this 1 is what appears on the
                // next frame.
                if (enemyGroupC[i] != null && enemyGroupC[i].visible)
                {
                	enemyGroupC[i].drawSprite(g);
                	enemyGroupC[i].frame = 1;
                }
            }   
            for (i = 0; enemyGroupD != null && i < this.enemyGroupD.length; i++)
            {           	
                // Same ordering as pool C: while posX > 60 updateEnemies sets no frame, so the 3
                // written here is drawn next frame.
                if (enemyGroupD[i] != null && enemyGroupD[i].visible)
                {
                	enemyGroupD[i].drawSprite(g);
                	enemyGroupD[i].frame = 3;
                }
            }     
            for (i = 0; smallEnemyGroupA != null && i < this.smallEnemyGroupA.length; i++)
            {
                // Small and fast pools animate by advancing one frame after each draw.
                if (smallEnemyGroupA[i] != null && smallEnemyGroupA[i].visible)
                {
                    smallEnemyGroupA[i].drawSprite(g);
                    smallEnemyGroupA[i].nextFrame();
                }
            }

            for (i = 0; smallEnemyGroupB != null && i < this.smallEnemyGroupB.length; i++)
            {
                if (smallEnemyGroupB[i] != null && smallEnemyGroupB[i].visible)
                {
                    smallEnemyGroupB[i].drawSprite(g);
                    smallEnemyGroupB[i].nextFrame();
                }
            }           
            for (i = 0; fastEnemyGroupA != null && i < this.fastEnemyGroupA.length; i++)
            {
                if (fastEnemyGroupA[i] != null && fastEnemyGroupA[i].visible)
                {
                    fastEnemyGroupA[i].drawSprite(g);
                    fastEnemyGroupA[i].nextFrame();
                }
            }

            for (i = 0; fastEnemyGroupB != null && i < this.fastEnemyGroupB.length; i++)
            {
                if (fastEnemyGroupB[i] != null && fastEnemyGroupB[i].visible)
                {
                    fastEnemyGroupB[i].drawSprite(g);
                    fastEnemyGroupB[i].nextFrame();
                }
            }                      
            // Bosses are reset to frame 0 after each draw.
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
            for (i = 0; smallEnemyGroupC != null && i < this.smallEnemyGroupC.length; i++)
            {
                if (smallEnemyGroupC[i] != null && smallEnemyGroupC[i].visible)
                {
                    smallEnemyGroupC[i].drawSprite(g);
                    smallEnemyGroupC[i].nextFrame();
                }
            }           
            for (i = 0; smallEnemyGroupD != null && i < this.smallEnemyGroupD.length; i++)
            {
                if (smallEnemyGroupD[i] != null && smallEnemyGroupD[i].visible)
                {
                    smallEnemyGroupD[i].drawSprite(g);
                    smallEnemyGroupD[i].nextFrame();
                }
            }             
            
            // Wave cleared: hide any of the current plane's shots still on screen so none carry
            // into the end sequence; planes 0 and 2 use shot arrays, plane 1 a single laser
            // sprite.
            if(game.enemiesLeft <= 0)
            {
            	 if (GameMIDlet.instance.canvas.plane == 0) { 
            		 
            		 for (int j = 0; j < game.firstPlaneShots.length; j++)
       	            {
       	                    if (game.firstPlaneShots[j].visible)
       	                    {
       	                        game.firstPlaneShots[j].visible = false;                        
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
        				 for (int j = 0; j < game.thirdPlaneShots.length; j++)
        		            {
        		                    if (game.thirdPlaneShots[j].visible)
        		                    {
        		                        game.thirdPlaneShots[j].visible = false;                        
        		                    }
        		            }
        			}   	
            
            // frameCount drives the one-shot chat trigger below. The second drawBackground call
            // advances every scroll offset again, so the background scrolls twice as fast while
            // the wave is cleared.
            frameCount++;

            drawBackground(g, game.scrollSpeed);      
            // With shotsActive false the moveShots call in the play branch below is skipped.
            PlayerSprite.shotsActive = false;
            
            if(openChat)
            {            	
            	 // Opening the chat switches playState to 0, which stops the idle counting and
            	 // shot drawing below until playState is 1 again. The dialog's text is set only
            	 // for init and cleared afterwards.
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
                // While playing with no enemies left, idle frames accumulate and firing stays
                // disabled.
                idleFrames++;
                idleFramesB++;
                game.canFire = false;
                game.fireHeld = false;
            }

            // the dialog is opened on exactly one frame after the wave is cleared
            if (frameCount > 1 && frameCount < 3)
            {
                // Trace: on the frame frameCount becomes 2 the dialog block above has already been
                // passed, so openChat turns true here; on the next frame frameCount is 3, the
                // block above opens the dialog, and openChat is cleared again.
                openChat = true;
            }
            else 
            {
                openChat = false;
            }            
           
            if (idleFrames > 40)
            {
                // Fly-out speed ramps by one pixel per frame (1, 2, ... 20) and then stays at 20.
                flyOutSteps++;
                if (flyOutSteps > 20)
                {
                    flyOutSteps = 20;
                }

                for (int j = 0; j < flyOutSteps; j++)
                {

                    // Each step lowers flashLevel, clamped at 40, draws the player and moves it up
                    // one pixel, so a 20-step frame leaves a 20-copy trail.
                    flashLevel = flashLevel - 1;
                    if (flashLevel < 40)
                    {
                        flashLevel = 40;
                    }                  

                    game.player.drawSprite(g);
                    game.player.setPosition(game.player.posX, game.player.posY  - 1);
                }
            }            
       
            // idleFrames rises by one per frame, so 120 is hit exactly. The stage ends: counters
            // reset, introDone false makes the next drawScene replay the intro, and playState
            // becomes 2.
            if (idleFrames == 120)
            {
                idleFrames = 0;
                flashLevel = 100;
                flyOutSteps = 0;
                running = false;
                game.introDone = false;
                game.playState = 2;                
                // Bonuses are stage number × 100 plus (power level of the flown plane + 1) × 100.
                // For stage 3 with power 2 that adds 300 + 300 = 600 to the score; a plane value
                // outside 0–2 adds only the stage bonus.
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
           	// During play, shots move only when some are active, then the current plane's shots
           	// are drawn.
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
           	
           		// Only the first owned assist in the order 0, 1, 2 is drawn, because the checks
           		// form an else-if chain.
           		if(Screen.assistOwned[0])
           		{
           			game.drawFirstAssist(g);        		
           		}
            	else if(Screen.assistOwned[1])
            	{
            		game.drawSecondAssist(g);
            	}
            	else if(Screen.assistOwned[2])
            	{
            		game.drawThirdAssist(g);
            	}
            }
            
            // The player is drawn after enemies and shots so it appears on top of them; the status
            // bar comes last of all.
            game.player.drawSprite(g);
            
            if(game.playerOverlay != null) 
            {
                game.playerOverlay.drawSprite(g);
                // The overlay is marked visible and advanced one animation frame after each draw.
                game.playerOverlay.visible = true;  
                game.playerOverlay.nextFrame();
            }

            // movePlayer runs after the player is drawn, so its movement shows on the next frame.
            game.movePlayer(10);
            game.drawStatus(g);
        }
    }


    /**
     * Must run before updateEnemies and the spawn, bullet and collision methods, which index the
     * pools without null checks. Every sprite starts invisible, so nothing draws, fires or
     * collides until a spawn method releases it.
     */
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

        int i;

        // Each pool gets a flag array of the same length; spawn, update and removal loops index
        // both with one i.
        enemyGroupA = new SpriteGroup[3];
        groupASpawned = new boolean[3];         
        for (i = 0; i < enemyGroupA.length; i++)
        {
            enemyGroupA[i] = new SpriteGroup(enemy5Image, 25, 25);
            enemyGroupA[i].visible = false;
            enemyGroupA[i].initBullets(1, bulletTemplates[0], 1);
        }

        enemyGroupB = new SpriteGroup[3];
        groupBSpawned = new boolean[this.enemyGroupB.length];
        for (i = 0; i < enemyGroupB.length; i++)
        {
            enemyGroupB[i] = new SpriteGroup(enemy5Image, 25, 25);
            enemyGroupB[i].visible = false;
            enemyGroupB[i].initBullets(1, bulletTemplates[0], 1);
        }
        
        enemyGroupC = new SpriteGroup[4];
        groupCSpawned = new boolean[enemyGroupC.length];
        for (i = 0; i < enemyGroupC.length; i++)
        {
            enemyGroupC[i] = new SpriteGroup(enemy5Image, 25, 25);
            enemyGroupC[i].visible = false;
            enemyGroupC[i].initBullets(2, bulletTemplates[0], 1);
        }  
        
        enemyGroupD = new SpriteGroup[4];
        groupDSpawned = new boolean[enemyGroupD.length];
        for (i = 0; i < enemyGroupD.length; i++)
        {
            enemyGroupD[i] = new SpriteGroup(enemy5Image, 25, 25);
            enemyGroupD[i].visible = false;
            enemyGroupD[i].initBullets(2, bulletTemplates[0], 1);
        }     
        
        smallEnemyGroupA = new SpriteGroup[3];
        smallGroupASpawned = new boolean[smallEnemyGroupA.length];
        for (i = 0; i < smallEnemyGroupA.length; i++)
        {
            smallEnemyGroupA[i] = new SpriteGroup(enemy6Image, 21, 23);
            smallEnemyGroupA[i].visible = false;
            smallEnemyGroupA[i].initBullets(1, bulletTemplates[0], 1);
        }

        smallEnemyGroupB = new SpriteGroup[3];
        smallGroupBSpawned = new boolean[smallEnemyGroupB.length];
        for (i = 0; i < smallEnemyGroupB.length; i++)
        {
            smallEnemyGroupB[i] = new SpriteGroup(enemy6Image, 21, 23);
            smallEnemyGroupB[i].visible = false;
            smallEnemyGroupB[i].initBullets(1, bulletTemplates[0], 1);
        }
               
        // The fast pools have five slots, so removeShotDown's explosions[i] reaches index 4 and
        // GameScene's explosions array needs at least five entries.
        fastEnemyGroupA = new SpriteGroup[5];
        fastGroupASpawned = new boolean[fastEnemyGroupA.length];
        for (i = 0; i < fastEnemyGroupA.length; i++)
        {
            fastEnemyGroupA[i] = new SpriteGroup(enemy6Image, 21, 23);
            fastEnemyGroupA[i].visible = false;
            fastEnemyGroupA[i].initBullets(1, bulletTemplates[0], 4);
        }

        fastEnemyGroupB = new SpriteGroup[5];
        fastGroupBSpawned = new boolean[fastEnemyGroupB.length];
        for (i = 0; i < fastEnemyGroupB.length; i++)
        {
            fastEnemyGroupB[i] = new SpriteGroup(enemy6Image, 21, 23);
            fastEnemyGroupB[i].visible = false;
            fastEnemyGroupB[i].initBullets(1, bulletTemplates[0], 4);
        }
        
        // Bosses are single sprites with no spawned flags; their release is driven by the wait
        // counters instead.
        bossA = new SpriteGroup(enemy7Image, 35, 35);
        bossA.visible = false;
        bossA.initBullets(12, bulletTemplates[0], 4);
        
        bossB = new SpriteGroup(enemy7Image, 35, 35);
        bossB.visible = false;
        bossB.initBullets(12, bulletTemplates[0], 4);
        
        bossC = new SpriteGroup(enemy8Image, 35, 31);
        bossC.visible = false;
        bossC.initBullets(20, bulletTemplates[0], 4);        
        
        smallEnemyGroupC = new SpriteGroup[3];
        smallGroupCSpawned = new boolean[smallEnemyGroupC.length];
        for (i = 0; i < smallEnemyGroupC.length; i++)
        {
            smallEnemyGroupC[i] = new SpriteGroup(enemy6Image, 21, 23);
            smallEnemyGroupC[i].visible = false;
            smallEnemyGroupC[i].initBullets(1, bulletTemplates[1], 1);
        }
        
        smallEnemyGroupD = new SpriteGroup[3];
        smallGroupDSpawned = new boolean[smallEnemyGroupD.length];
        for (i = 0; i < smallEnemyGroupD.length; i++)
        {
            smallEnemyGroupD[i] = new SpriteGroup(enemy6Image, 21, 23);
            smallEnemyGroupD[i].visible = false;
            smallEnemyGroupD[i].initBullets(1, bulletTemplates[1], 1);
        }
    }

    /**
     * Paints and scrolls the backdrop: a dark fill, then water, two background strips, the tank
     * and the bridge, each over the last. Offsets move only after drawing, the bridge by speed
     * pixels and every other layer by one, so a change shows on the next frame; calling this twice
     * in a frame doubles the scroll speed.
     */
    private void drawBackground(Graphics g, int speed)
    {
        g.setColor(0x11, 0x10, 0x20);
        g.fillRect(0, 0, Screen.width, Screen.height);
        if (waterImage != null)
        {
            g.drawImage(waterImage, 0, waterY, Graphics.TOP | Graphics.LEFT);
        }
        if (backgroundImage != null)
        {
            for (int i = 0; i < 14; i++)
            {
                // Each strip is 14 copies of the tile 15 pixels apart, 210 pixels in all, centred
                // horizontally; the wrap value -210 puts a strip exactly one strip-length above y
                // = 0.
                g.drawImage(backgroundImage, Screen.width / 2, (i * 15) + backgroundYA, Graphics.HCENTER | Graphics.VCENTER);
            }
        }                 
        for (int i = 0; i < 14; i++)
        {
            g.drawImage(backgroundImage, Screen.width / 2, (i * 15) + backgroundYB, Graphics.HCENTER | Graphics.VCENTER);
        }
	     g.drawImage(tankImage, Screen.width / 2, tankY, Graphics.HCENTER | Graphics.VCENTER);
        if (bridgeImage != null)
        {
            g.drawImage(bridgeImage, 0, bridgeY, Graphics.TOP | Graphics.LEFT);
        }

        bridgeY += speed;
        waterY++;
        backgroundYA++;
        backgroundYB++;
        tankY++;
        
        // only one layer wraps around per frame
        if (bridgeY >= 208)
        {
            // The bridge wraps once its top reaches y = 208, restarting just above the screen at
            // minus its own height; the image drawn at that new position on this frame is the
            // background tile.
            bridgeY = -bridgeImage.getHeight();
            g.drawImage(backgroundImage, 0, bridgeY, Graphics.TOP | Graphics.LEFT);
        }
        else if (waterY > Screen.height)
        {
            // The other layers wrap once their offset passes Screen.height. Because of the else-if
            // chain, a layer that passes its limit on a frame when another wraps is reset one
            // frame later, one pixel further down.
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

     /**
      * Moves every visible pooled sprite one step along its route and hides those past their exit
      * edge, clearing their spawned flag so the group's spawn timer can restart. Each pool is
      * moved in one loop and culled in a second, so a sprite that crosses the edge on this call is
      * hidden on the same call.
      */
     final void updateEnemies()
    {
        int i;
         
        for (i = 0; i < enemyGroupA.length; i++)
        {
            // Pool A flies right 2 pixels per frame from x = -30, taking (Screen.width + 30) / 2
            // frames to exit.
            if (enemyGroupA[i].visible && enemyGroupA[i].posX < Screen.width)
            {
                enemyGroupA[i].move(2, 0);
            }		           	     
        }
        
        for (i = 0; i < enemyGroupA.length; i++)
        {
            if (enemyGroupA[i].visible && enemyGroupA[i].posX >= Screen.width)
            {
                enemyGroupA[i].visible = false;
                groupASpawned[i] = false;
            }	         	    
        }           
        for (i = 0; i < enemyGroupB.length; i++)
        {
            if (enemyGroupB[i].visible)
            {
                // Pool B flies left 2 pixels per frame from Screen.width and exits below x = -21.
                enemyGroupB[i].move(-2, 0);
            }	           	     
        }
        for (i = 0; i < enemyGroupB.length; i++)
        {
            if (enemyGroupB[i].visible && enemyGroupB[i].posX < -21)
            {
                enemyGroupB[i].visible = false;
                groupBSpawned[i] = false;
            }	         	    
        }           
        for (i = 0; i < enemyGroupC.length; i++)
        {
            if (enemyGroupC[i].visible)
            {
                // Pool C route from (-21, 0): diagonal (2, 1) until x reaches 61 after 41 frames,
                // at y = 41; then right 1 per frame to x = 120; then down 2 per frame from y = 41
                // to y = 111; then right 2 per frame until it passes Screen.width.
                if (enemyGroupC[i].posX < 60)
                {
                    enemyGroupC[i].move(2, 1);
                }
                else if (enemyGroupC[i].posX >= 60 && enemyGroupC[i].posX < 120)
                {
                    enemyGroupC[i].move(1, 0);
                    enemyGroupC[i].frame = 0;
                }
                else if (enemyGroupC[i].posY >= 41  && enemyGroupC[i].posY < 110)
                {
                    enemyGroupC[i].move(0, 2);
                    
                    if (enemyGroupC[i].posY == 41)
                    {                        		
                    	enemyGroupC[i].frame = 1;
                    }
                    else 
                    {
                    	enemyGroupC[i].frame = 2;                    		
                    }
                }
                else
                {
                    enemyGroupC[i].move(2, 0);
                    
                    enemyGroupC[i].frame = 0;
                }
            }
        }
          for (i = 0; i < enemyGroupC.length; i++)
        {
            if (enemyGroupC[i].visible && enemyGroupC[i].posX > Screen.width)
            {
                enemyGroupC[i].visible = false;
                groupCSpawned[i] = false;
            }	         	    
        }         
        for (i = 0; i < enemyGroupD.length; i++)
        {
            if (enemyGroupD[i].visible)
            {
                // Pool D mirrors this from (Screen.width, 0): diagonal left-down while x > 60,
                // left 1 per frame down to x = 30, then down 2 per frame only if y is in 58–109,
                // else straight left. The diagonal gives one pixel of y per two of x, so the
                // downward leg depends on the width; if Screen.width were 176, the diagonal would
                // end at (60, 58).
                if (enemyGroupD[i].posX > 60)
                {
                    enemyGroupD[i].move(-2, 1);
                }
                else if (enemyGroupD[i].posX <= 60 && enemyGroupD[i].posX > 30)
                {
                    enemyGroupD[i].move(-1, 0);
                    enemyGroupD[i].frame = 4;                  
                }
                else if (enemyGroupD[i].posY >= 58  && enemyGroupD[i].posY < 110)
                {
                    enemyGroupD[i].move(0, 2);
                    
                    enemyGroupD[i].frame = 2;      
                }
                else
                {
                    enemyGroupD[i].move(-2, 0);
                    
                    enemyGroupD[i].frame = 4;
                }
            }
        }  
        for (i = 0; i < enemyGroupD.length; i++)
        {
            if (enemyGroupD[i].visible && enemyGroupD[i].posX < -25)
            {
                enemyGroupD[i].visible = false;
                groupDSpawned[i] = false;
            }	         	    
        }         
        
        for (i = 0; i < smallEnemyGroupA.length; i++)
        {
            if (smallEnemyGroupA[i].visible)
            {
                // Each small-A sprite's route comes from its phase: phase 0 enters at (50, -21),
                // falls 1 per frame to y = 100, then flies right; phase 1 enters at (-27, 120),
                // climbs diagonally (2, -1) to x = 61, y = 76 after 44 frames, then rises straight
                // up.
                switch (smallEnemyGroupA[i].getPhase())
                {
                    case 0:
                            if (smallEnemyGroupA[i].posY < 100)
                            {
                                smallEnemyGroupA[i].move(0, 1);
                            }
                            else 
                            {
                                smallEnemyGroupA[i].move(2, 0);
                            }
                        break;

                    case 1:
                            if (smallEnemyGroupA[i].posX < 60)
                            {
                                smallEnemyGroupA[i].move(2, -1);
                            }
                            else
                            {
                            	smallEnemyGroupA[i].move(0, -1);
                            }
                        break;                  
                }
            }
        }

       for (i = 0; i < smallEnemyGroupA.length; i++)
        {
            if (smallEnemyGroupA[i].visible)
            {
                switch (smallEnemyGroupA[i].getPhase())
                {
                    case 0:
                            // The exit edge follows the route: past the right edge for phase 0,
                            // above y = -21 for phase 1.
                            if (smallEnemyGroupA[i].posX > Screen.width)
                            {
                            	smallEnemyGroupA[i].visible = false;
                            	smallGroupASpawned[i] = false;
                            }
                        break;                   
                    case 1:
                            if (smallEnemyGroupA[i].posY < -21)
                            {
                            	smallEnemyGroupA[i].visible = false;
                            	smallGroupASpawned[i] = false;
                            }
                        break;
                }               
            }           
        }

        // Once all three flags are false the release stops, even mid-wave: if slot 0 leaves or is
        // shot down before step 30, slots 1 and 2 are not released in that wave and the idle timer
        // starts again.
        if (!smallGroupASpawned[0] && !smallGroupASpawned[1] && !smallGroupASpawned[2])
        {
            spawnActiveSmallA = false;
        }        
        
        for (i = 0; i < smallEnemyGroupB.length; i++)
        {
            if (smallEnemyGroupB[i].visible)
            {
                switch (smallEnemyGroupB[i].getPhase())
                {
                    case 0:                 
                            // Small pool B mirrors A: phase 0 enters at (100, -27), falls to y =
                            // 75, then flies left; phase 1 enters at (Screen.width, 120), climbs
                            // diagonally left while x > 100, then straight up.
                            if (smallEnemyGroupB[i].posY < 75)
                            {
                                smallEnemyGroupB[i].move(0, 1);
                            }
                            else 
                            {
                            	smallEnemyGroupB[i].move(-2, 0);
                            }                       
                        break;

                    case 1:                   
                            if (smallEnemyGroupB[i].posX > 100)
                            {
                            	smallEnemyGroupB[i].move(-2, -1);
                            }
                            else
                            {
                            	smallEnemyGroupB[i].move(0, -1);
                            }                       
                        break;
               }
            }
        }

       for (i = 0; i < smallEnemyGroupB.length; i++)
        {
            if (smallEnemyGroupB[i].visible)
            {
                switch (smallEnemyGroupB[i].getPhase())
                {
                    case 0:
                            if (smallEnemyGroupB[i].posX < -21)
                            {
                            	smallEnemyGroupB[i].visible = false;
                            	smallGroupBSpawned[i] = false;
                            }
                        break;              
                    case 1:                  
                            if (smallEnemyGroupB[i].posY < -21)
                            {
                            	smallEnemyGroupB[i].visible = false;
                            	smallGroupBSpawned[i] = false;
                            }
                        break;
                }               
            }           
        }

        if (!smallGroupBSpawned[0] && !smallGroupBSpawned[1] && !smallGroupBSpawned[2])
        {
            spawnActiveSmallB = false;
        }
         // Both fast pools move 2 pixels per frame, and their route comes from the pool-wide side
         // field rather than a per-sprite phase.
         int speed = 2;  
        for (i = 0; i < fastEnemyGroupA.length; i++)
        {
            if (fastEnemyGroupA[i].visible)
            {               
                // Side 0 enters at (50, -23), drops to y = 114, then turns right; side 1 enters at
                // (-23, 50), flies right to x = 108, then turns down.
                switch (fastSideA)
                {
                    case 0: // top

                        if (fastEnemyGroupA[i].posY < 114)
                        {
                        	fastEnemyGroupA[i].move(0, speed);
                        }
                        else
                        {
                        	fastEnemyGroupA[i].move(speed, 0);
                        }
                        break;

                    case 1: // left

                        if (fastEnemyGroupA[i].posX < 108)
                        {
                        	fastEnemyGroupA[i].move(speed, 0);
                        }
                        else
                        {
                        	fastEnemyGroupA[i].move(0, speed);
                        }
                        break;                   
                }
            }            
        }
        
       for (i = 0; i < fastEnemyGroupA.length; i++)
       {
           if (fastEnemyGroupA[i].visible)
           {
               switch (fastSideA)
               {
                   case 0: 

                       // Exits: side 0 beyond Screen.width + 10, side 1 below Screen.height.
                       if (fastEnemyGroupA[i].posX > Screen.width + 10)
                       {
                       	fastEnemyGroupA[i].visible = false;
                       	fastGroupASpawned[i] = false;
                       }
                       break;                   
                   case 1: 
                       if (fastEnemyGroupA[i].posY > Screen.height)
                       {
                       	fastEnemyGroupA[i].visible = false;
                       	fastGroupASpawned[i] = false;
                       }
                       break;
               }
           }
       }

        // As with the small pools, the release stops once all five slots are clear.
        if (!fastGroupASpawned[0] && !fastGroupASpawned[1] && !fastGroupASpawned[2]
            && !fastGroupASpawned[3] && !fastGroupASpawned[4])
        {
            spawnActiveFastA = false;
        }        
        
        for (i = 0; i < fastEnemyGroupB.length; i++)
        {
            if (fastEnemyGroupB[i].visible)
            {               
                // Fast pool B runs the reverse routes: side 0 enters at (100, Screen.height),
                // climbs to y = 74, turns left and exits below x = -30; side 1 enters at
                // (Screen.width, 80), flies left to x = 68, climbs and exits above y = -23.
                switch (fastSideB)
                {
                    case 0: 
                        if (fastEnemyGroupB[i].posY > 74)
                        {
                        	fastEnemyGroupB[i].move(0, -speed);                       
                        }
                        else
                        {
                        	fastEnemyGroupB[i].move(-speed, 0);
                        }
                        break;                  
                    case 1:                    	
                        if (fastEnemyGroupB[i].posX > 68)
                        {
                        	fastEnemyGroupB[i].move(-speed, 0);                           
                        }
                        else
                        {
                        	fastEnemyGroupB[i].move(0, -speed);
                        }
                        break;
                }
            }            
        }
        
       for (i = 0; i < fastEnemyGroupB.length; i++)
       {
           if (fastEnemyGroupB[i].visible)
           {              
               switch (fastSideB)
               {
                   case 0:
                       if (fastEnemyGroupB[i].posX < -30)
                       {
                       	fastEnemyGroupB[i].visible = false;
                       	fastGroupBSpawned[i] = false;
                       }
                       break;                   
                   case 1: 
                       if (fastEnemyGroupB[i].posY < -23)
                       {
                       	fastEnemyGroupB[i].visible = false;
                       	fastGroupBSpawned[i] = false;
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

        // BossA enters at (-27, 60) moving right 1 per frame until x = 120. Its timer starts at x
        // = 90, so it parks at 120 until the timer passes 260, about 231 frames, then resumes and
        // is hidden past Screen.width with the timer reset. Leaving this way does not change
        // game.enemiesLeft.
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

        // BossB enters at (Screen.width, 50) moving left 1 per frame and parks at x = 40; its
        // timer counts from x = 70, and after 300 frames it moves left again and is hidden below x
        // = -21.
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
        
        // BossC drops from (70, -30) to y = 50, holds there until its timer passes 350, then
        // leaves to the right.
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
        
        for (i = 0; i < smallEnemyGroupC.length; i++)
        {
            if (smallEnemyGroupC[i].visible)
            {
                // Small pool C enters at (30, -27), falls to y = 60, then flies right 2 per frame
                // and exits past Screen.width.
                if (smallEnemyGroupC[i].posY < 60)
                {
                    smallEnemyGroupC[i].move(0, 1);
                }
                else
                {
                    smallEnemyGroupC[i].move(2, 0);
                }
            }
        }

        for (i = 0; i < smallEnemyGroupC.length; i++)
        {
            if (smallEnemyGroupC[i].visible)
            {
                if (smallEnemyGroupC[i].posX > Screen.width)
                {
                    smallEnemyGroupC[i].visible = false;
                    smallGroupCSpawned[i] = false;
                }
            }
        }

        // The release stop for small pools C and D works as it does for A and B.
        if (!smallGroupCSpawned[0] && !smallGroupCSpawned[1] && !smallGroupCSpawned[2])
        {
            spawnActiveSmallC = false;
        }
        
        for (i = 0; i < smallEnemyGroupD.length; i++)
        {
            if (smallEnemyGroupD[i].visible)
            {
                // Small pool D enters at (130, -27), falls to y = 90, then flies left 2 per frame
                // and exits below x = -21.
                if (smallEnemyGroupD[i].posY < 90)
                {
                    smallEnemyGroupD[i].move(0, 1);
                }
                else
                {
                    smallEnemyGroupD[i].move(-2, 0);
                }
            }
        }

        for (i = 0; i < smallEnemyGroupD.length; i++)
        {
            if (smallEnemyGroupD[i].visible)
            {
                if (smallEnemyGroupD[i].posX < -21)
                {
                    smallEnemyGroupD[i].visible = false;
                    smallGroupDSpawned[i] = false;
                }
            }
        }

        if (!smallGroupDSpawned[0] && !smallGroupDSpawned[1] && !smallGroupDSpawned[2])
        {
            spawnActiveSmallD = false;
        }
    }

        /**
         * Each call is one tick. The idle timer counts only while no wave is being released and
         * all three slots are clear; at 30 a wave starts. The step then releases slot 0 at step 0,
         * slot 1 at 30 and slot 2 at 60, so a cycle is 30 idle ticks plus 61 release ticks, and
         * the next waits until every slot has left or been shot down.
         */
        public final void spawnGroupA(int delay)
    {
        if (!spawnActiveA && !groupASpawned[0] && !groupASpawned[1] && !groupASpawned[2])
        {
            spawnTimerA++;
        }

        // The timer resets to 0 here, so the equality test fires once per cycle.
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

            // The release loop still runs on the step that turned spawnActiveA off, because its if
            // was already entered, so slot 2 is placed in that same call. Only flagged but
            // invisible slots are reset, so sprites already in flight are untouched.
            spawnStepA++;
            int i;

            for (i = 0; i < enemyGroupA.length; i++)
            {
                if (!enemyGroupA[i].visible && groupASpawned[i])
                {
                	enemyGroupA[i].visible = true;
                	enemyGroupA[i].setPhase(0);
                	enemyGroupA[i].health = initialHealthA;
                	enemyGroupA[i].setPosition(-30,50);
                }
            }
        }
    }
       
      /**
       * Same cycle as spawnGroupA with a 160-tick idle wait, entering at the right edge at y = 50;
       * pool B also takes initialHealthA.
       */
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
            int i;

            for (i = 0; i < enemyGroupB.length; i++)
            {
                if (!enemyGroupB[i].visible && groupBSpawned[i])
                {
                	enemyGroupB[i].visible = true;
                	enemyGroupB[i].setPhase(0);
                	enemyGroupB[i].health = initialHealthA;
                	enemyGroupB[i].setPosition(Screen.width,50);                    
                }
            }
        }
    }

      /**
       * Four-slot cycle after 309 idle ticks, slot k released at step 30·k, entering at (-21, 0)
       * to follow the route in updateEnemies.
       */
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
            int i;

            for (i = 0; i < enemyGroupC.length; i++)
            {
                if (!enemyGroupC[i].visible && groupCSpawned[i])
                {
                	enemyGroupC[i].visible = true;
                	enemyGroupC[i].setPhase(0);
                	enemyGroupC[i].health = initialHealthA;
                	enemyGroupC[i].setPosition(-21, 0);
                }
            }
        }
    }

      /**
       * Mirror of spawnGroupC with a 300-tick wait, entering at (Screen.width, 0).
       */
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
            int i;

            for (i = 0; i < enemyGroupD.length; i++)
            {
                if (!enemyGroupD[i].visible && groupDSpawned[i])
                {
                	enemyGroupD[i].visible = true;
                	enemyGroupD[i].health = initialHealthA;
                	enemyGroupD[i].setPosition(Screen.width, 0);
                }
            }
        }
    }

      /**
       * Three-slot cycle after 520 idle ticks. The side is toggled once per wave and copied into
       * each sprite's phase at release, so all three of a wave share one route while updateEnemies
       * reads it per sprite.
       */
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
            int i;

            for (i = 0; i < smallEnemyGroupA.length; i++)
            {
                if (!smallEnemyGroupA[i].visible && smallGroupASpawned[i])
                {
                    switch (smallSideA)
                    {
                        case 0:
                            smallEnemyGroupA[i].setPhase(0);
                            smallEnemyGroupA[i].visible = true;
                            smallEnemyGroupA[i].health = initialHealthB;
                            smallEnemyGroupA[i].setPosition(50, -21);
                            break;
                        case 1:
                            smallEnemyGroupA[i].setPhase(1);
                            smallEnemyGroupA[i].visible = true;
                            smallEnemyGroupA[i].health = initialHealthB;
                            smallEnemyGroupA[i].setPosition(-27, 120);
                            break;
                    }
                }
            }
        }
    }

      /**
       * Same as spawnSmallGroupA with a 530-tick wait and the mirrored entry points.
       */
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
            int i;

            for (i = 0; i < smallEnemyGroupB.length; i++)
            {
                if (!smallEnemyGroupB[i].visible && smallGroupBSpawned[i])
                {
                    switch (smallSideB)
                    {
                        case 0:
                            smallEnemyGroupB[i].setPhase(0);
                            smallEnemyGroupB[i].visible = true;
                            smallEnemyGroupB[i].health = initialHealthB;
                            smallEnemyGroupB[i].setPosition(100, -27);
                            break;
                        case 1:
                            smallEnemyGroupB[i].setPhase(1);
                            smallEnemyGroupB[i].visible = true;
                            smallEnemyGroupB[i].health = initialHealthB;
                            smallEnemyGroupB[i].setPosition(Screen.width, 120);
                            break;
                    }
                }
            }
        }
    }

      /**
       * Five-slot cycle after 600 idle ticks, releasing slot k at step 30·k up to step 120. Phase
       * is always 0 here; the route comes from fastSideA, toggled once per wave.
       */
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
            int i;

            for (i = 0; i < fastEnemyGroupA.length; i++)
            {
                if (!fastEnemyGroupA[i].visible && fastGroupASpawned[i])
                {
                    switch (fastSideA)
                    {
                        case 0:
                            fastEnemyGroupA[i].visible = true;
                            fastEnemyGroupA[i].setPhase(0);
                            fastEnemyGroupA[i].health = initialHealthC;
                            fastEnemyGroupA[i].setPosition(50, -23);
                            break;
                        case 1:
                            fastEnemyGroupA[i].visible = true;
                            fastEnemyGroupA[i].setPhase(0);
                            fastEnemyGroupA[i].health = initialHealthC;
                            fastEnemyGroupA[i].setPosition(-23, 50);
                            break;
                    }
                }
            }
        }
    }

      /**
       * Same as spawnFastGroupA with its own side and counters, entering from the bottom or the
       * right edge.
       */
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
            int i;

            for (i = 0; i < fastEnemyGroupB.length; i++)
            {
                if (!fastEnemyGroupB[i].visible && fastGroupBSpawned[i])
                {
                    switch (fastSideB)
                    {
                        case 0:
                            fastEnemyGroupB[i].visible = true;
                            fastEnemyGroupB[i].setPhase(0);
                            fastEnemyGroupB[i].health = initialHealthC;
                            fastEnemyGroupB[i].setPosition(100, Screen.height);
                            break;
                        case 1:
                            fastEnemyGroupB[i].visible = true;
                            fastEnemyGroupB[i].setPhase(0);
                            fastEnemyGroupB[i].health = initialHealthC;
                            fastEnemyGroupB[i].setPosition(Screen.width, 80);
                            break;
                    }
                }
            }
        }
    }

      /**
       * The wait counter runs every tick whatever the boss is doing. Every 800 ticks it resets,
       * and the boss is released only if not visible then; if it is still on screen the chance is
       * missed and the next comes 800 ticks later.
       */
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

      /**
       * Same as spawnBossA with an 1120-tick period, entering at the right edge.
       */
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

      /**
       * 1520-tick period; bossC is the only sprite given bossHealth, 450.
       */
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

      /**
       * Three-slot cycle after 1950 idle ticks, entering at x = 30 above the top.
       */
      final void spawnSmallGroupC(int index)
    {
        if (!spawnActiveSmallC && !smallGroupCSpawned[0] && !smallGroupCSpawned[1] && !smallGroupCSpawned[2])
        {
            spawnTimerSmallC++;
        }

        if (spawnTimerSmallC == 1950)
        {
            spawnTimerSmallC = 0;
            spawnActiveSmallC = true;
            spawnStepSmallC = 0;
        }

        if (spawnActiveSmallC)
        {
            switch (spawnStepSmallC)
            {
                case 0:
                    smallGroupCSpawned[0] = true;
                    break;
                case 30:
                    smallGroupCSpawned[1] = true;
                    break;
                case 60:
                    smallGroupCSpawned[2] = true;
                    spawnActiveSmallC = false;
                    break;
            }

            spawnStepSmallC++;
            int i;

            for (i = 0; i < smallEnemyGroupC.length; i++)
            {
                if (!smallEnemyGroupC[i].visible && smallGroupCSpawned[i])
                {
                	smallEnemyGroupC[i].visible = true;
                	smallEnemyGroupC[i].setPhase(0);
                	smallEnemyGroupC[i].health = initialHealthC;
                	smallEnemyGroupC[i].setPosition(30, -27);
                }
            }
        }
    }

      /**
       * As spawnSmallGroupC, but entering at x = 130.
       */
      final void spawnSmallGroupD(int index)
    {
        if (!spawnActiveSmallD && !smallGroupDSpawned[0] && !smallGroupDSpawned[1] && !smallGroupDSpawned[2])
        {
            spawnTimerSmallD++;
        }

        if (spawnTimerSmallD == 1950)
        {
            spawnTimerSmallD = 0;
            spawnActiveSmallD = true;
            spawnStepSmallD = 0;
        }

        if (spawnActiveSmallD)
        {
            switch (spawnStepSmallD)
            {
                case 0:
                    smallGroupDSpawned[0] = true;
                    break;
                case 30:
                    smallGroupDSpawned[1] = true;
                    break;
                case 60:
                    smallGroupDSpawned[2] = true;
                    spawnActiveSmallD = false;
                    break;
            }

            spawnStepSmallD++;
            int i;

            for (i = 0; i < smallEnemyGroupD.length; i++)
            {
                if (!smallEnemyGroupD[i].visible && smallGroupDSpawned[i])
                {
                	smallEnemyGroupD[i].visible = true;
                	smallEnemyGroupD[i].setPhase(0);
                	smallEnemyGroupD[i].health = initialHealthC;
                	smallEnemyGroupD[i].setPosition(130, -27);
                }
            }
        }
    }
    
	/**
	 * Only while game.enemiesLeft is positive, each pooled sprite moves, draws and culls its
	 * bullets in that order; the loops cover every sprite, visible or not. Pool A passes 1 to
	 * moveAimed, most pools 2 and small pools C and D 4, while bosses use moveCircle(3).
	 */
	public final void drawEnemyBullets(Graphics g)
    {
        int i;    
        
        if(game.enemiesLeft > 0)
        {
	        for (i = 0; i < enemyGroupA.length; i++)
	        {
	            enemyGroupA[i].moveAimed(1);
	            enemyGroupA[i].drawBullets(g);
	            enemyGroupA[i].cullBullets();
	        }
	        for (i = 0; i < enemyGroupB.length; i++)
	        {
	            enemyGroupB[i].moveAimed(2);
	            enemyGroupB[i].drawBullets(g);
	            enemyGroupB[i].cullBullets();
	        }
	        
	        for (i = 0; i < enemyGroupC.length; i++)
	        {
	            enemyGroupC[i].moveAimed(2);
	            enemyGroupC[i].drawBullets(g);
	            enemyGroupC[i].cullBullets();
	        }	        
	        for (i = 0; i < enemyGroupD.length; i++)
	        {
	            enemyGroupD[i].moveAimed(2);
	            enemyGroupD[i].drawBullets(g);
	            enemyGroupD[i].cullBullets();
	        }
	        
	        for (i = 0; i < smallEnemyGroupA.length; i++)
	        {
	            smallEnemyGroupA[i].moveAimed(2);
	            smallEnemyGroupA[i].drawBullets(g);
	            smallEnemyGroupA[i].cullBullets();
	        }	        
	        for (i = 0; i < smallEnemyGroupB.length; i++)
	        {
	        	 smallEnemyGroupB[i].moveAimed(2);
	        	 smallEnemyGroupB[i].drawBullets(g);
	        	 smallEnemyGroupB[i].cullBullets();
	        }	       	      	       
	        for (i = 0; i < fastEnemyGroupA.length; i++)
	        {
	            fastEnemyGroupA[i].moveAimed(2);
	            fastEnemyGroupA[i].drawBullets(g);
	            fastEnemyGroupA[i].cullBullets();
	        }      
	        
	        for (i = 0; i < fastEnemyGroupB.length; i++)
	        {
	            fastEnemyGroupB[i].moveAimed(2);
	            fastEnemyGroupB[i].drawBullets(g);
	            fastEnemyGroupB[i].cullBullets();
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
	                
	        for (i = 0; i < smallEnemyGroupC.length; i++)
	        {
	            smallEnemyGroupC[i].moveAimed(4);
	            smallEnemyGroupC[i].drawBullets(g);
	            smallEnemyGroupC[i].cullBullets();
	        }	        
	        for (i = 0; i < smallEnemyGroupD.length; i++)
	        {
	        	 smallEnemyGroupD[i].moveAimed(4);
	        	 smallEnemyGroupD[i].drawBullets(g);
	        	 smallEnemyGroupD[i].cullBullets();
	        }	       	      	       
        }     
    }

    /**
     * While enemies remain, each visible pooled sprite for which overlaps(250, 250, game.player)
     * holds calls fireAt(game.player, 10); overlaps is evaluated before visible. Each visible boss
     * calls fireCircle instead, bossC passing 18 where the others pass 30.
     */
    public final void enemiesFire()
    {
        int i;
        if(game.enemiesLeft > 0)
        {
	        for (i = 0; i < enemyGroupA.length; i++)
	        {
	            if(enemyGroupA[i].overlaps(250, 250, game.player) && enemyGroupA[i].visible)
	            {
	            	enemyGroupA[i].fireAt(game.player, 10);
	            }   
	        } 
	        for (i = 0; i < enemyGroupB.length; i++)
	        {
	            if(enemyGroupB[i].overlaps(250, 250, game.player) && enemyGroupB[i].visible)
	            {
	            	enemyGroupB[i].fireAt(game.player, 10);
	            }   
	        } 
	  	   for (i = 0; i < enemyGroupC.length; i++)
	        {
	            if(enemyGroupC[i].overlaps(250, 250, game.player) && enemyGroupC[i].visible)
	            {
	            	enemyGroupC[i].fireAt(game.player, 10);
	            }   
	        } 
 	   for (i = 0; i < enemyGroupD.length; i++)
	        {
	            if(enemyGroupD[i].overlaps(250, 250, game.player) && enemyGroupD[i].visible)
	            {
	            	enemyGroupD[i].fireAt(game.player, 10);
	            }   
	        } 	        
            for (i = 0; i < smallEnemyGroupA.length; i++)
            {
                if(smallEnemyGroupA[i].overlaps(250, 250, game.player) && smallEnemyGroupA[i].visible)
                {
                	smallEnemyGroupA[i].fireAt(game.player, 10);
                }   
            }
      for (i = 0; i < smallEnemyGroupB.length; i++)
            {
                if(smallEnemyGroupB[i].overlaps(250, 250, game.player) && smallEnemyGroupB[i].visible)
                {
                	smallEnemyGroupB[i].fireAt(game.player, 10);
                }   
            }    
         
            if(bossA.visible)
        	bossA.fireCircle(60, 0, 30, 0, 0);  
   	         
            if(bossB.visible)     
        	bossB.fireCircle(60, 0, 30, 0, 0);     
              
            if(bossC.visible)     
            bossC.fireCircle(60,0, 18, 0, 0);    
                 
            for (i = 0; i < fastEnemyGroupA.length; i++)
            {
                if(fastEnemyGroupA[i].overlaps(250, 250, game.player) && fastEnemyGroupA[i].visible)
                {
                	fastEnemyGroupA[i].fireAt(game.player, 10);
                }   
            } 
            for (i = 0; i < fastEnemyGroupB.length; i++)
            {
                if(fastEnemyGroupB[i].overlaps(250, 250, game.player) && fastEnemyGroupB[i].visible)
                {
                	fastEnemyGroupB[i].fireAt(game.player, 10);
                }   
            } 
      
	        for (i = 0; i < smallEnemyGroupC.length; i++)
	        {
	            if(smallEnemyGroupC[i].overlaps(250, 250, game.player) && smallEnemyGroupC[i].visible)
	            {
	            	smallEnemyGroupC[i].fireAt(game.player, 10);
	            }   
	        } 
	        
	        for (i = 0; i < smallEnemyGroupD.length; i++)
	        {
	            if(smallEnemyGroupD[i].overlaps(250, 250, game.player) && smallEnemyGroupD[i].visible)
	            {
	            	smallEnemyGroupD[i].fireAt(game.player, 10);
	            }   
	        } 	        
        }
    }

    /**
     * The three cases are identical apart from the plane value passed on, each checking bullets
     * from every pool and boss; any other plane value checks nothing.
     */
    public final void enemyBulletsHitPlayer(int plane)
    {
        int i;
        switch (plane)
        {

            case 0:   

                for (i = 0; i < enemyGroupA.length; i++)
                {
                    bulletsHitPlayer(plane, enemyGroupA[i]);
                }
                for (i = 0; i < enemyGroupB.length; i++)
                {
                    bulletsHitPlayer(plane, enemyGroupB[i]);
                }
                for (i = 0; i < enemyGroupC.length; i++)
                {
                    bulletsHitPlayer(plane, enemyGroupC[i]);
                }
                for (i = 0; i < enemyGroupD.length; i++)
                {
                    bulletsHitPlayer(plane, enemyGroupD[i]);
                }
                for (i = 0; i < smallEnemyGroupA.length; i++)
                {
                    bulletsHitPlayer(plane, smallEnemyGroupA[i]);
                }
                for (i = 0; i < smallEnemyGroupB.length; i++)
                {
                    bulletsHitPlayer(plane, smallEnemyGroupB[i]);
                }
                for (i = 0; i < fastEnemyGroupA.length; i++)
                {
                    bulletsHitPlayer(plane, fastEnemyGroupA[i]);
                }
                for (i = 0; i < fastEnemyGroupB.length; i++)
                {
                    bulletsHitPlayer(plane, fastEnemyGroupB[i]);
                }
                bulletsHitPlayer(plane, bossA);
                bulletsHitPlayer(plane, bossB);
                bulletsHitPlayer(plane, bossC);
                for (i = 0; i < smallEnemyGroupC.length; i++)
                {
                    bulletsHitPlayer(plane, smallEnemyGroupC[i]);
                }
                for (i = 0; i < smallEnemyGroupD.length; i++)
                {
                    bulletsHitPlayer(plane, smallEnemyGroupD[i]);
                }
                break;

            case 1: 

                for (i = 0; i < enemyGroupA.length; i++)
                {
                    bulletsHitPlayer(plane, enemyGroupA[i]);
                }
                for (i = 0; i < enemyGroupB.length; i++)
                {
                    bulletsHitPlayer(plane, enemyGroupB[i]);
                }
                for (i = 0; i < enemyGroupC.length; i++)
                {
                    bulletsHitPlayer(plane, enemyGroupC[i]);
                }
                for (i = 0; i < enemyGroupD.length; i++)
                {
                    bulletsHitPlayer(plane, enemyGroupD[i]);
                }
                for (i = 0; i < smallEnemyGroupA.length; i++)
                {
                    bulletsHitPlayer(plane, smallEnemyGroupA[i]);
                }
                for (i = 0; i < smallEnemyGroupB.length; i++)
                {
                    bulletsHitPlayer(plane, smallEnemyGroupB[i]);
                }
                for (i = 0; i < fastEnemyGroupA.length; i++)
                {
                    bulletsHitPlayer(plane, fastEnemyGroupA[i]);
                }
                for (i = 0; i < fastEnemyGroupB.length; i++)
                {
                    bulletsHitPlayer(plane, fastEnemyGroupB[i]);
                }
                bulletsHitPlayer(plane, bossA);
                bulletsHitPlayer(plane, bossB);
                bulletsHitPlayer(plane, bossC);
                for (i = 0; i < smallEnemyGroupC.length; i++)
                {
                    bulletsHitPlayer(plane, smallEnemyGroupC[i]);
                }
                for (i = 0; i < smallEnemyGroupD.length; i++)
                {
                    bulletsHitPlayer(plane, smallEnemyGroupD[i]);
                }
                break;

            case 2: 

                for (i = 0; i < enemyGroupA.length; i++)
                {
                    bulletsHitPlayer(plane, enemyGroupA[i]);
                }
                for (i = 0; i < enemyGroupB.length; i++)
                {
                    bulletsHitPlayer(plane, enemyGroupB[i]);
                }
                
                for (i = 0; i < enemyGroupC.length; i++)
                {
                    bulletsHitPlayer(plane, enemyGroupC[i]);
                }
                
                for (i = 0; i < enemyGroupD.length; i++)
                {
                    bulletsHitPlayer(plane, enemyGroupD[i]);
                }
                
                for (i = 0; i < smallEnemyGroupA.length; i++)
                {
                    bulletsHitPlayer(plane, smallEnemyGroupA[i]);
                }
                
                for (i = 0; i < smallEnemyGroupB.length; i++)
                {
                    bulletsHitPlayer(plane, smallEnemyGroupB[i]);
                }
		    		
                for (i = 0; i < fastEnemyGroupA.length; i++)
                {
                    bulletsHitPlayer(plane, fastEnemyGroupA[i]);
                }
                
                for (i = 0; i < fastEnemyGroupB.length; i++)
                {
                    bulletsHitPlayer(plane, fastEnemyGroupB[i]);
                }
                
                bulletsHitPlayer(plane, bossA);
                bulletsHitPlayer(plane, bossB);
                bulletsHitPlayer(plane, bossC);
		   		           
                for (i = 0; i < smallEnemyGroupC.length; i++)
                {
                    bulletsHitPlayer(plane, smallEnemyGroupC[i]);
                }
                
                for (i = 0; i < smallEnemyGroupD.length; i++)
                {
                    bulletsHitPlayer(plane, smallEnemyGroupD[i]);
                }
                
                break;
        }
    }

    /**
     * Tests the current plane's shots against every pooled sprite; bosses go through
     * shotsHitEnemyFlashing with 1. Plane values outside 0–2 do nothing.
     */
    public final void shotsHitEnemies(int plane)
    {
        int i;
        if (plane == 0 || plane == 1 || plane == 2)
        {
            for (i = 0; i < enemyGroupA.length; i++)
            {
                shotsHitEnemy(plane, enemyGroupA[i]);
            }
            for (i = 0; i < enemyGroupB.length; i++)
            {
                shotsHitEnemy(plane, enemyGroupB[i]);
            }
            for (i = 0; i < enemyGroupC.length; i++)
            {
                shotsHitEnemy(plane, enemyGroupC[i]);
            }
            for (i = 0; i < enemyGroupD.length; i++)
            {
                shotsHitEnemy(plane, enemyGroupD[i]);
            }
            for (i = 0; i < smallEnemyGroupA.length; i++)
            {
                shotsHitEnemy(plane, smallEnemyGroupA[i]);
            }
            for (i = 0; i < smallEnemyGroupB.length; i++)
            {
                shotsHitEnemy(plane, smallEnemyGroupB[i]);
            }
            for (i = 0; i < fastEnemyGroupA.length; i++)
            {
                shotsHitEnemy(plane, fastEnemyGroupA[i]);
            }
            for (i = 0; i < fastEnemyGroupB.length; i++)
            {
                shotsHitEnemy(plane, fastEnemyGroupB[i]);
            }
            for (i = 0; i < smallEnemyGroupC.length; i++)
            {
                shotsHitEnemy(plane, smallEnemyGroupC[i]);
            }
            for (i = 0; i < smallEnemyGroupD.length; i++)
            {
                shotsHitEnemy(plane, smallEnemyGroupD[i]);
            }
            shotsHitEnemyFlashing(plane, bossA, 1);
            shotsHitEnemyFlashing(plane, bossB, 1);
            shotsHitEnemyFlashing(plane, bossC, 1);
        }
    }

    /**
     * For each pooled sprite and boss the ram check runs before bullet cancelling, with the same
     * plane gating as shotsHitEnemies.
     */
    final void ramAndCancelBullets(int plane)
    {
        int i;
        if (plane == 0 || plane == 1 || plane == 2)
        {
            for (i = 0; i < enemyGroupA.length; i++)
            {
                playerRamsEnemy(plane, enemyGroupA[i]);
                shotsCancelBullets(plane, enemyGroupA[i]);
            }
            for (i = 0; i < enemyGroupB.length; i++)
            {
                playerRamsEnemy(plane, enemyGroupB[i]);
                shotsCancelBullets(plane, enemyGroupB[i]);
            }
            for (i = 0; i < enemyGroupC.length; i++)
            {
                playerRamsEnemy(plane, enemyGroupC[i]);
                shotsCancelBullets(plane, enemyGroupC[i]);
            }
            for (i = 0; i < enemyGroupD.length; i++)
            {
                playerRamsEnemy(plane, enemyGroupD[i]);
                shotsCancelBullets(plane, enemyGroupD[i]);
            }
            for (i = 0; i < smallEnemyGroupA.length; i++)
            {
                playerRamsEnemy(plane, smallEnemyGroupA[i]);
                shotsCancelBullets(plane, smallEnemyGroupA[i]);
            }
            for (i = 0; i < smallEnemyGroupB.length; i++)
            {
                playerRamsEnemy(plane, smallEnemyGroupB[i]);
                shotsCancelBullets(plane, smallEnemyGroupB[i]);
            }
            for (i = 0; i < fastEnemyGroupA.length; i++)
            {
                playerRamsEnemy(plane, fastEnemyGroupA[i]);
                shotsCancelBullets(plane, fastEnemyGroupA[i]);
            }
            for (i = 0; i < fastEnemyGroupB.length; i++)
            {
                playerRamsEnemy(plane, fastEnemyGroupB[i]);
                shotsCancelBullets(plane, fastEnemyGroupB[i]);
            }
            playerRamsEnemy(plane, bossA);
            shotsCancelBullets(plane, bossA);
            playerRamsEnemy(plane, bossB);
            shotsCancelBullets(plane, bossB);
            playerRamsEnemy(plane, bossC);
            shotsCancelBullets(plane, bossC);
            for (i = 0; i < smallEnemyGroupC.length; i++)
            {
                playerRamsEnemy(plane, smallEnemyGroupC[i]);
                shotsCancelBullets(plane, smallEnemyGroupC[i]);
            }
            for (i = 0; i < smallEnemyGroupD.length; i++)
            {
                playerRamsEnemy(plane, smallEnemyGroupD[i]);
                shotsCancelBullets(plane, smallEnemyGroupD[i]);
            }
        }
    }

    /**
     * Assist shots are checked against every pool and boss, with no plane gating.
     */
    public final void assistShotsHitEnemies()
    {
        int i;
        for (i = 0; i < enemyGroupA.length; i++)
        {
            assistShotsHitEnemy(enemyGroupA[i]);
        }
        for (i = 0; i < enemyGroupB.length; i++)
        {
            assistShotsHitEnemy(enemyGroupB[i]);
        }
        for (i = 0; i < enemyGroupC.length; i++)
        {
            assistShotsHitEnemy(enemyGroupC[i]);
        }
        for (i = 0; i < enemyGroupD.length; i++)
        {
            assistShotsHitEnemy(enemyGroupD[i]);
        }
        for (i = 0; i < smallEnemyGroupA.length; i++)
        {
            assistShotsHitEnemy(smallEnemyGroupA[i]);
        }
        for (i = 0; i < smallEnemyGroupB.length; i++)
        {
            assistShotsHitEnemy(smallEnemyGroupB[i]);
        }
        for (i = 0; i < fastEnemyGroupA.length; i++)
        {
            assistShotsHitEnemy(fastEnemyGroupA[i]);
        }
        for (i = 0; i < fastEnemyGroupB.length; i++)
        {
            assistShotsHitEnemy(fastEnemyGroupB[i]);
        }
        assistShotsHitEnemy(bossA);
        assistShotsHitEnemy(bossB);
        assistShotsHitEnemy(bossC);
        for (i = 0; i < smallEnemyGroupC.length; i++)
        {
            assistShotsHitEnemy(smallEnemyGroupC[i]);
        }
        for (i = 0; i < smallEnemyGroupD.length; i++)
        {
            assistShotsHitEnemy(smallEnemyGroupD[i]);
        }
    }

    /**
     * Same coverage for assist shots blocking enemy bullets.
     */
    public final void assistShotsBlockEnemyBullets()
    {
        int i;
        for (i = 0; i < enemyGroupA.length; i++)
        {
            assistShotsBlockBullets(enemyGroupA[i]);
        }
        for (i = 0; i < enemyGroupB.length; i++)
        {
            assistShotsBlockBullets(enemyGroupB[i]);
        }
        for (i = 0; i < enemyGroupC.length; i++)
        {
            assistShotsBlockBullets(enemyGroupC[i]);
        }
        for (i = 0; i < enemyGroupD.length; i++)
        {
            assistShotsBlockBullets(enemyGroupD[i]);
        }
        for (i = 0; i < smallEnemyGroupA.length; i++)
        {
            assistShotsBlockBullets(smallEnemyGroupA[i]);
        }
        for (i = 0; i < smallEnemyGroupB.length; i++)
        {
            assistShotsBlockBullets(smallEnemyGroupB[i]);
        }
        for (i = 0; i < fastEnemyGroupA.length; i++)
        {
            assistShotsBlockBullets(fastEnemyGroupA[i]);
        }
        for (i = 0; i < fastEnemyGroupB.length; i++)
        {
            assistShotsBlockBullets(fastEnemyGroupB[i]);
        }
        assistShotsBlockBullets(bossA);
        assistShotsBlockBullets(bossB);
        assistShotsBlockBullets(bossC);
        for (i = 0; i < smallEnemyGroupC.length; i++)
        {
            assistShotsBlockBullets(smallEnemyGroupC[i]);
        }
        for (i = 0; i < smallEnemyGroupD.length; i++)
        {
            assistShotsBlockBullets(smallEnemyGroupD[i]);
        }
    }

    /**
     * Body-contact check between the player and every pooled sprite and boss.
     */
    public final void enemiesHitPlayer()
    {
        int i;
        for (i = 0; i < enemyGroupA.length; i++)
        {
            enemyHitsPlayer(enemyGroupA[i]);
        }
        for (i = 0; i < enemyGroupB.length; i++)
        {
            enemyHitsPlayer(enemyGroupB[i]);
        }
        for (i = 0; i < enemyGroupC.length; i++)
        {
            enemyHitsPlayer(enemyGroupC[i]);
        }
        for (i = 0; i < enemyGroupD.length; i++)
        {
            enemyHitsPlayer(enemyGroupD[i]);
        }
        for (i = 0; i < smallEnemyGroupA.length; i++)
        {
            enemyHitsPlayer(smallEnemyGroupA[i]);
        }
        for (i = 0; i < smallEnemyGroupB.length; i++)
        {
            enemyHitsPlayer(smallEnemyGroupB[i]);
        }
        for (i = 0; i < fastEnemyGroupA.length; i++)
        {
            enemyHitsPlayer(fastEnemyGroupA[i]);
        }
        for (i = 0; i < fastEnemyGroupB.length; i++)
        {
            enemyHitsPlayer(fastEnemyGroupB[i]);
        }
        enemyHitsPlayer(bossA);
        enemyHitsPlayer(bossB);
        enemyHitsPlayer(bossC);
        for (i = 0; i < smallEnemyGroupC.length; i++)
        {
            enemyHitsPlayer(smallEnemyGroupC[i]);
        }
        for (i = 0; i < smallEnemyGroupD.length; i++)
        {
            enemyHitsPlayer(smallEnemyGroupD[i]);
        }
    }

    /**
     * Draws the explosion state of every pooled sprite and boss.
     */
    public final void drawExplosions(Graphics g)
    {
        int i;
        for (i = 0; i < enemyGroupA.length; i++)
        {
            drawExplosion(g, enemyGroupA[i]);
        }
        for (i = 0; i < enemyGroupB.length; i++)
        {
            drawExplosion(g, enemyGroupB[i]);
        }
        for (i = 0; i < enemyGroupC.length; i++)
        {
            drawExplosion(g, enemyGroupC[i]);
        }
        for (i = 0; i < enemyGroupD.length; i++)
        {
            drawExplosion(g, enemyGroupD[i]);
        }
        for (i = 0; i < smallEnemyGroupA.length; i++)
        {
            drawExplosion(g, smallEnemyGroupA[i]);
        }
        for (i = 0; i < smallEnemyGroupB.length; i++)
        {
            drawExplosion(g, smallEnemyGroupB[i]);
        }
        drawExplosion(g, bossA);
        drawExplosion(g, bossB);
        drawExplosion(g, bossC);
        for (i = 0; i < fastEnemyGroupA.length; i++)
        {
            drawExplosion(g, fastEnemyGroupA[i]);
        }
        for (i = 0; i < fastEnemyGroupB.length; i++)
        {
            drawExplosion(g, fastEnemyGroupB[i]);
        }
        for (i = 0; i < smallEnemyGroupC.length; i++)
        {
            drawExplosion(g, smallEnemyGroupC[i]);
        }
        for (i = 0; i < smallEnemyGroupD.length; i++)
        {
            drawExplosion(g, smallEnemyGroupD[i]);
        }
    }

    /**
     * Settles kills: each visible sprite with health at zero or below is hidden, has its spawned
     * flag cleared, is attached to game.explosions at its pool index and exploded, lowers
     * game.enemiesLeft by one and adds 100 to killPoints and score. The visible test keeps a
     * hidden sprite with leftover non-positive health from counting twice; three kills in one call
     * mean enemiesLeft −3 and score +300.
     */
    public final void removeShotDown()
    {
        int i;
        for (i = 0; i < enemyGroupA.length; i++)
        {
            if (enemyGroupA[i].health <= 0 && enemyGroupA[i].visible)
            {
                enemyGroupA[i].visible = false;
                groupASpawned[i] = false;
                enemyGroupA[i].attachLeft(game.explosions[i]);
                game.explode(enemyGroupA[i]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        for (i = 0; i < enemyGroupB.length; i++)
        {
            if (enemyGroupB[i].health <= 0 && enemyGroupB[i].visible)
            {
                enemyGroupB[i].visible = false;
                groupBSpawned[i] = false;
                enemyGroupB[i].attachLeft(game.explosions[i]);
                game.explode(enemyGroupB[i]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        for (i = 0; i < enemyGroupC.length; i++)
        {
            if (enemyGroupC[i].health <= 0 && enemyGroupC[i].visible)
            {
                enemyGroupC[i].visible = false;
                groupCSpawned[i] = false;
                enemyGroupC[i].attachLeft(game.explosions[i]);
                game.explode(enemyGroupC[i]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        for (i = 0; i < enemyGroupD.length; i++)
        {
            if (enemyGroupD[i].health <= 0 && enemyGroupD[i].visible)
            {
                enemyGroupD[i].visible = false;
                groupDSpawned[i] = false;
                enemyGroupD[i].attachLeft(game.explosions[i]);
                game.explode(enemyGroupD[i]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        for (i = 0; i < smallEnemyGroupA.length; i++)
        {
            if (smallEnemyGroupA[i].health <= 0 && smallEnemyGroupA[i].visible)
            {
                smallEnemyGroupA[i].visible = false;
                smallGroupASpawned[i] = false;
                smallEnemyGroupA[i].attachLeft(game.explosions[i]);
                game.explode(smallEnemyGroupA[i]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        for (i = 0; i < smallEnemyGroupB.length; i++)
        {
            if (smallEnemyGroupB[i].health <= 0 && smallEnemyGroupB[i].visible)
            {
                smallEnemyGroupB[i].visible = false;
                smallGroupBSpawned[i] = false;
                smallEnemyGroupB[i].attachLeft(game.explosions[i]);
                game.explode(smallEnemyGroupB[i]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        // Bosses have no spawned flag to clear; bossA and bossC use explosions[0], bossB
        // explosions[1], and a boss scores the same 100 as any pooled sprite.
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
        for (i = 0; i < fastEnemyGroupA.length; i++)
        {
            if (fastEnemyGroupA[i].health <= 0 && fastEnemyGroupA[i].visible)
            {
                fastEnemyGroupA[i].visible = false;
                fastGroupASpawned[i] = false;
                // Fast pools have five slots, so this index reaches explosions[4].
                fastEnemyGroupA[i].attachLeft(game.explosions[i]);
                game.explode(fastEnemyGroupA[i]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        for (i = 0; i < fastEnemyGroupB.length; i++)
        {
            if (fastEnemyGroupB[i].health <= 0 && fastEnemyGroupB[i].visible)
            {
                fastEnemyGroupB[i].visible = false;
                fastGroupBSpawned[i] = false;
                fastEnemyGroupB[i].attachLeft(game.explosions[i]);
                game.explode(fastEnemyGroupB[i]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        for (i = 0; i < smallEnemyGroupD.length; i++)
        {
            if (smallEnemyGroupD[i].health <= 0 && smallEnemyGroupD[i].visible)
            {
                smallEnemyGroupD[i].visible = false;
                smallGroupDSpawned[i] = false;
                smallEnemyGroupD[i].attachLeft(game.explosions[i]);
                game.explode(smallEnemyGroupD[i]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
        for (i = 0; i < smallEnemyGroupC.length; i++)
        {
            if (smallEnemyGroupC[i].health <= 0 && smallEnemyGroupC[i].visible)
            {
                smallEnemyGroupC[i].visible = false;
                smallGroupCSpawned[i] = false;
                smallEnemyGroupC[i].attachLeft(game.explosions[i]);
                game.explode(smallEnemyGroupC[i]);
                game.enemiesLeft--;
                game.killPoints += 100;
                game.score += 100;
            }
        }
    }
}
