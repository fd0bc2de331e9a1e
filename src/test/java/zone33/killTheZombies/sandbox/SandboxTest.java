/*
 * Drives the sandbox mode through the menu with the Play helper, which taps, touches, presses keys
 * and advances game time. Each test starts from Play.reset() and opens the sandbox via
 * startSandbox. It then checks the sandbox through GameManager, the HUD's entities and the camera:
 * no score panel or waves, tutorials that fade, a zombie list and a weapon slot opened by a long
 * press, zombies that can be dragged and thrown, camera bands, and the Back and Exit flow.
 */
package zone33.killTheZombies.sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zone33.killTheZombies.GameCamera;
import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.MenuActivity;
import zone33.killTheZombies.Play;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.weapons.WeaponCatalogue;

@RunWith(RobolectricTestRunner.class)
public class SandboxTest {
	private final Play mPlay = new Play();

	@Before
	public void setUp() throws Exception {
		Play.reset();
	}

	/** Starts the menu, runs what the test sets up, then taps the Sandbox button. */
	private Sandbox startSandbox(Runnable before) {
		mPlay.start(MenuActivity.class, null);
		mPlay.waitSeconds(1);
		before.run();
		mPlay.tap(660, 190);
		mPlay.waitSeconds(0.5f);
		return (Sandbox) mPlay.activity();
	}

	/**
	 * A press held 1.2 s before release counts as a long press: on the top-left button it opens
	 * the zombie list, and on the slot it opens the weapon list.
	 */
	private void hold(float x, float y) {
		mPlay.touch(MotionEvent.ACTION_DOWN, x, y);
		mPlay.waitSeconds(1.2f);
		mPlay.touch(MotionEvent.ACTION_UP, x, y);
		mPlay.waitSeconds(0.5f);
	}

	/**
	 * Returns the torso of the last zombie in GameManager's list, which is the most recently
	 * spawned one.
	 */
	private Body torso() {
		return GameManager.getInstance().getZombies().lastElement().getTorsoBody();
	}

	private static GameCamera camera() {
		return ResourceManager.getInstance().getCamera();
	}

	@Test
	public void startsWithoutScorePanelOrWavesAndTutorialsFadeOut() {
		startSandbox(() -> {});
		// At 3 s both tutorial images are still shown; after another 13 s, at 16 s in, both are
		// gone and no zombie has spawned because the sandbox has no waves.
		mPlay.waitSeconds(3);
		String screen = mPlay.screen();
		assertFalse(screen.contains("scoreBg.png"));
		assertFalse(GameManager.getInstance().isPopupPaused());
		assertTrue(screen.contains("sandbox_tutorial1.png") && screen.contains("sandbox_tutorial2.png"));
		mPlay.waitSeconds(13);
		screen = mPlay.screen();
		assertFalse(screen.contains("sandbox_tutorial1.png") || screen.contains("sandbox_tutorial2.png"));
		assertEquals(0, GameManager.getInstance().getZombiesInScreen());
	}

	@Test
	public void zombieListSpawnsAZombieThatWalksIsDraggedBlocksButtonsAndIsThrown() {
		Sandbox sandbox = startSandbox(() -> {});
		hold(50, 50);
		assertTrue(sandbox.mZombieSelect.isVisible());
		mPlay.tap(72, 155);
		mPlay.tap(50, 50);
		mPlay.waitSeconds(2);
		assertFalse(sandbox.mZombieSelect.isVisible());
		assertEquals(1, GameManager.getInstance().getZombiesInScreen());
		// The body position is scaled by 32 to get scene coordinates, so the touch lands on the
		// torso.
		float x = torso().getPosition().x * 32, y = torso().getPosition().y * 32;
		assertTrue(x > 0);
		mPlay.touch(MotionEvent.ACTION_DOWN, x, y);
		// Two moves with short waits between them keep the zombie held, and isZombieHeld confirms
		// it before the long press is tried.
		mPlay.touch(MotionEvent.ACTION_MOVE, 200, 300);
		mPlay.waitSeconds(0.2f);
		mPlay.touch(MotionEvent.ACTION_MOVE, 300, 200);
		mPlay.waitSeconds(0.2f);
		assertTrue(GameManager.getInstance().isZombieHeld());
		// A long press while a zombie is held must not open the zombie list.
		hold(50, 50);
		assertFalse(sandbox.mZombieSelect.isVisible());
		mPlay.touch(MotionEvent.ACTION_DOWN, torso().getPosition().x * 32, torso().getPosition().y * 32);
		// A quick move of about 200 px in 0.1 s followed by release throws the zombie, so its
		// torso ends up moving right faster than 5 units per second.
		mPlay.touch(MotionEvent.ACTION_MOVE, 500, 100);
		mPlay.waitSeconds(0.1f);
		mPlay.touch(MotionEvent.ACTION_UP, 500, 100);
		assertFalse(GameManager.getInstance().isZombieHeld());
		assertTrue(torso().getLinearVelocity().x > 5);
	}

