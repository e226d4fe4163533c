// Stand-in for the support-library data binding runtime (not served for this support-library era):
// the component interface handed to every binding; this app declares no binding adapters.
package android.databinding;

public interface DataBindingComponent {
}
