/*
 * Checks, under Robolectric, that every int constant in the nested classes of the committed R.java
 * resolves to a packaged resource with the same type and name, and that every string resource is
 * non-empty.
 */
package zone33.killTheZombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	/** The committed R.java keeps its numbers: each one names the packaged resource of that name and type. */
	@Test
	public void everyResourceOfRJavaIsPackagedUnderItsNumber() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		for (Class<?> type : R.class.getClasses()) {
			// R.styleable holds attribute arrays and index numbers, not resource IDs, so its
			// fields cannot be looked up this way.
			if (type == R.styleable.class) continue;
			for (Field f : type.getFields()) {
				// Skips int[] fields, which cannot be looked up as a single resource.
				if (f.getType() != int.class) continue;
				int id = f.getInt(null);
				// R.java turns dots in resource names into underscores, so the packaged entry name
				// is changed the same way before comparing.
				assertEquals(type.getSimpleName() + "/" + f.getName(), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_'));
				if (type == R.string.class) assertFalse(f.getName(), res.getString(id).isEmpty());
			}
		}
	}
}
