// Stand-in for the support library's FragmentManager, over the framework's.
package unnamed;

public class FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
