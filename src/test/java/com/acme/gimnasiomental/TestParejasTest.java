/*
 * Plays TestParejas, where 20 face-up tiles are matched by drawing. Two tiles pair when
 * getDrawable returns the same object. A selected tile gets the bot_redondo_medio background and
 * loses it when clicked again, and ten pairs deal a new panel. A wrong pair marks the second tile
 * with ic_fallo, makes the tiles unclickable, stops the timer and stores the pair count. Running
 * out of time is checked at 121 s, and Pruebas.recrearConElCronoEnMarcha checks that the old timer
 * stays silent after recreation.
 */
package com.acme.gimnasiomental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TestParejasTest {

    private ImageView ficha(TestParejas test, int i) {
        return test.findViewById(TestParejas.FIGURAS_IDS[i]);
    }

    // La ficha visible que tiene el mismo dibujo que la i-ésima
    private ImageView pareja(TestParejas test, int i) {
        for (int j = 0; j < 20; j++) {
            if (j != i && ficha(test, j).getDrawable() == ficha(test, i).getDrawable()) return ficha(test, j);
        }
        throw new AssertionError("sin pareja");
    }

    @Test
    public void unPanelCompletoReparteOtroYUnaParejaMalaCongelaElTablero() {
        TestParejas test = Pruebas.empezar(TestParejas.class);
        assertEquals(View.VISIBLE, test.findViewById(R.id.grid_figuras).getVisibility());

        // Marcar y desmarcar una ficha
        ficha(test, 0).performClick();
        assertEquals(R.drawable.bot_redondo_medio, shadowOf(ficha(test, 0).getBackground()).getCreatedFromResId());
        ficha(test, 0).performClick();
        assertNull(ficha(test, 0).getBackground());

        for (int parejas = 1; parejas <= 10; parejas++) {
            int i = 0;
            while (ficha(test, i).getVisibility() != View.VISIBLE) i++;
            ImageView otra = pareja(test, i);
            ficha(test, i).performClick();
            otra.performClick();
            assertEquals("Parejas: " + parejas, ((TextView) test.findViewById(R.id.marcador)).getText().toString());
            // On the tenth pair a new panel is dealt, so the twin's visibility no longer shows the
            // hide and is not checked.
            if (parejas < 10) {
                assertEquals(View.INVISIBLE, otra.getVisibility());
            }
        }
        // Panel nuevo: todas las fichas a la vista y diez parejas
        for (int i = 0; i < 20; i++) {
            assertEquals(View.VISIBLE, ficha(test, i).getVisibility());
            pareja(test, i);
        }

        ImageView primera = ficha(test, 0);
        // Uses tile 1, or tile 2 when tile 1 is tile 0's twin, so the two tiles do not match.
        ImageView distinta = ficha(test, 1) != pareja(test, 0) ? ficha(test, 1) : ficha(test, 2);
        primera.performClick();
        distinta.performClick();
        assertEquals(R.drawable.ic_fallo, shadowOf(distinta.getBackground()).getCreatedFromResId());
        // After a wrong pair, tiles far from the pair are unclickable too, so the whole board is
        // frozen.
        assertFalse(ficha(test, 5).isClickable());
        // The ten pairs from the first panel are stored as test 2's score.
        assertEquals(10, Pruebas.nota(2));
        // El crono parado no muestra el aviso de tiempo
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(130));
        assertNull(ShadowDialog.getLatestDialog());

        test.findViewById(R.id.salir).performClick();
        Pruebas.vuelveAlMenu(test);
    }

    @Test
    public void alRecrearLaPantallaSeParaElCrono() {
        Pruebas.recrearConElCronoEnMarcha(TestParejas.class, 130);
    }

    @Test
    public void alAcabarElTiempoSeCongelaYSeAvisa() {
        // A stored 4 stays 4 after a timeout with no pairs found.
        Pruebas.registro("RegistroNotas").edit().putInt("NotaTest2", 4).commit();
        TestParejas test = Pruebas.empezar(TestParejas.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));

        assertEquals("00", ((TextView) test.findViewById(R.id.crono)).getText().toString());
        assertFalse(ficha(test, 0).isClickable());
        assertEquals(4, Pruebas.nota(2));
        Pruebas.pulsarDialogo(test.getString(R.string.tiempo));
        Pruebas.vuelveAlMenu(test);
    }
}
