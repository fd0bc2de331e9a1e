package zone33.killTheZombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	private final Play mPlay = new Play();

	@Before
	public void setUp() throws Exception {
		Play.reset();
	}

	@Test
	public void menuBuildsPlaysMusicAndCountsAPlay() {
		mPlay.start(MenuActivity.class, null);
		mPlay.waitSeconds(2);
		assertTrue(ResourceManager.getInstance().mMusic.isPlaying());
		assertEquals(1, UserData.getInstance().getPlayTimes());
		assertTrue(mPlay.screen().contains("menu_logo.png"));
	}

	@Test
	public void campaignOpensSelectorAndTileOneStartsLevelOne() {
		mPlay.start(MenuActivity.class, null);
		mPlay.waitSeconds(1);
		mPlay.tap(660, 128);
		assertTrue(mPlay.screen().contains("LevelSelector"));
		mPlay.tap(99, 62);
		assertEquals(CampaingActivity.class, mPlay.activity().getClass());
		assertEquals(1, mPlay.activity().getIntent().getIntExtra("levelNumber", 0));
	}
}
