/*
 * Tests the star purchase screen, with a fake BillingStore that tests stock and mark as paid. Each
 * test resets the game, empties the store and reloads UserData, then opens the screen from the
 * level selector. Some tests first mark the free items as done, which leaves 6 rows instead of 9.
 * Rows are tapped at the list's current y, so taps follow scrolling. Results are checked in
 * UserData, the preferences, the screen dump and the open AlertDialog.
 */
package zone33.killTheZombies.shop.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.belvevex.billing.util.BillingStore;

import org.andengine.entity.IEntity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zone33.killTheZombies.MenuActivity;
import zone33.killTheZombies.Play;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.billing.Billing;
import zone33.killTheZombies.shop.purchases.Items.free.ItemFacebook;
import zone33.killTheZombies.shop.purchases.Items.free.ItemReview;
import zone33.killTheZombies.shop.purchases.Items.free.ItemTwitter;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.weapons.WeaponInfo;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
	/**
	 * TOP is the list's resting y and ROW the height of one row. Scrolling clamps between TOP and
	 * TOP - 5 * ROW = 87 - 470 = -383.
	 */
	private static final float TOP = 87, ROW = 94;
	private final Play mPlay = new Play();

	@Before
	public void setUp() throws Exception {
		Play.reset();
		BillingStore.clear();
		// UserData is loaded again after the reset, so the items that open() marks are stored in
		// fresh data.
		user().init(RuntimeEnvironment.getApplication());
	}

	/** Menu, Campaign, the level selector's Get more stars (it opens on the press); pDone: items done before. */
	private void open(String... pDone) {
		for (String id : pDone) user().setPurchased(id, true);
		mPlay.start(MenuActivity.class, null);
		mPlay.waitSeconds(1);
		mPlay.tap(660, 128);
		mPlay.touch(MotionEvent.ACTION_DOWN, 640, 390);
	}

	private void openWithFreeItemsDone() {
		open(ItemFacebook.ID, ItemTwitter.ID, ItemReview.ID);
	}

	private static UserData user() {
		return UserData.getInstance();
	}

	private IEntity list() {
		return mPlay.engine().getScene().getChildByIndex(1);
	}

	/** A tap on row i of the list where it stands. */
	private void tapRow(int i) {
		// Taps the middle of row i. For example, row 2 at rest is at 87 + 188 + 47 = 322.
		mPlay.tap(300, list().getY() + ROW * i + ROW / 2);
	}

	private void drag(float pFromY, float pToY) {
		mPlay.touch(MotionEvent.ACTION_DOWN, 300, pFromY);
		mPlay.touch(MotionEvent.ACTION_MOVE, 300, pToY);
		mPlay.touch(MotionEvent.ACTION_UP, 300, pToY);
		mPlay.waitSeconds(0.5f);
	}

	private static String message() {
		// Reads the message of the dialog that is open now, through Robolectric's shadow.
		return shadowOf((AlertDialog) Play.openDialog()).getMessage().toString();
	}

	@Test
	public void showsStarCountFreeItemsAndBillingItemsAfterSetup() {
		user().setStars(1234);
		open();
		String s = mPlay.screen();
		// Nine rows: the three free items and six billing items.
		assertEquals(9, list().getChildCount());
		for (String t : new String[] { "\"1234\"", "Facebook", "Twitter", "Rate the game" }) assertTrue(t, s.contains(t));
		assertEquals(6, s.split("\"Not ready yet\"").length - 1);
		assertEquals(6, s.split("\"---\"").length - 1);
	}

	@Test
	public void freeItemOpensItsPageAndAddsStarsTwoSecondsLaterThenIsNotListedAgain() {
		mPlay.start(MenuActivity.class, null);
		mPlay.waitSeconds(1);
		mPlay.tap(660, 128);
		// Reaches the screen the other way, through the shop's Get more stars button. Each button
		// opens on the press alone.
		mPlay.touch(MotionEvent.ACTION_DOWN, 400, 390); // the shop
		mPlay.touch(MotionEvent.ACTION_DOWN, 500, 440); // its Get more stars
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The VIEW intent shows up only in System.out, so output is captured here. The finally
		// block restores it even when the tap throws.
		System.setOut(new PrintStream(printed, true));
		try {
			tapRow(1); // Twitter
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("[intent] android.intent.action.VIEW http://twitter"));
		assertTrue(user().isPurchased(ItemTwitter.ID));
		// The item is marked done at once, but its 1000 stars arrive only after the delay.
		assertEquals(0, user().getStars());
		mPlay.waitSeconds(3);
		assertEquals(1000, user().getStars());
		assertTrue(mPlay.screen().contains("\"1000\""));
		mPlay.key(KeyEvent.KEYCODE_BACK);
		mPlay.touch(MotionEvent.ACTION_DOWN, 500, 440);
		// After reopening, the used free item is gone, which leaves 8 rows.
		assertEquals(8, list().getChildCount());
		assertFalse(mPlay.screen().contains("Twitter"));
	}

	@Test
	public void reviewWithoutAStoreAppStaysOnOfferAndAddsNoStars() {
		open();
		// With activity checking on, Robolectric throws for an intent that no activity resolves,
		// so the review page cannot open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tapRow(2); // Rate the game
		mPlay.waitSeconds(3);
		assertFalse(user().isPurchased(ItemReview.ID));
		assertEquals(0, user().getStars());
	}

	@Test
	public void billingItemAnswersUnpaidWithTheErrorDialogAndGrantsNothing() {
		open();
		tapRow(3); // star cloner
		assertTrue(message().startsWith("Error: Error purchasing"));
		// No "true" in the preferences means no purchase flag was saved.
		assertFalse(mPlay.prefs().contains("true"));
	}

	@Test
	public void verticalDragScrollsTheListWithinItsEndsWithoutPressingAnItem() {
		open();
		drag(400, 100);
		// A 300 px drag moves the list by exactly 300, and no row press fires.
		assertEquals(TOP - 300, list().getY(), 0);
		drag(400, 100); // past the bottom end: the last of 9 rows shows at the bottom
		assertEquals(TOP - 5 * ROW, list().getY(), 0);
		drag(100, 450);
		drag(100, 450); // past the top end
		assertEquals(TOP, list().getY(), 0);
		assertNull(Play.openDialog());
		assertFalse(mPlay.prefs().contains("true"));
	}

	@Test
	public void paidStarsPackClonerAndNoAdsGrantTheirGoods() {
		openWithFreeItemsDone(); // rows: cloner, stars, super stars, mega stars, all, no ads
		BillingStore.paid(Billing.PURCHASE_STARS);
		BillingStore.paid(Billing.PURCHASE_STARS_CLONER);
		BillingStore.paid(Billing.PURCHASE_NO_ADS);
		tapRow(1);
		assertEquals(10000, user().getStars());
		tapRow(0);
		// The cloner is recorded as bought, but it leaves ads on and adds no stars.
		assertTrue(user().isPurchased(Billing.PURCHASE_STARS_CLONER));
		assertTrue(user().areAdsEnabled());
		// Row 5 is below the visible part until the list is scrolled 300 px.
		drag(400, 100);
		tapRow(5);
		assertFalse(user().areAdsEnabled());
		assertEquals(10000, user().getStars());
	}

	@Test
	public void paidUnlockAllUnlocksEveryWeaponAtItsTopLevelAndMarksNoAdsAndDoubleStars() {
		openWithFreeItemsDone();
		BillingStore.paid(Billing.PURCHASE_ALL);
		drag(400, 100);
		tapRow(4);
		for (WeaponInfo w : WeaponCatalogue.getInstance().getWeaponList().values())
			assertEquals(w.getName(), w.getUpgrades().getMaxLevel(), w.getCurrentLevel());
		assertTrue(user().isPurchased(Billing.PURCHASE_NO_ADS));
		assertTrue(user().isPurchased(Billing.PURCHASE_STARS_CLONER));
		assertFalse(user().areAdsEnabled());
	}

	@Test
	public void ownedItemAnswers7AndIsGrantedAgainOnlyWhenAFreshInventoryHoldsIt() {
		BillingStore.put(Billing.PURCHASE_STARS_CLONER);
		openWithFreeItemsDone();
		// owned when bought, gone from the store before the fresh inventory
		((PurchaseItemButton) list().getChildByIndex(0)).onPressed();
		BillingStore.clear();
		mPlay.settle();
		assertTrue(message().startsWith("Error: Could not confirm ownership"));
		assertFalse(user().isPurchased(Billing.PURCHASE_STARS_CLONER));
		BillingStore.put(Billing.PURCHASE_STARS_CLONER);
		// With the cloner owned and present in the fresh inventory, the already-purchased answer
		// grants it.
		tapRow(0);
		assertTrue(message().startsWith("Item Already purchased"));
		assertTrue(user().isPurchased(Billing.PURCHASE_STARS_CLONER));
		BillingStore.put(Billing.PURCHASE_STARS); // a stars pack left owned is consumed and granted
		tapRow(1);
		assertEquals(10000, user().getStars());
	}
}
