package zone33.killTheZombies.levels;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import zone33.killTheZombies.GameManager;
import zone33.killTheZombies.MenuActivity;
import zone33.killTheZombies.Play;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.weapons.WeaponCatalogue;
import zone33.killTheZombies.zombies.BaseZombie;

@RunWith(RobolectricTestRunner.class)
public class LevelsScratchTest {
	private final Play mPlay = new Play();

	@Before
	public void setUp() throws Exception {
		Play.reset();
	}

	@Test
	public void scratch() throws Exception {
		ShadowLog.stream = System.out;
		mPlay.start(MenuActivity.class, null);
		mPlay.waitSeconds(0.5f);
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			line = line.replaceAll("#.*", "").trim();
			if (line.isEmpty()) continue;
			System.out.println("> " + line);
			if (line.startsWith("eval ")) System.out.println(eval(line.substring(5)));
			else mPlay.run(line);
		}
	}


	private void step(float s) {
		org.robolectric.shadows.ShadowLooper.idleMainLooper(Math.round(s * 1000), java.util.concurrent.TimeUnit.MILLISECONDS);
		mPlay.settle();
	}

	private static org.andengine.entity.IEntity find(org.andengine.entity.IEntity e, String cls) {
		for (int i = 0; i < e.getChildCount(); i++) {
			org.andengine.entity.IEntity c = e.getChildByIndex(i);
			if (c.getClass().getName().endsWith(cls)) return c;
			org.andengine.entity.IEntity r = find(c, cls);
			if (r != null) return r;
		}
		return null;
	}

	private static String texts(org.andengine.entity.IEntity e) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < e.getChildCount(); i++) {
			org.andengine.entity.IEntity c = e.getChildByIndex(i);
			if (c instanceof org.andengine.entity.text.Text) sb.append('[').append(((org.andengine.entity.text.Text) c).getText()).append(']');
			if (c instanceof org.andengine.entity.sprite.Sprite && c.getChildCount() == 0) sb.append(" img ").append(((org.andengine.entity.sprite.Sprite) c).getTextureRegion().getAssetPath());
		}
		return sb.toString();
	}

	@Test
	public void allLevels() throws Exception {
		mPlay.start(MenuActivity.class, null);
		java.lang.reflect.Field cw = BaseLevel.class.getDeclaredField("mCurrentWave");
		cw.setAccessible(true);
		int from = Integer.getInteger("from", 1);
		if (from > 1) for (int i = 1; i < from; i++) UserData.getInstance().unlockNextLevel();
		for (int n = from; n <= Integer.getInteger("to", 15); n++) {
			System.out.println("=== LEVEL " + n + " weapons " + eval("weapons"));
			mPlay.tap(660, 128);
			mPlay.tap(47 + 120 * ((n - 1) % 6) + 52, 10 + 120 * ((n - 1) / 6) + 52);
			System.out.println("activity " + mPlay.activity().getClass().getSimpleName() + " level " + GameManager.getInstance().getCurrentLevel().getLevelNumber());
			BaseLevel level = GameManager.getInstance().getCurrentLevel();
			Object wave = cw.get(level);
			int waveNo = 1;
			float t = 0;
			java.util.Set<Object> seen = new java.util.HashSet<>();
			String lastInfo = "";
			while (mPlay.activity() instanceof zone33.killTheZombies.CampaingActivity && t < 300) {
				step(0.1f); t += 0.1f;
				GameManager gm = GameManager.getInstance();
				org.andengine.entity.IEntity hud = mPlay.engine().getCamera().getHUD();
				org.andengine.entity.IEntity tut = find(hud, "GameTutorialPopupPause$1"), pau = find(hud, "GameInfoPopupPause$1"), info = find(hud, "Rectangle");
				if (tut != null && tut.getY() == 80) { System.out.printf("%.1f TUTORIAL %s%n", t, texts(tut)); mPlay.tap(400, 250); }
				if (pau != null && pau.getY() == 80) { System.out.printf("%.1f PAUSE %s%n", t, texts(pau)); mPlay.tap(400, 250); }
				if (info != null && info.isVisible() && info.getX() > -100) { String i = texts(info); if (!i.equals(lastInfo)) System.out.printf("%.1f INFO %s%n", t, i); lastInfo = i; } else lastInfo = "";
				if (cw.get(level) != wave) { wave = cw.get(level); waveNo++; System.out.printf("%.1f WAVE %d inScreen=%d%n", t, waveNo, gm.getZombiesInScreen()); }
				for (BaseZombie z : new java.util.ArrayList<>(gm.getZombies())) if (z != null && !z.isDead() && (!Boolean.getBoolean("nokill") || seen.add(z))) {
					System.out.printf("%.1f SPAWN %s at %s inScreen=%d%n", t, z.getBaseAnimatedZombie().getClass().getSimpleName(), z.getGeneralPos(), gm.getZombiesInScreen());
					if (!Boolean.getBoolean("nokill")) z.addDamage(10000);
				}
				org.andengine.entity.IEntity end = null;
				for (int i = 0; i < hud.getChildCount(); i++) if (hud.getChildByIndex(i).getClass().getName().contains("EndLevelPopup")) end = hud.getChildByIndex(i);
				if (end != null && end.getY() == 0) { mPlay.tap(400, 200); }
				if (gm.getLife() <= 0) { System.out.printf("%.1f LIFE 0%n", t); step(1); System.out.println(eval("state")); System.out.println(mPlay.screen().replaceAll("(?s).*HUD:", "")); if (Boolean.getBoolean("retry")) { System.setProperty("retry", "false"); System.setProperty("nokill", "false"); mPlay.tap(400, 304); wave = cw.get(level); seen.clear(); System.out.println("RETRY " + eval("state")); continue; } mPlay.tap(319, 304); break; }
			}
			System.out.printf("%.1f END activity %s unlocked=%d stars=%d life=%s %s%n", t, mPlay.activity().getClass().getSimpleName(), UserData.getInstance().getMaxUnlockedLevel(), UserData.getInstance().getStars(), GameManager.getInstance().getLife(), mPlay.prefs());
		}
		System.out.println("final weapons " + eval("weapons"));
	}

	private String eval(String what) {
		GameManager gm = GameManager.getInstance();
		String[] w = what.split(" ");
		switch (w[0]) {
			case "all": UserData.getInstance().unlockAllLevels(); return "ok";
			case "state": {
				StringBuilder sb = new StringBuilder("inScreen=" + gm.getZombiesInScreen() + " life=" + gm.getLife() + " paused=" + gm.isPaused() + "/" + gm.isPopupPaused() + " killed=" + gm.getKilled() + " stars=" + gm.getStars() + " unlocked=" + UserData.getInstance().getMaxUnlockedLevel());
				if (gm.getZombies() != null) for (BaseZombie z : gm.getZombies()) if (z != null) sb.append("\n  ").append(z.getBaseAnimatedZombie().getClass().getSimpleName()).append(" ").append(z.getGeneralPos()).append(" torso ").append(z.getTorsoBody().getPosition().cpy().scl(32)).append(" dead ").append(z.isDead()).append(" anim ").append(z.getIsAnimated());
				return sb.toString();
			}
			case "killall": { for (BaseZombie z : new java.util.ArrayList<>(gm.getZombies())) if (z != null) z.addDamage(10000); return "killed"; }
			case "throw": {
				for (BaseZombie z : gm.getZombies()) if (z != null && !z.isDead()) {
					com.badlogic.gdx.math.Vector2 p = z.getTorsoBody().getPosition().cpy().scl(32);
					float cx = zone33.killTheZombies.ResourceManager.getInstance().getCamera().getXMin();
					mPlay.touch(0, p.x - cx, p.y); mPlay.touch(2, p.x - cx, 20); step(0.3f); mPlay.touch(2, p.x - cx, 475); step(0.02f); mPlay.touch(1, p.x - cx, 475); step(0.5f);
					return "threw at " + p + " -> " + eval("state");
				}
				return "none";
			}
			case "life": gm.decrementLife(Float.parseFloat(w[1])); return "life " + gm.getLife();
			case "weapons": { StringBuilder sb = new StringBuilder(); for (java.util.Map.Entry<Integer, zone33.killTheZombies.weapons.WeaponInfo> e : WeaponCatalogue.getInstance().getWeaponList().entrySet()) sb.append(e.getKey()).append("=").append(e.getValue().getCurrentLevel()).append(" "); return sb.toString(); }
		}
		return "?";
	}
}
