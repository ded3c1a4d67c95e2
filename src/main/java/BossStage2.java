/*
 * Runs one boss stage: loadSprites builds fixed pools of hidden sprites, and the spawn methods
 * (spawnEnemies, spawnNpcs, spawnMinions, spawnBoss) each advance their own counter and make
 * sprites visible at set counter values. moveEnemies then steers each visible sprite through the
 * movement pattern chosen by those same counters, and render draws the scrolling background, the
 * sprites, the player's shots and the intro and ending sequences. The remaining methods run each
 * sprite group through the collision, damage, explosion and removal helpers inherited from
 * ActorRules. Game state such as the player, score, enemiesLeft and playState lives in the shared
 * GameScene. loadSprites must run after the constructor and before any method that walks the
 * sprite arrays.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/* ***************************************************************
 * Level boss fight.
 *************************************************************** */
public final class BossStage2 extends ActorRules {

	/**
	 * Shared scene whose player, score, enemiesLeft, playState and shot arrays this class both
	 * reads and writes.
	 */
	private GameScene game ;
	/**
	 * Bullet prototypes passed in by the caller; loadSprites reads entries 0, 1, 2 and 6, so the
	 * array needs at least seven entries.
	 */
	private Sprite[] bulletTemplates ;
	/**
	 * Only used to pick which side the npc wave enters from.
	 */
	private Random random ;

	/**
	 * Tiled four times down each screen edge at 67 pixel steps by drawBackground.
	 */
	private Image backImage ;
	private Image gate1Image ;
	private Image gate2Image ;
	private Image enemy6Image ;
	private Image npcImage ;
	private Image enemy7Image ;
	private Image enemy8Image ;
	private Image bulletImage ;

	/**
	 * Eight type 6 enemies, treated by moveEnemies as two groups of four: indices 0 to 3 and 4 to
	 * 7.
	 */
	private SpriteGroup[] enemies ;
	/**
	 * Three npcs that enter together and circle a shared path at angles 120 degrees apart.
	 */
	private SpriteGroup[] npcs ;
	/**
	 * Two type 7 enemies; index 0 works the left side of the screen and index 1 the right.
	 */
	private SpriteGroup[] minions ;
	/**
	 * The single boss; its own bullet pool fires the circle and falling patterns.
	 */
	private SpriteGroup boss ;

	/**
	 * The y position recorded while an enemy is entering; the sine wave oscillates around this
	 * baseline.
	 */
	private int[] enemyStartY ;
	/**
	 * Wave angle in degrees per enemy; it goes up by 5 in the top-entry waves and down by 2 in the
	 * bottom-entry waves.
	 */
	private int[] enemyAngles ;
	/**
	 * Horizontal step per tick in the zigzag phases; set to +2 or -2 when a sprite spawns and
	 * flipped at the screen edges.
	 */
	private int[] enemyDirections ;
	/**
	 * Vertical step per tick while entering: +2 for enemies that start above the screen and -2 for
	 * enemies that start below it.
	 */
	private int[] enemySpeeds ;

	/**
	 * Diagonal entry progress per npc: at 99 the circle centre is fixed, and at 100 circling
	 * starts.
	 */
	private int[] npcEntrySteps ;
	/**
	 * Orbit angle in degrees; spawnNpcs seeds 0, 120 and 240 so the three npcs are evenly spaced.
	 */
	private int[] npcAngles ;
	/**
	 * Orbit centre; the x value follows the player by one pixel per tick.
	 */
	private int[] npcCenterX ;
	private int[] npcCenterY ;
	/**
	 * Orbit radius, grown by one per tick from 0 until it settles around 30.
	 */
	private int[] npcRadii ;
	/**
	 * Shared by all three npcs and incremented once per circling npc per tick, so with three
	 * circling it reaches 500 after about 167 ticks.
	 */
	private int npcFrameCount ;
	/**
	 * Cleared when an npc starts to leave, which freezes its angle.
	 */
	private boolean[] npcRotating ;
	/**
	 * Per-npc animation frame, toggled between 0 and 1 on every render.
	 */
	private byte[] npcFlipFrames ;

	/**
	 * Horizontal step for each type 7 enemy during its zigzag window.
	 */
	private int[] minionDirections ;
	/**
	 * Set to 2 when the straight-down wave of type 7 enemies spawns.
	 */
	private int[] minionPhases ;

	/**
	 * Four invisible emitter sprites that the boss uses as anchor points for its spiral bullet
	 * patterns.
	 */
	private SpriteGroup[] bullets ;

	/**
	 * Starting health values; each spawn writes them back into the sprite so a respawned sprite is
	 * at full health.
	 */
	private int enemyHealth = 400 ;
	private int bossHealth = 260 ;
	private int npcHealth = 450 ;

	/**
	 * Two copies of the side strip, 268 pixels apart (four tiles of 67), so one fills in while the
	 * other wraps.
	 */
	private int backOffsetA = 0 ;
	private int backOffsetB = -268 ;
	/**
	 * The gate strips use the same two-copy scheme with a 208 pixel period.
	 */
	private int gateOffsetA ;
	private int gateOffsetB = -208 ;

	/**
	 * Main timeline for the type 6 enemies; it counts up to 2500 and then restarts from 0.
	 */
	private int stageTick ;
	/**
	 * Counts only while all npcs are hidden, so each new npc wave comes 100 such ticks after the
	 * last one is gone.
	 */
	private int npcTimer ;
	/**
	 * Type 7 timeline; after 1500 it jumps back to 600, so waves repeat every 900 ticks.
	 */
	private int minionTimer ;
	/**
	 * Boss timeline in the range 0 to 350; it drives the boss's entry, its attack phases and the
	 * motion of its emitted bullets.
	 */
	private int bossPhaseTimer ;
	/**
	 * Allows exactly one successful fireCircle per attack phase: it is set at tick 80 and cleared
	 * once fireCircle returns true.
	 */
	private boolean bossFiring ;

	/**
	 * Frames counted after the last enemy dies, but only while playState is 1; at 40 the fly-out
	 * starts, and at 120 the stage ends.
	 */
	private int endCounter ;
	/**
	 * Number of one-pixel steps the player moves up per frame during the fly-out, capped at 20.
	 */
	private int flyOutSteps ;
	/**
	 * Counted down during the fly-out, clamped at 40, and restored to 100 when the stage ends.
	 */
	private int endDelay = 100 ;

	/**
	 * Set to false when the stage's end sequence finishes.
	 */
	boolean running = true ;

	/**
	 * Render frames counted since enemiesLeft dropped to zero or below.
	 */
	private int clearedFrames ;
	/**
	 * True only for the frame after clearedFrames equals 11, so the ending chat is opened exactly
	 * once.
	 */
	private boolean chatDue ;

	/**
	 * Loads nothing itself; loadSprites must be called next, before the arrays are used.
	 */
	public BossStage2 ( Sprite[] templates , GameScene gameScene ) {
		this.bulletTemplates    = templates ;
		this.game       = gameScene ;
		this.random     = new Random ();
		
	}
	
	// loads all images and builds the sprites of the stage
	final void loadSprites () {

		// All images are loaded first because the sprite constructors below take them as
		// arguments.
		this.backImage  = Screen.loadImage ( "/map/back3.png"  );

		this.gate1Image = Screen.loadImage ( "/map/guan1.png" );

		this.gate2Image = Screen.loadImage ( "/map/guan2.png" );


		// enemies type 6
		this.enemy6Image     = Screen.loadImage ( "/enemy/enemy6.png"   );

		this.npcImage     = Screen.loadImage ( "/enemy/npc4.png"   );
		

		// enemies type 7  
		this.enemy7Image     = Screen.loadImage ( "/enemy/enemy7.png"       ) ;
		 
		// the boss  image  
		this.enemy8Image      = Screen.loadImage ( "/enemy/enemy8.png" ) ;
		
		
		// boss bullet            
		this.bulletImage = Screen.loadImage ( "/enemy/imgBullet_BossMOD.png" );
		
		
		
		/* enemy type 6 */
		this.enemies = new SpriteGroup[8] ;
		
		this.enemyStartY         = new int[this.enemies.length] ;
		this.enemyAngles         = new int[this.enemies.length] ;
		this.enemyDirections     = new int[this.enemies.length] ;
		this.enemySpeeds     = new int[this.enemies.length] ;
		
		// build and hide all enemies type 6 
		for ( int i = 0 ; i < this.enemies.length ; ++i ) {
			
			// Each enemy gets its own SpriteGroup over the shared image; the two numbers are
			// passed through as given for this sprite type.
			this.enemies[i] = new SpriteGroup ( this.enemy6Image , 21 , 23 ) ;
			
			this.enemies[i].health = this.enemyHealth ;
			
			// Every enemy stays hidden until spawnEnemies makes it visible at its scheduled tick.
			this.enemies[i].visible = false ;
			
			// Gives each enemy its own bullet pool built from template 0; drawEnemyBullets moves,
			// draws and culls this pool every frame.
			this.enemies[i].initBullets ( 2 , this.bulletTemplates[0] , 4 ) ;
			
		}
	   		
		/* build npc4*/
		
		this.npcs = new SpriteGroup[3] ;
		this.npcAngles = new int[this.npcs.length] ;
		this.npcEntrySteps = new int[this.npcs.length] ;
		this.npcCenterX = new int[this.npcs.length] ;
		this.npcCenterY = new int[this.npcs.length] ;
		this.npcRotating = new boolean[this.npcs.length] ;
		this.npcRadii = new int[this.npcs.length] ;
		
		this.npcFlipFrames = new byte[this.npcs.length] ;
		
		
		
		for ( int i = 0 ; i < this.npcs.length ; ++i) {
			
			this.npcs[i] = new SpriteGroup( this.npcImage , 22 , 23 ) ;
			
			this.npcs[i].visible = false ;
			
			this.npcs[i].health = this.npcHealth ;
			
			// Npcs use ring bullets, which are driven by fireRing, moveRing, drawRingBullets and
			// cullRingBullets rather than the plain bullet calls.
			this.npcs[i].initRingBullets ( 20 , this.bulletTemplates[2] , 3 ) ;
		}
		
		
		
		/* build and hide small  enemies type 7 */
		
		this.minions = new SpriteGroup [2] ;
		this.minionDirections      = new int [this.minions.length] ;
		this.minionPhases          = new int [this.minions.length] ;
		
		// build and hide all enemies type 7
		for ( int i = 0 ; i < this.minions.length ; ++i ) {
			
			this.minions[i] = new SpriteGroup ( this.enemy7Image , 35 , 35 ) ;
			
			this.minions[i].visible = false ;
			
			// Type 7 enemies fire from template 1, and drawEnemyBullets moves their bullets with
			// moveAimed(3) instead of moveAimed(1).
			this.minions[i].initBullets ( 2 , this.bulletTemplates[1] , 1 ) ;
		}  
		
		
		/* the boss  */
		this.boss = new SpriteGroup ( this.enemy8Image , 35 , 31 ) ;  
	
		this.boss.visible = false ;
			
		// The boss's own pool feeds fireCircle, moveCircle and drawFalling in the attack phases.
		this.boss.initBullets ( 20 , bulletTemplates[0] , 1 ) ;
		
		
		/*  boss bullets */

		this.bullets = new SpriteGroup[4]  ;
		
		for ( int i = 0 ; i < this.bullets.length ; ++i ) {

			// Emitters are never drawn as bodies; only their bullets, built from template 6, are
			// moved and drawn.
			this.bullets[i] = new SpriteGroup ( this.bulletImage , 1 , 1 ) ;
			
			this.bullets[i].visible = false ;
			
			

			this.bullets[i].initBullets ( 20 , this.bulletTemplates[6] , 3 ) ;
		}

	}
	
