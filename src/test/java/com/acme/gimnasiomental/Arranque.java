package com.acme.gimnasiomental;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Arranque de la app en su anfitrión, Robolectric: abre la actividad del lanzador y escribe el
 * menú que muestra. Se ejecuta con: mvn -B test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    public void arrancar() {
        MainActivity menu = Pruebas.arrancarMenu();
        System.out.println(((TextView) menu.findViewById(R.id.titulo)).getText());
        LinearLayout niveles = menu.findViewById(R.id.ly_niveles);
        for (int i = 0; i < niveles.getChildCount(); i++) {
            LinearLayout nivel = (LinearLayout) niveles.getChildAt(i);
            System.out.println("  " + ((TextView) nivel.getChildAt(0)).getText());
        }
    }
}
