/*
 * Runs one game session. While the shop exists, keys go to the shop and updates wait for
 * leaveShop. After that, loadPlayer builds the plane, shot pools and bullet templates, and
 * startStage creates the object for STAGE_ORDER[stage]. Each updateState runs the current stage's
 * fixed sequence of move, spawn, fire and collision calls, and render draws it. playState 2 saves
 * the game and advances to the next stage; hp at or below 0, or passing the last stage, saves and
 * sets the canvas screen to 1. Key handlers only set flags that updateState and movePlayer read
 * later.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 游戏画面：先是选机与商店，然后依次进行各关卡
public final class GameScene
{
	// 关卡顺序：海、河、关隘、要塞，每处两关再加头目关
	private static final int BATTLE_SCENE2 = 0;
	private static final int STAGE_SCENE2 = 1;
	private static final int BOSS_LEVEL = 2;
	private static final int BATTLE_SCENE = 3;
	private static final int LEVEL_SCENE = 4;
	private static final int BOSS_STAGE3 = 5;
	private static final int BOSS_STAGE2 = 6;
	private static final int STAGE_SCENE = 7;
	private static final int BOSS_STAGE4 = 8;
	private static final int MAP_STAGE = 9;
	private static final int GAME_STAGE = 10;
	private static final int BOSS_STAGE = 11;
	/**
	 * STAGE_ORDER lists the ids in ascending order, so stage and stageId are equal for every
	 * entry. STAGE_ENEMIES is indexed by stage, and startStage copies its entry into enemiesLeft.
	 */
	private static final int[] STAGE_ORDER = {BATTLE_SCENE2, STAGE_SCENE2, BOSS_LEVEL, BATTLE_SCENE, LEVEL_SCENE, BOSS_STAGE3, BOSS_STAGE2, STAGE_SCENE, BOSS_STAGE4, MAP_STAGE, GAME_STAGE, BOSS_STAGE};
	// 每关要击落的敌机数（各波敌机之和）；头目关只要大于 0
	private static final int[] STAGE_ENEMIES = {41, 39, 1, 39, 22, 15, 48, 37, 9, 1, 22, 12};

	public PlayerSprite player;
	public Sprite2 playerOverlay;
	/**
	 * Indexed by key code. Only codes 1 to 8 are stored, as 1 while held and 0 after release, and
	 * movePlayer subtracts opposite directions.
	 */
	public int[] keysHeld = new int[9];
	public boolean canFire;
	public boolean fireHeld;
	public boolean bossCalled;
	public boolean introDone;
	public int hp;

	// 三种战机的子弹，僚机子弹，爆炸
	public Sprite2[] firstPlaneShots;
	public Sprite2 laserBeam;
	public Sprite2[] thirdPlaneShots;
	/**
	 * Indexed by plane. Plane 1's pool is the single laserBeam, which movePlayer always fires
	 * without the power-level spread.
	 */
	Sprite2[][] planeShots;
	public Sprite2[] assistShots;
	private Sprite2 assistPod;
	public Sprite2[] explosions;
	// 头目关用的大爆炸（52x67 一帧）与大子弹
	public Image bigExplosionImage;
	public Image bulletImage1;
	public Image bulletImage2;
	public Image bulletImage3;
	public Image bulletImage4;
	public Image bulletImage5;
	public Image barImage;
	/**
	 * Seven 6x6 sprites cut from one enemy bullet sheet, where template i shows frame i. Every
	 * stage is built with this same array.
	 */
	private Sprite[] bulletTemplates;

	public ScrollDialog chatDialog;
	/**
	 * Static, so the last loaded chat is shared by every GameScene. chatImageIds is per instance
	 * and lines up with it index for index.
	 */
	public static String[] chatLines;
	public byte[] chatImageIds;
	public int chatLine;

	public int score;
	public int killPoints;
	public int stageBonus;
	public int powerBonus;
	public int enemiesLeft;
	public int playState;
	public int introFrames;
	public int flyInSteps;
	public int scrollSpeed;

	// 游戏内计费：phase 为画面阶段（1 发送中，30 成功，29 出错，27 失败），timer 为计费应答，mode 为免费时的确认画面
	public byte mode;
	/**
	 * phase and timer are private and are only touched through the static setPhase, getTimer and
	 * setTimer helpers below.
	 */
	private byte phase;
	private byte timer;
	private DialogState dialog = new DialogState();

	private ShopScreen shop;
	/**
	 * Set by any key on the shop's ready view. While it is set, keys are no longer passed to the
	 * shop, and the next updateState frees the shop and starts play.
	 */
	private boolean leaveShop;
	private boolean chatKey;
	/**
	 * Makes endGame take effect once. After it is set, repeated endGame calls return at once and
	 * updateState does nothing.
	 */
	private boolean over;
	/**
	 * Position in STAGE_ORDER; after a stage is cleared it is incremented and startStage searches
	 * from there. stageId stays -1 until startStage sets it.
	 */
	private int stage;
	private int stageId = -1;
	/**
	 * Counts frames spent in playState 1 after the intro. A boss stage calls its boss once this
	 * passes 750, and startStage resets it.
	 */
	private int playFrames;
	/**
	 * nextShot and nextAssistShot only grow. fire reduces them modulo the pool size, so shots are
	 * reused round-robin.
	 */
	private int fireTick;
	private int nextShot;
	private int nextAssistShot;
	private BattleScene2 battleScene2;
	private StageScene2 stageScene2;
	private BossLevel bossLevel;
	private BattleScene battleScene;
	private LevelScene levelScene;
	private BossStage3 bossStage3;
	private BossStage2 bossStage2;
	private StageScene stageScene;
	private BossStage4 bossStage4;
	private MapStage mapStage;
	private GameStage gameStage;
	private BossStage bossStage;

	/**
	 * Copies the saved gold onto the canvas and prepares the shop. The player and stages are not
	 * loaded until the shop is left.
	 */
	public GameScene()
	{
		this.shop = new ShopScreen();
		GameMIDlet.instance.canvas.gold = SaveStore.gold;
		this.shop.loadResources();
		this.shop.createSprites();
	}

	// 选定战机后载入本机、子弹与爆炸的图片
	private void loadPlayer()
	{
		int plane = GameMIDlet.instance.canvas.plane;
		// Planes 0 to 2 load /1.png to /3.png.
		this.player = new PlayerSprite(Screen.loadImage("/" + (plane + 1) + ".png"), 35, 30);
		this.player.setHitBox(6, 6, 14, 12);
		// 商店里改造过火力（40/50/60 -> 70/85/100）则火力等级为 1：显示第 3 帧，每次并排两发
		this.player.firstPlanePower = this.player.secondPlanePower = this.player.thirdPlanePower = (byte) (Screen.power[plane] > 60 ? 1 : 0);
		this.player.frame = this.player.firstPlanePower * 3;
		// hp is set only here, and loadPlayer runs once when the shop is left, so damage carries
		// over from stage to stage.
		this.hp = Screen.maxHp[plane];
		this.firstPlaneShots = shots(Screen.loadImage("/other/player_3Bullet1.png"), 5, 17, 12);
		this.laserBeam = shots(Screen.loadImage("/other/laser.png"), 17, 308, 1)[0];
		this.thirdPlaneShots = shots(Screen.loadImage("/other/player_2Bullet2.png"), 13, 43, 8);
		this.planeShots = new Sprite2[][] {this.firstPlaneShots, {this.laserBeam}, this.thirdPlaneShots};
		// Eight assist shots, which fire places alternately to the left and right of the plane.
		this.assistShots = shots(Screen.loadImage("/other/ass3.png"), 15, 15, 8);
		this.assistPod = new Sprite2(Screen.loadImage("/ass1.png"), 18, 12);
		this.explosions = shots(Screen.loadImage("/other/bomb.png"), 25, 25, 8);
		this.bigExplosionImage = Screen.loadImage("/other/boom.png");
		this.bulletImage1 = Screen.loadImage("/other/bullet1.png");
		this.bulletImage2 = Screen.loadImage("/other/bullet2.png");
		this.bulletImage3 = Screen.loadImage("/other/bullet3.png");
		this.bulletImage4 = Screen.loadImage("/other/bullet4.png");
		this.bulletImage5 = Screen.loadImage("/other/bullet5.png");
		this.barImage = Screen.loadImage("/other/bar.png");
		Image bullets = Screen.loadImage("/other/enemybullet.png");
		this.bulletTemplates = new Sprite[7];
		for (int i = 0; i < this.bulletTemplates.length; ++i)
		{
			this.bulletTemplates[i] = new Sprite(bullets, 6, 6);
			this.bulletTemplates[i].frame = i;
		}
	}

	/**
	 * All sprites in the pool share one image and start hidden. fire makes one visible at a time.
	 */
	private static Sprite2[] shots(Image image, int w, int h, int count)
	{
		Sprite2[] pool = new Sprite2[count];
		for (int i = 0; i < count; ++i)
		{
			pool[i] = new Sprite2(image, w, h);
			pool[i].visible = false;
		}
		return pool;
	}

	// 从 stage 起找到下一个已有的关卡并开始它；没有了就结束游戏
	private void startStage()
	{
		// The loop only moves past ids the switch does not know. For a known id it builds that
		// stage, resets the per-stage state and returns, leaving stage on the running entry. Once
		// past the end of STAGE_ORDER, the session ends through endGame.
		for (; this.stage < STAGE_ORDER.length; ++this.stage)
		{
			this.stageId = STAGE_ORDER[this.stage];
			switch (this.stageId)
			{
			case BATTLE_SCENE2:
				this.battleScene2 = new BattleScene2(this.bulletTemplates, this);
				this.battleScene2.loadSprites();
				break;
			case STAGE_SCENE2:
				this.stageScene2 = new StageScene2(this.bulletTemplates, this);
				this.stageScene2.loadSprites();
				break;
			case BOSS_LEVEL:
				this.bossLevel = new BossLevel(this.bulletTemplates, this);
				this.bossLevel.loadImages();
				break;
			case BATTLE_SCENE:
				this.battleScene = new BattleScene(this.bulletTemplates, this);
				this.battleScene.loadImages();
				break;
			case LEVEL_SCENE:
				this.levelScene = new LevelScene(this.bulletTemplates, this);
				this.levelScene.loadImages();
				break;
			case BOSS_STAGE3:
				this.bossStage3 = new BossStage3(this.bulletTemplates, this);
				this.bossStage3.loadAssets();
				break;
			case BOSS_STAGE2:
				this.bossStage2 = new BossStage2(this.bulletTemplates, this);
				this.bossStage2.loadSprites();
				break;
			case STAGE_SCENE:
				this.stageScene = new StageScene(this.bulletTemplates, this);
				this.stageScene.loadResources();
				break;
			case BOSS_STAGE4:
				this.bossStage4 = new BossStage4(this.bulletTemplates, this);
				this.bossStage4.loadAssets();
				break;
			case MAP_STAGE:
				this.mapStage = new MapStage(this.bulletTemplates, this);
				this.mapStage.loadAssets();
				break;
			case GAME_STAGE:
				this.gameStage = new GameStage(this.bulletTemplates, this);
				this.gameStage.loadResources();
				break;
			case BOSS_STAGE:
				this.bossStage = new BossStage(this.bulletTemplates, this);
				this.bossStage.init();
				break;
			default:
				continue;
			}
			// Reset for each stage. The player re-enters at the bottom centre: with width 176 and
			// a 35-pixel frame, x = (176-35)/2 = 70 and y = 208-5 = 203.
			this.enemiesLeft = STAGE_ENEMIES[this.stage];
			this.flyInSteps = 10;
			this.introFrames = 0;
			this.playFrames = 0;
			this.introDone = false;
			this.playState = 1;
			this.bossCalled = false;
			this.scrollSpeed = 3;
			PlayerSprite.shotsActive = true;
			this.player.stageNumber = this.stage + 1;
			this.player.setPosition((Screen.width - this.player.frameWidth) / 2, Screen.height - 5);
			return;
		}
		endGame();
	}

	// 分数存档（最高分、金币），回到主菜单
	private void endGame()
	{
		if (this.over)
			return;
		this.over = true;
		SaveStore.saveGame();
		GameMIDlet.instance.canvas.screen = 1;
	}

	final void hurtPlayer()
	{
		// Damage shrinks with the plane's defense, rounding down. Defense 20 costs (100-20)/4 = 20
		// hp and defense 60 costs 10.
		this.hp -= (100 - Screen.defense[GameMIDlet.instance.canvas.plane]) / 4;
	}

	public final void updateState()
	{
		// While the shop exists nothing else updates. Once leaveShop is set, the shop's images are
		// freed before the player and first stage are loaded.
		if (this.shop != null)
		{
			if (this.leaveShop)
			{
				this.shop.freeImages();
				this.shop = null;
				loadPlayer();
				startStage();
			}
			return;
		}
		if (this.over)
			return;
		// A fire press during playState 0 is queued by handleKeyPress and turned into at most one
		// chat step per update.
		if (this.chatKey)
		{
			this.chatKey = false;
			advanceChat();
		}
		int plane = GameMIDlet.instance.canvas.plane;
		// 头目关：小兵打完（enemiesLeft <= 0），或最后一波已飞出屏幕，头目出战；其余关卡此时只剩过关动画
		boolean boss = this.stageId == BOSS_LEVEL || this.stageId == BOSS_STAGE3 || this.stageId == BOSS_STAGE4 || this.stageId == BOSS_STAGE;
		if (this.introDone && this.playState == 1)
			++this.playFrames;
		// Once set, bossCalled stays true until the next startStage clears it.
		if (boss && (this.enemiesLeft <= 0 || this.playFrames > 750))
			this.bossCalled = true;
		// Non-boss stages stop running this sequence when enemiesLeft reaches 0, while boss stages
		// keep running. In every case removeShotDown comes last, after all hit tests of the frame.
		if (this.introDone && this.playState == 1 && (boss || this.enemiesLeft > 0))
			switch (this.stageId)
			{
			case BATTLE_SCENE2:
				BattleScene2 s = this.battleScene2;
				s.moveEarlyEnemies();
				s.moveLateEnemies();
				s.spawnLeftWave(0);
				s.spawnRightWave(0);
				s.spawnFlyingWave(0);
				s.spawnBossA(0);
				s.spawnFlyingWave2(0);
				s.spawnBossB(0);
				s.spawnBossC(0);
				s.spawnGroundWave1(0);
				s.spawnGroundWave2(0);
				s.spawnLowFliers1(0);
				s.spawnLowFliers2(0);
				s.spawnBossD(0);
				s.spawnBossE(0);
				s.spawnMiniBosses(0);
				s.enemiesFire();
				s.enemyBulletsHitPlayer(plane);
				s.shotsHitEnemies(plane);
				s.ramAndCancelBullets(plane);
				s.assistShotsHitEnemies();
				s.assistShotsBlockEnemyBullets();
				s.enemiesHitPlayer();
				s.removeShotDown();
				break;
			case STAGE_SCENE2:
				StageScene2 s2 = this.stageScene2;
				s2.updateEnemies();
				s2.spawnWave1(0);
				s2.spawnWave2(0);
				s2.spawnWave3(0);
				s2.spawnWave4(0);
				s2.spawnZigzag(0);
				s2.spawnZigzag2(0);
				s2.spawnDive(0);
				s2.spawnSweep(0);
				s2.spawnSpecialA(0);
				s2.spawnSpecialB(0);
				s2.spawnBigEnemy(0);
				s2.spawnShooter1(0);
				s2.spawnShooter2(0);
				s2.enemiesFire();
				s2.enemyBulletsHitPlayer(plane);
				s2.shotsHitEnemies(plane);
				s2.ramAndCancelBullets(plane);
				s2.assistShotsHitEnemies();
				s2.assistShotsBlockEnemyBullets();
				s2.enemiesHitPlayer();
				s2.removeShotDown();
				break;
			case BOSS_LEVEL:
				BossLevel b1 = this.bossLevel;
				b1.updateEnemies();
				b1.moveBoss();
				b1.spawnGroupA(0);
				b1.spawnGroupB(0);
				b1.spawnGroupC(0);
				b1.spawnBoss(0);
				b1.enemiesFire();
				b1.waveBulletsHitPlayer(plane);
				b1.shotsHitEnemies(plane);
				b1.ramAndCancelBullets(plane);
				b1.enemyBulletsHitPlayer(plane);
				b1.assistShotsHitEnemies();
				b1.assistShotsBlockEnemyBullets();
				b1.enemiesHitPlayer();
				b1.removeShotDown();
				break;
			case BATTLE_SCENE:
				BattleScene s3 = this.battleScene;
				s3.updateEnemies();
				s3.spawnGroupA(0);
				s3.spawnGroupB(0);
				s3.spawnGroupC(0);
				s3.spawnGroupD(0);
				s3.spawnSmallGroupA(0);
				s3.spawnSmallGroupB(0);
				s3.spawnFastGroupA(0);
				s3.spawnFastGroupB(0);
				s3.spawnBossA(0);
				s3.spawnBossB(0);
				s3.spawnBossC(0);
				s3.spawnSmallGroupC(0);
				s3.spawnSmallGroupD(0);
				s3.enemiesFire();
				s3.enemyBulletsHitPlayer(plane);
				s3.shotsHitEnemies(plane);
				s3.ramAndCancelBullets(plane);
				s3.assistShotsHitEnemies();
				s3.assistShotsBlockEnemyBullets();
				s3.enemiesHitPlayer();
				s3.removeShotDown();
				break;
			case LEVEL_SCENE:
				LevelScene s4 = this.levelScene;
				s4.moveEnemies();
				s4.spawnWalkers();
				s4.spawnFlyers(0);
				s4.spawnRunners();
				s4.spawnTurrets(0);
				s4.spawnBoss(0);
				s4.enemiesFire();
				s4.enemyBulletsHitPlayer(plane);
				s4.shotsHitEnemies(plane);
				s4.ramAndCancelBullets(plane);
				s4.assistShotsHitEnemies();
				s4.assistShotsBlockEnemyBullets();
				s4.enemiesHitPlayer();
				s4.removeShotDown();
				break;
			case BOSS_STAGE3:
				BossStage3 b2 = this.bossStage3;
				b2.moveEnemies();
				b2.moveBoss();
				b2.spawnWave1(0);
				b2.spawnWave2(0);
				b2.spawnWave3(0);
				b2.spawnBoss(0);
				b2.enemiesFire();
				b2.enemyBulletsHitPlayer(plane);
				// Only this stage also tests its big bullets against the player.
				b2.bigBulletsHitPlayer();
				b2.shotsHitEnemies(plane);
				b2.ramAndCancelBullets(plane);
				b2.assistShotsHitEnemies();
				b2.assistShotsBlockEnemyBullets();
				b2.enemiesHitPlayer();
				b2.removeShotDown();
				break;
			case BOSS_STAGE2:
				BossStage2 s5 = this.bossStage2;
				s5.moveEnemies();
				s5.spawnEnemies();
				s5.spawnNpcs(0);
				s5.spawnMinions();
				s5.spawnBoss(0);
				s5.enemiesFire();
				s5.enemyBulletsHitPlayer(plane);
				s5.shotsHitEnemies(plane);
				s5.ramAndCancelBullets(plane);
				s5.assistShotsHitEnemies();
				s5.assistShotsBlockEnemyBullets();
				s5.enemiesHitPlayer();
				s5.removeShotDown();
				break;
			case STAGE_SCENE:
				StageScene s6 = this.stageScene;
				s6.moveEnemies();
				s6.spawnSmallEnemies();
				s6.spawnMediumEnemies(0);
				s6.spawnSideEnemies();
				s6.spawnShooters(0);
				s6.spawnBoss(0);
				s6.enemiesFire();
				s6.enemyBulletsHitPlayer(plane);
				s6.shotsHitEnemies(plane);
				s6.ramAndCancelBullets(plane);
				s6.assistShotsHitEnemies();
				s6.assistShotsBlockEnemyBullets();
				s6.enemiesHitPlayer();
				s6.removeShotDown();
				break;
			case BOSS_STAGE4:
				BossStage4 b3 = this.bossStage4;
				b3.updateEnemies();
				b3.descendBoss();
				b3.spawnPincer1Wave(0);
				b3.spawnPincer2Wave(0);
				b3.spawnEmitterWave(0);
				b3.spawnBoss(0);
				b3.enemiesFire();
				b3.enemyBulletsHitPlayer(plane);
				b3.shotsHitEnemies(plane);
				b3.ramAndCancelBullets(plane);
				b3.assistShotsHitEnemies();
				b3.assistShotsBlockEnemyBullets();
				b3.enemiesHitPlayer();
				b3.removeShotDown();
				break;
			case MAP_STAGE:
				MapStage s7 = this.mapStage;
				s7.moveEnemies();
				s7.spawnPawns(0);
				s7.spawnFlyers();
				s7.spawnRollers();
				s7.spawnHoppers();
				s7.spawnMainBoss();
				s7.spawnSubBoss();
				s7.enemiesFire();
				s7.enemyBulletsHitPlayer(plane);
				s7.shotsHitEnemies(plane);
				s7.ramAndCancelBullets(plane);
				s7.assistShotsHitEnemies();
				s7.assistShotsBlockEnemyBullets();
				s7.enemiesHitPlayer();
				s7.removeShotDown();
				break;
			case GAME_STAGE:
				GameStage s8 = this.gameStage;
				s8.moveEnemies();
				s8.spawnWalkers();
				s8.spawnFlyers(0);
				s8.spawnRunners();
				s8.spawnTurrets(0);
				s8.spawnBoss(0);
				s8.enemiesFire();
				s8.enemyBulletsHitPlayer(plane);
				s8.shotsHitEnemies(plane);
				s8.ramAndCancelBullets(plane);
				s8.assistShotsHitEnemies();
				s8.assistShotsBlockEnemyBullets();
				s8.enemiesHitPlayer();
				s8.removeShotDown();
				break;
			case BOSS_STAGE:
				BossStage b4 = this.bossStage;
				b4.moveCannons();
				b4.moveBoss();
				b4.spawnCannonsA(0);
				b4.spawnCannonsB(0);
				b4.spawnCannonsC(0);
				b4.spawnBoss(0);
				b4.enemiesFire();
				b4.enemyBulletsHitPlayer(plane);
				b4.shotsHitEnemies(plane);
				b4.ramAndCancelBullets(plane);
				b4.assistShotsHitEnemies();
				b4.assistShotsBlockEnemyBullets();
				b4.enemiesHitPlayer();
				b4.removeShotDown();
				break;
			}
		// hp is checked after the stage update. If a hit this frame drops it to 0 or below, the
		// session ends even when playState is 2.
		if (this.hp <= 0)
			endGame();
		else if (this.playState == 2)
		{
			// 过关时存档：头目奖励的金币与击败标记
			SaveStore.saveGame();
			// Incrementing stage first makes startStage search from the next entry rather than
			// rebuild the current one.
			++this.stage;
			startStage();
		}
	}

	public final void render(Graphics g)
	{
		ShopScreen shop = this.shop;
		if (shop != null)
		{
			shop.paint(g);
			return;
		}
		// During play each render pauses 30 ms here. The shop path returns earlier without this
		// pause.
		Screen.setDelay(30);
		// Enemy bullets and explosions are drawn over a stage only after its intro. BOSS_LEVEL and
		// BOSS_STAGE3 draw only explosions here.
		switch (this.stageId)
		{
		case BATTLE_SCENE2:
			this.battleScene2.paintLevel(g);
			if (this.introDone)
			{
				this.battleScene2.drawEnemyBullets(g);
				this.battleScene2.drawExplosions(g);
			}
			break;
		case STAGE_SCENE2:
			this.stageScene2.render(g);
			if (this.introDone)
			{
				this.stageScene2.drawEnemyBullets(g);
				this.stageScene2.drawExplosions(g);
			}
			break;
		case BOSS_LEVEL:
			this.bossLevel.render(g);
			if (this.introDone)
				this.bossLevel.drawExplosions(g);
			break;
		case BATTLE_SCENE:
			this.battleScene.drawScene(g);
			if (this.introDone)
			{
				this.battleScene.drawEnemyBullets(g);
				this.battleScene.drawExplosions(g);
			}
			break;
		case LEVEL_SCENE:
			this.levelScene.paintStage(g);
			if (this.introDone)
			{
				this.levelScene.drawEnemyBullets(g);
				this.levelScene.drawExplosions(g);
			}
			break;
		case BOSS_STAGE3:
			this.bossStage3.paint(g);
			if (this.introDone)
				this.bossStage3.drawExplosions(g);
			break;
		case BOSS_STAGE2:
			this.bossStage2.render(g);
			if (this.introDone)
			{
				this.bossStage2.drawEnemyBullets(g);
				this.bossStage2.drawExplosions(g);
			}
			break;
		case STAGE_SCENE:
			this.stageScene.paint(g);
			if (this.introDone)
			{
				this.stageScene.drawEnemyBullets(g);
				this.stageScene.drawExplosions(g);
			}
			break;
		case BOSS_STAGE4:
			this.bossStage4.drawFrame(g);
			if (this.introDone)
			{
				this.bossStage4.drawEnemyAttacks(g);
				this.bossStage4.drawExplosions(g);
			}
			break;
		case MAP_STAGE:
			this.mapStage.render(g);
			if (this.introDone)
			{
				this.mapStage.drawEnemyBullets(g);
				this.mapStage.drawRollerShots(g);
				this.mapStage.drawHopperShots(g);
				this.mapStage.drawBossShots(g);
				this.mapStage.drawSubBossShots(g);
				this.mapStage.drawExplosions(g);
			}
			break;
		case GAME_STAGE:
			this.gameStage.draw(g);
			if (this.introDone)
			{
				this.gameStage.drawEnemyBullets(g);
				this.gameStage.drawExplosions(g);
			}
			break;
		case BOSS_STAGE:
			this.bossStage.updateAndRender(g);
			if (this.introDone)
			{
				this.bossStage.drawEnemyAttacks(g);
				this.bossStage.drawExplosions(g);
			}
			break;
		}
		// Painted after the stage, so the dialog sits above it.
		if (this.chatDialog != null && this.chatDialog.active)
			this.chatDialog.paint(g);
	}

	public final void handleKeyPress(int key)
	{
		if (this.shop != null)
		{
			// 准备画面按任意键离开商店
			if (this.shop.view == ShopScreen.VIEW_READY)
				this.leaveShop = true;
			else if (!this.leaveShop)
				this.shop.keyPressed(key);
			return;
		}
		// Zero, negative and larger key codes are not stored.
		if (key > 0 && key < this.keysHeld.length)
			this.keysHeld[key] = 1;
		if (key == Canvas.FIRE)
		{
			this.fireHeld = true;
			// A fire press requests a chat step only while playState is 0. A press at any other
			// time clears an unconsumed request.
			this.chatKey = this.playState == 0;
		}
	}

	public final void handleKeyRelease(int key)
	{
		if (key > 0 && key < this.keysHeld.length)
			this.keysHeld[key] = 0;
		if (key == Canvas.FIRE)
			this.fireHeld = false;
	}

	/**
	 * Drops the shop and every stage object. The player and shot pools are kept.
	 */
	public final void releaseImages()
	{
		if (this.shop != null)
			this.shop.freeImages();
		this.shop = null;
		this.battleScene2 = null;
		this.stageScene2 = null;
		this.bossLevel = null;
		this.battleScene = null;
		this.levelScene = null;
		this.bossStage3 = null;
		this.bossStage2 = null;
		this.stageScene = null;
		this.bossStage4 = null;
		this.mapStage = null;
		this.gameStage = null;
		this.bossStage = null;
	}

	static final void setPhase(GameScene scene, byte phase)
	{
		scene.phase = phase;
	}

	static final byte getTimer(GameScene scene)
	{
		return scene.timer;
	}

	static final void setTimer(GameScene scene, byte timer)
	{
		scene.timer = timer;
	}

	static final DialogState getDialog(GameScene scene)
	{
		return scene.dialog;
	}

	// 关卡结束时的对话：chat.txt 中 chatN: 到 chatNEnd，每行 "说话人=台词"
	final void loadChat(int n)
	{
		// For n = 2, the lines between "chat2:" and "chat2End" are read. A line "3=Hello" gives
		// image id 3 and the text "Hello". The id must parse as a byte, and each line needs an
		// '='.
		String[] lines = Screen.sectionLines(Screen.readText("/txt/chat.txt"), "chat" + n + ":", "chat" + n + "End", "\r\n");
		chatLines = new String[lines.length];
		this.chatImageIds = new byte[lines.length];
		for (int i = 0; i < lines.length; ++i)
		{
			int eq = lines[i].indexOf('=');
			this.chatImageIds[i] = Byte.parseByte(lines[i].substring(0, eq));
			chatLines[i] = lines[i].substring(eq + 1);
		}
		this.chatLine = 0;
	}

	// 确定键：说完一句换下一句，全部说完关闭对话继续
	private void advanceChat()
	{
		// Each press does one of three things: finishes the current line's scroll, moves the
		// dialog to the next line, or, after the last line, closes the dialog and returns to
		// playState 1.
		if (this.chatDialog == null || !this.chatDialog.active)
			return;
		if (!this.chatDialog.isAtEnd())
			this.chatDialog.advance();
		else if (this.chatLine < chatLines.length - 1)
		{
			++this.chatLine;
			// The next line is passed to the dialog through text around restart, and text is null
			// again afterwards.
			this.chatDialog.text = chatLines[this.chatLine];
			this.chatDialog.restart();
			this.chatDialog.text = null;
		}
		else
		{
			this.chatDialog.reset();
			this.playState = 1;
		}
	}

	// 击落敌机：让挂上的爆炸从头播放
	final void explode(SpriteGroup enemy)
	{
		// Frame 0 restarts the animation that ActorRules.drawExplosion advances and detaches at
		// frame 6.
		enemy.getExplosion().frame = 0;
	}

	// 按方向键移动本机，按住确定键每隔 interval/3 帧发射一次
	final void movePlayer(int interval)
	{
		int plane = GameMIDlet.instance.canvas.plane;
		// The step is a third of the plane's speed stat: speed 9 moves 3 pixels per frame. Holding
		// opposite keys gives 0.
		int step = Screen.speed[plane] / 3;
		int dx = (this.keysHeld[Canvas.RIGHT] - this.keysHeld[Canvas.LEFT]) * step;
		int dy = (this.keysHeld[Canvas.DOWN] - this.keysHeld[Canvas.UP]) * step;
		// Movement and firing both require the intro to be done, playState 1 and canFire.
		if (this.introDone && this.playState == 1 && this.canFire)
		{
			// Clamped so the whole frame stays on screen.
			this.player.setPosition(Math.max(0, Math.min(Screen.width - this.player.frameWidth, this.player.posX + dx)), Math.max(0, Math.min(Screen.height - this.player.frameHeight, this.player.posY + dy)));
			// With interval 30, a volley fires every 10 frames while fire is held. An interval
			// below 3 gives a threshold of 0, so it fires every frame.
			if (this.fireHeld && ++this.fireTick >= interval / 3)
			{
				this.fireTick = 0;
				// Plane 1 always reuses its laser at index 0. The other planes fire one centred
				// shot, or at power level 1 two shots offset 6 pixels to each side.
				if (plane == 1)
					fire(this.planeShots[1], 0, 0);
				else if (this.player.firstPlanePower == 0)
					fire(this.planeShots[plane], this.nextShot++, 0);
				else
				{
					fire(this.planeShots[plane], this.nextShot++, -6);
					fire(this.planeShots[plane], this.nextShot++, 6);
				}
				// If any assist is owned, one assist shot joins each volley.
				if (Screen.assistOwned[0] || Screen.assistOwned[1] || Screen.assistOwned[2])
					fire(this.assistShots, this.nextAssistShot++, 0);
			}
		}
	}

	private void fire(Sprite2[] pool, int index, int dx)
	{
		// The index modulo the pool size reuses the oldest slot even if it is still on screen. The
		// ninth shot of an eight-shot pool, index 8, reuses slot 0.
		Sprite2 shot = pool[index % pool.length];
		// Assist shots start beside the plane, at posX-18 for even indices and posX+38 for odd
		// ones. Plane shots start horizontally centred just above the plane, shifted by dx.
		if (pool == this.assistShots)
			shot.setPosition(this.player.posX + ((index & 1) == 0 ? -18 : 38), this.player.posY);
		else
			shot.setPosition(this.player.posX + (this.player.frameWidth - shot.frameWidth) / 2 + dx, this.player.posY - shot.frameHeight);
		shot.visible = true;
	}

	// 自动模式下推进本机子弹，飞出屏幕的收回
	final void moveShots(Graphics g, int plane)
	{
		// Each call moves every visible shot 10 pixels up and hides it once its bottom edge is at
		// or above the top of the screen.
		Sprite2[] pool = this.planeShots[plane];
		for (int i = 0; i < pool.length; ++i)
			if (pool[i].visible)
			{
				pool[i].move(0, -10);
				pool[i].visible = pool[i].posY + pool[i].frameHeight > 0;
			}
	}

	final void drawFirstPlaneShots(Graphics g)
	{
		drawShots(g, this.firstPlaneShots);
	}

	final void drawLaserBeam(Graphics g)
	{
		this.laserBeam.drawSprite(g);
	}

	final void drawThirdPlaneShots(Graphics g)
	{
		drawShots(g, this.thirdPlaneShots);
	}

	private static void drawShots(Graphics g, Sprite2[] pool)
	{
		for (int i = 0; i < pool.length; ++i)
			pool[i].drawSprite(g);
	}

	// 三种僚机：僚机在本机两侧，子弹画成第 type 帧
	final void drawFirstAssist(Graphics g)
	{
		drawAssist(g, 0);
	}

	final void drawSecondAssist(Graphics g)
	{
		drawAssist(g, 1);
	}

	final void drawThirdAssist(Graphics g)
	{
		drawAssist(g, 2);
	}

	private void drawAssist(Graphics g, int type)
	{
		// Drawing also moves each assist shot 8 pixels up and hides it once it is fully above the
		// screen. Assist shots therefore advance only when one of the drawAssist callers runs.
		for (int i = 0; i < this.assistShots.length; ++i)
			if (this.assistShots[i].visible)
			{
				this.assistShots[i].frame = type;
				this.assistShots[i].move(0, -8);
				this.assistShots[i].visible = this.assistShots[i].posY + this.assistShots[i].frameHeight > 0;
				this.assistShots[i].drawSprite(g);
			}
		// The two pods are drawn 20 pixels left and 37 pixels right of posX, 10 pixels below the
		// plane's top.
		this.assistPod.setPosition(this.player.posX - 20, this.player.posY + 10);
		this.assistPod.drawSprite(g);
		this.assistPod.setPosition(this.player.posX + 37, this.player.posY + 10);
		this.assistPod.drawSprite(g);
	}

	// 状态栏：生命与得分
	final void drawStatus(Graphics g)
	{
		// White text. A negative hp is shown as 0, and the score is right-aligned 2 pixels from
		// the edge.
		g.setColor(16777215);
		g.drawString("HP " + Math.max(0, this.hp), 2, 2, Graphics.TOP | Graphics.LEFT);
		g.drawString(String.valueOf(this.score), Screen.width - 2, 2, Graphics.TOP | Graphics.RIGHT);
	}
}