	// renders the stage
	final void render ( Graphics g ) {
		
		// During the intro only the background and the player fly-in are drawn; no enemies or
		// shots appear.
		if (game . introDone == false) {

			this.drawBackground(g);
			
			// For the first 18 frames the player is not drawn; the fly-in starts after that.
			++game.introFrames ;

			if ( game . introFrames > 18 ) {

				// flyInSteps is reduced before the loop, so the player rises one pixel fewer each
				// frame and is drawn at every step; for example, 5 gives 4 draws and 4 pixels this
				// frame, then 3, and so on.
				--game . flyInSteps ;
				for ( int i = 0 ; i < game . flyInSteps ; ++i ) {
					
					// paint the player
					game.player.drawSprite(g);
					
					// move the player up
					game.player.move(0,-1);
	
				}
	
			}

			// When the steps run out, play starts, and the rest of the setup runs once because
			// introDone is now true.
			if ( game . flyInSteps == 0 ) {

				game . introDone = true ;	
				
				// can you fire ?
				game . canFire = true ;	

				/* clear inputs */
				for ( int i = 0 ; i < game . keysHeld . length ; ++i ) {
					
					// Clears keys held during the intro so they do not act once play begins.
					game . keysHeld[i] = 0 ;
					
				}
				
				game . introFrames = 0 ;

				game . fireHeld = false ;
					
				game . bossCalled = false ;
		
				// Returns so that this frame draws no gameplay layer.
				return ;
		
			}
		
		}else {
			
			// Gameplay frame: drawn back to front as background, enemies, npcs, type 7 enemies,
			// boss, shots and then the player.
			drawBackground(g);
			
			
			/*  enemies type 6 */

			for ( int i = 0 ; this.enemies != null && i < this.enemies.length ; ++i ) {

				if ( this.enemies[i] != null && this.enemies[i].visible ) {

					// paint enemies type 6 on the map
					this.enemies[i].drawSprite(g);

					
					// Type 6 enemies animate by stepping frames; npcs use their own toggle, and
					// type 7 enemies and the boss stay on frame 0.
					this.enemies[i].nextFrame();
				}

			}
			
			/*  npcs */

			for ( int i = 0 ; this.npcs != null && i < this.npcs.length ; ++i ) {
				
				if ( this.npcs[i] != null && this.npcs[i].visible ) {
					

					// paint npcs on the map
					  
					this.npcs[i].drawSprite(g);
					
					// Counts 0, 1, 0, 1 in the byte array so each npc flips between two frames on
					// every render.
					this.npcFlipFrames[i] = (byte)(this.npcFlipFrames[i] + 1) ;
					if ( this.npcFlipFrames[i] == 2 ) {
						
						this.npcFlipFrames[i] = 0 ;
					}
					this.npcs[i].frame = this.npcFlipFrames[i] ;
					
					
				}

			}
			

			/*  enemies type 7 ( small ones ) */


			for ( int i = 0 ; this.minions != null && i < this.minions.length ; ++i ) {

				if ( this.minions[i] != null && this.minions[i].visible ) {

					// paint enemies type 7 on the map
					this.minions[i].drawSprite(g);

					//no animations

					this.minions[i].frame = 0 ;

				}

		
			}
			
			/* boss  */
			
			if ( this.boss != null && this.boss.visible  ) {

				this.boss.drawSprite(g);

				//no animations
				this.boss.frame = 0 ;
				
			}


			
			
			
			// all enemies are gone
			if ( game .enemiesLeft <= 0) {
				
					/* hide the active items */
					if ( GameMIDlet.instance.canvas.plane == 0 ) {
						for ( int i = 0 ; i < this.game.firstPlaneShots.length ; ++i ) {
	
							if ( this.game.firstPlaneShots[i].visible ) {
	
								this.game.firstPlaneShots[i].visible = false ;
	
							}
	
						}
	
					}else if ( GameMIDlet.instance.canvas.plane == 1 ) {
	
						if ( this.game.laserBeam.visible ) {
	
							this.game.laserBeam.visible = false ;
	
						} 
					}else  if ( GameMIDlet.instance.canvas.plane == 2 ) {
	
						for ( int i = 0 ; i < this.game.thirdPlaneShots.length ; ++i ) {
	
							if ( this.game.thirdPlaneShots[i].visible ) {
	
								this.game.thirdPlaneShots[i].visible = false ;
	
							}
	
						}		
	
					}

				// Counts frames since the stage was cleared; the chat timing below depends on it.
				++ clearedFrames ;

				this.drawBackground(g);

				// Turning this off stops moveShots from running further down in this same render.
				PlayerSprite.shotsActive = false ;

				// chatDue was set on the previous frame: when clearedFrames reaches 11 it becomes
				// true, and on the next frame (clearedFrames 12) this block runs once.
				if ( this.chatDue ) {

					// Leaving playState 1 stops endCounter from advancing and stops the shots and
					// assists from being drawn below.
					this.game.playState = 0 ;	
					
					// load the ending chat 
					this.game.loadChat(8) ;
					
					// new stage ScrollDialog
					this.game.chatDialog = new ScrollDialog () ;
					
					// text is assigned just before init and cleared right after it, so it is set
					// only while init runs.
					this.game.chatDialog.text = this.game . chatLines [this.game . chatLine ] ;
					
					this.game.chatDialog.init () ;
					
					this.game.chatDialog.text = null ;
					
					this.game.chatDialog.active = true ;
				}
			
			}
			

			// endCounter advances only while play is active and every enemy is gone, and firing
			// stays blocked during that time.
			if ( this.game . playState == 1
		    && this.game . enemiesLeft <= 0  ) { // once you have killed the enemies
				++ endCounter ;

				this.game . canFire = false ;

				this.game . fireHeld = false ;	
			}

			// The chatDue window is a single value: only clearedFrames equal to 11 satisfies both
			// bounds.
			if ( clearedFrames > 10 && clearedFrames < 12 ) {

				this.chatDue = true ;		
			}else {

				this.chatDue = false ;
			}

			// After 40 cleared frames the player flies out: flyOutSteps grows by one each frame,
			// so the player rises 1, 2, 3 and so on up to 20 pixels per frame.
			if ( endCounter > 40 ) {

				++ flyOutSteps ;

				if ( flyOutSteps > 20 ) {

					flyOutSteps = 20 ;

				}

				// the player flies out upwards
				for ( int i = 0 ; i < flyOutSteps ; ++i ) {

					// Reduced once per step and never allowed below 40.
					-- endDelay ;

					if ( endDelay < 40 ) {
						endDelay = 40;
					}
					
					this.game . player.drawSprite(g) ;
					
					// The player is drawn before each one-pixel move, which leaves a trail of
					// images for the frame.
					this.game . player.setPosition ( this.game . player.posX , this.game . player.posY - 1 ) ;

				}

			}

			// At 120 the stage's counters are reset, running is cleared, playState becomes 2 and
			// both bonuses are added to the score.
			if ( endCounter == 120 ) {

				endCounter = 0 ;
				endDelay = 100 ;
				flyOutSteps = 0 ;			
				this.running = false ;
				this.game.introDone = false ;
				this.game.playState = 2 ;
				
				
								
				/* the score */

				this.game.stageBonus = this.game.player.stageNumber * 100 ;
				
				this.game.score += this.game.stageBonus ;

				if ( GameMIDlet.instance.canvas.plane == 0 ) {
				
					// The power bonus uses the power level of the plane in use; for example, power
					// 3 gives (3 + 1) * 100 = 400.
					this.game.powerBonus = (this.game.player.firstPlanePower + 1) * 100 ;

					this.game.score += this.game.powerBonus ;

				}else if ( GameMIDlet.instance.canvas.plane == 1 ) {

					this.game.powerBonus = (this.game.player.secondPlanePower + 1) * 100 ;

					this.game.score += this.game.powerBonus ;

				}else if ( GameMIDlet.instance.canvas.plane == 2 ) {

					this.game.powerBonus = (this.game.player.thirdPlanePower + 1) * 100 ;

					this.game.score += this.game.powerBonus ;

				}
				

			}

			// Shots move only while shotsActive is set; it is cleared once the stage is cleared.
			if ( PlayerSprite.shotsActive ) {
				this.game.moveShots(g,GameMIDlet.instance.canvas.plane);
				
			}

			if ( this.game . playState == 1 ) {
				
				if ( GameMIDlet.instance.canvas.plane == 0 ) {

					this.game.drawFirstPlaneShots(g);

				}else if ( GameMIDlet.instance.canvas.plane == 1 ) {

					this.game.drawLaserBeam(g);

				}else if ( GameMIDlet.instance.canvas.plane == 2 ) {

					this.game.drawThirdPlaneShots(g);

				}


				// The checks are an else-if chain, so only the first owned assist, in the order 0,
				// 1, 2, is drawn.
				if ( Screen.assistOwned[0] ) {

					this.game.drawFirstAssist(g);			

				}else if ( Screen.assistOwned[1] ) {

					this.game.drawSecondAssist(g);			

				}else if ( Screen.assistOwned[2] ) {

					this.game.drawThirdAssist(g);			

				}
			}


			// The player is drawn after shots and enemies so that it sits on top of them.
			this.game . player . drawSprite( g ) ;	

			if ( this.game . playerOverlay != null ) {

				this.game . playerOverlay . drawSprite ( g ) ;

				//overlay visible
				this.game . playerOverlay . visible =  true ;

				//next overlay frame
				this.game . playerOverlay . nextFrame () ;
			}


			// Moves the player once per gameplay frame with the argument 10, after the player has
			// been drawn.
			this.game . movePlayer (10) ;			

			//paint skill upgrade
			this.game . drawStatus( g ) ;
			

		}

	}
	

