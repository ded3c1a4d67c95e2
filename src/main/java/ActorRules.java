import javax.microedition.lcdui.Graphics;

// 关卡共用的碰撞规则。mode 为所选战机 0..2；敌机血量存于 score
public abstract class ActorRules
{
	// 敌弹击中玩家：子弹消失，玩家受伤
	static final void applyPowerUpCounters(int mode, SpriteGroup group)
	{
		GameScene game = GameCanvas.gameScreen;
		for (int i = 0; i < group.orbitCount(); ++i)
			if (group.getOrbitItem(i).collidesWith(game.player))
			{
				group.getOrbitItem(i).visible = false;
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
		Sprite2[] shots = GameCanvas.gameScreen.planeShots[mode];
		for (int i = 0; i < group.orbitCount(); ++i)
			for (int j = 0; j < shots.length; ++j)
				if (group.getOrbitItem(i).collidesWith(shots[j]))
				{
					group.getOrbitItem(i).visible = false;
					shots[j].visible = false;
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
		Sprite2[] shots = GameCanvas.gameScreen.assSprites;
		for (int i = 0; i < group.orbitCount(); ++i)
			for (int j = 0; j < shots.length; ++j)
				if (group.getOrbitItem(i).collidesWith(shots[j]))
					group.getOrbitItem(i).visible = false;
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
