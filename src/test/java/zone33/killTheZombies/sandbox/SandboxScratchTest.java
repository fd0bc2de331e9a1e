package zone33.killTheZombies.sandbox;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import zone33.killTheZombies.MenuActivity;
import zone33.killTheZombies.Play;
import zone33.killTheZombies.UserData;
import zone33.killTheZombies.weapons.WeaponCatalogue;

@RunWith(RobolectricTestRunner.class)
public class SandboxScratchTest {
	private final Play mPlay = new Play();

	@Before
	public void setUp() throws Exception {
		Play.reset();
	}

	@Test
	public void scratch() throws Exception {
		ShadowLog.stream = System.out;
		mPlay.start(MenuActivity.class, null);
		mPlay.waitSeconds(1);
		if (Boolean.getBoolean("all")) {
			WeaponCatalogue.getInstance().unlockAllAtMaxLevel();
			UserData.getInstance().unlockAllLevels();
		}
		mPlay.tap(660, 190);
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			line = line.replaceAll("#.*", "").trim();
			if (line.isEmpty()) continue;
			System.out.println("> " + line);
			if (line.startsWith("eval ")) System.out.println(eval(line.substring(5)));
			else mPlay.run(line);
		}
	}

	private static void all(StringBuilder sb, org.andengine.entity.IEntity e, int d) {
		for (int i = 0; i < e.getChildCount(); i++) { org.andengine.entity.IEntity c = e.getChildByIndex(i);
			sb.append("  ".repeat(d)).append(c.getClass().getName()).append(" ").append(c.getX()).append(",").append(c.getY()).append(" vis=").append(c.isVisible());
			if (c instanceof org.andengine.entity.sprite.Sprite) sb.append(" ").append(((org.andengine.entity.sprite.Sprite) c).getTextureRegion().getAssetPath());
			sb.append("\n"); if (d < 2) all(sb, c, d + 1); }
	}

	private String eval(String what) {
		Sandbox s = (Sandbox) mPlay.activity();
		switch (what) {
			case "zsel": return "zombieSelect visible=" + s.mZombieSelect.isVisible() + " flag=" + s.mZombieSelect.getAlpha();
			case "wsel": return "weaponSelect visible=" + s.mWeaponSelect.isVisible() + " cur=" + s.mWeaponSelect.mCurrentWeapon;
			case "cam": return "cam pos=" + zone33.killTheZombies.ResourceManager.getInstance().getCamera().getCurrentPosition() + " centerX=" + zone33.killTheZombies.ResourceManager.getInstance().getCamera().getCenterX();
			case "zombies": {
				StringBuilder sb = new StringBuilder("zombies " + zone33.killTheZombies.GameManager.getInstance().getZombiesInScreen() + " held=" + zone33.killTheZombies.GameManager.getInstance().isZombieHeld());
				for (zone33.killTheZombies.zombies.BaseZombie z : zone33.killTheZombies.GameManager.getInstance().getZombies()) if (z != null) sb.append("\n  ").append(z.getClass().getSimpleName()).append(" ").append(z.getGeneralPos()).append(" torso ").append(z.getTorsoBody().getPosition().cpy().scl(32)).append(" v ").append(z.getTorsoBody().getLinearVelocity()).append(" anim ").append(z.getIsAnimated());
				return sb.toString();
			}
			case "hudall": { StringBuilder sb = new StringBuilder(); all(sb, mPlay.engine().getCamera().getHUD(), 1); return sb.toString(); }
		}
		return "?";
	}
}
