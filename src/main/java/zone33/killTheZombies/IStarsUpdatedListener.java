/*
 * Callback interface with a single no-argument method, onStarsUpdated.
 */
package zone33.killTheZombies;

public interface IStarsUpdatedListener {
	
	void onStarsUpdated();
}
