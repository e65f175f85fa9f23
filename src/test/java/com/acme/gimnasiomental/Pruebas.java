package com.acme.gimnasiomental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Ayudas comunes a las pruebas de los tests. */
final class Pruebas {

    private Pruebas() {
    }

    /** Arranca el menú como lo hace el lanzador del sistema. */
    static MainActivity arrancarMenu() {
        Application app = RuntimeEnvironment.getApplication();
        Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(lanzador);
        return Robolectric.buildActivity(MainActivity.class, lanzador).setup().get();
    }

    /** Crea el test como lo abre el menú y pulsa su botón de comenzar. */
    static <T extends Activity> T empezar(Class<T> clase) {
        T test = Robolectric.buildActivity(clase).setup().get();
        test.findViewById(R.id.bot_comenzar).performClick();
        return test;
    }

    /** Con el crono en marcha el sistema recrea la pantalla: el crono viejo no avisa al acabar. */
    static void recrearConElCronoEnMarcha(Class<? extends Activity> clase, int segundos) {
        ActivityController<? extends Activity> pantalla = Robolectric.buildActivity(clase).setup();
        pantalla.get().findViewById(R.id.bot_comenzar).performClick();
        pantalla.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos));
        assertNull(ShadowDialog.getLatestDialog());
    }

    static SharedPreferences registro(String nombre) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(nombre, Context.MODE_PRIVATE);
    }

    /** La nota guardada del test número numero. */
    static int nota(int numero) {
        return registro("RegistroNotas").getInt("NotaTest" + numero, 0);
    }

    /** Comprueba el mensaje del último diálogo y pulsa su único botón. */
    static void pulsarDialogo(String mensaje) {
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        assertEquals(mensaje, ((TextView) dialogo.findViewById(android.R.id.message)).getText().toString());
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** El test se ha cerrado abriendo el menú principal. */
    static void vuelveAlMenu(Activity test) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertTrue(test.isFinishing());
    }
}
