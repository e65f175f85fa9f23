/*
 * Drives TestLogicalc, where ten-digit rows typed on a number pad are sent against the hidden
 * string cadenaAleatoria, read directly from the activity. Each sent row fills a line of
 * CUADROS_IDS[row][column] and colors every square. The first test seeds a stored score of 7, so
 * the marker reads "7 / 30"; one solved combination raises it to 8, both on screen and in
 * RegistroNotas. The second test shows that four failed rows end the game, and the third uses
 * reflection to check that every view in the generated binding is bound.
 */
package com.acme.gimnasiomental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.acme.gimnasiomental.databinding.TestLogicalcBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TestLogicalcTest {

    /**
     * Indexed by digit value, so TECLAS[d] is the key for digit d.
     */
    private static final int[] TECLAS = {R.id.tecla0, R.id.tecla1, R.id.tecla2, R.id.tecla3, R.id.tecla4,
            R.id.tecla5, R.id.tecla6, R.id.tecla7, R.id.tecla8, R.id.tecla9};

    private void teclear(TestLogicalc test, String digitos) {
        for (char digito : digitos.toCharArray()) {
            // Only the characters '0' to '9' map into TECLAS; any other character would fall
            // outside the array.
            test.findViewById(TECLAS[digito - '0']).performClick();
        }
    }

    private void enviar(TestLogicalc test, String digitos) {
        teclear(test, digitos);
        test.findViewById(R.id.teclaEnviar).performClick();
    }

    private TextView cuadro(TestLogicalc test, int fila, int columna) {
        return test.findViewById(test.CUADROS_IDS[fila][columna]);
    }

    /**
     * Returns the resource id the view's background was created from, using Robolectric's drawable
     * shadow.
     */
    private int fondo(View vista) {
        return shadowOf(vista.getBackground()).getCreatedFromResId();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void filaFalladaBorrarYFilaAcertadaSumanAlMarcador() {
        Pruebas.registro("RegistroNotas").edit().putInt("NotaTest6", 7).commit();
        TestLogicalc test = Pruebas.empezar(TestLogicalc.class);
        assertEquals("7 / 30", ((TextView) test.findViewById(R.id.marcador)).getText().toString());
        assertEquals(View.VISIBLE, test.findViewById(R.id.tabla_cuadros).getVisibility());
        // Una fila de diez cuadros y cada fila de teclas caben a lo ancho de un teléfono
        shadowOf(Looper.getMainLooper()).idle();
        int ancho = test.getWindow().getDecorView().getWidth();
        for (int id : new int[] {test.CUADROS_IDS[0][9], R.id.tecla5, R.id.tecla0, R.id.teclaEnviar}) {
            View ultima = test.findViewById(id);
            int[] posicion = new int[2];
            ultima.getLocationOnScreen(posicion);
            // The right edge (x + width) of the last view in each row must fit inside the decor
            // view's width.
            assertTrue(posicion[0] + ultima.getWidth() <= ancho);
        }
        String secreto = test.cadenaAleatoria;

        // Un dígito repetido no cuenta; la tecla pulsada queda marcada
        teclear(test, "33");
        assertEquals("3", test.cadenaNumeros);
        assertEquals(R.drawable.tecla_pulsada, fondo(test.findViewById(R.id.tecla3)));
        // Borrar quita el último dígito y desmarca su tecla
        test.findViewById(R.id.teclaDelete).performClick();
        assertEquals("", test.cadenaNumeros);
        // A cleared square shows a single space.
        assertEquals(" ", cuadro(test, 0, 0).getText().toString());
        assertEquals(R.drawable.tecla_normal, fondo(test.findViewById(R.id.tecla3)));

        // Con nueve dígitos no se envía
        String intercambiado = secreto.charAt(1) + "" + secreto.charAt(0) + secreto.substring(2);
        enviar(test, intercambiado.substring(0, 9));
        assertEquals(0, test.intento);
        test.findViewById(R.id.teclaDelete).performClick();

        // Dos cifras cambiadas de sitio: una alta, una baja, ocho verdes
        enviar(test, intercambiado);
        assertEquals(1, test.intento);
        // mayor is the position (0 or 1) whose typed digit is above the secret's digit. For
        // example, with secret "30…" and typed "03…", position 0 has 0 < 3, so mayor = 1. The
        // too-high square gets cuadro_abajo and the too-low square gets cuadro_arriba.
        int mayor = intercambiado.charAt(0) > secreto.charAt(0) ? 0 : 1;
        assertEquals(R.drawable.cuadro_abajo, fondo(cuadro(test, 0, mayor)));
        assertEquals(R.drawable.cuadro_arriba, fondo(cuadro(test, 0, 1 - mayor)));
        for (int i = 2; i < 10; i++) {
            assertEquals(R.drawable.tecla_verde, fondo(cuadro(test, 0, i)));
        }

        // Sending the secret as the second row shows exito, raises the marker from 7 to 8 and
        // stores 8.
        enviar(test, secreto);
        assertEquals(View.VISIBLE, test.findViewById(R.id.exito).getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.fracaso).getVisibility());
        assertEquals("8 / 30", ((TextView) test.findViewById(R.id.marcador)).getText().toString());
        assertEquals(8, Pruebas.nota(6));

        // Continuar reparte otra combinación con los cuadros vacíos
        test.findViewById(R.id.bot_continuar).performClick();
        assertEquals(View.GONE, test.findViewById(R.id.ly_resultado).getVisibility());
        assertEquals("_", cuadro(test, 1, 0).getText().toString());
        assertEquals(10, test.cadenaAleatoria.chars().distinct().count());

        test.onBackPressed();
        Pruebas.vuelveAlMenu(test);
    }

    @Test
    public void cuatroFilasFalladasMuestranElFracaso() {
        TestLogicalc test = Pruebas.empezar(TestLogicalc.class);
        // Rotating the secret left by one puts every digit in a different position, so each of the
        // four rows fails.
        String girado = test.cadenaAleatoria.substring(1) + test.cadenaAleatoria.charAt(0);
        for (int fila = 0; fila < 4; fila++) {
            assertEquals(View.VISIBLE, test.findViewById(R.id.tabla_teclas).getVisibility());
            enviar(test, girado);
        }
        assertEquals(View.VISIBLE, test.findViewById(R.id.fracaso).getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.exito).getVisibility());
        // After the fourth failed row the key table is gone and fracaso is shown; test 6's score
        // stays 0.
        assertEquals(View.GONE, test.findViewById(R.id.tabla_teclas).getVisibility());
        assertEquals(0, Pruebas.nota(6));
    }

    @Test
    public void elBindingEnlazaTodasLasVistas() throws Exception {
        // The activity is built only to supply a themed context for inflating the binding.
        Context contexto = Robolectric.buildActivity(TestLogicalc.class).setup().get();
        TestLogicalcBinding enlace = TestLogicalcBinding.inflate(LayoutInflater.from(contexto));
        // Each public binding field must be non-null, and the assertion message names the field
        // that failed.
        for (Field campo : TestLogicalcBinding.class.getFields()) {
            assertNotNull(campo.getName(), campo.get(enlace));
        }
        assertNotEquals(enlace.txt00, enlace.txt39);
        // The key labels are checked as stored literals.
        assertEquals(" ", enlace.teclaDelete.getText().toString());
        assertEquals("9853120476", enlace.teclaEnviar.getText().toString());
    }
}
