/*
 * Collision rules that each stage runs once per update. They test a SpriteGroup's bullets, ring
 * bullets and body against the player, the chosen plane's pool in
 * GameCanvas.gameScreen.planeShots, and the assist shots. On contact they hide the spent sprites
 * and apply damage through GameScene.hurtPlayer or the group's take*Damage methods. drawExplosion
 * plays a group's attached explosion one frame per call and detaches it when it finishes.
 */
import javax.microedition.lcdui.Graphics;

// 关卡共用的碰撞规则。plane 为所选战机 0..2；敌机血量存于 health
public abstract class ActorRules
{
	// 敌弹击中玩家：子弹消失，玩家受伤
	static final void bulletsHitPlayer(int plane, SpriteGroup group)
	{
		for (int i = 0; i < group.bulletCount(); ++i)
			hitPlayer(group.getBullet(i));
	}

	static final void ringBulletsHitPlayer(int plane, SpriteGroup group)
	{
		for (int i = 0; i < group.ringBulletCount(); ++i)
			hitPlayer(group.getRingBullet(i));
	}

	/**
	 * Shared by the bullet and ring-bullet loops. Each colliding bullet is hidden and calls
	 * hurtPlayer once.
	 */
	private static void hitPlayer(Sprite bullet)
	{
		GameScene game = GameCanvas.gameScreen;
		if (bullet.collidesWith(game.player))
		{
			bullet.visible = false;
			game.hurtPlayer();
		}
	}

	// 本机子弹击中敌机：子弹消失，敌机掉血
	static final void shotsHitEnemy(int plane, SpriteGroup group)
	{
		Sprite2[] shots = GameCanvas.gameScreen.planeShots[plane];
		// Each colliding shot in the pool calls takeShotDamage separately, so several shots
		// landing in the same call each count as a hit.
		for (int i = 0; i < shots.length; ++i)
			if (shots[i].collidesWith(group))
			{
				shots[i].visible = false;
				group.takeShotDamage();
			}
	}

	// 同上，被击中时显示闪烁帧 flashFrame
	static final void shotsHitEnemyFlashing(int plane, SpriteGroup group, int flashFrame)
	{
		// A hit is detected by comparing health before and after, so flashFrame is set only when
		// at least one shot lowered the group's health.
		int hp = group.health;
		shotsHitEnemy(plane, group);
		if (group.health != hp)
			group.frame = flashFrame;
	}

	// 本机撞上敌机：敌机受重创
	static final void playerRamsEnemy(int plane, SpriteGroup group)
	{
		if (group.collidesWith(GameCanvas.gameScreen.player))
			group.takeRamDamage();
	}

	// 本机子弹与敌弹相抵
	static final void shotsCancelBullets(int plane, SpriteGroup group)
	{
		for (int i = 0; i < group.bulletCount(); ++i)
			cancel(group.getBullet(i), GameCanvas.gameScreen.planeShots[plane], true);
	}

	static final void shotsCancelRingBullets(int plane, SpriteGroup group)
	{
		for (int i = 0; i < group.ringBulletCount(); ++i)
			cancel(group.getRingBullet(i), GameCanvas.gameScreen.planeShots[plane], true);
	}

	// 敌弹碰到 shots 中任一颗即消失；spend 时那颗子弹也消失
	private static void cancel(Sprite bullet, Sprite2[] shots, boolean spend)
	{
		// A bullet that touches several shots hides all of them when spend is true. With spend
		// false, as for assist shots, the shot stays visible and can keep blocking later bullets.
		for (int j = 0; j < shots.length; ++j)
			if (bullet.collidesWith(shots[j]))
			{
				bullet.visible = false;
				shots[j].visible = !spend;
			}
	}

	// 僚机子弹击中敌机
	static final void assistShotsHitEnemy(SpriteGroup group)
	{
		Sprite2[] shots = GameCanvas.gameScreen.assistShots;
		for (int i = 0; i < shots.length; ++i)
			if (shots[i].collidesWith(group))
			{
				shots[i].visible = false;
				group.takeAssistDamage();
			}
	}

	// 僚机子弹挡住敌弹
	static final void assistShotsBlockBullets(SpriteGroup group)
	{
		for (int i = 0; i < group.bulletCount(); ++i)
			cancel(group.getBullet(i), GameCanvas.gameScreen.assistShots, false);
	}

	static final void assistShotsBlockRingBullets(SpriteGroup group)
	{
		for (int i = 0; i < group.ringBulletCount(); ++i)
			cancel(group.getRingBullet(i), GameCanvas.gameScreen.assistShots, false);
	}

	// 敌机撞上玩家：玩家受伤
	static final void enemyHitsPlayer(SpriteGroup group)
	{
		GameScene game = GameCanvas.gameScreen;
		if (group.collidesWith(game.player))
			game.hurtPlayer();
	}

	// 播放并回收敌机死亡时的爆炸
	static final void drawExplosion(Graphics g, SpriteGroup group)
	{
		// Each call draws the current frame and then calls nextFrame. When the frame reads 6 the
		// explosion is hidden and detached through clearExplosion, so later calls get null and
		// draw nothing.
		Sprite2 explosion = group.getExplosion();
		if (explosion != null)
		{
			explosion.drawSprite(g);
			explosion.nextFrame();
			if (explosion.getFrame() == 6)
			{
				explosion.visible = false;
				group.clearExplosion();
			}
		}
	}
}