	/**
	 * Draws the side strips as two copies of four tiles along both screen edges, draws the gate
	 * images the same way, and then advances all four offsets. The background moves 1 pixel per
	 * frame and the gates move by the scene's scrollSpeed.
	 */
	private void drawBackground ( Graphics g ) {
			
		if ( this . backImage != null ) {
			
			for ( int i = 0 ; i < 4 ; ++i ) {
				
				// Left edge, copy A; for example, backOffsetA 10 puts the tiles at y = 10, 77, 144
				// and 211.
				g.drawImage( this . backImage , 0 , ( i * 67 ) + backOffsetA , Graphics.TOP | Graphics.LEFT ) ;
			
			}
		}
		
		for ( int i = 0 ; i < 4 ; ++i ) {
			
			g.drawImage ( this . backImage , 0 , ( i * 67 ) + backOffsetB , Graphics.TOP | Graphics.LEFT ) ;

		}
		

		for ( int i = 0 ; i < 4 ; ++i ) {

			// Right edge: x = Screen.width minus the image width places the strip flush with the
			// right side.
			g.drawImage( this . backImage , Screen.width - this . backImage.getWidth() , ( i * 67 ) + backOffsetA , Graphics.TOP | Graphics.LEFT ) ;

		}
		
		for ( int i = 0 ; i < 4 ; ++i ) {

			g.drawImage( this . backImage , Screen.width - this . backImage.getWidth() , ( i * 67 ) + backOffsetB , Graphics.TOP | Graphics.LEFT ) ;

		}
		
		if ( this . gate1Image != null ) {
			
			for ( int i = 0 ; i < 2 ; ++i ) {
				
				// The two gate1 tiles stack by the image's own height, starting at the offset.
				g.drawImage( this . gate1Image , 0 , ( this . gate1Image.getHeight() * i ) + gateOffsetA , Graphics.TOP | Graphics.LEFT ) ;
			
			}
		}
		
		for ( int i = 0 ; i < 2 ; ++i ) {

			g.drawImage( this . gate1Image , 0 , ( this . gate1Image.getHeight() * i ) + gateOffsetB , Graphics.TOP | Graphics.LEFT ) ;

		}
		
		
		if ( this . gate2Image != null ) {
			
			for ( int i = 0 ; i < 2 ; ++i ) {
				
				// The second gate2 tile sits Screen.height minus the image height below the first,
				// so with offset 0 it touches the bottom edge.
				g.drawImage( this . gate2Image , Screen.width - this . gate2Image.getWidth() , ( ( Screen.height - this . gate2Image.getHeight() ) * i ) + gateOffsetA , Graphics.TOP | Graphics.LEFT ) ;
			
			}
		}
		
		for ( int i = 0 ; i < 2 ; ++i ) {

			g.drawImage( this . gate2Image , Screen.width - this . gate2Image.getWidth() , ( ( Screen.height - this . gate2Image.getHeight() ) * i ) + gateOffsetB , Graphics.TOP | Graphics.LEFT ) ;

		}
		
		// The background always scrolls 1 pixel per frame, independent of scrollSpeed.
		++backOffsetA ;
		++backOffsetB ;
		
		this.gateOffsetA += this.game.scrollSpeed ;
		this.gateOffsetB += this.game.scrollSpeed ;
		
		// The else-if chain wraps at most one offset per call. With starting values 0 and -268, A
		// reaches 268 when B is at 0 and jumps to -268, so the copies stay 268 apart.
		if ( this.backOffsetA >= 268 ) {
			
			this.backOffsetA = -268 ;
		
		}else if ( this.backOffsetB >= 268 ) {
			
			this.backOffsetB = -268 ;
			
		}else if ( this.gateOffsetA >= 208 ) {
			
			this.gateOffsetA = -208 ;
			
		}else  if ( this.gateOffsetB >= 208 ) {
			
			this.gateOffsetB = -208 ;
			
		}
			
	}
	
		
	//================= movement of all enemies ===========================
	
