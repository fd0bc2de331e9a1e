package zone33.killTheZombies.listeners;

/**
 * Callback for when a zombie's life reaches zero. It takes no arguments.
 */
public interface ZombieDeadListener {

	/**
	 * onDead The zombie has no life
	 */
	public void onDead();
}
