// Stand-in for androidx.viewbinding.ViewBinding (Android Gradle Plugin's view-binding runtime,
// not served by the registry): the interface every generated binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
