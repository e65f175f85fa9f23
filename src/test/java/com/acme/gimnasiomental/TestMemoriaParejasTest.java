/*
 * Plays TestMemoriaParejas, a face-down pairs game with 20 cards from FIGURAS_IDS. Each card's
 * face is kept in its tag, and a card shows ic_reverso while face down. voltear turns two cards
 * and then advances the main looper 3 s, so the delayed hide or flip-back finishes. The marcador
 * view counts touches left, starting at 40, one spent per card turned, and marcador_parejas counts
 * pairs. The tests cover a match and a miss with the score stored on leaving, the new deal after
 * ten pairs, and the warning when touches run out.
 */
package com.acme.gimnasiomental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TestMemoriaParejasTest {

    private ImageView carta(TestMemoriaParejas test, int i) {
        return test.findViewById(TestMemoriaParejas.FIGURAS_IDS[i]);
    }

    // Índice de la carta cuya cara (guardada en el tag) es la de la i-ésima
    private int pareja(TestMemoriaParejas test, int i) {
        for (int j = 0; j < 20; j++) {
            if (j != i && carta(test, j).getTag() == carta(test, i).getTag()) return j;
        }
        throw new AssertionError("sin pareja");
    }

    private void voltear(TestMemoriaParejas test, int a, int b) {
        carta(test, a).performClick();
        carta(test, b).performClick();
        // Three seconds covers the delay before matched cards hide or missed cards turn back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private String texto(TestMemoriaParejas test, int id) {
        return ((TextView) test.findViewById(id)).getText().toString();
    }

    private boolean bocaAbajo(ImageView carta) {
        return shadowOf(carta.getDrawable()).getCreatedFromResId() == R.drawable.ic_reverso;
    }

    @Test
    public void parejaAcertadaParejaFalladaYNotaAlSalir() {
        TestMemoriaParejas test = Pruebas.empezar(TestMemoriaParejas.class);
        for (int i = 0; i < 20; i++) {
            assertTrue(bocaAbajo(carta(test, i)));
        }
        int otra = pareja(test, 0);
        voltear(test, 0, otra);
        assertEquals(View.INVISIBLE, carta(test, 0).getVisibility());
        assertEquals(View.INVISIBLE, carta(test, otra).getVisibility());
        assertEquals("Parejas: 1", texto(test, R.id.marcador_parejas));
        // A matched pair disappears, and two turns take 40 down to 38.
        assertEquals("38", texto(test, R.id.marcador));

        // a is card 1, or card 2 when card 1 was already matched. b then moves past that matched
        // card and past a's twin, so the two cards cannot match.
        int a = otra == 1 ? 2 : 1;
        int b = a + 1;
        while (b == otra || carta(test, b).getTag() == carta(test, a).getTag()) b++;
        voltear(test, a, b);
        assertTrue(bocaAbajo(carta(test, a)));
        assertTrue(bocaAbajo(carta(test, b)));
        assertEquals(View.VISIBLE, carta(test, a).getVisibility());
        // A miss turns both cards face down but leaves them in play, and costs two more touches:
        // 38 - 2 = 36.
        assertEquals("36", texto(test, R.id.marcador));

        test.findViewById(R.id.salir).performClick();
        // Leaving stores the single pair found as test 3's score.
        assertEquals(1, Pruebas.nota(3));
        Pruebas.vuelveAlMenu(test);
    }

    @Test
    public void diezParejasRepartenOtroPanelYRecarganToques() {
        TestMemoriaParejas test = Pruebas.empezar(TestMemoriaParejas.class);
        for (int parejas = 0; parejas < 10; parejas++) {
            // Each round matches the first card still visible with its twin, so the board is
            // cleared in ten rounds.
            int i = 0;
            while (carta(test, i).getVisibility() != View.VISIBLE) i++;
            voltear(test, i, pareja(test, i));
        }
        // 40 - 20 toques, más 40, menos uno por cada diez parejas, menos el del marcador
        assertEquals("58", texto(test, R.id.marcador));
        assertEquals("Parejas: 10", texto(test, R.id.marcador_parejas));
        // The new deal has all 20 cards visible and face down, and every card has a twin, since
        // pareja throws otherwise.
        for (int i = 0; i < 20; i++) {
            assertEquals(View.VISIBLE, carta(test, i).getVisibility());
            assertTrue(bocaAbajo(carta(test, i)));
            pareja(test, i);
        }
    }

    @Test
    public void sinToquesElSiguienteMuestraElAviso() {
        TestMemoriaParejas test = Pruebas.empezar(TestMemoriaParejas.class);
        // Setting toques to 2 means the matching pair uses the last two touches.
        test.toques = 2;
        voltear(test, 0, pareja(test, 0));
        assertEquals("0", texto(test, R.id.marcador));

        // Picks card 1, or card 2 when card 1 is card 0's twin, so the card is still in play.
        ImageView cualquiera = carta(test, pareja(test, 0) == 1 ? 2 : 1);
        cualquiera.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no touches left, the card is back face down after a second, and the no_movs dialog
        // closes the test with 1 pair stored.
        assertTrue(bocaAbajo(cualquiera));
        Pruebas.pulsarDialogo(test.getString(R.string.no_movs));
        Pruebas.vuelveAlMenu(test);
        assertEquals(1, Pruebas.nota(3));
    }
}
