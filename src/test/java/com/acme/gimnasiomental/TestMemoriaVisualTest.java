/*
 * Plays TestMemoriaVisual, where the cards in play are shown face up for a countdown and then
 * covered. Each card's face stays in its tag, so the tests can find pairs after covering. Six
 * levels run from 4 pairs shown for 4 s up to 10 pairs shown for 5 s, and the start panel comes
 * back between levels. Clearing all six levels shows exito4 and stores 7. A click during the
 * viewing time is ignored, while one wrong pair ends the test with the error dialog and a stored
 * score of 1.
 */
package com.acme.gimnasiomental;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TestMemoriaVisualTest {

    private ImageView carta(TestMemoriaVisual test, int i) {
        return test.findViewById(TestMemoriaVisual.FIGURAS_IDS[i]);
    }

    private String texto(TestMemoriaVisual test, int id) {
        return ((TextView) test.findViewById(id)).getText().toString();
    }

    private void esperar(int segundos) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos));
    }

    // Pulsa comenzar (o siguiente nivel) y espera a que se tapen las cartas
    private void jugarNivel(TestMemoriaVisual test, int segundos) {
        test.findViewById(R.id.bot_comenzar).performClick();
        assertEquals(View.GONE, test.findViewById(R.id.ly_comienzo).getVisibility());
        assertEquals(String.valueOf(segundos), texto(test, R.id.crono));
        esperar(segundos);
    }

    /**
     * Cards outside the current level are not VISIBLE, so this count equals 2 × pairs for a fresh
     * level.
     */
    private int cartasEnJuego(TestMemoriaVisual test) {
        int visibles = 0;
        for (int i = 0; i < 20; i++) {
            if (carta(test, i).getVisibility() == View.VISIBLE) visibles++;
        }
        return visibles;
    }

    @Test
    public void seisNivelesConSusParejasYSegundos() {
        TestMemoriaVisual test = Robolectric.buildActivity(TestMemoriaVisual.class).setup().get();
        // Per-level pairs and seconds: for example, level 4 deals 20 cards for 10 s and level 6
        // deals 20 cards for only 5 s.
        int[] parejas = {4, 6, 8, 10, 10, 10};
        int[] segundos = {4, 6, 8, 10, 8, 5};
        for (int nivel = 0; nivel < 6; nivel++) {
            assertEquals(2 * parejas[nivel], cartasEnJuego(test));
            jugarNivel(test, segundos[nivel]);
            // Once the cards are covered, the instructions are hidden and every card in play shows
            // ic_reverso.
            assertEquals(View.INVISIBLE, test.findViewById(R.id.instrucciones).getVisibility());
            for (int i = 0; i < 2 * parejas[nivel]; i++) {
                assertEquals(R.drawable.ic_reverso, shadowOf(carta(test, i).getDrawable()).getCreatedFromResId());
            }
            // Las caras siguen en los tags: se pulsan las parejas
            for (int i = 0; i < 2 * parejas[nivel]; i++) {
                // Cards already matched are skipped. For each remaining card, the scan finds its
                // same-tag twin further on, clicks both and waits a second for the match to
                // resolve.
                if (carta(test, i).getVisibility() != View.VISIBLE) continue;
                for (int j = i + 1; j < 2 * parejas[nivel]; j++) {
                    if (carta(test, j).getTag() == carta(test, i).getTag()) {
                        carta(test, i).performClick();
                        carta(test, j).performClick();
                        esperar(1);
                    }
                }
            }
            // Between levels the start panel offers next_level, and the label shows the next
            // level's number, 1-based, hence nivel + 2.
            if (nivel < 5) {
                assertEquals(View.VISIBLE, test.findViewById(R.id.ly_comienzo).getVisibility());
                assertEquals(test.getString(R.string.next_level), texto(test, R.id.bot_comenzar));
                assertEquals("Nivel: " + (nivel + 2), texto(test, R.id.marcador_nivel));
            }
        }
        Pruebas.pulsarDialogo(test.getString(R.string.exito4));
        assertEquals(7, Pruebas.nota(4));
        Pruebas.vuelveAlMenu(test);
    }

    @Test
    public void noSePulsaAntesDeTaparYUnaParejaMalaTermina() {
        TestMemoriaVisual test = Robolectric.buildActivity(TestMemoriaVisual.class).setup().get();
        test.findViewById(R.id.bot_comenzar).performClick();
        // Clicking during the 4-second viewing must leave imgPulsada1 at 0.
        carta(test, 0).performClick();
        assertEquals(0, test.imgPulsada1);
        esperar(4);

        // b is the first card after card 0 whose tag differs from card 0's, so the pair is wrong.
        int b = 1;
        while (carta(test, b).getTag() == carta(test, 0).getTag()) b++;
        carta(test, 0).performClick();
        carta(test, b).performClick();
        esperar(1);
        // The wrong second card stays visible, and the error dialog closes the test with 1 stored
        // for test 4.
        assertEquals(View.VISIBLE, carta(test, b).getVisibility());
        Pruebas.pulsarDialogo(test.getString(R.string.error));
        assertEquals(1, Pruebas.nota(4));
        Pruebas.vuelveAlMenu(test);
    }
}
