/*
 * Plays the queens puzzle in TestDamas on boards from 4x4 to 8x8, clicking squares found by their
 * "row column" tag inside grid_figuras. SOLUCIONES holds one valid placement per board size. After
 * each board below 8, the start panel comes back with next_level and its button deals the next
 * board. The second test checks that the attack marks (drwX) follow only the queens still on the
 * board, and checks the score stored on leaving.
 */
package com.acme.gimnasiomental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestDamasTest {

    // Una solución por nivel, de 4 a 8 damas, como "fila columna"
    private static final String[][] SOLUCIONES = {
            {"01", "13", "20", "32"},
            {"00", "12", "24", "31", "43"},
            {"01", "13", "25", "30", "42", "54"},
            {"00", "12", "24", "36", "41", "53", "65"},
            {"00", "14", "27", "35", "42", "56", "61", "73"}};

    /**
     * Tags are two single digits, row then column, and findViewWithTag searches the grid's
     * descendants.
     */
    private ImageView escaque(TestDamas test, String coordenadas) {
        return test.findViewById(R.id.grid_figuras).findViewWithTag(coordenadas);
    }

    @Test
    public void delCuatroAlOchoYElTableroSeBloquea() {
        TestDamas test = Pruebas.empezar(TestDamas.class);
        assertEquals(test.getString(R.string.damas_colocadas), ((TextView) test.findViewById(R.id.instrucciones)).getText());
        for (String[] solucion : SOLUCIONES) {
            int n = solucion.length;
            GridLayout grid = test.findViewById(R.id.grid_figuras);
            assertEquals(View.VISIBLE, grid.getVisibility());
            // The grid always has 64 squares. Square i is row i / 8, column i % 8, and only the
            // top-left n by n block is visible. For example, with n = 5, i = 13 is row 1, column
            // 5, so it is invisible.
            for (int i = 0; i < 64; i++) {
                ImageView casilla = (ImageView) grid.getChildAt(i);
                boolean enJuego = i / 8 < n && i % 8 < n;
                assertEquals(enJuego ? View.VISIBLE : View.INVISIBLE, casilla.getVisibility());
                assertNull(casilla.getDrawable());
            }
            // DAMAS_IDS[k] is the counter for queen k + 1, so for n queens index n - 1 is shown
            // and index n is gone.
            assertEquals(View.VISIBLE, test.findViewById(test.DAMAS_IDS[n - 1]).getVisibility());
            if (n < 8) assertEquals(View.GONE, test.findViewById(test.DAMAS_IDS[n]).getVisibility());

            for (String coordenadas : solucion) {
                escaque(test, coordenadas).performClick();
            }
            // Solving any board below 8x8 must show ly_comienzo, whose button then deals the next
            // size.
            if (n < 8) {
                assertEquals(View.VISIBLE, test.findViewById(R.id.ly_comienzo).getVisibility());
                assertEquals(test.getString(R.string.next_level), ((TextView) test.findViewById(R.id.bot_comenzar)).getText());
                test.findViewById(R.id.bot_comenzar).performClick();
            }
        }
        // Resuelto el 8x8, el tablero ya no responde
        escaque(test, "00").performClick();
        // Square 00 already holds a queen from the 8x8 solution; it still holds one after the
        // click, which shows the board no longer responds.
        assertSame(test.drwDama, escaque(test, "00").getDrawable());
        Pruebas.pulsarDialogo(test.getString(R.string.exito5));
        // Finishing all five boards shows exito5 and stores 9 for test 5.
        assertEquals(9, Pruebas.nota(5));
        Pruebas.vuelveAlMenu(test);
    }

    @Test
    public void lasMarcasSiguenALasDamasQueQuedan() {
        TestDamas test = Pruebas.empezar(TestDamas.class);
        // A queen at 00 attacks 03 (row), 30 (column), and 33 and 11 (diagonal). Square 12 is off
        // all of these, so it stays empty.
        escaque(test, "00").performClick();
        // Fila, columna y las dos diagonales
        for (String atacada : new String[] {"03", "30", "33", "11"}) {
            assertSame(test.drwX, escaque(test, atacada).getDrawable());
        }
        assertNull(escaque(test, "12").getDrawable());
        // Placing the first queen hides its counter, dama0.
        assertEquals(View.INVISIBLE, test.findViewById(R.id.dama0).getVisibility());

        // Una X no admite dama
        escaque(test, "01").performClick();
        assertSame(test.drwX, escaque(test, "01").getDrawable());
        // Clicking a marked square places no queen, so damasColocadas stays 1.
        assertEquals(1, test.damasColocadas);

        // A queen at 12 marks 13 and 10 along row 1. Square 10 is also in column 0 of the queen at
        // 00.
        escaque(test, "12").performClick();
        Drawable x = test.drwX;
        assertSame(x, escaque(test, "13").getDrawable());
        assertSame(x, escaque(test, "10").getDrawable());
        // Quitar la segunda dama deja solo las marcas de la primera
        escaque(test, "12").performClick();
        // Removing the queen at 12 clears 13, which only it attacked. Square 10 keeps its mark
        // because the queen at 00 still attacks it.
        assertNull(escaque(test, "12").getDrawable());
        assertNull(escaque(test, "13").getDrawable());
        assertSame(x, escaque(test, "10").getDrawable());
        assertEquals(View.VISIBLE, test.findViewById(R.id.dama1).getVisibility());

        test.findViewById(R.id.salir).performClick();
        // Leaving with one queen placed stores 4 as test 5's score.
        assertEquals(4, Pruebas.nota(5));
        Pruebas.vuelveAlMenu(test);
    }
}
