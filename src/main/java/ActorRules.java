import javax.microedition.lcdui.Graphics;

// 关卡共用的碰撞规则。mode 为所选战机 0..2；敌机血量存于 score
public abstract class ActorRules
{
	// 敌弹击中玩家：子弹消失，玩家受伤
	static final void applyPowerUpCounters(int mode, SpriteGroup group)
	{
		for (int i = 0; i < group.orbitCount(); ++i)
			hitPlayer(group.getOrbitItem(i));
	}

	static final void applyPowerUpCountersSecond(int mode, SpriteGroup group)
	{
		for (int i = 0; i < group.ringCount(); ++i)
			hitPlayer(group.getRingItem(i));
	}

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
	static final void applyEffect(int mode, SpriteGroup group)
	{
		Sprite2[] shots = GameCanvas.gameScreen.planeShots[mode];
		for (int i = 0; i < shots.length; ++i)
			if (shots[i].collidesWith(group))
			{
				shots[i].visible = false;
				group.applyHitPenalty();
			}
	}

	// 同上，被击中时显示闪烁帧 flashFrame
	static final void applyEffectWithValue(int mode, SpriteGroup group, int flashFrame)
	{
		int hp = group.score;
		applyEffect(mode, group);
		if (group.score != hp)
			group.frame = flashFrame;
	}

	// 本机撞上敌机：敌机受重创
	static final void fireOnHit(int mode, SpriteGroup group)
	{
		if (group.collidesWith(GameCanvas.gameScreen.player))
			group.applyHeavyPenalty();
	}

	// 本机子弹与敌弹相抵
	static final void resetSpritesFromList(int mode, SpriteGroup group)
	{
		for (int i = 0; i < group.orbitCount(); ++i)
			cancel(group.getOrbitItem(i), GameCanvas.gameScreen.planeShots[mode], true);
	}

	static final void resetSpritesFromSecondList(int mode, SpriteGroup group)
	{
		for (int i = 0; i < group.ringCount(); ++i)
			cancel(group.getRingItem(i), GameCanvas.gameScreen.planeShots[mode], true);
	}

	// 敌弹碰到 shots 中任一颗即消失；spend 时那颗子弹也消失
	private static void cancel(Sprite bullet, Sprite2[] shots, boolean spend)
	{
		for (int j = 0; j < shots.length; ++j)
			if (bullet.collidesWith(shots[j]))
			{
				bullet.visible = false;
				shots[j].visible = !spend;
			}
	}

	// 僚机子弹击中敌机
	static final void processInteractions(SpriteGroup group)
	{
		Sprite2[] shots = GameCanvas.gameScreen.assSprites;
		for (int i = 0; i < shots.length; ++i)
			if (shots[i].collidesWith(group))
			{
				shots[i].visible = false;
				group.applyFlagPenalty();
			}
	}

	// 僚机子弹挡住敌弹
	static final void fireAllOnList(SpriteGroup group)
	{
		for (int i = 0; i < group.orbitCount(); ++i)
			cancel(group.getOrbitItem(i), GameCanvas.gameScreen.assSprites, false);
	}

	static final void resetAllMatches(SpriteGroup group)
	{
		for (int i = 0; i < group.ringCount(); ++i)
			cancel(group.getRingItem(i), GameCanvas.gameScreen.assSprites, false);
	}

	// 敌机撞上玩家：玩家受伤
	static final void fireNonNull(SpriteGroup group)
	{
		GameScene game = GameCanvas.gameScreen;
		if (group.collidesWith(game.player))
			game.hurtPlayer();
	}

	// 播放并回收敌机死亡时的爆炸
	static final void renderAndCheckState(Graphics g, SpriteGroup group)
	{
		Sprite2 blast = group.getFollowTarget();
		if (blast != null)
		{
			blast.drawSprite(g);
			blast.nextFrame();
			if (blast.getFrame() == 6)
			{
				blast.visible = false;
				group.clearFollowTarget();
			}
		}
	}
}