	final void moveEnemies () {
						
			// enemies type 6, first group : down, then wave to the right
			if ( this.stageTick > 100 && this.stageTick < 300 ) {
		
				// Each block below is active only during its own stageTick window, and some
				// windows overlap (for example ticks 261 to 299 run both top-entry blocks). Each
				// window matches the spawn ticks set in spawnEnemies. This block moves the first
				// group, indices 0 to 3.
				for ( int i = 0 ; i < this.enemies.length - 4 ; ++i ) {
					
					if ( this.enemies[i].visible ) {
						
						// Entry: the enemy moves down by its speed, and the baseline is recorded
						// on every step until it passes y 50.
						if ( this.enemies[i].posY <= 50 ) {
							
							this.enemies[i].move( 0 , enemySpeeds[i] ) ;
							this.enemyStartY[i] = this.enemies[i].posY ;
							
						}
						
						if ( this.enemies[i].posY > 50 ) {
							
							// Because the angle steps by 5, it lands exactly on 360 and wraps to 0
							// here.
							if ( this.enemyAngles[i] == 360 ) {
						
								this.enemyAngles[i] = 0 ;
							
							}
							//east 
							this.enemies[i].setPosition ( this.enemies[i].posX + 1 , this.enemyStartY[i] + FixedMath.toInt ( FixedMath.multiply ( FixedMath.toFixed ( 30 ) , FixedMath.sin ( FixedMath.toRadians ( FixedMath.toFixed ( this.enemyAngles[i] ) ) ) ) ) ) ;
							
							// Position is x + 1 and y = enemyStartY + 30 * sin(angle); for
							// example, angle 90 puts the enemy 30 pixels below its baseline.
							this.enemyAngles[i] += 5 ;

							// Once the wave lifts the enemy above y 50, its speed becomes -2, so
							// on the next tick the entry branch moves it up and records a new
							// baseline.
							if ( this.enemies[i].posY < 50 ) {
								enemySpeeds[i] = -2 ;
							
							}
						}
						
					}
				}
			}
			
			
			// enemies type 6, second group : down, then wave to the left
			if ( this.stageTick > 260 && this.stageTick < 500 ) {
				
				// Second group, indices 4 to 7: the same entry and wave, but drifting 1 pixel left
				// per tick.
				for ( int i = 4 ; i < this.enemies.length ; ++i ) {
										
					if ( this.enemies[i].visible ) {
						
						if ( this.enemies[i].posY <= 50 ) {
						
							this.enemies[i].move( 0 , enemySpeeds[i] ) ;
							this.enemyStartY[i] = this.enemies[i].posY ;
							
						}
						
						if ( this.enemies[i].posY > 50 ) {
							
							if ( this.enemyAngles[i] == 360 ) {
						
								this.enemyAngles[i] = 0 ;
							
							}
							// west
							this.enemies[i].setPosition ( this.enemies[i].posX - 1 , this.enemyStartY[i] + FixedMath.toInt ( FixedMath.multiply ( FixedMath.toFixed ( 30 ) , FixedMath.sin ( FixedMath.toRadians ( FixedMath.toFixed ( this.enemyAngles[i] ) ) ) ) ) ) ;
							
							this.enemyAngles[i] += 5 ;

							if ( this.enemies[i].posY < 50 ) {

								this.enemySpeeds[i] = -2 ;
							}
						}
					}
				}
			}
			

			// enemies type 6, first group : up from the bottom, then wave to the right
			if ( this.stageTick > 500 && this.stageTick < 880 ) {
				
				for ( int i = 0 ; i < this.enemies.length - 4 ; ++i ) {
									
					if ( this.enemies[i].visible ) {
						
						// Bottom entry: enemies start at y 208 with speed -2 and climb until they
						// are above y 50.
						if ( this.enemies[i].posY >= 50 ) {
						
							this.enemies[i].move( 0 , enemySpeeds[i] ) ;
							this.enemyStartY[i] = this.enemies[i].posY ;
							
						}
						
						if ( this.enemies[i].posY < 50 ) {
							
							// In this pattern the amplitude is 60 and x moves by 2; the angle
							// falls by 2 per tick, so for example -90 puts the enemy 60 pixels
							// above its baseline.
							if ( this.enemyAngles[i] == 360 ) {
						
								this.enemyAngles[i] = 0 ;
							
							}
							//east 
							this.enemies[i].setPosition ( this.enemies[i].posX + 2 , this.enemyStartY[i] + FixedMath.toInt ( FixedMath.multiply ( FixedMath.toFixed ( 60 ) , FixedMath.sin ( FixedMath.toRadians ( FixedMath.toFixed ( this.enemyAngles[i] ) ) ) ) ) ) ;
						
							// reduce angle
							this.enemyAngles[i] -= 2 ;
						
						}
					}
				}
			}
			
			// enemies type 6, second group : up from the bottom, then wave to the left
			if ( this.stageTick > 700 && this.stageTick < 1080 ) {
				
				for ( int i = 4 ; i < this.enemies.length ; ++i ) {
							
					if ( this.enemies[i].visible ) {
						
						if ( this.enemies[i].posY >= 50 ) {

							this.enemies[i].move( 0 , enemySpeeds[i] ) ;
							this.enemyStartY[i] = this.enemies[i].posY ;
							
						}
						
						if ( this.enemies[i].posY < 50 ) {
							
							if ( this.enemyAngles[i] == 360 ) {
						
								this.enemyAngles[i] = 0 ;
							
							}
							// west
							this.enemies[i].setPosition ( this.enemies[i].posX - 2 , this.enemyStartY[i] + FixedMath.toInt ( FixedMath.multiply ( FixedMath.toFixed ( 60 ) , FixedMath.sin ( FixedMath.toRadians ( FixedMath.toFixed ( this.enemyAngles[i] ) ) ) ) ) ) ;
							
							// reduce angle
							this.enemyAngles[i] -= 2 ;
						
						}
					}
				}
			}
			
			// enemies type 6, first group : zigzag downwards
			if ( this.stageTick > 880 && this.stageTick < 1300 ) {
				
				for ( int i = 0 ; i < this.enemies.length - 4 ; ++i ) {
							
					
					if ( this.enemies[i].visible ) {
						
						// Zigzag: the enemy moves 2 pixels sideways and 1 down per tick, turns
						// left past x 144 and turns right below x 0.
						this.enemies[i].move( this.enemyDirections[i] , 1 ) ;
						
						if ( this.enemies[i].posX > 144){
							
							this.enemyDirections[i] = -2 ;
							
						}
						
						if ( this.enemies[i].posX < 0 ) {
	
							// Only a left-moving enemy is turned around at the left edge; one that
							// has just entered from x -32 moving right keeps its direction.
							if ( this.enemyDirections[i] == -2 ) {
								
								this.enemyDirections[i] = 2 ;
			
							}
						}
					}
				}
			}
		
			// enemies type 6, second group : zigzag downwards
			if ( this.stageTick > 1080 && this.stageTick < 1500 ) {
		
				for ( int i = 4 ; i < this.enemies.length ; ++i ) {
					
					if ( this.enemies[i].visible ) {
						
						// The second group mirrors the turn rules of the first, since it enters
						// from the right with direction -2.
						this.enemies[i].move( this.enemyDirections[i] , 1 ) ;
						
						if ( this.enemies[i].posX < 0){
							
							this.enemyDirections[i] = 2 ;
							
						}
						
						if ( this.enemies[i].posX > 144 ) {
	
							if ( this.enemyDirections[i] == 2 ) { 
								
								this.enemyDirections[i] = -2 ;
			
							}
						}
					}
				}
			}
			
			// enemies type 6, first group : zigzag upwards
			if ( this.stageTick > 1300 && this.stageTick < 1800) {
						
				for ( int i = 0 ; i < this.enemies.length - 4 ; ++i ) {
									
					if ( this.enemies[i].visible ) {
						
						// Same zigzag as above, but climbing 1 pixel per tick, for enemies that
						// spawned below the screen.
						this.enemies[i].move( this.enemyDirections[i] , -1 ) ;
						
						if ( this.enemies[i].posX > 144){
							
							this.enemyDirections[i] = -2 ;
							
						}
						
						if ( this.enemies[i].posX < 0 ) {
	
							if ( this.enemyDirections[i] == -2 ) { 
								
								this.enemyDirections[i] = 2 ;
			
							}
						}
					}
				}
			}
		
			// enemies type 6, second group : zigzag upwards
			if ( this.stageTick > 1500 && this.stageTick < 1800 ) {
				
				for ( int i = 4 ; i < this.enemies.length ; ++i ) {
									
					if ( this.enemies[i].visible ) {
						
						this.enemies[i].move( this.enemyDirections[i] , -1 ) ;
						
						if ( this.enemies[i].posX < 0){
							
							this.enemyDirections[i] = 2 ;
							
						}
						
						if ( this.enemies[i].posX > 144 ) {
	
							if ( this.enemyDirections[i] == 2 ) {
								
								this.enemyDirections[i] = -2 ;
							}
						}
					}
				}
			}
		
			// From tick 1800 both groups zigzag downward together, with each index using its own
			// group's turn rules.
			if ( this.stageTick > 1800 ) {
				
				for ( int i = 0 ; i < this.enemies.length ; ++i ) {
					
					if ( this.enemies[i].visible ) {
						
							this.enemies[i].move( this.enemyDirections[i] , 1 ) ;
						
							if ( i < 4 ) {
							
								if ( this.enemies[i].posX > 144 ) {
							
									this.enemyDirections[i] = -2 ;
							
								}
							
								if ( this.enemies[i].posX < 0) {
	
									if ( this.enemyDirections[i] == -2 ) {
							
										this.enemyDirections[i] = 2 ;
			
									}
								}
							} else {
							
								if ( this.enemies[i].posX < 0) {
							
									this.enemyDirections[i] = 2 ;
								
								}
							
								if ( this.enemies[i].posX > 144 ) {
	
									if ( this.enemyDirections[i] == 2 ) {
									
										this.enemyDirections[i] = -2 ;
					
									}
								}
							}
						}
					}
			}
		
		
			
			/* Check for off-screen enemies */
			
		
			for ( int i = 0 ; i < this.enemies.length ; ++i)  {
			
			       
				// Hides enemies outside x -33..177 or y -33..209. Spawn points such as (-32, -32),
				// (176, 208) and (48, -32) lie just inside these bounds, so new spawns are not
				// hidden at once.
				if ( this.enemies[i].posX < -33
				  || this.enemies[i].posX > 177
				  || this.enemies[i].posY < -33
				  || this.enemies[i].posY > 209 ) {
				   
			    	   // hide it
					this.enemies[i].visible = false ;
						
				}
			}


			/* npcs : enter diagonally, then circle around a centre that follows the player */

			for ( int i = 0 ; i < this.npcs.length ; ++i ) {

				if ( this.npcs[i].visible ) {

					// The phase set by spawnNpcs selects the side of entry: 0 for the top left and
					// 1 for the top right.
					switch ( this.npcs[i].getPhase () ) {

					case 0 : // from top left

						// Entry lasts 100 diagonal steps; on the step that reaches 100, circling
						// starts in the same call.
						if ( this.npcEntrySteps[i] < 100 ) {

							this.npcEntrySteps[i]++ ;
							this.npcs[i].move ( 1 , 1 ) ;
						}

						// At step 99 the orbit centre is fixed from the current position minus
						// half the frame size.
						if ( this.npcEntrySteps[i] == 99 ) {

							// centre of the circle
							this.npcCenterX[i] = this.npcs[i].posX - this.npcs[i].frameWidth / 2 ;
							this.npcCenterY[i] = this.npcs[i].posY - this.npcs[i].frameHeight / 2 ;

						} else if ( this.npcEntrySteps[i] == 100 ) {

							if ( this.npcRotating[i] ) {

								// Moves 3 degrees per tick, so one full turn takes 120 ticks.
								this.npcAngles[i] = ( this.npcAngles[i] + 3 ) % 360 ;
							}

							if ( this.npcFrameCount < 500 ) {

								this.npcFrameCount++ ;
							}

							// An npc leaves only when the shared counter has reached 500 and its
							// own angle is back at 0, so the three npcs, which start at 0, 120 and
							// 240 degrees, leave one after another. Once rotation stops, the angle
							// stays at 0 and this branch repeats every tick.
							if ( this.npcFrameCount == 500 && this.npcAngles[i] == 0 ) {

								// stop circling and leave upwards
								this.npcRotating[i] = false ;
								this.npcs[i].move ( 0 , -2 ) ;

							} else {

								// Polar placement around the centre: the x offset uses sin and the
								// y offset uses cos of the angle, which is divided by 180 and
								// scaled by a fixed constant, both multiplied by the radius.
								this.npcs[i].setPosition ( this.npcCenterX[i] + FixedMath.toInt ( FixedMath.multiply ( FixedMath.toFixed ( this.npcRadii[i] ) , FixedMath.sin ( FixedMath.multiply ( FixedMath.divide ( FixedMath.toFixed ( this.npcAngles[i] ) , FixedMath.toFixed ( 180 ) ) , 12868 ) ) ) ) ,
								                           this.npcCenterY[i] + FixedMath.toInt ( FixedMath.multiply ( FixedMath.toFixed ( this.npcRadii[i] ) , FixedMath.cos ( FixedMath.multiply ( FixedMath.divide ( FixedMath.toFixed ( this.npcAngles[i] ) , FixedMath.toFixed ( 180 ) ) , 12868 ) ) ) ) ) ;

								// The comparison uses the value before the increment, so the
								// radius settles into alternating 30 and 31: 30 becomes 31, then
								// 31 passes the check, becomes 32 and is reset to 30.
								if ( this.npcRadii[i]++ > 30 ) {

									this.npcRadii[i] = 30 ;
								}

								// follow the player horizontally
								if ( this.game.player.posX + this.game.player.frameWidth / 2 > this.npcCenterX[i] ) {

									// The orbit centre moves 1 pixel per tick toward the player's
									// horizontal centre.
									this.npcCenterX[i]++ ;
								}

								if ( this.game.player.posX + this.game.player.frameWidth / 2 < this.npcCenterX[i] ) {

									this.npcCenterX[i]-- ;
								}
							}
						}

						break ;

					case 1 : // from top right

						if ( this.npcEntrySteps[i] < 100 ) {

							this.npcEntrySteps[i]++ ;
							this.npcs[i].move ( -1 , 1 ) ;
						}

						if ( this.npcEntrySteps[i] == 99 ) {

							// centre of the circle
							this.npcCenterX[i] = this.npcs[i].posX - this.npcs[i].frameWidth / 2 ;
							this.npcCenterY[i] = this.npcs[i].posY - this.npcs[i].frameHeight / 2 ;

						} else if ( this.npcEntrySteps[i] == 100 ) {

							if ( this.npcRotating[i] ) {

								// Circles in the opposite direction. Java's % keeps the sign, so
								// the angle runs 0, -3 and so on down to -357, then -360 % 360 =
								// 0, which meets the leave check.
								this.npcAngles[i] = ( this.npcAngles[i] - 3 ) % 360 ;
							}

							if ( this.npcFrameCount < 500 ) {

								this.npcFrameCount++ ;
							}

							if ( this.npcFrameCount == 500 && this.npcAngles[i] == 0 ) {

								// stop circling and leave upwards
								this.npcRotating[i] = false ;
								this.npcs[i].move ( 0 , -2 ) ;

							} else {

								this.npcs[i].setPosition ( this.npcCenterX[i] + FixedMath.toInt ( FixedMath.multiply ( FixedMath.toFixed ( this.npcRadii[i] ) , FixedMath.sin ( FixedMath.multiply ( FixedMath.divide ( FixedMath.toFixed ( this.npcAngles[i] ) , FixedMath.toFixed ( 180 ) ) , 12868 ) ) ) ) ,
								                           this.npcCenterY[i] + FixedMath.toInt ( FixedMath.multiply ( FixedMath.toFixed ( this.npcRadii[i] ) , FixedMath.cos ( FixedMath.multiply ( FixedMath.divide ( FixedMath.toFixed ( this.npcAngles[i] ) , FixedMath.toFixed ( 180 ) ) , 12868 ) ) ) ) ) ;

								if ( this.npcRadii[i]++ > 30 ) {

									this.npcRadii[i] = 30 ;
								}

								// follow the player horizontally
								if ( this.game.player.posX + this.game.player.frameWidth / 2 > this.npcCenterX[i] ) {

									this.npcCenterX[i]++ ;
								}

								if ( this.game.player.posX + this.game.player.frameWidth / 2 < this.npcCenterX[i] ) {

									this.npcCenterX[i]-- ;
								}
							}
						}

						break ;

					default :
						break ;
					}
				}
			}


			/* hide npcs that left the top of the screen */

			for ( int i = 0 ; i < this.npcs.length ; ++i ) {

				// An npc is hidden once it is more than its own height plus 3 pixels above the top
				// edge; this also lets spawnNpcs count toward the next wave.
				if ( this.npcs[i].visible && this.npcs[i].posY < -this.npcs[i].frameHeight - 3 ) {

					this.npcs[i].visible = false ;
				}
			}


			/* enemies type 7 */

			if ( this.minionTimer > 800 && this.minionTimer < 1100 && this.minions[0].visible ) {

				// During ticks 801 to 1099, minion 0 zigzags between x 0 and 50 while moving down
				// 1 per tick.
				this.minions[0].move ( this.minionDirections[0] , 1 ) ;

				if ( this.minions[0].posX > 50 ) {

					this.minionDirections[0] = -2 ;
				}

				if ( this.minions[0].posX < 0 ) {

					this.minionDirections[0] = 2 ;
				}
			}

			if ( this.minionTimer > 850 && this.minionTimer < 1200 && this.minions[1].visible ) {

				// During ticks 851 to 1199, minion 1 zigzags between x 100 and 141.
				this.minions[1].move ( this.minionDirections[1] , 1 ) ;

				if ( this.minions[1].posX < 100 ) {

					this.minionDirections[1] = 2 ;
				}

				if ( this.minions[1].posX > 141 ) {

					this.minionDirections[1] = -2 ;
				}
			}

			// Because minionTimer never drops below 600 after the first wave, this extra 2 pixels
			// down applies on every tick after 300, so inside a zigzag window a minion descends 3
			// pixels per tick.
			if ( this.minionTimer > 300 ) {

				for ( int i = 0 ; i < this.minions.length ; ++i ) {

					if ( this.minions[i].visible ) {

						this.minions[i].move ( 0 , 2 ) ;
					}
				}
			}

			/* Check for off-screen enemies type 7 */

			for ( int i = 0 ; i < this.minions.length ; ++i ) {

				// Same culling as for type 6, with a wider margin of -40 at the top and left to
				// suit the larger sprite.
				if ( this.minions[i].posX < -40
				  || this.minions[i].posX > 177
				  || this.minions[i].posY < -40
				  || this.minions[i].posY > 209 ) {

					this.minions[i].visible = false ;
				}
			}


			/* the boss and its bullets */

			if ( this.boss.visible ) {

				// The boss comes down 2 pixels per tick until it reaches y 50.
				if ( this.boss.posY < 50 ) {

					this.boss.move ( 0 , 2 ) ;
				}

				if ( this.bossPhaseTimer == 50 ) {

					// At tick 50 all four emitters are shown and their fire timers reset, ready
					// for the spiral burst.
					for ( int i = 0 ; i < this.bullets.length ; ++i ) {

						this.bullets[i].visible = true ;
						this.bullets[i].fireTimer = 0 ;
					}
				}

				// bullets fly out from the boss centre in four directions
				if ( this.bossPhaseTimer > 50 && this.bossPhaseTimer < 100 ) {

					for ( int i = 0 ; i < this.bullets.length ; ++i ) {

						// From tick 51 to 99 the emitters are re-anchored to the boss centre each
						// tick, and each one fires at i * 90 - 45 degrees: -45, 45, 135 and 225.
						this.bullets[i].setPosition ( this.boss.posX + this.boss.frameWidth / 2 , this.boss.posY + this.boss.frameHeight / 2 ) ;
						this.bullets[i].fireSpiral ( i * 90 - 45 , 20 , 1 , 0 , 0 ) ;
					}
				}

				if ( this.bossPhaseTimer == 80 ) {

					// Arms the single circle volley for the 81 to 129 window.
					this.bossFiring = true ;
					this.boss.fireTimer = 0 ;
				}

				if ( this.bossPhaseTimer > 80 && this.bossPhaseTimer < 130 ) {

					if ( this.boss.posY > 0 ) {

						// The boss backs up 3 pixels per tick while firing, stopping at the top
						// edge.
						this.boss.move ( 0 , -3 ) ;
					}

					if ( this.bossFiring && this.boss.fireCircle ( 4 , 0 , 18 , 0 , 0 ) ) {

						this.bossFiring = false ;
					}
				}

				if ( this.bossPhaseTimer == 110 ) {

					// Only emitters 0 and 1 are reset for the twin spiral phase.
					this.bullets[0].fireTimer = 0 ;
					this.bullets[1].fireTimer = 0 ;
				}

				if ( this.bossPhaseTimer > 110 && this.bossPhaseTimer < 180 ) {

					// From tick 111 to 179 the two emitters sit 8 pixels left and right of the
					// boss centre and fire mirrored spirals with opposite angle steps.
					this.bullets[0].setPosition ( this.boss.posX + this.boss.frameWidth / 2 - 8 , this.boss.posY + this.boss.frameHeight / 2 ) ;
					this.bullets[0].fireSpiral ( 6 , 12 , 1 , 0 , 0 ) ;

					this.bullets[1].setPosition ( this.boss.posX + this.boss.frameWidth / 2 + 8 , this.boss.posY + this.boss.frameHeight / 2 ) ;
					this.bullets[1].fireSpiral ( -6 , -12 , 1 , 0 , 0 ) ;
				}
			}
		
	}

