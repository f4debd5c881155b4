package unnamed;

// EditorActivity only constructs this; it has no state or behaviour.
public class ActivityHelper {
    public ActivityHelper() {
    }
}
