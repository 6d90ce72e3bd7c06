// Stand-in for androidx.databinding.DataBindingUtil, whose runtime no registry serves: only the
// members that the app calls.
package androidx.databinding;

public class DataBindingUtil {
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }
}