	//================= enemies type 6 spawning ===========================

	final void spawnEnemies () {

		// One tick per call. Each spawn block below resets the sprite's position, health, movement
		// parameters and fire timer, and enemies within a group appear 15 ticks apart (10 ticks at
		// 905 and 1105).
		++stageTick ;

		// first group from the top
		if ( this.stageTick == 100 ) {

			// First group from the top at x 48; speed +2 carries it down to the wave start at y
			// 50.
			this.enemies[0].setPosition ( 48 , -32 ) ;
			this.enemies[0].visible = true ;
			this.enemies[0].health = this.enemyHealth ;
			this.enemySpeeds[0] = 2 ;
			this.enemyAngles[0] = 0 ;
			this.enemies[0].fireTimer = 0 ;
		}

		if ( this.stageTick == 115 ) {

			this.enemies[1].setPosition ( 48 , -32 ) ;
			this.enemies[1].visible = true ;
			this.enemies[1].health = this.enemyHealth ;
			this.enemySpeeds[1] = 2 ;
			this.enemyAngles[1] = 0 ;
			this.enemies[1].fireTimer = 0 ;
		}

		if ( this.stageTick == 130 ) {

			this.enemies[2].setPosition ( 48 , -32 ) ;
			this.enemies[2].visible = true ;
			this.enemies[2].health = this.enemyHealth ;
			this.enemySpeeds[2] = 2 ;
			this.enemyAngles[2] = 0 ;
			this.enemies[2].fireTimer = 0 ;
		}

		if ( this.stageTick == 145 ) {

			this.enemies[3].setPosition ( 48 , -32 ) ;
			this.enemies[3].visible = true ;
			this.enemies[3].health = this.enemyHealth ;
			this.enemySpeeds[3] = 2 ;
			this.enemyAngles[3] = 0 ;
			this.enemies[3].fireTimer = 0 ;
		}

		// second group from the top
		if ( this.stageTick == 260 ) {

			// Second group from the top at x 112; it later waves to the left.
			this.enemies[4].setPosition ( 112 , -32 ) ;
			this.enemies[4].visible = true ;
			this.enemies[4].health = this.enemyHealth ;
			this.enemySpeeds[4] = 2 ;
			this.enemyAngles[4] = 0 ;
			this.enemies[4].fireTimer = 0 ;
		}

		if ( this.stageTick == 275 ) {

			this.enemies[5].setPosition ( 112 , -32 ) ;
			this.enemies[5].visible = true ;
			this.enemies[5].health = this.enemyHealth ;
			this.enemySpeeds[5] = 2 ;
			this.enemyAngles[5] = 0 ;
			this.enemies[5].fireTimer = 0 ;
		}

		if ( this.stageTick == 290 ) {

			this.enemies[6].setPosition ( 112 , -32 ) ;
			this.enemies[6].visible = true ;
			this.enemies[6].health = this.enemyHealth ;
			this.enemySpeeds[6] = 2 ;
			this.enemyAngles[6] = 0 ;
			this.enemies[6].fireTimer = 0 ;
		}

		if ( this.stageTick == 305 ) {

			this.enemies[7].setPosition ( 112 , -32 ) ;
			this.enemies[7].visible = true ;
			this.enemies[7].health = this.enemyHealth ;
			this.enemySpeeds[7] = 2 ;
			this.enemyAngles[7] = 0 ;
			this.enemies[7].fireTimer = 0 ;
		}

		// first group from the bottom
		if ( this.stageTick == 500 ) {

			// Bottom entries use speed -2 so the enemy climbs to y 50 before its wave begins.
			this.enemies[0].setPosition ( 8 , 208 ) ;
			this.enemies[0].visible = true ;
			this.enemies[0].health = this.enemyHealth ;
			this.enemySpeeds[0] = -2 ;
			this.enemyAngles[0] = 0 ;
			this.enemies[0].fireTimer = 0 ;
		}

		if ( this.stageTick == 515 ) {

			this.enemies[1].setPosition ( 8 , 208 ) ;
			this.enemies[1].visible = true ;
			this.enemies[1].health = this.enemyHealth ;
			this.enemySpeeds[1] = -2 ;
			this.enemyAngles[1] = 0 ;
			this.enemies[1].fireTimer = 0 ;
		}

		if ( this.stageTick == 530 ) {

			this.enemies[2].setPosition ( 8 , 208 ) ;
			this.enemies[2].visible = true ;
			this.enemies[2].health = this.enemyHealth ;
			this.enemySpeeds[2] = -2 ;
			this.enemyAngles[2] = 0 ;
			this.enemies[2].fireTimer = 0 ;
		}

		if ( this.stageTick == 545 ) {

			this.enemies[3].setPosition ( 8 , 208 ) ;
			this.enemies[3].visible = true ;
			this.enemies[3].health = this.enemyHealth ;
			this.enemySpeeds[3] = -2 ;
			this.enemyAngles[3] = 0 ;
			this.enemies[3].fireTimer = 0 ;
		}

		// second group from the bottom
		if ( this.stageTick == 700 ) {

			this.enemies[4].setPosition ( 136 , 208 ) ;
			this.enemies[4].visible = true ;
			this.enemies[4].health = this.enemyHealth ;
			this.enemySpeeds[4] = -2 ;
			this.enemyAngles[4] = 0 ;
			this.enemies[4].fireTimer = 0 ;
		}

		if ( this.stageTick == 715 ) {

			this.enemies[5].setPosition ( 136 , 208 ) ;
			this.enemies[5].visible = true ;
			this.enemies[5].health = this.enemyHealth ;
			this.enemySpeeds[5] = -2 ;
			this.enemyAngles[5] = 0 ;
			this.enemies[5].fireTimer = 0 ;
		}

		if ( this.stageTick == 730 ) {

			this.enemies[6].setPosition ( 136 , 208 ) ;
			this.enemies[6].visible = true ;
			this.enemies[6].health = this.enemyHealth ;
			this.enemySpeeds[6] = -2 ;
			this.enemyAngles[6] = 0 ;
			this.enemies[6].fireTimer = 0 ;
		}

		if ( this.stageTick == 745 ) {

			this.enemies[7].setPosition ( 136 , 208 ) ;
			this.enemies[7].visible = true ;
			this.enemies[7].health = this.enemyHealth ;
			this.enemySpeeds[7] = -2 ;
			this.enemyAngles[7] = 0 ;
			this.enemies[7].fireTimer = 0 ;
		}

		// first group from the top left corner
		if ( this.stageTick == 880 ) {

			// Corner entries set a direction instead of a speed, because the zigzag blocks move
			// the enemies.
			this.enemies[0].setPosition ( -32 , -32 ) ;
			this.enemies[0].visible = true ;
			this.enemies[0].health = this.enemyHealth ;
			this.enemyDirections[0] = 2 ;
			this.enemies[0].fireTimer = 0 ;
		}

		if ( this.stageTick == 895 ) {

			this.enemies[1].setPosition ( -32 , -32 ) ;
			this.enemies[1].visible = true ;
			this.enemies[1].health = this.enemyHealth ;
			this.enemyDirections[1] = 2 ;
			this.enemies[1].fireTimer = 0 ;
		}

		if ( this.stageTick == 905 ) {

			this.enemies[2].setPosition ( -32 , -32 ) ;
			this.enemies[2].visible = true ;
			this.enemies[2].health = this.enemyHealth ;
			this.enemyDirections[2] = 2 ;
			this.enemies[2].fireTimer = 0 ;
		}

		if ( this.stageTick == 920 ) {

			this.enemies[3].setPosition ( -32 , -32 ) ;
			this.enemies[3].visible = true ;
			this.enemies[3].health = this.enemyHealth ;
			this.enemyDirections[3] = 2 ;
			this.enemies[3].fireTimer = 0 ;
		}

		// second group from the top right corner
		if ( this.stageTick == 1080 ) {

			this.enemies[4].setPosition ( 176 , -32 ) ;
			this.enemies[4].visible = true ;
			this.enemies[4].health = this.enemyHealth ;
			this.enemyDirections[4] = -2 ;
			this.enemies[4].fireTimer = 0 ;
		}

		if ( this.stageTick == 1095 ) {

			this.enemies[5].setPosition ( 176 , -32 ) ;
			this.enemies[5].visible = true ;
			this.enemies[5].health = this.enemyHealth ;
			this.enemyDirections[5] = -2 ;
			this.enemies[5].fireTimer = 0 ;
		}

		if ( this.stageTick == 1105 ) {

			this.enemies[6].setPosition ( 176 , -32 ) ;
			this.enemies[6].visible = true ;
			this.enemies[6].health = this.enemyHealth ;
			this.enemyDirections[6] = -2 ;
			this.enemies[6].fireTimer = 0 ;
		}

		if ( this.stageTick == 1120 ) {

			this.enemies[7].setPosition ( 176 , -32 ) ;
			this.enemies[7].visible = true ;
			this.enemies[7].health = this.enemyHealth ;
			this.enemyDirections[7] = -2 ;
			this.enemies[7].fireTimer = 0 ;
		}

		// first group from the bottom left corner
		if ( this.stageTick == 1300 ) {

			this.enemies[0].setPosition ( -32 , 208 ) ;
			this.enemies[0].visible = true ;
			this.enemies[0].health = this.enemyHealth ;
			this.enemyDirections[0] = 2 ;
			this.enemies[0].fireTimer = 0 ;
		}

		if ( this.stageTick == 1315 ) {

			this.enemies[1].setPosition ( -32 , 208 ) ;
			this.enemies[1].visible = true ;
			this.enemies[1].health = this.enemyHealth ;
			this.enemyDirections[1] = 2 ;
			this.enemies[1].fireTimer = 0 ;
		}

		if ( this.stageTick == 1330 ) {

			this.enemies[2].setPosition ( -32 , 208 ) ;
			this.enemies[2].visible = true ;
			this.enemies[2].health = this.enemyHealth ;
			this.enemyDirections[2] = 2 ;
			this.enemies[2].fireTimer = 0 ;
		}

		if ( this.stageTick == 1345 ) {

			this.enemies[3].setPosition ( -32 , 208 ) ;
			this.enemies[3].visible = true ;
			this.enemies[3].health = this.enemyHealth ;
			this.enemyDirections[3] = 2 ;
			this.enemies[3].fireTimer = 0 ;
		}

		// second group from the bottom right corner
		if ( this.stageTick == 1500 ) {

			this.enemies[4].setPosition ( 176 , 208 ) ;
			this.enemies[4].visible = true ;
			this.enemies[4].health = this.enemyHealth ;
			this.enemyDirections[4] = -2 ;
			this.enemies[4].fireTimer = 0 ;
		}

		if ( this.stageTick == 1515 ) {

			this.enemies[5].setPosition ( 176 , 208 ) ;
			this.enemies[5].visible = true ;
			this.enemies[5].health = this.enemyHealth ;
			this.enemyDirections[5] = -2 ;
			this.enemies[5].fireTimer = 0 ;
		}

		if ( this.stageTick == 1530 ) {

			this.enemies[6].setPosition ( 176 , 208 ) ;
			this.enemies[6].visible = true ;
			this.enemies[6].health = this.enemyHealth ;
			this.enemyDirections[6] = -2 ;
			this.enemies[6].fireTimer = 0 ;
		}

		if ( this.stageTick == 1545 ) {

			this.enemies[7].setPosition ( 176 , 208 ) ;
			this.enemies[7].visible = true ;
			this.enemies[7].health = this.enemyHealth ;
			this.enemyDirections[7] = -2 ;
			this.enemies[7].fireTimer = 0 ;
		}

		// both groups from the top at once
		if ( this.stageTick == 1800 ) {

			// Mirrored pairs: the first group starts at x 0 moving right and the second at x 144
			// moving left.
			this.enemies[0].setPosition ( 0 , -32 ) ;
			this.enemies[0].visible = true ;
			this.enemies[0].health = this.enemyHealth ;
			this.enemyDirections[0] = 2 ;
			this.enemies[0].fireTimer = 0 ;

			this.enemies[4].setPosition ( 144 , -32 ) ;
			this.enemies[4].visible = true ;
			this.enemies[4].health = this.enemyHealth ;
			this.enemyDirections[4] = -2 ;
			this.enemies[4].fireTimer = 0 ;
		}

		if ( this.stageTick == 1815 ) {

			this.enemies[1].setPosition ( 0 , -32 ) ;
			this.enemies[1].visible = true ;
			this.enemies[1].health = this.enemyHealth ;
			this.enemyDirections[1] = 2 ;
			this.enemies[1].fireTimer = 0 ;

			this.enemies[5].setPosition ( 144 , -32 ) ;
			this.enemies[5].visible = true ;
			this.enemies[5].health = this.enemyHealth ;
			this.enemyDirections[5] = -2 ;
			this.enemies[5].fireTimer = 0 ;
		}

		if ( this.stageTick == 1830 ) {

			this.enemies[2].setPosition ( 0 , -32 ) ;
			this.enemies[2].visible = true ;
			this.enemies[2].health = this.enemyHealth ;
			this.enemyDirections[2] = 2 ;
			this.enemies[2].fireTimer = 0 ;

			this.enemies[6].setPosition ( 144 , -32 ) ;
			this.enemies[6].visible = true ;
			this.enemies[6].health = this.enemyHealth ;
			this.enemyDirections[6] = -2 ;
			this.enemies[6].fireTimer = 0 ;
		}

		if ( this.stageTick == 1845 ) {

			this.enemies[3].setPosition ( 0 , -32 ) ;
			this.enemies[3].visible = true ;
			this.enemies[3].health = this.enemyHealth ;
			this.enemyDirections[3] = 2 ;
			this.enemies[3].fireTimer = 0 ;

			this.enemies[7].setPosition ( 144 , -32 ) ;
			this.enemies[7].visible = true ;
			this.enemies[7].health = this.enemyHealth ;
			this.enemyDirections[7] = -2 ;
			this.enemies[7].fireTimer = 0 ;
		}

		// start the waves again
		if ( this.stageTick == 2500 ) {

			// Restarts the whole enemy timeline, so the patterns repeat every 2500 ticks.
			this.stageTick = 0 ;
		}
	}
	
