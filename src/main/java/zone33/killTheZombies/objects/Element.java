/*
 * Tags a game object with a type string, such as ZOMBIE or WEAPON, that contact and touch handling
 * compare against.
 */
package zone33.killTheZombies.objects;

public interface Element {

    public String getType();

}
