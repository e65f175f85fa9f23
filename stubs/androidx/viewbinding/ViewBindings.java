// Sustituto de androidx.viewbinding (no servido en los registros de aquí): busca una vista por
// su id entre los hijos de la raíz, como lo piden las clases de databinding/.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {

    private ViewBindings() {
    }

    // Devuelve null si la raíz no es un ViewGroup o ningún hijo tiene ese id.
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup grupo = (ViewGroup) rootView;
        for (int i = 0; i < grupo.getChildCount(); i++) {
            T vista = grupo.getChildAt(i).findViewById(id);
            if (vista != null) {
                return vista;
            }
        }
        return null;
    }
}