	//================= npc4  ===========================
	
	
	final void spawnNpcs ( int j ) {

		
		// npcTimer advances only while none of the three npcs is visible.
		if (  this.npcs[0].visible == false
		   && this.npcs[1].visible == false
		   && this.npcs[2].visible == false )
		{
			this.npcTimer++;
		}
		
		if ( this.npcTimer == 100 ) {
			
			this.npcTimer = 0;
			
			// nextInt can be negative, so % 2 gives -1, 0 or 1, and abs maps these to a path of 0
			// or 1.
			int npcPath = Math.abs ( this.random.nextInt() % 2 ) ;
			
			
			switch ( npcPath ) {
			
			case 0: // from top left
				
				
				for ( int i = 0 ; i < this.npcs.length ; ++i ) {
					
					// Path 0: all three npcs start at (-22, 0), move right and down, and circle
					// clockwise through +3 degree steps.
					this.npcs[i].setPosition( -22 , 0 ) ;
					this.npcs[i].visible = true ;
					this.npcs[i].health = this.npcHealth ;
					this.npcs[i].setPhase(0) ;
					// Spreads the npcs to 0, 120 and 240 degrees so they share one circle evenly.
					this.npcAngles[i] = i * 120 ;
					this.npcEntrySteps[i] = 0 ;
					this.npcCenterX[i] = 0 ;
					this.npcCenterY[i] = 0 ;
					this.npcRotating[i] = true ;
					this.npcRadii[i] = 0 ;
					
				}
				
				// Resets the shared counter that decides when the npcs leave.
				this.npcFrameCount = 0 ;
		

				break ;
				
			case 1: // from top right
				
				for ( int i = 0 ; i < this.npcs.length ; ++i ) {
					
					// Path 1: the npcs start at (180, -22) and move left and down.
					this.npcs[i].setPosition( 180 , -22 ) ;
					this.npcs[i].visible = true ;
					this.npcs[i].health = this.npcHealth ;
					this.npcs[i].setPhase(1) ;
					this.npcAngles[i] = i * 120 ;
					this.npcEntrySteps[i] = 0 ;
					this.npcCenterX[i] = 0 ;
					this.npcCenterY[i] = 0 ;
					this.npcRotating[i] = true ;
					this.npcRadii[i] = 0 ;
					
				}
				
				this.npcFrameCount = 0 ;
				

				break ;
				
			}
		}
	}
	
