import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StageScene extends ActorRules {

    private GameScene game;
    private Sprite[] frames;
    private Random random;

    private Image backgroundImage;
    private Image borderTopImage;
    private Image borderBottomImage;
    private Image enemyImageA;
    private Image enemyImageB;
    private Image enemyImageC;
    private Image bossImage;

    private SpriteGroup[] smallEnemies;
    private SpriteGroup[] mediumEnemies;
    private SpriteGroup[] rightEnemies;
    private SpriteGroup[] shooters;
    private SpriteGroup boss;

    private int[] enemyDirX;
    private int[] rightDirX;
    private int[] rightDirY;

    private int spawnX = 200;
    private int mediumSpawnY = 260;
    private int bossSpawnY = 260;
    private int rightSpawnX = 450;

    private int scrollX1 = 0;
    private int scrollX2 = -268;
    private int scrollY1;
    private int scrollY2 = -208;

    private int curtainTop = Screen.height / 2;
    private int curtainBottom = Screen.height / 2;

    private int phaseTimer;
    private int mediumTimer;
    private int rightPhaseTimer;
    private int shooterTimer;
    private int bossTimer;
    private int bossAttackTimer;
    private boolean bossAttacking;
    private int clearTimer;
    private int clearStep;
    private int clearDelay = 100;
    boolean running = true;

    private int frameCount;
    private boolean showFlash;

    private void drawScrolling(Graphics g) {
        if (this.backgroundImage != null) {
            for (int i = 0; i < 4; i++) {
                g.drawImage(this.backgroundImage, 0, this.scrollX1 + i * 67, 20);
            }
        }

        for (int i = 0; i < 4; i++) {
            g.drawImage(this.backgroundImage, 0, this.scrollX2 + i * 67, 20);
        }

        for (int i = 0; i < 4; i++) {
            g.drawImage(this.backgroundImage, Screen.width - this.backgroundImage.getWidth(), this.scrollX1 + i * 67, 20);
        }

        for (int i = 0; i < 4; i++) {
            g.drawImage(this.backgroundImage, Screen.width - this.backgroundImage.getWidth(), this.scrollX2 + i * 67, 20);
        }

        if (this.borderTopImage != null) {
            for (int i = 0; i < 2; i++) {
                g.drawImage(this.borderTopImage, 0, this.scrollY1 + i * this.borderTopImage.getHeight(), 20);
            }
        }

        for (int i = 0; i < 2; i++) {
            g.drawImage(this.borderTopImage, 0, this.scrollY2 + i * this.borderTopImage.getHeight(), 20);
        }

        if (this.borderBottomImage != null) {
            for (int i = 0; i < 2; i++) {
                g.drawImage(this.borderBottomImage, Screen.width - this.borderBottomImage.getWidth(), this.scrollY1 + i * (Screen.height - this.borderBottomImage.getHeight()), 20);
            }
        }

        for (int i = 0; i < 2; i++) {
            g.drawImage(this.borderBottomImage, Screen.width - this.borderBottomImage.getWidth(), this.scrollY2 + i * (Screen.height - this.borderBottomImage.getHeight()), 20);
        }

        this.scrollX1++;
        this.scrollX2++;
        this.scrollY1 += this.game.scrollSpeed;
        this.scrollY2 += this.game.scrollSpeed;

        // only one layer wraps per frame
        if (this.scrollX1 >= 268) {
            this.scrollX1 = -268;
        } else if (this.scrollX2 >= 268) {
            this.scrollX2 = -268;
        } else if (this.scrollY1 >= 208) {
            this.scrollY1 = -208;
        } else if (this.scrollY2 >= 208) {
            this.scrollY2 = -208;
        }
    }

    public StageScene(Sprite[] sprites, GameScene scene) {
        this.frames = sprites;
        this.game = scene;
        this.random = new Random();
    }

    final void loadResources() {
        this.backgroundImage = Screen.loadImage("/map/back3.png");
        this.borderTopImage = Screen.loadImage("/map/guan1.png");
        this.borderBottomImage = Screen.loadImage("/map/guan2.png");
        this.enemyImageA = Screen.loadImage("/enemy/enemy5.png");
        this.enemyImageB = Screen.loadImage("/enemy/enemy7.png");
        this.enemyImageC = Screen.loadImage("/enemy/enemy9.png");
        this.bossImage = Screen.loadImage("/enemy/enemy10.png");
        this.smallEnemies = new SpriteGroup[8];
        this.enemyDirX = new int[this.smallEnemies.length];

        for (int i = 0; i < this.smallEnemies.length; i++) {
            this.smallEnemies[i] = new SpriteGroup(this.enemyImageA, 25, 25);
            this.smallEnemies[i].visible = false;
            this.smallEnemies[i].initBullets(2, this.frames[1], 1);
        }

        this.mediumEnemies = new SpriteGroup[2];

        for (int i = 0; i < this.mediumEnemies.length; i++) {
            this.mediumEnemies[i] = new SpriteGroup(this.enemyImageC, 30, 32);
            this.mediumEnemies[i].visible = false;
            this.mediumEnemies[i].initBullets(20, this.frames[1], 1);
        }

        this.rightEnemies = new SpriteGroup[8];
        this.rightDirX = new int[this.rightEnemies.length];
        this.rightDirY = new int[this.rightEnemies.length];

        for (int i = 0; i < this.rightEnemies.length; i++) {
            this.rightEnemies[i] = new SpriteGroup(this.enemyImageA, 25, 25);
            this.rightEnemies[i].visible = false;
            this.rightEnemies[i].initBullets(2, this.frames[1], 1);
        }

        this.shooters = new SpriteGroup[2];

        for (int i = 0; i < this.shooters.length; i++) {
            this.shooters[i] = new SpriteGroup(this.enemyImageB, 35, 35);
            this.shooters[i].visible = false;
            this.shooters[i].initBullets(20, this.frames[2], 1);
        }

        this.boss = new SpriteGroup(this.bossImage, 34, 35);
        this.boss.visible = false;
        this.boss.initBullets(20, this.frames[2], 1);
    }

    final void paint(Graphics g) {
        if (!this.game.introDone) {
            // intro: player flies in while the black curtain opens
            this.drawScrolling(g);
            this.game.introFrames++;
            if (this.game.introFrames > 115) {
                GameScene scene = this.game;
                scene.flyInSteps--;

                for (int i = 0; i < this.game.flyInSteps; i++) {
                    this.game.player.drawSprite(g);
                    this.game.player.move(0, -1);
                }
            }

            if (this.game.flyInSteps == 0) {
                this.game.introDone = true;
                this.game.canFire = true;

                for (int i = 0; i < this.game.keysHeld.length; i++) {
                    this.game.keysHeld[i] = 0;
                }

                this.game.introFrames = 0;
                this.game.fireHeld = false;
                this.game.bossCalled = false;
                if (this.curtainTop == 0 && this.curtainBottom == Screen.height) {
                    this.curtainTop = Screen.height / 2;
                    this.curtainBottom = Screen.height / 2;
                }
            }

            g.setColor(0);
            g.fillRect(0, 0, Screen.width, this.curtainTop--);
            g.fillRect(0, this.curtainBottom++, Screen.width, Screen.height / 2);
        } else {
            this.drawScrolling(g);
            StageScene stage = this;

            for (int i = 0; stage.smallEnemies != null && i < stage.smallEnemies.length; i++) {
                if (stage.smallEnemies[i] != null && stage.smallEnemies[i].visible) {
                    stage.smallEnemies[i].drawSprite(g);
                }
            }

            for (int i = 0; stage.mediumEnemies != null && i < stage.mediumEnemies.length; i++) {
                if (stage.mediumEnemies[i] != null && stage.mediumEnemies[i].visible) {
                    stage.mediumEnemies[i].drawSprite(g);
                    stage.mediumEnemies[i].nextFrame();
                }
            }

            for (int i = 0; stage.rightEnemies != null && i < stage.rightEnemies.length; i++) {
                if (stage.rightEnemies[i] != null && stage.rightEnemies[i].visible) {
                    stage.rightEnemies[i].drawSprite(g);
                }
            }

            for (int i = 0; stage.shooters != null && i < stage.shooters.length; i++) {
                if (stage.shooters[i] != null && stage.shooters[i].visible) {
                    stage.shooters[i].drawSprite(g);
                    stage.shooters[i].frame = 0;
                }
            }

            if (stage.boss != null && stage.boss.visible) {
                stage.boss.drawSprite(g);
                stage.boss.frame = 0;
            }

            StageScene self = this;

            // all enemies defeated: hide pickups and start the stage-clear sequence
            if (self.game.enemiesLeft <= 0) {
                if (GameMIDlet.instance.canvas.plane == 0) {
                    for (int i = 0; i < self.game.firstPlaneShots.length; i++) {
                        if (self.game.firstPlaneShots[i].visible) {
                            self.game.firstPlaneShots[i].visible = false;
                        }
                    }
                } else if (GameMIDlet.instance.canvas.plane == 1) {
                    if (self.game.laserBeam.visible) {
                        self.game.laserBeam.visible = false;
                    }
                } else if (GameMIDlet.instance.canvas.plane == 2) {
                    for (int i = 0; i < self.game.thirdPlaneShots.length; i++) {
                        if (self.game.thirdPlaneShots[i].visible) {
                            self.game.thirdPlaneShots[i].visible = false;
                        }
                    }
                }

                self.frameCount++;
                self.drawScrolling(g);
                PlayerSprite.shotsActive = false;
                if (self.showFlash) {
                    self.game.playState = 0;
                    self.game.loadChat(12);
                    self.game.chatDialog = new ScrollDialog();
                    self.game.chatDialog.text = self.game.chatLines[self.game.chatLine];
                    self.game.chatDialog.init();
                    self.game.chatDialog.text = null;
                    self.game.chatDialog.active = true;
                }
            }

            if (self.game.playState == 1 && self.game.enemiesLeft <= 0) {
                self.clearTimer++;
                self.game.canFire = false;
                self.game.fireHeld = false;
            }

            if (self.frameCount > 1 && self.frameCount < 3) {
                self.showFlash = true;
            } else {
                self.showFlash = false;
            }

            if (self.clearTimer > 40) {
                self.clearStep++;
                if (self.clearStep > 20) {
                    self.clearStep = 20;
                }

                for (int i = 0; i < self.clearStep; i++) {
                    self.clearDelay--;
                    if (self.clearDelay < 40) {
                        self.clearDelay = 40;
                    }

                    self.game.player.drawSprite(g);
                    self.game.player.setPosition(self.game.player.posX, self.game.player.posY - 1);
                }
            }

            if (self.clearTimer == 120) {
                self.clearTimer = 0;
                self.clearDelay = 100;
                self.clearStep = 0;
                self.running = false;
                self.game.introDone = false;
                self.game.playState = 2;
                self.game.stageBonus = self.game.player.stageNumber * 100;
                self.game.score += self.game.stageBonus;
                if (GameMIDlet.instance.canvas.plane == 0) {
                    self.game.powerBonus = (self.game.player.firstPlanePower + 1) * 100;
                    self.game.score += self.game.powerBonus;
                } else if (GameMIDlet.instance.canvas.plane == 1) {
                    self.game.powerBonus = (self.game.player.secondPlanePower + 1) * 100;
                    self.game.score += self.game.powerBonus;
                } else if (GameMIDlet.instance.canvas.plane == 2) {
                    self.game.powerBonus = (self.game.player.thirdPlanePower + 1) * 100;
                    self.game.score += self.game.powerBonus;
                }
            }

            if (PlayerSprite.shotsActive) {
                this.game.moveShots(g, GameMIDlet.instance.canvas.plane);
            }

            if (this.game.playState == 1) {
                if (GameMIDlet.instance.canvas.plane == 0) {
                    this.game.drawFirstPlaneShots(g);
                } else if (GameMIDlet.instance.canvas.plane == 1) {
                    this.game.drawLaserBeam(g);
                } else if (GameMIDlet.instance.canvas.plane == 2) {
                    this.game.drawThirdPlaneShots(g);
                }

                if (Screen.unitFlags[0]) {
                    this.game.drawFirstAssist(g);
                } else if (Screen.unitFlags[1]) {
                    this.game.drawSecondAssist(g);
                } else if (Screen.unitFlags[2]) {
                    this.game.drawThirdAssist(g);
                }
            }

            this.game.player.drawSprite(g);
            if (this.game.playerOverlay != null) {
                this.game.playerOverlay.drawSprite(g);
                this.game.playerOverlay.visible = true;
                this.game.playerOverlay.nextFrame();
            }

            this.game.movePlayer(10);
            this.game.drawStatus(g);
        }
    }

    final void updateEnemies() {
        StageScene stage = this;
        if (phaseTimer > 10 && stage.phaseTimer < 300) {
            for (int i = 0; i < stage.smallEnemies.length - 4; i++) {
                if (stage.smallEnemies[i].visible) {
                    stage.smallEnemies[i].move(stage.enemyDirX[i], 2);
                    if (stage.smallEnemies[i].posX > 50) {
                        stage.enemyDirX[i] = -2;
                        stage.smallEnemies[i].frame = 3;
                    }

                    if (stage.smallEnemies[i].posX < 0) {
                        stage.enemyDirX[i] = 2;
                        stage.smallEnemies[i].frame = 1;
                    }
                }
            }
        }

        if (stage.phaseTimer > 300 && stage.phaseTimer < 500) {
            for (int i = 4; i < stage.smallEnemies.length; i++) {
                if (stage.smallEnemies[i].visible) {
                    stage.smallEnemies[i].move(stage.enemyDirX[i], 2);
                    if (stage.smallEnemies[i].posX < 100) {
                        stage.enemyDirX[i] = 2;
                        stage.smallEnemies[i].frame = 1;
                    }

                    if (stage.smallEnemies[i].posX > 151) {
                        stage.enemyDirX[i] = -2;
                        stage.smallEnemies[i].frame = 3;
                    }
                }
            }
        }

        if (stage.phaseTimer > 500) {
            for (int i = 0; i < stage.smallEnemies.length; i++) {
                if (stage.smallEnemies[i].visible) {
                    stage.smallEnemies[i].move(stage.enemyDirX[i], 1);
                    if (i < 4) {
                        if (stage.smallEnemies[i].posX > 50) {
                            stage.enemyDirX[i] = -2;
                            stage.smallEnemies[i].frame = 3;
                        }

                        if (stage.smallEnemies[i].posX < 0) {
                            stage.enemyDirX[i] = 2;
                            stage.smallEnemies[i].frame = 1;
                        }
                    } else {
                        if (stage.smallEnemies[i].posX < 100) {
                            stage.enemyDirX[i] = 2;
                            stage.smallEnemies[i].frame = 1;
                        }

                        if (stage.smallEnemies[i].posX > 151) {
                            stage.enemyDirX[i] = -2;
                            stage.smallEnemies[i].frame = 3;
                        }
                    }
                }
            }
        }

        stage = this;

        for (int i = 0; i < stage.smallEnemies.length; i++) {
            if (stage.smallEnemies[i].posX < -33 || stage.smallEnemies[i].posX > 177
                    || stage.smallEnemies[i].posY < -33 || stage.smallEnemies[i].posY > 209) {
                stage.smallEnemies[i].visible = false;
            }
        }

        stage = this;

        for (int i = 0; i < stage.mediumEnemies.length; i++) {
            if (stage.mediumEnemies[i].visible) {
                stage.mediumEnemies[i].move(0, 2);
            }
        }

        stage = this;

        for (int i = 0; i < stage.mediumEnemies.length; i++) {
            if (stage.mediumEnemies[i].posY > Screen.height) {
                stage.mediumEnemies[i].visible = false;
            }
        }

        stage = this;
        if (rightPhaseTimer > 10 && stage.rightPhaseTimer < 200) {
            for (int i = 0; i < stage.rightEnemies.length - 4; i++) {
                if (stage.rightEnemies[i].visible) {
                    stage.rightEnemies[i].move(stage.rightDirX[i], stage.rightDirY[i]);
                    if (stage.rightEnemies[i].posX > 80) {
                        stage.rightDirX[i] = -2;
                        stage.rightEnemies[i].frame = 4;
                    }

                    if (stage.rightEnemies[i].posX < 80 && stage.rightDirX[i] == -2) {
                        stage.rightDirX[i] = 0;
                        stage.rightDirY[i] = 2;
                        stage.rightEnemies[i].frame = 2;
                    }

                    if (stage.rightEnemies[i].posY > 90 && stage.rightDirX[i] == 0 && stage.rightDirY[i] == 2) {
                        stage.rightDirX[i] = -2;
                        stage.rightDirY[i] = 0;
                        stage.rightEnemies[i].frame = 4;
                    }
                }
            }
        }

        if (stage.rightPhaseTimer > 20 && stage.rightPhaseTimer < 400) {
            for (int i = 4; i < stage.rightEnemies.length; i++) {
                if (stage.rightEnemies[i].visible) {
                    stage.rightEnemies[i].move(stage.rightDirX[i], stage.rightDirY[i]);
                    if (stage.rightEnemies[i].posX < 80) {
                        stage.rightDirX[i] = 2;
                        stage.rightEnemies[i].frame = 0;
                    }

                    if (stage.rightEnemies[i].posX > 80 && stage.rightDirX[i] == 2) {
                        stage.rightDirX[i] = 0;
                        stage.rightDirY[i] = 2;
                        stage.rightEnemies[i].frame = 2;
                    }

                    if (stage.rightEnemies[i].posY > 90 && stage.rightDirX[i] == 0 && stage.rightDirY[i] == 2) {
                        stage.rightDirX[i] = 2;
                        stage.rightDirY[i] = 0;
                        stage.rightEnemies[i].frame = 0;
                    }
                }
            }
        }

        if (stage.rightPhaseTimer > 400) {
            for (int i = 0; i < stage.rightEnemies.length; i++) {
                if (i < 4) {
                    if (stage.rightEnemies[i].visible) {
                        stage.rightEnemies[i].move(stage.rightDirX[i], stage.rightDirY[i]);
                        if (stage.rightEnemies[i].posY < 80) {
                            stage.rightDirY[i] = 2;
                            stage.rightEnemies[i].frame = 2;
                        }

                        if (stage.rightEnemies[i].posY > 80 && stage.rightDirY[i] == 2) {
                            stage.rightDirY[i] = 0;
                            stage.rightDirX[i] = 2;
                            stage.rightEnemies[i].frame = 0;
                        }

                        if (stage.rightEnemies[i].posX > 60 && stage.rightDirX[i] == 2 && stage.rightDirY[i] == 0) {
                            stage.rightDirX[i] = 0;
                            stage.rightDirY[i] = 2;
                            stage.rightEnemies[i].frame = 2;
                        }
                    }
                } else if (stage.rightEnemies[i].visible) {
                    stage.rightEnemies[i].move(stage.rightDirX[i], stage.rightDirY[i]);
                    if (stage.rightEnemies[i].posY < 80) {
                        stage.rightDirY[i] = 2;
                        stage.rightEnemies[i].frame = 2;
                    }

                    if (stage.rightEnemies[i].posY > 80 && stage.rightDirY[i] == 2) {
                        stage.rightDirY[i] = 0;
                        stage.rightDirX[i] = -2;
                        stage.rightEnemies[i].frame = 4;
                    }

                    if (stage.rightEnemies[i].posX < 90 && stage.rightDirX[i] == -2 && stage.rightDirY[i] == 0) {
                        stage.rightDirX[i] = 0;
                        stage.rightDirY[i] = 2;
                        stage.rightEnemies[i].frame = 2;
                    }
                }
            }
        }

        stage = this;

        for (int i = 0; i < stage.rightEnemies.length; i++) {
            if (stage.rightEnemies[i].posX < -33 || stage.rightEnemies[i].posX > 177
                    || stage.rightEnemies[i].posY < -33 || stage.rightEnemies[i].posY > 209) {
                stage.rightEnemies[i].visible = false;
            }
        }

        stage = this;
        if (stage.shooters[0].visible) {
            switch (stage.shooters[0].getPhase()) {
                case 0:
                    if (stage.shooters[0].posX >= 30) {
                        stage.shooters[0].move(0, -1);
                    } else {
                        stage.shooters[0].move(1, 0);
                    }
                    break;
                case 1:
                    if (stage.shooters[0].posY < 50) {
                        stage.shooters[0].move(0, 1);
                    } else {
                        stage.shooters[0].move(1, 0);
                    }
            }
        }

        if (stage.shooters[1].visible) {
            switch (stage.shooters[1].getPhase()) {
                case 0:
                    if (stage.shooters[1].posX <= 110) {
                        stage.shooters[1].move(0, -1);
                    } else {
                        stage.shooters[1].move(-1, 0);
                    }
                    break;
                case 1:
                    if (stage.shooters[1].posY < 50) {
                        stage.shooters[1].move(0, 1);
                    } else {
                        stage.shooters[1].move(-1, 0);
                    }
            }
        }

        stage = this;

        for (int i = 0; stage.shooters != null && i < stage.shooters.length; i++) {
            if (stage.shooters[i].posX < -38 || stage.shooters[i].posX > 200
                    || stage.shooters[i].posY < -38 || stage.shooters[i].posY > 230) {
                stage.shooters[i].visible = false;
            }
        }

        stage = this;
        if (this.boss.visible) {
            stage.bossAttackTimer++;
            if (stage.boss.posY < 40) {
                stage.boss.move(0, 2);
            }
        }

        if (stage.boss.visible && stage.bossAttackTimer > 30) {
            stage.bossAttacking = true;
        } else {
            stage.bossAttacking = false;
        }

        if (stage.bossAttacking) {
            stage.boss.fireSpiral(0, 20, 1, 0, 0);
        }

        if (stage.bossAttackTimer == 120) {
            stage.bossAttackTimer = 0;
            stage.boss.fireTimer = 0;
        }

        stage = this;
        if (this.boss.visible) {
            if (stage.boss.posX < -33 || stage.boss.posX > 200
                    || stage.boss.posY < -33 || stage.boss.posY > 230) {
                stage.boss.visible = false;
            }
        }
    }

    public final void spawnSmallEnemies() {
        this.phaseTimer++;
        if (this.phaseTimer == 10) {
            this.smallEnemies[0].setPosition(-25, -25);
            this.smallEnemies[0].visible = true;
            this.smallEnemies[0].health = this.spawnX;
            this.enemyDirX[0] = 2;
            this.smallEnemies[0].fireTimer = 0;
        }

        if (this.phaseTimer == 25) {
            this.smallEnemies[1].setPosition(-25, -25);
            this.smallEnemies[1].visible = true;
            this.smallEnemies[1].health = this.spawnX;
            this.enemyDirX[1] = 2;
            this.smallEnemies[1].fireTimer = 0;
        }

        if (this.phaseTimer == 40) {
            this.smallEnemies[2].setPosition(-25, -25);
            this.smallEnemies[2].visible = true;
            this.smallEnemies[2].health = this.spawnX;
            this.enemyDirX[2] = 2;
            this.smallEnemies[2].fireTimer = 0;
        }

        if (this.phaseTimer == 55) {
            this.smallEnemies[3].setPosition(-25, -25);
            this.smallEnemies[3].visible = true;
            this.smallEnemies[3].health = this.spawnX;
            this.enemyDirX[3] = 2;
            this.smallEnemies[3].fireTimer = 0;
        }

        if (this.phaseTimer == 300) {
            this.smallEnemies[4].setPosition(Screen.width, -25);
            this.smallEnemies[4].visible = true;
            this.smallEnemies[4].health = this.spawnX;
            this.enemyDirX[4] = -2;
            this.smallEnemies[4].fireTimer = 0;
        }

        if (this.phaseTimer == 315) {
            this.smallEnemies[5].setPosition(Screen.width, -25);
            this.smallEnemies[5].visible = true;
            this.smallEnemies[5].health = this.spawnX;
            this.enemyDirX[5] = -2;
            this.smallEnemies[5].fireTimer = 0;
        }

        if (this.phaseTimer == 330) {
            this.smallEnemies[6].setPosition(Screen.width, -25);
            this.smallEnemies[6].visible = true;
            this.smallEnemies[6].health = this.spawnX;
            this.enemyDirX[6] = -2;
            this.smallEnemies[6].fireTimer = 0;
        }

        if (this.phaseTimer == 345) {
            this.smallEnemies[7].setPosition(Screen.width, -25);
            this.smallEnemies[7].visible = true;
            this.smallEnemies[7].health = this.spawnX;
            this.enemyDirX[7] = -2;
            this.smallEnemies[7].fireTimer = 0;
        }

        if (this.phaseTimer == 550) {
            this.smallEnemies[0].setPosition(-25, -25);
            this.smallEnemies[0].visible = true;
            this.smallEnemies[0].health = this.spawnX;
            this.enemyDirX[0] = 2;
            this.smallEnemies[0].fireTimer = 0;
            this.smallEnemies[4].setPosition(Screen.width, -25);
            this.smallEnemies[4].visible = true;
            this.smallEnemies[4].health = this.spawnX;
            this.enemyDirX[4] = -2;
            this.smallEnemies[4].fireTimer = 0;
        }

        if (this.phaseTimer == 565) {
            this.smallEnemies[1].setPosition(-25, -25);
            this.smallEnemies[1].visible = true;
            this.smallEnemies[1].health = this.spawnX;
            this.enemyDirX[1] = 2;
            this.smallEnemies[1].fireTimer = 0;
            this.smallEnemies[5].setPosition(Screen.width, -25);
            this.smallEnemies[5].visible = true;
            this.smallEnemies[5].health = this.spawnX;
            this.enemyDirX[5] = -2;
            this.smallEnemies[5].fireTimer = 0;
        }

        if (this.phaseTimer == 580) {
            this.smallEnemies[2].setPosition(-25, -25);
            this.smallEnemies[2].visible = true;
            this.smallEnemies[2].health = this.spawnX;
            this.enemyDirX[2] = 2;
            this.smallEnemies[2].fireTimer = 0;
            this.smallEnemies[6].setPosition(Screen.width, -25);
            this.smallEnemies[6].visible = true;
            this.smallEnemies[6].health = this.spawnX;
            this.enemyDirX[6] = -2;
            this.smallEnemies[6].fireTimer = 0;
        }

        if (this.phaseTimer == 595) {
            this.smallEnemies[3].setPosition(-25, -25);
            this.smallEnemies[3].visible = true;
            this.smallEnemies[3].health = this.spawnX;
            this.enemyDirX[3] = 2;
            this.smallEnemies[3].fireTimer = 0;
            this.smallEnemies[7].setPosition(Screen.width, -25);
            this.smallEnemies[7].visible = true;
            this.smallEnemies[7].health = this.spawnX;
            this.enemyDirX[7] = -2;
            this.smallEnemies[7].fireTimer = 0;
        }

        if (this.phaseTimer == 1000) {
            this.phaseTimer = 0;
        }
    }

    public final void spawnMediumEnemies(int difficulty) {
        this.mediumTimer++;
        if (this.mediumTimer == 60) {
            this.mediumTimer = 0;
            if (!this.mediumEnemies[0].visible) {
                this.mediumEnemies[0].setPosition(FixedMath.abs(this.random.nextInt() % 120) + 20, -32);
                this.mediumEnemies[0].visible = true;
                this.mediumEnemies[0].health = this.mediumSpawnY;
            }

            if (!this.mediumEnemies[1].visible) {
                this.mediumEnemies[1].setPosition(FixedMath.abs(this.random.nextInt() % 120) + 20, -64);
                this.mediumEnemies[1].visible = true;
                this.mediumEnemies[1].health = this.mediumSpawnY;
            }
        }
    }

    public final void spawnRightEnemies() {
        this.rightPhaseTimer++;
        if (this.rightPhaseTimer == 10) {
            this.rightEnemies[0].setPosition(Screen.width, 20);
            this.rightEnemies[0].visible = true;
            this.rightEnemies[0].health = this.spawnX;
            this.rightDirX[0] = -2;
            this.rightDirY[0] = 0;
            this.rightEnemies[0].fireTimer = 0;
        }

        if (this.rightPhaseTimer == 25) {
            this.rightEnemies[1].setPosition(Screen.width, 20);
            this.rightEnemies[1].visible = true;
            this.rightEnemies[1].health = this.spawnX;
            this.rightDirX[1] = -2;
            this.rightDirY[1] = 0;
            this.rightEnemies[1].fireTimer = 0;
        }

        if (this.rightPhaseTimer == 40) {
            this.rightEnemies[2].setPosition(Screen.width, 20);
            this.rightEnemies[2].visible = true;
            this.rightEnemies[2].health = this.spawnX;
            this.rightDirX[2] = -2;
            this.rightDirY[2] = 0;
            this.rightEnemies[2].fireTimer = 0;
        }

        if (this.rightPhaseTimer == 55) {
            this.rightEnemies[3].setPosition(Screen.width, 20);
            this.rightEnemies[3].visible = true;
            this.rightEnemies[3].health = this.spawnX;
            this.rightDirX[3] = -2;
            this.rightDirY[3] = 0;
            this.rightEnemies[3].fireTimer = 0;
        }

        if (this.rightPhaseTimer == 200) {
            this.rightEnemies[4].setPosition(-25, 20);
            this.rightEnemies[4].visible = true;
            this.rightEnemies[4].health = this.spawnX;
            this.rightDirX[4] = 2;
            this.rightDirY[4] = 0;
            this.rightEnemies[4].fireTimer = 0;
        }

        if (this.rightPhaseTimer == 215) {
            this.rightEnemies[5].setPosition(-25, 20);
            this.rightEnemies[5].visible = true;
            this.rightEnemies[5].health = this.spawnX;
            this.rightDirX[5] = 2;
            this.rightDirY[5] = 0;
            this.rightEnemies[5].fireTimer = 0;
        }

        if (this.rightPhaseTimer == 230) {
            this.rightEnemies[6].setPosition(-25, 20);
            this.rightEnemies[6].visible = true;
            this.rightEnemies[6].health = this.spawnX;
            this.rightDirX[6] = 2;
            this.rightDirY[6] = 0;
            this.rightEnemies[6].fireTimer = 0;
        }

        if (this.rightPhaseTimer == 245) {
            this.rightEnemies[7].setPosition(-25, 20);
            this.rightEnemies[7].visible = true;
            this.rightEnemies[7].health = this.spawnX;
            this.rightDirX[7] = 2;
            this.rightDirY[7] = 0;
            this.rightEnemies[7].fireTimer = 0;
        }

        if (this.rightPhaseTimer == 400) {
            this.rightEnemies[0].setPosition(0, -25);
            this.rightEnemies[0].visible = true;
            this.rightEnemies[0].health = this.spawnX;
            this.rightDirX[0] = 0;
            this.rightDirY[0] = 2;
            this.rightEnemies[0].fireTimer = 0;
            this.rightEnemies[4].setPosition(Screen.width - this.rightEnemies[4].frameWidth, -25);
            this.rightEnemies[4].visible = true;
            this.rightEnemies[4].health = this.spawnX;
            this.rightDirX[4] = 0;
            this.rightDirY[4] = 2;
            this.rightEnemies[4].fireTimer = 0;
        }

        if (this.rightPhaseTimer == 415) {
            this.rightEnemies[1].setPosition(0, -25);
            this.rightEnemies[1].visible = true;
            this.rightEnemies[1].health = this.spawnX;
            this.rightDirX[1] = 0;
            this.rightDirY[1] = 2;
            this.rightEnemies[1].fireTimer = 0;
            this.rightEnemies[5].setPosition(Screen.width - this.rightEnemies[5].frameWidth, -25);
            this.rightEnemies[5].visible = true;
            this.rightEnemies[5].health = this.spawnX;
            this.rightDirX[5] = 0;
            this.rightDirY[5] = 2;
            this.rightEnemies[5].fireTimer = 0;
        }

        if (this.rightPhaseTimer == 430) {
            this.rightEnemies[2].setPosition(0, -25);
            this.rightEnemies[2].visible = true;
            this.rightEnemies[2].health = this.spawnX;
            this.rightDirX[2] = 0;
            this.rightDirY[2] = 2;
            this.rightEnemies[2].fireTimer = 0;
            this.rightEnemies[6].setPosition(Screen.width - this.rightEnemies[6].frameWidth, -25);
            this.rightEnemies[6].visible = true;
            this.rightEnemies[6].health = this.spawnX;
            this.rightDirX[6] = 0;
            this.rightDirY[6] = 2;
            this.rightEnemies[6].fireTimer = 0;
        }

        if (this.rightPhaseTimer == 445) {
            this.rightEnemies[3].setPosition(0, -25);
            this.rightEnemies[3].visible = true;
            this.rightEnemies[3].health = this.spawnX;
            this.rightDirX[3] = 0;
            this.rightDirY[3] = 2;
            this.rightEnemies[3].fireTimer = 0;
            this.rightEnemies[7].setPosition(Screen.width - this.rightEnemies[7].frameWidth, -25);
            this.rightEnemies[7].visible = true;
            this.rightEnemies[7].health = this.spawnX;
            this.rightDirX[7] = 0;
            this.rightDirY[7] = 2;
            this.rightEnemies[7].fireTimer = 0;
        }

        if (this.rightPhaseTimer == 800) {
            this.rightPhaseTimer = 0;
        }
    }

    public final void spawnShooters(int difficulty) {
        this.shooterTimer++;
        if (this.shooterTimer == 300) {
            this.shooterTimer = 0;
            if (!this.shooters[0].visible && !this.shooters[1].visible) {
                switch (Math.abs(this.random.nextInt() % 2)) {
                    case 0:
                        this.shooters[0].setPhase(0);
                        this.shooters[1].setPhase(0);
                        this.shooters[0].setPosition(-35, 50);
                        this.shooters[1].setPosition(Screen.width, 50);
                        this.shooters[0].visible = true;
                        this.shooters[1].visible = true;
                        this.shooters[0].health = this.rightSpawnX;
                        this.shooters[1].health = this.rightSpawnX;
                        break;
                    case 1:
                        this.shooters[0].setPhase(1);
                        this.shooters[1].setPhase(1);
                        this.shooters[0].setPosition(30, -35);
                        this.shooters[1].setPosition(100, -35);
                        this.shooters[0].visible = true;
                        this.shooters[1].visible = true;
                        this.shooters[0].health = this.rightSpawnX;
                        this.shooters[1].health = this.rightSpawnX;
                }
            }
        }
    }

    public final void spawnBoss(int difficulty) {
        this.bossTimer++;
        if (this.bossTimer == 500) {
            this.bossTimer = 0;
            if (!this.boss.visible) {
                this.boss.setPosition(70, -35);
                this.boss.visible = true;
                this.boss.health = this.bossSpawnY;
            }
        }
    }

    public final void drawEnemyItems(Graphics g) {
        if (this.game.enemiesLeft > 0) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                this.smallEnemies[i].moveAimed(2);
                this.smallEnemies[i].drawBullets(g);
                this.smallEnemies[i].cullBullets();
            }

            for (int i = 0; i < this.mediumEnemies.length; i++) {
                this.mediumEnemies[i].moveCircle(2);
                this.mediumEnemies[i].drawBullets(g);
                this.mediumEnemies[i].cullBullets();
            }

            for (int i = 0; i < this.rightEnemies.length; i++) {
                this.rightEnemies[i].moveAimed(2);
                this.rightEnemies[i].drawBullets(g);
                this.rightEnemies[i].cullBullets();
            }

            for (int i = 0; i < this.shooters.length; i++) {
                this.shooters[i].moveCircle(3);
                this.shooters[i].drawBullets(g);
                this.shooters[i].cullBullets();
            }

            this.boss.drawBullets(g);
            this.boss.cullBullets();
        }
    }

    public final void updateEnemyItems() {
        if (this.game.enemiesLeft > 0) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                if (this.smallEnemies[i].overlaps(250, 250, this.game.player) && this.smallEnemies[i].visible) {
                    this.smallEnemies[i].fireAt(this.game.player, 10);
                }
            }

            for (int i = 0; i < this.mediumEnemies.length; i++) {
                if (this.mediumEnemies[i].overlaps(300, 300, this.game.player) && this.mediumEnemies[i].visible) {
                    this.mediumEnemies[i].fireCircle(60, 0, 18, 0, 0);
                }
            }

            for (int i = 0; i < this.rightEnemies.length; i++) {
                if (this.rightEnemies[i].overlaps(250, 250, this.game.player) && this.rightEnemies[i].visible) {
                    this.rightEnemies[i].fireAt(this.game.player, 10);
                }
            }

            for (int i = 0; i < this.shooters.length; i++) {
                if (this.shooters[i].visible) {
                    this.shooters[i].fireCircle(60, 0, 18, 0, 0);
                }
            }

            this.boss.moveSpiral(2);
        }
    }

    public final void applyPowerUps(int difficulty) {
        switch (difficulty) {
            case 0:
                for (int i = 0; i < this.smallEnemies.length; i++) {
                    bulletsHitPlayer(difficulty, this.smallEnemies[i]);
                }

                for (int i = 0; i < this.mediumEnemies.length; i++) {
                    bulletsHitPlayer(difficulty, this.mediumEnemies[i]);
                }

                for (int i = 0; i < this.rightEnemies.length; i++) {
                    bulletsHitPlayer(difficulty, this.rightEnemies[i]);
                }

                for (int i = 0; i < this.shooters.length; i++) {
                    bulletsHitPlayer(difficulty, this.shooters[i]);
                }

                bulletsHitPlayer(difficulty, this.boss);
                break;
            case 1:
                for (int i = 0; i < this.smallEnemies.length; i++) {
                    bulletsHitPlayer(difficulty, this.smallEnemies[i]);
                }

                for (int i = 0; i < this.mediumEnemies.length; i++) {
                    bulletsHitPlayer(difficulty, this.mediumEnemies[i]);
                }

                for (int i = 0; i < this.rightEnemies.length; i++) {
                    bulletsHitPlayer(difficulty, this.rightEnemies[i]);
                }

                for (int i = 0; i < this.shooters.length; i++) {
                    bulletsHitPlayer(difficulty, this.shooters[i]);
                }

                bulletsHitPlayer(difficulty, this.boss);
                break;
            case 2:
                for (int i = 0; i < this.smallEnemies.length; i++) {
                    bulletsHitPlayer(difficulty, this.smallEnemies[i]);
                }

                for (int i = 0; i < this.mediumEnemies.length; i++) {
                    bulletsHitPlayer(difficulty, this.mediumEnemies[i]);
                }

                for (int i = 0; i < this.rightEnemies.length; i++) {
                    bulletsHitPlayer(difficulty, this.rightEnemies[i]);
                }

                for (int i = 0; i < this.shooters.length; i++) {
                    bulletsHitPlayer(difficulty, this.shooters[i]);
                }

                bulletsHitPlayer(difficulty, this.boss);
        }
    }

    final void applyEffects(int level) {
        if (level == 0) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                shotsHitEnemy(level, this.smallEnemies[i]);
            }

            for (int i = 0; i < this.mediumEnemies.length; i++) {
                shotsHitEnemy(level, this.mediumEnemies[i]);
            }

            for (int i = 0; i < this.rightEnemies.length; i++) {
                shotsHitEnemy(level, this.rightEnemies[i]);
            }

            for (int i = 0; i < this.shooters.length; i++) {
                shotsHitEnemyFlashing(level, this.shooters[i], 1);
            }

            shotsHitEnemyFlashing(level, this.boss, 1);
        } else if (level == 1) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                shotsHitEnemy(level, this.smallEnemies[i]);
            }

            for (int i = 0; i < this.mediumEnemies.length; i++) {
                shotsHitEnemy(level, this.mediumEnemies[i]);
            }

            for (int i = 0; i < this.rightEnemies.length; i++) {
                shotsHitEnemy(level, this.rightEnemies[i]);
            }

            for (int i = 0; i < this.shooters.length; i++) {
                shotsHitEnemyFlashing(level, this.shooters[i], 1);
            }

            shotsHitEnemyFlashing(level, this.boss, 1);
        } else if (level == 2) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                shotsHitEnemy(level, this.smallEnemies[i]);
            }

            for (int i = 0; i < this.mediumEnemies.length; i++) {
                shotsHitEnemy(level, this.mediumEnemies[i]);
            }

            for (int i = 0; i < this.rightEnemies.length; i++) {
                shotsHitEnemy(level, this.rightEnemies[i]);
            }

            for (int i = 0; i < this.shooters.length; i++) {
                shotsHitEnemyFlashing(level, this.shooters[i], 1);
            }

            shotsHitEnemyFlashing(level, this.boss, 1);
        }
    }

    final void handleHits(int level) {
        if (level == 0) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                playerRamsEnemy(level, this.smallEnemies[i]);
                shotsCancelBullets(level, this.smallEnemies[i]);
            }

            for (int i = 0; i < this.mediumEnemies.length; i++) {
                playerRamsEnemy(level, this.mediumEnemies[i]);
                shotsCancelBullets(level, this.mediumEnemies[i]);
            }

            for (int i = 0; i < this.rightEnemies.length; i++) {
                playerRamsEnemy(level, this.rightEnemies[i]);
                shotsCancelBullets(level, this.rightEnemies[i]);
            }

            for (int i = 0; i < this.shooters.length; i++) {
                playerRamsEnemy(level, this.shooters[i]);
                shotsCancelBullets(level, this.shooters[i]);
            }

            playerRamsEnemy(level, this.boss);
            shotsCancelBullets(level, this.boss);
        } else if (level == 1) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                playerRamsEnemy(level, this.smallEnemies[i]);
                shotsCancelBullets(level, this.smallEnemies[i]);
            }

            for (int i = 0; i < this.mediumEnemies.length; i++) {
                playerRamsEnemy(level, this.mediumEnemies[i]);
                shotsCancelBullets(level, this.mediumEnemies[i]);
            }

            for (int i = 0; i < this.rightEnemies.length; i++) {
                playerRamsEnemy(level, this.rightEnemies[i]);
                shotsCancelBullets(level, this.rightEnemies[i]);
            }

            for (int i = 0; i < this.shooters.length; i++) {
                playerRamsEnemy(level, this.shooters[i]);
                shotsCancelBullets(level, this.shooters[i]);
            }

            playerRamsEnemy(level, this.boss);
            shotsCancelBullets(level, this.boss);
        } else if (level == 2) {
            for (int i = 0; i < this.smallEnemies.length; i++) {
                playerRamsEnemy(level, this.smallEnemies[i]);
                shotsCancelBullets(level, this.smallEnemies[i]);
            }

            for (int i = 0; i < this.mediumEnemies.length; i++) {
                playerRamsEnemy(level, this.mediumEnemies[i]);
                shotsCancelBullets(level, this.mediumEnemies[i]);
            }

            for (int i = 0; i < this.rightEnemies.length; i++) {
                playerRamsEnemy(level, this.rightEnemies[i]);
                shotsCancelBullets(level, this.rightEnemies[i]);
            }

            for (int i = 0; i < this.shooters.length; i++) {
                playerRamsEnemy(level, this.shooters[i]);
                shotsCancelBullets(level, this.shooters[i]);
            }

            playerRamsEnemy(level, this.boss);
            shotsCancelBullets(level, this.boss);
        }
    }

    public final void processAllInteractions() {
        for (int i = 0; i < this.smallEnemies.length; i++) {
            assistShotsHitEnemy(this.smallEnemies[i]);
        }

        for (int i = 0; i < this.mediumEnemies.length; i++) {
            assistShotsHitEnemy(this.mediumEnemies[i]);
        }

        for (int i = 0; i < this.rightEnemies.length; i++) {
            assistShotsHitEnemy(this.rightEnemies[i]);
        }

        for (int i = 0; i < this.shooters.length; i++) {
            assistShotsHitEnemy(this.shooters[i]);
        }

        assistShotsHitEnemy(this.boss);
    }


    public final void fireAll() {
        for (int i = 0; i < this.smallEnemies.length; i++) {
            assistShotsBlockBullets(this.smallEnemies[i]);
        }

        for (int i = 0; i < this.mediumEnemies.length; i++) {
            assistShotsBlockBullets(this.mediumEnemies[i]);
        }

        for (int i = 0; i < this.rightEnemies.length; i++) {
            assistShotsBlockBullets(this.rightEnemies[i]);
        }

        for (int i = 0; i < this.shooters.length; i++) {
            assistShotsBlockBullets(this.shooters[i]);
        }

        assistShotsBlockBullets(this.boss);
    }


    public final void fireAllNonNull() {
        for (int i = 0; i < this.smallEnemies.length; i++) {
            enemyHitsPlayer(this.smallEnemies[i]);
        }

        for (int i = 0; i < this.mediumEnemies.length; i++) {
            enemyHitsPlayer(this.mediumEnemies[i]);
        }

        for (int i = 0; i < this.rightEnemies.length; i++) {
            enemyHitsPlayer(this.rightEnemies[i]);
        }

        for (int i = 0; i < this.shooters.length; i++) {
            enemyHitsPlayer(this.shooters[i]);
        }

        enemyHitsPlayer(this.boss);
    }

    public final void renderAll(Graphics g) {
        for (int i = 0; i < this.smallEnemies.length; i++) {
            drawExplosion(g, this.smallEnemies[i]);
        }

        for (int i = 0; i < this.mediumEnemies.length; i++) {
            drawExplosion(g, this.mediumEnemies[i]);
        }

        for (int i = 0; i < this.rightEnemies.length; i++) {
            drawExplosion(g, this.rightEnemies[i]);
        }

        for (int i = 0; i < this.shooters.length; i++) {
            drawExplosion(g, this.shooters[i]);
        }

        drawExplosion(g, this.boss);
    }

    public final void checkDefeated() {
        for (int i = 0; i < this.smallEnemies.length; i++) {
            if (this.smallEnemies[i].health <= 0 && this.smallEnemies[i].visible) {
                this.smallEnemies[i].visible = false;
                this.smallEnemies[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.smallEnemies[i]);
                this.game.enemiesLeft--;
                GameScene gsgame = this.game;
                gsgame.killPoints += 100;
                gsgame = this.game;
                gsgame.score += 100;
            }
        }

        for (int i = 0; i < this.mediumEnemies.length; i++) {
            if (this.mediumEnemies[i].health <= 0 && this.mediumEnemies[i].visible) {
                this.mediumEnemies[i].visible = false;
                this.mediumEnemies[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.mediumEnemies[i]);
                this.game.enemiesLeft--;
                GameScene gsgame = this.game;
                gsgame.killPoints += 100;
                gsgame = this.game;
                gsgame.score += 100;
            }
        }

        for (int i = 0; i < this.rightEnemies.length; i++) {
            if (this.rightEnemies[i].health <= 0 && this.rightEnemies[i].visible) {
                this.rightEnemies[i].visible = false;
                this.rightEnemies[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.rightEnemies[i]);
                this.game.enemiesLeft--;
                GameScene gsgame = this.game;
                gsgame.killPoints += 100;
                gsgame = this.game;
                gsgame.score += 100;
            }
        }

        for (int i = 0; i < this.shooters.length; i++) {
            if (this.shooters[i].health <= 0 && this.shooters[i].visible) {
                this.shooters[i].visible = false;
                this.shooters[i].attachLeft(this.game.explosions[i]);
                this.game.explode(this.shooters[i]);
                this.game.enemiesLeft--;
                GameScene gsgame = this.game;
                gsgame.killPoints += 100;
                gsgame = this.game;
                gsgame.score += 100;
            }
        }

        if (this.boss.health <= 0 && this.boss.visible) {
            this.boss.visible = false;
            this.boss.attachLeft(this.game.explosions[1]);
            this.game.explode(this.boss);
            this.game.explode(this.boss);
            this.game.enemiesLeft--;
            GameScene gsgame = this.game;
            gsgame.killPoints += 100;
            gsgame = this.game;
            gsgame.score += 100;
        }
    }
}
