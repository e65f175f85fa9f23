/*
 * Runs a timed visual memory game with six levels, where pairs of figures are shown, covered and
 * then matched. At each level a random set of ten pairs goes into the twenty grid cells, and only
 * the first cells the level needs are shuffled and shown. A countdown shows the figures, then
 * covers them and opens the board for taps. Two taps flip two cards through chained timers, and
 * the last flip calls the match check. A match advances play or the level, a mismatch ends the
 * test, and the highest level reached is saved.
 */
package com.acme.gimnasiomental;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class TestMemoriaVisual extends AppCompatActivity {

    // declaracion de las variables
    int altoPantalla=0, anchoPantalla=0, imgPulsada1=0, imgPulsada2=0, nivel=1, parejas=0, parejasVisibles=4;
    /**
     * Set by cargarDatosNivel for each level; parejasVisibles on the line above says how many of
     * the twenty cells are in play, and imgPulsada1/imgPulsada2 hold the ids of the two tapped
     * cells, with 0 meaning none chosen.
     */
    int segundosVisibles = 4;
    /**
     * Taps are ignored until the countdown has covered the cards, and again from the second tap
     * until comprobarPareja decides the result.
     */
    boolean permitirPulsaciones = false, audioOn = false;
    CountDownTimer cTimer=null;
    /**
     * Kept in fields so each tick callback can cancel its own timer and onDestroy can stop any
     * flip still running.
     */
    CountDownTimer cTimerRotacion=null, cTimerSegundaRotacion=null, cTimerRotacion2=null, cTimerSegundaRotacion2=null;
    /**
     * Twenty grid cells, enough for ten pairs; cargarImagenes writes pairs into consecutive
     * entries before shuffling.
     */
    public static final int[] FIGURAS_IDS = {
            R.id.figura_01, R.id.figura_02, R.id.figura_03, R.id.figura_04, R.id.figura_05, R.id.figura_06, R.id.figura_07, R.id.figura_08, R.id.figura_09, R.id.figura_10,
            R.id.figura_11, R.id.figura_12, R.id.figura_13, R.id.figura_14, R.id.figura_15, R.id.figura_16, R.id.figura_17, R.id.figura_18, R.id.figura_19, R.id.figura_20};
    // matriz de 8 filas de colores por 11 columnas de figuras
    Drawable [][] figuras = new Drawable[8][11];
    /**
     * Played only when audioOn is true; both are released in onDestroy.
     */
    MediaPlayer fallo, acierto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_memoria_visual);
        getSupportActionBar().hide();   // para ocultar la barra superior

        // metodos de inicializacion
        rellenarMatrizFiguras();
        // Order matters: the matrix must be filled and the level data loaded before cargarImagenes
        // picks figures, and redimensionarImagenes must come after, because it stores each cell's
        // figure in its tag.
        cargarDatosNivel();
        cargarImagenes(parejasVisibles);
        redimensionarImagenes();

        fallo = MediaPlayer.create(this, R.raw.fallo);
        acierto = MediaPlayer.create(this, R.raw.acierto);

        // Sound is off unless the stored "Audio" flag is true.
        audioOn = getSharedPreferences("RegistroAudio", Context.MODE_PRIVATE).getBoolean("Audio", false);

        Button bot_comenzar = findViewById(R.id.bot_comenzar);
        bot_comenzar.setOnClickListener(new View.OnClickListener() {    // para pulsar boton de comienzo/siguiente nivel
            public void onClick(View v) {
                findViewById(R.id.instrucciones).setVisibility(View.INVISIBLE); // quitar instrucciones
                ((Button)findViewById(R.id.bot_comenzar)).setText(getResources().getString(R.string.next_level));
                findViewById(R.id.ly_comienzo).setVisibility(View.GONE);
                findViewById(R.id.grid_figuras).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.crono)).setText(""+segundosVisibles);
                // Taps stay disabled until this countdown finishes and covers the cards.
                activarCrono();
            }
        });

        findViewById(R.id.salir).setOnClickListener(new View.OnClickListener() {
            @Override   // para pulsar boton de regreso
            public void onClick(View v) {
                finalizarTest();
            }
        });

        final GridLayout grid = findViewById(R.id.grid_figuras);   // detectar pulsaciones
        // Each grid child is cast to ImageView, so the grid must hold only ImageViews.
        for (int i = 0; i < grid.getChildCount(); i++) {
            final ImageView imgPulsado = (ImageView) grid.getChildAt(i);
            imgPulsado.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(permitirPulsaciones) {   // si esta autorizado el proceso
                        // The first tap records the card and starts its flip; a repeat tap on the
                        // same card is ignored by the next check.
                        if (imgPulsada1 == 0) {   // la primera imagen pulsada
                            imgPulsada1 = imgPulsado.getId();
                            activarRotacionY(imgPulsado);
                            actualizarMarcador();
                        } else if (imgPulsada2 == 0 && imgPulsado.getId() != imgPulsada1) { // la segunda imagen pulsada
                            imgPulsada2 = imgPulsado.getId();
                            activarRotacionY2(imgPulsado);
                            actualizarMarcador();
                            // Blocks further taps while both cards flip; comprobarPareja turns
                            // them back on after a match.
                            permitirPulsaciones = false; // no se permiten mas pulsaciones
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onBackPressed() { // fuera el onBackPress
        // Back goes through the same save-and-return path as the exit button.
        finalizarTest();
    }
    /**
     * Saves the best level before starting MainActivity, then closes this screen; the exit button,
     * the back key and every alert end here.
     */
    private void finalizarTest(){
        grabarResultado();
        Intent intencion = new Intent(this, MainActivity.class);
        startActivity(intencion);
        finish();
    }
    @Override
    protected void onDestroy() { // se paran los giros de las tarjetas y se liberan los audios
        // Cancels the flip timers so their ticks do not touch views after the activity is gone,
        // then frees both sound players.
        super.onDestroy();
        if (cTimerRotacion != null) cTimerRotacion.cancel();
        if (cTimerSegundaRotacion != null) cTimerSegundaRotacion.cancel();
        if (cTimerRotacion2 != null) cTimerRotacion2.cancel();
        if (cTimerSegundaRotacion2 != null) cTimerSegundaRotacion2.cancel();
        if (fallo != null) fallo.release();
        if (acierto != null) acierto.release();
    }



              //  OPERACIONES PROPIAS
    // metodos de cualquier tipo
    private void cargarDatosNivel(){
        // Levels 1 to 4 add two pairs and two seconds each; levels 5 and 6 keep all twenty cards
        // and shorten the viewing time. Any other value leaves the fields unchanged.
        switch(nivel){  // modificaciones en funcion del nivel
            case 1: parejasVisibles = 4; segundosVisibles = 4; break;   // 8 imagenes, 4 segundos
            case 2: parejasVisibles = 6; segundosVisibles = 6; break;   // 12 imagenes, 6 segundos
            case 3: parejasVisibles = 8; segundosVisibles = 8; break;   // 16 imagenes, 8 segundos
            case 4: parejasVisibles = 10; segundosVisibles = 10; break;  // 20 imagenes, 10 segundos
            case 5: parejasVisibles = 10; segundosVisibles = 8; break;  // 20 imagenes, 08 segundos
            case 6: parejasVisibles = 10; segundosVisibles = 5; break;  // 20 imagenes, 05 segundos
        }
    }
    private void rellenarMatrizFiguras(){
        // Any cell supplies a context for loading the drawables.
        ImageView imgParaContexto = findViewById(FIGURAS_IDS[0]);      // para recoger el contexto
        // Fills all 88 entries, 8 color rows by 11 figure columns; must run again before each new
        // level because cargarImagenes sets every figure it uses to null.
        figuras[0][0] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_a_01); // azules
        figuras[1][0] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_a_02);
        figuras[2][0] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_a_03);
        figuras[3][0] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_a_04);
        figuras[4][0] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_a_05);
        figuras[5][0] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_a_06);
        figuras[6][0] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_a_07);
        figuras[7][0] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_a_08);
        figuras[0][1] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_i_01);
        figuras[1][1] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_i_02);
        figuras[2][1] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_i_03);
        figuras[3][1] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_i_04);
        figuras[4][1] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_i_05);
        figuras[5][1] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_i_06);
        figuras[6][1] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_i_07);
        figuras[7][1] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_i_08);
        figuras[0][2] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_c_01);
        figuras[1][2] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_c_02);
        figuras[2][2] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_c_03);
        figuras[3][2] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_c_04);
        figuras[4][2] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_c_05);
        figuras[5][2] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_c_06);
        figuras[6][2] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_c_07);
        figuras[7][2] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_c_08);
        figuras[0][3] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_d_01);
        figuras[1][3] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_d_02);
        figuras[2][3] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_d_03);
        figuras[3][3] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_d_04);
        figuras[4][3] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_d_05);
        figuras[5][3] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_d_06);
        figuras[6][3] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_d_07);
        figuras[7][3] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_d_08);
        figuras[0][4] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_e_01);
        figuras[1][4] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_e_02);
        figuras[2][4] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_e_03);
        figuras[3][4] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_e_04);
        figuras[4][4] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_e_05);
        figuras[5][4] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_e_06);
        figuras[6][4] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_e_07);
        figuras[7][4] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_e_08);
        figuras[0][5] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_f_01);
        figuras[1][5] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_f_02);
        figuras[2][5] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_f_03);
        figuras[3][5] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_f_04);
        figuras[4][5] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_f_05);
        figuras[5][5] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_f_06);
        figuras[6][5] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_f_07);
        figuras[7][5] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_f_08);
        figuras[0][6] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_g_01);
        figuras[1][6] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_g_02);
        figuras[2][6] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_g_03);
        figuras[3][6] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_g_04);
        figuras[4][6] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_g_05);
        figuras[5][6] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_g_06);
        figuras[6][6] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_g_07);
        figuras[7][6] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_g_08);
        figuras[0][7] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_h_01);
        figuras[1][7] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_h_02);
        figuras[2][7] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_h_03);
        figuras[3][7] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_h_04);
        figuras[4][7] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_h_05);
        figuras[5][7] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_h_06);
        figuras[6][7] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_h_07);
        figuras[7][7] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_h_08);
        figuras[0][8] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_k_01);
        figuras[1][8] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_k_02);
        figuras[2][8] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_k_03);
        figuras[3][8] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_k_04);
        figuras[4][8] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_k_05);
        figuras[5][8] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_k_06);
        figuras[6][8] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_k_07);
        figuras[7][8] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_k_08);
        figuras[0][9] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_l_01);
        figuras[1][9] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_l_02);
        figuras[2][9] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_l_03);
        figuras[3][9] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_l_04);
        figuras[4][9] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_l_05);
        figuras[5][9] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_l_06);
        figuras[6][9] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_l_07);
        figuras[7][9] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_l_08);
        figuras[0][10] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_j_01);
        figuras[1][10] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_j_02);
        figuras[2][10] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_j_03);
        figuras[3][10] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_j_04);
        figuras[4][10] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_j_05);
        figuras[5][10] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_j_06);
        figuras[6][10] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_j_07);
        figuras[7][10] = ContextCompat.getDrawable(imgParaContexto.getContext(), R.drawable.at_j_08);

    }
    private void cargarImagenes(int parejas) { // introduce las imagenes en la matriz grid
        int ind1, ind2, contador=0; // colores por bloques, figuras por caras, posicion en la matriz
        // Always places ten pairs, filling all twenty cells, whatever the level; cells past the
        // level's count are hidden later.
        for (int i = 0; i < 10; i++) {   // captura de las imagenes en los grises
            do{
                ind1 = (int) (Math.random() * 8 ); // captura de los colores
                ind2 = (int) (Math.random() * 11); // captura de las figuras
            } while (figuras[ind1][ind2] == null);  // continua hasta sacar una nueva
            ImageView img1 = findViewById(FIGURAS_IDS[contador]);
            img1.setImageDrawable(figuras[ind1][ind2]);    // graba primera
            contador++;
            ImageView img2 = findViewById(FIGURAS_IDS[contador]);
            img2.setImageDrawable(figuras[ind1][ind2]);    // graba segunda
            contador++;
            // Both cells of the pair now share this same Drawable object, which is what
            // comprobarPareja compares.
            figuras[ind1][ind2] = null;   // para evitar repetidas
        }
        // Makes parejas*2 random swaps, only among the first parejas*2 cells, so figures stay
        // inside the visible part. For example, 4 pairs give 8 swaps among indices 0 to 7.
        for (int j = 0; j < parejas*2; j++) {    // para desordenar
            int ind3, ind4;
            do {
                ind3 = (int) (Math.random() * (parejas*2));
                ind4 = (int) (Math.random() * (parejas*2));
            } while (ind3==ind4);
            ImageView primera = findViewById(FIGURAS_IDS[ind3]);
            ImageView segunda = findViewById(FIGURAS_IDS[ind4]);
            // A spare view used only as a holder for the first drawable during the swap.
            ImageView temporal = new ImageView(this);
            temporal.setImageDrawable(primera.getDrawable());
            primera.setImageDrawable(segunda.getDrawable());
            segunda.setImageDrawable(temporal.getDrawable());
        }
    }
    private void redimensionarImagenes() {
        // The shorter screen side divided by 5.
        int tamano = calcularDimensionesPantalla();  // redimensionar las imagenes
        for (int i = 0; i < FIGURAS_IDS.length; i++) {
            ImageView imgRecortada = findViewById(FIGURAS_IDS[i]);   // se captura el drawable
            // Hides cells beyond the level's count; for example, 4 pairs keep indices 0 to 7 and
            // hide 8 to 19.
            if (i>((parejasVisibles*2)-1)){ // si se sobrepasa el nivel de parejas
                imgRecortada.setVisibility(View.INVISIBLE);
            }
            GridLayout.LayoutParams parametros = new GridLayout.LayoutParams();
            parametros.height = tamano;
            parametros.width = tamano;
            // For a 1080 by 1920 screen, tamano is 216, the top and left margins are 43, and the
            // side padding is 13.
            parametros.topMargin = parametros.leftMargin = tamano/5;
            imgRecortada.setLayoutParams(parametros);   // y se redibuja de nuevo
            imgRecortada.setPadding(tamano/16, 0, tamano/16, 0);
            // The tag keeps the real figure once taparCartas replaces the image with the card
            // back; flips restore it from here.
            imgRecortada.setTag(imgRecortada.getDrawable());    // se aprovecha para grabar el tag
            imgRecortada.setBackground(getDrawable(R.drawable.bot_redondo_medio));
        }
    }
    private void taparCartas(){
        // Only the cells in play are covered; the hidden ones are left as they are.
        for (int i = 0; i < parejasVisibles*2; i++) {
            ImageView cuadroTapado = findViewById(FIGURAS_IDS[i]);
            cuadroTapado.setImageDrawable(getDrawable(R.drawable.ic_reverso));
        }
    }
    private int calcularDimensionesPantalla() {
        DisplayMetrics metricas = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metricas);
        altoPantalla = metricas.heightPixels;
        anchoPantalla = metricas.widthPixels;

        // Uses the shorter side, so the size works in either orientation.
        int altoBase = (altoPantalla<anchoPantalla)?altoPantalla:anchoPantalla;
        return altoBase/5;
    }

    // metodos para mostrar y ocultar elementos
    private void actualizarMarcador(){
        ((TextView)findViewById(R.id.marcador_nivel)).setText(getResources().getString(R.string.nivel)+": "+nivel);
    }

    // metodos de distintos tipos
    private void comprobarPareja(){ // comprueba si coinciden las cartas
        // Called from the end of the second card's flip, so both cards already show their figures
        // from their tags.
        ImageView imgUno = findViewById(imgPulsada1);
        ImageView imgDos = findViewById(imgPulsada2);
        // A reference comparison: the two cells of a pair hold the same Drawable object, and
        // different pairs never do.
        if(imgUno.getDrawable()==imgDos.getDrawable()){   // se compara el dibujo sin tag
            if(audioOn) acierto.start();      // se activa el audio
            imgUno.setZ(1f);
            imgDos.setZ(1f);
            // Moves each card from where it is toward the horizontal center at the bottom of the
            // screen.
            animarRecogerPareja(anchoPantalla/2-imgUno.getX(), (altoPantalla-imgUno.getY()), imgUno);
            animarRecogerPareja(anchoPantalla/2-imgDos.getX(), (altoPantalla-imgDos.getY()), imgDos);
            imgUno.setVisibility(View.INVISIBLE);
            imgDos.setVisibility(View.INVISIBLE);
            parejas++;      // se graban las parejas realizadas
            // When every pair in play is found, the counter resets and the next level is set up;
            // otherwise taps are enabled again.
            if(parejas==parejasVisibles){  // si se realizan todas las parejas
                parejas =0;
                nuevoPanel();
            } else permitirPulsaciones = true;  // si no se sigue esperando las pulsaciones
        }else{  // si NO el audio de error y el aviso de fin
            // A single mismatch ends the test: taps stay off and the alert's only button calls
            // finalizarTest.
            if(audioOn) fallo.start();
            permitirPulsaciones = false;
            mostrarAlerta(getResources().getString(R.string.error));
        }
        // Clears both choices for the next pair.
        imgPulsada1=0; imgPulsada2=0;  // se ponen a cero las pulsaciones
    }
    // metodo para las animaciones
    private void animarRecogerPareja(float finX, float finY, ImageView imgPareja) {
        TranslateAnimation anim = new TranslateAnimation(0, finX, 0, finY);
        // Half a second; the listener's callbacks do nothing.
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        imgPareja.startAnimation(anim);
    }
    private void nuevoPanel() {
        // Makes every cell visible again, including those hidden by a match or by a smaller
        // earlier level, so redimensionarImagenes can apply the new count.
        final GridLayout grid = findViewById(R.id.grid_figuras);   // visible la matriz de imagenes
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView imgVisible = (ImageView) grid.getChildAt(i);
            imgVisible.setVisibility(View.VISIBLE);
        }
        nivel++;    // avanza al siguiente nivel
        // After level 6 the value becomes 7, which is what grabarResultado stores when all levels
        // are done.
        if (nivel>6){    //si se exede la nota maxima
            mostrarAlerta(getResources().getString(R.string.exito4));
        } else {
            // Refills the matrix emptied by the last cargarImagenes, then repeats the onCreate
            // setup for the new level.
            rellenarMatrizFiguras();
            cargarDatosNivel();
            cargarImagenes(parejasVisibles);
            redimensionarImagenes();
            actualizarMarcador();
            // Shows the start panel again; the board is shown and the countdown runs on the next
            // button press.
            findViewById(R.id.ly_comienzo).setVisibility(View.VISIBLE);
            findViewById(R.id.grid_figuras).setVisibility(View.GONE);
        }
    }

    // metodos para las animaciones de la tarjeta.
    private void activarRotacionY(final ImageView imgRotada) {   // primera pulsacion animada
        // Ticks every 10 ms and adds 5 degrees each time, so reaching 90 takes 18 ticks; the 3000
        // ms limit is only a ceiling, since the timer cancels itself.
        cTimerRotacion = new CountDownTimer(3000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                float giroActual = imgRotada.getRotationY();
                if(giroActual<90){
                    giroActual+=5;
                    imgRotada.setRotationY(giroActual);
                } else {
                    cTimerRotacion.cancel();
                    imgRotada.setImageDrawable((Drawable) imgRotada.getTag());  // muestra la figura
                    // At 90 degrees the card is edge-on, so the figure is swapped in unseen; going
                    // on from 270 to 360 turns its face toward the viewer and keeps it from
                    // showing mirrored.
                    imgRotada.setRotationY(270); // la situa en el cuadrante opuesto
                    activarSegundaRotacion(imgRotada);
                }
            }
            @Override
            public void onFinish() {}
        }.start();
    }
    private void activarSegundaRotacion(final ImageView imgRotada) {
        cTimerSegundaRotacion = new CountDownTimer(3000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                float giroActual = imgRotada.getRotationY();
                // Another 18 ticks bring 270 up to 360, which equals 0 on screen, and the rotation
                // is then reset to 0 for the next flip.
                if(giroActual<360){
                    giroActual+=5;
                    imgRotada.setRotationY(giroActual);
                } else {
                    cTimerSegundaRotacion.cancel();
                    imgRotada.setRotationY(0); // la sitúa de nuevo en su origen
                }
            }
            @Override
            public void onFinish() {
            }
        }.start();
    }
    private void activarRotacionY2(final ImageView imgRotada) {   // segunda pulsacion animada
        // Same flip as activarRotacionY, with its own timer fields so both cards can turn at once
        // without cancelling each other.
        cTimerRotacion2 = new CountDownTimer(3000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                float giroActual = imgRotada.getRotationY();
                if(giroActual<90){
                    giroActual+=5;
                    imgRotada.setRotationY(giroActual);
                } else {
                    cTimerRotacion2.cancel();
                    imgRotada.setImageDrawable((Drawable) imgRotada.getTag());  // muestra la figura
                    imgRotada.setRotationY(270); // la sitúa en el cuadrante opuesto
                    activarSegundaRotacion2(imgRotada);
                }
            }
            @Override
            public void onFinish() {
            }
        }.start();
    }
    private void activarSegundaRotacion2(final ImageView imgRotada) {
        cTimerSegundaRotacion2 = new CountDownTimer(3000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                float giroActual = imgRotada.getRotationY();
                if(giroActual<360){
                    giroActual+=5;
                    imgRotada.setRotationY(giroActual);
                } else {
                    cTimerSegundaRotacion2.cancel();
                    imgRotada.setRotationY(0); // la sitúa de nuevo en su origen
                    // Only this second-card chain triggers the check, so both figures are fully
                    // shown first.
                    comprobarPareja();  // al ser la segunda tarjeta se comprueban las imagenes
                }
            }
            @Override
            public void onFinish() {
            }
        }.start();
    }


    // metodos para el crono
    private void activarCrono() {
        // Runs segundosVisibles seconds and ticks once a second to update the on-screen count.
        cTimer = new CountDownTimer((segundosVisibles*1000), 1000) {
            public void onTick(long milisegundos) {  // se actualiza el countdonw timer
                // The long is cast to int before dividing; 3990 ms gives 3.
                int segundos = (int) milisegundos / 1000;
                ((TextView)findViewById(R.id.crono)).setText(""+segundos);
            }
            public void onFinish() {
                ((TextView)findViewById(R.id.crono)).setText("");
                cTimer.cancel();
                // When time runs out the figures are covered and taps are allowed for the first
                // time on this level.
                taparCartas();
                permitirPulsaciones = true;
            }
        }.start();
    }

    // metodos para SharedPreferences, Cursores y dialogos
    // metodos para la grabacion de datos
    private void grabarResultado() {
        SharedPreferences registro = getSharedPreferences("RegistroNotas", Context.MODE_PRIVATE);
        int notaAnterior = registro.getInt("NotaTest4",0);
        // Keeps only the best result; for example, a stored 3 is replaced by 4 but not by 2.
        if(nivel>notaAnterior) {  // se graba el valor correcto en el intento
            SharedPreferences.Editor editor = registro.edit();
            editor.putInt("NotaTest4",nivel);
            editor.commit();
        }
    }
    // metodos para los dialogos
    private void mostrarAlerta(String texto) {
        // Used both for the error message and for the final success message; its button ends the
        // test either way.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(texto);
        builder.setPositiveButton(getResources().getString(R.string.menu_salir), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finalizarTest();
            }
        });
        builder.show();
    }

}
