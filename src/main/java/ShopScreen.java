/*
 * Runs the plane-select and upgrade-shop screens of a MIDP game as a state machine on the byte
 * field view. keyPressed moves between states and changes the stat arrays held statically in
 * Screen, calling SaveStore.saveGame after purchases and unlocks. paint draws the current state
 * and advances every animation by one step per call. The shop's per-plane bought flags in upgraded
 * are rebuilt from those Screen arrays on each shop paint, so the arrays are the lasting record.
 * Both the select and shop paints run a looping demo of the chosen plane's fire through fixed
 * bullet pools. The constructor runs first, then loadResources and then createSprites, all before
 * the first paint.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ShopScreen {

    // Screen states
    private static final int VIEW_INTRO = 0;
    /**
     * Plane selection, with the animated portrait cover, the arrows and the bullet demo; the
     * constructor starts here.
     */
    private static final int VIEW_SELECT = 1;
    /**
     * Its paint polls loadRes every frame and leaves for VIEW_BUY_CONFIRM, VIEW_SEND_ERROR or
     * VIEW_SEND_FAILED when loadRes is 0, 1 or 2.
     */
    private static final int VIEW_SENDING = 2;
    /**
     * Nine-row upgrade list for the selected plane, entered through openShop or the purchaseItem 2
     * confirm paths.
     */
    private static final int VIEW_SHOP = 4;
    /**
     * Package-visible, unlike the other states. It is set whenever a plane is sent to fly,
     * together with canvas.plane and a freshly wrapped tip.
     */
    static final int VIEW_READY = 5;
    /**
     * keyPressed returns at once in this state, so no key press handled here leaves it.
     */
    private static final int VIEW_SEND_FAILED = 27;
    /**
     * Soft left grants the pending purchaseItem without adding gold; soft right drops it and
     * returns to plane select.
     */
    private static final int VIEW_FREE_CONFIRM = 28;
    /**
     * Only the right soft key is handled here; it returns to plane select with the portrait cover
     * animation restarted.
     */
    private static final int VIEW_SEND_ERROR = 29;
    /**
     * Reached from VIEW_SENDING when loadRes is 0. Both soft keys apply purchaseItem, but only
     * soft left goes on to the game or the shop; soft right returns to plane select.
     */
    private static final int VIEW_BUY_CONFIRM = 30;

    /**
     * Row count of the shop list and the second dimension of upgraded. Rows 0 to 4 are stat
     * upgrades bought per plane, rows 5 to 7 are assist options shared by all planes, and row 8
     * leads to the purchaseItem 2 intro. shopCursor wraps within 0 to 8.
     */
    private static final int SHOP_ROWS = 9;
    /**
     * Slots per bullet pool. fireBullets reuses a slot only after cullBullets has hidden it, so
     * this caps how many shots of one pool can be in flight at once.
     */
    private static final int BULLET_POOL = 12;

    /**
     * While the banner shows, flashSize grows by 10 on every shop paint, and the banner ends once
     * flashSize exceeds this value. That takes 34 paints, ending when flashSize reaches 340.
     */
    private static final int FLASH_DURATION = 330;

    /**
     * Step per paint of the portrait cover. fadeInY climbs 0, 6, ..., 84, 90, which takes 15
     * paints, and falls back by the same step.
     */
    private static final int FADE_INCREMENT = 6;
    /**
     * The climb stops once fadeInY passes 85. With a step of 6 that first happens at 90, which is
     * also the value where the under-90 guard stops adding.
     */
    private static final int FADE_THRESHOLD = 85;

    /**
     * Current state, one of the VIEW_ constants. It is public so other code can read or set it;
     * the constructor starts it at 1, which is VIEW_SELECT.
     */
    public byte view;
    /**
     * Ten digit images, each 4 by 6 pixels, cut from digitSheet in createSprites. The shop paint
     * passes them to Screen.drawNumber to show the gold count.
     */
    private Image[] digitImages;
    /**
     * Held only for the static getStore accessor at the end of the class.
     */
    private DialogState store = new DialogState();
    /**
     * Bullet pools, each of BULLET_POOL hidden sprites, built in createSprites. frontShots,
     * leftShots and rightShots are shared by planes 0 and 1, and each plane keeps its own slot
     * index and timer for them (frontIndex0 and frontIndex1, for example). The assist pools are
     * fed on every fire call, whatever plane is shown.
     */
    private Sprite[] frontShots;
    private Sprite[] leftShots;
    private Sprite[] rightShots;
    private Sprite[] outerLeftShots;
    private Sprite[] heavyRightShots;
    private Sprite[] heavyLeftShots;
    private Sprite[] heavyCenterShots;
    private Sprite[] spreadLeftShots;
    private Sprite[] spreadRightShots;
    private Sprite[] wideLeftShots;
    private Sprite[] wideRightShots;
    private Sprite[] angledLeftShots;
    private Sprite[] angledRightShots;
    private Sprite[] wideAngledLeftShots;
    private Sprite[] wideAngledRightShots;
    private Sprite[] missileShots;
    private Sprite[] leftBeamShots;
    private Sprite[] rightBeamShots;
    private Sprite[] needleRightShots;
    private Sprite[] needleLeftShots;
    private Sprite[] assistRightShots;
    private Sprite[] assistLeftShots;
    /**
     * Scratch value for the four level bars drawn on plane select: planeCursor minus the bar
     * index, floored at 0.
     */
    private int levelDigit = 0;
    private Image smallBulletImage;
    private Image heavyBulletImage;
    private Image angledLeftBulletImage;
    private Image angledRightBulletImage;
    private Image assistBulletImage;
    /**
     * Two laser sheets. Element 0 is cut into 17-pixel columns by drawLaser, and element 1 backs
     * laserSprite.
     */
    private Image[] laserImages;
    private Image selectBackground;
    private Image shopBackground;
    /**
     * Portraits indexed by portraitIndex, filled in createSprites in the order 0, 2, 1. If one
     * load throws IOException, the stack trace is printed and the entries after it stay null.
     */
    private Image[] rolePortraits;
    private Image nameImage;
    private Image levelImage;
    private Image digitSheet;
    /**
     * Side length of the growing clip that reveals the upgrade result banner. It grows by 10 per
     * shop paint and is reset to 0 when the banner ends.
     */
    private int flashSize;
    private Image portraitCover;
    private Image arrowsImage;
    private Image upgradeOkImage;
    private Image upgradeFailImage;
    private Image shopLabels;
    private Image exitHighlight;
    private Image selectedButton;
    private Image unselectedButton;
    private Image[] planeNameImages;
    /**
     * Bought flags indexed [plane][shop row], sized 3 by SHOP_ROWS in loadResources. Each shop
     * paint recomputes rows 0 to 7 from the Screen stat and assist arrays, so a flag set in
     * buyUpgrade only lasts until the next paint. buyUpgrade reads the flags to avoid charging
     * twice.
     */
    private boolean[][] upgraded;
    private Image smokeImage;
    private Image plane0Image;
    private Image plane1Image;
    private Image plane2Image;
    private Image missileImage;
    private Image leftBeamImage;
    private Image rightBeamImage;
    private Image needleImage;
    private Image assistImage;
    /**
     * Selected plane, 0 to 2, wrapping at both ends. It also picks the row of upgraded and the
     * pool set that is drawn and fired.
     */
    private byte planeCursor;
    /**
     * Highlighted shop row, 0 to 8, wrapping at both ends.
     */
    private byte shopCursor;
    private Sprite2 plane0Sprite;
    private Sprite2 plane1Sprite;
    private Sprite2 plane2Sprite;
    private Sprite2 smokeSprite;
    private Sprite2 nameSprite;
    private Sprite2 levelSprite;
    private Sprite2 shopLabelSprite;
    private Sprite2 laserSprite;
    private Sprite2 assistLeft;
    private Sprite2 assistRight;
    private Sprite2 arrowsSprite;
    /**
     * Vertical position of the two assist drones. The shop uses height - 110, entering select sets
     * height - 90, and each select paint resets it to height - 80.
     */
    private int assistY = 0;
    /**
     * Gates the portrait cover animation on plane select. It is set on each plane change and on
     * each return to select.
     */
    private boolean fadeActive;
    /**
     * Picks a random tip index whenever a plane is sent to VIEW_READY.
     */
    private Random random;
    /**
     * Weapon description texts for shop rows 0 to 8. Each descText is held only while it is being
     * wrapped and is then cleared. The matching descLines array is what paint shows when
     * shopCursor equals its number.
     */
    private String descText0;
    private String[] descLines0;
    private String descText1;
    private String[] descLines1;
    private String descText2;
    private String[] descLines2;
    private String descText3;
    private String[] descLines3;
    private String descText4;
    private String[] descLines4;
    private String descText5;
    private String[] descLines5;
    private String descText6;
    private String[] descLines6;
    private String descText7;
    private String[] descLines7;
    private String descText8;
    private String[] descLines8;
    /**
     * Unlock prompt texts, wrapped like the descriptions. unlockLines 0, 1 and 2 are shown on
     * VIEW_INTRO for purchaseItem 0, 1 and 2.
     */
    private String unlockText0;
    private String[] unlockLines0;
    private String unlockText1;
    private String[] unlockLines1;
    private String unlockText2;
    private String[] unlockLines2;
    /**
     * Package-visible result code read by each VIEW_SENDING paint. 0 moves to VIEW_BUY_CONFIRM, 1
     * to VIEW_SEND_ERROR and 2 to VIEW_SEND_FAILED; any other value keeps the sending screen up.
     */
    int loadRes;
    /**
     * What the pending intro and confirm screens grant. 0 sets roleUnlocked[0] for plane 1, and 1
     * sets roleUnlocked[1] for plane 2. 2 is the shop's last row, for which the paid confirm
     * screen adds 15 gold.
     */
    private int purchaseItem;
    /**
     * Where a granted plane unlock leads: 0 opens the shop for that plane, 1 starts the game with
     * it. It is left unchanged when row 8 of the shop sets purchaseItem to 2.
     */
    private int purchaseMode;
    /**
     * Which banner the shop flash draws: 1 the success image, 2 the failure image. With 0 nothing
     * is drawn, so the flash runs on with an empty box.
     */
    private int upgradeResult = 0;
    /**
     * Arrow animation frames: the left arrow cycles 0, 1, 2 and the right arrow 3, 4, 5, one step
     * per select paint.
     */
    private int leftArrowFrame = 0;
    private int rightArrowFrame = 3;
    /**
     * Offset of the portrait cover from its rest position, 0 to 90. fadeInDone marks the turn from
     * sliding down to sliding back.
     */
    private int fadeInY = 0;
    private boolean fadeInDone = false;
    private int labelFrame = 0;
    /**
     * Portrait shown on select. It takes planeCursor's value only while the cover slides back, so
     * the swap happens while the cover is over the portrait.
     */
    private int portraitIndex = 0;
    private boolean fadeFinished = false;
    /**
     * Set by every buyUpgrade call. It makes the shop paint draw the result banner until flashSize
     * passes FLASH_DURATION.
     */
    private boolean flashActive = false;
    /**
     * Next pool slot to fire, one per pool. fireBullets wraps it to 0 once it reaches the pool
     * length.
     */
    private short frontIndex0;
    private short leftIndex0;
    private short rightIndex0;
    private short outerLeftIndex;
    private short heavyRightIndex;
    private short heavyLeftIndex;
    private short frontIndex1;
    private short leftIndex1;
    private short rightIndex1;
    private short spreadLeftIndex;
    private short spreadRightIndex;
    private short wideLeftIndex;
    private short wideRightIndex;
    private short missileIndex;
    private short rightBeamIndex;
    private short angledLeftIndex;
    private short angledRightIndex;
    private short wideAngledLeftIndex;
    private short wideAngledRightIndex;
    private short needleRightIndex;
    private short needleLeftIndex;
    private short assistRightIndex;
    private short assistLeftIndex;
    private short heavyCenterIndex;
    private short leftBeamIndex;
    /**
     * Call counters, one per pool. When one reaches its pool's period (10, 12 or 13), it resets to
     * 0 and moves that pool's slot index on by one.
     */
    private short frontTimer0;
    private short leftTimer0;
    private short rightTimer0;
    private short outerLeftTimer;
    private short heavyRightTimer;
    private short heavyLeftTimer;
    private short frontTimer1;
    private short leftTimer1;
    private short rightTimer1;
    private short spreadLeftTimer;
    private short spreadRightTimer;
    private short wideLeftTimer;
    private short wideRightTimer;
    private short missileTimer;
    private short rightBeamTimer;
    private short angledLeftTimer;
    private short angledRightTimer;
    private short wideAngledLeftTimer;
    private short wideAngledRightTimer;
    private short needleRightTimer;
    private short needleLeftTimer;
    private short assistRightTimer;
    private short assistLeftTimer;
    private short heavyCenterTimer;
    private short leftBeamTimer;
    /**
     * Column of the laser strip drawn next, cycling 0 to 5.
     */
    private int laserFrame = 0;

    /**
     * Starts on plane select and loads the saved game. A SaveStore instance is created once before
     * its static loadGame is called.
     */
    public ShopScreen() {
        random = new Random();
        view = 1;
        new SaveStore();
        // When loadGame reports success, the stats stay as loaded. The else-if chain below touches
        // at most one of the stat arrays: the first one that is not null.
        if (SaveStore.loadGame()) {
            // loaded values are written back onto themselves
            if (Screen.roleUnlocked != null) {
                Screen.roleUnlocked[0] = Screen.roleUnlocked[0];
                Screen.roleUnlocked[1] = Screen.roleUnlocked[1];
            }
            if (Screen.assistOwned != null) {
                Screen.assistOwned[0] = Screen.assistOwned[0];
                Screen.assistOwned[1] = Screen.assistOwned[1];
                Screen.assistOwned[2] = Screen.assistOwned[2];
            } else if (Screen.bombs != null) {
                Screen.bombs[0] = Screen.bombs[0];
                Screen.bombs[1] = Screen.bombs[1];
                Screen.bombs[2] = Screen.bombs[2];
            } else if (Screen.power != null) {
                Screen.power[0] = Screen.power[0];
                Screen.power[1] = Screen.power[1];
                Screen.power[2] = Screen.power[2];
            } else if (Screen.defense != null) {
                Screen.defense[0] = Screen.defense[0];
                Screen.defense[1] = Screen.defense[1];
                Screen.defense[2] = Screen.defense[2];
            } else if (Screen.speed != null) {
                Screen.speed[0] = Screen.speed[0];
                Screen.speed[1] = Screen.speed[1];
                Screen.speed[2] = Screen.speed[2];
            } else if (Screen.maxHp != null) {
                Screen.maxHp[0] = Screen.maxHp[0];
                Screen.maxHp[1] = Screen.maxHp[1];
                Screen.maxHp[2] = Screen.maxHp[2];
            }
        } else {
            // default stats when no save exists
            Screen.roleUnlocked[0] = false;
            Screen.roleUnlocked[1] = false;
            Screen.assistOwned[0] = false;
            Screen.assistOwned[1] = false;
            Screen.assistOwned[2] = false;
            Screen.bombs[0] = 3;
            Screen.bombs[1] = 3;
            Screen.bombs[2] = 3;
            Screen.power[0] = 40;
            Screen.power[1] = 50;
            Screen.power[2] = 60;
            Screen.defense[0] = 60;
            Screen.defense[1] = 50;
            Screen.defense[2] = 40;
            Screen.speed[0] = 10;
            Screen.speed[1] = 15;
            Screen.speed[2] = 12;
            Screen.maxHp[0] = 200;
            Screen.maxHp[1] = 180;
            Screen.maxHp[2] = 220;
        }
        // With fadeActive false, the first select paint draws no cover. The cover only runs after
        // a key press causes a transition.
        fadeActive = false;
    }

    /**
     * Drops references to the large images so their memory can be reclaimed. Sprites built from
     * them in createSprites are not cleared here. The digit, name, level, laser, portrait, banner,
     * cover and arrow images are kept. loadResources must run again before createSprites is called
     * once more.
     */
    public final void freeImages() {
        plane0Image = null;
        plane1Image = null;
        plane2Image = null;
        selectBackground = null;
        shopLabels = null;
        exitHighlight = null;
        selectedButton = null;
        unselectedButton = null;
        assistBulletImage = null;
        missileImage = null;
        leftBeamImage = null;
        rightBeamImage = null;
        needleImage = null;
        selectBackground = null;
        shopBackground = null;
        smokeImage = null;
        smallBulletImage = null;
        heavyBulletImage = null;
        angledLeftBulletImage = null;
        angledRightBulletImage = null;
        assistImage = null;
    }

    /**
     * Reads the weapon descriptions and unlock prompts, wraps them to the screen, and loads every
     * image that createSprites and paint need. It also resets all bought flags to false.
     */
    public final void loadResources() {
        // Each section lies between a start marker and an end marker in weapon.txt. The wrap width
        // Screen.width - 110 matches the text's left edge at x 100 in the shop paint, leaving 10
        // pixels spare on the right. On a screen 176 pixels wide that gives 66 pixels per line.
        String weaponText = Screen.readText("/txt/weapon.txt");
        descText0 = Screen.extractSection(weaponText, "weapon0:", "weapon0End");
        descLines0 = Screen.wrapLines(descText0, "\r\n", Screen.width - 110);
        descText0 = null;
        descText1 = Screen.extractSection(weaponText, "weapon1:", "weapon1End");
        descLines1 = Screen.wrapLines(descText1, "\r\n", Screen.width - 110);
        descText1 = null;
        descText2 = Screen.extractSection(weaponText, "weapon2:", "weapon2End");
        descLines2 = Screen.wrapLines(descText2, "\r\n", Screen.width - 110);
        descText2 = null;
        descText3 = Screen.extractSection(weaponText, "weapon3:", "weapon3End");
        descLines3 = Screen.wrapLines(descText3, "\r\n", Screen.width - 110);
        descText3 = null;
        descText4 = Screen.extractSection(weaponText, "weapon4:", "weapon4End");
        descLines4 = Screen.wrapLines(descText4, "\r\n", Screen.width - 110);
        descText4 = null;
        descText5 = Screen.extractSection(weaponText, "weapon5:", "weapon5End");
        descLines5 = Screen.wrapLines(descText5, "\r\n", Screen.width - 110);
        descText5 = null;
        descText6 = Screen.extractSection(weaponText, "weapon6:", "weapon6End");
        descLines6 = Screen.wrapLines(descText6, "\r\n", Screen.width - 110);
        descText6 = null;
        // Sections 7 and 8 wrap 5 pixels narrower than the others.
        descText7 = Screen.extractSection(weaponText, "weapon7:", "weapon7End");
        descLines7 = Screen.wrapLines(descText7, "\r\n", Screen.width - 115);
        descText7 = null;
        descText8 = Screen.extractSection(weaponText, "weapon8:", "weapon8End");
        descLines8 = Screen.wrapLines(descText8, "\r\n", Screen.width - 115);
        descText8 = null;
        // runmenushop.txt uses the same marker names as weapon.txt. Its sections are drawn from x
        // 5 on the intro screen, which is why they wrap at width - 10.
        String shopText = Screen.readText("/txt/runmenushop.txt");
        unlockText0 = Screen.extractSection(shopText, "weapon0:", "weapon0End");
        unlockLines0 = Screen.wrapLines(unlockText0, "\r\n", Screen.width - 10);
        unlockText0 = null;
        unlockText1 = Screen.extractSection(shopText, "weapon1:", "weapon1End");
        unlockLines1 = Screen.wrapLines(unlockText1, "\r\n", Screen.width - 10);
        unlockText1 = null;
        unlockText2 = Screen.extractSection(shopText, "weapon2:", "weapon2End");
        unlockLines2 = Screen.wrapLines(unlockText2, "\r\n", Screen.width - 10);
        unlockText2 = null;
        // A new array is made on every call, so bought flags from an earlier load are discarded.
        // The loop only writes the false values Java already gives a new boolean array.
        upgraded = new boolean[3][SHOP_ROWS];
        for (int i = 0; i < upgraded.length; i++) {
            for (int j = 0; j < upgraded[i].length; j++) {
                upgraded[i][j] = false;
            }
        }
        // Only the slot array is made here. createSprites fills it from digitSheet, so
        // createSprites must run after this method.
        digitImages = new Image[10];
        digitSheet = Screen.loadImage("/other/num2.png");
        nameImage = Screen.loadImage("/runmenu/name.png");
        levelImage = Screen.loadImage("/runmenu/num.png");
        planeNameImages = new Image[3];
        for (int i = 0; i < 3; i++) {
            planeNameImages[i] = Screen.loadImage("/runmenu/planename" + i + ".png");
        }
        laserImages = new Image[2];
        laserImages[0] = Screen.loadImage("/other/laser.png");
        laserImages[1] = Screen.loadImage("/other/laser2.png");
        upgradeOkImage = Screen.loadImage("/runmenu/gaizao1.png");
        upgradeFailImage = Screen.loadImage("/runmenu/gaizao2.png");
        portraitCover = Screen.loadImage("/runmenu/ui-1.png");
        arrowsImage = Screen.loadImage("/runmenu/ui-2.png");
        shopLabels = Screen.loadImage("/runmenu/shop01.png");
        exitHighlight = Screen.loadImage("/runmenu/shop02.png");
        selectedButton = Screen.loadImage("/runmenu/shop03.png");
        unselectedButton = Screen.loadImage("/runmenu/shop04.png");
        assistBulletImage = Screen.loadImage("/other/ass3.png");
        missileImage = Screen.loadImage("/other/player_1Bullet1.png");
        leftBeamImage = Screen.loadImage("/other/player_1Bullet3.png");
        rightBeamImage = Screen.loadImage("/other/player_1Bullet4.png");
        needleImage = Screen.loadImage("/other/player_1Bullet2.png");
        selectBackground = Screen.loadImage("/runmenu/characterback.png");
        shopBackground = Screen.loadImage("/runmenu/characterback1.png");
        smokeImage = Screen.loadImage("/somke.png");
        smallBulletImage = Screen.loadImage("/other/player_3Bullet1.png");
        heavyBulletImage = Screen.loadImage("/other/player_2Bullet2.png");
        angledLeftBulletImage = Screen.loadImage("/other/player_3Bullet3.png");
        angledRightBulletImage = Screen.loadImage("/other/player_3Bullet2.png");
        assistImage = Screen.loadImage("/ass1.png");
        plane0Image = Screen.loadImage("/1.png");
        plane1Image = Screen.loadImage("/2.png");
        plane2Image = Screen.loadImage("/3.png");
    }

    /**
     * Builds the sprites, portraits, digit cells and all bullet pools from the images loaded by
     * loadResources. If it is called after freeImages without a new load, the sprites are built
     * from null images.
     */
    public final void createSprites() {
        plane0Sprite = new Sprite2(plane0Image, 35, 30);
        plane1Sprite = new Sprite2(plane1Image, 35, 30);
        plane2Sprite = new Sprite2(plane2Image, 35, 30);
        smokeSprite = new Sprite2(smokeImage, 7, 21);
        nameSprite = new Sprite2(nameImage, 35, 11);
        levelSprite = new Sprite2(levelImage, 28, 8);
        arrowsSprite = new Sprite2(arrowsImage, 8, 23);
        assistLeft = new Sprite2(assistImage, 18, 12);
        assistRight = new Sprite2(assistImage, 18, 12);
        shopLabelSprite = new Sprite2(shopLabels, 47, 11);
        laserSprite = new Sprite2(laserImages[1], 9, 12);
        // Portraits are loaded straight through Image.createImage rather than Screen.loadImage; an
        // IOException is caught and printed.
        rolePortraits = new Image[3];
        try {
            rolePortraits[0] = Image.createImage("/chat/role2_6.png");
            rolePortraits[2] = Image.createImage("/chat/role3_1.png");
            rolePortraits[1] = Image.createImage("/chat/role1_4.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Digit i is the 4 by 6 cell at x = i * 4 of the sheet, copied with transform 0, meaning
        // none. Digit 7, for example, comes from x 28 to 31.
        for (int i = 0; i < digitImages.length; i++) {
            digitImages[i] = Image.createImage(digitSheet, i * 4, 0, 4, 6, 0);
        }
        // Every pool sprite starts hidden. The visible flag doubles as the in-flight flag that
        // fireBullets, moveBullets, drawBullets and cullBullets all test.
        frontShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < frontShots.length; i++) {
            frontShots[i] = new Sprite(smallBulletImage, 5, 17);
            frontShots[i].visible = false;
        }
        leftShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < leftShots.length; i++) {
            leftShots[i] = new Sprite(smallBulletImage, 5, 17);
            leftShots[i].visible = false;
        }
        rightShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < rightShots.length; i++) {
            rightShots[i] = new Sprite(smallBulletImage, 5, 17);
            rightShots[i].visible = false;
        }
        outerLeftShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < outerLeftShots.length; i++) {
            outerLeftShots[i] = new Sprite(smallBulletImage, 5, 17);
            outerLeftShots[i].visible = false;
        }
        // The heavy pools use the larger heavy bullet image and move slower in moveBullets, 7
        // pixels per call instead of 10.
        heavyRightShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < heavyRightShots.length; i++) {
            heavyRightShots[i] = new Sprite(heavyBulletImage, 13, 43);
            heavyRightShots[i].visible = false;
        }
        heavyLeftShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < heavyLeftShots.length; i++) {
            heavyLeftShots[i] = new Sprite(heavyBulletImage, 13, 43);
            heavyLeftShots[i].visible = false;
        }
        heavyCenterShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < heavyCenterShots.length; i++) {
            heavyCenterShots[i] = new Sprite(heavyBulletImage, 13, 43);
            heavyCenterShots[i].visible = false;
        }
        spreadLeftShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < spreadLeftShots.length; i++) {
            spreadLeftShots[i] = new Sprite(smallBulletImage, 5, 17);
            spreadLeftShots[i].visible = false;
        }
        spreadRightShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < spreadRightShots.length; i++) {
            spreadRightShots[i] = new Sprite(smallBulletImage, 5, 17);
            spreadRightShots[i].visible = false;
        }
        wideLeftShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < wideLeftShots.length; i++) {
            wideLeftShots[i] = new Sprite(smallBulletImage, 5, 17);
            wideLeftShots[i].visible = false;
        }
        wideRightShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < wideRightShots.length; i++) {
            wideRightShots[i] = new Sprite(smallBulletImage, 5, 17);
            wideRightShots[i].visible = false;
        }
        // Angled pools for plane 1's upgraded spread. Left and right pools use separate images and
        // drift sideways in moveBullets.
        angledLeftShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < angledLeftShots.length; i++) {
            angledLeftShots[i] = new Sprite(angledLeftBulletImage, 7, 15);
            angledLeftShots[i].visible = false;
        }
        angledRightShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < angledRightShots.length; i++) {
            angledRightShots[i] = new Sprite(angledRightBulletImage, 7, 15);
            angledRightShots[i].visible = false;
        }
        wideAngledLeftShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < wideAngledLeftShots.length; i++) {
            wideAngledLeftShots[i] = new Sprite(angledLeftBulletImage, 7, 15);
            wideAngledLeftShots[i].visible = false;
        }
        wideAngledRightShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < wideAngledRightShots.length; i++) {
            wideAngledRightShots[i] = new Sprite(angledRightBulletImage, 7, 15);
            wideAngledRightShots[i].visible = false;
        }
        // Plane 2's pools: missiles, two beams and two needle streams. The needles are fed only
        // once power[2] is 100.
        missileShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < missileShots.length; i++) {
            missileShots[i] = new Sprite(missileImage, 15, 27);
            missileShots[i].visible = false;
        }
        leftBeamShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < leftBeamShots.length; i++) {
            leftBeamShots[i] = new Sprite(leftBeamImage, 9, 30);
            leftBeamShots[i].visible = false;
        }
        rightBeamShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < rightBeamShots.length; i++) {
            rightBeamShots[i] = new Sprite(rightBeamImage, 9, 30);
            rightBeamShots[i].visible = false;
        }
        needleRightShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < needleRightShots.length; i++) {
            needleRightShots[i] = new Sprite(needleImage, 3, 22);
            needleRightShots[i].visible = false;
        }
        needleLeftShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < needleLeftShots.length; i++) {
            needleLeftShots[i] = new Sprite(needleImage, 3, 22);
            needleLeftShots[i].visible = false;
        }
        // Assist shots are fed on every demo frame for any plane, but drawn only when
        // assistOwned[2] is set.
        assistRightShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < assistRightShots.length; i++) {
            assistRightShots[i] = new Sprite(assistBulletImage, 15, 15);
            assistRightShots[i].visible = false;
        }
        assistLeftShots = new Sprite[BULLET_POOL];
        for (int i = 0; i < assistLeftShots.length; i++) {
            assistLeftShots[i] = new Sprite(assistBulletImage, 15, 15);
            assistLeftShots[i].visible = false;
        }
    }

    /**
     * Handles one key for the current state. Soft keys come from KeyMapper, while arrows and fire
     * are matched against Canvas game action constants. Each branch that returns to plane select
     * resets fadeInY and fadeInDone and sets fadeActive, so the cover animation replays.
     */
    public final void keyPressed(int key) {
        switch (view) {
            case VIEW_INTRO:
                // Soft right backs out to plane select. Soft left starts a LoaderThread on this
                // screen and returns at once, leaving view unchanged here.
                if (key == KeyMapper.KEY_SOFT_RIGHT) {
                    view = VIEW_SELECT;
                    fadeInY = 0;
                    fadeInDone = false;
                    fadeActive = true;
                    // Puts the drones 20 pixels below their shop height until the next select
                    // paint moves them to height - 80.
                    assistY = Screen.height - 110 + 20;
                }
                if (key == KeyMapper.KEY_SOFT_LEFT) {
                    new LoaderThread(this).start();
                    return;
                }
                break;
            case VIEW_SELECT:
                switch (key) {
                    case Canvas.LEFT: // left
                        {
                            // Pre-decrement, then wrap: from 0 the cursor becomes -1 and is
                            // replaced with 2. The cover animation restarts, and the smoke is
                            // hidden and moved to the origin so it does not carry over to the next
                            // plane.
                            planeCursor = --planeCursor >= 0 ? planeCursor : (byte) 2;
                            fadeInY = 0;
                            fadeInDone = false;
                            fadeActive = true;
                            smokeSprite.visible = false;
                            smokeSprite.setPosition(0, 0);
                            break;
                        }
                    case Canvas.RIGHT: // right
                        {
                            // Same as left, but the cursor wraps from 2 to 0.
                            planeCursor = ++planeCursor <= 2 ? planeCursor : (byte) 0;
                            smokeSprite.visible = false;
                            smokeSprite.setPosition(0, 0);
                            fadeInY = 0;
                            fadeInDone = false;
                            fadeActive = true;
                            break;
                        }
                    // Fire opens the shop for the plane under the cursor. A locked plane 1 or 2
                    // instead shows its unlock intro with purchaseMode 0, so granting the unlock
                    // leads to the shop. The break inside the plane 2 test only leaves this inner
                    // switch, so the soft key checks below still run.
                    case Canvas.FIRE: // fire
                        if (planeCursor == 0) {
                            openShop();
                        }
                        if (planeCursor == 1) {
                            // roleUnlocked[0] gates plane 1 and roleUnlocked[1] gates plane 2;
                            // plane 0 has no lock.
                            if (!Screen.roleUnlocked[0]) {
                                purchaseItem = 0;
                                purchaseMode = 0;
                                view = VIEW_INTRO;
                            } else {
                                openShop();
                            }
                        }
                        if (planeCursor == 2) {
                            if (!Screen.roleUnlocked[1]) {
                                purchaseItem = 1;
                                purchaseMode = 0;
                                view = VIEW_INTRO;
                                break;
                            }
                            openShop();
                        }
                        break;
                    default:
                        break;
                }
                // Soft right starts the game. An unlocked plane goes to VIEW_READY with
                // canvas.plane set, a tip picked and the game saved. A locked plane shows its
                // unlock intro with purchaseMode 1, so granting the unlock starts the game.
                if (key == KeyMapper.KEY_SOFT_RIGHT) {
                    if (planeCursor == 0) {
                        view = VIEW_READY;
                        GameMIDlet.instance.canvas.plane = 0;
                        // The tip index is random.nextInt() % 6, which keeps the dividend's sign
                        // and so lies in -5 to 5 (-13 % 6 is -1). It passes through FixedMath.abs
                        // before indexing tips, and the chosen tip is wrapped to the full screen
                        // width.
                        GameMIDlet.instance.canvas.tipLines = Screen.wrapLines(GameMIDlet.instance.canvas.tips[FixedMath.abs(random.nextInt() % 6)], "\r\n", Screen.width);
                        SaveStore.saveGame();
                    } else if (planeCursor == 1) {
                        if (!Screen.roleUnlocked[0]) {
                            purchaseItem = 0;
                            purchaseMode = 1;
                            view = VIEW_INTRO;
                        } else {
                            view = VIEW_READY;
                            GameMIDlet.instance.canvas.plane = 1;
                            GameMIDlet.instance.canvas.tipLines = Screen.wrapLines(GameMIDlet.instance.canvas.tips[FixedMath.abs(random.nextInt() % 6)], "\r\n", Screen.width);
                            SaveStore.saveGame();
                        }
                    } else if (planeCursor == 2) {
                        if (!Screen.roleUnlocked[1]) {
                            purchaseItem = 1;
                            purchaseMode = 1;
                            view = VIEW_INTRO;
                        } else {
                            view = VIEW_READY;
                            GameMIDlet.instance.canvas.plane = 2;
                            GameMIDlet.instance.canvas.tipLines = Screen.wrapLines(GameMIDlet.instance.canvas.tips[FixedMath.abs(random.nextInt() % 6)], "\r\n", Screen.width);
                            SaveStore.saveGame();
                        }
                    }
                }
                // Soft left repeats the fire logic: open the shop, or, for a locked plane, show
                // the unlock intro with purchaseMode 0.
                if (key == KeyMapper.KEY_SOFT_LEFT) {
                    if (planeCursor == 0) {
                        openShop();
                    }
                    if (planeCursor == 1) {
                        if (!Screen.roleUnlocked[0]) {
                            purchaseItem = 0;
                            purchaseMode = 0;
                            view = VIEW_INTRO;
                        } else {
                            openShop();
                        }
                    }
                    if (planeCursor == 2) {
                        if (!Screen.roleUnlocked[1]) {
                            purchaseItem = 1;
                            purchaseMode = 0;
                            view = VIEW_INTRO;
                            return;
                        }
                        openShop();
                        return;
                    }
                }
                break;
            // In the shop, up and down move the row cursor with wraparound and clear
            // upgradeResult, so a running banner draws nothing further. Fire and soft left both
            // try to buy the highlighted row.
            case VIEW_SHOP:
                switch (key) {
                    case Canvas.UP: // up
                        // From row 0, the pre-decrement gives -1 and the cursor wraps to row 8.
                        shopCursor = --shopCursor >= 0 ? shopCursor : (byte) 8;
                        upgradeResult = 0;
                        break;
                    case Canvas.DOWN: // down
                        shopCursor = ++shopCursor <= 8 ? shopCursor : (byte) 0;
                        upgradeResult = 0;
                        break;
                    case Canvas.FIRE: // fire
                        buyUpgrade();
                        break;
                    default:
                        break;
                }
                // Soft right leaves the shop for plane select, restarting the cover animation and
                // moving the drones.
                if (key == KeyMapper.KEY_SOFT_RIGHT) {
                    view = VIEW_SELECT;
                    fadeInY = 0;
                    fadeInDone = false;
                    fadeActive = true;
                    assistY = Screen.height - 110 + 20;
                }
                if (key == KeyMapper.KEY_SOFT_LEFT) {
                    buyUpgrade();
                }
                break;
            // Returns without acting on any key.
            case VIEW_SEND_FAILED:
                return;
            // Free confirm. Soft right cancels to plane select. Soft left grants purchaseItem and
            // sends a plane unlock to the game or the shop, as purchaseMode says.
            case VIEW_FREE_CONFIRM:
                if (key == KeyMapper.KEY_SOFT_RIGHT) {
                    view = VIEW_SELECT;
                    fadeInY = 0;
                    fadeInDone = false;
                    fadeActive = true;
                    assistY = Screen.height - 110 + 20;
                }
                if (key == KeyMapper.KEY_SOFT_LEFT) {
                    if (purchaseItem == 0) {
                        if (purchaseMode == 1) {
                            view = VIEW_READY;
                            GameMIDlet.instance.canvas.plane = 1;
                            GameMIDlet.instance.canvas.tipLines = Screen.wrapLines(GameMIDlet.instance.canvas.tips[FixedMath.abs(random.nextInt() % 6)], "\r\n", Screen.width);
                        } else if (purchaseMode == 0) {
                            openShop();
                        }
                        // The unlock flag is set and saved after the view switch, in both modes.
                        Screen.roleUnlocked[0] = true;
                        SaveStore.saveGame();
                    }
                    if (purchaseItem == 1) {
                        if (purchaseMode == 1) {
                            view = VIEW_READY;
                            GameMIDlet.instance.canvas.plane = 2;
                            GameMIDlet.instance.canvas.tipLines = Screen.wrapLines(GameMIDlet.instance.canvas.tips[FixedMath.abs(random.nextInt() % 6)], "\r\n", Screen.width);
                        } else if (purchaseMode == 0) {
                            openShop();
                        }
                        Screen.roleUnlocked[1] = true;
                        SaveStore.saveGame();
                    }
                    // Item 2 returns to the shop with the same steps as openShop plus a save.
                    // Unlike the paid confirm below, no gold is added here.
                    if (purchaseItem == 2) {
                        assistY = Screen.height - 110;
                        view = VIEW_SHOP;
                        upgradeResult = 0;
                        plane0Sprite.setPosition(Screen.width - 55, Screen.height - 110);
                        SaveStore.saveGame();
                        return;
                    }
                }
                break;
            case VIEW_SEND_ERROR:
                // Only soft right is handled, returning to plane select.
                if (key == KeyMapper.KEY_SOFT_RIGHT) {
                    view = VIEW_SELECT;
                    fadeInY = 0;
                    fadeInDone = false;
                    fadeActive = true;
                    assistY = Screen.height - 110 + 20;
                    return;
                }
                break;
            // Paid confirm, soft right: the purchase is applied, the game is saved, and the screen
            // returns to plane select whatever purchaseMode holds.
            case VIEW_BUY_CONFIRM:
                if (key == KeyMapper.KEY_SOFT_RIGHT) {
                    if (purchaseItem == 0) {
                        Screen.roleUnlocked[0] = true;
                        SaveStore.saveGame();
                    }
                    if (purchaseItem == 1) {
                        Screen.roleUnlocked[1] = true;
                        SaveStore.saveGame();
                    }
                    // Item 2 adds 15 gold to the canvas, saves, and then calls loadGame straight
                    // after.
                    if (purchaseItem == 2) {
                        GameMIDlet.instance.canvas.gold += 15;
                        SaveStore.saveGame();
                        SaveStore.loadGame();
                    }
                    fadeInY = 0;
                    fadeInDone = false;
                    fadeActive = true;
                    assistY = Screen.height - 110 + 20;
                    view = VIEW_SELECT;
                }
                // Soft left applies the same purchase but continues to the game or the shop, as
                // purchaseMode says. For item 2, the shop reopens after 15 gold is added.
                if (key == KeyMapper.KEY_SOFT_LEFT) {
                    if (purchaseItem == 0) {
                        if (purchaseMode == 1) {
                            view = VIEW_READY;
                            GameMIDlet.instance.canvas.plane = 1;
                            GameMIDlet.instance.canvas.tipLines = Screen.wrapLines(GameMIDlet.instance.canvas.tips[FixedMath.abs(random.nextInt() % 6)], "\r\n", Screen.width);
                        } else if (purchaseMode == 0) {
                            openShop();
                        }
                        Screen.roleUnlocked[0] = true;
                        SaveStore.saveGame();
                    }
                    if (purchaseItem == 1) {
                        if (purchaseMode == 1) {
                            view = VIEW_READY;
                            GameMIDlet.instance.canvas.plane = 2;
                            GameMIDlet.instance.canvas.tipLines = Screen.wrapLines(GameMIDlet.instance.canvas.tips[FixedMath.abs(random.nextInt() % 6)], "\r\n", Screen.width);
                        } else if (purchaseMode == 0) {
                            openShop();
                        }
                        Screen.roleUnlocked[1] = true;
                        SaveStore.saveGame();
                    }
                    if (purchaseItem == 2) {
                        assistY = Screen.height - 110;
                        upgradeResult = 0;
                        plane0Sprite.setPosition(Screen.width - 55, Screen.height - 110);
                        GameMIDlet.instance.canvas.gold += 15;
                        SaveStore.saveGame();
                        SaveStore.loadGame();
                        view = VIEW_SHOP;
                        return;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Switches to the shop with no banner result pending. fireBullets takes the assist shots'
     * start position from plane0Sprite, so placing that sprite here also sets where they spawn,
     * whichever plane is selected.
     */
    private void openShop() {
        assistY = Screen.height - 110;
        view = VIEW_SHOP;
        upgradeResult = 0;
        plane0Sprite.setPosition(Screen.width - 55, Screen.height - 110);
    }

    /**
     * Tries to buy the highlighted row for the selected plane. The flash starts on every call,
     * even when nothing changes. Rows 0 to 4 cost 10, 11, 12, 12 and 9 gold. Whether a row is
     * affordable is read from SaveStore.gold, while the cost is taken from
     * GameMIDlet.instance.canvas.gold.
     */
    private void buyUpgrade() {
        flashActive = true;
        if (shopCursor < 5) {
            // Row 0 costs 10 gold. If it is affordable and not yet bought, the code pays, saves,
            // marks the row and reports success; the maxHp value is then set whether or not the
            // row was already bought. For example, plane 2 with 10 gold ends with 0 gold in the
            // canvas and maxHp[2] at 400. Without enough gold, the result is 0 for an already
            // bought row, so no banner image shows, and 2 otherwise.
            if (shopCursor == 0) {
                if (SaveStore.gold >= 10) {
                    if (!upgraded[planeCursor][shopCursor]) {
                        GameMIDlet.instance.canvas.gold -= 10;
                        SaveStore.saveGame();
                        upgraded[planeCursor][shopCursor] = true;
                        upgradeResult = 1;
                    }
                    switch (planeCursor) {
                        case 0:
                            Screen.maxHp[0] = 300;
                            break;
                        case 1:
                            Screen.maxHp[1] = 360;
                            break;
                        case 2:
                            Screen.maxHp[2] = 400;
                            break;
                        default:
                            break;
                    }
                } else if (upgraded[planeCursor][shopCursor]) {
                    upgradeResult = 0;
                } else {
                    upgradeResult = 2;
                }
            } else if (shopCursor == 1) {
                if (SaveStore.gold >= 11) {
                    if (!upgraded[planeCursor][shopCursor]) {
                        upgraded[planeCursor][1] = true;
                        GameMIDlet.instance.canvas.gold -= 11;
                        SaveStore.saveGame();
                        upgradeResult = 1;
                    }
                    switch (planeCursor) {
                        case 0:
                            Screen.power[0] = 70;
                            break;
                        case 1:
                            Screen.power[1] = 85;
                            break;
                        case 2:
                            Screen.power[2] = 100;
                            break;
                        default:
                            break;
                    }
                } else if (upgraded[planeCursor][shopCursor]) {
                    upgradeResult = 0;
                } else {
                    upgradeResult = 2;
                }
            } else if (shopCursor == 2) {
                if (SaveStore.gold >= 12) {
                    if (!upgraded[planeCursor][shopCursor]) {
                        upgraded[planeCursor][shopCursor] = true;
                        GameMIDlet.instance.canvas.gold -= 12;
                        SaveStore.saveGame();
                        upgradeResult = 1;
                    }
                    switch (planeCursor) {
                        case 0:
                            Screen.defense[0] = 80;
                            break;
                        case 1:
                            Screen.defense[1] = 70;
                            break;
                        case 2:
                            Screen.defense[2] = 60;
                            break;
                        default:
                            break;
                    }
                } else if (upgraded[planeCursor][shopCursor]) {
                    upgradeResult = 0;
                } else {
                    upgradeResult = 2;
                }
            } else if (shopCursor == 3) {
                if (SaveStore.gold >= 12) {
                    if (!upgraded[planeCursor][shopCursor]) {
                        upgraded[planeCursor][shopCursor] = true;
                        GameMIDlet.instance.canvas.gold -= 12;
                        SaveStore.saveGame();
                        upgradeResult = 1;
                    }
                    switch (planeCursor) {
                        case 0:
                            Screen.speed[0] = 15;
                            break;
                        case 1:
                            Screen.speed[1] = 20;
                            break;
                        case 2:
                            Screen.speed[2] = 17;
                            break;
                        default:
                            break;
                    }
                } else if (upgraded[planeCursor][shopCursor]) {
                    upgradeResult = 0;
                } else {
                    upgradeResult = 2;
                }
            } else if (shopCursor == 4) {
                if (SaveStore.gold >= 9) {
                    if (!upgraded[planeCursor][shopCursor]) {
                        upgraded[planeCursor][shopCursor] = true;
                        GameMIDlet.instance.canvas.gold -= 9;
                        SaveStore.saveGame();
                        upgradeResult = 1;
                    }
                    switch (planeCursor) {
                        case 0:
                            Screen.bombs[0] = 5;
                            break;
                        case 1:
                            Screen.bombs[1] = 5;
                            break;
                        case 2:
                            Screen.bombs[2] = 5;
                            break;
                        default:
                            break;
                    }
                } else if (upgraded[planeCursor][shopCursor]) {
                    upgradeResult = 0;
                } else {
                    upgradeResult = 2;
                }
            }
        }
        // rows 5 to 7 are the mutually exclusive assist options
        if (shopCursor == 5) {
            // Buying an assist costs 5 gold. It clears the other two ownership flags and sets the
            // matching upgraded column for all three planes at once. An assist that is already
            // owned falls through with upgradeResult unchanged.
            if (!Screen.assistOwned[0]) {
                if (SaveStore.gold >= 5) {
                    Screen.assistOwned[0] = true;
                    Screen.assistOwned[2] = false;
                    Screen.assistOwned[1] = false;
                    for (int i = 0; i < 3; i++) {
                        upgraded[i][5] = true;
                        upgraded[i][6] = false;
                        upgraded[i][7] = false;
                    }
                    GameMIDlet.instance.canvas.gold -= 5;
                    SaveStore.saveGame();
                    upgradeResult = 1;
                    return;
                }
                upgradeResult = 2;
                return;
            }
        } else if (shopCursor == 6) {
            if (!Screen.assistOwned[1]) {
                if (SaveStore.gold >= 5) {
                    Screen.assistOwned[1] = true;
                    Screen.assistOwned[2] = false;
                    Screen.assistOwned[0] = false;
                    for (int i = 0; i < 3; i++) {
                        upgraded[i][6] = true;
                        upgraded[i][5] = false;
                        upgraded[i][7] = false;
                    }
                    GameMIDlet.instance.canvas.gold -= 5;
                    SaveStore.saveGame();
                    upgradeResult = 1;
                    return;
                }
                upgradeResult = 2;
                return;
            }
        } else if (shopCursor == 7) {
            // Row 7 checks gold before ownership, so with under 5 gold even an owned row 7 reports
            // failure, unlike rows 5 and 6.
            if (SaveStore.gold < 5) {
                upgradeResult = 2;
                return;
            }
            if (!Screen.assistOwned[2]) {
                Screen.assistOwned[2] = true;
                Screen.assistOwned[1] = false;
                Screen.assistOwned[0] = false;
                for (int i = 0; i < 3; i++) {
                    upgraded[i][7] = true;
                    upgraded[i][5] = false;
                    upgraded[i][6] = false;
                }
                GameMIDlet.instance.canvas.gold -= 5;
                SaveStore.saveGame();
                upgradeResult = 1;
                return;
            }
        } else if (shopCursor == 8) {
            purchaseItem = 2;
            view = VIEW_INTRO;
        }
    }

    /**
     * Draws the current state. For the select and shop states it also advances every animation and
     * the bullet demo, so their speed follows how often paint is called. VIEW_SENDING changes
     * state from here.
     */
    public final void paint(Graphics graphics) {
        switch (view) {
            case VIEW_INTRO:
                {
                    // Black screen with the unlock prompt for purchaseItem. Lines start at y 10
                    // and step by 20, so a third line lands at y 50. The two soft key labels sit
                    // at the bottom left and at x = width - 35.
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, Screen.width, Screen.height);
                    graphics.setColor(16777215);
                    if (purchaseItem == 0) {
                        graphics.setColor(16578816);
                        int i = 0;
                        int y = 10;
                        while (i < unlockLines0.length) {
                            graphics.drawString(unlockLines0[i], 5, y, Graphics.TOP | Graphics.LEFT);
                            i++;
                            y += 20;
                        }
                    } else if (purchaseItem == 1) {
                        graphics.setColor(16578816);
                        int i = 0;
                        int y = 10;
                        while (i < unlockLines1.length) {
                            graphics.drawString(unlockLines1[i], 5, y, Graphics.TOP | Graphics.LEFT);
                            i++;
                            y += 20;
                        }
                    } else if (purchaseItem == 2) {
                        graphics.setColor(16578816);
                        int i = 0;
                        int y = 10;
                        while (i < unlockLines2.length) {
                            graphics.drawString(unlockLines2[i], 5, y, Graphics.TOP | Graphics.LEFT);
                            i++;
                            y += 20;
                        }
                    }
                    graphics.drawString("\u786e\u5b9a", 0, Screen.height - 30, Graphics.TOP | Graphics.LEFT);
                    graphics.drawString("\u9000\u51fa", Screen.width - 35, Screen.height - 30, Graphics.TOP | Graphics.LEFT);
                    return;
                }
            case VIEW_SELECT:
                {
                    // Reset on each select paint, which moves the drones to height - 80, level
                    // with the select plane's position.
                    assistY = Screen.height - 110 + 30;
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, Screen.width, Screen.height);
                    graphics.drawImage(selectBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
                    // The plane name sits at x = width - 80, 25 pixels left of the plane sprite at
                    // width - 55.
                    graphics.drawImage(planeNameImages[planeCursor], Screen.width - 55 - 30 + 5, 10, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(rolePortraits[portraitIndex], 15, 24, Graphics.TOP | Graphics.LEFT);
                    if (fadeActive) {
                        // cover slides down over the portrait, then back up showing the new one
                        if (!fadeInDone) {
                            // Sliding down: the cover moves 6 pixels per paint up to 90, and
                            // fadeInDone is set once it passes 85.
                            if (fadeInY < 90) {
                                fadeInY += FADE_INCREMENT;
                            }
                            if (fadeInY > FADE_THRESHOLD) {
                                fadeInDone = true;
                            }
                        } else if (fadeInDone && fadeInY > 0) {
                            // Sliding back: portraitIndex takes the new plane while the cover
                            // still hides the portrait, and the offset is clamped at 0.
                            fadeInY -= FADE_INCREMENT;
                            portraitIndex = planeCursor;
                            if (fadeInY <= 0) {
                                fadeInY = 0;
                                fadeFinished = false;
                            }
                        }
                        // Clips to the 66 by 63 portrait frame so only that part of the cover
                        // shows. The cover's top is at fadeInY - 63, moving from -63 at rest to 27
                        // at the turn. Afterwards the clip is reset to the whole screen.
                        graphics.setClip(15, 20, 66, 63);
                        graphics.drawImage(portraitCover, 15, fadeInY - 63, Graphics.TOP | Graphics.LEFT);
                        graphics.setClip(0, 0, Screen.width, Screen.height);
                    }
                    // Each arrow draws its current frame, advances, and wraps after drawing, so
                    // the left arrow shows 0, 1, 2 and the right arrow 3, 4, 5.
                    arrowsSprite.setPosition(1, 50);
                    arrowsSprite.frame = leftArrowFrame;
                    leftArrowFrame++;
                    arrowsSprite.drawSprite(graphics);
                    if (leftArrowFrame == 3) {
                        leftArrowFrame = 0;
                    }
                    arrowsSprite.setPosition(87, 53);
                    arrowsSprite.frame = rightArrowFrame;
                    rightArrowFrame++;
                    arrowsSprite.drawSprite(graphics);
                    if (rightArrowFrame == 6) {
                        rightArrowFrame = 3;
                    }
                    Screen.setDelay(30);
                    // The name sprite's frame follows planeCursor.
                    nameSprite.frame = planeCursor;
                    nameSprite.setPosition(Screen.width - 55 - 100, Screen.height - 80 - 20);
                    nameSprite.drawSprite(graphics);
                    // Order matters: visible shots are drawn, new ones are placed, everything
                    // moves, then shots past the top are hidden. A shot fired this frame is moved
                    // once before its first draw, and a shot moved past the cull line is hidden
                    // before it can be drawn there.
                    drawBullets(graphics, planeCursor);
                    fireBullets(planeCursor);
                    moveBullets(planeCursor);
                    cullBullets();
                    // Draws four level bars at y 128, 144, 160 and 176 (128 + i * 16), each
                    // showing frame planeCursor - i, floored at 0. For plane 2 the frames are 2,
                    // 1, 0, 0.
                    for (int i = 0; i < 4; i++) {
                        levelDigit = planeCursor - i;
                        if (levelDigit < 0) {
                            levelDigit = 0;
                        }
                        levelSprite.frame = levelDigit;
                        levelSprite.setPosition(50, 128 + (i << 4));
                        levelSprite.drawSprite(graphics);
                    }
                    // The plane sprite is drawn before its frame is picked, so a frame change
                    // shows on the next paint. Frame 3 marks power at its bought value (70, 85 or
                    // 100 by plane); any other value gives frame 0.
                    if (planeCursor == 0) {
                        plane0Sprite.setPosition(Screen.width - 55, Screen.height - 80);
                        plane0Sprite.drawSprite(graphics);
                        for (int i = 0; i < upgraded[planeCursor].length; i++) {
                            if (Screen.power[planeCursor] == 70) {
                                plane0Sprite.frame = 3;
                            } else {
                                plane0Sprite.frame = 0;
                            }
                        }
                    } else if (planeCursor == 1) {
                        plane1Sprite.setPosition(Screen.width - 55, Screen.height - 80);
                        plane1Sprite.drawSprite(graphics);
                        for (int i = 0; i < upgraded[planeCursor].length; i++) {
                            if (Screen.power[planeCursor] == 85) {
                                plane1Sprite.frame = 3;
                            } else {
                                plane1Sprite.frame = 0;
                            }
                        }
                    } else if (planeCursor == 2) {
                        plane2Sprite.setPosition(Screen.width - 55, Screen.height - 80);
                        plane2Sprite.drawSprite(graphics);
                        for (int i = 0; i < upgraded.length; i++) {
                            if (Screen.power[planeCursor] == 100) {
                                plane2Sprite.frame = 3;
                            } else {
                                plane2Sprite.frame = 0;
                            }
                        }
                    }
                    // The smoke is made visible again after a plane change hid it. It sits 14
                    // pixels right of and 25 pixels below the plane sprite.
                    smokeSprite.visible = true;
                    smokeSprite.nextFrame();
                    smokeSprite.setPosition(Screen.width - 55 + 14, Screen.height - 80 + 25);
                    smokeSprite.drawSprite(graphics);
                    return;
                }
            // Polls loadRes on each paint while showing a centred message. On 0, the Screen stage
            // counter is advanced and saved before the confirm screen appears.
            case VIEW_SENDING:
                {
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, Screen.width, Screen.height);
                    graphics.setColor(16777215);
                    graphics.drawString("\u53d1\u9001\u4e2d\uff01\u8bf7\u7a0d\u4faf", Screen.width / 2, Screen.height / 2, Graphics.TOP | Graphics.HCENTER);
                    if (loadRes == 0) {
                        Screen.stage++;
                        SaveStore.saveGame();
                        view = VIEW_BUY_CONFIRM;
                        break;
                    }
                    if (loadRes == 1) {
                        view = VIEW_SEND_ERROR;
                        break;
                    }
                    if (loadRes == 2) {
                        view = VIEW_SEND_FAILED;
                    }
                    return;
                }
            // Rebuilds the bought flags from the stat arrays on every shop paint. The assist
            // blocks run in the order 0, 1, 2, so if more than one flag were set the highest index
            // would win. For example, with assistOwned[0] and [2] both true, only column 7 stays
            // marked.
            case VIEW_SHOP:
                if (Screen.assistOwned[0]) {
                    upgraded[0][5] = true;
                    upgraded[1][5] = true;
                    upgraded[2][5] = true;
                    upgraded[0][6] = false;
                    upgraded[1][6] = false;
                    upgraded[2][6] = false;
                    upgraded[0][7] = false;
                    upgraded[1][7] = false;
                    upgraded[2][7] = false;
                }
                if (Screen.assistOwned[1]) {
                    upgraded[0][6] = true;
                    upgraded[1][6] = true;
                    upgraded[2][6] = true;
                    upgraded[0][5] = false;
                    upgraded[1][5] = false;
                    upgraded[2][5] = false;
                    upgraded[0][7] = false;
                    upgraded[1][7] = false;
                    upgraded[2][7] = false;
                }
                if (Screen.assistOwned[2]) {
                    upgraded[0][7] = true;
                    upgraded[1][7] = true;
                    upgraded[2][7] = true;
                    upgraded[0][6] = false;
                    upgraded[1][6] = false;
                    upgraded[2][6] = false;
                    upgraded[0][5] = false;
                    upgraded[1][5] = false;
                    upgraded[2][5] = false;
                }
                // Row 4 counts as bought whenever bombs differs from 3.
                for (int i = 0; i <= 2; i++) {
                    if (Screen.bombs[i] != 3) {
                        upgraded[i][4] = true;
                    } else {
                        upgraded[i][4] = false;
                    }
                }
                // Rows 1, 2, 3 and 0 count as bought when power, defense, speed or maxHp differs
                // from the constructor defaults. For example, power[0] at 70 marks upgraded[0][1],
                // and power[0] at 40 clears it.
                if (Screen.power[0] != 40) {
                    upgraded[0][1] = true;
                } else {
                    upgraded[0][1] = false;
                }
                if (Screen.power[1] != 50) {
                    upgraded[1][1] = true;
                } else {
                    upgraded[1][1] = false;
                }
                if (Screen.power[2] != 60) {
                    upgraded[2][1] = true;
                } else {
                    upgraded[2][1] = false;
                }
                if (Screen.defense[0] != 60) {
                    upgraded[0][2] = true;
                } else {
                    upgraded[0][2] = false;
                }
                if (Screen.defense[1] != 50) {
                    upgraded[1][2] = true;
                } else {
                    upgraded[1][2] = false;
                }
                if (Screen.defense[2] != 40) {
                    upgraded[2][2] = true;
                } else {
                    upgraded[2][2] = false;
                }
                if (Screen.speed[0] != 10) {
                    upgraded[0][3] = true;
                } else {
                    upgraded[0][3] = false;
                }
                if (Screen.speed[1] != 15) {
                    upgraded[1][3] = true;
                } else {
                    upgraded[1][3] = false;
                }
                if (Screen.speed[2] != 12) {
                    upgraded[2][3] = true;
                } else {
                    upgraded[2][3] = false;
                }
                if (Screen.maxHp[0] != 200) {
                    upgraded[0][0] = true;
                } else {
                    upgraded[0][0] = false;
                }
                if (Screen.maxHp[1] != 180) {
                    upgraded[1][0] = true;
                } else {
                    upgraded[1][0] = false;
                }
                if (Screen.maxHp[2] != 220) {
                    upgraded[2][0] = true;
                } else {
                    upgraded[2][0] = false;
                }
                // Drawing order: background, bullet demo, gold, row buttons and labels, plane,
                // smoke, description, and finally the banner on top.
                graphics.setColor(0);
                graphics.fillRect(0, 0, Screen.width, Screen.height);
                graphics.drawImage(shopBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
                Screen.setDelay(30);
                drawBullets(graphics, planeCursor);
                fireBullets(planeCursor);
                moveBullets(planeCursor);
                cullBullets();
                // Gold is drawn at (60, 181) with the digit cells, level with row 8.
                Screen.drawNumber(graphics, GameMIDlet.instance.canvas.gold, 60, 181, digitImages, 4, Graphics.TOP | Graphics.LEFT);
                // Row i sits at y = 5 + i * 22, so row 8 is at 181. Rows 0 to 4 use button cell 0
                // when not bought and cell 2 when bought. Rows 5 to 7 use cell 1 or 3, according
                // to assistOwned[i - 5]. The selected row uses the selected-button sheet, and row
                // 8 has no button.
                for (int i = 0; i < SHOP_ROWS; i++) {
                    shopLabelSprite.setPosition(5, 5 + i * 22);
                    if (i <= 4) {
                        if (!upgraded[planeCursor][i]) {
                            if (shopCursor == i) {
                                drawShopButton(graphics, selectedButton, 60, 5 + i * 22, 23, 11, 0);
                            } else {
                                drawShopButton(graphics, unselectedButton, 60, 5 + i * 22, 23, 11, 0);
                            }
                        } else if (shopCursor == i) {
                            drawShopButton(graphics, selectedButton, 60, 5 + i * 22, 23, 11, 2);
                        } else {
                            drawShopButton(graphics, unselectedButton, 60, 5 + i * 22, 23, 11, 2);
                        }
                    }
                    if (i > 4 && i < 8) {
                        if (!Screen.assistOwned[i - 5]) {
                            if (shopCursor == i) {
                                drawShopButton(graphics, selectedButton, 60, 5 + i * 22, 23, 11, 1);
                            } else {
                                drawShopButton(graphics, unselectedButton, 60, 5 + i * 22, 23, 11, 1);
                            }
                        } else if (shopCursor == i) {
                            drawShopButton(graphics, selectedButton, 60, 5 + i * 22, 23, 11, 3);
                        } else {
                            drawShopButton(graphics, unselectedButton, 60, 5 + i * 22, 23, 11, 3);
                        }
                    }
                    // Label frames are remapped: rows 5, 6 and 7 show frames 7, 6 and 5. Row 8
                    // shows frame 8, or frame 9 with the highlight when selected. Rows 0 to 4 show
                    // their own number.
                    if (i == 5) {
                        labelFrame = 7;
                    } else if (i == 6) {
                        labelFrame = 6;
                    } else if (i == 7) {
                        labelFrame = 5;
                    } else if (i == 8) {
                        if (shopCursor == 8) {
                            graphics.drawImage(exitHighlight, 5, 181, Graphics.TOP | Graphics.LEFT);
                            labelFrame = 9;
                        } else {
                            labelFrame = 8;
                        }
                    } else {
                        labelFrame = i;
                    }
                    shopLabelSprite.frame = labelFrame;
                    shopLabelSprite.drawSprite(graphics);
                }
                // The shop places the plane 30 pixels higher than select does (height - 110), and
                // the laser and drone positions in drawBullets follow the same shift.
                if (planeCursor == 0) {
                    plane0Sprite.setPosition(Screen.width - 55, Screen.height - 110);
                    plane0Sprite.drawSprite(graphics);
                    if (Screen.power[planeCursor] == 70) {
                        plane0Sprite.frame = 3;
                    } else {
                        plane0Sprite.frame = 0;
                    }
                } else if (planeCursor == 1) {
                    plane1Sprite.setPosition(Screen.width - 55, Screen.height - 110);
                    plane1Sprite.drawSprite(graphics);
                    if (Screen.power[planeCursor] == 85) {
                        plane1Sprite.frame = 3;
                    } else {
                        plane1Sprite.frame = 0;
                    }
                } else if (planeCursor == 2) {
                    plane2Sprite.setPosition(Screen.width - 55, Screen.height - 110);
                    plane2Sprite.drawSprite(graphics);
                    if (Screen.power[planeCursor] != 100) {
                        plane2Sprite.frame = 0;
                    } else {
                        plane2Sprite.frame = 3;
                    }
                }
                smokeSprite.nextFrame();
                smokeSprite.setPosition(Screen.width - 55 + 14, Screen.height - 110 + 25);
                smokeSprite.drawSprite(graphics);
                // Shows the description for the highlighted row, starting at x 100 and y 145 and
                // stepping 20 pixels per line.
                if (shopCursor == 0) {
                    graphics.setColor(16578816);
                    int i = 0;
                    int y = 145;
                    while (i < descLines0.length) {
                        graphics.drawString(descLines0[i], 100, y, Graphics.TOP | Graphics.LEFT);
                        i++;
                        y += 20;
                    }
                } else if (shopCursor == 1) {
                    graphics.setColor(16578816);
                    int i = 0;
                    int y = 145;
                    while (i < descLines1.length) {
                        graphics.drawString(descLines1[i], 100, y, Graphics.TOP | Graphics.LEFT);
                        i++;
                        y += 20;
                    }
                } else if (shopCursor == 2) {
                    graphics.setColor(16578816);
                    int i = 0;
                    int y = 145;
                    while (i < descLines2.length) {
                        graphics.drawString(descLines2[i], 100, y, Graphics.TOP | Graphics.LEFT);
                        i++;
                        y += 20;
                    }
                } else if (shopCursor == 3) {
                    graphics.setColor(16578816);
                    int i = 0;
                    int y = 145;
                    while (i < descLines3.length) {
                        graphics.drawString(descLines3[i], 100, y, Graphics.TOP | Graphics.LEFT);
                        i++;
                        y += 20;
                    }
                } else if (shopCursor == 4) {
                    graphics.setColor(16578816);
                    int i = 0;
                    int y = 145;
                    while (i < descLines4.length) {
                        graphics.drawString(descLines4[i], 100, y, Graphics.TOP | Graphics.LEFT);
                        i++;
                        y += 20;
                    }
                } else if (shopCursor == 5) {
                    graphics.setColor(16578816);
                    int i = 0;
                    int y = 145;
                    while (i < descLines5.length) {
                        graphics.drawString(descLines5[i], 100, y, Graphics.TOP | Graphics.LEFT);
                        i++;
                        y += 20;
                    }
                } else if (shopCursor == 6) {
                    graphics.setColor(16578816);
                    int i = 0;
                    int y = 145;
                    while (i < descLines6.length) {
                        graphics.drawString(descLines6[i], 100, y, Graphics.TOP | Graphics.LEFT);
                        i++;
                        y += 20;
                    }
                } else if (shopCursor == 7) {
                    graphics.setColor(16578816);
                    int i = 0;
                    int y = 145;
                    while (i < descLines7.length) {
                        graphics.drawString(descLines7[i], 100, y, Graphics.TOP | Graphics.LEFT);
                        i++;
                        y += 20;
                    }
                } else if (shopCursor == 8) {
                    graphics.setColor(16578816);
                    int i = 0;
                    int y = 145;
                    while (i < descLines8.length) {
                        graphics.drawString(descLines8[i], 100, y, Graphics.TOP | Graphics.LEFT);
                        i++;
                        y += 20;
                    }
                }
                if (flashActive) {
                    // result banner grows from its top-left corner, then disappears
                    int clipX = graphics.getClipX();
                    int clipY = graphics.getClipY();
                    int clipWidth = graphics.getClipWidth();
                    int clipHeight = graphics.getClipHeight();
                    int flashWidth = flashSize > upgradeOkImage.getWidth() ? upgradeOkImage.getWidth() : flashSize;
                    int flashHeight = flashSize > upgradeOkImage.getHeight() ? upgradeOkImage.getHeight() : flashSize;
                    flashSize += 10;
                    graphics.setClip(10, 50, flashWidth, flashHeight);
                    if (upgradeResult == 1) {
                        graphics.drawImage(upgradeOkImage, 10, 50, Graphics.TOP | Graphics.LEFT);
                    } else if (upgradeResult == 2) {
                        graphics.drawImage(upgradeFailImage, 10, 50, Graphics.TOP | Graphics.LEFT);
                    }
                    graphics.setClip(clipX, clipY, clipWidth, clipHeight);
                    // Once flashSize passes 330, the banner stops and both flashSize and
                    // upgradeResult are reset.
                    if (flashSize > FLASH_DURATION) {
                        flashActive = false;
                        flashSize = 0;
                        upgradeResult = 0;
                        return;
                    }
                }
                break;
            // The prompt is centred at height / 2 + 95, less half the font height. y is
            // pre-incremented, so the first tip line is drawn at 40 plus Screen.lineHeight; a null
            // tipLines draws no lines.
            case VIEW_READY:
                {
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, Screen.width, Screen.height);
                    Screen.drawText(graphics, "\u6309\u4efb\u610f\u952e\u7ee7\u7eed", Screen.width / 2,
                            Screen.height / 2 + 95 - Screen.font.getHeight() / 2, 16250611, 11814947, Graphics.TOP | Graphics.HCENTER);
                    graphics.setColor(16777215);
                    int y = 40;
                    for (int i = 0; GameMIDlet.instance.canvas.tipLines != null && i < GameMIDlet.instance.canvas.tipLines.length; i++) {
                        graphics.drawString(GameMIDlet.instance.canvas.tipLines[i], 0, y += Screen.lineHeight, Graphics.TOP | Graphics.LEFT);
                    }
                    break;
                }
            // Failure message, with two centred lines and both soft key labels.
            case VIEW_SEND_FAILED:
                {
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, Screen.width, Screen.height);
                    graphics.setColor(16777215);
                    graphics.drawString("\u672c\u6b21\u64cd\u4f5c\u5931\u8d25", Screen.width / 2, Screen.height / 2, Graphics.TOP | Graphics.HCENTER);
                    graphics.drawString("\u662f\u5426\u7ee7\u7eed\uff1f", Screen.width / 2, Screen.height / 2 + 30, Graphics.TOP | Graphics.HCENTER);
                    graphics.drawString("\u786e\u5b9a", 0, Screen.height - 30, Graphics.TOP | Graphics.LEFT);
                    graphics.drawString("\u8fd4\u56de", Screen.width, Screen.height - 30, Graphics.TOP | Graphics.LEFT);
                    return;
                }
            // Four centred lines at offsets 0, 15, 50 and 70 below mid-screen, with both soft key
            // labels.
            case VIEW_FREE_CONFIRM:
                {
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, Screen.width, Screen.height);
                    graphics.setColor(16777215);
                    graphics.drawString("\u6536\u8d39\u5df2\u6ee1\u5c01\u9876", Screen.width / 2, Screen.height / 2, Graphics.TOP | Graphics.HCENTER);
                    graphics.drawString("\u672c\u6b21\u64cd\u4f5c\u5c06\u514d\u8d39", Screen.width / 2, Screen.height / 2 + 15, Graphics.TOP | Graphics.HCENTER);
                    graphics.drawString("(\u4e0d\u542b\u57fa\u7840\u901a\u4fe1\u8d39)", Screen.width / 2, Screen.height / 2 + 50, Graphics.TOP | Graphics.HCENTER);
                    graphics.drawString("\u662f\u5426\u7ee7\u7eed\uff1f", Screen.width / 2, Screen.height / 2 + 70, Graphics.TOP | Graphics.HCENTER);
                    graphics.drawString("\u786e\u5b9a", 0, Screen.height - 30, Graphics.TOP | Graphics.LEFT);
                    graphics.drawString("\u8fd4\u56de", Screen.width - 35, Screen.height - 30, Graphics.TOP | Graphics.LEFT);
                    return;
                }
            // The same failure lines as VIEW_SEND_FAILED, but only the right label, matching
            // keyPressed's single soft right handler.
            case VIEW_SEND_ERROR:
                graphics.setColor(0);
                graphics.fillRect(0, 0, Screen.width, Screen.height);
                graphics.setColor(16777215);
                graphics.drawString("\u672c\u6b21\u64cd\u4f5c\u5931\u8d25", Screen.width / 2, Screen.height / 2, Graphics.TOP | Graphics.HCENTER);
                graphics.drawString("\u662f\u5426\u7ee7\u7eed\uff1f", Screen.width / 2, Screen.height / 2 + 30, Graphics.TOP | Graphics.HCENTER);
                graphics.drawString("\u8fd4\u56de", Screen.width, Screen.height - 30, Graphics.TOP | Graphics.LEFT);
                return;
            // Success message with both soft labels; in keyPressed both keys apply the purchase.
            case VIEW_BUY_CONFIRM:
                {
                    graphics.setColor(0);
                    graphics.fillRect(0, 0, Screen.width, Screen.height);
                    graphics.setColor(16777215);
                    graphics.drawString("\u60a8\u597d\uff0c\u60a8\u5df2\u7ecf\u8d2d\u4e70\u6210\u529f", Screen.width / 2,
                            Screen.height / 2, Graphics.TOP | Graphics.HCENTER);
                    graphics.drawString("\u53ef\u4ee5\u7ee7\u7eed\u6e38\u620f\uff0c\u795d\u60a8\u6e38\u620f\u6109\u5feb",
                            Screen.width / 2, Screen.height / 2 + 30, Graphics.TOP | Graphics.HCENTER);
                    graphics.drawString("\u786e\u5b9a", 0, Screen.height - 30, Graphics.TOP | Graphics.LEFT);
                    graphics.drawString("\u9000\u51fa", Screen.width - 35, Screen.height - 30, Graphics.TOP | Graphics.LEFT);
                    return;
                }
            default:
                break;
        }
    }

    /**
     * Draws the visible shots of the selected plane's pools, then the assist overlay. Which pools
     * are drawn depends on the power upgrade. Plane 0 adds both heavy side pools at power 70,
     * plane 1 swaps its spread and wide pools for the angled ones at 85, and plane 2 adds the left
     * needles at 100.
     */
    private void drawBullets(Graphics graphics, int plane) {
        switch (plane) {
            case 0:
                for (int i = 0; i < frontShots.length; i++) {
                    if (frontShots[i].visible) {
                        frontShots[i].drawSprite(graphics);
                        frontShots[i].nextFrame();
                    }
                }
                for (int i = 0; i < leftShots.length; i++) {
                    if (leftShots[i].visible) {
                        leftShots[i].drawSprite(graphics);
                        leftShots[i].nextFrame();
                    }
                }
                for (int i = 0; i < rightShots.length; i++) {
                    if (rightShots[i].visible) {
                        rightShots[i].drawSprite(graphics);
                        rightShots[i].nextFrame();
                    }
                }
                for (int i = 0; i < outerLeftShots.length; i++) {
                    if (outerLeftShots[i].visible) {
                        outerLeftShots[i].drawSprite(graphics);
                        outerLeftShots[i].nextFrame();
                    }
                }
                // The heavy centre pool is drawn at every power level; only the side pools wait
                // for the upgrade.
                for (int i = 0; i < heavyCenterShots.length; i++) {
                    if (heavyCenterShots[i].visible) {
                        heavyCenterShots[i].drawSprite(graphics);
                        heavyCenterShots[i].nextFrame();
                    }
                }
                if (Screen.power[0] == 70) {
                    for (int i = 0; i < heavyRightShots.length; i++) {
                        if (heavyRightShots[i].visible) {
                            heavyRightShots[i].drawSprite(graphics);
                            heavyRightShots[i].nextFrame();
                        }
                    }
                    for (int i = 0; i < heavyLeftShots.length; i++) {
                        if (heavyLeftShots[i].visible) {
                            heavyLeftShots[i].drawSprite(graphics);
                            heavyLeftShots[i].nextFrame();
                        }
                    }
                }
                break;
            case 1:
                for (int i = 0; i < frontShots.length; i++) {
                    if (frontShots[i].visible) {
                        frontShots[i].drawSprite(graphics);
                        frontShots[i].nextFrame();
                    }
                }
                for (int i = 0; i < leftShots.length; i++) {
                    if (leftShots[i].visible) {
                        leftShots[i].drawSprite(graphics);
                        leftShots[i].nextFrame();
                    }
                }
                for (int i = 0; i < rightShots.length; i++) {
                    if (rightShots[i].visible) {
                        rightShots[i].drawSprite(graphics);
                        rightShots[i].nextFrame();
                    }
                }
                // Below power 85, plane 1 shows its spread and wide pools. The spread-left pool
                // and all angled pools are drawn without advancing their animation frame.
                if (Screen.power[1] != 85) {
                    for (int i = 0; i < spreadLeftShots.length; i++) {
                        if (spreadLeftShots[i].visible) {
                            spreadLeftShots[i].drawSprite(graphics);
                        }
                    }
                    for (int i = 0; i < spreadRightShots.length; i++) {
                        if (spreadRightShots[i].visible) {
                            spreadRightShots[i].drawSprite(graphics);
                            spreadRightShots[i].nextFrame();
                        }
                    }
                    for (int i = 0; i < wideLeftShots.length; i++) {
                        if (wideLeftShots[i].visible) {
                            wideLeftShots[i].drawSprite(graphics);
                            wideLeftShots[i].nextFrame();
                        }
                    }
                    for (int i = 0; i < wideRightShots.length; i++) {
                        if (wideRightShots[i].visible) {
                            wideRightShots[i].drawSprite(graphics);
                            wideRightShots[i].nextFrame();
                        }
                    }
                    break;
                }
                for (int i = 0; i < angledLeftShots.length; i++) {
                    if (angledLeftShots[i].visible) {
                        angledLeftShots[i].drawSprite(graphics);
                    }
                }
                for (int i = 0; i < angledRightShots.length; i++) {
                    if (angledRightShots[i].visible) {
                        angledRightShots[i].drawSprite(graphics);
                    }
                }
                for (int i = 0; i < wideAngledLeftShots.length; i++) {
                    if (wideAngledLeftShots[i].visible) {
                        wideAngledLeftShots[i].drawSprite(graphics);
                    }
                }
                for (int i = 0; i < wideAngledRightShots.length; i++) {
                    if (wideAngledRightShots[i].visible) {
                        wideAngledRightShots[i].drawSprite(graphics);
                    }
                }
                break;
            // Plane 2's pools are drawn without advancing their animation frames.
            case 2:
                for (int i = 0; i < missileShots.length; i++) {
                    if (missileShots[i].visible) {
                        missileShots[i].drawSprite(graphics);
                    }
                }
                for (int i = 0; i < leftBeamShots.length; i++) {
                    if (leftBeamShots[i].visible) {
                        leftBeamShots[i].drawSprite(graphics);
                    }
                }
                for (int i = 0; i < rightBeamShots.length; i++) {
                    if (rightBeamShots[i].visible) {
                        rightBeamShots[i].drawSprite(graphics);
                    }
                }
                for (int i = 0; i < needleRightShots.length; i++) {
                    if (needleRightShots[i].visible) {
                        needleRightShots[i].drawSprite(graphics);
                    }
                }
                // Right needles are drawn at any power, but fireBullets feeds them only at power
                // 100.
                if (Screen.power[2] == 100) {
                    for (int i = 0; i < needleLeftShots.length; i++) {
                        if (needleLeftShots[i].visible) {
                            needleLeftShots[i].drawSprite(graphics);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // The assist overlay is checked in the order 1, 0, 2, so only one shows: laser columns,
        // two drones, or the assist shots. The laser columns start at width - 70 and 50 pixels to
        // the right of it. The small laser sprites sit at y 116 in the shop and y 146 on select,
        // 30 pixels apart like the plane positions.
        if (Screen.assistOwned[1]) {
            if (view == VIEW_SHOP) {
                drawLaser(graphics, Screen.width - 55 - 15, -90);
                laserSprite.setPosition(Screen.width - 55 - 15 + 4, 116);
                laserSprite.nextFrame();
                laserSprite.drawSprite(graphics);
                laserSprite.setPosition(Screen.width - 55 - 15 + 5 + 50 - 1, 116);
                laserSprite.nextFrame();
                laserSprite.drawSprite(graphics);
                return;
            }
            if (view == VIEW_SELECT) {
                drawLaser(graphics, Screen.width - 55 - 15, -60);
                laserSprite.setPosition(Screen.width - 55 - 15 + 4, 146);
                laserSprite.nextFrame();
                laserSprite.drawSprite(graphics);
                laserSprite.setPosition(Screen.width - 55 - 15 + 5 + 50 - 1, 146);
                laserSprite.nextFrame();
                laserSprite.drawSprite(graphics);
                return;
            }
        } else {
            // The drones flank the plane: one at width - 20, 35 pixels right of the plane sprite's
            // x, and one at width - 75.
            if (Screen.assistOwned[0]) {
                assistRight.nextFrame();
                assistRight.setPosition(Screen.width - 55 + 35, assistY);
                assistRight.drawSprite(graphics);
                assistLeft.nextFrame();
                assistLeft.setPosition(Screen.width - 55 - 15 - 5, assistY);
                assistLeft.drawSprite(graphics);
                return;
            }
            // Assist shots are pinned to frame 3 after each draw rather than animated.
            if (Screen.assistOwned[2]) {
                for (int i = 0; i < assistRightShots.length; i++) {
                    if (assistRightShots[i].visible) {
                        assistRightShots[i].drawSprite(graphics);
                        assistRightShots[i].frame = 3;
                    }
                }
                for (int i = 0; i < assistLeftShots.length; i++) {
                    if (assistLeftShots[i].visible) {
                        assistLeftShots[i].drawSprite(graphics);
                        assistLeftShots[i].frame = 3;
                    }
                }
                return;
            }
        }
    }

    /**
     * Places at most one new shot per pool per call. For each pool, the slot index wraps to 0 at
     * the pool length, and a hidden slot is placed relative to the plane sprite and shown. A timer
     * counts calls until it reaches the pool's period, when the index moves on. A slot still in
     * flight is skipped, so a pool reissues a shot only after cullBullets frees it.
     */
    private void fireBullets(int plane) {
        // Assist shots are placed from plane0Sprite for every plane: 20 pixels right of it and 10
        // above for the right stream, and 10 pixels above it for the left stream.
        if (assistRightIndex >= assistRightShots.length) {
            assistRightIndex = 0;
        }
        if (!assistRightShots[assistRightIndex].visible) {
            assistRightShots[assistRightIndex].setPosition(plane0Sprite.posX + 20, plane0Sprite.posY - 10);
            assistRightShots[assistRightIndex].visible = true;
        }
        assistRightTimer++;
        // With a period of 10, the index moves after calls 10, 20, 30 and so on, so a pool of 12
        // cycles through its slots every 120 calls.
        if (assistRightTimer == 10) {
            assistRightTimer = 0;
            assistRightIndex++;
        }
        if (assistLeftIndex >= assistLeftShots.length) {
            assistLeftIndex = 0;
        }
        if (!assistLeftShots[assistLeftIndex].visible) {
            assistLeftShots[assistLeftIndex].setPosition(plane0Sprite.posX, plane0Sprite.posY - 10);
            assistLeftShots[assistLeftIndex].visible = true;
        }
        assistLeftTimer++;
        if (assistLeftTimer == 10) {
            assistLeftTimer = 0;
            assistLeftIndex++;
        }
        // Plane 0's small pools advance every 10 calls and its heavy pools every 13.
        switch (plane) {
            case 0:
                {
                    if (frontIndex0 >= frontShots.length) {
                        frontIndex0 = 0;
                    }
                    if (!frontShots[frontIndex0].visible) {
                        frontShots[frontIndex0].setPosition(plane0Sprite.posX + 21 + 5 + 3, plane0Sprite.posY - 8);
                        frontShots[frontIndex0].visible = true;
                    }
                    frontTimer0++;
                    if (frontTimer0 == 10) {
                        frontTimer0 = 0;
                        frontIndex0++;
                    }
                    if (leftIndex0 >= leftShots.length) {
                        leftIndex0 = 0;
                    }
                    if (!leftShots[leftIndex0].visible) {
                        leftShots[leftIndex0].setPosition(plane0Sprite.posX - 5, plane0Sprite.posY - 8);
                        leftShots[leftIndex0].visible = true;
                    }
                    leftTimer0++;
                    if (leftTimer0 == 10) {
                        leftTimer0 = 0;
                        leftIndex0++;
                    }
                    if (rightIndex0 >= rightShots.length) {
                        rightIndex0 = 0;
                    }
                    if (!rightShots[rightIndex0].visible) {
                        rightShots[rightIndex0].setPosition(plane0Sprite.posX + 21 + 7 + 5 + 3, plane0Sprite.posY - 4);
                        rightShots[rightIndex0].visible = true;
                    }
                    rightTimer0++;
                    if (rightTimer0 == 10) {
                        rightTimer0 = 0;
                        rightIndex0++;
                    }
                    if (outerLeftIndex >= outerLeftShots.length) {
                        outerLeftIndex = 0;
                    }
                    if (!outerLeftShots[outerLeftIndex].visible) {
                        outerLeftShots[outerLeftIndex].setPosition(plane0Sprite.posX - 7 - 5, plane0Sprite.posY - 4);
                        outerLeftShots[outerLeftIndex].visible = true;
                    }
                    outerLeftTimer++;
                    if (outerLeftTimer == 10) {
                        outerLeftTimer = 0;
                        outerLeftIndex++;
                    }
                    if (heavyRightIndex >= heavyRightShots.length) {
                        heavyRightIndex = 0;
                    }
                    if (!heavyRightShots[heavyRightIndex].visible) {
                        heavyRightShots[heavyRightIndex].setPosition(plane0Sprite.posX + 21 + 15, plane0Sprite.posY + 10);
                        heavyRightShots[heavyRightIndex].visible = true;
                    }
                    heavyRightTimer++;
                    if (heavyRightTimer == 13) {
                        heavyRightTimer = 0;
                        heavyRightIndex++;
                    }
                    if (heavyLeftIndex >= heavyLeftShots.length) {
                        heavyLeftIndex = 0;
                    }
                    if (!heavyLeftShots[heavyLeftIndex].visible) {
                        heavyLeftShots[heavyLeftIndex].setPosition(plane0Sprite.posX - 25, plane0Sprite.posY + 10);
                        heavyLeftShots[heavyLeftIndex].visible = true;
                    }
                    heavyLeftTimer++;
                    if (heavyLeftTimer == 13) {
                        heavyLeftTimer = 0;
                        heavyLeftIndex++;
                    }
                    if (heavyCenterIndex >= heavyCenterShots.length) {
                        heavyCenterIndex = 0;
                    }
                    if (!heavyCenterShots[heavyCenterIndex].visible) {
                        heavyCenterShots[heavyCenterIndex].setPosition(plane0Sprite.posX + 10, plane0Sprite.posY - 20);
                        heavyCenterShots[heavyCenterIndex].visible = true;
                    }
                    heavyCenterTimer++;
                    if (heavyCenterTimer == 13) {
                        heavyCenterTimer = 0;
                        heavyCenterIndex++;
                        return;
                    }
                    break;
                }
            // Plane 1 feeds all its pools on a 12-call period at any power. drawBullets and
            // moveBullets decide which set is seen and moved.
            case 1:
                {
                    if (frontIndex1 >= frontShots.length) {
                        frontIndex1 = 0;
                    }
                    if (!frontShots[frontIndex1].visible) {
                        frontShots[frontIndex1].setPosition(plane1Sprite.posX + 15, plane1Sprite.posY - 12);
                        frontShots[frontIndex1].visible = true;
                    }
                    frontTimer1++;
                    if (frontTimer1 == 12) {
                        frontTimer1 = 0;
                        frontIndex1++;
                    }
                    if (leftIndex1 >= leftShots.length) {
                        leftIndex1 = 0;
                    }
                    if (!leftShots[leftIndex1].visible) {
                        leftShots[leftIndex1].setPosition(plane1Sprite.posX + 10, plane1Sprite.posY - 8);
                        leftShots[leftIndex1].visible = true;
                    }
                    leftTimer1++;
                    if (leftTimer1 == 12) {
                        leftTimer1 = 0;
                        leftIndex1++;
                    }
                    if (rightIndex1 >= rightShots.length) {
                        rightIndex1 = 0;
                    }
                    if (!rightShots[rightIndex1].visible) {
                        rightShots[rightIndex1].setPosition(plane1Sprite.posX + 20, plane1Sprite.posY - 8);
                        rightShots[rightIndex1].visible = true;
                    }
                    rightTimer1++;
                    if (rightTimer1 == 12) {
                        rightTimer1 = 0;
                        rightIndex1++;
                    }
                    if (spreadLeftIndex >= spreadLeftShots.length) {
                        spreadLeftIndex = 0;
                    }
                    if (!spreadLeftShots[spreadLeftIndex].visible) {
                        spreadLeftShots[spreadLeftIndex].setPosition(plane1Sprite.posX + 5, plane1Sprite.posY - 4);
                        spreadLeftShots[spreadLeftIndex].visible = true;
                    }
                    spreadLeftTimer++;
                    if (spreadLeftTimer == 12) {
                        spreadLeftTimer = 0;
                        spreadLeftIndex++;
                    }
                    if (spreadRightIndex >= spreadRightShots.length) {
                        spreadRightIndex = 0;
                    }
                    if (!spreadRightShots[spreadRightIndex].visible) {
                        spreadRightShots[spreadRightIndex].setPosition(plane1Sprite.posX + 25, plane1Sprite.posY - 4);
                        spreadRightShots[spreadRightIndex].visible = true;
                    }
                    spreadRightTimer++;
                    if (spreadRightTimer == 12) {
                        spreadRightTimer = 0;
                        spreadRightIndex++;
                    }
                    if (wideLeftIndex >= wideLeftShots.length) {
                        wideLeftIndex = 0;
                    }
                    if (!wideLeftShots[wideLeftIndex].visible) {
                        wideLeftShots[wideLeftIndex].setPosition(plane1Sprite.posX, plane1Sprite.posY);
                        wideLeftShots[wideLeftIndex].visible = true;
                    }
                    wideLeftTimer++;
                    if (wideLeftTimer == 12) {
                        wideLeftTimer = 0;
                        wideLeftIndex++;
                    }
                    if (wideRightIndex >= wideRightShots.length) {
                        wideRightIndex = 0;
                    }
                    if (!wideRightShots[wideRightIndex].visible) {
                        wideRightShots[wideRightIndex].setPosition(plane1Sprite.posX + 30, plane1Sprite.posY);
                        wideRightShots[wideRightIndex].visible = true;
                    }
                    wideRightTimer++;
                    if (wideRightTimer == 12) {
                        wideRightTimer = 0;
                        wideRightIndex++;
                    }
                    if (angledLeftIndex >= angledLeftShots.length) {
                        angledLeftIndex = 0;
                    }
                    if (!angledLeftShots[angledLeftIndex].visible) {
                        angledLeftShots[angledLeftIndex].setPosition(plane1Sprite.posX + 5, plane1Sprite.posY - 4);
                        angledLeftShots[angledLeftIndex].visible = true;
                    }
                    angledLeftTimer++;
                    if (angledLeftTimer == 12) {
                        angledLeftTimer = 0;
                        angledLeftIndex++;
                    }
                    if (angledRightIndex >= angledRightShots.length) {
                        angledRightIndex = 0;
                    }
                    if (!angledRightShots[angledRightIndex].visible) {
                        angledRightShots[angledRightIndex].setPosition(plane1Sprite.posX + 25, plane1Sprite.posY - 4);
                        angledRightShots[angledRightIndex].visible = true;
                    }
                    angledRightTimer++;
                    if (angledRightTimer == 12) {
                        angledRightTimer = 0;
                        angledRightIndex++;
                    }
                    if (wideAngledLeftIndex >= wideAngledLeftShots.length) {
                        wideAngledLeftIndex = 0;
                    }
                    if (!wideAngledLeftShots[wideAngledLeftIndex].visible) {
                        wideAngledLeftShots[wideAngledLeftIndex].setPosition(plane1Sprite.posX, plane1Sprite.posY);
                        wideAngledLeftShots[wideAngledLeftIndex].visible = true;
                    }
                    wideAngledLeftTimer++;
                    if (wideAngledLeftTimer == 12) {
                        wideAngledLeftTimer = 0;
                        wideAngledLeftIndex++;
                    }
                    if (wideAngledRightIndex >= wideAngledRightShots.length) {
                        wideAngledRightIndex = 0;
                    }
                    if (!wideAngledRightShots[wideAngledRightIndex].visible) {
                        wideAngledRightShots[wideAngledRightIndex].setPosition(plane1Sprite.posX + 30, plane1Sprite.posY);
                        wideAngledRightShots[wideAngledRightIndex].visible = true;
                    }
                    wideAngledRightTimer++;
                    if (wideAngledRightTimer == 12) {
                        wideAngledRightTimer = 0;
                        wideAngledRightIndex++;
                        return;
                    }
                    break;
                }
            // Plane 2 advances every 10 calls; its needle pools are fed only once power[2] is 100.
            case 2:
                {
                    if (missileIndex >= missileShots.length) {
                        missileIndex = 0;
                    }
                    if (!missileShots[missileIndex].visible) {
                        missileShots[missileIndex].setPosition(plane2Sprite.posX + 10, plane2Sprite.posY - 10);
                        missileShots[missileIndex].visible = true;
                    }
                    missileTimer++;
                    if (missileTimer == 10) {
                        missileTimer = 0;
                        missileIndex++;
                    }
                    if (leftBeamIndex >= leftBeamShots.length) {
                        leftBeamIndex = 0;
                    }
                    if (!leftBeamShots[leftBeamIndex].visible) {
                        leftBeamShots[leftBeamIndex].setPosition(plane2Sprite.posX, plane2Sprite.posY - 3);
                        leftBeamShots[leftBeamIndex].visible = true;
                    }
                    leftBeamTimer++;
                    if (leftBeamTimer == 10) {
                        leftBeamTimer = 0;
                        leftBeamIndex++;
                    }
                    if (rightBeamIndex >= rightBeamShots.length) {
                        rightBeamIndex = 0;
                    }
                    if (!rightBeamShots[rightBeamIndex].visible) {
                        rightBeamShots[rightBeamIndex].setPosition(plane2Sprite.posX + 26, plane2Sprite.posY - 3);
                        rightBeamShots[rightBeamIndex].visible = true;
                    }
                    rightBeamTimer++;
                    if (rightBeamTimer == 10) {
                        rightBeamTimer = 0;
                        rightBeamIndex++;
                    }
                    if (Screen.power[2] == 100) {
                        if (needleRightIndex >= needleRightShots.length) {
                            needleRightIndex = 0;
                        }
                        if (!needleRightShots[needleRightIndex].visible) {
                            needleRightShots[needleRightIndex].setPosition(plane2Sprite.posX + 37, plane2Sprite.posY);
                            needleRightShots[needleRightIndex].visible = true;
                        }
                        needleRightTimer++;
                        if (needleRightTimer == 10) {
                            needleRightTimer = 0;
                            needleRightIndex++;
                        }
                        if (needleLeftIndex >= needleLeftShots.length) {
                            needleLeftIndex = 0;
                        }
                        if (!needleLeftShots[needleLeftIndex].visible) {
                            needleLeftShots[needleLeftIndex].setPosition(plane2Sprite.posX - 5, plane2Sprite.posY);
                            needleLeftShots[needleLeftIndex].visible = true;
                        }
                        needleLeftTimer++;
                        if (needleLeftTimer == 10) {
                            needleLeftTimer = 0;
                            needleLeftIndex++;
                        }
                    }
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Moves the visible shots of the selected plane straight up. Small shots, missiles, beams,
     * needles and assist shots move 10 pixels per call, and plane 0's heavy shots move 7. Pools of
     * other planes are left where they are.
     */
    private void moveBullets(int plane) {
        switch (plane) {
            case 0:
                for (int i = 0; i < frontShots.length; i++) {
                    if (frontShots[i].visible) {
                        frontShots[i].move(0, -10);
                    }
                }
                for (int i = 0; i < leftShots.length; i++) {
                    if (leftShots[i].visible) {
                        leftShots[i].move(0, -10);
                    }
                }
                for (int i = 0; i < rightShots.length; i++) {
                    if (rightShots[i].visible) {
                        rightShots[i].move(0, -10);
                    }
                }
                for (int i = 0; i < outerLeftShots.length; i++) {
                    if (outerLeftShots[i].visible) {
                        outerLeftShots[i].move(0, -10);
                    }
                }
                for (int i = 0; i < heavyRightShots.length; i++) {
                    if (heavyRightShots[i].visible) {
                        heavyRightShots[i].move(0, -7);
                    }
                }
                for (int i = 0; i < heavyLeftShots.length; i++) {
                    if (heavyLeftShots[i].visible) {
                        heavyLeftShots[i].move(0, -7);
                    }
                }
                for (int i = 0; i < heavyCenterShots.length; i++) {
                    if (heavyCenterShots[i].visible) {
                        heavyCenterShots[i].move(0, -7);
                    }
                }
                // Assist shots are moved in every plane's branch, since fireBullets feeds them
                // whatever plane is shown.
                for (int i = 0; i < assistRightShots.length; i++) {
                    if (assistRightShots[i].visible) {
                        assistRightShots[i].move(0, -10);
                    }
                }
                for (int i = 0; i < assistLeftShots.length; i++) {
                    if (assistLeftShots[i].visible) {
                        assistLeftShots[i].move(0, -10);
                    }
                }
                return;
            case 1:
                for (int i = 0; i < frontShots.length; i++) {
                    if (frontShots[i].visible) {
                        frontShots[i].move(0, -10);
                    }
                }
                for (int i = 0; i < leftShots.length; i++) {
                    if (leftShots[i].visible) {
                        leftShots[i].move(0, -10);
                    }
                }
                for (int i = 0; i < rightShots.length; i++) {
                    if (rightShots[i].visible) {
                        rightShots[i].move(0, -10);
                    }
                }
                for (int i = 0; i < assistRightShots.length; i++) {
                    if (assistRightShots[i].visible) {
                        assistRightShots[i].move(0, -10);
                    }
                }
                for (int i = 0; i < assistLeftShots.length; i++) {
                    if (assistLeftShots[i].visible) {
                        assistLeftShots[i].move(0, -10);
                    }
                }
                // Plane 1 moves only the set that drawBullets shows. Below power 85, the spread
                // and wide pools move straight up. Otherwise the angled pools move, drifting
                // sideways by 1 or 2 pixels per call; for example, a wide angled right shot moves
                // 2 pixels right and 10 up.
                if (Screen.power[1] != 85) {
                    for (int i = 0; i < spreadLeftShots.length; i++) {
                        if (spreadLeftShots[i].visible) {
                            spreadLeftShots[i].move(0, -10);
                        }
                    }
                    for (int i = 0; i < spreadRightShots.length; i++) {
                        if (spreadRightShots[i].visible) {
                            spreadRightShots[i].move(0, -10);
                        }
                    }
                    for (int i = 0; i < wideLeftShots.length; i++) {
                        if (wideLeftShots[i].visible) {
                            wideLeftShots[i].move(0, -10);
                        }
                    }
                    for (int i = 0; i < wideRightShots.length; i++) {
                        if (wideRightShots[i].visible) {
                            wideRightShots[i].move(0, -10);
                        }
                    }
                    return;
                }
                for (int i = 0; i < angledLeftShots.length; i++) {
                    if (angledLeftShots[i].visible) {
                        angledLeftShots[i].move(-1, -10);
                    }
                }
                for (int i = 0; i < angledRightShots.length; i++) {
                    if (angledRightShots[i].visible) {
                        angledRightShots[i].move(1, -10);
                    }
                }
                for (int i = 0; i < wideAngledLeftShots.length; i++) {
                    if (wideAngledLeftShots[i].visible) {
                        wideAngledLeftShots[i].move(-2, -10);
                    }
                }
                for (int i = 0; i < wideAngledRightShots.length; i++) {
                    if (wideAngledRightShots[i].visible) {
                        wideAngledRightShots[i].move(2, -10);
                    }
                }
                return;
            case 2:
                for (int i = 0; i < missileShots.length; i++) {
                    if (missileShots[i].visible) {
                        missileShots[i].move(0, -10);
                    }
                }
                for (int i = 0; i < leftBeamShots.length; i++) {
                    if (leftBeamShots[i].visible) {
                        leftBeamShots[i].move(0, -10);
                    }
                }
                for (int i = 0; i < rightBeamShots.length; i++) {
                    if (rightBeamShots[i].visible) {
                        rightBeamShots[i].move(0, -10);
                    }
                }
                for (int i = 0; i < needleRightShots.length; i++) {
                    if (needleRightShots[i].visible) {
                        needleRightShots[i].move(0, -10);
                    }
                }
                for (int i = 0; i < needleLeftShots.length; i++) {
                    if (needleLeftShots[i].visible) {
                        needleLeftShots[i].move(0, -10);
                    }
                }
                for (int i = 0; i < assistRightShots.length; i++) {
                    if (assistRightShots[i].visible) {
                        assistRightShots[i].move(0, -10);
                    }
                }
                for (int i = 0; i < assistLeftShots.length; i++) {
                    if (assistLeftShots[i].visible) {
                        assistLeftShots[i].move(0, -10);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides shots that passed their limits, across every pool regardless of plane. The top line is
     * y 10 for planes 0 and 1, and y 5 for plane 2 and the assist shots. Left-leaning plane 1
     * pools are also hidden at x 100 or less, and the wide right pools at width - 5 or more.
     * Spread right and angled right are checked only against the top line.
     */
    private void cullBullets() {
        for (int i = 0; i < frontShots.length; i++) {
            if (frontShots[i].posY <= 10) {
                frontShots[i].visible = false;
            }
        }
        for (int i = 0; i < leftShots.length; i++) {
            if (leftShots[i].posY <= 10) {
                leftShots[i].visible = false;
            }
        }
        for (int i = 0; i < rightShots.length; i++) {
            if (rightShots[i].posY <= 10) {
                rightShots[i].visible = false;
            }
        }
        for (int i = 0; i < outerLeftShots.length; i++) {
            if (outerLeftShots[i].posY <= 10) {
                outerLeftShots[i].visible = false;
            }
        }
        for (int i = 0; i < heavyRightShots.length; i++) {
            if (heavyRightShots[i].posY <= 10) {
                heavyRightShots[i].visible = false;
            }
        }
        for (int i = 0; i < heavyLeftShots.length; i++) {
            if (heavyLeftShots[i].posY <= 10) {
                heavyLeftShots[i].visible = false;
            }
        }
        for (int i = 0; i < heavyCenterShots.length; i++) {
            if (heavyCenterShots[i].posY <= 10) {
                heavyCenterShots[i].visible = false;
            }
        }
        for (int i = 0; i < spreadLeftShots.length; i++) {
            if (spreadLeftShots[i].posY <= 10 || spreadLeftShots[i].posX <= 100) {
                spreadLeftShots[i].visible = false;
            }
        }
        for (int i = 0; i < spreadRightShots.length; i++) {
            if (spreadRightShots[i].posY <= 10) {
                spreadRightShots[i].visible = false;
            }
        }
        for (int i = 0; i < wideLeftShots.length; i++) {
            if (wideLeftShots[i].posY <= 10 || wideLeftShots[i].posX <= 100) {
                wideLeftShots[i].visible = false;
            }
        }
        for (int i = 0; i < wideRightShots.length; i++) {
            if (wideRightShots[i].posY <= 10 || wideRightShots[i].posX >= Screen.width - 5) {
                wideRightShots[i].visible = false;
            }
        }
        for (int i = 0; i < angledLeftShots.length; i++) {
            if (angledLeftShots[i].posY <= 10 || angledLeftShots[i].posX <= 100) {
                angledLeftShots[i].visible = false;
            }
        }
        for (int i = 0; i < angledRightShots.length; i++) {
            if (angledRightShots[i].posY <= 10) {
                angledRightShots[i].visible = false;
            }
        }
        // A shot spawned at x 120 that drifts 2 pixels left per move reaches x 100 after ten moves
        // and is hidden here.
        for (int i = 0; i < wideAngledLeftShots.length; i++) {
            if (wideAngledLeftShots[i].posY <= 10 || wideAngledLeftShots[i].posX <= 100) {
                wideAngledLeftShots[i].visible = false;
            }
        }
        for (int i = 0; i < wideAngledRightShots.length; i++) {
            if (wideAngledRightShots[i].posY <= 10 || wideAngledRightShots[i].posX >= Screen.width - 5) {
                wideAngledRightShots[i].visible = false;
            }
        }
        for (int i = 0; i < missileShots.length; i++) {
            if (missileShots[i].posY <= 5) {
                missileShots[i].visible = false;
            }
        }
        for (int i = 0; i < leftBeamShots.length; i++) {
            if (leftBeamShots[i].posY <= 5) {
                leftBeamShots[i].visible = false;
            }
        }
        for (int i = 0; i < rightBeamShots.length; i++) {
            if (rightBeamShots[i].posY <= 5) {
                rightBeamShots[i].visible = false;
            }
        }
        for (int i = 0; i < needleRightShots.length; i++) {
            if (needleRightShots[i].posY <= 5) {
                needleRightShots[i].visible = false;
            }
        }
        for (int i = 0; i < needleLeftShots.length; i++) {
            if (needleLeftShots[i].posY <= 5) {
                needleLeftShots[i].visible = false;
            }
        }
        for (int i = 0; i < assistRightShots.length; i++) {
            if (assistRightShots[i].posY <= 5) {
                assistRightShots[i].visible = false;
            }
        }
        for (int i = 0; i < assistLeftShots.length; i++) {
            if (assistLeftShots[i].posY <= 5) {
                assistLeftShots[i].visible = false;
            }
        }
    }

    // draws one 23x11 cell of a button sheet; row selects the cell
    private static void drawShopButton(Graphics g, Image sheet, int x, int y, int width, int height, int row) {
        // The sheet is shifted up by row * 11 inside a fixed 23 by 11 clip at x 60, so row 2 draws
        // the sheet at y - 22 and shows its third cell. The x, width and height arguments do not
        // change the result. The clip is reset to the full screen, not to the caller's clip.
        g.setClip(60, y, 23, 11);
        g.drawImage(sheet, 60, y - row * 11, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, Screen.width, Screen.height);
    }

    /**
     * Draws two 17-pixel-wide laser columns 50 pixels apart, clipped to y 10 through 217, by
     * shifting the strip sheet left by laserFrame * 17; frame 3 draws it at x - 51. The frame
     * advances on each call and wraps after 5, giving six frames. Only this method changes
     * laserFrame, so it stays within 0 to 5.
     */
    private void drawLaser(Graphics graphics, int x, int y) {
        if (laserFrame >= 0) {
            graphics.setClip(x, 10, 17, 208);
            graphics.drawImage(laserImages[0], x - laserFrame * 17, y, Graphics.TOP | Graphics.LEFT);
            graphics.setClip(x + 50, 10, 17, 208);
            graphics.drawImage(laserImages[0], x + 50 - laserFrame * 17, y, Graphics.TOP | Graphics.LEFT);
            graphics.setClip(0, 0, Screen.width, Screen.height);
            laserFrame++;
            if (laserFrame >= 6) {
                laserFrame = 0;
            }
        }
    }

    /**
     * Static package-level accessor returning the given screen's store field.
     */
    static DialogState getStore(ShopScreen screen) {
        return screen.store;
    }
}
