/*
 * Robolectric tests that play the game through Play (menu taps, game-time waits and raw touches)
 * and check what each weapon does to the zombies, the life value and the sprites on the scene and
 * HUD. Every test calls startLevel first: it unlocks and upgrades weapons in WeaponCatalogue, taps
 * into a level and only then sets mRm, which hud, throwDown and the texture lookups need. Zombies
 * are read from GameManager in spawn order, and their positions come from the torso's physics
 * body.
 */
package zone33.killTheZombies.weapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zone33.killTheZombies.BaseZombieGameActivity;
import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.MenuActivity;
import zone33.killTheZombies.Play;
import zone33.killTheZombies.ResourceManager;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.zombies.BaseAnimatedZombie;
import zone33.killTheZombies.zombies.BaseZombie;
import zone33.killTheZombies.zombies.ZombieFactory;

@RunWith(RobolectricTestRunner.class)
public class WeaponsTest {
	/**
	 * A new test instance is made for each test method, so every test gets its own Play and an
	 * unset mRm.
	 */
	private final Play mPlay = new Play();
	private ResourceManager mRm;

	@Before
	public void setUp() throws Exception {
		Play.reset();
	}

	/**
	 * From the menu, owning the weapons given as id, level pairs (8: the slots): Campaign, then
	 * night 2, whose first zombies come at 1 s (left), 4 s (right) and 7 s (left).
	 */
	private void startLevel(int... pWeapons) {
		mPlay.start(MenuActivity.class, null);
		UserData.getInstance().unlockNextLevel();
		WeaponCatalogue catalogue = WeaponCatalogue.getInstance();
		for (int i = 0; i < pWeapons.length; i += 2) {
			// The second argument is true only for a level-0 pair. The empty-bodied while keeps
			// calling upgradeWeaponWithoutCost until it stops returning WEAPON_UPGRADED_OK.
			// startLevel(8, 1, 0, 2) handles the pairs (8,1) and (0,2); an odd argument count
			// fails on pWeapons[i + 1].
			catalogue.unlockWeapon(pWeapons[i], pWeapons[i + 1] == 0);
			while (catalogue.upgradeWeaponWithoutCost(pWeapons[i], pWeapons[i + 1]) == WeaponCatalogue.WEAPON_UPGRADED_OK);
		}
		mPlay.tap(660, 128);
		mPlay.tap(219, 62);
		// ResourceManager is read after the level is open, so helpers that use mRm must not run
		// before startLevel.
		mRm = ResourceManager.getInstance();
	}

	/** Presses the HUD button of that slot. */
	private void fire(int pSlot) {
		// Buttons sit 77 px apart, so slot 0 is tapped at x 57, slot 1 at 134 and slot 2 at 211,
		// all at y 57.
		mPlay.tap(57 + 77 * pSlot, 57);
	}

	private static BaseZombie zombie(int pIndex) {
		return GameManager.getInstance().getZombies().get(pIndex);
	}

	private static float x(BaseZombie pZombie) {
		// The factor 32 turns the body position into scene pixels; for example, 12.5 becomes 400.
		return pZombie.getTorsoBody().getPosition().x * 32;
	}

	private static float y(BaseZombie pZombie) {
		return pZombie.getTorsoBody().getPosition().y * 32;
	}

	private IEntity hud() {
		return mRm.getHud().getFirstChild();
	}

	/** The visible sprites with that image among the entity's children. */
	private static List<Sprite> sprites(IEntity pParent, ITextureRegion pImage) {
		List<Sprite> out = new ArrayList<>();
		for (int i = 0; i < pParent.getChildCount(); i++) {
			IEntity e = pParent.getChildByIndex(i);
			// The texture region is matched by identity, and hidden sprites are left out.
			if (e.isVisible() && e instanceof Sprite && ((Sprite) e).getTextureRegion() == pImage) out.add((Sprite) e);
		}
		return out;
	}