	@Test
	public void weaponSlotListsUsableWeaponsAndFiresTheChosenOneAtTheSlot() {
		Sandbox sandbox = startSandbox(() -> {
			WeaponCatalogue.getInstance().unlockWeaponAtMaxLevel(0);
			WeaponCatalogue.getInstance().unlockWeapon(8, false);
			WeaponCatalogue.getInstance().upgradeWeaponWithoutCost(8, 2);
		});
		// Only the two weapons unlocked in the Runnable are usable.
		assertEquals(2, sandbox.mWeaponSelect.mCurrentWeapon.size());
		hold(134, 57);
		String screen = mPlay.screen();
		assertTrue(sandbox.mWeaponSelect.isVisible());
		// The limit -1 keeps trailing empty pieces, so the count stays right even when the screen
		// dump ends with a match; 11 locked icons and 2 upgrade stars are expected.
		assertEquals(11, screen.split("itemLocked.png", -1).length - 1);
		assertEquals(2, screen.split("upgradeStar.png", -1).length - 1);
		mPlay.tap(164, 155);
		mPlay.waitSeconds(0.5f);
		// The chosen grenade's 64x64 icon now sits in the slot at x 102.
		assertTrue(mPlay.screen().contains("Sprite at 102,25 size 64x64 image gfx/items/itemGrenade.png"));
		// A tap away from the slot throws no grenade.
		mPlay.tap(211, 57);
		assertNull(grenade());
		mPlay.tap(134, 57);
		mPlay.waitSeconds(0.5f);
		Sprite grenade = grenade();
		assertNotNull(grenade);
		// The thrown grenade starts within the slot's horizontal span, 102 to 166.
		assertTrue(grenade.getX() > 102 && grenade.getX() < 166);
	}

	private Sprite grenade() {
		// Only the first child of the HUD is searched, and invisible sprites are skipped, so the
		// result is a grenade that is currently visible.
		IEntity layer = camera().getHUD().getFirstChild();
		for (int i = 0; i < layer.getChildCount(); i++) {
			IEntity e = layer.getChildByIndex(i);
			if (e.isVisible() && e instanceof Sprite && "gfx/weapons/grenade.png".equals(((Sprite) e).getTextureRegion().getAssetPath())) return (Sprite) e;
		}
		return null;
	}

	@Test
	public void cameraBandsMoveTheCameraAndZombiesSpawnOnTheStopsSide() {
		startSandbox(() -> {});
		// Taps on the top bar around x 640, 695 and 750 select camera positions 0, 1 and 2. After
		// a 2 s wait at position 2, the camera is centred at x 950.
		mPlay.tap(695, 57);
		assertEquals(1, camera().getCurrentPosition());
		mPlay.tap(750, 57);
		mPlay.waitSeconds(2);
		assertEquals(2, camera().getCurrentPosition());
		assertEquals(950, camera().getCenterX(), 1);
		hold(50, 50);
		mPlay.tap(72, 155);
		// At position 2 a new zombie spawns right of x 1350; at position 0 it spawns left of x 0.
		assertTrue(torso().getPosition().x * 32 > 1350);
		mPlay.tap(640, 57);
		assertEquals(0, camera().getCurrentPosition());
		mPlay.tap(72, 155);
		assertTrue(torso().getPosition().x * 32 < 0);
	}

	@Test
	public void backPausesThenAsksToResignAndExitOpensTheLevelSelector() {
		startSandbox(() -> {});
		mPlay.key(KeyEvent.KEYCODE_BACK);
		assertTrue(GameManager.getInstance().isPaused());
		assertTrue(mPlay.dialog().contains("none"));
		mPlay.key(KeyEvent.KEYCODE_BACK);
		assertTrue(mPlay.dialog().contains("Resign"));
		mPlay.press("Exit");
		assertEquals(MenuActivity.class, mPlay.activity().getClass());
		assertTrue(mPlay.screen().contains("LevelSelector"));
	}
}
