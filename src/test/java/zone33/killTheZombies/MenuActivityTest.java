/*
 * Drives the menu activity through the Play device under Robolectric and checks what each menu
 * action leaves behind: saved preferences read back through UserData, the class of the activity on
 * top, dialogs and their buttons, toasts, log lines and the intents Play prints for other apps.
 * Each test starts from Play.reset, so singletons and static fields from an earlier test do not
 * carry over. Tests that need earlier progress write it into the preference file before the first
 * start, and taps are given in coordinates of the 800x480 game view.
 */
package zone33.killTheZombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.andengine.entity.IEntity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import zone33.killTheZombies.levels.levelSelector.LevelSelector;
import zone33.killTheZombies.options.Cheats;
import zone33.killTheZombies.options.OptionsWindow;
import zone33.killTheZombies.options.ToggleButton;
import zone33.killTheZombies.sandbox.Sandbox;
import zone33.killTheZombies.shop.ShopActivity;
import zone33.killTheZombies.shop.purchases.PurchaseActivity;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.weapons.WeaponInfo;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own device with an empty
	 * activity stack.
	 */
	private final Play mPlay = new Play();

	@Before
	public void setUp() throws Exception {
		Play.reset();
	}

	/**
	 * The same preference file name that Play.prefs reads; callers must commit before mPlay.start
	 * so the game starts from the written values.
	 */
	private static SharedPreferences.Editor saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("KZT_USERDATA", 0).edit();
	}

	/**
	 * Looks only at direct children of the current scene and returns the first instance of the
	 * class, or null; entities nested deeper are not found.
	 */
	private IEntity child(Class<?> pClass) {
		IEntity scene = mPlay.engine().getScene();
		for (int i = 0; i < scene.getChildCount(); i++)
			if (pClass.isInstance(scene.getChildByIndex(i))) return scene.getChildByIndex(i);
		return null;
	}

	/**
	 * Scans every log record captured so far in this test, so a message logged by an earlier step
	 * also matches.
	 */
	private static boolean logged(String pText) {
		return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(pText));
	}

	/** What Play prints meanwhile (it prints the intents to other apps). */
	private static String printed(Runnable pRun) {
		// System.out is restored in the finally block, so later output reaches the console even
		// when the runnable throws.
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Autoflush is on so each println Play makes lands in the buffer at once.
		System.setOut(new PrintStream(b, true));
		try {
			pRun.run();
		} finally {
			System.setOut(out);
		}
		return b.toString();
	}

	@Test
	public void menuBuildsPlaysMusicAndCountsAPlay() {
		mPlay.start(MenuActivity.class, null);
		mPlay.waitSeconds(2);
		assertTrue(ResourceManager.getInstance().mMusic.isPlaying());
		// On a fresh preference file this one start brings the play count to 1.
		assertEquals(1, UserData.getInstance().getPlayTimes());
		assertTrue(mPlay.screen().contains("menu_logo.png"));
		// first run: no rate dialog, no daily reward
		assertNull(Play.openDialog());
		assertEquals(0, UserData.getInstance().getStars());
	}

	@Test
	public void fifthPlayShowsRateDialogAndLaterResetsCount() {
		// Four stored plays make this start the fifth, the one that brings the rate dialog; Later
		// sets the count back to 0.
		saved().putInt("playTimes", 4).commit();
		mPlay.start(MenuActivity.class, null);
		assertTrue(mPlay.dialog().contains("[Rate] [Later] [Never]"));
		mPlay.press("Later");
		assertEquals(0, UserData.getInstance().getPlayTimes());
	}

	@Test
	public void newDayGivesDailyRewardOnce() {
		// A last-played day long past forces the new-day path: the 5 stored stars plus the reward
		// give 105, and levelsPlayed goes back to 0; the second start on the same day leaves 105,
		// so the reward comes once.
		saved().putString("lastDayPlayed", "1/0/2000").putInt("stars", 5).putInt("levelsPlayed", 3).commit();
		mPlay.start(MenuActivity.class, null);
		assertEquals(105, UserData.getInstance().getStars());
		assertEquals(0, UserData.getInstance().getSettings().getInt("levelsPlayed", -1));
		assertEquals(mPlay.activity().getString(R.string.dailyReward), ShadowToast.getTextOfLatestToast());
		mPlay.start(MenuActivity.class, null);
		assertEquals(105, UserData.getInstance().getStars());
	}

	@Test
	public void campaignOpensSelectorAndTileOneStartsLevelOne() {
		mPlay.start(MenuActivity.class, null);
		mPlay.tap(660, 128);
		assertTrue(child(LevelSelector.class).isVisible());
		// On fresh data only level 1 is unlocked, so tile 2 starts nothing and the menu stays on
		// top.
		mPlay.tap(219, 62); // locked level 2
		assertEquals(MenuActivity.class, mPlay.activity().getClass());
		mPlay.tap(99, 62);
		assertEquals(CampaingActivity.class, mPlay.activity().getClass());
		assertEquals(1, mPlay.activity().getIntent().getIntExtra("levelNumber", 0));
	}

	@Test
	public void tileShowsSavedStarsAndMedal() {
		saved().putInt("levelStars1", 2).putBoolean("levelFirstTimeMastered1", true).commit();
		mPlay.start(MenuActivity.class, null);
		mPlay.tap(660, 128);
		String screen = mPlay.screen();
		// split returns one piece more than the number of matches when text follows the last
		// match, so 3 pieces mean two filled stars and 2 pieces one empty star, matching two of
		// three stars saved.
		assertEquals(3, screen.split("starOK.png").length);
		assertEquals(2, screen.split("starNo.png").length);
		assertTrue(screen.contains("medal.png"));
	}

	@Test
	public void arrowAndBackCloseSelector() {
		mPlay.start(MenuActivity.class, null);
		mPlay.tap(660, 128);
		// The arrow and the back key both close the selector; back here must not open the quit
		// dialog that back opens on the bare menu.
		mPlay.tap(77, 394);
		assertFalse(child(LevelSelector.class).isVisible());
		mPlay.tap(660, 128);
		mPlay.key(KeyEvent.KEYCODE_BACK);
		assertFalse(child(LevelSelector.class).isVisible());
		assertNull(Play.openDialog());
	}

	@Test
	public void selectorButtonsStartShopAndPurchase() {
		mPlay.start(MenuActivity.class, null);
		mPlay.tap(660, 128);
		// A single down event is enough to start these activities; back then leaves the shop so
		// the next touch reaches the selector again.
		mPlay.touch(MotionEvent.ACTION_DOWN, 417, 392);
		assertEquals(ShopActivity.class, mPlay.activity().getClass());
		mPlay.key(KeyEvent.KEYCODE_BACK);
		mPlay.touch(MotionEvent.ACTION_DOWN, 642, 392);
		assertEquals(PurchaseActivity.class, mPlay.activity().getClass());
	}

	@Test
	public void sandboxButtonStartsSandbox() {
		mPlay.start(MenuActivity.class, null);
		mPlay.touch(MotionEvent.ACTION_DOWN, 660, 190);
		assertEquals(Sandbox.class, mPlay.activity().getClass());
	}

	@Test
	public void purchaseAllOfferUnpaidShowsErrorAndGrantsNothing() {
		mPlay.start(MenuActivity.class, null);
		mPlay.tap(410, 210);
		assertTrue(logged("Launching purchase flow for killthezombies.all"));
		assertTrue(mPlay.dialog().contains("Error"));
		assertFalse(UserData.getInstance().isPurchased("killthezombies.all"));
		assertFalse(UserData.getInstance().isPurchased("killthezombies.noads"));
	}

	@Test
	public void creditsAndSocialButtonsOpenOutsideApps() {
		mPlay.start(MenuActivity.class, null);
		// The credits button is tapped three times, each time closing its dialog with a different
		// button; the last two taps are the social buttons, and all four outside intents are
		// caught from Play's printed lines.
		String out = printed(() -> {
			mPlay.tap(50, 20);
			mPlay.press("Show more");
			mPlay.tap(50, 20);
			mPlay.press("Contact us");
			mPlay.tap(50, 20);
			mPlay.press("OK");
			mPlay.tap(715, 450);
			mPlay.tap(760, 450);
		});
		assertNull(Play.openDialog());
		assertTrue(out.contains("[intent] android.intent.action.VIEW http://studio.example\n"));
		assertTrue(out.contains("[intent] android.intent.action.CHOOSER [android.intent.action.SEND]"));
		assertTrue(out.contains("[intent] android.intent.action.VIEW http://twitter.example/gamestudio"));
		assertTrue(out.contains("[intent] android.intent.action.VIEW http://facebook.example/studiogame"));
	}

	@Test
	public void optionsTabSlidesWindowAndFullFxSwitchesBackground() {
		mPlay.start(MenuActivity.class, null);
		IEntity options = child(OptionsWindow.class);
		// The tab slides the window from y 425 up to 275 within half a second; the tab at its new
		// place slides it back down.
		mPlay.tap(80, 445);
		mPlay.waitSeconds(0.5f);
		assertEquals(275, options.getY(), 0.01);
		mPlay.tap(205, 375);
		assertFalse(UserData.getInstance().getSettings().getBoolean("background", true));
		mPlay.tap(205, 375);
		assertTrue(UserData.getInstance().getSettings().getBoolean("background", false));
		mPlay.tap(80, 295);
		mPlay.waitSeconds(0.5f);
		assertEquals(425, options.getY(), 0.01);
	}

	@Test
	public void adsOffWithoutNoAdsAsksBillingAndComesBackOn() {
		mPlay.start(MenuActivity.class, null);
		mPlay.tap(80, 445);
		mPlay.waitSeconds(0.5f);
		// Without the ad-removal purchase, switching ads off only launches the billing flow: the
		// toggle, the window's second child, stays active and ads stay enabled.
		mPlay.tap(205, 435);
		assertTrue(logged("Launching purchase flow for killthezombies.noads"));
		assertTrue(((ToggleButton) child(OptionsWindow.class).getChildByIndex(1)).isActive());
		assertTrue(UserData.getInstance().areAdsEnabled());
	}

	@Test
	public void fifthFxSwitchOnOpensCodeDialogAndCodesGrant() {
		mPlay.start(MenuActivity.class, null);
		mPlay.tap(80, 445);
		mPlay.waitSeconds(0.5f);
		// Each tap flips the effects switch, so the nine taps end with it off and the tenth is the
		// fifth switch-on, which opens the code dialog.
		for (int i = 0; i < 9; i++)
			mPlay.tap(205, 375);
		assertNull(Play.openDialog());
		mPlay.tap(205, 375);
		mPlay.type("KTZSTARS");
		mPlay.press("Ok");
		assertEquals(1000, UserData.getInstance().getStars());
		Cheats.checkCode("KTZLVLUP", mPlay.activity());
		assertEquals(2, UserData.getInstance().getMaxUnlockedLevel());
		// Codes are matched as typed: the lower-case form changes neither the stars nor the
		// unlocked levels.
		Cheats.checkCode("ktzstars", mPlay.activity());
		assertEquals(1000, UserData.getInstance().getStars());
		assertEquals(2, UserData.getInstance().getMaxUnlockedLevel());
		Cheats.checkCode("KTZALLALL", mPlay.activity());
		assertEquals(UserData.getInstance().getMaxLevel(), UserData.getInstance().getMaxUnlockedLevel());
		for (WeaponInfo w : WeaponCatalogue.getInstance().getWeaponList().values())
			assertEquals(w.getUpgrades().getMaxLevel(), w.getCurrentLevel());
	}

	@Test
	public void backAsksToQuitCancelKeepsExitFinishes() {
		mPlay.start(MenuActivity.class, null);
		// Back on the menu asks to quit; Exit finishes the menu, and settle then removes it,
		// leaving the stack empty.
		mPlay.key(KeyEvent.KEYCODE_BACK);
		mPlay.press("Cancel");
		assertFalse(mPlay.activity().isFinishing());
		mPlay.key(KeyEvent.KEYCODE_BACK);
		mPlay.press("Exit");
		assertTrue(mPlay.mStack.isEmpty());
	}
}
