package zone33.killTheZombies.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zone33.killTheZombies.CampaingActivity;
import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.MenuActivity;
import zone33.killTheZombies.Play;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.levels.waveItem.WaveItem;
import zone33.killTheZombies.levels.waveItem.WaveItemPopup;
import zone33.killTheZombies.levels.waveItem.WaveItemPopupPause;
import zone33.killTheZombies.levels.waveItem.WaveItemZombie;
import zone33.killTheZombies.options.Cheats;
import zone33.killTheZombies.shop.ShopActivity;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.zombies.BaseZombie;
import zone33.killTheZombies.zombies.ZombieFactory;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
	private final Play mPlay = new Play();

	@Before
	public void setUp() throws Exception {
		Play.reset();
	}

	/** Tile N of the level selector. */
	private void tapTile(int pLevel) {
		mPlay.tap(99 + 120 * ((pLevel - 1) % 6), 62 + 120 * ((pLevel - 1) / 6));
	}

	private static SharedPreferences.Editor saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("KZT_USERDATA", 0).edit();
	}

	/** From the menu, with levels 1..pUnlocked saved as unlocked: Campaign, then tile pLevel. */
	private BaseLevel startLevel(int pUnlocked, int pLevel) {
		saved().putInt("unlockedLevels", pUnlocked).commit();
		mPlay.start(MenuActivity.class, null);
		mPlay.tap(660, 128);
		tapTile(pLevel);
		return GameManager.getInstance().getCurrentLevel();
	}

	/** Kills the zombies on screen through their damage API. */
	private static void killZombies(int pCount) {
		for (BaseZombie zombie : new ArrayList<BaseZombie>(GameManager.getInstance().getZombies()).subList(0, pCount))
			zombie.addDamage(1000);
	}

	private IEntity endLevelPopup() {
		IEntity hud = mPlay.engine().getCamera().getHUD();
		for (int i = 0; i < hud.getChildCount(); i++)
			if (hud.getChildByIndex(i) instanceof Sprite && ((Sprite) hud.getChildByIndex(i)).getTextureRegion() == ResourceManager.getInstance().mEndLevelTextureRegion)
				return hud.getChildByIndex(i);
		return null;
	}

	/** Plays on until the end-level popup: tutorials tapped away, the zombies killed every 13 s. */
	private void playToEnd() {
		for (int i = 0; i < 8 && endLevelPopup() == null; i++) {
			mPlay.waitSeconds(13);
			if (GameManager.getInstance().isPopupPaused())
				mPlay.tap(400, 250);
			killZombies(GameManager.getInstance().getZombies().size());
		}
		// a tap skips the wait before the next line of the popup, one after its last line continues
		for (int i = 0; i < 12 && mPlay.activity() instanceof CampaingActivity; i++) {
			mPlay.tap(400, 200);
			mPlay.waitSeconds(1);
		}
		assertEquals(MenuActivity.class, mPlay.activity().getClass());
	}

	@Test
	public void levelTwoPlayedToItsEndUnlocksLevelThreeAndItsWeapons() {
		assertEquals(2, startLevel(2, 2).getLevelNumber());
		playToEnd();
		assertEquals(3, UserData.getInstance().getMaxUnlockedLevel());
		// back in the selector, tile 3 is unlocked and tile 4 locked
		String selector = mPlay.screen();
		assertTrue(selector.contains("LevelTile$1 at 287,10"));
		assertTrue(selector.contains("Sprite at 407,10 size 105x105 image gfx/menus/level_select/level_box_locked.png"));
		// the slots, grenade and rocks are in the shop, to buy: of the grenade's description and the
		// five rows shown (grenade, books, handgun, stop time, rocks) three stay locked
		mPlay.tap(417, 392);
		assertEquals(ShopActivity.class, mPlay.activity().getClass());
		assertEquals(3, mPlay.screen().split("Weapon locked!").length - 1);
		for (int weapon : new int[] { 0, 4, 8 })
			assertEquals(0, WeaponCatalogue.getInstance().getWeaponCurrentLevel(weapon));
	}

	@Test
	public void everyLevelStartsFromItsTileWithItsWavesInTimeOrder() throws Exception {
		// past the fifth play, which asks for a rating
		saved().putInt("playTimes", 5).commit();
		mPlay.start(MenuActivity.class, null);
		Cheats.checkCode("KTZALLALL", mPlay.activity());
		mPlay.tap(660, 128);
		Field currentWave = BaseLevel.class.getDeclaredField("mCurrentWave");
		currentWave.setAccessible(true);
		// from the last level down, so the selector of the menu where the code was entered is used too
		for (int level = UserData.getInstance().getMaxLevel(); level >= 1; level--) {
			tapTile(level);
			BaseLevel baseLevel = GameManager.getInstance().getCurrentLevel();
			assertEquals(level, baseLevel.getLevelNumber());
			List<Wave> waves = new ArrayList<Wave>(baseLevel.mWaves);
			waves.add((Wave) currentWave.get(baseLevel));
			assertTrue(waves.size() >= 3);
			for (Wave wave : waves) {
				assertFalse(wave.mWaveItemsZombies.isEmpty());
				for (Vector<WaveItem> items : Arrays.asList(wave.mWaveItemsZombies, wave.mWaveItemsPopups))
					for (int i = 1; i < items.size(); i++)
						assertTrue(items.get(i - 1).getSpawnTime() <= items.get(i).getSpawnTime());
			}
			// Back pauses, Back again asks to resign, Exit goes back to the level selector
			mPlay.key(KeyEvent.KEYCODE_BACK);
			mPlay.key(KeyEvent.KEYCODE_BACK);
			mPlay.press("Exit");
		}
	}

	@Test
	public void waveItemsComeInTimeOrderTutorialsHoldTheGameAndTheNextWaveWaitsForAnEmptyScreen() {
		Wave wave = new Wave();
		WaveItemZombie first = new WaveItemZombie(ZombieFactory.ZOMBIE_NORMAL, 1, ZombieFactory.SPAWN_LEFT, 0);
		WaveItemZombie second = new WaveItemZombie(ZombieFactory.ZOMBIE_FAST, 4, ZombieFactory.SPAWN_RIGHT, 1);
		WaveItemPopup popup = new WaveItemPopupPause(2, "PAUSE");
		wave.addWaveItem(first);
		wave.addWaveItem(second);
		wave.addWaveItem(popup);
		assertNull(wave.getZombieToSpawn(1));
		assertSame(first, wave.getZombieToSpawn(3));
		assertNull(wave.getZombieToSpawn(3));
		assertSame(popup, wave.getPopupToShow(3));
		assertFalse(wave.isWaveCompletelySpawned());
		assertSame(second, wave.getZombieToSpawn(5));
		assertTrue(wave.isWaveCompletelySpawned());

		// level 1's first wave: tutorials at 0.5 and 4.5 s, zombies at 1, 4 and 7 s; two waves to come
		BaseLevel level = startLevel(1, 1);
		mPlay.waitSeconds(2);
		assertTrue(GameManager.getInstance().isPopupPaused());
		assertEquals(0, GameManager.getInstance().getZombiesInScreen());
		mPlay.tap(400, 250);
		mPlay.waitSeconds(5);
		assertEquals(2, GameManager.getInstance().getZombiesInScreen());
		mPlay.tap(400, 250);
		mPlay.waitSeconds(3.5f);
		assertEquals(3, GameManager.getInstance().getZombiesInScreen());
		killZombies(2);
		mPlay.waitSeconds(3);
		assertEquals(1, GameManager.getInstance().getZombiesInScreen());
		assertEquals(2, level.mWaves.size());
		killZombies(1);
		mPlay.waitSeconds(3);
		assertEquals(1, level.mWaves.size());
	}

	@Test
	public void nightThirteensInvisibleZombieHasBothLegsAndEachInfoMessageGetsItsWholeTime() {
		startLevel(13, 13);
		// its info at 0.5 s, the invisible zombie at 1 s, a tutorial at 4.5 s
		mPlay.waitSeconds(1.5f);
		assertTrue(mPlay.screen().contains("image gfx/zombies/invisible/legR.png"));
		mPlay.waitSeconds(4);
		mPlay.tap(400, 250);
		// a message shown while another is up stays its whole 3.3 s
		GameManager.getInstance().getGameInfoPopup().show("First message", false);
		mPlay.waitSeconds(2);
		GameManager.getInstance().getGameInfoPopup().show("Second message", false);
		mPlay.waitSeconds(2);
		assertTrue(mPlay.screen().contains("text \"Second message\""));
		mPlay.waitSeconds(2);
		assertFalse(mPlay.screen().contains("text \"Second message\""));
	}

	@Test
	public void replayingAnEarlierLevelOrLosingAtLifeZeroUnlocksNothing() {
		startLevel(3, 2);
		playToEnd();
		assertEquals(3, UserData.getInstance().getMaxUnlockedLevel());
		assertEquals(-1, WeaponCatalogue.getInstance().getWeaponCurrentLevel(0));
		tapTile(3);
		// the life the zombies take when they attack
		GameManager.getInstance().decrementLife(100);
		mPlay.waitSeconds(1);
		assertTrue(GameManager.getInstance().isPopupPaused());
		assertTrue(mPlay.screen().contains("LevelFailedPopup$1 at 200,80"));
		mPlay.tap(319, 304); // menu
		assertEquals(MenuActivity.class, mPlay.activity().getClass());
		assertEquals(3, UserData.getInstance().getMaxUnlockedLevel());
		assertEquals(-1, WeaponCatalogue.getInstance().getWeaponCurrentLevel(1));
	}
}