	/** Grabs the hanging weapon and throws it down to x,y. */
	private void throwDown(ITextureRegion pImage, float pX, float pY) {
		// get(0) throws if no visible sprite with that image hangs on the HUD; the grab is at the
		// sprite's centre.
		Sprite weapon = sprites(hud(), pImage).get(0);
		mPlay.touch(MotionEvent.ACTION_DOWN, weapon.getX() + weapon.getWidth() / 2, weapon.getY() + weapon.getHeight() / 2);
		// The finger is dragged to 100 px above the target, then down onto it with waits between,
		// so the drag ends moving downward before release.
		mPlay.touch(MotionEvent.ACTION_MOVE, pX, pY - 100);
		mPlay.waitSeconds(0.1f);
		mPlay.touch(MotionEvent.ACTION_MOVE, pX, pY);
		mPlay.waitSeconds(0.2f);
		mPlay.touch(MotionEvent.ACTION_UP, pX, pY);
	}

	@Test
	public void slotsGiveTheButtonsOfTheBoughtWeaponsInIdOrder() {
		// With pairs (8,2), (12,1), (1,1), (0,0) and (3,1), two buttons are expected: the book and
		// stop time. Their x values of 25 and 102 are the fire() tap points 57 and 134 less 32.
		startLevel(8, 2, 12, 1, 1, 1, 0, 0, 3, 1);
		// pooled stars and particles of earlier games stay on the layer, hidden
		List<Sprite> buttons = new ArrayList<>();
		for (int i = 0; i < hud().getChildCount(); i++)
			if (hud().getChildByIndex(i).isVisible() && hud().getChildByIndex(i) instanceof Sprite) buttons.add((Sprite) hud().getChildByIndex(i));
		assertEquals(2, buttons.size());
		assertEquals(mRm.mItemBookTextureRegion, buttons.get(0).getTextureRegion());
		assertEquals(mRm.mItemStopTimeTextureRegion, buttons.get(1).getTextureRegion());
		assertEquals(25, buttons.get(0).getX(), 0);
		assertEquals(102, buttons.get(1).getX(), 0);
	}

	@Test
	public void grenadeThrownExplodesAndKillsTheZombiesNearItOnly() {
		startLevel(8, 1, 0, 2);
		// After 5 s the zombies due at 1 s (left) and 4 s (right) are out, as zombie(0) and
		// zombie(1).
		mPlay.waitSeconds(5);
		BaseZombie near = zombie(0), far = zombie(1);
		// Equal health for both makes the outcome depend only on distance from the blast.
		near.setHealth(100);
		far.setHealth(100);
		fire(0);
		mPlay.waitSeconds(0.5f);
		throwDown(mRm.mGrenadeTextureRegion, x(near) + 60, 400);
		mPlay.waitSeconds(2);
		// Still alive 2 s after the throw but dead 2.5 s later, so the grenade explodes after a
		// delay.
		assertFalse(near.isDead());
		mPlay.waitSeconds(2.5f);
		assertTrue(near.isDead());
		assertFalse(far.isDead());
		assertTrue(sprites(mRm.getGameScene(), mRm.mGrenadeTextureRegion).isEmpty());
	}

	@Test
	public void rocksFallBooksFlyInAndTheBigBoxCrushesTheStrongestZombie() {
		startLevel(8, 3, 1, 3, 4, 2, 9, 1);
		// Waiting 8 s lets the zombie due at 7 s spawn as well.
		mPlay.waitSeconds(8);
		IEntity scene = mRm.getGameScene();
		fire(1);
		List<Sprite> rocks = sprites(scene, mRm.mRockTextureRegion);
		assertEquals(6, rocks.size());
		float y = rocks.get(0).getY();
		assertTrue(y < 0);
		fire(0);
		List<Sprite> books = sprites(scene, mRm.mBookTextureRegion);
		assertEquals(6, books.size());
		// The strongest zombie is read before slot 2 fires, since the box is expected to kill it.
		BaseZombie strongest = GameManager.getInstance().getStrongestZombie();
		fire(2);
		mPlay.waitSeconds(1);
		assertTrue(rocks.get(0).getY() > y + 100);
		for (Sprite book : books)
			assertTrue(book.getX() > 0 && book.getX() < 800);
		assertTrue(strongest.isDead());
		mPlay.waitSeconds(4.5f);
		assertTrue(sprites(scene, mRm.mRockTextureRegion).isEmpty() && sprites(scene, mRm.mBookTextureRegion).isEmpty() && sprites(scene, mRm.mBigBoxTextureRegion).isEmpty());
	}

