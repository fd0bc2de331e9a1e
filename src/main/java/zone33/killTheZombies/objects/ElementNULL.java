/*
 * Element that always reports the type NULL, so it matches none of the ZOMBIE or WEAPON checks.
 */
package zone33.killTheZombies.objects;

public class ElementNULL implements Element {
    @Override
    public  String getType() {
        return "NULL";
    }
}
