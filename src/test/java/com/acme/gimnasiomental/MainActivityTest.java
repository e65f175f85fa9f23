/*
 * Robolectric tests of the launcher menu, which start MainActivity through Pruebas.arrancarMenu,
 * sometimes after seeding SharedPreferences, and then read or click its views. The level rows are
 * children of ly_niveles; in each row child 0 is the title and any later children are star slots,
 * and the helpers nivel and estrellas read those rows. The tests check star counts and title
 * colors against stored scores, which activity each row opens, the stored sound switch, the exit
 * icon, and the ad gate driven by "Segundos" in RegistroAnuncios. Each test assumes it starts with
 * no stored preferences.
 */
package com.acme.gimnasiomental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Level numbers are 1-based, so level n is child n - 1 of ly_niveles.
     */
    private LinearLayout nivel(MainActivity menu, int numero) {
        LinearLayout niveles = menu.findViewById(R.id.ly_niveles);
        return (LinearLayout) niveles.getChildAt(numero - 1);
    }

    /**
     * Counting starts at 1 to skip the title; a slot counts as a star only when it has a
     * background, since empty slots have none.
     */
    private int estrellas(LinearLayout nivel) {
        int estrellas = 0;
        for (int i = 1; i < nivel.getChildCount(); i++) {
            if (nivel.getChildAt(i).getBackground() != null) estrellas++;
        }
        return estrellas;
    }

    @Test
    public void muestraLosSeisTestsConEstrellasSegunLasNotas() {
        // Only levels 2, 4 and 5 get a score key; levels 1, 3 and 6 stay without one.
        Pruebas.registro("RegistroNotas").edit()
                .putInt("NotaTest2", 150).putInt("NotaTest4", 5).putInt("NotaTest5", 9).commit();
        MainActivity menu = Pruebas.arrancarMenu();

        for (int n = 1; n <= 6; n++) {
            TextView titulo = (TextView) nivel(menu, n).getChildAt(0);
            // Checking the "Test n: " prefix for each n proves that the rows come in test order.
            assertTrue(titulo.getText().toString().startsWith("Test " + n + ": "));
        }
        // Sin nota: ni estrellas ni huecos
        assertEquals(1, nivel(menu, 1).getChildCount());
        // Nota por debajo del umbral más bajo: título rojo, tres huecos vacíos
        assertEquals(4, nivel(menu, 2).getChildCount());
        assertEquals(0, estrellas(nivel(menu, 2)));
        assertEquals(Color.RED, ((TextView) nivel(menu, 2).getChildAt(0)).getCurrentTextColor());
        // 5 en el test 4 (umbrales 6, 4, 2): dos estrellas, título negro
        assertEquals(2, estrellas(nivel(menu, 4)));
        assertEquals(Color.BLACK, ((TextView) nivel(menu, 4).getChildAt(0)).getCurrentTextColor());
        // 9 en el test 5 (umbrales 8, 7, 6): tres estrellas, título amarillo
        assertEquals(3, estrellas(nivel(menu, 5)));
        assertEquals(Color.YELLOW, ((TextView) nivel(menu, 5).getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void cadaNivelAbreSuTestYCierraElMenu() {
        // Array order matches rows 1 to 6, so row n is checked against tests[n - 1].
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] tests = new Class[] {TestVisual.class, TestParejas.class,
                TestMemoriaParejas.class, TestMemoriaVisual.class, TestDamas.class, TestLogicalc.class};
        for (int n = 1; n <= 6; n++) {
            MainActivity menu = Pruebas.arrancarMenu();
            nivel(menu, n).performClick();
            // The click must start exactly that test and also finish the menu.
            Intent abierto = shadowOf(menu).getNextStartedActivity();
            assertEquals(tests[n - 1].getName(), abierto.getComponent().getClassName());
            assertTrue(menu.isFinishing());
            // El test abierto se crea sin errores
            Robolectric.buildActivity(tests[n - 1], abierto).setup();
        }
    }

    @Test
    public void elSonidoSeGuardaYSeConservaAlVolver() {
        ImageView audio = Pruebas.arrancarMenu().findViewById(R.id.audio);
        // With no "Audio" key the icon starts as ic_vol_off; one click stores true and swaps the
        // icon.
        assertEquals(R.drawable.ic_vol_off, shadowOf(audio.getDrawable()).getCreatedFromResId());
        audio.performClick();
        assertTrue(Pruebas.registro("RegistroAudio").getBoolean("Audio", false));
        assertEquals(R.drawable.ic_vol_on, shadowOf(audio.getDrawable()).getCreatedFromResId());

        // Al volver al menú el sonido sigue activado
        audio = Pruebas.arrancarMenu().findViewById(R.id.audio);
        // A new menu reads the stored flag, so the icon comes up on. The second click must store
        // false, and the default of true makes the check fail if the key were gone.
        assertEquals(R.drawable.ic_vol_on, shadowOf(audio.getDrawable()).getCreatedFromResId());
        audio.performClick();
        assertFalse(Pruebas.registro("RegistroAudio").getBoolean("Audio", true));
    }

    @Test
    public void elIconoDeSalidaCierraLaApp() {
        MainActivity menu = Pruebas.arrancarMenu();
        menu.findViewById(R.id.salir).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void pasadoUnMinutoElPrimerToqueMuestraElAnuncio() {
        // The last ad time is stored as seconds since the epoch, 120 seconds ago, so more than a
        // minute has passed and the menu loads an ad.
        long haceDosMinutos = System.currentTimeMillis() / 1000 - 120;
        Pruebas.registro("RegistroAnuncios").edit()
                .putLong("Segundos", haceDosMinutos).commit();
        MainActivity menu = Pruebas.arrancarMenu();
        assertTrue(menu.anuncioCargado);

        // The first click is taken by the ad: nothing starts and the menu stays open. Only the
        // second click opens TestMemoriaParejas.
        nivel(menu, 3).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());

        nivel(menu, 3).performClick();
        assertEquals(TestMemoriaParejas.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enElPrimerUsoNoHayAnuncio() {
        MainActivity menu = Pruebas.arrancarMenu();
        assertFalse(menu.anuncioCargado);
        // With no stored time, no ad loads, and the menu stores a time above the getLong default
        // of 0.
        assertTrue(Pruebas.registro("RegistroAnuncios").getLong("Segundos", 0) > 0);
    }
}
