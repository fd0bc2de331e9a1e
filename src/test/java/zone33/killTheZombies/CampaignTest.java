package zone33.killTheZombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zone33.killTheZombies.options.Cheats;
import zone33.killTheZombies.shop.purchases.PurchaseActivity;
import zone33.killTheZombies.zombies.BaseZombie;
import zone33.killTheZombies.zombies.skeletalAnimation.BodyPart;

@RunWith(RobolectricTestRunner.class)
public class CampaignTest {
	private final Play mPlay = new Play();

	@Before
	public void setUp() throws Exception {
		Play.reset();
	}

	/** Campaign, tile 1; the first tutorial (at 0.5 s, it holds the wave clock) is tapped away. */
	private void startLevelOne() {
		mPlay.tap(660, 128);
		mPlay.tap(99, 62);
		mPlay.waitSeconds(1);
		mPlay.tap(400, 350);
	}

	private static BaseZombie zombie(int pIndex) {
		return GameManager.getInstance().getZombies().get(pIndex);
	}

	private static float torsoY(BaseZombie pZombie) {
		return pZombie.getBodyPartByName(BodyPart.TORSO).getY();
	}

	/** Grabs the zombie by its torso and drags it 300 px up; returns the finger's x. */
	private float lift(BaseZombie pZombie) {
		BodyPart torso = pZombie.getBodyPartByName(BodyPart.TORSO);
		float x = torso.getX() + 13, y = torso.getY() + 21;
		mPlay.touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 10; i++) {
			mPlay.touch(MotionEvent.ACTION_MOVE, x, y - 30 * i);
			mPlay.waitSeconds(0.05f);
		}
		return x;
	}

	/** The visible HUD sprite showing that image. */
	private IEntity hud(ITextureRegion pImage) {
		return find(mPlay.engine().getCamera().getHUD(), pImage);
	}

	private static IEntity find(IEntity pParent, ITextureRegion pImage) {
		for (int i = 0; i < pParent.getChildCount(); i++) {
			IEntity child = pParent.getChildByIndex(i);
			IEntity found = child instanceof Sprite && ((Sprite) child).getTextureRegion() == pImage && child.isVisible() ? child : find(child, pImage);
			if (found != null) return found;
		}
		return null;
	}

	/** Taps the bronze stars on the HUD away. */
	private void tapStars() {
		IEntity star;
		for (int i = 0; i < 9 && (star = hud(ResourceManager.getInstance().mStarBronzeTextureRegion)) != null; i++)
			mPlay.tap(star.getX() + 16, star.getY() + 16);
	}

	/** Whether a body of the zombie lies on a body of that collision category. */
	private static boolean touches(BaseZombie pZombie, short pCategory) {
		for (Contact contact : pZombie.getTorsoBody().getWorld().getContactList()) {
			Fixture a = contact.getFixtureA(), b = contact.getFixtureB();
			if (contact.isTouching() && (pZombie.bodies.contains(a.getBody()) && b.getFilterData().categoryBits == pCategory
					|| pZombie.bodies.contains(b.getBody()) && a.getFilterData().categoryBits == pCategory))
				return true;
		}
		return false;
	}

	@Test
	public void zombiesSpawnOnTimeAndWalkInAThrowAndAShotKillOneWhoseStarCounts() {
		mPlay.start(MenuActivity.class, null);
		// the weapon buttons: grenade, books, handgun...
		Cheats.checkCode("KTZALLALL", mPlay.activity());
		startLevelOne();
		mPlay.waitSeconds(0.4f);
		assertEquals(0, GameManager.getInstance().getZombiesInScreen());
		// at 1 s the first one, on layer 0 from the left
		mPlay.waitSeconds(0.2f);
		BaseZombie first = zombie(0);
		assertEquals(428, first.getGeneralPos().y, 0);
		assertTrue(first.getGeneralPos().x < 0);
		// at 4 s the second one, on layer 1 from the right; the second tutorial at 4.5 s
		mPlay.waitSeconds(4);
		assertEquals(418, zombie(1).getGeneralPos().y, 0);
		assertTrue(zombie(1).getGeneralPos().x > 800);
		assertTrue(first.getGeneralPos().x > 60);
		mPlay.tap(400, 350);
		mPlay.waitSeconds(0.5f);
		mPlay.touch(MotionEvent.ACTION_UP, lift(first), 100);
		assertFalse(first.getIsAnimated());
		assertTrue(torsoY(first) < 150);
		mPlay.waitSeconds(1.5f);
		assertTrue(torsoY(first) > 380);
		// a handgun shot at its torso (at most 200 of its 250 health) kills it after the fall
		mPlay.tap(200, 50);
		Vector2 centre = first.getTorsoBody().getWorldCenter();
		mPlay.tap(centre.x * 32, centre.y * 32);
		assertTrue(first.isDead());
		mPlay.waitSeconds(2.7f);
		assertEquals(1, GameManager.getInstance().getKilled());
		tapStars();
		assertEquals(1, GameManager.getInstance().getStars());
		assertTrue(mPlay.screen().contains("Text at 726,39 size 14x30 text \"1\""));
	}

	@Test
	public void aThrownZombieFallsOntoItsOwnGroundLayerAndStaysThere() {
		mPlay.start(MenuActivity.class, null);
		startLevelOne();
		mPlay.waitSeconds(5);
		mPlay.tap(400, 350);
		// the third zombie (7 s, layer 3, from the left) walks in
		mPlay.waitSeconds(6);
		BaseZombie third = zombie(2);
		assertEquals(398, third.getGeneralPos().y, 0);
		mPlay.touch(MotionEvent.ACTION_UP, lift(third), 100);
		mPlay.waitSeconds(1.5f);
		float y = torsoY(third);
		assertTrue(touches(third, BaseZombieGameActivity.CATEGORY_WALL_4));
		mPlay.waitSeconds(0.8f);
		assertTrue(touches(third, BaseZombieGameActivity.CATEGORY_WALL_4));
		assertEquals(y, torsoY(third), 10); // it may settle or start to stand up, but never sinks
	}

	@Test
	public void aZombieSlammedOutOfTheHandLeavesTheWeaponButtonsWorking() {
		mPlay.start(MenuActivity.class, null);
		Cheats.checkCode("KTZALLALL", mPlay.activity());
		startLevelOne();
		mPlay.waitSeconds(2.5f);
		BaseZombie first = zombie(0);
		float x = lift(first);
		// the hard hit on the ground takes it out of the hand: the finger no longer lifts it
		mPlay.touch(MotionEvent.ACTION_MOVE, x, 470);
		mPlay.waitSeconds(0.3f);
		mPlay.touch(MotionEvent.ACTION_MOVE, x, 200);
		mPlay.waitSeconds(0.3f);
		assertTrue(torsoY(first) > 380);
		mPlay.touch(MotionEvent.ACTION_UP, x, 200);
		// the handgun button
		mPlay.tap(200, 50);
		assertTrue(GameManager.getInstance().getHandgunIcon().isVisible());
	}

	@Test
	public void zombiesAtThePlayerTakeLifeAndLifeZeroFailsTheLevel() {
		mPlay.start(MenuActivity.class, null);
		startLevelOne();
		mPlay.waitSeconds(5);
		mPlay.tap(400, 350);
		// the second zombie reaches the player from the right and attacks
		mPlay.waitSeconds(3);
		float life = GameManager.getInstance().getLife();
		assertTrue(life < 100);
		assertEquals(life / 100, ((Sprite) hud(ResourceManager.getInstance().mLifeBar)).getScaleX(), 0.001f);
		// the rest of the life, as attacking zombies take it
		GameManager.getInstance().decrementLife(life);
		mPlay.waitSeconds(1);
		assertTrue(mPlay.screen().contains("LevelFailedPopup$1 at 200,80"));
		// Retry: the level starts again, with its first tutorial
		mPlay.tap(400, 304);
		assertEquals(100, GameManager.getInstance().getLife(), 0);
		assertTrue(GameManager.getInstance().getZombies().isEmpty());
		mPlay.waitSeconds(1);
		assertTrue(GameManager.getInstance().isPopupPaused());
		GameManager.getInstance().decrementLife(100);
		mPlay.waitSeconds(1);
		// Menu: the level selector
		mPlay.tap(319, 304);
		assertTrue(mPlay.screen().contains("LevelSelector at"));
		mPlay.tap(99, 62);
		GameManager.getInstance().decrementLife(100);
		mPlay.waitSeconds(1);
		// free stars
		mPlay.tap(405, 195);
		assertEquals(PurchaseActivity.class, mPlay.activity().getClass());
	}

	@Test
	public void theLastWaveClearedCountsTheStarsWithBonusesAndUnlocksTheNextLevel() {
		mPlay.start(MenuActivity.class, null);
		startLevelOne();
		// the zombies are killed as they come (as the contact listener hurts them), their stars tapped
		for (int i = 0; i < 120 && hud(ResourceManager.getInstance().mEndLevelTextureRegion) == null; i++) {
			mPlay.waitSeconds(0.5f);
			if (GameManager.getInstance().isPopupPaused())
				mPlay.tap(400, 350);
			tapStars();
			for (BaseZombie zombie : new ArrayList<BaseZombie>(GameManager.getInstance().getZombies()))
				zombie.addDamage(1000);
		}
		assertNotNull(hud(ResourceManager.getInstance().mEndLevelTextureRegion));
		// a tap skips the wait before the next line only
		mPlay.tap(400, 200);
		mPlay.waitSeconds(1);
		assertFalse(mPlay.screen().contains("New night unlocked!"));
		mPlay.waitSeconds(8);
		// 10 stars, +50% for no damage, +20% the first time
		String popup = mPlay.screen();
		assertTrue(popup.contains("text \"+10 collected\\nNo damage bonus!\\nFirst time bonus!\\nNew night unlocked!\""));
		assertTrue(popup.contains("text \"18\""));
		assertTrue(popup.contains("image gfx/bigStar3.png"));
		assertEquals(18, UserData.getInstance().getStars());
		assertEquals(3, UserData.getInstance().getSettings().getInt("levelStars1", 0));
		assertEquals(2, UserData.getInstance().getSettings().getInt("unlockedLevels", 0));
		mPlay.tap(400, 200);
		assertTrue(mPlay.screen().contains("LevelSelector at"));
	}

	@Test
	public void backOrMenuPausesAndBackWhilePausedAsksToResign() {
		mPlay.start(MenuActivity.class, null);
		startLevelOne();
		mPlay.waitSeconds(1);
		BaseZombie first = zombie(0);
		mPlay.key(KeyEvent.KEYCODE_BACK);
		mPlay.waitSeconds(1);
		float x = first.getGeneralPos().x;
		assertTrue(mPlay.screen().contains("text \"GAME PAUSED\""));
		mPlay.waitSeconds(1);
		assertEquals(x, first.getGeneralPos().x, 0);
		mPlay.key(KeyEvent.KEYCODE_BACK);
		assertTrue(mPlay.dialog().contains("title \"Resign\""));
		mPlay.press("Resume");
		mPlay.waitSeconds(1);
		assertFalse(mPlay.screen().contains("GAME PAUSED"));
		assertTrue(first.getGeneralPos().x > x);
		mPlay.key(KeyEvent.KEYCODE_MENU);
		assertTrue(GameManager.getInstance().isPaused());
		mPlay.waitSeconds(1);
		assertTrue(mPlay.screen().contains("text \"GAME PAUSED\""));
		mPlay.key(KeyEvent.KEYCODE_BACK);
		mPlay.press("Exit");
		assertTrue(mPlay.screen().contains("LevelSelector at"));
	}
}
