// Stand-in for androidx.databinding's DataBindingComponent, whose runtime no registry serves. The
// app declares no binding adapters, so the component has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
