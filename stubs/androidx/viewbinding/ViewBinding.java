// Sustituto de androidx.viewbinding (no servido en los registros de aquí): la interfaz que
// implementan las clases de databinding/.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