	@Test
	public void handgunShootsTheTappedZombieUntilItsLevelsBulletsAreSpent() {
		startLevel(8, 1, 2, 2);
		mPlay.waitSeconds(8);
		BaseZombie target = zombie(0);
		target.setHealth(100);
		fire(0);
		Sprite icon = GameManager.getInstance().getHandgunIcon();
		assertTrue(icon.isVisible());
		// At level 2 the icon carries 8 as user data. One shot at the target and 7 at an empty
		// point use all 8, after which the icon hides.
		assertEquals(8, icon.getUserData());
		mPlay.tap(x(target), y(target));
		assertTrue(target.isDead());
		for (int i = 0; i < 7; i++)
			mPlay.tap(400, 200);
		assertFalse(icon.isVisible());
	}

	@Test
	public void stopTimeFreezesTheZombiesForItsLevelsTime() {
		startLevel(8, 1, 3, 2);
		mPlay.waitSeconds(6);
		fire(0);
		// The life value is recorded to show the frozen zombies do no harm during the stop.
		float x = x(zombie(0)), life = GameManager.getInstance().getLife();
		mPlay.waitSeconds(11);
		// Still frozen after 11 s but moving again by 13 s, which brackets the level-2 stop time.
		assertEquals(x, x(zombie(0)), 1);
		assertEquals(0, zombie(1).getBaseAnimatedZombie().getUpdateFactor(), 0);
		assertEquals(life, GameManager.getInstance().getLife(), 0.5f);
		mPlay.waitSeconds(2);
		assertEquals(1, zombie(0).getBaseAnimatedZombie().getUpdateFactor(), 0);
		assertTrue(x(zombie(0)) > x + 10);
	}

	@Test
	public void wreckingBallSwingsThroughTheZombies() {
		startLevel(8, 1, 5, 1);
		mPlay.waitSeconds(8);
		BaseZombie target = zombie(0);
		fire(0);
		mPlay.waitSeconds(1.5f);
		assertTrue(target.isDead());
		assertEquals(1, sprites(mRm.getGameScene(), mRm.mWreckingBallTextureRegion).size());
		mPlay.waitSeconds(5);
		assertTrue(sprites(mRm.getGameScene(), mRm.mWreckingBallTextureRegion).isEmpty());
	}

	@Test
	public void frostBombSlowsTheZombiesAroundIt() {
		startLevel(8, 1, 6, 2);
		mPlay.waitSeconds(7);
		BaseZombie near = zombie(0);
		float x = x(near);
		mPlay.waitSeconds(1);
		// This is the distance walked in 1 s unslowed. After the bomb, the same second must cover
		// less than half of it.
		float walked = x(near) - x;
		fire(0);
		mPlay.waitSeconds(0.5f);
		throwDown(mRm.mFrostBombTextureRegion, x(near) + 40, 400);
		mPlay.waitSeconds(4.5f);
		x = x(near);
		mPlay.waitSeconds(1);
		assertTrue(x(near) - x < walked / 2);
	}

	@Test
	public void minesOfTheLevelExplodeUnderTheZombieThatWalksIntoThem() {
		startLevel(8, 1, 7, 3);
		// At 1.5 s only the zombie due at 1 s is out.
		mPlay.waitSeconds(1.5f);
		BaseZombie walker = zombie(0);
		walker.setHealth(100);
		fire(0);
		IEntity scene = mRm.getGameScene();
		// Level 3 lays 4 mines. The loop waits up to 20 s, one second at a time, and stops as soon
		// as the walker dies; one mine is then gone.
		assertEquals(4, sprites(scene, mRm.mMineTextureRegion).size());
		for (int i = 0; i < 20 && !walker.isDead(); i++)
			mPlay.waitSeconds(1);
		assertTrue(walker.isDead());
		assertEquals(3, sprites(scene, mRm.mMineTextureRegion).size());
	}

