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

	private String eval(String what) {
		Sandbox s = (Sandbox) mPlay.activity();
		switch (what) {
			case "zsel": return "zombieSelect visible=" + s.mZombieSelect.isVisible() + " flag=" + s.mZombieSelect.getAlpha();
			case "wsel": return "weaponSelect visible=" + s.mWeaponSelect.isVisible() + " cur=" + s.mWeaponSelect.mCurrentWeapon;
			case "cam": return "cam pos=" + zone33.killTheZombies.ResourceManager.getInstance().getCamera().getCurrentPosition() + " centerX=" + zone33.killTheZombies.ResourceManager.getInstance().getCamera().getCenterX();
			case "zombies": {
				StringBuilder sb = new StringBuilder("zombies " + zone33.killTheZombies.GameManager.getInstance().getZombiesInScreen() + " held=" + zone33.killTheZombies.GameManager.getInstance().isZombieHeld());
				for (zone33.killTheZombies.zombies.BaseZombie z : zone33.killTheZombies.GameManager.getInstance().getZombies()) if (z != null) sb.append("\n  ").append(z.getClass().getSimpleName()).append(" ").append(z.getGeneralPos());
				return sb.toString();
			}
		}
		return "?";
	}
}
