/*
 * Declares a lookup that takes a Component subclass and returns an instance typed as that class.
 */
package unnamed;

public interface ComponentLocator {

  <T extends Component> T getComponent(Class<T> componentClass);
}