	@Test
	public void antiGravityLiftsTheZombiesAndLetsThemFallWhenItEnds() {
		startLevel(8, 1, 10, 1);
		mPlay.waitSeconds(6);
		BaseZombie zombie = zombie(0);
		float y = y(zombie);
		fire(0);
		mPlay.waitSeconds(3.5f);
		// Scene y grows downward, so a y more than 50 px smaller means the zombie was lifted.
		assertTrue(y(zombie) < y - 50);
		mPlay.waitSeconds(2.5f);
		// Once anti-gravity ends, the zombie must fall back to within 10 px of where it started.
		assertTrue(y(zombie) > y - 10);
	}

	@Test
	public void lightningStrikesTheStrongestZombieOncePerLevel() {
		startLevel(8, 1, 11, 2);
		mPlay.waitSeconds(10);
		List<BaseZombie> zombies = GameManager.getInstance().getZombies();
		// on a tie in health the later-listed zombie is struck
		BaseZombie strongest = zombies.get(1), next = zombies.get(2);
		for (BaseZombie zombie : zombies)
			zombie.setHealth(zombie == strongest ? 130 : 100);
		float x = strongest.getGeneralPos().x;
		fire(0);
		assertTrue(strongest.isDead());
		// The bolt sprite must appear within 5 px of the struck zombie's x.
		assertEquals(x, sprites(mRm.getGameScene(), mRm.mLightningTextureRegion).get(0).getX(), 5);
		assertFalse(next.isDead());
		mPlay.waitSeconds(2.2f);
		// A second strike comes within 2.2 s and kills next.
		assertTrue(next.isDead());
		// the second strike is the last of level 2: the bolt is put away once it fades
		mPlay.waitSeconds(1);
		assertTrue(sprites(mRm.getGameScene(), mRm.mLightningTextureRegion).isEmpty());
	}

	@Test
	public void lifeGivesBackItsLevelsLife() {
		startLevel(8, 1, 12, 2);
		mPlay.waitSeconds(1);
		// Each press of the life button is then checked against its expected value within 0.5.
		GameManager.getInstance().decrementLife(60);
		fire(0);
		assertEquals(75, GameManager.getInstance().getLife(), 0.5f);
		fire(0);
		assertEquals(100, GameManager.getInstance().getLife(), 0.5f);
	}

	@Test
	public void droppedWeaponFiresWhenTappedEvenIfNotBought() {
		// No weapons are unlocked, so the HUD has no weapon buttons of its own.
		startLevel();
		mPlay.waitSeconds(2);
		// This zombie is created carrying STOPTIME_ID as its drop.
		BaseAnimatedZombie dropper = BaseZombieGameActivity.mZombieFactory.createZombie(ZombieFactory.ZOMBIE_NORMAL, ZombieFactory.SPAWN_LEFT, 0, BaseWeapon.STOPTIME_ID);
		dropper.load(mRm.getGameScene(), zombie(0).getPhysicsWorld(), BaseZombieGameActivity.mZombieLayer, BaseZombieGameActivity.mZombieFactory.getCategoryForLayer(0), 0, null);
		mPlay.waitSeconds(2);
		// Damage of 1000 kills it, and after 0.6 s the dropped item hangs on the HUD.
		dropper.skeleton.addDamage(1000);
		mPlay.waitSeconds(0.6f);
		Sprite item = sprites(hud(), mRm.mItemStopTimeTextureRegion).get(0);
		// The tap lands 32 px into the item, as the button taps do.
		mPlay.tap(item.getX() + 32, item.getY() + 32);
		assertFalse(item.isVisible());
		mPlay.waitSeconds(7);
		// An update factor of 0 on the first zombie shows that stop time fired without being
		// bought.
		assertEquals(0, zombie(0).getBaseAnimatedZombie().getUpdateFactor(), 0);
	}
}
