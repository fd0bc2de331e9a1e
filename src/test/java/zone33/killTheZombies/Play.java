/*
 * Acts as a scripted device for the game under Robolectric: it keeps its own stack of activity
 * controllers, feeds touches, keys, waits, dialog presses and typing, and after each one calls
 * settle to run the main looper, start this game's activities that were asked for, tear down
 * finished ones and record toasts and outgoing intents. screen, dialog and prefs turn the game's
 * state into text that tests match with contains and the play test prints. reset must run before a
 * test's first start, since the weapon catalogue and the singletons are static; start then reloads
 * the catalogue once.
 */
package zone33.killTheZombies;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: a device for the game under Robolectric. {@code mvn -q test -Dtest=Play -Dplay=FILE}
 * starts MenuActivity and runs FILE's commands (see README). The tests drive the game through the
 * same device.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * Bottom to top; the last controller is the current activity, and the list empties when the
	 * last activity finishes.
	 */
	public final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
	/**
	 * Toasts already printed; settle compares it with the shown count and prints only the latest
	 * text, so of several toasts between two checks only the last is printed.
	 */
	private int mToasts;
	/** Intents sent to other apps, in order. */
	public final List<Intent> mIntents = new ArrayList<>();
	/**
	 * Static because the catalogue it guards is static; set by reset and cleared by the next
	 * start.
	 */
	private static boolean sReinitWeapons;

	@Test
	public void play() throws Exception {
		String file = System.getProperty("play");
		if (file == null || file.isEmpty()) throw new IllegalArgumentException("run with -Dplay=FILE");
		ShadowLog.stream = System.out;
		start(MenuActivity.class, null);
		for (String line : Files.readAllLines(Paths.get(file))) {
			// Everything from a "#" to the end of the line is dropped, and lines left blank are
			// skipped.
			line = line.replaceAll("#.*", "").trim();
			if (line.isEmpty()) continue;
			System.out.println("> " + line);
			run(line);
		}
	}

	/** Runs one command of the start's file. */
	public void run(String line) throws Exception {
		// w holds the command word and the rest; press and type take the whole rest, so a label
		// may contain spaces, while the other commands take whitespace-separated numbers, and a
		// command short of them throws ArrayIndexOutOfBoundsException.
		String[] w = line.split("\\s+", 2);
		String[] a = w.length > 1 ? w[1].split("\\s+") : new String[0];
		switch (w[0]) {
			case "tap": tap(f(a[0]), f(a[1])); break;
			case "down": touch(MotionEvent.ACTION_DOWN, f(a[0]), f(a[1])); break;
			case "move": touch(MotionEvent.ACTION_MOVE, f(a[0]), f(a[1])); break;
			case "up": touch(MotionEvent.ACTION_UP, f(a[0]), f(a[1])); break;
			// Any word other than "back" sends the menu key.
			case "key": key("back".equals(a[0]) ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_MENU); break;
			case "wait": waitSeconds(f(a[0])); break;
			case "screen": System.out.print(screen()); break;
			case "dialog": System.out.print(dialog()); break;
			case "press": press(w[1]); break;
			case "type": type(w[1]); break;
			case "prefs": System.out.println(prefs()); break;
			default: throw new IllegalArgumentException("unknown command: " + line);
		}
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	/** Clears what outlives a test in this sandbox: the singletons and static fields of the game. */
	public static void reset() throws Exception {
		sReinitWeapons = true;
		// Each class must have a static field named INSTANCE, or getDeclaredField throws
		// NoSuchFieldException; the field is set to null.
		for (Class<?> c : new Class<?>[] { UserData.class, ResourceManager.class, zone33.killTheZombies.extras.PoolRefresher.class }) {
			Field f = c.getDeclaredField("INSTANCE");
			f.setAccessible(true);
			f.set(null, null);
		}
		net.belvevex.billing.util.BillingStore.clear();
		// The star pools keep stars made for the HUD of an earlier test's game.
		zone33.killTheZombies.extras.stars.StarBronzePool.refreshPool();
		zone33.killTheZombies.extras.stars.StarSilverPool.refreshPool();
		zone33.killTheZombies.extras.stars.StarGoldPool.refreshPool();
		// Static fields of activities are cleared so a billing helper or scroll flag from an
		// earlier test is not reused.
		MenuActivity.mBilling = null;
		zone33.killTheZombies.shop.ShopActivity.mIsScrolling = false;
		zone33.killTheZombies.shop.purchases.PurchaseActivity.mBillingPurchase = null;
	}

	public <T extends Activity> T start(Class<T> cls, Intent intent) {
		// The activity below is paused and stopped, as when a new activity covers it.
		if (!mStack.isEmpty()) current().pause().stop();
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		mStack.add(c);
		if (sReinitWeapons) {
			// The catalogue is a static singleton: a new test reloads it from its fresh preferences.
			sReinitWeapons = false;
			zone33.killTheZombies.weapons.WeaponCatalogue.getInstance().InitWeapons();
		}
		// settle may call start again for an activity the new one starts at once, so start and
		// settle can nest.
		settle();
		return c.get();
	}

	public ActivityController<? extends Activity> current() {
		// Throws IndexOutOfBoundsException when the stack is empty.
		return mStack.get(mStack.size() - 1);
	}

	public Activity activity() {
		return current().get();
	}

	public Engine engine() {
		return ((BaseGameActivity) activity()).getEngine();
	}

	/** Runs what is due now, then follows started and finished activities, toasts and intents. */
	public void settle() {
		// At most 20 rounds, each idling the looper again, because starting or finishing an
		// activity can post more work; a round with no change ends it early.
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper();
			boolean changed = false;
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				// Only intents naming a class of this game's package become activities on the
				// stack; the rest, including ones with no component, are printed and kept in
				// mIntents.
				String cls = next.getComponent() == null ? null : next.getComponent().getClassName();
				if (cls != null && cls.startsWith("zone33.")) {
					System.out.println("[activity] " + cls);
					try {
						start(Class.forName(cls).asSubclass(Activity.class), next);
					} catch (ClassNotFoundException e) {
						throw new IllegalStateException(e);
					}
					changed = true;
				} else {
					System.out.println("[intent] " + describe(next));
					mIntents.add(next);
				}
			}
			// Walking from the top down keeps remove(j) from shifting the entries still to visit.
			for (int j = mStack.size() - 1; j >= 0; j--) {
				ActivityController<? extends Activity> c = mStack.get(j);
				if (c.get().isFinishing()) {
					// Only the top activity is resumed, so only it needs a pause; the ones below
					// were already paused and stopped by start.
					boolean top = j == mStack.size() - 1;
					System.out.println("[finished] " + c.get().getClass().getSimpleName());
					if (top) c.pause();
					// The window of a dialog that the activity left open goes with it.
					Dialog d = openDialog();
					if (d != null && d.getOwnerActivity() == c.get()) d.dismiss();
					c.stop().destroy();
					mStack.remove(j);
					// The activity that becomes the top restarts and resumes, as when a user
					// returns to it.
					if (top && !mStack.isEmpty()) current().restart().resume();
					changed = true;
				}
			}
			if (mToasts < ShadowToast.shownToastCount()) {
				mToasts = ShadowToast.shownToastCount();
				System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
			}
			if (!changed) return;
		}
	}

	private static String describe(Intent i) {
		// Gives the action, the data if any, and an intent packed as EXTRA_INTENT in brackets,
		// recursively; a chooser of a send intent comes out as the chooser action followed by the
		// send action in brackets.
		Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
		return i.getAction() + (i.getData() != null ? " " + i.getData() : "") + (inner != null ? " [" + describe(inner) + "]" : "");
	}

	/** Lets S seconds of game time pass; the game's background threads get real time, up to 5 s a wait. */
	public void waitSeconds(float seconds) {
		// The real-time deadline is capped at 5 s while the looper clock advances in steps of 0.1
		// s with a shorter last step: 0.25 s runs as 100, 100 and 50 ms; the loop stops if the
		// stack empties.
		long end = System.currentTimeMillis() + (long) (Math.min(seconds, 5) * 1000);
		for (float t = 0; t < seconds && !mStack.isEmpty(); t += 0.1f) {
			ShadowLooper.idleMainLooper(Math.round(Math.min(0.1f, seconds - t) * 1000), java.util.concurrent.TimeUnit.MILLISECONDS);
			settle();
		}
		try {
			// Sleeps whatever real time is left so the game's background threads keep pace with
			// the looper time given.
			Thread.sleep(Math.max(0, end - System.currentTimeMillis()));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		settle();
	}

	/** A touch at a point of the 800x480 game view, sent to the surface view as a finger would. */
	public void touch(int action, float x, float y) {
		send(activity().findViewById(surfaceId()), action, x, y);
		settle();
	}

	private static void send(View view, int action, float x, float y) {
		// Scales 800x480 game coordinates to the view's pixels; a view not yet laid out has size 0
		// and gets the coordinates unscaled.
		float sx = view.getWidth() > 0 ? view.getWidth() / 800f : 1, sy = view.getHeight() > 0 ? view.getHeight() / 480f : 1;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	private int surfaceId() {
		View root = activity().getWindow().getDecorView();
		RenderSurfaceView v = find(root, RenderSurfaceView.class);
		// A surface view without an id gets a generated one so findViewById can find it; an
		// activity without a RenderSurfaceView fails here with a NullPointerException.
		return v.getId() != View.NO_ID ? v.getId() : assignId(v);
	}

	private static int assignId(View v) {
		v.setId(View.generateViewId());
		return v.getId();
	}

	/** Down then up on the same screen, a frame apart. */
	public void tap(float x, float y) {
		View view = activity().findViewById(surfaceId());
		send(view, MotionEvent.ACTION_DOWN, x, y);
		ShadowLooper.idleMainLooper(17, java.util.concurrent.TimeUnit.MILLISECONDS);
		send(view, MotionEvent.ACTION_UP, x, y);
		settle();
	}

	public void key(int code) {
		// Keys go to an open dialog first and to the activity only when none is showing.
		Dialog d = openDialog();
		if (d != null) {
			d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		} else {
			activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		}
		settle();
	}

	/** What the current screen shows: each visible entity of the scene, its child scene and the HUD. */
	public String screen() {
		StringBuilder sb = new StringBuilder("[screen] " + activity().getClass().getSimpleName() + "\n");
		Scene scene = engine().getScene();
		// The engine may have no scene yet, and then only the HUD is printed.
		if (scene != null) {
			print(sb, scene, 0, 0, 1);
			if (scene.getChildScene() != null) {
				sb.append("child scene:\n");
				print(sb, scene.getChildScene(), 0, 0, 1);
			}
		}
		if (engine().getCamera().getHUD() != null) {
			sb.append("HUD:\n");
			print(sb, engine().getCamera().getHUD(), 0, 0, 1);
		}
		return sb.toString();
	}

	/**
	 * px and py add up the parents' positions, so each printed place is relative to the root
	 * passed in; invisible entities are skipped with all their children.
	 */
	private static void print(StringBuilder sb, IEntity e, float px, float py, int depth) {
		for (int i = 0; i < e.getChildCount(); i++) {
			IEntity c = e.getChildByIndex(i);
			if (!c.isVisible()) continue;
			float x = px + c.getX(), y = py + c.getY();
			// Stripping everything up to the last dot leaves the simple name, so an anonymous
			// class shows as Outer$1.
			sb.append("  ".repeat(depth)).append(c.getClass().getName().replaceAll(".*\\.", "")).append(String.format(" at %.0f,%.0f", x, y));
			if (c instanceof IAreaShape) sb.append(String.format(" size %.0fx%.0f", ((IAreaShape) c).getWidth(), ((IAreaShape) c).getHeight()));
			if (c instanceof Sprite && ((Sprite) c).getTextureRegion() != null) sb.append(" image ").append(((Sprite) c).getTextureRegion().getAssetPath());
			if (c instanceof Text) sb.append(" text \"").append(((Text) c).getText().toString().replace("\n", "\\n")).append('"');
			if (c.getAlpha() < 1) sb.append(String.format(" alpha %.2f", c.getAlpha()));
			sb.append('\n');
			print(sb, c, x, y, depth + 1);
		}
	}

	public static Dialog openDialog() {
		// Only the most recent dialog counts; once it is dismissed this returns null even if an
		// older dialog still shows.
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** The open dialog: title, message and buttons. */
	public String dialog() {
		Dialog d = openDialog();
		if (d == null) return "[dialog] none\n";
		StringBuilder sb = new StringBuilder("[dialog]");
		if (d instanceof AlertDialog) {
			ShadowAlertDialog s = shadowOf((AlertDialog) d);
			sb.append(" title \"").append(s.getTitle()).append("\" message \"").append(s.getMessage()).append('"');
		}
		for (Button b : buttons(d)) sb.append(" [").append(b.getText()).append(']');
		if (find(d.getWindow().getDecorView(), EditText.class) != null) sb.append(" (text field)");
		return sb.append('\n').toString();
	}

	private static List<Button> buttons(Dialog d) {
		List<Button> out = new ArrayList<>();
		collect(d.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<Button> out) {
		// CompoundButton subclasses also extend Button, so they are excluded to keep only push
		// buttons; buttons not visible are skipped.
		if (v instanceof Button && v.getVisibility() == View.VISIBLE && !(v instanceof android.widget.CompoundButton)) out.add((Button) v);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
	}

	/**
	 * Depth-first; the first match in child order is returned, or null.
	 */
	private static <T extends View> T find(View v, Class<T> cls) {
		if (cls.isInstance(v)) return cls.cast(v);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), cls);
			if (t != null) return t;
		}
		return null;
	}

	/** Presses the open dialog's button with that label. */
	public void press(String label) {
		Dialog d = openDialog();
		if (d == null) throw new IllegalStateException("no dialog open");
		// The label is compared ignoring case, so both "Ok" and "OK" match the same button.
		for (Button b : buttons(d)) if (label.equalsIgnoreCase(b.getText().toString())) {
			b.performClick();
			// The looper runs the work the click posted before settle looks for started or
			// finished activities.
			ShadowLooper.idleMainLooper();
			settle();
			return;
		}
		throw new IllegalStateException("no button " + label + " in " + dialog());
	}

	public void type(String text) {
		Dialog d = openDialog();
		// Without an open dialog holding an EditText this throws a NullPointerException.
		find(d.getWindow().getDecorView(), EditText.class).setText(text);
		settle();
	}

	/** The saved user data. */
	public String prefs() {
		SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("KZT_USERDATA", 0);
		// The TreeMap sorts the keys so the printout has a stable order.
		Map<String, ?> all = new TreeMap<>(p.getAll());
		return "[prefs] " + all;
	}
}