	// ============ enemies type 7 spawning =====================
	
	public final void spawnMinions () {
				
		++minionTimer ;
		
		if ( minionTimer == 800 ) {
			
			// Minion 0 enters at the top left, moving right, at tick 800.
			this.minions[0].setPosition(-35, -35) ;
			this.minions[0].visible = true ;
			this.minions[0].health = this.enemyHealth ;				
			this.minionDirections[0] = 2 ;
			this.minions[0].fireTimer = 0 ;
		
		}
		
		if ( minionTimer == 850 ) {
			
			// Minion 1 enters just past the right edge, moving left, 50 ticks later.
			this.minions[1].setPosition(Screen.width + 1 , -35 ) ;
			this.minions[1].visible = true ;
			this.minions[1].health = this.enemyHealth ;
			this.minionDirections[1] = -2 ;	
			this.minions[1].fireTimer = 0 ;
			
		}
		
		// enemies type 7 straight down
		
		if ( minionTimer == 1300 ) {
			
			// Straight-down wave: with direction 0 and no zigzag window active at tick 1300, only
			// the 2 pixel drift moves these sprites.
			this.minions[0].setPosition(40, -35) ;
			this.minions[0].visible = true ;
			this.minions[0].health = this.enemyHealth ;				
			this.minionDirections[0] = 0 ;
			this.minionPhases[0] = 2 ;
			this.minions[0].fireTimer = 0 ;
		
		}
		
		if ( minionTimer == 1300 ) {
			
			this.minions[1].setPosition(110, -35) ;
			this.minions[1].visible = true ;
			this.minions[1].health = this.enemyHealth ;
			this.minionDirections[1] = 0 ;	
			this.minionPhases[1] = 2 ;
			this.minions[1].fireTimer = 0 ;
			
		}
		
		if ( minionTimer == 1500 ) {
			
			// Sends the timer back to 600 so the next wave starts 200 ticks later at 800.
			this.minionTimer = 600 ;
			
		}
	}

	// the boss
	
	public final void spawnBoss ( int d ) {
		
		// Counts 1 to 350; at 350 the boss appears if it is hidden, and on the next call the
		// counter restarts from 0, which times the attack phases in moveEnemies.
		this.bossPhaseTimer++;
		
		// the boss enters from the top
		if ( this.bossPhaseTimer == 350 ) {
			if ( !this.boss.visible ) {
				
				this.boss.setPosition(70, -35) ;
				this.boss.visible = true ;
				this.boss.health = this.bossHealth ;	
			}

		}
		
		if ( this.bossPhaseTimer > 350 ) {

			// reset
			this.bossPhaseTimer = 0 ;
		}

	}
	
	public final void drawEnemyBullets ( Graphics g ) {
		
		// Enemy bullets are updated and drawn only while enemies remain.
		if ( this.game.enemiesLeft > 0 ) {
	
		
			// Runs for every enemy, visible or not, so bullets already fired keep moving after
			// their shooter is hidden.
			for ( int i = 0 ; i < this.enemies.length ; ++i ) {
			
				// orbit
				this.enemies[i].moveAimed(1);
				// paint orbit
				this.enemies[i].drawBullets (g);
				//destroy orbit
				this.enemies[i].cullBullets();
			}
					
			for ( int i = 0 ; i < this.npcs.length ; ++i ) {
				
				// ring
				this.npcs[i].moveRing( 1 , 2) ;
			
			
				// paint ring
				this.npcs[i].drawRingBullets (g);
			
				//destroy ring
				this.npcs[i].cullRingBullets();
			}
			
					
			for ( int i = 0 ; i < this.minions.length ; ++i ) {
				
				// orbit
				this.minions[i].moveAimed(3);
			
				// paint orbit
				this.minions[i].drawBullets (g);
				
				//destroy orbit
				this.minions[i].cullBullets();
			}
		
			

			
			for ( int i = 0 ; i < this.bullets.length  ; ++i  ) {
					
				// Emitter bullets are culled before they move and are drawn.
				this.bullets[i].cullBullets();
				
				if ( this.bossPhaseTimer > 0 && this.bossPhaseTimer < 340 ) {
						
					// Spiral motion applies while the boss timer is between 1 and 339.
					this.bullets[i].moveSpiral(2);
						
				}
					
				if ( this.bossPhaseTimer > 340 && this.bossPhaseTimer < 420 ) {
						
					this.bullets[i].moveCircle(3);
				}
					
				this.bullets[i].drawBullets(g);	
			}	
			
			
			
			this.boss.cullBullets();
						
				
			// paint orbit
			this.boss.drawBullets (g);
						
			// The boss's circle volley moves during ticks 51 to 179.
			if ( this.bossPhaseTimer > 50 && this.bossPhaseTimer < 180 ) {
							
				// orbit
				this.boss.moveCircle(4);
			}

			// During ticks 181 to 329 the boss's bullets are drawn with the falling pattern.
			if ( this.bossPhaseTimer > 180 && this.bossPhaseTimer < 330 ) {
		
				// orbit spin
				this.boss.drawFalling(5,g);
			
		 	}
		}

	}
	
	public final void enemiesFire () {
		
			
		if ( this.game.enemiesLeft > 0 ) {
		
			
			// player near enemies type 6
			for ( int i = 0 ; i < this.enemies.length ; ++i ) {
			
				// A sprite fires at the player only when the overlaps test with 250 by 250 passes
				// and the sprite is visible; the unbraced if covers just the fire call.
				if ( this.enemies[i].overlaps(250, 250, this.game.player) ) {
					
					if ( this.enemies[i].visible )
						
					this.enemies[i].fireAt(this.game.player, 10);
				}
			}

			// player near enemies type 7
			for ( int i = 0 ; i < this.minions.length ; ++i ) {
			
				if (this.minions[i].overlaps(250, 250, this.game.player) ) {
					
					if ( this.minions[i].visible )
						
					this.minions[i].fireAt(this.game.player, 10);
				}
			}

			// player near npcs
			for ( int i = 0 ; i < this.npcs.length ; ++i ) {
			
				// Npcs use a larger 300 by 300 test and fire a ring rather than an aimed shot.
				if (this.npcs[i].overlaps(300, 300, this.game.player) ) {
					
					if ( this.npcs[i].visible )
						
					this.npcs[i].fireRing(0, 30, 10, 13, 100);
				}
			}
			}
	}
	
	// APPLY SPECIAL EFFECTS
	final void enemyBulletsHitPlayer ( int plane ) {
		
		// Each plane case runs the same checks; the plane value is passed on to the ActorRules
		// helpers, and plane values other than 0, 1 and 2 check nothing.
		switch ( plane ) {
			
		case 0 :
			// enemy type 6
			for ( int i = 0 ; i < this.enemies.length  ; ++i ) {
				bulletsHitPlayer (plane , this.enemies[i] ) ;
			}
			
			// npcs
			for ( int i = 0 ; i < this.npcs.length  ; ++i ) {
				ringBulletsHitPlayer (plane , this.npcs[i] ) ;
			}
			
			// enemy type 7
			for ( int i = 0 ; i < this.minions.length  ; ++i ) {
				bulletsHitPlayer (plane , this.minions[i] ) ;
			}

			
			// the boss
			bulletsHitPlayer (plane , this.boss) ;
			

			// The boss emitters are checked too, since their spiral bullets can hit the player.
			for ( int i = 0 ; i < this.bullets.length  ; ++i ) {
				
				bulletsHitPlayer (plane , this.bullets[i]) ;
			}
			
			break;
			
		case 1 :
			
			// enemy type 6
			for ( int i = 0 ; i < this.enemies.length  ; ++i ) {
				bulletsHitPlayer (plane , this.enemies[i] ) ;
			}

			// npcs
			for ( int i = 0 ; i < this.npcs.length  ; ++i ) {
				ringBulletsHitPlayer (plane , this.npcs[i] ) ;
			}
			
			// enemy type 7
			for ( int i = 0 ; i < this.minions.length  ; ++i ) {
				bulletsHitPlayer (plane , this.minions[i] ) ;
			}
			
			// the boss
			bulletsHitPlayer (plane , this.boss) ;
			
			for ( int i = 0 ; i < this.bullets.length  ; ++i ) {
				
				bulletsHitPlayer (plane , this.bullets[i]) ;
			}
			
			break;
					
		case 2 :
			
			// enemy type 6
			for ( int i = 0 ; i < this.enemies.length  ; ++i ) {
				bulletsHitPlayer (plane , this.enemies[i] ) ;
			}
							
			// npcs
			for ( int i = 0 ; i < this.npcs.length  ; ++i ) {
				ringBulletsHitPlayer (plane , this.npcs[i] ) ;
			}
							
			// enemy type 7
			for ( int i = 0 ; i < this.minions.length  ; ++i ) {
			bulletsHitPlayer (plane , this.minions[i] ) ;
			}
							
			// the boss
			bulletsHitPlayer (plane , this.boss) ;
			
			for ( int i = 0 ; i < this.bullets.length  ; ++i ) {
				
				bulletsHitPlayer (plane , this.bullets[i]) ;
			}
			
			break;
		}
	}
	
	// APPLY SPECIAL EFFECTS
	
