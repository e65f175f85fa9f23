/*
 * Runs a number-ordering puzzle where the player has four rows to enter the ten digits 0 to 9 in a
 * hidden random order. Each keypad tap goes through gestionarTeclaPulsada, which changes
 * cadenaNumeros and redraws the current row with colocarCadena. A full row is checked by
 * comprobarIntento, which colours each square and then either opens the next row or shows the
 * result through mostrarResultado. Solved levels add to a score stored in SharedPreferences.
 * Banner and interstitial ads load alongside, and an interstitial is offered when a level starts.
 */
package com.acme.gimnasiomental;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class TestLogicalc extends AppCompatActivity {

    /**
     * Feedback sounds, played only when audioOn is true: revisar after a wrong but not final row,
     * fallo on the fourth miss, acierto on a full match.
     */
    MediaPlayer revisar;
    MediaPlayer fallo;
    MediaPlayer acierto;

    /**
     * Stays null until a load succeeds, and is reset to null after the ad is dismissed, fails to
     * show, or fails to load, so showInterstitial never shows the same instance twice.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Number of levels solved since this activity was created. It is not persisted itself; it is
     * added to registroMarcador to form the saved score.
     */
    int resueltos = 0;

    /**
     * Score read once in onCreate. It is never updated afterwards, so the saved total is always
     * this value plus resueltos.
     */
    int registroMarcador;

    /**
     * cadenaAleatoria is the hidden ten-digit target. cadenaNumeros is what the player has typed
     * in the current row, with no repeated digits. intento is the index of the row being filled,
     * from 0 to 3.
     */
    String cadenaAleatoria = "";
    String cadenaNumeros = "";
    int intento = 0;

    boolean audioOn = false;

    /**
     * View ids of the answer grid: one row per attempt (4) and one square per digit position (10).
     * It is indexed as [intento][position].
     */
    int CUADROS_IDS [] [] = new int[4][10];

    {
        // Filled in an instance initializer so the table exists before onCreate runs any method
        // that reads it.
        CUADROS_IDS[0][0] = R.id.txt00;
        CUADROS_IDS[0][1] = R.id.txt01;
        CUADROS_IDS[0][2] = R.id.txt02;
        CUADROS_IDS[0][3] = R.id.txt03;
        CUADROS_IDS[0][4] = R.id.txt04;
        CUADROS_IDS[0][5] = R.id.txt05;
        CUADROS_IDS[0][6] = R.id.txt06;
        CUADROS_IDS[0][7] = R.id.txt07;
        CUADROS_IDS[0][8] = R.id.txt08;
        CUADROS_IDS[0][9] = R.id.txt09;

        CUADROS_IDS[1][0] = R.id.txt10;
        CUADROS_IDS[1][1] = R.id.txt11;
        CUADROS_IDS[1][2] = R.id.txt12;
        CUADROS_IDS[1][3] = R.id.txt13;
        CUADROS_IDS[1][4] = R.id.txt14;
        CUADROS_IDS[1][5] = R.id.txt15;
        CUADROS_IDS[1][6] = R.id.txt16;
        CUADROS_IDS[1][7] = R.id.txt17;
        CUADROS_IDS[1][8] = R.id.txt18;
        CUADROS_IDS[1][9] = R.id.txt19;

        CUADROS_IDS[2][0] = R.id.txt20;
        CUADROS_IDS[2][1] = R.id.txt21;
        CUADROS_IDS[2][2] = R.id.txt22;
        CUADROS_IDS[2][3] = R.id.txt23;
        CUADROS_IDS[2][4] = R.id.txt24;
        CUADROS_IDS[2][5] = R.id.txt25;
        CUADROS_IDS[2][6] = R.id.txt26;
        CUADROS_IDS[2][7] = R.id.txt27;
        CUADROS_IDS[2][8] = R.id.txt28;
        CUADROS_IDS[2][9] = R.id.txt29;

        CUADROS_IDS[3][0] = R.id.txt30;
        CUADROS_IDS[3][1] = R.id.txt31;
        CUADROS_IDS[3][2] = R.id.txt32;
        CUADROS_IDS[3][3] = R.id.txt33;
        CUADROS_IDS[3][4] = R.id.txt34;
        CUADROS_IDS[3][5] = R.id.txt35;
        CUADROS_IDS[3][6] = R.id.txt36;
        CUADROS_IDS[3][7] = R.id.txt37;
        CUADROS_IDS[3][8] = R.id.txt38;
        CUADROS_IDS[3][9] = R.id.txt39;
    }


    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_logicalc);

        // getSupportActionBar() is dereferenced directly, so this needs a theme that provides an
        // action bar.
        getSupportActionBar().hide();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadInterstitialAd();

        revisar = MediaPlayer.create(this, R.raw.revisar);
        fallo = MediaPlayer.create(this, R.raw.fallo);
        acierto = MediaPlayer.create(this, R.raw.acierto);

        SharedPreferences prefs = getSharedPreferences("RegistroAudio", Context.MODE_PRIVATE);
        // Sound defaults to off when no preference has been saved.
        audioOn = prefs.getBoolean("Audio", false);

        //Recuperamos la nota acumulada de este test
        SharedPreferences pref = getSharedPreferences("RegistroNotas", Context.MODE_PRIVATE);
        registroMarcador = pref.getInt("NotaTest6", 0);

        //Se establece la nota total del marcador
        establecerMarcador(registroMarcador);

        Button bot_comenzar = (Button)findViewById(R.id.bot_comenzar);
        bot_comenzar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first start hides the intro panel and shows the grid and keypad; later
                // levels come through bot_continuar, where these views are already in their final
                // state.
                LinearLayout capa_comienzo = (LinearLayout)findViewById(R.id.ly_comienzo);
                capa_comienzo.setVisibility(View.GONE);

                TableLayout tabla_cuadros = (TableLayout)findViewById(R.id.tabla_cuadros);
                tabla_cuadros.setVisibility(View.VISIBLE);

                TableLayout tabla_teclas = (TableLayout)findViewById(R.id.tabla_teclas);
                tabla_teclas.setVisibility(View.VISIBLE);

                comenzarNivel();
            }
        });

        Button bot_continuar = (Button)findViewById(R.id.bot_continuar);
        bot_continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comenzarNivel();
            }
        });

        ImageView salir = (ImageView)findViewById(R.id.salir);
        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalizarTest();
            }
        });

        TableLayout tabla_teclas = (TableLayout)findViewById(R.id.tabla_teclas);

        // Every child of every keypad row is cast to TextView, so the keypad layout may only
        // contain TextViews. Each key passes itself to gestionarTeclaPulsada, which decides what
        // to do from the key's text.
        for(int i=0; i<tabla_teclas.getChildCount(); i++){
            TableRow tableRow = (TableRow)tabla_teclas.getChildAt(i);
            for(int j=0; j<tableRow.getChildCount(); j++){
                final TextView finalTvPulsado = (TextView)tableRow.getChildAt(j);
                finalTvPulsado.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gestionarTeclaPulsada(finalTvPulsado);
                    }
                });

            }
        }

    }

    /**
     * Back leaves through the same path as the exit icon instead of the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        finalizarTest();
    }

    private void finalizarTest(){
        // The activity finishes after launching MainActivity, so this test is not left on the back
        // stack.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Se liberan los audios al cerrar la actividad
        if(revisar != null) {
            revisar.release();
        }
        if(fallo != null) {
            fallo.release();
        }
        if(acierto != null) {
            acierto.release();
        }
    }


    private void comenzarNivel(){
        // Resets all 40 squares, hides the result panel and draws a new target. intento is set to
        // -1 because activarSiguienteIntento increments it before use, which leaves the first row
        // at index 0.
        vaciarCuadros();
        TableLayout tabla_teclas = (TableLayout)findViewById(R.id.tabla_teclas);
        tabla_teclas.setVisibility(View.VISIBLE);

        LinearLayout ly_resultado = (LinearLayout)findViewById(R.id.ly_resultado);
        ly_resultado.setVisibility(View.GONE);

        generarCadenaAleatoria();

        intento = -1;

        activarSiguienteIntento();

        //Cada 3 niveles resueltos salta otro anuncio.
        if(resueltos % 3 == 0){
            showInterstitial();
        }
    }

    private void establecerMarcador(int nota) {
        TextView marcador = (TextView) findViewById(R.id.marcador);

        // Scores up to 30 show as a fraction, for example 7 gives "7 / 30"; above 30 only the
        // number is shown.
        if(nota > 30) {
            marcador.setText("" + nota);
        }else{
            marcador.setText(nota + " / 30");
        }

        // The score is written only after at least one level has been solved in this session, so
        // the call from onCreate only displays the loaded value. commit() writes synchronously.
        if(resueltos > 0) {
            SharedPreferences sp = getSharedPreferences("RegistroNotas", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            editor.putInt("NotaTest6", nota);
            editor.commit();
        }
    }

    private void vaciarCuadros(){
        for (int fila = 0; fila < 4; fila++){
            for (int cuadro = 0; cuadro < 10 ; cuadro++){
                TextView txt = (TextView)findViewById(CUADROS_IDS[fila][cuadro]);
                txt.setText("_");
                txt.setBackground(getResources().getDrawable(R.drawable.tecla_normal));
            }

        }
    }


    /**
     * Draws random digits 0 to 9 and keeps only those not yet in the string, until all ten are
     * present. The result is always a permutation of the ten digits. Duplicate draws are
     * discarded, so the number of loop passes varies.
     */
    private void generarCadenaAleatoria(){

        String aleatorio = "";
        cadenaAleatoria = "";
        do {
            aleatorio = (int)(Math.random() * 10) + "";
            if(!cadenaAleatoria.contains(aleatorio)){
                cadenaAleatoria += aleatorio;
            }
        } while(cadenaAleatoria.length() < 10);

    }


    private void gestionarTeclaPulsada(TextView tecla_pulsada){

        // A key whose text is a single space removes the last digit typed, restoring that digit's
        // key colour before the row is redrawn. It does nothing on an empty entry.
        if(tecla_pulsada.getText().equals(" ")){
            if(cadenaNumeros.length() > 0){
                reponerColor(cadenaNumeros.substring(cadenaNumeros.length()-1));
                cadenaNumeros = cadenaNumeros.substring(0, cadenaNumeros.length() - 1);
                colocarCadena();
            }

        }else if(tecla_pulsada.getText().equals("9853120476")) {

            if(cadenaNumeros.length() == 10) {
                comprobarIntento();
            }

        }else{
            // Any other key appends its text. A digit already used in this row is ignored, which
            // keeps cadenaNumeros free of repeats and at most ten long.
            if(!cadenaNumeros.contains(tecla_pulsada.getText())){
                cadenaNumeros += tecla_pulsada.getText();
                tecla_pulsada.setBackground(getResources().getDrawable(R.drawable.tecla_pulsada));
                colocarCadena();
            }
        }
    }

    private void colocarCadena(){
        // Pads the entry on the right with spaces to ten characters, for example "381" becomes
        // "381" plus seven spaces. Squares after the typed digits therefore show a blank in place
        // of the initial underscore.
        String cadena = String.format("%-10s", cadenaNumeros);

        for (int i = 0; i < 10 ; i++){
            TextView cuadro = (TextView)findViewById(CUADROS_IDS[intento][i]);
            cuadro.setText(cadena.substring(i, i+1));
        }

        TextView teclaEnviar = (TextView)findViewById(R.id.teclaEnviar);

        // The key background turns green only when the row is complete, matching the condition
        // that lets a row be checked.
        if(cadenaNumeros.length() == 10){
            teclaEnviar.setBackground(getResources().getDrawable(R.drawable.tecla_verde));
        }else{
            teclaEnviar.setBackground(getResources().getDrawable(R.drawable.tecla_normal));
        }
    }

    //Cada vez que pasamos o borramos una tecla con el color indicamos el estado anterior
    private void reponerColor(String numero){
        // Pre-set to tecla0, so any string other than "0" to "9" falls back to resetting that key.
        TextView tecla = (TextView)findViewById(R.id.tecla0);

        switch (numero){
            case "0" : tecla = (TextView)findViewById(R.id.tecla0); break;
            case "1" : tecla = (TextView)findViewById(R.id.tecla1); break;
            case "2" : tecla = (TextView)findViewById(R.id.tecla2); break;
            case "3" : tecla = (TextView)findViewById(R.id.tecla3); break;
            case "4" : tecla = (TextView)findViewById(R.id.tecla4); break;
            case "5" : tecla = (TextView)findViewById(R.id.tecla5); break;
            case "6" : tecla = (TextView)findViewById(R.id.tecla6); break;
            case "7" : tecla = (TextView)findViewById(R.id.tecla7); break;
            case "8" : tecla = (TextView)findViewById(R.id.tecla8); break;
            case "9" : tecla = (TextView)findViewById(R.id.tecla9); break;
        }

        tecla.setBackground(getResources().getDrawable(R.drawable.tecla_normal));
    }

    //Comprobamos si el intento ha sido acertado o no y colocamos a cada cuadrito el color indicado
    private void comprobarIntento(){
        int coincidentes = 0;

        for(int i=0; i<10; i++){
            TextView cuadroNum = (TextView)findViewById(CUADROS_IDS[intento][i]);

            // Reads the digits back from the row's squares. This only works because the row is
            // checked only when all ten squares hold a digit.
            int cadenaUsuario = Integer.parseInt((String)cuadroNum.getText());
            int cadenaMaquina = Integer.parseInt(cadenaAleatoria.substring(i, i+1));

            // The colour hints which way the guess must move. With target digit 4, a 7 gets
            // cuadro_abajo, a 2 gets cuadro_arriba, and a 4 turns green and counts as a match.
            if(cadenaUsuario > cadenaMaquina){
                cuadroNum.setBackground(getResources().getDrawable(R.drawable.cuadro_abajo));

            }else if(cadenaUsuario < cadenaMaquina){
                cuadroNum.setBackground(getResources().getDrawable(R.drawable.cuadro_arriba));

            }else {
                cuadroNum.setBackground(getResources().getDrawable(R.drawable.tecla_verde));
                coincidentes++;

            }
        }

        // With rows 0 to 3 the player gets four tries. Failing at intento 0, 1 or 2 opens the next
        // row; failing at intento 3 ends the level as lost.
        if(coincidentes == 10){
            if(audioOn) {
                acierto.start();
            }
            mostrarResultado(true);

        }else if(intento < 3){
            if(audioOn) {
                revisar.start();
            }
            activarSiguienteIntento();
        }else{
            if(audioOn) {
                fallo.start();
            }
            mostrarResultado(false);
        }
    }

    private void activarSiguienteIntento(){
        // Moves to the next grid row and clears the entry. It then resets every digit key and the
        // check key to the normal background, since keys tapped in the previous row are still
        // marked as pressed.
        intento++;
        cadenaNumeros = "";
        for(int i=0; i<10; i++){
            reponerColor(i + "");
        }

        TextView teclaEnviar = (TextView)findViewById(R.id.teclaEnviar);
        teclaEnviar.setBackground(getResources().getDrawable(R.drawable.tecla_normal));
    }

    private void mostrarResultado(boolean acertado){
        TableLayout tabla_teclas = (TableLayout)findViewById(R.id.tabla_teclas);
        tabla_teclas.setVisibility(View.GONE);

        LinearLayout ly_resultado = (LinearLayout)findViewById(R.id.ly_resultado);
        TextView exito = (TextView)findViewById(R.id.exito);
        TextView fracaso = (TextView)findViewById(R.id.fracaso);

        if(acertado){
            exito.setVisibility(View.VISIBLE);
            fracaso.setVisibility(View.GONE);

            // resueltos is incremented before the score is set, so it is above zero and
            // establecerMarcador persists the new total. With a stored 5 and a second win this
            // session, 7 is shown and saved.
            resueltos++;

            establecerMarcador(registroMarcador + resueltos);

        }else{
            exito.setVisibility(View.GONE);
            fracaso.setVisibility(View.VISIBLE);
        }

        // The keypad stays hidden until comenzarNivel runs from bot_continuar, so the finished
        // grid stays visible but cannot be edited.
        ly_resultado.setVisibility(View.VISIBLE);
    }


    public void loadInterstitialAd() {
        String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, AD_UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                        // The content callback is attached as soon as the ad loads, so it is in
                        // place before show() can be called on this instance.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                        });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves the field null, and the next showInterstitial call
                        // tries to load again.
                        mInterstitialAd = null;
                    }
                });
    }

    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise load a new one.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            loadInterstitialAd();
        }
    }

    private void mostrarAlerta(String mensaje){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(mensaje);
        // The dialog's single button exits the test through finalizarTest.
        builder.setPositiveButton(getResources().getString(R.string.menu_salir), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finalizarTest();
            }
        });

        builder.show();
    }

}
