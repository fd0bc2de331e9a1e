/*
 * Tests the weapon shop, reached from the menu through Campaign and the level selector's Buy
 * upgrades button. Each test resets game state, starts the menu and sets stars and weapon levels
 * through UserData and WeaponCatalogue. It then checks what taps and drags do to the screen, the
 * stored levels and stars, and the saved preferences. Shop rows are 80 px apart: y 100, 180 and
 * 260 select weapons 0, 1 and 2.
 */
package zone33.killTheZombies.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zone33.killTheZombies.MenuActivity;
import zone33.killTheZombies.Play;
import zone33.killTheZombies.R;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.shop.purchases.PurchaseActivity;
import zone33.killTheZombies.weapons.WeaponCatalogue;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
	private final Play mPlay = new Play();
	private WeaponCatalogue mWeapons;

	@Before
	public void setUp() throws Exception {
		Play.reset();
		mPlay.start(MenuActivity.class, null);
		// The one-second wait lets the menu finish starting before any tap.
		mPlay.waitSeconds(1);
		mWeapons = WeaponCatalogue.getInstance();
	}

	/** Menu, Campaign, then the level selector's Buy upgrades button. */
	private void openShop() {
		mPlay.tap(660, 128);
		mPlay.tap(417, 392);
		assertEquals(ShopActivity.class, mPlay.activity().getClass());
	}

	private void drag(float pFromY, float pToY) {
		mPlay.touch(MotionEvent.ACTION_DOWN, 150, pFromY);
		mPlay.touch(MotionEvent.ACTION_MOVE, 150, pToY);
		mPlay.touch(MotionEvent.ACTION_UP, 150, pToY);
	}

	/** Selects the row at pRowY, taps Buy and checks the message. */
	private void buy(float pRowY, String pMessage) {
		// Buy sits at 720,450. The check looks for the message as a quoted text entity in the
		// screen dump.
		mPlay.tap(150, pRowY);
		mPlay.tap(720, 450);
		assertTrue(mPlay.screen().contains("\"" + pMessage + "\""));
	}

	@Test
	public void listScrollsToTheLastWeaponAndSelectsIt() {
		openShop();
		// Each drag moves the list 380 px up, and two of them reach the end of the list.
		drag(455, 75);
		drag(455, 75);
		mPlay.waitSeconds(0.1f);
		String s = mPlay.screen();
		// After scrolling, every weapon from index 8 to the last is named on screen.
		for (int i = 8; i < mWeapons.getWeaponNumber(); i++)
			assertTrue(s.contains(mWeapons.getWeaponInfo(i).getName()));
		mPlay.tap(150, 420);
		s = mPlay.screen();
		// The description template, the scene's first child, now describes weapon 12, the last
		// row.
		assertEquals(12, ((DescriptionTemplate) mPlay.engine().getScene().getChildByIndex(0)).getCurrentWeaponId());
		assertTrue(s.contains(mPlay.activity().getString(R.string.weapon_life_desc)) && !s.contains("Grenade"));
	}

	@Test
	public void buyUpgradesTakesAndSavesStars() {
		UserData.getInstance().setStars(1500);
		// unlockWeapon(0, false) leaves the weapon at level 1.
		mWeapons.unlockWeapon(0, false);
		openShop();
		// Buying level 2 costs 1000 stars, so 1500 becomes 500. The button then shows the next
		// price, 2000.
		buy(100, "Purchased!");
		assertEquals(2, mWeapons.getWeaponCurrentLevel(0));
		assertEquals(500, UserData.getInstance().getStars());
		assertTrue(mPlay.prefs().contains("stars=500, weapon_0=2"));
		String s = mPlay.screen();
		assertTrue(s.contains("\"500\"") && s.contains("Buy: 2000"));
	}

	@Test
	public void buyRefusesTooFewStarsTopLevelAndLocked() {
		UserData.getInstance().setStars(999);
		mWeapons.unlockWeapon(0, false);
		mWeapons.unlockWeaponAtMaxLevel(2);
		openShop();
		// 999 stars is one short of the 1000 price. Weapon 1 is still locked at level -1, and
		// weapon 2 is already at its top level, 3.
		buy(100, "Not enough stars!");
		buy(180, "Weapon locked!");
		buy(260, "Max upgrade!");
		assertEquals(999, UserData.getInstance().getStars());
		assertEquals(1, mWeapons.getWeaponCurrentLevel(0));
		assertEquals(-1, mWeapons.getWeaponCurrentLevel(1));
		assertEquals(3, mWeapons.getWeaponCurrentLevel(2));
		// The closing brace shows that no other keys follow weapon_2 in the saved map.
		assertTrue(mPlay.prefs().contains("stars=999, weapon_0=1, weapon_2=3}"));
	}

	@Test
	public void getMoreStarsOpensPurchaseAndStarsAreFreshOnReturn() {
		openShop();
		// Only the press: the device would send the release to the newly started activity.
		mPlay.touch(MotionEvent.ACTION_DOWN, 515, 444);
		assertEquals(PurchaseActivity.class, mPlay.activity().getClass());
		// Stars changed while the purchase screen is open must appear in the shop after Back, so
		// the shop reads them again when it returns.
		UserData.getInstance().setStars(700);
		mPlay.key(KeyEvent.KEYCODE_BACK);
		assertEquals(ShopActivity.class, mPlay.activity().getClass());
		assertTrue(mPlay.screen().contains("\"700\""));
	}
}