	 final void shotsHitEnemies ( int plane ) {

		 // Type 6 enemies take plain hits, while the other groups use the flashing variant with
		 // the argument 3 for npcs and 1 for type 7 enemies and the boss.
		 if ( plane == 0 ) {

			 for ( int i = 0 ; i < this.enemies.length ; ++i ) {

				 shotsHitEnemy ( plane , this.enemies[i] ) ;
			 }
			 
			 for ( int i = 0 ; i < this.npcs.length ; ++i ) {

				 shotsHitEnemyFlashing ( plane , this.npcs[i], 3 ) ;
			 }

			 for ( int i = 0 ; i < this.minions.length ; ++i ) {

				 shotsHitEnemyFlashing ( plane , this.minions[i] , 1 ) ;
			 }	
			 
			 shotsHitEnemyFlashing ( plane , this.boss , 1 ) ;
			 

		 }else if ( plane == 1 ) {

			 for ( int i = 0 ; i < this.enemies.length ; ++i ) {

				 shotsHitEnemy ( plane , this.enemies[i] ) ;
			 }
			 
			 for ( int i = 0 ; i < this.npcs.length ; ++i ) {

				 shotsHitEnemyFlashing ( plane , this.npcs[i] , 3 ) ;
			 }	

			 for ( int i = 0 ; i < this.minions.length ; ++i ) {

				 shotsHitEnemyFlashing ( plane , this.minions[i] , 1 ) ;
			 }	
			 
			 
			 shotsHitEnemyFlashing ( plane , this.boss , 1 ) ;

		 }else if ( plane == 2 ) {

			 for ( int i = 0 ; i < this.enemies.length ; ++i ) {

				 shotsHitEnemy ( plane , this.enemies[i] ) ;
			 }

			 for ( int i = 0 ; i < this.npcs.length ; ++i ) {

				 shotsHitEnemyFlashing ( plane , this.npcs[i] , 3 ) ;
			 }	

			 for ( int i = 0 ; i < this.minions.length ; ++i ) {

				 shotsHitEnemyFlashing ( plane , this.minions[i] , 1 ) ;
			 }	
			 
			 shotsHitEnemyFlashing ( plane , this.boss , 1 ) ;
		 }

	 }


	 //APPLY  STEP

	 final void ramAndCancelBullets ( int plane ) {

		 // Each body can ram the player and have its bullets cancelled by the player's shots. The
		 // emitters get only the bullet check, because they have no body on screen.
		 if ( plane == 0 ) {

			 for ( int i = 0 ; i < this.enemies.length ; ++i ) {

				 playerRamsEnemy ( plane , this.enemies[i] ) ;
				 shotsCancelBullets ( plane , this.enemies[i] ) ;
			 }
			 
			 for ( int i = 0 ; i < this.npcs.length ; ++i ) {

				 playerRamsEnemy ( plane , this.npcs[i] ) ;
				 shotsCancelRingBullets(plane , this.npcs[i] ) ;
			 }

			 for ( int i = 0 ; i < this.minions.length ; ++i ) {

				 playerRamsEnemy ( plane , this.minions[i] ) ;
				 shotsCancelBullets ( plane , this.minions[i] ) ;
			 }	
			 
			 for ( int i = 0 ; i < this.bullets.length ; ++i ) {

				 shotsCancelBullets ( plane , this.bullets[i] ) ;
			 }
			 
			 // the boss
			 playerRamsEnemy (plane , this.boss ) ;
			 shotsCancelBullets ( plane , this.boss ) ;
			 

		 }else if ( plane == 1 ) {

			for ( int i = 0 ; i < this.enemies.length ; ++i ) {

				 playerRamsEnemy ( plane , this.enemies[i] ) ;
				 shotsCancelBullets ( plane , this.enemies[i] ) ;
			 }
			 
			 for ( int i = 0 ; i < this.npcs.length ; ++i ) {

				 playerRamsEnemy ( plane , this.npcs[i] ) ;
				 shotsCancelRingBullets ( plane , this.npcs[i] ) ;
			 }	

			 for ( int i = 0 ; i < this.minions.length ; ++i ) {

				 playerRamsEnemy ( plane , this.minions[i] ) ;
				 shotsCancelBullets ( plane , this.minions[i] ) ;
			 }	
			 
			 for ( int i = 0 ; i < this.bullets.length ; ++i ) {

				 shotsCancelBullets ( plane , this.bullets[i] ) ;
			 }
			 
			 // the boss
			 playerRamsEnemy (plane , this.boss ) ;
			 shotsCancelBullets ( plane , this.boss ) ;

			 
		 }else if ( plane == 2 ) {

			 for ( int i = 0 ; i < this.enemies.length ; ++i ) {

				 playerRamsEnemy ( plane , this.enemies[i] ) ;
				 shotsCancelBullets ( plane , this.enemies[i] ) ;
			 }

			 for ( int i = 0 ; i < this.npcs.length ; ++i ) {

				 playerRamsEnemy ( plane , this.npcs[i] ) ;
				 shotsCancelRingBullets ( plane , this.npcs[i] ) ;
			 }	

			 for ( int i = 0 ; i < this.minions.length ; ++i ) {

				 playerRamsEnemy ( plane , this.minions[i] ) ;
				 shotsCancelBullets ( plane , this.minions[i] ) ;
			 }	
			 

			 for ( int i = 0 ; i < this.bullets.length ; ++i ) {

				 shotsCancelBullets ( plane , this.bullets[i] ) ;
			 }
			 
			// the boss
			 playerRamsEnemy (plane , this.boss ) ;
			 shotsCancelBullets ( plane , this.boss ) ;
		 }

	 }
	 
	 
	 //UPDATE GROUPS
	 
	 public final void assistShotsHitEnemies () {

			// Assist shots damage every body group, but the emitters are not checked here.
			for ( int i = 0 ; i < this.enemies.length ; ++i ) {

				assistShotsHitEnemy ( this.enemies[i] ) ;
			}	
			
			for ( int i = 0 ; i < this.npcs.length ; ++i ) {
				
				assistShotsHitEnemy ( this.npcs[i] ) ;
			}

			for ( int i = 0; i < this.minions.length ; ++i ) {

				assistShotsHitEnemy ( this.minions[i] ) ;
			}	
			
			// the boss
			assistShotsHitEnemy ( this.boss ) ;

	 }
	 
	 public final void assistShotsBlockEnemyBullets () {

			// Assist shots can block bullets from every group, including the boss emitters.
			for ( int i = 0 ; i < this.enemies.length ; ++i ) {

				assistShotsBlockBullets( this.enemies[i] ) ;	 
			}
			
			// minions
			for ( int i = 0; i < this.minions.length ; ++i ) {

				assistShotsBlockBullets( this.minions[i] ) ;	 
			}
			
			for ( int i = 0; i < this.npcs.length ; ++i ) {

				 assistShotsBlockRingBullets( this.npcs[i] ) ;		 
			}

			for ( int i = 0 ; i < this.bullets.length ; ++i ) {

				assistShotsBlockBullets( this.bullets[i] ) ;
	 	
			}

			// the boss

			assistShotsBlockBullets( this.boss ) ;

	 }
	 
	 public final void enemiesHitPlayer () {

			// Checks direct contact between the player and each body, including the boss.
			for ( int i = 0 ; i < this.enemies.length ; ++i ) {

				enemyHitsPlayer( this.enemies[i] ) ;	 
			}
			
			for ( int i = 0 ; i < this.npcs.length ; ++i ) {

				enemyHitsPlayer( this.npcs[i] ) ;	 
			}
			
			for ( int i = 0 ; i < this.minions.length ; ++i ) {

				enemyHitsPlayer( this.minions[i] ) ;	 
			}
			
			enemyHitsPlayer( this.boss ) ;
	 }
	 
	 public final void drawExplosions ( Graphics g ) {

			// Calls drawExplosion for every sprite in each group, including hidden ones.
			for ( int i = 0 ; i < this.enemies.length ; ++i ) {

				drawExplosion( g , this.enemies[i] ) ;

			}
			
			for ( int i = 0 ; i < this.npcs.length ; ++i ) {

				drawExplosion( g , this.npcs[i] ) ;

			}
			
			for ( int i = 0 ; i < this.minions.length ; ++i ) {

				drawExplosion ( g , this.minions[i] ) ;
			}
			
			drawExplosion( g , this.boss ) ;
			

	 }
	 
	 // REMOVE DEAD SPRITE
	 
	 public final void removeShotDown () {
		 // enemies type 6
		 for ( int i = 0 ; i < this.enemies.length ; ++i )  {

			 // The visible check makes each kill count once: health stays at or below zero until
			 // the next spawn resets it, so without the check enemiesLeft and the score would
			 // change on every frame.
			 if ( this.enemies[i].health <= 0 ) {

				 if ( this.enemies[i].visible ) {

					 // hide
					 this.enemies[i].visible = false ;

					 // Enemy i uses explosion slot i, so game.explosions needs at least eight
					 // entries.
					 this.enemies[i].attachLeft ( game . explosions [i] ) ;

					 game . explode ( this . enemies[i] ) ;			

					 game . enemiesLeft -- ;

					 this.game.killPoints += 100 ;
					 
				     this.game.score += 100 ;
				 }
			 }
		 }
		 
		 // npcs
		 for ( int i = 0 ; i < this.npcs.length ; ++i )  {

			 if ( this.npcs[i].health <= 0 ) {

				 if ( this.npcs[i].visible ) {

					 this.npcs[i].visible = false ;

					 // All npcs share explosion slot 0.
					 this.npcs[i].attachLeft ( this . game . explosions [ 0 ] ) ;

					 this.game.explode ( this . npcs[i] ) ;							

					 this.game.enemiesLeft-- ;
					 
					 this.game.killPoints += 100 ;
					 
				     this.game.score += 100 ;

				 }
			 }
		 }
		 // enemies type 7
		 for ( int i = 0 ; i < this.minions.length ; ++i )  {

			 if ( this.minions[i].health <= 0 ) {

				 if ( this.minions[i].visible ) {

					 this.minions[i].visible = false ;

					 // Type 7 enemies use slots 0 and 1, which they share with type 6 enemies 0
					 // and 1.
					 this.minions[i].attachLeft ( this . game . explosions [i] ) ;

					 this.game.explode ( minions[i] ) ;
					 
					 this.game.enemiesLeft-- ;
					 
					 this.game.killPoints += 100 ;
					 
				     this.game.score += 100 ;
					 
				 }
			 }
		 }

		 // the boss
		 if ( this.boss.health <= 0 ) {

			 if ( this.boss.visible ) {

				 this.boss.visible = false ;

				 this.boss.attachLeft( this . game . explosions [ 0 ] ) ;

				 // Restarts the boss timeline, so the boss can next appear 350 ticks later.
				 this.bossPhaseTimer = 0 ;

				 // explode is called twice for the boss, while every other kill calls it once.
				 this.game.explode( this.boss ) ;	

				 this.game.explode( this.boss ) ;	

				 this.game.enemiesLeft-- ;

				 this.game.killPoints += 100 ;
					 
				 this.game.score += 100 ;
			 }

		 }
	 }

}
