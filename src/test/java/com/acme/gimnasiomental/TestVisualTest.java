/*
 * Plays TestVisual, a run of 12 panels in which clicking the cell whose id is test.solucion
 * advances the "n / 12" marker. Any other cell ends the run: it gets ic_fallo, the solution cell
 * is animated, every cell becomes unclickable and the clock stops, while the better stored score
 * is kept. After 61 s the clock reads "00" and the tiempo dialog appears. tocar sends real touch
 * events, because performClick runs the listener even on an unclickable view. The sound test makes
 * Robolectric's MediaPlayer able to play, so both sounds can be checked.
 */
package com.acme.gimnasiomental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TestVisualTest {

    // Una celda cualquiera que no es la solución
    private View celdaConPareja(TestVisual test) {
        // Returns the first id in FIGURAS_IDS that is not the solution, which is always a wrong
        // choice.
        for (int id : TestVisual.FIGURAS_IDS) {
            if (id != test.solucion) return test.findViewById(id);
        }
        throw new AssertionError();
    }

    // Toque de verdad en la pantalla: una celda no pulsable no lo atiende
    private void tocar(View celda) {
        // A down and an up at the same point form a tap. The view handles the click through the
        // main looper, so idling runs it, and only if the view is clickable.
        long ahora = SystemClock.uptimeMillis();
        celda.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora, MotionEvent.ACTION_DOWN, 1, 1, 0));
        celda.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void docePanelesResueltosDanLaNotaMaxima() {
        TestVisual test = Pruebas.empezar(TestVisual.class);
        assertEquals(View.GONE, test.findViewById(R.id.ly_comienzo).getVisibility());
        assertEquals(View.VISIBLE, test.findViewById(R.id.grid_figuras).getVisibility());

        for (int panel = 1; panel <= 11; panel++) {
            // Each solved panel deals the next one, so test.solucion must be read again before
            // every click.
            test.findViewById(test.solucion).performClick();
            assertEquals(panel + " / 12", ((TextView) test.findViewById(R.id.marcador)).getText().toString());
        }
        // The twelfth solve stores 12, and a later real tap on the solution must not change it.
        test.findViewById(test.solucion).performClick();
        assertEquals(12, Pruebas.nota(1));
        // Resuelto el último panel, las celdas ya no responden
        tocar(test.findViewById(test.solucion));
        assertEquals(12, Pruebas.nota(1));
        Pruebas.pulsarDialogo(test.getString(R.string.exito));
        Pruebas.vuelveAlMenu(test);
    }

    @Test
    public void unFalloParaElTestYConservaLaMejorNota() {
        // With a stored 3, one solved panel followed by a miss leaves 3, because only a better
        // result replaces it.
        Pruebas.registro("RegistroNotas").edit().putInt("NotaTest1", 3).commit();
        TestVisual test = Pruebas.empezar(TestVisual.class);
        test.findViewById(test.solucion).performClick();
        View fallada = celdaConPareja(test);
        fallada.performClick();

        assertEquals(3, Pruebas.nota(1));
        assertEquals(R.drawable.ic_fallo, shadowOf(fallada.getBackground()).getCreatedFromResId());
        assertNotNull(test.findViewById(test.solucion).getAnimation());
        GridLayout grid = test.findViewById(R.id.grid_figuras);
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertFalse(grid.getChildAt(i).isClickable());
        }
        // El crono se ha parado: no llega el aviso de tiempo
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertNull(ShadowDialog.getLatestDialog());

        test.onBackPressed();
        Pruebas.vuelveAlMenu(test);
    }

    @Test
    public void alAcabarElTiempoSeGuardaLaNotaYSeAvisa() {
        TestVisual test = Pruebas.empezar(TestVisual.class);
        test.findViewById(test.solucion).performClick();
        test.findViewById(test.solucion).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        assertEquals("00", ((TextView) test.findViewById(R.id.crono)).getText().toString());
        // Running out after two solved panels stores 2, and a later tap does not advance past "2 /
        // 12".
        assertEquals(2, Pruebas.nota(1));
        // Acabado el tiempo, tocar la solución no abre otro panel
        tocar(test.findViewById(test.solucion));
        assertEquals("2 / 12", ((TextView) test.findViewById(R.id.marcador)).getText().toString());
        Pruebas.pulsarDialogo(test.getString(R.string.tiempo));
        Pruebas.vuelveAlMenu(test);
    }

    @Test
    public void alSalirAMitadDelTestSeParaElCrono() {
        Pruebas.registro("RegistroNotas").edit().putInt("NotaTest1", 1).commit();
        TestVisual test = Pruebas.empezar(TestVisual.class);
        test.findViewById(test.solucion).performClick();
        test.findViewById(test.solucion).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        test.findViewById(R.id.salir).performClick();
        Pruebas.vuelveAlMenu(test);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertNull(ShadowDialog.getLatestDialog());
        // After leaving early with two panels solved, the stored 1 is unchanged and the stopped
        // clock shows no dialog.
        assertEquals(1, Pruebas.nota(1));
    }

    @Test
    public void alRecrearLaPantallaSeParaElCrono() {
        Pruebas.recrearConElCronoEnMarcha(TestVisual.class, 70);
    }

    @Test
    public void conSonidoSuenanElAciertoYElFallo() {
        // Every media source gets a 10 ms duration and no preparation delay, so the players can
        // prepare and report isPlaying.
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(10, 0));
        Pruebas.registro("RegistroAudio").edit().putBoolean("Audio", true).commit();
        TestVisual test = Pruebas.empezar(TestVisual.class);

        test.findViewById(test.solucion).performClick();
        // The correct click plays only acierto; fallo plays only after the wrong cell is clicked.
        assertTrue(test.acierto.isPlaying());
        assertFalse(test.fallo.isPlaying());
        celdaConPareja(test).performClick();
        assertTrue(test.fallo.isPlaying());
    }
}
